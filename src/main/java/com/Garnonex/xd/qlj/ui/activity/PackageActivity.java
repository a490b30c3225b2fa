/*
 * Finds every file ending in .apk under external storage on a background thread, lists them with
 * an ad placeholder after every four, and lets the user check single files or all of them and
 * delete the checked ones. The scan fills packageList and posts message 1, and mHandler then
 * builds the list on the main thread. Adapter clicks and the select-all toggle keep chooseSize and
 * the check flags in step, shown as chosen over packageCount. The clean button leads, through an
 * optional cached ad, to a confirm dialog whose confirmation runs deleteFile on a worker thread;
 * deleteFile removes deleted entries on the main thread and posts message 2 three seconds later to
 * reset the selection and report completion. onDestroy sets stopThread to halt the scan and stop
 * those messages.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Tool;
import com.Garnonex.xd.qlj.entity.Package;
import com.Garnonex.xd.qlj.ui.adapter.PackageManageAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 安装包
 */
public class PackageActivity extends BaseActivity {
    /**
     * Each annotated view is assigned by ButterKnife.bind in onCreate from the matching id.
     */
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckboxAllChoose;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    /**
     * Set in onDestroy and read by the scanner thread and by deleteFile; once it is true, the scan
     * stops and neither message 1 nor message 2 is sent.
     */
    private boolean stopThread = false;
    /**
     * Created only in initListView; packageCount and select-all both call it, so they depend on
     * the list having been built.
     */
    private PackageManageAdapter mPackageManageAdapter;
    /**
     * Filled by the scanner, displayed by the adapter and pruned by deleteFile; after initListView
     * it also holds placeholder entries.
     */
    private List<Package> packageList = new ArrayList<>();
    /**
     * checkFile tests only index 0, against the lower-cased ending, so "Game.APK" counts.
     */
    private String[] packages = new String[]{".apk"};

    /**
     * Number of checked apks, shown before the slash in the hint; select-all recomputes it, single
     * clicks move it by one, and message 2 resets it to 0.
     */
    private int chooseSize = 0;

    /**
     * Direction of the next select-all click: true means the next click clears every check.
     */
    private boolean isAllChoose = false;

