/*
 * Keeps the chosen job cities as two comma-separated strings, cityLocationName for names and
 * cityLocationIds for ids, and stores them in shared preferences. onCreate rebuilds the names from
 * the saved jobcityId through the SQLite helper, and spanString draws them as image chips. Each
 * nonempty edit of the search box starts a network city search, and parseCityType turns a JSON
 * array into the result list under the box. Taps on results append a city, taps on chips remove
 * one, and the remove button drops the last one. The done action runs saveJobLocations, which also
 * derives country ids and updates the labels on Create_Edit_Ads_InEmployer_Activity; both done and
 * back then scroll that screen's ScrollView to its saved position before finishing.
 */
package com.quasato.android.employer_activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.MultiSelectionSpinner;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** this java class lets the employer pick the cities where the job is located.
 * typing in the search field shows matching cities below; a picked city
 * appears as a clickable chip in the list of cities, and clicking a chip removes it.*/

public class Get_Location_OfJob_Activity extends AppCompatActivity 
implements 
RequestCompletionInterface,
AdapterView.OnItemSelectedListener,
AdapterView.OnItemClickListener,
AbsListView.MultiChoiceModeListener

{
	
	public static final String TAG = Get_Location_OfJob_Activity.class
			.getSimpleName();
	
	/**
	 * Shared static helper, opened in onCreate; exists, getAdsDefaultLocation and
	 * getJobseekersSelectedCountryList all go through it.
	 */
	public static SqliteDataHelper sqlLiteObject;
	
	
	public static Spinner stateSpinner;
	public static Spinner countrySpinner;
	public static MultiSelectionSpinner citySpinner;
	
	/**
	 * saveJobLocations rebuilds countrySelected from the chosen city ids; it only reads
	 * stateSelected, which it stores as jobstateId.
	 */
	public static String citySelected=null, countrySelected=null,
			stateSelected=null; 
	
	static int state=-1;
	static String defaultState = "Select";
	
	String[] separated;
	String firstState = null;
	static String[] StateName;
	/**
	 * Filled by parseCityType together with city_IDList, index for index, so entry i of the result
	 * list belongs to city_IDList[i].
	 */
	public static String[] cityNameList;
	
	static String[] State_ID;
	static String[] countryName;
	static String[] country_ID;
	static String[] city_IDList;
	
	static TextView JobSeekersEmployersTextView;
	static TextView JobSeekersPositionTextView,jobseekerStateTextView,
	jobseekerCityTextView ;
	
	
	int[] selectedCity = { 0 };
	int selectCitySingle = -1;
	ArrayAdapter<String> adapter;
	/**
	 * Chooses the branch in onItemClick. When false, the tapped position indexes cityNameList
	 * directly; when true, the tapped entry is first looked up through mMatchingList. Emptying the
	 * search box sets it back to false.
	 */
	boolean textSearch = false;
	private ListView lv;
	EditText inputSearch;
	
	private String[] mMatchingList;
	
	EditText listofcities;
	
	String cities;
	
	/**
	 * Names of the chosen cities, kept in step with cityLocationIds: the nth name belongs to the
	 * nth id. Chip removal splits both strings and drops the same index, so it relies on this. The
	 * field is static, so onCreate clears it before loading.
	 */
	public static String cityLocationName = "";
	
	
	 ArrayList<HashMap<String, String>> cityList;
	 String jobCountryId,jobcityId,jobstateId;

	 ImageButton  listOfCitiesRemove;

	 /**
	  * Ids matching cityLocationName, e.g. "12,40" for two cities; saveJobLocations stores it as
	  * jobcityId.
	  */
	 String cityLocationIds = "";
	 String myCity = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_location_of_job);
		
		showActionBar();
		
		
		
		state = -1;
		
		
		sqlLiteObject = new SqliteDataHelper(Get_Location_OfJob_Activity.this);
		// Must be open before the exists and lookup calls below.
		sqlLiteObject.open();
		
		listofcities=(EditText)findViewById(R.id.listOfCities);
		listOfCitiesRemove=(ImageButton)findViewById(R.id.listOfCitiesRemove);
		
		// Loads the static preference store that the three reads below, and later
		// restoreScrollView, depend on.
		PrefManager.LoadData(getApplicationContext());
		jobCountryId=PrefManager.sharedPreferences.getString("jobCountryId", "");
		jobcityId=PrefManager.sharedPreferences.getString("jobcityId", "");
		jobstateId=PrefManager.sharedPreferences.getString("jobstateId", "");
		
		Log.d("Shank", "jobcityId:"+jobcityId);
		
		jobseekerStateTextView=(TextView)findViewById(R.id.JobseekerStateTextView);
		
		jobseekerCityTextView=(TextView)findViewById(R.id.JobSeekersCityTextView);
		
		
		lv = (ListView) findViewById(R.id.list_view);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setTypeface(ShankApplication.font, Typeface.NORMAL);
		lv.setOnTouchListener(new View.OnTouchListener() {
		    // Setting on Touch Listener for handling the touch inside ScrollView
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		          // Disallow the touch request for parent scroll on touch of child view
		        int action = event.getAction();

		        if (action == MotionEvent.ACTION_DOWN) {
		            // Disallow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(true);

		        }
		        if (action == MotionEvent.ACTION_UP) {
		            // Allow ScrollView to intercept touch events once again.
		            v.getParent().requestDisallowInterceptTouchEvent(false);

		        }

		        // Handle listview touch events.
		        v.onTouchEvent(event);
		        // The event has already gone to the list's own onTouchEvent, so scrolling and item
		        // taps still work; returning true marks it consumed.
		        return true;
		    }
		});
		
		// Cleared before being rebuilt from the saved jobcityId.
		cityLocationName="";
		cityLocationIds="";
		if(sqlLiteObject.exists("city"))
		{
			// count gives the number of commas: 0 means one id or none, more means a list.
			// Example: "12,40" gives 1, so each id is looked up and both strings end with a comma,
			// which the block further down strips.
			int count=count(jobcityId,',');
			if(count>0)
			{
				separated=jobcityId.split(",");
				for(int j=0;j<separated.length;j++)
				{
					cityLocationName=cityLocationName+sqlLiteObject.getAdsDefaultLocation(separated[j])+",";
					cityLocationIds=cityLocationIds+separated[j]+",";
				}
			}
			else
			{
				if(jobcityId.length()>0)
				{
					cityLocationName=sqlLiteObject.getAdsDefaultLocation(jobcityId);
					cityLocationIds=jobcityId;
					listofcities.setText(cityLocationName);
					spanString();
				}
				else
				{
					// With no saved city, the chip field and the remove button start hidden.
					listofcities.setVisibility(View.GONE);
					listOfCitiesRemove.setVisibility(View.GONE);
				}
				
				
			}
			
			
			if(count>0)
			{
				// Drops the trailing comma left by the loop, e.g. "Aa,Bb," becomes "Aa,Bb".
				cityLocationName=cityLocationName.substring(0,cityLocationName.length() - 1);
				cityLocationIds=cityLocationIds.substring(0,cityLocationIds.length() - 1);
				listofcities.setText(cityLocationName);
				spanString();
				
			}
		
		}
		
		listofcities.setOnTouchListener(new View.OnTouchListener() {
		    // Setting on Touch Listener for handling the touch inside ScrollView
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		          // Disallow the touch request for parent scroll on touch of child view
		        int action = event.getAction();

		        if (action == MotionEvent.ACTION_DOWN) {
		            // Disallow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(true);

		        }
		        if (action == MotionEvent.ACTION_UP) {
		            // Allow ScrollView to intercept touch events once again.
		            v.getParent().requestDisallowInterceptTouchEvent(false);

		        }

		        // Handle the text view's own touch events.
		        v.onTouchEvent(event);
		        return true;
		    }
		});
		

		/** Enabling Search Filter */
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// When user changed the Text
				if (s.length()>0)
				{
					// Every nonempty change sends a new search with the full current text, so
					// typing three letters issues three requests.
					String filterString=s.toString();
					
					NetworkRequestResponseClass call = new NetworkRequestResponseClass(
							Get_Location_OfJob_Activity.this);
					call.getSearchCity(Get_Location_OfJob_Activity.this, filterString);
					lv.setVisibility(View.VISIBLE);
				}else{
					// Empty text hides the results and returns onItemClick to its direct-index
					// branch. This includes the reset done after a pick in onItemClick.
					textSearch=false;
					lv.setVisibility(View.GONE);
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
		
		
		listOfCitiesRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Removes the last city by cutting each string at its own last comma. Example:
				// "Aa,Bb" and "12,40" become "Aa" and "12". With a single entry lastIndexOf gives
				// -1, so both strings are cleared and the views hidden.
				if(cityLocationName.length()>1)
				{
					
					
					int index=cityLocationName.lastIndexOf(',');
					int indexIds=cityLocationIds.lastIndexOf(',');
					Log.d("Shank", "index:"+index);
					if(index>0)
					{
						cityLocationName = cityLocationName.substring(0, index);
						cityLocationIds = cityLocationIds.substring(0, indexIds);
						
						Log.d("Shank", "cityLocationName:"+cityLocationName);
						// Plain text replaces the spans, so the remaining names show without chips
						// until spanString runs again.
						listofcities.setText(cityLocationName);
						
					}else{
						cityLocationName="";
						cityLocationIds="";
						
						Log.d("Shank", "cityLocationName:"+cityLocationName);
						
						listOfCitiesRemove.setVisibility(View.GONE);
						listofcities.setVisibility(View.GONE);
						listofcities.setText(cityLocationName);
					}
					
				}
				
			}
			
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	private void showActionBar() {
		// On API 11 and later, shows a white title, an up arrow, a transparent icon and the
		// employer colour.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(Html
					.fromHtml("<font color='#ffffff'>Location of the Job</font>"));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.primary_color_employer)));
			actionBar.show();
		}
	}

	
	
	
	
	public void  restoreScrollView()
	{
		// Both saved offsets must be integer strings, because Integer.parseInt throws
		// NumberFormatException on the empty default.
		final String x= PrefManager.sharedPreferences.getString("mScrollViewX","");
		final String y= PrefManager.sharedPreferences.getString("mScrollViewY","");
		
		// Posting defers the scroll until the ScrollView's message queue runs it, after any
		// pending layout.
		Create_Edit_Ads_InEmployer_Activity.mScrollView.post(new Runnable() {
	        public void run() {
	        	Create_Edit_Ads_InEmployer_Activity.mScrollView.smoothScrollTo(Integer.parseInt(x), Integer.parseInt(y));
	        }
	    });
	}
	@Override
	protected void onPause() {
		
	// Hides the keyboard opened for the search box. onStop and finish repeat this, so the keyboard
	// closes however the screen is left.
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
	super.onPause();
	}
	
	@Override
	protected void onStop() {
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		super.onStop();
		}

	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
		
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Restores the other screen's scroll position without saving, so changes made here are not
		// stored.
		restoreScrollView();
		finish();
		super.onBackPressed();
		
	}
	

	
	
	
	
	
	private void saveJobLocations()
	{
		
		// When the country table exists, countrySelected is rebuilt from the chosen city ids;
		// otherwise it keeps its current static value.
		if (sqlLiteObject.exists("country"))
		{
			 countrySelected="";
			List<SqliteDAO> mCityList = new ArrayList<SqliteDAO>();
			// The ids are wrapped as a parenthesised list, e.g. "12,40" becomes "(12,40)". Each
			// returned row's id is appended with a comma.
			mCityList = sqlLiteObject.getJobseekersSelectedCountryList("("
					+ cityLocationIds + ")");
			country_ID = new String[mCityList.size()];
			countryName = new String[mCityList.size()];
			for (int i = 0; i < mCityList.size(); i++) {
				country_ID[i] = mCityList.get(i).getId();
				countrySelected=countrySelected+country_ID[i]+",";
			}
			// Strips the trailing comma; an empty result leaves "".
			if(countrySelected.length()>1)
				countrySelected=countrySelected.substring(0,countrySelected.length() - 1);
		}
		// All puts go to PrefManager.editor and are written together by the commit at the end.
		PrefManager.LoadData(getApplicationContext());
		PrefManager.editor.putString("jobCountryId", countrySelected);
		
		// Updates the labels on the create/edit screen through its static views: the chosen names,
		// or "Select" when no city is left.
		if(cityLocationIds.length()>0)
		{
			Log.d("Shank", "jobcityId:"+cityLocationIds);
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected.setText("Select");
			PrefManager.editor.putString("jobcityId", cityLocationIds);
			Create_Edit_Ads_InEmployer_Activity.EmpAdsLocationsSelected.setText(cityLocationName);
		}else{
			Create_Edit_Ads_InEmployer_Activity.EmpAdsJobseekerLocationsSelected.setText("Select");
			PrefManager.editor.putString("jobcityId", cityLocationIds);
			Create_Edit_Ads_InEmployer_Activity.EmpAdsLocationsSelected.setText("Select");
		}
		
		PrefManager.editor.putString("jobstateId", stateSelected);
		// commit writes synchronously, so the values are stored before the screen finishes.
		PrefManager.editor.commit();
		

		
	}

	/**
	 * Counts occurrences of lookFor, e.g. 2 for "1,2,3" and ','. A null string gives -1, which the
	 * count>0 tests treat like no separator.
	 */
	public int count(String sourceString, char lookFor) {
		if (sourceString == null) {
			return -1;
		}
		int count = 0;
		for (int i = 0; i < sourceString.length(); i++) {
			char c = sourceString.charAt(i);
			if (c == lookFor)
				count++;
		}
		return count;

	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Home leaves without saving. Done saves first, so the preferences and the create/edit
		// labels are updated before the scroll is restored and the screen finishes. Both cases
		// then reach the superclass call.
		switch (item.getItemId()) {
	
		case android.R.id.home:
			restoreScrollView();
			finish();
			break;
			
		
		case R.id.action_ad_create_done:
			saveJobLocations();
			restoreScrollView();
			finish();
		    break;
			
			
		}

		return super.onOptionsItemSelected(item);
		
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu whose done item onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.add_create_done, menu);
		return true;
	}
	/**
	 * Empty callbacks required by RequestCompletionInterface.
	 */
	@Override
	public void onRequestCompletion() {

	}

	@Override
	public void onRequestCompletionError(String Error) {

	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		 // Finds the tapped city in one of two ways: directly by position, or, in search mode, by
		 // matching the tapped entry of mMatchingList against cityNameList, ignoring case.
		 if (textSearch==false) {
			 
	          if (city_IDList != null)
	          {
	        	 
	              // position indexes both arrays filled by parseCityType.
	              myCity = city_IDList[position];
	              cities = cityNameList[position];
	              // keep only the part of the city name before the first "/"
	              int indx=cities.indexOf("/");
	              // The name must contain "/": otherwise indexOf returns -1 and substring(0, -1)
	              // throws StringIndexOutOfBoundsException. Example: "Aa/Bb" gives "Aa".
	              cities=cities.substring(0, indx);
	              
	              // The duplicate test compares the name with each chosen entry.
	              if(Arrays.asList(cityLocationName.split(",")).contains(cities)==false)
	              {
	            	  // Clearing the search fires onTextChanged with empty text, which hides the
	            	  // results and sets textSearch to false.
	            	  inputSearch.setText("");
	            	  
	            	  // A length of 0 or 1 starts a new list instead of appending after a comma.
	            	  // Example: "Aa" and "12" plus city "Bb" with id 40 give "Aa,Bb" and "12,40".
	            	  if(cityLocationName.length()>1)
	            	  {
	            		  cityLocationName=cityLocationName+","+cities;
	            		  cityLocationIds=cityLocationIds+","+myCity;
	            	  }else{
	            		  cityLocationName=cities;
	            		  cityLocationIds=myCity;
	            	  }
	            	  
	            	  // The remove button stays hidden while chips are shown; spanString redraws
	            	  // every chip from the updated names.
	            	  listOfCitiesRemove.setVisibility(View.GONE);
	            	  listofcities.setVisibility(View.VISIBLE);
	            	  listofcities.setText(cityLocationName);
	            	  spanString();
	            	  lv.setVisibility(View.GONE);
	            	 
	            	  
	            	
	              }else{
	            	  
	            	  // A duplicate name is rejected and neither list changes.
	            	  Toast.makeText(this, cities+" "+"is already selected", Toast.LENGTH_SHORT).show();
	            	  
	              }
	                                                            
	            	
              
	          }
		 
		 }else{
			 // Every entry of the full list that equals the tapped match is processed, not just
			 // the first.
			 for(int i=0;i<cityNameList.length;i++)
			 { 
				 if(cityNameList[i].equalsIgnoreCase(mMatchingList[position]))
				{
					inputSearch.setText("");
               	 
                 	myCity = city_IDList[i];
                 	cities = cityNameList[i];
                 	
                 	int indx=cities.indexOf("/");
                 	cities=cities.substring(0, indx);
                 
                 	// Same append-or-reject step as in the direct branch.
                 	if(Arrays.asList(cityLocationName.split(",")).contains(cities)==false)
	              {
	            	  
	            	  
	            	  if(cityLocationName.length()>1)
	            	  {
	            		  cityLocationName=cityLocationName+","+cities;
	            		  cityLocationIds=cityLocationIds+","+myCity;
	            	  }else{
	            		  cityLocationName=cities;
	            		  cityLocationIds=myCity;
	            	  }
	            	  listOfCitiesRemove.setVisibility(View.GONE);
	            	  listofcities.setVisibility(View.VISIBLE);
	            	  listofcities.setText(cityLocationName);
	            	  spanString();
	            	  lv.setVisibility(View.GONE);
	            	 
	              }else{
	            	  
	            	  Toast.makeText(this, cities+" "+"is already selected", Toast.LENGTH_SHORT).show();
	            	  
	              }
				 }
			 
			 }
			 
		 }
		
	}
	
	
	
	
	

