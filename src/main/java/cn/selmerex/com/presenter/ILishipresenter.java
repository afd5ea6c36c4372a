/*
 * Declares one parameterless method, getlishidata, with no return value.
 */
package cn.selmerex.com.presenter;

public interface ILishipresenter {
    void getlishidata();
}
