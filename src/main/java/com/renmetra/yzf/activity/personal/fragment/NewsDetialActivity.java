/*
 * Loads the given address into a WebView with JavaScript, DOM storage, an app cache in the app's
 * cache directory, a wide viewport and mixed content blocked. After each page finishes, the client
 * injects a script that sets an onclick on every img element. That handler calls the bridge
 * registered as "imagelistener", which starts another NewsDetialActivity with the image src as its
 * durl. Loads that hit a certificate error are cancelled.
 */
package com.renmetra.yzf.activity.personal.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Shows a news page whose address comes from the "durl" intent extra. A tap on one of the page's
 * pictures opens the picture on a page of its own.
 */
public class NewsDetialActivity extends AbsBaseActivity {
	@BindView(R.id.news_web)
	WebView agreementWeb;
	@BindView(R.id.title_content_tv)
	TextView titleTextView;

	@Override
	public void initView() {
		String durl = getIntent().getStringExtra("durl");
		initWebSettings();
		titleTextView.setText("新闻详情");
		agreementWeb.loadUrl(durl);
		SensorsDataAutoTrackHelper.loadUrl2(agreementWeb, durl);

	}

	private void initWebSettings() {
		agreementWeb.getSettings().setAllowFileAccess(false);
		agreementWeb.getSettings().setJavaScriptEnabled(true);
		agreementWeb.getSettings().setDomStorageEnabled(true);

		// 1024 × 1024 × 8 = 8,388,608 bytes, an app cache limit of 8 MB.
		agreementWeb.getSettings().setAppCacheMaxSize(1024 *
				1024 * 8);
		agreementWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		agreementWeb.getSettings().setAppCacheEnabled(true);

		String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
		agreementWeb.getSettings().setAppCachePath(appCacheDir);
		agreementWeb.getSettings().setDatabaseEnabled(true);
		agreementWeb.setInitialScale(100);
		agreementWeb.getSettings().setSupportZoom(false);
		agreementWeb.getSettings().setBuiltInZoomControls(true);
		agreementWeb.getSettings().setUseWideViewPort(true);
		agreementWeb.getSettings().setLoadWithOverviewMode(true);
		// The SDK checks gate calls that exist only from these API levels: plugin state from 8,
		// display zoom controls from 11 and mixed content mode from 21.
		if (Build.VERSION.SDK_INT >= 8) {
			agreementWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		if (Build.VERSION.SDK_INT >= 11) {
			agreementWeb.getSettings().setDisplayZoomControls(false);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// MIXED_CONTENT_NEVER_ALLOW stops an HTTPS page from loading HTTP resources.
			agreementWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		agreementWeb.setWebViewClient(new NewsWebViewClient());
		// The script injected after each page calls window.imagelistener.openImage(src).
		agreementWeb.addJavascriptInterface(new ImageClickListener(), "imagelistener");
		agreementWeb.requestFocus();
	}


	/**
	 * Called from the page's script on a picture tap; the picture's address is opened on a page of
	 * its own.
	 */
	public class ImageClickListener {
		@JavascriptInterface
		public void openImage(String src) {
			// Each tap stacks a new instance, so going back returns to the article.
			Intent intent = new Intent(NewsDetialActivity.this, NewsDetialActivity.class);
			intent.putExtra("durl", src);
			startActivity(intent);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.news_fragment;
	}

	private class NewsWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is switched on again at both the start and the end of each page so that
			// the injected script can run.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);

			// Runs after every page load, so images in any page get the click handler, including
			// pages opened for a picture.
			injectImageClickJs(view);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		// 给页面中的图片绑定点击事件
		private void injectImageClickJs(WebView webView) {
			// The script loops over only the img elements present at that moment, so images added
			// later get no handler.
			webView.loadUrl("javascript:(function()" +
					"{" +
					"var objs = document.getElementsByTagName(\"img\"); " +
					"for(var i=0;i<objs.length;i++) " +
					" {" +
					"    objs[i].onclick=function() " +
					"     {" +
					"          window.imagelistener.openImage(this.src);" +
					"      }  }" +
					"})()");
			// The same script string is also passed to the analytics helper.
			SensorsDataAutoTrackHelper.loadUrl2(webView,"javascript:(function()" +
					"{" +
					"var objs = document.getElementsByTagName(\"img\"); " +
					"for(var i=0;i<objs.length;i++) " +
					" {" +
					"    objs[i].onclick=function() " +
					"     {" +
					"          window.imagelistener.openImage(this.src);" +
					"      }  }" +
					"})()");

		}
	}

}
