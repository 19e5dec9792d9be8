/*
 * Shows an About screen for job seekers inside the parent dashboard's drawer layout: onCreate
 * inflates a list layout into mDrawerLayout, sets the title and fills a ListView from the
 * four-entry AboutOptions array through EfficientAdapter. Tapping a row logs an event and then
 * opens, by row position, a rate dialog, a share chooser, a feedback email chooser or the privacy
 * policy page. Taps are ignored while the drawer is open, judged by drawerOpen, which
 * onPrepareOptionsMenu refreshes. Back must be pressed twice within two seconds to leave, and
 * onStart and onStop pair an analytics session through EventTracker.
 */
package com.quasato.android.jobseeker_activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.utility.AppRaterDialog;
import com.quasato.android.utility.Constants;
import com.suredigit.inappfeedback.FeedbackDialog;
import com.suredigit.inappfeedback.FeedbackSettings;

/**
 * mDrawerLayout, imageView and linearLayout come from the dashboard parent, and the activity
 * itself is the list's row click listener.
 */
public class About_In__InJobseekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements
AdapterView.OnItemClickListener {
	private static final String TAG = About_In__InJobseekers_Activity.class.getSimpleName();
	private ListView mListView;
	private EfficientAdapter mAdapter;
    /**
     * Array index equals list position, which selects the branch in onItemClick, so reordering
     * these labels changes what each row does.
     */
    private String [] AboutOptions ={"Rate this App", "Share this App", "Send Feedback",
    		                         "Terms Conditions / Privacy Policy" };
    private TextView rateshank,shareshank,sendFeedBack,TermsandConditions,privacyPolicy;
    private FeedbackDialog feedBackDialog;
    private FeedbackSettings feedbackSettings;
    
    /**
     * Set by the first back press and cleared by a task posted two seconds later; a second press
     * while it is true leaves the screen.
     */
    public boolean doubleBackToExitPressedOnce = false;
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imageView.setVisibility(View.GONE);
        // Must run before the next line, because it assigns feedbackSettings, which would
        // otherwise still be null when passed to the dialog.
        feedbackCustomMessage();
        feedBackDialog = new FeedbackDialog(this, getResources().getString(R.string.feedbackkey), feedbackSettings);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then inserted at index 0 so it becomes the first child of
        // mDrawerLayout, ahead of views the parent added.
        View contentView = inflater.inflate(R.layout.activity_jobseeker_about_list, null, false);
        mDrawerLayout.addView(contentView, 0);                                            
        showActionBar();
        // The lookup only finds the list after the addView call above has put the inflated layout
        // into the activity's hierarchy.
        mListView = (ListView) findViewById(R.id.jobseekerinbox_list);
        mListView.setOnItemClickListener(About_In__InJobseekers_Activity.this);
        mAdapter = new EfficientAdapter(About_In__InJobseekers_Activity.this);
        mListView.setAdapter(mAdapter);
        
        
        
    }
    // ActionBarcode
    
 	private void showActionBar()
 	{
 		// Below Honeycomb the title view is left untouched; otherwise the view with id title must
 		// exist in the parent's layout or setTypeface throws.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
 		{
 			getSupportActionBar();
 			final TextView tv = (TextView) findViewById(R.id.title);
 			tv.setTypeface(ShankApplication.font, Typeface.BOLD);
 			tv.setText("About");
 			tv.setGravity(Gravity.CENTER);

 		}
 	}
 	
 	@Override
	public void onBackPressed() {
	    if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	    } else {
		    this.doubleBackToExitPressedOnce = true;
		    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
	
		    // Example: a press at 0 ms shows the toast, a press at 1500 ms exits, and a press at
		    // 2500 ms shows the toast again because the flag was reset at 2000 ms.
		    new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce=false;
	            }
	        }, 2000);
	    }

	}
 	
 	/**
 	 * Stays false until the first onPrepareOptionsMenu call, so clicks before then are handled as
 	 * if the drawer were closed.
 	 */
 	boolean drawerOpen;

	public boolean onPrepareOptionsMenu(Menu menu) {
		// linearLayout is the drawer panel whose open state is cached for onItemClick.
		drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
		return super.onPrepareOptionsMenu(menu);
	}

	
	@Override
	public void onStop() {
		super.onStop();
		// Ends the session that onStart began, so each visible period is bracketed by one start
		// and one end.
		EventTracker.endFlurrySession(this);
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Uses the drawer state cached at the last menu preparation, not a fresh check.
		if(!drawerOpen ){
		
		if(position == 0)
		{
			EventTracker.logEvent("Jsk_RateApp");
			// A new dialog is built on each tap; all three buttons dismiss it, and only the rate
			// button goes on to open AppRaterDialog.APP_PNAME with ACTION_VIEW.
			final Dialog dialog = new Dialog(About_In__InJobseekers_Activity.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the rate_this_app layout's own drawing
            // show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.rate_this_app);
  
            Button rate_this_app_button = (Button) dialog.findViewById(R.id.rate_this_app_button);
            Button remind_me_later_button = (Button) dialog.findViewById(R.id.remind_me_later_button);
            Button no_thanks_button = (Button) dialog.findViewById(R.id.no_thanks_button);
            
            rate_this_app_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   dialog.dismiss();
                   
                   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRaterDialog.APP_PNAME)));
                   }
               });
            remind_me_later_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  dialog.dismiss();
                   }
               });
            no_thanks_button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dialog.dismiss();
                  }
              });
            
           dialog.show();
            
			}
		else if(position == 1)
		{
			EventTracker.logEvent("Jsk_ShareApp");
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The body embeds Constants.PLAY_STORE_LINK, and the subject is left empty.
			String shareBody = "Hi,I have found a cool app Shank - "+ Constants.PLAY_STORE_LINK+" - why don't you try and experience it yourself";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share this App via"));
		}
		else if(position == 2)
		{
			EventTracker.logEvent("Jsk_Feedback");
			// To start a new Intent to send an email with device information to the developer.

				try {
					PackageManager manager = About_In__InJobseekers_Activity.this.getPackageManager();
					// Reading the app's own package info supplies the version code and name that
					// are appended to the email body.
					PackageInfo info = manager.getPackageInfo(About_In__InJobseekers_Activity.this.getPackageName(), 0);
					// Email...
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL,new String[] { "info@feedback.example" });
					email.putExtra(Intent.EXTRA_SUBJECT,"Shank Android app feedback ");

					// Six leading newlines leave room for the user's message above the device
					// details; OSVersion is the integer API level, not a release name.
					email.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\nPackageName = "+info.packageName+ "\nVersionCode = "+ info.versionCode + "\nVersionName = "+ info.versionName+"\nOSVersion= "+Build.VERSION.SDK_INT);

					// The message/rfc822 MIME type limits the chooser to apps that accept mail
					// messages.
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email,"Select Email Client"));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			

		}
		else if(position == 3)
		{
			EventTracker.logEvent("Jsk_TnD");
			// The privacy policy address from Constants is handed to whatever app handles
			// ACTION_VIEW for that URI.
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.PRIVACY_POLICY));
			startActivity(i);
		}
		}
		
	}

	
	
    /**
     * Reads the outer AboutOptions array directly; the count is its length, and both item and id
     * are just the position.
     */
    private class EfficientAdapter extends BaseAdapter { // Efficient Adapter
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {

            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return AboutOptions.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            View view = convertView;
            // A null convertView means a new row is inflated and tagged with a holder; a recycled
            // row reuses the holder stored in its tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.activity_jobseeker_about_list_item, null);
                holder = new ViewHolder();
             
                holder.title = (TextView) view.findViewById(R.id.emailtitle);
                view.setTag(holder);
            } else {
               holder = (ViewHolder) view.getTag();
            }
            // All four entries are non-null, so this branch always runs; a null entry would leave
            // a recycled row showing its previous text.
            if (AboutOptions[position] != null) {

                holder.title.setTextColor(Color.parseColor("#000000"));
                holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
                holder.title.setText(AboutOptions[position]);
            }
            return view;
        }

        /**
         * Caches the title view so rebinding a recycled row skips findViewById.
         */
        class ViewHolder { 
        	// ViewHolder pattern
            TextView title;
            
        }
    }
	/**
	 * Builds the settings the FeedbackDialog in onCreate is constructed with; toast duration is
	 * set twice, ending at LENGTH_LONG, and gravity three times, ending at CENTER, so the final
	 * call in each run passes the last value.
	 */
	private void feedbackCustomMessage() {
		feedbackSettings = new FeedbackSettings();

		//Cancel button text
		feedbackSettings.setCancelButtonText("Cancel");

		//Send button text
		feedbackSettings.setSendButtonText("Send");

		//Custom TextView text
		feedbackSettings.setText("Love it? Don't like it? Would you like to suggest a new feature or report a bug? We would love to hear from you:");

		//Text for Your comments... message
		feedbackSettings.setYourComments("Your comments...");

		//Dialog title
		feedbackSettings.setTitle("Feedback");

		//Set toast message on success
		feedbackSettings.setToast("Thank you so much!");

		//Show toast with duration (Toast.LENGTH_SHORT)
		feedbackSettings.setToastDuration(Toast.LENGTH_SHORT);

		//Custom toast duration
		feedbackSettings.setToastDuration(Toast.LENGTH_LONG);

		//Show radio buttons on the top of the dialog
		feedbackSettings.setRadioButtons(true);

		//Labels for radio buttons
		feedbackSettings.setBugLabel("Bug");
		// Labels for the radio buttons enabled just above, one per feedback category.
		feedbackSettings.setIdeaLabel("Idea");
		feedbackSettings.setQuestionLabel("Question");

		//Radio buttons orientation

		//Horizontal orientation
		feedbackSettings.setOrientation(LinearLayout.HORIZONTAL);

		//Text alignment

		//Align texts to the right
		feedbackSettings.setGravity(Gravity.RIGHT);

		//Align texts to the left
		feedbackSettings.setGravity(Gravity.LEFT);

		//Align texts to the center
		feedbackSettings.setGravity(Gravity.CENTER);

		//disable touch outside
		feedbackSettings.setModal(true);

	}
	
}
