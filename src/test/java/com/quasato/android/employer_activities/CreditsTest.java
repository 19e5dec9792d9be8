/*
 * Tests the employer credit purchase screen. It loads schemes from the server, a tap on a price
 * starts the payment activity for a result, and that result decides whether credits are added. buy
 * runs CitrusUIActivity on the started intent and hands its result code and intent back to the
 * screen. CitrusFlowManager.setTestPaymentResult chooses paid or unpaid, and the @After resets it
 * to unpaid so one test's choice cannot reach the next. Outcomes are confirmed from the dialog
 * text and the employer's server-side fields. The last test checks how the payment web view
 * handles page URLs and the return address.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.citrus.sdk.ui.activities.CitrusUIActivity;
import com.citrus.sdk.ui.utils.CitrusFlowManager;
import com.quasato.android.AppEnvironment;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CreditsTest extends AppTest {

    @After
    public void unpaid() {
        // The paid flag is static, so without this reset a paid result would carry into the next
        // test.
        CitrusFlowManager.setTestPaymentResult(false);
    }

    @Test
    public void showsTheSchemesAndAPaidPurchaseAddsItsCreditsThenPostAdNow() {
        State.EmployerProfile employer = employer(signedIn("9800000011"), "Acme");
        Activity_Emp_Select_Credits screen = open(Activity_Emp_Select_Credits.class);
        // The fourth scheme's validity text is the last thing filled when the schemes arrive, so
        // its "Top up" marks the list as loaded.
        waitFor(() -> "Top up".equals(text(screen, R.id.textview42)));
        // row joins price, credits and validity with "|", e.g. "INR 499|5|30 days" for the first
        // scheme.
        assertEquals("INR 499|5|30 days", row(screen, R.id.radiobutton1, R.id.textview11, R.id.textview12));
        assertEquals("INR 1299|15|90 days", row(screen, R.id.radiobutton2, R.id.textview21, R.id.textview22));
        assertEquals("INR 2999|Unlimited|30 days", row(screen, R.id.radiobutton3, R.id.textview31, R.id.textview32));
        assertEquals("INR 119|1|Top up", row(screen, R.id.radiobutton4, R.id.textview41, R.id.textview42));

        CitrusFlowManager.setTestPaymentResult(true);
        buy(screen, R.id.radiobutton2);
        // The second scheme gives 15 credits, and the employer starts with none, so 0 + 15 = 15.
        waitFor(() -> dialogText().contains("You now have 15 Credits."));
        assertEquals(15, employer.creditsAvail);

        // Confirm leads to the ad editor with AD "0" and closes the credits screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent ad = next(screen);
        assertEquals(Create_Edit_Ads_InEmployer_Activity.class.getName(), ad.getComponent().getClassName());
        assertEquals("0", ad.getStringExtra("AD"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPaidTimePlanGivesItsDaysThenOkGoesHome() {
        State.EmployerProfile employer = employer(signedIn("9800000012"), "Acme");
        Activity_Emp_Select_Credits screen = open(Activity_Emp_Select_Credits.class);
        waitFor(() -> "Top up".equals(text(screen, R.id.textview42)));
        CitrusFlowManager.setTestPaymentResult(true);
        buy(screen, R.id.radiobutton3);
        waitFor(() -> dialogText().contains("Credit added"));
        // The third scheme is unlimited for 30 days, so it sets a time plan. The expiry minus now,
        // divided by 86,400,000 ms per day and rounded, must come to 30.
        assertTrue(employer.onTimePlan());
        assertEquals(30, Math.round((employer.expiryDate - System.currentTimeMillis()) / 86_400_000.0));
        // On a time plan the dialog's credit figure comes from validTill() rather than from a
        // count.
        assertTrue(dialogText().contains("You now have " + employer.validTill() + " Credits."));

        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(Home_InEmployer_Activity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void anUnpaidResultLeavesTheCreditsAndAPaidOneAddsThem() {
        State.EmployerProfile employer = employer(signedIn("9800000013"), "Acme");
        employer.creditsAvail = 3;
        Activity_Emp_Select_Credits screen = open(Activity_Emp_Select_Credits.class);
        waitFor(() -> "Top up".equals(text(screen, R.id.textview42)));
        // The @After left payment unpaid. The purchase is recorded with a null tranId, the 3
        // credits stay, and no SweetAlert shows, so dialogText is "".
        buy(screen, R.id.radiobutton4);
        assertEquals(1, server.state().purchases.size());
        assertNull(server.state().purchases.values().iterator().next().tranId);
        assertEquals(3, employer.creditsAvail);
        assertEquals("", dialogText());

        CitrusFlowManager.setTestPaymentResult(true);
        // The same one-credit scheme, now paid, takes the balance from 3 to 4.
        buy(screen, R.id.radiobutton4);
        waitFor(() -> dialogText().contains("You now have 4 Credits."));
        assertEquals(4, employer.creditsAvail);
    }

    @Test
    public void payWebShowsThePageAndOnTheReturnAddressReportsAndGoesHome() {
        // Robolectric's WebView only records URLs, so the production page is never fetched.
        String page = AppEnvironment.PRODUCTION.getBillUrl();
        String[][] returns = {{"success", "Payment transaction is successful."},
                {"failure", "Payment transaction is not successful"}};
        for (String[] result : returns) {
            Payment_Web_View_InEmployer_Activity screen =
                    open(Payment_Web_View_InEmployer_Activity.class, new Intent().putExtra("url", page));
            WebView web = (WebView) screen.findViewById(R.id.webview);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            // A URL other than the return address is loaded in the view itself and starts no
            // screen.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?step=2");
            assertEquals(page + "?step=2", shadowOf(web).getLastLoadedUrl());
            assertNull(next(screen));

            // The return address is the app's domain plus /api/v2/response/ and the outcome. It is
            // caught rather than loaded, shows the matching toast, opens the employer home and
            // finishes the screen.
            String back = "http://" + screen.getString(R.string.shankdomain) + "/api/v2/response/" + result[0];
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
            assertEquals(result[1], ShadowToast.getTextOfLatestToast());
            assertEquals(Home_InEmployer_Activity.class.getName(), next(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    /** Taps a scheme's price, runs the payment stand-in on what the tap started and hands its result back. */
    static Intent buy(Activity_Emp_Select_Credits screen, int price) {
        screen.findViewById(price).performClick();
        // The price tap starts payment for a result, possibly after an asynchronous step, so the
        // test waits for it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CitrusFlowManager.REQUEST_CODE_PAYMENT, payment.requestCode);
        CitrusUIActivity citrus = Robolectric.buildActivity(CitrusUIActivity.class, payment.intent).setup().get();
        // CitrusUIActivity finishes during setup. Its result code and intent are passed to
        // receiveResult so the screen's result handling runs as after a real payment.
        assertTrue(citrus.isFinishing());
        shadowOf(screen).receiveResult(payment.intent, shadowOf(citrus).getResultCode(), shadowOf(citrus).getResultIntent());
        return shadowOf(citrus).getResultIntent();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when the latest dialog is absent or not a SweetAlertDialog, because
        // instanceof is false for null.
        return dialog instanceof SweetAlertDialog ? text(dialog.findViewById(R.id.content_text)) : "";
    }

    private static String row(Activity screen, int... ids) {
        StringBuilder row = new StringBuilder();
        // The separator goes before every text except the first, so three ids give "a|b|c".
        for (int id : ids) row.append(row.length() > 0 ? "|" : "").append(text(screen, id));
        return row.toString();
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
