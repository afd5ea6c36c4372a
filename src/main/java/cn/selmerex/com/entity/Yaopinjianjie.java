/*
 * Read-only drug summary filled by Gson from JSON; with no setters, each getter returns what the
 * JSON held, or null (0 for id) when a key is missing.
 */
package cn.selmerex.com.entity;

/**
 * 药品简介：列表里的一个药品，字段名即接口返回的JSON键
 */
public class Yaopinjianjie {
    private int id;
    private String name;
    private String tag;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }
}
