/*
 * Looks up SoftwareActivity's views by id under a root view and assigns them to the activity's
 * package-private fields. A missing view, or one of the wrong type, makes construction throw.
 * unbind nulls the target first, so it can succeed only once, and it detaches the back icon's
 * listener so the view no longer calls into the finished activity.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

/**
 * Binds the views of SoftwareActivity and routes the back icon to onViewClicked; unbind clears
 * them again.
 */
public class SoftwareActivity_ViewBinding implements Unbinder {
  private SoftwareActivity target;

  private View toolbarOnBackView;

  @UiThread
  public SoftwareActivity_ViewBinding(SoftwareActivity target) {
    // Lookups start at the decor view, so this is only valid after setContentView has built the
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareActivity_ViewBinding(final SoftwareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    // Stored separately so unbind can still remove the listener after the target's mBarBack field
    // has been nulled.
    toolbarOnBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareActivity target = this.target;
    // A second unbind fails fast here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.mRecyclerView = null;
    target.rlToolLayout = null;
    target.mTvHint = null;

    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
  }
}
