/*
 * Shows the country list from the local database for the registration screen, in the order the
 * helper returns it. onCreate fills parallel ISD and name arrays when the table exists, then
 * builds a first-letter index and a filtering adapter over the names. The search box filters the
 * adapter, and index letters scroll to positions. A tap finds the ISD code by name, pushes it into
 * the registration screen and finishes.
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

import com.quasato.android.MobileRegistrationActivity;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Country picker of the mobile registration screen. Lists the "countrylist" table (id = ISD code,
 * title = country name) with a search box and a letter index. A tap writes the country name, "+ISD"
 * and the ISD code into MobileRegistrationActivity's static fields and closes.
 */
public class Country_InEmployer_Activity extends AppCompatActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	public static final String TAG = Country_InEmployer_Activity.class.getSimpleName();
	public static SqliteDataHelper sqlLiteObject;

	// Parallel arrays: countryIsdList[i] is the ISD code of countryNameList[i].
	String[] countryIsdList = new String[0];
	String[] countryNameList = new String[0];

	private ListView lv;
	EditText inputSearch;
	ArrayAdapter<String> adapter;
	/**
	 * Keyed by the exact first character, not uppercased, so index letters keep the names' own
	 * case.
	 */
	Map<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_nationality);
		showActionBar();

		sqlLiteObject = new SqliteDataHelper(this);
		sqlLiteObject.open();
		lv = (ListView) findViewById(R.id.list_view);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);
		inputSearch.setBackgroundResource(R.drawable.edit_text_background);
		findViewById(R.id.side_index).setBackgroundColor(getResources().getColor(R.color.primary_color));

		// The rows are not sorted here, so the index and the rows follow the order the helper
		// returns.
		if (sqlLiteObject.exists("countrylist")) {
			List<SqliteDAO> countryList = sqlLiteObject.getCountryListRegistration();
			countryIsdList = new String[countryList.size()];
			countryNameList = new String[countryList.size()];
			for (int i = 0; i < countryList.size(); i++) {
				countryIsdList[i] = countryList.get(i).getId();
				countryNameList[i] = countryList.get(i).getTitle();
			}
		}
		displayIndex();

		adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.product_name, countryNameList);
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
	 * One letter per first character, in list order, each jumping to its first country.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		for (int i = 0; i < countryNameList.length; i++) {
			if (countryNameList[i] == null || countryNameList[i].length() == 0) continue;
			String index = countryNameList[i].substring(0, 1);
			// Only the first name with a given letter adds an entry: names Aa, Ab, Ba give A→0 and
			// B→2, and a later name starting with A adds nothing even if it is not next to the
			// others.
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
		// A letter with no stored position does nothing.
		Integer position = mapIndex.get(((TextView) view).getText().toString());
		if (position != null) lv.setSelection(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's own text, so a filtered list resolves to the right country.
		String name = (String) parent.getItemAtPosition(position);
		// The first name match supplies the code; with no match the screen stays open.
		for (int i = 0; i < countryNameList.length; i++) {
			if (name.equals(countryNameList[i])) {
				String isd = countryIsdList[i];
				// The views are updated only when the registration screen has set them, but
				// mCountryCode below is stored either way.
				if (MobileRegistrationActivity.countrySpinner != null) {
					MobileRegistrationActivity.countrySpinner.setText(name);
					// Shown with a leading plus, so an ISD of 44 appears as "+44", while
					// mCountryCode keeps only the digits.
					MobileRegistrationActivity.countryCodeEditText.setText("+" + isd);
				}
				MobileRegistrationActivity.mCountryCode = isd;
				finish();
				return;
			}
		}
	}

	private void showActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Select Country</font>"));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
		actionBar.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the picker by finishing, which returns to the registration screen that opened
		// it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Overridden so that every close through finish, whether by a tap or by Up, hides the keyboard
	 * tied to the search field's window first.
	 */
	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.finish();
	}
}
