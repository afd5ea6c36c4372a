/*
 * Turns drug JSON into entity objects through one shared Gson instance: an array becomes a list of
 * summaries, and a single string becomes one detail object.
 */
package cn.selmerex.com.util;

import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 解析JSON数组的工具类
 */
public class JSONParser {
    // 创建一个Gson对象
    private static Gson gson = new Gson();

    /**
     * 解析药品简介的JSON数据
     */
    public static List<Yaopinjianjie> parseYaopinjianjie(JSONArray jsonArray) {
        List<Yaopinjianjie> jianjies = new ArrayList<Yaopinjianjie>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // A JSONException on one element is logged and that element skipped, so the list can
            // be shorter than the array; an empty array gives an empty list.
            try {
                String json = jsonArray.getString(i);
                Yaopinjianjie jianjie = gson.fromJson(json, Yaopinjianjie.class);
                jianjies.add(jianjie);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jianjies;
    }

    // 解析药品详情
    public static Yaopinxiangqing parseYaopinxiangqing(String jsonObject) {
        return gson.fromJson(jsonObject, Yaopinxiangqing.class);
    }
}
