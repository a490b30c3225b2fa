/*
 * Generated ButterKnife binder for CacheClearActivity. It finds each annotated view by id under
 * the given root, stores it in the activity's fields, and routes clicks on the scan and clean-all
 * buttons to onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

public class CacheClearActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null is what marks the bindings as cleared.
	 */
	private CacheClearActivity target;
	/**
	 * Clicked views are kept so that unbind can remove their listeners.
	 */
	private View cleanAllView;
	private View scanView;

	@UiThread
	public CacheClearActivity_ViewBinding(CacheClearActivity target) {
		// Uses the activity's decor view as the root, so views anywhere in its window can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CacheClearActivity_ViewBinding(final CacheClearActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing or the view has a different type,
		// so a layout mismatch fails at bind time instead of later.
		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
		target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
		target.iv_scan_line = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'iv_scan_line'", ImageView.class);
		target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
		target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
		target.tv_cachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tv_cachesize'", TextView.class);
		target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tv_result'", TextView.class);
		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
		// The clean-all view is both stored in a field and given a click listener, so it is looked
		// up once and then cast.
		view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'btn_cleanAll' and method 'onViewClicked'");
		target.btn_cleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'btn_cleanAll'", Button.class);
		cleanAllView = view;
		// DebouncingOnClickListener ignores a click that comes too quickly after another one, so a
		// double tap does not start two clear calls.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_scan, "field 'btn_scan' and method 'onViewClicked'");
		target.btn_scan = Utils.castView(view, R.id.bt_scan, "field 'btn_scan'", Button.class);
		scanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
		target.rl_result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rl_result'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CacheClearActivity target = this.target;
		// A second unbind throws here instead of failing later on the nulled view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbarTitle = null;
		target.mToolLayout = null;
		target.iv_scan_line = null;
		target.pb = null;
		target.listView = null;
		target.tv_appname = null;
		target.tv_cachesize = null;
		target.tv_result = null;
		target.iv_icon = null;
		target.btn_cleanAll = null;
		target.btn_scan = null;
		target.rl_content = null;
		target.rl_result = null;

		// Removing the listeners means the views no longer reference the activity through the
		// click callbacks.
		cleanAllView.setOnClickListener(null);
		cleanAllView = null;
		scanView.setOnClickListener(null);
		scanView = null;
	}
}
