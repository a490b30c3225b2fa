/*
 * Wraps one private preferences file named config behind a lazily created singleton. init must run
 * before any get or put, because sp stays null until then and every accessor dereferences it.
 */
package com.Garnonex.xd.qlj.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置，存在 SharedPreferences 里；使用前由 App 调用 init
 */
public class SharedPreUtils {
    private static final String NAME = "config";
    private static SharedPreUtils instance;
    private SharedPreferences sp;

    public static void init(Context context) {
        getInstance().sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so later reads see the new value, and writes
        // to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
