/*
 * Declares a paged list load for an id and a detail load by URL.
 */
package cn.selmerex.com.presenter;

public interface IYaopinliebiaopresenter {
    void getyaopinlist(String id,int page,int hang);
    void getXiangqingshuju(String url);
}
