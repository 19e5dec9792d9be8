/*
 * Shows a job posting passed in through Intent extras and lets a jobseeker apply to it, preview or
 * email their own profile, and open its image, audio or video. onCreate reads the extras, fills
 * and hides views, and wires click handlers on the media views and on a floating action menu. Each
 * network action records a code in currentEvent, shows a progress dialog and hands the activity to
 * NetworkRequestResponseClass. The activity then gets the outcome through onRequestCompletion,
 * onRequestCompletionError, parseViewEmail, imageRequest or displayMessage. Those methods read
 * currentEvent to choose what to do next, so it must be set before showProgress and stays set
 * until the next action overwrites it.
 */
package com.quasato.android.jobseeker_activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.newrelic.agent.android.instrumentation.Trace;
import com.polites.android.GestureImageView;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkImageView;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity implements RequestCompletionInterface and passes itself to each request, so one
 * instance tracks every request it started through the shared currentEvent and photoview fields.
 */
public class Job_details_Floating_button_In_Jobseekers_Activity extends AppCompatActivity implements RequestCompletionInterface {

    NetworkImageView previewAdImage, previewAudio, companyLogo, previewVideo;
    TextView preview_ads_discription, preview_jobTitle, preview_joblocation, preview_website, job_locations, job_Industry;
    MediaPlayer mediaPlayer;
    /**
     * These extras are kept as fields because the click handlers and the request methods read them
     * after onCreate returns: jobId for applying, the location and industry for analytics
     * parameters, and appStatus for the already-applied check.
     */
    String jobId, jobPreviewLocations, jobPreviewIndustryType, appStatus;
    /**
     * Set while a remote image request is in flight so that repeat taps do not start a second
     * request. It is also reset at the start of onCreate.
     */
    public boolean photoview = false;
    public static final String TAG = Job_details_Floating_button_In_Jobseekers_Activity.class.getSimpleName();
    TextView caption;
    String captionText;
    /**
     * Filled from shared preferences in onCreate and again before each profile preview. It
     * defaults to an empty string when no value is stored.
     */
    public String parentId = null;
    private ProgressDialog mProgress;
    private NetworkUtil networkUtils;
    Map<String, String> params;
    /**
     * Holds the code of the last action started: 74 apply, 76 share, 22 preview profile, 23 email
     * profile, and -1 before any action. showProgress uses it to pick the dialog label.
     * onRequestCompletion and onRequestCompletionError use it to pick the follow-up.
     */
    int currentEvent = -1;
    private DrawerArrowDrawable drawerArrow;

    @Override
    @Trace
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkUtils = new NetworkUtil();
        // Keeps the display on while this screen is in the foreground, so reading a long posting
        // does not let the device sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_preview_ads_new);
        showActionBar();
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        photoview = false;

        EventTracker.logEvent( "Jsk_Message_View" );

        // The anonymous subclass forces isLayoutRtl to false, so the drawable always lays out left
        // to right whatever the locale.
        drawerArrow = new DrawerArrowDrawable(this) {
            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };

        // Every extra is read as a String, and the later length() checks call methods on each one.
        // The launching Intent therefore has to supply all of them, using empty strings for absent
        // media.
        jobId = extras.getString("jobId");
        String jobPreviewTitle = extras.getString("emailTitle");
        jobPreviewLocations = extras.getString("job_location");
        jobPreviewIndustryType = extras.getString("industry_type");
        final String jobPreviewLocalImageURI = extras.getString("image_file");
        String jobPreviewDescription = extras.getString("emailDesc");
        final String jobPreviewAudio = extras.getString("audio_file");
        final String jobPreviewVideo = extras.getString("video_file");
        String company_name = extras.getString("company_name");
        String company_website = extras.getString("company_website");
        String inbox_company_logo = extras.getString("inbox_company_logo");
        captionText = extras.getString("image_caption");
        appStatus = extras.getString("appStatus");

