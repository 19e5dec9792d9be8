package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.jobseeker_activities.Settings_InJobseekers_Activity;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.Test;

public class EmployerProfileTest extends AppTest {

    @Test
    public void aJobseekerWithoutEmployerProfileCreatesOneWithThePickersAndGoesHome() {
        State.User user = signedIn("9800000101");
        jobseeker(user, "Asha");
        pref("empProfile", "0");
        Settings_InJobseekers_Activity settings = open(Settings_InJobseekers_Activity.class);
        tapRow(settings, R.id.jobseekerinbox_list, 2);
        Edit_Profile_In_Employer_Activity editor = open(Edit_Profile_In_Employer_Activity.class, next(settings));

        type(editor, R.id.EmpFirstNameEditText, "Ravi");
        type(editor, R.id.EmpLastNameEditText, "Kumar");
        type(editor, R.id.EmpEmailEditText, "ravi@acme.example");
        type(editor, R.id.EmpCompanyNameEditText, "Acme");
        editor.findViewById(R.id.EmpCountryEditText).performClick();
        pick(Country_List_InEmployer_Activity.class, next(editor), "India");
        editor.findViewById(R.id.EmpCityEditText).performClick();
        pick(City_List_InEmployers_Activity.class, next(editor), "Pune");
        editor.findViewById(R.id.EmpIndustryTypeEditText).performClick();
        pick(Industry_TypeList_InEmployerActivity.class, next(editor), "Construction");
        shadowOf(editor).clickMenuItem(R.id.action_ad_create_done);

        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(Home_InEmployer_Activity.class.getName(), next(editor).getComponent().getClassName());
        State.EmployerProfile saved = server.state().employers.get(user.employerProfileId);
        assertEquals("Acme", saved.companyName());
        assertEquals("356/2/4", saved.fields.get("country_id") + "/" + saved.fields.get("city_id")
                + "/" + saved.fields.get("industry_type"));
        assertEquals(saved.id, PrefManager.sharedPreferences.getString("parentId", ""));
        assertEquals("Employer", PrefManager.sharedPreferences.getString("userType", ""));
    }

    static void tapRow(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the picker the intent names and taps the row showing name. */
    static <T extends Activity> void pick(Class<T> picker, Intent intent, String name) {
        ListView list = (ListView) open(picker, intent).findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }
}
