/*
 * Converts a size in sp to whole pixels with the display's scaledDensity, so sizes follow the
 * user's font scale setting.
 */
package cn.selmerex.com.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕显示相关操作的工具类
 */
public class DisplayUtil {

    /**
     * 根据分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context,float spValue) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final float scale = displayMetrics.scaledDensity;
        // The cast truncates the fraction, so 15sp at a scaledDensity of 1.5 gives 22 rather than
        // 22.5.
        return (int) (scale * spValue);
    }
}
