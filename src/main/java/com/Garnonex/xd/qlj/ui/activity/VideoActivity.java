/*
 * Lists every video file under external storage for selective deletion. A worker thread walks the
 * tree into videoList and totalSize, then message 1 on mHandler builds the list on the main
 * thread. Ad placeholders are spliced into that same list, so the adapter and the selection code
 * index one shared list. Selection taps keep chooseSize equal to the checked files' bytes, the
 * clean row confirms and deletes on another worker thread, and message 2 later settles the totals.
 * A cached feed ad loaded in initData is placed into each dialog when one is available.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.entity.Video;
import com.Garnonex.xd.qlj.ui.adapter.VideoManageAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.Garnonex.xd.qlj.util.Tool;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 视频清理：扫描外部存储里的视频，每隔4项插入一个广告位，删除选中的视频
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckbox;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;

    /**
     * Lower-case extensions with the dot, compared with the lower-cased suffix that starts at a
     * file name's last dot.
     */
    private final List<String> video = Arrays.asList(".mp4", ".3gp", ".avi", ".mkv", ".flv", ".rmvb", ".wmv", ".mov");
    private List<Video> videoList = new ArrayList<>();
    private VideoManageAdapter mVideoManageAdapter;
    private InformationCacheFlowHelper informationCacheFlowHelper;

    /**
     * Both in bytes, kept as double for getFormatSize: totalSize covers all videos found,
     * chooseSize only the checked ones.
     */
    private double totalSize = 0;
    private double chooseSize = 0;
    private boolean isAllChoose = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //在子线程里扫描视频
        new Thread(() -> {
            // Only the top level is listed here and checkFile recurses; a null result returns
            // without posting message 1, so the list is never built.
            File[] files = Environment.getExternalStorageDirectory().listFiles();
            if (files == null) return;
            for (File file : files) {
                checkFile(file);
            }
            // Skips posting once onDestroy has nulled the handler.
            if (mHandler != null) mHandler.obtainMessage(1).sendToTarget();
        }).start();

        //加载缓存信息流广告
        informationCacheFlowHelper = InformationCacheFlowHelper.create(this);
        // Screen width in dp minus 40, e.g. 1080 px at density 3 gives 360 dp, so 320 is passed.
        int width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(this, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(this)) - 40;
        informationCacheFlowHelper.loadCacheInformationFlowAd(width, 0);
    }

    /**
     * 递归查找视频文件
     */
    private void checkFile(File file) {
        // listFiles is non-null only for readable directories, so directories recurse, plain files
        // go to the extension check and unreadable directories are skipped.
        File[] list = file.listFiles();
        if (list != null) {
            for (File child : list) {
                checkFile(child);
            }
        } else if (file.isFile()) {
            int s = file.getName().lastIndexOf(".");
            // e.g. Clip.MP4 yields .mp4 and matches; a name without a dot gives -1 and is skipped.
            if (s > -1 && video.contains(file.getName().substring(s).toLowerCase(Locale.ROOT))) {
                Video item = new Video();
                item.setFile(file);
                videoList.add(item);
                totalSize += file.length();
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_white);
        mBarTitle.setText(R.string.clear_video);
        mBarTitle.setTextColor(Color.WHITE);
        // Disabled until the scan finishes. Message 1 is handled on the main looper only after
        // onCreate returns, so initListView always runs after this and enables them again.
        mCheckbox.setEnabled(false);
        mClearLayout.setEnabled(false);
        mTvQuan.setEnabled(false);
    }

    private void initListView() {
        setFormatSize();
        // 只遍历原有数量，每隔4项插入一个空占位项
        int size = videoList.size();
        // With 10 videos, placeholders land at indices 4 and 9, giving four videos, a placeholder,
        // four videos, a placeholder and two videos. With exactly 8 videos only one is added,
        // because i must stay below size.
        for (int i = 4; i < size; i += 4) {
            Video item = new Video();
            // An empty path has length 0, so a placeholder adds nothing wherever its size is read.
            item.setFile(new File(""));
            //前面每插入一个占位项，原来的第i项就往后移一位
            videoList.add(i + i / 4 - 1, item);
        }

        mVideoManageAdapter = new VideoManageAdapter(this, videoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mVideoManageAdapter);
        // Checked after insertion; zero videos means zero placeholders, so this is the empty case.
        if (videoList.size() == 0) {
            mTvHint.setText("没有可以清理的视频");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        mVideoManageAdapter.setListener((pos, isCheck) -> {
            // pos is used directly as an index into videoList, placeholders included.
            Video item = videoList.get(pos);
            // Adds or subtracts the file's current length, e.g. checking 3 MB, then 2 MB, then
            // unchecking the 3 MB file leaves 2 MB.
            chooseSize += isCheck ? item.getFile().length() : -item.getFile().length();
            item.setCheck(isCheck);
            setChooseHint();
        });
        mCheckbox.setEnabled(true);
        mClearLayout.setEnabled(true);
        mTvQuan.setEnabled(true);
    }

    /**
     * 把总大小拆成数字和单位显示
     */
    private void setFormatSize() {
        String str = Tool.getFormatSize(totalSize);
        // e.g. 1.50KB: removing digits and dots leaves KB, and cutting that many characters off
        // the end leaves 1.50.
        String unit = str.replaceAll("[0-9.]", "");
        mTvUnit.setText(unit);
        mTvSize.setText(str.substring(0, str.length() - unit.length()));
    }

    private void setChooseHint() {
        mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Handled on the main thread, where the views may be touched.
                    initListView();
                    break;
                case 2:
                    //删除完成，刷新列表
                    mVideoManageAdapter.notifyDataSetChanged();
                    // Must come before chooseSize is reset, because chooseSize still holds the
                    // bytes just deleted.
                    totalSize -= chooseSize;
                    setFormatSize();
                    chooseSize = 0;
                    isAllChoose = false;
                    setChooseHint();
                    mCheckbox.setChecked(false);
                    showWithAd(view -> new HintDialog(VideoActivity.this, view, "清理完成").show());
                    break;
            }
        }
    };

    /**
     * 有缓存的信息流广告时先渲染，再把广告放进弹框；没有时直接弹框
     */
    private void showWithAd(InformationCacheFlowHelper.OnDialogShowListener listener) {
        TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();
        if (cacheExpressTTAd != null) {
            informationCacheFlowHelper.render(cacheExpressTTAd, listener);
        } else {
            listener.onDialogShow(null);
        }
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_clean, R.id.checkbox_all_choose, R.id.tv_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_clean:
                showWithAd(ad -> {
                    if (chooseSize > 0) {
                        // Confirm runs deleteFile on a new thread, so file deletion stays off the
                        // main thread.
                        new ClearCacheDialog(this, ad, () -> new Thread(this::deleteFile).start()).show();
                    } else {
                        new HintDialog(this, ad, "请选择要清理的视频").show();
                    }
                });
                break;
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                // Reset first so select-all recounts from zero and deselect-all leaves it at 0.
                chooseSize = 0;
                isAllChoose = !isAllChoose;
                // Keeps the checkbox in step when the tap came from the tv_quan label.
                mCheckbox.setChecked(isAllChoose);
                for (int i = 0; i < videoList.size(); i++) {
                    //广告位不选
                    if (mVideoManageAdapter.getItemViewType(i) == VideoManageAdapter.ad) continue;
                    Video item = videoList.get(i);
                    item.setCheck(isAllChoose);
                    if (isAllChoose) chooseSize += item.getFile().length();
                }
                setChooseHint();
                mVideoManageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 在子线程里删除选中的视频；列表和adapter共用，所以在主线程里移除并马上刷新，3秒后提示清理完成
     */
    private void deleteFile() {
        // Checked items are collected here and removed in one removeAll on the main thread, where
        // the adapter reads the list.
        List<Video> deleteList = new ArrayList<>();
        for (Video item : videoList) {
            if (item.isCheck()) {
                item.getFile().delete();
                deleteList.add(item);
            }
        }
        runOnUiThread(() -> {
            videoList.removeAll(deleteList);
            mVideoManageAdapter.notifyDataSetChanged();
        });
        if (mHandler != null) {
            // chooseSize is left untouched until message 2, so the handler can subtract it from
            // totalSize.
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops a pending message 2 or an unhandled message 1; the null then makes the worker
            // threads' checks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
