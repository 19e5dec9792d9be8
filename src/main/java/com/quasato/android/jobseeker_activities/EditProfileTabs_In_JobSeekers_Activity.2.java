package com.quasato.android.jobseeker_activities;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.custom_dialogs.SweetAlertDialog;
import com.example.zedittextwithx.CustomEditText;
import com.flurry.android.FlurryAgent;
import com.quasato.android.R;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

public class EditProfileTabs_In_JobSeekers_Activity extends
        Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {
    /**
     * This is the code of the last request started from this screen, and it stays -1 until the
     * first request.
     */
    static int currentEvent = -1;
    static CheckBox JskFresheCheckBox;
    /**
     * The flag is "1" when a profile exists and any other value otherwise. It is compared as a
     * string, so "1" is the only value that counts as created.
     */
    public static String jobSeekerProfilCreated = "0";

    static RadioButton radioButtonMale;
    static RadioButton radioButtonFemale;

    /**
     * These views and values are static, so they are shared by every instance and keep what the
     * last save wrote until they are overwritten.
     */
    public static EditText jobSeekersNameEditText;
    public static EditText jobSeekersMiddleNameEditText;
    public static EditText jobSeekersLastNameEditText, jobSeekersDOBEditText;
    public static EditText JobSeekersAgeEditText;
    public static EditText JobSeekersNationalitySpinners;
    public static EditText jobSeekersCurrentSalarySpinners,
            jobSeekersExpectedSalarySpinners;
    public static EditText citySpinner, countrySpinner, jobSeekersEmailEditText;
    public static EditText spinnerIndustryType;
    public static EditText spinnersJobLocations;
    public static EditText educationSpinners;
    public static Spinner currentSalaryTypeSpinners,
            currentSalaryCurrencySpinners, expectedSalaryTypeSpinners,
            noticePeriodSpinners;

    public static CustomEditText spinnerTechanical;

    public static String citySelected = null, countrySelected = null,
            stateSelected = null;
    public static String industryTypeSelected = null,
            locationsSelected = null, technicalSelected = null;
    public static String JobseekerSelectedCityId = null,
            JobseekerSelectedCountryId = null;

    static EditText JobSeekersTotatExpEditTextBox;
    static EditText JobSeekersEmployersEditText;
    static EditText JobSeekersPositionEditText;

    static EditText JobSeekersEmployersEditText1;
    static EditText JobSeekersPositionEditText1;

    static EditText JobSeekersEmployersEditText2;
    static EditText JobSeekersPositionEditText2;

    static EditText employer1DurationFrom;

    static EditText employer1DurationTo;

    static EditText employer2DurationFrom;

    static EditText employer2DurationTo;

    static EditText employer3DurationFrom;

    static EditText employer3DurationTo;

    static EditText JobSeekerssAwardsEditText;
    static EditText JobSeekerssAwardsEditText1;
    static EditText JobSeekerssAwardsEditText2;

    static String[] locations;

    /**
     * These are filled just before a create or update request is sent, and they hold the last
     * values that passed validation.
     */
    public static String mEmail = null, mFirstName = null, mMiddleName = null, mLastName = null, mDOB = null,
            mAge = null, mGender = null, mNationality = null, mTotalExp = null, mEducation = null,
            mEmployers = null, mPositions = null, mDurationFrom = null, mDurationTo = null,
            mAwards = null, mFresher = null, mCurrentSalaryType = null, mExpectedSalaryType = null,
            mCurrentSalary = null, mExpectedSalary = null, mNoticePeriod = null;
    /**
     * This holds the image bytes for profile creation. An empty string means they are not
     * converted yet.
     */
    public static String byteData = "";

    private NetworkUtil networkUtils;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String msg = null;

        String emailId;

        switch (item.getItemId()) {
            case R.id.action_email_profile:
                if (jobSeekerProfilCreated.equalsIgnoreCase("1")) {
                    // The email action does nothing unless the profile flag is "1".
                    currentEvent = 23;
                    if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                        call.previewJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this, "emailProfile", 0);
                    } else
                        new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                .setContentText("Internet connection not available, Please try again later.")
                                .show();
                }

                break;
            case R.id.action_create_done:
                // A null first-name field means those views were never assigned. The save stops
                // with a general prompt and no field is checked.
                if (null == jobSeekersNameEditText) {
                    new SweetAlertDialog(this, 0)
                            .setContentText(
                                    "Please fill your complete profile details")
                            .show();
                } else {
                    if (jobSeekersNameEditText.getText().toString()
                            .length() == 0) {

                        // The first missing field starts the message, and each later one is
                        // appended with a comma. First and last name both empty give "Please enter
                        // First Name, Last Name".
                        msg = "Please enter First Name";
                    }
                    if (jobSeekersLastNameEditText.getText()
                            .toString().length() == 0) {
                        if (msg != null)
                            msg += ", Last Name";
                        else
                            msg = "Please enter Last Name";
                    }

                    if (jobSeekersEmailEditText.getText()
                            .toString().length() >= 0) {

                        emailId = jobSeekersEmailEditText.getText()
                                .toString();
                        if (!isValidEmail(emailId)) {

                            if (msg != null)
                                msg += ", Valid Email";
                            else
                                msg = "Please enter Valid Email";
                        }
                    }
                    if (jobSeekersDOBEditText.getText()
                            .toString().length() == 0) {
                        if (msg != null)
                            msg += ", DOB";
                        else
                            msg = "Pleasse Enter DOB";
                    }
                    if ((JobSeekersNationalitySpinners
                            .getText().toString().contains("Select"))
                            || (JobSeekersNationalitySpinners
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Nationality_InEmployer_Activity";
                        else
                            msg = "Please enter Nationality_InEmployer_Activity";

                    }
                    // A null employer or locations field means those views were never assigned.
                    // The save stops with the collected message plus a general prompt, and later
                    // fields are not checked.
                    if (JobSeekersEmployersEditText1 == null) {
                        if (msg != null)
                            new SweetAlertDialog(this,
                                    0)
                                    .setContentText(
                                            msg
                                                    + "\nPlease fill your complete profile details")
                                    .show();
                        else
                            new SweetAlertDialog(this,
                                    0)
                                    .setContentText(
                                            "Please fill your complete profile details")
                                    .show();
                        // This break leaves the switch, so the method still returns true and no
                        // request is sent.
                        break;
                    } else if (spinnersJobLocations == null) {
                        if (msg != null)
                            new SweetAlertDialog(this,
                                    0)
                                    .setContentText(
                                            msg
                                                    + "\nPlease fill your complete profile details")
                                    .show();
                        else
                            new SweetAlertDialog(this,
                                    0)
                                    .setContentText(
                                            "Please fill your complete profile details")
                                    .show();
                        break;
                    } else if (null != spinnersJobLocations
                            && null != locations
                            && jobSeekerProfilCreated.equals("1")) {
                        try {
                            if (spinnersJobLocations.getText().toString()
                                            .equals("Select")) {
                                if (msg != null)
                                    new SweetAlertDialog(this,
                                            0)
                                            .setContentText(
                                                    msg
                                                            + "\nPlease fill your complete profile details")
                                            .show();
                                else
                                    new SweetAlertDialog(this,
                                            0)
                                            .setContentText(
                                                    "Please fill your complete profile details")
                                            .show();
                                // A locations field still showing "Select" stops the save at this
                                // point, with the message collected so far.
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // From here on, every checked field is non-null only because the earlier null
                    // checks broke out first. Country and city count as missing when they are
                    // empty or exactly "Select".
                    if ((countrySpinner
                            .getText().toString().equals("Select"))
                            || (countrySpinner
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Country_InEmployer_Activity";
                        else
                            msg = "Please enter Country_InEmployer_Activity";

                    }
                    if ((citySpinner
                            .getText().toString().equals("Select"))
                            || (citySpinner
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", City";
                        else
                            msg = "Please enter City";

                    }
                    // Industry, nationality and education count as missing when they are empty or
                    // contain "Select" anywhere. Country, city and locations need an exact match.
                    if ((spinnerIndustryType
                            .getText().toString().contains("Select"))
                            || (spinnerIndustryType
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Industry";
                        else
                            msg = "Please enter Industry";

                    }
                    // Locations are checked again here for every profile state, because the
                    // earlier check only covers existing profiles.
                    if (spinnersJobLocations
                            .getText().toString().equals("Select") || spinnersJobLocations
                            .getText().toString().length() == 0) {

                        if (msg != null)
                            msg += ", Interested Job locations";
                        else
                            msg = "Please enter Interested Job locations";

                    }
                    if ((educationSpinners
                            .getText().toString().contains("Select"))
                            || (educationSpinners
                            .getText().toString().length() == 0)) {
                        if (msg != null)
                            msg += ", Highest Education_InEmployer_Activity";
                        else
                            msg = "Please enter Highest education";

                    }
                    // employment and salary validations for non-freshers
                    if (JskFresheCheckBox != null) {
                        // These checks only run when the checkbox is non-null and unchecked. With
                        // a null checkbox, the employment and salary fields are not required.
                        if (JskFresheCheckBox.isChecked() == false) {
                            if (JobSeekersEmployersEditText1.getText()
                                    .toString().length() == 0
                                    || JobSeekersEmployersEditText1.getText()
                                    .toString() == null) {
                                if (msg != null)
                                    msg += ", Employers";
                                else
                                    msg = "Please enter Employers";

                            }
                            if (JobSeekersPositionEditText1.getText()
                                    .toString().length() == 0
                                    || JobSeekersPositionEditText1.getText()
                                    .toString() == null) {
                                if (msg != null)
                                    msg += ", Positions";
                                else
                                    msg = "Please enter Positions";

                            }

                            // Only the first employer's start date is required, so the end dates
                            // and the second and third entries may be left empty.
                            if (employer1DurationFrom
                                    .getText().toString().length() == 0) {
                                if (msg != null)
                                    msg += ", Duration";
                                else
                                    msg = "Please enter Duration";

                            }
                            if (jobSeekersCurrentSalarySpinners
                                    .getText().toString().length() == 0) {
                                if (msg != null)
                                    msg += ", Current Salary";
                                else
                                    msg = "Please enter  Current Salary";

                            }

                            // Salary type and notice period are read from the spinner's selected
                            // item. These spinners need a selection, or getSelectedItem returns
                            // null.
                            if ((currentSalaryTypeSpinners
                                    .getSelectedItem().toString().equals("Select"))) {
                                if (msg != null)
                                    msg += ", Current SalaryType";
                                else
                                    msg = "Please enter Current SalaryType";

                            }

                            if ((currentSalaryCurrencySpinners
                                    .getSelectedItem().toString()
                                    .equals("Select Currency"))) {
                                if (msg != null)
                                    msg += ", Expected Salary Currency";
                                else
                                    msg = "Please enter expected salary currency";

                            }

                            if ((noticePeriodSpinners
                                    .getSelectedItem().toString().equals("Select"))) {
                                if (msg != null)
                                    msg += ", Notice Period";
                                else
                                    msg = "Please enter Notice Period";

                            }

                        }
                    }
                    // Nothing is saved while any field is missing, and all missing fields are
                    // shown together in one dialog.
                    if (msg != null)
                        new SweetAlertDialog(this, 0)
                                .setContentText(msg).show();
                    else {
                        // The email is kept untrimmed, while the name parts are trimmed.
                        mEmail = jobSeekersEmailEditText.getText()
                                .toString();
                        mFirstName = jobSeekersNameEditText.getText()
                                .toString().trim();
                        mMiddleName = jobSeekersMiddleNameEditText.getText()
                                .toString().trim();
                        mLastName = jobSeekersLastNameEditText.getText()
                                .toString().trim();
                        mDOB = jobSeekersDOBEditText.getText()
                                .toString();
                        mAge = JobSeekersAgeEditText.getText()
                                .toString();
                        // The age text must contain a space, because only what comes before the
                        // first space is kept and parsed. For example, "27 yrs" gives "27", and 27
                        // goes to FlurryAgent.setAge.
                        int end = mAge.indexOf(" ");
                        mAge = mAge.substring(0, end);
                        FlurryAgent.setAge(Integer.parseInt(mAge));

                        // If neither radio button is checked, mGender keeps the value from the
                        // previous save, because the field is static. FlurryAgent then gets no
                        // gender.
                        if (radioButtonMale.isChecked()) {
                            mGender = "m";
                            FlurryAgent.setGender((byte) 1);
                        } else if (radioButtonFemale.isChecked()) {
                            mGender = "f";
                            FlurryAgent.setGender((byte) 0);
                        }

                        mTotalExp = JobSeekersTotatExpEditTextBox.getText()
                                .toString();

                        if (mTotalExp.length() > 0) {
                            // A non-empty total-experience text must also contain a space, and
                            // only the leading part before it is sent. An empty text is sent as it
                            // is.
                            int endExp = mTotalExp.indexOf(" ");
                            mTotalExp = mTotalExp.substring(0, endExp);

                        }

                        // multi-entry fields are joined with '#', empty entries as a blank
                        if (JskFresheCheckBox != null && JskFresheCheckBox.isChecked() == false) {
                                mEmployers = JobSeekersEmployersEditText1
                                        .getText().toString();

                                mFresher = "0";
                                // The validation above rejects an empty first employer for
                                // non-freshers, so this branch always runs here and the value
                                // always has three slots.
                                if (mEmployers.length() > 0) {
                                    int emp2 = JobSeekersEmployersEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        // Multi-entry fields are sent as three slots separated by
                                        // '#', and an empty slot is written as a single space.
                                        // Employers "A", "" and "C" become "A# #C". The slots are
                                        // taken in the order field 1, field 2, then the unsuffixed
                                        // field.
                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText2
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                    int emp3 = JobSeekersEmployersEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                }
                                mPositions = JobSeekersPositionEditText1
                                        .getText().toString();
                                if (mPositions.length() > 0) {
                                    int emp2 = JobSeekersPositionEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText2
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                    int emp3 = JobSeekersPositionEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                }
                                mDurationFrom = employer1DurationFrom
                                        .getText().toString();

                                if (mDurationFrom.length() > 0) {
                                    int emp2 = employer2DurationFrom.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationFrom += "#"
                                                + employer2DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                    int emp3 = employer3DurationFrom.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationFrom += "#"
                                                + employer3DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                }

                                mDurationTo = employer1DurationTo.getText()
                                        .toString();
                                // An empty first end date is replaced by a blank before the length
                                // check, so the end dates always carry three slots, even when the
                                // other date fields are empty.
                                if (mDurationTo.length() == 0) {
                                    mDurationTo = " ";
                                }
                                if (mDurationTo.length() > 0) {
                                    int emp2 = employer2DurationTo.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationTo += "#"
                                                + employer2DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }

                                    int emp3 = employer3DurationTo.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationTo += "#"
                                                + employer3DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }
                                }
                        } else {
                                // This branch also runs when the fresher checkbox is null, so a
                                // missing checkbox is saved as a fresher with mFresher "1".
                                mFresher = "1";
                                mEmployers = JobSeekersEmployersEditText1
                                        .getText().toString();
                                // A fresher with no employer entered is sent as "Fresher" in the
                                // first slot. For example, with no employers at all the value is
                                // "Fresher# # ".
                                if (mEmployers.length() == 0) {
                                    mEmployers = "Fresher";
                                }
                                if (mEmployers.length() > 0) {
                                    int emp2 = JobSeekersEmployersEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText2
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                    int emp3 = JobSeekersEmployersEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mEmployers += "#"
                                                + JobSeekersEmployersEditText
                                                .getText().toString();
                                    } else {
                                        mEmployers += "# ";
                                    }

                                }
                                mPositions = JobSeekersPositionEditText1
                                        .getText().toString();
                                if (mPositions.length() == 0) {
                                    // The blank is set before the length check so the positions
                                    // value still gets all three slots, giving "# # " after the
                                    // blank.
                                    mPositions = " ";
                                }
                                if (mPositions.length() > 0) {
                                    int emp2 = JobSeekersPositionEditText2
                                            .getText().toString().length();

                                    if (emp2 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText2
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                    int emp3 = JobSeekersPositionEditText
                                            .getText().toString().length();

                                    if (emp3 > 0) {

                                        mPositions += "#"
                                                + JobSeekersPositionEditText
                                                .getText().toString();
                                    } else {
                                        mPositions += "# ";
                                    }

                                }
                                mDurationFrom = employer1DurationFrom
                                        .getText().toString();

                                if (mDurationFrom.length() == 0) {
                                    mDurationFrom = " ";
                                }
                                if (mDurationFrom.length() > 0) {
                                    int emp2 = employer2DurationFrom.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationFrom += "#"
                                                + employer2DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                    int emp3 = employer3DurationFrom.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationFrom += "#"
                                                + employer3DurationFrom
                                                .getText().toString();
                                    } else {
                                        mDurationFrom += "# ";
                                    }

                                }

                                mDurationTo = employer1DurationTo.getText()
                                        .toString();
                                if (mDurationTo.length() == 0) {
                                    mDurationTo = " ";
                                }
                                if (mDurationTo.length() > 0) {
                                    int emp2 = employer2DurationTo.getText()
                                            .toString().length();

                                    if (emp2 > 0) {

                                        mDurationTo += "#"
                                                + employer2DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }

                                    int emp3 = employer3DurationTo.getText()
                                            .toString().length();

                                    if (emp3 > 0) {

                                        mDurationTo += "#"
                                                + employer3DurationTo.getText()
                                                .toString();
                                    } else {
                                        mDurationTo += "# ";
                                    }
                                }
                        }

                        // Awards are joined in the order field 2, field 1, then the unsuffixed
                        // field. This is the reverse of the employer and position order.
                        mAwards = JobSeekerssAwardsEditText2.getText()
                                .toString();
                        // An empty first award becomes a blank, so awards always carry three
                        // slots.
                        if (mAwards.length() == 0) {
                            mAwards = " ";
                        }
                        if (mAwards.length() > 0) {
                            int emp2 = JobSeekerssAwardsEditText1.getText()
                                    .toString().length();

                            if (emp2 > 0) {

                                mAwards += "#"
                                        + JobSeekerssAwardsEditText1.getText()
                                        .toString();
                            } else {
                                mAwards += "# ";
                            }

                            int emp3 = JobSeekerssAwardsEditText.getText()
                                    .toString().length();

                            if (emp3 > 0) {

                                mAwards += "#"
                                        + JobSeekerssAwardsEditText.getText()
                                        .toString();
                            } else {
                                mAwards += "# ";
                            }

                        }

                        mCurrentSalary = jobSeekersCurrentSalarySpinners
                                .getText().toString();

                        mExpectedSalary = jobSeekersExpectedSalarySpinners
                                .getText().toString();

                        // An empty expected salary is sent as a single blank. An empty current
                        // salary is sent empty, which only a fresher can reach, since the
                        // non-fresher checks require it.
                        if (mExpectedSalary.length() == 0) {
                            mExpectedSalary = " ";
                        }

                        mCurrentSalaryType = currentSalaryTypeSpinners
                                .getSelectedItem().toString();
                        mExpectedSalaryType = expectedSalaryTypeSpinners
                                .getSelectedItem().toString();

                        mNoticePeriod = noticePeriodSpinners
                                .getSelectedItem().toString();
                        // The "Can join Immediately" label is sent as "Immediate", and every other
                        // notice period label is sent unchanged.
                        if (mNoticePeriod.equals("Can join Immediately")) {
                            mNoticePeriod = "Immediate";
                        }

                        // Check if the profile exists to update or create it
                        PrefManager
                                .LoadData(getApplicationContext());
                        // The IDs are read from preferences, not from the text fields, which only
                        // hold the display text. Missing keys give an empty string.
                        mNationality = PrefManager.sharedPreferences
                                .getString("jobseekerNationalityId", "");
                        industryTypeSelected = PrefManager.sharedPreferences
                                .getString("jobseekerIndustryTypeId", "");
                        countrySelected = PrefManager.sharedPreferences
                                .getString("JobseekerContryId", "");
                        stateSelected = PrefManager.sharedPreferences
                                .getString("JobseekerStateId", "");
                        citySelected = PrefManager.sharedPreferences
                                .getString("JobseekerCityId", "");
                        mEducation = PrefManager.sharedPreferences
                                .getString("educationId", "");
                        // Technical skills are the only selection taken straight from its field
                        // text rather than from a stored ID.
                        technicalSelected = spinnerTechanical.getText().toString();

                        locationsSelected = PrefManager
                                .sharedPreferences.getString("locationType",
                                        "");
                        JobseekerSelectedCityId = PrefManager
                                .sharedPreferences.getString(
                                        "JobseekerSelectedCityId", "");
                        JobseekerSelectedCountryId = PrefManager
                                .sharedPreferences.getString(
                                        "JobseekerSelectedContryId", "");

                        // The profile flag is "1" once a profile exists, and then it is updated.
                        // Any other value creates a new profile.
                        if (jobSeekerProfilCreated
                                .equalsIgnoreCase("1")) {

                            // Each request sets its own event code before it is sent: 10 for
                            // create, 21 for update and 23 for email. The code stays set even when
                            // there is no network and nothing is sent.
                            currentEvent = 21;
                            if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                                NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                                call.updateJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this);
                            } else
                                new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                        .setContentText("Internet connection not available, Please try again later.")
                                        .show();

                        } else {

                            // Image bytes are only converted when none are held yet, so bytes
                            // already in the static field are reused. This happens only when
                            // creating a profile, never when updating.
                            if(byteData.length() == 0)
                                convertBitmapToBytes();

                            currentEvent = 10;
                            if (networkUtils.checkNetwork(EditProfileTabs_In_JobSeekers_Activity.this)) {
                                NetworkRequestResponseClass call = new NetworkRequestResponseClass(EditProfileTabs_In_JobSeekers_Activity.this);
                                call.createJobseekerProfile(EditProfileTabs_In_JobSeekers_Activity.this);
                            } else
                                new SweetAlertDialog(EditProfileTabs_In_JobSeekers_Activity.this)
                                        .setContentText("Internet connection not available, Please try again later.")
                                        .show();

                        }

                    }
                }
                break;
            // Other menu items go to the superclass, whose result is returned instead of true.
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
