/*
 * Loads a single "left" feed ad into a caller's LinearLayout from one of two ad SDKs.
 * showPangolinLeftInfoFlow goes through the shared TTAdNative, and showTencentInfoLeftFlow builds
 * a new NativeExpressAD on each call. Callers get one shared instance from create, so every caller
 * shares mExpressTTAd and the download flag. On the Pangolin path the order is: load, take the
 * single ad, bindAdListener (interaction, dislike and download listeners), then render; the view
 * reaches the layout only in onRenderSuccess. The Tencent path adds the view itself as soon as
 * exactly one ad arrives.
 */
package com.Garnonex.xd.qlj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.Garnonex.xd.qlj.ad.config.TTAdManagerHolder;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class InformationLeftFlowHelper {
    /**
     * Created lazily by create and never cleared here, so the Context given on the first call is
     * the one kept.
     */
    private static InformationLeftFlowHelper instance;
    private String TAG = "InformationLeftFlowHelper";

    private final Context context;
    private final TTAdNative mTTAdNative;
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Set to true on the first onDownloadActive of any bound download ad and never reset here, so
     * it stays true across later loads.
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Creates the TTAdNative used by every Pangolin load; the Tencent path uses only the stored
     * context.
     */
    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked creation under the class lock: only the first call constructs an instance,
     * and every later call ignores its context argument.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载穿山甲信息流（左）
     */
    public void showPangolinLeftInfoFlow(final LinearLayout infoLayout, Activity activity, float codeWidth, float codeHeight) {
        // The layout is cleared at once, before the request for one express ad of codeWidth by
        // codeHeight. It stays empty until onRenderSuccess fills it, and it also stays empty on an
        // error or an empty result.
        infoLayout.removeAllViews();
        //创建广告的请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(codeWidth, codeHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        // 加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged through Logger, and the layout keeps the empty state set
                // at the start of the call.
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // 只在恰好返回一个广告时使用
                if (ads.size() == 1) {
                    // Listeners are bound before render() so the render result reaches
                    // onRenderSuccess or onRenderFail; the field is replaced on each load.
                    mExpressTTAd = ads.get(0);
                    bindAdListener(mExpressTTAd, infoLayout,activity);
                    mExpressTTAd.render();
                }
            }
        });
    }

    /**
     * Attaches all Pangolin callbacks to one ad. The interaction listener places the rendered
     * view, the dislike callback removes it, and a download listener is added only for
     * download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad, final LinearLayout infoLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                //返回view的宽高 单位 dp
                infoLayout.removeAllViews();
                // The layout was cleared just above, so it ends up holding only this ad view; the
                // width and height passed in are not used.
                infoLayout.addView(view);
                infoLayout.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        bindDislike(ad, false, activity, infoLayout);
        // Non-download ads return here with only the interaction and dislike callbacks set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the flag is recorded; the byte counts and names are ignored.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Ties the dislike flow to the given Activity. Choosing a reason empties the layout and sets
     * it to GONE, so it no longer takes space; cancelling leaves the ad shown.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity mActivity, final LinearLayout infoLayout) {
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                infoLayout.removeAllViews();
                infoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 加载腾讯广点通信息流（左）
     */
    public void showTencentInfoLeftFlow(final LinearLayout adLayout, Activity activity) {
        // Unlike the Pangolin path, the layout is not cleared up front, so after no ad or a failed
        // render it keeps whatever it showed before. The ad asks for full width and automatic
        // height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
                , Constants.TencentAppId, Constants.Tencent_INFO_FLOW_LEFT_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                if (list == null || list.size() == 0) return;
                // Only a result of exactly one view is used. The layout is made visible, then
                // cleared, then the view is rendered and added, so the view is added whether or
                // not rendering later succeeds.
                if (list.size() == 1) {
                    adLayout.setVisibility(View.VISIBLE);
                    NativeExpressADView adView = list.get(0);
                    //渲染广告视图
                    adLayout.removeAllViews();
                    adView.render();
                    adLayout.addView(adView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });

        //设置视屏参数
        nativeExpressAD.setVideoOption(new VideoOption
                .Builder()
                .setAutoPlayPolicy(1)                     // 自动播放策略
                .setAutoPlayMuted(true)                   // 自动播放时为静音
                .build());

        // Requests one ad, with the video options set just above already in place; results arrive
        // in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
    }
}
