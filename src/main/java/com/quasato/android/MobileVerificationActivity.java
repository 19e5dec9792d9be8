/*
 * Lets a user enter the six-digit SMS code sent to their stored phone number, submit it, and then
 * log in and move to the right home screen. onCreate fills the field from the saved
 * VerificationCode preference, registers an SMS broadcast receiver, and wires the Verify, Edit and
 * Resend buttons. Verify runs the static verifySMScode, which starts the network request with this
 * activity as its callback. Results arrive in onRequestCompletion or onRequestCompletionError,
 * which read the stored response from preferences and choose a branch by
 * NetworkRequestResponseClass.mVerification and API_CODE. displayVerificationMessage shows the
 * message for seven seconds; a 207 status then sends the login request, and its reply picks the
 * employer, jobseeker or entity-selection screen. The static mContext, verifyEditTextView and
 * mProgress are shared by the static and instance paths, so verifySMScode depends on onCreate
 * having run first.
 */
package com.quasato.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.example.zedittextwithx.CustomEditText;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.utility.Constants;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerificationActivity extends AppCompatActivity implements RequestCompletionInterface {
	public static final String TAG = MobileVerificationActivity.class.getSimpleName();
	/**
	 * Set in onCreate, so it points to the most recently created instance; the static
	 * verifySMScode uses it as the dialog context and as the listener passed to the network call.
	 */
	private static MobileVerificationActivity mContext;
	/**
	 * Holds the authCode from the last successful verification reply, written in
	 * onRequestCompletion together with the authCodeLogin preference.
	 */
	public static String mLoginAuthCode = "";
	/**
	 * One shared progress dialog: each show method replaces it, and stopProgress, cancelAPI and
	 * onStop dismiss whichever one is current.
	 */
	public static ProgressDialog mProgress;

	TextView InfoText;
	/**
	 * Tells onRequestCompletion how to read a successful reply: 0 for the code verification
	 * response, 1 for the login response requested after a 207 status.
	 */
	int API_CODE = 0;
	/**
	 * Set only by onBackPressed; onStop dismisses the progress dialog only when this is true.
	 */
	boolean loading = false;

	public static CustomEditText verifyEditTextView;

	TextView text_verify, text_edit, text_resend;
	private NetworkUtil networkUtils;
	public InComingSmsBroadCastReceiver receiver;

	/**
	 * Last code submitted through verifySMScode; it is saved as the VerificationCode preference
	 * when the user is sent to entity selection.
	 */
	public static String enteredVerifyNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkUtils = new NetworkUtil();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.activity_mobile_verification);
		showActionBar();
		mContext = this;
		ButterKnife.bind(this);

		InfoText = (TextView) findViewById(R.id.InfoText);
		InfoText.setTypeface(ShankApplication.font, Typeface.BOLD);

		verifyEditTextView = (CustomEditText) findViewById(R.id.MobileVerification_EditTextView);
		verifyEditTextView.setTypeface(ShankApplication.font, Typeface.BOLD);

		PrefManager.LoadData(getApplicationContext());
		if (PrefManager.sharedPreferences.getString("VerificationCode", "") != null) {
			verifyEditTextView.setText(PrefManager.sharedPreferences.getString("VerificationCode", ""));
		}

		text_verify = (TextView) findViewById(R.id.text_verify);
		text_edit = (TextView) findViewById(R.id.text_edit);
		text_resend = (TextView) findViewById(R.id.text_resend);

		text_verify.setTypeface(ShankApplication.font, Typeface.BOLD);
		text_edit.setTypeface(ShankApplication.font, Typeface.BOLD);
		text_resend.setTypeface(ShankApplication.font, Typeface.BOLD);
		verifyEditTextView = (CustomEditText) findViewById(R.id.MobileVerification_EditTextView);

		// Listens for incoming SMS broadcasts plus two custom actions; onDestroy unregisters this
		// receiver, so the two calls must stay paired.
		receiver = new InComingSmsBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SOME_ACTION");
		filter.addAction("SOME_OTHER_ACTION");
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(receiver, filter);

		PrefManager.LoadData(getApplicationContext());
		String mNumber = PrefManager.sharedPreferences.getString("MobileNumber", "");
		String countryCode = PrefManager.sharedPreferences.getString("CountryCode", "");
		// Builds the displayed number, e.g. country code 44 and number 7000000000 give "+44
		// 7000000000"; the Edit label and the info text both reuse it.
		String text = "+" + countryCode + " " + mNumber;
		text_edit.setText("Edit (" + text + ")");

		text_verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				verifySMScode();
			}
		});

		String sourceString = "Enter the six digit verification code that Shank sent to <b>" + text + "</b> . Simply enter it below and you are good to go.";
		// Html.fromHtml renders the <b> tags, so the phone number appears bold.
		InfoText.setText(Html.fromHtml(sourceString));

		text_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Goes back to registration and finishes this screen, so Back does not return here
				// with the old number.
				Intent intentEdit = new Intent(MobileVerificationActivity.this, MobileRegistrationActivity.class);
				intentEdit.putExtra("CurrentScreen", "Mobile Registration");
				startActivity(intentEdit);
				finish();
			}
		});


		text_resend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the old code and reloads the stored number into
				// MobileRegistrationActivity.mEnteredNumber before a new code is requested.
				verifyEditTextView.setText("");
				PrefManager.LoadData(MobileVerificationActivity.this);
				MobileRegistrationActivity.mEnteredNumber = PrefManager.sharedPreferences.getString("MobileNumber", "");

				if (networkUtils.checkNetwork(MobileVerificationActivity.this)) {
					showProgressGenerateCode();
					NetworkRequestResponseClass call = new NetworkRequestResponseClass(MobileVerificationActivity.this);
					// Asks for a new code; this activity is passed as the completion callback, so
					// the reply lands in onRequestCompletion or onRequestCompletionError.
					call.getVerificationCode(MobileVerificationActivity.this, 1);
				} else {
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileVerificationActivity.this);
					sweetAlertDialog
							.setContentText("Internet connection not available, Please try again later.")
							.show();
				}
			}
		});

	}

	/**
	 * Static so it can be called without an instance; it reads the field through
	 * verifyEditTextView and uses mContext, both set in onCreate. Any exception is printed and
	 * swallowed, so in that case no dialog appears and no request is sent.
	 */
	public static void verifySMScode() {
		try {
			enteredVerifyNumber = verifyEditTextView.getText().toString();

			// Only an exact length of 6 sends the request; any other length, including an empty
			// field, puts an error on the field instead.
			if (enteredVerifyNumber.length() == 6) {

				PrefManager.LoadData(mContext.getApplicationContext());
				MobileRegistrationActivity.mEnteredNumber = PrefManager.sharedPreferences.getString("MobileNumber", "");

				EventTracker.logEvent("App_Verify");

				mProgress = ProgressDialog.show(mContext, "", "");
				mProgress.setContentView(R.layout.gif_animation_dialog);
				mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				TextView gifTextView = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
				gifTextView.setText("Verifying code.");
				// Back cancels the dialog, which dismisses it and drops pending requests through
				// cancelAPI; touching outside the dialog does nothing.
				mProgress.setCancelable(true);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						mProgress.cancel();
						mContext.cancelAPI();
					}
				});
				mProgress.show();

				NetworkRequestResponseClass call = new NetworkRequestResponseClass(mContext);
				// Sends the stored phone number with the entered code while API_CODE is still 0,
				// so a success is read as a verification reply.
				call.VerifiActivationCode(mContext, MobileRegistrationActivity.mEnteredNumber, enteredVerifyNumber);
			} else {
				verifyEditTextView.setError("Please enter 6-digit verification code");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showActionBar() {
		// The custom title view is applied only on API 11 and above; on older versions the default
		// action bar stays as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			LayoutInflater inflater = LayoutInflater.from(this);
			View customView = inflater.inflate(R.layout.action_bar_title, null);

			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT,
					Gravity.CENTER);
			actionBar.setCustomView(customView, layout);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
			actionBar.show();
			// The title view can be found only after setCustomView has attached the inflated
			// layout.
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setTypeface(ShankApplication.font, Typeface.BOLD);
			tv.setText("Mobile Verification");
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Up navigation opens registration again instead of going to the default parent.
			case android.R.id.home:

				Intent intentMobileRegistration = new Intent(MobileVerificationActivity.this, MobileRegistrationActivity.class);
				startActivity(intentMobileRegistration);
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; the timer is cancelled so its onFinish cannot
		// start a login after the activity is gone.
		unregisterReceiver(receiver);
		if (messageTimer != null) messageTimer.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// visible controls whether displayVerificationMessage shows its dialog; it is true only
		// between onResume and onStop.
		visible = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		visible = false;
		if (loading)
			if (mProgress != null)
				mProgress.dismiss();
		EventTracker.endFlurrySession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(MobileVerificationActivity.this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loading = true;
	}

	/**
	 * Builds the same dialog as verifySMScode, but from an instance; cancelling it calls
	 * cancelAPI.
	 */
	public void showProgress() {
		mProgress = ProgressDialog.show(this, "", "");
		mProgress.setContentView(R.layout.gif_animation_dialog);
		mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		TextView gifTextView = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
		gifTextView.setText("Verifying code.");
		mProgress.setCancelable(true);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mProgress.cancel();
				cancelAPI();
			}
		});
		mProgress.show();
	}

	/**
	 * Shown while the Resend button requests a new code; it differs from the other progress
	 * helpers only in its label.
	 */
	private void showProgressGenerateCode() {
		mProgress = ProgressDialog.show(this, "", "");
		mProgress.setContentView(R.layout.gif_animation_dialog);
		mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		TextView gifTextView = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
		gifTextView.setText("Regenerating verification code.");
		mProgress.setCancelable(true);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mProgress.cancel();
				cancelAPI();
			}
		});
		mProgress.show();
	}

	/**
	 * Shown while the login request runs after a 207 status.
	 */
	private void showProgressAfterVerify() {
		mProgress = ProgressDialog.show(this, "", "");
		mProgress.setContentView(R.layout.gif_animation_dialog);
		mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		TextView gifTextView = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
		gifTextView.setText("Processing.");
		mProgress.setCancelable(true);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mProgress.cancel();
				cancelAPI();
			}
		});
		mProgress.show();
	}

	private void stopProgress() {
		if (mProgress != null) mProgress.dismiss();
	}

	/**
	 * Dismisses the current dialog and asks the application to drop pending requests tied to this
	 * activity.
	 */
	public void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	/**
	 * Records Select Entity as the current screen and keeps the last entered code, then opens the
	 * entity toggle screen; used when the login reply's status is not success.
	 */
	public void CancelMobileVerificationActivity() {
		stopProgress();

		PrefManager.LoadData(this);
		PrefManager.editor.putString("CurrentScreen", "Select Entity");
		PrefManager.editor.putString("VerificationCode", enteredVerifyNumber);
		PrefManager.editor.commit();

		Intent intentVerify = new Intent(MobileVerificationActivity.this, JobSeeker_Employer_Toggle_Activity.class);
		startActivity(intentVerify);
		finish();
	}

	public void Error() {
		stopProgress();
		String msg;
		int status_code;
		// The network class's flag picks the message: true gives the regeneration message with
		// status 401, false the invalid-code message with 301. Neither is 207, so the dialog just
		// closes after seven seconds.
		if (NetworkRequestResponseClass.mVerification) {
			msg = "Verification code not regenrated or Network error \n";
			status_code = 401;
			updateUI(msg, status_code);
		} else {
			msg = "Invalid verification code or Network error";
			status_code = 301;
			updateUI(msg, status_code);
		}
	}

	/**
	 * Shows a message and status supplied by the caller; a status of 207 here also starts the
	 * login flow through displayVerificationMessage.
	 */
	public void deviceAlreadyRegister(String msg, int status_code) {
		stopProgress();
		updateUI(msg, status_code);
	}

	@Override
	public void onRequestCompletion() {
		stopProgress();
		try {
			JSONObject response;
			PrefManager.LoadData(getApplicationContext());

			if (NetworkRequestResponseClass.mVerification) {
				response = PrefManager.getNetworkResponseFromSharedPref(Constants.LoginResponse);

				String msg = response.getString("message");
				int status_code = 400;
				updateUI(msg, status_code);

			} else {
				if (API_CODE == 0) {
					response = PrefManager.getNetworkResponseFromSharedPref(Constants.VerificationResponse);
					String authCode = response.getString("authCode");
					String userId = response.getString("userId");
					// The auth code is kept in three places: Constants.AUTHCODE, the authCodeLogin
					// preference and mLoginAuthCode.
					Constants.AUTHCODE = authCode;
					PrefManager.LoadData(getApplicationContext());
					PrefManager.editor.putString("authCodeLogin", authCode);
					PrefManager.editor.putString("userIdLogin", userId);
					PrefManager.editor.commit();
					mLoginAuthCode = authCode;

					String msg = response.getString("message");
					String status_code = response.getString("status_code");
					// status_code arrives as a string; a non-numeric value throws
					// NumberFormatException, which is caught below and sent to Error. A value of
					// 207 makes displayVerificationMessage start the login request.
					updateUI(msg, Integer.parseInt(status_code));

				} else if (API_CODE == 1) {
					PrefManager.LoadData(getApplicationContext());
					response = PrefManager.getNetworkResponseFromSharedPref(Constants.LoginAPI);

					String statusCode = "", status = "";
					String defaultType = "", userJobseekerProfileId = null, userEmployerProfileId = null;

					// A missing status field is only logged and leaves status empty, so the reply
					// takes the else branch to CancelMobileVerificationActivity.
					try {
						status = response.getString("status");
						statusCode = response.getString("status_code");
						response.getString("message");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (status.equals("success")) {
						// A success status with any code other than 200 does nothing more, so the
						// user stays on this screen with the progress dialog already dismissed.
						if (statusCode.equals("200")) {

							try {
								response.getString("authCode");
								defaultType = response.getString("defaultType");
								// optString gives an empty string when the key is absent, so below
								// an empty id means the user has no profile of that kind.
								userJobseekerProfileId = response.optString("userJobseekerProfileId");
								userEmployerProfileId = response.optString("userEmployerProfileId");

							} catch (JSONException e) {
								e.printStackTrace();
							}

							// defaultType picks the next screen, ignoring case: employer home,
							// jobseeker home, or entity selection for any other value, e.g. an
							// empty one left when the fields above failed to parse.
							if (defaultType.equalsIgnoreCase("employer")) {
								PrefManager.LoadData(getApplicationContext());

								// Stores the employer profile as parentId and sets empProfile;
								// jobseekerProfile is 1 only when a jobseeker id came back.
								PrefManager.editor.putString("parentId", userEmployerProfileId);

								// Check user is Employer
								PrefManager.editor.putString("empProfile", "1");
								PrefManager.editor.putString("userType", "Employer");
								if (!userJobseekerProfileId.equalsIgnoreCase("")) {
									PrefManager.editor.putString("jobseekerProfile", "1");
								} else {
									PrefManager.editor.putString("jobseekerProfile", "0");
								}
								PrefManager.editor.commit();

								// Resets the drawer's selected item to index 0 before the home
								// screen opens.
								Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
								Intent intentEmployerHome = new Intent(MobileVerificationActivity.this, Home_InEmployer_Activity.class);
								startActivity(intentEmployerHome);
								finish();

							} else if (defaultType.equalsIgnoreCase("jobseeker")) {
								PrefManager.LoadData(getApplicationContext());

								PrefManager.editor.commit();

								// Check user is Jobseeker
								PrefManager.editor.putString("jobseekerProfile", "1");
								PrefManager.editor.putString("userType", "Jobseeker");
								// Mirrors the employer branch: the jobseeker profile becomes
								// parentId, and empProfile is 1 only when an employer id came
								// back.
								PrefManager.editor.putString("parentId", userJobseekerProfileId);
								if (!userEmployerProfileId.equalsIgnoreCase("")) {
									PrefManager.editor.putString("empProfile", "1");
								} else {
									PrefManager.editor.putString("empProfile", "0");
								}

								PrefManager.editor.commit();

								Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
								Intent intentJobSeekersDashboard = new Intent(MobileVerificationActivity.this, Home_InJobseekers_Activity.class);
								startActivity(intentJobSeekersDashboard);
								finish();
							} else {
								// The same preference writes and navigation as
								// CancelMobileVerificationActivity, without dismissing the
								// progress dialog again.
								PrefManager.LoadData(this);
								PrefManager.editor.putString("CurrentScreen", "Select Entity");
								PrefManager.editor.putString("VerificationCode", enteredVerifyNumber);
								PrefManager.editor.commit();

								Intent intentChooseEntity = new Intent(MobileVerificationActivity.this, JobSeeker_Employer_Toggle_Activity.class);
								startActivity(intentChooseEntity);
								finish();
							}
						}
					} else {
						CancelMobileVerificationActivity();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Error();
		} catch (Exception e) {
			e.printStackTrace();
			Error();
		}
	}

	@Override
	public void onRequestCompletionError(String Error) {
		// Every request failure, whatever its text, goes through the same Error path.
		Error();
	}

	private void updateUI(String msg, int status_code) {
		displayVerificationMessage(msg, status_code);
	}

	private boolean visible = false;
	private CountDownTimer messageTimer;

	/**
	 * Builds a dialog that cannot be cancelled and shows it only while the activity is visible,
	 * then starts a 7-second timer whose 1-second ticks do nothing. When the timer finishes the
	 * dialog is dismissed; for status 207 it then sends the login request. Each call replaces
	 * messageTimer, so onDestroy cancels only the latest timer.
	 */
	public void displayVerificationMessage(String msg, int status_code) {
		final AlertDialog alertDialog = new android.app.AlertDialog.Builder(MobileVerificationActivity.this).create();
		alertDialog.setTitle("Shank");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setMessage(msg);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		if (visible)
			alertDialog.show();
		messageTimer = new CountDownTimer(7000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				if (status_code == 207) {

					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}
					showProgressAfterVerify();
					// API_CODE has to change before the request so that onRequestCompletion reads
					// the reply as a login response.
					API_CODE = 1;
					NetworkRequestResponseClass call = new NetworkRequestResponseClass(MobileVerificationActivity.this);
					call.doLogin(MobileVerificationActivity.this, 1);

				} else {

					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}
				}
			}
		}.start();
	}

	private void updateUI() {
	}

	public void displayRegistrationMessage(String msg) {
		final AlertDialog alertDialog = new android.app.AlertDialog.Builder(MobileVerificationActivity.this).create();
		alertDialog.setTitle("Shank");
		alertDialog.setMessage(msg);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
	}

}
