/*
 * 穿山甲广告 SDK 的替身（stand-in）：“不感兴趣”回调。替身不弹出不感兴趣框，所以不会回调。
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
