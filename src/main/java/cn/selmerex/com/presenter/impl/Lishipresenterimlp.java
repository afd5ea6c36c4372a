package cn.selmerex.com.presenter.impl;

import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.ILishiMoldel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.impl.LishiMIodelimpl;
import cn.selmerex.com.presenter.ILishipresenter;
import cn.selmerex.com.view.ILishiView;

import java.util.List;

public class Lishipresenterimlp implements ILishipresenter {
    private ILishiView view;
    private ILishiMoldel moldel;

    public Lishipresenterimlp(ILishiView view){
        this.view=view;
        moldel=new LishiMIodelimpl();
    }
    @Override
    public void getlishidata() {
        // The model answers synchronously, so showlishidata runs before getlishidata returns.
        moldel.getlisishuju(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                List<Yaopinxiangqing> lsjianjies= (List<Yaopinxiangqing>) success;
                view.showlishidata(lsjianjies);
            }

            @Override
            public void onError(Object error) {


            }

        });
    }
}
