package cn.selmerex.com.model;

public interface ILishiMoldel extends IModel{
    /**
     * The shown implementation reads local storage and calls onSuccess before returning.
     */
    void getlisishuju(AsyncCallback callback);
}
