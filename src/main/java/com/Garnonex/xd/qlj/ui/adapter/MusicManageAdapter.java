/*
 * Lists audio files in a RecyclerView as rows with name, last-modified date, size and a check box,
 * with ad rows mixed in. getItemViewType treats entries whose absolute path is shorter than three
 * characters as ad slots, and onCreateViewHolder and onBindViewHolder build and fill the matching
 * row. Ad rows are filled by loadInformationFlowAd, which alternates networks through a stored
 * "InfoLeft" value. Check state is kept in each Music entry, and the adapter only reports clicks
 * to the listener given to setListener, which must update that entry.
 */
package com.Garnonex.xd.qlj.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationLeftFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.entity.Music;
import com.Garnonex.xd.qlj.util.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MusicManageAdapter extends RecyclerView.Adapter {

    public static final int ad = 0;
    public static final int normal = 1;

    /**
     * loadInformationFlowAd casts this to Activity, so the adapter must be built with an Activity
     * for ad rows to load.
     */
    private final Context ctx;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied; the caller's changes to the list show once the RecyclerView
     * is notified.
     */
    private List<Music> musicList;
    /**
     * Null until setListener is called; while it is null, row clicks do not touch the entry.
     */
    private OnClickListener listener;


    public MusicManageAdapter(Context ctx, List<Music> list) {
        this.ctx = ctx;
        this.musicList = list;
        inflater = LayoutInflater.from(this.ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ad) {
            return new AdHolder(inflater.inflate(R.layout.item_ad, viewGroup, false));
        }
        if (viewType == normal) {
            return new Holder(inflater.inflate(R.layout.item_musics, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        // The type is recomputed from the list entry, so the entry at position must not change
        // between creating and binding the row.
        if (getItemViewType(position) == ad) {
            AdHolder adHolder = (AdHolder) viewHolder;
            loadInformationFlowAd(adHolder.mLayout);
        }

        if (getItemViewType(position) == normal) {
            final Holder holder = (Holder) viewHolder;
            final Music music = musicList.get(position);
            File file = music.getFile();
            // Shows only the last path segment, the file name with its extension.
            holder.mTvName.setText(file.getName());
            // getFileTime returns null when the file cannot be opened, and TextView shows null as
            // empty text.
            holder.mTvDate.setText(getFileTime(file));
            holder.mTvSize.setText(Tool.getFormatSize(file.length()));
            // Set from the entry on every bind, so a recycled holder does not keep another row's
            // check state.
            holder.mCheckBox.setChecked(music.isCheck());
            // Listeners are replaced on each bind and capture this bind's position and entry, so
            // they report the old position if the list changes without a rebind.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read when clicked and never written here, so clicks alternate
                    // only when the listener stores the new state in the entry.
                    boolean check = music.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);
                        holder.mCheckBox.setChecked(!check);
                    }
                }
            });

            // The CheckBox has already toggled itself when this runs; setChecked(!check) makes it
            // match the inverse of the entry's flag.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = music.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);
                        holder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Called by RecyclerView per position and twice more in each onBindViewHolder.
        String absolutePath = musicList.get(position).getFile().getAbsolutePath();
        Log.e("debug", "absolutePath = " + absolutePath);
        // Entries with a very short path are placeholders for ad slots
        if (absolutePath.length() < 3) {
            return ad;
        } else {
            return normal;
        }
    }
    /**
     * Formats the file's last-modified time as yyyy-MM-dd in the default time zone. A stream is
     * opened first, so a missing or unreadable file throws before formatting and the method
     * returns null. The stream is closed in finally whether or not formatting ran.
     */
    private String getFileTime(File file){
        FileInputStream fis = null;
        String createtime = null;
        try
        {
            fis = new FileInputStream(file);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            createtime = sdf.format(new Date(file.lastModified()));

            System.out.println("文件文件创建时间" + createtime);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis!=null){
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
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Caches the views of a music row so that binding does not call findViewById again.
     */
    class Holder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_music_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Receives row and check box clicks with the position captured at bind time and the requested
     * state, the inverse of the entry's flag.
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
     * Picks the ad network by Constants.AD_SHOW_TYPE: 1 is always Pangolin, 2 is always Tencent, 3
     * and 4 alternate. It uses the same "InfoLeft" key as BigFileAdapter and runs on every ad-row
     * bind, so each bind advances the alternation.
     */
    private void loadInformationFlowAd(LinearLayout adContainerView) {
        if (Constants.AD_SHOW_TYPE == 1) {
            // Screen width in pixels is converted to dp and passed with 120 to the Pangolin call.
            float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(adContainerView, (Activity) ctx, adWidth, 120);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(adContainerView, (Activity) ctx);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // For type 3, stored PANGOLIN shows Pangolin and stores TENCENT, so the next ad row
            // shows Tencent and stores PANGOLIN back.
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
            // For type 4 the pairing is reversed: stored PANGOLIN shows Tencent and stores
            // TENCENT, so the stored value names the network shown last.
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