        preview_jobTitle = (TextView) findViewById(R.id.preview_jobTitle);
        preview_ads_discription = (TextView) findViewById(R.id.preview_ads_discription);
        job_locations = (TextView) findViewById(R.id.job_locations);
        job_Industry = (TextView) findViewById(R.id.job_Industry);
        preview_joblocation = (TextView) findViewById(R.id.preview_joblocation);
        caption = (TextView) findViewById(R.id.captionTextPreview);
        preview_website = (TextView) findViewById(R.id.preview_website);
        previewAdImage = (NetworkImageView) findViewById(R.id.previewAdImage);
        previewAudio = (NetworkImageView) findViewById(R.id.DisplayImageAudio);
        previewVideo = (NetworkImageView) findViewById(R.id.DisplayImageVideo);
        companyLogo = (NetworkImageView) findViewById(R.id.companyLogo);

        // LoadData must run before sharedPreferences is read, because the static preferences
        // fields are set up there.
        PrefManager.LoadData(getApplicationContext());
        parentId = PrefManager.sharedPreferences.getString("parentId", "");

        // job title
        preview_jobTitle.setTypeface(ShankApplication.font, Typeface.BOLD);
        preview_jobTitle.setText(jobPreviewTitle);

        job_locations.setTypeface(ShankApplication.font, Typeface.NORMAL);
        job_locations.setText(jobPreviewLocations);

        job_Industry.setTypeface(ShankApplication.font, Typeface.NORMAL);
        job_Industry.setText(jobPreviewIndustryType);

        // company name
        preview_joblocation.setVisibility(View.VISIBLE);
        preview_joblocation.setTypeface(ShankApplication.font, Typeface.NORMAL);
        preview_joblocation.setText(company_name);

        // job website
        if (company_website.length() > 0) {
            preview_website.setVisibility(View.VISIBLE);
            preview_website.setTypeface(ShankApplication.font, Typeface.NORMAL);
            preview_website.setText(Html.fromHtml(company_website));
        }


        // ads description
        if (jobPreviewDescription.length() > 1) {
            preview_ads_discription.setVisibility(View.VISIBLE);
            preview_ads_discription.setTypeface(ShankApplication.font, Typeface.NORMAL);
            preview_ads_discription.setText(jobPreviewDescription);
        } else {
            preview_ads_discription.setVisibility(View.GONE);
        }

        // The logo loads through the application-wide Volley ImageLoader. When the URL is empty or
        // one character, the logo keeps its layout default visibility.
        if (inbox_company_logo.length() > 1) {
            companyLogo.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = ShankApplication.getInstance().getImageLoader();
            companyLogo.setImageUrl(inbox_company_logo, imageLoader);
        }

        // ads image
        if (jobPreviewLocalImageURI.length() > 1) {
            previewAdImage.setVisibility(View.VISIBLE);
            previewAdImage.setImageResource(R.drawable.ad_jsk_1000);
            if (jobPreviewLocalImageURI.contains("http")) {
                ImageLoader imageLoader = ShankApplication.getInstance().getImageLoader();
                previewAdImage.setImageUrl(jobPreviewLocalImageURI, imageLoader);
            } else {
                previewAdImage.setImageURI(Uri.parse(jobPreviewLocalImageURI));
            }

            // The caption appears only when an image is present. With no image, both the caption
            // and the image are hidden.
            if (captionText.length() > 0) {
                caption.setVisibility(View.VISIBLE);
                caption.setTypeface(ShankApplication.font, Typeface.NORMAL);
                caption.setText(captionText);
            }
        } else {
            caption.setVisibility(View.GONE);
            previewAdImage.setVisibility(View.GONE);
        }


        // ads audio
        if (jobPreviewAudio.length() > 1) {
            previewAudio.setVisibility(View.VISIBLE);
        } else {
            previewAudio.setVisibility(View.GONE);
        }

        // video
        if (jobPreviewVideo.length() > 1) {
            previewVideo.setVisibility(View.VISIBLE);
        } else {
            previewVideo.setVisibility(View.GONE);
        }

