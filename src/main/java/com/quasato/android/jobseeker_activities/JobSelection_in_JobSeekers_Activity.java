/*
 * Lets a job seeker pick the job locations they are interested in, using three options: local
 * jobs, all jobs in their country (optionally narrowed to specific cities) and overseas jobs
 * (optionally narrowed to specific countries). onCreate reads the saved choices from PrefManager
 * and loads the city and country lists from the SQLite helper. It then restores the checkboxes and
 * renders the saved picks as removable chips. Tapping a list row appends a name to
 * cityLocationName or countryLocationName and its id to the matching id string, and tapping a chip
 * removes both. The Done menu item calls SaveJobseekersLocations, which writes a summary into
 * EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations and stores the ids and option codes
 * for the next visit.
 */
package com.quasato.android.jobseeker_activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
 * Both lists report row taps to onItemClick, which tells them apart by the parent argument. The
 * spinners register for item selection, but onItemSelected does nothing with it.
 */
public class JobSelection_in_JobSeekers_Activity extends ActionBarActivity implements
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public static final String TAG = JobSelection_in_JobSeekers_Activity.class
            .getSimpleName();

    /**
     * These static view references are reassigned on every onCreate, so they always point at the
     * views of the most recently created instance.
     */
    static TextView JobSeekersCountryTextView, jobseekerStateTextView,
            jobseekerCityTextView;
    public static Spinner countrySpinner, stateSpinner;
    /**
     * Assigned in onCreate. getSelectedLocationsIds and getSelectedLocations read this spinner's
     * selected indices, while the local-jobs texts read
     * EditProfileTabs_In_JobSeekers_Activity.citySpinner instead.
     */
    public static MultiSelectionSpinner citySpinner;

    public static String citySelected = null, countrySelected = null,
            stateSelected = null;

    String firstState = null, firstCity = null;

    int[] selectedCity = { 0 };

    /**
     * getSelectedLocationsIds indexes city_ID by the spinner's selected positions, so city_ID must
     * be ordered like the spinner's items.
     */
    static String[] country_ID, State_ID, city_ID;

    /**
     * getSelectedLocations indexes cityName with the same spinner positions that
     * getSelectedLocationsIds uses on city_ID.
     */
    public static String[] cityName;

    static String[] StateName;

    static String[] countryName;

    /**
     * Static, so it outlives the activity; onCreate resets it to -1 each time the screen opens.
     */
    static int state = -1;

    int selectCitySingle = -1;

    public static SqliteDataHelper sqlLiteObject;

    private ListView JobSeekers_list_view;

    private ListView Overseaslist_view;

    CustomEditText JobSeekersCityinputSearch;
    
    CustomEditText OverseasinputSearch;

    /**
     * The city adapter is backed by cityNameList and the overseas adapter by countryNameList. Both
     * are filtered by the two search fields.
     */
    ArrayAdapter<String> JobSeekerslist_cities_adapter, JobSeekers_overseas_adapter;

    public CheckBox LocalJobseekersCheckBox;

    public ImageButton LocalJobseekersInfo;

    public CheckBox AllJobseekersCheckBox;

    public ImageButton AllJobseekersInfo;
    
    public CheckBox OverseasJobseekersCheckBox;

    public ImageButton OverseasJobseekersInfo;

    /**
     * These three labels are shown beside the checkboxes. getLocationWithoutCity also reuses
     * FirstCheckBoxText and ThirdCheckBoxText as summary text.
     */
    public String SecondCheckBoxText;

    public String localCity = "", localCountry = "",FirstCheckBoxText = "", ThirdCheckBoxText="";

    static TextView LocalJobseekersTextView, AllJobseekersTextView, OverseasJobseekersTextView;

    // location specific
    String cities, cityLocation, jobcityId, jskcityId, jskcountryId, jskstateId;
    /**
     * While true, onItemClick treats the tapped position as an index into the filtered rows
     * instead of the full arrays. Each search field's TextWatcher sets its flag when text is
     * present and clears it when the text is empty.
     */
    boolean textSearch = false,textSearchCountry = false;
    private String[] mMatchingList, mMatchingCountryList;

    EditText JobSeekerslistOfCities, JobSeekerslistOfCountries;
    ImageButton JobSeekerslistOfCitiesRemove, JobSeekerslistOfCountriesRemove;
    /**
     * selectedJobseekersCountry1 and selectedJobseekersCountry2 are display copies of
     * selectedJobseekersCountry, reformatted with " & " before the overseas and all-in-country
     * dialogs are shown.
     */
    static String defaultState = "Select", defaultCity = "Select",selectedJobseekersCountry2 = "",selectedJobseekersCountry1 = "";
    /**
     * Comma-joined option codes ("1", "2", "3") built by getSelectedCheckIds and saved under
     * "InteresedjoblocationsCheckBox".
     */
    String jsklocationCheckBox = "";
    /**
     * Parallel comma-joined strings with no spaces: the i-th name belongs to the i-th id. Chip
     * removal and the remove button both rely on this alignment. For example, "Pune,Agra" pairs
     * with "7,12".
     */
    String cityLocationName = "", cityLocationIds = "";
    String myCity = "";
    /**
     * Same pairing as the city strings, but for the chosen overseas countries.
     */
    String countryLocationName = "", countryLocationIds = "";
    String myCountry = "";
    String countries = "";
    /**
     * Shared scratch array. It is overwritten by the restore code in onCreate and by both spinner
     * helpers.
     */
    String[] separated;
    /**
     * Filled together from one database query, so index i in both arrays describes the same city
     * row.
     */
    static String[] city_IDList, cityNameList;
    static String[] countrySelectedIDList,countrySelectedNameList;

    /**
     * Parallel id and name arrays for the overseas list, filled together from one query.
     */
    static String[] country_IDList, countryNameList;

    ArrayList<HashMap<String, String>> cityList;

    /**
     * Static and rebuilt in onCreate. The ids end up joined by ", " with the trailing separator
     * cut off, while the names keep their trailing ", ", which the dialog formatting below
     * expects.
     */
    static String selectedJobseekersCountryIds = "",selectedJobseekersCountry = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_location_of_interestedjoblocations);
        
        showActionBar();
        state = -1;
        // The helper is opened before any exists() or list queries below, and it stays open as a
        // static field.
        sqlLiteObject = new SqliteDataHelper(JobSelection_in_JobSeekers_Activity.this);
        sqlLiteObject.open();
        
        jskcountryId = "";jskcityId = "";jskstateId = "";

        // Called before the PrefManager.sharedPreferences reads below.
        PrefManager.LoadData(getApplicationContext());

        
        String jobLocations = PrefManager.sharedPreferences.getString("InteresedJobLocations","");
        jskcountryId = PrefManager.sharedPreferences.getString("JobseekerSelectedContryId","");
        jskcityId = PrefManager.sharedPreferences.getString("JobseekerSelectedCityId","");
        jskstateId = PrefManager.sharedPreferences.getString("JobseekerSelectedStateId","");
        // Saved city ids, later wrapped in parentheses for the country and city queries. For
        // example, "12,15" becomes "(12,15)".
        jobcityId = PrefManager.sharedPreferences.getString("JobseekerCityId","");

        JobSeekerslistOfCities = (EditText) findViewById(R.id.JobSeekerslistOfCities);
        JobSeekerslistOfCities.setTypeface(ShankApplication.font,Typeface.NORMAL);

        JobSeekerslistOfCitiesRemove = (ImageButton) findViewById(R.id.JobSeekerslistOfCitiesRemove);

        JobSeekers_list_view = (ListView) findViewById(R.id.JobSeekerslist_view);
        JobSeekersCityinputSearch = (CustomEditText) findViewById(R.id.JobSeekersCityinputSearch);
        JobSeekersCityinputSearch.setTypeface(ShankApplication.font,Typeface.NORMAL);
        
        // Claims the touch stream from the enclosing scroll container on ACTION_DOWN and hands it
        // back on ACTION_UP, so the chip field can be touched without the page scrolling under it.
        JobSeekerslistOfCities.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside
                                                  // ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of
                // child view
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Forwarded by hand because returning true consumes the event. Without this call
                // the field would not receive its own taps, scrolling or cursor placement.
                v.onTouchEvent(event);
                return true;
            }
        });
        
        // Same touch handling as the chip field. Because the event is passed on to the list's own
        // onTouchEvent, row clicks still reach onItemClick.
        JobSeekers_list_view.setOnTouchListener(new View.OnTouchListener() {
                    // Setting on Touch Listener for handling the touch inside
                                                          // ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of
                    // child view
                    int action = event.getAction();
                    switch (action)
                    {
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
        
        JobSeekerslistOfCountries = (EditText) findViewById(R.id.JobSeekerslistOfCountries);
        JobSeekerslistOfCountries.setTypeface(ShankApplication.font,Typeface.NORMAL);

        JobSeekerslistOfCountriesRemove = (ImageButton) findViewById(R.id.JobSeekerslistOfCountriesRemove);

        Overseaslist_view = (ListView) findViewById(R.id.Overseaslist_view);
        OverseasinputSearch = (CustomEditText) findViewById(R.id.OverseasinputSearch);
        OverseasinputSearch.setTypeface(ShankApplication.font,Typeface.NORMAL);

        // Same parent-intercept handling as the city chip field, applied to the overseas country
        // chip field.
        JobSeekerslistOfCountries.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside
                                                  // ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of
                // child view
                int action = event.getAction();
                switch (action)
                {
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
        
        // Same handling for the overseas list, so its rows still deliver clicks to onItemClick.
        Overseaslist_view.setOnTouchListener(new View.OnTouchListener() {
                    // Setting on Touch Listener for handling the touch inside
                                                          // ScrollView
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of
                    // child view
                    int action = event.getAction();
                    switch (action)
                    {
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
        
        // Builds the country (or countries) tied to the saved city ids. Its names feed the dialog
        // texts and its ids filter the city list below.
        if (sqlLiteObject.exists("country")) {
        	
        	// The statics are cleared first because they survive between activity instances and
        	// the loop only appends.
        	selectedJobseekersCountryIds = "";
        	selectedJobseekersCountry = "";
        	
        	List<SqliteDAO> mCountryList = new ArrayList<SqliteDAO>();
            mCountryList = sqlLiteObject.getJobseekersSelectedCountryList("(" + jobcityId + ")");

            countrySelectedIDList = new String[mCountryList.size()];
            countrySelectedNameList = new String[mCountryList.size()];

            for (int i = 0; i < mCountryList.size(); i++) {

            	countrySelectedIDList[i] = mCountryList.get(i).getId();
            	countrySelectedNameList[i] = mCountryList.get(i).getTitle();
            	
            	// Each pass appends the entry plus ", ". For ids 4 and 9 this gives "4, 9, ", and
            	// for names India and Nepal it gives "India, Nepal, ".
            	selectedJobseekersCountryIds = selectedJobseekersCountryIds + countrySelectedIDList[i] + ", ";
            	selectedJobseekersCountry = selectedJobseekersCountry + countrySelectedNameList[i] + ", ";
            	
            	// Both copies are overwritten on every pass, so after the loop they equal the full
            	// joined names.
            	selectedJobseekersCountry1 = selectedJobseekersCountry;
            	selectedJobseekersCountry2 = selectedJobseekersCountry;
            	
            }
            
            // Cuts the final ", ", so "4, 9, " becomes "4, 9". An empty result (no rows) is left
            // as "".
            if(selectedJobseekersCountryIds.length() > 1)
            {
            	selectedJobseekersCountryIds = selectedJobseekersCountryIds.substring(0, selectedJobseekersCountryIds.length() - 2);
            }
        } 
                

        FirstCheckBoxText = "Local jobs";
        SecondCheckBoxText = "All jobs in country";
        ThirdCheckBoxText = "Overseas jobs";

        JobSeekersCountryTextView = (TextView) findViewById(R.id.JobSeekersCountryTextView);
        jobseekerStateTextView = (TextView) findViewById(R.id.JobseekerStateTextView);
        jobseekerCityTextView = (TextView) findViewById(R.id.JobSeekersCityTextView);

        LocalJobseekersTextView = (TextView) findViewById(R.id.LocalJobseekersTextView);
        AllJobseekersTextView = (TextView) findViewById(R.id.AllJobseekersTextView);
        OverseasJobseekersTextView = (TextView) findViewById(R.id.OverseasJobseekersTextView);
        
        LocalJobseekersTextView.setTypeface(ShankApplication.font,Typeface.BOLD);
        AllJobseekersTextView.setTypeface(ShankApplication.font,Typeface.BOLD);
        OverseasJobseekersTextView.setTypeface(ShankApplication.font,Typeface.BOLD);
        
        LocalJobseekersTextView.setText(FirstCheckBoxText);
        AllJobseekersTextView.setText(SecondCheckBoxText);
        OverseasJobseekersTextView.setText(ThirdCheckBoxText);

        LocalJobseekersCheckBox = (CheckBox) this.findViewById(R.id.LocalJobseekersCheckBox);
        // Acts only when the box becomes checked. It shows an informational dialog, and unchecking
        // does nothing here.
        LocalJobseekersCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                	String local  = EditProfileTabs_In_JobSeekers_Activity.citySpinner.getText().toString();
                	
                	// Rejoins the comma-separated profile city text with " & " before the last
                	// item. For example, "A,B,C" becomes "A, B & C, ", and the substring then
                	// drops the trailing ", ". Text without a comma is used as it is.
                	if(local.contains(",")) {
                		String[] separated = local.split(",");
                		local = "";
                		for(int i=0;i<separated.length;i++){
                        	if(i == separated.length-2){
                        		local = local + separated[i] + " & ";
                        	}
                        	else{
                        		local = local + separated[i] + ", ";
                        	}
                        }
                		local = local.substring(0, local.length()-2);
                	}
                	
                	local = "You have selected all job locations in " + local + ".";
                	
                	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this)
                    .setContentText(local)
                    .show();
                }

            }
        });

        AllJobseekersCheckBox = (CheckBox) this.findViewById(R.id.AllJobseekersCheckBox);
        // Checking the box opens a Yes/No dialog about choosing specific cities. Unchecking hides
        // all city-picking views and clears the chosen cities.
        AllJobseekersCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) 
                {
                	// Starts from the raw names, which end in ", ". Removing the last character
                	// leaves a trailing comma that String.split discards, so separated holds only
                	// the names. With a single country, "India, " still contains a comma and takes
                	// this branch, producing "India".
                	selectedJobseekersCountry2 = selectedJobseekersCountry;
                	
                	if(selectedJobseekersCountry2.contains(","))
                	{
                		selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 1);
                		
                		String[] separated = selectedJobseekersCountry2.split(",");
                		selectedJobseekersCountry2 = "";
                        for(int i=0;i<separated.length;i++){
                        	// The second-to-last entry gets " & ", the others ", ", and the final
                        	// ", " is cut after the loop.
                        	if(i == separated.length-2){
                        		selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + " & ";
                        	}
                        	else{
                        		selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + ", ";
                        	}
                        }
                        
                        selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 2);
                	}
                	else
                	{
                		selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 2);
                	}
                	
                	String msg = "You have selected all job locations in other cities in " + selectedJobseekersCountry2 + ". Do you want to select specific cities from " + selectedJobseekersCountry2 + "?";
                	
                	// "No" only closes the dialog, leaving the box checked with no specific
                	// cities. "Yes" empties the chip field's text and shows the city list and its
                	// search box, but leaves cityLocationName and cityLocationIds as they are.
                	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this , SweetAlertDialog.SUCCESS_TYPE)
                    .setContentText(msg)
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            JobSeekerslistOfCities.setText("");

                                JobSeekers_list_view.setVisibility(View.VISIBLE);
                                JobSeekersCityinputSearch.setVisibility(View.VISIBLE);
                        }
                    })
                    .show();
                }
                else
                {
                		// Clearing both strings here means a later save stores no city ids and no
                		// city list in the summary.
                		JobSeekers_list_view.setVisibility(View.GONE);
                        JobSeekersCityinputSearch.setVisibility(View.GONE);
                        JobSeekerslistOfCities.setVisibility(View.GONE);
                        JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
                        cityLocationIds = "";cityLocationName = "";
                }

            }
        });
        
        OverseasJobseekersCheckBox = (CheckBox) this.findViewById(R.id.OverseasJobseekersCheckBox);
        // Mirrors the all-in-country checkbox, but for countries outside the user's own. Yes
        // reveals the country list, and unchecking clears the chosen countries.
        OverseasJobseekersCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) 
                {
                	// Same " & " formatting as the all-in-country handler, written to the overseas
                	// copy selectedJobseekersCountry1.
                	selectedJobseekersCountry1 = selectedJobseekersCountry;
                	
                	if(selectedJobseekersCountry1.contains(","))
                	{
                		selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 1);
                		
                		String[] separated = selectedJobseekersCountry1.split(",");
                		selectedJobseekersCountry1 = "";
                        for(int i=0;i<separated.length;i++){
                        	if(i == separated.length-2){
                        		selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + " & ";
                        	}
                        	else{
                        		selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + ", ";
                        	}
                        }
                        
                        selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 2);
                	}
                	else
                	{
                		selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 2);
                	}
                	
                	String msg = "You have selected all job locations from other countries outside " + selectedJobseekersCountry1 + ". Do you want to select specific countries outside " + selectedJobseekersCountry1 + "?";
                	
                	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this , SweetAlertDialog.SUCCESS_TYPE)
                    .setContentText(msg)
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            JobSeekerslistOfCountries.setText("");
                            
                                Overseaslist_view.setVisibility(View.VISIBLE);
                                OverseasinputSearch.setVisibility(View.VISIBLE);
                        }
                    })
                    .show();
                }
                else
                {
                		Overseaslist_view.setVisibility(View.GONE);
                        OverseasinputSearch.setVisibility(View.GONE);
                        JobSeekerslistOfCountries.setVisibility(View.GONE);
                        JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);
                        countryLocationIds = "";
                        countryLocationName = "";
                }

            }
        });

        // Shows the same formatted local-city text as the local checkbox, whether or not the box
        // is checked.
        LocalJobseekersInfo = (ImageButton) this.findViewById(R.id.LocalJobseekersInfo);
        LocalJobseekersInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	String local  = EditProfileTabs_In_JobSeekers_Activity.citySpinner.getText().toString();
            	
            	if(local.contains(",")) {
            		String[] separated = local.split(",");
            		local = "";
            		for(int i=0;i<separated.length;i++){
                    	if(i == separated.length-2){
                    		local = local + separated[i] + " & ";
                    	}
                    	else{
                    		local = local + separated[i] + ", ";
                    	}
                    }
            		local = local.substring(0, local.length()-2);
            	}
            	
            	String info = "On selecting this option, All job locations in/interested in " + local + " will be selected.";
            	
            	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this)
                .setContentText(info)
                .show();
            }
        });

        // Recomputes selectedJobseekersCountry2 from the raw names with the same formatting steps
        // as the checkbox handler, then explains the option.
        AllJobseekersInfo = (ImageButton) this.findViewById(R.id.AllJobseekersInfo);
        AllJobseekersInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	selectedJobseekersCountry2 = selectedJobseekersCountry;
            	
            	if(selectedJobseekersCountry2.contains(","))
            	{
            		selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 1);
            		
            		String[] separated = selectedJobseekersCountry2.split(",");
            		selectedJobseekersCountry2 = "";
                    for(int i=0;i<separated.length;i++){
                    	if(i == separated.length-2){
                    		selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + " & ";
                    	}
                    	else{
                    		selectedJobseekersCountry2 = selectedJobseekersCountry2 + separated[i] + ", ";
                    	}
                    }
                    
                    selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 2);
            	}
            	else
            	{
            		selectedJobseekersCountry2 = selectedJobseekersCountry2.substring(0, selectedJobseekersCountry2.length() - 2);
            	}
            		
            	String info = "On selecting this option, All job locations in/interested in " + selectedJobseekersCountry2 + " will be selected. You can also select  specific cities from " + selectedJobseekersCountry2 + ".";
            	
            	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this)
                .setContentText(info)
                .show();
            }
        });

        // Same formatting into selectedJobseekersCountry1, used in the overseas explanation.
        OverseasJobseekersInfo = (ImageButton) this.findViewById(R.id.OverseasJobseekersInfo);
        OverseasJobseekersInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	selectedJobseekersCountry1 = selectedJobseekersCountry;
            	
            	if(selectedJobseekersCountry1.contains(","))
            	{
            		selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 1);
            		
            		String[] separated = selectedJobseekersCountry1.split(",");
            		selectedJobseekersCountry1 = "";
                    for(int i=0;i<separated.length;i++){
                    	if(i == separated.length-2){
                    		selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + " & ";
                    	}
                    	else{
                    		selectedJobseekersCountry1 = selectedJobseekersCountry1 + separated[i] + ", ";
                    	}
                    }
                    
                    selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 2);
            	}
            	else
            	{
            		selectedJobseekersCountry1 = selectedJobseekersCountry1.substring(0, selectedJobseekersCountry1.length() - 2);
            	}
            		
            	String info = "On selecting this option, All job locations outside " + selectedJobseekersCountry1 + " will be selected. You can also select specific countries outside " + selectedJobseekersCountry1 + ".";
            	
            	new SweetAlertDialog(JobSelection_in_JobSeekers_Activity.this)
                .setContentText(info)
                .show();
            }
        });

        countrySpinner = (Spinner) findViewById(R.id.JobSeekersCountryEditText);
        // This activity is the listener, but its onItemSelected is empty, so spinner changes have
        // no effect here.
        countrySpinner.setOnItemSelectedListener(this);

        stateSpinner = (Spinner) findViewById(R.id.JobseekerStateSpinner);
        stateSpinner.setOnItemSelectedListener(this);

        citySpinner = (MultiSelectionSpinner) findViewById(R.id.JobSeekersCityEditText);
        
        // The boxes are restored from the location type codes this screen saves: "1" local,
        // "2" all jobs in country, "3" overseas.
        String codes = PrefManager.sharedPreferences.getString("locationType","");
        // A plain contains check works because each code is a single digit. For example, "1,3"
        // restores the local and overseas boxes but not the all-in-country box.
        if(codes.contains("1")) {
        	LocalJobseekersCheckBox.setChecked(true);              	
        }
        
        if(codes.contains("2")) {
        	AllJobseekersCheckBox.setChecked(true);
        	
        	// Rebuilds the chip names from the saved ids. For "12,15" the comma count is 1, so
        	// each id is looked up through getAdsDefaultLocation and joined as "name12,name15,"
        	// before the trailing comma is cut. A single id is looked up directly.
        	if(jskcityId.length() > 0) {
	        	int count = count(jskcityId, ',');
	            
	            if (count > 0) {
	            	separated = jskcityId.split(",");
	            	 cityLocationIds = jskcityId;
	            	
	            	for(int i=0; i<separated.length; i++) {
	            		cityLocationName = cityLocationName + sqlLiteObject.getAdsDefaultLocation(separated[i]) + ",";
	            	}
	            	
	            	cityLocationName = cityLocationName.substring(0, cityLocationName.length()-1);
	            }
	            else{
	            	cityLocationIds = jskcityId;
	            	cityLocationName += sqlLiteObject.getAdsDefaultLocation(jskcityId);
	            }
	            
	            // The plain text set here is immediately replaced by chip spans in spanString.
	            JobSeekerslistOfCities.setVisibility(View.VISIBLE);
	            JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
	            JobSeekerslistOfCities.setText(cityLocationName);
	
	            JobSeekers_list_view.setVisibility(View.VISIBLE);
	            JobSeekersCityinputSearch.setVisibility(View.VISIBLE);
		        spanString();
        	}
        }
        
        if(codes.contains("3")) {
        	OverseasJobseekersCheckBox.setChecked(true);
        	
        	// Same restoration for overseas countries, using getAdsDefaultCountry to turn each
        	// saved id into a name.
        	if(jskcountryId.length() > 0) {
	        	int count = count(jskcountryId, ',');
	            
	            if (count > 0) {
	            	separated = jskcountryId.split(",");
	            	 countryLocationIds = jskcountryId;
	            	
	            	for(int i=0; i<separated.length; i++) {
	            		countryLocationName = countryLocationName + sqlLiteObject.getAdsDefaultCountry(separated[i]) + ",";
	            	}
	            	
	            	countryLocationName = countryLocationName.substring(0, countryLocationName.length()-1);
	            }
	            else{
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
        
        if (sqlLiteObject.exists("city")) {
        	
            List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();

            // The candidate cities are filtered by the saved city ids and by the countries found
            // above. Both lists are wrapped in parentheses, as in "(12,15)" and "(4, 9)".
            mCityList = sqlLiteObject.getJobseekersCityList("(" + jobcityId + ")", "(" + selectedJobseekersCountryIds + ")");
            city_IDList = new String[mCityList.size()];
            cityNameList = new String[mCityList.size()];

            for (int i = 0; i < mCityList.size(); i++) {

                city_IDList[i] = mCityList.get(i).getId();
                cityNameList[i] = mCityList.get(i).getTitle();
            }
        }
        
        // Applies the app font in bold to every row. The cast assumes the root view of
        // R.layout.list_item is the TextView itself.
        JobSeekerslist_cities_adapter = new ArrayAdapter<String>(
                this, R.layout.list_item, R.id.product_name, cityNameList){
	         @Override
	         public View getView(int position, View convertView, ViewGroup parent) {
		        View v =super.getView(position, convertView, parent);
		        ((TextView)v).setTypeface(ShankApplication.font,Typeface.BOLD);
		        return v;
		     }
		};
        JobSeekers_list_view.setAdapter(JobSeekerslist_cities_adapter);
        JobSeekers_list_view.setOnItemClickListener(this);

        // Each keystroke re-filters the adapter's visible rows and rebuilds mMatchingList.
        JobSeekersCityinputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                // When user changed the Text
                JobSeekerslist_cities_adapter.getFilter().filter(cs);

                // mMatchingList holds the names containing the typed text, in original order,
                // padded with "" to full length. onItemClick reads the tapped row's name while
                // textSearch is true.
                if (cs.length() > 0) {
                    textSearch = true;

                    int k = 0;
                    // For names Pune, Puri and Agra with "Pu" typed, the case-sensitive contains
                    // test gives {"Pune", "Puri", ""}.
                    mMatchingList = new String[cityNameList.length];
                    for (int m = 0; m < cityNameList.length; m++)
                    {
                        mMatchingList[m] = "";
                    }
                    String filterString = cs.toString();

                    for (int i = 0; i < cityNameList.length; i++) {

                        if (i == 0)
                        {
                            k = 0;
                        }

                        String filterableString = cityNameList[i];
                        if (filterableString.contains(filterString))
                        {
                            mMatchingList[k] = cityNameList[i];
                            k++;
                        }
                    }
                } else {
                    // An empty search box makes onItemClick index the full arrays directly with
                    // the tapped position.
                    textSearch = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        // Drops the last chosen city from both parallel strings. For example, "Pune,Agra" with
        // "7,12" becomes "Pune" with "7". When no comma is left, both strings are cleared and the
        // field is hidden. Names of one character or less are left untouched by the length check.
        JobSeekerslistOfCitiesRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 if(cityLocationName.length() > 1) {
                   int  index = cityLocationName.lastIndexOf(',');
                   int  indexIds = cityLocationIds.lastIndexOf(',');
                   
                   if(index > 0) { 
                   	cityLocationName = cityLocationName.substring(0, index);
                   	cityLocationIds = cityLocationIds.substring(0, indexIds);
                   	JobSeekerslistOfCities.setText(cityLocationName);
                   } 
                   else{
                   	cityLocationName = "";cityLocationIds = "";
                   	JobSeekerslistOfCities.setVisibility(View.GONE);
                   	JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
                   	JobSeekerslistOfCities.setText(cityLocationName);
                   }
                }
            }
        });
        
        // Loads the countries offered for the overseas choice, queried with the saved city ids in
        // parentheses.
        if (sqlLiteObject.exists("country")) {
            List<SqliteDAO> mCountryList = new ArrayList<SqliteDAO>();
            mCountryList = sqlLiteObject.getJobseekersCountryList("(" + jobcityId + ")");

            country_IDList = new String[mCountryList.size()];
            countryNameList = new String[mCountryList.size()];

            for (int i = 0; i < mCountryList.size(); i++) {

            	country_IDList[i] = mCountryList.get(i).getId();
            	countryNameList[i] = mCountryList.get(i).getTitle();
            }
        }
        
        JobSeekers_overseas_adapter = new ArrayAdapter<String>(
                this, R.layout.list_item, R.id.product_name, countryNameList){
	         @Override
	         public View getView(int position, View convertView, ViewGroup parent) {
		        View v =super.getView(position, convertView, parent);
		        ((TextView)v).setTypeface(ShankApplication.font,Typeface.BOLD);
		        return v;
		     }
		};
        
        Overseaslist_view.setAdapter(JobSeekers_overseas_adapter);
        Overseaslist_view.setOnItemClickListener(this);

        // Same filtering as the city search. Here the typed text is trimmed before the contains
        // test, so "Ind " still matches "India".
        OverseasinputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                // When user changed the Text
                JobSeekers_overseas_adapter.getFilter().filter(cs);

                if (cs.length() > 0) {
                	textSearchCountry = true;

                    int k = 0;
                    mMatchingCountryList = new String[countryNameList.length];
                    for (int m = 0; m < countryNameList.length; m++)
                    {
                    	mMatchingCountryList[m] = "";
                    }
                    String filterString = cs.toString();

                    for (int i = 0; i < countryNameList.length; i++) {

                        if (i == 0)
                        {
                            k = 0;
                        }

                        String filterableString = countryNameList[i];
                        if (filterableString.contains(filterString.trim()))
                        {
                        	mMatchingCountryList[k] = countryNameList[i];
                            k++;
                        }
                    }
                } else {
                	textSearchCountry = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        // Same last-entry removal as the city remove button, applied to the country name and id
        // strings.
        JobSeekerslistOfCountriesRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 if(countryLocationName.length() > 1) {
                   int  index = countryLocationName.lastIndexOf(',');
                   int  indexIds = countryLocationIds.lastIndexOf(',');
                   
                   if(index > 0) { 
                	   countryLocationName = countryLocationName.substring(0, index);
                	   countryLocationIds = countryLocationIds.substring(0, indexIds);
                	   JobSeekerslistOfCountries.setText(countryLocationName);
                   } 
                   else{
                	   countryLocationName = "";countryLocationIds = "";
                   	JobSeekerslistOfCountries.setVisibility(View.GONE);
                   	JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);
                   	JobSeekerslistOfCountries.setText(countryLocationName);
                   }
                }
            }
        });
        
        // Closes the progress dialog owned by the profile screen once this screen has finished
        // building.
        if(EditProfileTabs_In_JobSeekers_Activity.mProgress != null){
			EditProfileTabs_In_JobSeekers_Activity.mProgress.cancel();
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showActionBar() {

        // The action bar is styled only on API 11 and above. The transparent ColorDrawable used as
        // the icon keeps the home icon from showing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Interested job locations</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
            actionBar.show();
        }
    }

    /**
     * Leaving with Back does not call SaveJobseekersLocations, so any changes are discarded.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Turns the spinner's selected indices into comma-joined ids. This relies on the string form
     * being bracketed and ", "-separated, like a java.util List. For "[0, 2, 5]" the inner text
     * "0, 2, 5" has 2 spaces, so the ids at indices 0, 2 and 5 are joined with ",". "[3]" yields
     * city_ID[3], and "[]" yields "".
     */
    public void getSelectedLocationsIds( ) {

        String str = citySpinner.getSelectedIndices() + "";
        str = str.substring(str.indexOf("[") + 1, str.indexOf("]"));

        if (str != null && str.length() > 0) {
            // The number of spaces equals the number of entries minus one, because each ", "
            // separator holds exactly one space.
            int count = count(str, ' ');

            cities = "";
            if (count > 0) {
                separated = str.replaceAll("\\s+", "").split(",");

                for (int i = 0; i <= count; i++) {
                    if (i < count) {

                        cities += city_ID[Integer.parseInt(separated[i])] + ",";
                    } else {

                        cities += city_ID[Integer.parseInt(separated[i])];
                    }
                }
            } else {
                if (count == 0) {

                    cities = city_ID[Integer.parseInt(str)];

                } else {
                    cities = "";
                }
            }
        } else {
            cities = "";
        }
    }

    // location specific
    public void getSelectedLocations() {

        String str = citySpinner.getSelectedIndices() + "";
        str = str.substring(str.indexOf("[") + 1, str.indexOf("]"));

        if (str != null && str.length() > 0) {
            int count = count(str, ' ');

            cityLocation = "";
            if (count > 0) {
                separated = str.replaceAll("\\s+", "").split(",");

                for (int i = 0; i <= count; i++) {
                    if (i < count) {
                        cityLocation += cityName[Integer.parseInt(separated[i])] + ", ";
                    } else {
                        cityLocation += cityName[Integer.parseInt(separated[i])];
                    }
                }

            } else {
                if (count == 0) {

                    cityLocation = cityName[Integer.parseInt(str)];
                } else {
                    cityLocation = "";
                }
            }

        } else {
            cityLocation = "";
        }

        // With the local box checked and cities "Pune, Agra", the text becomes "Local jobs, All
        // jobs in country, Pune, Agra". With no cities it is just "Local jobs".
        if (LocalJobseekersCheckBox.isChecked()) {

            if (cityLocation.length() > 2) {
                cityLocation = "Local jobs, All jobs in country, " + cityLocation;
            } else {
                cityLocation = "Local jobs";
            }
        }

        // Overseas is appended after the local prefix. Without the local box, cities are wrapped
        // as "All jobs in country, Pune, Agra, Overseas jobs". An empty text becomes just
        // "Overseas jobs".
        if (OverseasJobseekersCheckBox.isChecked()) {

            if (cityLocation.length() > 2) {
            	if(LocalJobseekersCheckBox.isChecked()){
            		cityLocation += ", Overseas jobs";
            	}
            	else{
            		cityLocation = "All jobs in country, " + cityLocation + ", Overseas jobs";
            	}
                
            } else {
                cityLocation = "Overseas jobs";
            }
        }

        if (cityLocation.length() > 2) {
            EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setText(cityLocation);
        }
    }

    /**
     * Builds the option codes in fixed order 1, 2, 3. For example, local plus overseas gives "1,3"
     * and all three give "1,2,3". The result matches the locationType string built in
     * SaveJobseekersLocations.
     */
    public void getSelectedCheckIds() {
    	jsklocationCheckBox = "";
    	
    	if (LocalJobseekersCheckBox.isChecked() && jsklocationCheckBox.equals("")) {
    		jsklocationCheckBox = "1";
        }
    	
    	if (AllJobseekersCheckBox.isChecked()) {
	    	if(jsklocationCheckBox.equals("")){
	    		jsklocationCheckBox = "2";
	    	}
	    	else{
	    		jsklocationCheckBox += ",2";
	    	}
        }
    	
    	if (OverseasJobseekersCheckBox.isChecked()) {
	    	if(jsklocationCheckBox.equals("")){
	    		jsklocationCheckBox = "3";
	    	}
	    	else{
	    		jsklocationCheckBox += ",3";
	    	}
        }
    }

    /**
     * Builds a summary from the local and overseas labels only. For example, both boxes give
     * "Local jobs, Overseas jobs". The all-in-country box is not consulted.
     */
    public void getLocationWithoutCity() {

        cityLocation = "";

        if (LocalJobseekersCheckBox.isChecked()) {
            cityLocation = FirstCheckBoxText;
        }

        if (OverseasJobseekersCheckBox.isChecked()) {

            if (cityLocation.length() > 1) {
                cityLocation += ", " + ThirdCheckBoxText;
            } else {
                cityLocation = ThirdCheckBoxText;
            }
        }

        if (cityLocation.length() > 2) {
            EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setText(cityLocation);
        }
    }

    /**
     * Counts occurrences of one character and returns -1 for null. For example, count("12,15,20",
     * ',') is 2, one less than the number of entries.
     */
    public int count(String sourceString, char lookFor) {
        int count;

        if (sourceString == null) {
            count = -1;
        } else {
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
     * Puts the Done item in the action bar. Its selection is handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_create_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes without saving, and Done saves before closing.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                break;

            case R.id.action_ad_create_done:

                SaveJobseekersLocations();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the readable summary and the code string in the order local, all-in-country,
     * overseas, then persists ids and codes. For example, local with profile city "Pune" plus
     * cities "Agra,Delhi" gives "Local jobs (Pune), All jobs in country (Agra,Delhi)" with
     * locationType "1,2".
     */
    private void SaveJobseekersLocations() {

        getSelectedCheckIds();
        String jobseekers = "",locationType = "";

        if (LocalJobseekersCheckBox.isChecked()) {
        	
            jobseekers = "Local jobs ("+(EditProfileTabs_In_JobSeekers_Activity.citySpinner.getText().toString())+")";
            locationType = "1";
        }
        
        if (AllJobseekersCheckBox.isChecked()) {
        	
        	// A length above 1 means an earlier option already wrote text, so this option is
        	// appended with ", " and its code with ",".
        	if (jobseekers.length() > 1) {
        		if(cityLocationName.length() > 1) {
        			jobseekers += ", All jobs in country ("+cityLocationName+")";
        		}
        		else{
        			jobseekers += ", All jobs in country";
        		}
                 
                 locationType += ",2";
             } else {
            	 if(cityLocationName.length() > 1) {
            		 jobseekers = "All jobs in country ("+cityLocationName+")";
        		 } else{
        			 jobseekers = "All jobs in country";
        		 }
                 locationType = "2";
             }
        }
        
        if (OverseasJobseekersCheckBox.isChecked()) {
        	
        	if (jobseekers.length() > 1) {
        		if(countryLocationName.length() > 1) {
        			jobseekers += ", Overseas jobs ("+countryLocationName+")";
        		}
        		else{
        			jobseekers += ", Overseas jobs";
        		}
                 
                 locationType += ",3";
             } else {
            	 if(countryLocationName.length() > 1) {
            		 jobseekers = "Overseas jobs ("+countryLocationName+")";
        		 } else{
        			 jobseekers = "Overseas jobs";
        		 }
                 locationType = "3";
             }
        }
        
        // With no box checked the summary is empty, and the profile field shows "Select".
        if(jobseekers.length() > 2) {
            EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setText(jobseekers);
        }
        else{
        	 EditProfileTabs_In_JobSeekers_Activity.spinnersJobLocations.setText("Select");
        }
        
        // These keys are the ones onCreate reads on the next visit. The state id is always stored
        // empty, and commit writes synchronously before finish runs.
        PrefManager.LoadData(getApplicationContext());
        PrefManager.editor.putString("JobseekerSelectedContryId", countryLocationIds);
        PrefManager.editor.putString("JobseekerSelectedCityId", cityLocationIds);
        PrefManager.editor.putString("JobseekerSelectedStateId", "");
        PrefManager.editor.putString("InteresedjoblocationsCheckBox", jsklocationCheckBox);
        PrefManager.editor.putString("locationType", locationType);
        PrefManager.editor.commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Log.d("Shank", "id:" + view.getId());
        
          // City rows are acted on only while the all-in-country box is checked, and country rows
          // only while the overseas box is checked.
          if (parent == JobSeekers_list_view && AllJobseekersCheckBox.isChecked()) {
            if (textSearch == false) {
                if (city_IDList != null){
                    // Without an active search, pos indexes city_IDList and cityNameList directly.
                    myCity = city_IDList[pos];
                    cities = cityNameList[pos];
                    
                    // The duplicate test compares each entry of the joined names string.
                    if(!Arrays.asList(cityLocationName.split(",")).contains(cities)) {
	                    // Clearing the search text fires the TextWatcher, which resets the adapter
	                    // filter and sets textSearch back to false.
	                    JobSeekersCityinputSearch.setText("");
	                    // A length above 1 means something is already chosen. For example, "Pune"
	                    // with "7" grows to "Pune,Agra" with "7,12" when Agra (id 12) is tapped.
	                    if(cityLocationName.length() > 1) {
	                    	cityLocationName = cityLocationName + "," + cities;
	                    	cityLocationIds = cityLocationIds + "," + myCity;
	                    }
	                    else{
	                    	cityLocationName = cities;
	                    	cityLocationIds = myCity;
	                    }
	                    
	                    JobSeekerslistOfCities.setVisibility(View.VISIBLE);
	                    JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
	                    JobSeekerslistOfCities.setText(cityLocationName);
	                    
	                    // Re-renders every chosen city as a chip, replacing the plain text just
	                    // set.
	                    spanString();
                    }
                    else
                    {
                    	Toast.makeText(JobSelection_in_JobSeekers_Activity.this, cities + " is already selected" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else{
                // Every full-list entry whose name matches the tapped row's text, ignoring case,
                // is processed.
                for (int i = 0; i < cityNameList.length; i++){
                    // While searching, pos indexes the filtered rows. The tapped row's name is
                    // mapped back to its full-list index to get the id.
                    if (cityNameList[i].equalsIgnoreCase((String) parent.getItemAtPosition(pos))) {

                        myCity = city_IDList[i];
                        cities = cityNameList[i];
                        
                        if(!Arrays.asList(cityLocationName.split(",")).contains(cities)) {
        	                    JobSeekersCityinputSearch.setText("");
        	                    if(cityLocationName.length() > 1) {
        	                    	cityLocationName = cityLocationName + "," + cities;
        	                    	cityLocationIds = cityLocationIds + "," + myCity;
        	                    }
        	                    else{
        	                    	cityLocationName = cities;
        	                    	cityLocationIds = myCity;
        	                    }
        	                    
        	                    JobSeekerslistOfCities.setVisibility(View.VISIBLE);
        	                    JobSeekerslistOfCitiesRemove.setVisibility(View.GONE);
        	                    JobSeekerslistOfCities.setText(cityLocationName);
        	                    
        	                    spanString();
                         }
                        else
                        {
                        	Toast.makeText(JobSelection_in_JobSeekers_Activity.this, cities + " is already selected" , Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            
        }
         
         // Same append-or-reject flow as the city list, building countryLocationName and
         // countryLocationIds.
         if (parent == Overseaslist_view && OverseasJobseekersCheckBox.isChecked()) {
             if (textSearchCountry == false) {
                 
                 if (country_IDList != null){
                	    myCountry = country_IDList[pos];
	            		countries = countryNameList[pos];
	            		
	            		if(!Arrays.asList(countryLocationName.split(",")).contains(countries))
	          		    {
		            		OverseasinputSearch.setText("");
		                    if(countryLocationName.length() > 1) {
		                    	countryLocationName += "," + countries;
		                    	countryLocationIds += "," + myCountry;
		                    }
		                    else{
		                    	countryLocationName = countries;
		                    	countryLocationIds = myCountry;
		                    }
		                    
		                    JobSeekerslistOfCountries.setVisibility(View.VISIBLE);
		                    JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);
		                    JobSeekerslistOfCountries.setText(countryLocationName);
		                    
		                    spanCountry();
	          		    }
                         else
                         {
                         	Toast.makeText(JobSelection_in_JobSeekers_Activity.this, countries + " is already selected" , Toast.LENGTH_SHORT).show();
                         }
                    
                 }
             }
             else{
                 for (int i = 0; i < countryNameList.length; i++){
                     // During a search the tapped row's text is matched back to the full country
                     // arrays to find its id.
                     if (countryNameList[i].equalsIgnoreCase((String) parent.getItemAtPosition(pos))){
                         myCountry = country_IDList[i];
		         		countries = countryNameList[i];
		         		
	         			if(!Arrays.asList(countryLocationName.split(",")).contains(countries))
	         		    {
		            		OverseasinputSearch.setText("");
		                    if(countryLocationName.length() > 1) {
		                    	countryLocationName += "," + countries;
		                    	countryLocationIds += "," + myCountry;
		                    }
		                    else{
		                    	countryLocationName = countries;
		                    	countryLocationIds = myCountry;
		                    }
		                    
		                    JobSeekerslistOfCountries.setVisibility(View.VISIBLE);
		                    JobSeekerslistOfCountriesRemove.setVisibility(View.GONE);
		                    JobSeekerslistOfCountries.setText(countryLocationName);
		                    
		                    spanCountry();
                         }
                         else
                         {
                         	Toast.makeText(JobSelection_in_JobSeekers_Activity.this, countries + " is already selected" , Toast.LENGTH_SHORT).show();
                         }
                     }
                 }
             }
         }
    }

    /**
     * Shows each chosen city as an image chip over its name. "Pune,Agra" becomes the text "Pune
     * Agra " with image and click spans on [0,4) and [5,9). start = end + 1 skips the space added
     * after each name. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    public void spanString(){
        SpannableStringBuilder sb = new SpannableStringBuilder();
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
            start = end + 1;
            // The text is set on every pass, and the last pass leaves the complete builder in the
            // field.
            JobSeekerslistOfCities.setText(sb);
        }
    }

    /**
     * Renders a view into a bitmap drawable. Measuring with UNSPECIFIED lets the view take its
     * natural size, and layout applies that size so it can draw. The returned drawable wraps a
     * mutable ARGB_8888 copy of the drawing cache, taken before the cache is destroyed so its
     * pixels remain.
     */
    private Object convertViewToDrawable(TextView view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);

        view.destroyDrawingCache();

        return new BitmapDrawable(viewBmp);
    }

    // this is how you create a text view with a little X beside
    private EditText createContactTextView(String text) {
        EditText tv = new EditText(this);
        tv.setText(text);
        tv.setTextSize(30);
        tv.setBackgroundResource(R.color.bubble);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_close, 0);
        return tv;
    }

    /**
     * A tap on a chip removes that city. The name is read from the widget's selection, which
     * LinkMovementMethod places over the touched span. Both strings are then rebuilt without
     * matching entries, keeping ids aligned by index. For example, "Pune,Agra,Delhi" with
     * "7,12,30" becomes "Pune,Delhi" with "7,30" when Agra is tapped.
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView tv = (TextView) widget;
                String s = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
                
                int count = count(cityLocationName, ',');
            	 
                // With no comma there is only one entry, so both strings are cleared and the field
                // is hidden instead.
                if (count > 0) {
                	
                	String[] str = cityLocationName.split(",");
                	String[] id = cityLocationIds.split(",");
                    String newcityLocationName = "", newcityLocationIds = "";
                    
                    for (int i = 0; i < str.length; i++) 
                    {
                    	if(!s.equalsIgnoreCase(str[i]))
                    	{
                    		newcityLocationName += str[i] + ",";
                    		newcityLocationIds += id[i] + ",";
                    	}
                    }
                    newcityLocationName = newcityLocationName.substring(0, newcityLocationName.length() - 1);
                    newcityLocationIds = newcityLocationIds.substring(0, newcityLocationIds.length() - 1);
                    
                    cityLocationName = newcityLocationName;
                    cityLocationIds = newcityLocationIds;
                }
                else
                {
                	cityLocationName = "";
	               	cityLocationIds = "";
	               	JobSeekerslistOfCities.setVisibility(View.GONE);
                }
                
                JobSeekerslistOfCities.setText(cityLocationName);
                
                // Rebuilds the chip spans for the cities that remain.
                spanString();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // new text attributes will be updated here
                super.updateDrawState(ds);
            }
        };
    }

    /**
     * Returns every index of c in s, in order. For example, "a,b,c" with ',' gives [1, 3], and a
     * string without c gives an empty array.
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
    
    /**
     * Country version of spanString. It renders countryLocationName as chips whose click spans
     * remove countries.
     */
    public void spanCountry(){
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
            start = end + 1;
            JobSeekerslistOfCountries.setText(sb);
        }
    }
    
    /**
     * Removes the tapped country from countryLocationName and countryLocationIds by index, just as
     * the city span does for cities, then re-renders the remaining chips.
     */
    private ClickableSpan getClickableSpanCountry() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView tv = (TextView) widget;
                String s = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
                
                int count = count(countryLocationName, ',');
            	 
                if (count > 0) {
                	
                	String[] str = countryLocationName.split(",");
                	String[] id = countryLocationIds.split(",");
                    String newcityLocationName = "", newcityLocationIds = "";
                    
                    for (int i = 0; i < str.length; i++) 
                    {
                    	if(!s.equalsIgnoreCase(str[i]))
                    	{
                    		newcityLocationName += str[i] + ",";
                    		newcityLocationIds += id[i] + ",";
                    	}
                    }
                    newcityLocationName = newcityLocationName.substring(0, newcityLocationName.length() - 1);
                    newcityLocationIds = newcityLocationIds.substring(0, newcityLocationIds.length() - 1);
                    
                    countryLocationName = newcityLocationName;
                    countryLocationIds = newcityLocationIds;
                }
                else
                {
                	countryLocationName = "";
                	countryLocationIds = "";
                	JobSeekerslistOfCountries.setVisibility(View.GONE);
                }
                
                JobSeekerslistOfCountries.setText(countryLocationName);
                
                spanCountry();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // new text attributes will be updated here
                super.updateDrawState(ds);
            }
        };
    }
    
}
