/*
 * Shows an employer a read-only preview of a job ad built from intent extras, then posts it on
 * confirmation. onCreate fills the text views and shows the image, audio and video tiles only for
 * media extras longer than one character, marking each attached type in static flags. Taps on the
 * tiles open a network or local image viewer, toggle a MediaPlayer, or hand the video to another
 * app. The done menu item confirms, logs an analytics event, shows a progress dialog and starts
 * postNewAds. imageRequest, parsePostAds, displayMessage and the two RequestCompletionInterface
 * methods are public entry points for results of the requests started here, sharing photoview,
 * currentEvent and mProgress with the code that started those requests.
 */
package com.quasato.android.employer_activities;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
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

public class Ads_Preview_InEmployers_Activity extends AppCompatActivity implements RequestCompletionInterface {

public static final String TAG = Ads_Preview_InEmployers_Activity.class.getSimpleName();
	
	private NetworkUtil networkUtils;
	/**
	 * True while a network image fetch started by viewPhoto is pending; imageRequest and
	 * onRequestCompletionError set it back to false.
	 */
	public boolean photoview=false;
	
	/**
	 * Static, so these values outlive any one instance and can be read from other classes; "1" is
	 * the resting value and onCreate sets a media flag to "2" when that media is attached.
	 */
	public static String processVerified="1";
	public static String processVerifiedImage="1";
	public static String processVerifiedVideo="1";
	public static String processVerifiedAudio="1";
	
	
	TextView preview_jobTitle,preview_ads_discription,job_locations,preview_joblocation,job_Industry,caption,preview_website;
	MediaPlayer mediaPlayer;
	
	
	NetworkImageView previewAdImage,previewAudio,previewVideo;
	/**
	 * Static and reset to empty in onCreate; parsePostAds reads myMessage as the text of its
	 * success dialog.
	 */
	public static String myMessage="";
	public static String myJobId="";
	
    /**
     * Set by the first back press and cleared by a timer 2000 ms later, so only a second press
     * inside that window leaves the screen.
     */
    public boolean doubleBackToExitPressedOnce=false;
	
	
	/**
	 * Kept as fields because the confirm handler and dialogs read them after onCreate returns.
	 */
	String jobPreviewLocations,jobPreviewIndustryType,captionText,totalRecipient;
	
	Map<String, String> params;
	
	private ProgressDialog mProgress;
	
	/**
	 * Becomes true only when a back-press timer fires; onStop dismisses the progress dialog only
	 * when it is true.
	 */
	boolean loading=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		networkUtils=new NetworkUtil();
	    // Keeps the display awake while the preview is open, for example during audio playback.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_preview_ads_new);
		showActionBar();
		
		// The static flags survive from an earlier preview, so they are reset before this one sets
		// them; processVerified is not reset here.
		processVerifiedImage="1";
		processVerifiedVideo="1";
		processVerifiedAudio="1";
		photoview=false;
		myJobId="";
		myMessage="";
		
		
		
		Intent i=getIntent();
		// Every key read below must be present: getExtras returns null when the intent has no
		// extras, and a missing key gives null, which later length() calls do not accept.
		Bundle b=i.getExtras();
		
		
	    totalRecipient=b.getString("totalRecipient");
	    
	    
	    final String jobPreviewTitle=b.getString("jobPreviewTitle");
	    jobPreviewLocations=b.getString("jobPreviewLocations");
	    jobPreviewIndustryType=b.getString("jobIndustryType");
	    final String jobPreviewLocalImageURI=b.getString("jobLocalImageURI");
	    final String jobPreviewDescription=b.getString("jobDiscription");
	    final String jobPreviewAudio=b.getString("jobPreviewAudio");
	    final String jobPreviewVideo=b.getString("jobPreviewVideo");
	    b.getString("jobLocation");
	    
	    String company_name=b.getString("company_name");
	    String company_website=b.getString("company_website");
	    
	    captionText=b.getString("caption");
	    
		
	    
	    preview_jobTitle=(TextView) findViewById(R.id.preview_jobTitle);
		preview_ads_discription=(TextView) findViewById(R.id.preview_ads_discription);
		job_locations=(TextView) findViewById(R.id.job_locations);
		job_Industry=(TextView) findViewById(R.id.job_Industry);
		
