/*
 * Shows an employer's job postings in a swipeable list with Active and Inactive tabs. Pages come
 * from the server or, for a recent first page, from a copy kept in shared preferences. Each page
 * is merged into parallel *_main arrays, saved to the Final_* arrays for the next merge, and
 * filtered into the job_* arrays the adapter draws; tab switches and a minute-by-minute label
 * refresh redo that filter. All requests share one pair of completion callbacks, so currentEvent
 * is set before each request to name what is pending. Rows open, reuse or deactivate an ad, and
 * select-all starts a bulk deactivation action mode.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * imageView, mDrawerLayout, linearLayout, showProgress and stopProgress are not declared in this
 * class, so they come from Dashboard_InEmployer_MainActivity. parseList(JSONObject), parseViewAds
 * and parseNoList are public entry points that build the screen from a response.
 */
public class JobPosting_InEmployer_Activity extends Dashboard_InEmployer_MainActivity implements
		AdapterView.OnItemClickListener, RequestCompletionInterface, ActionBar.OnNavigationListener {

	public static final String TAG = JobPosting_InEmployer_Activity.class.getSimpleName();
	public static String authCode;
	/**
	 * Filled from the parentId preference in onCreate. Because it is static, the value stays
	 * visible to other classes after this instance goes away.
	 */
	public static String parentId;
	private NetworkUtil networkUtils;
	private SwipeMenuListView mListView;
	private EfficientAdapter mAdapter;
	int statusCode = 0;
	/**
	 * Tells the shared completion callbacks which request is pending: 61 for a list page, 62 for a
	 * single ad, 63 for a deactivation. It must be set before the request is sent.
	 */
	int currentEvent = -1;
	/**
	 * Chosen before a 62 request and read in parseViewAds: 0 opens the ad viewer, 1 opens the
	 * editor with the ad's fields for reuse.
	 */
	int value = -1;
	String myValue;
	/**
	 * Server value creditsAvail, kept as text. It is shown as a credit count, or after "Valid
	 * till" when expiry_plan is not 0.
	 */
	String credits = "";
	/**
	 * "0" marks a credit-based plan; it decides both the credits label and whether posting a new
	 * ad is blocked when credits is "0".
	 */
	String expiry_plan;
	LayoutInflater inflater;
	View contentView;
	/**
	 * Set to 1 once a list is built and to 0 for the empty screen; tabs and the drawer's
	 * navigation-mode switching only happen in mode 1.
	 */
	int AdMode = 0;
	ActionBar actionBar;
	ActionBar.Tab tab1, tab2;
	/**
	 * Which filter the job_* arrays currently hold. activeAds also decides whether the swipe menu
	 * shows the deactivate item.
	 */
	public boolean activeAds = false, deActiveAds = false;
	private List<ApplicationInfo> mAppList;
	private Handler mHandler = new Handler();
	/**
	 * The single pending label-refresh task; it is replaced on every parse and removed on pause,
	 * stop, back-exit and before opening the editor.
	 */
	UpdateTimeRunnable updateTime;
	static boolean visible = false;
	/**
	 * Item count seen when the last page arrived; the scroll listener compares the current total
	 * with it to tell that a requested page has landed.
	 */
	int previousTotal;
	/**
	 * previousCount, previousActiveCount and previousinActiveCount carry the totals of pages
	 * already merged, so the next page is appended after them. newcount is the size of the newest
	 * page.
	 */
	int previousActiveCount = 0, previousinActiveCount = 0, previousCount = 0, newcount = 0,
			count = 1;
	/**
	 * Filtered view the adapter reads: only the entries of the *_main arrays whose status matches
	 * the current tab, in their original order and all of the same length.
	 */
	String[] job_title, job_id, job_applied, job_shortlisted, job_dateTime, job_status;
	/**
	 * Every loaded entry, index-aligned across arrays. job_dateTime_main holds the label shown,
	 * and job_dateTime_main_update holds the raw server timestamp it is recomputed from.
	 */
	String[] job_title_main, job_id_main, job_applied_main, job_shortlisted_main, job_dateTime_main, job_dateTime_main_update, job_status_main;
	boolean[] job_checkbox, job_checkbox_main;
	/**
	 * Snapshot of the *_main arrays taken after each merge. The next merge copies its first
	 * previousCount entries from here before appending.
	 */
	String[] Final_job_title_main, Final_job_id_main, Final_job_applied_main, Final_job_shortlisted_main, Final_job_dateTime_main, Final_job_dateTime_main_update, Final_job_status_main;
	boolean[] Final_job_checkbox_main;
	/**
	 * True while a page request is out, so scrolling does not request the same page twice.
	 */
	boolean loadingMore = false;
	boolean addTab = false;
	static final String MONTH[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };

	/**
	 * The open action mode, or null. While it is set, the minute refresh does not rebuild the
	 * filtered arrays, so the ticked boxes survive.
	 */
	ActionMode myMode;
	SwipeMenuCreator creator;
	SwipeMenuItem openItem, deleteItem;
	TextView AvailabelCredits, selectAll;
	CheckBox checkBx;
	private ProgressDialog mProgress;
	/**
	 * Pattern for created_dt; Z expects a numeric offset such as +0530, and text that does not
	 * match throws ParseException at parse time.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	boolean drawerOpen;
	/**
	 * Server page number: 1 at start, raised by the scroll listener, lowered again when a page
	 * request fails.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		networkUtils = new NetworkUtil();

		// Keeps the display on while this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		imageView.setVisibility(View.GONE);
		// LoadData is called before PrefManager.sharedPreferences is read here.
		PrefManager.LoadData(getApplicationContext());
		parentId = PrefManager.sharedPreferences.getString("parentId", "");
		// Paging and merge counters restart so the first response is written from index 0.
		page=1;
		previousCount = 0;
		newcount = 0;
		// Held true until a parse finishes building the list, which clears it, so no scroll can
		// request a page before then.
		loadingMore = true;
		// Filtered counts start from the carried totals, which are 0 in a fresh instance.
		active_count = previousActiveCount;
		inactive_count = previousinActiveCount;

		// The first load counts as a list request for the completion callbacks.
		currentEvent = 61;

		showActionBar();

		Intent intent = getIntent();
		// The launching intent must carry a TAB extra, or this line throws. "0" later selects the
		// Active tab, and any other value selects Inactive.
		myValue = intent.getExtras().getString("TAB");
		String currentDateStr = PrefManager.sharedPreferences.getString(
				"EMP_JOBS", "");
		// EMP_JOBS holds the time in milliseconds when the list was last fetched (see
		// parseList(JSONObject)). An empty value means nothing is cached, so minutes stays -1 and
		// the list is fetched.
		long minutes = -1;

		// A missing or empty stamp skips the age check and leads to a server fetch.
		if (currentDateStr != null && currentDateStr.length() > 0) {
			Date newDate = new Date();
			long newTime = newDate.getTime();

			// The stamp must be numeric text; parseList(JSONObject) writes either milliseconds or
			// an empty string.
			long oldTime = Long.parseLong(currentDateStr
					.toString());
			// Whole minutes, rounded down: 659,999 ms gives 10 and is still within the window,
			// while 660,000 ms gives 11 and triggers a fetch. A stamp later than now gives a
			// negative value, which also triggers a fetch.
			minutes = (newTime - oldTime) / 60000;
		}

		// use the cached list if it was stored within the last 10 minutes
		if (minutes >= 0 && minutes <= 10) {
			parseList();
		} else {

			// The dialog shown here is dismissed through stopProgress, either when the list is
			// built or in the error callback.
			showProgress();

			NetworkRequestResponseClass call = new NetworkRequestResponseClass(
					this);
			call.getAdsList(this, page + "");
		}
	}

	int counter = 0;

	/**
	 * Installs the swipe menu on mListView: item 0 reuses an ad and item 1 deactivates it. Tab
	 * switches clear the old creator and items and call this again before resetting the adapter,
	 * so the creator reads the new activeAds.
	 */
	private void swipeMenu() {
		// step 1. create a MenuCreator
		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				openItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(255, 255, 255)));
				// set item width
				openItem.setWidth(dp2px(90));

				openItem.setIcon(R.drawable.reuse);
				// add to menu
				menu.addMenuItem(openItem);

				deleteItem = new SwipeMenuItem(getApplicationContext());
				// On the Active tab the second item gets a width and the deactivate icon. On the
				// Inactive tab it is added with another icon and no width set.
				if (activeAds) {
					deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 255, 255)));
					// set item width
					deleteItem.setWidth(dp2px(90));
					deleteItem.setIcon(R.drawable.ic_listmenu_inactive);
					// add to menu
					menu.addMenuItem(deleteItem);

				} else {
					deleteItem.setIcon(R.drawable.ic_navigation_drawertransparent);
					// add to menu
					menu.addMenuItem(deleteItem);
				}

			}
		};
		// set creator
		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The index follows the order in which items were added in create: 0 for reuse, 1
				// for deactivate.
				switch (index) {
					case 0:
						// The position indexes the filtered arrays, so the id belongs to the ad
						// shown on the current tab.
						if (job_id != null) {
							jobId = job_id[position];
						}

						currentEvent = 62;
						// value 1 makes parseViewAds open the editor in reuse mode rather than the
						// viewer.
						value = 1;
						if (networkUtils.checkNetwork(JobPosting_InEmployer_Activity.this)) {
							showProgress();
							NetworkRequestResponseClass call = new NetworkRequestResponseClass(
									JobPosting_InEmployer_Activity.this);
							call.getViewAd(JobPosting_InEmployer_Activity.this, jobId);

						} else {
							new SweetAlertDialog(JobPosting_InEmployer_Activity.this)
									.setContentText(
											"Internet connection not available, Please try again later.")
									.show();
						}
						break;
					// Deactivates jobId as last set by onSwipeEnd or a row action. No network
					// check is made on this path; a failure reaches onRequestCompletionError.
					case 1:
						EventTracker.logEvent("Emp_Clicked_ToJob_InActive");
						currentEvent = 63;
						showProgress();
						NetworkRequestResponseClass calldelete = new NetworkRequestResponseClass(
								JobPosting_InEmployer_Activity.this);
						calldelete.deleteAds(JobPosting_InEmployer_Activity.this, jobId);
						break;
				}
			}
		});
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			// Remembers the swiped row's id for the deactivate item. The try keeps a position
			// outside the current arrays from escaping the listener.
			@Override
			public void onSwipeEnd(int position) {
				// swipe end
				try {
					if (job_id != null) {
						jobId = job_id[position];
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	int vitemCount;
	int totalCount;
	int fVisibleItem;

	/**
	 * Id for the next view, reuse or single deactivation request, taken from the tapped or swiped
	 * row.
	 */
	String jobId = "";

	/**
	 * Converts density-independent pixels to pixels for this screen. For example, 90 dp is 270 px
	 * at a density factor of 3.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
				.getDisplayMetrics());
	}

	/**
	 * Sets the title and, when AdMode is 1, builds the Active and Inactive tabs and selects the
	 * one named by the TAB extra. Every parse calls this; from page 2 on, the old tabs and
	 * swipe-menu objects are dropped first so the tabs are not added twice.
	 */
	private void showActionBar() {
		// Tabs and title are set up only on Honeycomb or newer; on older versions this method does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (page > 1) {
				if (tab1 != null)
					actionBar.removeTab(tab1);

				if (tab2 != null)
					actionBar.removeTab(tab2);
				tab1 = null;
				tab2 = null;
				lastPosition = -1;
				creator = null;
				openItem = null;
				deleteItem = null;

				// After paging, the Active filter becomes the default again before the tab
				// selection below refills the arrays.
				activeAds = true;
				deActiveAds = false;
				actionBar.removeAllTabs();
				actionBar = null;
			}
			actionBar = getSupportActionBar();
			actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			// drawerOpen is the value cached by onPrepareOptionsMenu, so the title is left alone
			// while the drawer covers it.
			if (!drawerOpen) {
				TextView tv = (TextView) findViewById(R.id.title);
				tv.setTypeface(ShankApplication.font, Typeface.BOLD);
				tv.setText("Job Postings");
			}
			// Selecting a tab, including the first one added, runs its listener, which refills the
			// filtered arrays from the *_main arrays.
			if (AdMode == 1) {
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.setStackedBackgroundDrawable(
						new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));
				tab1 = actionBar.newTab();
				tab1.setText("Active");
				tab1.setTabListener(new ActionBar.TabListener() {

					@Override
					public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

					}

					@Override
					public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
						// Switching tabs hides select-all and its checkbox. It rebuilds the
						// filtered arrays to the Active entries only.
						activeAds = true;
						deActiveAds = false;
						if (selectAll != null)
							selectAll.setVisibility(View.GONE);
						if (checkBx != null)
							checkBx.setVisibility(View.GONE);

						// Resetting lastPosition makes the rows of the new tab slide in from the
						// left again (see getView).
						lastPosition = -1;
						// The filtered arrays are sized by active_count. This relies on that count
						// equalling the number of "Active" entries in job_status_main, or the copy
						// runs past the array end.
						job_id = new String[active_count];
						job_title = new String[active_count];
						job_applied = new String[active_count];
						job_shortlisted = new String[active_count];
						job_dateTime = new String[active_count];
						job_checkbox = new boolean[active_count];
						job_status = new String[active_count];
						int j = 0;
						for (int i = 0; i < job_status_main.length; i++) {
							if ("Active".equalsIgnoreCase(job_status_main[i])) {
								job_title[j] = job_title_main[i];
								job_id[j] = job_id_main[i];
								job_applied[j] = job_applied_main[i];
								job_shortlisted[j] = job_shortlisted_main[i];
								job_dateTime[j] = job_dateTime_main[i];
								job_checkbox[j] = job_checkbox_main[i];
								job_status[j] = job_status_main[i];
								j++;
							}
						}

						// On the first build the tabs are added before any adapter exists, so
						// selecting a tab only fills the arrays; parseList attaches the adapter
						// afterwards.
						if (mAdapter != null) {
							creator = null;
							openItem = null;
							deleteItem = null;

							swipeMenu();
							mListView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

					}
				});

				actionBar.addTab(tab1, 0);

				tab2 = actionBar.newTab();
				tab2.setText("Inactive");
				tab2.setTabListener(new ActionBar.TabListener() {

					@Override
					public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
						activeAds = false;
						deActiveAds = true;
						if (selectAll != null)
							selectAll.setVisibility(View.GONE);
						if (checkBx != null)
							checkBx.setVisibility(View.GONE);

						lastPosition = -1;
						job_id = new String[inactive_count];
						job_title = new String[inactive_count];
						job_applied = new String[inactive_count];
						job_shortlisted = new String[inactive_count];
						job_dateTime = new String[inactive_count];
						job_checkbox = new boolean[inactive_count];
						job_status = new String[inactive_count];
						int j = 0;
						for (int i = 0; i < job_status_main.length; i++) {
							if ("Inactive".equalsIgnoreCase(job_status_main[i])) {
								job_title[j] = job_title_main[i];
								job_id[j] = job_id_main[i];
								job_applied[j] = job_applied_main[i];
								job_shortlisted[j] = job_shortlisted_main[i];
								job_dateTime[j] = job_dateTime_main[i];
								job_checkbox[j] = job_checkbox_main[i];
								job_status[j] = job_status_main[i];
								j++;
							}
						}
						// Same rebuild as the Active tab: a fresh swipe menu, then the adapter
						// reset so every row gets a menu for the new filter.
						if (mAdapter != null) {

							creator = null;
							openItem = null;
							deleteItem = null;
							swipeMenu();
							mListView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

					}

					@Override
					public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

					}
				});

				actionBar.addTab(tab2, 1);
				// Tab choice follows the TAB extra: "0" selects Active (index 0); anything else
				// selects Inactive (index 1).
				if (myValue.equals("0")) {
					actionBar.setSelectedNavigationItem(0);
				} else {
					actionBar.setSelectedNavigationItem(1);
				}
			}
		}
	}

	/**
	 * Non-null while the bulk action mode is open. The select-all checkbox reads it to decide
	 * whether to end the mode or start one.
	 */
	protected Object mActionMode;
	/**
	 * Contextual bar for deactivating the checked ads. Every way out clears all checks, unticks
	 * select-all, restores tab navigation and redraws the list.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			myMode = mode;
			mode.getMenuInflater().inflate(R.menu.remove_ads, menu);

			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Nothing in the menu changes after creation, so no update is reported.
			return false;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
				// A confirmation dialog comes first; the request is only sent from its Yes button.
				case R.id.action_deActivate_ads:
					new SweetAlertDialog(JobPosting_InEmployer_Activity.this,
							SweetAlertDialog.WARNING_TYPE)
							.setTitleText("Shank!!")
							.setContentText("Are you sure want to de-activate selected Ads?")
							.setCancelText("Not Now")
							.setConfirmText("Yes")
							.showCancelButton(true)
							.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.setTitleText("Cancelled!")
											.setConfirmText("OK")
											.showCancelButton(false)
											.setCancelClickListener(null)
											.setConfirmClickListener(null)
											.changeAlertType(SweetAlertDialog.ERROR_TYPE);

									// Cancelling ends the mode here. The callback's
									// onDestroyActionMode then repeats the same clearing.
									mode.finish();
									mActionMode = null;
									myMode = null;
									for (int i = 0; i < job_id.length; i++) {
										job_checkbox[i] = false;
									}
									checkBx.setChecked(false);
									getSupportActionBar().setNavigationMode(
											ActionBar.NAVIGATION_MODE_TABS);
									mAdapter.notifyDataSetChanged();

								}
							})
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.cancel();
									// Joins the checked ids with commas and drops the trailing
									// one: with ids 7 and 9 ticked, the loop builds "7,9," and the
									// request gets "7,9".
									String allJobIds = "";
									for (int i = 0; i < job_id.length; i++) {
										if (job_checkbox[i])
											allJobIds += job_id[i] + ",";
									}
									if (allJobIds.length() > 0) {
										allJobIds = allJobIds.substring(0, allJobIds.length() - 1);

										// Marks the request as a deactivation, so success clears
										// the cache and restarts the activity.
										currentEvent = 63;

										if (networkUtils.checkNetwork(JobPosting_InEmployer_Activity.this)) {
											showProgress();
											NetworkRequestResponseClass call = new NetworkRequestResponseClass(
													JobPosting_InEmployer_Activity.this);
											call.deleteAds(JobPosting_InEmployer_Activity.this, allJobIds);

										} else {
											new SweetAlertDialog(JobPosting_InEmployer_Activity.this)
													.setContentText(
															"Internet connection not available, Please try again later.")
													.show();
										}
									} else {
										Toast.makeText(JobPosting_InEmployer_Activity.this,
												"Todo : No Ad Selected", Toast.LENGTH_SHORT).show();
									}

									// The mode ends whether or not a request was sent, and all
									// checks are cleared in either case.
									mode.finish();
									for (int i = 0; i < job_id.length; i++) {
										job_checkbox[i] = false;
									}
									myMode = null;
									checkBx.setChecked(false);
									getSupportActionBar().setNavigationMode(
											ActionBar.NAVIGATION_MODE_TABS);
									mAdapter.notifyDataSetChanged();

								}
							})
							.show();

					return true;
				default:
					return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Runs however the mode ends, including the back button, and puts the screen back to
			// unticked rows with tabs shown.
			mActionMode = null;
			myMode = null;
			for (int i = 0; i < job_id.length; i++) {
				job_checkbox[i] = false;
			}
			getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			checkBx.setChecked(false);
			mAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_ads, menu);

		return true;
	}

	/**
	 * Opens the ad editor in create mode. When the plan is credit-based ("0") and credits is "0",
	 * it instead offers a Buy button that opens Home_InEmployer_Activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add_ads:

				try {
					// credits.length() is checked first, so an empty value goes straight to the
					// editor. A non-numeric value throws NumberFormatException, which is caught
					// below while the item is still consumed.
					if ("0".equals(expiry_plan) && credits.length() > 0 && Integer.parseInt(credits) == 0) {

						if (Integer.parseInt(credits) == 0) {
							new SweetAlertDialog(JobPosting_InEmployer_Activity.this,
									SweetAlertDialog.NORMAL_TYPE)
									.setTitleText("Shank!!")
									.setContentText(
											"Oops, you don't have sufficient credits to post the ad. Go ahead and buy some.")
									.setCancelText("Not Now")
									.setConfirmText("Buy")
									.showCancelButton(true)
									.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.cancel();
										}
									})
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.cancel();

											Intent intentCreateAds = new Intent(
													JobPosting_InEmployer_Activity.this,
													Home_InEmployer_Activity.class);
											startActivity(intentCreateAds);

										}
									})
									.show();
						}
						return true;
					} else {
						// Stops the minute refresh before leaving; onResume posts it again when
						// this activity returns.
						mHandler.removeCallbacks(updateTime);
						Intent intentCreateAds = new Intent(this, Create_Edit_Ads_InEmployer_Activity.class);
						// The AD extra is "0" here and "2" on the reuse path in parseViewAds.
						intentCreateAds.putExtra("AD", "0");
						PrefManager.LoadData(getApplicationContext());
						// Both scroll keys are reset to "0" before the editor opens, as on the
						// reuse path.
						PrefManager.editor.putString(
								"mScrollViewX", "0");
						PrefManager.editor.putString(
								"mScrollViewY", "0");
						PrefManager.editor.commit();
						startActivity(intentCreateAds);

						return true;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * While the drawer is open the add button is hidden and the bar switches to standard
	 * navigation, which hides the tabs. When the drawer closes, tab navigation returns; both
	 * changes apply only in list mode.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cached for onItemClick and showActionBar, so those see the drawer state as of the last
		// menu preparation.
		drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
		menu.findItem(R.id.action_add_ads).setVisible(!drawerOpen);

		if (drawerOpen) {
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setText("Job Postings");
			tv.setGravity(Gravity.CENTER);
			if (AdMode == 1) {
				getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				invalidateOptionsMenu();

			}

		} else {
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setText("Job Postings");
			tv.setGravity(Gravity.CENTER);
			if (AdMode == 1) {
				getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				invalidateOptionsMenu();
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * A row tap fetches the ad as event 62 with value 0, so parseViewAds opens the viewer. Taps
	 * made while the drawer is open are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		if (!drawerOpen) {
			try {
				if (job_id != null) {
					jobId = job_id[arg2];
				}

				currentEvent = 62;
				value = 0;
				EventTracker.logEvent("Emp_Job_View");
				if (networkUtils.checkNetwork(this)) {
					showProgress();
					NetworkRequestResponseClass call = new NetworkRequestResponseClass(this);
					call.getViewAd(this, jobId);

				} else {
					new SweetAlertDialog(this)
							.setContentText(
									"Internet connection not available, Please try again later.")
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Reads the filtered job_* arrays of the activity directly, so any change to them needs
	 * notifyDataSetChanged. The row count is job_title.length, which must match the other filtered
	 * arrays.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return job_title.length;
		}

		/**
		 * Both return the position; callers look the data up in the arrays themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Views are looked up once per inflated row and kept in its tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.activity_ads_list_item, null);
				holder = new ViewHolder();
				holder.image = (NetworkImageView) convertView.findViewById(R.id.jobseekerinbox_logo);
				holder.adTitle = (TextView) convertView.findViewById(R.id.jobseekerinbox_companyName);
				holder.dateTime = (TextView) convertView.findViewById(R.id.jobseekerinbox_dateTime);
				holder.totalApplied = (TextView) convertView.findViewById(R.id.total_jobs_applied);
				holder.imgApplied = (ImageView) convertView.findViewById(R.id.ads_jobs_applied);
				holder.totalShortlisted = (TextView) convertView.findViewById(R.id.total_jobs_shortlisted);
				holder.imgShortlisted = (ImageView) convertView.findViewById(R.id.ads_jobs_shortlisted);

				// Only freshly inflated rows animate: they slide in from the left when the
				// position passes lastPosition, and slide out to the right otherwise. Recycled
				// rows do not animate.
				Animation animation = AnimationUtils.loadAnimation(
						JobPosting_InEmployer_Activity.this,
						(position > lastPosition) ? R.anim.slide_in_left
								: R.anim.slide_out_right);
				convertView.startAnimation(animation);
				lastPosition = position;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.totalApplied.setTypeface(ShankApplication.font, Typeface.BOLD);
			holder.totalApplied.setTextColor(getResources().getColor(R.color.text_green));
			holder.totalApplied.setTextSize(14);
			holder.totalApplied.setText("" + job_applied[position]);

			holder.totalShortlisted.setTypeface(ShankApplication.font, Typeface.BOLD);
			holder.totalShortlisted.setTextColor(getResources()
					.getColor(R.color.text_green));
			holder.totalShortlisted.setTextSize(14);
			holder.totalShortlisted.setText(" " + job_shortlisted[position]);
			holder.adTitle.setTypeface(ShankApplication.font, Typeface.BOLD);
			holder.adTitle
					.setTextColor(getResources().getColor(R.color.text_gray));
			holder.adTitle.setText(job_title[position]);
			holder.dateTime.setTypeface(ShankApplication.font, Typeface.NORMAL);
			holder.dateTime
					.setText(job_dateTime[position]);

			// Active rows get the black icon; any other status gets the grey one.
			if (job_status[position].equalsIgnoreCase("Active")) {
				holder.image.setImageResource(R.drawable.ad_black);
			} else {
				holder.image.setImageResource(R.drawable.ad_grey);
			}
			Log.d("position", position + "");
			Log.d("job_title.length", job_title.length + "");
			// The tip is requested whenever row 0 is bound. singleUse with a fixed id makes the
			// library show it only the first time.
			if ((position == 0) && (job_title.length > 0)) {
				new MaterialShowcaseView.Builder(JobPosting_InEmployer_Activity.this)
						.setTarget(holder.adTitle)
						.setDismissText("Dismiss")
						.setTitleText("Swipe left to View/Deactivate job posting.")
						.setDelay(250)
						.singleUse("view complete job posting")
						.setMaskColour(getResources().getColor(R.color.white))
						.show();
			}

			return convertView;
		}

		/**
		 * Holds a row's views so getView only sets text and icons on rebinding.
		 */
		class ViewHolder {
			ImageView image, imgApplied, imgShortlisted;
			TextView adTitle, dateTime, totalApplied, totalShortlisted;
		}

	}

	/**
	 * Numbers of Active and Inactive entries in the *_main arrays; every filter sizes the job_*
	 * arrays from these.
	 */
	int active_count = 0, inactive_count = 0;

	/**
	 * Exits only on a second press within 2000 ms. A press at 0 ms sets the flag, and a press at
	 * 1500 ms exits. A press at 2500 ms finds the flag cleared and shows the toast again.
	 */
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();

			if (mHandler != null && updateTime != null)
				mHandler.removeCallbacks(updateTime);
			return;
		}

		doubleBackToExitPressedOnce = true;
		Toast.makeText(JobPosting_InEmployer_Activity.this,
				"Please click BACK again to exit", Toast.LENGTH_SHORT).show();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The delayed task also sets loading, which onStop checks before dismissing the
				// progress dialog.
				loading = true;
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);

	}

	public boolean doubleBackToExitPressedOnce = false;

	boolean loading = false;

	/**
	 * The label refresh is stopped here and restarted in onResume. The progress dialog is only
	 * dismissed once loading has been set by the back-press timer.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (loading) {
			if (mProgress != null)
				mProgress.dismiss();
		}
		if (mHandler != null && updateTime != null)
			mHandler.removeCallbacks(updateTime);

		EventTracker.endFlurrySession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.startFlurrySession(this);
	}

	/**
	 * Restarts the refresh after a pause; the runnable then schedules itself every 60 seconds.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mHandler != null && updateTime != null)
			mHandler.post(updateTime);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mHandler != null && updateTime != null)
			mHandler.removeCallbacks(updateTime);
	}

	private void cancelAPI() {
		if (mProgress != null)
			mProgress.dismiss();
		ShankApplication.getInstance().cancelPendingRequests(JobPosting_InEmployer_Activity.this);
	}

	/**
	 * Every 60 seconds it recomputes each label from its raw timestamp, refilters for the current
	 * tab and redraws. The refilter is skipped while an action mode is open, so the ticked boxes
	 * in job_checkbox are kept.
	 */
	private class UpdateTimeRunnable implements Runnable {
		private long mRefTime;

		@Override
		public void run() {

			// The loop covers every loaded entry, not only the ones on the current tab, so
			// switching tabs shows fresh labels.
			for (int i = 0; i < job_status_main.length; i++) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				String utcTime = dateFormat.format(new Date());

				try {
					dateFormat.parse(utcTime);
					// A timestamp that cannot be parsed leaves that entry's earlier label in
					// place.
					Date convertedDate = dateFormat
							.parse(job_dateTime_main_update[i]);
					job_dateTime_main[i] = getTimeAgo(convertedDate,
							JobPosting_InEmployer_Activity.this,
							job_dateTime_main_update[i]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// The filter repeats the tab listeners' logic, using activeAds to pick Active or
			// Inactive entries.
			if (myMode == null) {
				if (activeAds) {
					job_id = new String[active_count];
					job_title = new String[active_count];
					job_applied = new String[active_count];
					job_shortlisted = new String[active_count];
					job_dateTime = new String[active_count];
					job_checkbox = new boolean[active_count];
					job_status = new String[active_count];
					int j = 0;
					for (int i = 0; i < job_status_main.length; i++) {
						if ("Active".equalsIgnoreCase(job_status_main[i])) {
							job_title[j] = job_title_main[i];
							job_id[j] = job_id_main[i];
							job_applied[j] = job_applied_main[i];
							job_shortlisted[j] = job_shortlisted_main[i];
							job_dateTime[j] = job_dateTime_main[i];
							job_checkbox[j] = job_checkbox_main[i];
							job_status[j] = job_status_main[i];
							j++;
						}
					}
				} else {
					job_id = new String[inactive_count];
					job_title = new String[inactive_count];
					job_applied = new String[inactive_count];
					job_shortlisted = new String[inactive_count];
					job_dateTime = new String[inactive_count];
					job_checkbox = new boolean[inactive_count];
					job_status = new String[inactive_count];
					int j = 0;
					for (int i = 0; i < job_status_main.length; i++) {
						if ("Inactive".equalsIgnoreCase(job_status_main[i])) {
							job_title[j] = job_title_main[i];
							job_id[j] = job_id_main[i];
							job_applied[j] = job_applied_main[i];
							job_shortlisted[j] = job_shortlisted_main[i];
							job_dateTime[j] = job_dateTime_main[i];
							job_checkbox[j] = job_checkbox_main[i];
							job_status[j] = job_status_main[i];
							j++;
						}
					}

				}
				if (mAdapter != null)
					mAdapter.notifyDataSetChanged();
			}
			// Reschedules itself; removeCallbacks elsewhere is the only way the cycle stops.
			if (mHandler != null)
				mHandler.postDelayed(this, 60000);
		}

	}

	/**
	 * Rebuilds the list from the preference cache written by parseList(JSONObject). Every field
	 * sits under its key plus the entry index. For example, with ADS_MAx_DATA "3", titles come
	 * from Ad_job_title_main0 to Ad_job_title_main2. It then builds the same screen as the network
	 * path.
	 */
	public void parseList() {

		PrefManager.LoadData(getApplicationContext());
		String mycount = PrefManager.sharedPreferences.getString(
				"ADS_MAx_DATA", "");

		EventTracker.logEvent("Emp_List_Jobs");

		// ADS_MAx_DATA is written in the same commit as EMP_JOBS, which is what brought onCreate
		// here. An empty or non-numeric value throws NumberFormatException.
		newcount = Integer.parseInt(mycount.toString());

		// Old entries come first and new ones follow. For example, previousCount 50 and newcount
		// 20 give count 70, with the new entries at indices 50 to 69.
		count = previousCount + newcount;

		active_count = previousActiveCount;
		inactive_count = previousinActiveCount;

		job_id_main = new String[count];
		job_title_main = new String[count];
		job_applied_main = new String[count];
		job_shortlisted_main = new String[count];
		job_dateTime_main = new String[count];
		job_dateTime_main_update = new String[count];
		job_checkbox_main = new boolean[count];
		job_status_main = new String[count];

		// Carries over the entries already merged; on the first load previousCount is 0 and
		// nothing is copied.
		for (int i = 0; i < previousCount; i++) {

			job_id_main[i] = Final_job_id_main[i];
			job_title_main[i] = Final_job_title_main[i];
			job_applied_main[i] = Final_job_applied_main[i];
			job_shortlisted_main[i] = Final_job_shortlisted_main[i];
			job_dateTime_main[i] = Final_job_dateTime_main[i];
			job_dateTime_main_update[i] = Final_job_dateTime_main_update[i];
			job_checkbox_main[i] = Final_job_checkbox_main[i];
			job_status_main[i] = Final_job_status_main[i];
		}

		PrefManager.LoadData(getApplicationContext());
		credits = PrefManager.sharedPreferences.getString(
				"EMP_creditsAvail", "");
		expiry_plan = PrefManager.sharedPreferences.getString(
				"EMP_expiry_plan", "");

		for (int i = 0; i < newcount; i++) {
			try {
				// The key index is the entry's overall position, matching how
				// parseList(JSONObject) numbered it when caching.
				job_title_main[previousCount + i] = PrefManager.sharedPreferences
						.getString("Ad_job_title_main" + (previousCount + i), "");
				job_applied_main[previousCount + i] = PrefManager.sharedPreferences
						.getString("Ad_job_applied_main" + (previousCount + i), "");
				job_shortlisted_main[previousCount + i] = PrefManager.sharedPreferences
						.getString("Ad_job_shortlisted_main" + (previousCount + i), "");
				job_id_main[previousCount + i] = PrefManager.sharedPreferences
						.getString("Ad_job_id_main" + (previousCount + i), "");

				job_dateTime_main_update[previousCount + i] = PrefManager.sharedPreferences
						.getString("Ad_job_dateTime_main_update" + (previousCount + i),
								"");

				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				try {
					Date convertedDate = dateFormat
							.parse(job_dateTime_main_update[previousCount + i]);
					job_dateTime_main[previousCount + i] = getTimeAgo(convertedDate,
							JobPosting_InEmployer_Activity.this,
							job_dateTime_main_update[previousCount + i]);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// New entries start unticked; only select-all sets checks.
				job_checkbox_main[previousCount + i] = false;

				String jobStatus = PrefManager.sharedPreferences
						.getString("Ad_job_statu_main" + (previousCount + i), "");

				// A status that is neither Active nor Inactive stays null in job_status_main. Such
				// an entry is counted in neither total and shows in no tab.
				if (jobStatus.equalsIgnoreCase("Active")) {
					job_status_main[previousCount + i] = "Active";
					active_count = active_count + 1;
				} else if (jobStatus.equalsIgnoreCase("Inactive")) {
					job_status_main[previousCount + i] = jobStatus;
					inactive_count = inactive_count + 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Snapshot for the next merge, which copies its first previousCount entries from here.
		Final_job_id_main = new String[count];
		Final_job_title_main = new String[count];
		Final_job_applied_main = new String[count];
		Final_job_shortlisted_main = new String[count];
		Final_job_dateTime_main = new String[count];
		Final_job_dateTime_main_update = new String[count];
		Final_job_checkbox_main = new boolean[count];
		Final_job_status_main = new String[count];

		for (int i = 0; i < count; i++) {
			Final_job_id_main[i] = job_id_main[i];
			Final_job_title_main[i] = job_title_main[i];
			Final_job_applied_main[i] = job_applied_main[i];
			Final_job_shortlisted_main[i] = job_shortlisted_main[i];
			Final_job_dateTime_main[i] = job_dateTime_main[i];
			Final_job_dateTime_main_update[i] = job_dateTime_main_update[i];
			Final_job_checkbox_main[i] = job_checkbox_main[i];
			Final_job_status_main[i] = job_status_main[i];
		}
		// The Active filter is built first; the TAB extra then decides which tab's listener
		// refills it.
		job_id = new String[active_count];
		job_title = new String[active_count];
		job_applied = new String[active_count];
		job_shortlisted = new String[active_count];
		job_dateTime = new String[active_count];
		job_checkbox = new boolean[active_count];
		job_status = new String[active_count];

		int j = 0;

		for (int i = 0; i < count; i++) {
			if ("Active".equalsIgnoreCase(job_status_main[i])) {
				job_title[j] = job_title_main[i];
				job_id[j] = job_id_main[i];
				job_applied[j] = job_applied_main[i];
				job_shortlisted[j] = job_shortlisted_main[i];
				job_dateTime[j] = job_dateTime_main[i];
				job_checkbox[j] = job_checkbox_main[i];
				job_status[j] = job_status_main[i];
				j++;
			}
		}

		// no active ads: show the inactive ones instead
		if (j == 0) {
			// Switching activeAds here makes the minute refresh and the swipe menu follow the
			// Inactive filter too.
			activeAds = false;
			deActiveAds = true;
			job_id = new String[inactive_count];
			job_title = new String[inactive_count];
			job_applied = new String[inactive_count];
			job_shortlisted = new String[inactive_count];
			job_dateTime = new String[inactive_count];
			job_checkbox = new boolean[inactive_count];
			job_status = new String[inactive_count];

			for (int i = 0; i < count; i++) {
				if ("Inactive".equalsIgnoreCase(job_status_main[i])) {
					job_title[j] = job_title_main[i];
					job_id[j] = job_id_main[i];
					job_applied[j] = job_applied_main[i];
					job_shortlisted[j] = job_shortlisted_main[i];
					job_dateTime[j] = job_dateTime_main[i];
					job_checkbox[j] = job_checkbox_main[i];
					job_status[j] = job_status_main[i];
					j++;
				}
			}
		}
		// The next page is appended after these totals.
		previousCount = count;
		previousActiveCount = active_count;
		previousinActiveCount = inactive_count;

		// Any pending refresh is removed first, so only one runnable cycles and it runs at once
		// against the new arrays.
		mHandler.removeCallbacks(updateTime);
		updateTime = new UpdateTimeRunnable();
		mHandler.post(updateTime);

		if (job_title != null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new list layout and adds it at index 0 of the drawer layout.
			contentView = inflater.inflate(R.layout.activity_emp_ads_list, null, false);
			mDrawerLayout.addView(contentView, 0);
			AdMode = 1;
			showActionBar();
			AvailabelCredits = (TextView) findViewById(R.id.AvailabelCredits);
			AvailabelCredits.setTextColor(getResources().getColor(R.color.text_gray));
			AvailabelCredits.setTypeface(ShankApplication.font, Typeface.BOLD);
			// expiry_plan "0" means credits holds a count; any other number means it holds an
			// expiry text. A non-numeric value throws NumberFormatException here.
			if (Integer.parseInt(expiry_plan) == 0) {
				AvailabelCredits.setText("Available credits : " + credits);
			} else {
				AvailabelCredits.setText("Valid till : " + credits);
			}

			PackageManager pm = getPackageManager();
			mAppList = pm.getInstalledApplications(0);

			// Looked up only once. Later rebuilds keep the first list found and give it a new
			// adapter and listeners.
			if (mListView == null)
				mListView = (SwipeMenuListView) findViewById(R.id.emp_ads_list);

			mListView.setOnItemClickListener(this);

			mAdapter = new EfficientAdapter(this);

			try {
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();

				// totalCount is the item count from the last onScroll, before the new page was
				// merged. With 50 rows loaded and page 2 adding 20, the list is positioned at row
				// 49.
				if (totalCount > 1)
					mListView.setSelection(totalCount - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView arg0, int currentScrollState) {

						// While a page is pending, a grown item count shows that it has arrived.
						// The flag then clears, and previousTotal records the new size.
						if (loadingMore) {
							if (totalCount > previousTotal) {
								loadingMore = false;
								previousTotal = totalCount;
							}
						}

						// Requests the next page once at least 50 rows exist and at most 5 remain
						// below the visible window. For example, with 50 rows, 8 visible and the
						// first visible at 37: 50 − 8 = 42 ≤ 37 + 5, so page 2 is requested.
						if (((totalCount - vitemCount) <= (fVisibleItem + 5))
								&& !loadingMore && (totalCount >= 50) && (page < 10000)) {

							// Clears the cache stamp, so a new onCreate fetches from the server
							// rather than using a cache that holds only one page.
							PrefManager.LoadData(getApplicationContext());
							PrefManager.editor
									.putString("EMP_JOBS", "");

							PrefManager.editor.commit();

							page = page + 1;
							loadingMore = true;
							currentEvent = 61;

							showProgress();
							NetworkRequestResponseClass call = new NetworkRequestResponseClass(
									JobPosting_InEmployer_Activity.this);
							call.getAdsList(JobPosting_InEmployer_Activity.this, page + "");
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
				e.printStackTrace();
			}
			// Paging is allowed again once the list is on screen.
			loadingMore = false;

			swipeMenu();
			selectAll = (TextView) findViewById(R.id.selectAll);
			checkBx = (CheckBox) findViewById(R.id.SelectAllCheckBox);
			// Ticking select-all with no action mode open checks every row of the current tab,
			// hides the tabs and opens the action mode. A click while a mode is open ends it, and
			// onDestroyActionMode clears the checks.
			checkBx.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (mActionMode != null) {
						myMode.finish();
						myMode = null;
					} else {
						if (checkBx.isChecked()) {
							for (int i = 0; i < job_id.length; i++) {
								job_checkbox[i] = true;
							}
							getSupportActionBar().setNavigationMode(
									ActionBar.NAVIGATION_MODE_STANDARD);
							mAdapter.notifyDataSetChanged();
							// Start the CAB using the ActionMode.Callback defined above
							mActionMode = startActionMode(mActionModeCallback);
						}
					}

				}
			});
			// Dismisses the progress dialog once the list is on screen.
			stopProgress();
		}
	}

	/**
	 * Merges one server page after the entries already loaded and writes it to preferences for
	 * parseList(). It then builds the same filtered arrays, list, tabs and listeners as the cached
	 * path.
	 */
	@Trace
	public void parseList(JSONObject response) {
		Date currentDate = new Date();
		EventTracker.logEvent("Emp_List_Jobs");
		JSONArray posts = null;

		try {
			// creditsAvail, expiry_plan and data are read in one try block. If a key is missing,
			// the exception is only logged and the values after it stay unset.
			credits = response.getString("creditsAvail");

			expiry_plan = response.getString("expiry_plan");

			posts = response.getJSONArray("data");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A response without data leaves posts null, so this line throws NullPointerException.
		newcount = posts.length();

		count = previousCount + newcount;
		active_count = previousActiveCount;
		inactive_count = previousinActiveCount;

		// LoadData is called before PrefManager.editor is used for this page's writes.
		PrefManager.LoadData(getApplicationContext());
		// The time of a first page's fetch is saved, and onCreate compares it with the current
		// time. The cache holds one page, so a later page leaves it stale.
		PrefManager.editor.putString(
				"EMP_JOBS", page == 1 ? "" + currentDate.getTime() : "");
		PrefManager.editor.putString(
				"EMP_creditsAvail", ""
						+ credits);
		PrefManager.editor.putString(
				"EMP_expiry_plan", ""
						+ expiry_plan);
		PrefManager.editor.putString(
				"ADS_MAx_DATA", ""
						+ newcount);
		PrefManager.editor.commit();

		// New arrays sized for old plus new entries; the old ones come back from the Final_*
		// snapshot below.
		job_id_main = new String[count];
		job_title_main = new String[count];
		job_applied_main = new String[count];
		job_shortlisted_main = new String[count];
		job_dateTime_main = new String[count];
		job_dateTime_main_update = new String[count];
		job_checkbox_main = new boolean[count];
		job_status_main = new String[count];

		for (int i = 0; i < previousCount; i++) {

			job_id_main[i] = Final_job_id_main[i];
			job_title_main[i] = Final_job_title_main[i];
			job_applied_main[i] = Final_job_applied_main[i];
			job_shortlisted_main[i] = Final_job_shortlisted_main[i];
			job_dateTime_main[i] = Final_job_dateTime_main[i];
			job_dateTime_main_update[i] = Final_job_dateTime_main_update[i];
			job_checkbox_main[i] = Final_job_checkbox_main[i];
			job_status_main[i] = Final_job_status_main[i];
		}

		PrefManager.LoadData(getApplicationContext());
		for (int i = 0; i < posts.length(); i++) {
			try {
				JSONObject person = (JSONObject) posts.get(i);

				// Each entry is read in its own try. A missing field stops that entry at that
				// point: fields already set stay, and the entry gets no status, so it shows in
				// neither tab.
				job_title_main[previousCount + i] = person.getString("job_title");
				PrefManager.editor.putString(
						"Ad_job_title_main" + (previousCount + i),
						job_title_main[previousCount + i]);

				job_applied_main[previousCount + i] = person.getString("appliedJs");
				PrefManager.editor.putString(
						"Ad_job_applied_main"
								+ (previousCount + i),
						job_applied_main[previousCount + i]);

				job_shortlisted_main[previousCount + i] = person
						.getString("shortlistedJs");
				PrefManager.editor.putString(
						"Ad_job_shortlisted_main" + (previousCount + i),
						job_shortlisted_main[previousCount + i]);

				job_id_main[previousCount + i] = person.getString("id");
				PrefManager.editor.putString(
						"Ad_job_id_main" + (previousCount + i),
						job_id_main[previousCount + i]);

				job_dateTime_main_update[previousCount + i] = person
						.getString("created_dt");
				PrefManager.editor.putString(
						"Ad_job_dateTime_main_update" + (previousCount + i),
						job_dateTime_main_update[previousCount + i]);

				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
				try {
					Date convertedDate = dateFormat
							.parse(job_dateTime_main_update[previousCount + i]);
					job_dateTime_main[previousCount + i] = getTimeAgo(convertedDate,
							JobPosting_InEmployer_Activity.this,
							job_dateTime_main_update[previousCount + i]);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// New entries start unticked; only select-all sets checks.
				job_checkbox_main[previousCount + i] = false;
				String jobStatus = person.getString("job_status");

				if (jobStatus.equalsIgnoreCase("Active")) {
					// The status is stored as the server wrote it, so its case may vary; every
					// filter compares without regard to case.
					job_status_main[previousCount + i] = jobStatus;
					PrefManager.editor.putString(
							"Ad_job_statu_main" + (previousCount + i),
							job_status_main[previousCount + i]);
					active_count = active_count + 1;
				} else if (jobStatus.equalsIgnoreCase("Inactive")) {
					job_status_main[previousCount + i] = jobStatus;
					PrefManager.editor.putString(
							"Ad_job_statu_main" + (previousCount + i),
							job_status_main[previousCount + i]);
					inactive_count = inactive_count + 1;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// One commit writes all of this page's cached fields together.
		PrefManager.editor.commit();
		Final_job_id_main = new String[count];
		Final_job_title_main = new String[count];
		Final_job_applied_main = new String[count];
		Final_job_shortlisted_main = new String[count];
		Final_job_dateTime_main = new String[count];
		Final_job_dateTime_main_update = new String[count];
		Final_job_checkbox_main = new boolean[count];
		Final_job_status_main = new String[count];

		for (int i = 0; i < count; i++) {
			Final_job_id_main[i] = job_id_main[i];
			Final_job_title_main[i] = job_title_main[i];
			Final_job_applied_main[i] = job_applied_main[i];
			Final_job_shortlisted_main[i] = job_shortlisted_main[i];
			Final_job_dateTime_main[i] = job_dateTime_main[i];
			Final_job_dateTime_main_update[i] = job_dateTime_main_update[i];
			Final_job_checkbox_main[i] = job_checkbox_main[i];
			Final_job_status_main[i] = job_status_main[i];
		}
		job_id = new String[active_count];
		job_title = new String[active_count];
		job_applied = new String[active_count];
		job_shortlisted = new String[active_count];
		job_dateTime = new String[active_count];
		job_checkbox = new boolean[active_count];
		job_status = new String[active_count];

		int j = 0;

		for (int i = 0; i < count; i++) {
			if ("Active".equalsIgnoreCase(job_status_main[i])) {
				job_title[j] = job_title_main[i];
				job_id[j] = job_id_main[i];
				job_applied[j] = job_applied_main[i];
				job_shortlisted[j] = job_shortlisted_main[i];
				job_dateTime[j] = job_dateTime_main[i];
				job_checkbox[j] = job_checkbox_main[i];
				job_status[j] = job_status_main[i];
				j++;
			}
		}

		// no active ads: show the inactive ones instead
		if (j == 0) {
			activeAds = false;
			deActiveAds = true;
			job_id = new String[inactive_count];
			job_title = new String[inactive_count];
			job_applied = new String[inactive_count];
			job_shortlisted = new String[inactive_count];
			job_dateTime = new String[inactive_count];
			job_checkbox = new boolean[inactive_count];
			job_status = new String[inactive_count];

			for (int i = 0; i < count; i++) {
				if ("Inactive".equalsIgnoreCase(job_status_main[i])) {
					job_title[j] = job_title_main[i];
					job_id[j] = job_id_main[i];
					job_applied[j] = job_applied_main[i];
					job_shortlisted[j] = job_shortlisted_main[i];
					job_dateTime[j] = job_dateTime_main[i];
					job_checkbox[j] = job_checkbox_main[i];
					job_status[j] = job_status_main[i];
					j++;
				}
			}
		}
		// The next page is appended after these totals.
		previousCount = count;
		previousActiveCount = active_count;
		previousinActiveCount = inactive_count;

		// Any pending refresh is removed first, so only one runnable cycles and it runs at once
		// against the new arrays.
		mHandler.removeCallbacks(updateTime);
		updateTime = new UpdateTimeRunnable();
		mHandler.post(updateTime);

		if (job_title != null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.activity_emp_ads_list, null, false);
			mDrawerLayout.addView(contentView, 0);
			AdMode = 1;
			showActionBar();
			AvailabelCredits = (TextView) findViewById(R.id.AvailabelCredits);
			AvailabelCredits.setTextColor(getResources().getColor(R.color.text_gray));
			AvailabelCredits.setTypeface(ShankApplication.font, Typeface.BOLD);
			if (Integer.parseInt(expiry_plan) == 0) {
				AvailabelCredits.setText("Available credits : " + credits);
			} else {
				AvailabelCredits.setText("Valid till : " + credits);
			}

			PackageManager pm = getPackageManager();
			mAppList = pm.getInstalledApplications(0);

			if (mListView == null)
				mListView = (SwipeMenuListView) findViewById(R.id.emp_ads_list);

			mListView.setOnItemClickListener(this);

			mAdapter = new EfficientAdapter(this);

			try {
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();

				if (totalCount > 1)
					mListView.setSelection(totalCount - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				// This listener leaves EMP_JOBS unchanged when it requests a page. The response to
				// a page after the first then writes the stamp as empty itself.
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView arg0, int currentScrollState) {

						if (loadingMore) {
							if (totalCount > previousTotal) {
								loadingMore = false;
								previousTotal = totalCount;
							}
						}

						// Same threshold as on the cached path: at least 50 rows loaded and no
						// more than 5 left below the visible window.
						if (((totalCount - vitemCount) <= (fVisibleItem + 5))
								&& !loadingMore && (totalCount >= 50) && (page < 10000)) {

							page = page + 1;
							loadingMore = true;
							currentEvent = 61;

							showProgress();
							NetworkRequestResponseClass call = new NetworkRequestResponseClass(
									JobPosting_InEmployer_Activity.this);
							call.getAdsList(JobPosting_InEmployer_Activity.this, page + "");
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
				e.printStackTrace();
			}
			// Paging is allowed again once the list is on screen.
			loadingMore = false;

			swipeMenu();

			selectAll = (TextView) findViewById(R.id.selectAll);
			checkBx = (CheckBox) findViewById(R.id.SelectAllCheckBox);
			checkBx.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (mActionMode != null) {
						myMode.finish();
						myMode = null;
					} else {
						if (checkBx.isChecked()) {
							for (int i = 0; i < job_id.length; i++) {
								job_checkbox[i] = true;
							}
							getSupportActionBar().setNavigationMode(
									ActionBar.NAVIGATION_MODE_STANDARD);
							mAdapter.notifyDataSetChanged();
							// Start the CAB using the ActionMode.Callback defined above
							mActionMode = startActionMode(mActionModeCallback);
						}
					}

				}
			});
			stopProgress();
		}
	}

	/**
	 * Shows the empty-list layout with AdMode 0, so showActionBar only sets the title and builds
	 * no tabs.
	 */
	public void parseNoList() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.no_ads, null, false);
		mDrawerLayout.addView(contentView, 0);
		TextView tv = (TextView) findViewById(R.id.NoAdsTextView);
		tv.setTypeface(ShankApplication.font, Typeface.BOLD);
		AdMode = 0;
		showActionBar();
	}

	public void displayMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Turns a past timestamp into a label. A time on the current weekday and under 1440 minutes
	 * back gives a clock time. A date in the current year gives "<month> <day>". Any other date
	 * gives "<day>/<month>/<two-digit year>". Returns null for a null, future or non-positive
	 * time; ctx and originalDate are not read.
	 */
	public static String getTimeAgo(Date date, Context ctx, String originalDate) {
		if (date == null) {
			return null;
		}

		long time = date.getTime();
		Date curDate = currentDate();
		long now = curDate.getTime();
		// A future or non-positive time yields null, and callers store that null as the label.
		if (time > now || time <= 0) {
			return null;
		}

		// Minutes between now and the timestamp, rounded down (see getTimeDistanceInMinutes).
		int dim = getTimeDistanceInMinutes(time);
		// a different weekday is always shown as a date
		if (curDate.getDay() != date.getDay()) {
			// 1440 is above the clock-time limit of 1439, so this forces the date form.
			dim = 1440;
		}

		String timeAgo = null;

		// The hour is shown on the 12-hour clock and the suffix changes at 12. So 9:05 gives
		// "9:05 am", and 14:07 gives "2:07 pm".
		if (dim <= 1439) {
			int min = date.getMinutes();
			int hour = date.getHours();
			int clockHour = hour % 12 == 0 ? 12 : hour % 12;
			if (min < 10)
				timeAgo = clockHour + ":0" + min;
			else
				timeAgo = clockHour + ":" + min;
			timeAgo = (hour < 12) ? timeAgo + " am" : timeAgo + " pm";
			return timeAgo;
		} else {
			GregorianCalendar cal = new GregorianCalendar();
			int y = cal.get(GregorianCalendar.YEAR);

			// For years 2000 to 2099 both sides give the same two digits. The calendar year loses
			// its first two digits, and getYear(), which counts from 1900 and has three digits
			// then, loses its first.
			String localYear = Integer.toString(y).substring(2);
			int year = date.getYear();
			String currentYear = Integer.toString(year).substring(1);
			if (localYear.equalsIgnoreCase(currentYear)) {
				int month = date.getMonth();
				int day = date.getDate();
				// getMonth() is 0 to 11, which matches the order of MONTH.
				timeAgo = MONTH[month] + " " + day;
			} else {
				int month = date.getMonth();
				int day = date.getDate();
				// For a timestamp outside the current year, the day comes before the month and the
				// two-digit year.
				timeAgo = day + "/" + MONTH[month] + "/" + currentYear;
			}
			return timeAgo;
		}
	}

	/**
	 * The current moment as a Date, in the default time zone's calendar.
	 */
	public static Date currentDate() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime();
	}

	/**
	 * Integer division happens before Math.round, so the result is rounded down: 119,999 ms gives
	 * 1 minute. Math.abs makes a future time count as positive.
	 */
	private static int getTimeDistanceInMinutes(long time) {
		long timeDistance = currentDate().getTime() - time;
		return Math.round((Math.abs(timeDistance) / 1000) / 60);
	}

	/**
	 * Reads one ad from data and starts either the viewer (value 0) or the editor in reuse mode
	 * (value 1), passing its fields as extras. created_dt is passed as the label from getTimeAgo,
	 * not as the raw timestamp.
	 */
	public void parseViewAds(JSONObject response) {
		JSONObject person = null;
		try {
			person = response.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String job_desc = "", job_title = "", employer_email = "", job_status = "", nationality = "", gender = "", industry_type = "",
				city_id = "", advert_image_file = "", advert_video_file = "", advert_audio_file = "",
				location_type = "", interested_city = "", interested_country = "", advert_image_caption = "",
				created_dt = "";
		// Every field starts as an empty string and is read in one try block. A missing key leaves
		// it and every later field empty, and the activity still starts with those values.
		try {
			job_desc = person.getString("job_desc");
			job_title = person.getString("job_title");
			employer_email = person.getString("employer_email");
			job_status = person.getString("job_status");
			nationality = person.getString("nationality");
			gender = person.getString("gender");
			industry_type = person.getString("industry_type");
			city_id = person.getString("city_id");
			advert_image_file = person.getString("advert_image_file");
			advert_video_file = person.getString("advert_video_file");
			advert_audio_file = person.getString("advert_audio_file");
			location_type = person.getString("location_type");
			interested_city = person.getString("interested_city");
			interested_country = person.getString("interested_country");
			advert_image_caption = person.getString("advert_image_caption");
			created_dt = person.getString("created_dt");

			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
			String utcTime = dateFormat.format(new Date());
			try {
				dateFormat.parse(utcTime);
				Date convertedDate = dateFormat.parse(created_dt);
				// A future timestamp makes getTimeAgo return null, and that null is then passed on
				// as the extra.
				created_dt = getTimeAgo(convertedDate, JobPosting_InEmployer_Activity.this, created_dt);

			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (value == 0) {
			Intent viewAd = new Intent(this, Ads_View_InEmployer_Activity.class);
			viewAd.putExtra("jobPreviewTitle", job_title);
			viewAd.putExtra("employer_email", employer_email);
			viewAd.putExtra("jobDiscription", job_desc);
			viewAd.putExtra("city_id", city_id);
			viewAd.putExtra("jobIndustryType", industry_type);
			viewAd.putExtra("jobPreviewAudio", advert_audio_file);
			viewAd.putExtra("jobPreviewVideo", advert_video_file);
			viewAd.putExtra("jobLocalImageURI", advert_image_file);
			viewAd.putExtra("gender", gender);
			viewAd.putExtra("nationality", nationality);
			viewAd.putExtra("location_type", location_type);
			viewAd.putExtra("interested_city", interested_city);
			viewAd.putExtra("interested_country", interested_country);
			viewAd.putExtra("advert_image_caption", advert_image_caption);
			viewAd.putExtra("created_dt", created_dt);
			startActivity(viewAd);
		} else if (value == 1) {
			// Both scroll keys are reset to "0" before the editor opens, as on the create path.
			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor.putString(
					"mScrollViewX", "0");
			PrefManager.editor.putString(
					"mScrollViewY", "0");
			PrefManager.editor.commit();
			Intent intentReUseAd = new Intent(this, Create_Edit_Ads_InEmployer_Activity.class);
			intentReUseAd.putExtra("AD", "2");
			intentReUseAd.putExtra("jobPreviewTitle", job_title);
			intentReUseAd.putExtra("employer_email", employer_email);
			intentReUseAd.putExtra("jobDiscription", job_desc);
			intentReUseAd.putExtra("city_id", city_id);
			intentReUseAd.putExtra("jobIndustryType", industry_type);
			intentReUseAd.putExtra("jobPreviewAudio", advert_audio_file);
			intentReUseAd.putExtra("jobPreviewVideo", advert_video_file);
			intentReUseAd.putExtra("jobLocalImageURI", advert_image_file);
			intentReUseAd.putExtra("gender", gender);
			intentReUseAd.putExtra("nationality", nationality);
			intentReUseAd.putExtra("location_type", location_type);
			intentReUseAd.putExtra("interested_city", interested_city);
			intentReUseAd.putExtra("interested_country", interested_country);
			intentReUseAd.putExtra("advert_image_caption", advert_image_caption);
			intentReUseAd.putExtra("created_dt", created_dt);
			startActivity(intentReUseAd);
		}
	}

	/**
	 * Events 61 and 62 only dismiss the progress dialog. A successful deactivation (63) clears the
	 * cache stamp and restarts this activity with the same intent, so the list is fetched again
	 * from page 1.
	 */
	@Override
	public void onRequestCompletion() {
		if (currentEvent == 61) {
			stopProgress();

			if (page > 1) {
			}
		} else if (currentEvent == 62) {
			stopProgress();
		} else if (currentEvent == 63) {

			PrefManager.LoadData(getApplicationContext());
			PrefManager.editor
					.putString("EMP_JOBS", "");
			PrefManager.editor.commit();
			stopProgress();
			// The same intent carries the same TAB extra, so the restarted screen opens on the
			// same tab.
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onRequestCompletionError(String Error) {
		// Clearing the flag after any failure, and taking back the page a failed paging request
		// counted, lets the next scroll ask for the same page again.
		loadingMore = false;

		// Every event shows the same connection message, whatever the error text says.
		if (currentEvent == 61) {
			if (page > 1) page--;
			stopProgress();
			new SweetAlertDialog(this)
					.setContentText(
							"Internet connection not available, Please try again later.")
					.show();
		} else if (currentEvent == 62) {
			stopProgress();
			new SweetAlertDialog(this)
					.setContentText(
							"Internet connection not available, Please try again later.")
					.show();
		} else if (currentEvent == 63) {
			stopProgress();
			new SweetAlertDialog(this)
					.setContentText(
							"Internet connection not available, Please try again later.")
					.show();
		}
	}

	/**
	 * Position of the last freshly inflated row. getView compares against it to choose the slide
	 * direction, and tab switches reset it to -1.
	 */
	private int lastPosition = -1;

	/**
	 * Required by ActionBar.OnNavigationListener; returning false reports the selection as not
	 * handled.
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}
}
