/*
 * Lets an employer choose which jobseekers an ad reaches. The choices are local jobseekers, all
 * jobseekers in the country (optionally narrowed to picked cities) and overseas jobseekers
 * (optionally narrowed to picked countries). onCreate opens SqliteDataHelper, reads the earlier
 * choice from PrefManager's shared preferences, fills the city and country lists from the database
 * and restores the checkboxes and bubbles. List picks, bubble taps, the remove buttons and
 * unchecking a box all edit two pairs of comma-joined strings, cityLocationName/cityLocationIds
 * and countryLocationName/countryLocationIds, whose entries must stay aligned by index; spanString
 * and spanCountry redraw the bubbles from them. The done menu item stores the ids in preferences
 * and writes a summary into a static view of Create_Edit_Ads_InEmployer_Activity, whose views and
 * progress dialog this screen reads and writes directly.
 */
package com.quasato.android.employer_activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.example.zedittextwithx.CustomEditText;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.MultiSelectionSpinner;
import com.quasato.android.utility.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The suppression covers the deprecated platform calls used below, such as
 * Resources.getColor(int), the view drawing cache and the BitmapDrawable(Bitmap) constructor.
 */
@SuppressWarnings("deprecation")
public class Location_Selection_InEmployer_Activity extends AppCompatActivity implements OnItemSelectedListener, OnItemClickListener {
	public static final String TAG = Location_Selection_InEmployer_Activity.class.getSimpleName();

	static String[] country_ID;
	static String[] StateName;

	static TextView jobseekerCityTextView, jobseekerStateTextView, JobSeekersCountryTextView;
	static TextView JobSeekersEmployersTextView, JobSeekersPositionTextView;

	/**
	 * Opened in onCreate and used by every database lookup here; being static, it holds the helper
	 * of the most recently created instance.
	 */
	public static SqliteDataHelper sqlLiteObject;

	public static String citySelected = null;
	public static String countrySelected = null;
	public static String stateSelected = null;

	static int state = -1;
	static String defaultState = "Select", defaultCity = "Select";

	String firstState = null, firstCity = null;

	int[] selectedCity = {0};
	int selectCitySingle = -1;

	/**
	 * Found in onCreate. The country and state spinners report to this activity's empty
	 * onItemSelected, and the city spinner's selected indices are read by getSelectedLocations and
	 * getSelectedLocationsIds.
	 */
	public static Spinner countrySpinner;
	public static Spinner stateSpinner;
	public static MultiSelectionSpinner citySpinner;

	ArrayAdapter<String> JobSeekers_overseas_adapter;

	ArrayAdapter<String> JobSeekerslist_cities_adapter;
	/**
	 * Indexed by the city spinner's selected positions in getSelectedLocations; city_ID plays the
	 * same role for ids in getSelectedLocationsIds.
	 */
	public static String[] cityName;
	static String[] countryName;
	static String[] State_ID;
	static String[] city_ID;

	public String localCity = "", localCountry = "";

	/**
	 * Parallel arrays loaded in onCreate: cityNameList[i] and city_IDList[i] are the name and id
	 * of the same database row, likewise for the country pair, and onItemClick relies on this
	 * alignment to turn a tapped row into an id.
	 */
	static String[] cityNameList, city_IDList, countryNameList, country_IDList;
	/**
	 * Countries that the ad's job cities belong to, as returned by
	 * getJobseekersSelectedCountryList in onCreate.
	 */
	static String[] countrySelectedNameList, countrySelectedIDList;

	CustomEditText JobSeekersCityinputSearch, OverseasinputSearch;

	ImageButton JobSeekerslistOfCitiesRemove, JobSeekerslistOfCountriesRemove;
	String jskcityId, jskcountryId, jobcityId, jskstateId;

	private ListView JobSeekers_list_view, Overseaslist_view;
	public String FirstCheckBoxText = "", SecondCheckBoxText, ThirdCheckBoxText = "";
	static TextView LocalJobseekersTextView, AllJobseekersTextView, OverseasJobseekersTextView;

	public ImageButton LocalJobseekersInfo, AllJobseekersInfo, OverseasJobseekersInfo;
	public CheckBox LocalJobseekersCheckBox, AllJobseekersCheckBox, OverseasJobseekersCheckBox;

	EditText JobSeekerslistOfCities, JobSeekerslistOfCountries;
	/**
	 * Set while the matching search field holds text; tells onItemClick that the tapped position
	 * counts rows of the filtered list rather than the full arrays.
	 */
	boolean textSearch = false, textSearchCountry = false;

	/**
	 * Names containing the current search text, packed from index 0 with "" in the slots after the
	 * last match; rebuilt on every keystroke.
	 */
	private String[] mMatchingList, mMatchingCountryList;

	String[] separated;

	/**
	 * Checkbox codes saved under "jsklocationCheckBox": "1" for local, "2" for all in country, "3"
	 * for overseas, joined by commas in that order.
	 */
	String jsklocationCheckBox = "";

	/**
	 * Selected cities as comma-joined names and ids, e.g. "Pune,Goa" with "12,40"; the nth name
	 * and nth id belong together, so every add or remove path edits both strings in step.
	 */
	String cityLocationName = "", cityLocationIds = "", myCity = "";

	/**
	 * Selected overseas countries, kept in the same aligned name and id form as the city pair
	 * above.
	 */
	String countryLocationName = "", countryLocationIds = "", myCountry = "";

	String countries = "";

	/**
	 * Outputs of getSelectedLocationsIds and getSelectedLocations; onItemClick also reuses cities
	 * to hold the tapped name.
	 */
	String cities, cityLocation;
	ArrayList<HashMap<String, String>> cityList;
	/**
	 * Built in onCreate from the ad's job cities: ids as "3, 7" with the trailing separator
	 * trimmed, names as "India, Nepal, " with it kept. The 1 and 2 copies are reworked into
	 * display text by the overseas and all-in-country handlers.
	 */
	static String selectedJobseekersCountryIds = "";
	static String selectedJobseekersCountry = "";
	static String selectedJobseekersCountry1 = "";
	static String selectedJobseekersCountry2 = "";

