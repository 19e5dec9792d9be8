/*
 * Collects a country code and mobile number, checks them, stores them in shared preferences and
 * asks the server for a verification code, then moves to the verification screen once the response
 * reports success. onCreate fills parallel ISD-code and country-name arrays from the local SQLite
 * country table. When the table is missing, it requests the country list over the network instead,
 * and parseCountry turns such a JSON array into the arrays and table rows. currentEvent records
 * which request is pending, and both completion callbacks branch on it. Responses are read back
 * from shared preferences through PrefManager, and messages go through displayRegistrationMessage.
 */
package com.quasato.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.example.zedittextwithx.CustomEditText;
import com.parse.ParseInstallation;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.employer_activities.Country_InEmployer_Activity;
import com.quasato.android.utility.Constants;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileRegistrationActivity extends AppCompatActivity implements
		RequestCompletionInterface, AdapterView.OnItemSelectedListener {

	public static final String TAG = MobileRegistrationActivity.class
			.getSimpleName();
	TextView CountryTextView;
	Animation mGrowAnim, mShrinkAnim;
	TextView InfoText;
	/**
	 * Static, so one value is shared by every instance; it is filled from the Parse installation's
	 * deviceToken and written to preferences by saveMobileNumber.
	 */
	public static String mDeviceId;
	public static EditText countryCodeEditText;
	SqliteDataHelper sqlLiteObject;
	String[] countryName;
	String[] separated, country_ISD;
	String[] countryNames, countryISO;
	String mNetworkCountry, mCountryIso;
	String mCountryName = "India";
	public static EditText countrySpinner;
	/**
	 * Position in country_ISD and countryName of the entry whose ISD code matches the network
	 * country; -1 means no match, so the defaults "91" and "India" stay in place.
	 */
	int mCountryISOindex = -1;
	private NetworkUtil networkUtils;
	private ProgressDialog mProgress;
	/**
	 * 0 while the country list is being fetched, 1 once a verification code was requested; only 1
	 * makes onRequestCompletion read a response.
	 */
	int currentEvent = -1;
	/**
	 * Set only by onBackPressed; onStop dismisses the progress dialog only when it is true.
	 */
	boolean loading = false;
	public static String mCountryCode = "91";
	public static String mEnteredNumber;
	private boolean visible = false;

	@Bind(R.id.MobileNumberEditText)
	public CustomEditText mobileNumber;
	@Bind(R.id.Mobile_Register_Button)
	public RippleView registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_mobile_registration);
		ButterKnife.bind(this);

		networkUtils = new NetworkUtil();

		showActionBar();
		sqlLiteObject = new SqliteDataHelper(this).open();

		InfoText = (TextView) findViewById(R.id.InfoText);
		InfoText.setTypeface(ShankApplication.font, Typeface.BOLD);

		CountryTextView = (TextView) findViewById(R.id.CountryTextView);
		CountryTextView.setTypeface(ShankApplication.font, Typeface.BOLD);

		mGrowAnim = AnimationUtils.loadAnimation(this, R.anim.grow);
		mShrinkAnim = AnimationUtils.loadAnimation(this, R.anim.shrink);

		countryCodeEditText = (EditText) findViewById(R.id.countryCodeEditText);
		countryCodeEditText.setTypeface(ShankApplication.font, Typeface.BOLD);

		countrySpinner = (EditText) findViewById(R.id.CountrySpinner);
		countrySpinner.setTypeface(ShankApplication.font, Typeface.BOLD);
		// A null key listener stops typing into the country field; taps on it open the country
		// chooser through getCountry.
		countrySpinner.setKeyListener(null);

		if (sqlLiteObject.exists("countrylist")) {

			List<SqliteDAO> countryList = new ArrayList<SqliteDAO>();
			countryList = sqlLiteObject.getCountryListRegistration();

			country_ISD = new String[countryList.size()];
			countryName = new String[countryList.size()];

			for (int i = 0; i < countryList.size(); i++) {

				country_ISD[i] = countryList.get(i).getId();
				countryName[i] = countryList.get(i).getTitle();
			}

			// Must run after both arrays are filled, because it searches them for the network
			// country's ISD code and rewrites the names.
			getDeviceId_2();
		} else {
			currentEvent = 0;
			showProgress();
			// The country list is fetched instead; parseCountry fills the arrays and the table
			// from such a response.
			new NetworkRequestResponseClass(this).getCountry(this, 3);
		}
		// Runs after the country setup, so a number and country saved earlier override the country
		// taken from the network.
		LoadPreferences();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.add_create_done, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_ad_create_done:

			try {

				// Three checks in turn: the code field is not empty, the number is 8 to 15
				// characters, and code plus number pass isGlobalPhoneNumber as one string, e.g.
				// "+91" and "9876543210" as "+919876543210".
				if (!countryCodeEditText.getText().toString()
						.equalsIgnoreCase("")) {
					// Counts characters as typed, so 8 through 15 pass while 7 or 16 reach the
					// "Enter Valid Mobile Number." error.
					if (mobileNumber.getText().toString().length() >= 8
							&& mobileNumber.getText().toString().length() < 16) {
						if (mobileNumber.getText().toString() != null) {

							if (PhoneNumberUtils
									.isGlobalPhoneNumber(countryCodeEditText
											.getText().toString()
											+ mobileNumber.getText().toString())) {

								mCountryName = countrySpinner.getText()
										.toString();
								// Saved before any request is sent, so preferences hold the
								// entered number even if the request fails or no network is found.
								saveMobileNumber(mobileNumber.getText()
										.toString(), "Mobile Registration",
										mCountryName);
								EventTracker.logEvent("App_Register");
								currentEvent = 1;

								mEnteredNumber = mobileNumber.getText()
										.toString();
								// The code is stored without its plus sign: "+44" becomes "44",
								// and LoadPreferences adds the "+" back when restoring.
								mCountryCode = countryCodeEditText.getText()
										.toString();
								// drop the leading "+"
								if (mCountryCode.startsWith("+"))
									mCountryCode = mCountryCode.substring(1,
											mCountryCode.length());

								// The progress dialog is shown only when a request is really sent;
								// offline, only an alert appears and currentEvent stays 1.
								if (networkUtils
										.checkNetwork(MobileRegistrationActivity.this)) {
									showProgress();
									new NetworkRequestResponseClass(
											MobileRegistrationActivity.this)
											.getVerificationCode(
													MobileRegistrationActivity.this,
													0);
								} else {
									new SweetAlertDialog(
											MobileRegistrationActivity.this)
											.setContentText(
													"Internet connection not available, Please try again later.")
											.show();
								}

							} else {
								mobileNumber
										.setError("Enter Valid Mobile Number and Country_InEmployer_Activity Code.");
							}

						}

					} else {
						mobileNumber.setError("Enter Valid Mobile Number.");
					}
				} else {
					countryCodeEditText
							.setError("Enter Valid Country_InEmployer_Activity Code.");
				}

			} catch (Exception e) {
				// Any exception is printed and dropped; the method still falls through to the
				// superclass call.
				e.printStackTrace();
			}

			break;
		default:
			break;

		}
		return super.onOptionsItemSelected(item);

	}

	@OnClick(R.id.Mobile_Register_Button)
	void registration(View view) {
		// The register button only runs a one-second timer with empty callbacks; the verification
		// request is sent from the done action in onOptionsItemSelected.
		new CountDownTimer(1000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {

			}

		}.start();
	}

	@Override
	protected void onResume() {
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.onResume();
		// Read by displayRegistrationMessage so that no dialog is shown while the activity is
		// stopped.
		visible = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		visible = false;
		// The progress dialog is dismissed here only after a back press; otherwise it is left
		// open.
		if (loading) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
		}
		EventTracker.endFlurrySession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loading = true;
	}

	private void showProgress() {
		// ProgressDialog.show already displays the dialog; its content is then replaced by a
		// full-screen layout on a transparent background.
		mProgress = ProgressDialog.show(this, "", "");
		mProgress.setContentView(R.layout.gif_animation_dialog);
		mProgress.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mProgress.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		TextView GifDialog_text = (TextView) mProgress
				.findViewById(R.id.gifDialogTextview);
		GifDialog_text.setText("Registering mobile number.");
		// Back can cancel the dialog, but touching outside it cannot.
		mProgress.setCancelable(true);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.show();
	}

	/**
	 * Dismisses the dialog and asks the application object to cancel pending requests for this
	 * activity.
	 */
	private void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	/**
	 * cancel rather than dismiss, so any cancel listener on the dialog also runs.
	 */
	private void stopProgress() {
		if (mProgress != null) {
			mProgress.cancel();
		}
	}

	private void showActionBar() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			View customView = LayoutInflater.from(this).inflate(
					R.layout.action_bar_title, null);

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

			actionBar.setCustomView(customView, params);

			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			actionBar
					.setBackgroundDrawable(new ColorDrawable(getResources()
							.getColor(R.color.primary_color)));

			actionBar.show();

			// The title view is reachable with findViewById only because setCustomView has already
			// attached the inflated layout.
			TextView txt_actionBar = (TextView) findViewById(R.id.title);
			txt_actionBar.setTypeface(ShankApplication.font, Typeface.BOLD);
			txt_actionBar.setText("Mobile Registration");

		}
	}

	/**
	 * Writes five keys in one commit. deviceId and CountryCode come from the static mDeviceId and
	 * mCountryCode, not from the parameters, so those must be set before the call.
	 */
	public void saveMobileNumber(String mMobileNumber, String mCurrentScreen,
			String mCountry) {

		PrefManager.LoadData(getApplicationContext());
		PrefManager.editor.putString("MobileNumber", mMobileNumber);
		PrefManager.editor.putString("CurrentScreen", mCurrentScreen);
		PrefManager.editor.putString("deviceId", mDeviceId);
		PrefManager.editor.putString("Country_InEmployer_Activity",
				mCountry);
		PrefManager.editor.putString("CountryCode", mCountryCode);

		PrefManager.editor.commit();
	}

	private void LoadPreferences() {

		PrefManager.LoadData(getApplicationContext());
		// CurrentScreen is written and committed first, then preferences are reloaded before the
		// saved values are read.
		PrefManager.editor.putString("CurrentScreen", "Mobile Registration");
		PrefManager.editor.commit();
		PrefManager.LoadData(getApplicationContext());

		PrefManager.sharedPreferences.getString("CurrentScreen", "");

		String mobilenumber = PrefManager.sharedPreferences.getString(
				"MobileNumber", "");
		String countryName = PrefManager.sharedPreferences.getString(
				"Country_InEmployer_Activity", "");
		String countryCode = PrefManager.sharedPreferences.getString(
				"CountryCode", "");

		// Restores the fields only when a number was saved; the stored code has no plus sign, so
		// "91" is shown as "+91".
		if (!mobilenumber.equalsIgnoreCase("")) {
			mobileNumber.setText(mobilenumber);
			mobileNumber.setSelection(mobileNumber.getText().length());
			countrySpinner.setText(countryName);
			countryCodeEditText.setText("+" + countryCode);

		}

		Intent i = getIntent();
		Bundle b = i.getExtras();
		// When launched with CurrentScreen "Mobile Registration" in its extras, the restored
		// number is saved again with the country read from preferences.
		if (b != null
				&& b.getString("CurrentScreen").equalsIgnoreCase(
						"Mobile Registration")) {
			saveMobileNumber(mobileNumber.getText().toString(),
					"Mobile Registration", countryName);

		}
	}

	/**
	 * Moves on to verification. It records "Mobile Verification" as the current screen and clears
	 * any stored VerificationCode before starting MobileVerificationActivity. It then finishes
	 * this activity so back does not return here.
	 */
	public void CancelMobileRegistrationActivity() {
		stopProgress();
		saveMobileNumber(mobileNumber.getText().toString(),
				"Mobile Verification", mCountryName);
		PrefManager.clearkey("VerificationCode");

		Intent intentMobileVerification = new Intent(
				MobileRegistrationActivity.this,
				MobileVerificationActivity.class);
		startActivity(intentMobileVerification);

		finish();
	}

	/**
	 * Uses status 201, which is not 200, so the message never advances to verification by itself.
	 */
	public void Error() {

		stopProgress();

		String msg;
		int status_code = 201;
		msg = "Internet connection not available, Please try again later.";
		updateUI(msg, status_code);
	}

	/**
	 * The caller's status code is passed through unchanged; 200 makes the dialog advance to
	 * verification after four seconds.
	 */
	public void deviceAlreadyRegister(String mMsg, int mStatus_code) {

		stopProgress();
		updateUI(mMsg, mStatus_code);
	}

	@Override
	public void onRequestCompletion() {
		String msg, status;
		try {

			stopProgress();

			if (currentEvent == 1) {

				PrefManager.LoadData(getApplicationContext());
				// The response is not passed to this callback; it is read back from shared
				// preferences under Constants.LoginResponse.
				JSONObject response = PrefManager
						.getNetworkResponseFromSharedPref(Constants.LoginResponse);
				response.getString("status_code");
				msg = response.getString("message");
				status = response.getString("status");
				// Only the status "success" advances at once; any other status shows the server's
				// message with code 401, which never auto-advances.
				if (status.equals("success")) {

					CancelMobileRegistrationActivity();

				} else {
					updateUI(msg, Integer.parseInt("401"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void updateUI(String msg, int status_code) {
		displayRegistrationMessage(msg, status_code);
	}

	/**
	 * The alert is shown only while visible is true, but the four-second timer starts either way.
	 * With status 200 it then dismisses the alert and advances to verification. Any other code
	 * leaves the alert for the user to close.
	 */
	public void displayRegistrationMessage(String msg, final int status_code) {

		final AlertDialog alertDialog = new AlertDialog.Builder(
				MobileRegistrationActivity.this).create();
		alertDialog.setTitle("Shank");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setMessage(msg);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.setCanceledOnTouchOutside(true);

		if (visible == true) {
			alertDialog.show();
		}
		// on success, move on to verification once the message has been shown
		new CountDownTimer(4000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				if (status_code == 200) {
					alertDialog.dismiss();
					MobileRegistrationActivity.this
							.CancelMobileRegistrationActivity();
				}
			}

		}.start();

	}

	@Override
	public void onRequestCompletionError(String Error) {
		// A failed verification request shows the standard alert through Error. Any other failure,
		// such as the country-list fetch with currentEvent 0, shows a brief alert instead.
		if (currentEvent == 1) {

			Error();
		} else {
			new SweetAlertDialog(MobileRegistrationActivity.this)
					.setContentText("Internet connection not available, Please try again later.")
					.show();
		}
	}

	/**
	 * Takes the network country ISO code, such as "in", and defaults to "in" when it is null. It
	 * looks up that country's ISD code in the local table and rewrites every name into display
	 * form. For ISD "91" and name "India", the entry becomes "(+91)-India". The matching entry
	 * then sets mCountryCode and both country fields; if several entries match, the last one wins.
	 */
	public void getDeviceId_2() {
		final TelephonyManager tm = (TelephonyManager) MobileRegistrationActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE);
		mNetworkCountry = tm.getNetworkCountryIso();

		ParseInstallation.getCurrentInstallation().saveInBackground();
		// Cast to String because the installation's get returns an Object.
		mDeviceId = (String) ParseInstallation.getCurrentInstallation().get(
				"deviceToken");
		if (mNetworkCountry == null) {
			mNetworkCountry = "in";
		}

		String isd = sqlLiteObject.getCountryCode(mNetworkCountry);

		if (countryName != null) {
			for (int i = 0; i < countryName.length; i++) {
				countryName[i] = "(+" + country_ISD[i] + ")-" + countryName[i];
				if (country_ISD[i] != null && country_ISD[i].equalsIgnoreCase(isd)) {
					mCountryISOindex = i;
				}

			}
		}
		if (mCountryISOindex != -1) {
			mCountryCode = country_ISD[mCountryISOindex];
			countryCodeEditText.setText("+" + mCountryCode);

			// Undoes the display form: "(+91)-India" splits into "(+91" and "India".
			separated = countryName[mCountryISOindex].toString().split("\\)-", 2);
			// Index 1 holds the name after the split, since "(+" and the code always come before
			// ")-".
			countrySpinner.setText(separated[1]);
		}

	}

	/**
	 * Both arrays are sized to the response and filled by index. An element missing any of the
	 * four keys is skipped after its stack trace is printed, which leaves null at that index and
	 * inserts no table row. getDeviceId_2 then picks the default country, and the returned names
	 * are in display form.
	 */
	public String[] parseCountry(JSONArray response) {

		countryName = new String[response.length()];
		country_ISD = new String[response.length()];

		for (int i = 0; i < response.length(); i++) {
			try {

				JSONObject country = (JSONObject) response.get(i);

				countryName[i] = country.getString("country_name");

				String country_id = country.getString("id");
				country_ISD[i] = country.getString("isd_code");
				String country_code = country.getString("country_code");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertCountryList(country_id,
							countryName[i], country_ISD[i], country_code);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		getDeviceId_2();
		return countryName;

	}

	/**
	 * Opens the country chooser; any failure to start it is printed and ignored.
	 */
	@OnClick(R.id.CountrySpinner)
	void getCountry() {
		Intent countrySelect = null;
		try {
			countrySelect = new Intent(MobileRegistrationActivity.this,
					Country_InEmployer_Activity.class);
			startActivity(countrySelect);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
