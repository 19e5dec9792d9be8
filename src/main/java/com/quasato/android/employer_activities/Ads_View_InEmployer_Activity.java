/*
 * Shows a read-only view of one employer ad built from the launching intent's extras. onCreate
 * copies the extras into fields and turns the stored IDs for nationality, industry type, job
 * cities and target cities or countries into names through SqliteDataHelper. It then fills the
 * text views and shows or hides the image, audio and video previews. A tap on the image starts a
 * network image request with this activity as its callback; imageRequest(Bitmap) shows the result
 * in a dialog. Audio and video are handed to other apps through view intents, and any MediaPlayer
 * held is released in onDestroy.
 */
package com.quasato.android.employer_activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.android.volley.toolbox.ImageLoader;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.NetworkImageView;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.RequestCompletionInterface;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements RequestCompletionInterface so the NetworkRequestResponseClass created on an image tap
 * can report back to this activity.
 */
public class Ads_View_InEmployer_Activity extends AppCompatActivity implements RequestCompletionInterface {

	NetworkImageView previewAdImage;
	NetworkImageView previewAudio, previewVideo;
	SqliteDataHelper sqlLiteObject;
	ImageButton cameraImage;

	/**
	 * Value views filled from the extras; the views declared next are their labels, which only get
	 * restyled.
	 */
	TextView created_dateTime, adsTitle, replyEmailId,
	descriptionAds, genderChecked,industryTypeEditText,locationOfJobEditText,
	nationalityTextView,nationalityEditText,jobseekerLocationsEditText,caption;
	
	TextView EmpAdsJobseekerLocationsTextView,EmpAdsLocationsTextView,
	Emp_AdS_IndustryType_TextView,EmpAdCreateGenderTextView,EmpNationalityTextView;

	/**
	 * Raw strings from the extras. city_id, interested_city and interested_country hold
	 * comma-separated IDs that onCreate turns into names.
	 */
	String jobPreviewTitle,created_dt,  city_id, jobPreviewDescription, image_caption,
			location_type, interested_city, interested_country, jobPreviewIndustryType, jobPreviewLocalImageURI, jobPreviewAudio,
			jobPreviewVideo,nationality,gender, employer_email;

	RippleView Add_Multimedia;
	static String[] city_IDList;
	static String[] cityNameList;
	/**
	 * Scratch array that the three comma splits in onCreate take turns using.
	 */
	String[] separated ;
	public static final String TAG = Ads_View_InEmployer_Activity.class
			.getSimpleName();

