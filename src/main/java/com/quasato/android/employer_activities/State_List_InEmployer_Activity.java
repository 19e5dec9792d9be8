/*
 * Shows a searchable, letter-indexed list of states for the country chosen on a calling profile
 * screen, and writes the tapped state back into that screen. onCreate reads the "DATA" extra to
 * pick which caller's countrySelected to query. It fills parallel id and name arrays from the
 * SQLite helper, builds the side letter index, and wires up the adapter, the search box and touch
 * handling. onItemClick turns the tapped row into a state id, pushes the name and id into the
 * caller's public static fields and views, saves the id through PrefManager, and shows or hides
 * the caller's city inputs depending on the city table before finishing.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.R;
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
 * Serves as its own listener for list-row clicks and for side-index letter clicks; the
 * item-selected callbacks required by OnItemSelectedListener are left empty.
 */
public class State_List_InEmployer_Activity extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
        View.OnClickListener {

    public static final String TAG = State_List_InEmployer_Activity.class.getSimpleName();
    private ListView lv;

    /**
     * Opened in onCreate and kept open; onItemClick uses it again to check the city table for the
     * chosen state.
     */
    public static SqliteDataHelper sqlLiteObject;
    ArrayAdapter<String> adapter;
    EditText inputSearch;

    /**
     * Parallel to city_IDList: slot i in both arrays describes the same state, in the order
     * getStateList returned them, and the adapter displays this array.
     */
    public static String[] cityNameList;
    public static String[] cityNameListSearch;
    String cities;
    String[] separated;
    String myCity = "";

    ArrayList<HashMap<String, String>> cityList;
    static String[] city_IDList;
    /**
     * Maps each first character to the position of the first name that starts with it; a
     * LinkedHashMap keeps the letters in first-seen order, so the side index follows the list
     * order.
     */
    Map<String, Integer> mapIndex;
    private String[] mMatchingList;
    /**
     * True while the search box holds text; it decides whether onItemClick can use the clicked
     * position directly.
     */
    boolean textSearch = false;
    /**
     * Selects the caller: "0" is the employer profile and "1" the job-seeker tabs; any other value
     * queries no states, so the arrays are built empty.
     */
    String myValue = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // keep the screen on while this list is shown
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nationality);
        showActionBar();
        sqlLiteObject = new SqliteDataHelper(this);
        sqlLiteObject.open();
        lv = (ListView) findViewById(R.id.list_view);
        inputSearch = (EditText) findViewById(R.id.inputSearch);

        Intent intent = getIntent();
        // The starting intent must carry extras with a "DATA" string, because myValue is compared
        // with equals right below and again on every click.
        myValue = intent.getExtras().getString("DATA"); // getting value from previous intent
        // The id and name arrays are only rebuilt when the state table exists.
        if (sqlLiteObject.exists("state")) {
            List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();
            if (myValue.equals("0")) {
                mCityList = sqlLiteObject.getStateList(Edit_Profile_In_Employer_Activity.countrySelected);
            } else if (myValue.equals("1")) {
                mCityList = sqlLiteObject.getStateList(EditProfileTabs_In_JobSeekers_Activity.countrySelected);
            }
            // All three arrays take the query's size, so three states give valid indexes 0 to 2 in
            // each of them.
            city_IDList = new String[mCityList.size()];
            cityNameList = new String[mCityList.size()];
            cityNameListSearch = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                city_IDList[i] = mCityList.get(i).getId();
                cityNameList[i] = mCityList.get(i).getTitle();
            }
        }

        // Must run before displayIndex, which reads the mapIndex built here.
        try {
            getIndexList(cityNameList);
        } catch (NullPointerException npe) {
            npe.printStackTrace();

        } catch (Exception ee) {

            ee.printStackTrace();
        }
        displayIndex();

        // The search text filters this adapter, and after filtering, list positions refer to the
        // filtered rows rather than to cityNameList.
        adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.product_name, cityNameList);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Lets the list scroll inside a scrolling parent: on ACTION_DOWN the parent may not
        // intercept, on ACTION_UP it may again, and each event is passed to the list's own
        // onTouchEvent before true marks it consumed.
        lv.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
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

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // When user changed the Text
                State_List_InEmployer_Activity.this.adapter.getFilter().filter(cs);
                if (cs.length() > 0) {
                    // Switches onItemClick to the tapped row's name. Clearing the box sets it
                    // back to false, so clicks index the full arrays directly again.
                    textSearch = true;
                    // k counts the matches written so far into mMatchingList.
                    int k = 0;
                    int i = 0;
                    // Every slot starts as an empty string, so slots past the last match hold ""
                    // rather than null.
                    mMatchingList = new String[cityNameList.length];
                    for (int m = 0; m < cityNameList.length; m++) {
                        mMatchingList[m] = "";
                    }
                    String filterString = cs.toString();

                    for (i = 0; i < cityNameList.length; i++) {
                        if (i == 0) {
                            k = 0;
                        }
                        String filterableString = cityNameList[i];
                        // Matching here is a case-sensitive contains: with names
                        // {"Goa","Assam","Kerala"} and the text "ss", only "Assam" matches, giving
                        // {"Assam","",""}.
                        if (filterableString.contains(filterString)) {
                            mMatchingList[k] = cityNameList[i];
                            k++;
                        }

                    }

                } else {
                    textSearch = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Records, for each first character, the index of the first name that has it; for
     * {"Assam","Bihar","Goa","Gujarat"} this yields A→0, B→1, G→2. Every name must be non-empty
     * for substring(0, 1).
     */
    private void getIndexList(String[] names) {

        mapIndex = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String index = name.substring(0, 1);

            // The null check keeps the first position, so "Gujarat" at index 3 leaves G mapped to
            // 2.
            if (mapIndex.get(index) == null)
                mapIndex.put(index, i);
        }
    }

    /**
     * Adds one clickable TextView per mapIndex key to side_index, in key order, with this activity
     * as the click listener. The root of the list_item layout must be a TextView for the cast to
     * hold.
     */
    private void displayIndex() {

        LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);

        ArrayList<String> indexList = new ArrayList<String>(mapIndex.keySet());
        for (Object anIndexList : indexList) {

            String index = (String) anIndexList;

            TextView textView = (TextView) getLayoutInflater().inflate(
                    R.layout.list_item, null);
            textView.setText(index);
            textView.setOnClickListener(this);
            indexLayout.addView(textView);
        }
    }

    public void onClick(View view) {
        TextView selectedIndex = (TextView) view;
        // The letter's text is a key of mapIndex, and setSelection jumps to the first state with
        // that letter; in the example above, tapping G selects position 2.
        lv.setSelection(mapIndex.get(selectedIndex.getText()));
    }

    protected void onResume() {
        super.onResume();
    }

    private void showActionBar() {

        // The bar is only set up from API level 11 upward: a white HTML-coloured title, the
        // back-arrow icon, the primary colour, and an enabled home button whose taps reach
        // onOptionsItemSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Select State</font>"));
            actionBar.setIcon(R.drawable.back_arrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
            actionBar.show();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard opened from the search box; onStop and finish do the same, so the
        // keyboard is dismissed however the screen is left.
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
            case android.R.id.home:
                // A tap on home closes the screen; with no return here, control then also reaches
                // super.onOptionsItemSelected.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu adds no items.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

        // Without a search filter, the clicked position indexes cityNameList and city_IDList
        // directly.
        if (!textSearch) {
            ///// for simple listview search : 
            if (city_IDList != null) {
                // The id and the name come from the same slot of the parallel arrays.
                myCity = city_IDList[position];
                cities = cityNameList[position];

                // Employer caller: sets the name and id on Edit_Profile_In_Employer_Activity's
                // static fields and commits the id under "EmpStateId" through PrefManager's editor
                // after LoadData.
                if (myValue.equals("0")) {
                    Edit_Profile_In_Employer_Activity.EmpStateEditText.setText(cities);
                    Edit_Profile_In_Employer_Activity.stateSelected = myCity;
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString( "EmpStateId", myCity );
                    PrefManager.editor.commit();

                    // Checks the city table for the chosen id under state_id; if that succeeds,
                    // the city label and field are shown and reset to "Select City", otherwise
                    // both are hidden.
                    if (sqlLiteObject.checkExistRecord("city", myCity, "state_id")) {

                        Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("Select City");
                        Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.VISIBLE);
                        Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.VISIBLE);

                    } else {
                        Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("Select City");
                        Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.GONE);
                        Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.GONE);
                    }


                } else if (myValue.equals("1")) {
                    EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setText(cities);
                    EditProfileTabs_In_JobSeekers_Activity.stateSelected = myCity;
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString( "JobseekerStateId", myCity );
                    PrefManager.editor.commit();
                    if (sqlLiteObject.checkExistRecord("city", myCity, "state_id")) {

                        EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("Select City");
                        EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.VISIBLE);
                        EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.VISIBLE);
                        EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.VISIBLE);
                        EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);


                    } else {
                        EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("Select City");
                        EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.GONE);
                        EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.GONE);
                        EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.GONE);
                        EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.GONE);
                    }
                }
                // Closes the picker; the caller's views and fields have already been updated
                // above.
                State_List_InEmployer_Activity.this.finish();
            }
        } else {
            ///// for search listview search : 
            for (int i = 0; i < cityNameList.length; i++) {

                // In search mode the clicked position indexes the filtered rows, not the full
                // list, so the tapped row's name is looked up again in cityNameList to recover its
                // id from the parallel city_IDList slot.
                if (cityNameList[i].equalsIgnoreCase((String) arg0.getItemAtPosition(position))) {
                    myCity = city_IDList[i];
                    cities = cityNameList[i];
                    // From here on, the per-caller updates match the unfiltered branch, using the
                    // recovered slot i in place of the clicked position.
                    if (myValue.equals("0")) {
                        Edit_Profile_In_Employer_Activity.EmpStateEditText.setText(cities);
                        Edit_Profile_In_Employer_Activity.stateSelected = myCity;
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString( "EmpStateId", myCity );
                        PrefManager.editor.commit();
                        // As above, the city inputs are reset to "Select City" and shown only when
                        // the check on the city table succeeds for this state id.
                        if (sqlLiteObject.checkExistRecord("city", myCity, "state_id")) {

                            Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("Select City");
                            Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.VISIBLE);
                            Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.VISIBLE);

                        } else {
                            Edit_Profile_In_Employer_Activity.EmpCityEditText.setText("Select City");
                            Edit_Profile_In_Employer_Activity.EmpCityTextView.setVisibility(View.GONE);
                            Edit_Profile_In_Employer_Activity.EmpCityEditText.setVisibility(View.GONE);
                        }

                    } else if (myValue.equals("1")) {
                        EditProfileTabs_In_JobSeekers_Activity.stateSpinner.setText(cities);
                        EditProfileTabs_In_JobSeekers_Activity.stateSelected = myCity;
                        PrefManager.LoadData(getApplicationContext());
                        PrefManager.editor.putString( "JobseekerStateId", myCity );
                        PrefManager.editor.commit();
                        // The job-seeker branch also shows or hides the job-location spinner and
                        // the jobs text view together with the city inputs.
                        if (sqlLiteObject.checkExistRecord("city", myCity, "state_id")) {

                            EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("Select City");
                            EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.VISIBLE);
                            EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.VISIBLE);
                            EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.VISIBLE);
                            EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.VISIBLE);

                        } else {
                            EditProfileTabs_In_JobSeekers_Activity.citySpinner.setText("Select City");
                            EditProfileTabs_In_JobSeekers_Activity.jobseekerCityTextView.setVisibility(View.GONE);
                            EditProfileTabs_In_JobSeekers_Activity.citySpinner.setVisibility(View.GONE);
                            EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setVisibility(View.GONE);
                            EditProfileTabs_In_JobSeekers_Activity.Jobseekers_Jobs_TextView.setVisibility(View.GONE);
                        }
                    }
                    // finish is called from inside the loop once a matching name has been applied.
                    State_List_InEmployer_Activity.this.finish();
                }

            }
        }


    }

}
