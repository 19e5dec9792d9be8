/*
 * Wraps the HTML passed in the extras in a minimal page and shows it in a WebView with wide
 * viewport and zoom enabled. myValue chooses the title and decides whether closing the screen sets
 * a result, so both back paths go through onBackPressed.
 */
package com.quasato.android.jobseeker_activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;

import com.quasato.android.R;

/**
 * Shows the HTML of the String extra emailDesc: a message from the inbox (myValue "1", started for
 * result 100) or the jobseeker's profile page (myValue "0"). Closing a message returns RESULT_OK.
 */
public class Profile_Webview_Activity extends AppCompatActivity {

    /**
     * "1" for an inbox message; any other value, including the "0" default, is treated as a
     * profile.
     */
    String myValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_profile_webview);

        Bundle b = getIntent().getExtras();
        // Without extras the page body is empty and the screen acts as a profile view.
        String emailDesc = b != null ? b.getString("emailDesc", "") : "";
        myValue = b != null ? b.getString("myValue", "0") : "0";
        showActionBar();

        WebView webView = (WebView) findViewById(R.id.profileWebView);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The viewport meta tag sizes the page to the device width at scale 1, so a body fragment
        // does not render as a wide desktop page.
        String metadata = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>";
        String footer = "</body></html>";
        // emailDesc is inserted as markup, not escaped, so its own tags render.
        webView.loadDataWithBaseURL("", metadata + emailDesc + footer, "text/html", "UTF-8", "");
    }

    private void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"
                + ("1".equals(myValue) ? "Message" : "Profile") + "</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
        actionBar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed so that it sets the same result as the BACK
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The inbox marks the message read when it comes back.
        if ("1".equals(myValue)) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
