/*
 * Carries a drug's details from the server JSON and doubles as one row of the xUtils history
 * table, whose columns mirror the fields. Equality and hashCode use only the server id, so two
 * saves of the same drug compare equal even though each row gets its own lishiid; num is the only
 * field with a setter.
 */
package cn.selmerex.com.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 药品详情，也是浏览历史表的一条记录。lishiid是本地表的自增主键，按保存先后递增；
 * 其余字段名即接口返回的JSON键
 */
@Table(name = "yaopinxiangqing")
public class Yaopinxiangqing implements Serializable {
    /**
     * Filled in by the database on insert and ignored by equals.
     */
    @Column(name = "lishiid", isId = true, autoGen = true)
    private int lishiid;
    @Column(name = "id")
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "factory")
    private String factory;
    @Column(name = "price")
    private double price;
    @Column(name = "message")
    private String message;
    @Column(name = "img")
    private String img;
    @Column(name = "tag")
    private String tag;
    @Column(name = "num")
    private int num;

    public String getName() {
        return name;
    }

    public String getFactory() {
        return factory;
    }

    public double getPrice() {
        return price;
    }

    public String getMessage() {
        return message;
    }

    public String getImg() {
        return img;
    }

    public String getTag() {
        return tag;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /** 同一个药品（id相同）即相等 */
    @Override
    public boolean equals(Object o) {
        return o instanceof Yaopinxiangqing && ((Yaopinxiangqing) o).id == id;
    }

    /**
     * Returns the id itself so hash-based collections agree with equals; drug id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
