/*
 * Screen that displays a list of drug detail records.
 */
package cn.selmerex.com.view;

import cn.selmerex.com.entity.Yaopinxiangqing;

import java.util.List;

public interface ILishiView {
    /**
     * 展示数据
     */
    void showlishidata(List<Yaopinxiangqing> list);
}
