/*
 * Feeds a RecyclerView from a list of Album entries, rendering each as either an ad row or a file
 * row. getItemViewType decides by the length of the entry's absolute file path, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder either fills a file row (thumbnail through
 * Glide, name, last-modified date, formatted size, check box) or asks loadInformationFlowAd to
 * place an ad in the row's layout. Taps on a file row or its check box report the position and the
 * toggled state to the registered listener; the adapter itself never writes the Album's check
 * state.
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
import com.Garnonex.xd.qlj.entity.Album;
import com.Garnonex.xd.qlj.util.Tool;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumManageAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied; changes to the list show up only after the adapter is
     * notified.
     */
    private List<Album> albumList;

    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ad = 0;
    public static final int normal = 1;

    public AlbumManageAdapter(Context ctx, List<Album> albumList) {
        this.ctx = ctx;
        this.albumList = albumList;
        inflater = LayoutInflater.from(this.ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //analysis the type of data
        if (viewType == ad){
            return new AdHolder(inflater.inflate(R.layout.item_ad, parent, false));
        }else if(viewType == normal){
            return new Holder(inflater.inflate(R.layout.item_album, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        //set ad's data
        if (getItemViewType(position) == ad){
            loadInformationFlowAd(((AdHolder) holder).mLayout);
        }

        //set album manager's data
        if (getItemViewType(position) == normal){
            Holder normalholder = (Holder) holder;
            final Album album = albumList.get(position);
            final File file = album.getFile();
            Glide.with(ctx).load(file).into(normalholder.mIvIcon);
            normalholder.mTvName.setText(file.getName());
            // getFileTime returns null when the file cannot be opened, which leaves the date text
            // empty.
            normalholder.mTvDate.setText(getFileTime(file));
            normalholder.mTvSize.setText(Tool.getFormatSize(file.length()));
            normalholder.mCheckBox.setChecked(album.isCheck());

            //set click layout listener
            normalholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the negation of the model's flag, not of the check box:
                    // with check false, the listener gets (position, true) and the box is set
                    // checked.
                    final boolean check = album.isCheck();
                    Log.e("debug","check = "+check);
                    // Without a listener a row tap changes nothing; position is the index this row
                    // had when it was bound.
                    if (listener!= null){
                        // Unless the listener writes the new value back to the Album, isCheck
                        // stays the same and the next tap sends the same value again.
                        listener.onClick(position,!check);
                        normalholder.mCheckBox.setChecked(!check);
                    }
                }
            });

            normalholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final boolean check = album.isCheck();
                    Log.e("debug","check = "+check);
                    // A tap on the box already flips it, so setChecked afterwards forces it to the
                    // value derived from the model; without a listener the box keeps its own
                    // toggle while the Album flag stays unchanged.
                    if (listener!= null){
                        listener.onClick(position,!check);
                        normalholder.mCheckBox.setChecked(!check);
                    }

                }
            });

        }

    }



    @Override
    public int getItemViewType(int position) {

        // An absolute path shorter than three characters marks an ad row: "/a" (length 2) gives
        // ad, "/sdcard/a.jpg" gives normal. The entry's File must not be null.
        String fileName = albumList.get(position).getFile().getAbsolutePath();
        Log.e("debug","absolutePath = "+fileName);
        if (fileName.length()<3){
            return ad;
        }else{
            return normal;
        }
    }

    /**
     * Ad rows expose only the container that the ad helper fills.
     */
    class AdHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLayout;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);


        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private CheckBox mCheckBox;
        private LinearLayout mLayout;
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
     * Formats the file's last-modified time as yyyy-MM-dd in the default time zone; opening the
     * stream comes before formatting, so a file that cannot be opened for reading yields null, and
     * the stream is closed in finally.
     */
    private String getFileTime(File f) {
        FileInputStream fis = null;
        String strTime = null;
        try {
            fis = new FileInputStream(f);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            strTime = sdf.format(new Date(f.lastModified()));
            System.out.println("文件文件创建时间" + strTime);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return strTime;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * One listener serves both tap targets; replacing it also affects rows bound earlier, since
     * the click handlers read this field at click time.
     */
    private OnClickListener listener;
    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener{
        /**
         * Receives the adapter position and the requested new check state.
         */
        void onClick(int position,boolean b);
    }

    /**
     * load information flow advert
     * @param layout which you want to show advert's layout
     */
    private void loadInformationFlowAd(LinearLayout layout) {


        // Constants.AD_SHOW_TYPE picks the source: 1 and 2 each use one fixed helper call, while 3
        // and 4 alternate between the two calls through the stored "InfoLeft" value. ctx must be
        // an Activity for the casts below.
        if (Constants.AD_SHOW_TYPE == 1) {
            // The screen width in pixels goes through px2dip to give the width passed along with
            // the fixed 120 dp height.
            float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
            float adHeight = 120;//设置高度，单位dp
             InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, adWidth, adHeight);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
             InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout,(Activity)ctx);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // In mode 3 the stored value names the call made this time and is then flipped:
            // PANGOLIN leads to the sized call and stores TENCENT, and any other value leads to
            // the other call and stores PANGOLIN.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                float adHeight = 120;//设置高度，单位dp
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, adWidth, adHeight);
            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout,(Activity)ctx);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // Mode 4 flips the same stored value but maps it the other way, so a stored PANGOLIN
            // leads to the call without a size; every bind of an ad row, including rebinding while
            // scrolling, advances the alternation.
            if (com.Garnonex.xd.qlj.ad.util.Tool.getShareValue("InfoLeft") == Constants.PANGOLIN) {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.TENCENT);
                InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(layout,(Activity)ctx);
            } else {
                com.Garnonex.xd.qlj.ad.util.Tool.setShareValue("InfoLeft", Constants.PANGOLIN);
                float adWidth = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(ctx, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(ctx));
                float adHeight = 120;//设置高度，单位dp
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(layout, (Activity) ctx, adWidth, adHeight);
            }
        }
    }
}
