package cn.selmerex.com.model.impl;

import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.ILishiMoldel;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.util.SQLdataUtil;

import java.util.List;

public class LishiMIodelimpl implements ILishiMoldel{
    @Override
    public void getlisishuju(AsyncCallback callback) {
        // This runs on the calling thread, and onError is never called, whatever the database
        // returns.
        List<Yaopinxiangqing> lsjianjies= SQLdataUtil.getalldblist();
        callback.onSuccess(lsjianjies);
    }
}
