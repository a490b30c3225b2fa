/*
 * Loads Pangolin and Tencent native express feed ads and shows them in FrameLayouts the caller
 * supplies. loadInformationFlowAd picks one network by Constants.AD_SHOW_TYPE, or alternates
 * between them using a value stored through Tool. showPangolinInfoFlow loads and renders one ad
 * straight into a container, loadCacheInformationFlowAd prefetches one for a later
 * render(FrameLayout), and showPangolinInfoFlowLeft fills several containers from a single batch
 * request. Every Pangolin ad goes through bindAdListener, whose render-success handler swaps the
 * container's content for the ad view and shows it, while bindDislike empties and hides the
 * container when the user dismisses the ad. The directly shown ad, the cached ad and the last
 * batch are kept in fields so destroy can release them.
 */
package com.Garnonex.xd.qlj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.Garnonex.xd.qlj.ad.config.TTAdManagerHolder;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.Logger;
import com.Garnonex.xd.qlj.ad.util.Tool;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：封装信息流广告帮助类
 */
public class InformationFlowHelper {

    private String TAG = "InformationFlowHelper";
    private final Context context;
    private final TTAdNative mTTAdNative;
    /**
     * Process-wide instance; the Context from the first create call is also used for every Tencent
     * ad this helper builds.
     */
    private static InformationFlowHelper instance;
    /**
     * Ad shown by showPangolinInfoFlow; each successful load destroys the previous one before
     * replacing it.
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Prefetched ad for render(FrameLayout); null until loadCacheInformationFlowAd succeeds and
     * after destroy.
     */
    private TTNativeExpressAd mCacheExpressTTAd;
    /**
     * Ads of the last full batch from showPangolinInfoFlowLeft, kept so they can be released
     * together; null before the first batch.
     */
    private ArrayList<TTNativeExpressAd> mTTNativeExpressAds;
    private boolean mExpressHasShowDownloadActive = false;

    public TTNativeExpressAd getCacheExpressTTAd(){
        return mCacheExpressTTAd;
    }

    /**
     * Same double-checked locking as the other helper: the outer check avoids the lock, and the
     * inner one stops a second instance being built by a racing thread.
     */
    public static InformationFlowHelper create(Context context){
        if(instance==null){
            synchronized (InformationFlowHelper.class){
                if(instance==null){
                    instance= new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    public InformationFlowHelper(Context context){
        this.context = context;
        /**
         * 在这里增加一个单例的TTAdNative的获取，并且封装一个加载信息流广告的方法
         */
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);

    }

    public void showPangolinInfoFlow(FrameLayout mBottomRoot,
                                     Activity activity,
                                     float width,
                                     float height){
        // The container is emptied before the request, so it stays empty if the load fails or
        // returns nothing; its visibility is changed only on render success.
        mBottomRoot.removeAllViews();
        // Image height is width / 1.78 truncated, for example width 360 gives height 202.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告实际宽高按照返回的广告数据宽高进行展现
                .setExpressViewAcceptedSize(width,height)
                .setImageAcceptedSize((int) width, (int) (width / 1.78))
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"onError ： code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves mExpressTTAd as it was, while the container has
                // already been cleared.
                if(ads!=null&&ads.size()>0){
                    // The helper shows one ad at a time, so the one shown before is released first.
                    if(mExpressTTAd!=null){
                        mExpressTTAd.destroy();
                    }
                    mExpressTTAd = ads.get(0);
                    bindAdListener(mExpressTTAd,mBottomRoot,activity);
                    // As in render(FrameLayout), listeners are attached before render(), so the
                    // callback that adds the view is in place first.
                    mExpressTTAd.render();//开始渲染广告
                }
            }

        });
    }

