/*
 * Confirmation dialog showing clear_confirm; VideoActivity passes a listener that starts deletion,
 * and it runs only on confirm.
 */
package com.Garnonex.xd.qlj.ui.dialog;

import android.content.Context;
import android.view.View;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.base.BaseDialog;

/**
 * 清理前的确认框，点确定后开始清理
 */
public class ClearCacheDialog extends BaseDialog {

    public ClearCacheDialog(Context context, View ad, OnClickListener listener) {
        super(context, ad, context.getString(R.string.clear_confirm), listener);
    }
}
