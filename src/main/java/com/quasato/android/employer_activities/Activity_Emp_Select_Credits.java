/*
 * Lets an employer choose a credit pack and pay for it. On creation it requests the scheme list
 * and sets up the Citrus payment configuration; parsePayment turns the reply's "data" array into
 * parallel scheme arrays, and addRadioButtons binds the first four entries to four fixed table
 * rows. Picking a row stores the scheme id and starts a purchase request, buyCredits opens the
 * Citrus shopping flow from the reply and keeps its track id, and onActivityResult sends the
 * payment result back with that id. onBuyCredits reads a purchase result, reports it and routes to
 * ad creation or the employer home screen.
 */
package com.quasato.android.employer_activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.ui.activities.CitrusUIActivity;
import com.citrus.sdk.ui.utils.CitrusFlowManager;
import com.citrus.sdk.ui.utils.ResultModel;
import com.crashlytics.android.Crashlytics;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quasato.android.AppEnvironment;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestCompletionInterface so the network helper can report when a request finishes
 * or fails; both callbacks clear the progress indicator.
 */
public class Activity_Emp_Select_Credits extends Dashboard_InEmployer_MainActivity implements RequestCompletionInterface {


	private static final long MENU_DELAY = 300;
    private ProgressDialog mProgress;
	private String url;
	public Toolbar toolbar;
	private Button logoutBtn;
	private ImageLoader myImageLoader;
	private NetworkUtil networkUtils;

	public static final String TAG = Activity_Emp_Select_Credits.class.getSimpleName();
	Context context;
	public String parentId;

	/**
	 * Preferences file "settings", used here only for the is_prod_env flag.
	 */
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * Set in onCreate before setupCitrusConfigs reads it through getAppEnvironment.
	 */
	AppEnvironment appEnvironment;
	/**
	 * Passed to the Citrus config in setupCitrusConfigs as the load-money return URL.
	 */
	public static final String returnUrlLoadMoney = "http://payments.example/api/v2/CitrusPay/redirectUrlLoadCash.php";
	/**
	 * scheme_id, scheme_duration, scheme_credits and scheme_amount are parallel arrays: index k of
	 * each describes the k-th entry of the reply's "data" array, and all four are reallocated on
	 * every parse.
	 */
	String scheme_id[];
	String scheme_duration[];
	String scheme_credits[];
	String scheme_amount[];
	String scheme_ad_validity[];
	/**
	 * Each radio button sits in its own table row; they behave as one group only because each
	 * click listener unchecks the other three by hand.
	 */
	RadioButton radiobutton1;
	RadioButton radiobutton2;
	RadioButton radiobutton3;
	RadioButton radiobutton4;
	TextView textview11;
	TextView textview12;
	TextView textview21;
	TextView textview22;
	TextView textview31;
	TextView textview32;
	TextView textview41;
	TextView textview42;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showActionBar();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		imageView.setVisibility(View.GONE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_emp_select_credits1, null, false);
		mDrawerLayout.addView(contentView, 0);

		EventTracker.logEvent("Emp_buy_credits");
		// Screen code that onRequestCompletionError compares against 31.
		currentEvent = 32;
		Home_InEmployer_Activity obj = new Home_InEmployer_Activity();

		// The progress indicator opened here stays up until stopProgress runs, for example from
		// onRequestCompletion or onRequestCompletionError.
		showProgress();
		NetworkRequestResponseClass call = new NetworkRequestResponseClass(this);

		// parsePayment expects the scheme list as an object holding a "data" array.
		call.paymentOptions(Activity_Emp_Select_Credits.this);

        // Must exist before onStart, which connects it; onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

