/*
 * Walks through the library once and prints each result instead of asserting it. It covers a
 * preference saved and read back, an SMS whose sent broadcast is faked, an ad banner loaded and
 * marked finished, an experience bar at a quarter of its limit, and a list dragged on a scene.
 * Where a real phone, network or engine would act, the code calls the broadcast, WebView client or
 * scene directly.
 */
package com.dramerex.mario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.andengine.View.LayoutView;
import org.andengine.View.ListView;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A short tour of the library, run by the README's example command. Robolectric plays the phone;
 * the lines marked "host" play the part of the phone, the network or the game engine.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
	@Test
	public void run() throws Exception {
		Application context = RuntimeEnvironment.getApplication();

		ImdPreferenceManager preferences = new ImdPreferenceManager(context, "com.dramerex.mario", "game", ImdPreferenceManager.SEC_ALGOR_DES);
		preferences.saveValue("coins", 1250);
		System.out.println("coins read back: " + preferences.getIntValue("coins", 0));

		SmsSender sms = new SmsSender();
		sms.setOnSmsEvent(new ISmsEvent() {
			public void sentResult(boolean isThanhCong) {
				System.out.println("SMS sent result heard: " + isThanhCong);
			}

			public void deliveredResult(boolean isThanhCong) {
				System.out.println("SMS delivered result heard: " + isThanhCong);
			}
		});
		System.out.println("sendSMS returned: " + sms.sendSMS(context, "5554", "level 3 unlocked"));
		// Sends the broadcast that the sent PendingIntent would trigger, with RESULT_OK; idling
		// the main looper then runs the receiver, so the listener prints its line.
		context.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null); // host
		shadowOf(Looper.getMainLooper()).idle();

		ImdAdView ad = new ImdAdView(context);
		ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ad.loadAd("unit-7");
		String url = shadowOf(ad).getLastLoadedUrl();
		// isShown is printed before the page finishes, while the view is still GONE.
		System.out.println("banner " + ad.getLayoutParams().width + " x " + ad.getAdHeight() + " loading " + url + ", shown: " + ad.isShown());
		shadowOf(ad).getWebViewClient().onPageFinished(ad, url); // host: the page has loaded
		System.out.println("banner visible after load: " + (ad.getVisibility() == android.view.View.VISIBLE));

		VertexBufferObjectManager vbom = new VertexBufferObjectManager();
		ExpBar bar = new ExpBar(new TextureRegion(0, 0, 200, 40), new TextureRegion(0, 40, 180, 20), new TextureRegion(0, 60, 180, 20), vbom, new TextureRegion(0, 80, 10, 30));
		bar.setLimit(200);
		bar.setValue(50);
		// getExp is the 45-wide fill over the 200-wide frame, so this prints 0.225.
		System.out.println("exp bar at 50 of 200 fills: " + bar.getExp() + " of the frame");

		ListView list = new ListView(0, 0, 100, 400, vbom);
		LayoutView[] rows = new LayoutView[3];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new LayoutView(100, 200, vbom);
			list.addLayout(rows[i]);
		}
		Scene scene = new Scene(); // host
		scene.attachChild(list);
		list.registerTouch(scene);
		// Produces the same events as ListViewTest's drag: a down at 300, then moves to 290 and
		// 280.
		for (float y = 300; y >= 280; y -= 10) {
			scene.onSceneTouchEvent(new TouchEvent(y == 300 ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_MOVE, 50, y)); // host
		}
		// Each 0.1 s update moves the list by velocity × time; ListViewTest shows that the first
		// update takes it to y -20.
		for (int frame = 0; frame < 3; frame++) {
			scene.onUpdate(0.1f); // host
		}
		System.out.printf("list dragged and scrolled to y %.1f: rows on screen at %.1f, %.1f, %.1f%n", list.getY(),
				list.getY() + rows[0].getY(), list.getY() + rows[1].getY(), list.getY() + rows[2].getY());
	}
}
