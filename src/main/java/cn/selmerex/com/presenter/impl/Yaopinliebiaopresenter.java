/*
 * Loads a paged drug list for an id and detail records through its own SouyeModelimpl. List
 * requests use type 11, so each new one cancels the previous one still pending on this presenter's
 * model. Late pages from an earlier id or page therefore do not reach the view. Detail loads open
 * the detail activity on success and toast the model's String error otherwise.
 */
package cn.selmerex.com.presenter.impl;

import android.util.Log;

import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.ISouyeModel;
import cn.selmerex.com.model.impl.SouyeModelimpl;
import cn.selmerex.com.presenter.IYaopinliebiaopresenter;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.view.IYaopinliebiaoView;

import java.util.List;

public class Yaopinliebiaopresenter implements IYaopinliebiaopresenter {
    private IYaopinliebiaoView view;
    private ISouyeModel iSouyeModel;

    public Yaopinliebiaopresenter(IYaopinliebiaoView v){
        view=v;
        iSouyeModel=new SouyeModelimpl();
    }

    @Override
    public void getyaopinlist(String id,int page,int hang) {
        // The id is sent as a query parameter. The model then appends the page and row constants,
        // for example base + "?id=" + id + URL_YAOPIN_ERTONG_PAGE + page + ...
        String yaopinliebiaourl=GlobalConsts.URL_YAOPIN_TUPIAN_YAO_LIEBIAO+"?id="+id;
        iSouyeModel.getetyaopins(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // An empty page arrives here as null and is passed to showliebiaolist unchanged,
                // because this presenter has no separate end-of-data path.
                List<Yaopinjianjie> yaopinjianjies= (List<Yaopinjianjie>) success;
                view.showliebiaolist(yaopinjianjies);
            }

            @Override
            public void onError(Object error) {
                Log.i("selmerex","persen错误");
                view.showToast("数据加载失败");
            }
        },yaopinliebiaourl,page,hang,11);

    }
    @Override
    public void getXiangqingshuju(String url) {
        iSouyeModel.getXiangqing(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The cast matches the Yaopinxiangqing that SouyeModelimpl builds from the detail
                // body.
                Yaopinxiangqing yaopinxiangqing= (Yaopinxiangqing) success;
                view.startXiangqingactivity(yaopinxiangqing);
            }

            @Override
            public void onError(Object error) {
                // SouyeModelimpl's detail path calls onError only with a String, which this cast
                // depends on.
                view.showToast((String) error);
            }
        },url);
    }
}
