/*
 * Connects the history view to its model: the constructor always builds a LishiModelimpl, and
 * getlishidata asks it for the saved drugs, casts the Object given to onSuccess back to a list of
 * Yaopinxiangqing and passes it to the view's showlishidata.
 */
package cn.selmerex.com.presenter.impl;

import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.ILishiModel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.impl.LishiModelimpl;
import cn.selmerex.com.presenter.ILishipresenter;
import cn.selmerex.com.view.ILishiView;

import java.util.List;

public class Lishipresenterimpl implements ILishipresenter {
    private ILishiView view;
    private ILishiModel model;

    public Lishipresenterimpl(ILishiView view){
        this.view=view;
        model=new LishiModelimpl();
    }
    @Override
    public void getlishidata() {
        // The model answers synchronously, so showlishidata runs before getlishidata returns.
        model.getlishishuju(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The cast is unchecked; it holds because LishiModelimpl passes the list from
                // SQLdataUtil.getalldblist.
                List<Yaopinxiangqing> lsjianjies= (List<Yaopinxiangqing>) success;
                view.showlishidata(lsjianjies);
            }

            @Override
            public void onError(Object error) {


            }

        });
    }
}
