/*
 * Builds a sorted, searchable city list for whichever profile editor opened it. onCreate resolves
 * the country and state ids, preferring saved preferences over the editor's statics. It then
 * loads, sorts and splits the rows into parallel id and name arrays, and builds the letter index
 * and the filtering adapter. A tap maps the visible name back to its id through those arrays,
 * writes it into the caller and finishes, which also hides the keyboard.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker of the profile editors. "DATA" names the caller: "1" the jobseeker profile
 * (EditProfileTabs_In_JobSeekers_Activity), "0" the employer profile
 * (Edit_Profile_In_Employer_Activity). The cities are those of the caller's chosen state, or of its
 * country when the state has none (or none is chosen). A tap writes the name and id into the
 * caller's static fields and preferences and closes.
 */
public class City_List_InEmployers_Activity extends AppCompatActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	public static final String TAG = City_List_InEmployers_Activity.class.getSimpleName();
	public static SqliteDataHelper sqlLiteObject;

	// Parallel arrays: city_IDList[i] is the id of cityNameList[i]. The jobseeker editor also
	// fills them, but they are reloaded here for the caller's current country/state.
	public static String[] city_IDList;
	public static String[] cityNameList;

	private ListView lv;
	EditText inputSearch;
	ArrayAdapter<String> adapter;
	/**
	 * Keyed by the uppercased first letter; each value is a position in the sorted cityNameList.
	 */
	Map<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
	/**
	 * Set to "" when the extra is absent, so a tap matches neither caller branch and only closes
	 * the screen.
	 */
	String myValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_nationality);

		myValue = getIntent().getStringExtra("DATA");
		if (myValue == null) myValue = "";
		// Only "0" gets the employer colours; any other value, including a missing extra, uses the
		// jobseeker colours.
		int colour = myValue.equals("0") ? R.color.primary_color_employer : R.color.primary_color;
		showActionBar(colour);

		sqlLiteObject = new SqliteDataHelper(this);
		sqlLiteObject.open();
		lv = (ListView) findViewById(R.id.list_view);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);
		inputSearch.setBackgroundResource(myValue.equals("0")
				? R.drawable.edit_text_emp_background : R.drawable.edit_text_background);
		findViewById(R.id.side_index).setBackgroundColor(getResources().getColor(colour));

		// The pickers store the country/state ids in preferences and in the caller's statics at
		// the same time; the preferences also survive a restart of the process.
		PrefManager.LoadData(getApplicationContext());
		String countryId, stateId;
		if (myValue.equals("0")) {
			countryId = choose(PrefManager.sharedPreferences.getString("EmpContryId", ""),
					Edit_Profile_In_Employer_Activity.countrySelected);
			stateId = choose(PrefManager.sharedPreferences.getString("EmpStateId", ""),
					Edit_Profile_In_Employer_Activity.stateSelected);
		} else {
			countryId = choose(PrefManager.sharedPreferences.getString("JobseekerContryId", ""),
					EditProfileTabs_In_JobSeekers_Activity.countrySelected);
			stateId = choose(PrefManager.sharedPreferences.getString("JobseekerStateId", ""),
					EditProfileTabs_In_JobSeekers_Activity.stateSelected);
		}

		List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();
		// Skipped when the city table is absent, which leaves an empty list: no rows and no index
		// letters.
		if (sqlLiteObject.exists("city")) {
			// An empty state id skips the state query, and an empty country id as well leaves the
			// list empty.
			if (stateId.length() > 0) {
				mCityList = sqlLiteObject.getCityList(stateId);
			}
			// Used when the state query returned nothing, for example for a state with no cities
			// of its own.
			if (mCityList.isEmpty() && countryId.length() > 0) {
				mCityList = sqlLiteObject.getCityListFromCountry(countryId);
			}
		}
		// Case-insensitive, so "a" sorts before "B". String.valueOf turns a null title into "null"
		// instead of throwing.
		Collections.sort(mCityList, new Comparator<SqliteDAO>() {
			@Override
			public int compare(SqliteDAO a, SqliteDAO b) {
				return String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle()));
			}
		});
		// The arrays are rebuilt for this caller, replacing whatever an editor had put in these
		// statics.
		city_IDList = new String[mCityList.size()];
		cityNameList = new String[mCityList.size()];
		for (int i = 0; i < mCityList.size(); i++) {
			city_IDList[i] = mCityList.get(i).getId();
			cityNameList[i] = mCityList.get(i).getTitle();
		}
		// Must come after the sort, because the index stores positions in the sorted array.
		displayIndex();

		// Backed by cityNameList. The filter shows a subset at new positions, which is why taps
		// are resolved by name.
		adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.product_name, cityNameList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * A non-empty saved id wins, then the static, then "". For example, saved "" and static "12"
	 * gives "12", and saved "7" with static "12" gives "7".
	 */
	private static String choose(String saved, String current) {
		if (saved != null && saved.length() > 0) return saved;
		return current == null ? "" : current;
	}

	/**
	 * One letter per first character, in list order, each jumping to its first city.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		for (int i = 0; i < cityNameList.length; i++) {
			if (cityNameList[i] == null || cityNameList[i].length() == 0) continue;
			String index = cityNameList[i].substring(0, 1).toUpperCase();
			// Only the first city for each letter adds a view: sorted names Aba, Abu, Bel give A→0
			// and B→2.
			if (mapIndex.get(index) == null) {
				mapIndex.put(index, i);
				TextView textView = (TextView) getLayoutInflater().inflate(R.layout.list_item, null);
				textView.setTypeface(ShankApplication.font, Typeface.BOLD);
				textView.setText(index);
				textView.setOnClickListener(this);
				indexLayout.addView(textView);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The tapped view's text is the index letter, which is the key used in mapIndex.
		Integer position = mapIndex.get(((TextView) view).getText().toString());
		if (position != null) lv.setSelection(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's own text, so a filtered list resolves to the right city.
		String name = (String) parent.getItemAtPosition(position);
		String cityId = null;
		// A linear search in which the first array entry carrying the tapped name supplies the id.
		for (int i = 0; i < cityNameList.length; i++) {
			if (name.equals(cityNameList[i])) {
				cityId = city_IDList[i];
				break;
			}
		}
		// When no id is found, nothing is written and the picker stays open.
		if (cityId == null) return;

		PrefManager.LoadData(getApplicationContext());
		// Each branch sets the editor's visible field, its static id and the saved preference, so
		// the editor and this picker's next opening read the same id.
		if (myValue.equals("0")) {
			Edit_Profile_In_Employer_Activity.EmpCityEditText.setText(name);
			Edit_Profile_In_Employer_Activity.citySelected = cityId;
			PrefManager.editor.putString("EmpCityId", cityId);
			PrefManager.editor.commit();
		} else if (myValue.equals("1")) {
			EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText(name);
			EditProfileTabs_In_JobSeekers_Activity.citySelected = cityId;
			PrefManager.editor.putString("JobseekerCityId", cityId);
			PrefManager.editor.commit();
			// With a city chosen the interested job locations can be picked (they start from it).
			EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.VISIBLE);
			EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);
		}
		finish();
	}

	private void showActionBar(int colour) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Select City</font>"));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(colour)));
		actionBar.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes this picker by finishing and returns to whichever screen opened it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Overridden so that closing through finish, whether by a tap or by Up, hides the keyboard
	 * first; the search field's window token names the window.
	 */
	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.finish();
	}
}
