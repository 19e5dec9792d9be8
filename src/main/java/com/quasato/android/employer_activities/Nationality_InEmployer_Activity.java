/*
 * Shows a searchable list of nationalities read from the local SQLite database, with a side strip
 * of first letters for jumping through it, and returns the tapped choice to the screen that opened
 * it. onCreate loads ids and names into two parallel arrays, builds the letter index from the
 * names, and wires up the list, its filter and the letter views. The "Access_code" extra picks the
 * destination: "1" stores the id under "adNationlityId" and writes the name into the ad editor's
 * static fields, and "0" stores it under "jobseekerNationalityId" and writes it into the jobseeker
 * profile field. The overridden finish hides the soft keyboard before closing.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * The activity is its own listener: onItemClick handles row taps, onClick handles taps on the
 * index letters, and the selection callbacks are empty.
 */
public class Nationality_InEmployer_Activity extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = Nationality_InEmployer_Activity.class
            .getSimpleName();
    /**
     * Static, so the helper, like the static arrays below, is shared by every instance and keeps
     * its value after the activity closes; onCreate replaces it each time.
     */
    public static SqliteDataHelper sqlLiteObject;
    public static String[] cityName;

    static String[] city_ID;
    /**
     * cityNameList and city_IDList share indexes, so the id for the name at i is at i; onItemClick
     * relies on this to turn a row into an id.
     */
    public static String[] cityNameList;
    static String[] city_IDList;
    String userType;

    private ListView lv;
    LinearLayout side_index;
    ArrayAdapter<String> adapter;
    EditText inputSearch;

    ArrayList<HashMap<String, String>> cityList;
    /**
     * Maps each first letter to the position of the first name that starts with it.
     */
    Map<String, Integer> mapIndex;
    private String[] mMatchingList;
    String myCity = "";

    /**
     * True while the search box holds text; it tells onItemClick that row positions refer to the
     * filtered list rather than the full arrays.
     */
    boolean textSearch = false;
    String cities;

    /**
     * Copy of the "Access_code" extra; "1" and "0" select the two destinations, and any other
     * value makes a tap store nothing.
     */
    String myValue = "";
    Nationality_InEmployer_Activity mContext;
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_nationality);
        sqlLiteObject = new SqliteDataHelper(this);
        sqlLiteObject.open();
        lv = (ListView) findViewById(R.id.list_view);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        side_index = (LinearLayout) findViewById(R.id.side_index);
        SharedPreferences preferences;
        PrefManager.LoadData(getApplicationContext());
        preferences = PrefManager.sharedPreferences;
        // "Jobseeker" gets the jobseeker colours, and any other value, including a missing one,
        // gets the employer colours.
        userType = preferences.getString("userType", "");
        if(userType.equals("Jobseeker")){
            side_index.setBackgroundColor(getResources().getColor(R.color.primary_color));
            inputSearch.setBackgroundResource(R.drawable.edit_text_background);
        }else{
            side_index.setBackgroundColor(getResources().getColor(R.color.primary_color_employer));
            inputSearch.setBackgroundResource(R.drawable.edit_text_emp_background);
        }

        showActionBar();
        Intent intent = getIntent();
        // getExtras() is used without a check, so the starting intent must carry extras.
        myValue = intent.getExtras().getString("Access_code");
        // The arrays are filled only when the nationality table exists; otherwise they keep
        // whatever an earlier instance left in the static fields.
        if (sqlLiteObject.exists("nationality")) {
            new ArrayList<HashMap<String, String>>();
            List<SqliteDAO> mCityList = sqlLiteObject.getNationality();
            city_IDList = new String[mCityList.size()];
            cityNameList = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                city_IDList[i] = mCityList.get(i).getId();
                cityNameList[i] = mCityList.get(i).getTitle();
            }


        }
        // getIndexList must run before displayIndex, which reads mapIndex to build the letter
        // views.
        try {
            getIndexList(cityNameList);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayIndex();
        // The adapter wraps cityNameList, so its positions match the id array until a filter is
        // applied.
        adapter = new ArrayAdapter<String>(this, R.layout.list_item,
                R.id.product_name, cityNameList);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // After setting the parent's intercept flag, the listener passes the event to the list
        // itself and returns true, so the list still scrolls and handles taps.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                int action = event.getAction();
                switch (action) {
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


        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);

                if (cs.length() > 0) {
                    textSearch = true;

                    String filterString;
                    int k = 0;
                    // Sized to the full list so that even a query matching every name fits; it is
                    // rebuilt on each keystroke.
                    mMatchingList = new String[cityNameList.length];
                    for (int m = 0; m < cityNameList.length; m++) {
                        mMatchingList[m] = "";
                    }

                    filterString = cs.toString();


                    for (int i = 0; i < cityNameList.length; i++) {
                        if (i == 0) {
                            k = 0;
                        }

                        String filterableString = cityNameList[i];
                        // This match is case-sensitive. Matches fill mMatchingList from slot 0, and
                        // unused slots stay "". For example, names {"Egypt","Eritrea","Oman"} with
                        // "E" give {"Egypt","Eritrea",""}.
                        if (filterableString.contains(filterString)) {

                            mMatchingList[k] = cityNameList[i];

                            k = k + 1;
                        }
                    }


                } else {
                    // Clearing the box returns onItemClick to direct indexing by position.
                    textSearch = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });


    }

    /**
     * Records, for each first character, the position where it first occurs, and LinkedHashMap
     * keeps the letters in that order. For example, {"Egypt","Eritrea","Oman"} gives E→0 and O→2,
     * because E is already present when Eritrea is reached.
     */
    private void getIndexList(String[] indicator) {
        mapIndex = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < indicator.length; i++) {
            String index = indicator[i].substring(0, 1);

            if (mapIndex.get(index) == null)
                mapIndex.put(index, i);
        }
    }

    /**
     * Adds one bold TextView per index letter to the side strip and registers this activity as its
     * click listener, so onClick receives the letter views.
     */
    private void displayIndex() {

        LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);

        TextView textView;
        List<String> indexList = new ArrayList<String>(mapIndex.keySet());
        for (String index : indexList) {
            textView = (TextView) getLayoutInflater().inflate(
                    R.layout.list_item, null);
            textView.setTypeface(ShankApplication.font, Typeface.BOLD);
            textView.setText(index);
            textView.setOnClickListener(this);
            indexLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        TextView selectedIndex = (TextView) view;
        // Jumps the list to the first row stored for the tapped letter; with the example above,
        // tapping "O" selects row 2.
        lv.setSelection(mapIndex.get(selectedIndex.getText()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Without a search, the tap position indexes the parallel arrays directly. While
        // searching, the name of the tapped row is looked up again in the full list.
        if (!textSearch) {
            if (city_IDList != null) {
                // Only this branch indexes by position, so it depends on the adapter showing the
                // full, unfiltered array.
                myCity = city_IDList[position];
                cities = cityNameList[position];
                // The id is committed to preferences before the other screen's field is set. For
                // "1" the screen closes through onBackPressed, which also restores the ad editor's
                // scroll position; for "0" finish closes it directly.
                if (myValue.equals("1")) {
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString("adNationlityId",myCity);
                    PrefManager.editor.commit();
                    Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerNationalitySelected.setText(cities);
                    Create_Edit_Ads_InEmployer_Activity.NationalityCloseImage.setVisibility(View.VISIBLE);
                    onBackPressed();
                } else if (myValue.equals("0"))  {
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString("jobseekerNationalityId",myCity);
                    PrefManager.editor.commit();
                    EditProfileTabs_In_JobSeekers_Activity.JobSeekersNationalitySpinners.setText(cities);
                    finish();
                }

            }
        } else {
            for (int i = 0; i < cityNameList.length; i++) {
                // The tapped row's text is compared with each full-list name, ignoring case. Every
                // name that matches runs the branch, and that name's own index supplies the id.
                if (cityNameList[i].equalsIgnoreCase((String) l.getItemAtPosition(position))) {
                    myCity = city_IDList[i];
                    cities = cityNameList[i];
                    if (myValue.equals("1")) {

                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString("adNationlityId",myCity);
                        PrefManager.editor.commit();
                        Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerNationalitySelected.setText(cities);
                        Create_Edit_Ads_InEmployer_Activity.NationalityCloseImage.setVisibility(View.VISIBLE);
                        onBackPressed();
                    } else if(myValue.equals("0")) {
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString("jobseekerNationalityId",myCity);
                        PrefManager.editor.commit();
                        EditProfileTabs_In_JobSeekers_Activity.JobSeekersNationalitySpinners.setText(cities);
                        finish();
                    }



                }


            }
        }
    }

    /**
     * Styles the support action bar only on Honeycomb or later; the title is the class's simple
     * name, shown in white through Html.fromHtml.
     */
    private void showActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + TAG + "</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            if(userType.equals("Jobseeker")){
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
            }else {
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));

            }

            actionBar.show();
        }
    }

    @Override
    protected void onPause() {
        // onPause, onStop and finish each hide the soft keyboard tied to the search box's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // For hiding Soft Keyboard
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
    public void onBackPressed(){
        // Only the ad editor path ("1") has a scroll position to restore.
        if(myValue.equals("1")){
            restoreScrollView();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // The Up arrow closes the screen like Back, first restoring the editor's scroll
            // position for "1", then falls through to the superclass handler.
            case android.R.id.home:
                if(myValue.equals("1")){
                    restoreScrollView();
                }

                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the editor's saved scroll offsets from preferences as strings and posts the scroll to
     * the editor's ScrollView, so it runs on that view's message queue. The Runnable then parses
     * both offsets as integers, scrolls, and finishes this activity.
     */
    public void restoreScrollView() {
        SharedPreferences mPref = PrefManager.sharedPreferences;
        final String x = mPref.getString("mScrollViewX", "");
        final String y = mPref.getString("mScrollViewY", "");

        Create_Edit_Ads_InEmployer_Activity.mScrollView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("Shank", "nationality:"+x+":"+y);
                Create_Edit_Ads_InEmployer_Activity.mScrollView.smoothScrollTo(Integer.parseInt(x), Integer.parseInt(y));
                mContext.finish();
            }
        });


    }
}
