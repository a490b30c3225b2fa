/*
 * Attaches views from a layout to fields of SoftManagerActivity and later detaches them. The
 * one-argument constructor uses the window's decor view as the root for the two-argument
 * constructor. That constructor looks up each view by id, casts it to the field's type and stores
 * it on the target. unbind clears the target and every field, and it may run only once.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.view.ProgressDesView;

public class SoftManagerActivity_ViewBinding implements Unbinder {
  private SoftManagerActivity target;

  @UiThread
  public SoftManagerActivity_ViewBinding(SoftManagerActivity target) {
    // The decor view is the root of the whole window, so the lookups search the activity's entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftManagerActivity_ViewBinding(SoftManagerActivity target, View source) {
    this.target = target;

    // ButterKnife fails at once if an id is absent or has the wrong type, and the quoted field
    // name goes into the error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mRom = Utils.findRequiredViewAsType(source, R.id.pdv_rom, "field 'mRom'", ProgressDesView.class);
    target.mSd = Utils.findRequiredViewAsType(source, R.id.pdv_sd, "field 'mSd'", ProgressDesView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoading'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvAppSize = Utils.findRequiredViewAsType(source, R.id.appsize, "field 'mTvAppSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftManagerActivity target = this.target;
    // Clearing the stored target before the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once they are no longer
    // shown.
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mRom = null;
    target.mSd = null;
    target.mIvLoading = null;
    target.mTvLoading = null;
    target.mLoading = null;
    target.mListView = null;
    target.mTvAppSize = null;
  }
}
