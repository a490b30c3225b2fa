/*
 * Generated ButterKnife binder for IssueHelpActivity. It stores the toolbar views and input fields
 * found under the given root, and routes clicks on the back icon and the commit button to
 * onViewClicked. unbind nulls those fields and removes the two listeners, and it may run only
 * once.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Garnonex.xd.qlj.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
	private IssueHelpActivity target;
	private View backView;
	private View commitView;

	@UiThread
	public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
		// Binds against the activity's decor view, which holds the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
		this.target = target;

		View view;
		// The back icon is both a field and a click source, so it is found once and then cast to
		// ImageView.
		view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mOnBack' and method 'onViewClicked'");
		target.mOnBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mOnBack'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
		target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
		target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
		target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
		target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
		// The commit button has no field, only a click listener, so no cast is done and unbind has
		// no field to null for it.
		view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
		commitView = view;
		// The debouncing listener drops rapid repeat clicks, so one tap gives a single submit
		// toast.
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
		IssueHelpActivity target = this.target;
		// Calling unbind a second time throws here, because target was set to null on the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mOnBack = null;
		target.mTitle = null;
		target.mEtInputSuggestion = null;
		target.mTvCount = null;
		target.mEtInputContact = null;
		target.mToolLayout = null;

		// The listeners are removed so that these views stop calling back into the activity after
		// unbinding.
		backView.setOnClickListener(null);
		backView = null;
		commitView.setOnClickListener(null);
		commitView = null;
	}
}
