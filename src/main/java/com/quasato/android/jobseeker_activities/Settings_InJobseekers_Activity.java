/*
 * Shows the jobseeker settings screen as a list inside the inherited navigation drawer layout, and
 * sends each tap to notification settings, the unblock-employers screen or a switch to the
 * employer side. Switching reads the "empProfile" preference. When it is "1", the screen asks the
 * server to change the user type and waits for onRequestCompletion. Otherwise it marks the
 * employer profile as not created and opens the employer profile editor directly. defaultType is
 * the state shared between the tap handlers and the request callbacks, and drawerOpen, recorded in
 * onPrepareOptionsMenu, makes onItemClick ignore taps while the drawer is open.
 */
package com.quasato.android.jobseeker_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.EventTracker;
import com.quasato.android.LandingScreenActivity;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.employer_activities.Edit_Profile_In_Employer_Activity;
import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

public class Settings_InJobseekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface,AdapterView.OnItemClickListener
{

	/**
	 * Row labels; an entry's index is the position onItemClick branches on, so reordering this
	 * array changes which action each row triggers.
	 */
	private String SettingsOptions[] = { "Notifications", "Unblock Employers",
			"Switch to Employer profile"};

	public static final String TAG = Settings_InJobseekers_Activity.class
			.getSimpleName();

	private ListView mListView;
	private EfficientAdapter mAdapter;
	private ProgressDialog mProgress;

	/**
	 * Set just before a request is sent and read in onRequestCompletion to choose the follow-up;
	 * "employer" and "Unregister" are the values that callback acts on.
	 */
	private String defaultType;
	private NetworkUtil networkUtils;
	public RelativeLayout relativeJobseekerSetting;
	/**
	 * Written in onPrepareOptionsMenu; it starts false, so taps are accepted until the options
	 * menu is first prepared.
	 */
	boolean drawerOpen;	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		networkUtils=new NetworkUtil();
		// The screen is kept on for as long as this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		imageView.setVisibility(View.GONE);

		// From here setting the content view
		
		// setting the content view here.....

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the next line attaches it to the drawer layout.
		View contentView = inflater.inflate(R.layout.activity_jobseeker_about_list, null, false);
		// Index 0 makes this the first child of the drawer layout, ahead of the drawer panel.
		mDrawerLayout.addView(contentView, 0);

		showActionBar();
		
		// LoadData has to run before PrefManager.sharedPreferences or PrefManager.editor is used,
		// which is why each preference access in this class calls it again.
		PrefManager.LoadData(getApplicationContext());
		String jobseekerProfileCreated = PrefManager.sharedPreferences.getString("jobseekerProfile", "");
		String empProfileCreated = PrefManager.sharedPreferences.getString("empProfile", "");
		Log.d("Shank","jobseekerProfileCreated:"+jobseekerProfileCreated);
		Log.d("Shank","empProfileCreated:"+empProfileCreated);
	
		mListView=(ListView)findViewById(R.id.jobseekerinbox_list);
		mListView.setOnItemClickListener(Settings_InJobseekers_Activity.this);
		mAdapter=new EfficientAdapter(this);
		mListView.setAdapter(mAdapter);
		
