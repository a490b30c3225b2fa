/*
 * Subclasses can rely on this order: bound views already exist when initData runs, and a
 * subclass's onDestroy can still use them before it calls super.
 */
package com.Garnonex.xd.qlj.ui.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类：设置布局、绑定控件，然后依次调用 initData、initWidget、initClick
 */
public abstract class BaseActivity extends Activity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Must follow setContentView, because the binding looks views up in the window's content.
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
    }

    /**
     * 界面的布局 id
     */
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the platform's onDestroy and nulls every bound field, so a bound view read
        // after super.onDestroy returns is null.
        mUnbinder.unbind();
    }
}