        // The raw extra string is passed on, and viewPhoto repeats the "http" test to choose
        // between a network fetch and a local dialog.
        previewAdImage.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPhoto( Uri.parse( jobPreviewLocalImageURI ) );
            }
        } );

        // on click on audio button
        previewAudio.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The audio opens in whatever external app handles ACTION_VIEW with an audio MIME
                // type. The in-activity MediaPlayer is not used here.
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(jobPreviewAudio), "audio/*");
                startActivity(intent);
            }
        } );

        // on click on video button
        previewVideo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The in-activity player is released before the external video app starts, so the
                // two never play at once.
                stopAudioPlayer();
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(jobPreviewVideo), "video/*");
                startActivity(intent);
            }
        } );

        final FloatingActionsMenu floatingmenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        floatingmenu.setVisibility(View.VISIBLE);

        FloatingActionButton actionSendEmail = (FloatingActionButton) findViewById(R.id.action_send_email);
        FloatingActionButton actionPreview = (FloatingActionButton) findViewById(R.id.action_preview);
        FloatingActionButton actionApply = (FloatingActionButton) findViewById(R.id.action_email);

        // on click on email button
        actionSendEmail.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu collapses first so that it is closed when the progress dialog or the
                // next screen appears.
                floatingmenu.collapse();
                // currentEvent must be set before showProgress, which reads it for the dialog
                // label. The completion callbacks later read it too.
                currentEvent = 23;
                EventTracker.logEvent("Jsk_Email_Profile");
                // The network check runs before any dialog is shown. When offline, only an alert
                // appears, and currentEvent is left at 23 with no request pending.
                if ( networkUtils.checkNetwork( Job_details_Floating_button_In_Jobseekers_Activity.this ) ) {
                    showProgress();
                    NetworkRequestResponseClass call = new NetworkRequestResponseClass( Job_details_Floating_button_In_Jobseekers_Activity.this);
                    call.previewJobseekerProfile( Job_details_Floating_button_In_Jobseekers_Activity.this, "emailProfile", 1 );
                } else {
                    new SweetAlertDialog(Job_details_Floating_button_In_Jobseekers_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
                }
            }
        } );

        // on click on preview button
        actionPreview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingmenu.collapse();
                PrefManager.LoadData(getApplicationContext());
                parentId = PrefManager.sharedPreferences.getString("parentId", "");

                // A stored flag of 0 always forces a fresh profile fetch. A nonzero flag allows
                // the cached profile HTML to be reused.
                int profileUpdate = PrefManager.sharedPreferences.getInt("JobseekerProfileUpdate", 0);

                if (profileUpdate == 0) {

                    currentEvent = 22;
                    EventTracker.logEvent("Jsk_Preview_Profile");
                    if (networkUtils.checkNetwork(Job_details_Floating_button_In_Jobseekers_Activity.this)) {
                        showProgress();
                        NetworkRequestResponseClass calls = new NetworkRequestResponseClass(Job_details_Floating_button_In_Jobseekers_Activity.this);
                        calls.previewJobseekerProfile(Job_details_Floating_button_In_Jobseekers_Activity.this, "previewProfile", 1);
                    } else {
                        new SweetAlertDialog(Job_details_Floating_button_In_Jobseekers_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
                    }
                } else {

                    // The cached profile written by parseViewEmail is opened directly in the web
                    // view screen. If the cache is empty, the code falls back to the same fetch as
                    // the flag-zero branch.
                    String data = PrefManager.sharedPreferences.getString("JPreivewProfile", "");

                    if (data.length() > 0) {
                        // Lounch Page
                        Intent viewAd = new Intent(Job_details_Floating_button_In_Jobseekers_Activity.this, Profile_Webview_New_Activity.class);
                        viewAd.putExtra("emailDesc", data);
                        viewAd.putExtra("myValue", "0");
                        startActivity(viewAd);
                    } else {
                        currentEvent = 22;
                        EventTracker.logEvent( "Jsk_Preview_Profile" );
                        if ( networkUtils.checkNetwork( Job_details_Floating_button_In_Jobseekers_Activity.this ) ) {
                            showProgress();
                            NetworkRequestResponseClass calls = new NetworkRequestResponseClass( Job_details_Floating_button_In_Jobseekers_Activity.this);
                            calls.previewJobseekerProfile( Job_details_Floating_button_In_Jobseekers_Activity.this, "previewProfile", 1 );
                        } else {
                            new SweetAlertDialog( Job_details_Floating_button_In_Jobseekers_Activity.this ).setContentText("Internet connection not available, Please try again later.").show();
                        }
                    }
                }
            }
        } );

        // on click on apply button
        actionApply.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingmenu.collapse();
                // An empty appStatus makes the apply button do nothing. The value "Applied",
                // compared without regard to case, shows a toast instead of sending. Any other
                // non-empty value sends the application.
                if ( appStatus.length() > 0 ) {
                    if ( appStatus.equalsIgnoreCase("Applied") ) {
                        String msg = "You have already applied for this job";
                        displayMessage( msg );
                    } else {
                        currentEvent = 74;
                        // A new map is built on each tap, and the "" prefix turns a null location
                        // or industry into the text "null" rather than failing.
                        params = new HashMap<>();
                        params.put("Jsk_Apply_City", "" + jobPreviewLocations );
                        params.put("Jsk_Apply_Industry", "" + jobPreviewIndustryType );
                        EventTracker.logEvent("Jsk_Apply_Job", params);
                        showProgress();
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Job_details_Floating_button_In_Jobseekers_Activity.this);
                        // The cover note is sent as an empty string here. coverNote sends the same
                        // request with user-entered text.
                        call.sendEmailFromJobseeker(Job_details_Floating_button_In_Jobseekers_Activity.this, jobId, 1, "");
                    }
                }
            }
        } );
    }

    @Override
    public void onStop() {
        super.onStop();
        // The tracker session is started in onStart and ended in onStop, so it covers only the
        // time the screen is visible.
        EventTracker.endFlurrySession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.startFlurrySession( this );
    }

    /**
     * This method is used to take the selected ad image URI and view it
     * into container using an AlertDialog.
     */
    public void viewPhoto(Uri myLocalImageUri) {
        // Remote images are fetched and shown later by imageRequest. Local URIs are shown at once
        // in a Dialog built from R.layout.dialog, with the caption shown only when it is
        // non-empty.
        final String myUrl = myLocalImageUri.toString();
        if ( myUrl.contains( "http" ) ) {
            // Blocks repeat taps while a remote image request is in flight. The flag is cleared
            // in imageRequest, when the bitmap arrives, or when the request fails or is cancelled.
            if ( !photoview ) {
                photoview = true;
                NetworkRequestResponseClass call = new NetworkRequestResponseClass( Job_details_Floating_button_In_Jobseekers_Activity.this );
                call.imageRequest( Job_details_Floating_button_In_Jobseekers_Activity.this, myUrl, 1 );
            }
        } else {
            final Dialog dialog = new Dialog( Job_details_Floating_button_In_Jobseekers_Activity.this );
            dialog.setContentView( R.layout.dialog );
            dialog.setTitle( "Advertisement" );
            GestureImageView view = (GestureImageView) dialog.findViewById( R.id.imageDialog );
            view.setImageURI( myLocalImageUri );
            TextView tv = (TextView) dialog.findViewById( R.id.captionimageDialog );

            if ( captionText.length() > 0 ) {
                tv.setVisibility( View.VISIBLE );
                tv.setText( captionText );
            }

            // The decline button is looked up after show(). Its listener only dismisses this
            // particular dialog.
            dialog.show();
            Button declineButton = (Button) dialog.findViewById( R.id.declineButton );
            // if decline button is clicked, close the custom dialog
            declineButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Close dialog
                    dialog.dismiss();
                }
            } );
        }
    }

    /**
     * Builds a zoomable image dialog in code for a fetched bitmap. photoview is cleared before
     * anything else, so a later tap can fetch again even if building the dialog throws.
     */
    public void imageRequest(Bitmap bitmap) {
        try{
            photoview = false;
            AlertDialog.Builder alert = new AlertDialog.Builder( Job_details_Floating_button_In_Jobseekers_Activity.this );
            alert.setTitle( "Advertisement" );
            LinearLayout layout = new LinearLayout( Job_details_Floating_button_In_Jobseekers_Activity.this );
            layout.setOrientation( LinearLayout.VERTICAL );
            GestureImageView image = new GestureImageView( Job_details_Floating_button_In_Jobseekers_Activity.this );
            // CENTER_CROP fills the view, and the scale range of 0.1 to 10 together with
            // non-strict mode lets the user pinch well beyond the fitted size.
            image.setScaleType( ImageView.ScaleType.CENTER_CROP );
            image.setMinScale(0.1f);
            image.setMaxScale(10.0f);
            image.setStrict(false);
            image.setImageBitmap( bitmap );
            layout.addView(image);
            TextView tv2 = new TextView( Job_details_Floating_button_In_Jobseekers_Activity.this );
            // The caption sits on translucent white beneath the image and is removed from layout
            // entirely when there is no caption text.
            tv2.setBackgroundColor( Color.parseColor( "#77ffffff" ) );
            tv2.setPadding( 10, 1, 1, 10 );
            tv2.setGravity( Gravity.CENTER );
            tv2.setTextSize( 14 );
            if ( captionText.length() > 0 ) {
                tv2.setVisibility( View.VISIBLE );
                tv2.setText( captionText );
            }
            else{
                tv2.setVisibility( View.GONE );
            }
            layout.addView( tv2 );
            alert.setView( layout );
            alert.setNegativeButton( "Close",new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
        catch (Exception e) {
            Log.d( "Shank", "Unfortunately, the process com.quasato has stopped" );
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback. The first call plays the source, and prepare blocks until it is ready. The
     * next call releases the player and drops it, so the call after that starts again from the
     * beginning.
     */
    private void playAds(String jobPreviewAudio) {
        // If setDataSource, prepare or start throws, the caught exception is printed but the
        // player stays assigned. The next call then takes the release branch instead of retrying.
        if ( mediaPlayer == null ) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource( jobPreviewAudio );
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Clears the player as well as releasing it, so a later playAds call builds a new one.
     */
    public void stopAudioPlayer() {
        if ( mediaPlayer != null ) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showActionBar() {
        // showing the ActionBar
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle( Html.fromHtml( "<font color='#ffffff'>Job Details</font>" ) );
            actionBar.setDisplayHomeAsUpEnabled( true );
            actionBar.setIcon( new ColorDrawable( getResources().getColor( android.R.color.transparent ) ) );
            actionBar.setBackgroundDrawable( new ColorDrawable( getResources().getColor( R.color.primary_color ) ) );
            actionBar.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the apply_job menu, whose item ids are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.apply_job, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // Up navigation simply finishes this activity and returns to whatever screen
                // launched it.
                finish();
                break;
            case R.id.action_email_profile:
                // The menu paths for email and preview skip the network check and the
                // cached-profile shortcut that the floating buttons use, and always send the
                // request.
                currentEvent = 23;
                showProgress();
                NetworkRequestResponseClass calls = new NetworkRequestResponseClass( this );
                calls.previewJobseekerProfile( this, "emailProfile", 1 );
                break;
            case R.id.action_preview_profile:
                currentEvent = 22;
                showProgress();
                NetworkRequestResponseClass call = new NetworkRequestResponseClass( this );
                call.previewJobseekerProfile( this, "previewProfile", 1 );
                break;
            case R.id.action_apply_job:
                // Applying from the menu asks for confirmation first. Only the confirm listener
                // sets code 74 and sends the request, with an empty cover note.
                new SweetAlertDialog( this, SweetAlertDialog.NORMAL_TYPE).setTitleText( "Shank!!" ).setContentText( "Are you sure want to apply for this job?" ).setCancelText( "Not Now" ).setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        currentEvent = 74;
                        showProgress();
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Job_details_Floating_button_In_Jobseekers_Activity.this);
                        call.sendEmailFromJobseeker(Job_details_Floating_button_In_Jobseekers_Activity.this, jobId, 1, "");
                    }}).show();
                break;
        }
        // Every handled item still falls through to the superclass, and its return value is what
        // the menu framework gets back.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects an optional cover note capped at 200 characters by a LengthFilter. For example,
     * pasting 250 characters keeps the first 200. The trimmed text is sent with the application
     * under code 74.
     */
    public void coverNote() {
        AlertDialog.Builder alert = new AlertDialog.Builder( this );
        alert.setTitle( "Cover Note" );
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL);
        TextView tv = new TextView( this );
        layout.addView( tv );
        final EditText input  = new EditText( this );
        input.setHint( "Enter cover note ( max 200 char )" );
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(200);
        input.setFilters(FilterArray);
        // The input is multi-line with sentence capitalisation, showing at most 10 lines before it
        // scrolls, and does not scroll horizontally.
        input.setInputType( InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setHintTextColor( Color.parseColor( "#AAAAAA" ) );
        input.setMaxLines( 10 );
        input.setHorizontallyScrolling(false);
        input.setSingleLine(false);
        input.setTextSize( 16 );
        layout.addView( input );
        TextView tv2 = new TextView( this );
        layout.addView(tv2);
        alert.setView( layout );
        alert.setPositiveButton( "Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                String coverNote = input.getText().toString().trim();
                currentEvent = 74;
                showProgress();
                NetworkRequestResponseClass call = new NetworkRequestResponseClass(Job_details_Floating_button_In_Jobseekers_Activity.this);
                call.sendEmailFromJobseeker(Job_details_Floating_button_In_Jobseekers_Activity.this, jobId, 1, coverNote);
            }
        } );
        alert.setNegativeButton( "Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Asks for an email address of up to 30 characters and sends a share request under code 76. An
     * empty entry only shows a toast and sends nothing.
     */
    public void shareApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder( this );
        alert.setTitle( "Share Shank" );
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL);
        TextView tv = new TextView( this );
        layout.addView( tv );
        final EditText input  = new EditText( this );
        input.setHint( "Enter valid email id" );
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(30);
        input.setFilters(FilterArray);
        layout.addView( input );
        TextView tv2 = new TextView( this );
        layout.addView(tv2);
        alert.setView( layout );
        alert.setPositiveButton( "Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String email = input.getText().toString();
                if ( email.length() > 0 ) {
                    dialog.cancel();

                    currentEvent = 76;
                    showProgress();
                    NetworkRequestResponseClass call = new NetworkRequestResponseClass(Job_details_Floating_button_In_Jobseekers_Activity.this);
                    call.shareShank(Job_details_Floating_button_In_Jobseekers_Activity.this, email);
                }
                else{
                    displayMessage("Please enter email id");
                }
            }
        } );
        alert.setNegativeButton( "Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown so that no audio keeps playing
        // after the activity is gone.
        stopAudioPlayer();
        super.onDestroy();
    }

    /**
     * Each call creates and shows a new full-screen transparent dialog with an animated layout.
     * mProgress always points to the newest one, which is the dialog stopProgress and cancelAPI
     * dismiss.
     */
    private void showProgress(){
        mProgress = ProgressDialog.show(this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView gifDialogTextview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        // Back cancels the dialog, but touching outside it does not. Cancelling runs cancelAPI and
        // drops the pending requests.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside( false );
        // The label follows currentEvent. Code -1 or any other value leaves the layout's default
        // text.
        if ( currentEvent == 74 ) {
            gifDialogTextview.setText( "Applying to job." );
        } else if ( currentEvent == 76 ) {
            gifDialogTextview.setText("Share shank.");
        } else if ( currentEvent == 22 ) {
            gifDialogTextview.setText("Preview profile.");
        } else if ( currentEvent == 23 ) {
            gifDialogTextview.setText("Emailing profile.");
        }

        mProgress.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                mProgress.cancel();
                cancelAPI();
            }
        });
        mProgress.show();
    }

    private void cancelAPI() {
        if ( mProgress != null ) {
            mProgress.dismiss();
        }
        // Dropping the pending requests means no completion callback arrives for them, so
        // currentEvent keeps its last value; a dropped image request lets the image be opened again.
        photoview = false;
        // Pending requests tagged with this activity are dropped through the application's request
        // queue.
        ShankApplication.getInstance().cancelPendingRequests(this);
    }

    /**
     * Dismisses only the latest progress dialog and does nothing if none has been shown yet.
     */
    private void stopProgress() {
        if ( mProgress != null ) {
            mProgress.dismiss();
        }
    }

    /**
     * Shows the message as a long toast after closing the progress dialog, in the same way as
     * displayMessage.
     */
    public void deviceAlreadyRegister(String msg) {
        stopProgress();
        Toast.makeText( this, msg, Toast.LENGTH_LONG ).show();
    }

    /**
     * If "data" is missing or the response cannot be read, an empty string is cached and passed to
     * the web view. The next preview tap then sees an empty cache and fetches again.
     */
    public void parseViewEmail(JSONObject response) {

        String data = "";

        try {
            data = response.getString( "data" );
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefManager.LoadData( getApplicationContext() );
        // commit() writes synchronously, so the cache is in place before the web view screen
        // starts.
        PrefManager.editor.putString( "JPreivewProfile", data );
        PrefManager.editor.commit();

        // Lounch Page
        Intent viewAd = new Intent(Job_details_Floating_button_In_Jobseekers_Activity.this, Profile_Webview_New_Activity.class);
        viewAd.putExtra("emailDesc", data);
        viewAd.putExtra("myValue", "0");
        startActivity(viewAd);
    }

    @Override
    public void onRequestCompletion() {
        // The progress dialog is always closed. Only a completed application (code 74) leads to
        // more steps, and the other codes rely on their own result methods.
        stopProgress();

        if ( currentEvent == 74 ) {
            PrefManager.LoadData( getApplicationContext() );
            // The cached inbox and employer job lists are blanked so that the next screen reloads
            // them and reflects the new application.
            PrefManager.editor.putString("JSK_INBOX", "");
            PrefManager.editor.putString("EMP_JOBS", "");
            PrefManager.editor.commit();

            // finishAffinity closes this activity and those below it in the same task with the
            // same affinity, so after the matching-jobs screen starts, Back does not return to
            // this posting.
            ActivityCompat.finishAffinity(this);
            Intent viewMail = new Intent(Job_details_Floating_button_In_Jobseekers_Activity.this, Matching_Jobs_InJobseekers_Activity.class);
            startActivity(viewMail);
        }
    }

    /**
     * Closes the progress dialog before the toast, so this method also serves as a request result
     * path, as in the already-applied case.
     */
    public void displayMessage(String msg) {
        stopProgress();
        Toast.makeText( this, msg, Toast.LENGTH_LONG ).show();
    }

    @Override
    public void onRequestCompletionError(String Error) {
        // photoview is cleared on every error, whatever currentEvent holds, because an image
        // request does not set a code of its own.
        stopProgress();
        // A failed image request lets the image be opened again.
        photoview = false;

        // All four action codes show the same connection alert. Any other value, such as -1 when
        // only an image was requested, just closes the dialog without a message.
        if ( currentEvent == 74 ) {
            new SweetAlertDialog( this ).setContentText("Internet connection not available, Please try again later.").show();
        } else if ( currentEvent == 76 ) {
            new SweetAlertDialog( this ).setContentText("Internet connection not available, Please try again later.").show();
        } else if ( currentEvent == 22 ) {
            new SweetAlertDialog( this ).setContentText("Internet connection not available, Please try again later.").show();
        } else if ( currentEvent == 23 ) {
            new SweetAlertDialog( this ).setContentText("Internet connection not available, Please try again later.").show();
        }
    }

}
