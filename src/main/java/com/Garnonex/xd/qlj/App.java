/*
 * Points the shared preference store at the application context when the process starts, before
 * any activity reads settings.
 */
package com.Garnonex.xd.qlj;

import android.app.Application;

import com.Garnonex.xd.qlj.ad.util.SharedPreUtils;

/**
 * 应用入口，启动时把 Context 交给 SharedPreUtils
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreUtils.init(this);
    }
}
