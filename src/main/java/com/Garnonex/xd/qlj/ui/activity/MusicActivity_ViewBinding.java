/*
 * Connects MusicActivity's annotated views and click handlers. The constructor finds each required
 * view by id under the given root, stores it in the matching field, and routes clicks on the back
 * button and the clean row through debouncing listeners to onViewClicked. unbind undoes this by
 * nulling the fields and detaching both listeners, and it can run only once per binding.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

public class MusicActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null marks the binding as already cleared.
	 */
	private MusicActivity target;

	/**
	 * Both clickable views are kept so that unbind can detach the listeners attached to them.
	 */
	private View toolbarOnBackView;
	private View llCleanView;

	@UiThread
	public MusicActivity_ViewBinding(MusicActivity target) {
		// With no root given, views are looked up under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MusicActivity_ViewBinding(final MusicActivity target, View source) {
		this.target = target;

		View view;
		// The description names what needed this view and goes into the error that is raised when
		// the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
		target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
		toolbarOnBackView = view;
		// The debouncing listener keeps a rapid double tap from reaching onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
		target.mTvTotalChoose = Utils.findRequiredViewAsType(source, R.id.tv_total_choose, "field 'mTvTotalChoose'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
		target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_clean, "field 'mClearLayout' and method 'onViewClicked'");
		target.mClearLayout = Utils.castView(view, R.id.ll_clean, "field 'mClearLayout'", LinearLayout.class);
		llCleanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MusicActivity target = this.target;
		// A second unbind fails here instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBarBack = null;
		target.mBarTitle = null;
		target.mTvTotalChoose = null;
		target.mRecyclerView = null;
		target.mTvHint = null;
		target.mTvChooseHint = null;
		target.mClearLayout = null;
		target.rlToolLayout = null;

		// Detaching the listeners drops their references to target, so the activity is not held by
		// its views.
		toolbarOnBackView.setOnClickListener(null);
		toolbarOnBackView = null;
		llCleanView.setOnClickListener(null);
		llCleanView = null;
	}
}
