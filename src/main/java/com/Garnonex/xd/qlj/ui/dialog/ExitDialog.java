/*
 * Two-button dialog showing exit_confirm; confirm dismisses and then runs whatever listener the
 * caller passed.
 */
package com.Garnonex.xd.qlj.ui.dialog;

import android.content.Context;
import android.view.View;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.base.BaseDialog;

/**
 * 退出确认框，点确定后退出程序
 */
public class ExitDialog extends BaseDialog {

    public ExitDialog(Context context, View ad, OnClickListener listener) {
        super(context, ad, context.getString(R.string.exit_confirm), listener);
    }
}
