/*
 * Plain data holder that PhoneTool.getPackages fills with one installed package's label, identity,
 * icon and size. It does no work of its own.
 */
package com.Garnonex.xd.qlj.entity;

import android.graphics.drawable.Drawable;

/**
 * 已安装的程序
 */
public class AppInfo {
    private String name;
    private String packagename;
    private String version;
    private Drawable icon;
    /**
     * Length in bytes of the file at the package's sourceDir as set by PhoneTool, so only that one
     * file is counted.
     */
    private long appSize;
    /**
     * 是否为用户程序（非系统程序）
     */
    public boolean userApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }
}
