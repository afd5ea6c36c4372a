package cn.selmerex.com.view;

import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;

import java.util.List;

/**
 * The ertong, changbei and ganmao method pairs match the category ids 14, 17 and 22 in
 * GlobalConsts.
 */
public interface ISouyeView {
    /**
     * 发送消息
     *
     * @param msg 消息参数
     */
    void sendmessage(int msg);

    /**
     * 吐司输出
     */
    void showToast(String str);

    /**
     * 自动适配儿童用药
     */
    void showertonglist();

    /**
     * 自动适配常备用药
     **/
    void showchangbeilist();

    /**
     * 自动适配感冒用药
     **/
    void showganmaolist();

    /**
     * 赋值
     */
    void getertonglist(List<Yaopinjianjie> list);

    /**
     * 赋值
     */
    void getchangbeilist(List<Yaopinjianjie> list);

    /**
     * 赋值
     */
    void getganmaolist(List<Yaopinjianjie> list);

    /**
     * 开启药物详细页面
     */
    void startXiangqingactivity(Yaopinxiangqing yaopinxiangqing);
}
