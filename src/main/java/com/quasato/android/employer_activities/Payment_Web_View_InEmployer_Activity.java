/*
 * Opens a payment page, passed in the "url" intent extra, in a WebView with JavaScript and wide
 * viewport turned on. MyBrowser handles every navigation. A URL under the app's response path,
 * built from the shankdomain string, ends the flow with a success or failure toast and restarts
 * the employer home as the only screen in the task. Any other URL loads in the same view. Pressing
 * back also clears the task and opens the employer home.
 */
package com.quasato.android.employer_activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quasato.android.R;
import com.quasato.android.utility.PrefManager;

@SuppressLint("SetJavaScriptEnabled")
public class Payment_Web_View_InEmployer_Activity extends AppCompatActivity {

	private WebView browser;
	public static final String TAG = Payment_Web_View_InEmployer_Activity.class
			.getSimpleName();
	private String url;
	String parentId = "";
	private ProgressDialog mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emp_payment_webview);
		showActionBar();
		PrefManager.LoadData(getApplicationContext());
		parentId = PrefManager.sharedPreferences.getString("parentId", "");

		Intent i = getIntent();
		Bundle b = i.getExtras();
		Log.d("Shank", "url:" + url);
		// The caller must put the page address in the "url" extra; it is the only input this
		// screen reads.
		url = b.getString("url");

		browser = (WebView) findViewById(R.id.webview);
		browser.requestFocus(View.FOCUS_DOWN);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setUseWideViewPort(true);
		browser.loadUrl(url);
		browser.setWebViewClient(new MyBrowser());
	}

	private void showActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Buy Credits</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:

				break;
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, then finishAffinity also closes the activities below it in
		// the task, so after paying or leaving, back never returns to older screens.
		super.onBackPressed();

		ActivityCompat.finishAffinity(this);
		Intent intent = new Intent(this, Home_InEmployer_Activity.class);
		startActivity(intent);

	}


	private class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("Shank", "url:" + url);
			// This is a substring test, so any URL containing the response path matches. Success
			// is decided only by whether "success" appears anywhere in that URL.
			if (url.contains("http://" + getResources().getString(R.string.shankdomain) + "/api/v2/response/")) {
				Log.d("Shank", "url:" + url);
				if (url.contains("success")) {
					Toast.makeText(Payment_Web_View_InEmployer_Activity.this, "Payment transaction is successful.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Payment_Web_View_InEmployer_Activity.this, "Payment transaction is not successful", Toast.LENGTH_SHORT).show();
				}
				ActivityCompat.finishAffinity(Payment_Web_View_InEmployer_Activity.this);
				Intent intent = new Intent(Payment_Web_View_InEmployer_Activity.this, Home_InEmployer_Activity.class);
				startActivity(intent);
			} else {
				view.requestFocus(View.FOCUS_DOWN);
				view.getSettings().setJavaScriptEnabled(true);
				view.getSettings().setUseWideViewPort(true);
				view.loadUrl(url);
			}
			// Returning true stops the WebView from loading the URL itself. Non-matching URLs load
			// only through the explicit loadUrl above, and matching ones are never loaded.
			return true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}
}
