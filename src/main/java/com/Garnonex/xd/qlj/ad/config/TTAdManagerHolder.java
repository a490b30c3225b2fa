/*
 * Holds no state: get forwards to TTAdSdk.getAdManager on every call.
 */
package com.Garnonex.xd.qlj.ad.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理入口，各信息流帮助类从这里取 TTAdManager
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
