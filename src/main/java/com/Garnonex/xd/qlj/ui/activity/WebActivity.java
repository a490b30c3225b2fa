/*
 * Shows a web page screen with a blue toolbar whose title comes from the launching intent, and
 * picks one of two text views to show from an integer extra. initData reads the "title" and "flg"
 * extras into fields that initWidget then applies, so the extras must be read before the widgets
 * are set up. initView configures the bound WebView's settings and a client that keeps http and
 * https links inside the view and hands other schemes to the system. The back key walks the
 * WebView history before leaving, and onDestroy clears cookies and cache before releasing the
 * view.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_yinsi_title)
    TextView mTvYinsiTitle;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;

    /**
     * Selects the text view in initWidget: 1 shows mTvYinsi, and any other value, including the
     * default 0 when the extra is absent, shows mTvYonghu.
     */
    private int mFlg;
    /**
     * Toolbar title from the "title" extra; it is null when the extra is absent, which leaves the
     * title view empty.
     */
    private String mTitle;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mTitle = getIntent().getStringExtra("title");
        mFlg = getIntent().getIntExtra("flg", 0);
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(mTitle);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
        if (mFlg == 1){
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
        }else{
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
        }
    }
    private void initView() {

        WebSettings webSettings = webView.getSettings();

        //打开前端调式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a static, process-wide switch, so it affects every WebView in
            // the app, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     //支持通过JS打开新窗口
        webSettings.setUseWideViewPort(true);         // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);  // 不显示缩放按钮
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);               //设置是否允许webView使用File协议
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);                   //支持缩放
        webSettings.setLoadWithOverviewMode(true);

        // The default display's density bucket picks the default zoom: a DENSITY_HIGH screen gets
        // FAR, while a bucket not listed below, such as DENSITY_XXHIGH, falls to the final else
        // and gets MEDIUM.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int densityDPI = outMetrics.densityDpi; //密度值
        //根据不同的屏幕密度，设置不同的缩放比例
        if (densityDPI == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDPI == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDPI == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDPI == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDPI == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Runs after the earlier SINGLE_COLUMN call on the same settings object, so NARROW_COLUMNS
        // is the layout algorithm in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setDomStorageEnabled(true);             //定支持localstorage本地存储
        webSettings.setAllowFileAccess(true);               //设置是否允许webView使用File协议
        webSettings.setAppCacheEnabled(true);               //设置允许webview访问离线缓存
        webSettings.setDomStorageEnabled(true);
        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);           //设置离线缓存路径
        webSettings.setDatabaseEnabled(true);               //开启或关闭数据库存储
        webSettings.setJavaScriptEnabled(true);
        // Only the URL-override callback changes behavior; the page-finished and error callbacks
        // just defer to the default client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView this callback handled the URL: any scheme
                // containing "http" is loaded into the same view, and others such as "tel:123" go
                // to the system as an ACTION_VIEW intent in a new task.
                try {
                    //处理网页内跳转其他App问题
                    if (Uri.parse(url).getScheme().contains("http")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A URL with no scheme makes getScheme return null and throws above, as does
                    // an intent no app can handle; either way the activity closes, and false lets
                    // the WebView try the URL itself.
                    e.printStackTrace();
                    WebActivity.this.finish();
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // CookieManager is shared by every WebView in the process, so this removes all of the
        // app's cookies, not just this page's; CookieSyncManager.getInstance requires
        // createInstance to have run first.
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaches the clients, turns off JavaScript and drops the cache, including disk files
        // because of the true argument, before the field is nulled; the null check skips a view
        // that was already released.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and consumes the key, so the activity stays
        // open until there is no page left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //内部的返回
            return true;
        }
        // Back with no history left runs onBackPressed before the default key handling; other keys
        // only get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();//退出后销毁打开的Activity
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        // The toolbar arrow closes the screen at once, without stepping back through the page
        // history as the back key does.
        finish();
    }
}
