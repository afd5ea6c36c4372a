/*
 * Keeps a local history of drug details through one static xUtils DbManager, opened from
 * MyApplication's config when the class first loads. Saving prunes the table before inserting.
 */
package cn.selmerex.com.util;

import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地数据库操作的工具类
 */
public class SQLdataUtil {
    private static DbManager db = x.getDb(MyApplication.getDaoConfig());

    /**
     * 保存数据
     */
    public static void savedb(Yaopinxiangqing yaopinxiangqing) {
        try {
            // 查询所有数据，避免重复存储
            List<Yaopinxiangqing> xiangqings = db.selector(Yaopinxiangqing.class).findAll();
            // 判断当前要保存的数据在本地有吗？
            if(xiangqings != null){
                // Rows equal to the new one by Yaopinxiangqing.equals are removed, and so is every
                // row past index 13 in findAll order; with 20 rows stored, indices 14 to 19 go,
                // and the save then leaves 15.
                for(int i= 0;i<xiangqings.size();i++){
                    if(yaopinxiangqing.equals(xiangqings.get(i))){
                        deletedb(xiangqings.get(i));
                    }
                    // 删除前14条之后的数据
                    if(i>13){
                        deletedb(xiangqings.get(i));
                    }
                }
            }
            db.save(yaopinxiangqing);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据，暂为空实现
     */
    public static void updatedb(Yaopinjianjie yaopinjianjie) {

    }

    /**
     * 查询所有数据
     */
    public static List<Yaopinxiangqing> getalldblist() {
        List<Yaopinxiangqing> xiangqings = null;
        // On a DbException this returns null, so callers must check for null.
        try {
            xiangqings = db.selector(Yaopinxiangqing.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return xiangqings;
    }

    /**
     * 删除数据
     */
    public static void deletedb(Yaopinxiangqing yaopinxiangqing) {
        try {
            // A failure is only logged, and the caller gets no signal.
            db.delete(yaopinxiangqing);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
