/*
 * Built by ButterKnife.bind in BaseActivity.onCreate after setContentView, it fills ten of
 * VideoActivity's fields before initData runs. One shared listener passes each click into
 * onViewClicked(View), which branches on the view id. A missing view, or one of the wrong type,
 * makes construction throw. BaseActivity.onDestroy calls unbind, which nulls every field and
 * detaches all four listeners. Because the target is cleared first, unbind can succeed only once.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

/**
 * Binds the views of VideoActivity and routes its four clickable views to onViewClicked; unbind
 * clears them again.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View toolbarOnBackView;
  private View llCleanView;
  private View checkboxAllChooseView;
  private View tvQuanView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Lookups start at the decor view, so this constructor only works once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing instance serves all four views, so after a tap any further click on them is
    // ignored until the main thread has handled the first, e.g. a fast double tap on the clean row
    // runs onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the four sources apart by id.
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    // The raw view is stored so unbind can remove its listener after the target's field is nulled.
    toolbarOnBackView = view;
    view.setOnClickListener(listener);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
    // Views that are both fields and click sources go through findRequiredView plus castView, so
    // the untyped view can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'mClearLayout' and method 'onViewClicked'");
    // castView checks the class and names the field in the exception message if the layout holds
    // another view type under this id.
    target.mClearLayout = Utils.castView(view, R.id.ll_clean, "field 'mClearLayout'", LinearLayout.class);
    llCleanView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.checkbox_all_choose, "field 'mCheckbox' and method 'onViewClicked'");
    target.mCheckbox = Utils.castView(view, R.id.checkbox_all_choose, "field 'mCheckbox'", CheckBox.class);
    checkboxAllChooseView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'mTvQuan' and method 'onViewClicked'");
    target.mTvQuan = Utils.castView(view, R.id.tv_quan, "field 'mTvQuan'", TextView.class);
    tvQuanView = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Failing here stops a second unbind from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.mRecyclerView = null;
    target.mTvSize = null;
    target.mTvUnit = null;
    target.mTvHint = null;
    target.mTvChooseHint = null;
    target.mClearLayout = null;
    target.mCheckbox = null;
    target.mTvQuan = null;

    // Listeners are removed through the stored views, since the target's fields were nulled just
    // above.
    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    checkboxAllChooseView.setOnClickListener(null);
    checkboxAllChooseView = null;
    tvQuanView.setOnClickListener(null);
    tvQuanView = null;
  }
}
