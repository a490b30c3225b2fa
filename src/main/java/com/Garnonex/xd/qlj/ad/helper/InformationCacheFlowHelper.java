/*
 * Wraps a Pangolin native express feed ad that is fetched ahead of time and rendered later, with
 * no view container of its own. create hands out one lazily built instance per process, whose
 * constructor gets an ad loader from TTAdManagerHolder and asks for permissions.
 * loadCacheInformationFlowAd requests a single ad in the background and keeps the first result in
 * mCacheExpressTTAd, exposed through getCacheExpressTTAd. render takes any ad, attaches the
 * interaction listener first and then starts rendering, so a successful render passes the ad view
 * to the caller's OnDialogShowListener. destroy releases the stored ad and clears the field.
 */
package com.Garnonex.xd.qlj.ad.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.Garnonex.xd.qlj.ad.config.TTAdManagerHolder;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 描述：封装口播信息流广告帮助类
 */
public class InformationCacheFlowHelper {

    private String TAG = "InformationCacheFlowHelper";
    private final Context context;
    private final TTAdNative mTTAdNative;
    /**
     * Process-wide instance; the Context given to the first create call is kept for its whole
     * life, and later create calls ignore their argument.
     */
    private static InformationCacheFlowHelper instance;
    /**
     * Latest loaded ad, null until a load succeeds and again after destroy; a later successful
     * load replaces it.
     */
    private TTNativeExpressAd mCacheExpressTTAd;
    /**
     * Turns true on the first onDownloadActive callback and stays true for the life of the helper.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public TTNativeExpressAd getCacheExpressTTAd(){
        return mCacheExpressTTAd;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static InformationCacheFlowHelper create(Context context){
        if(instance==null){
            synchronized (InformationCacheFlowHelper.class){
                if(instance==null){
                    instance= new InformationCacheFlowHelper(context);
                }
            }
        }
        return instance;
    }

    public InformationCacheFlowHelper(Context context){
        this.context = context;
        /**
         * 在这里增加一个单例的TTAdNative的获取，并且封装一个加载信息流广告的方法
         */
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);

    }

    /**
     * 口播信息流广告
     */
    public void loadCacheInformationFlowAd(float width,float height){
        // The image size keeps a 1.78 ratio of the width, truncated to int, so width 360 gives a
        // 360 by 202 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告实际宽高按照返回的广告数据宽高进行展现
                .setExpressViewAcceptedSize(width,height)
                .setImageAcceptedSize((int) width, (int) (width / 1.78))
                .build();
        // The request is asynchronous, so until the listener runs getCacheExpressTTAd still
        // returns null or the previously cached ad.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"onError ： code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG,"onNativeExpressAdLoad");
                // A null or empty result leaves the earlier cached ad in place; only the first ad
                // is taken, matching the ad count of 1.
                if(ads!=null&&ads.size()>0){
                    Logger.outPut(TAG,"mCacheExpressTTAd");
                    mCacheExpressTTAd = ads.get(0);
                }
            }

        });
    }


    /**
     * Only the ad is released; the singleton and its loader remain, so a new load can follow.
     */
    public void destroy(){
        if(mCacheExpressTTAd!=null){
            mCacheExpressTTAd.destroy();
            mCacheExpressTTAd = null;
        }
    }


    /**
     * 渲染出来
     * @param ttNativeExpressAd
     */
    public void render(TTNativeExpressAd ttNativeExpressAd,OnDialogShowListener onDialogShowListener){
        Logger.outPut(TAG,"render");
        // The listener is bound before render() is called, so a result reported inside render()
        // still reaches it.
        bindAdListener(ttNativeExpressAd,onDialogShowListener);
        ttNativeExpressAd.render();
    }

    private void bindAdListener(TTNativeExpressAd ad,OnDialogShowListener onDialogShowListener) {
        Logger.outPut(TAG,"bindAdListener");
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG," pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG," pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG," pangolin onRenderFail : " + "code = "+code + " message = "+msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG," pangolin onRenderSuccess");
                // The listener may be null, in which case a rendered view is only logged.
                if(onDialogShowListener!=null){
                    onDialogShowListener.onDialogShow(view);
                }
            }
        });

        //只有下载类广告才需要监听下载状态
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only download-type ads reach this point; their listener does nothing but record that a
        // download has started.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
     * Receives the rendered ad view from onRenderSuccess, after the ad passed to render has
     * finished rendering.
     */
    public interface OnDialogShowListener{
        void onDialogShow(View view);
    }

}