		Fabric.with(this, new Crashlytics());
		settings = getSharedPreferences("settings", 0);
        logoutBtn = (Button) findViewById(R.id.logout_button);
		editor = settings.edit();
		// The flag is written as true immediately before it is read, so the check below selects
		// PRODUCTION.
		editor.putBoolean("is_prod_env", true);
		editor.apply();
		if (settings.getBoolean("is_prod_env", false)) {
			setAppEnvironment(AppEnvironment.PRODUCTION);
		} else {
			setAppEnvironment(AppEnvironment.SANDBOX);
		}
		// Must follow setAppEnvironment, because setupCitrusConfigs reads the environment through
		// getAppEnvironment and would dereference null otherwise.
		setupCitrusConfigs();

	}

	public void setAppEnvironment(AppEnvironment appEnvironment) {
		this.appEnvironment = appEnvironment;
	}

	public AppEnvironment getAppEnvironment() {
		return this.appEnvironment;
	}

	/**
	 * Initialises the Citrus payment flow with the chosen environment's sign-up and sign-in
	 * credentials, environment, vanity and bill URL plus the return URL; a toast warns whenever
	 * the environment is not PRODUCTION.
	 */
	private void setupCitrusConfigs() {

		final AppEnvironment appEnvironment = getAppEnvironment();

		if (appEnvironment != AppEnvironment.PRODUCTION) {
			Toast.makeText(this, "Environment Set to SandBox", Toast.LENGTH_SHORT).show();
		}
		CitrusFlowManager.initCitrusConfig(appEnvironment.getSignUpId(), appEnvironment.getSignUpSecret(),
				appEnvironment.getSignInId(), appEnvironment.getSignInSecret(), ContextCompat.getColor(this, R.color.white), this, appEnvironment.getEnvironment(),
				appEnvironment.getVanity(), appEnvironment.getBillUrl(), returnUrlLoadMoney, true
		);
	}

	/**
	 * If "data" is missing or not an array, the error is logged and the method returns before
	 * touching the arrays, so the rows already shown stay unchanged. An entry that fails to parse
	 * is logged and leaves its remaining slots null while later entries still load. Example: a
	 * "data" array of 4 objects yields four arrays of length 4, then rows 1 to 4 are filled.
	 */
	public void parsePayment (JSONObject response){
		JSONArray posts = null;
		try {
			posts = response.getJSONArray("data");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (posts == null) {
			return;
		}
		scheme_id = new String[posts.length()];
		scheme_duration = new String[posts.length()];
		scheme_credits = new String[posts.length()];
		scheme_amount = new String[posts.length()];

		for (int i = 0; i < posts.length(); i++) {
			try {
				JSONObject person = (JSONObject) posts.get(i);

				scheme_id[i] = person.getString("id");
				scheme_duration[i] = person.getString("scheme_duration");
				scheme_credits[i] = person.getString("scheme_credits");
				scheme_amount[i] = person.getString("scheme_amount");

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		creditRadioButton();
	}

	/**
	 * Doubles as a size check: with fewer than four schemes an index access throws, is caught and
	 * logged, and addRadioButtons never runs. Schemes beyond the fourth are never shown.
	 */
	private void creditRadioButton() {
		try {
			String amount1 = "INR " + scheme_amount[0] + " -> " + scheme_credits[0] + " -> " + scheme_duration[0] + " days";
			String amount2 = "INR " + scheme_amount[1] + " -> " + scheme_credits[1] + " -> " + scheme_duration[1] + " days";
			String amount3 = "INR " + scheme_amount[2] + " -> " + scheme_credits[2] + " -> " + scheme_duration[2] + " days";
			String amount4 = "INR " + scheme_amount[3] + " -> " + scheme_credits[3] + " -> Top up";
			int number = 4;
			addRadioButtons(number);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds scheme k-1 to row k for k from 1 to number; values above 4 match no case and are
	 * ignored. Each row shows the amount on its radio button and the credits and duration in its
	 * two text views, except row 4, whose second text reads "Top up". Clicks on either text view
	 * or the table row are forwarded to that row's radio button, so all of them share one purchase
	 * path.
	 */
	public void addRadioButtons(int number) {

		for (int row = 0; row < 1; row++) {

			for (int i = 1; i <= number; i++) {
				// Final copy of the loop index so the listeners can capture it; j - 1 is the
				// scheme index, e.g. row 3 buys scheme_id[2].
				final int j = i;

				// Looked up on every pass; the listeners read these fields when clicked, not at
				// binding time.
				radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
				radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
				radiobutton3 = (RadioButton) findViewById(R.id.radiobutton3);
				radiobutton4 = (RadioButton) findViewById(R.id.radiobutton4);

				switch (i) {
					case 1:
						textview11 = (TextView) findViewById(R.id.textview11);
						textview12 = (TextView) findViewById(R.id.textview12);

						radiobutton1.setText("INR " + scheme_amount[i - 1]);
						// Unchecks the other three buttons, saves the chosen scheme id as
						// "scheme_id" in PrefManager, reads "parentId" from the same preferences
						// (empty string if absent), shows progress and starts the purchase request
						// for that scheme.
						radiobutton1.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton2.setChecked(false);
								radiobutton3.setChecked(false);
								radiobutton4.setChecked(false);

								String schemeId = String.valueOf(scheme_id[j-1]);
								PrefManager.LoadData(getApplicationContext());
								PrefManager.editor.putString("scheme_id", schemeId);
								PrefManager.editor.commit();
                                parentId = PrefManager.sharedPreferences.getString("parentId", "");
								showProgress();
								NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
								call.buyCredits(Activity_Emp_Select_Credits.this, parentId, schemeId);
							}
						});
						textview11.setText(scheme_credits[i - 1]);
						// Forwarded to the radio button so its listener does the selection and
						// request.
						textview11.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.performClick();
							}
						});
						textview12.setText(scheme_duration[i - 1] + " days");
						textview12.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.performClick();
							}
						});
						final TableRow tableRow1 = (TableRow) findViewById(R.id.tablerow1);
						tableRow1.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.performClick();
							}
						});
						break;
					case 2:
						textview21 = (TextView) findViewById(R.id.textview21);
						textview22 = (TextView) findViewById(R.id.textview22);

						radiobutton2.setText("INR " + scheme_amount[i - 1]);
						// Same purchase path as row 1, for scheme index 1.
						radiobutton2.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.setChecked(false);
								radiobutton3.setChecked(false);
								radiobutton4.setChecked(false);

								String schemeId = String.valueOf(scheme_id[j-1]);
								PrefManager.LoadData(getApplicationContext());
								PrefManager.editor.putString("scheme_id", schemeId);
								PrefManager.editor.commit();
                                parentId = PrefManager.sharedPreferences.getString("parentId", "");
								showProgress();
								NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
								call.buyCredits(Activity_Emp_Select_Credits.this, parentId, schemeId);
							}
						});
						textview21.setText(scheme_credits[i - 1]);
						textview21.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton2.performClick();
							}
						});
						textview22.setText(scheme_duration[i - 1] + " days");
						textview22.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton2.performClick();
							}
						});
						final TableRow tableRow2 = (TableRow) findViewById(R.id.tablerow2);
						tableRow2.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton2.performClick();
							}
						});
						break;
					case 3:
						textview31 = (TextView) findViewById(R.id.textview31);
						textview32 = (TextView) findViewById(R.id.textview32);

						radiobutton3.setText("INR " + scheme_amount[i - 1]);
						// Same purchase path as row 1, for scheme index 2.
						radiobutton3.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.setChecked(false);
								radiobutton2.setChecked(false);
								radiobutton4.setChecked(false);

								String schemeId = String.valueOf(scheme_id[j-1]);
								PrefManager.LoadData(getApplicationContext());
								PrefManager.editor.putString("scheme_id", schemeId);
								PrefManager.editor.commit();
                                parentId = PrefManager.sharedPreferences.getString("parentId", "");
								showProgress();
								NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
								call.buyCredits(Activity_Emp_Select_Credits.this, parentId, schemeId);
							}
						});
						textview31.setText(scheme_credits[i - 1]);
						textview31.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton3.performClick();
							}
						});
						textview32.setText(scheme_duration[i - 1] + " days");
						textview32.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton3.performClick();
							}
						});
						final TableRow tableRow3 = (TableRow) findViewById(R.id.tablerow3);
						tableRow3.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton3.performClick();
							}
						});
						break;
					case 4:
						textview41 = (TextView) findViewById(R.id.textview41);
						textview42 = (TextView) findViewById(R.id.textview42);

						radiobutton4.setText("INR " + scheme_amount[i - 1]);
						// Same purchase path as row 1, for scheme index 3.
						radiobutton4.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton1.setChecked(false);
								radiobutton2.setChecked(false);
								radiobutton3.setChecked(false);

								String schemeId = String.valueOf(scheme_id[j-1]);
								PrefManager.LoadData(getApplicationContext());
								PrefManager.editor.putString("scheme_id", schemeId);
								PrefManager.editor.commit();
                                parentId = PrefManager.sharedPreferences.getString("parentId", "");
								showProgress();
								NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
								call.buyCredits(Activity_Emp_Select_Credits.this, parentId, schemeId);
							}
						});
						textview41.setText(scheme_credits[i - 1]);
						textview41.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton4.performClick();
							}
						});
						textview42.setText("Top up");
						textview42.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton4.performClick();
							}
						});
						final TableRow tableRow4 = (TableRow) findViewById(R.id.tablerow4);
						tableRow4.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								radiobutton4.performClick();
							}
						});
						break;
				}
			}
		}
	}

	public void onRadioButtonClicked(View view) {
		try {
			((RadioButton) view).isChecked();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View view) {

	}

	/**
	 * Ends the indexing action before disconnecting the client, the reverse of the order in
	 * onStart.
	 */
	@Override
	public void onStop() {
		super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
		EventTracker.endFlurrySession(this);
        client.disconnect();
	}

	/**
	 * Connects the client before starting the indexing action on it; the action comes from
	 * getIndexApiAction.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {
		super.onStart();
        client.connect();
		EventTracker.startFlurrySession(this);
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	private void cancelAPI() {
		if (mProgress != null)
			mProgress.dismiss();
		ShankApplication.getInstance().cancelPendingRequests(this);
	}


	/**
	 * Finishes directly without calling the superclass, so any back handling in the parent
	 * activity is bypassed.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Sets the title view to a bold, centered "Buy Credits" in the application font; below
	 * Honeycomb the title is left unchanged.
	 */
	private void showActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar();
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setTypeface(ShankApplication.font, Typeface.BOLD);
			tv.setText("Buy Credits");
			tv.setGravity(Gravity.CENTER);
		}

	}

    private GoogleApiClient client;
    /**
     * Stays -1 until onCreate sets it to 32.
     */
    int currentEvent=-1;

    /**
     * Builds a completed VIEW action for this page; onStart and onStop each build a fresh one with
     * identical content.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Activity_Emp_Select_Credits Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
        .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

	@Override
	public void onRequestCompletion() {
        stopProgress();
	}
	@Override
	public void onRequestCompletionError(String Error) {
        stopProgress();
		if (currentEvent == 31) {
            new SweetAlertDialog(this)
                    .setContentText("Internet connection not available, Please try again later.")
                    .show();
		} else {
            new SweetAlertDialog(this)
                    .setContentText("Internet connection not available, Please try again later.")
                    .show();
		}

	}

    /**
     * Track id from the purchase reply; onActivityResult sends it with the payment result, so it
     * has to be set before the payment flow returns.
     */
    public String tranTrackid;
    /**
     * On "success" it reads TranTrackid, email, mobile and TranAmount and opens the Citrus
     * shopping flow with the email option off; that flow's result arrives in onActivityResult. Any
     * other status shows a failure dialog. A null status, bad JSON, a missing key or a mobile
     * shorter than two characters throws, and the Throwable is caught and logged as malformed
     * JSON.
     */
    public void buyCredits(String status, String response) {
        try {
            if (status.equals("success")) {
                JSONObject obj = new JSONObject(response);
                tranTrackid = obj.getString("TranTrackid");
                String email = obj.getString("email");
                // Drops the first two characters, so a 12-character value becomes its last 10
                // characters.
                String mobileNo = obj.getString("mobile").substring(2);
                String tranAmount = obj.getString("TranAmount");
                boolean enableEmailOption = false;
                CitrusFlowManager.startShoppingFlow(Activity_Emp_Select_Credits.this, email, mobileNo, tranAmount, enableEmailOption);
                stopProgress();
            } else {
                new SweetAlertDialog(this)
                        .setContentText("Oops, something went wrong. Please try again later.")
                        .show();
            }

        } catch (final Throwable e) {
            Log.e("Shank_eclipse", "Could not parse malformed JSON: \"" + response + "\"");
        }

    }

    /**
     * Only a payment-flow result with RESULT_OK and non-null data is handled; any other result
     * just clears the progress indicator. The direct transaction response is preferred, with the
     * ResultModel copy as fallback; either way the raw JSON goes to updateCredits with
     * tranTrackid, and if neither holds a response nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stopProgress();
        String res = "";
        if (requestCode == CitrusFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(CitrusUIActivity.INTENT_EXTRA_TRANSACTION_RESPONSE);
            ResultModel resultModel = data.getParcelableExtra("result");
            if (transactionResponse != null && transactionResponse.getJsonResponse() != null) {
                res = transactionResponse.getJsonResponse();
                showProgress();
                NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
                call.updateCredits(Activity_Emp_Select_Credits.this, tranTrackid, res);
            } else if (resultModel != null && resultModel.getTransactionResponse() != null) {
                res = resultModel.getTransactionResponse().getJsonResponse();
                showProgress();
                NetworkRequestResponseClass call = new NetworkRequestResponseClass(Activity_Emp_Select_Credits.this);
                call.updateCredits(Activity_Emp_Select_Credits.this, tranTrackid, res);
            }
        }
    }

    /**
     * Reports a purchase result object. A missing or JSON-null "status" skips both dialogs.
     * Otherwise txnResult decides: "success" in any letter case shows the transaction id and
     * available credits, and anything else shows the result with both ids.
     */
    public void onBuyCredits(JSONObject json) {
        try {
            if (!json.isNull("status")) {
                String trackID = json.getString("txnTrackID");
                String transID = json.getString("txnTranID");
                String status = json.getString("txnResult");
                if (status.equalsIgnoreCase("success")) {
                    // credits_avail is optional; it falls back to "0" when absent or unreadable,
                    // so the success dialog is still shown.
                    String creditsAvail = "0";
                    try {
                        creditsAvail = json.getString("credits_avail");
                    } catch (JSONException e) {
                        creditsAvail = "0";
                        e.printStackTrace();
                    } catch (Exception e) {
                        creditsAvail = "0";
                        e.printStackTrace();
                    }
                    stopProgress();
                    // Outer reference used to finish this screen from inside the dialog listeners,
                    // where this refers to the listener.
                    final Activity_Emp_Select_Credits credits = this;
                    new SweetAlertDialog(Activity_Emp_Select_Credits.this)
                            .setContentText("Credit added successfully. Trans Id: " + transID + ". You now have " + creditsAvail + " Credits.")
                            .showCancelButton(true)
                            .setConfirmText("Post Ad Now")
                            .setCancelText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();

                                    // Resets the saved scroll position to 0,0 and opens ad
                                    // creation with AD set to "0" before closing this screen.
                                    PrefManager.LoadData(getApplicationContext());
                                    PrefManager.editor.putString("mScrollViewX", "0");
                                    PrefManager.editor.putString("mScrollViewY", "0");
                                    PrefManager.editor.commit();
                                    Intent intentCreateAds = new Intent(Activity_Emp_Select_Credits.this, Create_Edit_Ads_InEmployer_Activity.class);
                                    intentCreateAds.putExtra("AD", "0");
                                    startActivity(intentCreateAds);
                                    credits.finish();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                    // Cancel opens the employer home screen and closes this one.
                                    Intent i = new Intent(Activity_Emp_Select_Credits.this, Home_InEmployer_Activity.class);
                                    startActivity(i);
                                    credits.finish();
                                }
                            })
                            .show();
                } else {
                    stopProgress();
                    new SweetAlertDialog(this)
                            .setContentText("Buy Credits failed, Please try again later. Status:" + status + ", Track Id:" + trackID + ", Trans Id:" + transID)
                            .show();
                }
            }

            // Clears the progress indicator on every path that reaches here, including a missing
            // status; a key lookup that throws above skips it.
            onRequestCompletion();


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
