/*
 * Holds one subcategory as Gson fills it from the server's JSON; with no setters, the fields are
 * written only by reflection, and toString lists all three.
 */
package cn.selmerex.com.entity;

/**
 * 药品分类下的子分类，字段名即接口返回的JSON键
 */
public class Fenleiliebiao {
    private int id;
    private String name;
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Fenleiliebiao [id=" + id + ", name=" + name + ", description=" + description + "]";
    }
}
