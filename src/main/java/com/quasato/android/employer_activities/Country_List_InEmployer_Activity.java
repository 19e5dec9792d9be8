/*
 * Shows the countries from the local SQLite table as a searchable list with a side column of first
 * letters, and writes the tapped country back into one of two profile-editing screens. onCreate
 * loads ids and titles into the static parallel arrays city_IDList and cityNameList, builds
 * mapIndex from the titles, and then wires up the adapter, the search box and the listeners.
 * Typing in the search box filters the adapter and sets textSearch, which decides how onItemClick
 * turns a tapped position into an id. The "DATA" extra picks the target screen. "0" updates
 * Edit_Profile_In_Employer_Activity's static fields and the Emp* preferences, and "1" updates
 * EditProfileTabs_In_JobSeekers_Activity and the Jobseeker* preferences; both clear the saved
 * state and city.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.utility.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Country_List_InEmployer_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, View.OnClickListener {
	// Declare Variables
	public static final String TAG = Country_List_InEmployer_Activity.class
			.getSimpleName();
	/**
	 * Backed by cityNameList; its filter decides which rows are visible while a search is active.
	 */
	ArrayAdapter<String> adapter;
	public static  SqliteDataHelper sqlLiteObject;
	EditText inputSearch;
	/**
	 * Index j of cityNameList and index j of city_IDList describe the same country. Being static,
	 * both keep their last values across instances of this screen.
	 */
	public static String[] cityNameList;
	public static String[] cityNameListSearch;
	static String[] city_IDList;
	String cities;
	String myCity = "", userType;
	/**
	 * True while the search box holds at least one character; onItemClick uses it to choose
	 * between direct indexing and name lookup.
	 */
	boolean textSearch = false;
	private String[] mMatchingList;
	ArrayList<HashMap<String, String>> cityList;

	/**
	 * Holds the "DATA" extra: "0" routes the choice to the employer profile, "1" to the jobseeker
	 * profile.
	 */
	String myValue = "";
	private ListView lv;
	LinearLayout  side_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_nationality);
		// Init the SQL_Lite object
		sqlLiteObject=new SqliteDataHelper(this);
		// The database must be open before the exists and getCountryList queries below.
		sqlLiteObject.open();
		lv = (ListView) findViewById(R.id.list_view);



		inputSearch = (EditText) findViewById(R.id.inputSearch);
		side_index = (LinearLayout)findViewById(R.id.side_index);
		// LoadData has to run before sharedPreferences is read. Any userType other than
		// "Jobseeker", including the empty default, gets the employer colours.
		PrefManager.LoadData(getApplicationContext());
		userType = PrefManager.sharedPreferences.getString("userType", "");
		if (userType.equals("Jobseeker")) {
			side_index.setBackgroundColor(getResources().getColor(R.color.primary_color));
			inputSearch.setBackgroundResource(R.drawable.edit_text_background);
		} else {
			side_index.setBackgroundColor(getResources().getColor(R.color.primary_color_employer));
			inputSearch.setBackgroundResource(R.drawable.edit_text_emp_background);
		}

		showActionBar();
		// Receiving Calling Activity value
		Intent i = getIntent();
		// Callers must put a "DATA" extra; getExtras() returns null when the intent carries no
		// extras.
		myValue = i.getExtras().getString("DATA");


				// The arrays are filled only when the country table exists; otherwise they keep
				// the values left by an earlier instance, or null on first use.
				if(sqlLiteObject.exists("country")) {
					List<SqliteDAO> countryList = sqlLiteObject.getCountryList();

					// All three arrays are sized to the row count, so ids and titles line up by
					// index.
					city_IDList=new String[countryList.size()];
					cityNameList=new String[countryList.size()];
					cityNameListSearch=new String[countryList.size()];
					for(int j=0;j<countryList.size();j++)
					{
						city_IDList[j]=countryList.get(j).getId();
						cityNameList[j]=countryList.get(j).getTitle();
					}
				}

		// Side_Index

			try {
				// Builds mapIndex from the titles; a null array throws here and the exception is
				// caught and printed.
				getIndexList(cityNameList);
			}catch (NullPointerException e){
				e.printStackTrace();
			}catch (Exception e){
				e.printStackTrace();
			}

		// Reads the mapIndex built just above, so it has to run after getIndexList.
		displayIndex();


		inputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);
		// Each row uses the list_item layout with its product_name view, and getView only changes
		// the typeface to bold.
		adapter = new ArrayAdapter<String>(this, R.layout.list_item,
				R.id.product_name, cityNameList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(ShankApplication.font, Typeface.BOLD);
				return v;
			}
		};

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// The parent is kept from intercepting from finger-down to finger-up. Returning true
		// consumes the event after forwarding it by hand to v.onTouchEvent, so the list still
		// scrolls and reports item clicks.
		lv.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				switch (action) {
				// Disallow ScrollView to intercept touch events.
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				// Allow ScrollView to intercept touch events.
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// The adapter filter changes which rows the list shows. Clicks are then resolved
				// through the tapped row's name instead of the full arrays.
				Country_List_InEmployer_Activity.this.adapter.getFilter().filter(cs);
				// contains is case-sensitive, and matches are packed at the front with "" after
				// them. For titles {"Canada","India","Japan"} and input "an", mMatchingList
				// becomes {"Canada","Japan",""}.
				if (cs.length() > 0) {
					textSearch = true;
					int k = 0;
					mMatchingList = new String[cityNameList.length];
					for (int j = 0; j < cityNameList.length; j++) {
						mMatchingList[j] = "";
					}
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
					// With the box empty, the adapter shows every row again, so positions index
					// the full arrays directly.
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

	}

	/**
	 * Maps each first character to the position of the first title that starts with it. The
	 * LinkedHashMap keeps letters in list order: {"Albania","Algeria","Belgium"} gives A→0 and
	 * B→2. Keys are case-sensitive, and an empty title makes substring throw.
	 */
	private void getIndexList(String[] names) {
		mapIndex = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			String index = name.substring(0, 1);

			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}
	/**
	 * Written by getIndexList and read by displayIndex and onClick.
	 */
	Map<String,Integer> mapIndex;
	/**
	 * Adds one clickable TextView per letter key to side_index, with this activity as the click
	 * listener.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);

		List<String> indexList = new ArrayList<String>(mapIndex.keySet());
		for (String index : indexList) {
			TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.list_item, null);
			textView.setTextColor(Color.BLACK);
			textView.setTypeface(ShankApplication.font,Typeface.BOLD);
			textView.setText(index);
			textView.setOnClickListener(this);
			indexLayout.addView(textView);
		}
	}

	/**
	 * The tapped letter is the map key, and setSelection scrolls to the first country under that
	 * letter.
	 */
	public void onClick(View view) {
		TextView selectedIndex = (TextView) view;
		lv.setSelection(mapIndex.get(selectedIndex.getText()));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void showActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			actionBar
					.setTitle(Html
							.fromHtml("<font color='#ffffff'>Select Country_InEmployer_Activity</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			if (userType.equals("Jobseeker")) {
				actionBar.setBackgroundDrawable(new ColorDrawable(
						getResources().getColor(R.color.primary_color)));
			} else {
				actionBar.setBackgroundDrawable(new ColorDrawable(
						getResources().getColor(R.color.primary_color_employer)));
			}
			actionBar.show();
		}
	}

	@Override
	protected void onPause() {
		// The keyboard is hidden here, in onStop and in finish, so it does not stay open after the
		// screen leaves.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.onPause();
	}

	@Override
	protected void onStop() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.onStop();
	}

	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up arrow closes the screen the same way the back key does.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Outside search mode the adapter is unfiltered, so pos indexes city_IDList and cityNameList
	 * directly.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		if (!textSearch) {
			if (city_IDList != null) {
				myCity = city_IDList[pos];
				cities = cityNameList[pos];
				// Employer target: fill in the country, then clear any state and city chosen for a
				// previous country.
				if (myValue.equals("0")) {
					Edit_Profile_In_Employer_Activity.countrySpinnerEditText.setText(cities);
					Edit_Profile_In_Employer_Activity.countrySelected = myCity;
					Edit_Profile_In_Employer_Activity.stateSelected = "";
					Edit_Profile_In_Employer_Activity.citySelected = "";

					// The country id is saved and the state and city ids are blanked, so a state
					// or city from the old country is not kept.
					PrefManager.LoadData(getApplicationContext());

					PrefManager.editor.putString("EmpContryId", myCity);
					PrefManager.editor.putString("EmpStateId", "");
					PrefManager.editor.putString("EmpCityId", "");
					PrefManager.editor.commit();
					Edit_Profile_In_Employer_Activity.EmpStateEditText.setText("Select State");
					Edit_Profile_In_Employer_Activity.EmpCityEditText.setHint("Select");
					Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("");
					// When checkExistRecord reports city rows with this country_id, the state
					// fields are hidden and the city field is shown.
					if (sqlLiteObject.checkExistRecord("city", myCity, "country_id")) {

						Edit_Profile_In_Employer_Activity.EmpCityEditText.setHint("Select");
						Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("");
						Edit_Profile_In_Employer_Activity.EmpStateTextView.setVisibility(View.GONE);
						Edit_Profile_In_Employer_Activity.EmpStateEditText.setVisibility(View.GONE);
						Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.VISIBLE);
						Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.VISIBLE);
					
				}

				} else if (myValue.equals("1")) {
					EditProfileTabs_In_JobSeekers_Activity.countrySpinner.setText(cities);
					EditProfileTabs_In_JobSeekers_Activity.countrySelected = myCity;
					EditProfileTabs_In_JobSeekers_Activity.stateSelected = "";
					EditProfileTabs_In_JobSeekers_Activity.citySelected = "";
					PrefManager.LoadData(getApplicationContext());

					PrefManager.editor.putString("JobseekerContryId", myCity);
					PrefManager.editor.putString("JobseekerStateId", "");
					PrefManager.editor.putString("JobseekerCityId", "");
					PrefManager.editor.commit();
					EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setText("Select State");
					EditProfileTabs_In_JobSeekers_Activity.citySpinner.setHint("Select");
					EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("");

					if (sqlLiteObject.checkExistRecord("city", myCity, "country_id")) {
						EditProfileTabs_In_JobSeekers_Activity.citySpinner.setHint("Select");
						EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("");
						EditProfileTabs_In_JobSeekers_Activity.jobseekerStateTextView.setVisibility(View.GONE);
						EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setVisibility(View.GONE);
						EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.VISIBLE);
						EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.VISIBLE);
						EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.GONE);
						EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.GONE);
						// Result code 1000 is set only on the jobseeker path, and only when the
						// city check passes.
						setResult(1000);
					}

				}
				// Runs for any DATA value once the id list exists, so a value other than "0" or
				// "1" just closes the screen.
				finish();
			}
		} else {
			// In search mode pos indexes the filtered rows. The tapped row's name is matched back
			// to the full list by a case-insensitive compare to find its id.
			for (int k = 0; k < cityNameList.length; k++) {
				// The adapter holds Strings, so the visible item is cast back and compared by
				// title to find its index in the full arrays.
				if (cityNameList[k].equalsIgnoreCase((String) parent.getItemAtPosition(pos))) {
					myCity = city_IDList[k];
					cities = cityNameList[k];

					if (myValue.equals("0")) {
						Edit_Profile_In_Employer_Activity.countrySpinnerEditText.setText(cities);
						Edit_Profile_In_Employer_Activity.countrySelected = myCity;
						Edit_Profile_In_Employer_Activity.stateSelected = "";
						Edit_Profile_In_Employer_Activity.citySelected = "";
						PrefManager.LoadData(getApplicationContext());

						PrefManager.editor.putString("EmpContryId", myCity);
						PrefManager.editor.putString("EmpStateId", "");
						PrefManager.editor.putString("EmpCityId", "");
						PrefManager.editor.commit();
						Edit_Profile_In_Employer_Activity.EmpStateEditText.setText("Select State");
						Edit_Profile_In_Employer_Activity.EmpCityEditText.setHint("Select");
						Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("");
						if (sqlLiteObject.checkExistRecord("city", myCity, "country_id")) {
							Edit_Profile_In_Employer_Activity.EmpCityEditText.setHint("Select");
							Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("");
							Edit_Profile_In_Employer_Activity.EmpStateTextView.setVisibility(View.GONE);
							Edit_Profile_In_Employer_Activity.EmpStateEditText.setVisibility(View.GONE);
							Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.VISIBLE);
							Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.VISIBLE);

					}

					} else if (myValue.equals("1")) {
						EditProfileTabs_In_JobSeekers_Activity.countrySpinner.setText(cities);
						EditProfileTabs_In_JobSeekers_Activity.countrySelected = myCity;
						EditProfileTabs_In_JobSeekers_Activity.stateSelected = "";
						EditProfileTabs_In_JobSeekers_Activity.citySelected = "";
						PrefManager.LoadData(getApplicationContext());

						// Storing string data in Shared Preferences
						PrefManager.editor.putString("JobseekerContryId", myCity);
						PrefManager.editor.putString("JobseekerStateId", "");
						PrefManager.editor.putString("JobseekerCityId", "");
						PrefManager.editor.commit();
						EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setText("Select State");
						EditProfileTabs_In_JobSeekers_Activity.citySpinner.setHint("Select");
						EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("");

						if (sqlLiteObject.checkExistRecord("city", myCity, "country_id")) {
							EditProfileTabs_In_JobSeekers_Activity.citySpinner.setHint("Select");
							EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("");
							EditProfileTabs_In_JobSeekers_Activity.jobseekerStateTextView.setVisibility(View.GONE);
							EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setVisibility(View.GONE);
							EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.VISIBLE);
							EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.VISIBLE);
							EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.GONE);
							EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.GONE);
							setResult(1000);
						}
					}
					// Closes the screen once a title matches and the target screen has been
					// updated.
					finish();
				}
			}
		}

	}

}
