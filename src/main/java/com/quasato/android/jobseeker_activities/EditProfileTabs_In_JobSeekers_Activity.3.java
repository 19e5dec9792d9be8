package com.quasato.android.jobseeker_activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom_dialogs.SweetAlertDialog;
import com.quasato.android.R;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.Constants;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**This class includes all the operations which are performed while editing job seeker's profile.All the methods including initialisation of views, uploading of job seeker's information to the server, etc. are written in this class.*/
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface{


	public static boolean photoview = false;

	/**
	 * Number of the request in flight. onRequestCompletion and onRequestCompletionError branch on
	 * it, so it must be set before each request is sent. It is static, so every instance of this
	 * activity shares it; -1 matches no branch.
	 */
	static int currentEvent = -1;

	public static EditText stateSpinner, citySpinner;

	/**
	 * Only "1" lets the chain at step 19 go on and send the profile edit. Any other value ends the
	 * chain after the technical list.
	 */
	public static String jobSeekerProfilCreated = "0";
	public static TextView jobseekerStateTextView, jobseekerCityTextView;
	public static String mFirstName = null, mLastName = null;

	// ---------- uploaded image reference-------------
	public static Uri myLocalImageUri = null;

	/**
	 * Set as a side effect of getPath.
	 */
	static String imagePath = null;
	public static SqliteDataHelper sqlLiteObject = null;

	// Store location of interest
	static String[] locations;
	static String[] locations_ID;

	// Store education
	static String[] education;
	static String[] education_ID;

	// Store technical
	static String[] technical;
	static String[] technical_ID;

	// Store industryType
	static String[] industyType;
	static String[] industyType_ID;

	// Store state
	static String[] StateName;
	static String[] State_ID;

	static String state_id = null;

	static String country_id = null;

	// Store city
	public static String[] cityName;
	static String[] city_ID;

	// Store country
	static String[] countryName;
	static String[] country_ID;

	// Store nationality
	static String[] nationalityName;
	static String[] nationality_ID;

	static String id = "";


	public static String parentId;

	/**
	 * Hold the first entry parsed by parseState and parseCityType. They stay null when the array
	 * is empty.
	 */
	String firstState = null, firtCity = null;

	static int column_index;

	// Get path of uploaded image
	public String getPath(Uri uri) {
		String[] projection = { MediaColumns.DATA };
		// Reads the first row only. getColumnIndexOrThrow throws IllegalArgumentException if the
		// provider has no DATA column.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
		cursor.moveToFirst();
		imagePath = cursor.getString(column_index);

		return cursor.getString(column_index);
	}



	// ...................JsonObject Request Completion status................
	@Override
	public void onRequestCompletion() {
		// Any exception in a step only prints a stack trace, and no later request is sent.
		try {

			// Events 9, 11 and 16 all join the same lookup chain: locations (17), then education
			// (18), then technical (19). Each step sets the next number before it sends its
			// request, because the callback for that request reads it.
			if (currentEvent == 9) {
				currentEvent = 17;
				new NetworkRequestResponseClass(this).getLocations(this, 1);
			}

			else if (currentEvent == 13) {
				currentEvent = 14;
				new NetworkRequestResponseClass(this).getStateList(this, 1);
			}

			else if (currentEvent == 14) {
				// The state list has loaded, so the city views are hidden until a state is picked.
				jobseekerCityTextView.setVisibility(View.GONE);
				citySpinner.setVisibility(View.GONE);
			}

			else if (currentEvent == 12) {

			}

			else if (currentEvent == 11) {

				currentEvent = 17;

				new NetworkRequestResponseClass(this).getLocations(this, 1);

			}

			else if (currentEvent == 15) {

			}

			else if (currentEvent == 16) {
				currentEvent = 17;
				new NetworkRequestResponseClass(this).getLocations(this, 1);
			}

			else if (currentEvent == 17) {
				currentEvent = 18;
				new NetworkRequestResponseClass(this).getEducation(this, 1);

			}

			else if (currentEvent == 18) {
				currentEvent = 19;
				new NetworkRequestResponseClass(this).getTechanical(this, 1);

			}

			else if (currentEvent == 19) {

				stopProgress();

				if (jobSeekerProfilCreated.equals("1")) {

					// Read before the profile is sent; it falls back to "" when the preference was
					// never saved.
					parentId = PrefManager.sharedPreferences.getString(
							"parentId", "");

					// ============send details to server=========

					currentEvent = 20;

					final NetworkRequestResponseClass call = new NetworkRequestResponseClass(
							this);
					call.editJobseekerProfile(this);
				}

			}

			else if (currentEvent == 20) {
				stopProgress();

			}
			
			else if (currentEvent == 22) {
				stopProgress();

			}
			
			else if (currentEvent == 21) {
				stopProgress();
				
				// Clears the cached home and inbox strings and stores the new name. When both
				// parts are null, the stored name is "null null".
				PrefManager.LoadData(getApplicationContext());
				PrefManager.editor.putString(
						"JSK_HOME",
						"");
				PrefManager.editor.putString(
						"JSK_INBOX",
						"");
				PrefManager.editor.putString(
						"JobseekerProfileName", mFirstName + " "
								+ mLastName);
				// With no new image, the saved profile URL is left as it was. Event 10 clears it
				// instead.
				if (myLocalImageUri != null) {
					PrefManager.editor.putString(
							"JobseekerProfileUrl",
							myLocalImageUri.toString());
				}
				PrefManager.editor.putInt(
						"JobseekerProfileUpdate",
						0);
				PrefManager.editor.commit();
				String msg = "Your profile has been updated successfully";
				Toast.makeText(EditProfileTabs_In_JobSeekers_Activity.this, msg, Toast.LENGTH_LONG)
				.show();
				
				Intent intentJobSeekersProfile = new Intent(EditProfileTabs_In_JobSeekers_Activity.this,
						View_Profile_InJobseekers_Activity.class);
				startActivity(intentJobSeekersProfile);
				// Ends this activity and the ones below it in the task, so Back cannot reach the
				// edit screens.
				ActivityCompat.finishAffinity(EditProfileTabs_In_JobSeekers_Activity.this);

			}

			else if (currentEvent == 10) {

				stopProgress();
				
				PrefManager.LoadData(getApplicationContext());
				
				// Marks the profile as created. Unlike event 21, this stores an empty image URL
				// when no image was picked.
				PrefManager.editor.putString(
						"jobseekerProfile", "1");
				PrefManager.editor.putString(
						"JobseekerProfileName", mFirstName + " "
								+ mLastName);
				if (myLocalImageUri != null) {
					PrefManager.editor.putString(
							"JobseekerProfileUrl",
							myLocalImageUri.toString());
				} else {
					PrefManager.editor.putString(
							"JobseekerProfileUrl", "");
				}
				PrefManager.editor.putInt(
						"JobseekerProfileUpdate",
						0);
				PrefManager.editor.commit();

				displayDialog(Constants.JOBSEEKER_PROFILE_UPDATED_MESSAGE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	// ------------Fetch city details from master city CSV file

	private void fetchCityData() {
		try {
			// Each CSV row must have at least four comma-separated fields: id, country id, state
			// id, name. A field that contains a comma shifts the columns after it.
			InputStream is = getResources().openRawResource(R.raw.master_city);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String csvLine;
			try {
				while ((csvLine = reader.readLine()) != null) {
					String[] row = csvLine.split(",");
					// Without the database helper, the file is still read, but nothing is stored.
					if (sqlLiteObject != null) {

						String id = row[0].toString();
						String name = row[3].toString();
						String country_id = row[1].toString();
						String state_id = row[2].toString();

						sqlLiteObject.insetcity("" + id, "" + name, ""
								+ country_id, "" + state_id);

					}
				}
			} catch (IOException ex) {
				// A read or close failure is rethrown unchecked. Only a missing resource is caught
				// and logged, and then the flow goes on.
				throw new RuntimeException("Error in reading CSV file: " + ex);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					throw new RuntimeException("Error while closing input stream: " + e);
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		// State and city views stay hidden until a country choice brings them back.
		jobseekerStateTextView.setVisibility(View.GONE);
		stateSpinner.setVisibility(View.GONE);

		jobseekerCityTextView.setVisibility(View.GONE);
		citySpinner.setVisibility(View.GONE);

		// Starts at 11, so the industry-type response leads on to the locations, education and
		// technical lists.
		currentEvent = 11;
		final NetworkRequestResponseClass call = new NetworkRequestResponseClass(
				this);
		call.getIndustryType(this, 1);

	}


	// .......................Parse Locations List.............................
	public String[] parseLocations(JSONArray jsonarray) {

		// The parse methods below share one pattern. Both arrays are sized to the input, and an
		// element that fails to parse leaves null at its index while the loop goes on. An empty
		// array gives empty arrays and inserts nothing. Each row goes into the database only when
		// the helper is set.
		locations = new String[jsonarray.length()];
		locations_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				locations[i] = jsonObject.getString("location_of_interest");
				locations_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertLocations(locations_ID[i], locations[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return locations;

	}

	// .......................Parse Education List.............................
	public String[] parseEducation(JSONArray jsonarray) {

		education = new String[jsonarray.length()];
		education_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				education[i] = jsonObject.getString("edu");
				education_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertEducations(education_ID[i], education[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return education;

	}

	// .......................Parse Technical List.............................
	public String[] parseTechanical(JSONArray jsonarray) {

		technical = new String[jsonarray.length()];
		technical_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				technical[i] = jsonObject.getString("tech_skill");
				technical_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertTechnical(technical_ID[i], technical[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return technical;

	}

	// .......................Parse IndustryType List.............................
	public String[] parseIndustryType(JSONArray jsonarray) {

		industyType = new String[jsonarray.length()];
		industyType_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				industyType[i] = jsonObject.getString("industry_type");
				industyType_ID[i] = jsonObject.getString("id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertIndustryType(industyType_ID[i],
							industyType[i]);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return industyType;

	}

	// ...................Parse State List...................................
	public String[] parseState(JSONArray jsonarray) {

		StateName = new String[jsonarray.length()];
		State_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {

			try {

				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				StateName[i] = jsonObject.getString("state_name");
				State_ID[i] = jsonObject.getString("id");
				// The country id goes to the database only; it is not kept in a field.
				String country_id = jsonObject.getString("country_id");

				// Keeps the first state so it can act as the default choice.
				if (i == 0) {
					firstState = StateName[i];
				}

				if (sqlLiteObject != null) {
					sqlLiteObject.insertState(State_ID[i], StateName[i], country_id);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return StateName;

	}

	// .......................Parse CityList.............................
	public String[] parseCityType(JSONArray jsonarray) {

		cityName = new String[jsonarray.length()];
		city_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {

			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				cityName[i] = jsonObject.getString("city_name");
				city_ID[i] = jsonObject.getString("id");
				String country_id = jsonObject.getString("country_id");
				String state_id = jsonObject.getString("state_id");

				// Keeps the first city so it can act as the default choice.
				if (i == 0) {
					firtCity = cityName[i];
				}

				if (sqlLiteObject != null) {
					sqlLiteObject.insertCity(city_ID[i], cityName[i], country_id,
							state_id);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

		return cityName;

	}

	// .......................Parse CountryList.............................
	public String[] parseCountry(JSONArray jsonarray) {

		countryName = new String[jsonarray.length()];
		country_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				countryName[i] = jsonObject.getString("country_name");
				country_ID[i] = jsonObject.getString("id");
				// The ISD code and country code go to the database only.
				String country_ISD = jsonObject.getString("isd_code");
				String country_code = jsonObject.getString("country_code");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertCountry(country_ID[i], countryName[i],
							country_ISD, country_code);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return countryName;

	}

	// .......................Parse NationalityList.............................
	public String[] parseNationality(JSONArray jsonarray) {

		nationalityName = new String[jsonarray.length()];
		nationality_ID = new String[jsonarray.length()];

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject jsonObject = null;

				jsonObject = (JSONObject) jsonarray.get(i);

				nationalityName[i] = jsonObject.getString("nationality");
				nationality_ID[i] = jsonObject.getString("id");
				String country_ID = jsonObject.getString("country_id");

				if (sqlLiteObject != null) {
					sqlLiteObject.insertNationality(nationality_ID[i],
							nationalityName[i], country_ID);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return nationalityName;

	}

	// ...............................onRequestCompletionError..............................
	@Override
	public void onRequestCompletionError(String Error) 
	{
		// Progress stops for every event, including ones with no branch below. For 21, -1 or any
		// other unlisted number, no dialog is shown.
		stopProgress();


		// Each listed event shows the same connectivity message, whatever the Error text is.
		if (currentEvent == 9) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 13) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For state 
		else if (currentEvent == 14) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 12) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For IndustryType List 
		else if (currentEvent == 11) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 15) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 16) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Locations list
		else if (currentEvent == 17) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Education list
		else if (currentEvent == 18) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		// For Technical list
		else if (currentEvent == 19) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 10) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 20) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}
		
		else if (currentEvent == 22) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

		else if (currentEvent == 23) {

			new SweetAlertDialog(this)
			.setContentText("Internet connection not available, Please try again later.")
			.show();
		}

	}

	// =====================Show Photo======================================

	public void imageRequest(Bitmap bitmap) {

		// Cleared each time a photo is shown.
		photoview = false;

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		LinearLayout layout = new LinearLayout(this);
		// The same dimension is used for all four sides.
		layout.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding),getResources().getDimensionPixelSize(R.dimen.profile_image_padding));

		layout.setOrientation(LinearLayout.VERTICAL);

		ImageView image = new ImageView(this);
		// CENTER_CROP fills the view and crops the edges of a bitmap whose aspect ratio differs.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		image.setImageBitmap(bitmap);
		layout.addView(image);

		alert.setView(layout);

		alert.setNegativeButton("Dismiss",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		AlertDialog dlg = alert.create();

		dlg.show();
	}


	// -----------device already registered: show the message------

	public void deviceAlredayRegister(String msg) {

		// Stops the progress indicator before the message, since no completion callback stops it
		// for this case.
		stopProgress();
		Toast.makeText(EditProfileTabs_In_JobSeekers_Activity.this, msg, Toast.LENGTH_LONG)
		.show();

	}



}
