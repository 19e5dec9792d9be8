package com.quasato.android.jobseeker_activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.custom_dialogs.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.utility.LruBitmapCache;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import com.pelralia.PagerSlidingTabStrip;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile state and widgets are static, so they are shared with the nested fragment and keep their
 * values between parses and instances.
 */
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {
    static ViewPager pager;
    public static class DummySectionFragment extends Fragment  implements AdapterView.OnItemSelectedListener{

        public static final String ARG_SECTION_NUMBER = "section_number";
        String[] seperated;

    }

    /**
     * -1 matches no event, so the confirm listener does nothing until an event is set.
     */
    static int currentEvent=-1;
    static int tabIndex = 0;
    String[] seperated;
   static PagerSlidingTabStrip tabs;
    public static EditText spinnerIndustryType,
            spinnersJobLocations, jobSeekersNameEditText, jobSeekersMiddleNameEditText, jobSeekersLastNameEditText, jobSeekersEmailEditText, countrySpinner, JobSeekersDOBEditText,
            JobSeekersAgeEditText, JobSeekersNationalitySpinners, citySpinner;
    public static TextView jobseekerCityTextView,Jobseekers_Jobs_TextView;
    private static ImageLoader imageLoaderAsync=null;

    static SectionsPagerAdapter mSectionsPagerAdapter;
    static String state_id,mFromDate,mToDate;
    static String nationality = null,gender,first_name,middle_name,last_name,dob,age,email;
    static String company_logo = null,email_verified,image_url;
    public static SqliteDataHelper sqlLiteObject = null;
    static String [] city_ID = null;
    public static String[] cityName = null;
    public static String citySelected = null, countrySelected = null, stateSelected = null, industryTypeSelected = null,locationsSelected = null;
     static String industry_type,country_id, city_id,location_type_id,interested_location,interested_country_location;
    static String total_exp=null,current_ctc,expected_ctc,notice_period,current_ctc_type,expected_ctc_type,current_ctc_currency,expected_ctc_currency,educationID,tech_skillsID,awards,abroadexp,localexp,employers,positions;
    public static String selectedAbroadExp = "0", selectedLoaclExp = "0", mNationality = null;
    static String[] countryName, industyType_ID, industyType, nationality_ID, locations, locations_ID, country_ID, nationalityName;
    static RadioButton radioButtonMale, radioButtonFemale;
    public static ImageView imgView;
    static String defaultCity = "Select City";


    /**
     * Every key is read with getString, which throws JSONException when a key is absent, so one
     * missing key stops the parse there. Fields read before it keep their new values, and nothing
     * after it is applied.
     */
    public void parseProfile(JSONObject mPoiDataFromSharedPref) {
        try {
            nationality = mPoiDataFromSharedPref.getString("nationality");
            email = mPoiDataFromSharedPref.getString("email");
            industry_type = mPoiDataFromSharedPref.getString("industry_type");
            first_name = mPoiDataFromSharedPref.getString("first_name");
            middle_name = mPoiDataFromSharedPref.getString("middle_name");
            last_name = mPoiDataFromSharedPref.getString("last_name");
            dob = mPoiDataFromSharedPref.getString("dob");
            age = mPoiDataFromSharedPref.getString("age");
            email_verified = mPoiDataFromSharedPref.getString("email_verified");
            gender = mPoiDataFromSharedPref.getString("gender");
            image_url = mPoiDataFromSharedPref.getString("image_url");
            company_logo = mPoiDataFromSharedPref.getString("photo");
            country_id = mPoiDataFromSharedPref.getString("country_id");
            city_id = mPoiDataFromSharedPref.getString("current_city");
            state_id = mPoiDataFromSharedPref.getString("state_id");
            location_type_id = mPoiDataFromSharedPref.getString("location_type_id");
            interested_location = mPoiDataFromSharedPref.getString("interested_city");
            interested_country_location = mPoiDataFromSharedPref.getString("interested_country");
            total_exp = mPoiDataFromSharedPref.getString("total_exp");
            expected_ctc = mPoiDataFromSharedPref.getString("expected_ctc");
            current_ctc = mPoiDataFromSharedPref.getString("current_ctc");
            notice_period = mPoiDataFromSharedPref.getString("notice_period");
            expected_ctc_type = mPoiDataFromSharedPref.getString("expected_ctc_type");
            current_ctc_type = mPoiDataFromSharedPref.getString("current_ctc_type");
            current_ctc_currency = mPoiDataFromSharedPref.getString("current_ctc_currency");
            expected_ctc_currency = mPoiDataFromSharedPref.getString("expected_ctc_currency");

            educationID = mPoiDataFromSharedPref.getString("education");

            tech_skillsID = mPoiDataFromSharedPref.getString("tech_skills");
            employers = mPoiDataFromSharedPref.getString("employers");
            positions = mPoiDataFromSharedPref.getString("positions");
            mFromDate = mPoiDataFromSharedPref.getString("fromDate");
            mToDate = mPoiDataFromSharedPref.getString("toDate");
            awards = mPoiDataFromSharedPref.getString("awards");
            localexp = mPoiDataFromSharedPref.getString("local_exp");
            abroadexp = mPoiDataFromSharedPref.getString("abroad_exp");

            // Both values replace the "0" defaults held in the public selected fields.
            selectedAbroadExp = abroadexp;
            selectedLoaclExp = localexp;

            // The pager is attached and moved to tabIndex before any widget is filled. The static
            // widget fields below must already be non-null, or the broad catch at the end swallows
            // the exception and skips the rest of the profile.
            pager.setAdapter(mSectionsPagerAdapter);
            tabs.setViewPager(pager);
            pager.setCurrentItem(tabIndex);
            jobSeekersNameEditText.setText(first_name);
            jobSeekersMiddleNameEditText.setText(middle_name);
            jobSeekersLastNameEditText.setText(last_name);
            jobSeekersEmailEditText.setText(email);
            JobSeekersDOBEditText.setText(dob);

            // A non-numeric age throws NumberFormatException, which the final catch handles,
            // abandoning everything after this point. For example, "25" shows "25 years", while
            // "1" and "0" show "1 year" and "0 year".
            if(Integer.parseInt(age)>1){
                JobSeekersAgeEditText.setText(age + " years");
            }else{
                JobSeekersAgeEditText.setText(age + " year");
            }

            // Any gender other than "m" or "f" leaves both radio buttons as they were.
            if (gender.equals("m")) {
                radioButtonMale.setChecked(true);
                radioButtonFemale.setChecked(false);
            } else if (gender.equals("f")) {
                radioButtonMale.setChecked(false);
                radioButtonFemale.setChecked(true);
            }

            // The full picture address is the base URL followed by the photo name. It is stored in
            // preferences even when no loader or view is available to display it.
            if ((image_url != null) && (company_logo != null))  {
                try {
                    LruBitmapCache.getDefaultLruCacheSize();
                    if (imageLoaderAsync != null) {
                        if (imgView != null) {
                            imageLoaderAsync.displayImage(image_url + company_logo, imgView);
                        }

                    }

                } catch (Exception authError) {
                    authError.printStackTrace();
                }

                // Preferences are reloaded before each use of the editor in this method.
                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("JobseekerProfileUrl", image_url + company_logo); // Storing
                PrefManager.editor.commit(); // commit changes


            }

            if(email_verified.equalsIgnoreCase("0")){

            }

            // ID and name arrays are filled in parallel, so index i of one matches index i of the
            // other.
            if (sqlLiteObject.exists("nationality")) {
                List<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
                mDataNationalList = sqlLiteObject.getNationality();
                nationality_ID = new String[mDataNationalList.size()];
                nationalityName = new String[mDataNationalList.size()];
                for (int i = 0; i < mDataNationalList.size(); i++) {
                    nationality_ID[i] = mDataNationalList.get(i).getId();
                    nationalityName[i] = mDataNationalList.get(i).getTitle();
                }
                String countryDescription = null;
                mNationality = nationality;
                countryDescription = sqlLiteObject.getNationalitySelected(nationality);
                JobSeekersNationalitySpinners.setText(countryDescription);

            }

            // The nationality ID is stored even when the nationality table is absent.
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("jobseekerNationalityId", nationality); // Storing
            PrefManager.editor.commit(); // commit changes

            // This holds the matched country title and is later reused for the city title. It
            // stays null when no country ID matches, which puts null into the country field.
            String stateTittle = null;
            if (sqlLiteObject.exists("country")) {

                List<SqliteDAO> mDataList = new ArrayList<SqliteDAO>();
                mDataList = sqlLiteObject.getCountryList();
                country_ID = new String[mDataList.size()];
                countryName = new String[mDataList.size()];

                for (int i = 0; i < mDataList.size(); i++) {
                    country_ID[i] = mDataList.get(i).getId();
                    countryName[i] = mDataList.get(i).getTitle();
                }

                // IDs are compared case-insensitively, and the first match wins.
                for (int i = 0; i < country_ID.length; i++) {
                    if (country_ID[i].equalsIgnoreCase(country_id)) {
                        stateTittle = countryName[i];
                        // countrySelected is static and set only on a match, so without one it
                        // keeps the value from an earlier parse.
                        countrySelected = country_id;
                        break;
                    }

                }
                countrySpinner.setText(stateTittle);
            }

            if (sqlLiteObject.exists("city")) {

                // The city label and field stay hidden unless the selected country has city rows.
                jobseekerCityTextView.setVisibility(View.GONE);
                citySpinner.setVisibility(View.GONE);

                if(sqlLiteObject.checkExistRecord("city", countrySelected, "country_id")){
                    jobseekerCityTextView.setVisibility(View.VISIBLE);
                    citySpinner.setVisibility(View.VISIBLE);
                    List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();
                    mCityList = sqlLiteObject.getCityListFromCountry(countrySelected);
                    city_ID = new String[mCityList.size()];
                    cityName = new String[mCityList.size()];
                    // The city lists on the employer city screen are replaced with the same IDs
                    // and names in the same order.
                    City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
                    City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];
                    for (int i = 0; i < mCityList.size(); i++) {
                        city_ID[i] = mCityList.get(i).getId();
                        cityName[i] = mCityList.get(i).getTitle();

                        City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
                        City_List_InEmployers_Activity.cityNameList[i] = cityName[i];
                    }

                    // With no matching city, defaultCity keeps its previous static value: "Select
                    // City" at first, or a city matched in an earlier parse.
                    for (int i = 0; i < city_ID.length; i++) {
                        if (city_ID[i].equalsIgnoreCase(city_id)) {
                            stateTittle = cityName[i];
                            citySelected = city_id;
                            stateSelected = "";
                            defaultCity = stateTittle;
                            break;
                        }

                    }
                    citySpinner.setText(defaultCity);
                }

            }


            if (sqlLiteObject.exists("industrytype")) {
                List<SqliteDAO> mIndustryTypeList = new ArrayList<SqliteDAO>();
                mIndustryTypeList = sqlLiteObject.getIndustryTypeList();
                industyType_ID = new String[mIndustryTypeList.size()];
                industyType = new String[mIndustryTypeList.size()];
                // Starting from "" means an unmatched industry type blanks the field instead of
                // keeping old text.
                String industryTypeDescription = "";
                for (int i = 0; i < mIndustryTypeList.size(); i++) {
                    industyType_ID[i] = mIndustryTypeList.get(i).getId();
                    industyType[i] = mIndustryTypeList.get(i).getTitle();
                }
                for (int i = 0; i < industyType_ID.length; i++) {
                    if (industyType_ID[i].equalsIgnoreCase(industry_type)) {
                        industryTypeDescription = industyType[i];
                        industryTypeSelected = industry_type;
                        break;
                    }

                }

                spinnerIndustryType.setText(industryTypeDescription);


            }
            if (sqlLiteObject.exists("locations")) {
                spinnersJobLocations.setVisibility(View.VISIBLE);
                Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);
                List<SqliteDAO> mLocationList = new ArrayList<SqliteDAO>();
                mLocationList = sqlLiteObject.getLocationsList();
                locations_ID = new String[mLocationList.size()];
                locations = new String[mLocationList.size()];

                for (int i = 0; i < mLocationList.size(); i++) {
                    locations_ID[i] = mLocationList.get(i).getId();
                    locations[i] = mLocationList.get(i).getTitle();
                }
                // The raw location type string is kept, for example "1,3".
                locationsSelected = location_type_id;
                String tempLocation = "",cityDescription ="",countryDescription ="";

                // interested_location is a comma-separated list of IDs. Each ID is looked up and
                // the results are joined with commas, then the trailing comma is dropped. For
                // example, "4,9" becomes "NameA,NameB". An ID with no comma is looked up directly.
                if (interested_location.length() > 0) {
                    String selectedCity = "";
                    int commas = count(interested_location, ',');
                    if(commas > 0){
                        seperated = interested_location.split(",");
                        for (int j = 0; j < seperated.length; j++) {
                            selectedCity = sqlLiteObject.getAdsDefaultLocation(seperated[j]);
                            cityDescription = cityDescription + selectedCity + ",";

                        }
                        cityDescription = cityDescription.substring(0, cityDescription.length() - 1);
                    }else{
                        cityDescription = cityDescription + sqlLiteObject.getAdsDefaultLocation(interested_location);
                    }

                }
                // Country IDs are handled the same way as the city IDs above.
                if (interested_country_location.length() > 0) {
                    String selectedCity = "";
                    int commas = count(interested_country_location, ',');
                    if(commas > 0){
                        seperated = interested_country_location.split(",");
                        for (int j = 0; j < seperated.length; j++) {
                            selectedCity = sqlLiteObject.getAdsDefaultCountry(seperated[j]);
                            countryDescription = countryDescription + selectedCity + ",";

                        }
                        countryDescription = countryDescription.substring(0, countryDescription.length() - 1);
                    }else{
                        countryDescription = countryDescription + sqlLiteObject.getAdsDefaultCountry(interested_country_location);
                    }
                }
                // Types are detected by substring: "1" for local, "2" for all jobs in country, "3"
                // for overseas. This reads the city field text, so the city block above must run
                // first. For example, "1,3" gives "Local jobs (CityName), Overseas jobs (A,B)".
                if (location_type_id.contains("1") ){
                    tempLocation = "Local jobs (" + citySpinner.getText().toString() +")";
                }

                if (location_type_id.contains("2")) {
                    // A non-empty tempLocation means an earlier part exists, so ", " is inserted
                    // before this part.
                    if (tempLocation.length() > 1) {
                        // A description of one character or less is left out, and only the plain
                        // label is shown.
                        if(cityDescription.length() > 1){
                            tempLocation = tempLocation + ", All jobs in country (" + cityDescription +")";
                        }else{
                            tempLocation = tempLocation + ", " + "All jobs in country";
                        }

                    } else {
                        if(cityDescription.length() > 1){
                            tempLocation = "All jobs in country (" + cityDescription +")";
                        }else{
                            tempLocation = "All jobs in country";
                        }
                    }
                }
                if (location_type_id.contains("3")) {
                    if (tempLocation.length() > 1) {
                        // The overseas part follows the same joining rule as the country part
                        // above.
                        if(countryDescription.length() > 1){
                            tempLocation = tempLocation + ", Overseas jobs (" + countryDescription +")";
                        }else{
                            tempLocation = tempLocation + ", " + "Overseas jobs";
                        }

                    } else {
                        if(countryDescription.length() > 1){
                            tempLocation = "Overseas jobs (" + countryDescription +")";
                        }else{
                            tempLocation = "Overseas jobs";
                        }
                    }
                }


                spinnersJobLocations.setText(tempLocation);

            }



            // IDs, not display titles, are written here, all in a single commit.
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("JobseekerContryId", country_id); // Storing
            PrefManager.editor.putString("JobseekerStateId", state_id); // Storing
            PrefManager.editor.putString("JobseekerCityId", city_id); // Storing

            PrefManager.editor.putString("jobseekerIndustryTypeId", industry_type);
            PrefManager.editor.putString("educationId", educationID);
            PrefManager.editor.putString("techskillId", tech_skillsID);

            PrefManager.editor.putString("locationType", location_type_id);
            PrefManager.editor.putString("JobseekerSelectedCityId", interested_location); // Storing
            PrefManager.editor.putString("JobseekerSelectedContryId", interested_country_location); // Storing

            PrefManager.editor.commit(); // commit changes

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * If "data" is missing, the web view still opens with an empty description.
     */
    public void parseViewEmail(JSONObject response) {
        String data = "";
        try {

            data = response.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent viewAd = new Intent(EditProfileTabs_In_JobSeekers_Activity.this, Profile_Webview_New_Activity.class);
        viewAd.putExtra("emailDesc", data);
        viewAd.putExtra("myValue", "0");
        startActivity(viewAd);
    }

    public static void clearDefaultSharedPrefrence() {
    }


    public void displayDialog(String msg) {
        // Only currentEvent 10 leads anywhere on confirm. For other values the listener does
        // nothing.
        new SweetAlertDialog(this, 2)
                .setTitleText("Good job!")
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (currentEvent == 10) {
                            // The drawer selection is reset to 0 before returning home, and this
                            // screen is finished so it is not left on the back stack.
                            Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
                            Intent intentJskHome = new Intent(EditProfileTabs_In_JobSeekers_Activity.this,
                                    Home_InJobseekers_Activity.class);
                            startActivity(intentJskHome);
                            finish();
                        }
                    }
                })
                .show();
    }
}