		preview_joblocation=(TextView) findViewById(R.id.preview_joblocation);
		caption=(TextView) findViewById(R.id.captionTextPreview);
		preview_website=(TextView) findViewById(R.id.preview_website);
	    
	    
	    previewAdImage=(NetworkImageView) findViewById(R.id.previewAdImage);
	    previewAudio=(NetworkImageView) findViewById(R.id.DisplayImageAudio);
	    previewVideo=(NetworkImageView) findViewById(R.id.DisplayImageVideo);
	    
	    
	    
	    preview_jobTitle.setTextColor(getResources().getColor(R.color.primary_color_employer));
		preview_jobTitle.setText(jobPreviewTitle);//title
		job_locations.setText(jobPreviewLocations);//locations
		job_Industry.setText(jobPreviewIndustryType);//industry
		
		
		preview_joblocation.setVisibility(View.VISIBLE);
		preview_joblocation.setText(company_name);//company name
		// An empty website skips this block, so the view keeps its layout visibility; the text
		// goes through Html.fromHtml, so markup in it is rendered.
		if(company_website.length()>0)
		{
			preview_website.setLinkTextColor(getResources().getColor(R.color.text_black));
			preview_website.setVisibility(View.VISIBLE);
			preview_website.setTypeface(ShankApplication.font,Typeface.NORMAL);
			preview_website.setText(Html.fromHtml(company_website));//website
		}
	    
	    
	    
	  
		// Any exception, such as a null extra reaching length(), is printed and ends setup at that
		// point, so the later visibility changes and click listeners are then skipped.
		try{
		    
			// The test is length greater than one, so a one-character value such as "a" counts as
			// empty and hides the view; the media checks below use the same rule.
			if(jobPreviewDescription.length()>1)//desc
		    {
		    	preview_ads_discription.setVisibility(View.VISIBLE);
		    	preview_ads_discription.setTypeface(ShankApplication.font,Typeface.NORMAL);
		    	preview_ads_discription.setText(jobPreviewDescription);
		    }
		    else
		    {
		    	preview_ads_discription.setVisibility(View.GONE);
		    }
		    
		    
		 
		    
		    if(jobPreviewLocalImageURI.length()>1)//imageurl
		    {
		    	previewAdImage.setVisibility(View.VISIBLE);
		    	
		    	// Values containing "http" load through the shared Volley ImageLoader; anything
		    	// else is treated as a local content or file URI and set directly.
		    	if(jobPreviewLocalImageURI.contains("http"))
				{
		    		ImageLoader imageLoader=ShankApplication.getInstance().getImageLoader();
		    		previewAdImage.setImageUrl(jobPreviewLocalImageURI, imageLoader);
	    		}
		    	else
		    	{
		    		previewAdImage.setImageURI(Uri.parse(jobPreviewLocalImageURI));
		    	}
		    	
		    	// The caption only appears alongside an image; with no image it is hidden in the
		    	// else branch.
		    	if(captionText.length()>0)
		    	{
		    		caption.setVisibility(View.VISIBLE);
		    		caption.setTypeface(ShankApplication.font,Typeface.NORMAL);
		    		caption.setText(captionText);
		    	}
		    }
		    else
		    {
		    	caption.setVisibility(View.GONE);
		    	previewAdImage.setVisibility(View.GONE);
		    }
		    
		    
		    // Only visibility depends on the audio value here; the sound itself is loaded when the
		    // tile is tapped.
		    if(jobPreviewAudio.length()>1)//audio
		    {
		    	previewAudio.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    	previewAudio.setVisibility(View.GONE);
		    }
		    
		    
		    
		    if(jobPreviewVideo.length()>1)//video
		    {
		    	previewVideo.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    	previewVideo.setVisibility(View.GONE);
		    }
		    
		    
		  
		    previewAdImage.setOnClickListener(new OnClickListener()
	        	{
	                  @Override
	                  public void onClick(View v) 
	                  {
	                	  // viewPhoto tests the same "http" substring again to choose between a
	                	  // network fetch and a local dialog.
	                	  viewPhoto(Uri.parse(jobPreviewLocalImageURI));
	                  }});
		    
		  
		    
		    previewAudio.setOnClickListener(new OnClickListener()
	        	{
	                  @Override
	                  public void onClick(View arg0) 
	                  {
	                	  playAds(jobPreviewAudio); 
	                  }});
		    
		    
		    previewVideo.setOnClickListener(new OnClickListener() 
	        	{
	                  @Override
	                  public void onClick(View arg0) 
	                  {
	                	  // Releases any playing audio first so it does not keep sounding behind
	                	  // the video app.
	                	  stopAudioPlayer();
	                	  
	                	  	Intent intent = new Intent();
		    	  			intent.setAction(Intent.ACTION_VIEW);
		    	  			intent.setDataAndType(Uri.parse(jobPreviewVideo), "video/*");
		    	  			startActivity(intent);
	                  }});
		    
		    	    
		    // Mark each attached media type as pending verification
		    
		    
		    if(jobPreviewLocalImageURI.length()>1||jobPreviewAudio.length()>1||jobPreviewVideo.length()>1)
		    {
		    	// Each flag is set on its own: with an image and audio but no video, image and
		    	// audio become "2" and video stays "1".
		    	if(jobPreviewLocalImageURI.length()>1)
		    		processVerifiedImage="2";
		    	
		    	if(jobPreviewVideo.length()>1)
		    		processVerifiedVideo="2";
		    	
		    	if(jobPreviewAudio.length()>1)
		    		processVerifiedAudio="2";

		    }
		    else
		    {
		    	// processVerified is written only here, when no media of any kind is attached.
		    	processVerified="1";
		    	
		    }
		    
		    
		}catch(Exception e){e.printStackTrace();}
		
		
	}
	
	
 /**
  * Network URIs start imageRequest with this activity as callback and its bitmap arrives in
  * imageRequest(Bitmap); local URIs open a dialog whose GestureImageView shows the image with the
  * caption under it and a button that closes it.
  */
 public void viewPhoto(Uri myLocalImageUri)
 {
	 if(myLocalImageUri.toString().contains("http"))
	  		  {	
	  			// photoview blocks repeat taps from starting a second download until imageRequest
	  			// or a failed request clears it.
	  			if(!photoview)
	  			{
	  						// Set before the request so a second tap during the download does
	  						// nothing.
	  						photoview=true;
	  						
	  						
	  						NetworkRequestResponseClass call=new NetworkRequestResponseClass(Ads_Preview_InEmployers_Activity.this);
	  						call.imageRequest(Ads_Preview_InEmployers_Activity.this,myLocalImageUri.toString(),3);
	  			}
	  		  }
	  		  else 
	  		  {
	  			
	  			 final Dialog dialog = new Dialog(Ads_Preview_InEmployers_Activity.this);
	  		        dialog.setContentView(R.layout.dialog);
	  		        dialog.setTitle("Advertisement");
	  		        
	  		        
	  		        GestureImageView image=(GestureImageView) dialog.findViewById(R.id.imageDialog);
	  		        if(myLocalImageUri!=null)
		  			 {
	  		        		image.setImageURI(myLocalImageUri);
		  			 }
		  			 else
		  			 {
		  				image.setImageResource(R.drawable.ad1000);
		  			 }
		  			 
	  		        
	  		        TextView tv=(TextView) dialog.findViewById(R.id.captionimageDialog);
	  		        // An empty caption leaves the caption view with whatever visibility the dialog
	  		        // layout gives it.
	  		        if(captionText.length()>0)
	  		        {
	  		        	tv.setVisibility(View.VISIBLE);
	  		        	tv.setText(captionText);
	  		        }
	  		        
	  		        
	  		        dialog.show();
	  		        
	  		     Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
		  		        // if decline button is clicked, close the custom dialog
		  		        declineButton.setOnClickListener(new OnClickListener() 
		  		        {
		  					@Override
		  					public void onClick(View arg0) {
		  						// Close dialog
		  						dialog.dismiss();
		  					}
		  				});


	  		  }
 }


