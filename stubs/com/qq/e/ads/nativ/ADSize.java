/*
 * 腾讯广告联盟 SDK 的替身（stand-in）：模板广告的宽高，FULL_WIDTH 撑满容器，AUTO_HEIGHT 高度自适应；替身的占位 view 总是撑满宽度、高度自适应。
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Both sizes are ignored here, unlike in the SDK.
     */
    public ADSize(int width, int height) {
    }
}
