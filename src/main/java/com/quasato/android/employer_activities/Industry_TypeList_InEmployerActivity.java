/*
 * Shows a searchable list of industry types read from the local SQLite table and writes the picked
 * item back to whichever screen opened it. The Access_code extra picks both the query and the
 * target: code 0 uses the NoFreshGraduate list and fills the employer profile, 1 fills the ad form
 * and scrolls its ScrollView back, and 2 fills the jobseeker profile and returns result 105. The
 * static arrays city_IDList and cityNameList hold the ids and titles shown by the current adapter,
 * and the search TextWatcher replaces them and the adapter on every keystroke, so onItemClick
 * reads them by position. A letter strip built once from the first list jumps the list to the
 * first title for each letter.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The OnItemSelectedListener methods have empty bodies; only the row-click and letter-click
 * callbacks act.
 */
public class Industry_TypeList_InEmployerActivity extends AppCompatActivity implements
		AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, View.OnClickListener {
    // Log tag
    public static final String TAG = Industry_TypeList_InEmployerActivity.class.getSimpleName();
    /**
     * Static and opened in onCreate; the TextWatcher and onItemClick paths query and read through
     * this shared reference.
     */
    public static SqliteDataHelper sqlLiteObject;

	private ListView lv;
	EditText inputSearch;
	ArrayAdapter<String> adapter;
    /**
     * cityNameList is the title array currently backing the adapter, kept index-aligned with
     * city_IDList.
     */
    public static String[] cityNameList, cityNameListSearch;
	String myCity = "";
	/**
	 * True while the search box has text; onItemClick uses it to choose between direct position
	 * lookup and title matching.
	 */
	boolean textSearch = false;
	private String[] mMatchingList;
	Industry_TypeList_InEmployerActivity mContext;
	/**
	 * Maps the first character of a title to the position of the first title starting with it.
	 */
	Map<String, Integer> mapIndex;
	LinearLayout side_index;
	String cities;
	static String[] city_IDList;
	ArrayList<HashMap<String, String>> cityList;
	/**
	 * myValue holds the Access_code extra ("0", "1" or "2"), which picks the query and the screen
	 * that receives the selection.
	 */
	String myValue = "", userType;
	String[] separated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_nationality);
        sqlLiteObject = new SqliteDataHelper(this);
        sqlLiteObject.open();
		lv = (ListView) findViewById(R.id.list_view);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		side_index = (LinearLayout) findViewById(R.id.side_index);
		// PrefManager must be loaded before sharedPreferences is read; userType "Jobseeker" picks
		// the jobseeker colours, any other value the employer colours.
		PrefManager.LoadData(getApplicationContext());
		userType = PrefManager.sharedPreferences.getString(
				"userType", "");
		if (userType.equals("Jobseeker")) {
			side_index.setBackgroundColor(getResources().getColor(
					R.color.primary_color));
			inputSearch.setBackgroundResource(R.drawable.edit_text_background);
		} else {
			side_index.setBackgroundColor(getResources().getColor(
					R.color.primary_color_employer));
			inputSearch.setBackgroundResource(R.drawable.edit_text_emp_background);
		}
		showActionBar();
		Intent intent = getIntent();
		// getExtras() must be non-null, so every caller has to pass the Access_code extra.
		myValue = intent.getExtras().getString("Access_code");
        // If the table is missing, cityNameList keeps whatever the static field already held (null
        // in a fresh process), and the resulting exception in getIndexList is caught below.
        if (sqlLiteObject.exists("industrytype")) {
            List<SqliteDAO> mCityList = new ArrayList<>();
            if(myValue.equals("0")){
                mCityList = sqlLiteObject.getIndustryTypeListNoFreshGraduate();
            }else {
                mCityList = sqlLiteObject.getIndustryTypeList();
            }
            // Both arrays are sized and filled from the same list, so index i of city_IDList is
            // the id of the title at index i of cityNameList.
            city_IDList = new String[mCityList.size()];
            cityNameList = new String[mCityList.size()];
            cityNameListSearch = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                city_IDList[i] = mCityList.get(i).getId();
                cityNameList[i] = mCityList.get(i).getTitle();
            }
        }
		// The catches let the screen open when cityNameList is null or a title is empty; mapIndex
		// is then empty or holds only the letters seen before the failing title.
		try {
			getIndexList(cityNameList);
		}catch(NullPointerException e) {
			e.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
		displayIndex();
		inputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);
        // The anonymous subclass only re-applies the app font in bold to each row; the adapters
        // created later by the search listener use the plain ArrayAdapter.
        adapter = new ArrayAdapter<String>(Industry_TypeList_InEmployerActivity.this,
                R.layout.list_item, R.id.product_name,
                cityNameList) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(ShankApplication.font,
                        Typeface.BOLD);
                return v;
            }
        };

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// On ACTION_DOWN the parent is told not to intercept, so the list scrolls itself inside an
		// enclosing scroller; ACTION_UP hands interception back, and returning true after
		// forwarding marks the event consumed.
		lv.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of child
				// view
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
				v.onTouchEvent(event);
				return true;
			}
		});

		// Each text change runs a fresh database query and replaces the arrays and adapter; the
		// side index and mapIndex are not rebuilt, so their positions still refer to the list
		// built in onCreate.
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				if (cs.length() > 0) {
					textSearch = true;
					mMatchingList = new String[cityNameList.length];
					for (int m = 0; m < cityNameList.length; m++) {
						mMatchingList[m] = "";
					}
					String filterString = cs.toString();
					Log.d("Shank", "mMatchinList:---------------------");
                        List<SqliteDAO> mDataList=new ArrayList<>();
                       // The query follows the same Access_code as onCreate: code 0 calls the
                       // FreshGraduate-named filter, every other code the plain filter.
                       if(myValue.equals("0")) {
                            mDataList = sqlLiteObject.getIndustryTypeListSelectedFreshGraduate(filterString);
                       }else {
                            mDataList = sqlLiteObject.getIndustryTypeListSelected(filterString);
                       }
                        // Example: if typing "ba" matches Banking (id 4) and Bakery (id 9),
                        // city_IDList becomes {4, 9} and cityNameList and mMatchingList become
                        // {Banking, Bakery}, so clicking row 1 resolves to id 9.
                        city_IDList = new String[mDataList.size()];
                        cityNameList = new String[mDataList.size()];
                        // mMatchingList holds the titles in the order the filtered adapter shows
                        // them, so onItemClick can turn a clicked position back into a title.
                        mMatchingList = new String[mDataList.size()];
                        for (int i = 0; i < mDataList.size(); i++) {
                            city_IDList[i] = mDataList.get(i).getId();
                            cityNameList[i] = mDataList.get(i).getTitle();
                            mMatchingList[i] = mDataList.get(i).getTitle();

                        }
                        adapter = new ArrayAdapter<>(
                                Industry_TypeList_InEmployerActivity.this,
                                R.layout.list_item, R.id.product_name,
                                cityNameList);

                        lv.setAdapter(adapter);
				} else {// empty search text shows the full list again
					// Clearing the text repeats the query onCreate used and switches onItemClick
					// back to direct position lookup.
					textSearch = false;
                    List<SqliteDAO> mDataList=new ArrayList<>();
                    if(myValue.equals("0")) {
                        mDataList = sqlLiteObject.getIndustryTypeListNoFreshGraduate();
                    }else {
                        mDataList = sqlLiteObject.getIndustryTypeList();
                    }
                    city_IDList = new String[mDataList.size()];
                    cityNameList = new String[mDataList.size()];
                    for (int i = 0; i < mDataList.size(); i++) {
                        city_IDList[i] = mDataList.get(i).getId();
                        cityNameList[i] = mDataList.get(i).getTitle();
                    }
                    adapter = new ArrayAdapter<>(
                            Industry_TypeList_InEmployerActivity.this,
                            R.layout.list_item, R.id.product_name,
                            cityNameList);

                    lv.setAdapter(adapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

	}

	/**
	 * For {Banking, Beauty, Construction} the result is {B=0, C=2}: only the first position per
	 * letter is stored, and LinkedHashMap keeps letters in list order, not alphabetical order.
	 * Matching is case-sensitive, so "b" and "B" get separate entries.
	 */
	private void getIndexList(String[] names) {
		mapIndex = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < names.length; i++) {
			String index = names[i].substring(0, 1);

			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}

	/**
	 * Each letter becomes a TextView inflated from the list row layout, added in mapIndex order
	 * and wired to onClick.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);

		List<String> indexList = new ArrayList<String>(mapIndex.keySet());
		for (String index : indexList) {
			TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.list_item, null);
			textView.setTypeface(ShankApplication.font, Typeface.BOLD);
			textView.setText(index);
			textView.setOnClickListener(this);
			indexLayout.addView(textView);
		}
	}

	@Override
	public void onClick(View view) {
		// The clicked view is one of the letter TextViews; its text is looked up in mapIndex and
		// setSelection scrolls to that letter's first title.
		TextView selectedIndex = (TextView) view;
		lv.setSelection(mapIndex.get(selectedIndex.getText()));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showActionBar() {
		// The action bar is styled only on API 11 and up; the title is forced white through an
		// HTML font tag, and the bar colour follows userType like the side index.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(Html
					.fromHtml("<font color='#ffffff'>Select Industry</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			if (userType.equals("Jobseeker")) {
				actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
						.getColor(R.color.primary_color)));
			} else {
				actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
						.getColor(R.color.primary_color_employer)));
			}
			actionBar.show();
		}
	}

	@Override
	protected void onPause() {
		// Hides the soft keyboard from the search field; onStop and finish repeat this step, so
		// the keyboard closes however the screen is left.
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.onPause();
	}

	@Override
	protected void onStop() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.onStop();
	}

	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu stays empty and only the
		// home arrow acts.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Code 1 came from the ad form, whose ScrollView position is restored before this screen
		// closes.
		if (myValue.equals("1")) {
			restoreScrollView();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home acts like back: for code 1 the ad form scroll is restored, and then this
				// activity finishes in every case.
				if (myValue.equals("1")) {
					restoreScrollView();
				}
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

	/**
	 * Reads the offsets saved under mScrollViewX and mScrollViewY and scrolls the ad form's static
	 * ScrollView to them, then finishes this screen. Both values must be integer strings, because
	 * the empty default makes parseInt throw inside the Runnable.
	 */
	public void restoreScrollView() {
		final String x = PrefManager.sharedPreferences.getString(
				"mScrollViewX", "");
		final String y = PrefManager.sharedPreferences.getString(
				"mScrollViewY", "");
		// post queues the Runnable on the view's message queue, so the scroll and the finish run
		// on the UI thread after the current work.
		Create_Edit_Ads_InEmployer_Activity.mScrollView.post(new Runnable() {
			@Override
			public void run() {
				Log.d("Shank", "IndustryType:" + x + ":" + y);
				Create_Edit_Ads_InEmployer_Activity.mScrollView.smoothScrollTo(
                        Integer.parseInt(x),
                        Integer.parseInt(y));
				mContext.finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Without a search, pos indexes the parallel arrays directly.
		if (!textSearch) {
			if (city_IDList != null) {
				myCity = city_IDList[pos];
				cities = cityNameList[pos];
				Log.d("Shank", "cities:" + cities);
				// Each code writes the title into the caller's static text field and the id into
				// the caller's selected field and its own preference key, then closes; commit
				// writes the preference synchronously before the screen goes away.
				if (myValue.equals("0")) {
					Edit_Profile_In_Employer_Activity.EmpIndustryTypeEditText
							.setText(cities);
					Edit_Profile_In_Employer_Activity.industryTypeSelected = myCity;
					PrefManager.LoadData(getApplicationContext());
					PrefManager.editor.putString(
							"EmpIndustryTypeId", myCity);
					PrefManager.editor.commit();
					finish();
				} else if (myValue.equals("1")) {
					Create_Edit_Ads_InEmployer_Activity.Emp_AdS_IndustryType_MultiSpinner
							.setText(cities);
					Create_Edit_Ads_InEmployer_Activity.industryTypeSelected = myCity;
					PrefManager.LoadData(getApplicationContext());
					PrefManager.editor.putString(
							"EmpAdCreateIndustryTypeId", myCity);
					PrefManager.editor.commit();
					// onBackPressed restores the ad form scroll, whose Runnable also calls finish,
					// before the default back handling runs.
					onBackPressed();
				} else if (myValue.equals("2")) {
					EditProfileTabs_In_JobSeekers_Activity.spinnerIndustryType
							.setText(cities);
					EditProfileTabs_In_JobSeekers_Activity.industryTypeSelected = myCity;
					PrefManager.LoadData(getApplicationContext());
					PrefManager.editor.putString(
							"jobseekerIndustryTypeId", myCity);
					PrefManager.editor.commit();
					// isFreshGraduate is set from the title text alone, by substring match on
					// "Fresh Graduate".
					if (cities.contains("Fresh Graduate")) {
						EditProfileTabs_In_JobSeekers_Activity.isFreshGraduate = true;
					} else {
						EditProfileTabs_In_JobSeekers_Activity.isFreshGraduate = false;
					}
					// Only code 2 sets a result (105); codes 0 and 1 finish without one.
					setResult(105);
					finish();
				}
			}
		} else {
			// In search mode the clicked row's title from mMatchingList is matched
			// case-insensitively against cityNameList; the loop has no break, so a title that
			// appears twice runs the branch once per match.
			for (int i = 0; i < cityNameList.length; i++) {
                if (cityNameList[i].equalsIgnoreCase(
                        mMatchingList[pos])) {
                    myCity = city_IDList[i];
                    cities = cityNameList[i];
                    Log.d("Shank", "cities:" + cities);
                    if (myValue.equals("0")) {
                        Edit_Profile_In_Employer_Activity.EmpIndustryTypeEditText
                                .setText(cities);
                        Edit_Profile_In_Employer_Activity.industryTypeSelected = myCity;
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString(
                                "EmpIndustryTypeId", myCity);
                        PrefManager.editor.commit();
                        finish();
                    } else if (myValue.equals("1")) {
                        Create_Edit_Ads_InEmployer_Activity.Emp_AdS_IndustryType_MultiSpinner
                                .setText(cities);
                        Create_Edit_Ads_InEmployer_Activity.industryTypeSelected = myCity;
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString(
                                "EmpAdCreateIndustryTypeId", myCity);
                        PrefManager.editor.commit();
                        onBackPressed();
                    } else if (myValue.equals("2")) {
                        EditProfileTabs_In_JobSeekers_Activity.spinnerIndustryType
                                .setText(cities);
                        EditProfileTabs_In_JobSeekers_Activity.industryTypeSelected = myCity;
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString(
                                "jobseekerIndustryTypeId", myCity);
                        PrefManager.editor.commit();
                        if (cities.contains("Fresh Graduate")) {
                            EditProfileTabs_In_JobSeekers_Activity.isFreshGraduate = true;
                        } else {
                            EditProfileTabs_In_JobSeekers_Activity.isFreshGraduate = false;
                        }
                        setResult(105);
                        finish();
                    }
                }
			}
		}
	}

}
