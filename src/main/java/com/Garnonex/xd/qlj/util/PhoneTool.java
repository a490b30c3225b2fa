/*
 * Reads every installed package from PackageManager and maps each one to an AppInfo, all on the
 * calling thread. Each package costs one label load, one icon load and one file-size read.
 */
package com.Garnonex.xd.qlj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.Garnonex.xd.qlj.entity.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机信息工具
 */
public class PhoneTool {

    /**
     * 获取手机上安装的所有程序，非系统程序标为用户程序
     */
    public static List<AppInfo> getPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> appInfos = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            AppInfo appInfo = new AppInfo();
            appInfo.setName(applicationInfo.loadLabel(pm).toString());
            appInfo.setPackagename(packageInfo.packageName);
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setIcon(applicationInfo.loadIcon(pm));
            // Only the single file named by sourceDir is measured; File.length returns 0 if that
            // file cannot be read.
            appInfo.setAppSize(new File(applicationInfo.sourceDir).length());
            // A zero FLAG_SYSTEM bit marks a user app; system apps that were updated still carry
            // the flag.
            appInfo.userApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            appInfos.add(appInfo);
        }
        return appInfos;
    }
}
