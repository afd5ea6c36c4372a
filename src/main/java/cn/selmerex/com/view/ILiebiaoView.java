/*
 * Screen contract for showing a category's list of drug entries and short messages.
 */
package cn.selmerex.com.view;

import cn.selmerex.com.entity.Fenleiliebiao;

import java.util.List;

public interface ILiebiaoView {
    /**
     * 展示数据
     */
    void showliebiaolist(List<Fenleiliebiao> list);

    /**
     * 吐司输出
     */
    void showToast(String toast);
}
