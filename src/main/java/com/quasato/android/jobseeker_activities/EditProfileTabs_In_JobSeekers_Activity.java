/*
 * Lets a job seeker create or edit a profile across three ViewPager tabs, all built by one
 * fragment class that picks its layout from the section_number argument. The fragments put their
 * views and choices into static fields of the activity. The activity's done menu action reads
 * those fields, validates the form, joins multi-entry values with '#' and calls
 * createJobseekerProfile or updateJobseekerProfile. Master lists are kept through sqlLiteObject
 * and copied into parallel name and id arrays. Request results reach onRequestCompletion or
 * onRequestCompletionError, which branch on the static currentEvent code set before each call.
 */
package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.astuetz.PagerSlidingTabStrip;
import com.example.zedittextwithx.CustomEditText;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.Utils.Utils;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.employer_activities.Country_List_InEmployer_Activity;
import com.quasato.android.employer_activities.Education_InEmployer_Activity;
import com.quasato.android.employer_activities.Industry_TypeList_InEmployerActivity;
import com.quasato.android.employer_activities.Nationality_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.employer_activities.State_List_InEmployer_Activity;
import com.quasato.android.utility.Constants;
import com.quasato.android.utility.CustomSpinnerAdapter;
import com.quasato.android.utility.LruBitmapCache;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**This class includes all the operations which are performed while editing job seeker's profile.All the methods including initialisation of views, uploading of job seeker's information to the server, etc. are written in this class.*/


/*
 * Holds the shared input fields of the job seeker profile screen and a nested
 * fragment that saves their current values to shared preferences when the
 * fragment stops.
 */

// Job seeker profile editing screen: shared state fields and a fragment that handles email
// validation, the profile photo dialog, and the spinner selection handling for experience
// and salary settings.


