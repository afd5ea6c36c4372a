/*
 * Connects a category view to FenleiModelimpl. It asks the model for the category list and hands
 * the result to showfenleilist. On error it builds a placeholder list instead, so the view
 * receives a list on both paths.
 */
package cn.selmerex.com.presenter.impl;

import cn.selmerex.com.model.IFenleiModel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.impl.FenleiModelimpl;
import cn.selmerex.com.presenter.IFenleipresenter;
import cn.selmerex.com.view.IFenleiView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fenleipresenter implements IFenleipresenter {
    private IFenleiView view;
    private IFenleiModel model;

    public Fenleipresenter(IFenleiView view) {
        this.view=view;
        model = new FenleiModelimpl();

    }

    @Override
    public void getfenleilist() {
        model.getfenleishuju(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // This unchecked cast relies on FenleiModelimpl passing the List of maps it got
                // from FenleidataUtil.
                List<HashMap<String,String> > list= (List<HashMap<String,String>>) success;
                view.showfenleilist(list);
            }

            @Override
            public void onError(Object error) {
                // On error the view still gets a list: 22 maps, each with the "data" key holding
                // the failure text. This is the same list shape the success path delivers.
                List<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
                for (int i=0;i<22;i++){
                    HashMap<String,String> map=new HashMap<String, String>();
                    map.put("data","数据加载失败");
                    list.add(map);
                }
                view.showfenleilist(list);
            }
        });
    }
}
