/*
 * Covers the employer profile: creating one from the jobseeker settings through the country, city
 * and industry pickers, and viewing the server's copy with its local cache and refresh. It also
 * covers editing the profile with a new logo and verifying the email address. Each test seeds a
 * signed-in user in the server State, drives screens through clicks and menu items, and follows
 * started intents with next. The acme helper fills the fields the view and editor read, and type
 * sets a text view directly.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.jobseeker_activities.Settings_InJobseekers_Activity;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import java.net.URL;
import java.time.Duration;
import java.util.Base64;

public class EmployerProfileTest extends AppTest {

    @Test
    public void aJobseekerWithoutEmployerProfileCreatesOneWithThePickersAndGoesHome() {
        State.User user = signedIn("9800000101");
        jobseeker(user, "Asha");
        // With empProfile set to "0", settings row 2 leads to the editor for a new employer
        // profile rather than an existing one.
        pref("empProfile", "0");
        Settings_InJobseekers_Activity settings = open(Settings_InJobseekers_Activity.class);
        tapRow(list(settings, R.id.jobseekerinbox_list), 2);
        Edit_Profile_In_Employer_Activity editor = open(Edit_Profile_In_Employer_Activity.class, next(settings));

        type(editor, R.id.EmpFirstNameEditText, "Ravi");
        type(editor, R.id.EmpLastNameEditText, "Kumar");
        type(editor, R.id.EmpEmailEditText, "ravi@acme.example");
        type(editor, R.id.EmpCompanyNameEditText, "Acme");
        editor.findViewById(R.id.EmpCountryEditText).performClick();
        // Each picker opens from the intent its field started, its row is tapped by text, and the
        // choice goes back to the editor.
        tapRow(list(open(Country_List_InEmployer_Activity.class, next(editor)), R.id.list_view), "India");
        editor.findViewById(R.id.EmpCityEditText).performClick();
        tapRow(list(open(City_List_InEmployers_Activity.class, next(editor)), R.id.list_view), "Pune");
        editor.findViewById(R.id.EmpIndustryTypeEditText).performClick();
        tapRow(list(open(Industry_TypeList_InEmployerActivity.class, next(editor)), R.id.list_view), "Construction");
        shadowOf(editor).clickMenuItem(R.id.action_ad_create_done);

        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(Home_InEmployer_Activity.class.getName(), next(editor).getComponent().getClassName());
        State.EmployerProfile saved = server.state().employers.get(user.employerProfileId);
        assertEquals("Acme", saved.companyName());
        // The pickers store ids, not names: India, Pune and Construction are saved as 356, 2 and
        // 4.
        assertEquals("356/2/4", saved.fields.get("country_id") + "/" + saved.fields.get("city_id")
                + "/" + saved.fields.get("industry_type"));
        // Saving also switches the app to the new profile: parentId holds its id and userType
        // becomes Employer.
        assertEquals(saved.id, PrefManager.sharedPreferences.getString("parentId", ""));
        assertEquals("Employer", PrefManager.sharedPreferences.getString("userType", ""));
    }

    @Test
    public void theProfileShowsTheServersDataCachedUntilRefreshedAndItsEditIconOpensTheFilledEditor() {
        State.EmployerProfile acme = acme(signedIn("9800000102"), true);
        View_Profile_In_EmployerActivity profile = open(View_Profile_In_EmployerActivity.class);
        waitFor(() -> text(profile, R.id.text_otherInfo).equals("Acme"));
        assertEquals("Ravi Kumar", text(profile, R.id.text_name));
        assertEquals("ravi@acme.example (verified)", text(profile, R.id.text_email));
        assertEquals("Mumbai, India", text(profile, R.id.text_user_city));
        assertEquals("Information Technology", text(profile, R.id.text_user_industry_type));

        // The server copy changes after the first load; a second screen still shows Acme, proving
        // it read the cache, until the refresh item fetches Acme Works.
        synchronized (server.state()) {
            acme.fields.put("company_name", "Acme Works");
        }
        View_Profile_In_EmployerActivity cached = open(View_Profile_In_EmployerActivity.class);
        assertEquals("Acme", text(cached, R.id.text_otherInfo));
        shadowOf(cached).clickMenuItem(R.id.action_refresh);
        waitFor(() -> text(cached, R.id.text_otherInfo).equals("Acme Works"));

        cached.findViewById(R.id.img_edit_1).performClick();
        Edit_Profile_In_Employer_Activity editor = open(Edit_Profile_In_Employer_Activity.class, next(cached));
        assertEquals("Acme Works", text(editor, R.id.EmpCompanyNameEditText));
        // The editor turns the stored ids back into names: 356, 1 and 2 show as India, Mumbai and
        // Information Technology.
        assertEquals("India/Mumbai/Information Technology", text(editor, R.id.EmpCountryEditText) + "/"
                + text(editor, R.id.EmpCityEditText) + "/" + text(editor, R.id.EmpIndustryTypeEditText));
        type(editor, R.id.EmpEmailEditText, "hr@acme.example");
        editor.findViewById(R.id.EmpLogoImageView).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The logo tap starts a picker; the test registers image bytes for a content URI and
        // returns that URI as the picked result.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")));
        shadowOf(editor).receiveResult(next(editor), Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(editor).clickMenuItem(R.id.action_ad_create_done);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // Only the email was retyped, and city_id stays 1, so unchanged fields are sent back as
        // they were.
        assertEquals("hr@acme.example/1", acme.fields.get("email") + "/" + acme.fields.get("city_id"));

        View_Profile_In_EmployerActivity changed = open(View_Profile_In_EmployerActivity.class);
        waitFor(() -> text(changed, R.id.text_email).equals("hr@acme.example (not verified)"));
        // The logo address kept in preferences is the image base followed by the saved file name.
        assertEquals(server.baseUrl() + "/images/" + acme.fields.get("company_logo"), PrefManager.sharedPreferences.getString("EmployerProfileUrl", ""));
        ConnectivityManager connectivity = changed.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current NetworkInfo is saved and cleared for one tap, then restored so that the next
        // tap can load the logo into a new AlertDialog whose first child holds the one-pixel
        // bitmap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        changed.findViewById(R.id.img_prof_pic).performClick(); // offline: only a message
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        changed.findViewById(R.id.img_prof_pic).performClick(); // the logo, large
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ImageView logo = (ImageView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        assertEquals(1, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void verifyEmailMailsALinkAndOnceItIsOpenedTheProfileShowsTheAddressVerified() throws Exception {
        State.EmployerProfile acme = acme(signedIn("9800000103"), false);
        // Built through a controller rather than open, so that the test can pause and resume the
        // screen.
        ActivityController<View_Profile_In_EmployerActivity> screen =
                Robolectric.buildActivity(View_Profile_In_EmployerActivity.class).setup();
        View_Profile_In_EmployerActivity profile = screen.get();
        waitFor(() -> text(profile, R.id.text_email).equals("ravi@acme.example (not verified)"));

        // The verify tap has the server queue one mail holding a link to the address; the flag
        // stays false until the link is opened.
        profile.findViewById(R.id.verify_email).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        State.Mail mail = server.state().mails.get(0);
        assertEquals("ravi@acme.example", mail.to);
        assertFalse(acme.emailVerified);

        screen.pause(); // off to the mail app for longer than a check takes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        new URL(mail.link).openStream().close(); // the addressee opens the link
        pref("email_verified", "1"); // as the push on the verification does
        screen.resume();
        // After resume, six seconds of main-looper time let the screen pick up email_verified and
        // redraw the label, before the refresh below reads it again from the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("ravi@acme.example (verified)", text(profile, R.id.text_email));
        shadowOf(profile).clickMenuItem(R.id.action_refresh);
        waitFor(() -> text(profile, R.id.text_email).equals("ravi@acme.example (verified)"));
        // Once the address is verified, the verify button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.verify_email).getVisibility());
    }

    /**
     * Fills the fields that the profile and editor show; emailVerified decides whether the address
     * reads "(verified)" or "(not verified)".
     */
    private State.EmployerProfile acme(State.User user, boolean verified) {
        State.EmployerProfile acme = employer(user, "Acme");
        synchronized (server.state()) {
            acme.fields.put("first_name", "Ravi");
            acme.fields.put("last_name", "Kumar");
            acme.fields.put("email", "ravi@acme.example");
            acme.fields.put("country_id", "356");
            acme.fields.put("city_id", "1");
            acme.fields.put("industry_type", "2");
            acme.emailVerified = verified;
        }
        return acme;
    }

    /**
     * setText on the view directly fires any text watchers without simulating key presses.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
