package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.example.zedittextwithx.CustomEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import com.pelralia.PagerSlidingTabStrip;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Profile editing screen for job seekers, shown as swipeable tabs. Nearly all form state is held
 * in static fields, so values outlive any single instance of this activity and are shared across
 * the package; onCreate resets only some of them.
 */
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {

	private static final int CAMERA_PIC_REQUEST = 0;

	private static final int SELECT_PICTURE = 1;
    private static ImageLoader imageLoaderAsync;

	static PagerSlidingTabStrip tabs;
	static ViewPager pager;
	static SectionsPagerAdapter mSectionsPagerAdapter;
	static EditProfileTabs_In_JobSeekers_Activity jobseekerProfile;
	public static SqliteDataHelper sqlLiteObject;
	public static int layoutvalue = 0;

	private NetworkUtil networkUtils;
	public static boolean photoview = false;
	static int currentEvent = -1;

	public static String userId = null;
	public static String authCode = null;
	public static String jobSeekerProfilCreated = "0";

	public static boolean loading = false;
	public static boolean onetimeLoading = false;
	public static boolean sectionloading = false;
	static int tabIndex = 0;
	public static ProgressDialog mProgress;
	public static String citySelected = null;
	public static String countrySelected = null;

	public static String stateSelected = null;
	public static String industryTypeSelected = null;
	public static String funtionalAreaSelected = null;
	public static String areOfSpecilization = null;
	public static String locationsSelected = null;
	public static String technicalSelected = null;
	public static String JobseekerSelectedCityId = null;
	public static String JobseekerSelectedCountryId = null;
	public static boolean isFreshGradjuate = false;

	public static List<String> localJobs = new ArrayList<String>();
	public static List<String> city = new ArrayList<String>();
	public static List<String> overseas = new ArrayList<String>();
	public static int NO_OF_CITIES = 0;
	public static String str = "          > ";
	static int state = -1;
	public static String selectedAbroadExp = "0";
	public static String selectedLoaclExp = "0";

	public static String mEmail = null;
	public static String mFirstName = null;
	public static String mMiddleName = null;
	public static String mLastName = null;
	public static String mDOB = null;
	public static String mAge = null;
	public static String mGender = null;
	public static String mNationality = null;
	public static String currentCurrency = null;
	public static String expectedCurrency = null;
	public static String mTotalExp = null;
	public static String mEducation = null;
	public static String mEmployers = null;
	public static String mPositions = null;
	public static String mDurationFrom = null;
	public static String mDurationTo = null;
	public static String mAwards = null;
	public static String mFresher = null;
	public static String mCurrentSalaryType = null;
	public static String mExpectedSalaryType = null;
	public static String mCurrentSalary = null;
	public static String mExpectedSalary = null;
	public static String mNoticePeriod = null;
    static int currencyIndex = 0;
    static int excurrencyIndex = 0;

	public static String byteData = "";
	static String blFirstName = null;
	static String blMiddelName = null;
	static String blLastName = null;
	static String blEmail = null;
	static String blDOB = null;
	static String blAge = null;
	static String blCurrentSalaryType;
	static String blExpectedSalaryType;
	static String blLocalExp;
	static String blAbraodExp;
	static String blNoticePeriod;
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
	static int iEmployer = 0;
	static int iPosition = 0;
	static int iAward = -1;
	static boolean currencySelected = false;
	static String id = "";
	static String id_1 = "";
	static String idnew = "";
	static String id_1new = "";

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

	public static CustomEditText spinnerTechanical;
	
	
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

	static String[] nationalityName;
	static String[] StateName;
	static String[] countryName;
	public static String[] cityName;
	static String[] industyType;
	static String[] education;
	static String[] technical;
	static String[] localExp;
	static String[] currencyName;
	static String[] abraodExp;
	static String[] locations;
	static String[] locations_ID;
	static String[] currencyID;
	static String[] education_ID;
	static String[] industyType_ID;
	static String[] technical_ID;
	static String[] country_ID;
	static String[] nationality_ID;
	static String[] city_ID;
	static String[] State_ID;

	static String mFromDate, mToDate, selectedImagePath, filemanagerstring, imagePath;
	static String email, first_name, middle_name, last_name, dob, nationality, age, email_verified, interested_location,
	gender, image_url, company_logo, state_id, city_id, location_type_id, current_ctc_type, current_ctc_currency,
	expected_ctc_type, expected_ctc_currency, country_id, interested_country_location, industry_type, total_exp = null,
	expected_ctc, current_ctc, notice_period, educationID, tech_skillsID, employers, positions, awards, localexp,
	abroadexp, company_name, expectedCTC_TYPE = "";

	static int column_index;

	public static EditText educationSpinners;

	Map<String, String> params;
	String[] seperated;
	public static Uri myLocalImageUri;

	public static final String TAG = EditProfileTabs_In_JobSeekers_Activity.class.getSimpleName();

	boolean drawerOpen;


	public static TextView Jobseekers_Jobs_TextView, jobseekerCityTextView, jobseekerStateTextView,
	JobSeekersCountryTextView, JobSeekersCityTextView, JobSeekersIndustryTypeTextView;

	public static ImageView imgView;
	public static byte[] byteArray;

	
	static int countValue = 0, countValue2 = 0;

	static int[] selectelocations = { 0 };
	static int selectlocationsSingle = -1;
	static int[] selecteIndustryType = { 0 };
	static int selectIndustrySingle = -1;
	static String defaultState = "Select State";
	static String defaultCity = "Select City";

	int[] selecteTechnical = { 0 };
	int selectTechnicalSingle = -1;

	static LinearLayout linear_JobSeekersLocal_info, linear_JobSeekersAbroad_info, linear_total_exp;
	String firstState = null;
	String firtCity = null;
	public static String parentId;
	
	
    
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		networkUtils = new NetworkUtil();
		// The screen stays on only while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // screen
		// on when activity in forground
		jobseekerProfile = this;

		imageLoaderAsync = ImageLoader.getInstance();

		System.gc();
		System.gc();
		System.gc();

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.pagesliding_tabstrip,
				null, false);

		// Inserted at index 0 because DrawerLayout expects the main content as its first child,
		// with the drawer panels after it.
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

		// Keeps up to three pages on each side of the current one alive. Their views, and any text
		// typed into them, survive swiping between tabs.
		pager.setOffscreenPageLimit(3);

		// 4 dp converted to pixels for the current screen. For example, at density 2.0 this gives
		// 8 px; the int cast truncates fractions.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		PrefManager.LoadData(getApplicationContext());

		// Missing keys read as "". An empty profile flag matches neither "1" nor "0". onCreate
		// then takes the new-profile branch, yet onCreateOptionsMenu still shows the settings
		// item.
		userId = PrefManager.sharedPreferences.getString("userIdLogin", "");
		authCode = PrefManager.sharedPreferences.getString("authCodeLogin", "");
		jobSeekerProfilCreated = PrefManager.sharedPreferences.getString(
				"jobseekerProfile", "");
		// A new helper is opened on every create and assigned to the shared static field.
		sqlLiteObject = new SqliteDataHelper(this);
		sqlLiteObject.open();
		
		loading = false;
        // These are static, so they keep values from an earlier instance unless cleared here on
        // every create.
        state=-1;countValue2=0;countValue=0;
		// A stored flag of "1" means a profile already exists. The saved values are then loaded
		// from preferences and the pager opens on the tab named by the "TAB" extra. In that case
		// the launching intent must carry "TAB" as a decimal string. If the extras are missing
		// this throws a NullPointerException, and a non-numeric value throws
		// NumberFormatException.
		if (jobSeekerProfilCreated.equalsIgnoreCase("1")) {
            state=-1;onetimeLoading=false;loading=false;sectionloading=false;
			Intent intent = getIntent();
			String strTabIndex = intent.getExtras().getString("TAB");
			tabIndex = Integer.parseInt(strTabIndex);

			parentId = PrefManager.sharedPreferences.getString("parentId", "");
			currentEvent = 20;
			PrefManager.LoadData(getApplicationContext());

			nationality = PrefManager.sharedPreferences.getString("Jnationality","");
			email = PrefManager.sharedPreferences.getString("Jemail", "");
			industry_type = PrefManager.sharedPreferences.getString("Jindustry_type", "");
			first_name = PrefManager.sharedPreferences.getString("Jfirst_name","");
			// The middle name is always cleared, never read back from preferences.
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
			// The selected experience values start from the stored ones, so an unchanged form
			// keeps them.
			selectedAbroadExp = abroadexp;
			selectedLoaclExp = localexp;
			// The adapter must be set before setViewPager, because the tab strip builds its tabs
			// from the pager's adapter. setCurrentItem comes last so the index applies to
			// populated pages. ViewPager clamps an out-of-range index to the first or last page.
			pager.setAdapter(mSectionsPagerAdapter);

			tabs.setViewPager(pager);

			pager.setCurrentItem(tabIndex);
		}else{
			pager.setAdapter(mSectionsPagerAdapter);

			tabs.setViewPager(pager);
		}
	}

	private void showActionBar() {
		// The title view is styled and filled only on API 11 and above; below that it is left as
		// inflated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar();
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setTypeface(ShankApplication.font, Typeface.BOLD);

			tv.setText("Profile");
			tv.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		}
	}

	public boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {
		// With an existing profile, back leaves at once. Otherwise a second press is needed within
		// 2000 ms. The posted runnable clears the flag, so a late second press counts as a first
		// press again.
		if (jobSeekerProfilCreated.equalsIgnoreCase("1")) {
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

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the start in onStart, so each visible period is tracked as one analytics
		// session.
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
	 * Encodes the bundled default photo as JPEG at quality 50. The result is stored both as raw
	 * bytes and as a base64 data string. Flag 0 is Base64.DEFAULT, which inserts a line break
	 * every 76 output characters.
	 */
	private void convertBitmapToBytes() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.photo100);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] byte_arr = stream.toByteArray();
		byteArray = byte_arr;
		byteData = "data:image/gif;base64," + Base64.encodeToString(byte_arr, 0);
	}

	/**
	 * Returns -1 for null and 0 for an empty string, so callers can tell the two apart. For
	 * example, count("1,2,3", ',') returns 2.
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
	 * Dismisses the progress dialog first, then drops queued network requests tagged with this
	 * activity so their callbacks do not arrive afterwards.
	 */
	private void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_jobseeker_profile, menu);
		// The settings item is hidden only when the flag equals "0", ignoring case.
		if (jobSeekerProfilCreated.equalsIgnoreCase("0"))
			menu.findItem(R.id.action_settings).setVisible(false);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Menu items are hidden while the drawer is open, and the drawer header is refreshed each
		// time the menu is prepared in that state.
		drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
		if (jobSeekerProfilCreated.equalsIgnoreCase("1")) {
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

			// The name is shown only when both parts are non-null and the first name is non-empty.
			// Otherwise the previous text stays.
			if (mFirstName != null && mLastName != null && mFirstName.length() != 0) {
				text_name.setText(mFirstName + " " + mLastName);
			}

			// Any stored URL containing "http" is loaded remotely. Failing that, a locally picked
			// image is used; with neither, the drawer image is left unchanged.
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

}
