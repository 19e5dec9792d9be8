/*
 * Shows a jobseeker's matching-job messages in a swipeable list and pages them in from the
 * network, caching the first page in shared preferences. onCreate either rebuilds the list from
 * that cache through parseInbox() or asks NetworkRequestResponseClass for page 1, passing this
 * activity as the callback, and the response is turned into rows by parseInbox(JSONObject). Rows
 * live in twelve parallel String arrays indexed by row, a working inbox_* set and a Final_*
 * snapshot that the next page copies from. currentEvent records which request is in flight, so
 * onRequestCompletion and onRequestCompletionError know whether to dismiss progress, retry paging
 * or relaunch. Swipe actions for block, unblock and delete use the row ids captured when a swipe
 * ends, and UpdateTimeRunnable rewrites the date labels every minute while the activity is
 * visible.
 */
package com.quasato.android.jobseeker_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * mDrawerLayout, linearLayout, imageView, showProgress and stopProgress are not declared here, so
 * they come from Dashboard_In_Jobseekers_MainActivity. The activity is also the callback for every
 * NetworkRequestResponseClass call and the click listener of the list.
 */
public class Matching_Jobs_InJobseekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface, AdapterView.OnItemClickListener {

	/**
	 * Pattern used to parse the created_dt value of each row. The trailing Z takes an offset such
	 * as -0800, and a string in any other shape throws ParseException, which the callers log,
	 * leaving that row's label null.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	public static final String TAG = Matching_Jobs_InJobseekers_Activity.class.getSimpleName();
	/**
	 * Working arrays, one entry per row at the same index in each. inbox_dateTime_main keeps the
	 * raw server timestamp and inbox_dateTime the label built from it. Each parse replaces every
	 * array with a new one of length count.
	 */
	String[] inbox_id, inbox_job_id, inbox_employer_id,inbox_employer_block_unblock,inbox_app_status, inbox_title, inbox_del_flag,inbox_company_logo,inbox_company_name,inbox_read_flag,inbox_dateTime, 
	inbox_dateTime_main;
	/**
	 * Snapshot of the working arrays, copied at the end of each parse. The next page copies its
	 * first previousCount rows back from here before appending its own.
	 */
	String[] Final_inbox_id, Final_inbox_job_id, Final_inbox_employer_id,Final_inbox_employer_block_unblock,Final_inbox_app_status, Final_inbox_title, Final_inbox_del_flag,Final_inbox_company_logo,Final_inbox_company_name,Final_inbox_read_flag,Final_inbox_dateTime, 
	Final_inbox_dateTime_main;

	private SwipeMenuListView mListView;
	private EfficientAdapter mAdapter;
	private ProgressDialog mProgress;
	private NetworkUtil networkUtils;
	public ImageLoader imageLoader;
	/**
	 * Read from preferences in onCreate and kept static, so all instances of this activity see the
	 * most recent values.
	 */
	public static String parentId, authCode, deviceId;
	public LayoutInflater inflater; 
	boolean loadingMore = false;
	/**
	 * currentEvent codes: 71 is an inbox page, 72 opening a message, 73 delete, 75 block and 77
	 * unblock, while 74 and 76 appear only in the error handler. fVisibleItem, vitemCount and
	 * totalCount mirror the last onScroll call, and previousTotal is the row total when loading
	 * last finished.
	 */
	int currentEvent=-1, vitemCount, previousTotal, fVisibleItem, totalCount;
	public View contentView;
	private Handler mHandler = new Handler();
	/**
	 * page is the 1-based page number sent to the server. AdMode is 1 once the list layout is
	 * shown and 0 for the empty layout.
	 */
	int AdMode = 0, page = 1;
	UpdateTimeRunnable updateTime;
	/**
	 * Indexed by Date.getMonth, which runs from 0 for January to 11 for December.
	 */
	static final String[] MONTH = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	/**
	 * Row last swiped open, set in onSwipeEnd and read by the block or unblock menu item.
	 */
	int myPosition = 0;
	String alertType;
	/**
	 * Updated in onPrepareOptionsMenu. While it is true, row taps are ignored and the title is not
	 * touched by showActionBar.
	 */
	boolean drawerOpen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		networkUtils = new NetworkUtil();

		// The screen stays on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		imageView.setVisibility(View.GONE);

		// The code calls LoadData before each use of PrefManager.sharedPreferences or
		// PrefManager.editor, here and in the methods below.
		PrefManager.LoadData(getApplicationContext());
		parentId = PrefManager.sharedPreferences.getString("parentId", "");
		Log.d("MatchingJobs","parentId:"+parentId);
		authCode = PrefManager.sharedPreferences.getString("authCodeLogin", "");
		deviceId = PrefManager.sharedPreferences.getString("deviceId", "");

		showActionBar();

		// Paging starts over at page 1 with no rows kept. loadingMore stays true until a list is
		// built, so no scroll can ask for a page early. Code 71 makes the completion callback only
		// dismiss the progress dialog.
		page = 1;
		previousCount = 0;
		newcount = 0;
		loadingMore = true;
		currentEvent = 71;

		//Checking New Mails by Minutes
		String currentDateStr=PrefManager.sharedPreferences.getString("JSK_INBOX", "");
		// JSK_INBOX holds the time in milliseconds of the last network fetch. The cached rows are
		// reused when 0 to 5 whole minutes have passed since. An empty value, which refresh,
		// delete, block and unblock all write, leaves minutes at -1 and forces a fetch. A
		// non-numeric value makes Long.parseLong throw.
		long minutes=-1;
		if(currentDateStr!=null && currentDateStr.length()>0){
			Date newDate = new Date();
			long newTime = newDate.getTime();
			long oldTime = Long.parseLong(currentDateStr);
			// Integer division rounds down to whole minutes. For example, a fetch 400000 ms ago
			// gives 400000 / 60000 = 6, which is past the five-minute window below, so the list is
			// fetched again.
			minutes = (newTime-oldTime)/60000;
			Log.d("ShankMinutes", String.valueOf(minutes));
		}

