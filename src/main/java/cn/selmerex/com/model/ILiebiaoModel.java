/*
 * Declares a list fetch for a given id, answered through an AsyncCallback.
 */
package cn.selmerex.com.model;

public interface ILiebiaoModel extends IModel{
    void getliebiaoshuju(AsyncCallback callback,String id);
}
