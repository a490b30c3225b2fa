/*
 * Settings screen that shows the app version and a feed ad sized to the screen, with rows that
 * open two web pages and a help screen. initData requests the ad into mFrameAdLayout, initWidget
 * restyles the toolbar, and onDestroy passes cleanup back to InformationFlowHelper. Clicks reach
 * onViewClicked through SettingActivity_ViewBinding.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Tool;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The width is the value Tool.px2dip gives for the screen width, less 20; for example, a
        // result of 360 gives an ad width of 340.
        int mAdWidth = Tool.px2dip(this, Tool.getScreenWidth(this)) - 20;
        InformationFlowHelper.create(this)
                .showPangolinInfoFlow(
                        mFrameAdLayout,
                        this,
                        mAdWidth,
                        0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Recolors the toolbar to blue with a white title and back icon; PackageActivity binds the
        // same toolbar ids.
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);

        mTvVersionCode.setText(Tool.getVersionCode(this));
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    /**
     * The ids listed here must match the cases below. Both web rows open WebActivity and differ
     * only by the title extra and flg, which is 1 for the first row and 2 for the second.
     */
    @OnClick({R.id.toolbar_onBack, R.id.ll_yinsi, R.id.ll_user,R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_yinsi:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title","隐私声明");
                intent.putExtra("flg",1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("title","用户协议");
                intent2.putExtra("flg",2);
                startActivity(intent2);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the feed ad requested in initData by calling destroy on the helper that
        // create(this) returns.
        InformationFlowHelper.create(this).destroy();
    }
}