	/**
	 * Builds the screen in a fixed order: open the database, read the saved preferences, wire
	 * views and listeners, restore checkboxes and bubbles, then load the city and country lists
	 * into adapters. The restore step calls spanString/spanCountry, which need the bubble
	 * EditTexts found earlier, and each adapter needs its name array filled just before it is
	 * created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_location_of_jobseekers);

		showActionBar();

		// Static, so it is reset here instead of keeping a value left by an earlier instance.
		state = -1;
		sqlLiteObject = new SqliteDataHelper(this);
		// The helper is opened before any of the queries below run.
		sqlLiteObject.open();

		jskcountryId = "";
		jskcityId = "";
		jskstateId = "";

		// LoadData must run before PrefManager.sharedPreferences is read. The keys below hold the
		// earlier choice for this ad, with "" when a key is absent.
		PrefManager.LoadData(getApplicationContext());
		// JobLocations is matched by substring further down: containing "Local", "All" or
		// "Overseas" checks the matching box.
		String jobLocations = PrefManager.sharedPreferences.getString("JobLocations", "");
		jskcountryId = PrefManager.sharedPreferences.getString("jskcountryId", "");
		jskcityId = PrefManager.sharedPreferences.getString("jskcityId", "");
		jskstateId = PrefManager.sharedPreferences.getString("jskstateId", "");
		// jobcityId holds the ad's own job city ids, comma-joined; the queries below receive it
		// wrapped in parentheses as a list, e.g. "4,9" becomes "(4,9)".
		jobcityId = PrefManager.sharedPreferences.getString("jobcityId", "");

		// Views that display the cities selected for the jobseekers location of the ad.

		JobSeekerslistOfCities = (EditText) findViewById(R.id.JobSeekerslistOfCities);
		JobSeekerslistOfCities.setTypeface(ShankApplication.font, Typeface.NORMAL);

		JobSeekerslistOfCitiesRemove = (ImageButton) findViewById(R.id.JobSeekerslistOfCitiesRemove);

		JobSeekers_list_view = (ListView) findViewById(R.id.JobSeekerslist_view);
		JobSeekersCityinputSearch = (CustomEditText) findViewById(R.id.JobSeekersCityinputSearch);
		JobSeekersCityinputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);

		// To Avoid Scrolling issue in ListView in Scrollview
		JobSeekerslistOfCities.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN and ACTION_UP toggle whether the outer ScrollView may steal the
				// gesture; other actions only pass through to the view.
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle the view's own touch events.
				v.onTouchEvent(event);
				// Returning true marks the event consumed by this listener; the view has already
				// handled it through the explicit call above.
				return true;
			}
		});

		// Same parent-intercept handling for the city list, so it scrolls by itself inside the
		// outer scroll view.
		JobSeekers_list_view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});
		// Avoid Scrolling issue completed

		JobSeekerslistOfCountries = (EditText) findViewById(R.id.JobSeekerslistOfCountries);
		JobSeekerslistOfCountries.setTypeface(ShankApplication.font, Typeface.NORMAL);

		JobSeekerslistOfCountriesRemove = (ImageButton) findViewById(R.id.JobSeekerslistOfCountriesRemove);

		Overseaslist_view = (ListView) findViewById(R.id.Overseaslist_view);
		OverseasinputSearch = (CustomEditText) findViewById(R.id.OverseasinputSearch);
		OverseasinputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);

		// To Avoid Scrolling issue in ListView in Scrollview
		JobSeekerslistOfCountries.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle the view's own touch events.
				v.onTouchEvent(event);
				return true;
			}
		});

		// Same parent-intercept handling for the country list.
		Overseaslist_view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});
		// Avoid Scrolling issue completed

		// Build the names and ids of the countries the ad's job cities belong to.
		if (sqlLiteObject.exists("country")) {
			selectedJobseekersCountryIds = "";
			selectedJobseekersCountry = "";

			List<SqliteDAO> mCityList1 = new ArrayList<SqliteDAO>();
			// One row per country that owns one of the ad's job cities.
			mCityList1 = sqlLiteObject.getJobseekersSelectedCountryList("(" + jobcityId + ")");
			countrySelectedIDList = new String[mCityList1.size()];
			countrySelectedNameList = new String[mCityList1.size()];
			for (int i = 0; i < mCityList1.size(); i++) {
				countrySelectedIDList[i] = mCityList1.get(i).getId();
				countrySelectedNameList[i] = mCityList1.get(i).getTitle();
				// Each pass appends ", ", so after two countries the ids read "3, 7, " and the
				// names "India, Nepal, ".
				selectedJobseekersCountryIds = selectedJobseekersCountryIds + countrySelectedIDList[i] + ", ";
				selectedJobseekersCountry = selectedJobseekersCountry + countrySelectedNameList[i] + ", ";
				selectedJobseekersCountry1 = selectedJobseekersCountry;
				selectedJobseekersCountry2 = selectedJobseekersCountry;
			}
			// Only the id string loses its trailing ", " ("3, 7, " becomes "3, 7") because it is
			// later wrapped in parentheses for the city query; the name string keeps it, and the
			// dialog handlers strip it themselves. With no rows the ids stay "".
			if (selectedJobseekersCountryIds.length() > 1) {
				selectedJobseekersCountryIds = selectedJobseekersCountryIds.substring(0,
						selectedJobseekersCountryIds.length() - 2);
			}
		}

		// These labels are shown next to the boxes and reused as plain text by
		// getLocationWithoutCity.
		FirstCheckBoxText = "Local jobseekers";
		SecondCheckBoxText = "All jobseekers in country";
		ThirdCheckBoxText = "Overseas jobseekers";

		JobSeekersCountryTextView = (TextView) findViewById(R.id.JobSeekersCountryTextView);
		jobseekerStateTextView = (TextView) findViewById(R.id.JobseekerStateTextView);
		jobseekerCityTextView = (TextView) findViewById(R.id.JobSeekersCityTextView);

		LocalJobseekersTextView = (TextView) findViewById(R.id.LocalJobseekersTextView);
		AllJobseekersTextView = (TextView) findViewById(R.id.AllJobseekersTextView);
		OverseasJobseekersTextView = (TextView) findViewById(R.id.OverseasJobseekersTextView);

		LocalJobseekersTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
		AllJobseekersTextView.setTypeface(ShankApplication.font, Typeface.BOLD);
		OverseasJobseekersTextView.setTypeface(ShankApplication.font, Typeface.BOLD);

		LocalJobseekersTextView.setText(FirstCheckBoxText);
		AllJobseekersTextView.setText(SecondCheckBoxText);
		OverseasJobseekersTextView.setText(ThirdCheckBoxText);

		LocalJobseekersCheckBox = (CheckBox) findViewById(R.id.LocalJobseekersCheckBox);
		LocalJobseekersCheckBox.setOnClickListener(new OnClickListener() {

			// Only checking the box shows a dialog; unchecking changes nothing more here, and the
			// box state is read later by the save and summary methods.
			@Override
			public void onClick(View arg0) {
				if (LocalJobseekersCheckBox.isChecked()) {
					// Reads the ad's chosen locations from a static view of
					// Create_Edit_Ads_InEmployer_Activity, so that view must exist while this
					// screen is open.
					String location = Create_Edit_Ads_InEmployer_Activity.EmpAdsLocationsSelected
							.getText().toString();
					// Turns a comma list into prose with " & " before the last item.
					// "Delhi,Pune,Goa" builds "Delhi, ", then "Delhi, Pune & ", then "Delhi, Pune
					// & Goa, ", and cutting the last two characters leaves "Delhi, Pune & Goa". A
					// single location skips this step and is used as it is.
					if (location.contains(",")) {
						String[] separated = location.split(",");
						location = "";
						for (int i = 0; i < separated.length; i++) {
							if (i == separated.length - 2) {
								location = location + separated[i] + " & ";
							} else {
								location = location + separated[i] + ", ";
							}
						}
						location = location.substring(0, location.length() - 2);
					}
					location = "You have selected all jobseekers in "
							+ location + ".";

					SweetAlertDialog pDialog = new SweetAlertDialog(Location_Selection_InEmployer_Activity.this);
					pDialog.setContentText(location).show();
				}
			}
		});

		AllJobseekersCheckBox = (CheckBox) findViewById(R.id.AllJobseekersCheckBox);
		AllJobseekersCheckBox.setOnClickListener(new OnClickListener() {

			// Checking asks whether to narrow the ad to specific cities. Unchecking hides the city
			// list, search field, bubbles and remove button and empties the city selection, so a
			// later save stores no city ids.
			@Override
			public void onClick(View arg0) {
				if (AllJobseekersCheckBox.isChecked()) {

					selectedJobseekersCountry2 = selectedJobseekersCountry;

					// Turns selectedJobseekersCountry into display text. For one country, "India,
					// " loses its last character to "India,", splits to ["India"], becomes "India,
					// " and is cut back to "India"; with more countries, " & " goes before the
					// last name. Built as in onCreate, the string lacks a comma only when it is
					// empty, and Math.max keeps that case at "".
					if (selectedJobseekersCountry2.contains(",")) {
						selectedJobseekersCountry2 = selectedJobseekersCountry2
								.substring(
										0,
										selectedJobseekersCountry2
												.length() - 1);
						String[] separated = selectedJobseekersCountry2
								.split(",");
						selectedJobseekersCountry2 = "";
						for (int i = 0; i < separated.length; i++) {
							if (i == separated.length - 2) {
								selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + " & ";
							} else {
								selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + ", ";
							}
						}
						selectedJobseekersCountry2 = selectedJobseekersCountry2
								.substring(
										0,
										selectedJobseekersCountry2
												.length() - 2);
					} else {
						selectedJobseekersCountry2 = selectedJobseekersCountry2
								.substring(
										0,
										Math.max(0, selectedJobseekersCountry2
												.length() - 2));
					}

					String msg = "You have selected all jobseekers from other cities in " + selectedJobseekersCountry2 + ". Do you want to select specific cities from " + selectedJobseekersCountry2 + "?";
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Location_Selection_InEmployer_Activity.this, SweetAlertDialog.SUCCESS_TYPE);
					sweetAlertDialog.setContentText(msg)
					.setCancelText("No")
					.setConfirmText("Yes")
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
							// Yes empties the bubble field's text and shows the city list and its
							// search field for picking cities.
							sDialog.cancel();

							JobSeekerslistOfCities.setText("");
							JobSeekers_list_view.setVisibility(View.VISIBLE);
							JobSeekersCityinputSearch.setVisibility(View.VISIBLE);
						}
					}).show();

				} else {

					JobSeekers_list_view.setVisibility(View.GONE);
					JobSeekersCityinputSearch.setVisibility(View.GONE);

					JobSeekerslistOfCities.setVisibility(View.GONE);
					JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);

					cityLocationIds = "";
					cityLocationName = "";
				}
			}
		});

		OverseasJobseekersCheckBox = (CheckBox) findViewById(R.id.OverseasJobseekersCheckBox);
		OverseasJobseekersCheckBox.setOnClickListener(new OnClickListener() {

			// Mirrors the all-in-country box for countries: checking offers to pick specific
			// countries, and unchecking hides the country picker and empties countryLocationName
			// and countryLocationIds.
			@Override
			public void onClick(View arg0) {
				if (OverseasJobseekersCheckBox.isChecked()) {

					selectedJobseekersCountry1 = selectedJobseekersCountry;

					// Same reformatting as the all-in-country handler, written into
					// selectedJobseekersCountry1.
					if (selectedJobseekersCountry1.contains(",")) {
						selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0,
								selectedJobseekersCountry1.length() - 1);
						String[] separated = selectedJobseekersCountry1.split(",");
						selectedJobseekersCountry1 = "";
						for (int i = 0; i < separated.length; i++) {
							if (i == separated.length - 2) {
								selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + " & ";
							} else {
								selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + ", ";
							}
						}
						selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0,
								selectedJobseekersCountry1.length() - 2);
					} else {
						selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0,
								Math.max(0, selectedJobseekersCountry1.length() - 2));
					}

					String msg = "You have selected all jobseekers from other countries outside " + selectedJobseekersCountry1 + ". Do you want to select specific countries outside " + selectedJobseekersCountry1 + "?";
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Location_Selection_InEmployer_Activity.this, SweetAlertDialog.SUCCESS_TYPE);
					sweetAlertDialog.setContentText(msg)
					.setCancelText("No")
					.setConfirmText("Yes")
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

							// Yes empties the country bubble text and shows the country list and
							// its search field.
							JobSeekerslistOfCountries.setText("");
							Overseaslist_view.setVisibility(View.VISIBLE);
							OverseasinputSearch.setVisibility(View.VISIBLE);
						}
					}).show();

				} else {

					Overseaslist_view.setVisibility(View.GONE);
					OverseasinputSearch.setVisibility(View.GONE);

					JobSeekerslistOfCountries.setVisibility(View.GONE);
					JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);

					countryLocationIds = "";
					countryLocationName = "";
				}
			}
		});

		LocalJobseekersInfo = (ImageButton) findViewById(R.id.LocalJobseekersInfo);
		LocalJobseekersInfo.setOnClickListener(new OnClickListener() {

			// Shows an explanation only; no selection state changes.
			@Override
			public void onClick(View arg0) {
				String location = Create_Edit_Ads_InEmployer_Activity.EmpAdsLocationsSelected
						.getText().toString();

				// Same " & " joining as the local checkbox handler.
				if (location.contains(",")) {
					String[] separated = location.split(",");
					location = "";
					for (int i = 0; i < separated.length; i++) {
						if (i == separated.length - 2) {
							location = location + separated[i] + " & ";
						} else {
							location = location + separated[i] + ", ";
						}
					}
					location = location.substring(0, location.length() - 2);
				}

				location = "On selecting this option, All jobseekers in/interested in "
						+ location + " will be notified.";

				SweetAlertDialog pDialog = new SweetAlertDialog(
						Location_Selection_InEmployer_Activity.this);
				pDialog.setContentText(location).show();
			}
		});

		AllJobseekersInfo = (ImageButton) findViewById(R.id.AllJobseekersInfo);
		AllJobseekersInfo.setOnClickListener(new OnClickListener() {

			// Explains the all-in-country option, formatting the country names as the checkbox
			// handler does. It overwrites selectedJobseekersCountry2, which each use in this class
			// rebuilds from selectedJobseekersCountry first.
			@Override
			public void onClick(View arg0) {

				selectedJobseekersCountry2 = selectedJobseekersCountry;

				if (selectedJobseekersCountry2.contains(",")) {
					selectedJobseekersCountry2 = selectedJobseekersCountry2
							.substring(
									0,
									selectedJobseekersCountry2
											.length() - 1);
					String[] separated = selectedJobseekersCountry2
							.split(",");
					selectedJobseekersCountry2 = "";
					for (int i = 0; i < separated.length; i++) {
						if (i == separated.length - 2) {
							selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + " & ";
						} else {
							selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + ", ";
						}
					}
					selectedJobseekersCountry2 = selectedJobseekersCountry2
							.substring(
									0,
									selectedJobseekersCountry2
											.length() - 2);
				} else {
					selectedJobseekersCountry2 = selectedJobseekersCountry2
							.substring(
									0,
									Math.max(0, selectedJobseekersCountry2
											.length() - 2));
				}

				String info = "On selecting this option, All jobseekers in/interested in "
						+ selectedJobseekersCountry2 + " will be notified. You can also select specific cities from " + selectedJobseekersCountry2 + ".";

				SweetAlertDialog pDialog = new SweetAlertDialog(
						Location_Selection_InEmployer_Activity.this);
				pDialog.setContentText(info).show();
			}
		});

		OverseasJobseekersInfo = (ImageButton) findViewById(R.id.OverseasJobseekersInfo);
		OverseasJobseekersInfo.setOnClickListener(new OnClickListener() {

			// Explains the overseas option with the country names formatted into
			// selectedJobseekersCountry1, as in the overseas checkbox handler.
			@Override
			public void onClick(View arg0) {

				selectedJobseekersCountry1 = selectedJobseekersCountry;

				if (selectedJobseekersCountry1.contains(",")) {
					selectedJobseekersCountry1 = selectedJobseekersCountry1
							.substring(
									0,
									selectedJobseekersCountry1
											.length() - 1);
					String[] separated = selectedJobseekersCountry1
							.split(",");
					selectedJobseekersCountry1 = "";
					for (int i = 0; i < separated.length; i++) {
						if (i == separated.length - 2) {
							selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + " & ";
						} else {
							selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + ", ";
						}
					}
					selectedJobseekersCountry1 = selectedJobseekersCountry1
							.substring(
									0,
									selectedJobseekersCountry1
											.length() - 2);
				} else {
					selectedJobseekersCountry1 = selectedJobseekersCountry1
							.substring(
									0,
									Math.max(0, selectedJobseekersCountry1
											.length() - 2));
				}

				String info = "On selecting this option, All jobseekers outside "
						+ selectedJobseekersCountry1 + " will be notified. You can also select specific countries outside " + selectedJobseekersCountry1 + ".";

				SweetAlertDialog pDialog = new SweetAlertDialog(
						Location_Selection_InEmployer_Activity.this);
				pDialog.setContentText(info).show();
			}
		});

		countrySpinner = (Spinner) findViewById(R.id.JobSeekersCountryEditText);
		// Selections on the country and state spinners reach onItemSelected, which does nothing
		// with them.
		countrySpinner.setOnItemSelectedListener(Location_Selection_InEmployer_Activity.this);

		stateSpinner = (Spinner) findViewById(R.id.JobseekerStateSpinner);
		stateSpinner.setOnItemSelectedListener(Location_Selection_InEmployer_Activity.this);

		// Only the selected indices of this spinner are used, by getSelectedLocations and
		// getSelectedLocationsIds.
		citySpinner = (MultiSelectionSpinner) findViewById(R.id.JobSeekersCityEditText);

		// setChecked does not invoke the click listeners set above, so restoring the boxes shows
		// none of their dialogs.
		if (jobLocations.contains("Local")) {
			LocalJobseekersCheckBox.setChecked(true);
		}

		if (jobLocations.contains("All")) {
			AllJobseekersCheckBox.setChecked(true);
			// Saved city ids are turned back into bubbles. "12,40" has one comma, so each id is
			// passed to getAdsDefaultLocation and the results are joined with "," before the
			// trailing comma is cut; a single id is looked up directly. cityLocationIds takes the
			// saved string unchanged, which keeps names and ids aligned.
			if (jskcityId.length() > 0) {
				int count = count(jskcityId, ',');
				if (count > 0) {
					separated = jskcityId.split(",");
					cityLocationIds = jskcityId;
					for (int i = 0; i < separated.length; i++) {
						cityLocationName = cityLocationName + sqlLiteObject.getAdsDefaultLocation(separated[i]) + ",";
					}
					cityLocationName = cityLocationName.substring(0, cityLocationName.length() - 1);

				} else {
					cityLocationIds = jskcityId;
					cityLocationName = cityLocationName + sqlLiteObject.getAdsDefaultLocation(jskcityId);
				}

				JobSeekerslistOfCities.setVisibility(View.VISIBLE);
				JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);

				JobSeekerslistOfCities.setText(cityLocationName);

				JobSeekers_list_view.setVisibility(View.VISIBLE);
				JobSeekersCityinputSearch.setVisibility(View.VISIBLE);
				// Draws the bubbles from cityLocationName. The field must already be visible and
				// hold text, since spanString replaces that text.
				spanString();
			}

		}

		// Same restore for saved overseas country ids, looked up with getAdsDefaultCountry.
		if (jobLocations.contains("Overseas")) {
			OverseasJobseekersCheckBox.setChecked(true);

			if (jskcountryId.length() > 0) {
				int count = count(jskcountryId, ',');
				if (count > 0) {
					separated = jskcountryId.split(",");
					countryLocationIds = jskcountryId;
					for (int i = 0; i < separated.length; i++) {
						countryLocationName = countryLocationName + sqlLiteObject.getAdsDefaultCountry(separated[i]) + ",";
					}
					countryLocationName = countryLocationName.substring(0, countryLocationName.length() - 1);

				} else {
					countryLocationIds = jskcountryId;
					countryLocationName = countryLocationName + sqlLiteObject.getAdsDefaultCountry(jskcountryId);
				}

				JobSeekerslistOfCountries.setVisibility(View.VISIBLE);
				JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);

				JobSeekerslistOfCountries.setText(countryLocationName);

				Overseaslist_view.setVisibility(View.VISIBLE);
				OverseasinputSearch.setVisibility(View.VISIBLE);
				spanCountry();
			}
		}

		// Loads the cities offered for picking, filtered by the ad's job city ids and the country
		// ids built above, both passed as parenthesised lists such as "(4,9)" and "(3, 7)".
		if (sqlLiteObject.exists("city")) {

			Log.d("Shank", "CountryIds:" + selectedJobseekersCountryIds);

			List<SqliteDAO> mCityList1 = new ArrayList<SqliteDAO>();
			mCityList1 = sqlLiteObject.getJobseekersCityList("(" + jobcityId + ")", "(" + selectedJobseekersCountryIds + ")");
			// Filled row by row, so index i of both arrays refers to the same city.
			city_IDList = new String[mCityList1.size()];
			cityNameList = new String[mCityList1.size()];
			for (int i = 0; i < mCityList1.size(); i++) {
				city_IDList[i] = mCityList1.get(i).getId();
				cityNameList[i] = mCityList1.get(i).getTitle();
			}
		}

		// The adapter shows cityNameList; getView only switches each row's font to the app font in
		// bold.
		JobSeekerslist_cities_adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.product_name, cityNameList) {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(ShankApplication.font, Typeface.BOLD);
				return v;
			}
		};

		JobSeekers_list_view.setAdapter(JobSeekerslist_cities_adapter);

		// Both list views report taps to this activity's onItemClick, which tells them apart by
		// the AdapterView it receives.
		JobSeekers_list_view.setOnItemClickListener(Location_Selection_InEmployer_Activity.this);

		JobSeekersCityinputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

				// The adapter filters the visible rows. mMatchingList lets onItemClick map a
				// clicked position back to a name while textSearch is set.
				Location_Selection_InEmployer_Activity.this.JobSeekerslist_cities_adapter.getFilter().filter(cs);
				// textSearch switches onItemClick from full-list positions to filtered-row
				// handling.
				if (cs.length() > 0) {
					textSearch = true;
					int k = 0;
					// Sized to the full list and blanked first. For example, with cityNameList
					// ["Pune","Puri","Goa"] and the text "Pu", the case-sensitive contains test
					// gives ["Pune","Puri",""].
					mMatchingList = new String[cityNameList.length];
					for (int m = 0; m < cityNameList.length; m++) {
						mMatchingList[m] = "";
					}
					// Collect the city names containing the search text, in list order.
					String filterString = cs.toString();
					for (int i = 0; i < cityNameList.length; i++) {
						if (i == 0) {
							k = 0;
						}
						String filterableString = cityNameList[i];
						if (filterableString.contains(filterString)) {
							mMatchingList[k] = cityNameList[i];
							k++;
						}
					}
				} else {
					// Emptying the field, including the setText("") in onItemClick, returns
					// onItemClick to full-list positions.
					textSearch = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		JobSeekerslistOfCitiesRemove.setOnClickListener(new OnClickListener() {

			// Drops the last selected city. For "Pune,Goa" with ids "12,40", each string is cut at
			// its last comma, leaving "Pune" and "12"; with one city left, both strings are
			// emptied and the field is hidden. A name string of one character or less is left
			// unchanged by the length check.
			@Override
			public void onClick(View v) {
				if (cityLocationName.length() > 1) {
					int index = cityLocationName.lastIndexOf(',');
					int indexIds = cityLocationIds.lastIndexOf(',');
					if (index > 0) {
						cityLocationName = cityLocationName.substring(0,
								index);
						cityLocationIds = cityLocationIds.substring(0,
								indexIds);
						JobSeekerslistOfCities.setText(cityLocationName);
					} else {
						cityLocationName = "";
						cityLocationIds = "";
						JobSeekerslistOfCities.setVisibility(View.GONE);
						JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);

						JobSeekerslistOfCities.setText(cityLocationName);
					}
				}
			}
		});

		// Loads the countries offered for the overseas pick, filtered by the ad's job city ids.
		if (sqlLiteObject.exists("country")) {

			List<SqliteDAO> mCityList1 = new ArrayList<SqliteDAO>();
			mCityList1 = sqlLiteObject.getJobseekersCountryList("(" + jobcityId + ")");
			country_IDList = new String[mCityList1.size()];
			countryNameList = new String[mCityList1.size()];
			for (int i = 0; i < mCityList1.size(); i++) {
				country_IDList[i] = mCityList1.get(i).getId();
				countryNameList[i] = mCityList1.get(i).getTitle();
			}
		}

		// Shows countryNameList with the app font in bold, like the city adapter.
		JobSeekers_overseas_adapter = new ArrayAdapter<String>(Location_Selection_InEmployer_Activity.this, R.layout.list_item, R.id.product_name, countryNameList) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(ShankApplication.font, Typeface.BOLD);
				return v;
			}
		};

		Overseaslist_view.setAdapter(JobSeekers_overseas_adapter);

		Overseaslist_view.setOnItemClickListener(Location_Selection_InEmployer_Activity.this);

		OverseasinputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

				Location_Selection_InEmployer_Activity.this.JobSeekers_overseas_adapter.getFilter().filter(cs);
				// Filters the country list and sets textSearchCountry, which plays the role of
				// textSearch for the country list; mMatchingCountryList is built the same way as
				// mMatchingList.
				if (cs.length() > 0) {
					textSearchCountry = true;
					int k = 0;
					mMatchingCountryList = new String[countryNameList.length];
					for (int m = 0; m < countryNameList.length; m++) {
						mMatchingCountryList[m] = "";
					}
					// Collect the country names containing the search text, in list order.
					String filterString = cs.toString();
					for (int i = 0; i < countryNameList.length; i++) {
						if (i == 0) {
							k = 0;
						}
						String filterableString = countryNameList[i];
						if (filterableString.contains(filterString)) {
							mMatchingCountryList[k] = countryNameList[i];
							k++;
						}
					}
				} else {
					textSearchCountry = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		JobSeekerslistOfCountriesRemove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops the last selected country, with the same cut-at-last-comma rule as the
				// city remove button.
				if (countryLocationName.length() > 1) {
					int index = countryLocationName.lastIndexOf(',');
					int indexIds = countryLocationIds.lastIndexOf(',');
					if (index > 0) {
						countryLocationName = countryLocationName.substring(0,
								index);
						countryLocationIds = countryLocationIds.substring(0,
								indexIds);
						JobSeekerslistOfCountries.setText(countryLocationName);
					} else {
						countryLocationName = "";
						countryLocationIds = "";
						JobSeekerslistOfCountries.setVisibility(View.GONE);
						JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);

						JobSeekerslistOfCountries.setText(countryLocationName);
					}
				}
			}
		});

		// Cancels the progress dialog held by Create_Edit_Ads_InEmployer_Activity once this screen
		// is built, if one is set.
		if (Create_Edit_Ads_InEmployer_Activity.mProgress != null) {
			Create_Edit_Ads_InEmployer_Activity.mProgress.cancel();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Styles the support action bar: a white HTML title, the up arrow, a transparent icon and the
	 * employer colour as background. Below Honeycomb it is left unchanged.
	 */
	private void showActionBar() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar;
			actionBar = getSupportActionBar();
			actionBar
					.setTitle(Html
							.fromHtml("<font color='#ffffff'>Location of the jobseeker</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			// hide the default icon in Action bar
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
	}

	/**
	 * Scrolls the ad editor's scroll view back to the position saved under "mScrollViewX" and
	 * "mScrollViewY". Both keys must hold integer text because they are parsed inside the posted
	 * Runnable; post runs the scroll later from that view's message queue. It reads
	 * PrefManager.sharedPreferences, which onCreate has loaded.
	 */
	public void restoreScrollView() {
		String x = PrefManager.sharedPreferences.getString("mScrollViewX", "");
		String y = PrefManager.sharedPreferences.getString("mScrollViewY", "");

		Create_Edit_Ads_InEmployer_Activity.mScrollView.post(new Runnable() {
			@Override
			public void run() {
				Create_Edit_Ads_InEmployer_Activity.mScrollView.smoothScrollTo(
						Integer.parseInt(x), Integer.parseInt(y));

			}
		});
	}

	/**
	 * Hides the soft keyboard for both search fields before pausing. onStop and finish repeat
	 * this, so the keyboard is hidden whichever way the screen is left.
	 */
	@Override
	protected void onPause() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(JobSeekersCityinputSearch.getWindowToken(), 0);

		imm.hideSoftInputFromWindow(OverseasinputSearch.getWindowToken(), 0);
		super.onPause();
	}

