/*
 * Connects a list view to LiebiaoModelimpl. It passes the id to the model, casts the result to
 * Fenleiliebiao entries for showliebiaolist, and reports any error with a fixed toast message.
 */
package cn.selmerex.com.presenter.impl;

import cn.selmerex.com.entity.Fenleiliebiao;
import cn.selmerex.com.model.ILiebiaoModel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.impl.LiebiaoModelimpl;
import cn.selmerex.com.presenter.ILiebiaopresenter;
import cn.selmerex.com.view.ILiebiaoView;

import java.util.List;

public class Liebiaopresenter implements ILiebiaopresenter {
    private ILiebiaoView view;
    private ILiebiaoModel model;

    public Liebiaopresenter(ILiebiaoView view){
        this.view= view;
        model=new LiebiaoModelimpl();
    }
    @Override
    public void getliebiaolist(String id) {
        model.getliebiaoshuju(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // This unchecked cast depends on the model passing a List of Fenleiliebiao.
                List<Fenleiliebiao> list= (List<Fenleiliebiao>) success;
                view.showliebiaolist(list);
            }

            @Override
            public void onError(Object error) {
                // The error object is ignored; the view gets only a fixed message.
                view.showToast("数据加载失败");
            }
        },id);
    }
}
