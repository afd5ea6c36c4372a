/*
 * Declares a paged, typed drug list fetch and a detail fetch by URL, both callback-based.
 */
package cn.selmerex.com.model;

public interface ISouyeModel extends IModel{
    void getetyaopins(AsyncCallback callback,String url,int page,int hang,int type);
    void getXiangqing(AsyncCallback callback,String url);
}
