/*
 * Screen that shows the category list of name and id maps.
 */
package cn.selmerex.com.view;

import java.util.HashMap;
import java.util.List;

public interface IFenleiView {
    /**
     * 展示数据
     */
    void showfenleilist(List<HashMap<String, String>> list);
}
