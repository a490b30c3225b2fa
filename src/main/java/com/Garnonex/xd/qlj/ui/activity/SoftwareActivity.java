/*
 * Lists the installed user apps and opens the system app-details screen for a tapped entry.
 * initData starts a worker thread that loads every package through PhoneTool and sorts it into a
 * user or system list by its userApp flag. The worker then sends message 0 to a Handler, which
 * builds the RecyclerView on the thread that created the activity. The user list is shared between
 * these two threads, and the click callback later indexes into that same list.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.entity.AppInfo;
import com.Garnonex.xd.qlj.ui.adapter.SoftManageAdapter;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.util.PhoneTool;

import java.util.ArrayList;
import java.util.List;

/**
 * des:应用管理
 */

public class SoftwareActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private List<AppInfo> infos;
    //用户程序
    private List<AppInfo> userAppInfos;
    private List<AppInfo> systemAppInfos;
    private SoftManageAdapter mSoftManageAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These empty lists are placeholders only, because the worker thread replaces both with
        // new lists.
        userAppInfos = new ArrayList<>();
        systemAppInfos = new ArrayList<>();
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_soft);
        rlToolLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Runs off the UI thread, so it only fills the fields and leaves all view work to the Handler.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            //程序列表
            infos = PhoneTool.getPackages(SoftwareActivity.this);
            //用户程序
            userAppInfos = new ArrayList<AppInfo>();
            //系统程序
            systemAppInfos = new ArrayList<AppInfo>();
            for (AppInfo info : infos) {
                if (info.userApp) {
                    userAppInfos.add(info);
                } else {
                    systemAppInfos.add(info);
                }
            }
            //根据程序设置到list
            mHandler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * A Handler made with no arguments uses the looper of the constructing thread, so
     * handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    initRecyclerView();
                    break;
            }
        }
    };

    private void initRecyclerView() {
        // The size is read before any inserts, so the loop covers only the original count while
        // the inserts push later items back. With 9 apps, placeholders go in at indices 4 and 8,
        // which gives 11 entries.
        int size = userAppInfos.size();
        // 每隔4项插入一个空包名的占位项
        for (int i = 0; i < size; i++) {
            if (i != 0 && i % 4 == 0) {
                AppInfo appInfo = new AppInfo();
                appInfo.setPackagename("");
                userAppInfos.add(i, appInfo);
            }
        }
        mSoftManageAdapter = new SoftManageAdapter(SoftwareActivity.this, userAppInfos);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SoftwareActivity.this));
        mRecyclerView.setAdapter(mSoftManageAdapter);
        mSoftManageAdapter.notifyDataSetChanged();
        // An empty list keeps the hint visible with its message. INVISIBLE hides the hint but
        // keeps its layout space.
        if (userAppInfos.size() == 0) {
            mTvHint.setText("暂无应用数据");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mSoftManageAdapter.setListener(new SoftManageAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // pos counts placeholders too, which lines up with the list the adapter was given.
                viewAppDetail(userAppInfos.get(pos));
            }
        });
    }

    private void viewAppDetail(AppInfo item) {
        // The "package:" URI names the app whose system settings page should open.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + item.getPackagename()));
        startActivity(mIntent);
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_unstall_soft;
    }
}