private Object convertViewToDrawable(TextView view)
{

    // Measuring with UNSPECIFIED lets the view take its natural size, since it is never attached
    // to a layout.
    int spec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
    view.measure(spec, spec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.translate(-view.getScrollX(), -view.getScrollY());
    view.draw(c);
    // The returned image comes from the drawing cache. It is copied as a mutable ARGB_8888 bitmap
    // before destroyDrawingCache releases the cache.
    view.setDrawingCacheEnabled(true);
    Bitmap cacheBmp = view.getDrawingCache();
    Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
    view.destroyDrawingCache();
    // Returned as Object; spanString casts it back to BitmapDrawable.
    BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
    return bmpDrawable;

}


// builds a text view with the given text and a close icon
private EditText createContactTextView(String text)
{
    EditText tv = new EditText(this);
    tv.setText(text);
    // 30 is in scaled pixels, the unit setTextSize uses by default.
    tv.setTextSize(30);

tv.setBackgroundResource(R.color.bubble);
// Puts the close icon to the right of the text, so each chip shows the name followed by the icon.
tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_close, 0);

    
    return tv;
}


public void spanString1() {

	// Makes each comma-separated segment of cityLocationName clickable, without images.
	// LinkMovementMethod is what delivers taps to ClickableSpans.
	listofcities.setMovementMethod(LinkMovementMethod.getInstance());

	listofcities.setText(cityLocationName, EditText.BufferType.SPANNABLE);

	Spannable spans = (Spannable) listofcities.getText();

	Integer[] indices = getIndices(cityLocationName, ',');

	int start = 0;

	// Runs once more than there are commas, so the last segment ends at the text length. Example:
	// "Aa,Bb" gives indices [2] and spans [0,2) and [3,5); start = end + 1 skips each comma.
	for (int i = 0; i <= indices.length; i++) {

		ClickableSpan clickSpan = getClickableSpan();
		int end;
		if(i < indices.length)
		{
			end= indices[i];
		}
		else
		{
			end=spans.length();
		}

		spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		start = end + 1;

	}

	
}


