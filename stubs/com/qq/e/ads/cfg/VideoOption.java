/*
 * 腾讯广告联盟 SDK 的替身（stand-in）：视频广告播放设置。替身的广告不是视频，设置不起作用。
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    /**
     * Setters discard values, unlike the SDK.
     */
    public static class Builder {

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
