/*
 * The null listener makes confirm only dismiss, and hiding cancel after super leaves confirm as
 * the dialog's button.
 */
package com.Garnonex.xd.qlj.ui.dialog;

import android.content.Context;
import android.view.View;

import com.Garnonex.xd.qlj.ui.base.BaseDialog;

/**
 * 提示框，只有确定按钮
 */
public class HintDialog extends BaseDialog {

    public HintDialog(Context context, View ad, String text) {
        super(context, ad, text, null);
        mBtnCancel.setVisibility(View.GONE);
    }
}
