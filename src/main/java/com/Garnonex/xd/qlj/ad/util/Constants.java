/*
 * Holds app-wide constants: ad placement keys, the two ad network codes, app and slot IDs for each
 * network, agreement page addresses, storage paths and drawing category codes. Fields without
 * final, such as the Pangolin slot IDs, IS_FIRST_START and AD_SHOW_TYPE, can be reassigned at run
 * time.
 */
package com.Garnonex.xd.qlj.ad.util;

import android.os.Environment;

public class Constants {
    //广告位
    public static final String VIDEO = "Video";

    /**
     * The key string for Screen is "ScreenHelper", not "Screen", so compare against the constant
     * rather than its name.
     */
    public static final String Screen = "ScreenHelper";
    public static final String Coopen = "Coopen";
    public static final String Banner = "Banner";
    public static final String Info = "Info";
    public static final String InfoLeft = "InfoLeft";

    public static final int ChannelId = 9;

    public static String IS_FIRST_START = "IS_FIRST_START";

    public static int PANGOLIN = 1;//穿山甲
    public static int TENCENT = 2;//腾讯广告联盟

    /**
     * Holds 2, equal to TENCENT; it is not final, so other code can change it at run time.
     */
    public static int AD_SHOW_TYPE = 2;//展示顺序

    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";

    //穿山甲广告位ID  ===============================start
    public static String PANGOLIN_VIDEO_ID = "945050049";//激励视频广告位ID
    public static String PANGOLIN_COOPEN_ID = "887306452";//开屏广告位ID
    public static String PANGOLIN_SCREEN_ID = "";//插屏广告位ID
    public static String PANGOLIN_BANNER_ID = "945041519";//banner广告位ID
    public static String PANGOLIN_INFO_FLOW_ID = "945086321";//信息流广告位ID
    /**
     * Slot ID that InformationLeftFlowHelper reads for the Pangolin left feed ad.
     */
    public static String PANGOLIN_INFO_FLOW_LEFT_ID = "945086322";//信息流广告位(左)ID
    //穿山甲广告位ID  ===============================end


    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";

    //腾讯广告联盟广告位ID ==========================================start
    public static final String Tencent_COOPEN_ID = "2091706553773277";//开屏广告
    public static final String Tencent_Banner_ID = "9000094976190874";//展示广告
    public static final String Tencent_INFO_FLOW_ID = "2041402543274476";//信息流广告
    public static final String Tencent_SCREEN_ID = "";//插屏广告
    //腾讯广告联盟广告位ID ==========================================end


    public static final String Tencent_INFO_FLOW_LEFT_ID = "8071102523571430";//信息流广告（左）
    public static final String Tencent_REWARD_VIDEO_ID = "2081706085016326";// 激励视频广告位

    public static final String Url_YinSi = "http://docs.example/resourcelabel/word/privacy.html";//隐私协议

    public static final String Url_User_XieYi = "http://docs.example/resourcelabel/word/agreement.html";//用户协议


    public static final String ROOTPATH = "sketch";
    /**
     * Evaluated once when the class loads, as the external storage directory plus a trailing
     * slash, so it won't follow any later change of that directory.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";

    // 动物
    public static final int TYPE_DONGWU = 0;
    // 卡通
    public static final int TYPE_KATONG = 1;
    // 水果
    public static final int TYPE_SHUIGUO = 2;
    // 蔬菜
    public static final int TYPE_SHUCAI = 3;
    // 生肖
    public static final int TYPE_SHENGXIAO = 4;
    // 挑战
    public static final int TYPE_TIAOZHAN = 5;


}