    /**
     * Supplies the cached feed ad that, when present, is rendered into the confirm dialog and the
     * completion dialog.
     */
    private InformationCacheFlowHelper informationCacheFlowHelper;

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    /**
     * 在这里初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //1，先获取所有的apk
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
        mBarTitle.setText(R.string.clear_packages);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        //控件初始值
        mTvQuan.setEnabled(false);
        // Select-all and clean stay disabled until initListView, because both use
        // mPackageManageAdapter, which is created there.
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scanner tests this flag before each entry, so a running scan stops soon after and
        // posts no list message.
        stopThread = true;
        // A pending refresh after a deletion is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // The bound is fixed before inserting, so only original positions are visited; later items
        // shift down, which the index allows for. With 9 scanned apks, placeholders land at index 4
        // and index 9.
        int size = packageList.size();
        //每隔4个加一个标识给adapter,让他显示广告位
        for (int i = 0; i < size; i++) {
            // Index 0 is skipped, so no placeholder opens the list; fewer than five apks get none.
            if (i != 0) {
                if ((i % 4) == 0) {
                    Package aPackage = new Package();
                    aPackage.setFile(new File(""));
                    // For i = 16 the three earlier placeholders move the target to 16 + 4 - 1 =
                    // 19, which is right after the sixteenth apk.
                    packageList.add(i + i / 4 - 1, aPackage);
                }
            }
        }
        // packageList is handed to the adapter here; deleteFile later changes packageList and then
        // calls notifyDataSetChanged on this adapter.
        mPackageManageAdapter = new PackageManageAdapter(this, packageList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPackageManageAdapter);
        mPackageManageAdapter.notifyDataSetChanged();
        // Empty only when the scan found no apk, since placeholders need at least five entries.
        if (packageList.size() == 0) {
            mTvHint.setText("没有可以清理的安装包");
        } else {
            //隐藏提示文字
            mTvHint.setVisibility(View.INVISIBLE);
        }
        // The denominator counts the packages, not the placeholder entries.
        mTvChooseHint.setText(chooseSize + "/" + packageCount());

        //设置点击事件
        mPackageManageAdapter.setListener(new PackageManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                //获取到文件之后进行判断
                for (int i = 0; i < packageList.size(); i++) {
                    Package aPackage = packageList.get(i);
                    // Only the entry at position changes: its flag is set, the count moves by one,
                    // and the hint is rebuilt; with 2 of 9 apks checked, one more check shows
                    // "3/9".
                    if (i == position) {
                        if (isCheck) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        //把点击后的跟新到集合里面
                        aPackage.setCheck(isCheck);
                        //更新选中数量
                        mTvChooseHint.setText(chooseSize + "/" + packageCount());
                    }
                }
            }
        });

        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }


    @OnClick({R.id.toolbar_onBack, R.id.tv_quan, R.id.checkbox_all_choose, R.id.btn_cleanAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cleanAll:
                //全部清理
                TTNativeExpressAd cache = informationCacheFlowHelper.getCacheExpressTTAd();
                // Both branches behave the same way: a confirm dialog when at least one apk is
                // checked, otherwise a hint to choose one. With a cached ad, the dialog is built
                // in the render callback and carries the ad view; without one, it is shown at once
                // with a null view.
                if (cache != null) {
                    informationCacheFlowHelper.render(cache, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            //判断用户有没有选中的安装包
                            if (chooseSize > 0) {
                                //如果有选择那就展示弹框
                                ClearCacheDialog clearCacheDialog = new ClearCacheDialog(PackageActivity.this, view, new ClearCacheDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        //避免占用主线程过久,在另一个线程中取删除文件
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs the file deletions off the main thread.
                                                deleteFile();
                                            }
                                        }).start();
                                    }
                                });
                                clearCacheDialog.show();
                            } else {
                                //如果没有选择，那就提醒他选择
                                HintDialog hintDialog = new HintDialog(PackageActivity.this, view, "请选择要清理的安装包");
                                hintDialog.show();
                            }
                        }
                    });
                } else {
                    //判断用户有没有选中的安装包
                    if (chooseSize > 0) {
                        //如果有选择那就展示弹框
                        ClearCacheDialog clearCacheDialog = new ClearCacheDialog(PackageActivity.this, null, new ClearCacheDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                //避免占用主线程过久,在另一个线程中取删除文件
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        deleteFile();
                                    }
                                }).start();
                            }
                        });
                        clearCacheDialog.show();
                    } else {
                        //如果没有选择，那就提醒他选择
                        HintDialog hintDialog = new HintDialog(PackageActivity.this, null, "请选择要清理的安装包");
                        hintDialog.show();
                    }
                }
                break;
            // The checkbox and the text next to it share this toggle.
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                //全选
                chooseSize = 0;
                // isAllChoose tracks the last toggle, and a finished clean resets it. Individual
                // clicks through the adapter do not update it.
                if (isAllChoose) {
                    //如果已经选择了全选，那就点击后进行取消全选
                    isAllChoose = false;
                    // Clearing walks every entry, placeholders included, and leaves the count at
                    // 0.
                    mCheckboxAllChoose.setChecked(false);
                    for (int i = 0; i < packageList.size(); i++) {
                        Package aPackage = packageList.get(i);
                        aPackage.setCheck(false);
                    }
                } else {
                    //设置全选
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(true);
                    for (int i = 0; i < packageList.size(); i++) {
                        //广告位不选
                        if (mPackageManageAdapter.getItemViewType(i) == PackageManageAdapter.ad) continue;
                        Package aPackage = packageList.get(i);
                        aPackage.setCheck(true);
                        //选中一个进行加1
                        chooseSize++;
                    }
                }
                // chooseSize was recomputed from zero above, so it matches the flags whatever
                // single clicks came before.
                mTvChooseHint.setText(chooseSize + "/" + packageCount());
                //刷新UI
                mPackageManageAdapter.notifyDataSetChanged();

                break;
            case R.id.toolbar_onBack:
                finish();
                break;
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        //定义一个集合来保存自己选中删除的文件
        List<Package> newList = new ArrayList<>();

        //得到所有点击选中的文件
        for (int i = 0; i < packageList.size(); i++) {
            // Runs on the worker thread and reads the check flags as they stand when the user
            // confirms.
            Package aPackage = packageList.get(i);
            if (aPackage.isCheck()) {
                //删除记录文件
                File file = aPackage.getFile();
                // Only an entry whose file was deleted is dropped; one that could not be deleted
                // stays in the list, unchecked.
                if (file.delete()) {
                    newList.add(aPackage);
                } else {
                    aPackage.setCheck(false);
                }
            }
        }

        //从集合中删除这些已经删除的文件；集合和adapter共用，所以在主线程里删除并马上刷新
        runOnUiThread(() -> {
            packageList.removeAll(newList);
            mPackageManageAdapter.notifyDataSetChanged();
        });

        //告诉主线程刷新UI
        if (!stopThread) {
            // The delay lets the posted removal run first, so message 2 computes packageCount over
            // the shortened list.
            mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
        }
    }

    /**
     * 列表里安装包的个数，广告位不算
     */
    private int packageCount() {
        // Asks the adapter for the view type of each position, so it must run only after
        // initListView; with 9 apks and 2 placeholders it returns 9.
        int count = 0;
        for (int i = 0; i < packageList.size(); i++) {
            if (mPackageManageAdapter.getItemViewType(i) == PackageManageAdapter.normal) {
                count++;
            }
        }
        return count;
    }

