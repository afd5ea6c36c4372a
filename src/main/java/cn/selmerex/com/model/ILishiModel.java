/*
 * Model contract for loading the browsing history through an IModel callback.
 */
package cn.selmerex.com.model;

public interface ILishiModel extends IModel{
    /**
     * LishiModelimpl reads local storage and calls onSuccess before returning.
     */
    void getlishishuju(AsyncCallback callback);
}
