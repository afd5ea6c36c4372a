/*
 * Declares the single call that loads the category list for its view.
 */
package cn.selmerex.com.presenter;

public interface IFenleipresenter {
    void getfenleilist();
}
