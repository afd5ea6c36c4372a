/*
 * Fetches paged drug summary lists and single detail records over HTTP with Volley and returns
 * them through AsyncCallback. Every request sends the API key header. List bodies are parsed from
 * the "tngou" array by JSONParser, and detail bodies are handed to JSONParser whole. The type
 * argument of getetyaopins picks the queue. Type 11 requests are tagged with this model and
 * replace any earlier tagged request. Other types go to a second queue and are never cancelled
 * here. Volley delivers its listeners on the main thread, so presenters may update views directly
 * from the callbacks.
 */
package cn.selmerex.com.model.impl;

import android.util.Log;

import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.model.IModel;
import cn.selmerex.com.model.ISouyeModel;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.util.JSONParser;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SouyeModelimpl implements ISouyeModel {
    /**
     * Holds type 11 list requests and every detail request, but only the type 11 ones carry a tag.
     * Because of that, cancelAll(this) leaves detail requests queued.
     */
    private RequestQueue queue= Volley.newRequestQueue(MyApplication.getContext());
    /**
     * Holds list requests of every type other than 11; these are untagged and never cancelled.
     */
    private RequestQueue queue2= Volley.newRequestQueue(MyApplication.getContext());
    private Random random=new Random();
    public void getetyaopins(final AsyncCallback callback,String url,int page,int hang,int type){
        // The page and row values are appended after two constants. For example, page 2 and hang
        // 10 give url + URL_YAOPIN_ERTONG_PAGE + "2" + URL_YAOPIN_ERTONG_ROWS + "10".
        final String url2=url+GlobalConsts.URL_YAOPIN_ERTONG_PAGE+page+GlobalConsts.URL_YAOPIN_ERTONG_ROWS+hang;
        try {
            StringRequest request=new StringRequest(url2, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = new JSONObject(s);
                        Log.i("selmerex", url2 + "");
                        JSONArray jsonArray=jsonObject.getJSONArray("tngou");
                        Log.i("selmerex", url2 + "");
                        // An empty array is reported as onSuccess(null), which the presenters
                        // treat as the end of the list. A non-empty array is parsed into
                        // Yaopinjianjie entries.
                        if ("[]".equals(jsonArray.toString())){
                            callback.onSuccess(null);
                        }else {
                            List<Yaopinjianjie> list= JSONParser.parseYaopinjianjie(jsonArray);
                            callback.onSuccess(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body without the "tngou" array is reported as the exception.
                        callback.onError(e);
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("selmerex","Mold");
                            // The raw VolleyError is passed on here, whereas getXiangqing reports
                            // errors as Strings.
                            callback.onError(volleyError);
                        }
                    }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mHeaders = new HashMap<String, String>();
                    mHeaders.put("apikey",GlobalConsts.APIKEY);
                    return mHeaders;
                }
            };

            if(type==11) {
                // Cancels this model's earlier type 11 list request, tagged with the model.
                queue.cancelAll(this);
                request.setTag(this);
                queue.add(request);
            }else {
                queue2.add(request);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches one detail record by its full URL. A not-found body and a failed request are reported
     * through onError as a String.
     */
    public void getXiangqing(final AsyncCallback callback,String URL){
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("selmerex","response="+s);
                // Characters 8 through 13 of the raw body are compared with two six-character
                // not-found messages before any parsing. Any other body goes whole to JSONParser.
                String string=s.substring(8,14);
                if ("数据不存在！".equals(string)||"不存在该数据".equals(string)){
                    callback.onError("药品未找到");
                }else {
                    Yaopinxiangqing yaopinxiangqing= JSONParser.parseYaopinxiangqing(s);
                    callback.onSuccess(yaopinxiangqing);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError("数据加载失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("apikey",GlobalConsts.APIKEY);
                return mHeaders;
            }
        };
        // Uses the first queue without a tag, so a later type 11 list request does not cancel it.
        queue.add(request);
    }
}
