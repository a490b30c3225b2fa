/*
 * Policy dialog whose confirm stores IS_FIRST_START as true and whose cancel dismisses and
 * finishes the hosting activity. setCancelable(false) means back and outside taps do not close it,
 * so one of the buttons must be chosen. The two link texts open WebActivity with a title and an
 * flg extra of 1 or 2.
 */
package com.Garnonex.xd.qlj.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.SharedPreUtils;
import com.Garnonex.xd.qlj.ui.activity.WebActivity;
import com.Garnonex.xd.qlj.ui.base.BaseDialog;

/**
 * 首次启动时的隐私声明和用户协议，同意后不再显示，不同意则关闭程序
 */
public class UserPolicyDialog extends BaseDialog {

    public UserPolicyDialog(Activity activity, View ad) {
        super(activity, ad, activity.getString(R.string.policy_hint),
                () -> SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true));
        setCancelable(false);
        mBtnConfirm.setText(R.string.agree);
        mBtnCancel.setText(R.string.disagree);
        // Replaces BaseDialog's cancel listener, which would only dismiss.
        mBtnCancel.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        findViewById(R.id.ll_links).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_yinsi_link).setOnClickListener(v -> openWeb(activity, "隐私声明", 1));
        findViewById(R.id.tv_user_link).setOnClickListener(v -> openWeb(activity, "用户协议", 2));
    }

    private void openWeb(Activity activity, String title, int flg) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flg", flg);
        activity.startActivity(intent);
    }
}
