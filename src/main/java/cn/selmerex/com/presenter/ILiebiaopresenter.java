/*
 * Declares loading a list for a given id.
 */
package cn.selmerex.com.presenter;

public interface ILiebiaopresenter {

    void getliebiaolist(String id);
}
