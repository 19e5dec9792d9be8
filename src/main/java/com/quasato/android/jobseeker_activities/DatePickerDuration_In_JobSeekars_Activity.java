/*
 * Lets the user pick a month and year for one of six employment duration fields, which are static
 * text fields on EditProfileTabs_In_JobSeekers_Activity, and writes the choice back in "Mon-YY"
 * form. onCreate reads the "Cal" extra to learn which field is meant, presets the picker from that
 * field's current text and shows the dialog. The date-set listener rejects future month-years,
 * then updateDate checks the choice against the other end of the same duration before writing it.
 * The activity only hosts the dialog: a dismissal, back press or stop finishes it. calFrom, mYear,
 * mMonth and mDay carry the picker state between these steps.
 */
package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Description: This class provides a Drop down view to select the Duration
 * (month and Year) Details of any area which can be used in conjunction with
 * {@link EditText} .
 * 
 */
public class DatePickerDuration_In_JobSeekars_Activity extends Activity {
	// Variable declaration
	private static final int DATE_DIALOG_ID = 1;
	private static final int DATE_PICKER_ID = 1111;
	private EditText etPickADate;
	/**
	 * Set to this in onCreate so the anonymous dialog listeners can finish the activity.
	 */
	private DatePickerDuration_In_JobSeekars_Activity mContext;
	/**
	 * Initial picker values. onCreate overwrites mYear and mMonth before the dialog is built,
	 * while mDay keeps 30 until a date is set. mMonth is zero-based like Calendar.MONTH, so 5
	 * means MONTH[5], "Jun".
	 */
	private int mYear = 2013;
	private int mMonth = 5;
	private int mDay = 30;
	/**
	 * Selects the target field: "1", "2" and "3" mean the From field of employer 1 to 3, and "10",
	 * "20" and "30" mean the matching To field.
	 */
	private String calFrom = "";
	/**
	 * The index matches Calendar.MONTH. It formats mMonth into text, and a case-insensitive lookup
	 * turns a stored abbreviation back into a month index.
	 */
	private final String[] MONTH = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * Created in onCreateDialog and kept so the back and stop handlers can close the same dialog
	 * instance.
	 */
	DatePickerDialog datePickerDialog;

