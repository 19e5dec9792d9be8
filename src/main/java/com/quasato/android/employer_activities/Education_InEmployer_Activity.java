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
import android.widget.ListView;

import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.utility.PrefManager;

import java.util.List;

/**
 * Highest-education picker of the jobseeker profile. Lists the "education" table with a search
 * box; a tap writes the name into the profile's education field, the id into preference
 * "educationId", and closes.
 */
public class Education_InEmployer_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	public static final String TAG = Education_InEmployer_Activity.class.getSimpleName();
	public static SqliteDataHelper sqlLiteObject;

	// Parallel arrays: education_IDList[i] is the id of educationNameList[i].
	String[] education_IDList = new String[0];
	String[] educationNameList = new String[0];

	private ListView lv;
	EditText inputSearch;
	ArrayAdapter<String> adapter;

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
		// A short list: no letter index.
		findViewById(R.id.side_index).setVisibility(View.GONE);

		if (sqlLiteObject.exists("education")) {
			List<SqliteDAO> educationList = sqlLiteObject.getEducationList();
			education_IDList = new String[educationList.size()];
			educationNameList = new String[educationList.size()];
			for (int i = 0; i < educationList.size(); i++) {
				education_IDList[i] = educationList.get(i).getId();
				educationNameList[i] = educationList.get(i).getTitle();
			}
		}

		adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.product_name, educationNameList);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's own text, so a filtered list resolves to the right entry.
		String name = (String) parent.getItemAtPosition(position);
		for (int i = 0; i < educationNameList.length; i++) {
			if (name.equals(educationNameList[i])) {
				PrefManager.LoadData(getApplicationContext());
				PrefManager.editor.putString("educationId", education_IDList[i]);
				PrefManager.editor.commit();
				EditProfileTabs_In_JobSeekers_Activity.educationSpinners.setText(name);
				finish();
				return;
			}
		}
	}

	private void showActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Select Education</font>"));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
		actionBar.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.finish();
	}
}
