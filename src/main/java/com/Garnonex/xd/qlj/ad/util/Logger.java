/*
 * Writes messages with Log.e, but only while the static isDebug flag, set true here, is on.
 */
package com.Garnonex.xd.qlj.ad.util;

import android.util.Log;

public class Logger {

    private static boolean isDebug = true;

    public static void outPut(String tag, String content) {
        if (isDebug) {
            Log.e(tag, content);
        }
    }
}
