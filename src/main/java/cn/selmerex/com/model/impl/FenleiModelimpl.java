/*
 * Reads the category list from FenleidataUtil and, when it is not empty, passes it to onSuccess.
 * The callback runs on the calling thread before getfenleishuju returns, because no request is
 * queued.
 */
package cn.selmerex.com.model.impl;

import cn.selmerex.com.model.IFenleiModel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.util.FenleidataUtil;

import java.util.HashMap;
import java.util.List;

public class FenleiModelimpl implements IFenleiModel {

    @Override
    public void getfenleishuju(final AsyncCallback callback) {
        final List<HashMap<String,String> > list= FenleidataUtil.getlist();
        if ("[]"!=list.toString()) {
            callback.onSuccess(list);
        }else{
            getfenleishuju(callback);
            callback.onError("数据加载失败");
        }
    }
}
