/*
 * Sets up process-wide singletons when the application starts. It stores the application context,
 * initialises xUtils, creates the one Volley request queue that the models add their requests to,
 * and builds the database config for the local history table. The static getters return null until
 * onCreate has run, and the two public static fields are never set here.
 */
package cn.selmerex.com.app;

import android.app.Application;
import android.content.Context;

import cn.selmerex.com.activity.MainActivity;
import cn.selmerex.com.fragment.SouyeFragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 全局的Application：保存上下文、唯一的Volley请求队列和本地数据库的配置
 */
public class MyApplication extends Application {
    public static MainActivity mainactivity;
    public static SouyeFragment souyefragment;
    private static Context context;
    private static RequestQueue queue;
    private static DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // xUtils必须在打开数据库之前初始化
        x.Ext.init(this);
        queue = Volley.newRequestQueue(context);
        daoConfig = new DbManager.DaoConfig().setDbName("yaopin.db").setDbVersion(1);
    }

    public static Context getContext() {
        return context;
    }

    public static MainActivity getmainactivity() {
        return mainactivity;
    }

    public static RequestQueue getQueue() {
        return queue;
    }

    public static DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}