		relativeJobseekerSetting = (RelativeLayout) findViewById(R.id.RelativeLayoutJobseekerAbout);

		

	}
	
	private void showActionBar() {
		// The custom title is styled only on Honeycomb or later; the getSupportActionBar result is
		// not used.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB){
		getSupportActionBar();
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setTypeface(ShankApplication.font, Typeface.BOLD);
		tv.setText("Settings");
		tv.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Runs after a request started here succeeds. For "employer" it stores CurrentScreen, opens
	 * the employer home when empProfile is "1" or the profile editor otherwise, then finishes. For
	 * "Unregister" it wipes stored data and returns to the landing screen. Any other value only
	 * stops the progress dialog.
	 */
	@Override
	public void onRequestCompletion() {
		stopProgress();
		if(defaultType.equals("employer")){
			
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("CurrentScreen", "employer");
			PrefManager.editor.commit();
			
			// Preferences are reloaded before reading empProfile back.
			PrefManager.LoadData(getApplicationContext());
			String empProfileCreated = PrefManager.sharedPreferences.getString("empProfile", "");
			
			// Only "1" leads to the employer home; "0", an empty string or any other value opens
			// the profile editor with drawer item 2 selected.
			if (empProfileCreated.equals("0")) {
				Nav_Drawer_List_EmployerAdapter.itemSelected=2;
				Intent intentChooseEntity = new Intent(Settings_InJobseekers_Activity.this,	Edit_Profile_In_Employer_Activity.class);
				startActivity(intentChooseEntity);
			} 
			else if (empProfileCreated.equals("1")) {
				Nav_Drawer_List_EmployerAdapter.itemSelected=0;
				Intent intentChooseEntity = new Intent(Settings_InJobseekers_Activity.this,	Home_InEmployer_Activity.class);
				startActivity(intentChooseEntity);
			} else {
				Nav_Drawer_List_EmployerAdapter.itemSelected=2;
				Intent intentChooseEntity = new Intent(Settings_InJobseekers_Activity.this,	Edit_Profile_In_Employer_Activity.class);
				startActivity(intentChooseEntity);
			}
			// Finishing removes this screen from the back stack, so Back from the employer side
			// does not return here.
			finish();	
		}
		else if(defaultType.equals("Unregister")){
			
			// Both preference stores are cleared before navigating, so the landing screen starts
			// with none of the old account data.
			PrefManager.clearAllSharedPreferences();
			EditProfileTabs_In_JobSeekers_Activity.clearDefaultSharedPreference();
			Toast.makeText(this, "User is unregistered successfully", Toast.LENGTH_LONG).show();
			Intent intentMobileVerification = new Intent(Settings_InJobseekers_Activity.this, LandingScreenActivity.class);
			startActivity(intentMobileVerification);
			finish();
			
			
			
		}
		
	}

	/**
	 * On failure only the dialog is stopped; defaultType keeps its value and the user gets no
	 * message.
	 */
	@Override
	public void onRequestCompletionError(String Error) {
		stopProgress();

	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the session started in onStart, so one analytics session covers each visible
		// period.
		EventTracker.endFlurrySession(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(this);
	}

	/**
	 * Dismisses the progress dialog if one exists and cancels pending requests registered against
	 * this activity.
	 */
	private void cancelAPI() 
	{
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);

	}
	
	/**
	 * Writes parentId and sets userType to "Employer" in a single commit; returns true in every
	 * case.
	 */
	public boolean storeParentId(String parentId) {

		PrefManager.LoadData(getApplicationContext());
		PrefManager.editor.putString("parentId",parentId);
		PrefManager.editor.putString("userType", "Employer");
		PrefManager.editor.commit();
		

		return true;
	}

	 /**
	  * Builds one text row per SettingsOptions entry and reuses recycled rows through a ViewHolder
	  * kept in the view tag.
	  */
	 private class EfficientAdapter extends BaseAdapter 
	 {
		 private LayoutInflater mInflater;
		 public EfficientAdapter(Context context) 
		 {
			 mInflater = LayoutInflater.from(context);
		 }

		 @Override
		 public int getCount() {
			 // One row per SettingsOptions entry; three entries give positions 0 to 2.
			 return SettingsOptions.length;
		 }

		 @Override
		 public Object getItem(int position) {

			 // The item is the position itself, not the label text.
			 return position;
		 }

		 @Override
		 public long getItemId(int position) {
			 return position;
		 }

		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) 
		 {
			 ViewHolder holder;
			 // A row is inflated only when the list has no recycled view to offer; otherwise the
			 // cached holder is reused.
			 if (convertView == null) 
			 {
				 // Creating the view first time
				 convertView = mInflater.inflate(R.layout.activity_jobseeker_about_list_item, null);
				 holder = new ViewHolder();				
				 holder.title=(TextView)convertView.findViewById(R.id.emailtitle);		
				 
			
				 // storing in the tag
				 convertView.setTag(holder);

			 } else {
				 holder = (ViewHolder) convertView.getTag();
			 }
			 Log.d("Shank","position:"+position);
			 // A null entry would leave a recycled row showing its previous label.
			 if(SettingsOptions[position]!=null)
			 {			
				 holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);			
				 holder.title.setText(SettingsOptions[position]);			
			 }
			
			 return convertView;
		}

		class ViewHolder 
		{

			TextView title;
		}

	}
	 /**
	  * Armed by the first Back press and cleared again 2 seconds later.
	  */
	 public boolean doubleBackToExitPressedOnce=false;
	 @Override
	    public void onBackPressed()
	    {    	
	    	
	    	// A second press within the window exits. Example: pressing at 0 s shows the toast,
	    	// and pressing again at 1.5 s exits; pressing again at 2.5 s only shows the toast
	    	// again.
	    	if (doubleBackToExitPressedOnce) {
	    	super.onBackPressed();
				return;
			}

			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

			// The Handler is created on the UI thread, so the reset runs there after 2000 ms.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce=false;                       
				}
			}, 2000);
		
    		
    	
	    	
	    }
	 
	 
	 
	 @Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			// Remember whether the nav drawer is open; list clicks are ignored while it is
			drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
			return super.onPrepareOptionsMenu(menu);
		}

	
	 @Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{		
		 	
		 	
		 	// While the drawer is open, every row tap is dropped.
		 	if(!drawerOpen)
		 	{
		 		 if(position==2)				 
				 {
		 			 
		 			 EventTracker.logEvent("Jsk_SwitchEmp");
		 			 
					PrefManager.LoadData(getApplicationContext());
					String	empProfileCreated = PrefManager.sharedPreferences.getString("empProfile", "");
					
					// A missing or empty empProfile is treated as "0" and saved, so later reads
					// see "0" instead of an empty string.
					if(empProfileCreated == null || empProfileCreated.length() == 0){
						empProfileCreated = "0";
						//if employer data is empty store it so the profile can be accessed.
						PrefManager.LoadData(getApplicationContext());
						PrefManager.editor.putString("empProfile", "0");
						PrefManager.editor.commit();
					}
					 // Only an existing employer profile needs the server to switch the user type;
					 // the result returns through onRequestCompletion.
					 if(empProfileCreated.equals("1"))
					 {
						 Log.d("Shank","jobseekerProfileCreated:"+jobseekerProfileCreated);
						 Log.d("Shank","empProfileCreated:"+empProfileCreated);
						if (networkUtils.checkNetwork(Settings_InJobseekers_Activity.this)) 
						{	
						 // Assigned before the request so the callback takes the employer branch.
						 defaultType = "employer";
						
						 PrefManager.LoadData(getApplicationContext());
						 String	authCodeLogin = PrefManager.sharedPreferences.getString("authCodeLogin", "");
						 String userIdLogin = PrefManager.sharedPreferences.getString("userIdLogin", "");
					 
						 NetworkRequestResponseClass call=new NetworkRequestResponseClass(Settings_InJobseekers_Activity.this);
						 // This activity is passed as the callback target, so onRequestCompletion
						 // or onRequestCompletionError handles the response.
						 call.userType(	Settings_InJobseekers_Activity.this,authCodeLogin, userIdLogin,defaultType,2);
							
						}
						else{
							new SweetAlertDialog(this).setContentText("Internet connection not available, Please try again later.").show(); 				
						}
					} else {
						
						// With no employer profile, the switch is done locally with no server
						// call: preferences mark the employer screen and type, then the profile
						// editor opens with drawer item 2 selected.
						PrefManager.LoadData(getApplicationContext());
						PrefManager.editor.putString("CurrentScreen", "employer");
						PrefManager.editor.putString("empProfile", "0");
						PrefManager.editor.putString("userType", "Employer");
						PrefManager.editor.commit();
						

						Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
						Intent intentChooseEntity = new Intent(Settings_InJobseekers_Activity.this, Edit_Profile_In_Employer_Activity.class);
						startActivity(intentChooseEntity);
						finish();
						
					}
				 
				 }
		 	 
				else if (position == 1) 
				{
					// The unblock screen opens only when the network check passes; otherwise an
					// alert is shown.
					if (networkUtils.checkNetwork(Settings_InJobseekers_Activity.this))
					{
						EventTracker.logEvent("Jsk_UnblockEmp");
						
						defaultType = "BlockEmployer";
						Intent intentChooseEntity = new Intent(Settings_InJobseekers_Activity.this, Unblock_Employer_In_Jobseekers_Activity.class);
						startActivity(intentChooseEntity);

						
					}
					else{
						new SweetAlertDialog(this).setContentText("Internet connection not available, Please try again later.").show(); 				
					}

				} 
				else if (position == 0) 
				{
					
					
					EventTracker.logEvent("Jsk_Alerts");
					
					// Notification settings open without a network check.
					Intent intentJobSeekersShankAlerts = new Intent(Settings_InJobseekers_Activity.this, Notification_In_JobSeekers_Activity.class);
					startActivity(intentJobSeekersShankAlerts);
				}
				
				else if(position == 3){
					
					
					// Confirming from the user.
					
					String msg = "Are you sure want to unregister your profile from shank?";
					// Nothing happens until the user confirms; "Not Now" only closes the dialog.
					new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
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
					}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() 
					{
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.cancel();
							
							
							// The delete request's result comes back through onRequestCompletion,
							// where defaultType "Unregister" clears stored data.
							if (networkUtils.checkNetwork(Settings_InJobseekers_Activity.this)) 
							{
								EventTracker.logEvent("Jsk_Unergister");
								
								defaultType = "Unregister";

								PrefManager.LoadData(getApplicationContext());
								
								String	number = PrefManager.sharedPreferences.getString("MobileNumber", "");
								String deviceID = PrefManager.sharedPreferences.getString("deviceId", "");
								
								NetworkRequestResponseClass call=new NetworkRequestResponseClass(Settings_InJobseekers_Activity.this);
								call.deleteUser(Settings_InJobseekers_Activity.this, number, deviceID,2);
								
							}
							else{
								new SweetAlertDialog(Settings_InJobseekers_Activity.this).setContentText("Internet connection not available, Please try again later.").show(); 				
							}
							
							
						}
					}).show();
					
				}
				
		 	}
				
				
				
		}

}
