/*
 * Declares three paged list loads taking page and hang values, plus a detail load by URL.
 */
package cn.selmerex.com.presenter;

public interface ISouyepresenter {
    void getetlist(int page,int hang);
    void getcblist(int page,int hang);
    void getgmlist(int page,int hang);
    void getXiangqingshuju(String url);
}
