/*
 * Loads three category drug lists and detail records for the home view through SouyeModelimpl.
 * Each list method builds its URL from the shared list base plus a category suffix. It requests
 * the page with type 12, then either hands the entries to the view's matching setter and show call
 * or reports an empty page through sendmessage. All three use type 12, so they run on the model's
 * second queue and do not cancel one another. Detail loads open the detail activity on success and
 * show the model's String error otherwise.
 */
package cn.selmerex.com.presenter.impl;

import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.ISouyeModel;
import cn.selmerex.com.model.impl.SouyeModelimpl;
import cn.selmerex.com.presenter.ISouyepresenter;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.view.ISouyeView;

import java.util.List;

public class Souyepresenter implements ISouyepresenter {
    private ISouyeView view;
    private ISouyeModel model;
    public Souyepresenter(ISouyeView view){
        this.view=view;
        model=new SouyeModelimpl();
    }
    @Override
    public void getetlist(int page,int hang) {
        // The URL ends with the category suffix, and the model then appends the page and row
        // parameters after it.
        String etliebiaourl=GlobalConsts.URL_YAOPIN_TUPIAN_YAO_LIEBIAO+GlobalConsts.URL_YAOPIN_ERTONG;
        model.getetyaopins(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                List<Yaopinjianjie> etyaopins= (List<Yaopinjianjie>) success;
                // null means the server sent an empty page, and the int passed to sendmessage says
                // which list ran out (0, 1 or 2).
                if (etyaopins==null)
                    view.sendmessage(0);
                else {
                    // The list is handed to the view first so that showertonglist has the new
                    // entries to display.
                    view.getertonglist(etyaopins);
                    view.showertonglist();
                }
            }

            @Override
            public void onError(Object error) {
                view.showToast("数据加载失败");
            }
        },etliebiaourl,page,hang,12);
    }

    @Override
    public void getcblist(int page, int hang) {
        String cbliebiaourl=GlobalConsts.URL_YAOPIN_TUPIAN_YAO_LIEBIAO+GlobalConsts.URL_YAOPIN_CHANGBEI;
        model.getetyaopins(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                List<Yaopinjianjie> cbyaopins= (List<Yaopinjianjie>) success;
                if (cbyaopins==null)
                    view.sendmessage(1);
                else {
                    // Same order as the first list: store the entries, then show them.
                    view.getchangbeilist(cbyaopins);
                    view.showchangbeilist();
                }
            }

            @Override
            public void onError(Object error) {
                view.showToast("数据加载失败");
            }
        },cbliebiaourl,page,hang,12);
    }

    @Override
    public void getgmlist(int page, int hang) {
        String gmliebiaourl=GlobalConsts.URL_YAOPIN_TUPIAN_YAO_LIEBIAO+GlobalConsts.URL_YAOPIN_GANMAO;
        model.getetyaopins(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                List<Yaopinjianjie> gmyaopins= (List<Yaopinjianjie>) success;
                if (gmyaopins==null)
                    view.sendmessage(2);
                else {
                    // Store the entries before calling showganmaolist, as with the other two
                    // lists.
                    view.getganmaolist(gmyaopins);
                    view.showganmaolist();
                }
            }
            @Override
            public void onError(Object error) {
                view.showToast("数据加载失败");
            }
        },gmliebiaourl,page,hang,12);
    }

    @Override
    public void getXiangqingshuju(String url) {
        model.getXiangqing(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                Yaopinxiangqing yaopinxiangqing= (Yaopinxiangqing) success;
                view.startXiangqingactivity(yaopinxiangqing);
            }
            // SouyeModelimpl calls onError here only with a String message, which the cast relies
            // on.
            @Override
            public void onError(Object error) {
                view.showToast((String) error);
            }
        },url);
    }
}
