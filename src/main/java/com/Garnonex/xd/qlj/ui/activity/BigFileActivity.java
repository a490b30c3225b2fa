/*
 * Finds files larger than 100 MiB on external storage, lists them for the user to tick, and
 * deletes the ticked ones. A background thread walks the storage tree into bigFiles and then posts
 * message 1. The UI thread then builds the list, pads it with extra entries and enables the
 * controls. Message 2, posted three seconds after a deletion, resets the selection and shows the
 * completion dialog. chooseSize, isAllChoose and the check flags in bigFiles form the selection
 * state that the row callback, the select-all case and deleteFile() all change, and onDestroy()
 * sets stopThread to end the scan and hold back the late message.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Tool;
import com.Garnonex.xd.qlj.entity.BigFile;
import com.Garnonex.xd.qlj.ui.adapter.BigFileAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大文件
 */

public class BigFileActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckboxAllChoose;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    /**
     * Set in onDestroy() and polled by the scan thread before each file, and by deleteFile()
     * before it posts message 2.
     */
    private boolean stopThread = false;
    /**
     * Filled by the scan thread and then read on the UI thread after message 1; deleteFile() has
     * its entries removed on the UI thread.
     */
    private List<BigFile> bigFiles = new ArrayList<>();
    private BigFileAdapter mBigFileAdapter;
    /**
     * 选中的条目数
     */
    private int chooseSize = 0;
    /**
     * Toggled by the select-all controls; it is reset when clearing finishes, but not when single
     * rows are unchecked.
     */
    private boolean isAllChoose = false;
    /**
     * When this helper has a cached express ad, the clean-all click and message 2 render it into
     * their dialogs.
     */
    private InformationCacheFlowHelper informationCacheFlowHelper;

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //开启线程遍历文件的大小
        new Thread(new MyRunnable()).start();
        // The scan starts before the helper exists, but its result is only read after message 1,
        // which cannot run on the main thread until initData returns.
        informationCacheFlowHelper = InformationCacheFlowHelper.create(this);
        // The ad width is the screen width after Tool.px2dip, less 40.
        int width=Tool.px2dip(this,Tool.getScreenWidth(this))-40;
        InformationCacheFlowHelper.create(this).loadCacheInformationFlowAd(width, 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_big_file);
        rlToolLayout.setBackgroundColor(Color.WHITE);
        // The three selection controls stay disabled until initListView() has a list. If the
        // storage root cannot be listed, message 1 never comes and they stay disabled.
        mTvQuan.setEnabled(false);
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the scan to stop; the thread checks the flag between files and exits on its
        // own. A pending refresh after a deletion is dropped.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the UI thread once the scan has finished, so the scan thread no longer appends to
     * bigFiles while the padding is inserted.
     */
    private void initListView() {
        int size = bigFiles.size();
        // Inserts an entry with an empty-path File after every four files, e.g. 9 files become 11
        // entries with these at indices 4 and 9. The bound uses the original size, and the index
        // allows for the entries already added.
        for (int i = 0; i < size; i++) {
            if (i != 0 && i % 4 == 0) {
                BigFile bigFile = new BigFile();
                bigFile.setFile(new File(""));
                bigFiles.add(i + i / 4 - 1, bigFile);
            }
        }

        mBigFileAdapter = new BigFileAdapter(this, bigFiles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBigFileAdapter);
        mBigFileAdapter.notifyDataSetChanged();

        // An empty result keeps the hint visible with the no-files text. Otherwise the hint is
        // hidden but still takes its space.
        if (bigFiles.size() == 0) {
            mTvHint.setText("没有可以清理的大文件");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        // The total counts the files only, so 9 real files show "0/9".
        mTvChooseHint.setText(chooseSize + "/" + fileCount());
        // The adapter reports a row position and its new state, and only the entry at pos is
        // touched. A position outside the list changes nothing, and each report moves chooseSize
        // by exactly one.
        mBigFileAdapter.setListener(new BigFileAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, boolean isChecked) {
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i == pos) {
                        if (isChecked) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        bigFiles.get(i).setCheck(isChecked);
                        mTvChooseHint.setText(chooseSize + "/" + fileCount());
                    }
                }
            }
        });

        // Enabled only now, so select-all and clean-all never run before mBigFileAdapter exists.
        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }


    /**
     * The handler is created on the main thread with the activity, so both messages run where
     * views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                case 2:
                    // Message 2 comes from deleteFile(). The UI-thread removal it queued earlier
                    // with no delay has already run by then.
                    mBigFileAdapter.notifyDataSetChanged();
                    // The count is reset because every checked entry was removed from the list or
                    // unchecked.
                    chooseSize=0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize+"/"+fileCount());
                    // Same ad choice as clean-all: a rendered cached ad goes into the dialog,
                    // otherwise the dialog shows with no ad view.
                    TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();
                    if (cacheExpressTTAd != null) {
                        informationCacheFlowHelper.render(cacheExpressTTAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                            @Override
                            public void onDialogShow(View view) {
                                new HintDialog(BigFileActivity.this, view, "清理完成").show();
                            }
                        });
                    } else {
                        new HintDialog(BigFileActivity.this, null, "清理完成").show();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.toolbar_onBack, R.id.tv_quan, R.id.checkbox_all_choose, R.id.btn_cleanAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            // Both controls toggle select-all. Selecting all checks every file but not the
            // inserted entries, so chooseSize becomes the file count.
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                // Both branches recount from zero. Deselecting leaves 0, and selecting counts each
                // checked file, e.g. 9 files in 11 entries give 9.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        bigFiles.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(true);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        // The adapter's view type, not the entry itself, tells the inserted
                        // entries from files.
                        if (mBigFileAdapter.getItemViewType(i) == BigFileAdapter.ad) continue;
                        bigFiles.get(i).setCheck(true);
                        chooseSize++;
                    }
                }
                mTvChooseHint.setText(chooseSize + "/" + fileCount());
                mBigFileAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // With a cached ad, the choice between the confirm dialog and the hint waits for
                // the ad to render and uses its view. Without one, the same choice is made at once
                // with no ad view.
                TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();
                if (cacheExpressTTAd != null) {
                    informationCacheFlowHelper.render(cacheExpressTTAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            // chooseSize is read when the rendered ad arrives, not when the button
                            // was pressed.
                            if (chooseSize > 0) {
                                new ClearCacheDialog(BigFileActivity.this, view, new ClearCacheDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Deleting runs off the UI thread because File.delete()
                                        // goes to disk for each chosen file.
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                deleteFile();
                                            }
                                        });
                                        thread.start();
                                    }
                                }).show();
                            } else {
                                new HintDialog(BigFileActivity.this, view, "请选择要清理的大文件").show();
                            }
                        }
                    });
                } else {
                    if (chooseSize > 0) {
                        new ClearCacheDialog(BigFileActivity.this, null, new ClearCacheDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        deleteFile();
                                    }
                                });
                                thread.start();
                            }
                        }).show();
                    } else {
                        new HintDialog(this, null, "请选择要清理的大文件").show();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Runs on a worker thread. It deletes each checked file from disk and then has it dropped from
     * the list on the UI thread, where the adapter reads it; an entry whose file could not be
     * deleted stays in the list, unchecked.
     */
    private void deleteFile() {
        // Entries are collected and removed afterwards rather than inside the loop, which keeps
        // the index walk over bigFiles valid.
        List<BigFile> removeList = new ArrayList<>();
        for (int i = 0; i < bigFiles.size(); i++) {
            BigFile bigFile = bigFiles.get(i);
            if (bigFile.isCheck()) {
                if (bigFile.getFile().delete()) {
                    removeList.add(bigFile);
                } else {
                    bigFile.setCheck(false);
                }
            }
        }
        // For example, 3 checked files with one failed delete leave 2 entries removed here and 1
        // left unchecked.
        runOnUiThread(() -> {
            bigFiles.removeAll(removeList);
            mBigFileAdapter.notifyDataSetChanged();
        });
        // The completion dialog is posted to the main thread three seconds later, unless the
        // screen is gone.
        if (!stopThread) {
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    /**
     * 列表里大文件的个数，广告位不算
     */
    private int fileCount() {
        // Counts entries whose adapter view type is normal; with 9 files and the 2 inserted
        // entries it returns 9.
        int count = 0;
        for (int i = 0; i < bigFiles.size(); i++) {
            if (mBigFileAdapter.getItemViewType(i) == BigFileAdapter.normal) {
                count++;
            }
        }
        return count;
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Scans from the external storage root. If listing it returns null, nothing is posted
            // and the screen keeps its disabled state.
            File rootdir = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = rootdir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
                if (!stopThread) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }

        /**
         * Recurses depth first. listFiles() gives null for a plain file, so the else branch tests
         * the file itself.
         */
        private void checkFile(File file) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
            } else {
                // Keeps files strictly over 104,857,600 bytes (100 MiB). A directory whose listing
                // failed also lands here but fails isFile().
                if (file.isFile() && !stopThread && file.length() > (1024 * 1024 * 100)) {
                    BigFile bigFile = new BigFile();
                    bigFile.setCheck(false);
                    bigFile.setFile(file);
                    bigFiles.add(bigFile);
                }
            }
        }

    }

}
