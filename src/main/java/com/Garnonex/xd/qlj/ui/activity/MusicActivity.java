/*
 * Scans external storage on a background thread for files with audio suffixes, lists them with an
 * ad placeholder after every four files, and lets the user check files and delete them. The
 * scanner fills musicList and posts message 1 to mHandler, which builds the list on the main
 * thread. Adapter clicks keep chooseSize and the check flags in step. The clean row opens a
 * confirm dialog, inside a cached feed ad when one is ready, and confirming starts deleteFile on a
 * worker thread; deleteFile removes the deleted entries on the main thread and posts message 2
 * three seconds later to reset the count and show a completion dialog. stopThread, set in
 * onDestroy, halts the scan and stops both messages from being sent.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Tool;
import com.Garnonex.xd.qlj.entity.Music;
import com.Garnonex.xd.qlj.ui.adapter.MusicManageAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 清理音频界面
 */
public class MusicActivity extends BaseActivity {
    /**
     * Each annotated view is assigned by MusicActivity_ViewBinding from the matching id, and its
     * unbind sets it back to null.
     */
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    @BindView(R.id.tv_total_choose)
    TextView mTvTotalChoose;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;

    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    /**
     * Set in onDestroy and read by the scanner thread and by deleteFile; once it is true, the scan
     * stops descending and neither message 1 nor message 2 is sent.
     */
    private boolean stopThread = false;
    /**
     * Created only in initListView, so it stays null until the scan has finished and message 1 has
     * been handled.
     */
    private MusicManageAdapter mMusicManageAdapter;
    /**
     * Shared by the scanner, which appends found files, the adapter, which displays it, and
     * deleteFile; after initListView it also holds placeholder entries between groups of four
     * files.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * Suffixes, each with its leading dot, that checkFile compares against the lower-cased ending
     * of every file name; all thirteen are tested there by index.
     */
    private String[] music = new String[]{".cd", ".wav", ".mpeg", ".mp3", ".mpeg-4", ".midi", ".wma", ".vqf", ".amr", ".ape", ".flac", ".aac", ".m4a"};

    /**
     * Number of checked files: adapter clicks raise and lower it, and message 2 resets it to 0;
     * the clean row offers deletion only when it is above 0.
     */
    private int chooseSize = 0;

    /**
     * Supplies the cached feed ad that, when present, is rendered into the confirm dialog and the
     * completion dialog.
     */
    private InformationCacheFlowHelper informationCacheFlowHelper;

    @Override
    protected int getContentId() {
        return R.layout.activity_music;
    }

