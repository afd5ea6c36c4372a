/*
 * Loads a drug image from a URL into an ImageView, queuing the request on the application's shared
 * Volley queue.
 */
package cn.selmerex.com.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import cn.selmerex.com.app.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

public class VolleyUtils {

    /** 创建请求队列*/
    // 调用Volley自定义类内的方法,获取一个请求队列,避免多次new请求队列
    private static RequestQueue queue = MyApplication.getQueue();
    /**
     *  药品下拉列表图片的异步加载
     */
    public static void getimager(final ImageView imageView,String url){
        // Volley scales the bitmap down to fit within 120 by 130 pixels and calls this listener on
        // the main thread, so setting the view here is allowed.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                imageView.setImageBitmap(response);
                Log.i("selmerex", "成功");
            }
        },120,130, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the view keeps what it already showed.
                Log.i("selmerex", "失败"+error.toString());
            }
        });
        queue.add(imageRequest);
    }
}
