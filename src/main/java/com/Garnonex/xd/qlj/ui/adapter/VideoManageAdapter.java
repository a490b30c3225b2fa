/*
 * Shows a list of Video entries in a RecyclerView, where each row is either an ad row or a file
 * row with a thumbnail, name, modified date, size and checkbox. getItemViewType picks the row kind
 * from the length of each entry's absolute path, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. Clicks on a file row or its checkbox go to the single
 * OnClickListener registered through setListener, along with the position and the negated check
 * state. The constructor's Context is used for inflating layouts, loading images and showing ads,
 * and the ad code casts it to Activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationLeftFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.entity.Video;
import com.Garnonex.xd.qlj.util.Tool;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoManageAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ad=0;
    public static final int normal=1;
    private final Context ctx;
    private List<Video> videoList;
    private final LayoutInflater inflater;
    private OnClickListener listener;
    /**
     * ctx must be an Activity whenever the list can yield ad rows, because loadInformationFlowAd
     * casts it to Activity.
     */
    public VideoManageAdapter(Context ctx, List<Video> videoList){
        this.ctx = ctx;
        this.videoList = videoList;
        inflater = LayoutInflater.from(this.ctx);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==ad)
        {
            return new AdHolder(inflater.inflate(R.layout.item_ad,parent,false));
        }
        else if (viewType==normal)
        {
            return new Holder(inflater.inflate(R.layout.item_album,parent,false));

        }
        // This returns null for any view type other than ad or normal, but getItemViewType only
        // ever returns those two.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)==ad){
            AdHolder h = (AdHolder) holder;
            // An ad row gets no Video data; the ad helper fills its whole container.
            loadInformationFlowAd(h.mLayout);

        }
        if (getItemViewType(position)==normal) {
            Holder h = (Holder) holder;
            final Video video = videoList.get(position);
            File file = video.getFile();

            // Glide loads the thumbnail directly from the File, and the name, date and size below
            // are also read from that same File.
            Glide.with(ctx).load(file).into(h.mIvIcon);
            h.mTvName.setText(file.getName());
            h.mTvDate.setText(getFileTime(file));
            h.mTvSize.setText(Tool.getFormatSize(file.length()));
            h.mCheckBox.setChecked(video.isCheck());
            // The row and the checkbox handle clicks the same way: read video.isCheck(), then pass
            // its negation and the bound position to the listener. The checkbox is set to the
            // negation only when a listener is registered. This class never writes the Video's
            // flag.
            h.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean check = video.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);
                        h.mCheckBox.setChecked(!check);
                    }
                }
            });
            h.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean check = video.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);

                        h.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A path shorter than 3 characters marks an ad entry: "/a" (length 2) gives ad, "/x.mp4"
        // (length 6) gives normal. The method runs for every position it is asked about and logs
        // each path.
        String absolutePath = videoList.get(position).getFile().getAbsolutePath();
        Log.e("debug","absolutePath = "+absolutePath);
        if (absolutePath.length()<3)
            return ad;
        else
            return normal;
    }

    /**
     * Formats the file's last-modified time as yyyy-MM-dd, or returns null if any step throws.
     */
    private String getFileTime(File file)
    {
        FileInputStream fis = null;
        Date date = null;
        SimpleDateFormat sdf = null;
        try
        {

            // Opening the stream makes a missing or unreadable file throw here, so the catch runs
            // and the method ends by returning null.
            fis = new FileInputStream(file);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = new Date(file.lastModified());
            System.out.println("文件文件创建时间" + sdf.format(date));
            return sdf.format(date);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // The stream is closed in finally, whether or not formatting succeeded.
            if (fis != null)
            {
                try
                {
                    fis.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for ad rows; it holds only the container that the ad helper draws into.
     */
    class AdHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLayout;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }
    /**
     * Holder for file rows, with its views looked up in the item_album layout.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_data);
            mTvName = itemView.findViewById(R.id.tv_artist);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_album_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Receives the adapter position and the requested new state, which is the current Video flag
     * negated.
     */
    public interface OnClickListener{
        void onClick(int position, boolean check);
    }
    /**
     *  显示信息流广告，分类型展示
     */
    private void loadInformationFlowAd(LinearLayout mLayout) {
        // Type 1 always shows the Pangolin flow, using the screen width converted from pixels to
        // dp, with 120 as the last argument. Type 2 always shows the Tencent flow. Any other value
        // shows nothing.
        if (Constants.AD_SHOW_TYPE == 1) {
            final float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(mLayout, (Activity) ctx, adWidth, 120);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(mLayout, (Activity) ctx);
        }
        // Type 3 alternates between networks using the stored "InfoLeft" value. If it is PANGOLIN,
        // it is set to TENCENT and Pangolin is shown; otherwise it is set to PANGOLIN and Tencent
        // is shown. So each call shows the network that was stored before the flip.
        if (Constants.AD_SHOW_TYPE == 3) {
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                final float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(mLayout, (Activity) ctx, adWidth, 120);
            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(mLayout, (Activity) ctx);
            }
        }
        // Type 4 flips the stored value in the same way but shows the other network: a stored
        // PANGOLIN shows Tencent, and anything else shows Pangolin.
        if (Constants.AD_SHOW_TYPE == 4) {
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(mLayout, (Activity) ctx);
            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                final float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(mLayout, (Activity) ctx, adWidth, 120);
            }
        }
    }
}