    /**
     * 用来刷新adapter
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mHandler is created with the activity, on the main thread. Message 1 comes from the
            // scanner once packageList is filled; message 2 comes from deleteFile after a clean.
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                case 2:
                    mPackageManageAdapter.notifyDataSetChanged();
                    // After deleteFile, no remaining entry is left checked, so the count, the
                    // select-all state and its checkbox all return to their starting values.
                    chooseSize = 0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize + "/" + packageCount());
                    //在这里展示信息流广告
                    TTNativeExpressAd cache = informationCacheFlowHelper.getCacheExpressTTAd();
                    // With a cached ad ready, the completion hint is shown from the render
                    // callback with the ad view; otherwise it is shown at once without one.
                    if (cache != null) {
                        informationCacheFlowHelper.render(cache, new InformationCacheFlowHelper.OnDialogShowListener() {
                            @Override
                            public void onDialogShow(View view) {
                                HintDialog hintDialog = new HintDialog(PackageActivity.this, view, "清理完成");
                                hintDialog.show();
                            }
                        });
                    } else {
                        HintDialog hintDialog = new HintDialog(PackageActivity.this, null, "清理完成");
                        hintDialog.show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * 使用runnable来管理我们的线程体
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Starts from the external storage root. When listFiles returns null for the root, the
            // run ends without posting message 1 and the controls stay disabled.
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
         * 判断文件是否为安装包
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
                            // "app.v2.APK" gives ".apk"; a name without a dot never reaches this
                            // point.
                            String type = f.getName().substring(position, f.getName().length()).toLowerCase(Locale.ROOT);
                            if (type.equals(packages[0])) {
                                Package mPackage = new Package();
                                //默认设置成false
                                mPackage.setCheck(false);
                                mPackage.setFile(f);
                                // Appended from the scan thread; the list goes to the adapter only
                                // after message 1 is handled.
                                packageList.add(mPackage);
                            }
                        }
                    }
                }
            }
        }
    }
}
