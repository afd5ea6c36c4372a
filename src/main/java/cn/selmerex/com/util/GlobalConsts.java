/*
 * Holds shared constants: request codes, adapter tags, an API key, and the request addresses and
 * query fragments for drug data. CODE evaluates to 65537, since 1 << 16 is 65536 and OR 1 adds
 * one.
 */
package cn.selmerex.com.util;

/**
 * 全局常量类
 */
public class GlobalConsts {
    // 请求码
    public static final int CODE = 1 << 16 | 1;
    /**搜索页面的适配器标签*/
    public static final int ADAPTER_TYPE_SOUYE = 65;
    /**药品列表页面的适配器标签*/
    public static final int ADAPTER_TYPE_LIEBIAO = 66;
    /**接口的apikey*/
    public  static final String APIKEY = "YOUR_API_KEY";
    // 扫码请求码
    public static final int SCANNING_REQUEST_CODE = 1;


    /** 药品图片系列跟网址的链接*/
    public static final String URL_YAOPIN_TUPIAN_YAO_LIEBIAO = "http://apis.baidu.com/tngou/drug/list";
    /**
     * Each prefix ending in "=" is completed by appending the value, for example a drug id to the
     * detail prefix.
     */
    public static final String URL_YAOPIN_TUPIAN_YAO_ZUNZIHAO = "http://apis.baidu.com/tngou/drug/number?number=";
    public static final String URL_YAOPIN_TUPIAN_YAO_XIANGQING = "http://apis.baidu.com/tngou/drug/show?id=";
    public static final String URL_YAOPIN_TUPIAN_YAO_FENLEI = "http://apis.baidu.com/tngou/drug/classify?id=";
    public static final String URL_YAOPIN_TUPIAN_YAO_MINGCHENG = "http://apis.baidu.com/tngou/drug/name?name=";
    public static final String URL_YAOPIN_TUPIAN_YAO_TIAOXINGMA = "http://apis.baidu.com/tngou/drug/code?code=";
    public static final String URL_YAOPIN_TUPIAN_YAO_IMAGER = "http://tnfs.tngou.net/image";

    /**获取药品分类列表的参数 */
    public static final String URL_YAOPIN_ERTONG = "?id=14";
    /**
     * These are appended after a category id fragment: "?id=14" + "&page=" + 2 gives
     * "?id=14&page=2".
     */
    public static final String URL_YAOPIN_ERTONG_PAGE = "&page=";
    public static final String URL_YAOPIN_ERTONG_ROWS = "&&rows=";
    public static final String URL_YAOPIN_CHANGBEI = "?id=17";
    public static final String URL_YAOPIN_GANMAO = "?id=22";
}