public void spanString() {

	// Rebuilds all the chip text from cityLocationName on each call. Each name gets a trailing
	// space and is covered by an image of its chip and by a ClickableSpan; the space stays
	// uncovered as a separator.
	SpannableStringBuilder sb = new SpannableStringBuilder();
	listofcities.setMovementMethod(LinkMovementMethod.getInstance());

int start=0;

String[] str=cityLocationName.split(",");
for(int i=0;i<str.length;i++)
{

	// render each city as an image chip that can be clicked to remove it
	EditText tv = createContactTextView(str[i]);
	 BitmapDrawable bd = (BitmapDrawable) convertViewToDrawable(tv);
	 bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
	
	 sb.append(str[i]+" ");
	 ClickableSpan clickSpan = getClickableSpan();
	 
	 // Example: "Aa,Bbb" builds "Aa Bbb " with spans [0,2) and [3,6); start = end + 1 skips the
	 // space.
	 int end=start+str[i].length();
	 sb.setSpan(new ImageSpan(bd),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	 sb.setSpan(clickSpan, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	 
	 start=end+1;
	 
	 // The text is set after each chip, so after the last pass the field holds the full builder.
	 listofcities.setText(sb);

}

}


/**
 * Each chip gets its own span, and each span removes the city whose chip text is selected when it
 * is clicked.
 */
private ClickableSpan getClickableSpan() {
    return new ClickableSpan() {
        @Override
        public void onClick(View widget) {
    		// this widget is the textview
    		TextView tv = (TextView) widget;
    		// this text is the text which you clicked
    		String s = tv.getText().subSequence(tv.getSelectionStart(),tv.getSelectionEnd()).toString();
    		
    		// LinkMovementMethod selects the tapped span's range before calling onClick, so s is
    		// that chip's name. With more than one city, every name equal to s (ignoring case) is
    		// dropped together with the id at the same index. Example: "Aa,Bb" and "12,40" with Bb
    		// clicked give "Aa" and "12".
    		int count=count(cityLocationName,',');
    		if(count>0)
			{
				String[] str=cityLocationName.split(",");
				
				String[] id=cityLocationIds.split(",");
				
				
				String newcityLocationName="";
				String newcityLocationIds="";
				for(int i=0;i<str.length;i++)
				{
					
					if(s.equalsIgnoreCase(str[i])==false)
					{
						newcityLocationName=newcityLocationName+ str[i] + ",";
						newcityLocationIds=newcityLocationIds+ id[i] + ",";
						
					}
					
				}
				
				// Strips the trailing comma added by the loop.
				newcityLocationName=newcityLocationName.substring(0,newcityLocationName.length() - 1);
				newcityLocationIds=newcityLocationIds.substring(0,newcityLocationIds.length() - 1);
				cityLocationName=newcityLocationName;
				cityLocationIds=newcityLocationIds;
				
			}else{
				
				// When only one city is left, clicking it empties both lists and hides the field.
				cityLocationName="";
				cityLocationIds="";
				
				listofcities.setVisibility(View.GONE);
			}
    		
			listofcities.setText(cityLocationName);
			
			// Redraws the chips from the new list.
			spanString();
    		
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link look of ClickableSpan.
            super.updateDrawState(ds);
        }
    };
}




/**
 * Returns every position of c in s, in order, e.g. [1, 3] for "a,b,c"; the array is empty when c
 * is absent.
 */
public static Integer[] getIndices(String s, char c) {
    int pos = s.indexOf(c, 0);
    List<Integer> indices = new ArrayList<Integer>();
    while (pos != -1) {
        indices.add(pos);
        pos = s.indexOf(c, pos + 1);
    }
    return indices.toArray(new Integer[0]);
}

/**
 * The action-mode callbacks do nothing; returning false from onCreateActionMode means no action
 * mode starts.
 */
@Override
public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	return false;
}
@Override
public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	return false;
}
@Override
public void onDestroyActionMode(ActionMode mode) {
	
}
@Override
public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	return false;
}
@Override
public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
		boolean checked) {

}

