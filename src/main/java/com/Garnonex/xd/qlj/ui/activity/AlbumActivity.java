/*
 * Finds image files on external storage and lets the user delete a selection of them. initData
 * starts a worker thread that walks the storage tree with checkFile, filling albumList and
 * totalSize, then posts message 1 so initListView builds the list on the main thread and enables
 * the controls. Row checks and select-all keep chooseSize, the bytes selected. The clean button
 * confirms through a dialog, which may carry a cached feed ad view, and deleteFile removes the
 * files on another thread. Message 2, sent three seconds later, subtracts the deleted bytes and
 * resets the selection; onDestroy nulls mHandler so background threads stop posting.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.entity.Album;
import com.Garnonex.xd.qlj.ui.adapter.AlbumManageAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.Garnonex.xd.qlj.util.Tool;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends BaseActivity {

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
    TextView tvQuan;

    /**
     * Filled by the scanning thread, then given placeholder rows and handed to the adapter as the
     * same list, so removals in deleteFile change what the adapter shows.
     */
    private List<Album> albumList = new ArrayList<>();
    /**
     * Compared against the lowercased text from the last dot, so each entry must be lowercase and
     * start with a dot.
     */
    private String[] img = {".jpg", ".png", ".gif", ".bmp",};
    private AlbumManageAdapter mAlbumManageAdapter;
    private InformationCacheFlowHelper informationCacheFlowHelper;

    /**
     * Bytes of every matched file, summed during the scan and reduced by chooseSize after a
     * cleanup.
     */
    private double totalSize = 0;
    /**
     * Bytes currently selected, kept by the row listener and by select-all; the clean button goes
     * on to confirmation only while this is above zero.
     */
    private double chooseSize = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The scan runs off the main thread. If listing the storage root returns null, the thread
        // returns without posting message 1, so the list is never built and the controls stay
        // disabled.
        new Thread(() -> {
            File[] files = new File(Environment.getExternalStorageDirectory().toString()).listFiles();
            if (files == null) return;
            for (int i = 0; i < files.length; i++) {
                checkFile(files[i]);
            }
            // mHandler is null once onDestroy has run, so a scan that finishes after the activity
            // is gone posts nothing.
            if (mHandler != null) mHandler.obtainMessage(1).sendToTarget();
        }).start();

        informationCacheFlowHelper = InformationCacheFlowHelper.create(this);
        //信息流广告宽度
        int width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(this, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(this)) - 40;
        // Starts loading the cached feed ad that the clean and completion dialogs show. Its width
        // is the screen width after px2dip minus 40, and the height argument is 0.
        InformationCacheFlowHelper
                .create(this)
                .loadCacheInformationFlowAd(width, 0);
    }

    /**
     * Recurses into anything listFiles can list; an entry is tested as an image only when
     * listFiles returns null, as it does for a plain file or an unreadable directory.
     */
    private void checkFile(File file) {
        File[] list = file.listFiles();
        if (list != null) {
            int len = list.length;
            for (int i = 0; i < len; i++) {
                checkFile(list[i]);
            }
        } else {
            if (file.isFile()) {
                // The extension is taken from the last dot: "a.tar.PNG" gives ".png" and is kept,
                // while "README" has no dot (s = -1) and is skipped.
                int s = file.getName().lastIndexOf(".");
                if (s > -1 && s < file.getName().length()) {
                    String type = file.getName().substring(s, file.getName().length()).toLowerCase(Locale.ROOT);
                    // Matching ignores case, so ".JPG" counts too; files with the four listed
                    // extensions are counted in totalSize.
                    if (type.equals(img[0]) || type.equals(img[1]) || type.equals(img[2]) || type.equals(img[3])) {
                        Album album = new Album();
                        album.setCheck(false);
                        album.setFile(file);
                        albumList.add(album);
                        totalSize += file.length();
                    }
                }
            }
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_white);
        mBarTitle.setText(R.string.clear_album);
        mBarTitle.setTextColor(Color.WHITE);
        // These controls stay disabled until initListView enables them, so nothing can be selected
        // or cleaned before the scan has finished.
        mCheckbox.setEnabled(false);
        mClearLayout.setEnabled(false);
        tvQuan.setEnabled(false);
    }

    /**
     * Runs on the main thread when message 1 arrives, after the scan has filled albumList and
     * totalSize.
     */
    private void initListView() {
        setFormatSize();
        // 只遍历原有数量，每隔4项插入一个空占位项
        int size = albumList.size();
        // Worked example with 9 images: placeholders go in before originals 4 and 8, at indices 4
        // and 9, giving 11 rows. With 4 or fewer images nothing is inserted.
        for (int i = 0; i < size; i++) {
            if (i == 0 || i % 4 != 0) continue;
            Album album = new Album();
            // A placeholder has a File with an empty path. Select-all leaves it unchecked.
            album.setFile(new File(""));
            // Each placeholder already inserted has moved original item i one place down.
            albumList.add(i + i / 4 - 1, album);
        }

        mAlbumManageAdapter = new AlbumManageAdapter(this, albumList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAlbumManageAdapter);
        mAlbumManageAdapter.notifyDataSetChanged();
        // Placeholders are inserted only between images, so an empty scan still leaves the list
        // empty here.
        if (albumList.size() == 0) {
            mTvHint.setText("没有可以清理的图片");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        // The adapter reports a row position and its new state. The loop finds that index and adds
        // or subtracts the file's length, so checking and then unchecking a row returns chooseSize
        // to its previous value.
        mAlbumManageAdapter.setListener((pos, isCheck) -> {
            for (int i = 0; i < albumList.size(); i++) {
                if (i != pos) continue;
                Album album = albumList.get(i);
                if (isCheck) {
                    chooseSize += album.getFile().length();
                } else {
                    chooseSize -= album.getFile().length();
                }
                albumList.get(i).setCheck(isCheck);
                mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
            }
        });
        mCheckbox.setEnabled(true);
        mClearLayout.setEnabled(true);
        tvQuan.setEnabled(true);
    }

    /**
     * Splits the formatted total into a number and a unit. KB, MB, GB and TB are tested before the
     * plain-B fallback because each of them also contains "B".
     */
    private void setFormatSize() {
        String str = Tool.getFormatSize(totalSize);
        Log.e("debug", "formatSize = " + str);
        mTvSize.setTextSize(42f);
        mTvUnit.setVisibility(View.VISIBLE);
        if (str.contains("KB")) {
            Log.e("debug", "contains(\"KB\") ");
            mTvUnit.setText("KB");
            mTvSize.setText(str.replaceAll("KB", ""));
        } else if (str.contains("MB")) {
            Log.e("debug", "contains(\"MB\") ");
            mTvUnit.setText("MB");
            mTvSize.setText(str.replaceAll("MB", ""));
        } else if (str.contains("GB")) {
            Log.e("debug", "contains(\"GB\") ");
            mTvUnit.setText("GB");
            mTvSize.setText(str.replaceAll("GB", ""));
        } else if (str.contains("TB")) {
            Log.e("debug", "contains(\"TB\") ");
            mTvUnit.setText("TB");
            mTvSize.setText(str.replaceAll("TB", ""));
        } else {
            Log.e("debug", "contains(\"B\") ");
            mTvUnit.setText("B");
            // In the fallback every "B" is stripped, leaving only the number.
            mTvSize.setText(str.replaceAll("B", ""));
        }
    }

    /**
     * Tracks the select-all toggle; completing a cleanup resets it to false.
     */
    private boolean isAllChoose = false;

    /**
     * Created on the main thread with the default constructor, so handleMessage runs there.
     * Message 1 comes from the scan and message 2 from deleteFile.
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
                    mAlbumManageAdapter.notifyDataSetChanged();
                    // chooseSize still holds the bytes just deleted, so it is subtracted before
                    // being reset to zero; swapping these steps would leave totalSize unchanged.
                    totalSize -= chooseSize;
                    setFormatSize();
                    chooseSize = 0;
                    isAllChoose = false;
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                    mCheckbox.setChecked(false);

                    // The completion dialog shows the cached feed ad view when one is ready;
                    // otherwise it opens with no ad view.
                    TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();

                    if (cacheExpressTTAd != null) {
                        informationCacheFlowHelper.render(cacheExpressTTAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                            @Override
                            public void onDialogShow(View view) {
                                new HintDialog(AlbumActivity.this, view, "清理完成").show();

                            }
                        });
                    } else {
                        new HintDialog(AlbumActivity.this, null, "清理完成").show();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.toolbar_onBack, R.id.ll_clean, R.id.checkbox_all_choose, R.id.tv_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_clean:
                // Both branches show the same dialogs. The first waits for the cached ad to render
                // and passes its view into the dialog, and the second passes null.
                TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();

                if (cacheExpressTTAd != null) {
                    informationCacheFlowHelper.render(cacheExpressTTAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            // With nothing selected chooseSize is zero, so a hint dialog is shown
                            // instead of the confirmation.
                            if (chooseSize > 0) {
                                new ClearCacheDialog(AlbumActivity.this, view, new ClearCacheDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Deletion runs off the main thread once the user
                                        // confirms.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //删除文件
                                                deleteFile();
                                            }
                                        }).start();
                                    }
                                }).show();
                            } else {
                                new HintDialog(AlbumActivity.this, view, "请选择要清理的图片").show();
                            }
                        }
                    });

                } else {
                    if (chooseSize > 0) {
                        new ClearCacheDialog(AlbumActivity.this, null, new ClearCacheDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //删除文件
                                        deleteFile();
                                    }
                                }).start();
                            }
                        }).show();
                    } else {
                        new HintDialog(AlbumActivity.this, null, "请选择要清理的图片").show();
                    }
                }
                break;
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                // Select-all recomputes chooseSize from zero, and it skips the placeholder rows.
                chooseSize = 0;
                // A second press clears every check and leaves chooseSize at zero; a first press
                // checks rows and sums their file lengths.
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckbox.setChecked(false);
                    for (int i = 0; i < albumList.size(); i++) {
                        albumList.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckbox.setChecked(true);
                    for (int i = 0; i < albumList.size(); i++) {
                        // Rows whose adapter view type is AlbumManageAdapter.ad are neither
                        // checked nor counted.
                        if (mAlbumManageAdapter.getItemViewType(i) == AlbumManageAdapter.ad) continue;
                        albumList.get(i).setCheck(true);
                        chooseSize += albumList.get(i).getFile().length();
                    }
                }
                mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                mAlbumManageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs on a worker thread and deletes the checked files. albumList is shared with the adapter,
     * so the entries are removed on the main thread, and the adapter is told at once.
     */
    private void deleteFile() {
        // Checked entries are collected first and removed in one step later, so indices don't
        // shift while the loop walks the list.
        List<Album> deleteList = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            Album album = albumList.get(i);
            if (album.isCheck()) {
                album.getFile().delete();
                deleteList.add(album);
            }
        }
        // removeAll and the adapter notification run together on the main thread.
        runOnUiThread(() -> {
            albumList.removeAll(deleteList);
            mAlbumManageAdapter.notifyDataSetChanged();
        });
        //刷新数据
        if (mHandler != null) {
            // This is queued 3000 ms later on the same main-thread queue as the removal above, so
            // message 2 handles the list after it has shrunk.
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending messages and nulling the field stops a late scan or deletion from
            // calling initListView or showing dialogs after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