	@Override
	protected void onStop() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(JobSeekersCityinputSearch.getWindowToken(), 0);

		imm.hideSoftInputFromWindow(OverseasinputSearch.getWindowToken(), 0);
		super.onStop();
	}

	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(JobSeekersCityinputSearch.getWindowToken(), 0);

		imm.hideSoftInputFromWindow(OverseasinputSearch.getWindowToken(), 0);
		super.finish();
	}

	/**
	 * Restores the editor's scroll position and then finishes, which also hides the keyboard.
	 */
	@Override
	public void onBackPressed() {
		restoreScrollView();
		finish();
		super.onBackPressed();
	}

	/**
	 * Sets cities to the ids of the city spinner's selected entries, looked up in city_ID by
	 * index. A selection "[2]" has no space, so count is 0 and cities becomes city_ID[2]; "[]"
	 * leaves cities as "".
	 */
	public void getSelectedLocationsIds() {
		String location = "";
		// The selection is parsed from the bracketed text form of getSelectedIndices(), e.g. "[0,
		// 3]". Counting spaces gives the number of separators, so "0, 3" yields the entries at
		// positions 0 and 3 joined by ",".
		location = "" + citySpinner.getSelectedIndices();

		location = location.substring(location.indexOf("[") + 1,
				location.indexOf("]"));

		if (location != null && location.length() > 0) {
			int count = count(location, ' ');

			cities = "";

			if (count > 0) {
				// Whitespace is stripped before splitting so each piece parses as an int; the last
				// id is appended without a trailing comma.
				separated = location.replaceAll("\\s+", "").split(",");

				for (int i = 0; i <= count; i++) {
					if (i < count) {
						cities = cities + city_ID[Integer.parseInt(separated[i])] + ",";
					} else {
						cities = cities + city_ID[Integer.parseInt(separated[i])];
					}
				}

			} else if (count == 0) {
				cities = city_ID[Integer.parseInt(location)];
			} else {
				cities = "";
			}
		} else {
			cities = "";
		}
	}

	/**
	 * Parses the spinner selection as getSelectedLocationsIds does, but joins names from cityName
	 * with ", " into cityLocation. It then adds labels for the checked boxes and writes the result
	 * to the ad editor's jobseeker field.
	 */
	public void getSelectedLocations() {
		String location = "";

		location = "" + citySpinner.getSelectedIndices();

		location = location.substring(location.indexOf("[") + 1,
				location.indexOf("]"));

		if (location != null && location.length() > 0) {
			int count = count(location, ' ');

			cityLocation = "";

			if (count > 0) {
				separated = location.replaceAll("\\s+", "").split(",");

				for (int i = 0; i <= count; i++) {
					if (i < count) {
						cityLocation = cityLocation + cityName[Integer.parseInt(separated[i])] + ", ";
					} else {
						cityLocation = cityLocation
								+ cityName[Integer.parseInt(separated[i])];
					}
				}

			} else if (count == 0) {
				cityLocation = cityName[Integer.parseInt(location)];
			} else {
				cityLocation = "";
			}
		} else {
			cityLocation = "";
		}

		// With local checked, one city "Pune" gives "Local Jobseekers, All Jobseekers in country,
		// Pune"; with no city it gives just "Local Jobseekers".
		if (LocalJobseekersCheckBox.isChecked()) {
			if (cityLocation.length() > 2) {
				cityLocation = "Local Jobseekers, All Jobseekers in country, "
						+ cityLocation;
			} else {
				cityLocation = "Local Jobseekers";
			}

		}

		// Overseas builds on the text so far. With local checked it only appends ", Overseas
		// Jobseekers"; without local, "Pune" becomes "All Jobseekers in country, Pune, Overseas
		// Jobseekers". When nothing precedes it, only "Overseas Jobseekers" remains.
		if (OverseasJobseekersCheckBox.isChecked()) {

			if (cityLocation.length() > 2) {

				if (LocalJobseekersCheckBox.isChecked()) {
					cityLocation = cityLocation + ", Overseas Jobseekers";
				} else {
					cityLocation = "All Jobseekers in country, " + cityLocation + ", Overseas Jobseekers";
				}

			} else {
				cityLocation = "Overseas Jobseekers";
			}

		}

		// The editor's field is overwritten only when the text is longer than two characters.
		if (cityLocation.length() > 2) {
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected
					.setText(cityLocation);
		}

	}

	/**
	 * Builds the codes saved under "jsklocationCheckBox" in fixed order: local plus overseas gives
	 * "1,3", all three give "1,2,3", none gives "". SaveJobseekersLocations calls it first so the
	 * saved value matches the boxes.
	 */
	public void getSelectedCheckIds() {

		jsklocationCheckBox = "";
		if (LocalJobseekersCheckBox.isChecked()) {
			if (jsklocationCheckBox.equals("")) {
				jsklocationCheckBox = "1";
			}
		}

		if (AllJobseekersCheckBox.isChecked()) {
			if (jsklocationCheckBox.equals("")) {
				jsklocationCheckBox = "2";
			} else {
				jsklocationCheckBox = jsklocationCheckBox + ",2";
			}
		}

		if (OverseasJobseekersCheckBox.isChecked()) {
			if (jsklocationCheckBox.equals("")) {
				jsklocationCheckBox = "3";
			} else {
				jsklocationCheckBox = jsklocationCheckBox + ",3";
			}
		}

	}

	/**
	 * Writes only checkbox labels, e.g. local and overseas give "Local jobseekers, Overseas
	 * jobseekers"; the all-in-country box is not part of this text.
	 */
	public void getLocationWithoutCity() {

		cityLocation = "";

		if (LocalJobseekersCheckBox.isChecked()) {
			cityLocation = FirstCheckBoxText;
		}

		if (OverseasJobseekersCheckBox.isChecked()) {

			if (cityLocation.length() > 1) {
				cityLocation = cityLocation + ", " + ThirdCheckBoxText;
			} else {
				cityLocation = ThirdCheckBoxText;
			}

		}

		if (cityLocation.length() > 2) {
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected
					.setText(cityLocation);
		}

	}

	/**
	 * Counts occurrences of lookFor and returns -1 for null, so "12,40,7" with ',' gives 2.
	 * Callers treat 0 as a single entry.
	 */
	public int count(String sourceString, char lookFor) {
		int count;
		if (sourceString == null)
			count = -1;
		else {
			count = 0;
			for (int i = 0; i < sourceString.length(); i++) {

				char c = sourceString.charAt(i);
				if (c == lookFor) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Inflates the done action handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.add_create_done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both branches start with onBackPressed, which already restores the scroll and finishes.
		// finish only schedules closing, so the rest of each branch still runs with the views in
		// place, and the done branch saves after that call.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			restoreScrollView();
			this.finish();
			break;
		case R.id.action_ad_create_done:
			onBackPressed();

			SaveJobseekersLocations();

			restoreScrollView();
			this.finish();
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the chosen country ids, city ids and checkbox codes in preferences, with "" for
	 * jskstateId. It then writes a summary of the choice to the ad editor's jobseeker field.
	 */
	private void SaveJobseekersLocations() {

		getSelectedCheckIds();

		// LoadData runs again so PrefManager.editor is ready before the puts; commit writes the
		// values synchronously.
		PrefManager.LoadData(getApplicationContext());
		PrefManager.editor.putString("jskcountryId", countryLocationIds);
		PrefManager.editor.putString("jskcityId", cityLocationIds);
		PrefManager.editor.putString("jskstateId", "");
		PrefManager.editor.putString("jsklocationCheckBox", jsklocationCheckBox);
		PrefManager.editor.commit();

		// Example: local checked with editor locations "Delhi", and all-in-country with cities
		// "Pune,Goa", gives "Local Jobseekers (Delhi), All jobseekers in country (Pune,Goa)". Each
		// later part gets a ", " prefix only when text already exists.
		String jobseekers = "";

		if (LocalJobseekersCheckBox.isChecked()) {
			jobseekers = "Local Jobseekers ("
					+ Create_Edit_Ads_InEmployer_Activity.EmpAdsLocationsSelected
							.getText().toString() + ")";
		}

		if (AllJobseekersCheckBox.isChecked()) {
			if (jobseekers.length() > 1) {
				if (cityLocationName.length() > 1) {
					jobseekers = jobseekers + ", All jobseekers in country ("
							+ cityLocationName + ")";
				} else {
					jobseekers = jobseekers + ", All jobseekers in country";
				}
			} else {
				if (cityLocationName.length() > 1) {
					jobseekers = "All jobseekers in country (" + cityLocationName
							+ ")";
				} else {
					jobseekers = "All jobseekers in country";
				}
			}
		}

		if (OverseasJobseekersCheckBox.isChecked()) {
			if (jobseekers.length() > 1) {
				if (countryLocationName.length() > 1) {
					jobseekers = jobseekers + ", Overseas jobseekers ("
							+ countryLocationName + ")";
				} else {
					jobseekers = jobseekers + ", Overseas jobseekers";
				}
			} else {
				if (countryLocationName.length() > 1) {
					jobseekers = "Overseas jobseekers (" + countryLocationName
							+ ")";
				} else {
					jobseekers = "Overseas jobseekers";
				}
			}
		}

		// With no box checked, the field is reset to "Select".
		if (jobseekers.length() > 2) {
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected.setText(jobseekers);
		} else {
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected.setText("Select");
		}

	}

	/**
	 * Spinner selections are received but change nothing.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Handles taps in both lists, each branch only while its checkbox is checked. A new name is
	 * appended to the name string and its id to the id string, the search text is cleared and the
	 * bubbles are redrawn.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

		if (arg0 == JobSeekers_list_view && AllJobseekersCheckBox.isChecked()) {
			if (!textSearch) {
				if (city_IDList != null) {

					// Without a search, pos indexes the full parallel arrays directly.
					myCity = city_IDList[pos];
					cities = cityNameList[pos];

					// A name already among the selected entries is refused with a toast rather
					// than added twice.
					if (!Arrays.asList(cityLocationName.split(",")).contains(cities)) {

						// Clearing the search fires onTextChanged with empty text, which removes
						// the adapter filter and resets textSearch.
						JobSeekersCityinputSearch.setText("");

						// length() > 1 decides whether a selection exists yet. The first pick
						// replaces both strings and later picks append after a comma, so "Pune"
						// plus Goa gives "Pune,Goa" with ids "12,40".
						if (cityLocationName.length() > 1) {
							cityLocationName = cityLocationName + "," + cities;
							cityLocationIds = cityLocationIds + "," + myCity;
						} else {
							cityLocationName = cities;
							cityLocationIds = myCity;
						}
						JobSeekerslistOfCities.setVisibility(View.VISIBLE);

						// The remove button is hidden here; bubbles are removed by tapping them,
						// through getClickableSpan.
						JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
						JobSeekerslistOfCities.setText(cityLocationName);
						spanString();

					} else {
						Toast.makeText(this, cities + " is already selected",
								Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				// While searching, pos indexes the filtered rows. The clicked name is the tapped
				// row's text, and its id is found by scanning the full list by name, ignoring
				// case.
				for (int i = 0; i < cityNameList.length; i++) {
					// Every full-list name equal to the tapped row's text, ignoring case, is
					// handled and checked against the current selection.
					if (cityNameList[i].equalsIgnoreCase((String) arg0.getItemAtPosition(pos))) {

						myCity = city_IDList[i];
						cities = cityNameList[i];

						if (!Arrays.asList(cityLocationName.split(",")).contains(cities)) {

							JobSeekersCityinputSearch.setText("");
							if (cityLocationName.length() > 1) {
								cityLocationName = cityLocationName + "," + cities;
								cityLocationIds = cityLocationIds + "," + myCity;
							} else {
								cityLocationName = cities;
								cityLocationIds = myCity;
							}
							JobSeekerslistOfCities.setVisibility(View.VISIBLE);

							JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);

							JobSeekerslistOfCities.setText(cityLocationName);

							spanString();
						} else {
							Toast.makeText(this, cities + " is already selected",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}

		// Country branch, the same as the city branch but on the country strings, redrawn with
		// spanCountry.
		if (arg0 == Overseaslist_view && OverseasJobseekersCheckBox.isChecked()) {
			if (!textSearchCountry) {
				if (country_IDList != null) {

					myCountry = country_IDList[pos];
					countries = countryNameList[pos];

					if (!Arrays.asList(countryLocationName.split(",")).contains(countries)) {

						OverseasinputSearch.setText("");

						if (countryLocationName.length() > 1) {
							countryLocationName = countryLocationName + "," + countries;
							countryLocationIds = countryLocationIds + "," + myCountry;
						} else {
							countryLocationName = countries;
							countryLocationIds = myCountry;
						}
						JobSeekerslistOfCountries.setVisibility(View.VISIBLE);

						JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);
						JobSeekerslistOfCountries.setText(countryLocationName);
						spanCountry();
					} else {

						Toast.makeText(this, countries + " is already selected",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// While searching, the tapped row's text is matched by name against
				// countryNameList, as for cities.
				for (int i = 0; i < countryNameList.length; i++) {
					if (countryNameList[i].equalsIgnoreCase((String) arg0.getItemAtPosition(pos))) {

						myCountry = country_IDList[i];
						countries = countryNameList[i];

						if (!Arrays.asList(countryLocationName.split(",")).contains(countries)) {

							OverseasinputSearch.setText("");
							if (countryLocationName.length() > 1) {
								countryLocationName = countryLocationName + "," + countries;
								countryLocationIds = countryLocationIds + "," + myCountry;
							} else {
								countryLocationName = countries;
								countryLocationIds = myCountry;
							}
							JobSeekerslistOfCountries.setVisibility(View.VISIBLE);

							JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);

							JobSeekerslistOfCountries.setText(countryLocationName);

							spanCountry();
						} else {
							Toast.makeText(this, countries + " is already selected",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}

	}

	/**
	 * Builds an EditText outside any layout, used only as a picture source: the name at text size
	 * 30 on the bubble background, with the close icon drawn at its right.
	 */
	private EditText createContactTextView(String str) {
		EditText text = new EditText(this);
		text.setText(str);

		text.setTextSize(30);

		text.setBackgroundResource(R.color.bubble);

		text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_close, 0);
		return text;
	}

	// Shows each selected city as a clickable bubble image.
	public void spanString() {

		// Each name is added as the name plus a space, with an ImageSpan and a ClickableSpan over
		// just the name's characters. "Pune,Goa" gives spans 0–4 and 5–8, because start skips the
		// space after each name.
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// LinkMovementMethod is what lets taps reach the ClickableSpans.
		JobSeekerslistOfCities.setMovementMethod(LinkMovementMethod.getInstance());
		int start = 0;
		String[] str = cityLocationName.split(",");

		for (int i = 0; i < str.length; i++) {

			EditText tv = createContactTextView(str[i]);
			BitmapDrawable bd = (BitmapDrawable) convertViewToDrawable(tv);
			bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());

			sb.append(str[i] + " ");
			ClickableSpan clickSpan = getClickableSpan();

			int end = start + str[i].length();

			sb.setSpan(new ImageSpan(bd), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			start = (end + 1);
			// The text is set on every pass; after the last pass the field holds all the bubbles.
			JobSeekerslistOfCities.setText(sb);

		}

	}

	/**
	 * Renders a view that is in no layout into a BitmapDrawable. Measuring with UNSPECIFIED gives
	 * its natural size and layout applies it, both needed before it can be drawn. The
	 * drawing-cache bitmap is copied so destroyDrawingCache does not release the pixels the
	 * drawable uses.
	 */
	private Object convertViewToDrawable(TextView view) {
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		c.translate(-view.getScrollX(), -view.getScrollY());
		view.draw(c);
		view.setDrawingCacheEnabled(true);

		Bitmap cacheBmp = view.getDrawingCache();

		Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		view.destroyDrawingCache();
		return new BitmapDrawable(viewBmp);
	}

	// Removes the clicked city from the selection.
	private ClickableSpan getClickableSpan() {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The tapped name is read from the text selection, which LinkMovementMethod sets
				// to the span's range when the touch goes down, before onClick runs on release.
				TextView tv = (TextView) widget;
				String s = tv
						.getText()
						.subSequence(tv.getSelectionStart(),
								tv.getSelectionEnd()).toString();

				// With several cities, every entry equal to the tapped name, ignoring case, is
				// dropped with the id at the same index: tapping Goa in "Pune,Goa" / "12,40"
				// leaves "Pune" / "12". With one city, both strings are emptied and the field is
				// hidden.
				int count = count(cityLocationName, ',');
				if (count > 0) {
					String[] str = cityLocationName.split(",");
					String[] id = cityLocationIds.split(",");
					String newcityLocationName = "";
					String newcityLocationIds = "";
					for (int i = 0; i < str.length; i++) {
						if (!s.equalsIgnoreCase(str[i])) {
							newcityLocationName = newcityLocationName
									+ str[i] + ",";
							newcityLocationIds = newcityLocationIds
									+ id[i] + ",";
						}
					}

					newcityLocationName = newcityLocationName.substring(0,
							newcityLocationName.length() - 1);
					newcityLocationIds = newcityLocationIds.substring(
							0, newcityLocationIds.length() - 1);

					cityLocationName = newcityLocationName;
					cityLocationIds = newcityLocationIds;

				} else {
					cityLocationName = "";
					cityLocationIds = "";

					JobSeekerslistOfCities.setVisibility(View.GONE);

				}

				// The plain text is replaced and the bubbles are redrawn from the updated
				// cityLocationName.
				JobSeekerslistOfCities.setText(cityLocationName);
				spanString();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);

			}
		};
	}

	/**
	 * Returns every position of c in s in ascending order, e.g. "a,b,c" with ',' gives [1, 3];
	 * with no match the array is empty.
	 */
	public static Integer[] getIndices(String s, char c)
	{
		int pos = s.indexOf(c, 0);
		List<Integer> indices = new ArrayList<Integer>();
		while (pos != -1) {
			indices.add(pos);
			pos = s.indexOf(c, pos + 1);
		}
		return indices.toArray(new Integer[0]);
	}

	// Shows each selected country as a clickable bubble image.
	public void spanCountry() {

		// Same layout as spanString, with getClickableSpanCountry handling taps.
		SpannableStringBuilder sb = new SpannableStringBuilder();
		JobSeekerslistOfCountries.setMovementMethod(LinkMovementMethod.getInstance());
		int start = 0;
		String[] str = countryLocationName.split(",");

		for (int i = 0; i < str.length; i++) {

			EditText tv = createContactTextView(str[i]);
			BitmapDrawable bd = (BitmapDrawable) convertViewToDrawable(tv);
			bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());

			sb.append(str[i] + " ");
			ClickableSpan clickSpan = getClickableSpanCountry();

			int end = start + str[i].length();

			sb.setSpan(new ImageSpan(bd), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			start = (end + 1);
			JobSeekerslistOfCountries.setText(sb);

		}

	}

	// Removes the clicked country from the selection.
	private ClickableSpan getClickableSpanCountry() {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Reads the tapped name from the selection, as in getClickableSpan.
				TextView tv = (TextView) widget;
				String s = tv
						.getText()
						.subSequence(tv.getSelectionStart(),
								tv.getSelectionEnd()).toString();

				// Same removal rule as for cities, applied to countryLocationName and
				// countryLocationIds, then redrawn with spanCountry.
				int count = count(countryLocationName, ',');
				if (count > 0) {
					String[] str = countryLocationName.split(",");
					String[] id = countryLocationIds.split(",");
					String newcityLocationName = "";
					String newcityLocationIds = "";
					for (int i = 0; i < str.length; i++) {
						if (!s.equalsIgnoreCase(str[i])) {
							newcityLocationName = newcityLocationName
									+ str[i] + ",";
							newcityLocationIds = newcityLocationIds
									+ id[i] + ",";
						}
					}

					newcityLocationName = newcityLocationName.substring(0,
							newcityLocationName.length() - 1);
					newcityLocationIds = newcityLocationIds.substring(
							0, newcityLocationIds.length() - 1);

					countryLocationName = newcityLocationName;
					countryLocationIds = newcityLocationIds;

				} else {
					countryLocationName = "";
					countryLocationIds = "";

					JobSeekerslistOfCountries.setVisibility(View.GONE);

				}

				JobSeekerslistOfCountries.setText(countryLocationName);
				spanCountry();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);

			}
		};
	}

}
