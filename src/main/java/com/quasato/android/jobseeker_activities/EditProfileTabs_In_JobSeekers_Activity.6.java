package com.quasato.android.jobseeker_activities;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import com.example.zedittextwithx.CustomEditText;
import com.quasato.android.utility.RequestCompletionInterface;

/*
 * Holds the shared input fields of the job seeker profile screen and a nested
 * fragment that saves their current values to shared preferences when the
 * fragment stops.
 */
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {

	public static class DummySectionFragment extends Fragment implements
    AdapterView.OnItemSelectedListener{

        /**
         * Writes every profile field that currently exists into the default shared preferences, so
         * the values outlive the fragment's views. Keys not put here keep their earlier stored
         * values.
         */
        @Override
        public void onStop() {
            super.onStop();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

            SharedPreferences.Editor editor = sp.edit();
            // Each field is static and shared by every instance of this fragment, so it may not be
            // assigned yet. Null fields are skipped and their keys left untouched, rather than
            // overwritten with empty text.
            if (jobSeekersNameEditText != null)
                editor.putString("JskFirstName", jobSeekersNameEditText.getText().toString());
            if (jobSeekersMiddleNameEditText != null)
                editor.putString("JskMiddleName", jobSeekersMiddleNameEditText.getText().toString());
            if (jobSeekersLastNameEditText != null)
                editor.putString("JskLastName", jobSeekersLastNameEditText.getText().toString());
            if (jobSeekersEmailEditText != null)
                editor.putString("JskEmail", jobSeekersEmailEditText.getText().toString());
            if (JobSeekersDOBEditText != null)
                editor.putString("JskDOB", JobSeekersDOBEditText.getText().toString());

            if (JobSeekersAgeEditText != null)
                editor.putString("JskAge", JobSeekersAgeEditText.getText().toString());
            // Although these keys end in "Id", the text shown in the field is what gets stored.
            if (JobSeekersNationalitySpinners != null)
                editor.putString("JskNationalityId", JobSeekersNationalitySpinners.getText().toString());
            if (spinnerIndustryType != null)
                editor.putString("IndustryTypes", spinnerIndustryType.getText().toString());

            if (JobSeekersEmployersEditText1 != null)
                editor.putString("JskEmployer1", JobSeekersEmployersEditText1.getText().toString());
            if (JobSeekersEmployersEditText2 != null)
                editor.putString("JskEmployer2", JobSeekersEmployersEditText2.getText().toString());
            if (JobSeekersEmployersEditText != null)
                editor.putString("JskEmployer3", JobSeekersEmployersEditText.getText().toString());
            if (JobSeekersPositionEditText1 != null)
                editor.putString("JskPosition1", JobSeekersPositionEditText1.getText().toString());
            if (JobSeekersPositionEditText2 != null)
                editor.putString("JskPosition2", JobSeekersPositionEditText2.getText().toString());
            if (JobSeekersPositionEditText != null)
                editor.putString("JskPosition3", JobSeekersPositionEditText.getText().toString());
            if (JobSeekerssAwardsEditText2 != null)
                editor.putString("JskAward1", JobSeekerssAwardsEditText2.getText().toString());
            if (JobSeekerssAwardsEditText1 != null)
                editor.putString("JskAward2", JobSeekerssAwardsEditText1.getText().toString());
            if (JobSeekerssAwardsEditText != null)
                editor.putString("JskAward3", JobSeekerssAwardsEditText.getText().toString());
            if (jobSeekersCurrentSalarySpinners != null)
                editor.putString("JskCurrentSalery", jobSeekersCurrentSalarySpinners.getText().toString());
            if (jobSeekersExpectedSalarySpinners != null)
                editor.putString("JskExpectedSalary", jobSeekersExpectedSalarySpinners.getText().toString());
            if (spinnerTechanical != null)
                editor.putString("JsktechnicalId", spinnerTechanical.getText().toString());
                // This check stands on its own; the education field is saved whether or not the
                // technical field exists.
                if (educationSpinners != null)
					editor.putString("JskeducationId", educationSpinners.getText().toString());
            // The placeholder "Select" entry is never written, so a stored notice period from an
            // earlier save stays in place until a real option is chosen.
            if(noticePeriodSpinners!= null && ! noticePeriodSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskNoticePeriod3",noticePeriodSpinners.getSelectedItem().toString());
            if(currentSalaryTypeSpinners!= null && ! currentSalaryTypeSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskCurrentSalaryType3",currentSalaryTypeSpinners.getSelectedItem().toString());
            if(expectedSalaryTypeSpinners!= null && ! expectedSalaryTypeSpinners.getSelectedItem().equals("Select"))
                editor.putString("JskExpectedSalaryType3",expectedSalaryTypeSpinners.getSelectedItem().toString());

            // commit() writes synchronously before onStop returns, so the values are on disk
            // before the activity can be torn down.
            editor.commit();
        }
    }

    /**
     * Static so the nested fragment, which has no reference to the activity instance, can read
     * these fields when it stops.
     */
    public static CustomEditText spinnerTechanical;
    public static EditText jobSeekersNameEditText;
    public static EditText jobSeekersMiddleNameEditText;
    public static EditText jobSeekersLastNameEditText;
    public static EditText educationSpinners;
    public static EditText jobSeekersEmailEditText;
	public static EditText JobSeekersDOBEditText;
    public static EditText JobSeekersAgeEditText;
    public static EditText JobSeekersNationalitySpinners;
	public static EditText spinnerIndustryType;
    static EditText JobSeekersEmployersEditText1,JobSeekersEmployersEditText2,JobSeekersEmployersEditText;
    static EditText JobSeekersPositionEditText1,JobSeekersPositionEditText2,JobSeekersPositionEditText;
    static EditText JobSeekerssAwardsEditText2,JobSeekerssAwardsEditText1,JobSeekerssAwardsEditText;

    public static Spinner noticePeriodSpinners,currentSalaryTypeSpinners,expectedSalaryTypeSpinners;
	public static EditText jobSeekersCurrentSalarySpinners;
	public static EditText jobSeekersExpectedSalarySpinners;

}
