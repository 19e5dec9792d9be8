package com.quasato.android.jobseeker_activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.utility.LruBitmapCache;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import com.pelralia.PagerSlidingTabStrip;
import java.util.List;

public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity
		implements RequestCompletionInterface {
	static PagerSlidingTabStrip tabs;
	static String email, image_url, company_logo, nationality, first_name,
			city_id, state_id, last_name, country_id, middle_name, industry_type,location_type_id,interested_location, interested_country_location;
	static String gender, age, dob, email_verified,educationID,tech_skillsID;
	public static EditText JobSeekersNationalitySpinners,
												 jobSeekersEmailEditText,
												 JobSeekersDOBEditText,
												 JobSeekersAgeEditText,
												 jobSeekersNameEditText,
												 jobSeekersMiddleNameEditText,
												 jobSeekersLastNameEditText,
												 spinnerIndustryType,
												 spinnersJobLocations,
												 countrySpinner, citySpinner;
	public static TextView Jobseekers_Jobs_TextView, jobseekerCityTextView;
	static RadioButton radioButtonMale, radioButtonFemale;

	public static SqliteDataHelper sqlLiteObject;

	public static String citySelected = null,countrySelected = null,stateSelected = null,
			industryTypeSelected = null,locationsSelected = null;
	public static String mNationality = null;
	static String[] nationality_ID, nationalityName, city_ID, locations,
			locations_ID;
	public static String[] cityName;
	static String[] country_ID;
	static String[] countryName;
	static String defaultCity ="Select City";
	static String[] industyType_ID;
	static String[] industyType;
	public static ImageView imgView;
	private static ImageLoader imageLoaderAsync;
	String[] seperated;
	static SectionsPagerAdapter mSectionsPagerAdapter;
	static ViewPager pager;
	/**
	 * Copies the static profile fields into the edit form, fills the lookup arrays from SQLite and
	 * attaches the pager last. Only NumberFormatException is caught, so a null field that is
	 * dereferenced here escapes to the caller.
	 */
	public void parseProfile() {
		try {
			jobSeekersNameEditText.setText(first_name);
			jobSeekersMiddleNameEditText.setText(middle_name);
			jobSeekersLastNameEditText.setText(last_name);
			jobSeekersEmailEditText.setText(email);
			JobSeekersDOBEditText.setText(dob);

			// A non-numeric age jumps straight to the catch, which skips all later steps,
			// including the pager setup. For example, "2" shows "2 years", while "1" or "0" shows
			// "1 year" or "0 year".
			if (Integer.parseInt(age) > 1) {

			JobSeekersAgeEditText.setText(age + " years");
			}
			else {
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

			// placing the image to image view
			if (image_url != null && company_logo != null) {
				try {
					LruBitmapCache.getDefaultLruCacheSize();
					if (imageLoaderAsync != null && imgView != null) {
						imageLoaderAsync.displayImage(image_url
								+ company_logo, imgView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				PrefManager.LoadData(getApplicationContext());
				PrefManager.editor.putString("JobseekerProfileUrl", image_url
						+ company_logo);
				PrefManager.editor.commit();

			}
			if (email_verified.equalsIgnoreCase("0")) {
			}
			if(sqlLiteObject.exists("nationality"))
			{


				List<SqliteDAO> mDataNationalList=sqlLiteObject.getNationality();
				nationality_ID = new String[mDataNationalList.size()];
				nationalityName = new String[mDataNationalList.size()];

				for (int i = 0; i < mDataNationalList.size(); i++) {
					nationality_ID[i] = mDataNationalList.get(i).getId();
					nationalityName[i] = mDataNationalList.get(i).getTitle();

				}
				mNationality= nationality;
				String SelectedText = sqlLiteObject.getNationalitySelected(nationality);
				JobSeekersNationalitySpinners.setText(SelectedText);

			}
			// The nationality id is saved even when the nationality table does not exist.
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("jobseekerNationalityId",nationality);
			PrefManager.editor.commit();
			if(sqlLiteObject.exists("country"))
			{

				List<SqliteDAO> mDataList =sqlLiteObject.getCountryList();
				country_ID = new String[mDataList.size()];
				countryName = new String[mDataList.size()];

				for (int i = 0; i < mDataList.size(); i++) {
					country_ID[i] = mDataList.get(i).getId();
					countryName[i] = mDataList.get(i).getTitle();

				}
				// With no matching id the country text is set to null, and the static
				// countrySelected keeps whatever value it held before.
				String SelectedText = null;
				for(int i=0;i<country_ID.length;i++)
				{
					if(country_ID[i].equalsIgnoreCase(country_id))
					{
						SelectedText = countryName[i];
						countrySelected = country_id;
						break;
					}
				}

				countrySpinner.setText(SelectedText);


			}
			// This runs after the country block because it filters cities by countrySelected. The
			// city views stay hidden unless that country has city rows.
			if(sqlLiteObject.exists("city"))
			{
				jobseekerCityTextView.setVisibility(View.GONE);
				citySpinner.setVisibility(View.GONE);

				if(sqlLiteObject.checkExistRecord("city",countrySelected,"country_id")) {
					jobseekerCityTextView.setVisibility(View.VISIBLE);
					citySpinner.setVisibility(View.VISIBLE);

					List<SqliteDAO> mCityList =sqlLiteObject.getCityListFromCountry(countrySelected);


					city_ID = new String[mCityList.size()];
					cityName = new String[mCityList.size()];

					// The same city ids and names are mirrored into
					// City_List_InEmployers_Activity's static lists, so that screen sees this
					// country's cities.
					City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
					City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];
					for (int i = 0; i < mCityList.size(); i++) {
						city_ID[i] = mCityList.get(i).getId();
						cityName[i] = mCityList.get(i).getTitle();
						City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
						City_List_InEmployers_Activity.cityNameList[i] =cityName[i];
					}
					for(int i=0;i<city_ID.length;i++)
					{
						if(city_ID[i].equalsIgnoreCase(city_id))
						{

							citySelected = city_id;
							stateSelected = "";
							// defaultCity is static. With no match it keeps "Select City" or the
							// last city matched.
							defaultCity = cityName[i];
							break;
						}

					}

					citySpinner.setText(defaultCity);
				}
			}

			if(sqlLiteObject.exists("industrytype"))
			{

				List<SqliteDAO> mIndustryTypeList =sqlLiteObject.getIndustryTypeList();
				industyType_ID = new String[mIndustryTypeList.size()];
				industyType = new String[mIndustryTypeList.size()];

				for (int i = 0; i < mIndustryTypeList.size(); i++) {
					industyType_ID[i] = mIndustryTypeList.get(i).getId();
					industyType[i] = mIndustryTypeList.get(i).getTitle();

				}
				String industry_name = "";
				for(int i=0;i<industyType_ID.length;i++)
				{
					if(industyType_ID[i].equalsIgnoreCase(industry_type))
					{
						industry_name = industyType[i];
						industryTypeSelected = industry_type;
						break;
					}
				}

				spinnerIndustryType.setText(industry_name);
			}
			if(sqlLiteObject.exists("locations"))
			{

				spinnersJobLocations.setVisibility(View.VISIBLE);
				Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);
				List<SqliteDAO> mLocationList =sqlLiteObject.getLocationsList();
				locations_ID = new String[mLocationList.size()];
				locations = new String[mLocationList.size()];

				for (int i = 0; i < mLocationList.size(); i++) {
					locations_ID[i] = mLocationList.get(i).getId();
					locations[i] = mLocationList.get(i).getTitle();

				}
				locationsSelected = location_type_id;
				String jobLocation = "";
				String cityLocationName = "",countryLocationName="";
				// interested_location must be non-null. An empty string leaves the city names
				// blank.
				if(interested_location.length()>0) {
					int count = count(interested_location, ',');
					if(count>0)
					{
						// For example, "4,9" becomes name(4) + "," + name(9) + ",". The trailing
						// comma is then cut off.
						seperated = interested_location.split(",");
						for(int i =0;i<seperated.length;i++) {
							cityLocationName = cityLocationName+sqlLiteObject.getAdsDefaultLocation(seperated[i])+",";
						}
						cityLocationName = cityLocationName.substring(0,cityLocationName.length()-1);

					}
					else
					{
						cityLocationName = cityLocationName+sqlLiteObject.getAdsDefaultLocation(interested_location);
					}
				}
				if(interested_country_location.length()>0) {
					int count = count(interested_country_location, ',');
					if(count>0)
					{
						seperated = interested_country_location.split(",");
						for(int i =0;i<seperated.length;i++) {
							countryLocationName = countryLocationName+sqlLiteObject.getAdsDefaultCountry(seperated[i])+",";
						}
						countryLocationName = countryLocationName.substring(0,countryLocationName.length()-1);

					}
					else
					{
						countryLocationName = countryLocationName+sqlLiteObject.getAdsDefaultCountry(interested_country_location);
					}
				}
				// contains() is a substring test. A type string such as "1,3" enables both the
				// local and overseas parts.
				if(location_type_id.contains("1"))
				{
					// This reads the city text set by the city block above, so that block must run
					// first.
					jobLocation = "Local jobs" + " ("+ citySpinner.getText().toString()+")";
				}
				if(location_type_id.contains("2"))
				{

					// A length above 1 serves as the non-empty test, so a one-character label
					// counts as absent. An example result is "Local jobs (X), All jobs in country
					// (A,B)".
					if(jobLocation.length()>1)
					{
						if(cityLocationName.length()>1)
							jobLocation = jobLocation+ ", All jobs in country" + " ("+cityLocationName+")";
						else
							jobLocation = jobLocation+ ", All jobs in country";

					}
					else
					{
						if(cityLocationName.length()>1)
							jobLocation = "All jobs in country" + " ("+cityLocationName+")";
						else
							jobLocation = "All jobs in country";
					}
				}
				if(location_type_id.contains("3"))
				{
					if(jobLocation.length()>1)
					{
						if(countryLocationName.length()>1)
							jobLocation = jobLocation+ ", Overseas jobs" + " ("+countryLocationName+")";
						else
							jobLocation = jobLocation+ ", Overseas jobs";

					}
					else
					{
						if(countryLocationName.length()>1)
							jobLocation = "Overseas jobs" + " ("+countryLocationName+")";
						else
							jobLocation = "Overseas jobs";
					}
				}

				spinnersJobLocations.setText(jobLocation);

			}
			// These ids are stored exactly as received, null included, whether or not any lookup
			// above matched.
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("JobseekerContryId",country_id);
			PrefManager.editor.putString("JobseekerStateId",state_id);
			PrefManager.editor.putString("JobseekerCityId",city_id);
			PrefManager.editor.putString("jobseekerIndustryTypeId", industry_type);
			PrefManager.editor.putString("educationId",educationID);
			PrefManager.editor.putString("techskillId",tech_skillsID);
			PrefManager.editor.putString("locationType",location_type_id);
			PrefManager.editor.putString("JobseekerSelectedCityId",interested_location);
			PrefManager.editor.putString("JobseekerSelectedContryId",interested_country_location);
			PrefManager.editor.commit();

			// The adapter is attached only after the form is filled, and a bad age skips this line
			// entirely.
			pager.setAdapter(mSectionsPagerAdapter);
			tabs.setViewPager(pager);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

}
