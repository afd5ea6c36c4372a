/*
 * Answers history requests by reading every saved detail row through SQLdataUtil and handing the
 * list straight to onSuccess.
 */
package cn.selmerex.com.model.impl;

import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.ILishiModel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.util.SQLdataUtil;

import java.util.List;

public class LishiModelimpl implements ILishiModel{
    @Override
    public void getlishishuju(AsyncCallback callback) {
        // This runs on the calling thread, and onError is never called, whatever the database
        // returns.
        List<Yaopinxiangqing> lsjianjies= SQLdataUtil.getalldblist();
        callback.onSuccess(lsjianjies);
    }
}
