/* Stand-in for the Citrus payment SDK (not served on Maven Central). No payment is taken: the
   shopping flow starts CitrusUIActivity for REQUEST_CODE_PAYMENT, and that screen at once answers
   "not paid" (a cancelled transaction) unless a test has called setTestPaymentResult(true), in
   which case it answers a successful payment. The app never calls setTestPaymentResult. */
package com.citrus.sdk.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.citrus.sdk.Environment;
import com.citrus.sdk.ui.activities.CitrusUIActivity;

public class CitrusFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;

    private static boolean testPaymentPaid;

    private CitrusFlowManager() {
    }

    /** Does nothing: the credentials and URLs reach no gateway here. */
    public static void initCitrusConfig(String signUpId, String signUpSecret, String signInId,
            String signInSecret, int actionBarColor, Context context, Environment env,
            String vanity, String billUrl, String returnUrl, boolean enableLogs) {
    }

    public static void startShoppingFlow(Activity activity, String email, String mobile,
            String amount, boolean enableEmailOption) {
        Intent intent = new Intent(activity, CitrusUIActivity.class);
        intent.putExtra(CitrusUIActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(CitrusUIActivity.EXTRA_PAID, testPaymentPaid);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** For tests only: whether the next shopping flows end paid (true) or cancelled (false, the default). */
    public static void setTestPaymentResult(boolean paid) {
        testPaymentPaid = paid;
    }
}
