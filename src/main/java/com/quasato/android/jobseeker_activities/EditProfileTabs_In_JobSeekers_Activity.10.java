package com.quasato.android.jobseeker_activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasato.android.R;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.LruBitmapCache;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {
	private static ImageLoader imageLoaderAsync;
	static String first_name = null;
	static String email = null;
	static String middle_name = null;
	static String last_name = null;
	static String dob = null;
	static String nationality = null;
	static String age = null;
	static String gender = null;
	static String country_id = null;
	static String state_id = null;
	static String city_id = null;
	static String interested_country_location = null;
	static String interested_location = null;
	static String industry_type = null;
	static String educationID = null;
	static String tech_skillsID = null;
	static String image_url = null;
	static String company_logo = null;
	static String location_type_id = null;
	public static EditText jobSeekersNameEditText, jobSeekersMiddleNameEditText,
			jobSeekersLastNameEditText, jobSeekersEmailEditText,
			JobSeekersAgeEditText, JobSeekersDOBEditText;
	public static ImageView imgView;
	static String[] nationality_ID, nationalityName;
	public static String mNationality = null;
	public static EditText JobSeekersNationalitySpinners;
	static RadioButton radioButtonMale, radioButtonFemale;
	static String email_verified;
	public static SqliteDataHelper sqlLiteObject;
	/**
	 * Reads the outer class's static fields and views, so they must be set before parseProfile
	 * runs.
	 */
	public static class DummySectionFragment extends Fragment implements
			AdapterView.OnItemSelectedListener {
		// Fills the profile form from the stored profile values and saves the selected ids in preferences
		public void parseProfile() {
			try {
				jobSeekersNameEditText.setText(first_name);
				jobSeekersMiddleNameEditText.setText(middle_name);
				jobSeekersLastNameEditText.setText(last_name);
				jobSeekersEmailEditText.setText(email);
				JobSeekersDOBEditText.setText(dob);
				// Age must parse as an integer: 2 shows "2 years", while 1 or 0 shows "1 year" or
				// "0 year".
				if (Integer.parseInt(age) > 1) {
					JobSeekersAgeEditText.setText(age + " years");
				} else {
					JobSeekersAgeEditText.setText(age + " year");
				}
				// Any gender other than "m" or "f" leaves both radio buttons as they were.
				if (gender.equals("m")) {
					radioButtonMale.setChecked(true);
					radioButtonFemale.setChecked(false);
				} else if (gender.equals("f")) {
					radioButtonMale.setChecked(false);
					radioButtonFemale.setChecked(true);
				}
				// The profile URL is image_url followed by company_logo, and it is saved only when
				// both are non-null.
				if (image_url != null && company_logo != null) {
					try {
						LruBitmapCache.getDefaultLruCacheSize();
						// If the loader or view is null, the image is not shown, but the URL is
						// still saved below.
						if (imageLoaderAsync != null && imgView != null) {
							imageLoaderAsync.displayImage(
									image_url + company_logo, imgView);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					PrefManager.LoadData(getActivity());
					PrefManager.editor.putString("JobseekerProfileUrl",
							image_url + company_logo);
					PrefManager.editor.commit();

				}
				if (email_verified.equalsIgnoreCase("0")) {
				}
				// Without the nationality table, the arrays keep their earlier contents and the
				// nationality field is not updated.
				if (sqlLiteObject.exists("nationality")) {
					ArrayList<String> NationalityArray = new ArrayList<String>();
					List<SqliteDAO> mDataNationalList = sqlLiteObject
							.getNationality();
					// The arrays are parallel: entry i of each comes from the same row.
					nationality_ID = new String[mDataNationalList.size()];
					nationalityName = new String[mDataNationalList.size()];
					for (int i = 0; i < mDataNationalList.size(); i++) {
						nationality_ID[i] = mDataNationalList.get(i).getId();
						nationalityName[i] = mDataNationalList.get(i)
								.getTitle();
					}
					mNationality = nationality;
					String NationalitySelected = sqlLiteObject
							.getNationalitySelected(nationality);
					JobSeekersNationalitySpinners.setText(NationalitySelected);
				}
				// The nationality id is saved even when the nationality table is missing.
				PrefManager.LoadData(getActivity());
				PrefManager.editor
						.putString("jobseekerNationalityId", nationality);
				PrefManager.editor.commit();

				PrefManager.LoadData(getActivity());
				PrefManager.editor.putString("JobseekerContryId", country_id);
				PrefManager.editor.putString("JobseekerStateId", state_id);
				PrefManager.editor.putString("JobseekerCityId", city_id);
				PrefManager.editor.putString("jobseekerIndustryTypeId",
						industry_type);
				PrefManager.editor.putString("educationId", educationID);
				PrefManager.editor.putString("techskillId", tech_skillsID);
				PrefManager.editor.putString("locationType", location_type_id);
				// The interested location values are stored under the "Selected" keys, not the
				// home location keys.
				PrefManager.editor.putString("JobseekerSelectedCityId",
						interested_location);
				PrefManager.editor.putString("JobseekerSelectedContryId",
						interested_country_location);
				PrefManager.editor.commit();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Bundle args = new Bundle();
			// Every position builds the same fragment type, which differs only by its
			// section_number argument.
			switch (position) {
			case 0:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			case 1:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			default:
				fragment = new DummySectionFragment();
				args.putInt("section_number", position);
				fragment.setArguments(args);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the three titles in getPageTitle, which returns null for any other
			// position.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(l);
			case 1:
				return getString(R.string.title_section2).toUpperCase(l);
			case 2:
				return getString(R.string.title_section3).toUpperCase(l);
			}
			return null;
		}
	}

}
