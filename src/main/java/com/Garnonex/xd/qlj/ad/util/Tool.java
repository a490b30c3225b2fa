/*
 * Static helpers for ad layout and ad rotation. The size helpers read display metrics from the
 * given context. The rotation values go through the SharedPreUtils singleton, so App must have
 * called init before getShareValue or setShareValue runs.
 */
package com.Garnonex.xd.qlj.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 广告相关的小工具：尺寸换算、屏幕宽度、广告轮换值、版本号
 */
public class Tool {

    /**
     * px 转 dp，四舍五入
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up, e.g. 1082 px at density
        // 3.0 gives 360.67 + 0.5 = 361.17, which becomes 361.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 读取保存的广告轮换值，没有保存过时为 0
     */
    public static int getShareValue(String key) {
        return SharedPreUtils.getInstance().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /**
     * 清单里的版本名，例如 V1.0.0
     */
    public static String getVersionCode(Context context) {
        try {
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup yields an empty string with no V prefix.
            return "";
        }
    }
}