public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {

	/**
	 * Request code for the camera intent started from the fragment's photo dialog, and the case
	 * label that recognises its result in onActivityResult. One switch there handles this code,
	 * SELECT_PICTURE and the picker codes such as 100 to 105 and 1000, so the values must stay
	 * distinct.
	 */
	private static final int CAMERA_PIC_REQUEST = 0;

	/**
	 * Request code for the gallery chooser. Its case in onActivityResult turns the picked URI into
	 * a file path before decoding the image.
	 */
	private static final int SELECT_PICTURE = 1;
    /**
     * Static so that the static nested fragment can reach it. onCreate sets it from
     * ImageLoader.getInstance(), so it stays null until an activity of this type has been created.
     */
    private static ImageLoader imageLoaderAsync;

	/**
	 * Tab strip, pager and adapter are static, like most fields here, so the static fragment class
	 * and the parse methods share one set of references. Each onCreate replaces them with the new
	 * activity's views.
	 */
	static PagerSlidingTabStrip tabs;
	static ViewPager pager;
	static SectionsPagerAdapter mSectionsPagerAdapter;
	/**
	 * Latest created instance, assigned in onCreate before the pager adapter is attached and any
	 * fragment is built.
	 */
	static EditProfileTabs_In_JobSeekers_Activity jobseekerProfile;
	/**
	 * Opened in onCreate and shared with the fragment. The fragment calls exists() for each master
	 * table and reads lists from it, and every parse method inserts its downloaded rows into it
	 * when it is non-null.
	 */
	public static SqliteDataHelper sqlLiteObject;
	/**
	 * Set to 1, 2 or 3 as the personal, general and educational tab views are inflated, so it
	 * records the tab layout that was built last.
	 */
	public static int layoutvalue = 0;

	private NetworkUtil networkUtils;
	/**
	 * Guard for viewPhoto. It is set to true when a server image request starts and back to false
	 * in imageRequest, so a second tap before imageRequest runs starts no new request.
	 */
	public static boolean photoview = false;
	/**
	 * Code of the request in flight. It is set just before each network call and read by
	 * onRequestCompletion, onRequestCompletionError and displayDialog to choose the next step; -1
	 * means no request has been started yet.
	 */
	static int currentEvent = -1;

	/**
	 * Login values read from PrefManager in onCreate under userIdLogin and authCodeLogin, or empty
	 * strings when those keys are absent.
	 */
	public static String userId = null;
	public static String authCode = null;
	/**
	 * Profile flag from the jobseekerProfile preference. "1" puts every screen path into edit mode
	 * and "0" into first-time creation. onCreateView tests for "0" and for "1" separately, so an
	 * empty preference runs neither of those branches there.
	 */
	public static String jobSeekerProfileCreated = "0";

	/**
	 * Request flags, reset to false in onCreate each time the screen opens.
	 */
	public static boolean loading = false;
	public static boolean onetimeLoading = false;
	public static boolean sectionloading = false;
	/**
	 * Tab to open in edit mode. onCreate parses it from the TAB extra, and
	 * parseProfile(JSONObject) applies it again.
	 */
	static int tabIndex = 0;
	/**
	 * Shared progress dialog. The job-locations click handler creates it, and cancelAPI and
	 * cancelFragmentAPI dismiss it when it is non-null.
	 */
	public static ProgressDialog mProgress;
	/**
	 * Selected ids for the upload. The done action fills them from PrefManager just before the
	 * create or update call; the profile fills also set countrySelected, citySelected and
	 * industryTypeSelected from their SQLite matches.
	 */
	public static String citySelected = null;
	public static String countrySelected = null;

	public static String stateSelected = null;
	public static String industryTypeSelected = null;
	public static String functionalAreaSelected = null;
	public static String areaOfSpecialization = null;
	public static String locationsSelected = null;
	public static String technicalSelected = null;
	public static String JobseekerSelectedCityId = null;
	public static String JobseekerSelectedCountryId = null;
	public static boolean isFreshGraduate = false;

	public static List<String> localJobs = new ArrayList<String>();
	public static List<String> city = new ArrayList<String>();
	public static List<String> overseas = new ArrayList<String>();
	public static int NO_OF_CITIES = 0;
	public static String str = "          > ";
	static int state = -1;
	/**
	 * Experience counts kept as numeric strings, because onItemSelected passes them to
	 * Integer.parseInt to add local and abroad years. Both start at "0" and are replaced with the
	 * saved counts in edit mode.
	 */
	public static String selectedAbroadExp = "0";
	public static String selectedLocalExp = "0";

	/**
	 * Upload values, collected by the done action only after validation passes. The multi-entry
	 * ones (employers, positions, durations, awards) hold up to three parts joined with '#'.
	 */
	public static String mEmail = null;
	public static String mFirstName = null;
	public static String mMiddleName = null;
	public static String mLastName = null;
	public static String mDOB = null;
	public static String mAge = null;
	public static String mGender = null;
	public static String mNationality = null;
	/**
	 * Current and expected currency labels in the "id(title)" form built from the currency table.
	 * onItemSelected, the country result and the edit-mode fill of the third tab all assign them.
	 */
	public static String currentCurrency = null;
	public static String expectedCurrency = null;
	public static String mTotalExp = null;
	public static String mEducation = null;
	public static String mEmployers = null;
	public static String mPositions = null;
	public static String mDurationFrom = null;
	public static String mDurationTo = null;
	public static String mAwards = null;
	/**
	 * "1" when the fresher box is checked or was never created, and "0" when employment details
	 * were entered.
	 */
	public static String mFresher = null;
	public static String mCurrentSalaryType = null;
	public static String mExpectedSalaryType = null;
	public static String mCurrentSalary = null;
	public static String mExpectedSalary = null;
	public static String mNoticePeriod = null;
    /**
     * Positions in currencyName of the current and expected currency. loadPersonal reselects them
     * whenever it rebuilds the currency adapters.
     */
    static int currencyIndex = 0;
    static int excurrencyIndex = 0;

	/**
	 * Profile photo as text: a constant data-URI prefix followed by the Base64 of JPEG bytes. It
	 * stays empty until a photo is chosen or until the create path falls back to the default
	 * drawable.
	 */
	public static String byteData = "";
	/**
	 * Values kept for an empty creation form. When the profile flag is "0", onCreateView copies
	 * each non-null one into its view.
	 */
	static String blFirstName = null;
	static String blMiddleName = null;
	static String blLastName = null;
	static String blEmail = null;
	static String blDOB = null;
	static String blAge = null;
	static String blCurrentSalaryType;
	static String blExpectedSalaryType;
	static String blLocalExp;
	static String blAbroadExp;
	static String blNoticePeriod;
	// ********Variables And Objects Declaration************ //
	static String blIndustryType;
	static String blTechnicalId;
	static String blEducationId;
	static String blEmployer1 = null;
	static String blEmployer2 = null;
	static String blEmployer3 = null;
	static String blPosition1 = null;
	static String blPosition2 = null;
	static String blPosition3 = null;
	static String blAwards1 = null;
	static String blAwards2 = null;
	static String blAwards3 = null;
	static String blCurrentSalary = null;
	static String blExpectedSalary = null;
	static String blNationality = null;
	/**
	 * Number of extra employer rows shown beyond the first (0, 1 or 2). onCreateView uses it to
	 * restore row visibility, and the add and remove buttons keep it in step.
	 */
	static int iEmployer = 0;
	static int iPosition = 0;
	/**
	 * Highest award row shown: -1 for none, 0 for the first, 1 for two rows and 2 for all three.
	 */
	static int iAward = -1;
	/**
	 * Set to true by the country picker result in onActivityResult, before the currency lookup
	 * runs.
	 */
	static boolean currencySelected = false;
	/**
	 * Saved current and expected currency positions as strings, set by the edit-mode fill of the
	 * third tab. While both are non-empty, onItemSelected forces the spinners to them, and it
	 * clears both to "" on its second such callback.
	 */
	static String id = "";
	static String id_1 = "";
	static String idnew = "";
	static String id_1new = "";

	/**
	 * Views of the three tabs, assigned in onCreateView and read by the done action and by the
	 * fragment's onStop. Each stays null until its tab has been created.
	 */
	public static EditText jobSeekersNameEditText, jobSeekersMiddleNameEditText, jobSeekersLastNameEditText,
	jobSeekersDOBEditText, jobSeekersEmailEditText, jobSeekersEmployersEditText,stateSpinner;

	public static EditText jobSeekersCurrentSalarySpinners, jobSeekersExpectedSalarySpinners,
	jobSeekerssAwardsEditText, spinnerIndustryType,citySpinner,countrySpinner;

	public static EditText JobSeekersAgeEditText, JobSeekersDOBEditText, JobSeekersNationalitySpinners;

	static EditText JobSeekersEmployersEditText, JobSeekersEmployersEditText1, JobSeekersEmployersEditText2,
	JobSeekersPositionEditText, JobSeekersPositionEditText1, JobSeekersPositionEditText2,
	JobSeekerssAwardsEditText, JobSeekerssAwardsEditText1, JobSeekerssAwardsEditText2, JobSeekersTotatExpEditTextBox;

	static EditText employer1DurationFrom, employer1DurationTo, employer2DurationFrom, employer2DurationTo,
	employer3DurationFrom, employer3DurationTo;

	public static CustomEditText spinnerTechnical;
	
	
	static RadioButton radioButtonMale, radioButtonFemale;
	static CheckBox JskFresheCheckBox, JskCurrentJobCheckBox;

	static RelativeLayout Employement;

	public static ImageButton jobseekerPositionRemoveButton, jobseekerPositionAddButton, jobseekerEmpRemoveButton,
	jobseekerEmpAddButton, jobseekerAwardRemoveButton, jobseekerAwardAddButton;

	ImageButton uploadImage;
	public static ImageButton EmploymentInfo, AwardInfo;
	public static EditText spinnersJobLocations;
	public static Spinner abroadExpSpinners, localExpSpinners, currentSalaryTypeSpinners, currentSalaryCurrencySpinners,
	expectedSalaryTypeSpinners, expectedSalaryCurrencySpinners, noticePeriodSpinners;

	static TextView text_name, text_last_name, text_dob, text_gender, text_nationality, JobSeekersTotalExpTextView,
	JobSeekersLocal, JobSeekersAbroad, JobSeekersEducationTextView, JobSeekersCurrentSalaryTextView,
	JobSeekersExpectedSalaryTextView, JobSeekersNoticeTextView,
	JobSeekersTechanicalTextView, JobSeekersEmployersTextView, JobSeekersAgeTextView, JobSeekersEmailTextView,
	JobSeekersAwardsTextView;

	// Store nationality
	static String[] nationalityName;
	// Store state
	static String[] StateName;
	// Store country
	static String[] countryName;
	// Store city
	public static String[] cityName;
	// Store industryType
	static String[] industryType;
	// Store education
	static String[] education;
	// Store technical
	static String[] technical;
	/**
	 * Experience labels from the expItems resource. Entry 0 is replaced with "0" when the form is
	 * restored, so that position 0 yields a number for the year sum.
	 */
	static String[] localExp;
	/**
	 * Currency labels built as id + "(" + title + ")" from the currency table, kept index for
	 * index with currencyID.
	 */
	static String[] currencyName;
	static String[] abroadExp;
	// Store location of interest
	static String[] locations;
	/**
	 * Each *_ID array is parallel to its name array: index i of both describes the same row, as
	 * filled by the parse methods and the SQLite reads.
	 */
	static String[] locations_ID;
	static String[] currencyID;
	static String[] education_ID;
	static String[] industryType_ID;
	static String[] technical_ID;
	static String[] country_ID;
	static String[] nationality_ID;
	static String[] city_ID;
	static String[] State_ID;

	/**
	 * mFromDate and mToDate hold the '#'-joined start and end dates of the saved profile.
	 * selectedImagePath, filemanagerstring and imagePath record the paths found for a picked
	 * image.
	 */
	static String mFromDate, mToDate, selectedImagePath, filemanagerstring, imagePath;
	/**
	 * Values of the saved profile, loaded either from PrefManager in onCreate or from the server
	 * JSON in parseProfile(JSONObject). The fill code uses them as the source for every field.
	 */
	static String email, first_name, middle_name, last_name, dob, nationality, age, email_verified, interested_location,
	gender, image_url, company_logo, state_id, city_id, location_type_id, current_ctc_type, current_ctc_currency,
	expected_ctc_type, expected_ctc_currency, country_id, interested_country_location, industry_type, total_exp = null,
	expected_ctc, current_ctc, notice_period, educationID, tech_skillsID, employers, positions, awards, localexp,
	abroadexp, company_name, expectedCTC_TYPE = "";

	static int column_index;

	public static EditText educationSpinners;

	Map<String, String> params;
	String[] separated;
	// ---------- uploaded image reference-------------
	public static Uri myLocalImageUri;

	public static final String TAG = EditProfileTabs_In_JobSeekers_Activity.class.getSimpleName();

	boolean drawerOpen;


	public static TextView Jobseekers_Jobs_TextView, jobseekerCityTextView, jobseekerStateTextView,
	JobSeekersCountryTextView, JobSeekersCityTextView, JobSeekersIndustryTypeTextView;

	/**
	 * Photo view of the personal tab, and the last JPEG bytes made from the chosen or default
	 * photo.
	 */
	public static ImageView imgView;
	public static byte[] byteArray;

	
	/**
	 * Counters for the currency and expected salary type callbacks in onItemSelected. They let the
	 * saved selection survive the first callbacks before the user's choices take over, and are
	 * reset to 0 in onCreate and in the edit-mode personal tab.
	 */
	static int countValue = 0, countValue2 = 0;

	static int[] selectedLocations = { 0 };
	static int selectlocationsSingle = -1;
	static int[] selectedIndustryType = { 0 };
	static int selectIndustrySingle = -1;
	/**
	 * Texts shown when no state or city matches. Each profile fill resets defaultCity first and
	 * then overwrites it with the matched city name.
	 */
	static String defaultState = "Select State";
	static String defaultCity = "Select City";

	int[] selectedTechnical = { 0 };
	int selectTechnicalSingle = -1;

	static LinearLayout linear_JobSeekersLocal_info, linear_JobSeekersAbroad_info, linear_total_exp;
	/**
	 * Names at index 0 of the last parseState and parseCityType calls.
	 */
	String firstState = null;
	String firstCity = null;
	/**
	 * parentId preference, read again before each profile fetch.
	 */
	public static String parentId;
	
	
    
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Builds the tab UI inside the base class's drawer layout, loads the login and profile
		// flags and opens the SQLite helper. In edit mode it copies the stored profile from
		// PrefManager into the static fields before attaching the pager adapter, because the
		// fragments the adapter creates read those fields in onCreateView.
		super.onCreate(savedInstanceState);

		networkUtils = new NetworkUtil();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // screen
		// on when activity in forground
		jobseekerProfile = this;

		// Fetched before the pager adapter is attached, because the fragments use it to display
		// photos while their views are built.
		imageLoaderAsync = ImageLoader.getInstance();

		// Each call only asks the VM to collect garbage; it does not decide when collection
		// happens.
		System.gc();
		System.gc();
		System.gc();

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and inserted as child 0 of the drawer layout, so the tab strip
		// and pager become the main content, ahead of the drawer panel.
		View contentView = inflater.inflate(R.layout.pagesliding_tabstrip,
				null, false);

		mDrawerLayout.addView(contentView, 0);
		imageView.setVisibility(View.GONE);

		currencySelected = false;
		showActionBar();
		photoview = false;
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setTextColorResource(R.color.text_white);
		pager = (ViewPager) findViewById(R.id.pager);
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		// With three pages, a limit of 3 makes the pager create and keep all three tab fragments.
		// The static view fields of every tab are then set even if the user opens only one, and
		// the done action and onStop rely on them.
		pager.setOffscreenPageLimit(3);

		// Converts 4 dp to pixels for the current screen density; at a density of 2.0 the gap
		// between pages is 8 px.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		// LoadData is called before PrefManager.sharedPreferences is read, here and at each later
		// use across this class.
		PrefManager.LoadData(getApplicationContext());

		userId = PrefManager.sharedPreferences.getString("userIdLogin", "");
		authCode = PrefManager.sharedPreferences.getString("authCodeLogin", "");
		jobSeekerProfileCreated = PrefManager.sharedPreferences.getString(
				"jobseekerProfile", "");
		// Opened once per activity and shared through the static field. The fragment's exists()
		// checks and the parse methods' inserts go through this instance.
		sqlLiteObject = new SqliteDataHelper(this);
		sqlLiteObject.open();
		
		loading = false;
        // Each visit resets the state code and the callback counters that onItemSelected uses to
        // keep saved selections.
        state=-1;countValue2=0;countValue=0;
		if (jobSeekerProfileCreated.equalsIgnoreCase("1")) {
            state=-1;onetimeLoading=false;loading=false;sectionloading=false;
			Intent intent = getIntent();
			// Edit mode needs the launching intent to carry a TAB string extra that holds an
			// integer. Without extras, or with a non-numeric value, this line throws out of
			// onCreate.
			String strTabIndex = intent.getExtras().getString("TAB");
			tabIndex = Integer.parseInt(strTabIndex);

			parentId = PrefManager.sharedPreferences.getString("parentId", "");
			// Marks the profile-fetch stage; a completion for event 20 only calls stopProgress.
			currentEvent = 20;
			PrefManager.LoadData(getApplicationContext());

			// Copies the profile saved under the J* preference keys into the static fields, so the
			// tabs can show it before any network call. middle_name is set to empty instead of
			// being read.
			nationality = PrefManager.sharedPreferences.getString("Jnationality","");
			email = PrefManager.sharedPreferences.getString("Jemail", "");
			industry_type = PrefManager.sharedPreferences.getString("Jindustry_type", "");
			first_name = PrefManager.sharedPreferences.getString("Jfirst_name","");
			middle_name = "";
			last_name = PrefManager.sharedPreferences.getString("Jlast_name","");
			dob = PrefManager.sharedPreferences.getString("Jdob", "");
			age = PrefManager.sharedPreferences.getString("Jage", "");
			email_verified = PrefManager.sharedPreferences.getString("email_verified", "");
			gender = PrefManager.sharedPreferences.getString("Jgender", "");
			image_url = PrefManager.sharedPreferences.getString("Jimage_url","");
			company_logo = PrefManager.sharedPreferences.getString("Jcompany_logo", "");
			country_id = PrefManager.sharedPreferences.getString("Jcountry_id","");
			city_id = PrefManager.sharedPreferences.getString("Jcity_id", "");
			state_id = PrefManager.sharedPreferences.getString("Jstate_id", "");
			location_type_id = PrefManager.sharedPreferences.getString("Jlocation_type_id", "");
			interested_location = PrefManager.sharedPreferences.getString("Jinterested_city", "");
			interested_country_location = PrefManager.sharedPreferences.getString("Jinterested_country", "");
			total_exp = PrefManager.sharedPreferences.getString("Jtotal_exp","");
			expected_ctc = PrefManager.sharedPreferences.getString("Jexpected_ctc", "");
			current_ctc = PrefManager.sharedPreferences.getString("Jcurrent_ctc", "");
			notice_period = PrefManager.sharedPreferences.getString("Jnotice_period", "");
			expected_ctc_type = PrefManager.sharedPreferences.getString("Jexpected_ctc_type", "");
			current_ctc_type = PrefManager.sharedPreferences.getString("Jcurrent_ctc_type", "");
			current_ctc_currency = PrefManager.sharedPreferences.getString("Jcurrent_ctc_currency", "");
			expected_ctc_currency = PrefManager.sharedPreferences.getString("Jexpected_ctc_currency", "");
			educationID = PrefManager.sharedPreferences.getString("JeducationID", "");
			tech_skillsID = PrefManager.sharedPreferences.getString("Jtech_skillsID", "");
			employers = PrefManager.sharedPreferences.getString("Jemployers","");
			positions = PrefManager.sharedPreferences.getString("Jpositions","");
			mFromDate = PrefManager.sharedPreferences.getString("JmfromDate", "");
			mToDate = PrefManager.sharedPreferences.getString("JmToDate", "");
			awards = PrefManager.sharedPreferences.getString("Jawards","");
			localexp = PrefManager.sharedPreferences.getString("Jlocalexp", "");
			abroadexp = PrefManager.sharedPreferences.getString("Jabroadexp","");
			// Seeds the values that onItemSelected adds with the saved counts, so the total stays
			// right until the user changes a spinner.
			selectedAbroadExp = abroadexp;
			selectedLocalExp = localexp;
			// The adapter is attached only after the static profile fields are loaded, because
			// attaching it creates the fragments that read them.
			pager.setAdapter(mSectionsPagerAdapter);

			tabs.setViewPager(pager);

			// Opens the tab named in the TAB extra: 0 is personal, 1 general and 2 educational,
			// matching the section numbers set in getItem.
			pager.setCurrentItem(tabIndex);
		}else{
			// Creation mode has no profile to load, so the pager opens on its first tab.
			pager.setAdapter(mSectionsPagerAdapter);

			tabs.setViewPager(pager);
		}
	}

	/**
	 * On API 11 and later, styles the custom title view with the bold application font and centres
	 * the text "Profile".
	 */
	private void showActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar();
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setTypeface(ShankApplication.font, Typeface.BOLD);

			tv.setText("Profile");
			tv.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Set by the first back press in creation mode and cleared two seconds later by the posted
	 * Runnable.
	 */
	public boolean doubleBackToExitPressedOnce = false;

	/**
	 * In edit mode back behaves normally. In creation mode the first press only shows a toast, and
	 * a second press within 2000 ms leaves: presses at 0 ms and 1500 ms exit, while presses at 0
	 * ms and 2500 ms each show the toast.
	 */
	@Override
	public void onBackPressed() {
		if (jobSeekerProfileCreated.equalsIgnoreCase("1")) {
			super.onBackPressed();
		} else {
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
			} else {
				doubleBackToExitPressedOnce = true;
				Toast.makeText(this, "Please click BACK again to exit",
						Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleBackToExitPressedOnce = false;
					}
				}, 2000);
			}
		}
	}

	/**
	 * Calls EventTracker.endFlurrySession, paired with the startFlurrySession call in onStart
	 * across visibility changes.
	 */
	@Override
	public void onStop() {
		super.onStop();
		EventTracker.endFlurrySession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(this);
	}

	public boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern;
		Matcher matcher;
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Fallback photo for profile creation: decodes the photo100 drawable, compresses it as JPEG at
	 * quality 50 and stores both the raw bytes and the prefixed Base64 text. The done action calls
	 * it only while byteData is empty, so a chosen photo is never replaced.
	 */
	private void convertBitmapToBytes() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.photo100);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] byte_arr = stream.toByteArray();
		byteArray = byte_arr;
		byteData = "data:image/gif;base64," + Base64.encodeToString(byte_arr, Base64.DEFAULT);
	}

	/**
	 * Counts the occurrences of search in text, and returns -1 for null. For example "4,7,9" with
	 * ',' gives 2; the profile fills treat any count above 0 as a list to split.
	 */
	public int count(String text, char search) {
		if (text == null) {
			return -1;
		}

		int cnt = 0;

		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);

			if (c == search) {
				cnt++;
			}
		}

		return cnt;
	}

	/**
	 * Dismisses the progress dialog when present and calls ShankApplication's
	 * cancelPendingRequests with this activity.
	 */
	private void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	/**
	 * The settings item is hidden while the profile flag is "0".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_jobseeker_profile, menu);
		if (jobSeekerProfileCreated.equalsIgnoreCase("0"))
			menu.findItem(R.id.action_settings).setVisible(false);
		return true;
	}

	/**
	 * While the drawer is open, the settings and done items are hidden and the drawer header gets
	 * the entered name and the profile image.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
		if (jobSeekerProfileCreated.equalsIgnoreCase("1")) {
			menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
			menu.findItem(R.id.action_create_done).setVisible(!drawerOpen);
		} else {
			menu.findItem(R.id.action_create_done).setVisible(!drawerOpen);
		}
		if (drawerOpen) {

			PrefManager.LoadData(getApplicationContext());
			PrefManager.sharedPreferences.getString("MobileNumber", "");
			PrefManager.sharedPreferences.getString("CountryCode", "");
			PrefManager.sharedPreferences.getString("JobseekerProfileName", "");
			String imageUrl = PrefManager.sharedPreferences.getString("JobseekerProfileUrl", "");

			// The name is shown only once a first name has been entered, as "first last".
			if (mFirstName != null && mLastName != null && mFirstName.length() != 0) {
				text_name.setText(mFirstName + " " + mLastName);
			}

			// A stored URL containing "http" is loaded from the server; otherwise the session's
			// local photo URI is shown. With neither, the header image is left as it was.
			if (imageUrl.contains("http")) {
				imageLoaderAsync.displayImage(imageUrl, profileImage);
				profileImageMask.setVisibility(View.VISIBLE);
			} else {
				if (myLocalImageUri != null) {
					imageLoaderAsync.displayImage(myLocalImageUri.toString(), profileImage);
					profileImageMask.setVisibility(View.VISIBLE);
				}
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

    /**
     * Handles the email-profile and done items; any other item goes to the base class. Both
     * handled paths return true, marking the item as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String msg = null;

        String emailId;

        switch (item.getItemId()) {
            // Only in edit mode: calls previewJobseekerProfile with "emailProfile" as event 23, so
            // a failure shows the connection message.
            case R.id.action_email_profile:
                if (jobSeekerProfileCreated.equalsIgnoreCase("1")) {
                    currentEvent = 23;
                    if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                        call.previewJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this, "emailProfile", 0);
                    } else
                        new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                .setContentText("Internet connection not available, Please try again later.")
                                .show();
                }

                break;
            // Validation gathers every missing field into one message: the first sets "Please
            // enter X" and each later one appends ", Y". For example, an empty first and last name
            // gives "Please enter First Name, Last Name".
            case R.id.action_create_done:
                // The first tab's name field is still null when that tab has not been created, so
                // nothing else can be validated.
                if (null == jobSeekersNameEditText) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setContentText(
                                    "Please fill your complete profile details")
                            .show();
                } else {
                    if (jobSeekersNameEditText.getText().toString()
                            .length() == 0) {

                        msg = "Please enter First Name";
                    }
                    if (jobSeekersLastNameEditText.getText()
                            .toString().length() == 0) {
                        if (msg != null)
                            msg += ", Last Name";
                        else
                            msg = "Please enter Last Name";
                    }

                    // The length test holds for every string, so the email pattern runs on each
                    // save; an empty email fails it and adds the email message.
                    if (jobSeekersEmailEditText.getText()
                            .toString().length() >= 0) {

                        emailId = jobSeekersEmailEditText.getText()
                                .toString();
                        if (!isValidEmail(emailId)) {

                            if (msg != null)
                                msg += ", Valid Email";
                            else
                                msg = "Please enter Valid Email";
                        }
                    }
                    if (jobSeekersDOBEditText.getText()
                            .toString().length() == 0) {
                        if (msg != null)
                            msg += ", DOB";
                        else
                            msg = "Pleasse Enter DOB";
                    }
                    // A picker field shows text containing "Select" until a value is chosen, so
                    // that text counts as missing, like an empty field.
                    if ((JobSeekersNationalitySpinners
                            .getText().toString().contains("Select"))
                            || (JobSeekersNationalitySpinners
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Nationality_InEmployer_Activity";
                        else
                            msg = "Please enter Nationality_InEmployer_Activity";

                    }
                    // These branches stop the save when the third tab (employment) or the second
                    // tab (job locations) has no views yet. The dialog shows any message gathered
                    // so far, together with a request to complete the profile.
                    if (JobSeekersEmployersEditText1 == null) {
                        if (msg != null)
                            new SweetAlertDialog(this,
                                    SweetAlertDialog.NORMAL_TYPE)
                                    .setContentText(
                                            msg
                                                    + "\nPlease fill your complete profile details")
                                    .show();
                        else
                            new SweetAlertDialog(this,
                                    SweetAlertDialog.NORMAL_TYPE)
                                    .setContentText(
                                            "Please fill your complete profile details")
                                    .show();
                        break;
                    } else if (spinnersJobLocations == null) {
                        if (msg != null)
                            new SweetAlertDialog(this,
                                    SweetAlertDialog.NORMAL_TYPE)
                                    .setContentText(
                                            msg
                                                    + "\nPlease fill your complete profile details")
                                    .show();
                        else
                            new SweetAlertDialog(this,
                                    SweetAlertDialog.NORMAL_TYPE)
                                    .setContentText(
                                            "Please fill your complete profile details")
                                    .show();
                        break;
                    } else if (null != spinnersJobLocations
                            && null != locations
                            && jobSeekerProfileCreated.equals("1")) {
                        // In edit mode, a job-location field still showing exactly "Select" stops
                        // the save with the gathered message.
                        try {
                            if (spinnersJobLocations.getText().toString()
                                            .equals("Select")) {
                                if (msg != null)
                                    new SweetAlertDialog(this,
                                            SweetAlertDialog.NORMAL_TYPE)
                                            .setContentText(
                                                    msg
                                                            + "\nPlease fill your complete profile details")
                                            .show();
                                else
                                    new SweetAlertDialog(this,
                                            SweetAlertDialog.NORMAL_TYPE)
                                            .setContentText(
                                                    "Please fill your complete profile details")
                                            .show();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Country, city and industry sit on the same tab as spinnersJobLocations,
                    // which has already been checked for null, so these views exist here.
                    if ((countrySpinner
                            .getText().toString().equals("Select"))
                            || (countrySpinner
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Country_InEmployer_Activity";
                        else
                            msg = "Please enter Country_InEmployer_Activity";

                    }
                    if ((citySpinner
                            .getText().toString().equals("Select"))
                            || (citySpinner
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", City";
                        else
                            msg = "Please enter City";

                    }
                    if ((spinnerIndustryType
                            .getText().toString().contains("Select"))
                            || (spinnerIndustryType
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Industry";
                        else
                            msg = "Please enter Industry";

                    }
                    // Job locations count as missing when the text is exactly "Select" or empty.
                    if (spinnersJobLocations
                            .getText().toString().equals("Select") || spinnersJobLocations
                            .getText().toString().length() == 0) {

                        if (msg != null)
                            msg += ", Interested Job locations";
                        else
                            msg = "Please enter Interested Job locations";

                    }
                    if ((educationSpinners
                            .getText().toString().contains("Select"))
                            || (educationSpinners
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Highest Education_InEmployer_Activity";
                        else
                            msg = "Please enter Highest education";

                    }
                    // employment and salary validations for non-freshers
                    if (JskFresheCheckBox != null) {
                        // Only while the employment fields are in use: the first employer, first
                        // position, first start date, current salary, salary type, currency and
                        // notice period must all be set.
                        if (JskFresheCheckBox.isChecked() == false) {
                            if (JobSeekersEmployersEditText1.getText()
                                    .toString().length() == 0
                                    || JobSeekersEmployersEditText1.getText()
                                    .toString() == null) {
                                if (msg != null)
                                    msg += ", Employers";
                                else
                                    msg = "Please enter Employers";

                            }
                            if (JobSeekersPositionEditText1.getText()
                                    .toString().length() == 0
                                    || JobSeekersPositionEditText1.getText()
                                    .toString() == null) {
                                if (msg != null)
                                    msg += ", Positions";
                                else
                                    msg = "Please enter Positions";

                            }

                            if (employer1DurationFrom
                                    .getText().toString().length() == 0) {
                                if (msg != null)
                                    msg += ", Duration";
                                else
                                    msg = "Please enter Duration";

                            }
                            if (jobSeekersCurrentSalarySpinners
                                    .getText().toString().length() == 0) {
                                if (msg != null)
                                    msg += ", Current Salary";
                                else
                                    msg = "Please enter  Current Salary";

                            }

                            // Spinner checks compare the selected item's text with the placeholder
                            // entry, so they depend on the adapters that onCreateView builds.
                            if ((currentSalaryTypeSpinners
                                    .getSelectedItem().toString().equals("Select"))) {
                                if (msg != null)
                                    msg += ", Current SalaryType";
                                else
                                    msg = "Please enter Current SalaryType";

                            }

                            if ((currentSalaryCurrencySpinners
                                    .getSelectedItem().toString()
                                    .equals("Select Currency"))) {
                                if (msg != null)
                                    msg += ", Expected Salary Currency";
                                else
                                    msg = "Please enter expected salary currency";

                            }

                            if ((noticePeriodSpinners
                                    .getSelectedItem().toString().equals("Select"))) {
                                if (msg != null)
                                    msg += ", Notice Period";
                                else
                                    msg = "Please enter Notice Period";

                            }

                        }
                    }
                    // Any message shows one dialog and sends nothing. Otherwise the form values
                    // are copied into the upload fields.
                    if (msg != null)
                        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                                .setContentText(msg).show();
                    else {
                        mEmail = jobSeekersEmailEditText.getText()
                                .toString();
                        mFirstName = jobSeekersNameEditText.getText()
                                .toString().trim();
                        mMiddleName = jobSeekersMiddleNameEditText.getText()
                                .toString().trim();
                        mLastName = jobSeekersLastNameEditText.getText()
                                .toString().trim();
                        mDOB = jobSeekersDOBEditText.getText()
                                .toString();
                        mAge = JobSeekersAgeEditText.getText()
                                .toString();
                        // Only what comes before the first space is kept and parsed. For example,
                        // "27 yrs" gives "27", and 27 goes to FlurryAgent.setAge. An age shown
                        // with no number before a space (an empty one, say) is sent as it is.
                        int end = mAge.indexOf(" ");
                        if (end > 0) {
                            mAge = mAge.substring(0, end);
                            FlurryAgent.setAge(Integer.parseInt(mAge));
                        }

                        // If neither radio button is checked, mGender keeps the value it had
                        // before.
                        if (radioButtonMale.isChecked()) {
                            mGender = "m";
                            FlurryAgent.setGender((byte) 1);
                        } else if (radioButtonFemale.isChecked()) {
                            mGender = "f";
                            FlurryAgent.setGender((byte) 0);
                        }

                        // The experience handlers write text such as "5 years" into this box, so
                        // only the number before the first space is kept: "5 years" becomes "5".
                        mTotalExp = JobSeekersTotatExpEditTextBox.getText()
                                .toString();

                        if (mTotalExp.length() > 0) {
                            int endExp = mTotalExp.indexOf(" ");
                            mTotalExp = mTotalExp.substring(0, endExp);

                        }

                        // multi-entry fields are joined with '#', empty entries as a blank
                        if (JskFresheCheckBox != null && JskFresheCheckBox.isChecked() == false) {
                                // Employment mode sets mFresher to "0". When the first employer is
                                // empty no separators are added and mEmployers stays empty.
                                mEmployers = JobSeekersEmployersEditText1
                                        .getText().toString();

                                mFresher = "0";
                                if (mEmployers.length() > 0) {
                                    int emp2 = JobSeekersEmployersEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText2
                                                .getText().toString();
                                    } else {
                                        // A blank part is " " rather than empty because
                                        // String.split drops trailing empty strings. With a space,
                                        // "X# # " still splits into three parts when the third tab
                                        // reads it back. For example, employers "X", empty and "Z"
                                        // give "X# #Z".
                                        mEmployers += "# ";
                                    }

                                    int emp3 = JobSeekersEmployersEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                }
                                // Positions follow the same pattern as employers, in the order
                                // first, second, third field.
                                mPositions = JobSeekersPositionEditText1
                                        .getText().toString();
                                if (mPositions.length() > 0) {
                                    int emp2 = JobSeekersPositionEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText2
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                    int emp3 = JobSeekersPositionEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                }
                                // Start dates use the same pattern, so a first date D1 with no
                                // others gives "D1# # ".
                                mDurationFrom = employer1DurationFrom
                                        .getText().toString();

                                if (mDurationFrom.length() > 0) {
                                    int emp2 = employer2DurationFrom.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationFrom += "#"
                                                + employer2DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                    int emp3 = employer3DurationFrom.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationFrom += "#"
                                                + employer3DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                }

                                // An empty first end date becomes " ", so the end dates always
                                // produce three parts. A current job contributes "Present" here.
                                mDurationTo = employer1DurationTo.getText()
                                        .toString();
                                if (mDurationTo.length() == 0) {
                                    mDurationTo = " ";
                                }
                                if (mDurationTo.length() > 0) {
                                    int emp2 = employer2DurationTo.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationTo += "#"
                                                + employer2DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }

                                    int emp3 = employer3DurationTo.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationTo += "#"
                                                + employer3DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }
                                }
                        } else {
                                // Fresher mode sets mFresher to "1" and turns an empty first
                                // employer into "Fresher", giving "Fresher# # " when the others
                                // are empty. When the profile is loaded again, an employers value
                                // containing "Fresher" puts the third tab into its fresher layout.
                                mFresher = "1";
                                mEmployers = JobSeekersEmployersEditText1
                                        .getText().toString();
                                if (mEmployers.length() == 0) {
                                    mEmployers = "Fresher";
                                }
                                if (mEmployers.length() > 0) {
                                    int emp2 = JobSeekersEmployersEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText2
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                    int emp3 = JobSeekersEmployersEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                }
                                mPositions = JobSeekersPositionEditText1
                                        .getText().toString();
                                // In fresher mode an empty first position, start date and end date
                                // each become " ", so every joined value has three parts.
                                if (mPositions.length() == 0) {
                                    mPositions = " ";
                                }
                                if (mPositions.length() > 0) {
                                    int emp2 = JobSeekersPositionEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText2
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                    int emp3 = JobSeekersPositionEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                }
                                mDurationFrom = employer1DurationFrom
                                        .getText().toString();

                                if (mDurationFrom.length() == 0) {
                                    mDurationFrom = " ";
                                }
                                if (mDurationFrom.length() > 0) {
                                    int emp2 = employer2DurationFrom.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationFrom += "#"
                                                + employer2DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                    int emp3 = employer3DurationFrom.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationFrom += "#"
                                                + employer3DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                }

                                mDurationTo = employer1DurationTo.getText()
                                        .toString();
                                if (mDurationTo.length() == 0) {
                                    mDurationTo = " ";
                                }
                                if (mDurationTo.length() > 0) {
                                    int emp2 = employer2DurationTo.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationTo += "#"
                                                + employer2DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }

                                    int emp3 = employer3DurationTo.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationTo += "#"
                                                + employer3DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }
                                }
                        }

                        // Awards are read in the order of their onStop keys:
                        // JobSeekerssAwardsEditText2 is the first award, then EditText1, then the
                        // field without a suffix. With all three empty the value is " # # ".
                        mAwards = JobSeekerssAwardsEditText2.getText()
                                .toString();
                        if (mAwards.length() == 0) {
                            mAwards = " ";
                        }
                        if (mAwards.length() > 0) {
                            int emp2 = JobSeekerssAwardsEditText1.getText()
                                    .toString().length();

                            if (emp2 > 0) {

                                mAwards += "#"
                                        + JobSeekerssAwardsEditText1.getText()
                                        .toString();
                            } else {
                                mAwards += "# ";
                            }

                            int emp3 = JobSeekerssAwardsEditText.getText()
                                    .toString().length();

                            if (emp3 > 0) {

                                mAwards += "#"
                                        + JobSeekerssAwardsEditText.getText()
                                        .toString();
                            } else {
                                mAwards += "# ";
                            }

                        }

                        // The current salary is sent as typed, even when empty, while an empty
                        // expected salary becomes " ".
                        mCurrentSalary = jobSeekersCurrentSalarySpinners
                                .getText().toString();

                        mExpectedSalary = jobSeekersExpectedSalarySpinners
                                .getText().toString();

                        if (mExpectedSalary.length() == 0) {
                            mExpectedSalary = " ";
                        }

                        // Salary types are sent as their labels, such as "Monthly"; the edit-mode
                        // fill maps those labels back to spinner positions.
                        mCurrentSalaryType = currentSalaryTypeSpinners
                                .getSelectedItem().toString();
                        mExpectedSalaryType = expectedSalaryTypeSpinners
                                .getSelectedItem().toString();

                        // The notice label "Can join Immediately" is sent as "Immediate", and the
                        // edit-mode fill maps "Immediate" back to position 0.
                        mNoticePeriod = noticePeriodSpinners
                                .getSelectedItem().toString();
                        if (mNoticePeriod.equals("Can join Immediately")) {
                            mNoticePeriod = "Immediate";
                        }

                        // Check if the profile exists to update or create it
                        PrefManager
                                .LoadData(getApplicationContext());
                        // Picker ids come from PrefManager. Each picker click handler clears its
                        // key while the field shows Select, and the profile fills store the loaded
                        // ids under the same keys, so an untouched picker resends the loaded id.
                        mNationality = PrefManager.sharedPreferences
                                .getString("jobseekerNationalityId", "");
                        industryTypeSelected = PrefManager.sharedPreferences
                                .getString("jobseekerIndustryTypeId", "");
                        countrySelected = PrefManager.sharedPreferences
                                .getString("JobseekerContryId", "");
                        stateSelected = PrefManager.sharedPreferences
                                .getString("JobseekerStateId", "");
                        citySelected = PrefManager.sharedPreferences
                                .getString("JobseekerCityId", "");
                        mEducation = PrefManager.sharedPreferences
                                .getString("educationId", "");
                        // Technical skills are sent as the text of the field, not as an id.
                        technicalSelected = spinnerTechnical.getText().toString();

                        // The location type and the interested city and country lists are the
                        // values parseProfile stored under these keys.
                        locationsSelected = PrefManager
                                .sharedPreferences.getString("locationType",
                                        "");
                        JobseekerSelectedCityId = PrefManager
                                .sharedPreferences.getString(
                                        "JobseekerSelectedCityId", "");
                        JobseekerSelectedCountryId = PrefManager
                                .sharedPreferences.getString(
                                        "JobseekerSelectedContryId", "");

                        // Edit mode sends an update as event 21. Creation mode first makes sure
                        // photo bytes exist, then sends a create as event 10. Without a network,
                        // each shows the connection message instead.
                        if (jobSeekerProfileCreated
                                .equalsIgnoreCase("1")) {

                            currentEvent = 21;
                            if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                                NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                                call.updateJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this);
                            } else
                                new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                        .setContentText("Internet connection not available, Please try again later.")
                                        .show();

                        } else {

                            // A chosen photo has already filled byteData, so only an empty value
                            // is replaced with the default drawable's bytes.
                            if(byteData.length() == 0)
                                convertBitmapToBytes();

                            currentEvent = 10;
                            if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                                NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                                call.createJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this);
                            } else
                                new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                        .setContentText("Internet connection not available, Please try again later.")
                                        .show();

                        }

                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

	// Get path of uploaded image
	public String getPath(Uri uri) {
		// Looks up the file path behind a content URI through its DATA column and also stores it
		// in imagePath. It expects the query to return a cursor with at least one row;
		// managedQuery ties that cursor to this activity's lifecycle.
		String[] projection = { MediaColumns.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
		cursor.moveToFirst();
		imagePath = cursor.getString(column_index);

		return cursor.getString(column_index);
	}



	// ...................JsonObject Request Completion status................
	@Override
	public void onRequestCompletion() {
		// Advances the request chain by currentEvent. Starting from fetchDatafromAPI, the order is
		// getNationality (9), getLocations (17), getEducation (18) and getTechanical (19). After
		// 19 it calls stopProgress and, in edit mode, editJobseekerProfile as event 20. Events 11
		// and 16 also continue with getLocations, 13 with getStateList, and 10 and 21 finish a
		// create or an update.
		try {

			// Nationality stage done; the chain continues with getLocations.
			if (currentEvent == 9) {
				currentEvent = 17;
				new NetworkRequestResponseClass(this).getLocations(this, 1);
			}

			else if (currentEvent == 13) {
				// State stage: getStateList follows, and its own completion (event 14) hides the
				// city field and label.
				currentEvent = 14;
				new NetworkRequestResponseClass(this).getStateList(this, 1);
			}

			else if (currentEvent == 14) {
				jobseekerCityTextView.setVisibility(View.GONE);
				citySpinner.setVisibility(View.GONE);
			}

			else if (currentEvent == 12) {

			}

			else if (currentEvent == 11) {

				// Event 11 is set by fetchCityData before getIndustryType; the chain then
				// continues with getLocations.
				currentEvent = 17;

				new NetworkRequestResponseClass(this).getLocations(this, 1);

			}

			else if (currentEvent == 15) {

			}

			else if (currentEvent == 16) {
				currentEvent = 17;
				new NetworkRequestResponseClass(this).getLocations(this, 1);
			}

			else if (currentEvent == 17) {
				// Location stage done; education follows as event 18, then technical skills as
				// event 19.
				currentEvent = 18;
				new NetworkRequestResponseClass(this).getEducation(this, 1);

			}

			else if (currentEvent == 18) {
				currentEvent = 19;
				new NetworkRequestResponseClass(this).getTechanical(this, 1);

			}

			else if (currentEvent == 19) {

				// Last list of the chain. In creation mode nothing more is requested; in edit mode
				// the profile is fetched next.
				stopProgress();

				if (jobSeekerProfileCreated.equals("1")) {

					parentId = PrefManager.sharedPreferences.getString(
							"parentId", "");

					// ============send details to server=========

					currentEvent = 20;

					// As event 20, the fetch's completion only calls stopProgress.
					final NetworkRequestResponseClass call = new NetworkRequestResponseClass(
							this);
					call.editJobseekerProfile(this);
				}

			}

			else if (currentEvent == 20) {
				stopProgress();

			}
			
			else if (currentEvent == 22) {
				stopProgress();

			}
			
			else if (currentEvent == 21) {
				// Update done: the JSK_HOME and JSK_INBOX entries are emptied, the drawer name and
				// photo are stored, and the profile view opens. finishAffinity closes this
				// activity and those below it in the task that share its affinity.
				stopProgress();
				
				PrefManager.LoadData(getApplicationContext());
				PrefManager.editor.putString(
						"JSK_HOME",
						"");
				PrefManager.editor.putString(
						"JSK_INBOX",
						"");
				PrefManager.editor.putString(
						"JobseekerProfileName", mFirstName + " "
								+ mLastName);
				// The stored photo URL changes only when a local photo was chosen; otherwise the
				// URL saved by parseProfile stays.
				if (myLocalImageUri != null) {
					PrefManager.editor.putString(
							"JobseekerProfileUrl",
							myLocalImageUri.toString());
				}
				// JobseekerProfileUpdate is set to 0 after each successful update, and the create
				// branch below does the same.
				PrefManager.editor.putInt(
						"JobseekerProfileUpdate",
						0);
				PrefManager.editor.commit();
				String msg = "Your profile has been updated successfully";
				Toast.makeText(EditProfileTabs_In_JobSeekers_Activity.this, msg, Toast.LENGTH_LONG)
				.show();
				
				Intent intentJobSeekersProfile = new Intent(EditProfileTabs_In_JobSeekers_Activity.this,
						View_Profile_InJobseekers_Activity.class);
				startActivity(intentJobSeekersProfile);
				ActivityCompat.finishAffinity(EditProfileTabs_In_JobSeekers_Activity.this);

			}

			else if (currentEvent == 10) {

				// Create done: the profile flag becomes "1" and the drawer name and photo are
				// stored, with an empty URL when no local photo was chosen. A success dialog then
				// opens, and its confirm button moves to the home screen while currentEvent is
				// still 10.
				stopProgress();
				
				PrefManager.LoadData(getApplicationContext());
				
				PrefManager.editor.putString(
						"jobseekerProfile", "1");
				PrefManager.editor.putString(
						"JobseekerProfileName", mFirstName + " "
								+ mLastName);
				if (myLocalImageUri != null) {
					PrefManager.editor.putString(
							"JobseekerProfileUrl",
							myLocalImageUri.toString());
				} else {
					PrefManager.editor.putString(
							"JobseekerProfileUrl", "");
				}
				PrefManager.editor.putInt(
						"JobseekerProfileUpdate",
						0);
				PrefManager.editor.commit();

				displayDialog(Constants.JOBSEEKER_PROFILE_UPDATED_MESSAGE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	// ------------Fetch city details from master city CSV file

	private void fetchCityData() {
		// Loads the bundled master_city CSV into SQLite, hides the state and city fields, then
		// calls getIndustryType as event 11, whose completion continues with locations. Each line
		// is split on commas into id, country id, state id and name at positions 0, 1, 2 and 3. A
		// missing resource is printed and the method still goes on to the request.
		try {
			InputStream is = getResources().openRawResource(R.raw.master_city);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String csvLine;
			try {
				while ((csvLine = reader.readLine()) != null) {
					String[] row = csvLine.split(",");
					// Rows are read but not inserted while the SQLite helper is null.
					if (sqlLiteObject != null) {

						String id = row[0].toString();
						String name = row[3].toString();
						String country_id = row[1].toString();
						String state_id = row[2].toString();

						sqlLiteObject.insetcity("" + id, "" + name, ""
								+ country_id, "" + state_id);

					}
				}
			} catch (IOException ex) {
				// Read and close failures are rethrown as RuntimeException, and only
				// NotFoundException is caught below, so these leave the method. A line with fewer
				// than four fields also throws out of it.
				throw new RuntimeException("Error in reading CSV file: " + ex);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					throw new RuntimeException("Error while closing input stream: " + e);
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		jobseekerStateTextView.setVisibility(View.GONE);
		stateSpinner.setVisibility(View.GONE);

		jobseekerCityTextView.setVisibility(View.GONE);
		citySpinner.setVisibility(View.GONE);

		currentEvent = 11;
		final NetworkRequestResponseClass call = new NetworkRequestResponseClass(
				this);
		call.getIndustryType(this, 1);

	}


	// .......................Parse Locations List.............................
	public String[] parseLocations(JSONArray jsonarray) {

		// Every parse method works the same way: both arrays are sized to the JSON array, element
		// i fills index i of both, and the row goes into SQLite while the helper exists. A failing
		// element is printed and leaves null at its index while the loop goes on; the name array
		// is returned and also kept in its static field.
		locations = new String[jsonarray.length()];
		locations_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				locations[i] = jsonObject.getString("location_of_interest");
				locations_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertLocations(locations_ID[i], locations[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return locations;

	}

	// .......................Parse Education List.............................
	public String[] parseEducation(JSONArray jsonarray) {

		// Education elements use the keys "edu" and "id".
		education = new String[jsonarray.length()];
		education_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				education[i] = jsonObject.getString("edu");
				education_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertEducations(education_ID[i], education[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return education;

	}

	// .......................Parse Technical List.............................
	public String[] parseTechnical(JSONArray jsonarray) {

		// Technical skill elements use the keys "tech_skill" and "id".
		technical = new String[jsonarray.length()];
		technical_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				technical[i] = jsonObject.getString("tech_skill");
				technical_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertTechnical(technical_ID[i], technical[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return technical;

	}

	// .......................Parse IndustryType List.............................
	public String[] parseIndustryType(JSONArray jsonarray) {

		// Industry elements use the keys "industry_type" and "id".
		industryType = new String[jsonarray.length()];
		industryType_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				industryType[i] = jsonObject.getString("industry_type");
				industryType_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertIndustryType(industryType_ID[i],
							industryType[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return industryType;

	}

	// ...................Parse State List...................................
	public String[] parseState(JSONArray jsonarray) {

		// State elements also carry a country id, which goes only into SQLite.
		StateName = new String[jsonarray.length()];
		State_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {

			try {

				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				StateName[i] = jsonObject.getString("state_name");
				State_ID[i] = jsonObject.getString("id");
				String country_id = jsonObject.getString("country_id");

				// firstState is taken from element 0 only when that element parses; otherwise it
				// keeps its earlier value.
				if (i == 0) {
					firstState = StateName[i];
				}

				if (sqlLiteObject != null) {
					sqlLiteObject.insertState(State_ID[i], StateName[i], country_id);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return StateName;

	}

	// .......................Parse CityList.............................
	public String[] parseCityType(JSONArray jsonarray) {

		// City elements carry country and state ids, stored in SQLite with the city; firstCity is
		// set from element 0 in the same way as firstState.
		cityName = new String[jsonarray.length()];
		city_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {

			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				cityName[i] = jsonObject.getString("city_name");
				city_ID[i] = jsonObject.getString("id");
				String country_id = jsonObject.getString("country_id");
				String state_id = jsonObject.getString("state_id");

				if (i == 0) {
					firstCity = cityName[i];
				}

				if (sqlLiteObject != null) {
					sqlLiteObject.insertCity(city_ID[i], cityName[i], country_id,
							state_id);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

		return cityName;

	}

	// .......................Parse CountryList.............................
	public String[] parseCountry(JSONArray jsonarray) {

		// Country elements carry an ISD code and a country code, stored only in SQLite.
		countryName = new String[jsonarray.length()];
		country_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				countryName[i] = jsonObject.getString("country_name");
				country_ID[i] = jsonObject.getString("id");
				String country_ISD = jsonObject.getString("isd_code");
				String country_code = jsonObject.getString("country_code");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertCountry(country_ID[i], countryName[i],
							country_ISD, country_code);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return countryName;

	}

	// .......................Parse NationalityList.............................
	public String[] parseNationality(JSONArray jsonarray) {

		// Nationality elements carry a country id, stored only in SQLite.
		nationalityName = new String[jsonarray.length()];
		nationality_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				nationalityName[i] = jsonObject.getString("nationality");
				nationality_ID[i] = jsonObject.getString("id");
				String country_ID = jsonObject.getString("country_id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertNationality(nationality_ID[i],
							nationalityName[i], country_ID);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return nationalityName;

	}

	// ...............................onRequestCompletionError..............................
	@Override
	public void onRequestCompletionError(String Error) 
	{
		// Calls stopProgress and, for each known event, shows the same connection message without
		// the Error text. Event 21 (update) has no branch, so a failed update only stops the
		// progress.
		stopProgress();


		if (currentEvent == 9) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 13) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For state 
		else if (currentEvent == 14) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 12) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For IndustryType List 
		else if (currentEvent == 11) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 15) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 16) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Locations list
		else if (currentEvent == 17) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Education list
		else if (currentEvent == 18) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Technical list
		else if (currentEvent == 19) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 10) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 20) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}
		
		else if (currentEvent == 22) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 23) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

	}

	// =====================Show Photo======================================

	public void imageRequest(Bitmap bitmap) {

		// Shows a downloaded profile image in a dismissable dialog, centre-cropped inside a padded
		// vertical layout. photoview is reset first so that viewPhoto can start another request
		// later.
		photoview = false;

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding));

		layout.setOrientation(LinearLayout.VERTICAL);

		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		image.setImageBitmap(bitmap);
		layout.addView(image);

		alert.setView(layout);

		alert.setNegativeButton("Dismiss",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		AlertDialog dlg = alert.create();

		dlg.show();
	}


	// -----------device already registered: show the message------

	public void deviceAlreadyRegister(String msg) {

		// Calls stopProgress, then shows msg as a long toast.
		stopProgress();
		Toast.makeText(EditProfileTabs_In_JobSeekers_Activity.this, msg, Toast.LENGTH_LONG)
		.show();

	}

	/**
	 * Fills the personal fields from the static profile values and looks up the nationality,
	 * country, city, industry and job-location names in SQLite. It stores the loaded ids in
	 * PrefManager for the done action and attaches the pager adapter last. Only
	 * NumberFormatException is caught, so any other exception ends the method where it occurs.
	 */
	public void parseProfile() {
		try {
			jobSeekersNameEditText.setText(first_name);
			jobSeekersMiddleNameEditText.setText(middle_name);
			jobSeekersLastNameEditText.setText(last_name);
			jobSeekersEmailEditText.setText(email);
			JobSeekersDOBEditText.setText(dob);

			// A non-numeric age (an empty one, say) is shown as it is, and the later steps,
			// including the pager setup, still run. For example, "2" shows "2 years", while "1" or
			// "0" shows "1 year" or "0 year".
			if (!age.matches("[0-9]+")) {
				JobSeekersAgeEditText.setText(age);
			} else if (Integer.parseInt(age) > 1) {

			// An age made of digits but too long for an int passes the pattern, yet parseInt
			// throws NumberFormatException, which ends the method before the pager setup.
			JobSeekersAgeEditText.setText(age + " years");
			}
			else {
				JobSeekersAgeEditText.setText(age + " year");
			}

			// Any gender other than "m" or "f" leaves both radio buttons as they are.
			if (gender.equals("m")) {
				radioButtonMale.setChecked(true);
				radioButtonFemale.setChecked(false);

			} else if (gender.equals("f")) {
				radioButtonMale.setChecked(false);
				radioButtonFemale.setChecked(true);

			}

			// placing the image to image view
			if (image_url != null && company_logo != null) {
				// The photo URL is image_url followed by company_logo; the same text is stored as
				// JobseekerProfileUrl for the drawer header.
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
			// The nationality arrays are refilled from SQLite, and the field shows the text that
			// getNationalitySelected returns for the saved id.
			if(sqlLiteObject.exists("nationality"))
			{


				List<SqliteDAO> mDataNationalList=sqlLiteObject.getNationality();
				nationality_ID = new String[mDataNationalList.size()];
				nationalityName = new String[mDataNationalList.size()];

				for (int i = 0; i < mDataNationalList.size(); i++) {
					nationality_ID[i] = mDataNationalList.get(i).getId();
					nationalityName[i] = mDataNationalList.get(i).getTitle();

				}
				// mNationality holds the saved id. The done action reads the id from the
				// jobseekerNationalityId preference, which is written just below even when the
				// nationality table is absent.
				mNationality= nationality;
				String SelectedText = sqlLiteObject.getNationalitySelected(nationality);
				JobSeekersNationalitySpinners.setText(SelectedText);

			}
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("jobseekerNationalityId",nationality);
			PrefManager.editor.commit();
			// Countries are matched by id, ignoring case. With no match the field is given null
			// text and countrySelected keeps its earlier value.
			if(sqlLiteObject.exists("country"))
			{

				List<SqliteDAO> mDataList =sqlLiteObject.getCountryList();
				country_ID = new String[mDataList.size()];
				countryName = new String[mDataList.size()];

				for (int i = 0; i < mDataList.size(); i++) {
					country_ID[i] = mDataList.get(i).getId();
					countryName[i] = mDataList.get(i).getTitle();

				}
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
			// The city field and its label are shown only when checkExistRecord finds cities for
			// the selected country. The city list is also copied into
			// City_List_InEmployers_Activity's static arrays.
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

					City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
					City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];
					for (int i = 0; i < mCityList.size(); i++) {
						city_ID[i] = mCityList.get(i).getId();
						cityName[i] = mCityList.get(i).getTitle();
						City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
						City_List_InEmployers_Activity.cityNameList[i] =cityName[i];
					}
					defaultCity = "Select City";
					for(int i=0;i<city_ID.length;i++)
					{
						if(city_ID[i].equalsIgnoreCase(city_id))
						{

							citySelected = city_id;
							stateSelected = "";
							// defaultCity is static. With no match it shows "Select City", not
							// the city of an earlier profile.
							defaultCity = cityName[i];
							break;
						}

					}

					citySpinner.setText(defaultCity);
				}
			}

			// Industry is matched by id, ignoring case; with no match the field shows empty text.
			if(sqlLiteObject.exists("industrytype"))
			{

				List<SqliteDAO> mIndustryTypeList =sqlLiteObject.getIndustryTypeList();
				industryType_ID = new String[mIndustryTypeList.size()];
				industryType = new String[mIndustryTypeList.size()];

				for (int i = 0; i < mIndustryTypeList.size(); i++) {
					industryType_ID[i] = mIndustryTypeList.get(i).getId();
					industryType[i] = mIndustryTypeList.get(i).getTitle();

				}
				String industry_name = "";
				for(int i=0;i<industryType_ID.length;i++)
				{
					if(industryType_ID[i].equalsIgnoreCase(industry_type))
					{
						industry_name = industryType[i];
						industryTypeSelected = industry_type;
						break;
					}
				}

				spinnerIndustryType.setText(industry_name);
			}
			// Builds the job-location summary from location_type_id. "1" adds Local jobs with the
			// city field's text, "2" adds All jobs in country with the interested city names, and
			// "3" adds Overseas jobs with the interested country names, each later part joined
			// with ", ". For example, type "1,3", city field "Delhi" and one interested country
			// named "Canada" give "Local jobs (Delhi), Overseas jobs (Canada)".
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
				// A comma-separated id list is resolved name by name, joined with commas and
				// stripped of its last comma; a single id is resolved directly. A name list of one
				// character or less is left out of the brackets when the summary is built.
				if(interested_location.length()>0) {
					int count = count(interested_location, ',');
					if(count>0)
					{
						separated = interested_location.split(",");
						for(int i =0;i<separated.length;i++) {
							cityLocationName = cityLocationName+sqlLiteObject.getAdsDefaultLocation(separated[i])+",";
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
						separated = interested_country_location.split(",");
						for(int i =0;i<separated.length;i++) {
							countryLocationName = countryLocationName+sqlLiteObject.getAdsDefaultCountry(separated[i])+",";
						}
						countryLocationName = countryLocationName.substring(0,countryLocationName.length()-1);

					}
					else
					{
						countryLocationName = countryLocationName+sqlLiteObject.getAdsDefaultCountry(interested_country_location);
					}
				}
				// contains tests the whole type list as text, so the order of ids in
				// location_type_id does not matter.
				if(location_type_id.contains("1"))
				{
					jobLocation = "Local jobs" + " ("+ citySpinner.getText().toString()+")";
				}
				if(location_type_id.contains("2"))
				{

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
			// These are the keys the done action reads, so saving without touching a picker
			// resends the loaded ids.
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

			// The adapter is attached only after the form is filled.
			pager.setAdapter(mSectionsPagerAdapter);
			tabs.setViewPager(pager);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

    /**
     * Reads the profile from the server JSON into the static fields, attaches the pager, opens the
     * saved tab, then fills the personal and general fields as parseProfile() does. getString
     * throws on a missing key, so the catch at the end skips everything after the first missing
     * one, including the pager setup. company_logo comes from "photo" and city_id from
     * "current_city".
     */
    public void parseProfile(JSONObject profile) {
        try {
            nationality = profile.getString("nationality");
            email = profile.getString("email");
            industry_type = profile.getString("industry_type");
            first_name = profile.getString("first_name");
            middle_name = profile.getString("middle_name");
            last_name = profile.getString("last_name");
            dob = profile.getString("dob");
            age = profile.getString("age");
            email_verified = profile.getString("email_verified");
            gender = profile.getString("gender");
            image_url = profile.getString("image_url");
            company_logo = profile.getString("photo");
            country_id = profile.getString("country_id");
            city_id = profile.getString("current_city");
            state_id = profile.getString("state_id");
            location_type_id = profile.getString("location_type_id");
            interested_location = profile.getString("interested_city");
            interested_country_location = profile.getString("interested_country");
            total_exp = profile.getString("total_exp");
            expected_ctc = profile.getString("expected_ctc");
            current_ctc = profile.getString("current_ctc");
            notice_period = profile.getString("notice_period");
            expected_ctc_type = profile.getString("expected_ctc_type");
            current_ctc_type = profile.getString("current_ctc_type");
            current_ctc_currency = profile.getString("current_ctc_currency");
            expected_ctc_currency = profile.getString("expected_ctc_currency");

            educationID = profile.getString("education");

            tech_skillsID = profile.getString("tech_skills");
            employers = profile.getString("employers");
            positions = profile.getString("positions");
            mFromDate = profile.getString("fromDate");
            mToDate = profile.getString("toDate");
            awards = profile.getString("awards");
            localexp = profile.getString("local_exp");
            abroadexp = profile.getString("abroad_exp");

            selectedAbroadExp = abroadexp;
            selectedLocalExp = localexp;

            // Unlike parseProfile(), the adapter is attached before the fields are filled, so the
            // fills below use whichever views the static fields hold at this point.
            pager.setAdapter(mSectionsPagerAdapter);
            tabs.setViewPager(pager);
            pager.setCurrentItem(tabIndex);
            jobSeekersNameEditText.setText(first_name);
            jobSeekersMiddleNameEditText.setText(middle_name);
            jobSeekersLastNameEditText.setText(last_name);
            jobSeekersEmailEditText.setText(email);
            JobSeekersDOBEditText.setText(dob);

            // A non-numeric age (an empty one, say) is shown as it is, and the rest still runs.
            // For example, "25" shows "25 years", while "1" and "0" show "1 year" and "0 year".
            if (!age.matches("[0-9]+")) {
                JobSeekersAgeEditText.setText(age);
            } else if(Integer.parseInt(age)>1){
                JobSeekersAgeEditText.setText(age + " years");
            }else{
                JobSeekersAgeEditText.setText(age + " year");
            }

            if (gender.equals("m")) {
                radioButtonMale.setChecked(true);
                radioButtonFemale.setChecked(false);
            } else if (gender.equals("f")) {
                radioButtonMale.setChecked(false);
                radioButtonFemale.setChecked(true);
            }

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

                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("JobseekerProfileUrl", image_url + company_logo); // Storing
                PrefManager.editor.commit(); // commit changes


            }

            if(email_verified.equalsIgnoreCase("0")){

            }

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

            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("jobseekerNationalityId", nationality); // Storing
            PrefManager.editor.commit(); // commit changes

            String selectedTitle = null;
            // selectedTitle is shared: it holds the matched country name and then, when a city
            // matches, the city name.
            if (sqlLiteObject.exists("country")) {

                List<SqliteDAO> mDataList = new ArrayList<SqliteDAO>();
                mDataList = sqlLiteObject.getCountryList();
                country_ID = new String[mDataList.size()];
                countryName = new String[mDataList.size()];

                for (int i = 0; i < mDataList.size(); i++) {
                    country_ID[i] = mDataList.get(i).getId();
                    countryName[i] = mDataList.get(i).getTitle();
                }

                for (int i = 0; i < country_ID.length; i++) {
                    if (country_ID[i].equalsIgnoreCase(country_id)) {
                        selectedTitle = countryName[i];
                        countrySelected = country_id;
                        break;
                    }

                }
                countrySpinner.setText(selectedTitle);
            }

            if (sqlLiteObject.exists("city")) {

                jobseekerCityTextView.setVisibility(View.GONE);
                citySpinner.setVisibility(View.GONE);

                if(sqlLiteObject.checkExistRecord("city", countrySelected, "country_id")){
                    jobseekerCityTextView.setVisibility(View.VISIBLE);
                    citySpinner.setVisibility(View.VISIBLE);
                    List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();
                    mCityList = sqlLiteObject.getCityListFromCountry(countrySelected);
                    city_ID = new String[mCityList.size()];
                    cityName = new String[mCityList.size()];
                    City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
                    City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];
                    for (int i = 0; i < mCityList.size(); i++) {
                        city_ID[i] = mCityList.get(i).getId();
                        cityName[i] = mCityList.get(i).getTitle();

                        City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
                        City_List_InEmployers_Activity.cityNameList[i] = cityName[i];
                    }

                    // With no matching city, defaultCity shows "Select City", not a city matched
                    // in an earlier parse.
                    defaultCity = "Select City";
                    for (int i = 0; i < city_ID.length; i++) {
                        if (city_ID[i].equalsIgnoreCase(city_id)) {
                            selectedTitle = cityName[i];
                            citySelected = city_id;
                            stateSelected = "";
                            defaultCity = selectedTitle;
                            break;
                        }

                    }
                    citySpinner.setText(defaultCity);
                }

            }


            if (sqlLiteObject.exists("industrytype")) {
                List<SqliteDAO> mIndustryTypeList = new ArrayList<SqliteDAO>();
                mIndustryTypeList = sqlLiteObject.getIndustryTypeList();
                industryType_ID = new String[mIndustryTypeList.size()];
                industryType = new String[mIndustryTypeList.size()];
                String industryTypeDescription = "";
                for (int i = 0; i < mIndustryTypeList.size(); i++) {
                    industryType_ID[i] = mIndustryTypeList.get(i).getId();
                    industryType[i] = mIndustryTypeList.get(i).getTitle();
                }
                for (int i = 0; i < industryType_ID.length; i++) {
                    if (industryType_ID[i].equalsIgnoreCase(industry_type)) {
                        industryTypeDescription = industryType[i];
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
                locationsSelected = location_type_id;
                String tempLocation = "",cityDescription ="",countryDescription ="";

                if (interested_location.length() > 0) {
                    String selectedCity = "";
                    int commas = count(interested_location, ',');
                    if(commas > 0){
                        separated = interested_location.split(",");
                        for (int j = 0; j < separated.length; j++) {
                            selectedCity = sqlLiteObject.getAdsDefaultLocation(separated[j]);
                            cityDescription = cityDescription + selectedCity + ",";

                        }
                        cityDescription = cityDescription.substring(0, cityDescription.length() - 1);
                    }else{
                        cityDescription = cityDescription + sqlLiteObject.getAdsDefaultLocation(interested_location);
                    }

                }
                if (interested_country_location.length() > 0) {
                    String selectedCountry = "";
                    int commas = count(interested_country_location, ',');
                    if(commas > 0){
                        separated = interested_country_location.split(",");
                        for (int j = 0; j < separated.length; j++) {
                            selectedCountry = sqlLiteObject.getAdsDefaultCountry(separated[j]);
                            countryDescription = countryDescription + selectedCountry + ",";

                        }
                        countryDescription = countryDescription.substring(0, countryDescription.length() - 1);
                    }else{
                        countryDescription = countryDescription + sqlLiteObject.getAdsDefaultCountry(interested_country_location);
                    }
                }
                if (location_type_id.contains("1") ){
                    tempLocation = "Local jobs (" + citySpinner.getText().toString() +")";
                }

                if (location_type_id.contains("2")) {
                    if (tempLocation.length() > 1) {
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
     * Opens the web view screen with the "data" string of the preview response. A missing key
     * leaves the string empty and the screen still opens, with "myValue" set to "0".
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

    public static void clearDefaultSharedPreference() {
    }


    /**
     * Success dialog for the create result. Its confirm button goes home only while currentEvent
     * is still 10, setting the drawer's selected item to 0 and finishing this screen.
     */
    public void displayDialog(String msg) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Good job!")
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (currentEvent == 10) {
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



	/**
	 * One fragment class serves all three tabs: section_number 0 builds the personal tab, 1 the
	 * general tab and 2 the educational tab. Being static, it reaches the activity's state only
	 * through static fields, and each newly built tab replaces that tab's previous views in them.
	 */
	public static class DummySectionFragment extends Fragment implements
			AdapterView.OnItemSelectedListener {

        public static final String ARG_SECTION_NUMBER = "section_number";
        String[] separated;


        /**
         * Saves the current text of every created field under Jsk* keys in the default shared
         * preferences of the host activity, skipping views that are still null. Award keys follow
         * the upload order, so JskAward1 holds JobSeekerssAwardsEditText2.
         */
        @Override
        public void onStop() {
            super.onStop();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

            SharedPreferences.Editor editor = sp.edit();
            if (jobSeekersNameEditText != null)
                editor.putString("JskFirstName", jobSeekersNameEditText.getText().toString());
            if (jobSeekersMiddleNameEditText != null)
                editor.putString("JskMiddleName", jobSeekersMiddleNameEditText.getText().toString());
            if (jobSeekersLastNameEditText != null)
                editor.putString("JskLastName", jobSeekersLastNameEditText.getText().toString());
            if (jobSeekersEmailEditText != null)
                editor.putString("JskEmail", jobSeekersEmailEditText.getText().toString());
            if (JobSeekersDOBEditText != null)
                editor.putString("JskDOB", JobSeekersDOBEditText.getText().toString());

            if (JobSeekersAgeEditText != null)
                editor.putString("JskAge", JobSeekersAgeEditText.getText().toString());
            if (JobSeekersNationalitySpinners != null)
                editor.putString("JskNationalityId", JobSeekersNationalitySpinners.getText().toString());
            if (spinnerIndustryType != null)
                editor.putString("IndustryTypes", spinnerIndustryType.getText().toString());

            if (JobSeekersEmployersEditText1 != null)
                editor.putString("JskEmployer1", JobSeekersEmployersEditText1.getText().toString());
            if (JobSeekersEmployersEditText2 != null)
                editor.putString("JskEmployer2", JobSeekersEmployersEditText2.getText().toString());
            if (JobSeekersEmployersEditText != null)
                editor.putString("JskEmployer3", JobSeekersEmployersEditText.getText().toString());
            if (JobSeekersPositionEditText1 != null)
                editor.putString("JskPosition1", JobSeekersPositionEditText1.getText().toString());
            if (JobSeekersPositionEditText2 != null)
                editor.putString("JskPosition2", JobSeekersPositionEditText2.getText().toString());
            if (JobSeekersPositionEditText != null)
                editor.putString("JskPosition3", JobSeekersPositionEditText.getText().toString());
            if (JobSeekerssAwardsEditText2 != null)
                editor.putString("JskAward1", JobSeekerssAwardsEditText2.getText().toString());
            if (JobSeekerssAwardsEditText1 != null)
                editor.putString("JskAward2", JobSeekerssAwardsEditText1.getText().toString());
            if (JobSeekerssAwardsEditText != null)
                editor.putString("JskAward3", JobSeekerssAwardsEditText.getText().toString());
            if (jobSeekersCurrentSalarySpinners != null)
                editor.putString("JskCurrentSalery", jobSeekersCurrentSalarySpinners.getText().toString());
            if (jobSeekersExpectedSalarySpinners != null)
                editor.putString("JskExpectedSalary", jobSeekersExpectedSalarySpinners.getText().toString());
            if (spinnerTechnical != null)
                editor.putString("JsktechnicalId", spinnerTechnical.getText().toString());
                if (educationSpinners != null)
					editor.putString("JskeducationId", educationSpinners.getText().toString());
            // Spinner values are saved only when a real choice is selected, so a "Select" entry
            // leaves any value saved earlier.
            if(noticePeriodSpinners!= null && ! noticePeriodSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskNoticePeriod3",noticePeriodSpinners.getSelectedItem().toString());
            if(currentSalaryTypeSpinners!= null && ! currentSalaryTypeSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskCurrentSalaryType3",currentSalaryTypeSpinners.getSelectedItem().toString());
            if(expectedSalaryTypeSpinners!= null && ! expectedSalaryTypeSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskExpectedSalaryType3",expectedSalaryTypeSpinners.getSelectedItem().toString());

            // commit writes the batch synchronously before the fragment finishes stopping.
            editor.commit();
        }


		/**
		 * Builds the view for this tab's section_number and registers its listeners; each branch
		 * stores its views in the activity's static fields. A section number outside 0 to 2
		 * returns null.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = null;


			// Personal tab
			if(getArguments().getInt("section_number")==0)
			{
				// Creation mode consults the SQLite cache first; loadPersonal starts any downloads
				// that are needed before the layout is inflated.
				if(jobSeekerProfileCreated.equals("0"))
				{

					loadPersonal();

				}

				if(jobSeekerProfileCreated.equals("1"))
				{
					// Edit mode resets the callback counters, so onItemSelected again lets the
					// saved currency and salary type win their first callbacks.
					countValue=0;
					countValue2=0;

				}

				// Only this personal layout is passed to ButterKnife.bind, so the @OnClick photo
				// handler is attached on this tab alone.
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




				// jobSeekersDOBEditText below looks up the same view id, so both DOB fields name
				// one view; validation reads one and onStop the other.
				JobSeekersDOBEditText = (EditText) rootView.findViewById(R.id.JobSeekersDOBEditText);
				JobSeekersAgeEditText = (EditText) rootView.findViewById(R.id.JobSeekersAgeEditText);

				// Without a key listener, DOB and age cannot be typed. DOB is chosen through the
				// date picker screen opened on click, which receives "Cal" "0".
				JobSeekersDOBEditText.setKeyListener(null);
				JobSeekersAgeEditText.setKeyListener(null);



				layoutvalue=1;






				jobSeekersNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersNameEditText);
				jobSeekersMiddleNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersMiddleNameEditText);
				jobSeekersLastNameEditText = (EditText) rootView.findViewById(R.id.JobSeekersLastNameEditText);
				jobSeekersEmailEditText = (EditText) rootView.findViewById(R.id.JobSeekersEmailEditText);
				jobSeekersDOBEditText =  (EditText) rootView.findViewById(R.id.JobSeekersDOBEditText);
				imgView = (ImageView) rootView.findViewById(R.id.JobSeekersImageView);


				// Input fields use the bold application font, while their labels above use the
				// normal style.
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

				// Age has no input of its own; tapping it while it is empty asks for a DOB first.
				JobSeekersAgeEditText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(JobSeekersAgeEditText.getText().toString().trim().equalsIgnoreCase("")){
							new SweetAlertDialog(getActivity()).setContentText("Please select DOB!!!").show();
						}

					}
				});


				// for nationality edittext listener
				JobSeekersNationalitySpinners = (EditText) rootView.findViewById(R.id.JobSeekersNationalitySpinners);
				JobSeekersNationalitySpinners.setKeyListener(null);
				JobSeekersNationalitySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);
				// A click while the field shows exactly "Select" first clears the stored
				// nationality id. The list screen then opens with Access_code "0" and request code
				// 104.
				JobSeekersNationalitySpinners.setOnClickListener(new OnClickListener()
				{
					public void onClick(View arg0) {
						try{
							if(JobSeekersNationalitySpinners.getText().toString().equals("Select"))
							{
								PrefManager.LoadData(getActivity());
								PrefManager.editor.putString("jobseekerNationalityId", "");
								PrefManager.editor.commit();
							}

							Intent nationalityIntent = new Intent(getActivity(), Nationality_InEmployer_Activity.class);
							nationalityIntent.putExtra("Access_code", "0");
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
				if(jobSeekerProfileCreated.equalsIgnoreCase("1")) {
					// Edit mode shows the saved nationality name, and the session's local photo
					// when there is one, otherwise the server photo.
					String name;

					if (nationality != null) {
						mNationality = nationality;
						name = sqlLiteObject.getNationalitySelected(nationality);
						JobSeekersNationalitySpinners.setText(name);
					}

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
						// Creation mode without a chosen photo shows the default photo100
						// drawable.
						imgView.setImageResource(R.drawable.photo100);
					}
				}


				//Setting the values here
				if(jobSeekerProfileCreated.equals("0"))
				{

					// Values kept from an earlier visit to the creation form are restored only
					// where they are non-null.
					if(blFirstName!=null)
						jobSeekersNameEditText.setText(blFirstName);

					if(blMiddleName!=null)
						jobSeekersMiddleNameEditText.setText(blMiddleName);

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
				if(jobSeekerProfileCreated.equals("1"))
				{
					// Edit mode fills the personal fields from the loaded profile; the bl* restore
					// above applies only in creation mode.
					parseProfile();
				}
			}


			else if(getArguments().getInt("section_number")==1)
			{

				// General tab: country, state, city, industry and job-location fields. Each is
				// read-only and opens a list screen on click.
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

							// A field still showing "Select" first clears its stored id, so an
							// abandoned pick leaves no old id behind. The nationality field uses
							// the same exact test, while the country, state, city and education
							// fields use contains.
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



				// Jobseekers_Jobs_TextView is looked up again here; both lookups return the same
				// view.
				Jobseekers_Jobs_TextView = (TextView) rootView.findViewById(R.id.Jobseekers_Jobs_TextView);



				//Finding the job locations edittext form the layout
				spinnersJobLocations = (EditText) rootView.findViewById(R.id.Jobseekers_Jobs_Spinner);
				spinnersJobLocations.setKeyListener(null);
				spinnersJobLocations.setTypeface(ShankApplication.font, Typeface.BOLD);
				spinnersJobLocations.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

							// The current summary is saved as InteresedJobLocations, with "Select"
							// saved as empty, before the selection screen opens.
							String str=spinnersJobLocations.getText().toString();
							if(str.equals("Select"))
								str = "";
							PrefManager.LoadData(getActivity());
							PrefManager.editor.putString("InteresedJobLocations", str);
							PrefManager.editor.commit();

							// A full-screen progress dialog with a loading message opens together
							// with the selection screen. Back can cancel it, which also cancels
							// this fragment's pending requests.
							mProgress =ProgressDialog.show(getActivity(), "", "");
							mProgress.setContentView(R.layout.gif_animation_dialog);
							mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							mProgress.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							TextView tvTxt=(TextView)	mProgress.findViewById(R.id.gifDialogTextview);
							tvTxt.setText("Loading interested job locations.");
							mProgress.setCancelable(true);
							mProgress.setCanceledOnTouchOutside(false);
							// Back can cancel the dialog but a touch outside cannot. Cancelling
							// also calls cancelFragmentAPI.
							mProgress.setOnCancelListener(new OnCancelListener() {

								@Override
								public void onCancel(DialogInterface arg0) {

									mProgress.cancel();
									cancelFragmentAPI();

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
							// RESULT_FIRST_USER is 1, so the request code is 1000; its case in
							// onActivityResult selects the currency of the picked country.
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
							// State and city lists open with the same DATA extra "1" as the
							// country list, under request codes 101 and 102.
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





				// Creation mode hides the state and city fields and restores a kept industry text.
				if(jobSeekerProfileCreated.equalsIgnoreCase("0")) {
					jobseekerStateTextView.setVisibility(View.GONE);
					stateSpinner.setVisibility(View.GONE);
					jobseekerCityTextView.setVisibility(View.GONE);
					citySpinner.setVisibility(View.GONE);
					if (blIndustryType != null)
						spinnerIndustryType.setText(blIndustryType);

				}


				// Edit mode repeats parseProfile's lookups for this tab: country, city and
				// industry names by id, then the job-location summary.
				if(jobSeekerProfileCreated.equalsIgnoreCase("1"))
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

					// The city field and its label are shown only when checkExistRecord finds
					// cities for countrySelected, and the list is copied into
					// City_List_InEmployers_Activity's arrays.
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
							City_List_InEmployers_Activity.city_IDList = new String[mCityList.size()];
							City_List_InEmployers_Activity.cityNameList = new String[mCityList.size()];

							for (i = 0; i < mCityList.size(); i++) {
								city_ID[i] = mCityList.get(i).getId();
								cityName[i] = mCityList.get(i).getTitle();
								City_List_InEmployers_Activity.city_IDList[i] = city_ID[i];
								City_List_InEmployers_Activity.cityNameList[i] = cityName[i];
							}

							// A matching city clears stateSelected. With no match, "Select City" is
							// shown.
							defaultCity = "Select City";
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
						industryType_ID = new String[mIndustryTypeList.size()];
						industryType = new String[mIndustryTypeList.size()];


						for (i = 0; i < mIndustryTypeList.size(); i++) {
							industryType_ID[i] = mIndustryTypeList.get(i).getId();
							industryType[i] = mIndustryTypeList.get(i).getTitle();

						}

						name = "";
						for(i=0;i<industryType_ID.length;i++)
						{
							if(industryType_ID[i].equalsIgnoreCase(industry_type))
							{
								name = industryType[i];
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

					// str, defaultLocations and str_CountryLocations hold the summary, the
					// interested city names and the interested country names. The rules and
					// example follow parseProfile's summary.
					String str = "",defaultLocations="",str_CountryLocations="";

					if(interested_location.length() > 0) {
						if(count(interested_location, ',') > 0) {
							separated = interested_location.split(",");
							for(int i1 = 0;i1< separated.length;i1++) {
								String name2 = sqlLiteObject.getAdsDefaultLocation(separated[i1]);
								defaultLocations = defaultLocations + name2 + ",";
							}
							defaultLocations = defaultLocations.substring(0,defaultLocations.length()-1);
						} else {
							String name3 = sqlLiteObject.getAdsDefaultLocation(interested_location);
							defaultLocations = defaultLocations+name3;
						}
					}

					if(interested_country_location.length() > 0) {
						if(count(interested_country_location, ',') > 0) {
							separated = interested_country_location.split(",");
							for(int i1 = 0;i1< separated.length;i1++) {
								String countryName2 = sqlLiteObject.getAdsDefaultCountry(separated[i1]);
								str_CountryLocations = str_CountryLocations +countryName2 + ",";
							}
							str_CountryLocations = str_CountryLocations.substring(0,str_CountryLocations.length()-1);
						} else {
							String countryName2 = sqlLiteObject.getAdsDefaultCountry(interested_country_location);
							str_CountryLocations = str_CountryLocations +countryName2;
						}
					}

					if(location_type_id.contains("1")) {
						str = "Local jobs ("+citySpinner.getText().toString()+")";
					}

					if(location_type_id.contains("2")) {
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
					// Creation mode hides the job-location field and its label.
					spinnersJobLocations.setVisibility(View.GONE);
					Jobseekers_Jobs_TextView.setVisibility(View.GONE);	 
				}

				layoutvalue=2;

			}



			else if(getArguments().getInt("section_number")==2)	{


				// Educational tab: experience, education, technical skills, up to three employers
				// with positions and dates, up to three awards, salaries and notice period. The
				// fresher box hides all the employment views.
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
				spinnerTechnical = (CustomEditText) rootView.findViewById(R.id.JobSeekersTechanicalSpinners);
				spinnerTechnical.setTypeface(ShankApplication.font, Typeface.BOLD);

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


				// Duration fields are read-only and filled through the duration picker opened on
				// click.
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




				// Ticking current job puts "Present" into the first end date and disables it;
				// unticking enables it again and clears the text.
				JskCurrentJobCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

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
				// The total is read-only. onItemSelected writes it from the experience spinners,
				// and tapping it while it is empty asks for those first.
				JobSeekersTotatExpEditTextBox.setKeyListener(null);
				JobSeekersTotatExpEditTextBox.setTypeface(ShankApplication.font, Typeface.BOLD);
				JobSeekersTotatExpEditTextBox.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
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
				// Both experience spinners use the expItems labels and report to onItemSelected,
				// which adds their values into the total.
				localExpSpinners.setOnItemSelectedListener(this);

				localExp = getActivity().getResources().getStringArray(R.array.expItems);
				localExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, localExp, localExp[0]));

				//for abroad

				abroadExpSpinners = (Spinner) rootView.findViewById(R.id.JobSeekersAbroadExpSpinners);
				abroadExpSpinners.setOnItemSelectedListener(this);

				abroadExp = getActivity().getResources().getStringArray(R.array.expItems);
				abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abroadExp, abroadExp[0]));



				//for current salary


				jobSeekersCurrentSalarySpinners = (EditText) rootView.findViewById(R.id.JobSeekersCurrentSalarySpinners);
				jobSeekersExpectedSalarySpinners = (EditText) rootView.findViewById(R.id.JobSeekersExpectedSalarySpinners);
				jobSeekersCurrentSalarySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);
				jobSeekersExpectedSalarySpinners.setTypeface(ShankApplication.font, Typeface.BOLD);

				// Salary type and notice spinners get adapters at once. The currency spinners get
				// theirs below, in the creation-mode restore or the edit-mode fill, once
				// currencyName is known.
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


				// iEmployer restores how many extra employer rows were open: 1 shows the second
				// row with its remove button, and 2 shows both extra rows and hides the add
				// button.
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



				// Add reveals the second row, then the third, and hides itself once all three are
				// shown. For example, two taps starting from one row end with iEmployer at 2 and
				// the add button gone.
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


				// Remove clears and hides the last shown row first. With three rows it drops the
				// third and shows add again; with two it drops the second and hides remove.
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
						// Each duration field opens the same picker screen with its own "Cal"
						// value.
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

					// iAward restores the award rows: 0 shows the first with its remove button, 1
					// the first two, and 2 all three with add hidden.
					JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
				}

				else if(iAward == 1){

					JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);					
					JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);

				}

				else if(iAward == 2){
					JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
					JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
					jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
					JobSeekerssAwardsEditText.setVisibility(View.VISIBLE);
					jobseekerAwardAddButton.setVisibility(View.GONE);
				}

				jobseekerAwardAddButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Add reveals award rows in the order EditText2, EditText1, then the field
						// without a suffix, setting iAward to 0, 1 and 2 in turn.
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

						// Remove works backwards from the field without a suffix to EditText2,
						// clearing each row's text; only removing the first row hides the remove
						// button.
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



				// Creation mode restores kept values into the employment, award, salary, skill and
				// education fields where they are non-null.
				if(jobSeekerProfileCreated.equals("0")) {
					if (blEmployer1 != null)
						JobSeekersEmployersEditText1.setText(blEmployer1);

					if (blEmployer2 != null)
						JobSeekersEmployersEditText2.setText(blEmployer2);

					if (blEmployer3 != null)
						JobSeekersEmployersEditText.setText(blEmployer3);

					if (blPosition1 != null)
						JobSeekersPositionEditText1.setText(blPosition1);

					if (blPosition2 != null)
						JobSeekersPositionEditText2.setText(blPosition2);

					if (blPosition3 != null)
						JobSeekersPositionEditText.setText(blPosition3);

					if (blAwards1 != null)
						JobSeekerssAwardsEditText2.setText(blAwards1);

					if (blAwards2 != null)
						JobSeekerssAwardsEditText1.setText(blAwards2);

					if (blAwards3 != null)
						JobSeekerssAwardsEditText.setText(blAwards3);



					if (blCurrentSalary != null)
						jobSeekersCurrentSalarySpinners.setText(blCurrentSalary);

					if (blExpectedSalary != null)
						jobSeekersExpectedSalarySpinners.setText(blExpectedSalary);

					if (blTechnicalId != null)
						spinnerTechnical.setText(blTechnicalId);

					if (blEducationId != null)
						educationSpinners.setText(blEducationId);
					// The kept count is used as a spinner position, and the abroad spinner, built
					// from the same expItems array, supplies the label. A "Select" label becomes
					// "0". Entry 0 of the label array is set to "0" in both cases, and the adapter
					// is rebuilt with the label passed in.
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
					if ((blAbroadExp != null) && (abroadExp != null)) {
						String abExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(blAbroadExp)).toString();
						if (abExp.equals("Select")) {
							abroadExp[0] = "0";
							abExp = "0";
						} else {
							abroadExp[0] = "0";
						}
						abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abroadExp, abExp));
					}

					//Setting the currency types

					if (currencyName != null) {

						// Currency names that are already loaded are reused for both spinners;
						// otherwise they are first read from SQLite.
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
							// Each label is the currency id followed by its title in brackets, so
							// id "A" and title "B" give "A(B)". Case 1000 of onActivityResult
							// searches these labels.
							currencyName[i] = currencyID[i]+"("+mDataNationalList.get(i).getTitle()+")";
						}

						if (currentSalaryCurrencySpinners != null)
							currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
						if (expectedSalaryCurrencySpinners != null)
							expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyName, "Select"));
					}

					// Kept notice labels map to positions: Can join Immediately 0, 1 month 1, 2
					// months 2, 3 months 3, more than 3 months 4.
					if(blNoticePeriod!=null) {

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
						// Salary types map Hourly 0, Daily 1, Monthly 2 and Annual 3; with no kept
						// type, position 3 is selected.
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

				// Edit mode fills this tab from the loaded profile: education name, currencies,
				// skills, employment rows, awards, experience, salaries, notice period and salary
				// types.
				if(jobSeekerProfileCreated.equals("1")) {
					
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


							// The education field shows the text that getEducation returns for the
							// saved id.
							mEducation = educationID;
							String name = sqlLiteObject.getEducation(educationID);
							educationSpinners.setText(name);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					// Saved currencies are matched by exact label, and their positions go into id
					// and id_1 as strings and into the index fields. A label with no match leaves
					// its id string unchanged, and an empty one makes parseInt throw, so the catch
					// skips the remaining selection calls.
					if (sqlLiteObject.exists("master_currency")) {
						// To get All Currency List from SQLITE
						try {
							List<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
							mDataNationalList = sqlLiteObject.getCurrencyList();
							currencyID = new String[mDataNationalList.size()];
							currencyName = new String[mDataNationalList.size()];

							for (int i = 0; i < mDataNationalList.size(); i++) {

								currencyID[i] = mDataNationalList.get(i).getId();
								currencyName[i] = currencyID[i]+"("+mDataNationalList.get(i).getTitle()+")";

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

					// Technical skills are stored and shown as text, without an SQLite lookup.
					technicalSelected = tech_skillsID;

					if(spinnerTechnical!=null)
						spinnerTechnical.setText(technicalSelected);


					// An employers value containing "Fresher" ticks the fresher box and hides and
					// clears every employment, salary and experience view here directly. The box's
					// listener is attached only further down, so ticking it here does not run the
					// listener.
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

							// Joined values are split on '#': "X# #Z" gives "X", " " and "Z". A "
							// " part clears its field, while any other part fills it and shows its
							// row. With fewer than three parts, the missing index throws and the
							// catch leaves the later fields as they were.
							separated = employers.split("#");

							if (separated[0].equals(" ")) {

								JobSeekersEmployersEditText1.setText("");
							} else {
								JobSeekersEmployersEditText1.setText(separated[0]);
							}

							if (separated[1].equals(" ")) {

								JobSeekersEmployersEditText2.setText("");
							} else {
								iEmployer = 1;
								JobSeekersEmployersEditText2.setText(separated[1]);
								JobSeekersEmployersEditText2.setVisibility(View.VISIBLE);
								jobseekerEmpRemoveButton.setVisibility(View.VISIBLE);
							}


							if (separated[2].equals(" ")) {

								JobSeekersEmployersEditText.setText("");
							} else {
								iEmployer = 2;
								JobSeekersEmployersEditText.setText(separated[2]);
								JobSeekersEmployersEditText.setVisibility(View.VISIBLE);
								jobseekerEmpAddButton.setVisibility(View.GONE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}



						try {

							separated = positions.split("#");

							if (separated[0].equals(" ")) {

								JobSeekersPositionEditText1.setText("");
							} else {
								JobSeekersPositionEditText1.setText(separated[0]);
							}

							if (separated[1].equals(" ")) {

								JobSeekersPositionEditText2.setText("");
							} else {
								iEmployer = 1;
								JobSeekersPositionEditText2.setText(separated[1]);
								JobSeekersPositionEditText2.setVisibility(View.VISIBLE);
							}


							if (separated[2].equals(" ")) {

								JobSeekersPositionEditText.setText("");
							} else {
								iEmployer = 2;
								JobSeekersPositionEditText.setText(separated[2]);
								JobSeekersPositionEditText.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}


						try {

							separated = mFromDate.split("#");

							if (separated[0].equals(" ")) {

								employer1DurationFrom.setText("");
							} else {
								employer1DurationFrom.setText(separated[0]);
							}

							if (separated[1].equals(" ")) {

								employer2DurationFrom.setText("");
							} else {
								iEmployer = 1;
								employer2DurationFrom.setText(separated[1]);
								employer2DurationFrom.setVisibility(View.VISIBLE);
							}


							if (separated[2].equals(" ")) {

								employer3DurationFrom.setText("");
							} else {
								iEmployer = 2;
								employer3DurationFrom.setText(separated[2]);
								employer3DurationFrom.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}



						try {

							separated = mToDate.split("#");

							if (separated[0].equals(" ")) {

								employer1DurationTo.setText("");
							} else {
								employer1DurationTo.setText(separated[0]);
								
								// A first end date of "Present" ticks the current job box and
								// disables the field; any other date enables it and unticks the
								// box.
								if (separated[0].equals("Present")) {
									
									employer1DurationTo.setEnabled(false);
									JskCurrentJobCheckBox.setChecked(true);
								}
								
								else {
									
									
									employer1DurationTo.setEnabled(true);
									JskCurrentJobCheckBox.setChecked(false);
								}
								
								
							}

							if (separated[1].equals(" ")) {

								employer2DurationTo.setText("");
							} else {
								iEmployer = 1;
								employer2DurationTo.setText(separated[1]);
								employer2DurationTo.setVisibility(View.VISIBLE);
							}


							if (separated[2].equals(" ")) {

								employer3DurationTo.setText("");
							} else {
								iEmployer = 2;
								employer3DurationTo.setText(separated[2]);
								employer3DurationTo.setVisibility(View.VISIBLE);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					try {


						// Awards are restored the same way; each non-blank part shows its row and
						// sets iAward to its index.
						separated = awards.split("#");

						if (separated[0].equals(" ")) {

							JobSeekerssAwardsEditText2.setText("");
						} else {
							iAward = 0;
							JobSeekerssAwardsEditText2.setText(separated[0]);
							JobSeekerssAwardsEditText2.setVisibility(View.VISIBLE);
							jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
						}


						if (separated[1].equals(" ")) {

							JobSeekerssAwardsEditText1.setText("");
						} else {
							iAward = 1;
							JobSeekerssAwardsEditText1.setText(separated[1]);
							JobSeekerssAwardsEditText1.setVisibility(View.VISIBLE);
							jobseekerAwardRemoveButton.setVisibility(View.VISIBLE);
						}


						if (separated[2].equals(" ")) {

							JobSeekerssAwardsEditText.setText("");
						} else {
							iAward = 2;
							JobSeekerssAwardsEditText.setText(separated[2]);
							JobSeekerssAwardsEditText.setVisibility(View.VISIBLE);
							jobseekerAwardAddButton.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					try {

						// The saved total gets " years" when above 1 and " year" otherwise, so "1"
						// shows "1 year". A non-numeric total is printed and the box is left as it
						// was.
						if (Integer.parseInt(total_exp) > 1) {
							JobSeekersTotatExpEditTextBox.setText(total_exp + " years");
						} else {
							JobSeekersTotatExpEditTextBox.setText(total_exp + " year");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
					
					
					try {
						// The saved count serves as both the spinner position and the label
						// lookup; the adapter is rebuilt with that label and the position is
						// selected.
						String abExp = abroadExpSpinners.getItemAtPosition(Integer.parseInt(abroadexp)).toString();
						if (abExp.equals("Select")) {
							abroadExp[0] = "0";
							abExp = "0";
						} else {
							abroadExp[0] = "0";
						}
						abroadExpSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, abroadExp, abExp));
						abroadExpSpinners.setSelection(Integer.parseInt(abroadexp));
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
						localExpSpinners.setSelection(Integer.parseInt(localexp));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {

						// A saved salary of "0", or a profile marked Fresher, shows an empty
						// salary field.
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

						// The notice adapter is rebuilt here. "Immediate", which the done action
						// sends, and an empty value both select position 0.
						String noticePerioddata[] = getResources().getStringArray(R.array.noticePeriodItems);
						noticePeriodSpinners.setAdapter(new CustomSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, noticePerioddata, noticePerioddata[0]));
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


				// Ticking fresher hides and clears every employment, salary and experience view.
				// Unticking shows only the first employment row with the salary and experience
				// views, and the cleared text stays empty.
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


        /**
         * Same address pattern as the activity's isValidEmail, with the same results, for example
         * "a@b" fails.
         */
        public boolean isValidEmail(String email)
        {
            String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern = Pattern.compile(EMAIL_PATTERN);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }



        /**
         * Offers a camera capture under CAMERA_PIC_REQUEST or a gallery pick under SELECT_PICTURE,
         * and the result arrives in this fragment's onActivityResult. Only the two listed options
         * can be chosen.
         */
        @OnClick(R.id.editButton) void onClick() {
            final CharSequence[] options = { "Take Photo", "Choose from Gallery" };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Profile Photo");
            builder.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if ("View Photo".equals(options[which]))
                    {
                        try
                        {
                            viewPhoto();
                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                        }
                    }
                    else if ("Take Photo".equals(options[which]))
                    {
                        try
                        {
                            // The camera intent gives no output file, so the result carries a
                            // small bitmap in its "data" extra, which onActivityResult reads.
                            Intent camera_intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            startActivityForResult(camera_intent, CAMERA_PIC_REQUEST);
                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if ("Choose from Gallery".equals(options[which]))
                    {
                        try
                        {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction("android.intent.action.PICK");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath());
                            startActivityForResult(Intent.createChooser(intent,"Select Picture"),SELECT_PICTURE);

                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            final AlertDialog dlg = builder.create();
            dlg.show();
        }

        // view photo dialog
        public void viewPhoto()
        {
            // While image_url and company_logo are set, it requests the server image once, with
            // photoview guarding repeats. After a local photo has set both to null, string
            // concatenation gives text containing "null", so the local photo, or the default
            // drawable, opens in a dialog instead.
            try
            {

                String fullImageUrl = image_url + company_logo;

                if (!fullImageUrl.contains("null"))
                {

                    if (photoview == false)

                    {
                        photoview = true;
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(getActivity());
                        call.imageRequest(getActivity(), fullImageUrl, 4);
                    }
                }
                else
                {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.dialog);
                    dialog.setTitle("Profile Image");

                    GestureImageView image = (GestureImageView) dialog.findViewById(R.id.imageDialog);

                    if (myLocalImageUri != null)
                    {
                        imageLoaderAsync.displayImage(myLocalImageUri.toString(), image);

                    }
                    else
                    {
                        image.setImageResource(R.drawable.photo100);
                    }

                    dialog.show();
                    Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Handles every spinner of the educational tab, told apart by view id. Experience choices
         * update the total, while currency and salary type choices let the saved values win the
         * first callbacks and then follow the user.
         */
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3)
        {

            switch (arg0.getId())
            {

                case R.id.JobSeekersLocalExpSpinners:

                    if (localExp != null)
                    {
                        // The chosen label must parse as an int; no catch surrounds the parseInt
                        // calls here.
                        selectedLocalExp = localExp[pos];
                    }

                    // Total equals local plus abroad years, with " years" above 1 and " year"
                    // otherwise: local "3" and abroad "2" show "5 years", while "1" and "0" show
                    // "1 year".
                    if (Integer.parseInt(selectedLocalExp) >= 0)
                    {
                        int totalExp;

                        if (Integer.parseInt(selectedAbroadExp) >= 0)
                        {
                            totalExp = Integer.parseInt(selectedLocalExp) + Integer.parseInt(selectedAbroadExp);
                        }
                        else
                            totalExp = Integer.parseInt(selectedLocalExp);

                        if (totalExp > 1)
                        {
                            JobSeekersTotatExpEditTextBox.setText(totalExp + " years");
                        }
                        else
                        {
                            JobSeekersTotatExpEditTextBox.setText(totalExp + " year");
                        }
                    }

                    break;

                case R.id.JobSeekersAbroadExpSpinners:

                    if (abroadExp != null)
                        selectedAbroadExp = abroadExp[pos];

                    if (Integer.parseInt(selectedAbroadExp) >= 0)
                    {
                        int totalExp;

                        if (Integer.parseInt(selectedLocalExp) >= 0)
                            totalExp = Integer.parseInt(selectedLocalExp) + Integer.parseInt(selectedAbroadExp);
                        else
                            totalExp = Integer.parseInt(selectedAbroadExp);

                        if (totalExp > 1)
                        {
                            JobSeekersTotatExpEditTextBox.setText(totalExp + " years");
                        }
                        else
                        {
                            JobSeekersTotatExpEditTextBox.setText(totalExp + " year");
                        }
                    }

                    break;

                // In edit mode, while both id and id_1 are non-empty, the two currency spinners
                // are forced back to those positions and the callback returns; the second such
                // callback clears id and id_1. After that, a current currency choice is copied to
                // the expected currency too. With countValue at 0, callbacks one and two keep the
                // saved pair and the third applies pos to both.
                case R.id.JobSeekersCurrentSalaryCurrencySpinners:

                    if (currencyID != null)
                    {
                        if (jobSeekerProfileCreated.equals("1"))
                        {
                            if (id != null && id.length() > 0)
                            {
                                currencyIndex = Integer.parseInt(id);
                                pos = currencyIndex;

                                if (currentSalaryCurrencySpinners != null) currentSalaryCurrencySpinners.setSelection(currencyIndex);

                            }

                            if (id_1 != null && id_1.length() > 0)
                            {
                                excurrencyIndex = Integer.parseInt(id_1);
                                pos = excurrencyIndex;

                                if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                            }

                        }

                        // Saved currencies are applied on the first selections only, then cleared
                        if (id_1 != null && id != null && id.length() > 0 && id_1.length() > 0)
                        {
                            countValue++;
                            if (countValue > 1)
                            {
                                id = "";
                                id_1 = "";
                            }

                            return;
                        }

                        currentCurrency = currencyName[pos];
                        expectedCurrency = currencyName[pos];

                        currencyIndex = pos;
                        excurrencyIndex = pos;

                        if (currentSalaryCurrencySpinners != null) currentSalaryCurrencySpinners.setSelection(currencyIndex);
                        if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                    }

                    break;

                // Choosing a current salary type selects the same position in the expected type
                // spinner.
                case R.id.JobSeekersCurrentSalaryTypeSpinners:

                    if (currentSalaryTypeSpinners != null) currentSalaryTypeSpinners.setSelection(pos);
                    if (expectedSalaryTypeSpinners != null) expectedSalaryTypeSpinners.setSelection(pos);

                    break;
                // Expected currency changes only the expected side, so it can differ from the
                // current one after the current choice has been copied over.
                case R.id.JobSeekersExpectedSalaryCurrencySpinners:

                    if (currencyID != null)
                    {

                        expectedCurrency = currencyName[pos];
                        excurrencyIndex = pos;
                        if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                    }

                    break;

                // While a saved expected type is set, the spinner is forced to it and the callback
                // returns; the second callback clears expected_ctc_type, and after that the user's
                // pos is applied.
                case R.id.JobSeekersExpectedSalaryTypeSpinners:

                    if (jobSeekerProfileCreated.equals("1") && expected_ctc_type != null && expected_ctc_type.length() > 0 && expectedSalaryTypeSpinners != null)
                    {

                        if (expected_ctc_type.equals("Hourly"))
                        {

                            expectedSalaryTypeSpinners.setSelection(0);
                        }
                        else if (expected_ctc_type.equals("Daily"))
                        {

                            expectedSalaryTypeSpinners.setSelection(1);
                        }
                        else if (expected_ctc_type.equals("Monthly"))
                        {

                            expectedSalaryTypeSpinners.setSelection(2);
                        }
                        else if (expected_ctc_type.equals("Annual"))
                        {

                            expectedSalaryTypeSpinners.setSelection(3);
                        }

                    }

                    if (expected_ctc_type != null && expected_ctc_type.length() > 0)
                    {
                        countValue2++;
                        if (countValue2 > 1)
                            expected_ctc_type = "";

                        return;
                    }

                    if (expectedSalaryTypeSpinners != null) expectedSalaryTypeSpinners.setSelection(pos);

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0)
        {

        }

		/**
		 * Receives photo and picker results for this fragment. Camera and gallery results become
		 * the displayed photo and the Base64 upload data, and request code 1000 follows the
		 * country picker and selects that country's currency.
		 */
		@Override
		public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);

			switch (requestCode) {
			case CAMERA_PIC_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					try {
						
						
						// The capture arrives as a bitmap in the "data" extra and is first saved
						// to the media store, which yields a content URI with a file path.
						final Bitmap photo = (Bitmap) intent.getExtras().get("data");

						// CALL THIS METHOD TO GET THE URI FROM THE BITMAP
						Uri tempUri = getImageUri(getActivity().getApplicationContext(), photo);

						myLocalImageUri = tempUri;
						
						// The bitmap is recycled only after insertImage has written it; the
						// picture is decoded again from the saved file.
						if(photo !=null)
							photo.recycle();
						

						// The file path comes from the DATA column of the new media store entry.
						Cursor c =getActivity().getApplicationContext().getContentResolver().query(myLocalImageUri, null,
								null, null, null);
						c.moveToFirst();
						int index = c.getColumnIndex(MediaStore.Images.Media.DATA);
						String filePath = c.getString(index);
						
						 File file =  new File(filePath);
						 Bitmap bitmap = Utils.decodeBitmapUsingFile(file);
						 convertBitmapTakenFromGalleryToBytes(bitmap);
						 
								imgView.setImageBitmap(bitmap);

								// Clearing the server photo parts makes viewPhoto and the
								// edit-mode display prefer the local photo.
								image_url=null;
								company_logo=null;
					} 
					
								
					catch (OutOfMemoryError o) {
						// OutOfMemoryError and other failures are only printed, leaving the
						// previous photo and upload data in place.
						try {
							o.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e2) {
							e2.printStackTrace();
						}

					}
				}
				break;

			case SELECT_PICTURE:
				try {
					if (resultCode == Activity.RESULT_OK) {
						Uri selectedImageUri = intent.getData();
						
						// URIs containing "http" or "picasa" are rejected with a message before
						// myLocalImageUri changes.
						String type=selectedImageUri.toString();
						if(type.contains("http") || type.contains("picasa"))
						{
							new SweetAlertDialog(getActivity())
							.setContentText("Selected image is not valid").show();
							return;
						}
						else{
							myLocalImageUri = selectedImageUri;
						}

						try {
							// Two candidate paths are gathered: the URI's own path as a fallback
							// and the DATA column lookup as the first choice.
							filemanagerstring = selectedImageUri.getPath();
						} catch (Exception e2) {
							try {
								e2.printStackTrace();
							} catch (Exception e3) {
							}
						}

						// A lookup that fails leaves no earlier pick's path behind.
						selectedImagePath = null;
						try {
							selectedImagePath = getPath(selectedImageUri);
						} catch (Exception e) {
							try { 
								e.printStackTrace();

							} catch (Exception e2) {

							}

						}

						if (imagePath != null)
							imagePath.getBytes();

						String bs=null;

						// The DATA path is preferred; with neither path the user sees "Unknown
						// Image path".
						if (selectedImagePath != null) {
							bs=selectedImagePath;

						} else if (filemanagerstring != null) {
							bs = filemanagerstring;

						}
						
						if (bs != null) {
							try {
								File file = new File(bs);
								 Bitmap bitmap = Utils.decodeBitmapUsingFile(file);
								 
								
								 
										convertBitmapTakenFromGalleryToBytes(bitmap);
										imgView.setImageBitmap(bitmap);
										image_url=null;
										company_logo=null;
								
							}
							catch(OutOfMemoryError o)
							{
								try{
									o.printStackTrace();
								}
								catch(Exception e)
								{
								}
								
							} 
							
							catch (Exception e) {
								try{
									e.printStackTrace();
								}
								catch(Exception e1)
								{
								}
							}
						} else {
							Toast.makeText(getActivity(),
									"Unknown Image path", Toast.LENGTH_LONG).show();

						}
					}
				} catch (Exception e0) {
					e0.printStackTrace();

				}

				break;
			case 105:
			{
				try{
					if(isFreshGraduate)
					{
						
						
					}
					else
					{
						
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				
			}
				break;
			case 1000:
			try{
				
				// Runs for any result code. It reads the country id stored under
				// JobseekerContryId, builds "country name(currency)" and takes the first currency
				// label containing it; a country named "India" with currency "INR" looks for
				// "India(INR)". The match becomes both the current and the expected currency, and
				// both spinners move to it.
				PrefManager.LoadData(getActivity());
				String id = PrefManager.sharedPreferences.getString("JobseekerContryId", "");
	
				String currency = sqlLiteObject.getCurrency(id);
				String countryName = sqlLiteObject.getCountryNameFromCode(id);
				currency = countryName+"("+currency+")";
				
				 // currencySelected is set before the lookup, so it is true even when no label
				 // matches.
				 currencySelected = true;
				if(sqlLiteObject.exists("master_currency") && currencyName!=null)
				{
					String currencyPosition = "";

					for(int i=0;i<currencyName.length;i++)
					{
						if(currencyName[i].contains(currency))
						{
							currencyPosition = ""+i;
							break;
						}
					}
					
					// If no entry matched, currencyPosition is still "" and parseInt throws. The catch
					// below then leaves both spinners unchanged.
					currentCurrency = currencyName[Integer.parseInt(currencyPosition)];
					expectedCurrency = currencyName[Integer.parseInt(currencyPosition)];					
					current_ctc_currency = currentCurrency;						
					expected_ctc_currency = expectedCurrency;
					currencyIndex = Integer.parseInt(currencyPosition);
					excurrencyIndex = Integer.parseInt(currencyPosition);
					if(currentSalaryCurrencySpinners!=null)
						currentSalaryCurrencySpinners.setSelection(currencyIndex);

					if(expectedSalaryCurrencySpinners!=null)
						expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
				}
				
			}
			catch(Exception e)
			{
				e.printStackTrace();

			}
				break;
			}

		}
		 /**
		  * Blocking alert titled "Shank": only its Ok button closes it, neither a touch outside
		  * nor back.
		  */
		 public void displayDialog(String dialog)
	     {
	     	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	             alert.setTitle("Shank");  
	             alert.setMessage(dialog);
	             alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog,int whichButton) {
	             }});

	             AlertDialog mAlertDialog = alert.create();
	             mAlertDialog.setCanceledOnTouchOutside(false);
	             mAlertDialog.setCancelable(false);
	             mAlertDialog.show();
	     }
		 //Bitmap Helper Methods 
		 public Uri getImageUri(Context inContext, Bitmap inImage) {
			 // Inserts the bitmap into the media store with the title "Title" and returns the URI
			 // parsed from the string that insertImage returns.
			 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			 String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),  
					 inImage, "Title", null);
			 
			 return Uri.parse(path);
		 }

		 /**
		  * Same DATA column lookup as the activity's getPath, run through the host activity; it
		  * also stores the path in imagePath.
		  */
		 public String getPath(Uri uri) {
			 String[] projection = { MediaStore.Images.Media.DATA };
			 Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
			 column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			 cursor.moveToFirst();
			 imagePath=cursor.getString(column_index);
			 return cursor.getString(column_index);
		 }
		 
		/**
		 * Used to convert bitamp to byte array 
		 * @param bmp
		 */
		private static void convertBitmapTakenFromGalleryToBytes(Bitmap bmp)
		{
			// Compresses the chosen photo as JPEG at quality 50 into byteArray and byteData, the
			// same fields convertBitmapToBytes fills for the default photo. Because byteData is
			// then no longer empty, the create path keeps this photo.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			
			byteArray = stream.toByteArray();
			
			byteData =  "data:image/gif;base64,"+Base64.encodeToString(byteArray, Base64.DEFAULT);
			
		}
		
		//Counts occurrences of a character in a string, -1 for null
		public int count(String str, char c) {
				// For example "3,5" with ',' gives 1, which tells the profile fills to split the
				// list.
				if (str == null)
					return -1;
				else {
					int count = 0;

					for (int i = 0; i < str.length(); i++) {
						if (str.charAt(i) == c)
							count++;
					}
					return count;
				}

		}
		//fetch Data from API if the Data is not in Sqlite Database
		private void fetchDatafromAPI()
		{
			// Starts the master-list chain at getNationality as event 9; onRequestCompletion then
			// calls getLocations, getEducation and getTechanical in turn.
			currentEvent = 9;
			NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
    		call1.getNationality(getActivity(),1);
    		
		}
		//Dismisses the progress dialog and cancels pending requests of this fragment
		private void cancelFragmentAPI()
		{
			// The same cleanup as the activity's cancelAPI, but cancelPendingRequests receives
			// this fragment.
			if(mProgress!=null)
				mProgress.dismiss();
			ShankApplication.getInstance().cancelPendingRequests(this);
		}
		
		//Load personal
		public void loadPersonal()
		{
				//Chk Nationality
				if(sqlLiteObject.exists("nationality"))
				{
					//Chk Country
					if(sqlLiteObject.exists("country"))
					{
						//Chk State
						if(sqlLiteObject.exists("state"))
						{
							//Chk City
							if(sqlLiteObject.exists("city"))
							{
								//Chk Industry type
								if(sqlLiteObject.exists("industrytype"))
								{
									//Chk Locations
									if(sqlLiteObject.exists("locations"))
									{
										// Reached only when exists() is true for nationality,
										// country, state, city, industry type and locations. If
										// any of the first five is missing, fetchDatafromAPI
										// starts the chain at nationality. Here the location
										// arrays are refilled from SQLite.
										ArrayList<SqliteDAO> mDataLocations = new ArrayList<SqliteDAO>();
										List<SqliteDAO> mDataListLocations = sqlLiteObject.getLocationsList();
										
										locations_ID = new String[mDataListLocations.size()];
										locations = new String[mDataListLocations.size()];
										
										for(int i=0;i<mDataListLocations.size();i++)
										{
											locations_ID[i] = mDataListLocations.get(i).getId();
											locations[i] = mDataListLocations.get(i).getTitle();
										}
										
										//Chk Educations
										if(sqlLiteObject.exists("education"))
										{
											// With the education table present, its arrays are
											// refilled; without it the chain starts at education
											// as event 18.
											ArrayList<SqliteDAO> mDataEducations= new ArrayList<SqliteDAO>();
											List<SqliteDAO> mDataListEducations = sqlLiteObject.getEducationList();
											
											education_ID = new String[mDataListEducations.size()];
											education = new String[mDataListEducations.size()];
											
											for(int i=0;i<mDataListEducations.size();i++)
											{
												education_ID[i] = mDataListEducations.get(i).getId();
												education[i] = mDataListEducations.get(i).getTitle();
											}
											//Chk Technical Expertise
											if(sqlLiteObject.exists("technical"))
											{
												// With technical skills present, their arrays are
												// refilled, followed by the nationality and currency
												// arrays, and in edit mode the profile fetch as
												// event 20.
												ArrayList<SqliteDAO> mDataTechnical = new ArrayList<SqliteDAO>();
												List<SqliteDAO> mDataListTechnical = sqlLiteObject.getTechnicalList();
												
												technical_ID = new String[mDataListTechnical.size()];
												technical = new String[mDataListTechnical.size()];
												for(int i=0;i<mDataListTechnical.size();i++)
												{
													technical_ID[i] = mDataListTechnical.get(i).getId();
													technical[i] = mDataListTechnical.get(i).getTitle();
												}
												//Chk Nationality
												if(sqlLiteObject.exists("nationality"))
												{
													ArrayList<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
													List<SqliteDAO> mDataListNationality = sqlLiteObject.getNationality();
													
													nationality_ID = new String[mDataListNationality.size()];
													nationalityName = new String[mDataListNationality.size()];
													
													for(int i=0;i<mDataListNationality.size();i++)
													{
														nationality_ID[i] = mDataListNationality.get(i).getId();
														nationalityName[i] = mDataListNationality.get(i).getTitle();
														
													}
													
												}
												//Chk Currency
												if(sqlLiteObject.exists("master_currency"))
												{
													ArrayList<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
													List<SqliteDAO> mDataListCurrency = sqlLiteObject.getCurrencyList();
													
													currencyID = new String[mDataListCurrency.size()];
													currencyName = new String[mDataListCurrency.size()];
													
													for(int i=0;i<mDataListCurrency.size();i++)
													{
														currencyID[i] = mDataListCurrency.get(i).getId();
														currencyName[i] = currencyID[i]+"("+mDataListCurrency.get(i).getTitle()+")";
														
													}
													// The currency spinners belong to the educational
													// tab, so these calls are skipped while that tab's
													// views are still null.
													if(currentSalaryCurrencySpinners!=null)
														currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(),
																android.R.layout.simple_spinner_dropdown_item, currencyName,"Select"));
												
													if(expectedSalaryCurrencySpinners!=null)
														expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(),
																android.R.layout.simple_spinner_dropdown_item, currencyName,"Select"));
												
													// currencyIndex and excurrencyIndex start at 0, so
													// this selects position 0 unless a choice has
													// already moved them.
													if(currencyIndex!=-1 && currentSalaryCurrencySpinners!=null)
														currentSalaryCurrencySpinners.setSelection(currencyIndex);

													if(excurrencyIndex!=-1 && expectedSalaryCurrencySpinners!=null)
														expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
												}

												//Chk Jobseeker profile created
												if(jobSeekerProfileCreated.equals("1"))
												{
													// Edit mode calls editJobseekerProfile as event 20
													// once every list is cached, and its completion only
													// calls stopProgress.
													parentId = PrefManager.sharedPreferences.getString("parentId", "");
													currentEvent=20;
													NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
										    		call1.editJobseekerProfile(getActivity());
												}
												
											}
											else
											{
												// A missing technical table starts the chain at
												// event 19, whose completion ends it.
												currentEvent = 19;
												NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
									    		call1.getTechanical(getActivity(),1);
											}
										}
										else
										{
											// A missing education table starts at event 18,
											// followed by the technical skills at event 19.
											currentEvent = 18;
											NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
								    		call1.getEducation(getActivity(),1);
										}
									}
									else
									{
										// A missing location table starts the chain at event 17,
										// followed by education and technical skills.
										currentEvent = 17;
										NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
							    		call1.getLocations(getActivity(),1);
									}
									
								}
								else
								{
									fetchDatafromAPI();
								}
							}
							else
							{
								fetchDatafromAPI();
							}
						}
						else
						{
							fetchDatafromAPI();
						}
					}
					else
					{
						fetchDatafromAPI();
					}
				}
				else
				{
					fetchDatafromAPI();
				}
			
				
			
		}
		
		// Fills the profile form from the stored profile values and saves the selected ids in preferences
		public void parseProfile() {
			// Fragment version of parseProfile. It fills only the personal fields and nationality,
			// then stores the loaded ids in PrefManager for the done action. Country, city,
			// industry and locations are left to the general tab, and no adapter is attached.
			try {
				jobSeekersNameEditText.setText(first_name);
				jobSeekersMiddleNameEditText.setText(middle_name);
				jobSeekersLastNameEditText.setText(last_name);
				jobSeekersEmailEditText.setText(email);
				JobSeekersDOBEditText.setText(dob);
				// 2 shows "2 years", while 1 or 0 shows "1 year" or "0 year". A non-numeric age (an
				// empty one, say) is shown as it is.
				if (!age.matches("[0-9]+")) {
					// Any exception other than NumberFormatException, including one from a null
					// field or view, leaves this method at the line that throws.
					JobSeekersAgeEditText.setText(age);
				} else if (Integer.parseInt(age) > 1) {
					JobSeekersAgeEditText.setText(age + " years");
				} else {
					JobSeekersAgeEditText.setText(age + " year");
				}
				if (gender.equals("m")) {
					radioButtonMale.setChecked(true);
					radioButtonFemale.setChecked(false);
				} else if (gender.equals("f")) {
					radioButtonMale.setChecked(false);
					radioButtonFemale.setChecked(true);
				}
				if (image_url != null && company_logo != null) {
					try {
						LruBitmapCache.getDefaultLruCacheSize();
						if (imageLoaderAsync != null && imgView != null) {
							imageLoaderAsync.displayImage(
									image_url + company_logo, imgView);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					PrefManager.LoadData(getActivity());
					PrefManager.editor.putString("JobseekerProfileUrl",
							image_url + company_logo);
					PrefManager.editor.commit();

				}
				if (email_verified.equalsIgnoreCase("0")) {
				}
				if (sqlLiteObject.exists("nationality")) {
					ArrayList<String> NationalityArray = new ArrayList<String>();
					List<SqliteDAO> mDataNationalList = sqlLiteObject
							.getNationality();
					nationality_ID = new String[mDataNationalList.size()];
					nationalityName = new String[mDataNationalList.size()];
					for (int i = 0; i < mDataNationalList.size(); i++) {
						nationality_ID[i] = mDataNationalList.get(i).getId();
						nationalityName[i] = mDataNationalList.get(i)
								.getTitle();
					}
					mNationality = nationality;
					String NationalitySelected = sqlLiteObject
							.getNationalitySelected(nationality);
					JobSeekersNationalitySpinners.setText(NationalitySelected);
				}
				PrefManager.LoadData(getActivity());
				PrefManager.editor
						.putString("jobseekerNationalityId", nationality);
				PrefManager.editor.commit();

				PrefManager.LoadData(getActivity());
				PrefManager.editor.putString("JobseekerContryId", country_id);
				PrefManager.editor.putString("JobseekerStateId", state_id);
				PrefManager.editor.putString("JobseekerCityId", city_id);
				PrefManager.editor.putString("jobseekerIndustryTypeId",
						industry_type);
				PrefManager.editor.putString("educationId", educationID);
				PrefManager.editor.putString("techskillId", tech_skillsID);
				PrefManager.editor.putString("locationType", location_type_id);
				PrefManager.editor.putString("JobseekerSelectedCityId",
						interested_location);
				PrefManager.editor.putString("JobseekerSelectedContryId",
						interested_country_location);
				PrefManager.editor.commit();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Supplies the three tabs. FragmentStatePagerAdapter can destroy and recreate their fragments,
	 * which then rebuild themselves from the section_number argument.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// All three cases build the same fragment with the position as section_number; the
			// tabs differ only through that argument.
			Fragment fragment = null;
			Bundle args = new Bundle();
			switch (position) {
			case 0:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			case 1:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			default:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Three tabs: personal, general and educational.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from string resources, upper-cased in the default locale; any other
			// position has no title.
			Locale l = Locale.getDefault();
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(l);
			case 1:
				return getString(R.string.title_section2).toUpperCase(l);
			case 2:
				return getString(R.string.title_section3).toUpperCase(l);
			}
			return null;
		}
	}

}
