/*
 * Opens the ad view screen with an intent that carries an ad's fields as extras, and checks the
 * texts it shows. Comma-separated ids in the city, industry, gender and location-type extras are
 * shown as names looked up from the app's bundled database. The asserted strings also pin the
 * joining format: cities with a bare comma and genders with a comma and space.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quasato.android.AppTest;
import com.quasato.android.R;

import org.junit.Test;

public class AdViewTest extends AppTest {

    @Test
    public void showsTheAdFromItsExtrasWithNamesFromTheBundledDatabase() {
        // city_id "1,2" must show as "Mumbai,Pune" and gender "m,f" as "Male, Female".
        // location_type "1,3" yields both a local part listing the cities and an overseas part
        // naming interested_country.
        Intent ad = new Intent()
                .putExtra("created_dt", "Posted today")
                .putExtra("jobPreviewTitle", "Site engineer")
                .putExtra("employer_email", "jobs@acme.example")
                .putExtra("jobDiscription", "Build things")
                .putExtra("city_id", "1,2")
                .putExtra("jobIndustryType", "4")
                .putExtra("nationality", "0")
                .putExtra("jobLocalImageURI", "")
                .putExtra("jobPreviewAudio", "")
                .putExtra("jobPreviewVideo", "")
                .putExtra("gender", "m,f")
                .putExtra("advert_image_caption", "")
                .putExtra("location_type", "1,3")
                .putExtra("interested_city", "")
                .putExtra("interested_country", "784");
        // Opened with the ad intent, since the screen takes all of its values from these extras.
        Ads_View_InEmployer_Activity screen = open(Ads_View_InEmployer_Activity.class, ad);

        assertEquals("Site engineer", text(screen, R.id.EmpAdsTitleEditText));
        assertEquals("Mumbai,Pune", text(screen, R.id.EmpAdsLocationsSelected));
        assertEquals("Construction", text(screen, R.id.Emp_AdS_IndustryType_MultiSpinner));
        assertEquals("Male, Female", text(screen, R.id.genderEmpAsGroup));
        assertEquals("Local jobseekers (Mumbai,Pune), Overseas jobseekers (United Arab Emirates)",
                text(screen, R.id.EmpAdsJobseekerLocationsSelected));
    }

}
