/*
 * Attaches SettingActivity's toolbar, version label and ad container to its fields, and sends
 * clicks on the back icon and three settings rows to its onViewClicked. Each id is found under the
 * root, cast to its widget type and stored. Clickable views are also kept here so unbind can
 * detach them. unbind must come after construction, runs once, and throws on a second call.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View toolbarOnBackView;

  /**
   * The three row views have no field on the activity, so these references are the only handles
   * used to remove their listeners.
   */
  private View llYinsiView;

  private View llUserView;

  private View llIssueView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    toolbarOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mFrameAdLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAdLayout'", FrameLayout.class);
    // Only the click method is bound here, so the view is fetched without a cast; a missing id
    // still throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    llYinsiView = view;
    // Debounced like the back icon, so a quick double tap on a row does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    llIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTvVersionCode = null;
    target.mFrameAdLayout = null;

    // Detaching the listeners removes each anonymous listener's hold on the activity from views
    // that may outlive it.
    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
    llYinsiView.setOnClickListener(null);
    llYinsiView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llIssueView.setOnClickListener(null);
    llIssueView = null;
  }
}