		// A negative difference, as when the stored time lies ahead of the device clock, also
		// falls through to a fetch.
		if(minutes>=0 && minutes<=5){
			parseInbox();
		}else{
			Log.d("Shank", "getJobseekerInbox");
			showProgress();
			// The result comes back through this activity's RequestCompletionInterface methods,
			// with currentEvent still 71.
			NetworkRequestResponseClass call= new NetworkRequestResponseClass(this);
			call.getJobseekerInbox(this, "" + page);
		}
	}

	/**
	 * On API 11 and later the action bar icon is made transparent. The centred bold title is set
	 * only while the drawer is closed.
	 */
	private void showActionBar()
	{
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){ 
			ActionBar actionBar = getSupportActionBar();
			actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			if(!drawerOpen){
				TextView tv = (TextView)findViewById(R.id.title);
				tv.setTypeface(ShankApplication.font, Typeface.BOLD);
				tv.setText("Matching Jobs");
				tv.setGravity(Gravity.CENTER);
			}
		}
	}

	/**
	 * Set by the first Back press and cleared 2000 ms later, so only a second press inside that
	 * window exits.
	 */
	public boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			// finishAffinity closes every activity in this task. The minute refresh is removed so
			// it does not keep posting after the exit.
			finishAffinity();
			if(mHandler!=null&&updateTime!=null){
				mHandler.removeCallbacks(updateTime);
			}			
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
		// The new Handler is created on the main thread, so the reset runs there after two
		// seconds.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;				
			}
		}, 2000);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onStop() {
		super.onStop();
		// The minute refresh stops while the activity is not visible. onResume posts it again.
		if(mHandler!=null&&updateTime!=null){
			mHandler.removeCallbacks(updateTime);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(mHandler!=null&&updateTime!=null){
			// post runs the refresh at once, and the runnable then reschedules itself every
			// minute.
			mHandler.post(updateTime);
		}
		// Scrolls back to the row opened last, as recorded in onItemClick.
		if(selectEmailPos!=-1){
			mListView.setSelection(selectEmailPos);
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		if(mHandler!=null&&updateTime!=null){
			mHandler.removeCallbacks(updateTime);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.refresh, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Clearing the fetch time makes the relaunched activity fail the freshness check and
		// reload from the network. finish plus startActivity reuses the same intent.
		switch (item.getItemId()) {
		case R.id.action_refresh:
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("JSK_INBOX", "");
			PrefManager.editor.commit();
			Intent intent = getIntent();
			finish();
			startActivity(intent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
		// The refresh action is hidden while the drawer covers the list.
		drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
		menu.findItem(R.id.action_refresh).setVisible(!drawerOpen); 

		if(drawerOpen){
			TextView tv = (TextView)findViewById(R.id.title);
			tv.setText("Matching Jobs");
			tv.setGravity(Gravity.CENTER);
		}else{
			((TextView)findViewById(R.id.title)).setText("Matching Jobs");
		}         
		return super.onPrepareOptionsMenu(menu);
	}

	private void cancelAPI() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		ShankApplication.getInstance().cancelPendingRequests(this);
	}

	String emailId="", jobId="", employerId="";
	int selectEmailPos = -1;
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(!drawerOpen){			
			try {
				if(inbox_id!=null) emailId = inbox_id[position];
				selectEmailPos = position;
				currentEvent = 72;

				if (networkUtils.checkNetwork(this)) {
					showProgress();
					NetworkRequestResponseClass call= new NetworkRequestResponseClass(this);
					call.getJobseekerMail(this,emailId);

				} else {
					new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
					.setContentText("Internet connection not available, Please try again later.").show();
				}
			} catch (Exception e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				e.printStackTrace();
			}
		}
	}

	public View getFirstViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition =
				firstListItemPosition + listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	/**
	 * count = previousCount + newcount. previousCount is the number of rows already held and
	 * newcount the number of rows in the page being added.
	 */
	int count = 1, previousCount = 0, newcount = 0;
	SwipeMenuCreator creator;
	SwipeMenuItem blockItem, deleteItem;
	/**
	 * Rebuilds the list from the rows cached in preferences, with no network call. It is reached
	 * from onCreate only when the cache is at most five minutes old.
	 */
	public void parseInbox() {
		PrefManager.LoadData(getApplicationContext());
		String mycount = PrefManager.sharedPreferences.getString("JSK_MAx_DATA", "");
		// JSK_MAx_DATA holds the row count of the last page written by parseInbox(JSONObject). A
		// non-numeric value throws NumberFormatException here.
		newcount = Integer.parseInt(mycount);
		count = previousCount + newcount;

		inbox_id = new String[count];
		inbox_job_id = new String[count];
		inbox_employer_id = new String[count];
		inbox_employer_block_unblock = new String[count];
		inbox_app_status = new String[count];
		inbox_title = new String[count];
		inbox_del_flag = new String[count];
		inbox_company_logo = new String[count];
		inbox_company_name = new String[count];
		inbox_read_flag = new String[count];
		inbox_dateTime = new String[count];
		inbox_dateTime_main = new String[count];

		// In onCreate previousCount is 0, so this copy is skipped and the cache alone fills the
		// arrays.
		for (int i = 0; i < previousCount; i++) {
			inbox_id[i] = Final_inbox_id[i];
			inbox_job_id[i] = Final_inbox_job_id[i];
			inbox_employer_id[i] = Final_inbox_employer_id[i];
			inbox_employer_block_unblock[i]=Final_inbox_employer_block_unblock[i];
			inbox_app_status[i]= Final_inbox_app_status[i];
			inbox_title[i] = Final_inbox_title[i];
			inbox_del_flag[i] = Final_inbox_del_flag[i];
			inbox_company_logo[i]=Final_inbox_company_logo[i];
			inbox_company_name[i]=Final_inbox_company_name[i];
			inbox_read_flag[i] = Final_inbox_read_flag[i];
			inbox_dateTime[i] = Final_inbox_dateTime[i];
			inbox_dateTime_main[i] = Final_inbox_dateTime_main[i];
		}

		PrefManager.LoadData(getApplicationContext());
		for (int i = 0; i < newcount; i++) {
			try {
				// Keys end in the absolute row index previousCount + i, matching the keys written
				// by the network parse. The employer id is read from the jsk_inbox_jobseeker_id
				// key because that is where the network parse stores it.
				inbox_id[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_id"+ (previousCount + i), "");
				inbox_job_id[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_job_id"+ (previousCount + i), "");
				inbox_employer_id[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_jobseeker_id"+ (previousCount + i), "");
				inbox_employer_block_unblock[previousCount + i]=PrefManager.sharedPreferences.getString("jsk_inbox_employer_block_unblock"+ (previousCount + i), "");
				inbox_app_status[previousCount + i]=PrefManager.sharedPreferences.getString("jsk_inbox_app_status"+ (previousCount + i), "");
				inbox_title[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_title"+ (previousCount + i), "");
				inbox_del_flag[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_del_flag"+ (previousCount + i), "");
				inbox_company_logo[previousCount + i]=PrefManager.sharedPreferences.getString("jsk_inbox_company_logo"+ (previousCount + i), "");
				inbox_company_name[previousCount + i]=PrefManager.sharedPreferences.getString("jsk_inbox_company_name"+ (previousCount + i), "");
				inbox_read_flag[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_read_flag"+ (previousCount + i), "");
				inbox_dateTime_main[previousCount + i] = PrefManager.sharedPreferences.getString("jsk_inbox_dateTime_main"+ (previousCount + i), "");

				// A new formatter is made for each row. If parsing fails, inbox_dateTime stays
				// null for that row and the rest of the row is kept.
				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				try {
					Date convertedDate = dateFormat.parse(inbox_dateTime_main[previousCount + i]);
					inbox_dateTime[previousCount + i] = getTimeAgo(convertedDate,Matching_Jobs_InJobseekers_Activity.this,inbox_dateTime_main[previousCount + i]);

				} catch (ParseException e) {
					Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
					e.printStackTrace();
				}
			} catch (Exception e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				e.printStackTrace();
			}
		}
		PrefManager.editor.commit();

		// The snapshot is replaced with the full set of count rows, so the next page can append
		// after them.
		Final_inbox_id = new String[count];
		Final_inbox_job_id = new String[count];
		Final_inbox_employer_id = new String[count];
		Final_inbox_employer_block_unblock=new String[count];
		Final_inbox_app_status=new String[count];
		Final_inbox_title = new String[count];
		Final_inbox_del_flag = new String[count];
		Final_inbox_company_logo=new String[count];
		Final_inbox_company_name=new String[count];
		Final_inbox_read_flag = new String[count];
		Final_inbox_dateTime = new String[count];
		Final_inbox_dateTime_main = new String[count];

		for (int i = 0; i < count; i++) {
			Final_inbox_id[i] = inbox_id[i];
			Final_inbox_job_id[i] = inbox_job_id[i];
			Final_inbox_employer_id[i] = inbox_employer_id[i];
			Final_inbox_employer_block_unblock[i]=inbox_employer_block_unblock[i];
			Final_inbox_app_status[i]=inbox_app_status[i];
			Final_inbox_title[i] = inbox_title[i];
			Final_inbox_del_flag[i] = inbox_del_flag[i];
			Final_inbox_company_logo[i]=inbox_company_logo[i];
			Final_inbox_company_name[i]=inbox_company_name[i];
			Final_inbox_read_flag[i] = inbox_read_flag[i];
			Final_inbox_dateTime[i] =inbox_dateTime[i];
			Final_inbox_dateTime_main[i] = inbox_dateTime_main[i];
		}


		// The next page starts writing at index count.
		previousCount = count;
		// Starts the minute refresh of the date labels. The first run happens at once on the main
		// thread.
		updateTime = new UpdateTimeRunnable();
		mHandler.post(updateTime);

		if (inbox_title != null) {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// A fresh list layout is inflated and put at index 0 of the drawer layout, where its
			// main content must sit, beneath the drawer panel.
			contentView = inflater.inflate(R.layout.activity_jobseeker_inbox_new, null, false);
			mDrawerLayout.addView(contentView, 0);
			AdMode = 1;
			showActionBar();
			imageLoader = ShankApplication.getInstance().getImageLoader();
			// The list is looked up only while mListView is null, so later pages keep using the
			// list found first.
			if (mListView == null) mListView = (SwipeMenuListView) findViewById(R.id.jobseekerinbox_list);
			mListView.setOnItemClickListener(this);
			// The adapter reads the activity's arrays directly, so a new adapter shows the arrays
			// just built.
			mAdapter = new EfficientAdapter(this);

			try {
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// totalCount still holds the row total from before this page. Selecting its last
				// index keeps the user at the last old row: 50 rows plus a page of 50 selects row
				// 49.
				if (totalCount > 1) {
					mListView.setSelection(totalCount - 1);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView arg0,
							int currentScrollState) {

						// A load counts as finished once the list has grown past the total
						// recorded at the last load.
						if (loadingMore) {
							if (totalCount > previousTotal) {
								loadingMore = false;
								previousTotal = totalCount;
							}
						}
						// Fires within five rows of the end. For example, with 50 rows, 8 visible
						// and first visible row 37, 50 - 8 = 42 <= 37 + 5, so the next page is
						// requested.
						if ((totalCount - vitemCount) <= (fVisibleItem + 5) && !loadingMore) {
							// totalCount counts every row in the list, not just the last page, so
							// from 50 rows on, each time the end is reached another page is
							// requested, up to page 9999.
							if (totalCount >= 50	&& (page < 10000)) {
								// This listener runs on the cache-restore path. It clears the
								// fetch time so that a relaunch goes to the network instead of
								// rebuilding from the cached page.
								PrefManager.LoadData(getApplicationContext());
								PrefManager.editor.putString("JSK_INBOX", "");
								PrefManager.editor.commit();
								// page goes up before the request, and onRequestCompletionError
								// takes it back down if the request fails.
								page += 1;
								loadingMore = true;
								currentEvent = 71;
								showProgress();
								NetworkRequestResponseClass call= new NetworkRequestResponseClass(Matching_Jobs_InJobseekers_Activity.this);
								call.getJobseekerInbox(Matching_Jobs_InJobseekers_Activity.this, "" + page);
							}
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						// Only records the scroll position. The decision to load is made in
						// onScrollStateChanged when the scroll state changes.
						fVisibleItem = firstVisibleItem;
						vitemCount = visibleItemCount;
						totalCount = totalItemCount;
					}
				});
			} catch (Exception e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				e.printStackTrace();
			}
			// Lets the scroll listener request the next page.
			loadingMore = false;
			// Attaches the swipe menu creator and its click and swipe listeners to the list.
			swipeMenu();
		}

		stopProgress();
	}


	@Trace
	public void parseInbox(JSONObject response) {
		Date currentDate=new Date();
		JSONArray posts=null;
		try {
			posts = response.getJSONArray("data");
			alertType= response.getString("profileStatus");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// newcount is the size of this page alone, and count adds it to the rows kept from earlier
		// pages.
		newcount = posts.length();
		count = previousCount + newcount;
		Log.d("MatchJobsCount", String.valueOf(count));
		Log.d("MatchJobsPreCount", String.valueOf(previousCount));
		Log.d("MatchJobsNewCount", String.valueOf(newcount));
		PrefManager.LoadData(getApplicationContext());
		// Stored as milliseconds for the freshness check in onCreate. The cache holds one page,
		// so a later page leaves it stale.
		PrefManager.editor.putString("JSK_INBOX", page == 1 ? ""+currentDate.getTime() : "");
		// Stores the size of this page, which parseInbox() uses as its row count when it restores
		// the cache.
		PrefManager.editor.putString("JSK_MAx_DATA", ""+newcount);
		PrefManager.editor.commit();


		inbox_id = new String[count];
		inbox_job_id = new String[count];
		inbox_employer_id = new String[count];
		inbox_employer_block_unblock = new String[count];
		inbox_app_status = new String[count];
		inbox_title = new String[count];
		inbox_del_flag = new String[count];
		inbox_company_logo = new String[count];
		inbox_company_name = new String[count];
		inbox_read_flag = new String[count];
		inbox_dateTime = new String[count];
		inbox_dateTime_main = new String[count];

		for (int i = 0; i < previousCount; i++) {
			inbox_id[i] = Final_inbox_id[i];
			inbox_job_id[i] = Final_inbox_job_id[i];
			inbox_employer_id[i] = Final_inbox_employer_id[i];
			inbox_employer_block_unblock[i]=Final_inbox_employer_block_unblock[i];
			inbox_app_status[i]= Final_inbox_app_status[i];
			inbox_title[i] = Final_inbox_title[i];
			inbox_del_flag[i] = Final_inbox_del_flag[i];
			inbox_company_logo[i]=Final_inbox_company_logo[i];
			inbox_company_name[i]=Final_inbox_company_name[i];
			inbox_read_flag[i] = Final_inbox_read_flag[i];
			inbox_dateTime[i] = Final_inbox_dateTime[i];
			inbox_dateTime_main[i] = Final_inbox_dateTime_main[i];
		}

		PrefManager.LoadData(getApplicationContext());
		// Fields are read in order. The first missing one throws JSONException, which skips the
		// rest of that row, so its later fields stay null, while the fields already read keep
		// their values and keys.
		for (int i = 0; i < posts.length(); i++) {
			try {
				JSONObject person = (JSONObject) posts.get(i);
				// For example, on page 2 with previousCount 50, the first row is stored under
				// jsk_inbox_id50.
				inbox_id[previousCount+i] = person.getString("id");
				PrefManager.editor.putString("jsk_inbox_id"+ (previousCount + i), inbox_id[previousCount + i]);
				inbox_job_id[previousCount+i] = person.getString("job_id");
				PrefManager.editor.putString("jsk_inbox_job_id"+ (previousCount + i), inbox_job_id[previousCount + i]);
				inbox_employer_id[previousCount+i] = person.getString("employerId");
				PrefManager.editor.putString("jsk_inbox_jobseeker_id"+ (previousCount + i), inbox_employer_id[previousCount + i]);
				inbox_employer_block_unblock[previousCount+i] = person.getString("is_blocked");
				PrefManager.editor.putString("jsk_inbox_employer_block_unblock"+ (previousCount + i), inbox_employer_block_unblock[previousCount + i]);
				inbox_app_status[previousCount+i] = person.getString("application_status");
				PrefManager.editor.putString("jsk_inbox_app_status"+ (previousCount + i), inbox_app_status[previousCount + i]);
				inbox_title[previousCount+i] = person.getString("title");
				PrefManager.editor.putString("jsk_inbox_title"+ (previousCount + i), inbox_title[previousCount + i]);
				inbox_del_flag[previousCount+i] = person.getString("del_flag");
				PrefManager.editor.putString("jsk_inbox_del_flag"+ (previousCount + i), inbox_del_flag[previousCount + i]);
				inbox_company_logo[previousCount+i] = person.getString("company_logo");
				PrefManager.editor.putString("jsk_inbox_company_logo"+ (previousCount + i), inbox_company_logo[previousCount + i]);
				inbox_company_name[previousCount+i] = person.getString("company_name");
				PrefManager.editor.putString("jsk_inbox_company_name"+ (previousCount + i), inbox_company_name[previousCount + i]);
				inbox_read_flag[previousCount+i] = person.getString("read_flag");
				PrefManager.editor.putString("jsk_inbox_read_flag"+ (previousCount + i), inbox_read_flag[previousCount + i]);
				inbox_dateTime_main[previousCount+i] = person.getString("created_dt");
				PrefManager.editor.putString("jsk_inbox_dateTime_main"+ (previousCount + i), inbox_dateTime_main[previousCount + i]);

				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				try {
					Date convertedDate = dateFormat.parse(inbox_dateTime_main[previousCount+i]);
					inbox_dateTime[previousCount+i] = getTimeAgo(convertedDate,Matching_Jobs_InJobseekers_Activity.this,inbox_dateTime_main[previousCount+i]);
				} catch (ParseException e) {
					Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
					e.printStackTrace();
				}
			} catch (JSONException e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				e.printStackTrace();
			}catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// All row keys queued above are written in a single commit.
		PrefManager.editor.commit();

		Final_inbox_id = new String[count];
		Final_inbox_job_id = new String[count];
		Final_inbox_employer_id = new String[count];
		Final_inbox_employer_block_unblock=new String[count];
		Final_inbox_app_status=new String[count];
		Final_inbox_title = new String[count];
		Final_inbox_del_flag = new String[count];
		Final_inbox_company_logo=new String[count];
		Final_inbox_company_name=new String[count];
		Final_inbox_read_flag = new String[count];
		Final_inbox_dateTime = new String[count];
		Final_inbox_dateTime_main = new String[count];

		for (int i = 0; i < count; i++) {
			Final_inbox_id[i] = inbox_id[i];
			Final_inbox_job_id[i] = inbox_job_id[i];
			Final_inbox_employer_id[i] = inbox_employer_id[i];
			Final_inbox_employer_block_unblock[i]=inbox_employer_block_unblock[i];
			Final_inbox_app_status[i]=inbox_app_status[i];
			Final_inbox_title[i] = inbox_title[i];
			Final_inbox_del_flag[i] = inbox_del_flag[i];
			Final_inbox_company_logo[i]=inbox_company_logo[i];
			Final_inbox_company_name[i]=inbox_company_name[i];
			Final_inbox_read_flag[i] = inbox_read_flag[i];
			Final_inbox_dateTime[i] =inbox_dateTime[i];
			Final_inbox_dateTime_main[i] = inbox_dateTime_main[i];
		}


		// The next page starts writing at index count.
		previousCount = count;
		// The earlier page's refresh gives way to this one, so one refresh runs at a time.
		mHandler.removeCallbacks(updateTime);
		updateTime = new UpdateTimeRunnable();
		mHandler.post(updateTime);

		if (inbox_title != null) {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.activity_jobseeker_inbox_new, null, false);
			mDrawerLayout.addView(contentView, 0);
			AdMode = 1;
			showActionBar();
			imageLoader = ShankApplication.getInstance().getImageLoader();	

			// The list is looked up only while mListView is null, so later pages keep using the
			// list found first.
			if(mListView==null) mListView = (SwipeMenuListView) findViewById(R.id.jobseekerinbox_list);
			mListView.setOnItemClickListener(this);

			mAdapter = new EfficientAdapter(this);

			try {
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// totalCount still holds the row total from before this page, so selecting its
				// last index keeps the user at the last old row.
				if (totalCount > 1) {
					mListView.setSelection(totalCount - 1);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView arg0,
							int currentScrollState) {

						if (loadingMore) {
							if (totalCount > previousTotal) {
								loadingMore = false;
								previousTotal = totalCount;
							}
						}

						// Same threshold as the cache-restore listener: the next page is requested
						// within five rows of the end. The fetch time is not cleared here because
						// parseInbox(JSONObject) already clears it for any page after the first.
						if ((totalCount - vitemCount) <= (fVisibleItem + 5) && !loadingMore) {
							if (totalCount >= 50 && (page < 10000)) {
								page += 1;
								loadingMore = true;
								currentEvent = 71;
								showProgress();
								NetworkRequestResponseClass call= new NetworkRequestResponseClass(Matching_Jobs_InJobseekers_Activity.this);
								call.getJobseekerInbox(Matching_Jobs_InJobseekers_Activity.this, "" + page);
							}
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						fVisibleItem = firstVisibleItem;
						vitemCount = visibleItemCount;
						totalCount = totalItemCount;
					}
				});
			} catch (Exception e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				e.printStackTrace();
			}
			loadingMore = false;
			swipeMenu();
		}

		stopProgress();
	}

	/**
	 * Shows the no_mails layout in place of the list and still keeps profileStatus in alertType.
	 * AdMode is set to 0 to mark that no list is shown.
	 */
	public void parseNoList(JSONObject response){
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.no_mails, null, false);
		mDrawerLayout.addView(contentView, 0);
		AdMode = 0;
		// The text view is looked up after the layout is added to the drawer layout, so
		// findViewById can reach it.
		TextView tv = (TextView) findViewById(R.id.NoMailsTextView);
		tv.setTypeface(ShankApplication.font, Typeface.BOLD);
		showActionBar(); 

		try {
			alertType= response.getString("profileStatus");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Opens the screen for the message requested under code 72. Every field defaults to "". If a
	 * getString fails, the fields read before it keep their values and the rest stay "".
	 */
	public void parseViewEmail(JSONObject response) {
		stopProgress();
		JSONObject person = null;
		try {
			person = response.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jobId = "";
		String employerId="";
		String emailTitle = "";
		String company_logo = "";
		String company_name = "";
		String audio_file="";
		String image_file="";
		String image_caption="";
		String video_file="";
		String read_flag="";
		String del_flag="";
		String job_location="";
		String industry_type="";
		String company_website="";
		String messageType="";
		String emailDesc="";
		String emailDescresult = "";

		try {
			person.getString("id");
			jobId = person.getString("job_id");
			employerId = person.getString("employerId");
			emailTitle = person.getString("title");
			emailDesc = person.getString("desc");
			// First removes percent escapes made of two capitals or digits, then puts a line break
			// after every period and turns + into a space. For example, "Hello+world.%21Bye"
			// becomes "Hello world.\nBye".
			String result2=emailDesc.replaceAll("(%)[A-Z0-9]{2}", "");
			if(result2.contains(".")){
				String result2AppendedLine = result2.replace(".", ".\n");
				emailDescresult= result2AppendedLine.replace('+' ,' ');
			}else{
				emailDescresult= result2.replace('+' ,' ');
			}
			company_logo = person.getString("company_logo");
			company_name = person.getString("company_name");
			audio_file = person.getString("audio_file");
			image_file = person.getString("image_file");
			image_caption =person.getString("image_caption");
			video_file = person.getString("video_file");
			read_flag = person.getString("read_flag");
			del_flag = person.getString("del_flag");
			job_location = person.getString("job_location");
			industry_type = person.getString("industry_type");
			company_website = person.getString("company_website");
			messageType = person.getString("message_type");
		}catch (Exception e) {
			e.printStackTrace();
		}

		// selectEmailPos is the row stored by onItemClick when the message was requested.
		String appStatus=inbox_app_status[selectEmailPos];
		// "other" is checked before "job". A message_type containing neither opens nothing.
		if(messageType.contains("other")){
			Intent i = new Intent(Matching_Jobs_InJobseekers_Activity.this, Profile_Webview_Activity.class);
			i.putExtra("emailDesc", emailDescresult);
			i.putExtra("myValue", "1");
			// Request code 100 lets onActivityResult mark this row as read when the screen
			// returns.
			startActivityForResult(i, 100);
		}else if(messageType.contains("job")){
			Intent i = new Intent(Matching_Jobs_InJobseekers_Activity.this, Job_details_Floating_button_In_Jobseekers_Activity.class);
			i.putExtra("jobId", jobId);
			i.putExtra("employerId", employerId);
			i.putExtra("image_caption", image_caption);
			i.putExtra("emailTitle", emailTitle);
			i.putExtra("emailDesc", emailDescresult);
			i.putExtra("company_logo", company_logo);
			i.putExtra("company_name", company_name);
			i.putExtra("audio_file", audio_file);
			i.putExtra("image_file", image_file);
			i.putExtra("video_file", video_file);
			i.putExtra("read_flag", read_flag);
			i.putExtra("del_flag", del_flag);
			i.putExtra("job_location", job_location);
			i.putExtra("industry_type", industry_type);
			i.putExtra("company_website", company_website);
			i.putExtra("appStatus", appStatus);
			i.putExtra("inbox_company_logo", inbox_company_logo[selectEmailPos]);
			startActivityForResult(i, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  { 
		try {
			if (requestCode == 100 && selectEmailPos != -1) {
				inbox_read_flag[selectEmailPos] = "1";
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Binds the activity's inbox_* arrays straight into rows, so the list shows whatever arrays
	 * the activity currently holds. The row count is the length of inbox_title.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return inbox_title.length;
		}

		@Override
		public Object getItem(int position) {
			// The position itself stands in for the item, since row data lives in the activity's
			// arrays.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// One view type for each block state, so the swipe menu library can build a different
			// menu for blocked and unblocked rows.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// A block flag of "0" gives type 0, which swipeMenu builds with the block item. Any
			// other value gives type 1, built with the unblock item.
			return inbox_employer_block_unblock[position].equalsIgnoreCase("0")?0:1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;
			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.inflate_matching_jobs_item, null);
				// Creates a ViewHolder and store references to the children views
				// we want to bind data to.

				holder = new ViewHolder();

				holder.image=(NetworkImageView) convertView.findViewById(R.id.jobseekerinbox_logo);
				holder.title = (TextView) convertView.findViewById(R.id.jobseekerinbox_title);
				holder.companyName = (TextView) convertView.findViewById(R.id.jobseekerinbox_companyName);
				holder.dateTime = (TextView) convertView.findViewById(R.id.jobseekerinbox_dateTime);
				holder.statusIcon=(NetworkImageView) convertView.findViewById(R.id.statusIcon);

				holder.title.setTypeface(ShankApplication.font);
				holder.companyName.setTypeface(ShankApplication.font);
				holder.dateTime.setTypeface(ShankApplication.font);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				// setImageUrl loads the logo through the shared imageLoader. A null logo, or any
				// exception while loading, shows the bundled placeholder instead.
				if(inbox_company_logo[position]!=null){
					holder.image.setImageUrl(inbox_company_logo[position], imageLoader);
				}else{
					holder.image.setImageResource(R.drawable.logoo1000);
				}
			} catch (Exception e) {
				Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
				holder.image.setImageResource(R.drawable.logoo1000);
				e.printStackTrace();
			}

			// A read flag of "0" marks the row unread, shown bold and dark. Both branches set
			// colour and weight because recycled views keep the previous row's style.
			if(inbox_read_flag[position].equals("0"))
			{
				holder.companyName.setTextColor(getResources().getColor(R.color.primary_color_dark));
				holder.companyName.setTypeface(ShankApplication.font, Typeface.BOLD);

				holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
				holder.title.setTextColor(getResources().getColor(R.color.text_black));
			}
			else
			{
				holder.companyName.setTextColor(getResources().getColor(R.color.text_gray));
				holder.companyName.setTypeface(ShankApplication.font, Typeface.NORMAL);

				holder.title.setTypeface(ShankApplication.font, Typeface.NORMAL);
				holder.title.setTextColor(getResources().getColor(R.color.text_gray));
			}
			holder.title.setText(inbox_title[position]);
			holder.companyName.setText(inbox_company_name[position]);
			holder.dateTime.setTypeface(ShankApplication.font, Typeface.NORMAL);
			holder.dateTime.setText(inbox_dateTime[position]);

			// The match ignores case. Statuses other than Applied and Shortlisted get the
			// transparent icon, which clears any icon left on a recycled view.
			if(inbox_app_status[position].equalsIgnoreCase("Applied")){
				holder.statusIcon.setImageResource(R.drawable.applied_inbox);
			}else if(inbox_app_status[position].equalsIgnoreCase("Shortlisted")){
				holder.statusIcon.setImageResource(R.drawable.shortlist_inbox);
			}else{
				holder.statusIcon.setImageResource(R.drawable.ic_navigation_drawertransparent);
			}

			// Titles containing "Congratulations" never show a status icon, even when the status
			// is Applied or Shortlisted.
			if(inbox_title[position].contains("Congratulations")){
				holder.statusIcon.setImageResource(R.drawable.ic_navigation_drawertransparent);
			}

			// One-time hint about the swipe actions on the first row
			if(position==0 && inbox_title.length>0){
				// singleUse keys the hint by its id string, so the showcase library shows it once
				// and then skips it on later binds of row 0.
				new MaterialShowcaseView.Builder(Matching_Jobs_InJobseekers_Activity.this)
				.setTarget(holder.companyName)
				.setDismissText("Dismiss")
				.setDelay(250)
				.singleUse("Block/Unblock or delete selected employer.")
				.setMaskColour(getResources().getColor(R.color.white))
				.setTitleText("Swipe left to Block/Unblock or delete selected employer.")
				.show();
			}
			return convertView;
		}

		class ViewHolder {
			NetworkImageView image;
			TextView title, companyName, dateTime;
			NetworkImageView statusIcon;
		}
	}

	/**
	 * Recomputes every date label from the raw timestamps, redraws the list, and posts itself
	 * again one minute later. onPause and onStop remove it and onResume posts it again.
	 */
	private class UpdateTimeRunnable implements Runnable {
		@Override
		public void run() {
			for (int i = 0; i < inbox_dateTime_main.length; i++) {

				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				dateFormat.format(new Date());
				try {
					// An unparseable timestamp keeps its old label and only logs the error.
					Date convertedDate = dateFormat.parse(inbox_dateTime_main[i]);
					inbox_dateTime[i] = getTimeAgo(convertedDate,Matching_Jobs_InJobseekers_Activity.this,inbox_dateTime[i]);
				} catch (ParseException e) {
					Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
					e.printStackTrace();
				}
			}
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			if(mHandler!=null){
				// 1 * 60 * 1000 = 60000 ms, so the labels are refreshed once a minute.
				mHandler.postDelayed(this, 1 * 60 * 1000);
			}
		}
	}

	/**
	 * Returns null for a null date, a time in the future or a time at or before the epoch.
	 * Otherwise it returns a clock time for a time earlier on the current weekday, or a month and
	 * day, adding a year when that year differs from the current one.
	 */
	public static String getTimeAgo(Date date, Context ctx, String originalDate) {
		if (date == null) {
			return null;
		}

		long time = date.getTime();

		Date currentdate = currentDate();
		long now = currentdate.getTime();
		if (time > now || time <= 0) {
			return null;
		}
		int dim = getTimeDistanceInMinutes(time);

		// Different weekdays force the date form even when less than a day has passed. A message
		// exactly seven days old shares the weekday but has 10080 minutes, so it also takes the
		// date form.
		if(currentdate.getDay()!=date.getDay()){
			dim = 1440;
		}
		// Shows the clock time on the 12-hour clock with an am/pm suffix. For example, 9 h 5 min
		// gives "9:05 am" and 14 h 5 min gives "2:05 pm".
		if (dim <= 1439) { // less than a day
			int min=date.getMinutes();
			int hour = date.getHours();
			int clockHour = hour%12==0?12:hour%12;
			String timeAgo = min<10?clockHour+":0"+min:clockHour+":"+min;
			return hour<12?timeAgo+" am":timeAgo+" pm";
		} else {
			// Date.getYear returns the year minus 1900, so for years in the 2000s its three digits
			// minus the first give the same two digits as the calendar year minus its first two. A
			// getYear of 118 and a calendar year ending in 18 both give "18".
			GregorianCalendar cal = new GregorianCalendar(); // local datetime
			int y = cal.get(Calendar.YEAR);
			String localYear = Integer.toString(y).substring(2);
			int year = date.getYear();
			String currentYear = Integer.toString(year).substring(1);
			if(localYear.equalsIgnoreCase(currentYear)){
				int month = date.getMonth();
				int day=date.getDate();
				// For example, MONTH[2] with day 7 gives "Mar 7".
				return MONTH[month]+" "+day;
			}else{
				int month = date.getMonth();
				int day=date.getDate();
				// For example, day 7 of MONTH[2] in a year ending in 18 gives "7/Mar/18".
				return day+"/"+MONTH[month]+"/"+currentYear;
			}
		}
	}

	/**
	 * The device's current time in the default time zone.
	 */
	public static Date currentDate() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime();
	}

	/**
	 * Whole minutes between now and time, whichever is earlier. For example, 125000 ms is 125 s,
	 * which gives 2 minutes.
	 */
	private static int getTimeDistanceInMinutes(long time) {
		long timeDistance = currentDate().getTime() - time;
		return Math.round((Math.abs(timeDistance) / 1000) / 60);
	}

	/**
	 * Dismisses the progress dialog before showing msg as a long toast.
	 */
	public void displayMessage(String msg){
		stopProgress();
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the swipe menu for each row by view type. Both menus hold the block or unblock item
	 * at index 0 and delete at index 1, which is the index that onMenuItemClick switches on.
	 */
	private void swipeMenu() {
		creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				switch (menu.getViewType()) {
				case 0:
					createBlockMenu(menu);
					break;
				case 1:
					createUnblockMenu(menu);
					break;
				}

			}

			private void createBlockMenu(SwipeMenu menu) {

				blockItem = new SwipeMenuItem(
						getApplicationContext());
				// 60 dp converted to pixels for the current screen density.
				blockItem.setWidth(dp2px(60));
				// set item title
				blockItem.setTitleSize(16);
				blockItem.setTitleColor(Color.WHITE);
				// set icon
				blockItem.setIcon(R.drawable.block);
				// add to menu
				menu.addMenuItem(blockItem);

				// create "delete" item
				deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setWidth(dp2px(60));
				// set item title
				deleteItem.setTitleSize(16);
				deleteItem.setTitleColor(Color.WHITE);
				// set icon
				deleteItem.setIcon(R.drawable.delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}

			private void createUnblockMenu(SwipeMenu menu) {
				blockItem = new SwipeMenuItem(
						getApplicationContext());
				blockItem.setWidth(dp2px(60));
				// set item title
				blockItem.setTitleSize(16);
				blockItem.setTitleColor(Color.WHITE);
				// set icon
				blockItem.setIcon(R.drawable.unblock);
				// add to menu			
				menu.addMenuItem(blockItem);

				// create "delete" item
				deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setWidth(dp2px(60));
				// set item title
				deleteItem.setTitleSize(16);
				deleteItem.setTitleColor(Color.WHITE);
				// set icon
				deleteItem.setIcon(R.drawable.delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		mListView.setMenuCreator(creator);

		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Block and unblock are chosen from the flag of myPosition, the row stored in
				// onSwipeEnd, and act on the employerId captured there.
				switch (index) {
				case 0:

					if(myPosition!=-1){
						if (inbox_employer_block_unblock[myPosition].equalsIgnoreCase("0")) {
							currentEvent = 75;
							EventTracker.logEvent("Jsk_Clicked_ToBlcok_EMP");
							if (networkUtils.checkNetwork(Matching_Jobs_InJobseekers_Activity.this)) {
								NetworkRequestResponseClass call= new NetworkRequestResponseClass(Matching_Jobs_InJobseekers_Activity.this);
								call.blockEmployer(Matching_Jobs_InJobseekers_Activity.this,employerId);
							}else {
								new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
								.setContentText("Internet connection not available, Please try again later.").show();
							}
						}
						else
						{
							currentEvent=77;
							EventTracker.logEvent("Jsk_Clicked_ToUnBlcok_EMP");
							if (networkUtils.checkNetwork(Matching_Jobs_InJobseekers_Activity.this)) {
								NetworkRequestResponseClass call= new NetworkRequestResponseClass(Matching_Jobs_InJobseekers_Activity.this);
								call.unBlockEmployerFromInbox(Matching_Jobs_InJobseekers_Activity.this,employerId);
							}else 
							{
								new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
								.setContentText("Internet connection not available, Please try again later.").show();
							}

						}}
					break;
				case 1:
					// Delete sends the emailId captured in onSwipeEnd. onRequestCompletion then
					// clears the cache time and relaunches the activity.
					currentEvent = 73;
					showProgress();
					NetworkRequestResponseClass calldelete= new NetworkRequestResponseClass(Matching_Jobs_InJobseekers_Activity.this);
					calldelete.deleteJobseekerMail(Matching_Jobs_InJobseekers_Activity.this,emailId);
					break;
				}
			}
		});

		// set SwipeListener
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {
				try {
					if(inbox_id!=null) emailId = inbox_id[position];
					if(inbox_job_id!=null) jobId = inbox_job_id[position];
					if(inbox_employer_id!=null) employerId = inbox_employer_id[position];
					myPosition = position;
				} catch (Exception e) {
					Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Converts density-independent pixels to pixels for this screen. For example, 60 dp at density
	 * 2.0 gives 120 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Delete, block and unblock clear the fetch time and relaunch, so the list reloads from the
	 * network. An inbox page only needs its progress dismissed.
	 */
	@Override
	public void onRequestCompletion() {
		if (currentEvent == 73) {
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("JSK_INBOX", "");
			PrefManager.editor.commit();
			stopProgress();
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
		else if(currentEvent==75 || currentEvent==77)
		{
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString("JSK_INBOX", "");
			PrefManager.editor.commit();

			stopProgress();
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
		// Code 71 only dismisses progress, because the page itself is handled by the parse
		// methods. Code 72 takes no action here.
		if (currentEvent == 71) {
			stopProgress();
		}		
	}

	@Override
	public void onRequestCompletionError(String Error) {
		// Clearing loadingMore lets the next scroll try again. Every code listed below shows the
		// same connection message, and only code 71 also takes page back.
		stopProgress();
		loadingMore = false;
		if (currentEvent == 71) {
			// A next page that failed is asked for again on the next scroll.
			if (page > 1) page -= 1;
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		} else if (currentEvent == 72 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		} else if (currentEvent == 73 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		}
		else if (currentEvent == 74 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		}
		else if (currentEvent == 75 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		}
		else if (currentEvent == 76 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		}
		else if (currentEvent == 77 ) {
			new SweetAlertDialog(Matching_Jobs_InJobseekers_Activity.this)
			.setContentText("Internet connection not available, Please try again later.").show();
		}

	}
}
