package com.quasato.android.employer_activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.newrelic.agent.android.instrumentation.Trace;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.ProfileImageView;
import com.quasato.android.utility.RequestCompletionInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class View_Profile_In_EmployerActivity extends Dashboard_InEmployer_MainActivity implements
        RequestCompletionInterface {

	/**
	 * Header variables
	 */
	public String userId, image_url;
	/**
	 * Profile data variables
	 */

	String company_name, industry_type, company_logo, email, country_id,
			city_id, state_id, first_name, last_name,email_verified,websiteName;
	private String[] separated;

	/**
	 * TextView variables
	 */
	private TextView text_myname, text_email, text_otherInfo,
			text_nationality, text_country, text_user_country, text_city,
			text_user_city, text_user_industry_type, text_industry_type,
			text_user_intrested_location,verify_email;




	/**
	 * others
	 */

	public static SqliteDataHelper sqlLiteObject;

	private ProfileImageView img_prof_pic;

	/**
	 * For checking network availability
	 */
	private NetworkUtil networkUtils;

	private ImageView img_edit_1,img_edit_2;

	private ImageLoader imageLoader;

	private ProgressDialog mProgress;

	/**
	 * To boolean for photo view
	 */
	public boolean photoview = false;
	private ProgressBar profile_progressbar;
	private int profileUpdate = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkUtils = new NetworkUtil();

		// Keep the screen on while this activity is visible
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then added at index 0 so the profile content sits below the
		// navigation drawer in the drawer layout.
		View contentView = inflater.inflate(R.layout.fragment_employer_profile, null, false);

		/**
		 * The code (mDrawerLayout.addView(contentView, 0);) is used to add view in a drawer layout.
		 */
		mDrawerLayout.addView(contentView, 0);

		// Hides the inherited imageView on this screen.
		imageView.setVisibility(View.GONE);

		showActionBar();


		/**
		 * To initialize photoview as false(Photoview is also known as Image zoom.)
		 */
		photoview = false;

		/**
		 * To create SLQ lite objecct
		 */
		sqlLiteObject = new SqliteDataHelper(this);
		// The database stays open for the country, city and industry lookups in viewProfile. The
		// helper is static and is replaced on every onCreate.
		sqlLiteObject.open();


		// Get singleton instance of image loader
		imageLoader = ShankApplication.getInstance().getImageLoader();

		img_edit_1 = (ImageView) findViewById(R.id.img_edit_1);
		// Both edit icons open the same edit screen with the same behaviour.
		img_edit_2 = (ImageView) findViewById(R.id.img_edit_2);
		/**
		 * SetOnClickLister for edit profile.
		 * The code (Intent intentJobSeekersProfile = new Intent(View_Profile_In_EmployerActivity.this,Edit_Profile_In_Employer_Activity.class);)
		 * is used to start activity for Edit_Profile_In_Employer_Activity.
		 */
		img_edit_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showProgress();

				Intent intentJobSeekersProfile = new Intent(
						View_Profile_In_EmployerActivity.this,
						Edit_Profile_In_Employer_Activity.class);

				startActivity(intentJobSeekersProfile);



				// The progress dialog is closed 100 ms after starting the edit screen, not when
				// that screen is ready.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						stopProgress();
					}
				}, 100);
			}


		});
		/**
		 * SetOnClickLister for edit profile.
		 * The code (Intent intentJobSeekersProfile = new Intent(View_Profile_In_EmployerActivity.this,Edit_Profile_In_Employer_Activity.class);)
		 * is used to start activity for Edit_Profile_In_Employer_Activity.
		 */
		img_edit_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showProgress();

				Intent intentJobSeekersProfile = new Intent(
						View_Profile_In_EmployerActivity.this,
						Edit_Profile_In_Employer_Activity.class);
				startActivity(intentJobSeekersProfile);


				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						stopProgress();
					}
				}, 100);
			}


		});


		loadData();
	}

	/**
	 * Loads the employer profile. If no cached profile is stored in shared preference,
	 * it is requested from the server through NetworkRequestResponseClass; otherwise the
	 * cached values are read and viewProfile is called.
	 */

	protected void loadData() {

		// Get current Data...
		PrefManager.LoadData(getApplicationContext());
		userId = PrefManager.sharedPreferences.getString("userIdLogin", "");
		// parentId is only read here and kept in the public field.
		parentId = PrefManager.sharedPreferences.getString("parentId", "");
		profileUpdate =PrefManager.sharedPreferences.getInt("EmployerProfileUpdate", 0);

		// A value of 0 means no cached profile. parseProfile writes the cache and sets the flag to
		// 1, so the next loadData reads preferences instead of calling the server.
		if (profileUpdate==0)
		{
			NetworkRequestResponseClass call = new NetworkRequestResponseClass(View_Profile_In_EmployerActivity.this);
			call.editEmpProfileView(View_Profile_In_EmployerActivity.this);

		}
		else
		{
			PrefManager.LoadData(getApplicationContext());
			email= PrefManager.sharedPreferences.getString("Eemail","");
			company_name= PrefManager.sharedPreferences.getString("Ecompany_name", "");
			industry_type= PrefManager.sharedPreferences.getString("Eindustry_type", "");
			country_id= PrefManager.sharedPreferences.getString("Ecountry_id","");
			city_id   = PrefManager.sharedPreferences.getString("Ecity_id","");
			state_id  = PrefManager.sharedPreferences.getString("Estate_id","");
			first_name= PrefManager.sharedPreferences.getString("Efirst_name","");
			last_name = PrefManager.sharedPreferences.getString("Elast_name", "");
			company_logo = PrefManager.sharedPreferences.getString("Ecompany_logo", "");
			image_url = PrefManager.sharedPreferences.getString("Eimage_url","");
			email_verified = PrefManager.sharedPreferences.getString("email_verified", "");
			websiteName = PrefManager.sharedPreferences.getString("EwebsiteName", "");
			viewProfile();
		}
	}

	/**
	 * Shows the current profile values (logo, name, email, company, website, location and
	 * industry) and stores the name, logo url, company name, website and industry type in
	 * shared preference for the navigation drawer.
	 */
	public void viewProfile() {

		/**
		 * Getting all details from shared preference and displaying all details in
		 * respect TextView
		 */

		String jobseekerFirstName = first_name;
		String jobseekerLastname = last_name;
		String jobseekerEmail = email;
		String otherInfo = company_name;


		// The displayed URL is the base and the logo joined with no separator, e.g. "img/" +
		// "a.png" gives "img/a.png". A null field becomes the text "null" in the concatenation.
		String jobseekerProfileUrl = image_url + company_logo;
		String jobseekerCountryId = country_id;
		String jobseekerCityId = city_id;

		String jobseekerIndustryTypeId = industry_type;


		/**
		 * Getting profile image holder and other components of the layout for
		 * Viewing profile
		 */
		img_prof_pic = (ProfileImageView) findViewById(R.id.img_prof_pic);

		text_myname = (TextView) findViewById(R.id.text_name);
		text_email = (TextView) findViewById(R.id.text_email);
		verify_email = (TextView) findViewById(R.id.verify_email);
		text_otherInfo = (TextView) findViewById(R.id.text_otherInfo);
		text_nationality = (TextView) findViewById(R.id.text_nationality);

		/**
		 * Setting fetched values in the Profile headers
		 */
		img_prof_pic.setImageUrl(jobseekerProfileUrl,imageLoader);

		text_myname.setTypeface(ShankApplication.font, Typeface.BOLD);
		// A null first or last name shows as the text "null".
		text_myname.setText(jobseekerFirstName + " " + jobseekerLastname);

		text_email.setTypeface(ShankApplication.font, Typeface.NORMAL);
		verify_email.setTypeface(ShankApplication.font, Typeface.NORMAL);

		// Only the exact text "0" counts as unverified. Any other value, including the empty
		// default read from preferences, shows the email as verified and hides the link.
		if (email_verified.equalsIgnoreCase("0"))
		{
			text_email.setText(jobseekerEmail+" (not verified)");

			SpannableString content = new SpannableString("verifiy email");
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			verify_email.setText(content);
			verify_email.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (networkUtils.checkNetwork(View_Profile_In_EmployerActivity.this)) {

						NetworkRequestResponseClass call = new NetworkRequestResponseClass(
								View_Profile_In_EmployerActivity.this);

						call.employerVerifyEmail(View_Profile_In_EmployerActivity.this);

					} else
					{

						new SweetAlertDialog(View_Profile_In_EmployerActivity.this)
								.setContentText("Internet connection not available, Please try again later.")
								.show();
					}
				}
			})
			;

		}
		else  {
			text_email.setText(jobseekerEmail+" (verified)");
			verify_email.setVisibility(View.GONE);
		}

		text_otherInfo.setTypeface(ShankApplication.font, Typeface.NORMAL);
		text_otherInfo.setText(otherInfo);

		text_nationality.setTypeface(ShankApplication.font, Typeface.NORMAL);
		// Website text is rendered as HTML, so markup in the stored value shows as formatted text.
		text_nationality.setText(Html.fromHtml(websiteName));

		String countryName, cityName,  industryName;

		/**
		 * Getting all components from the layout container
		 */
		text_country = (TextView) findViewById(R.id.text_country);
		text_user_country = (TextView) findViewById(R.id.text_user_country);
		text_city = (TextView) findViewById(R.id.text_city);

		text_user_city = (TextView) findViewById(R.id.text_user_city);
		text_industry_type = (TextView) findViewById(R.id.text_industry_type);
		text_user_industry_type = (TextView) findViewById(R.id.text_user_industry_type);

		text_user_intrested_location = (TextView) findViewById(R.id.text_user_intrested_location);

		/**
		 * Fetching Different names from database for Country ,city and industry
		 */
		countryName = sqlLiteObject.getCountryNameFromId(jobseekerCountryId);
		cityName = sqlLiteObject.getCityNameFromId(jobseekerCityId);

		/**
		 * Setting all the information in line item
		 */

		text_city.setTypeface(ShankApplication.font, Typeface.NORMAL);
		text_user_city.setTypeface(ShankApplication.font, Typeface.NORMAL);
		// Shows e.g. "CityName, CountryName". Missing lookups appear as whatever the helper
		// returns.
		text_user_city.setText(cityName + ", " + countryName);

		industryName = sqlLiteObject.getIndustryTypeSelected(jobseekerIndustryTypeId);
		text_industry_type.setTypeface(ShankApplication.font, Typeface.NORMAL);
		text_user_industry_type.setTypeface(ShankApplication.font, Typeface.NORMAL);
		text_user_industry_type.setText(industryName);

		// Get current Data...
		PrefManager.LoadData(getApplicationContext());
		// These values are read back for the navigation drawer header in onPrepareOptionsMenu.
		PrefManager.editor.putString("empProfile", "1");
		PrefManager.editor.putString("EmployerProfileName",first_name + " "
				+ last_name);

		// The URL written here is the joined base and logo, not a full URL checked in any way.
		if (jobseekerProfileUrl != null) {
			PrefManager.editor.putString("EmployerProfileUrl",
					jobseekerProfileUrl);
		} else {
			PrefManager.editor.putString("EmployerProfileUrl", "");
		}


		PrefManager.editor.putString("company_name", company_name);
		PrefManager.editor.putString("company_website", websiteName);

		PrefManager.editor.putString("EmpAdCreateIndustryTypeId", jobseekerIndustryTypeId);

		PrefManager.editor.commit();

		final String finalJobseekerProfileUrl = jobseekerProfileUrl;
		img_prof_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty URL (both parts empty) makes a tap on the picture do nothing.
				if (finalJobseekerProfileUrl.length() > 0) {
					// photoview blocks a second image request while one is pending.
					// imageRequest(Bitmap), a failed request or no network sets it back to false.
					if (photoview == false) {
						photoview = true;
						if (networkUtils.checkNetwork(View_Profile_In_EmployerActivity.this)) {

							NetworkRequestResponseClass call = new NetworkRequestResponseClass(
									View_Profile_In_EmployerActivity.this);

							// The last argument is passed through unchanged to the request helper.
							call.imageRequest(
									View_Profile_In_EmployerActivity.this, finalJobseekerProfileUrl, 6);

						} else {
							photoview = false;
							new SweetAlertDialog(View_Profile_In_EmployerActivity.this)
									.setContentText("Internet connection not available, Please try again later.")
									.show();
						}

					}
				}
			}
		});


		if (email_verified.equalsIgnoreCase("0"))
		{
			// Starts a check every 5000 ms that re-reads "email_verified" from shared preference.
			// check_email_verified is static, so every instance of this activity shares it.
			handler.postDelayed(runnable, 5000);
			check_email_verified ="1";
		}


	}

	/**
	 * Counts how often a character occurs in a string; returns -1 for null.
	 */
	public int count(String str, char find) {
		if (str == null)
			return -1;
		else {
			int counter = 0;
			// For example, count("a,b,c", ',') returns 2, and an empty string returns 0.
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c == find) {
					counter++;
				}
			}
			return counter;
		}
	}

	/**
	 * To change CustomTitle for this page
	 *
	 * The variable (TextView tv) cast the texview in textview type
	 * by using findViewById(R.id.title); .
	 *
	 *
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showActionBar() {

		// The custom title view is set up only on API level 11 and above.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar();

			TextView tv = (TextView) findViewById(R.id.title);
			tv.setTypeface(ShankApplication.font, Typeface.BOLD);
			tv.setText("Profile");
			tv.setGravity(Gravity.CENTER);
		}
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.refresh, menu);
		return true;
	}

	boolean drawerOpen;
	/**
	 * To set refresh button
	 * The code ( mDrawerLayout.isDrawerOpen(linearLayout);) is used to get boolean value of
	 * navigation of drawer layout.
	 * If Navigation drawer is open then it will display the textView for header information.
	 * The code (menu.findItem(R.id.action_refresh).setVisible(!drawerOpen);) is used to clear
	 * icon of refresh when Navigation Drawer will open.
	 *
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Any exception while updating the drawer header is printed and ignored, so the menu is
		// still prepared.
		try {
			drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
			menu.findItem(R.id.action_refresh).setVisible(!drawerOpen);

			if (drawerOpen) {
				PrefManager.LoadData(getApplicationContext());
				String profileUrl =PrefManager.sharedPreferences.getString("EmployerProfileUrl", "");
				String companyName =PrefManager.sharedPreferences.getString("Ecompany_name", "");

				if(companyName.length()>0) {
					text_name.setTypeface(ShankApplication.font,Typeface.BOLD);
					text_name.setText(companyName);
				}
				// The drawer image is loaded only when the stored URL contains "http". Otherwise
				// the previous image and mask state are kept.
				if (profileUrl.contains("http") && !profileUrl.equalsIgnoreCase("")) {
					profileImage.setImageUrl(profileUrl,imageLoader);
					profileImageMask.setVisibility(View.VISIBLE);

				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_refresh: {
				PrefManager.LoadData(getApplicationContext());
				// Resetting the flag to 0 before loadData forces a fresh server request instead of
				// reading the cached copy.
				PrefManager.editor.putInt("EmployerProfileUpdate", 0);
				PrefManager.editor.commit();
				loadData();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * To cancel all request for fragment
	 *  The code (mProgress.dismiss();) dismisses the progress dialog if it is shown.
	 */
	private void cancelFragmentAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		// Cancelling volley request for current activity
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	/**
	 * Stops the periodic email verification check
	 */
	@Override
	public void onStop() {
		// Stopping the check here ends the polling chain after its next scheduled run.
		check_email_verified ="0";

		super.onStop();
	}
	@Override
	public void onPause() {
		check_email_verified ="0";
		super.onPause();
	}

	@Override
	public void onResume() {
		// Marks the check as allowed again and restarts the chain that pausing ended while the
		// address is unverified.
		check_email_verified ="1";
		super.onResume();
		if ("0".equalsIgnoreCase(email_verified)) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 5000);
		}

	}


	/**
	 * To set back press twice for quiting any activity
	 *  The code( doubleBackToExitPressedOnce=false) is to handle two times back
	 *  press for quiting (Home or finishing) any activity
	 *
	 */
	public boolean doubleBackToExitPressedOnce = false;
	@Override
	public void onBackPressed() {
		// A second back press within 2000 ms stops the email check and finishes this activity and
		// the activities below it in the task.
		if (doubleBackToExitPressedOnce) {
			check_email_verified ="0";
			super.onBackPressed();
			ActivityCompat.finishAffinity(this);

			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit",
				Toast.LENGTH_SHORT).show();

		// To delay when user do not press back button one more time
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// After 2000 ms without a second press, the next back press only shows the hint
				// again.
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	final Handler handler = new Handler();

	public static String check_email_verified;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				PrefManager.LoadData(getApplicationContext());
				email_verified = PrefManager.sharedPreferences.getString("email_verified", "");
				// The UI changes only when the stored value becomes "1". This runnable never
				// writes the value itself.
				if (email_verified.equalsIgnoreCase("1")) {
					text_email.setText(email+ " (verified)");
					verify_email.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// ignored
			} finally {
				//also call the same runnable to call it at regular interval
				if(email_verified.equalsIgnoreCase("0")&& check_email_verified.equalsIgnoreCase("1")) {
					handler.postDelayed(this, 5000);

				}
			}
		}
	};

	@Override
	public void onRequestCompletion() {
		stopProgress();

	}

	/**
	 * @param msg -> Error Msg
	 *
	 * The code (stopProgress();) is used to stop progress diaogue.
	 *
	 * Shows the given message in a dialog.
	 */
	public void deviceAlreadyRegister(String msg) {

		// The progress dialog is closed before the message is shown, so the message is not hidden
		// behind it.
		stopProgress();

		new SweetAlertDialog(View_Profile_In_EmployerActivity.this).setContentText(msg).show();

	}

	@Override
	public void onRequestCompletionError(String Error) {
		// Every request error shows the same no-connection text, whatever the actual cause.
		stopProgress();
		photoview = false;

		// Display a popup to inform that something went wrong
		new SweetAlertDialog(View_Profile_In_EmployerActivity.this).setContentText("Internet connection not available, Please try again later.").show();

	}

	public String parentId;

	/**
	 * @param profile
	 *
	 * Reads the employer profile values from the JSONObject, stores them in shared
	 * preference (marking the profile as cached with EmployerProfileUpdate = 1) and
	 * calls viewProfile.
	 */
	@Trace
	public void parseProfile(JSONObject profile) {
		try {

			// getString throws JSONException when a key is absent, so all twelve keys must be
			// present in the response.
			email = profile.getString("email");
			company_name = profile.getString("company_name");
			industry_type = profile.getString("industry_type");
			country_id = profile.getString("country_id");
			city_id = profile.getString("city_id");
			state_id = profile.getString("state_id");
			first_name = profile.getString("first_name");
			last_name = profile.getString("last_name");
			company_logo = profile.getString("company_logo");
			image_url = profile.getString("image_url");
			email_verified = profile.getString("email_verified");
			websiteName  = profile.getString("websiteName");

			PrefManager.LoadData(getApplicationContext());

			PrefManager.editor.putString("Eemail", email);
			PrefManager.editor.putString("email_verified", email_verified);
			PrefManager.editor.putString("Ecompany_name", company_name);
			PrefManager.editor.putString("Eindustry_type", industry_type);
			PrefManager.editor.putString("Ecountry_id", country_id);
			PrefManager.editor.putString("Ecity_id", city_id);
			PrefManager.editor.putString("Estate_id", state_id);
			PrefManager.editor.putString("Efirst_name", first_name);
			PrefManager.editor.putString("Elast_name", last_name);
			PrefManager.editor.putString("Ecompany_logo", company_logo);
			PrefManager.editor.putString("Eimage_url", image_url);
			PrefManager.editor.putString("EwebsiteName", websiteName);

			// The flag is put together with the profile values and committed in the same commit,
			// so the cache and its flag are stored together. A missing key throws JSONException
			// before any value is put, leaving preferences and the screen untouched.
			PrefManager.editor.putInt("EmployerProfileUpdate", 1);
			PrefManager.editor.commit();

			viewProfile();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param bitmap
	 *
	 * Shows the downloaded profile image in an alert dialog with a padded, vertical
	 * LinearLayout and a Dismiss button.
	 */
	public void imageRequest(Bitmap bitmap) {

		// Cleared here so the next tap on the profile picture can request the image again.
		photoview = false;

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		LinearLayout Linear_layout = new LinearLayout(this);

		// The same padding resource is used on all four sides.
		Linear_layout.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_image_padding), getResources().getDimensionPixelSize(R.dimen.profile_image_padding)
				, getResources().getDimensionPixelSize(R.dimen.profile_image_padding), getResources().getDimensionPixelSize(R.dimen.profile_image_padding));
		Linear_layout.setOrientation(LinearLayout.VERTICAL);

		ImageView imageView = new ImageView(this);

		// FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
		imageView.setScaleType(ScaleType.FIT_XY);

		imageView.setImageBitmap(bitmap);

		Linear_layout.addView(imageView);
		alert.setView(Linear_layout);

		alert.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
			}
		});

		AlertDialog dlg = alert.create();
		dlg.show();
	}
}