public String[] parseCityType(JSONArray response) 
{
	JSONObject person;
		// Both arrays are replaced on each response and sized to it, so the i-th JSON object
		// supplies cityNameList[i] and city_IDList[i].
		cityNameList = new String[response.length()];	
		city_IDList = new String[response.length()];
		for (int i = 0; i < response.length(); i++)
	      {
	           try
	           {
	        	   
	              person = (JSONObject) response.get(i);
	              cityNameList[i]= person.getString("city_name");
	              city_IDList[i] = person.getString("id");
	              
	           }
	           catch (JSONException e)
	           {
	              // A bad entry is logged and its slots stay null; the loop goes on with the next
	              // object.
	              e.printStackTrace();
	           }
	           catch (Exception e1)
	           {
	              e1.printStackTrace();
	           }
	      }
		 if (cityNameList != null) 
		 {
			 // A new adapter is built for each response and shows every name in bold in the app
			 // font.
			 adapter = new ArrayAdapter<String>(this, R.layout.list_item,R.id.product_name, cityNameList)
				{
					@Override
				    public View getView(int position, View convertView, ViewGroup parent) {

				        View v = super.getView(position, convertView, parent);
				        
				        ((TextView) v).setTypeface(ShankApplication.font, Typeface.BOLD);
				        return v;
				    }
				};
				// Adding items to listview
				lv.setAdapter(adapter);
				// Taps on results go to onItemClick, which reads the tapped position back into the
				// arrays filled above.
				lv.setOnItemClickListener(this);
	    
	
		 }    
		 return cityNameList;
}



}
