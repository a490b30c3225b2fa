/*
 * Shows package files in a RecyclerView, with ad rows mixed in among the package rows.
 * getItemViewType picks each row's kind from the length of its file's absolute path, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either hands the ad
 * container to loadInformationFlowAd or fills icon, label, version and size from the parsed
 * archive. Each entry's check state is read on bind, and taps report the position and the flipped
 * state to the listener given to setListener.
 */
package com.Garnonex.xd.qlj.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import com.Garnonex.xd.qlj.util.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageManageAdapter extends RecyclerView.Adapter {

    /**
     * View type codes: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * match on them.
     */
    public final static int ad = 0;
    public final static int normal = 1;

    /**
     * The constructor stores the caller's list reference as is, so getItemCount and every bind
     * read whatever the caller's list holds at that moment.
     */
    private List<com.Garnonex.xd.qlj.entity.Package> packageList;
    private final PackageManager mPackageManager;
    private final LayoutInflater inflater;
    private final Context ctx;
    /**
     * Null until setListener is called; while it is null, taps neither report anything nor toggle
     * the checkbox.
     */
    private OnClickListener listener;

    public PackageManageAdapter(Context ctx, List<com.Garnonex.xd.qlj.entity.Package> packageList) {
        this.ctx = ctx;
        this.packageList = packageList;
        mPackageManager = this.ctx.getPackageManager();
        inflater = LayoutInflater.from(this.ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only produces these two codes; any other value falls through to null.
        if (viewType == ad) {
            return new AdHolder(inflater.inflate(R.layout.item_ad, parent, false));
        }else if (viewType == normal) {
            return new Holder(inflater.inflate(R.layout.item_package, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed here from the entry, so it matches the holder that
        // onCreateViewHolder made for the same position.
        if (getItemViewType(position) == ad) {
            loadInformationFlowAd(((AdHolder) holder).mLayout);
        }

        if (getItemViewType(position) == normal) {
            Holder normalholder = (Holder) holder;

            com.Garnonex.xd.qlj.entity.Package aPackage = packageList.get(position);

            // Parses the package file directly. It returns null for a file that cannot be parsed,
            // and then the icon, name and version views are cleared, so a recycled holder does not
            // keep what it last showed.
            PackageInfo packageArchiveInfo = mPackageManager.getPackageArchiveInfo(aPackage.getFile().getAbsolutePath(), PackageManager.GET_ACTIVITIES);

            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                // The archive is not installed, so both source paths are pointed at the file
                // itself for the icon and label lookups that follow to read its resources.
                applicationInfo.sourceDir = aPackage.getFile().getAbsolutePath();
                applicationInfo.publicSourceDir = aPackage.getFile().getAbsolutePath();
                // 图标
                Drawable icon = mPackageManager.getApplicationIcon(applicationInfo);
                normalholder.mIvIcon.setImageDrawable(icon);
                // 版本号
                String versionName = packageArchiveInfo.versionName;
                // A package without a version name shows an empty version.
                normalholder.mTvVersion.setText(versionName == null ? "" : versionName);
                // 程序名
                CharSequence label = mPackageManager.getApplicationLabel(applicationInfo);
                normalholder.mTvName.setText(label);
            } else {
                normalholder.mIvIcon.setImageDrawable(null);
                normalholder.mTvVersion.setText("");
                normalholder.mTvName.setText("");
            }

            // APP大小
            File file = aPackage.getFile();
            // The size is the file's length on disk, formatted by Tool.getFormatSize. It is set
            // whether or not parsing succeeded.
            normalholder.mTvSize.setText(Tool.getFormatSize(file.length()));

            // The checked state is set on every bind, so a recycled holder shows this entry's
            // state rather than the last one's.
            normalholder.mCheckBox.setChecked(aPackage.isCheck());

            // Row taps and checkbox taps behave the same. The new state is the opposite of
            // aPackage.isCheck() read at tap time, and the adapter never writes it back to the
            // entry. The position passed to the listener is the one captured at bind time.
            normalholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = aPackage.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        normalholder.mCheckBox.setChecked(!check);
                    }
                }
            });
            normalholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = aPackage.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        normalholder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Entries whose absolute path is shorter than 3 characters are ad placeholders: "/a"
        // (length 2) gives ad, and "/ab" (length 3) gives normal.
        String absolutePath = packageList.get(position).getFile().getAbsolutePath();

        // This runs on every call, including the two calls made from each onBindViewHolder.
        Log.e("debug", "absolutePath = "+absolutePath);

        if (absolutePath.length() < 3) {
            return ad;
        }else {
            return normal;
        }
    }

    /**
     * 取得檔案修改日期
     * */
    private String getFileTime(File f) {
        // Returns the modification date as yyyy-MM-dd, or null if opening the file throws. The
        // stream is never read and is closed in the finally block.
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
        return packageList.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row position and the state the checkbox is switching to.
     */
    public interface OnClickListener{
        void onClick(int position, boolean isCheck);
    }

    /**
     * Looks up the item_package views once, so each bind only sets values on them.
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

    /**
     * Wraps item_ad; mLayout is the container that the ad helper fills.
     */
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

        // AD_SHOW_TYPE picks the ad network: 1 is always Pangolin, 2 is always Tencent, and 3 and
        // 4 alternate on each ad bind using the stored "InfoLeft" value. ctx must be an Activity,
        // because every branch casts it. The Pangolin call gets px2dip applied to the screen
        // width, plus a fixed 120.
        if (Constants.AD_SHOW_TYPE == 1) {
            float width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, width,  120);
        }

        if (Constants.AD_SHOW_TYPE == 2) {
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout, (Activity) ctx);
        }

        if (Constants.AD_SHOW_TYPE == 3) {
            // Type 3 shows the stored network and stores the other one. A stored sequence of
            // PANGOLIN, TENCENT, PANGOLIN therefore shows Pangolin, Tencent, Pangolin across
            // successive ad rows.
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
            // Type 4 shows the network that was not stored and then stores the one just shown.
            // Stored PANGOLIN gives Tencent now and stores TENCENT, so the next ad row gets
            // Pangolin.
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