/**
 * Callback for the fetch started in viewPhoto: it clears photoview so the image can be opened
 * again, then shows the bitmap center-cropped above the caption in a plain alert dialog.
 */
public void imageRequest(Bitmap bitmap)
{
	photoview=false;
	
	// get alert dialog builder 
    AlertDialog.Builder alert =new AlertDialog.Builder(Ads_Preview_InEmployers_Activity.this);
    alert.setTitle("Advertisement");
    LinearLayout layout = new LinearLayout(Ads_Preview_InEmployers_Activity.this);
    layout.setOrientation(LinearLayout.VERTICAL);

    ImageView image = new ImageView(Ads_Preview_InEmployers_Activity.this);
    
    image.setScaleType(ImageView.ScaleType.CENTER_CROP );
    image.setImageBitmap(bitmap);
	
    layout.addView(image);
    
    TextView tv2 = new TextView(this);
    // Alpha 0x77 makes the caption band semi-transparent white.
    tv2.setBackgroundColor(Color.parseColor("#77ffffff"));
    tv2.setPadding(10,1, 1, 10);
    tv2.setGravity(Gravity.CENTER);
    tv2.setTextSize(14);
    
    if(captionText.length()>0)
    {
    	tv2.setVisibility(View.VISIBLE);
    	tv2.setText(captionText);
    }
    else 
    {
    	// The view is added either way, so an empty caption takes no space only because it is
    	// GONE.
    	tv2.setVisibility(View.GONE);
    }
    
    layout.addView(tv2);
    
    alert.setView(layout);
    alert.setNegativeButton("Close",new DialogInterface.OnClickListener() 
    {
            @Override
            public void onClick(DialogInterface dialog, int id) 
            {
              dialog.dismiss();
            }
    });
    AlertDialog dlg = alert.create();
    dlg.show();
    
    
}

