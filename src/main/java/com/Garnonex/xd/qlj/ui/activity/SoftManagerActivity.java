/*
 * Declares the software manager screen's layout and the views bound into it; it adds no behavior.
 * BaseActivity.onCreate fills the fields through ButterKnife after setContentView, and onDestroy
 * unbinds them again.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.view.ProgressDesView;

/**
 * 软件管理
 */
public class SoftManagerActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.pdv_rom)
    ProgressDesView mRom;
    @BindView(R.id.pdv_sd)
    ProgressDesView mSd;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout mLoading;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.appsize)
    TextView mTvAppSize;

    @Override
    protected int getContentId() {
        return R.layout.activity_soft_manager;
    }
}
