/*
 * Sends one text message and reports the outcome through an ISmsEvent listener. sendSMS registers
 * two receivers for the "SMS_SENT" and "SMS_DELIVERED" broadcasts, which the PendingIntents handed
 * to SmsManager fire. Each receiver reports its result and unregisters itself. The receivers are
 * kept in fields so that a new send or an explicit unregisterReceiver call can remove the previous
 * pair.
 */
package com.dramerex.mario;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

public class SmsSender {
	private ISmsEvent mISmsEvent;
	private BroadcastReceiver sentBroadcast;
	private BroadcastReceiver deliveredBroadcast;

	public void setOnSmsEvent(ISmsEvent pISmsEvent){
		mISmsEvent = pISmsEvent;
	}
	
	public boolean sendSMS(final Context context, String strDestNumber, String message) {

		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent(DELIVERED), 0);

		// Receivers from an earlier send listen for the same actions, so they are removed first to
		// avoid duplicate reports.
		unregisterReceiver(context);

		// ---when the SMS has been sent---
		sentBroadcast = new BroadcastReceiver() {

			@Override
			public void onReceive(Context receiverContext, Intent intent) {
				 boolean bResult = false;
				// Only RESULT_OK counts as sent; every other code reports false.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					bResult = true;					
					break;
				
				}
				
				if(mISmsEvent != null)
					mISmsEvent.sentResult(bResult);
				
				context.unregisterReceiver(sentBroadcast);
				// After a failed send no delivery report is expected, so the delivery receiver is
				// removed too.
				if(bResult == false)
					context.unregisterReceiver(deliveredBroadcast);
			}
		};

		context.registerReceiver(sentBroadcast, new IntentFilter(SENT));

		// ---when the SMS has been delivered---
		deliveredBroadcast = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					if(mISmsEvent != null)
						mISmsEvent.deliveredResult(true);
					break;
				case Activity.RESULT_CANCELED:
					if(mISmsEvent != null)
						mISmsEvent.deliveredResult(false);
					
					break;
				default:
					if(mISmsEvent != null)
						mISmsEvent.deliveredResult(false);
					
					break;
				}
				context.unregisterReceiver(deliveredBroadcast);				
			}
		};

		context.registerReceiver(deliveredBroadcast, new IntentFilter(DELIVERED));        


		SmsManager sms = SmsManager.getDefault();

		sms.sendTextMessage(strDestNumber, null, message, sentPI, deliveredPI);

		// Returns true right away; the real outcome arrives later through the listener.
		return true;
	}

	/**
	 * Unregistering a receiver that is already removed throws, and that is ignored here because
	 * the fields are never cleared.
	 */
	public void unregisterReceiver(Context context){
		if(sentBroadcast!=null){
			try{
				context.unregisterReceiver(sentBroadcast);
			}catch(Exception ex){	}
		}
		
		if(deliveredBroadcast!=null){
			try{
				context.unregisterReceiver(deliveredBroadcast);
			}catch(Exception ex){	}
		}
	}
}
