/*
 * Walks the jobseeker About screen's four rows in order: rate, share, feedback and privacy policy.
 * Each tap is checked by the Intent the activity records, read with next. The rate row goes
 * through a dialog first, and the last step also fetches the policy page over the network.
 */
package com.quasato.android.jobseeker_activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.utility.AppRaterDialog;
import com.quasato.android.utility.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AboutTest extends AppTest {

    @Test
    public void rateShareFeedbackAndPrivacyOpenTheirIntents() throws Exception {
        jobseeker(signedIn("9800000501"), "Asha");
        About_In__InJobseekers_Activity about = open(About_In__InJobseekers_Activity.class);

        tapRow(list(about, R.id.jobseekerinbox_list), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_this_app_button).performClick();
        // next returns the Intent the activity last asked to start, so each check reads what the
        // tap produced rather than a running screen.
        Intent rate = next(about);
        // Action and data are joined into one string so a failed match shows both parts at once.
        assertEquals(Intent.ACTION_VIEW + " " + AppRaterDialog.APP_PNAME, rate.getAction() + " " + rate.getDataString());

        tapRow(list(about, R.id.jobseekerinbox_list), 1);
        // The share row starts a chooser, so the ACTION_SEND Intent is read from its EXTRA_INTENT
        // extra.
        Intent share = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.PLAY_STORE_LINK));

        tapRow(list(about, R.id.jobseekerinbox_list), 2);
        // Feedback is also wrapped in a chooser; the rfc822 type limits it to mail apps.
        Intent feedback = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        assertArrayEquals(new String[]{"info@feedback.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

        tapRow(list(about, R.id.jobseekerinbox_list), 3);
        Intent privacy = next(about);
        assertEquals(Intent.ACTION_VIEW + " " + Constants.PRIVACY_POLICY, privacy.getAction() + " " + privacy.getDataString());
        // This step needs network access: it downloads the policy URL and only checks that the
        // page text mentions its title.
        String page = new String(new URL(privacy.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("Privacy Policy"));
    }
}