/**
 * Toggles playback. The first tap creates and starts a player, the next tap releases and drops it,
 * so a third tap starts again from the beginning.
 */
private void playAds(String jobPreviewAudio)
{
	if(mediaPlayer == null)
	{
		mediaPlayer = new MediaPlayer();
		
		
		// If setDataSource or prepare throws, the player is kept, so the next tap takes the release
		// branch instead of retrying.
		try {
			mediaPlayer.setDataSource(jobPreviewAudio);
			// prepare() is synchronous, so start() runs only once the data source is ready.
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
		
	}
	else
	{
		if(mediaPlayer != null)
        {
			mediaPlayer.release();
			mediaPlayer = null;
        }
	}
}

/**
 * Releases native player resources and drops the reference so the next playAds call builds a fresh
 * player; it is called before opening video, before posting and in onDestroy.
 */
public void stopAudioPlayer()
{
	if(mediaPlayer != null)
    {
		mediaPlayer.release();
		mediaPlayer = null;
    }
}

	private void showActionBar()
	{
		// getSupportActionBar comes from AppCompat, and the title, up arrow, transparent icon and
		// employer color are applied only on this API level or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar=getSupportActionBar();
			// The font tag in the HTML title turns the action bar text white.
			actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Preview for Jobseekers</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
		
	}
	
	
	
	@Override
  	protected void onResume() {
  	    super.onResume();
  	    
  	    
  	}

  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		// Inflate the menu; this adds items to the action bar if it is present.
  		getMenuInflater().inflate(R.menu.add_create_done, menu);
  		// Returning true lets the inflated done item appear in the action bar.
  		return true;
  	}
  	
  	
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item)
  	{
  		// handle item selection
  		switch (item.getItemId())
  		{
  		case android.R.id.home:
  			// The up arrow closes the preview and returns to the caller, which still holds the
  			// editable ad.
  			finish();
  			break;
  			
  			case R.id.action_ad_create_done:
	  			
	  			// Audio is released before the confirmation dialog so it does not continue during
	  			// posting.
	  			stopAudioPlayer();
			    
	  			// totalRecipient is placed verbatim before the question; for example "25
	  			// recipients" gives "25 recipients" then a newline and the prompt.
	  			String msg=totalRecipient+"\n Are you sure want to post this Ad?";
	  			new SweetAlertDialog(Ads_Preview_InEmployers_Activity.this, SweetAlertDialog.NORMAL_TYPE)
				.setTitleText("Shank")
				.setContentText(msg)
				.setCancelText("Not Now")
				.setConfirmText("Yes")
				.showCancelButton(true)
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
					}
				})
				.setConfirmClickListener(new OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
						
						/*--------------Flurry Events------------*/
	                	 PrefManager.LoadData(getApplicationContext());
	    				 // Falls back to an empty string when no default location was ever stored.
	    				 String empDefaultLocation=PrefManager.sharedPreferences.getString("Employer_default_location","");
	    				 
	    				 params = new HashMap<String, String>();
						    // The "" + prefix turns a null value into the text "null" rather than
						    // putting a null into the map.
						    params.put("Emp_default_location",""+empDefaultLocation);
						    params.put("Emp_Post_Job_City",""+jobPreviewLocations);
						    params.put("Emp_Post_Job_Industry",""+jobPreviewIndustryType);
						EventTracker.logEvent("Post_New_Job", params);
	                    /*--------------Flurry Events End------------*/
						
						
						if(networkUtils.checkNetwork(Ads_Preview_InEmployers_Activity.this))
		  				{
							// The progress dialog is opened before the request so the completion
							// and error callbacks have a dialog to dismiss.
							showProgress();
			
			           	   	  NetworkRequestResponseClass call=new NetworkRequestResponseClass(Ads_Preview_InEmployers_Activity.this);
			        		  call.postNewAds(Ads_Preview_InEmployers_Activity.this);
		  				}
	            		else
	            		{
	            			new SweetAlertDialog(Ads_Preview_InEmployers_Activity.this)
	                    	.setContentText("Internet connection not available, Please try again later.")
	                    	.show();
	            		}
					}
				})
				.show();
			  }
      // Both handled cases fall through to the superclass result instead of returning true.
      return super.onOptionsItemSelected(item);
  	}
  	
  	
  
    
    
  	@Override
	public void onBackPressed()  
	{
	   if (doubleBackToExitPressedOnce) 
	   {
	      super.onBackPressed();
	   }
	   else
	   {
	      this.doubleBackToExitPressedOnce = true;
	      Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

	      // After 2000 ms the guard resets, so a press later than that counts as a new first
	      // press.
	      new Handler().postDelayed(new Runnable() 
	      {
	         
			@Override
	         public void run() 
	         {
	        	 // This is the only place loading is set, so onStop skips dismissal until at least
	        	 // one back-press window has expired.
	        	 loading=true;
	        	 doubleBackToExitPressedOnce=false;  
	         }
	      }, 2000);
	   }
	}
  	
  	
  
  	
  	 @Override
 //flurry
 	public void onStop()
 	{
 	    super.onStop();

 	    if(loading && mProgress!=null)
  		  {
 	    	mProgress.dismiss();
  		  }
 	    // Closes the analytics session opened in onStart so each start has a matching end.
 	    EventTracker.endFlurrySession(this);
 	  
 	  
 	}


 	 @Override
     protected void onStart() {
         super.onStart();
        
         //flurry
         EventTracker.startFlurrySession(this);
         
     }
 	 
 	@Override
 	  protected void onPause() {
 	    super.onPause();
 	  }

 	@Override
 	protected void onDestroy() {
 		// Releasing the player and dismissing the progress dialog here keeps neither alive after
 		// the activity is destroyed.
 		stopAudioPlayer();
 		stopProgress();
 		super.onDestroy();
 	}
 	
 	
 	/**
 	 * Runs when the user cancels the progress dialog: it dismisses the dialog and passes this
 	 * activity to the application's cancelPendingRequests.
 	 */
 	private void cancelAPI()
  	{
	   	  if(mProgress!=null)
	   	  {
	   		mProgress.dismiss();
	   	  }
	
	   	  ShankApplication.getInstance().cancelPendingRequests(this);
  	} 
  	
  	private void showProgress()
	{
		// ProgressDialog.show displays a default dialog whose content is then replaced by the
		// animation layout, stretched full screen on a transparent background.
		mProgress = ProgressDialog.show (this, "", "");
	     mProgress.setContentView (R.layout.gif_animation_dialog);
	     mProgress.getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));
	     mProgress.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	     
	     
	     
	     TextView tv=(TextView) mProgress.findViewById(R.id.gifDialogTextview);
	     tv.setText("Posting new Ad.");
	     
	     
	     // Back cancels the dialog and triggers cancelAPI, while touches outside it are ignored.
	     mProgress.setCancelable (true);
	     mProgress.setCanceledOnTouchOutside(false);

	     mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {

	         @Override
	         public void onCancel(DialogInterface arg0) 
	         {
	             mProgress.cancel ();
	             cancelAPI();
	         }
	     });
		mProgress.show ();
	}
  	
  	/**
  	 * Dismissing leaves mProgress set, so later calls dismiss the same dialog again rather than
  	 * finding null.
  	 */
  	private void stopProgress()
  	{
  		if(mProgress!=null)
		  {
			  mProgress.dismiss();
		  }
  	}
  	
  	
  	

 	@Override
 	public void onRequestCompletion() {
 		stopProgress();

 	}
 	
 	/**
 	 * Starts at -1 and becomes 1 in parsePostAds just before jobNotify is sent;
 	 * onRequestCompletionError checks it, and either way shows the connection message.
 	 */
 	int currentEvent=-1;
 	
 	
 	
 	public void parsePostAds(String msg)
	{
		try {
			// The local copy shadows the static field and is read as the success dialog's text.
			String myMessage = Ads_Preview_InEmployers_Activity.myMessage;
			 PrefManager.LoadData(getApplicationContext());
			 // Blanks the stored EMP_JOBS value in preferences once a post has been handled.
			 PrefManager.editor.putString("EMP_JOBS", "");
				PrefManager.editor.commit();
		    				
		    				// Set before jobNotify so an error from that request is seen with
		    				// currentEvent equal to 1.
		    				currentEvent=1;
			  				NetworkRequestResponseClass call=new NetworkRequestResponseClass(Ads_Preview_InEmployers_Activity.this);
			  				call.jobNotify(Ads_Preview_InEmployers_Activity.this);
			  				
			  			
				     new SweetAlertDialog(Ads_Preview_InEmployers_Activity.this, SweetAlertDialog.SUCCESS_TYPE)
				    .setTitleText("Good job!")
				    .setContentText(myMessage)
				    .setCancelText("Not Now")
					.setConfirmText("Create Ad")
								.showCancelButton(true)
								.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										 // finishAffinity closes this task's activities, and
										 // CLEAR_TOP with CLEAR_TASK starts the job list on tab
										 // "0" as the new root.
										 ActivityCompat.finishAffinity(Ads_Preview_InEmployers_Activity.this); 
											Intent i=new Intent(Ads_Preview_InEmployers_Activity.this,JobPosting_InEmployer_Activity.class);
											i.putExtra("TAB", "0");
											 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									        i.addCategory(Intent.CATEGORY_HOME);
									      startActivity(i);
									}
								})
								.setConfirmClickListener(new OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										 ActivityCompat.finishAffinity(Ads_Preview_InEmployers_Activity.this); 
										 PrefManager.LoadData(getApplicationContext());
										 // Both saved scroll offsets are reset to "0" so the
										 // create screen opens at the top.
										 PrefManager.editor.putString("mScrollViewX","0");
									 	 PrefManager.editor.putString("mScrollViewY","0");
							 			 PrefManager.editor.commit();
							 			
										Intent i=new Intent(Ads_Preview_InEmployers_Activity.this,Create_Edit_Ads_InEmployer_Activity.class);
										i.putExtra("AD", "1");
										startActivity(i);
									}
								})
								.show();
		    			
			  			
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
 	
 	public void displayMessage(String msg)
	{
		// Dismisses any open progress dialog before showing the given text in a plain dialog.
		stopProgress();
		new SweetAlertDialog(this)
    	.setContentText(msg)
    	.show();
	}


	@Override
 	public void onRequestCompletionError(String Error)
 	{
 		stopProgress();
 		// Clears the fetch guard so a failed image download does not block later taps on the
 		// image.
 		photoview=false;
 		
 		try{

 			if(currentEvent==1)
			  {
				  
				//NETWORK ERROR  
	  			  new SweetAlertDialog(Ads_Preview_InEmployers_Activity.this)
		             .setContentText("Internet connection not available, Please try again later.")
		             	.show();
	  		  	 
			  }
			
			else
			{
				  new SweetAlertDialog(Ads_Preview_InEmployers_Activity.this)
	             .setContentText("Internet connection not available, Please try again later.")
	             	.show();
			}
		  
  	
 		}
 		catch(Exception e)
 		{
 			e.printStackTrace();
 		}
 	}

}
