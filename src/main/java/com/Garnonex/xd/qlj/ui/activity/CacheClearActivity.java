/*
 * Scans the installed packages on a background thread, reads each one's cache size from the
 * platform, and lists the results; it also offers a clear-all action and a per-app link to system
 * settings. initial resets the scan state, starts the scan-line animation and runs
 * getPhoneAllApplication on a new thread, which calls getPkgSize once per package. getPkgSize
 * relies on fields set in initData: below Android O it uses the reflected getPackageSizeInfo with
 * an observer callback, and from O on it queries StorageStatsManager directly. All results reach
 * the views through mHandler: posted runnables add entries to cacheList and cache_count, message 1
 * refreshes the progress panel, and message 2 sorts the list and shows the totals.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.entity.CacheInfo;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheClearActivity extends BaseActivity {
	@BindView(R.id.list_view)
	ListView listView;
	/**
	 * Backing list for CacheAdapter. Entries are only added inside runnables posted to mHandler,
	 * so the list changes on the main thread, where the adapter reads it.
	 */
	private List<CacheInfo> cacheList = new ArrayList<CacheInfo>();
	private PackageManager packageManager;
	/**
	 * Running total of cache bytes over every listed entry. initial sets it back to zero, so a
	 * rescan does not add to the old total.
	 */
	private long cache_count = 0;
	private CacheAdapter adapter;
	private UserHandle userHandleForUid;
	private StorageStatsManager storageStatsManager;
	@BindView(R.id.scan_line)
	ImageView iv_scan_line;
	@BindView(R.id.pb)
	ProgressBar pb;
	/**
	 * Main-looper handler that the scan thread, the size callbacks and the clear observer all use
	 * to reach the views. Message 1 carries one CacheInfo; message 2 marks the end of a scan.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					try {
						adapter.notifyDataSetChanged();
						// progress is the number of packages handed to getPkgSize so far. Because
						// the bar's maximum is the package count, the bar is full after the last
						// package; with 80 packages, the 40th update shows it half full.
						pb.setProgress(progress);
						// msg.obj is the CacheInfo built by getPkgSize. Its fields are still empty
						// if the size query failed, which is why this block catches exceptions.
						CacheInfo cacheInfo = (CacheInfo) msg.obj;
						Drawable icon = cacheInfo.getIcon();
						iv_icon.setImageDrawable(icon);
						String appName = cacheInfo.getAppName();
						tv_appname.setText(appName);
						long cacheSize = cacheInfo.getCacheSize();
						tv_cachesize.setText("缓存大小：" + Formatter.formatFileSize(CacheClearActivity.this, cacheSize));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					// Sorts by CacheInfo's own compareTo, then tells the list of the new order. This
					// runs on the main thread once all packages have been posted.
					Collections.sort(cacheList);
					adapter.notifyDataSetChanged();
					listView.smoothScrollToPosition(0);
					rl_result.setVisibility(View.VISIBLE);
					rl_content.setVisibility(View.INVISIBLE);
					// The count is the number of listed entries; cache_count holds the summed cache
					// bytes.
					tv_result.setText("总共有" + cacheList.size() + "个缓存文件,缓存大小" + Formatter.formatFileSize(CacheClearActivity.this, cache_count));
					if (mNoUsageAccess) {
						Toast.makeText(CacheClearActivity.this, "请在设置中允许“使用情况访问权限”，才能扫描其他应用的缓存", Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
			}
		}
	};
	/**
	 * Reset to zero by initial and increased by one per package in the scan loop.
	 */
	private int progress = 0;
	/**
	 * Set when a size query was refused for lack of usage access; message 2 then says so.
	 */
	private boolean mNoUsageAccess = false;
	/**
	 * Set in onDestroy; the scan thread then stops before the next package and sends no message 2.
	 */
	private boolean stopThread = false;
	@BindView(R.id.tv_appname)
	TextView tv_appname;
	@BindView(R.id.tv_cachesize)
	TextView tv_cachesize;
	@BindView(R.id.tv_cache_count)
	TextView tv_result;
	@BindView(R.id.iv_icon)
	ImageView iv_icon;
	/**
	 * Reflected PackageManager.getPackageSizeInfo, looked up only below O. It stays null if the
	 * lookup throws.
	 */
	private Method method;
	//清理按钮
	@BindView(R.id.btn_cleanAll)
	Button btn_cleanAll;
	@Override
	@SuppressLint("NewApi")
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	protected void initData(Bundle savedInstanceState) {
		packageManager = getPackageManager();
		// The two branches set up different size sources, and getPkgSize takes the same version
		// branch when it chooses which one to use.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			try {
				method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
        } else {
			storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
			userHandleForUid = android.os.UserHandle.getUserHandleForUid(-2);
		}
	}

	@Override
	protected void initWidget() {
		mToolLayout.setBackgroundResource(R.color.colorPrimaryDark);
		mToolbarTitle.setText(R.string.cache_clear);
		mToolbarTitle.setTextColor(Color.WHITE);
		// The adapter is made once and kept; a later call only refreshes the list it already
		// shows.
		if (adapter == null) {
			adapter = new CacheAdapter();
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		listView.smoothScrollToPosition(adapter.getCount());
		initial();
	}

	private void initial() {
		// Each scan starts from empty results, whether it comes from initWidget or from the scan
		// button.
		progress = 0;
		cache_count = 0;
		mNoUsageAccess = false;
		cacheList.clear();
		adapter.notifyDataSetChanged();
		// The animation is started here on the main thread; views must not be animated from the
		// worker thread.
		startScanAnimation();
		// The package walk and its 200 ms pauses run off the main thread, so the screen stays
		// responsive during a long scan.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPhoneAllApplication();
			}
		}).start();
	}
	private void startScanAnimation() {
		// Moves the scan line from its own top down by 80% of its own height, then back, for as
		// long as the animation runs. For a 100 px line image the travel is 80 px each way over
		// 800 ms.
		TranslateAnimation tanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0.8f);
		tanimation.setDuration(800);
		tanimation.setRepeatCount(Animation.INFINITE);
		tanimation.setRepeatMode(Animation.REVERSE);
		iv_scan_line.startAnimation(tanimation);
	}
	private void getPhoneAllApplication() {
		//获取所有的应用程序
		List<PackageInfo> applications = packageManager.getInstalledPackages(0);
		// Sets the bar's maximum to the package count, which is the value progress reaches after
		// the last package.
		pb.setMax(applications.size());
		for (PackageInfo info : applications) {
			if (stopThread) {
				return;
			}
			progress++;
			try {
				getPkgSize(getApplicationContext(), info);
				// Paces the scan at one package every 200 ms or more. With 150 packages, a scan
				// takes at least 30 seconds before message 2 arrives.
				SystemClock.sleep(200);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}
		// Message 2 is sent only when the loop was not stopped, so a destroyed screen gets no
		// final summary.
		if (!stopThread) {
			mHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Builds one CacheInfo for a package. The icon and label are loaded here on the calling scan
	 * thread. The reflective exceptions come only from the pre-O invoke.
	 */
	public void getPkgSize(Context context, PackageInfo info) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		final CacheInfo cacheInfo = new CacheInfo();
		final String pkgname = info.packageName;
		final Drawable icon = info.applicationInfo.loadIcon(packageManager);
		final String apkname = info.applicationInfo.loadLabel(packageManager).toString();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// The observer is called back on a binder thread, so the entry is filled in, counted and
			// added on the main thread, where the adapter reads cacheList; message 1 then shows it.
			method.invoke(context.getPackageManager(), pkgname, new IPackageStatsObserver.Stub() {
				@Override
				public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) throws RemoteException {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							cacheInfo.setCacheSize(pStats.cacheSize);
							cacheInfo.setAppName(apkname);
							cacheInfo.setAppPackageName(pkgname);
							cacheInfo.setIcon(icon);
							cache_count += pStats.cacheSize;
							// Both branches end with the new entry at the front of the list. The
							// final order comes from the sort in message 2.
							if (cacheList.size() > 0) {
								cacheList.add(0, cacheInfo);
							} else {
								cacheList.add(cacheInfo);
							}
							adapter.notifyDataSetChanged();
						}
					});
					// Sent after the post above, to the same handler. The runnable that fills the
					// entry is queued first, so the panel shows an entry that has already been
					// filled.
					mHandler.obtainMessage(1, cacheInfo).sendToTarget();
				}
			});
		} else {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgname, 0);
				// Asks for the package's stats on the storage volume it is installed on, for the
				// user handle built in initData.
				StorageStats storageStats = storageStatsManager.queryStatsForPackage(appInfo.storageUuid, pkgname, userHandleForUid);
				long cacheBytes = storageStats.getCacheBytes();
				storageStats.getDataBytes();
				storageStats.getAppBytes();
				// Fields are set before the post, so the main thread sees a complete entry when it
				// adds it.
				cacheInfo.setCacheSize(cacheBytes);
				cacheInfo.setAppName(apkname);
				cacheInfo.setAppPackageName(pkgname);
				cacheInfo.setIcon(icon);
				// The adapter reads cacheList on the main thread, so the entry is counted and added
				// there, and the list is told at once.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						cache_count += cacheBytes;
						if (cacheList.size() > 0) {
							cacheList.add(0, cacheInfo);
						} else {
							cacheList.add(cacheInfo);
						}
						adapter.notifyDataSetChanged();
					}
				});
			} catch (SecurityException e) {
				// Without usage access the sizes of other apps cannot be read.
				mNoUsageAccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent as soon as the query returns; before O it is sent from the callback.
			mHandler.obtainMessage(1, cacheInfo).sendToTarget();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving ends the scan; what it has already posted is dropped, as the views are unbound.
		stopThread = true;
		// Drops any queued runnables and messages, including size results that arrive after the
		// views are unbound.
		mHandler.removeCallbacksAndMessages(null);
	}
	@OnClick({ R.id.bt_scan, R.id.btn_cleanAll })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_scan:
				initial();
				rl_result.setVisibility(View.INVISIBLE);
				rl_content.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_cleanAll:
				// Searches PackageManager's public methods by name and by argument count rather
				// than by exact signature.
				Method[] methods = PackageManager.class.getMethods();
				// Calls the public two-argument freeStorageAndNotify, passing Long.MAX_VALUE bytes,
				// and returns whether or not the call worked; a call that throws shows the same
				// toast as a failed clean. The StatFs path below only runs if no such method exists.
				for (Method method : methods) {
					if ("freeStorageAndNotify".equals(method.getName()) && method.getParameterTypes().length == 2) {
						try {
							method.invoke(packageManager, Long.MAX_VALUE, mDataObserver);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "清楚状态： " + false, Toast.LENGTH_SHORT).show();
						}
						// Returns from the click handler, so the fallback below runs only when the
						// loop finds no match.
						return;
					}
				}
				try {
					StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
					Method freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
					// The cast to long comes before the multiply, so the product does not overflow
					// int. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000, which
					// is larger than the int range allows.
					long needSize = (long) statFs.getBlockCount() * statFs.getBlockSize();
					freeStorageMethod.invoke(packageManager, needSize, mDataObserver);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	/**
	 * Called when a clear request finishes. It posts to mHandler so that the Toast is shown from
	 * the main thread.
	 */
	private IPackageDataObserver.Stub mDataObserver = new IPackageDataObserver.Stub() {
		@Override
		public void onRemoveCompleted(String packageName, final boolean succeeded) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "清楚状态： " + succeeded, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};

	@Override
	protected int getContentId() {
		return R.layout.activity_cache_clear;
	}

	/**
	 * Shows cacheList directly, so every change to the list must be followed by
	 * notifyDataSetChanged on the main thread, as the handler code does.
	 */
	private class CacheAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cacheList.size();
		}

		@Override
		public Object getItem(int position) {
			return cacheList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row view gets a ViewHolder stored as its tag, and a recycled row reuses that
			// holder instead of looking up its views again.
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(CacheClearActivity.this).inflate(R.layout.item_clean_cache, null);
				holder.ivIcon = view.findViewById(R.id.iv_icon);
				holder.tvName = view.findViewById(R.id.tv_name);
				holder.tvCacheSize = view.findViewById(R.id.tv_cache_size);
				holder.ivDelete = view.findViewById(R.id.ib_delete);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final CacheInfo cacheInfo = cacheList.get(position);
			holder.tvName.setText(cacheInfo.getAppName());
			holder.tvCacheSize.setText("缓存大小:" + Formatter.formatFileSize(CacheClearActivity.this, cacheInfo.getCacheSize()));
			holder.ivIcon.setImageDrawable(cacheInfo.getIcon());
			// The delete icon is shown only for entries with a cache larger than zero. INVISIBLE
			// keeps its space, so rows stay aligned.
			if (cacheInfo.getCacheSize() > 0) {
				holder.ivDelete.setVisibility(View.VISIBLE);
			} else {
				holder.ivDelete.setVisibility(View.INVISIBLE);
			}

			// The listener is set again on every bind because rows are recycled. It captures this
			// position's entry, so a reused row opens the right app.
			holder.ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					// A "package:" URI with the package name opens that app's details page in
					// system settings.
					intent.setData(Uri.parse("package:" + cacheInfo.getAppPackageName()));
					startActivity(intent);
				}
			});
			return view;
		}

		class ViewHolder {
			ImageView ivDelete;
			ImageView ivIcon;
			TextView tvName;
			TextView tvCacheSize;
		}
	}
	/**
	 * These views are bound by the generated CacheClearActivity_ViewBinding, like the annotated
	 * fields above.
	 */
	@BindView(R.id.rl_tool_layout)
	RelativeLayout mToolLayout;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.rl_result)
	RelativeLayout rl_result;
	@BindView(R.id.rl_content)
	RelativeLayout rl_content;
	@BindView(R.id.bt_scan)
	Button btn_scan;
}
