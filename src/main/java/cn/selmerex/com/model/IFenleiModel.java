/*
 * Declares a category data fetch that reports its result through an AsyncCallback.
 */
package cn.selmerex.com.model;

public interface IFenleiModel extends IModel{
    void getfenleishuju(AsyncCallback callback);
}