    /**
     * 口播信息流广告
     */
    public void loadCacheInformationFlowAd(float width,float height){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告实际宽高按照返回的广告数据宽高进行展现
                .setExpressViewAcceptedSize(width,height)
                .setImageAcceptedSize((int) width, (int) (width / 1.78))
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"onError ： code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG,"onNativeExpressAdLoad");
                if(ads!=null&&ads.size()>0){
                    Logger.outPut(TAG,"mCacheExpressTTAd");
                    // An earlier cached ad is destroyed before it is replaced.
                    if(mCacheExpressTTAd!=null){
                        mCacheExpressTTAd.destroy();
                    }
                    mCacheExpressTTAd = ads.get(0);
                }
            }

        });
    }

    /**
     * 渲染缓存广告
     */
    public void render(FrameLayout mBottomRoot){
        // This needs a completed loadCacheInformationFlowAd; otherwise the field is null and the
        // call throws. A null activity is passed, so no dislike callback is bound. The listener is
        // bound before render(), so a quick render result still adds the view.
        bindAdListener(mCacheExpressTTAd,mBottomRoot,null);
        mCacheExpressTTAd.render();
    }

    /**
     * Shared by the direct, cached and batch paths; mBottomRoot is the container that the rendered
     * view goes into, and a null activity skips the dislike callback.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout mBottomRoot,Activity activity) {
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
                // Clearing first means the container holds only the most recently rendered ad,
                // even when several renders land in the same container.
                mBottomRoot.removeAllViews();
                mBottomRoot.addView(view);
                mBottomRoot.setVisibility(View.VISIBLE);
            }
        });

        /**
         * 使用默认个性化模板中默认dislike弹出样式，目前模板只支持使用默认的dislike弹出样式
         */
        if(activity!=null){
            bindDislike(ad,activity,mBottomRoot);
        }
        // Ads that are not download-type end here without a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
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
     * Choosing a dislike reason empties the container and sets it to GONE, so it takes no layout
     * space; cancelling leaves the ad on screen.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity,FrameLayout adLayout) {
        //设置穿山甲广告的关闭监听
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Each call builds a new NativeExpressAD that fills the container width with automatic height
     * and requests one ad; it is a local object, so destroy never reaches it.
     */
    public void showTencentInfoFlow(FrameLayout adLayout,Activity activity){

        // 创建 NativeExpressAD 对象，宽度撑满容器，高度自适应
        NativeExpressAD mNativeExpressAD = new NativeExpressAD(context,
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_TENCENT_APP_ID", // 请使用正式的APPID和PlacementID
                "YOUR_TENCENT_PLACEMENT_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " +adError.getErrorCode()+" message = "+adError.getErrorMsg());
            }

            // 收到广告后渲染并加入到指定布局中
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG,"tencent onADLoaded = "+adList.size());
                if(adList!=null&&adList.size()>0){
                    // The container is shown and cleared, and the first view is added straight
                    // after render is requested; the later render callbacks only log.
                    adLayout.setVisibility(View.VISIBLE);
                    NativeExpressADView mAdView = adList.get(0);
                    adLayout.removeAllViews();
                    mAdView.render();
                    adLayout.addView(mAdView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });

        // 视频播放设置
        mNativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1) // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // The argument is the number of ads requested, and only the first one returned is used.
        mNativeExpressAD.loadAD(1);

    }

    /**
     * Releases the directly shown ad, the cached ad and every ad of the last batch; the two
     * single-ad fields are also reset to null.
     */
    public void destroy(){
        if(mExpressTTAd!=null){
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
        if(mCacheExpressTTAd!=null){
            mCacheExpressTTAd.destroy();
            mCacheExpressTTAd = null;
        }

        if (mTTNativeExpressAds != null&& mTTNativeExpressAds.size() > 0) {
            for (int i = 0; i<mTTNativeExpressAds.size();i++){
                mTTNativeExpressAds.get(i).destroy();
            }
        }

    }


    /**
     * 开始加载信息流广告
     */
    public void loadInformationFlowAd(FrameLayout mBottomRoot,Activity mActivity,float width,float height){
        /**
         * 根据 AD_SHOW_TYPE 选择腾讯或穿山甲广告，或在两者之间切换
         */
        if(Constants.AD_SHOW_TYPE == 1){
            // Mode 1 always shows Pangolin and mode 2 always Tencent; any AD_SHOW_TYPE other than
            // 1 to 4 shows nothing.
            showPangolinInfoFlow(mBottomRoot,mActivity,width,height);
        }

        if(Constants.AD_SHOW_TYPE == 2){
            showTencentInfoFlow(mBottomRoot,mActivity);
        }

        if(Constants.AD_SHOW_TYPE == 3){
            // Mode 3 trace: a stored PANGOLIN shows Pangolin and stores TENCENT, and the next
            // call, seeing TENCENT, shows Tencent and stores PANGOLIN, so successive calls
            // alternate; any stored value other than PANGOLIN takes the Tencent branch.
            if(Tool.getShareValue("Info")==Constants.PANGOLIN){
                Tool.setShareValue("Info",Constants.TENCENT);
                showPangolinInfoFlow(mBottomRoot,mActivity,width,height);
            }else {
                Tool.setShareValue("Info",Constants.PANGOLIN);
                showTencentInfoFlow(mBottomRoot,mActivity);
            }

        }

        if(Constants.AD_SHOW_TYPE == 4){
            // Mode 4 alternates like mode 3 in the opposite phase: a stored PANGOLIN shows Tencent
            // and stores TENCENT, any other value shows Pangolin and stores PANGOLIN.
            if(Tool.getShareValue("Info")==Constants.PANGOLIN){
                Tool.setShareValue("Info",Constants.TENCENT);
                showTencentInfoFlow(mBottomRoot,mActivity);
            }else {
                Tool.setShareValue("Info",Constants.PANGOLIN);
                showPangolinInfoFlow(mBottomRoot,mActivity,width,height);
            }
        }

    }


    /**
     * 加载多条信息流广告，并分别放入对应的布局中
     */
    public void showPangolinInfoFlowLeft(int adCounts,List<View> viewList,Activity activity,int width,int height){
        // Integer sizes are used here, and the image height is width / 1.52 truncated, so width
        // 300 gives height 197.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(adCounts)
                //模板广告实际宽高按照返回的广告数据宽高进行展现
                .setExpressViewAcceptedSize(width,height)
                .setImageAcceptedSize(width, (int) (width / 1.52))
                .build();
        // The result is asynchronous; nothing is cleared or hidden in viewList until a full batch
        // arrives.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG,"onError ： code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The ads are used only if exactly adCounts come back; a shorter batch is destroyed
                // unused. viewList must hold at least adCounts entries, and each entry must be a
                // FrameLayout.
                if(ads!=null&&ads.size()!=0&&ads.size()==adCounts){
                    //保存广告集合，销毁时统一释放；上一次的集合先释放
                    if (mTTNativeExpressAds != null) {
                        // The earlier batch is destroyed only once a full replacement batch has
                        // arrived.
                        for (int i = 0; i < mTTNativeExpressAds.size(); i++) {
                            mTTNativeExpressAds.get(i).destroy();
                        }
                    }
                    mTTNativeExpressAds = new ArrayList<>();
                    for (int i = 0;i<adCounts;i++){
                        TTNativeExpressAd ad = ads.get(i);
                        // Ads and containers are paired by position, so ad i renders into viewList
                        // entry i.
                        FrameLayout frameLayout = (FrameLayout)viewList.get(i);
                        // The listener is bound before render, so an immediate render success
                        // still places the view in its container.
                        bindAdListener(ad,frameLayout,activity);
                        ad.render();//开始渲染广告
                        mTTNativeExpressAds.add(ad);
                    }
                }else if(ads!=null){
                    for (int i = 0; i < ads.size(); i++) {
                        ads.get(i).destroy();
                    }
                }
            }

        });
    }

}
