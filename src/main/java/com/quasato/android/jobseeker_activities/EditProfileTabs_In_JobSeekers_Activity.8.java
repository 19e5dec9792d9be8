package com.quasato.android.jobseeker_activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import butterknife.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;
import com.quasato.android.R;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.RequestCompletionInterface;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Job seeker profile editing screen: shared state fields and a fragment that handles email
// validation, the profile photo dialog, and the spinner selection handling for experience
// and salary settings.
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface{


    /**
     * These fields are static, so their values outlive any one screen and are shared by every
     * fragment instance.
     */
    static EditText JobSeekersTotatExpEditTextBox;
    static String[] currencyID, currencyName;
    public static Spinner expectedSalaryTypeSpinners;
    public static Spinner expectedSalaryCurrencySpinners;
    public static Spinner currentSalaryTypeSpinners;
    public static Spinner currentSalaryCurrencySpinners;
    public static Uri myLocalImageUri;
    static int currencyIndex = 0;
    static int excurrencyIndex = 0;
    /**
     * These hold saved currency spinner indices as numeric strings, and an empty string means none
     * is pending.
     */
    static String id = "";
    static String id_1 = "";
    static int countValue = 0;
    static int countValue2 = 0;
    static String[] localExp, abraodExp;
    /**
     * "1" marks an existing profile whose saved currency and salary type are restored into the
     * spinners.
     */
    public static String jobSeekerProfilCreated = "0";
    /**
     * These default to "0" so parseInt succeeds before any spinner selection arrives.
     */
    public static String selectedAbroadExp = "0";
    public static String selectedLoaclExp = "0";

    public static String currentCurrency = null;
    public static String expectedCurrency = null;
    static String expected_ctc_type;
    public static boolean photoview = false;
    static String image_url;
    static String company_logo;
    public static ImageView imgView;
    private static ImageLoader imageLoaderAsync;

    /**
     * Because it is a static nested class, every instance reads and writes the same static fields
     * of the enclosing activity.
     */
    public static class DummySectionFragment extends Fragment implements AdapterView.OnItemSelectedListener{

        public boolean isValidEmail(String email)
        {
            String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern = Pattern.compile(EMAIL_PATTERN);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }



        @OnClick(R.id.editButton) void onClick() {
            final CharSequence[] options = { "Take Photo", "Choose from Gallery" };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Profile Photo");
            // -1 shows the list with no row preselected.
            builder.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if ("View Photo".equals(options[which]))
                    {
                        try
                        {
                            viewPhoto();
                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                        }
                    }
                    else if ("Take Photo".equals(options[which]))
                    {
                        try
                        {
                            Intent camera_intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // Request code 0 marks a camera result, and 1 marks a gallery result.
                            // The result handler must tell them apart by these codes.
                            startActivityForResult(camera_intent, 0);
                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if ("Choose from Gallery".equals(options[which]))
                    {
                        try
                        {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction("android.intent.action.PICK");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath());
                            startActivityForResult(Intent.createChooser(intent,"Select Picture"),1);

                            dialog.cancel();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            final AlertDialog dlg = builder.create();
            dlg.show();
        }

        // view photo dialog
        public void viewPhoto()
        {
            try
            {

                String fullImageUrl = image_url + company_logo;

                // String concatenation turns a null image_url or company_logo into the text
                // "null", so this check routes unset parts to the local dialog. Any real URL
                // containing "null" also goes there.
                if (!fullImageUrl.contains("null"))
                {

                    // The flag is set before the request and this method never clears it, so
                    // repeated calls send at most one request.
                    if (photoview == false)

                    {
                        photoview = true;
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(getActivity());
                        call.imageRequest(getActivity(), fullImageUrl, 4);
                    }
                }
                else
                {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.dialog);
                    dialog.setTitle("Profile Image");

                    GestureImageView image = (GestureImageView) dialog.findViewById(R.id.imageDialog);

                    // A locally picked image takes precedence over the placeholder drawable.
                    if (myLocalImageUri != null)
                    {
                        imageLoaderAsync.displayImage(myLocalImageUri.toString(), imgView);

                    }
                    else
                    {
                        image.setImageResource(R.drawable.photo100);
                    }

                    dialog.show();
                    Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3)
        {

            switch (arg0.getId())
            {

                case R.id.JobSeekersLocalExpSpinners:

                    // With no array loaded, the previous selection (default "0") is reused, which
                    // must parse as an integer.
                    if (localExp != null)
                    {
                        selectedLoaclExp = localExp[pos];
                    }

                    // A negative value skips updating the total. A negative value on the other
                    // spinner is left out of the sum.
                    if (Integer.parseInt(selectedLoaclExp) >= 0)
                    {
                        int totlaExp;

                        if (Integer.parseInt(selectedAbroadExp) >= 0)
                        {
                            totlaExp = Integer.parseInt(selectedLoaclExp) + Integer.parseInt(selectedAbroadExp);
                        }
                        else
                            totlaExp = Integer.parseInt(selectedLoaclExp);

                        // Only totals above 1 get the plural, so 0 and 1 both read "year". For
                        // example, 2 local plus 3 abroad shows "5 years".
                        if (totlaExp > 1)
                        {
                            JobSeekersTotatExpEditTextBox.setText(totlaExp + " years");
                        }
                        else
                        {
                            JobSeekersTotatExpEditTextBox.setText(totlaExp + " year");
                        }
                    }

                    break;

                case R.id.JobSeekersAbroadExpSpinners:

                    if (abraodExp != null)
                        selectedAbroadExp = abraodExp[pos];

                    if (Integer.parseInt(selectedAbroadExp) >= 0)
                    {
                        int totlaExp;

                        if (Integer.parseInt(selectedLoaclExp) >= 0)
                            totlaExp = Integer.parseInt(selectedLoaclExp) + Integer.parseInt(selectedAbroadExp);
                        else
                            totlaExp = Integer.parseInt(selectedAbroadExp);

                        if (totlaExp > 1)
                        {
                            JobSeekersTotatExpEditTextBox.setText(totlaExp + " years");
                        }
                        else
                        {
                            JobSeekersTotatExpEditTextBox.setText(totlaExp + " year");
                        }
                    }

                    break;

                case R.id.JobSeekersCurrentSalaryCurrencySpinners:

                    if (currencyID != null)
                    {
                        if (jobSeekerProfilCreated.equals("1"))
                        {
                            if (id != null && id.length() > 0)
                            {
                                // id must be a numeric string within the spinner's item range, or
                                // parseInt or setSelection will throw.
                                currencyIndex = Integer.parseInt(id);
                                pos = currencyIndex;

                                if (currentSalaryCurrencySpinners != null) currentSalaryCurrencySpinners.setSelection(currencyIndex);

                            }

                            if (id_1 != null && id_1.length() > 0)
                            {
                                excurrencyIndex = Integer.parseInt(id_1);
                                pos = excurrencyIndex;

                                if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                            }

                        }

                        // Saved currencies are applied on the first selections only, then cleared
                        if (id_1 != null && id != null && id.length() > 0 && id_1.length() > 0)
                        {
                            countValue++;
                            // Both saved ids survive the first call that sees them and are cleared
                            // on the second. Each of those calls returns before the selection is
                            // copied. For example, call 1 sets countValue to 1 and keeps the ids,
                            // call 2 sets it to 2 and clears them, and call 3 falls through and
                            // copies pos to both spinners.
                            if (countValue > 1)
                            {
                                id = "";
                                id_1 = "";
                            }

                            return;
                        }

                        // Here pos may be a saved index from id or id_1 rather than the row the
                        // user picked. Choosing a current currency also overwrites the expected
                        // currency with the same entry.
                        currentCurrency = currencyName[pos];
                        expectedCurrency = currencyName[pos];

                        currencyIndex = pos;
                        excurrencyIndex = pos;

                        if (currentSalaryCurrencySpinners != null) currentSalaryCurrencySpinners.setSelection(currencyIndex);
                        if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                    }

                    break;

                case R.id.JobSeekersCurrentSalaryTypeSpinners:

                    // The chosen current salary type is mirrored onto the expected salary type
                    // spinner.
                    if (currentSalaryTypeSpinners != null) currentSalaryTypeSpinners.setSelection(pos);
                    if (expectedSalaryTypeSpinners != null) expectedSalaryTypeSpinners.setSelection(pos);

                    break;
                case R.id.JobSeekersExpectedSalaryCurrencySpinners:

                    if (currencyID != null)
                    {

                        // An expected-currency change is one-way and never alters the current
                        // currency.
                        expectedCurrency = currencyName[pos];
                        excurrencyIndex = pos;
                        if (expectedSalaryCurrencySpinners != null) expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
                    }

                    break;

                case R.id.JobSeekersExpectedSalaryTypeSpinners:

                    if (jobSeekerProfilCreated.equals("1") && expected_ctc_type != null && expected_ctc_type.length() > 0 && expectedSalaryTypeSpinners != null)
                    {

                        // These indices assume the spinner rows are ordered Hourly, Daily,
                        // Monthly, Annual. Any other saved text leaves the selection unchanged.
                        if (expected_ctc_type.equals("Hourly"))
                        {

                            expectedSalaryTypeSpinners.setSelection(0);
                        }
                        else if (expected_ctc_type.equals("Daily"))
                        {

                            expectedSalaryTypeSpinners.setSelection(1);
                        }
                        else if (expected_ctc_type.equals("Monthly"))
                        {

                            expectedSalaryTypeSpinners.setSelection(2);
                        }
                        else if (expected_ctc_type.equals("Annual"))
                        {

                            expectedSalaryTypeSpinners.setSelection(3);
                        }

                    }

                    if (expected_ctc_type != null && expected_ctc_type.length() > 0)
                    {
                        countValue2++;
                        if (countValue2 > 1)
                            expected_ctc_type = "";

                        return;
                    }

                    if (expectedSalaryTypeSpinners != null) expectedSalaryTypeSpinners.setSelection(pos);

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0)
        {

        }

    }


}
