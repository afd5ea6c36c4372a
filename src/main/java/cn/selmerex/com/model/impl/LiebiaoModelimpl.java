/*
 * Fetches the subcategories of one category over HTTP and reports them through an IModel callback.
 * A Volley StringRequest to the category URL with the id appended goes onto the shared queue from
 * MyApplication with an apikey header. Volley delivers the answer later, where Gson turns the
 * tngou array into a list of Fenleiliebiao; malformed JSON and network failures both reach
 * onError.
 */
package cn.selmerex.com.model.impl;

import android.util.Log;

import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.entity.Fenleiliebiao;
import cn.selmerex.com.model.ILiebiaoModel;
import cn.selmerex.com.util.GlobalConsts;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiebiaoModelimpl implements ILiebiaoModel {

    @Override
    public void getliebiaoshuju(final AsyncCallback callback, String id) {
        StringRequest request = new StringRequest(GlobalConsts.URL_YAOPIN_TUPIAN_YAO_FENLEI + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Only the tngou array is kept; other keys in the response object are dropped,
                    // and a missing tngou key throws JSONException, which goes to onError.
                    String json = new JSONObject(s).getJSONArray("tngou").toString();
                    List<Fenleiliebiao> list = new Gson().fromJson(json, new TypeToken<List<Fenleiliebiao>>() {
                    }.getType());
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("selmerex", "Liebiao");
                callback.onError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("apikey", GlobalConsts.APIKEY);
                return mHeaders;
            }
        };
        MyApplication.getQueue().add(request);
    }
}
