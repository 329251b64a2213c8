/*
 * Tests SmsSender under Robolectric by recording each listener call in heard and by playing the
 * radio's answers as ordered broadcasts with a result code. Each test checks both what the
 * listener heard and how many receivers stay registered, because the tests expect SmsSender to
 * drop its receivers once their answer has come.
 */
package com.dramerex.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsSenderTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final List<String> heard = new ArrayList<String>();
	private final SmsSender sender = new SmsSender();

	private void send() {
		sender.setOnSmsEvent(new ISmsEvent() {
			public void sentResult(boolean isThanhCong) {
				heard.add("sent " + isThanhCong);
			}

			public void deliveredResult(boolean isThanhCong) {
				heard.add("delivered " + isThanhCong);
			}
		});
		// Every test sends through this helper, so a false return from sendSMS fails them all.
		assertTrue(sender.sendSMS(context, "5554", "level 3 unlocked"));
	}

	/** The radio's answer: the broadcast that the PendingIntent names, with a result code. */
	private void answer(String action, int resultCode) {
		context.sendOrderedBroadcast(new Intent(action), null, null, null, resultCode, null, null);
		// Ordered broadcasts are queued on the main looper, so idling it delivers this one before
		// the caller checks heard.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int receivers(String action) {
		return shadowOf(context).getReceiversForIntent(new Intent(action)).size();
	}

	@Test
	public void sendsTheTextAndReportsSentAndDelivered() {
		send();
		ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5554", params.getDestinationAddress());
		assertEquals("level 3 unlocked", params.getText());

		answer("SMS_SENT", Activity.RESULT_OK);
		answer("SMS_DELIVERED", Activity.RESULT_OK);
		assertEquals("[sent true, delivered true]", heard.toString());
		assertEquals(0, receivers("SMS_SENT") + receivers("SMS_DELIVERED"));
	}

	@Test
	public void failedSendDropsTheDeliveredReceiver() {
		send();
		// A failed send is reported once as false and leaves no receiver registered for either
		// action.
		answer("SMS_SENT", SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals("[sent false]", heard.toString());
		assertEquals(0, receivers("SMS_SENT") + receivers("SMS_DELIVERED"));
	}

	@Test
	public void failedDeliveryIsReported() {
		send();
		answer("SMS_DELIVERED", Activity.RESULT_CANCELED);
		assertEquals("[delivered false]", heard.toString());
		assertEquals(0, receivers("SMS_DELIVERED"));
	}

	@Test
	public void secondSendReplacesTheReceiversAndUnregisterDropsThem() {
		send();
		// Sending twice leaves one receiver per action, and a second unregister after the first
		// does not throw.
		send();
		assertEquals(1, receivers("SMS_SENT"));
		assertEquals(1, receivers("SMS_DELIVERED"));
		sender.unregisterReceiver(context);
		sender.unregisterReceiver(context);
		assertEquals(0, receivers("SMS_SENT") + receivers("SMS_DELIVERED"));
	}
}