	/**
	 * Called when the activity is starting. Reads which duration field the
	 * picker was opened for, presets the picker to the month and year already
	 * entered there and shows the dialog.
	 * 
	 * @param savedInstanceState
	 *            is usually null in normal case, except if user is returning
	 *            after doing something (for example, screen rotation
	 *            occurred) and data needs to be put back on the screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		Intent intent = getIntent();
		// The launching Intent must carry extras with a "Cal" string, because calFrom is
		// dereferenced by every comparison that follows.
		calFrom = intent.getExtras().getString("Cal");
		// Starts at the current date, which stays the preset when the target field is empty or,
		// for a To field, reads "Present".
		Calendar c = Calendar.getInstance();
		if (calFrom.equalsIgnoreCase("1")) {
			if (EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
					.getText().toString().length() > 0) {
				// Field text is expected as "Mon-YY": split("-") puts the abbreviation in [0] and
				// the two-digit year in [1]. Text without a hyphen or with a non-numeric year
				// makes the index or parseInt throw.
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				// Two-digit years pivot at 50, so "Jun-13" gives 2013 and "Mar-85" gives 1985.
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				// If no abbreviation matches, month stays 1 (February); a match replaces it with
				// the zero-based index, so "Jun" gives 5.
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				// The day is fixed at 1 because only month and year are carried forward.
				c.set(year, month, 1);
			}
		} else if (calFrom.equalsIgnoreCase("10")) {
			// A To field reading "Present" in any case is not parsed, so the current date remains
			// the preset.
			if (EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
					.getText().toString().length() > 0
					&& !EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
							.getText().toString().equalsIgnoreCase("Present")) {
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				c.set(year, month, 1);
			}
		} else if (calFrom.equalsIgnoreCase("2")) {
			if (EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
					.getText().toString().length() > 0) {
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				c.set(year, month, 1);
			}
		} else if (calFrom.equalsIgnoreCase("20")) {
			if (EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
					.getText().toString().length() > 0
					&& !EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
							.getText().toString().equalsIgnoreCase("Present")) {
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				c.set(year, month, 1);
			}
		} else if (calFrom.equalsIgnoreCase("3")) {
			if (EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
					.getText().toString().length() > 0) {
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				c.set(year, month, 1);
			}
		} else if (calFrom.equalsIgnoreCase("30")) {
			if (EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
					.getText().toString().length() > 0
					&& !EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
							.getText().toString().equalsIgnoreCase("Present")) {
				String[] separated = EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
						.getText().toString().split("-");
				int year = Integer.parseInt(separated[1]);
				if (year >= 50)
					year = 1900 + year;
				else
					year = 2000 + year;
				int month = 1;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				c.set(year, month, 1);
			}
		}
		// Only year and month are copied out; mDay keeps its earlier value. The dialog is built
		// from these fields when showDialog calls onCreateDialog.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		// Routes to onCreateDialog with DATE_DIALOG_ID, which builds the picker.
		showDialog(DATE_DIALOG_ID);
	}

	/**
	 * This function creates the DatePickerDialog programmatically, preset to
	 * the current mYear, mMonth and mDay values.
	 * 
	 * @param id
	 *            , unique id to identify the dialog
	 * @return Dialog instance, or null for an unknown id
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than DATE_DIALOG_ID falls through and returns null.
		DatePickerDialog _date = null;
		switch (id) {
		case DATE_DIALOG_ID:
			datePickerDialog = customDatePicker();
			// Cancelling the dialog closes it and finishes the activity, so no value is written.
			datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					datePickerDialog.dismiss();
					mContext.finish();

				}
			});
			// Closing through the set button also dismisses the dialog, so the activity finishes
			// after one pick, whether or not updateDate wrote the value.
			datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					datePickerDialog.dismiss();
					mContext.finish();

				}
			});
			_date = datePickerDialog;

			break;

		default:
			break;
		}
		return _date;
	}

	/**
	 * Depending upon the value of calFrom , this function will handle the case
	 * if user has chosen the start date of duration or end drop down and
	 * compare other date accordingly and update view on {@link EditText}.
	 */
	protected void updateDate() {
		int localMonth = (mMonth + 1);
		String monthString = null;

		if (localMonth < 10) {
			monthString = "0" + localMonth;
		} else {
			monthString = Integer.toString(localMonth);
		}

		// The year is cut to its last two digits: mYear 2013 with mMonth 5 yields dob "Jun-13",
		// the same format onCreate parses.
		String localYear = Integer.toString(mYear).substring(2);
		String dob = null;
		dob = MONTH[mMonth] + "-" + localYear;

		// The From branches ("1", "2", "3") check the choice against the same employer's To field;
		// the To branches check it against the From field.
		if (calFrom.equalsIgnoreCase("1")) {
			// Despite its name, fromDate holds the To field text here. When it is empty or
			// "Present" there is no end to compare, so the choice is written directly.
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
					.getText().toString();
			if (fromDate.length() > 0) {
				if (fromDate.equalsIgnoreCase("Present"))
					EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
							.setText(dob);
				else {
					String[] separated = fromDate.split("-");
					// Rebuilds a four-digit year as a string: "85" becomes "1985" and "07" becomes
					// "2007". Any value outside 50..99 gets "20" prepended.
					if (Integer.parseInt(separated[1]) >= 50
							&& Integer.parseInt(separated[1]) <= 99)
						separated[1] = "19" + separated[1];
					else
						separated[1] = "20" + separated[1];
					// An unmatched abbreviation leaves month at 0 (January) here, unlike onCreate
					// where the default is 1.
					int month = 0;
					for (int i = 0; i < MONTH.length; i++) {
						if (MONTH[i].equalsIgnoreCase(separated[0]))
							month = i;
					}
					/*comparing the selected month with the end date*/
					if (Integer.parseInt(separated[1]) < mYear) {
						// The To year comes before the chosen year, so the From field keeps its
						// old text and only a toast appears.
						Toast.makeText(this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else if (Integer.parseInt(separated[1]) == mYear) {
						// Within the same year, a From month after the To month is rejected. Equal
						// months are accepted, so From "Jun-13" with To "Jun-13" passes.
						if (mMonth > month) {
							Toast.makeText(
									this,
									"Please enter valid duration",
									Toast.LENGTH_SHORT).show();
						} else
							EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
									.setText(dob);
					} else
						EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
								.setText(dob);
				}
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
						.setText(dob);
		} else if (calFrom.equalsIgnoreCase("10")) {
			// The chosen end is checked against the same employer's From field. An empty From
			// field lets it through unchecked.
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer1DurationFrom
					.getText().toString();
			if (fromDate.length() > 0) {
				String[] separated = fromDate.split("-");
				if (Integer.parseInt(separated[1]) >= 50
						&& Integer.parseInt(separated[1]) <= 99)
					separated[1] = "19" + separated[1];
				else
					separated[1] = "20" + separated[1];
				int month = 0;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				// The From year lies after the chosen year, so the To field is left unchanged.
				if (Integer.parseInt(separated[1]) > mYear) {
					Toast.makeText(this, "Please enter valid duration",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(separated[1]) == mYear) {
					// Same year: a To month before the From month is rejected. With From "Mar-13",
					// picking mMonth 1 of 2013 shows the toast because 1 < 2.
					if (mMonth < month) {
						Toast.makeText(
								this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else {
						EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
								.setText(dob);
					}
				} else
					EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
							.setText(dob);
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer1DurationTo
						.setText(dob);
		} else if (calFrom.equalsIgnoreCase("2")) {
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
					.getText().toString();
			// Cases "2" and "3" fold the empty and "Present" tests into one condition, and both
			// outcomes write the choice directly.
			if (fromDate.length() > 0 && !fromDate.equalsIgnoreCase("Present")) {
				String[] separated = fromDate.split("-");
				if (Integer.parseInt(separated[1]) >= 50
						&& Integer.parseInt(separated[1]) <= 99)
					separated[1] = "19" + separated[1];
				else
					separated[1] = "20" + separated[1];
				int month = 0;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				if (Integer.parseInt(separated[1]) < mYear) {
					Toast.makeText(this, "Please enter valid duration",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(separated[1]) == mYear) {
					if (mMonth > month) {
						Toast.makeText(
								this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else {
						EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
								.setText(dob);
					}
				} else
					EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
							.setText(dob);
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
						.setText(dob);
		} else if (calFrom.equalsIgnoreCase("20")) {
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer2DurationFrom
					.getText().toString();
			if (fromDate.length() > 0) {
				String[] separated = fromDate.split("-");
				if (Integer.parseInt(separated[1]) >= 50
						&& Integer.parseInt(separated[1]) <= 99)
					separated[1] = "19" + separated[1];
				else
					separated[1] = "20" + separated[1];
				int month = 0;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				if (Integer.parseInt(separated[1]) > mYear) {
					Toast.makeText(this, "Please enter valid duration",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(separated[1]) == mYear) {
					if (mMonth < month) {
						Toast.makeText(
								this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else {
						EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
								.setText(dob);
					}
				} else
					EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
							.setText(dob);
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer2DurationTo
						.setText(dob);
		} else if (calFrom.equalsIgnoreCase("3")) {
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
					.getText().toString();
			if (fromDate.length() > 0 && !fromDate.equalsIgnoreCase("Present")) {
				String[] separated = fromDate.split("-");
				if (Integer.parseInt(separated[1]) >= 50
						&& Integer.parseInt(separated[1]) <= 99)
					separated[1] = "19" + separated[1];
				else
					separated[1] = "20" + separated[1];
				int month = 0;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				if (Integer.parseInt(separated[1]) < mYear) {
					Toast.makeText(this, "Please enter valid duration",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(separated[1]) == mYear) {
					if (mMonth > month) {
						Toast.makeText(
								this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else {
						EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
								.setText(dob);
					}
				} else
					EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
							.setText(dob);
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
						.setText(dob);
		} else if (calFrom.equalsIgnoreCase("30")) {
			String fromDate = EditProfileTabs_In_JobSeekers_Activity.employer3DurationFrom
					.getText().toString();
			if (fromDate.length() > 0) {
				String[] separated = fromDate.split("-");
				if (Integer.parseInt(separated[1]) >= 50
						&& Integer.parseInt(separated[1]) <= 99)
					separated[1] = "19" + separated[1];
				else
					separated[1] = "20" + separated[1];
				int month = 0;
				for (int i = 0; i < MONTH.length; i++) {
					if (MONTH[i].equalsIgnoreCase(separated[0]))
						month = i;
				}
				if (Integer.parseInt(separated[1]) > mYear) {
					Toast.makeText(this, "Please enter valid duration",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(separated[1]) == mYear) {
					if (mMonth < month) {
						Toast.makeText(
								this,
								"Please enter valid duration",
								Toast.LENGTH_SHORT).show();
					} else {
						EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
								.setText(dob);
					}
				} else
					EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
							.setText(dob);
			} else
				EditProfileTabs_In_JobSeekers_Activity.employer3DurationTo
						.setText(dob);
		}

	}

	/**
	 * Listener set on the {@link DatePickerDialog} when it is created. It
	 * stores the selected mDay, mMonth and mYear and updates the field unless
	 * the selected month-year lies in the future.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// The picked values are stored before validation, so they remain in the fields even
			// when rejected. The day is stored but takes no part in the check or in dob.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// The current date from the device clock, used as the upper bound for the pick.
			GregorianCalendar cal = new GregorianCalendar();
			int y = cal.get(Calendar.YEAR);
			int m = cal.get(Calendar.MONTH);
			int d = cal.get(Calendar.DAY_OF_MONTH);

			// Only year and month are compared. Any month of an earlier year passes, and so does
			// the current month. A later month of this year, or any later year, shows a toast and
			// writes nothing. With the current month index 5, picking index 6 of the same year is
			// rejected.
			if (mYear < y) {
				updateDate();
			} else if (mYear == y) {
				if (mMonth <= m) {
					updateDate();
				} else {
					Toast.makeText(
							DatePickerDuration_In_JobSeekars_Activity.this,
							"Selected month-year is greater than current month-year",
							Toast.LENGTH_SHORT).show();

				}
			} else {
				Toast.makeText(DatePickerDuration_In_JobSeekars_Activity.this,
						"Selected month-year is greater than current month-year",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Creates the {@link DatePickerDialog} and hides its day picker so that
	 * only month and year can be chosen.
	 * 
	 * @return the created DatePickerDialog
	 */
	private DatePickerDialog customDatePicker() {

		// Built from the preset mYear, mMonth and mDay, with the listener that validates the
		// choice and writes it back.
		DatePickerDialog dpd = new DatePickerDialog(this,
				DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, mDateSetListener, mYear, mMonth,
				mDay);
		try {
			// Reflection finds the dialog's private DatePicker by the field name mDatePicker. It
			// then finds that picker's day view under either mDayPicker or mDaySpinner and sets it
			// to GONE, leaving month and year.
			Field[] datePickerDialogFields = dpd.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(dpd);
					// getType() is the declared type of mDatePicker, so only fields declared
					// directly on that class are searched.
					Field[] datePickerFields = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDayPicker".equals(datePickerField.getName())
								|| "mDaySpinner".equals(datePickerField
										.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		// Any reflection exception is swallowed, so the dialog is returned either way, with the
		// day column still visible if hiding it failed.
		return dpd;

	}

	/**
	 * Closes the dialog and finishes the activity. This relies on datePickerDialog already
	 * existing, which showDialog in onCreate ensures.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		datePickerDialog.cancel();
		datePickerDialog.dismiss();
		mContext.finish();
	}

	/**
	 * Leaving the screen by any route also closes the picker and ends the activity, so it is not
	 * left waiting in the background.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		datePickerDialog.cancel();
		datePickerDialog.dismiss();
		mContext.finish();
	}
}
