/*
 * 穿山甲广告 SDK 的替身（stand-in）：广告请求参数，只含本应用调用的成员；替身只用到广告条数和模板宽高。
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private int adCount;
    private float expressViewWidth;
    private float expressViewHeight;

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub ignores the code id, unlike the SDK's AdSlot, which keeps it for getCodeId and
         * the ad request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
