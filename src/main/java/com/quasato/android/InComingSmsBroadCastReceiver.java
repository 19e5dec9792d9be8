/*
 * Pulls a verification code out of a broadcast and hands it to the open verification screen. The
 * text comes from the "message" extra when present, otherwise from the joined PDU bodies. The
 * first six-digit run that stands alone is written into the screen's static field, and then the
 * screen's static verify call runs. Both screen members are statics, so the receiver depends on
 * the screen having set them.
 */
package com.quasato.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by MobileVerificationActivity while it is open. Finds the six digit code in the
 * incoming text, puts it into the verification field and starts the verification.
 * The text is the String extra "message", or the body of the SMS PDUs when the intent carries
 * them (SMS_RECEIVED).
 */
public class InComingSmsBroadCastReceiver extends BroadcastReceiver {
	public static final String TAG = InComingSmsBroadCastReceiver.class.getSimpleName();
	public static final String EXTRA_MESSAGE = "message";

	// Six digits not part of a longer number.
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	public InComingSmsBroadCastReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The plain extra wins; the PDUs are read only when it is absent.
		String text = intent.getStringExtra(EXTRA_MESSAGE);
		if (text == null && intent.hasExtra("pdus")) {
			try {
				SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
				if (messages != null) {
					StringBuilder body = new StringBuilder();
					for (SmsMessage message : messages) {
						if (message != null && message.getMessageBody() != null) {
							// A multipart text arrives as several PDUs, and joining their bodies
							// keeps a code findable when it spans parts.
							body.append(message.getMessageBody());
						}
					}
					text = body.toString();
				}
			} catch (Exception e) {
				// A failure while reading the PDUs is only printed and leaves text null, so the
				// receiver returns quietly below.
				e.printStackTrace();
			}
		}
		if (text == null) {
			return;
		}

		Matcher matcher = CODE.matcher(text);
		// For "Code 123456." the match is 123456, while "1234567" gives no match because of the
		// lookarounds. A null field means the screen has not set it, so nothing is written.
		if (!matcher.find() || MobileVerificationActivity.verifyEditTextView == null) {
			Log.d(TAG, "no verification code in the message");
			return;
		}
		MobileVerificationActivity.verifyEditTextView.setText(matcher.group());
		MobileVerificationActivity.verifySMScode();
	}
}
