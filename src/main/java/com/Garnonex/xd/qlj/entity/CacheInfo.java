/*
 * Pairs an app's label and icon with its cache size, and orders instances by size.
 */
package com.Garnonex.xd.qlj.entity;

import android.graphics.drawable.Drawable;

/**
 * 一个程序的缓存，排序时缓存大的在前
 */
public class CacheInfo implements Comparable<CacheInfo> {
    private String appName;
    private String appPackageName;
    private Drawable icon;
    private long cacheSize;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    @Override
    public int compareTo(CacheInfo another) {
        // Arguments are swapped relative to Long.compare(cacheSize, another.cacheSize) to reverse
        // the order, e.g. 5 MB against 2 MB gives a negative value, so the 5 MB entry sorts first;
        // Long.compare also avoids overflow from subtracting longs.
        return Long.compare(another.cacheSize, cacheSize);
    }
}
