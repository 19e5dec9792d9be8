package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom_dialogs.SweetAlertDialog;
import com.example.zedittextwithx.CustomEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.employer_activities.Country_List_InEmployer_Activity;
import com.quasato.android.employer_activities.Education_InEmployer_Activity;
import com.quasato.android.employer_activities.Industry_TypeList_InEmployerActivity;
import com.quasato.android.employer_activities.Nationality_InEmployer_Activity;
import com.quasato.android.employer_activities.State_List_InEmployer_Activity;
import com.quasato.android.utility.CustomSpinnerAdapter;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import java.util.ArrayList;
import java.util.List;

public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface
{
	/**
	 * These views are static fields of the activity, so every tab instance and handler works on
	 * whichever view was inflated last. Each onCreateView overwrites the fields for its own tab.
	 */
	static RelativeLayout Employement ;

	public static ImageButton jobseekerEmpAddButton,jobseekerEmpRemoveButton,AwardInfo,EmploymentInfo,jobseekerAwardAddButton,jobseekerAwardRemoveButton;

	private static ImageLoader imageLoaderAsync;

	public static EditText JobSeekersDOBEditText;

	public static EditText JobSeekersAgeEditText;

	public static EditText JobSeekersNationalitySpinners;

	static RadioButton radioButtonMale;

	static RadioButton radioButtonFemale;

	static TextView JobSeekersEmailTextView;

	static TextView text_dob;

	static TextView JobSeekersAgeTextView;

	static TextView text_gender;

	public static TextView JobSeekersCountryTextView;

	public static TextView jobseekerStateTextView;

	public static TextView jobseekerCityTextView;

	public static TextView JobSeekersIndustryTypeTextView;

	public static TextView JobSeekersCityTextView;

	static TextView JobSeekersEducationTextView;

	static TextView JobSeekersTechanicalTextView;

	static TextView JobSeekersLocal;

	static TextView JobSeekersAbroad;

	static TextView JobSeekersTotalExpTextView;

	static TextView JobSeekersEmployersTextView;

	static TextView JobSeekersAwardsTextView;

	static TextView JobSeekersCurrentSalaryTextView;

	static TextView JobSeekersExpectedSalaryTextView;

	static TextView JobSeekersNoticeTextView;

	public static EditText spinnerIndustryType;

	public static EditText spinnersJobLocations;

	public static EditText countrySpinner;
	public static EditText citySpinner;
	public static EditText stateSpinner;


	public static CustomEditText spinnerTechanical;

	public static EditText educationSpinners;

	public static Spinner localExpSpinners;

	public static Spinner abroadExpSpinners;

	public static EditText jobSeekersCurrentSalarySpinners;

	public static Spinner currentSalaryTypeSpinners;

	public static Spinner currentSalaryCurrencySpinners;

	public static EditText jobSeekersExpectedSalarySpinners;

	public static Spinner expectedSalaryTypeSpinners;

	public static Spinner expectedSalaryCurrencySpinners;

	public static Spinner noticePeriodSpinners;

	public static ImageView imgView;

	public static EditText jobSeekersEmailEditText;

	public static EditText jobSeekersMiddleNameEditText;

	public static EditText jobSeekersNameEditText;

	public static EditText jobSeekersLastNameEditText;

	static EditText JobSeekersTotatExpEditTextBox;

	static CheckBox JskFresheCheckBox;

	static CheckBox JskCurrentJobCheckBox;


	public static EditText jobSeekersDOBEditText;

	public static TextView Jobseekers_Jobs_TextView;
	static LinearLayout linear_JobSeekersLocal_info,linear_JobSeekersAbroad_info,linear_total_exp;
	public static SqliteDataHelper sqlLiteObject;
	static String[] countryName,country_ID,city_ID,currencyID,currencyName,industyType,industyType_ID,education,education_ID,localExp,abraodExp;
	public static String[] cityName;

	static String city_id,location_type_id,industry_type,country_id,interested_location,interested_country_location;
	public static Uri myLocalImageUri;
	public static ProgressDialog mProgress;
	// ********Variables And Objects Declaration************ //
	static String blIndustryType,blEducationId,blTechnicalId;
	static String blAbraodExp, blLocalExp;
	static String blCurrentSalaryType, blExpectedSalaryType;
	static String blNoticePeriod;
	static String  nationality, image_url, abroadexp, localexp, employers, positions, mFromDate,
			mToDate, awards, current_ctc, expected_ctc, current_ctc_currency, expected_ctc_currency, notice_period,
			company_logo, current_ctc_type, expected_ctc_type, tech_skillsID, educationID;
	// ********Variables And Objects Declaration************ //

	static EditText JobSeekersPositionEditText2,JobSeekersPositionEditText1,
			JobSeekersEmployersEditText2,JobSeekersEmployersEditText1,
			JobSeekersEmployersEditText,JobSeekersPositionEditText,
			JobSeekerssAwardsEditText,JobSeekerssAwardsEditText1,JobSeekerssAwardsEditText2;

	static EditText employer1DurationFrom,employer2DurationFrom,employer3DurationFrom
			,employer1DurationTo,employer2DurationTo,employer3DurationTo;

	/**
	 * One fragment class serves all three profile tabs. The "section_number" argument picks the
	 * layout: 0 personal, 1 general (location, industry, job locations), 2 education, experience,
	 * employment, awards and salary.
	 */
	public static class DummySectionFragment extends Fragment implements
			AdapterView.OnItemSelectedListener {

		/**
		 * A Bundle without "section_number" reads as 0 and builds the personal tab, while a null
		 * arguments Bundle throws. Any other number leaves rootView null, and null is what gets
		 * returned.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = null;


			// Personal tab
			if(getArguments().getInt("section_number")==0)
			{
				// "0" fills the personal tab from the bl* values after inflating; "1" resets
				// countValue and countValue2 and calls parseProfile at the end of this tab's
				// setup.
				if(jobSeekerProfilCreated.equals("0"))
				{

					loadPersonal();

				}

				if(jobSeekerProfilCreated.equals("1"))
				{
					countValue=0;
					countValue2=0;

				}

				rootView = inflater.inflate(R.layout.activity_jobseekers_profile_persona_new, container, false);
				//Bind the views
				ButterKnife.bind(this,rootView);

				//Find the view from inflated layout
				text_name = (TextView) rootView.findViewById(R.id.text_first_name);
				text_last_name = (TextView) rootView.findViewById(R.id.text_last_name);

				JobSeekersEmailTextView = (TextView) rootView.findViewById(R.id.JobSeekersEmailTextView);
				text_dob = (TextView) rootView.findViewById(R.id.text_dob);
				JobSeekersAgeTextView = (TextView) rootView.findViewById(R.id.JobSeekersAgeTextView);
				text_gender = (TextView) rootView.findViewById(R.id.text_gender);
				text_nationality = (TextView) rootView.findViewById(R.id.text_nationality);



				//Set the application font as a Typeface to view.
				text_name.setTypeface(ShankApplication.font, Typeface.NORMAL);
				text_last_name.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersEmailTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				text_dob.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersAgeTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				text_gender.setTypeface(ShankApplication.font, Typeface.NORMAL);
				text_nationality.setTypeface(ShankApplication.font, Typeface.NORMAL);




				JobSeekersDOBEditText = (EditText) rootView.findViewById(R.id.JobSeekersDOBEditText);
				JobSeekersAgeEditText = (EditText) rootView.findViewById(R.id.JobSeekersAgeEditText);

				// With no key listener the field cannot be typed into but still receives clicks,
				// so its text only comes from the picker screen. The other read-only fields below
				// use the same setup.
				JobSeekersDOBEditText.setKeyListener(null);
				JobSeekersAgeEditText.setKeyListener(null);



				// layoutvalue records the tab built last: 1 personal, 2 general, 3 education. That
				// is the section number plus one.
				layoutvalue=1;






				jobSeekersNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersNameEditText);
				jobSeekersMiddleNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersMiddleNameEditText);
				jobSeekersLastNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersLastNameEditText);
				jobSeekersEmailEditText = (EditText) rootView.findViewById(R.id.JobSeekersEmailEditText);
				jobSeekersDOBEditText =  (EditText) rootView.findViewById(R.id.JobSeekersDOBEditText);
				imgView = (ImageView) rootView.findViewById(R.id.JobSeekersImageView);


				jobSeekersNameEditText.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersMiddleNameEditText.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersLastNameEditText.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersEmailEditText.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersDOBEditText.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersAgeEditText.setTypeface(ShankApplication.font, Typeface.BOLD);





				JobSeekersDOBEditText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentCalendar = new Intent(getActivity(), DatePickerDialogDOB_In_Jobseekers_Activity.class);
						intentCalendar.putExtra("Cal", "0");
						startActivity(intentCalendar);
					}
				});

				JobSeekersAgeEditText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The age field cannot be typed into; tapping it while empty asks for a
						// date of birth first. Once filled, taps do nothing.
						if(JobSeekersAgeEditText.getText().toString().trim().equalsIgnoreCase("")){
							new SweetAlertDialog(getActivity()).setContentText("Please select DOB!!!").show();
						}

					}
				});


				// for nationality edittext listener
				JobSeekersNationalitySpinners = (EditText) rootView.findViewById(R.id.JobSeekersNationalitySpinners);
				JobSeekersNationalitySpinners.setKeyListener(null);
				JobSeekersNationalitySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersNationalitySpinners.setOnClickListener(new OnClickListener()
				{
					public void onClick(View arg0) {
						try{
							// While the field still shows the "Select" placeholder, the stored id
							// is emptied first, so no earlier choice stays stored under that key.
							// The state, city, country, industry and education fields follow the
							// same rule.
							if(JobSeekersNationalitySpinners.getText().toString().equals("Select"))
							{
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("jobseekerNationalityId", "");
								PrefManager.editor.commit();
							}

							Intent nationalityIntent = new Intent(getActivity(), Nationality_InEmployer_Activity.class);
							nationalityIntent.putExtra("Access_code", "0");
							// Each list screen started from this fragment has its own request
							// code: 100 education, 101 state, 102 city, 104 nationality, 105
							// industry type, and RESULT_FIRST_USER + 999 (1 + 999 = 1000) for
							// country. A new picker needs a code distinct from these.
							startActivityForResult(nationalityIntent, 104);
						}catch(Exception e){e.printStackTrace();}



					}
				});






				// for  Male  RadioButton
				radioButtonMale = (RadioButton) rootView.findViewById(R.id.radioButtonMale);
				radioButtonMale.setTypeface(ShankApplication.font, Typeface.BOLD);

				// for  female  RadioButton
				radioButtonFemale = (RadioButton) rootView.findViewById(R.id.radioButtonFemale);
				radioButtonFemale.setTypeface(ShankApplication.font, Typeface.BOLD);



				//Set the nationality values here
				if(jobSeekerProfilCreated.equalsIgnoreCase("1")) {
					String name;

					if (nationality != null) {
						mNationality = nationality;
						// The field shows the nationality's name, while mNationality keeps the
						// stored id.
						name = sqlLiteObject.getNationalitySelected(nationality);
						JobSeekersNationalitySpinners.setText(name);
					}

					// An image is shown only when both parts of the server path exist. A locally
					// chosen image takes precedence, and the server URL is the plain concatenation
					// image_url + company_logo.
					if(image_url!=null && company_logo!=null) {
						if (myLocalImageUri != null) {
							// display it in image view
							imageLoaderAsync.displayImage(myLocalImageUri.toString(), imgView);
						} else {
							imageLoaderAsync.displayImage(image_url + company_logo, imgView);
						}
					}

				}
				else
				{
					//Display the captured image
					if (myLocalImageUri != null) {
						imageLoaderAsync.displayImage(myLocalImageUri.toString(), imgView);
					}
					else
					{
						// A new profile with no locally chosen image shows the bundled placeholder
						// photo.
						imgView.setImageResource(R.drawable.photo100);
					}
				}


				//Setting the values here
				if(jobSeekerProfilCreated.equals("0"))
				{

					if(blFirstName!=null)
						jobSeekersNameEditText.setText(blFirstName);

					if(blMiddelName!=null)
						jobSeekersMiddleNameEditText.setText(blMiddelName);

					if(blLastName!=null)
						jobSeekersLastNameEditText.setText(blLastName);

					if(blEmail!=null)
						jobSeekersEmailEditText.setText(blEmail);

					if(blDOB!=null)
						JobSeekersDOBEditText.setText(blDOB);

					if(blAge!=null)
						JobSeekersAgeEditText.setText(blAge);


					if( blNationality!=null)
						JobSeekersNationalitySpinners.setText(blNationality);
				}
				if(jobSeekerProfilCreated.equals("1"))
				{
					parseProfile();
				}
			}


			else if(getArguments().getInt("section_number")==1)
			{

				rootView = inflater.inflate( R.layout.activity_jobseekers_profile_general_new, container, false);

				//Find the View from Layout
				JobSeekersCountryTextView = (TextView) rootView.findViewById(R.id.JobSeekersCountryTextView);
				jobseekerCityTextView = (TextView) rootView.findViewById(R.id.JobSeekersCityTextView);
				JobSeekersIndustryTypeTextView = (TextView) rootView.findViewById(R.id.JobSeekersIndustryTypeTextView);
				Jobseekers_Jobs_TextView = (TextView) rootView.findViewById(R.id.Jobseekers_Jobs_TextView);



				//Set Font as a Typeface to TextView
				JobSeekersCountryTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				jobseekerCityTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersIndustryTypeTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				Jobseekers_Jobs_TextView.setTypeface(ShankApplication.font, Typeface.NORMAL);



				//Finding the industry type edittext form the layout
				spinnerIndustryType = (EditText) rootView.findViewById(R.id.JobSeekersIndustyryTypeSpinner);
				spinnerIndustryType.setKeyListener(null);
				spinnerIndustryType.setTypeface(ShankApplication.font, Typeface.BOLD);
				spinnerIndustryType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

							if(spinnerIndustryType.getText().toString().equals("Select"))
							{
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("jobseekerIndustryTypeId", "");
								PrefManager.editor.commit();
							}

							Intent  nationalityIntent = new Intent(getActivity(),Industry_TypeList_InEmployerActivity.class);
							nationalityIntent.putExtra("Access_code","2");
							startActivityForResult(nationalityIntent, 105);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});



				Jobseekers_Jobs_TextView = (TextView) rootView.findViewById(R.id.Jobseekers_Jobs_TextView);



				//Finding the job locations edittext form the layout
				spinnersJobLocations = (EditText) rootView.findViewById(R.id.Jobseekers_Jobs_Spinner);
				spinnersJobLocations.setKeyListener(null);
				spinnersJobLocations.setTypeface(ShankApplication.font, Typeface.BOLD);
				spinnersJobLocations.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

							// The current summary text, or "" while the field shows the
							// placeholder, is stored under "InteresedJobLocations" before the
							// selection screen opens.
							String str=spinnersJobLocations.getText().toString();
							if(str.equals("Select"))
								str = "";
							PrefManager.LoadData(getActivity());
							PrefManager.editor.putString("InteresedJobLocations", str);
							PrefManager.editor.commit();

							// ProgressDialog.show already displays the dialog. The custom layout
							// and the full-screen transparent window replace its default look
							// afterwards, and the text view can only be found once that layout is
							// set.
							mProgress =ProgressDialog.show(getActivity(), "", "");
							mProgress.setContentView(R.layout.gif_animation_dialog);
							mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							mProgress.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							TextView tvTxt=(TextView)	mProgress.findViewById(R.id.gifDialogTextview);
							tvTxt.setText("Loading interested job locations.");
							mProgress.setCancelable(true);
							mProgress.setCanceledOnTouchOutside(false);
							// Back can cancel the dialog but a touch outside cannot. Cancelling
							// also calls cancelFragemntAPI.
							mProgress.setOnCancelListener(new OnCancelListener() {

								@Override
								public void onCancel(DialogInterface arg0) {

									mProgress.cancel();
									cancelFragemntAPI();

								}
							});
							mProgress.show();


							Intent jobseekersLocations = new Intent(getActivity(), JobSelection_in_JobSeekers_Activity.class);
							startActivity(jobseekersLocations);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});



				//Finding the country edittext form the layout
				countrySpinner = (EditText) rootView.findViewById(R.id.JobSeekersCountryEditText);
				countrySpinner.setKeyListener(null);
				countrySpinner.setTypeface(ShankApplication.font, Typeface.BOLD);
				countrySpinner.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							if(countrySpinner.getText().toString().contains("Select")) {
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("JobseekerContryId", "");
								PrefManager.editor.commit();
							}
							Intent  nationalityIntent = new Intent(getActivity(),Country_List_InEmployer_Activity.class);
							nationalityIntent.putExtra("DATA","1");
							startActivityForResult(nationalityIntent, Activity.RESULT_FIRST_USER+999);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});



				//Finding the State TextView and Spinner the layout
				jobseekerStateTextView = (TextView) rootView.findViewById(R.id.JobseekerStateTextView);
				stateSpinner = (EditText) rootView.findViewById(R.id.JobseekerStateSpinner);

				stateSpinner.setKeyListener(null);
				stateSpinner.setTypeface(ShankApplication.font, Typeface.BOLD);
				stateSpinner.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							if(stateSpinner.getText().toString().contains("Select")) {
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("JobseekerStateId", "");
								PrefManager.editor.commit();
							}
							Intent  nationalityIntent = new Intent(getActivity(),State_List_InEmployer_Activity.class);
							nationalityIntent.putExtra("DATA","1");
							startActivityForResult(nationalityIntent, 101);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});



				//Finding the city edittext form the layout
				citySpinner = (EditText) rootView.findViewById(R.id.JobSeekersCityEditText);
				citySpinner.setKeyListener(null);
				citySpinner.setTypeface(ShankApplication.font, Typeface.BOLD);
				citySpinner.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							if(citySpinner.getText().toString().contains("Select")) {
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("JobseekerCityId", "");
								PrefManager.editor.commit();
							}
							Intent  nationalityIntent = new Intent(getActivity(),City_List_InEmployers_Activity.class);
							nationalityIntent.putExtra("DATA","1");
							startActivityForResult(nationalityIntent, 102);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});





				// For a new profile the state and city rows start hidden, and only country and
				// industry are shown.
				if(jobSeekerProfilCreated.equalsIgnoreCase("0")) {
					jobseekerStateTextView.setVisibility(View.GONE);
					stateSpinner.setVisibility(View.GONE);
					jobseekerCityTextView.setVisibility(View.GONE);
					citySpinner.setVisibility(View.GONE);
					if (blIndustryType != null)
						spinnerIndustryType.setText(blIndustryType);

				}


				if(jobSeekerProfilCreated.equalsIgnoreCase("1"))
				{

					String name=null;
					int i=0;

					//Setting country list

					// To get All Country List from SQLITE
					if(sqlLiteObject.exists("country")) {

						List<SqliteDAO> mDataList = new ArrayList<SqliteDAO>();
						mDataList = sqlLiteObject.getCountryList();
						country_ID = new String[mDataList.size()];
						countryName = new String[mDataList.size()];

						for (i = 0; i < mDataList.size(); i++) {
							country_ID[i] = mDataList.get(i).getId();
							countryName[i] = mDataList.get(i).getTitle();
						}


						// Ids are compared case-insensitively. With no match, name stays null,
						// which shows an empty field, and countrySelected keeps its previous
						// value.
						for(i=0;i<country_ID.length;i++)
						{
							if(country_ID[i].equalsIgnoreCase(country_id))
							{
								name = countryName[i];
								countrySelected = country_id;
								break;
							}
						}


						countrySpinner.setText(name);

					}

					// The city row stays hidden unless the city table has rows for
					// countrySelected. That may be the value from an earlier view when the stored
					// country id did not match.
					if(sqlLiteObject.exists("city")) {
						jobseekerCityTextView.setVisibility(View.GONE);
						citySpinner.setVisibility(View.GONE);
						if (sqlLiteObject.checkExistRecord("city", countrySelected, "country_id")) {
							jobseekerCityTextView.setVisibility(View.VISIBLE);
							citySpinner.setVisibility(View.VISIBLE);
							List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();

							mCityList = sqlLiteObject.getCityListFromCountry(countrySelected);
							city_ID = new String[mCityList.size()];
							cityName = new String[mCityList.size()];
							// The city arrays are also written into the static lists on
							// City_List_InEmployers_Activity, replacing whatever those lists held,
							// so they then hold this country's cities.
							City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
							City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];

							for (i = 0; i < mCityList.size(); i++) {
								city_ID[i] = mCityList.get(i).getId();
								cityName[i] = mCityList.get(i).getTitle();
								City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
								City_List_InEmployers_Activity.cityNameList[i] = cityName[i];
							}

							// A matching city clears stateSelected. With no match, defaultCity
							// keeps its earlier value and that value is shown.
							for (i = 0; i < city_ID.length; i++) {
								if (city_ID[i].equalsIgnoreCase(city_id)) {
									citySelected = city_id;
									stateSelected = "";
									defaultCity = cityName[i];
									break;
								}
							}


							citySpinner.setText(defaultCity);
						}
					}
					// To get All IndustryType List from SQLITE
					if(sqlLiteObject.exists("industrytype")) {

						List<SqliteDAO> mIndustryTypeList = new ArrayList<SqliteDAO>();
						mIndustryTypeList = sqlLiteObject.getIndustryTypeList();
						industyType_ID = new String[mIndustryTypeList.size()];
						industyType = new String[mIndustryTypeList.size()];


						for (i = 0; i < mIndustryTypeList.size(); i++) {
							industyType_ID[i] = mIndustryTypeList.get(i).getId();
							industyType[i] = mIndustryTypeList.get(i).getTitle();

						}

						// name still holds the country name from above. Resetting it makes an
						// unmatched industry id show an empty field instead of the country.
						name = "";
						for(i=0;i<industyType_ID.length;i++)
						{
							if(industyType_ID[i].equalsIgnoreCase(industry_type))
							{
								name = industyType[i];
								industryTypeSelected = industry_type;
								break;
							}
						}

						spinnerIndustryType.setText(name);

					}


					//Setting the JobLocation Set here
					spinnersJobLocations.setVisibility(View.VISIBLE);
					Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);

					locationsSelected = location_type_id;

					String str = "",defaultLocations="",str_CountryLocations="";

					// interested_location is a comma-separated list of location ids and must be
					// non-null here. Each id is looked up by name and the names are joined with
					// commas. For ids "4,7" resolving to "P" and "Q", the loop builds "P,Q," and
					// the substring below trims the trailing comma to give "P,Q".
					if(interested_location.length() > 0) {
						if(count(interested_location, ',') > 0) {
							seperated = interested_location.split(",");
							for(int i1 = 0;i1< seperated.length;i1++) {
								String name2 = sqlLiteObject.getAdsDefaultLocation(seperated[i1]);
								defaultLocations = defaultLocations + name2 + ",";
							}
							defaultLocations = defaultLocations.substring(0,defaultLocations.length()-1);
						} else {
							String name3 = sqlLiteObject.getAdsDefaultLocation(interested_location);
							defaultLocations = defaultLocations+name3;
						}
					}

					// Same joining as above, but the ids are countries resolved with
					// getAdsDefaultCountry; the result feeds the overseas part of the summary.
					if(interested_country_location.length() > 0) {
						if(count(interested_country_location, ',') > 0) {
							seperated = interested_country_location.split(",");
							for(int i1 = 0;i1< seperated.length;i1++) {
								String countryName2 = sqlLiteObject.getAdsDefaultCountry(seperated[i1]);
								str_CountryLocations = str_CountryLocations +countryName2 + ",";
							}
							str_CountryLocations = str_CountryLocations.substring(0,str_CountryLocations.length()-1);
						} else {
							String countryName2 = sqlLiteObject.getAdsDefaultCountry(interested_country_location);
							str_CountryLocations = str_CountryLocations +countryName2;
						}
					}

					// location_type_id is tested with contains: "1" means local, "2" all jobs in
					// the country, "3" overseas. Any combination adds its parts in that order. For
					// example, "1,3" with city "X" and countries "A,B" gives "Local jobs (X),
					// Overseas jobs (A,B)". The local part reads the city field, so the city block
					// above must run first.
					if(location_type_id.contains("1")) {
						str = "Local jobs ("+citySpinner.getText().toString()+")";
					}

					if(location_type_id.contains("2")) {
						// A length above 1 means an earlier part is already present, so a ", "
						// separator is needed. A name list of a single character is treated as
						// empty and no brackets are added.
						if(str.length()>1) {
							if(defaultLocations.length()>1)
								str = str + ", All jobs in country (" + defaultLocations+")";
							else
								str = str + ", All jobs in country";
						}
						else {
							if(defaultLocations.length()>1)
								str = "All jobs in country (" + defaultLocations+")";
							else
								str ="All jobs in country";
						}
					}

					if(location_type_id.contains("3")) {
						if(str.length()>1) {
							if(str_CountryLocations.length()>1)
								str = str + ", Overseas jobs (" + str_CountryLocations+")";
							else
								str = str + ", Overseas jobs";
						}
						else {
							if(str_CountryLocations.length()>1)
							{
								str = "Overseas jobs ("+str_CountryLocations+")";
							}
							else
								str ="Overseas jobs";
						}
					}

					spinnersJobLocations.setText(str);
				}
				else
				{
					spinnersJobLocations.setVisibility(View.GONE);
					Jobseekers_Jobs_TextView.setVisibility(View.GONE);	 
				}

				layoutvalue=2;

			}



			else if(getArguments().getInt("section_number")==2)	{


				rootView = inflater.inflate(R.layout.activity_jobseekers_profile_educational_new, container, false);
				// for educational layout specifications

				JobSeekersEducationTextView = (TextView) rootView.findViewById(R.id.JobSeekersEducationTextView);
				JobSeekersTechanicalTextView = (TextView) rootView.findViewById(R.id.JobSeekersTechanicalTextView);
				JobSeekersLocal = (TextView) rootView.findViewById(R.id.JobSeekersLocal);
				JobSeekersAbroad = (TextView) rootView.findViewById(R.id.JobSeekersAbroad);
				JobSeekersTotalExpTextView = (TextView) rootView.findViewById(R.id.JobSeekersTotalExpTextView);
				JobSeekersEmployersTextView  = (TextView) rootView.findViewById(R.id.JobSeekersEmployersTextView);
				JobSeekersAwardsTextView  = (TextView) rootView.findViewById(R.id.JobSeekersAwardsTextView);
				JobSeekersCurrentSalaryTextView = (TextView) rootView.findViewById(R.id.JobSeekersCurrentSalaryTextView);
				JobSeekersExpectedSalaryTextView= (TextView) rootView.findViewById(R.id.JobSeekersExpectedSalaryTextView);
				JobSeekersNoticeTextView = (TextView) rootView.findViewById(R.id.JobSeekersNoticeTextView);

				linear_JobSeekersLocal_info =(LinearLayout) rootView.findViewById(R.id.linear_JobSeekersLocal_info);
				linear_JobSeekersAbroad_info = (LinearLayout) rootView.findViewById(R.id.linear_JobSeekersAbroad_info);
				linear_total_exp = (LinearLayout) rootView.findViewById(R.id.linear_total_exp);
				Employement = (RelativeLayout) rootView.findViewById(R.id.Employement);
				// for educational layout specifications
				JobSeekersEducationTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersTechanicalTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersLocal.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersAbroad.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersTotalExpTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersEmployersTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersAwardsTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersCurrentSalaryTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersExpectedSalaryTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);
				JobSeekersNoticeTextView.setTypeface(ShankApplication.font, Typeface.NORMAL);

				//Finding the tecnical edittext form the layout
				spinnerTechanical = (CustomEditText) rootView.findViewById(R.id.JobSeekersTechanicalSpinners);
				spinnerTechanical.setTypeface(ShankApplication.font, Typeface.BOLD);

				// for employers
				JobSeekersEmployersEditText1 = (EditText) rootView.findViewById(R.id.JobSeekersEmployersEditText1);
				JobSeekersEmployersEditText2 = (EditText) rootView.findViewById(R.id.JobSeekersEmployersEditText2);
				JobSeekersEmployersEditText = (EditText) rootView.findViewById(R.id.JobSeekersEmployersEditText);
				JobSeekersEmployersEditText1.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersEmployersEditText2.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersEmployersEditText.setTypeface(ShankApplication.font, Typeface.BOLD);


				// for position

				JobSeekersPositionEditText1 = (EditText) rootView.findViewById(R.id.JobSeekersPositionEditText1);
				JobSeekersPositionEditText2 = (EditText) rootView.findViewById(R.id.JobSeekersPositionEditText2);
				JobSeekersPositionEditText = (EditText) rootView.findViewById(R.id.JobSeekersPositionEditText);
				JobSeekersPositionEditText1.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersPositionEditText2.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersPositionEditText.setTypeface(ShankApplication.font, Typeface.BOLD);

				// for employers duration
				employer1DurationFrom = (EditText) rootView.findViewById(R.id.employer1DurationFrom);
				employer2DurationFrom = (EditText) rootView.findViewById(R.id.employer2DurationFrom);
				employer3DurationFrom = (EditText) rootView.findViewById(R.id.employer3DurationFrom);
				employer1DurationFrom.setTypeface(ShankApplication.font, Typeface.BOLD);
				employer2DurationFrom.setTypeface(ShankApplication.font, Typeface.BOLD);
				employer3DurationFrom.setTypeface(ShankApplication.font, Typeface.BOLD);


				employer1DurationTo = (EditText) rootView.findViewById(R.id.employer1DurationTo);
				employer2DurationTo = (EditText) rootView.findViewById(R.id.employer2DurationTo);
				employer3DurationTo = (EditText) rootView.findViewById(R.id.employer3DurationTo);
				employer1DurationTo.setTypeface(ShankApplication.font, Typeface.BOLD);
				employer2DurationTo.setTypeface(ShankApplication.font, Typeface.BOLD);
				employer3DurationTo.setTypeface(ShankApplication.font, Typeface.BOLD);


				employer1DurationFrom.setKeyListener(null);
				employer2DurationFrom.setKeyListener(null);
				employer3DurationFrom.setKeyListener(null);

				employer1DurationTo.setKeyListener(null);
				employer2DurationTo.setKeyListener(null);
				employer3DurationTo.setKeyListener(null);




				// for freshe
				JskFresheCheckBox = (CheckBox) rootView.findViewById(R.id.JskFresheCheckBox);
				JskFresheCheckBox.setTypeface(ShankApplication.font, Typeface.NORMAL);

				//for current job

				JskCurrentJobCheckBox = (CheckBox) rootView.findViewById(R.id.JskCurrentJobCheckBox);
				JskCurrentJobCheckBox.setTypeface(ShankApplication.font, Typeface.NORMAL);




				JskCurrentJobCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

						// While the box is checked, the first employer's to-date is fixed to
						// "Present" and cannot be tapped. Unchecking empties the field rather than
						// restoring an earlier date.
						if(isChecked){
							employer1DurationTo.setEnabled(false);
							employer1DurationTo.setText("Present");
						}
						else {
							employer1DurationTo.setEnabled(true);
							employer1DurationTo.setText("");
						}

					}
				});
				// for awards
				JobSeekerssAwardsEditText2 = (EditText) rootView.findViewById(R.id.JobSeekerssAwardsEditText2);
				JobSeekerssAwardsEditText1 = (EditText) rootView.findViewById(R.id.JobSeekerssAwardsEditText1);
				JobSeekerssAwardsEditText = (EditText) rootView.findViewById(R.id.JobSeekerssAwardsEditText);
				JobSeekerssAwardsEditText2.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekerssAwardsEditText1.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekerssAwardsEditText.setTypeface(ShankApplication.font, Typeface.BOLD);


				// for total experience
				JobSeekersTotatExpEditTextBox = (EditText) rootView.findViewById(R.id.JobSeekersTotatExpEditTextBox);
				JobSeekersTotatExpEditTextBox.setKeyListener(null);
				JobSeekersTotatExpEditTextBox.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersTotatExpEditTextBox.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// The total-experience field cannot be typed into; tapping it while empty
						// asks for local or abroad experience first.
						if(JobSeekersTotatExpEditTextBox.getText().toString().trim().equalsIgnoreCase("")){
							new SweetAlertDialog(getActivity()).setContentText("Please select local or abroad experience!!!").show();
						}
					}
				});


				//for educational

				educationSpinners = (EditText) rootView.findViewById(R.id.JobSeekersEducationSpinners);
				educationSpinners.setKeyListener(null);
				educationSpinners.setTypeface(ShankApplication.font, Typeface.BOLD);
				educationSpinners.setOnClickListener(new OnClickListener()
				{
					public void onClick(View arg0) {
						try{
							if(educationSpinners.getText().toString().contains("Select")) {
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("educationId", "");
								PrefManager.editor.commit();
							}
							Intent nationalityIntent = new Intent(getActivity(), Education_InEmployer_Activity.class);
							startActivityForResult(nationalityIntent, 100);
						}catch(Exception e){e.printStackTrace();}



					}
				});

				//for local

				localExpSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersLocalExpSpinners);
				localExpSpinners.setOnItemSelectedListener(this);

				// Local and abroad experience each get their own copy of expItems, because entry 0
				// of these arrays is later overwritten with "0".
				localExp = getActivity().getResources().getStringArray(R.array.expItems);
				localExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, localExp, localExp[0]));

				//for abroad

				abroadExpSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersAbroadExpSpinners);
				abroadExpSpinners.setOnItemSelectedListener(this);

				abraodExp = getActivity().getResources().getStringArray(R.array.expItems);
				abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abraodExp, abraodExp[0]));



				//for current salary


				jobSeekersCurrentSalarySpinners = (EditText) rootView.findViewById(R.id.JobSeekersCurrentSalarySpinners);
				jobSeekersExpectedSalarySpinners = (EditText) rootView.findViewById(R.id.JobSeekersExpectedSalarySpinners);
				jobSeekersCurrentSalarySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersExpectedSalarySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);

				currentSalaryTypeSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersCurrentSalaryTypeSpinners);
				currentSalaryTypeSpinners.setOnItemSelectedListener(this);
				String salaryTypeCTC[] = getActivity().getResources().getStringArray(R.array.salaryTypeItems);
				currentSalaryTypeSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, salaryTypeCTC, "Select"));

				//for salary currencies and expected salary type

				currentSalaryCurrencySpinners = (Spinner) rootView.findViewById(R.id.JobSeekersCurrentSalaryCurrencySpinners);
				currentSalaryCurrencySpinners.setOnItemSelectedListener(this);

				expectedSalaryCurrencySpinners = (Spinner) rootView.findViewById(R.id.JobSeekersExpectedSalaryCurrencySpinners);
				expectedSalaryCurrencySpinners.setOnItemSelectedListener(this);

				expectedSalaryTypeSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersExpectedSalaryTypeSpinners);
				expectedSalaryTypeSpinners.setOnItemSelectedListener(this);
				String salaryType[] = getActivity().getResources().getStringArray(R.array.salaryTypeItems);
				expectedSalaryTypeSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, salaryType, "Select"));

				//for notice period

				noticePeriodSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersNoticeSpinners);
				noticePeriodSpinners.setOnItemSelectedListener(this);

				String[] noticePeriod = getActivity().getResources().getStringArray(R.array.noticePeriodItems);
				noticePeriodSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, noticePeriod, "Select"));







				layoutvalue=3;


				// for button
				jobseekerEmpAddButton = (ImageButton) rootView.findViewById(R.id.jobseekerEmpAddButton);
				jobseekerEmpRemoveButton = (ImageButton) rootView.findViewById(R.id.jobseekerEmpRemoveButton);
				EmploymentInfo = (ImageButton) rootView.findViewById(R.id.EmploymentInfo);


				EmploymentInfo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String info = "Enter 3 recent employment details only!";
						new SweetAlertDialog(getActivity()).setContentText(info).show();
					}
				});

				AwardInfo = (ImageButton) rootView.findViewById(R.id.AwardInfo);
				AwardInfo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String str = "Enter 3 award details only!";
						new SweetAlertDialog(getActivity()).setContentText(str).show();
					}
				});


				// iEmployer counts the extra employer rows shown beyond the first. 0 shows only
				// row 1, 1 adds row 2, and 2 shows all three and hides the add button. Rows are
				// rebuilt from this count each time the tab view is created.
				if(iEmployer == 1){
					JobSeekersEmployersEditText2.setVisibility(View.VISIBLE);
					jobseekerEmpRemoveButton.setVisibility(View.VISIBLE);

					JobSeekersPositionEditText2.setVisibility(View.VISIBLE);

					employer2DurationFrom.setVisibility(View.VISIBLE);
					employer2DurationTo.setVisibility(View.VISIBLE);
				}

				else if(iEmployer == 2){
					JobSeekersEmployersEditText2.setVisibility(View.VISIBLE);
					jobseekerEmpRemoveButton.setVisibility(View.VISIBLE);
					JobSeekersEmployersEditText.setVisibility(View.VISIBLE);
					jobseekerEmpAddButton.setVisibility(View.GONE);
					JobSeekersPositionEditText2.setVisibility(View.VISIBLE);
					JobSeekersPositionEditText.setVisibility(View.VISIBLE);

					employer2DurationFrom.setVisibility(View.VISIBLE);
					employer2DurationTo.setVisibility(View.VISIBLE);

					employer3DurationFrom.setVisibility(View.VISIBLE);
					employer3DurationTo.setVisibility(View.VISIBLE);
				}



				// Rows are added strictly in order, second then third, and iEmployer is kept equal
				// to the number of extra rows. Hiding the add button at three rows is what
				// enforces the limit of three employers.
				jobseekerEmpAddButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(JobSeekersEmployersEditText2.getVisibility()==View.GONE) {
							JobSeekersEmployersEditText2.setVisibility(View.VISIBLE);
							jobseekerEmpRemoveButton.setVisibility(View.VISIBLE);
							JobSeekersPositionEditText2.setVisibility(View.VISIBLE);
							employer2DurationFrom.setVisibility(View.VISIBLE);
							employer2DurationTo.setVisibility(View.VISIBLE);
							iEmployer=1;
						}
						else if (JobSeekersEmployersEditText.getVisibility() == View.GONE) {
							JobSeekersEmployersEditText.setVisibility(View.VISIBLE);
							jobseekerEmpAddButton.setVisibility(View.GONE);
							JobSeekersPositionEditText.setVisibility(View.VISIBLE);
							employer3DurationFrom.setVisibility(View.VISIBLE);
							employer3DurationTo.setVisibility(View.VISIBLE);
							iEmployer=2;
						}

					}
				});


				// Removal takes the last visible row first and clears its employer, position and
				// both dates before hiding it. Only text in visible rows is kept.
				jobseekerEmpRemoveButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(JobSeekersEmployersEditText.getVisibility()==View.VISIBLE) {
							JobSeekersEmployersEditText.setText("");
							JobSeekersEmployersEditText.setVisibility(View.GONE);
							jobseekerEmpAddButton.setVisibility(View.VISIBLE);

							JobSeekersPositionEditText.setText("");
							JobSeekersPositionEditText.setVisibility(View.GONE);


							employer3DurationFrom.setText("");
							employer3DurationFrom.setVisibility(View.GONE);

							employer3DurationTo.setText("");
							employer3DurationTo.setVisibility(View.GONE);

							iEmployer=1;

						}
						else if (JobSeekersEmployersEditText2.getVisibility() == View.VISIBLE) {
							JobSeekersEmployersEditText2.setText("");
							JobSeekersEmployersEditText2.setVisibility(View.GONE);
							jobseekerEmpRemoveButton.setVisibility(View.GONE);


							JobSeekersPositionEditText2.setText("");
							JobSeekersPositionEditText2.setVisibility(View.GONE);

							employer2DurationFrom.setText("");
							employer2DurationFrom.setVisibility(View.GONE);

							employer2DurationTo.setText("");
							employer2DurationTo.setVisibility(View.GONE);

							iEmployer=0;
						}


					}
				});


				// Date pickers for the employment durations

				employer1DurationFrom.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The "Cal" extra tells the picker which field to fill. A from-date uses
						// the employer number ("1", "2", "3") and a to-date uses that number times
						// ten ("10", "20", "30"). The date-of-birth picker uses "0".
						Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
						intentCalendar.putExtra("Cal", "1");
						startActivity(intentCalendar);
					}
				});

				employer1DurationTo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
						intentCalendar.putExtra("Cal", "10");
						startActivity(intentCalendar);
					}
				});

				employer2DurationFrom.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
						intentCalendar.putExtra("Cal", "2");
						startActivity(intentCalendar);
					}
				});

				employer2DurationTo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
						intentCalendar.putExtra("Cal", "20");
						startActivity(intentCalendar);
					}
				});

				employer3DurationFrom.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
						intentCalendar.putExtra("Cal", "3");
						startActivity(intentCalendar);
					}
				});

				// An empty field opens the picker, a filled one is cleared
				employer3DurationTo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(employer3DurationTo.getText().toString().length()==0) {
							Intent intentCalendar = new Intent(getActivity(), DatePickerDuration_In_JobSeekars_Activity.class);
							intentCalendar.putExtra("Cal", "30");
							startActivity(intentCalendar);
						}
						else {
							employer3DurationTo.setText("");
						}
					}
				});




				//AddButton for award

				jobseekerAwardAddButton = (ImageButton) rootView.findViewById(R.id.jobseekerAwardAddButton);
				jobseekerAwardRemoveButton = (ImageButton) rootView.findViewById(R.id.jobseekerAwardRemoveButton);
				// To set the add button delete button visibility

				if(iAward == 0){

					JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
				}

				else if(iAward == 1){

					JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);					
					JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);

				}

				else if(iAward == 2){
					JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
					JobSeekerssAwardsEditText.setVisibility(View.VISIBLE);
					jobseekerAwardAddButton.setVisibility(View.GONE);
				}

				// Award fields fill in the order EditText2, EditText1, EditText. The remove
				// handler below takes them away in reverse. The add button disappears once the
				// third field is shown, which enforces the three-award limit.
				jobseekerAwardAddButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						if(JobSeekerssAwardsEditText2.getVisibility()==View.GONE){
							JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
							jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
							iAward=0;
						}
						else if(JobSeekerssAwardsEditText1.getVisibility()==View.GONE){
							// view first then second and then third
							JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
							iAward = 1;
						}

						else if(JobSeekerssAwardsEditText.getVisibility()==View.GONE){
							JobSeekerssAwardsEditText.setVisibility(View.VISIBLE);
							jobseekerAwardAddButton.setVisibility(View.GONE);
							iAward = 2;
						}
					}
				});


				jobseekerAwardRemoveButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if(JobSeekerssAwardsEditText.getVisibility()==View.VISIBLE){
							JobSeekerssAwardsEditText.setText("");
							JobSeekerssAwardsEditText.setVisibility(View.GONE);
							jobseekerAwardAddButton.setVisibility(View.VISIBLE);
							iAward = 1;
						}
						else if (JobSeekerssAwardsEditText1.getVisibility() == View.VISIBLE) {
							JobSeekerssAwardsEditText1.setText("");
							JobSeekerssAwardsEditText1.setVisibility(View.GONE);
							iAward = 0;
						}
						else if(JobSeekerssAwardsEditText2.getVisibility()==View.VISIBLE){
							JobSeekerssAwardsEditText2.setText("");
							JobSeekerssAwardsEditText2.setVisibility(View.GONE);
							jobseekerAwardRemoveButton.setVisibility(View.GONE);
							iAward = 0;
						}
					}
				});



				// For a new profile, fields are filled from the bl* values; a null value leaves
				// that field at its layout default.
				if(jobSeekerProfilCreated.equals("0")) {
					if (blEmployer1 != null)
						JobSeekersEmployersEditText1.setText(blEmployer1);

					if (blEmployer2 != null)
						JobSeekersEmployersEditText2.setText(blEmployer2);

					if (blEmployer3 != null)
						JobSeekersEmployersEditText.setText(blEmployer3);

					if (blPosition1 != null)
						JobSeekersPositionEditText1.setText(blPosition1);

					if (blEmployer1 != null)
						JobSeekersPositionEditText2.setText(blPosition2);

					if (blEmployer1 != null)
						JobSeekersPositionEditText.setText(blPosition3);

					if (blAwards1 != null)
						JobSeekerssAwardsEditText2.setText(blAwards1);

					if (blEmployer1 != null)
						JobSeekerssAwardsEditText1.setText(blAwards2);

					if (blEmployer1 != null)
						JobSeekerssAwardsEditText.setText(blAwards3);



					if (blCurrentSalary != null)
						jobSeekersCurrentSalarySpinners.setText(blCurrentSalary);

					if (blExpectedSalary != null)
						jobSeekersExpectedSalarySpinners.setText(blExpectedSalary);

					if (blTechnicalId != null)
						educationSpinners.setText(blTechnicalId);

					if (blEducationId != null)
						educationSpinners.setText(blEducationId);
					if ((blLocalExp != null) && (localExp != null)) {
						String locExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(blLocalExp)).toString();
						if (locExp.equals("Select")) {
							localExp[0] = "0";
							locExp = "0";
						} else {
							localExp[0] = "0";
						}
						localExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, localExp, locExp));
					}
					if ((blAbraodExp != null) && (abraodExp != null)) {
						String abExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(blAbraodExp)).toString();
						if (abExp.equals("Select")) {
							abraodExp[0] = "0";
							abExp = "0";
						} else {
							abraodExp[0] = "0";
						}
						abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abraodExp, abExp));
					}

					//Setting the currency types

					if (currencyName != null) {

						// Once currencyName has been built, later new-profile views reuse it
						// without reading the database again.
						if (currentSalaryCurrencySpinners != null)
							currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
						if (expectedSalaryCurrencySpinners != null)
							expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));

					} else {

						// To get All Currency List from SQLITE
						List<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
						mDataNationalList = sqlLiteObject.getCurrencyList();
						currencyID = new String[mDataNationalList.size()];
						currencyName = new String[mDataNationalList.size()];

						for (int i = 0; i < mDataNationalList.size(); i++) {
							currencyID[i] = mDataNationalList.get(i).getId();
							currencyName[i] = currencyID[i]+"("+mDataNationalList.get(i).getTitle()+")";
						}

						if (currentSalaryCurrencySpinners != null)
							currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
						if (expectedSalaryCurrencySpinners != null)
							expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
					}

					if(blNoticePeriod!=null) {

						// Positions 0 to 4 assume the order of R.array.noticePeriodItems. Only the
						// first comparison trims the value, and text that matches none of them
						// leaves the selection unchanged.
						if(blNoticePeriod.trim().equals("Can join Immediately"))
							noticePeriodSpinners.setSelection(0);
						else
						if(blNoticePeriod.equals("1 month"))
							noticePeriodSpinners.setSelection(1);
						else
						if(blNoticePeriod.equals("2 months"))
							noticePeriodSpinners.setSelection(2);
						else
						if(blNoticePeriod.equals("3 months"))
							noticePeriodSpinners.setSelection(3);
						else
						if(blNoticePeriod.equals("more than 3 months"))
							noticePeriodSpinners.setSelection(4);

					}

					// for current salary types

					if(blCurrentSalaryType!=null)
					{
						// Positions 0 to 3 assume R.array.salaryTypeItems is ordered Hourly,
						// Daily, Monthly, Annual. An unknown type leaves the selection where it
						// was.
						if(blCurrentSalaryType.equals("Hourly"))
							currentSalaryTypeSpinners.setSelection(0);
						else
						if(blCurrentSalaryType.equals("Daily"))
							currentSalaryTypeSpinners.setSelection(1);
						else
						if(blCurrentSalaryType.equals("Monthly"))
							currentSalaryTypeSpinners.setSelection(2);
						else
						if(blCurrentSalaryType.equals("Annual"))
							currentSalaryTypeSpinners.setSelection(3);
					}
					else
					{
						// With no stored type the spinner defaults to position 3, Annual.
						currentSalaryTypeSpinners.setSelection(3);
					}

					// for expected salary types

					if(blExpectedSalaryType!=null)
					{

						if(blExpectedSalaryType.equals("Hourly"))
							expectedSalaryTypeSpinners.setSelection(0);
						else
						if(blExpectedSalaryType.equals("Daily"))
							expectedSalaryTypeSpinners.setSelection(1);
						else
						if(blExpectedSalaryType.equals("Monthly"))
							expectedSalaryTypeSpinners.setSelection(2);
						else
						if(blExpectedSalaryType.equals("Annual"))
							expectedSalaryTypeSpinners.setSelection(3);

					}
					else
					{
						expectedSalaryTypeSpinners.setSelection(3);
					}

				}

				if(jobSeekerProfilCreated.equals("1")) {
					
					if (sqlLiteObject.exists("education")) {

						try {
							List<SqliteDAO> mDataListEducations = new ArrayList<SqliteDAO>();
							mDataListEducations = sqlLiteObject.getEducationList();
							education_ID = new String[mDataListEducations.size()];
							education = new String[mDataListEducations.size()];

							for (int i = 0; i < mDataListEducations.size(); i++) {
								education_ID[i] = mDataListEducations.get(i).getId();
								education[i] = mDataListEducations.get(i).getTitle();
							}


							// mEducation keeps the stored education id, while the field shows the
							// name looked up for it.
							mEducation = educationID;
							String name = sqlLiteObject.getEducation(educationID);
							educationSpinners.setText(name);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					if (sqlLiteObject.exists("master_currency")) {
						// To get All Currency List from SQLITE
						try {
							List<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
							mDataNationalList = sqlLiteObject.getCurrencyList();
							currencyID = new String[mDataNationalList.size()];
							currencyName = new String[mDataNationalList.size()];

							for (int i = 0; i < mDataNationalList.size(); i++) {

								currencyID[i] = mDataNationalList.get(i).getId();
								// Each currency is shown as its id followed by its title in
								// brackets, e.g. id "USD" with title "Dollar" gives "USD(Dollar)".
								// Stored currencies are matched against this whole display string,
								// so they must be saved in the same "id(title)" form to be found.
								currencyName[i] = currencyID[i]+"("+mDataNationalList.get(i).getTitle()+")";

								// The matching position is kept both as a string (id, id_1) for
								// setSelection and as an int. If nothing matches, id and id_1 keep
								// their earlier values; a null there makes Integer.parseInt throw
								// NumberFormatException, which is caught, so no selection is made.
								if (currencyName[i].equals(current_ctc_currency)) {
									id = i + "";
									currencyIndex = i;
								}

								if (currencyName[i].equals(expected_ctc_currency)) {
									id_1 = i + "";
									excurrencyIndex = i;
								}


							}
							currentCurrency = current_ctc_currency;
							expectedCurrency = expected_ctc_currency;

							if (currentSalaryCurrencySpinners != null)
								currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
							if (expectedSalaryCurrencySpinners != null)
								expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));

							if(currentSalaryCurrencySpinners != null)
								currentSalaryCurrencySpinners.setSelection(Integer.parseInt(id));

							if(expectedSalaryCurrencySpinners != null)
								expectedSalaryCurrencySpinners.setSelection(Integer.parseInt(id_1));


						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					// The stored technical skills value goes into the field as is, with no lookup.
					technicalSelected = tech_skillsID;

					if(spinnerTechanical!=null)
						spinnerTechanical.setText(technicalSelected);


					// This branch does its own hiding and clearing. The Fresher checkbox listener
					// is only attached at the end of this method, so setChecked(true) here does
					// not run it. Any widget added to the listener's checked branch has to be
					// added here too, or a fresher profile will still show it.
					if (employers.contains("Fresher")) {

						JobSeekersEmployersEditText1.setVisibility(View.GONE);
						JobSeekersEmployersEditText2.setVisibility(View.GONE);
						JobSeekersEmployersEditText.setVisibility(View.GONE);

						JobSeekersPositionEditText1.setVisibility(View.GONE);
						JobSeekersPositionEditText2.setVisibility(View.GONE);
						JobSeekersPositionEditText.setVisibility(View.GONE);

						employer1DurationTo.setVisibility(View.GONE);
						employer2DurationTo.setVisibility(View.GONE);
						employer3DurationTo.setVisibility(View.GONE);

						employer1DurationFrom.setVisibility(View.GONE);
						employer2DurationFrom.setVisibility(View.GONE);
						employer3DurationFrom.setVisibility(View.GONE);

						jobseekerEmpAddButton.setVisibility(View.GONE);
						jobseekerEmpRemoveButton.setVisibility(View.GONE);

						JskCurrentJobCheckBox.setVisibility(View.GONE);

						JskFresheCheckBox.setVisibility(View.VISIBLE);
						JskFresheCheckBox.setChecked(true);
						JskCurrentJobCheckBox.setChecked(false);

						JobSeekersEmployersEditText1.setText("");
						JobSeekersEmployersEditText2.setText("");
						JobSeekersEmployersEditText.setText("");

						JobSeekersPositionEditText1.setText("");
						JobSeekersPositionEditText2.setText("");
						JobSeekersPositionEditText.setText("");

						employer1DurationTo.setText("");
						employer2DurationTo.setText("");
						employer3DurationTo.setText("");

						employer1DurationFrom.setText("");
						employer2DurationFrom.setText("");
						employer3DurationFrom.setText("");


						jobSeekersCurrentSalarySpinners.setText("");
						jobSeekersExpectedSalarySpinners.setText("");

						jobSeekersCurrentSalarySpinners.setVisibility(View.GONE);
						jobSeekersExpectedSalarySpinners.setVisibility(View.GONE);
						currentSalaryTypeSpinners.setVisibility(View.GONE);
						expectedSalaryTypeSpinners.setVisibility(View.GONE);
						currentSalaryCurrencySpinners.setVisibility(View.GONE);
						expectedSalaryCurrencySpinners.setVisibility(View.GONE);
						noticePeriodSpinners.setVisibility(View.GONE);


						JobSeekersCurrentSalaryTextView.setVisibility(View.GONE);
						JobSeekersExpectedSalaryTextView.setVisibility(View.GONE);
						JobSeekersNoticeTextView.setVisibility(View.GONE);



						JobSeekersLocal.setVisibility(View.GONE);
						JobSeekersAbroad.setVisibility(View.GONE);
						JobSeekersTotalExpTextView.setVisibility(View.GONE);

						localExpSpinners.setVisibility(View.GONE);
						abroadExpSpinners.setVisibility(View.GONE);

						JobSeekersTotatExpEditTextBox.setVisibility(View.GONE);

						JobSeekersEmployersTextView.setVisibility(View.GONE);

						EmploymentInfo.setVisibility(View.GONE);

						linear_JobSeekersLocal_info.setVisibility(View.GONE);
						linear_JobSeekersAbroad_info.setVisibility(View.GONE);
						linear_total_exp.setVisibility(View.GONE);
						Employement.setVisibility(View.GONE);

					} else {

						try {

							// Employers, positions, from-dates, to-dates and awards share one
							// format: three '#'-separated slots, with a single space marking an
							// empty slot. For example "A# #C" gives "A", " ", "C", so slot 1 is
							// filled, slot 2 is empty and slot 3 is filled. The space matters
							// because String.split drops trailing empty strings: "A##" would split
							// to just ["A"]. With fewer than three parts, the missing index
							// throws, the catch below swallows it, and the later slots are left as
							// they were.
							seperated = employers.split("#");

							if (seperated[0].equals(" ")) {

								JobSeekersEmployersEditText1.setText("");
							} else {
								JobSeekersEmployersEditText1.setText(seperated[0]);
							}

							if (seperated[1].equals(" ")) {

								JobSeekersEmployersEditText2.setText("");
							} else {
								iEmployer = 1;
								JobSeekersEmployersEditText2.setText(seperated[1]);
								JobSeekersEmployersEditText2.setVisibility(View.VISIBLE);
								jobseekerEmpRemoveButton.setVisibility(View.VISIBLE);
							}


							if (seperated[2].equals(" ")) {

								JobSeekersEmployersEditText.setText("");
							} else {
								iEmployer = 2;
								JobSeekersEmployersEditText.setText(seperated[2]);
								JobSeekersEmployersEditText.setVisibility(View.VISIBLE);
								jobseekerEmpAddButton.setVisibility(View.GONE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}



						try {

							seperated = positions.split("#");

							if (seperated[0].equals(" ")) {

								JobSeekersPositionEditText1.setText("");
							} else {
								JobSeekersPositionEditText1.setText(seperated[0]);
							}

							if (seperated[1].equals(" ")) {

								JobSeekersPositionEditText2.setText("");
							} else {
								iEmployer = 1;
								JobSeekersPositionEditText2.setText(seperated[1]);
								JobSeekersPositionEditText2.setVisibility(View.VISIBLE);
							}


							if (seperated[2].equals(" ")) {

								JobSeekersPositionEditText.setText("");
							} else {
								iEmployer = 2;
								JobSeekersPositionEditText.setText(seperated[2]);
								JobSeekersPositionEditText.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}


						try {

							seperated = mFromDate.split("#");

							if (seperated[0].equals(" ")) {

								employer1DurationFrom.setText("");
							} else {
								employer1DurationFrom.setText(seperated[0]);
							}

							if (seperated[1].equals(" ")) {

								employer2DurationFrom.setText("");
							} else {
								iEmployer = 1;
								employer2DurationFrom.setText(seperated[1]);
								employer2DurationFrom.setVisibility(View.VISIBLE);
							}


							if (seperated[2].equals(" ")) {

								employer3DurationFrom.setText("");
							} else {
								iEmployer = 2;
								employer3DurationFrom.setText(seperated[2]);
								employer3DurationFrom.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}



						try {

							seperated = mToDate.split("#");

							if (seperated[0].equals(" ")) {

								employer1DurationTo.setText("");
							} else {
								employer1DurationTo.setText(seperated[0]);
								
								// "Present" is the stored to-date for a current job. Checking the
								// box runs the current-job listener, which writes "Present" again
								// and disables the field, matching what was just set.
								if (seperated[0].equals("Present")) {
									
									employer1DurationTo.setEnabled(false);
									JskCurrentJobCheckBox.setChecked(true);
								}
								
								else {
									
									
									employer1DurationTo.setEnabled(true);
									JskCurrentJobCheckBox.setChecked(false);
								}
								
								
							}

							if (seperated[1].equals(" ")) {

								employer2DurationTo.setText("");
							} else {
								iEmployer = 1;
								employer2DurationTo.setText(seperated[1]);
								employer2DurationTo.setVisibility(View.VISIBLE);
							}


							if (seperated[2].equals(" ")) {

								employer3DurationTo.setText("");
							} else {
								iEmployer = 2;
								employer3DurationTo.setText(seperated[2]);
								employer3DurationTo.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					try {


						seperated = awards.split("#");

						if (seperated[0].equals(" ")) {

							JobSeekerssAwardsEditText2.setText("");
						} else {
							iAward = 0;
							JobSeekerssAwardsEditText2.setText(seperated[0]);
							JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
							jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
						}


						if (seperated[1].equals(" ")) {

							JobSeekerssAwardsEditText1.setText("");
						} else {
							iAward = 1;
							JobSeekerssAwardsEditText1.setText(seperated[1]);
							JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
							jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
						}


						if (seperated[2].equals(" ")) {

							JobSeekerssAwardsEditText.setText("");
						} else {
							iAward = 2;
							JobSeekerssAwardsEditText.setText(seperated[2]);
							JobSeekerssAwardsEditText.setVisibility(View.VISIBLE);
							jobseekerAwardAddButton.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					try {

						// Values above 1 take "years", everything else "year": "3" gives "3
						// years", "1" gives "1 year" and "0" gives "0 year". A non-numeric total
						// is caught and the field is left untouched.
						if (Integer.parseInt(total_exp) > 1) {
							JobSeekersTotatExpEditTextBox.setText(total_exp + " years");
						} else {
							JobSeekersTotatExpEditTextBox.setText(total_exp + " year");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
					
					
					// The stored abroad experience is an item position, parsed as an integer. The
					// first array entry is overwritten with "0" in both branches, so the
					// placeholder item reads "0"; when the position points at "Select", the
					// adapter default becomes "0" as well. A non-numeric value is caught and the
					// spinner keeps its first adapter.
					try {
						String abExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(abroadexp)).toString();
						if (abExp.equals("Select")) {
							abraodExp[0] = "0";
							abExp = "0";
						} else {
							abraodExp[0] = "0";
						}
						abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abraodExp, abExp));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						String locExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(localexp)).toString();
						if (locExp.equals("Select")) {
							localExp[0] = "0";
							locExp = "0";
						} else {
							localExp[0] = "0";
						}
						localExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, localExp, locExp));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {

						// A stored salary of "0" counts as no salary and shows an empty field.
						// Fresher profiles always show both salaries empty.
						if (!current_ctc.equalsIgnoreCase("0") && !employers.contains("Fresher"))
							jobSeekersCurrentSalarySpinners.setText(current_ctc);
						else
							jobSeekersCurrentSalarySpinners.setText("");


						if (!expected_ctc.equalsIgnoreCase("0") && !employers.contains("Fresher"))
							jobSeekersExpectedSalarySpinners.setText(expected_ctc);
						else
							jobSeekersExpectedSalarySpinners.setText("");

					} catch (Exception e) {
						e.printStackTrace();
					}


					try {

						String noticePerioddata[] = getResources().getStringArray(R.array.noticePeriodItems);
						noticePeriodSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, noticePerioddata, noticePerioddata[0]));
						// For a loaded profile, an empty notice period or "Immediate" also selects
						// position 0, the same as "Can join Immediately".
						if (notice_period.equals("Can join Immediately") || notice_period.equals("") || notice_period.equals("Immediate"))
							noticePeriodSpinners.setSelection(0);
						else if (notice_period.equals("1 month"))
							noticePeriodSpinners.setSelection(1);
						else if (notice_period.equals("2 months"))
							noticePeriodSpinners.setSelection(2);
						else if (notice_period.equals("3 months"))
							noticePeriodSpinners.setSelection(3);
						else if (notice_period.equals("more than 3 months"))
							noticePeriodSpinners.setSelection(4);
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}

					try {
						if (current_ctc_type.equals("Hourly"))
							currentSalaryTypeSpinners.setSelection(0);
						else if (current_ctc_type.equals("Daily"))
							currentSalaryTypeSpinners.setSelection(1);
						else if (current_ctc_type.equals("Monthly"))
							currentSalaryTypeSpinners.setSelection(2);
						else if (current_ctc_type.equals("Annual"))
							currentSalaryTypeSpinners.setSelection(3);
					} catch (Exception e) {
						e.printStackTrace();
					}


					try {
						if (expected_ctc_type.equals("Hourly"))
							expectedSalaryTypeSpinners.setSelection(0);
						else if (expected_ctc_type.equals("Daily"))
							expectedSalaryTypeSpinners.setSelection(1);
						else if (expected_ctc_type.equals("Monthly"))
							expectedSalaryTypeSpinners.setSelection(2);
						else if (expected_ctc_type.equals("Annual"))
							expectedSalaryTypeSpinners.setSelection(3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				// This listener is attached after all restoring is done, so none of the setChecked
				// calls above trigger it. Checking the box hides and clears every employment,
				// salary, notice and experience input. Unchecking brings back only the first
				// employer row with empty fields; text cleared while the box was checked is not
				// restored.
				JskFresheCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

						if(isChecked){

							JobSeekersEmployersEditText1.setVisibility(View.GONE);
							JobSeekersEmployersEditText2.setVisibility(View.GONE);
							JobSeekersEmployersEditText.setVisibility(View.GONE);

							JobSeekersPositionEditText1.setVisibility(View.GONE);
							JobSeekersPositionEditText2.setVisibility(View.GONE);
							JobSeekersPositionEditText.setVisibility(View.GONE);

							employer1DurationTo.setVisibility(View.GONE);
							employer2DurationTo.setVisibility(View.GONE);
							employer3DurationTo.setVisibility(View.GONE);

							employer1DurationFrom.setVisibility(View.GONE);
							employer2DurationFrom.setVisibility(View.GONE);
							employer3DurationFrom.setVisibility(View.GONE);

							jobseekerEmpAddButton.setVisibility(View.GONE);
							jobseekerEmpRemoveButton.setVisibility(View.GONE);

							// Unchecking the current-job box here runs its listener when the box
							// was checked, which empties the first employer's to-date and enables
							// it again.
							JskCurrentJobCheckBox.setVisibility(View.GONE);
							JskCurrentJobCheckBox.setChecked(false);

							JobSeekersEmployersEditText1.setText("");
							JobSeekersEmployersEditText2.setText("");
							JobSeekersEmployersEditText.setText("");

							JobSeekersPositionEditText1.setText("");
							JobSeekersPositionEditText2.setText("");
							JobSeekersPositionEditText.setText("");

							employer1DurationTo.setText("");
							employer2DurationTo.setText("");
							employer3DurationTo.setText("");


							employer1DurationFrom.setText("");
							employer2DurationFrom.setText("");
							employer3DurationFrom.setText("");


							jobSeekersCurrentSalarySpinners.setText("");
							jobSeekersExpectedSalarySpinners.setText("");

							jobSeekersCurrentSalarySpinners.setVisibility(View.GONE);
							jobSeekersExpectedSalarySpinners.setVisibility(View.GONE);
							currentSalaryTypeSpinners.setVisibility(View.GONE);
							expectedSalaryTypeSpinners.setVisibility(View.GONE);
							currentSalaryCurrencySpinners.setVisibility(View.GONE);
							expectedSalaryCurrencySpinners.setVisibility(View.GONE);
							noticePeriodSpinners.setVisibility(View.GONE);

							JobSeekersCurrentSalaryTextView.setVisibility(View.GONE);
							JobSeekersExpectedSalaryTextView.setVisibility(View.GONE);
							JobSeekersNoticeTextView.setVisibility(View.GONE);

							JobSeekersLocal.setVisibility(View.GONE);
							JobSeekersAbroad.setVisibility(View.GONE);
							JobSeekersTotalExpTextView.setVisibility(View.GONE);
							localExpSpinners.setVisibility(View.GONE);
							abroadExpSpinners.setVisibility(View.GONE);

							JobSeekersTotatExpEditTextBox.setVisibility(View.GONE);

							JobSeekersTotatExpEditTextBox.setText("");

							JobSeekersEmployersTextView.setVisibility(View.GONE);

							EmploymentInfo.setVisibility(View.GONE);

							linear_JobSeekersLocal_info.setVisibility(View.GONE);
							linear_JobSeekersAbroad_info.setVisibility(View.GONE);
							linear_total_exp.setVisibility(View.GONE);

							Employement.setVisibility(View.GONE);

						}
						else {

							// Unchecking always returns to the single-row layout. iEmployer is not
							// changed here.
							JobSeekersEmployersEditText1.setVisibility(View.VISIBLE);
							JobSeekersEmployersEditText2.setVisibility(View.GONE);
							JobSeekersEmployersEditText.setVisibility(View.GONE);

							JobSeekersPositionEditText1.setVisibility(View.VISIBLE);
							JobSeekersPositionEditText2.setVisibility(View.GONE);
							JobSeekersPositionEditText.setVisibility(View.GONE);

							employer1DurationTo.setVisibility(View.VISIBLE);
							employer2DurationTo.setVisibility(View.GONE);
							employer3DurationTo.setVisibility(View.GONE);

							employer1DurationFrom.setVisibility(View.VISIBLE);
							employer2DurationFrom.setVisibility(View.GONE);
							employer3DurationFrom.setVisibility(View.GONE);

							jobseekerEmpAddButton.setVisibility(View.VISIBLE);
							jobseekerEmpRemoveButton.setVisibility(View.GONE);

							JskCurrentJobCheckBox.setVisibility(View.VISIBLE);


							jobSeekersCurrentSalarySpinners.setVisibility(View.VISIBLE);
							jobSeekersExpectedSalarySpinners.setVisibility(View.VISIBLE);
							currentSalaryTypeSpinners.setVisibility(View.VISIBLE);
							expectedSalaryTypeSpinners.setVisibility(View.VISIBLE);
							currentSalaryCurrencySpinners.setVisibility(View.VISIBLE);
							expectedSalaryCurrencySpinners.setVisibility(View.VISIBLE);
							noticePeriodSpinners.setVisibility(View.VISIBLE);

							JobSeekersCurrentSalaryTextView.setVisibility(View.VISIBLE);
							JobSeekersExpectedSalaryTextView.setVisibility(View.VISIBLE);
							JobSeekersNoticeTextView.setVisibility(View.VISIBLE);

							JobSeekersLocal.setVisibility(View.VISIBLE);
							JobSeekersAbroad.setVisibility(View.VISIBLE);
							JobSeekersTotalExpTextView.setVisibility(View.VISIBLE);
							localExpSpinners.setVisibility(View.VISIBLE);
							abroadExpSpinners.setVisibility(View.VISIBLE);

							JobSeekersTotatExpEditTextBox.setVisibility(View.VISIBLE);

							JobSeekersEmployersTextView.setVisibility(View.VISIBLE);

							EmploymentInfo.setVisibility(View.VISIBLE);

							linear_JobSeekersLocal_info.setVisibility(View.VISIBLE);
							linear_JobSeekersAbroad_info.setVisibility(View.VISIBLE);
							linear_total_exp.setVisibility(View.VISIBLE);
							Employement.setVisibility(View.VISIBLE);

						}

					}
				});


			}

			return rootView;
		}

	}

}
