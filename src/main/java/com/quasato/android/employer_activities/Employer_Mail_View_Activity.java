/*
 * Shows one message to an employer: the title, an HTML body, a photo URL, the application status
 * and the job and jobseeker ids all come from the launching intent's extras. The title goes into a
 * TextView, the body into a WebView with JavaScript off, and the photo is loaded through the
 * shared image loader. The menu's shortlist action calls NetworkRequestResponseClass.shortList,
 * passing this activity, and shows a cancelable progress dialog meanwhile. The shortlist flow ends
 * in the RequestCompletionInterface callbacks: on success, cached preferences are cleared and the
 * matching-jobseekers screen opens; on error, an alert is shown.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.newrelic.agent.android.instrumentation.Trace;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkImageView;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

public class Employer_Mail_View_Activity extends AppCompatActivity implements RequestCompletionInterface{

    TextView preview_jobTitle;
    WebView preview_ads_discription;
    NetworkImageView photoImage;
    int currentEvent = -1;
    private NetworkUtil networkUtils;
    public ImageLoader imageLoader;
    /**
     * Both come from the extras: jobId is sent with the shortlist request, and appStatus decides
     * whether that request is made at all.
     */
    String jobId,appStatus;
    String jobseekerId = "";
    private ProgressDialog mProgress;
    String selectEmailPos;
    public static final String TAG = Employer_Mail_View_Activity.class
            .getSimpleName();

    @Override
    @Trace
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkUtils = new NetworkUtil();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_preview_emp_mail);

        Intent i = getIntent();
        // The extras must hold emailDesc, photo and appStatus, because length() is called on them
        // below without a null check.
        Bundle b = i.getExtras();
        jobId = b.getString("jobId");
        final String jobPreviewTitle = b.getString("emailTitle");
        String jobPreviewDescription = b.getString("emailDesc");
        final String photo = b.getString("photo");
        appStatus = b.getString("appStatus");
        jobseekerId = b.getString("jobseekerId");
        showActionBar();

        EventTracker.logEvent("Emp_Message_View");

        imageLoader = ShankApplication.getInstance().getImageLoader();

        preview_jobTitle = (TextView)findViewById(R.id.empmail_jobTitle);
        preview_ads_discription = (WebView)findViewById(R.id.empmail_discription);

        photoImage = (NetworkImageView) findViewById(R.id.photoImage);

        preview_jobTitle.setTextColor(getResources().getColor(R.color.primary_color_employer));
        preview_jobTitle.setTypeface(ShankApplication.font, Typeface.BOLD);
        // Concatenating with "" means a missing title shows as the text "null" instead of
        // throwing.
        preview_jobTitle.setText(""+jobPreviewTitle);


        // The body only renders when it is longer than one character, so "" or "x" leaves the
        // WebView as the layout defines it.
        if(jobPreviewDescription.length()>1){
            preview_ads_discription.setVisibility(View.VISIBLE);
            preview_ads_discription.getSettings().setJavaScriptEnabled(false);
            preview_ads_discription.getSettings().setUseWideViewPort(true);
            preview_ads_discription.getSettings().setBuiltInZoomControls(true);

            // The fragment is wrapped in a full document whose viewport meta tag matches the
            // device width, so the wide viewport set above scales to fit the screen.
            String metadata="<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>";
            String footer="</body></html>";
            jobPreviewDescription=metadata+jobPreviewDescription+footer;

            // Empty strings are passed for both the base URL and the history URL.
            preview_ads_discription.loadDataWithBaseURL("", jobPreviewDescription, "text/html","UTF-8","");

        }

        // A URL of one character or less falls back to the bundled photo100 placeholder.
        if (photo.length() > 1) {
            photoImage.setImageUrl(photo, imageLoader);
        } else {
            photoImage.setImageResource(R.drawable.photo100);
        }


	}

	private void showActionBar() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
            // Html.fromHtml is used only to colour the title white.
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Jobseeker's Details</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			getMenuInflater().inflate(R.menu.shorlist, menu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

        case R.id.action_shorlist:
            EventTracker.logEvent("ShortList");
            // When appStatus is empty the tap is still logged and consumed, but nothing else
            // happens.
            if (appStatus.length() > 0) {
                if (appStatus.equalsIgnoreCase("Shortlisted")) {
                    String msg="You have already shortlisted this jobseeker for this job";
                    displayMessage(msg);
                } else {
                    // Offline taps show an alert and send no request, so no progress dialog is
                    // left open.
                    if (networkUtils.checkNetwork(this)) {
                        showProgress();
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(
                                Employer_Mail_View_Activity.this);
                        call.shortList(Employer_Mail_View_Activity.this, jobId,
                                jobseekerId);
                    } else {

                        new SweetAlertDialog(this)
                                .setContentText(
                                        "Internet connection not available, Please try again later.")
                                .show();
                    }
                }
            }
            return true;
		// Up finishes the activity; the item is then also passed on to super.
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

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

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	// ------ Showing Progress & Cancel API-------*

	private void showProgress() {
		// The stock dialog's content is swapped for the GIF layout, and its window is made
		// transparent and full screen.
		mProgress = ProgressDialog.show(this, "", "");
		mProgress.setContentView(R.layout.gif_animation_dialog);
		mProgress.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mProgress.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView textViewDialog = (TextView) mProgress
				.findViewById(R.id.gifDialogTextview);
		textViewDialog.setText("Shortlisting jobseeker.");

		// Back can cancel the dialog but touching outside cannot. Cancelling dismisses it and asks
		// the application to drop pending requests for this activity.
		mProgress.setCancelable(true);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				mProgress.cancel();
				cancelAPI();
			}
		});
		mProgress.show();
	}

	private void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}

		// This activity is the argument, so only requests tied to it are targeted.
		ShankApplication.getInstance().cancelPendingRequests(
				Employer_Mail_View_Activity.this);
	}

	private void stopProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

	@Override
	public void onRequestCompletion() {

		stopProgress();
        // LoadData runs before PrefManager.editor is touched.
        PrefManager.LoadData(getApplicationContext());
        // Both stored keys are reset to empty strings and written with a synchronous commit before
        // any navigation.
        PrefManager.editor.putString("EMP_INBOX", "");
        PrefManager.editor.putString("EMP_JOBS", "");
        PrefManager.editor.commit();
        // Finishes this activity and those below it in the task with the same affinity, so the
        // screen started next replaces them.
        ActivityCompat.finishAffinity(this);
		Intent viewMail = new Intent(Employer_Mail_View_Activity.this,
                Matching_JobSeekers_InEmployer_Activity.class);
		startActivity(viewMail);
	}

	/**
	 * Also dismisses any progress dialog, so it can double as an end-of-request message.
	 */
	public void displayMessage(String msg) {

		stopProgress();
		final Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG);
		toast.show();
		// Cancel the toast after ten seconds
		Thread t = new Thread() {

			@Override
			public void run() {

				try {
					// The 10000 ms wait runs on its own thread, so the UI thread is never blocked.
					sleep(10000);
					toast.cancel();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		t.start();
	}

    @Override
    public void onRequestCompletionError(String Error) {
        stopProgress();

        // The Error text is ignored, and every failure is reported as lost connectivity.
        new SweetAlertDialog(this).setContentText(
                "Internet connection not available, Please try again later.")
                .show();
    }

}
