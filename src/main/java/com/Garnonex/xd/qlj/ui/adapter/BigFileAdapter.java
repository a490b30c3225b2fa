/*
 * Shows files in a RecyclerView, each row either an ad slot or a package-archive row with icon,
 * app label, version, size and a check box. getItemViewType picks the row kind from the length of
 * the entry's absolute path. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it: ad rows go through loadInformationFlowAd, and archive rows are parsed with
 * PackageManager. Check state is not stored here. Clicks pass the position and the wanted new
 * state to the listener given to setListener, which must update the entry so that the next click
 * reads the new flag.
 */
package com.Garnonex.xd.qlj.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import com.Garnonex.xd.qlj.entity.BigFile;
import com.Garnonex.xd.qlj.util.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BigFileAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder: ad is 0 and normal is 1.
     */
    public static final int ad = 0;
    public static final int normal = 1;

    /**
     * Used for inflating, for the package manager and for the ad calls. loadInformationFlowAd
     * casts it to Activity, so a non-Activity context throws ClassCastException on the first ad
     * row.
     */
    private final Context ctx;
    private final LayoutInflater inflater;
    private final PackageManager mPackageManager;
    /**
     * Held by reference, not copied, so entries the caller adds or removes are seen by
     * getItemCount and the binders once the RecyclerView is notified.
     */
    private List<BigFile> bigFileList;
    /**
     * Null until setListener is called; while it is null, clicks leave both the entry and the
     * check box as they are.
     */
    private OnClickListener listener;


    public BigFileAdapter(Context ctx, List<BigFile> list) {
        this.ctx = ctx;
        this.bigFileList = list;
        mPackageManager = ctx.getPackageManager();
        inflater = LayoutInflater.from(this.ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == ad) {
            return new AdHolder(inflater.inflate(R.layout.item_ad, viewGroup, false));
        }
        if (viewType == normal) {
            return new Holder(inflater.inflate(R.layout.item_package, viewGroup, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The row type is recomputed from the entry rather than read from the holder, so the entry
        // at position must not change between creating and binding the row.
        if (getItemViewType(position) == ad) {
            AdHolder adHolder = (AdHolder) viewHolder;
            loadInformationFlowAd(adHolder.mLayout);
        }

        if (getItemViewType(position) == normal) {
            final Holder holder = (Holder) viewHolder;
            final BigFile bigFile = bigFileList.get(position);
            // Reads the file as a package archive. The result is null when the file cannot be
            // parsed as one, and then icon, name and version are cleared, as a recycled row may
            // still show another file's.
            PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(bigFile.getFile().getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo application = packageInfo.applicationInfo;
                // Package info read from an archive file has no source path set, so both paths are
                // pointed at the file; without them the package manager cannot load the icon and
                // label from it.
                application.sourceDir = bigFile.getFile().getAbsolutePath();
                application.publicSourceDir = bigFile.getFile().getAbsolutePath();
                holder.mIvIcon.setImageDrawable(mPackageManager.getApplicationIcon(application));
                // An archive may declare no version name, so null is shown as empty text.
                holder.mTvVersion.setText(packageInfo.versionName == null ? "" : packageInfo.versionName);
                holder.mTvName.setText(mPackageManager.getApplicationLabel(application));
            } else {
                holder.mIvIcon.setImageDrawable(null);
                holder.mTvVersion.setText("");
                holder.mTvName.setText("");
            }
            File file = bigFile.getFile();
            // Size text is built from the length in bytes; File.length gives 0 for a file that no
            // longer exists.
            holder.mTvSize.setText(Tool.getFormatSize(file.length()));
            // Set from the entry on every bind, because a recycled holder would otherwise keep the
            // previous row's check state.
            holder.mCheckBox.setChecked(bigFile.isCheck());

            // Listeners are replaced on each bind and capture this bind's position and entry, so a
            // list change without a rebind makes a click report the old position.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read at click time, not at bind time. The adapter never writes
                    // it, so repeated clicks alternate only if the listener stores the new state
                    // in the entry.
                    boolean check = bigFile.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        holder.mCheckBox.setChecked(!check);
                    }
                }
            });

            // A CheckBox toggles itself before its click listener runs; setChecked(!check) then
            // aligns the box with the inverse of the entry's flag rather than with its own toggled
            // state.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = bigFile.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        holder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }

    }

    private String getFileTime(File file) {
        FileInputStream fis = null;
        String createtime = null;
        try {
            fis = new FileInputStream(file);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            createtime = sdf.format(new Date(file.lastModified()));

            System.out.println("文件文件创建时间" + createtime);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return createtime;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this for each position, and onBindViewHolder calls it twice more per
        // bind, so the log line appears several times per row.
        String absolutePath = bigFileList.get(position).getFile().getAbsolutePath();
        Log.e("debug", "absolutePath = " + absolutePath);
        // Entries with a very short path are placeholders for ad slots
        if (absolutePath.length() < 3) {
            return ad;
        } else {
            return normal;
        }
    }

    @Override
    public int getItemCount() {
        return bigFileList.size();
    }

    /**
     * Caches the views of an archive row so that binding does not call findViewById again.
     */
    class Holder extends RecyclerView.ViewHolder {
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
     * Receives row and check box clicks: position is the adapter position captured at bind time,
     * and check is the state asked for, the inverse of the entry's current flag.
     */
    public interface OnClickListener {
        void onClick(int position, boolean check);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
    /**
     * Holds only the container the ad is loaded into.
     */
    class AdHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        public AdHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }
    /**
     * Chooses the ad network by Constants.AD_SHOW_TYPE: 1 is always Pangolin, 2 is always Tencent,
     * and 3 and 4 alternate through the stored "InfoLeft" value. Any other value shows nothing. It
     * runs on every bind of an ad row, so scrolling an ad back into view loads it again and
     * advances the alternation.
     */
    private void loadInformationFlowAd(LinearLayout adContainerView) {
        if (Constants.AD_SHOW_TYPE == 1) {
            // Screen width is converted from pixels to dp and passed with 120 to the Pangolin
            // call.
            float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(adContainerView, (Activity) ctx, adWidth, 120);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(adContainerView, (Activity) ctx);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // For type 3 the stored value names the network to show now, and is then flipped:
            // stored PANGOLIN shows Pangolin and stores TENCENT, so the next ad row shows Tencent
            // and stores PANGOLIN.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(adContainerView, (Activity) ctx, adWidth, 120);
            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(adContainerView, (Activity) ctx);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // For type 4 the mapping is reversed: stored PANGOLIN shows Tencent and stores
            // TENCENT, so the next call shows Pangolin. Here the stored value names the network
            // shown last.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(adContainerView, (Activity) ctx);

            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(adContainerView, (Activity) ctx, adWidth, 120);
            }
        }
    }
}
