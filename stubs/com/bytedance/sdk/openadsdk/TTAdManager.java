/*
 * 穿山甲广告 SDK 的替身（stand-in）：广告管理入口，由 TTAdSdk.getAdManager() 给出。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