	/**
	 * Set on an image tap and cleared by imageRequest(Bitmap) or onRequestCompletionError, so one
	 * request is in flight at a time.
	 */
	public boolean photoview = false;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Keeps the display awake while this activity's window is showing.
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_emp_ads_creation_view);
		showActionBar();
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		  // Every name lookup in onCreate goes through this helper, so it is opened before the
		  // first one.
		  sqlLiteObject = new SqliteDataHelper(this);
	      sqlLiteObject.open();
	      
	      photoview=false;

		// The launching code has to supply every key read here. gender, nationality, city_id, the
		// media strings, the caption, location_type and both interested lists are dereferenced
		// below without a null check.
		created_dt = b.getString("created_dt");
		jobPreviewTitle = b.getString("jobPreviewTitle");
		employer_email=b.getString("employer_email");
		jobPreviewDescription = b.getString("jobDiscription");
		city_id=b.getString("city_id");
		jobPreviewIndustryType=b.getString("jobIndustryType");
		nationality=b.getString("nationality");
		jobPreviewLocalImageURI = b.getString("jobLocalImageURI");
		jobPreviewAudio = b.getString("jobPreviewAudio");
		jobPreviewVideo=b.getString("jobPreviewVideo");
		gender= b.getString("gender");
		image_caption = b.getString("advert_image_caption");
		location_type=b.getString("location_type");
		interested_city=b.getString("interested_city");
		interested_country=b.getString("interested_country");

		Emp_AdS_IndustryType_TextView = (TextView) findViewById(R.id.Emp_AdS_IndustryType_TextView);
		EmpAdsLocationsTextView = (TextView) findViewById(R.id.EmpAdsLocationsTextView);
		EmpAdsJobseekerLocationsTextView =(TextView) findViewById(R.id.EmpAdsJobseekerLocationsTextView);	
		EmpAdCreateGenderTextView= (TextView) findViewById(R.id.EmpAdCreateGenderTextView);
	    EmpNationalityTextView=(TextView) findViewById(R.id.EmpNationalityTextView);

	    // The five label views get the employer primary color and the bold app font.
	    Emp_AdS_IndustryType_TextView.setTextColor(getResources().getColor(R.color.primary_color_employer));
	    Emp_AdS_IndustryType_TextView.setTypeface(ShankApplication.font, Typeface.BOLD);
	    EmpAdsLocationsTextView.setTextColor(getResources().getColor(R.color.primary_color_employer));
	    EmpAdsLocationsTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
	    EmpAdsJobseekerLocationsTextView.setTextColor(getResources().getColor(R.color.primary_color_employer));
	    EmpAdsJobseekerLocationsTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
	    EmpAdCreateGenderTextView.setTextColor(getResources().getColor(R.color.primary_color_employer));
	    EmpAdCreateGenderTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
	    EmpNationalityTextView.setTextColor(getResources().getColor(R.color.primary_color_employer));
	    EmpNationalityTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
			
		
		created_dateTime = (TextView) findViewById(R.id.EmpAdsCreateDateTime);
		adsTitle = (TextView) findViewById(R.id.EmpAdsTitleEditText);
		replyEmailId = (TextView) findViewById(R.id.EmpReplyEmailIdEditText);
		descriptionAds = (TextView) findViewById(R.id.AdsEditTextView);
		caption = (TextView) findViewById(R.id.captionTextPreview);
		genderChecked = (TextView) findViewById(R.id.genderEmpAsGroup);
		nationalityTextView=(TextView) findViewById(R.id.EmpNationalityTextView);	
		nationalityEditText=(TextView) findViewById(R.id.EmpAdsJobseekerNationalitySelected);
		industryTypeEditText=(TextView) findViewById(R.id.Emp_AdS_IndustryType_MultiSpinner);
		locationOfJobEditText=(TextView) findViewById(R.id.EmpAdsLocationsSelected);
		jobseekerLocationsEditText=(TextView) findViewById(R.id.EmpAdsJobseekerLocationsSelected);

		previewAdImage = (NetworkImageView) findViewById(R.id.DisplayImageView);
		previewAudio = (NetworkImageView) findViewById(R.id.DisplayImageAudio);
		previewVideo = (NetworkImageView) findViewById(R.id.DisplayImageVideo);
		cameraImage= (ImageButton) findViewById(R.id.uploadAdImage);
		Add_Multimedia= (RippleView) findViewById(R.id.Add_Multimedia);
		
		created_dateTime.setTypeface(ShankApplication.font, Typeface.BOLD);
		created_dateTime.setText(created_dt);
		
		adsTitle.setTextColor(getResources().getColor(R.color.primary_color_employer));
		adsTitle.setTypeface(ShankApplication.font, Typeface.BOLD);
		adsTitle.setText(jobPreviewTitle);		
		
		replyEmailId.setTypeface(ShankApplication.font,Typeface.NORMAL);
		replyEmailId.setText(employer_email);

		descriptionAds.setTypeface(ShankApplication.font, Typeface.NORMAL);
		descriptionAds.setText(jobPreviewDescription);
		
		// Gender is matched by substring. A value with both "m" and "f" gives "Male, Female", one
		// with only "f" gives "Female", and one with neither leaves the layout's own text.
		if (gender.contains("m")) {
			genderChecked.setTypeface(ShankApplication.font, Typeface.NORMAL);
			genderChecked.setText("Male");
		}	
		if (gender.contains("f")) {
		        if (gender.contains("m")) {
		        	genderChecked.setTypeface(ShankApplication.font,Typeface.NORMAL);
		        	genderChecked.setText("Male, Female");
		        }else{
		        	genderChecked.setTypeface(ShankApplication.font,Typeface.NORMAL);
		        	genderChecked.setText("Female");
		        }
		 }

		// A nationality of "0" means none was chosen, so the label and the value are both hidden;
		// any other value is looked up to a name.
		if(nationality.equals("0")){
			nationalityEditText.setVisibility(View.GONE);
			nationalityTextView.setVisibility(View.GONE);
		}else{
					nationalityEditText.setVisibility(View.VISIBLE);
					nationalityTextView.setVisibility(View.VISIBLE);
					String name = sqlLiteObject.getNationalitySelected(nationality);
					nationalityEditText.setTypeface(ShankApplication.font,Typeface.NORMAL);
					nationalityEditText.setText(name);
		}
                        String name = sqlLiteObject.getIndustryTypeSelected(jobPreviewIndustryType);
						industryTypeEditText.setTypeface(ShankApplication.font,Typeface.NORMAL);
						industryTypeEditText.setText(name);
						String cityLocations="";
						Log.d("Shank", "city_id:"+city_id);
						// The comma count chooses between a split and a single lookup. For
						// example, "3,7" has count 1, so each ID is looked up and joined as
						// "name3,name7,", and the substring below trims the last comma. "3" has
						// count 0 and is looked up directly.
						final int count = count(city_id, ',');
						   if(count>0){
						   separated = city_id.split(",");
						 for(int i=0;i<separated.length;i++){
						 cityLocations+= sqlLiteObject.getAdsDefaultLocation(separated[i])+",";
						 }
						 // Removes the trailing comma that the loop adds after each name.
						 cityLocations=cityLocations.substring(0,cityLocations.length()-1);
						}else{
						  cityLocations=sqlLiteObject.getAdsDefaultLocation(city_id);
						 }
						 locationOfJobEditText.setTypeface(ShankApplication.font,Typeface.NORMAL);
						 locationOfJobEditText.setText(cityLocations);		
	  
	    // This screen only displays the ad, so the control for adding media stays hidden.
	    Add_Multimedia.setVisibility(View.GONE);  
	 	// Any URI of one character or less counts as no image, and then both the preview and the
	 	// camera button are hidden.
	 	if (jobPreviewLocalImageURI.length()>1) {

                   ImageLoader imageLoader = ShankApplication.getInstance()
            					.getImageLoader();
            	previewAdImage.setVisibility(View.VISIBLE);
            	cameraImage.setVisibility(View.GONE);
            	Log.d("Shank", "jobPreviewLocalImageURI:"+jobPreviewLocalImageURI);
            	// The NetworkImageView fetches the URL through the application's shared Volley
            	// ImageLoader.
            	previewAdImage.setImageUrl(jobPreviewLocalImageURI, imageLoader);
        	 // A caption is shown only when there is an image, and only if it is not empty.
        	 if(image_caption.length()>0){
        	 caption.setVisibility(View.VISIBLE);
        	 caption.setTypeface(ShankApplication.font,Typeface.NORMAL);
        	 caption.setText(image_caption);
        	 }else{
        		 caption.setVisibility(View.GONE);        	 
        	 }
        	 previewAdImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// photoview blocks repeated requests until the image dialog is shown
						if (!photoview) {
							photoview = true;
							// The activity is passed in as the context and as the target for the
							// result, which comes back through imageRequest(Bitmap) or
							// onRequestCompletionError.
							NetworkRequestResponseClass call = new NetworkRequestResponseClass(Ads_View_InEmployer_Activity.this);
							call.imageRequest(Ads_View_InEmployer_Activity.this, jobPreviewLocalImageURI, 0);
						}
					}
				});
		} else {
			previewAdImage.setVisibility(View.GONE);
			cameraImage.setVisibility(View.GONE);
		}

		if (jobPreviewAudio.length()>1) {
			previewAudio.setVisibility(View.VISIBLE);
		    previewAudio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					   Intent intent = new Intent();
					   intent.setAction(android.content.Intent.ACTION_VIEW);
					   intent.setDataAndType(Uri.parse(jobPreviewAudio), "audio/*");
					   startActivity(intent);
					}
				});
		} else {
			previewAudio.setVisibility(View.GONE);
		}
		
		if (jobPreviewVideo.length()>1) {
			previewVideo.setVisibility(View.VISIBLE);
			Log.d("Shank", "Video:"+jobPreviewVideo);
		  previewVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						 Intent intent = new Intent();
						   intent.setAction(android.content.Intent.ACTION_VIEW);
						   intent.setDataAndType(Uri.parse(jobPreviewVideo), "video/*");
						   startActivity(intent);
					}
				});
		} else {
			previewVideo.setVisibility(View.GONE);
		}
		// Builds the audience summary shown in jobseekerLocationsEditText from the digits in
		// location_type and the resolved target names.
		String notificationTypeText="";
		String CityJobseekers="";	
		String OverseasJobseekers="";
		int countCity=0;
		int countCountry=0;
		// Uses the same comma pattern as the job cities. An empty list skips the lookup and leaves
		// CityJobseekers empty.
		if(interested_city.length()>0){
		   countCity = count(interested_city, ',');
		   if(countCity>0){
		        separated = interested_city.split(",");
		    for(int i=0;i<separated.length;i++){
		     CityJobseekers+= sqlLiteObject.getAdsDefaultLocation(separated[i])+",";
		    }
                 CityJobseekers=CityJobseekers.substring(0,CityJobseekers.length()-1);
		
		 }else{
			 CityJobseekers+=sqlLiteObject.getAdsDefaultLocation(interested_city);
		}
		 }
		
		// Country IDs go through getAdsDefaultCountry, not the city lookup.
		if(interested_country.length()>0){
				countCountry = count(interested_country, ',');
		        if(countCountry>0){
		          separated = interested_country.split(",");
		           for(int i=0;i<separated.length;i++){
		             OverseasJobseekers+= sqlLiteObject.getAdsDefaultCountry(separated[i])+",";
		            }
		            OverseasJobseekers=OverseasJobseekers.substring(0,OverseasJobseekers.length()-1);
		
		 }else{
			 OverseasJobseekers+=sqlLiteObject.getAdsDefaultCountry(interested_country);
		}
		 }

		  // location_type is matched by substring, and each digit adds one part. For example,
		  // "1,3" with job location text "A" and countries "B,C" gives "Local jobseekers (A),
		  // Overseas jobseekers (B,C)". Part "1" reads the text already set on
		  // locationOfJobEditText, so it has to run after that view is filled.
		  if(location_type.contains("1")) notificationTypeText="Local jobseekers ("+locationOfJobEditText.getText().toString()+")";
	  	  if(location_type.contains("2")){
	    		// A text longer than one character means an earlier part exists, so ", " is put in
	    		// front. A name list of one character or less prints the bare phrase with no
	    		// brackets.
	    		if(notificationTypeText.length()>1){
	    			if(CityJobseekers.length()>1){
	    			notificationTypeText+=", All jobseekers in country ("+CityJobseekers+")";
	    			}else{
	    			notificationTypeText+=", All jobseekers in country";	
	    			}
		    	}else{
		    		if(CityJobseekers.length()>1){
		    		notificationTypeText="All jobseekers in country ("+CityJobseekers+")";
		    		}else{
		    		notificationTypeText="All jobseekers in country";
		    		}
		    	}		    		 
		    	
		    	
		    	
		      }				

	  		// Part "3" follows the same prefix rule, using the overseas country names.
	  		if(location_type.contains("3")){
	  	    	if(notificationTypeText.length()>1){
	  	    			if(OverseasJobseekers.length()>1){
	  		    		notificationTypeText+=", Overseas jobseekers ("+OverseasJobseekers+")";
	  		    		}else{	    	
	  		    		notificationTypeText+=", Overseas jobseekers";
	  		    		}
	      			
	      		    }else{
	      		    	if(OverseasJobseekers.length()>1){
	      		    		notificationTypeText="Overseas jobseekers ("+OverseasJobseekers+")";
	      		    		}else{
	      		    		notificationTypeText=	"Overseas jobseekers";
	      		    		}
	      		}
		    	      	    	       			 
	    }
		  jobseekerLocationsEditText.setTypeface(ShankApplication.font, Typeface.NORMAL);
		  jobseekerLocationsEditText.setText(notificationTypeText);

	}






	/**
	 * Shows a fetched ad image in a dialog. photoview is cleared first, so the image can be tapped
	 * again once the bitmap has arrived. The image is center-cropped, with the caption in a
	 * semi-transparent white band under it when the caption is not empty. Close just dismisses the
	 * dialog.
	 */
	public void imageRequest(final Bitmap bitmap){
		photoview=false;
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Advertisement");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(bitmap);
		layout.addView(image);
		TextView tv2=new TextView(this);
		tv2.setBackgroundColor(Color.parseColor("#77ffffff"));
		tv2.setPadding(10, 1, 1, 10);
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextSize(14);
		if(image_caption.length()>0){
		    tv2.setVisibility(View.VISIBLE);
        	tv2.setText(image_caption);
        	}else{
        		tv2.setVisibility(View.GONE);        	 
        	}
		layout.addView(tv2);
		alert.setView(layout);

		alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();


			}
		});
		final AlertDialog dlg = alert.create();

		dlg.show();
	}


	/**
	 * Shared by playAds and stopAudioPlayer; null means no player is held.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Toggles playback: with no player it creates one, prepares it synchronously on the calling
	 * thread and starts it. With an existing player it releases it and drops the reference. Errors
	 * are only printed.
	 */
	private void playAds(String url) {

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(url);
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
	 * Releases and drops the player if one exists; does nothing otherwise.
	 */
	public void stopAudioPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Show custom action bar
	 */
	private void showActionBar() {
		// Sets a white title through an HTML font tag, an up button, a transparent icon and the
		// employer color as the background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(Html
					.fromHtml("<font color='#ffffff'>View Ad</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Counts how often lookFor appears and returns -1 for a null string. For example, "4,9,12"
	 * with ',' gives 2. Callers in onCreate branch only on count > 0, so -1 takes the same path as
	 * 0.
	 */
	public int count(final String sourceString, final char lookFor) {
		if (sourceString == null) {
			return (-1);
		}

		int count = 0;


		for (int i = 0; i < sourceString.length(); i++) {
			final char c = sourceString.charAt(i);

			if (c == lookFor) {
				count++;
			}
		}

		return (count);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// The up button closes this screen, and the item is still passed on to the superclass
			// handler.
			case android.R.id.home:
				finish();
			break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Image results arrive through imageRequest(Bitmap); a failed image request clears photoview
	 * so the next tap asks again.
	 */
	@Override
	public void onRequestCompletion() {

	}

	@Override
	public void onRequestCompletionError(String Error) {
		// Clears the flag after a failed image request, so the next tap sends a new request.
		photoview = false;
	}


	@Override
	protected void onDestroy() {
		// Releases any player before the activity is torn down.
		stopAudioPlayer();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// finish() runs before the default back handling.
		finish();
		super.onBackPressed();
	}

	/**
	 * An input stream whose skip keeps going until n bytes have been passed or the stream ends.
	 */
	static class FlushedInputStream extends FilterInputStream {
		public FlushedInputStream(final InputStream inputStream) {
			super(inputStream);
		}

		@Override
		public long skip(final long n) throws IOException {
			long totalBytesSkipped = 0L;
			// When the wrapped skip returns 0, one byte is read to move forward or to detect the
			// end. For example, with n = 10, if skip returns 4 and then 0, read() takes one byte
			// and the total becomes 5; the loop then asks to skip the remaining 5.
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				if (bytesSkipped == 0L) {
					final int b = read();
					if (b < 0) {
						break;  // we reached EOF
					} else {
						bytesSkipped = 1; // we read one byte
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}





}
