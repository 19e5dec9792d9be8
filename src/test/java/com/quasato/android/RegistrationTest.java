/*
 * Runs the sign-in flow against the inherited server. It covers loading and caching the country
 * list, picking a country, checking and submitting a mobile number, verifying the texted code by
 * typing or by SMS, resending and editing, and where login leads. The helpers chain: registration
 * sets the network country and waits for the code field to fill. verification submits a +91 number
 * and builds the verification screen from the intent that follows, keeping its controller in
 * verifying. verify types a code and waits only for six-digit codes. Many checks read static
 * views, so each newly opened screen replaces the ones the previous screen set.
 */
package com.quasato.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.employer_activities.Country_InEmployer_Activity;
import com.quasato.android.employer_activities.Edit_Profile_In_Employer_Activity;
import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.utility.PrefManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class RegistrationTest extends AppTest {

    @Test
    public void firstStartCachesTheCountriesAndPreselectsTheNetworksCountry() throws Exception {
        // The network country ISO decides which country is preselected, here the one answering to
        // "ae", shown as United Arab Emirates with +971.
        network("ae");
        // Registration is opened from the landing screen's own intent, as on a first launch with
        // nothing saved.
        MobileRegistrationActivity reg = open(MobileRegistrationActivity.class, next(open(LandingScreenActivity.class)));
        // The country list arrives asynchronously. The code field filling in is the sign that it
        // has been parsed.
        waitFor(() -> MobileRegistrationActivity.countryCodeEditText.length() > 0);
        assertEquals("+971", MobileRegistrationActivity.countryCodeEditText.getText().toString());
        assertEquals("United Arab Emirates", MobileRegistrationActivity.countrySpinner.getText().toString());

        // a country the reply lacks a field of is skipped; the others still preselect
        MobileRegistrationActivity.countryCodeEditText.setText("");
        // The field was emptied just before, so the "+971" read next can only come from this
        // parseCountry call. The Nepal entry, which lacks isd_code, must not stop the UAE entry
        // being preselected.
        reg.parseCountry(new JSONArray("[{\"country_name\":\"Nepal\",\"id\":\"8\",\"country_code\":\"NP\"},"
                + "{\"country_name\":\"United Arab Emirates\",\"id\":\"2\",\"isd_code\":\"971\",\"country_code\":\"AE\"}]"));
        assertEquals("+971", MobileRegistrationActivity.countryCodeEditText.getText().toString());

        server.stop(); // a later start fills the fields from the cache at once
        open(MobileRegistrationActivity.class, next(open(LandingScreenActivity.class)));
        assertEquals("+971", MobileRegistrationActivity.countryCodeEditText.getText().toString());
        assertEquals("United Arab Emirates", MobileRegistrationActivity.countrySpinner.getText().toString());
    }

    @Test
    public void tappingTheCountryOpensThePickerAndAPickFillsCountryAndCode() {
        MobileRegistrationActivity reg = registration();
        // Tapping the country field starts the picker, which is then opened from that intent.
        MobileRegistrationActivity.countrySpinner.performClick();
        Country_InEmployer_Activity picker = open(Country_InEmployer_Activity.class, next(reg));
        // The row is chosen by position, so this relies on Qatar being the fourth row in the order
        // the picker lists countries.
        tapRow(list(picker, R.id.list_view), 3); // Qatar
        assertEquals("Qatar", MobileRegistrationActivity.countrySpinner.getText().toString());
        assertEquals("+974", MobileRegistrationActivity.countryCodeEditText.getText().toString());
        // A pick both fills the registration fields and finishes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void doneWithAValidNumberGetsACodeAndTheVerificationScreenNamesTheNumber() {
        MobileRegistrationActivity reg = registration();
        MobileRegistrationActivity.countryCodeEditText.setText("971"); // typed without "+"
        reg.mobileNumber.setText("501234567");
        shadowOf(reg).clickMenuItem(R.id.action_ad_create_done);
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        // The server keys codes by the ISD digits without "+", so the typed "971" must reach it as
        // those digits.
        assertNotNull(server.verificationCode("971", "501234567"));
        MobileVerificationActivity ver = open(MobileVerificationActivity.class, next(reg));
        String info = ((TextView) ver.findViewById(R.id.InfoText)).getText().toString();
        // The number was typed as "971", but the info text shows "+971 501234567", so the "+" is
        // added on the way.
        assertTrue(info, info.contains("+971 501234567"));
    }

    @Test
    public void invalidInputShowsTheFieldErrorsAndOfflineTheAlert() {
        MobileRegistrationActivity reg = registration();
        EditText code = MobileRegistrationActivity.countryCodeEditText;
        // Each case is country code, number and expected error. The error sits on the code field
        // when the code is empty and on the number field otherwise, which is what the field choice
        // below mirrors.
        String[][] cases = {
                {"", "9876543210", "Enter Valid Country_InEmployer_Activity Code."},
                {"+91", "12345", "Enter Valid Mobile Number."},
                {"+91", "98765abc43", "Enter Valid Mobile Number and Country_InEmployer_Activity Code."}};
        for (String[] c : cases) {
            code.setText(c[0]);
            reg.mobileNumber.setText(c[1]);
            shadowOf(reg).clickMenuItem(R.id.action_ad_create_done);
            EditText field = c[0].isEmpty() ? code : reg.mobileNumber;
            assertEquals(c[2], String.valueOf(field.getError()));
        }

        // With no active network the connectivity check fails. A valid number then shows the alert
        // instead of requesting a code, which is why the server holds no code for it.
        shadowOf(reg.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        code.setText("+91");
        reg.mobileNumber.setText("9876543210");
        shadowOf(reg).clickMenuItem(R.id.action_ad_create_done);
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet connection not available, Please try again later.", alert.getContentText());
        assertNull(server.verificationCode("91", "9876543210"));
    }

    @Test
    public void verifyingWithTheTextedCodeLogsInByTheAccountKind() {
        // Account ...21 gets an employer profile and ...22 a jobseeker profile, both added while
        // holding the state's lock. Account ...23 is left with none.
        synchronized (server.state()) {
            server.state().addEmployerProfile(server.state().account("91", "9800000021"), null);
            server.state().addJobseekerProfile(server.state().account("91", "9800000022"), null);
        }
        // homes[i] pairs with number "980000002" + (i + 1): ...21 goes to the employer home, ...22
        // to the jobseeker home, and ...23, with no profile, to the role toggle.
        Class<?>[] homes = {Home_InEmployer_Activity.class, Home_InJobseekers_Activity.class,
                JobSeeker_Employer_Toggle_Activity.class};
        for (int i = 0; i < homes.length; i++) {
            String mobile = "980000002" + (i + 1);
            MobileVerificationActivity ver = verification(mobile);
            verify(ver, server.verificationCode("91", mobile));
            // After an accepted code, the move on happens after a delay. Idling the main looper 8
            // seconds lets it run before the started activity is awaited.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
            waitFor(() -> shadowOf(ver).peekNextStartedActivity() != null);
            assertEquals(homes[i].getName(), next(ver).getComponent().getClassName());
        }

        // leaving while the accepted code's message shows starts no login afterwards
        MobileVerificationActivity left = verification("9800000024");
        verify(left, server.verificationCode("91", "9800000024"));
        ProgressDialog shown = MobileVerificationActivity.mProgress;
        // The screen is torn down through its controller before the delay elapses, which is why
        // verification keeps the controller.
        verifying.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertSame(shown, MobileVerificationActivity.mProgress);

        // a login reply without the jobseeker profile id still opens the employer home
        MobileVerificationActivity ver = open(MobileVerificationActivity.class);
        // onRequestCompletion reads this saved reply when API_CODE is 1. The reply names an
        // employer profile but no jobseeker profile id.
        pref("LoginAPI", "{\"status\":\"success\",\"status_code\":\"200\",\"message\":\"Login successful\","
                + "\"authCode\":\"auth7\",\"defaultType\":\"employer\",\"userEmployerProfileId\":\"7\"}");
        ver.API_CODE = 1;
        ver.onRequestCompletion();
        assertEquals(Home_InEmployer_Activity.class.getName(), next(ver).getComponent().getClassName());
        // The missing jobseeker profile id is stored as "0" rather than left unset.
        assertEquals("0", PrefManager.sharedPreferences.getString("jobseekerProfile", ""));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndAShortOneTheFieldError() {
        MobileVerificationActivity ver = verification("9800000031");
        verify(ver, "12345");
        // A five-digit code is rejected on the field before any request, so verify does not wait
        // for it.
        assertEquals("Please enter 6-digit verification code",
                String.valueOf(MobileVerificationActivity.verifyEditTextView.getError()));

        // Picks a six-digit code that cannot be the real one: "000000", or "111111" if the real
        // code happens to be "000000". The server's rejection message then shows in an alert.
        verify(ver, server.verificationCode("91", "9800000031").equals("000000") ? "111111" : "000000");
        assertEquals("Invalid verification code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void resendIssuesANewCodeAndEditGoesBackWithTheNumber() {
        MobileVerificationActivity ver = verification("9800000041");
        String first = server.verificationCode("91", "9800000041");
        // Resend replaces the server's code for the number. The comparison runs only after the
        // progress dialog closes, so the new code is in place.
        ver.findViewById(R.id.text_resend).performClick();
        waitFor(() -> !MobileVerificationActivity.mProgress.isShowing());
        assertNotEquals(first, server.verificationCode("91", "9800000041"));
        assertEquals("A verification code has been sent to +91 9800000041",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Edit returns to registration with the number and "+91" filled back in from the
        // verification screen's intent.
        ver.findViewById(R.id.text_edit).performClick();
        MobileRegistrationActivity reg = open(MobileRegistrationActivity.class, next(ver));
        assertEquals("9800000041", reg.mobileNumber.getText().toString());
        assertEquals("+91", MobileRegistrationActivity.countryCodeEditText.getText().toString());
    }

    @Test
    public void anIncomingSmsFillsTheCodeAndVerifies() {
        MobileVerificationActivity ver = verification("9800000051");
        String code = server.verificationCode("91", "9800000051");
        // Builds an SMS whose text ends in the real code; the screen must pick the code out of
        // that text.
        SmsMessage.SubmitPdu sms = SmsMessage.getSubmitPdu(null, "5556", "Your Shank verification code is " + code, false);
        byte[] pdu = new byte[sms.encodedMessage.length + 1]; // a leading 0: no service centre address
        System.arraycopy(sms.encodedMessage, 0, pdu, 1, sms.encodedMessage.length);
        // The broadcast mimics an arriving SMS. The "3gpp" format matches how getSubmitPdu encoded
        // the message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        // Once the code is accepted the server no longer holds one for the number. Waiting for
        // that and for the dialog to close shows the SMS led to a verification request.
        waitFor(() -> server.verificationCode("91", "9800000051") == null && !MobileVerificationActivity.mProgress.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitFor(() -> shadowOf(ver).peekNextStartedActivity() != null);
        assertEquals(code, MobileVerificationActivity.verifyEditTextView.getText().toString());
        // This account has no profile, so a successful verification ends on the role toggle.
        assertEquals(JobSeeker_Employer_Toggle_Activity.class.getName(), next(ver).getComponent().getClassName());
    }

    @Test
    public void theRoleChoiceStartsTheNewProfileEditorAndARelaunchReturnsToIt() {
        // buttons[i] pairs with editors[i]: jobseeker with the tabbed jobseeker editor, employer
        // with the employer editor.
        int[] buttons = {R.id.jobseekerButton, R.id.employerButton};
        Class<?>[] editors = {EditProfileTabs_In_JobSeekers_Activity.class, Edit_Profile_In_Employer_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity toggle = open(JobSeeker_Employer_Toggle_Activity.class);
            toggle.findViewById(buttons[i]).performClick();
            assertEquals(editors[i].getName(), next(toggle).getComponent().getClassName());
            // Relaunching the landing screen reaches the same editor, so the choice was saved
            // before the editor started.
            assertEquals(editors[i].getName(), next(open(LandingScreenActivity.class)).getComponent().getClassName());
        }
    }

    /** The registration screen with the country list in place (India, "+91", preselected). */
    private static MobileRegistrationActivity registration() {
        // "in" preselects India and "+91". verification depends on that because it types only the
        // local number.
        network("in");
        MobileRegistrationActivity reg = open(MobileRegistrationActivity.class);
        waitFor(() -> MobileRegistrationActivity.countryCodeEditText.length() > 0);
        return reg;
    }

    /**
     * Sets the network country ISO on the telephony service that registration reads to preselect a
     * country.
     */
    private static void network(String countryIso) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setNetworkCountryIso(countryIso);
    }

    /** The verification screen verification() opened last. */
    private static ActivityController<MobileVerificationActivity> verifying;

    /** Registers +91 mobile and opens the verification screen it moves on to. */
    private static MobileVerificationActivity verification(String mobile) {
        MobileRegistrationActivity reg = registration();
        reg.mobileNumber.setText(mobile);
        shadowOf(reg).clickMenuItem(R.id.action_ad_create_done);
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        // Built through a controller rather than opened directly, so a test can later pause, stop
        // and destroy this screen.
        verifying = Robolectric.buildActivity(MobileVerificationActivity.class, next(reg)).setup();
        return verifying.get();
    }

    /** Types the code and taps Verify; a six-digit code is sent and its reply awaited. */
    private static void verify(MobileVerificationActivity ver, String code) {
        MobileVerificationActivity.verifyEditTextView.setText(code);
        ver.findViewById(R.id.text_verify).performClick();
        // Shorter codes are stopped by the field check and bring no dialog to wait for, so only
        // six-digit codes are awaited.
        if (code.length() == 6) waitFor(() -> !MobileVerificationActivity.mProgress.isShowing());
    }
}
