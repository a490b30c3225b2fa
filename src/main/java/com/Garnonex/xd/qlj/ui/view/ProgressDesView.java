/*
 * Adds no behavior to ProgressBar and offers only the two-argument constructor that layout
 * inflation calls.
 */
package com.Garnonex.xd.qlj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 存储空间进度条（软件管理界面的手机存储和 SD 卡）
 */
public class ProgressDesView extends ProgressBar {

    public ProgressDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
