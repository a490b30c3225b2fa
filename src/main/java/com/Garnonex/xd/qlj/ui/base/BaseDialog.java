/*
 * Builds a dialog with no title from one shared layout, holding the message, an optional ad view
 * and two buttons. Subclasses adjust the buttons after super returns, because mBtnCancel and
 * mBtnConfirm are set only in this constructor. Cancel only dismisses. Confirm dismisses first and
 * then runs the listener, so a listener can open the next dialog while this one is already gone.
 */
package com.Garnonex.xd.qlj.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Garnonex.xd.qlj.R;

/**
 * 弹框基类：提示文字，下面是广告位，最下面是取消和确定按钮
 */
public class BaseDialog extends Dialog {
    protected Button mBtnCancel;
    protected Button mBtnConfirm;

    public BaseDialog(Context context, View ad, String text, OnClickListener listener) {
        super(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        // A null ad leaves the ad frame empty.
        if (ad != null) {
            // 同一个缓存的广告 view 会再次展示，先从上一个弹框里取出来
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            ((FrameLayout) findViewById(R.id.frame_ad)).addView(ad);
        }
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnCancel.setOnClickListener(v -> dismiss());
        mBtnConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
