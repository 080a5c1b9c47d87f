/*
 * Shows the page named by the launching intent's "url" extra in a WebView, keeps navigation inside
 * the view and drives a progress bar from load progress. The activity registers with ActivityUtil
 * on create and removes itself on destroy. It reapplies full-screen mode on each resume and wraps
 * its base context through QCPlatform before the framework attaches it.
 */
package com.privirix.qcsdk.abroad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.util.ActivityUtil;

/**
 * 使用web view显示网页的页面
 */

public final class WebViewActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qc_activity_webview);

		ActivityUtil.init(getApplication());
		ActivityUtil.addActivity(this);

		WebView web = findViewById(R.id.webview);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// Returning false lets the WebView load each followed link itself instead of handing it to
		// another app.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return false;
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view,newProgress);
				// The bar stays visible with the current percentage until loading reaches 100,
				// then it is hidden.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}

			}
		});

		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		// 开启DOM storage API功能
		settings.setDomStorageEnabled(true);
		// 设置此属性，可任意比例缩放
		settings.setUseWideViewPort(true);
		// 是否为HTML中的viewport元标签提供支持
		settings.setLoadWithOverviewMode(true);
		// 支持缩放
		settings.setSupportZoom(true);
		// Pinch zoom stays available, while the next call hides the on-screen zoom buttons.
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// 默认加载缓存
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 不允许从文件系统中加载
		settings.setAllowFileAccess(false);
		// 允许JS自动打开窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		// Under this mode an HTTPS page does not load HTTP subresources.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		Intent intent = getIntent();
		if (intent != null) {
			web.loadUrl(intent.getStringExtra("url"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		ActivityUtil.fullScreenMode(this);
		// Cutout adjustment runs only when SdkConfig enables it, and like full-screen mode it is
		// repeated on every resume.
		if (SdkConfig.adjustCutoutEnabled) {
			ActivityUtil.adjustCutout(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityUtil.removeActivity(this);
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// The wrapped context's application context is handed to ActivityUtil before super
		// attaches the wrapped context itself.
		Context ctx = QCPlatform.getInstance().attachBaseContext(newBase);
		ActivityUtil.settApplicationContext(ctx.getApplicationContext());
		super.attachBaseContext(ctx);
	}

	/**
	 * 返回按钮响应函数
	 *
	 * @param v view
	 */
	public void onClickBackBtn(View v) {
		ActivityUtil.finish(this);
	}

}
