/*
 * 穿山甲广告 SDK 的替身（stand-in），不连广告服务器：加载时稍晚在主线程给出所要条数的广告，
 * 每条广告渲染成一个标着“广告”的占位 view。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TTAdSdk {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TTAdManager sAdManager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager getAdManager() {
        if (sAdManager == null) {
            sAdManager = new TTAdManager() {
                @Override
                public TTAdNative createAdNative(Context context) {
                    // Unlike the SDK, which fetches ads over the network and may call onError,
                    // this stub never fails. It posts to the main looper and returns exactly
                    // getAdCount() placeholder ads, or none when the count was never set.
                    return (adSlot, listener) -> MAIN.post(() -> {
                        List<TTNativeExpressAd> ads = new ArrayList<>();
                        for (int i = 0; i < adSlot.getAdCount(); i++) {
                            ads.add(new ExpressAd(context, adSlot));
                        }
                        listener.onNativeExpressAdLoad(ads);
                    });
                }

                @Override
                public void requestPermissionIfNecessary(Context context) {
                    // 替身不需要额外权限
                }
            };
        }
        return sAdManager;
    }

    private static final class ExpressAd implements TTNativeExpressAd {
        private final AdSlot adSlot;
        private TextView mView;
        private ExpressAdInteractionListener mListener;

        ExpressAd(Context context, AdSlot adSlot) {
            this.adSlot = adSlot;
            mView = new TextView(context);
            mView.setText("广告 · 穿山甲");
            mView.setGravity(Gravity.CENTER);
            mView.setTextColor(Color.DKGRAY);
            mView.setBackgroundColor(0xFFFFF4D6);
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, padding, padding, padding);
        }

        @Override
        public void render() {
            MAIN.post(() -> {
                if (mListener == null) {
                    return;
                }
                if (mView == null) {
                    mListener.onRenderFail(null, "ad destroyed", -1);
                } else {
                    mListener.onRenderSuccess(mView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
                }
            });
        }

        @Override
        public void destroy() {
            mView = null;
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // 非下载类广告，不会回调
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // 替身没有不感兴趣弹框
        }
    }
}
