/*
 * Tracks one page load for an ImdAdView. Each start clears the failure flag, and an error sets it
 * and marks the view as having no data. A finish with no error marks the view as having data and
 * reapplies the view's own can-show setting.
 */
package com.dramerex.mario;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ImdAdWebViewClient extends WebViewClient {
	private ImdAdView mAdView;
	private boolean mbFailed;

	public ImdAdWebViewClient(ImdAdView adView) {
		mAdView = adView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		mbFailed = false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		mbFailed = true;
		mAdView.setHasData(false);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A page that failed to load leaves the banner hidden.
		if (!mbFailed) {
			mAdView.setHasData(true);
			mAdView.setIsCanShow(mAdView.isCanShowView());
		}
	}
}