    /**
     * 在这里初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //获取所有的音频
        new Thread(new MyRunnable()).start();

        //加载缓存信息流广告
        informationCacheFlowHelper = InformationCacheFlowHelper.create(this);
        // The ad width passed to the helper is the screen width put through Tool.px2dip, less 40.
        int width = Tool.px2dip(this, Tool.getScreenWidth(this)) - 40;
        InformationCacheFlowHelper.create(this).loadCacheInformationFlowAd(width, 0);

    }

    /**
     * 绑定布局控件
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_music);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        //设置控件初始值
        mClearLayout.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scanner tests this flag before each entry, so a running scan stops soon after the
        // screen closes and posts no list message.
        stopThread = true;
        // A pending refresh after a deletion is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // The loop bound is taken before any insert, so only positions of the original list are
        // visited; each insert shifts later items down, which the index allows for. With 9 scanned
        // files, a placeholder goes in at index 4 and another at index 9.
        int size = musicList.size();
        //每隔4个加一个标识给adapter,让他显示广告位
        for (int i = 0; i < size; i++) {
            // Index 0 is skipped, so no placeholder opens the list; with fewer than five files,
            // none are added.
            if (i != 0) {
                if ((i % 4) == 0) {
                    Music music = new Music();
                    music.setFile(new File(""));
                    // i + i / 4 - 1 allows for the placeholders already inserted: for i = 12 the
                    // two earlier ones move the target to 12 + 3 - 1 = 14, which is right after
                    // the twelfth file.
                    musicList.add(i + i / 4 - 1, music);
                }
            }
        }

        // musicList is handed to the adapter here; deleteFile later changes musicList and then
        // calls notifyDataSetChanged on this adapter.
        mMusicManageAdapter = new MusicManageAdapter(this, musicList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMusicManageAdapter);
        mMusicManageAdapter.notifyDataSetChanged();
        // Empty only when the scan found no audio file, since placeholders are added only to a
        // list that already has at least five files.
        if (musicList.size() == 0) {
            mTvHint.setText("没有可以清理的音频");
        } else {
            //隐藏提示文字
            mTvHint.setVisibility(View.INVISIBLE);
        }

        // The count was taken before the placeholders were inserted, so it holds audio files only.
        mTvTotalChoose.setText("共： " + size + "个");

        //设置点击事件
        mMusicManageAdapter.setListener(new MusicManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                //获取到文件之后进行判断
                for (int i = 0; i < musicList.size(); i++) {
                    Music music = musicList.get(i);
                    // The loop walks the whole list but acts only at position, so one click sets
                    // that entry's flag and moves the count by one; checking a file and then
                    // unchecking it leaves chooseSize where it started.
                    if (i == position) {
                        if (isCheck) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        //把点击后的跟新到集合里面
                        music.setCheck(isCheck);
                        //更新选中数量
                        mTvChooseHint.setText("(" + chooseSize + "个)");
                    }
                }
            }
        });
        // The clean row is enabled only here, once the adapter and its click listener are in
        // place.
        mClearLayout.setEnabled(true);
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clean:
                //点击清理音频
                TTNativeExpressAd cache = informationCacheFlowHelper.getCacheExpressTTAd();
                // Both branches behave the same way: a confirm dialog when at least one file is
                // checked, otherwise a hint to choose one. With a cached ad, the dialog is built
                // in the render callback and carries the ad view; without one, it is shown at once
                // with a null view.
                if (cache != null) {
                    informationCacheFlowHelper.render(cache, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            //判断用户有没有选中的音频
                            if (chooseSize > 0) {
                                //如果有选择那就展示弹框
                                ClearCacheDialog clearCacheDialog = new ClearCacheDialog(MusicActivity.this, view, new ClearCacheDialog.OnClickListener() {
                                    // Confirming deletes on a new thread, so the file system calls
                                    // do not hold up the main thread.
                                    @Override
                                    public void onClick() {
                                        //避免占用主线程过久,在另一个线程中取删除文件
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This runs off the main thread; the entries are
                                                // removed from musicList on the main thread, where
                                                // the adapter reads it.
                                                deleteFile();
                                            }
                                        }).start();
                                    }
                                });
                                clearCacheDialog.show();
                            } else {
                                //如果没有选择，那就提醒他选择
                                HintDialog hintDialog = new HintDialog(MusicActivity.this, view, "请选择要清理的音频");
                                hintDialog.show();
                            }
                        }
                    });
                } else {
                    //判断用户有没有选中的音频
                    if (chooseSize > 0) {
                        //如果有选择那就展示弹框
                        ClearCacheDialog clearCacheDialog = new ClearCacheDialog(MusicActivity.this, null, new ClearCacheDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                //避免占用主线程过久,在另一个线程中取删除文件
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same background deletion as in the ad branch.
                                        deleteFile();
                                    }
                                }).start();
                            }
                        });
                        clearCacheDialog.show();
                    } else {
                        //如果没有选择，那就提醒他选择
                        HintDialog hintDialog = new HintDialog(MusicActivity.this, null, "请选择要清理的音频");
                        hintDialog.show();
                    }
                }
                break;
            case R.id.toolbar_onBack:
                // Finishing the screen leads to onDestroy, which stops any scan that is still
                // running.
                finish();
                break;
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        //定义一个集合来保存自己选中删除的文件
        List<Music> clear = new ArrayList<>();

        //得到所有点击选中的文件
        for (int i = 0; i < musicList.size(); i++) {
            // Runs on the worker thread started from the confirm dialog and reads the check flags
            // as they stand when the user confirms.
            Music music = musicList.get(i);
            if (music.isCheck()) {
                //删除记录文件
                File file = music.getFile();
                // An entry is removed only when its file was deleted; one that could not be
                // deleted stays in the list, unchecked.
                if (file.delete()) {
                    clear.add(music);
                } else {
                    music.setCheck(false);
                }
            }
        }

        //从集合中删除这些已经删除的文件；集合和adapter共用，所以在主线程里删除并马上刷新
        runOnUiThread(() -> {
            musicList.removeAll(clear);
            mMusicManageAdapter.notifyDataSetChanged();
        });

        //告诉主线程刷新UI
        if (!stopThread) {
            // The three-second delay lets the removal posted above run first; message 2 then
            // refreshes the list, resets the count and reports completion.
            mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
        }
    }

    /**
     * 用来刷新adapter
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mHandler is created with the activity, on the main thread, so both messages are
            // handled where the views can be touched. Message 1 comes from the scanner once
            // musicList is filled; message 2 comes from deleteFile after a clean.
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                case 2:
                    mMusicManageAdapter.notifyDataSetChanged();
                    // No remaining entry is left checked after deleteFile, because deleted entries
                    // are removed and failed ones were unchecked, so the count restarts at 0.
                    chooseSize = 0;
                    mTvChooseHint.setText("(" + chooseSize + "个)");
                    //在这里展示信息流广告
                    TTNativeExpressAd cache = informationCacheFlowHelper.getCacheExpressTTAd();
                    // With a cached ad ready, the completion hint is shown from the render
                    // callback with the ad view; otherwise it is shown at once without one.
                    if (cache != null) {
                        informationCacheFlowHelper.render(cache, new InformationCacheFlowHelper.OnDialogShowListener() {
                            @Override
                            public void onDialogShow(View view) {
                                HintDialog hintDialog = new HintDialog(MusicActivity.this, view, "清理完成");
                                hintDialog.show();
                            }
                        });
                    } else {
                        HintDialog hintDialog = new HintDialog(MusicActivity.this, null, "清理完成");
                        hintDialog.show();
                    }

                    break;
            }
        }
    };

    /**
     * 使用runnable来管理我们的线程体
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Starts from the external storage root. When listFiles returns null for the root, the
            // run ends without posting message 1, so the list is never built and the clean row
            // stays disabled.
            File mFile = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = mFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // stopThread is tested before each top-level entry, so after onDestroy the
                    // remaining entries are skipped.
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }

                //通知主线程初始化列表
                if (!stopThread) {
                    // Sent only after the whole tree has been walked, so initListView sees the
                    // complete list.
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }

        /**
         * 判断文件是否为音频
         */
        private void checkFile(File f) {
            // listFiles returns an array only for a directory it can read. An unreadable directory
            // also gives null and then fails isFile, so it is skipped.
            File[] files = f.listFiles();
            if (files != null) {
                //目录，递归查找
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
            } else {
                //普通文件
                if (f.isFile()) {
                    //得到文件的后缀
                    int position = f.getName().lastIndexOf(".");
                    //判断后缀会不会有异常
                    if (position > -1 && position < f.getName().length()) {
                        if (!stopThread) {
                            // The ending is taken from the last dot and lower-cased, so
                            // "Track.Live.MP3" gives ".mp3" and matches; a name without a dot
                            // never reaches this point.
                            String type = f.getName().substring(position, f.getName().length()).toLowerCase(Locale.ROOT);
                            // The suffix, in lower case, must equal one of the entries in the music
                            // array, including the leading dot.
                            if (type.equals(music[0]) || type.equals(music[1]) || type.equals(music[2])
                                    || type.equals(music[3]) || type.equals(music[4]) || type.equals(music[5]) || type.equals(music[6])
                                    || type.equals(music[7]) || type.equals(music[8]) || type.equals(music[9]) || type.equals(music[10]) || type.equals(music[11])
                                    || type.equals(music[12])) {
                                //只有我们只筛选出来的文件才设置
                                Music music = new Music();
                                //默认设置成false
                                music.setCheck(false);
                                music.setFile(f);
                                // Appended from the scan thread; the list goes to the adapter only
                                // after message 1 is handled.
                                musicList.add(music);
                            }
                        }
                    }
                }
            }
        }
    }
}
