/*
 * Lists app entries in a RecyclerView, with ad rows mixed in among the app rows. getItemViewType
 * classifies each entry by the length of its package name, and onCreateViewHolder inflates item_ad
 * or item_soft to match. onBindViewHolder either passes the ad container to loadInformationFlowAd
 * or copies icon, version, name and size from the AppInfo. A tap on an app row sends only its
 * position to the listener given to setListener.
 */
package com.Garnonex.xd.qlj.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationLeftFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.entity.AppInfo;
import com.Garnonex.xd.qlj.util.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SoftManageAdapter extends RecyclerView.Adapter {

    public final static int ad = 0;
    public final static int normal = 1;

    /**
     * The constructor stores the caller's list reference as is, so every count and bind reads the
     * caller's current contents.
     */
    private List<AppInfo> appInfoList;
    private final PackageManager mPackageManager;
    private final LayoutInflater inflater;
    private final Context ctx;
    /**
     * Null until setListener is called; taps do nothing while it is null.
     */
    private OnClickListener listener;

    public SoftManageAdapter(Context ctx, List<AppInfo> appInfoList) {
        this.ctx = ctx;
        this.appInfoList = appInfoList;
        mPackageManager = this.ctx.getPackageManager();
        inflater = LayoutInflater.from(this.ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the two codes from getItemViewType come in here; any other type falls through to
        // null.
        if (viewType == ad) {
            return new AdHolder(inflater.inflate(R.layout.item_ad, parent, false));
        }else if (viewType == normal) {
            return new Holder(inflater.inflate(R.layout.item_soft, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == ad) {
            loadInformationFlowAd(((AdHolder) holder).mLayout);
        }

        if (getItemViewType(position) == normal) {

            Holder normalholder = (Holder) holder;

            AppInfo appInfo = appInfoList.get(position);

            // All four views are filled from the entry. The size comes from getAppSize through
            // Tool.getFormatSize rather than from a file on disk, and the holder's checkbox is not
            // touched.
            if (appInfo != null) {
                // 图标
                normalholder.mIvIcon.setImageDrawable(appInfo.getIcon());
                // 版本号
                normalholder.mTvVersion.setText(appInfo.getVersion());
                // 程序名
                normalholder.mTvName.setText(appInfo.getName());
                // APP大小
                normalholder.mTvSize.setText(Tool.getFormatSize(appInfo.getAppSize()));
            }

            // The position is captured at bind time, and the listener receives that value.
            normalholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Package names shorter than 3 characters mark ad placeholders: "ab" gives ad, and "a.b"
        // gives normal. The name must be non-null, since length() is called on it.
        String packageName = appInfoList.get(position).getPackagename();

        // This is logged on every call, and onBindViewHolder makes two calls per row.
        Log.e("debug", "packageName = "+packageName);

        if (packageName.length() < 3) {
            return ad;
        }else {
            return normal;
        }
    }

    /**
     * 取得檔案修改日期
     * */
    private String getFileTime(File f) {
        // Returns the file's modification date as yyyy-MM-dd, or null if opening the file throws.
        // The stream is never read and is closed in the finally block.
        String time=null;
        FileInputStream mFileInputStream = null;
        try {
            mFileInputStream = new FileInputStream(f);
            time=new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.lastModified()));
            System.out.println("文件文件创建时间"+time);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(mFileInputStream!=null){
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the tapped row's position; this callback carries no check state.
     */
    public interface OnClickListener{
        void onClick(int position);
    }

    /**
     * Finds the item_soft views once. The container is looked up by the item_package_layout id, so
     * item_soft must define that id for mLayout to be non-null.
     */
    class Holder extends RecyclerView.ViewHolder{

        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvVersion;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public Holder(@NonNull View itemView) {
            super(itemView);

            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvVersion = itemView.findViewById(R.id.tv_version);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_package_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);

        }
    }

    class AdHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLayout;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }


    /**
     * 信息流广告
     */
    private void loadInformationFlowAd(LinearLayout layout) {

        // AD_SHOW_TYPE 1 and 2 fix the network, while 3 and 4 alternate through the "InfoLeft"
        // value, which this method rewrites on each ad bind. PackageManageAdapter uses the same
        // key. ctx must be an Activity for the casts.
        if (Constants.AD_SHOW_TYPE == 1) {
            float width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, width,  120);
        }

        if (Constants.AD_SHOW_TYPE == 2) {
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout, (Activity) ctx);
        }

        if (Constants.AD_SHOW_TYPE == 3) {
            // Type 3 shows the network that was stored and stores the other: stored PANGOLIN shows
            // Pangolin and leaves TENCENT behind.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                float width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, width,  120);
            }else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout, (Activity) ctx);
            }
        }

        if (Constants.AD_SHOW_TYPE == 4) {
            // Type 4 shows the network that was not stored: stored PANGOLIN shows Tencent and then
            // stores TENCENT, so the next ad row shows Pangolin.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout, (Activity) ctx);
            }else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                float width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, width,  120);
            }
        }
    }


}
