/*
 * Screen contract for a drug summary list: it shows the list, opens one drug's detail screen, and
 * shows messages.
 */
package cn.selmerex.com.view;

import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;

import java.util.List;

public interface IYaopinliebiaoView {
    /**
     * 展示列表数据
     */
    void showliebiaolist(List<Yaopinjianjie> list);

    /**
     * 开启药品详细页面界面
     */
    void startXiangqingactivity(Yaopinxiangqing xiangqing);

    /**
     * 吐司输出
     */
    void showToast(String toast);

}
