/*
 * Drives the employer home screen and its side drawer against the server that AppTest runs,
 * seeding the server's State under its lock before each screen is opened. The first test checks
 * that every drawer row starts the right screen, and that the profile and settings screens show
 * the seeded company name and logo. The second checks the home figures, the screens its links
 * start, and how the credits label changes once a time plan is added. Intents that a screen starts
 * are read back with next and, where the test needs them, opened as real screens with open.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import org.junit.Test;

public class EmployerHomeTest extends AppTest {

    /** A 1x1 PNG (the layout's default photo is larger). */
    private static final String LOGO = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void theDrawerShowsCompanyNameAndLogoAndLeadsToHomeInboxProfileAdsAndSettings() {
        State.EmployerProfile acme = employer(signedIn("9800000201"), "Acme");
        // The state is changed only while holding its monitor, the same lock every test here takes
        // before seeding fields the running server may read.
        synchronized (server.state()) {
            // The profile keeps the saved image's name in company_logo and the base address in
            // image_url; both are needed for the app to fetch the one-pixel logo.
            acme.fields.put("company_logo", server.state().saveImage(LOGO));
            acme.fields.put("image_url", server.baseUrl() + "/images/");
        }
        Home_InEmployer_Activity home = open(Home_InEmployer_Activity.class);
        // Waiting for the active-ads label means the home screen's server data has arrived before
        // the drawer is used.
        waitFor(() -> text(home, R.id.textViewActiveAds).equals("Active Ads : 0"));
        // Expected screens for drawer rows 0 to 4 in order, so the array index is also the row
        // tapped.
        Class<?>[] screens = {Home_InEmployer_Activity.class, Matching_JobSeekers_InEmployer_Activity.class,
                View_Profile_In_EmployerActivity.class, JobPosting_InEmployer_Activity.class,
                Setting_In_InEmployer_Activity.class};
        Intent[] started = new Intent[screens.length];
        for (int item = 0; item < screens.length; item++) {
            tapRow(list(home, R.id.list_slidermenu), item);
            // Each row's intent is kept, and started[2] is reused below so that the profile opens
            // with the exact intent the drawer built.
            started[item] = next(home);
            assertEquals(screens[item].getName(), started[item].getComponent().getClassName());
        }

        View_Profile_In_EmployerActivity profile = open(View_Profile_In_EmployerActivity.class, started[2]);
        waitFor(() -> text(profile, R.id.text_otherInfo).equals("Acme"));
        ListView drawer = list(profile, R.id.list_slidermenu);
        tapRow(drawer, 4);
        Setting_In_InEmployer_Activity settings = open(Setting_In_InEmployer_Activity.class, next(profile));
        // Row 4 was just chosen; passing its view back as the convertView for row 3 checks that a
        // recycled view loses any tint on its icon, so a row that is not selected never shows the
        // highlight.
        View highlighted = drawer.getAdapter().getView(4, null, drawer);
        drawer.getAdapter().getView(3, highlighted, drawer); // the highlighted row's view, recycled
        assertNull(((ImageView) highlighted.findViewById(R.id.icon)).getColorFilter());
        assertEquals("Acme", text(settings, R.id.employer_text_name));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.img_profile_on).getVisibility());
        ImageView logo = (ImageView) settings.findViewById(R.id.img_profile);
        // Only the seeded logo has a bitmap one pixel wide, and it loads asynchronously, hence
        // waitFor.
        waitFor(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 1);
    }

    @Test
    public void homeShowsTheServersFiguresAndItsLinksOpenInboxAdsCreditsAndANewAd() {
        State.EmployerProfile acme = employer(signedIn("9800000202"), "Acme");
        synchronized (server.state()) {
            // Five available and two used credits are the figures the labels below must echo.
            acme.creditsAvail = 5;
            acme.creditsUsed = 2;
        }
        Home_InEmployer_Activity home = open(Home_InEmployer_Activity.class);
        waitFor(() -> text(home, R.id.textViewCredits).equals("Available Credits : 5"));
        assertEquals("Used Credits : 2", text(home, R.id.textViewUsedCredits));
        assertEquals("Inactive Ads : 0", text(home, R.id.textViewDeActivateAds));
        assertEquals("No new message", text(home, R.id.textViewInbox));

        // Links and expected results pair by index and are all clicked on the same home; describe
        // turns each started intent into a string such as "JobPosting_InEmployer_Activity TAB 1"
        // for the inactive-ads link.
        int[] links = {R.id.textViewInbox, R.id.textViewActiveAds, R.id.textViewDeActivateAds,
                R.id.buyCreditsHome, R.id.text_buy_credits};
        String[] opened = {"Matching_JobSeekers_InEmployer_Activity", "JobPosting_InEmployer_Activity TAB 0",
                "JobPosting_InEmployer_Activity TAB 1", "Activity_Emp_Select_Credits",
                "Create_Edit_Ads_InEmployer_Activity AD 0"};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            assertEquals(opened[i], describe(next(home)));
        }

        synchronized (server.state()) {
            // After the scheme keyed "3" is added, a newly opened home shows acme.validTill() in
            // the credits label and hides the used-credits line.
            server.state().addScheme(acme, server.state().scheme("3"));
        }
        Activity plan = open(Home_InEmployer_Activity.class);
        waitFor(() -> text(plan, R.id.textViewCredits).equals("Valid till : " + acme.validTill()));
        assertEquals(View.GONE, plan.findViewById(R.id.textViewUsedCredits).getVisibility());
    }

    /** The started screen's simple name and its TAB or AD extra. */
    private static String describe(Intent intent) {
        // The short class name may be relative to the package (leading dot) or fully qualified, so
        // only the text after the last dot is kept; with no dot, lastIndexOf gives -1 and the
        // whole name stays.
        String name = intent.getComponent().getShortClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        for (String extra : new String[]{"TAB", "AD"}) {
            // TAB is checked before AD, so an intent carrying both would read "Name TAB x AD y".
            if (intent.hasExtra(extra)) name += " " + extra + " " + intent.getStringExtra(extra);
        }
        return name;
    }
}
