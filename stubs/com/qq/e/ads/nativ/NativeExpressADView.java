/*
 * 腾讯广告联盟 SDK 的替身（stand-in）：一条模板广告的 view，里面是标着“广告”的占位文字；render() 稍晚在主线程回调成功。
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView label = new TextView(context);
        label.setText("广告 · 腾讯广告联盟");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(0xFFE6F0FF);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Always reports success after a post; the SDK renders the ad and may call onRenderFail
     * instead.
     */
    public void render() {
        NativeExpressAD.MAIN.post(() -> listener.onRenderSuccess(this));
    }
}
