/*
 * Shows a date picker over an otherwise empty activity and writes the picked date into the static
 * text fields of EditProfileTabs_In_JobSeekers_Activity. The "Cal" extra selects the target: "0"
 * is the date of birth, which also fills the age field through getAge. "1", "2" and "3" are the
 * from-dates of three employers, and "10", "20" and "30" the matching to-dates. onCreate seeds the
 * picker from the birth-date text and opens it through showDialog. Setting a date, cancelling,
 * dismissing, pressing back and stopping all finish the activity.
 */
package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialogDOB_In_Jobseekers_Activity extends Activity {

    private DatePickerDialogDOB_In_Jobseekers_Activity mContext;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the picker.
     */
    private static final int DATE_PICKER_ID = 1111;
    /**
     * year, month and day first hold the picker's start date, then the picked date; month counts
     * from 0 as in Calendar.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Target selector read from the "Cal" extra; an unmatched value writes no field but still
     * closes the picker.
     */
    private String calFrom = "";
    DatePickerDialog dp;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;


        Intent intent = getIntent();

        calFrom = intent.getExtras().getString("Cal");

        String lastDate = "";

        final Calendar c = Calendar.getInstance();

        try {
            // The start date always comes from the birth-date field, whatever the target; text
            // stored as day-month-year such as "5-3-…" splits into day 5 and month index 2, hence
            // the minus one.
            if (EditProfileTabs_In_JobSeekers_Activity.JobSeekersDOBEditText.getText().toString().length() > 0) {
                lastDate = EditProfileTabs_In_JobSeekers_Activity.JobSeekersDOBEditText.getText().toString();

                String[] separated = lastDate.split("-");


                int year = Integer.parseInt(separated[2]);
                int month = Integer.parseInt(separated[1]) - 1;
                int day = Integer.parseInt(separated[0]);
                c.set(year, month, day);
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        Log.d("Shank", "lastDate:" + lastDate);

        // Touches outside the window do not finish the activity; only the picker's own buttons or
        // back close it.
        setFinishOnTouchOutside(false);

        // If the birth-date field was empty or did not parse, these are today's date.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        showDialog(DATE_PICKER_ID);


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // open datepicker dialog with the stored or current date
                // add pickerListener listner to date picker
                dp = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, pickerListener, year, month, day);
                // Cancelling the picker also ends the activity, so no empty screen is left behind.
                dp.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dp.dismiss();
                        mContext.finish();
                    }
                });
                // Every dismissal, including the one made in onDateSet, finishes the activity.
                dp.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dp.dismiss();
                        mContext.finish();
                    }
                });
                return dp;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        // called when the user sets a date
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            String dateString = "";

            // Written without zero padding and with month shifted back to 1-based: day 5, month
            // index 2 give "5-3-" followed by the year.
            dateString = day + "-" + (month + 1) + "-" + year;

            if (calFrom.equalsIgnoreCase("0")) {
                int age = getAge(year, month, day);

                // A negative age means a future date; the field is left unchanged and getAge has
                // already shown a toast.
                if (age >= 0) {
                    EditProfileTabs_In_JobSeekers_Activity.JobSeekersDOBEditText.setText(dateString);
                    // Ages 0 and 1 use the singular, as in "1 year"; 2 and above use "years".
                    if (age < 2) {

                        EditProfileTabs_In_JobSeekers_Activity.JobSeekersAgeEditText.setText(age + " year");
                    } else {
                        EditProfileTabs_In_JobSeekers_Activity.JobSeekersAgeEditText.setText(age + " years");
                    }
                }
            } else if (calFrom.equalsIgnoreCase("1")) {

                EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom.setText(dateString);
            } else if (calFrom.equalsIgnoreCase("10")) {

                EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo.setText(dateString);
            } else if (calFrom.equalsIgnoreCase("2")) {
                EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom.setText(dateString);

            } else if (calFrom.equalsIgnoreCase("20")) {

                EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo.setText(dateString);
            } else if (calFrom.equalsIgnoreCase("3")) {

                EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom.setText(dateString);
            } else if (calFrom.equalsIgnoreCase("30")) {
                EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo.setText(dateString);
            }

            dp.dismiss();
            mContext.finish();

        }
    };

    /**
     * Subtracts the birth year from the current year, then takes one off if the birthday has not
     * yet come this year: today at month index 5 day 10 and a birth date at month index 5 day 11
     * lose one year. Today's fields are read before cal is overwritten with the birth date.
     */
    public int getAge(int _year, int _month, int _day) {

        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;

        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(_year, _month, _day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH)) || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH)))) {
            --a;
        }
        if (a < 0) {
            Toast.makeText(this, "Selected date is greater than current date", Toast.LENGTH_SHORT).show();

        }
        return a;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After back, the dialog is cancelled and dismissed as well, so no picker is left open.
        dp.cancel();
        dp.dismiss();
        mContext.finish();
    }

    @Override
    protected void onStop() {
        // Leaving the screen in any way closes the picker and finishes the activity instead of
        // keeping it in the background.
        super.onStop();
        dp.cancel();
        dp.dismiss();
        mContext.finish();
    }


}
