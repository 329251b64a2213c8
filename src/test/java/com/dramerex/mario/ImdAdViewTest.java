/*
 * Runs ImdAdView under Robolectric and drives its page client by hand to check the banner size,
 * the URL it loads and when the banner becomes visible. loadInLayout sets layout params first,
 * because a view without them loads no URL at all. It then loads unit-7 and returns the client
 * that the view installed.
 */
package com.dramerex.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ImdAdViewTest {
	private final ImdAdView view = new ImdAdView(RuntimeEnvironment.getApplication());

	private WebViewClient loadInLayout() {
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.loadAd("unit-7");
		return shadowOf(view).getWebViewClient();
	}

	@Test
	public void loadsTheBannerForTheScreenAndShowsItOnceLoaded() {
		WebViewClient client = loadInLayout();
		assertEquals(320, view.getLayoutParams().width);
		assertEquals(50, view.getLayoutParams().height);
		assertEquals(50f, view.getAdHeight(), 0f);
		assertEquals(ImdAdViewHelper.URL + "unit-7", shadowOf(view).getLastLoadedUrl());
		// Loading alone leaves the banner GONE; only a finished page with no error shows it.
		assertEquals(View.GONE, view.getVisibility());

		client.onPageStarted(view, ImdAdViewHelper.URL + "unit-7", null);
		client.onPageFinished(view, ImdAdViewHelper.URL + "unit-7");
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void picksTheBannerOfTheShorterScreenSide() {
		loadInLayout();
		// On a 480dp-wide screen the banner keeps the 50:320 ratio of the default case: 480 × 50 /
		// 320 = 75.
		assertEquals(480, view.getLayoutParams().width);
		assertEquals(75f, view.getAdHeight(), 0f);
	}

	@Test
	public void hiddenBannerStaysHiddenUntilAllowed() {
		WebViewClient client = loadInLayout();
		view.hideView();
		// After hideView, a finished page does not show the banner, but an explicit
		// setIsCanShow(true) does.
		client.onPageFinished(view, ImdAdViewHelper.URL + "unit-7");
		assertEquals(View.GONE, view.getVisibility());
		view.setIsCanShow(true);
		assertEquals(View.VISIBLE, view.getVisibility());

		view.setIsCanShow(false);
		// The client passes isCanShowView() to setIsCanShow on each finish with no error, so the
		// earlier setIsCanShow(false) does not keep this second load hidden.
		view.loadAd("unit-8");
		client.onPageFinished(view, ImdAdViewHelper.URL + "unit-8");
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void failedPageLeavesTheBannerHidden() {
		WebViewClient client = loadInLayout();
		client.onPageStarted(view, ImdAdViewHelper.URL + "unit-7", null);
		// The error sets the failure flag and clears the data, so neither the finish nor
		// setIsCanShow(true) shows the banner.
		client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "no host", ImdAdViewHelper.URL + "unit-7");
		client.onPageFinished(view, ImdAdViewHelper.URL + "unit-7");
		assertEquals(View.GONE, view.getVisibility());
		view.setIsCanShow(true);
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void viewWithoutLayoutParamsLoadsNothing() {
		view.loadAd("unit-7");
		assertNull(shadowOf(view).getLastLoadedUrl());
		assertEquals(View.GONE, view.getVisibility());
	}
}
