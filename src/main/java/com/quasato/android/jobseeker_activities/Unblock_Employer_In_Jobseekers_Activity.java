/*
 * Shows one swipe-menu list of the employers this jobseeker has blocked. onCreate sets no layout:
 * the layout is chosen only when the reply arrives, either the list in parseInbox or the empty
 * page in parseNoList. currentEvent tells the shared progress dialog and onRequestCompletion which
 * request is in flight. The four parallel arrays filled by parseInbox are what the adapter and the
 * swipe handler both read. Cancelling the dialog calls cancelAPI, which dismisses it and passes
 * this activity to ShankApplication.cancelPendingRequests.
 */
package com.quasato.android.jobseeker_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.employer_activities.Unblock_Jobseeker_InEmployer_Activity;
import com.quasato.android.utility.NetworkImageView;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.RequestCompletionInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Lists the employers this jobseeker has blocked; a row swiped left offers "unblock". Twin of
 * Unblock_Jobseeker_InEmployer_Activity: the list comes from getBlockedEmployer (parseInbox or
 * parseNoList), an unblock (unBlockEmployer) restarts the screen.
 */
public class Unblock_Employer_In_Jobseekers_Activity extends AppCompatActivity implements
        RequestCompletionInterface {

    /**
     * Replaced each time showProgress runs; stopProgress and cancelAPI dismiss only the latest
     * dialog.
     */
    private ProgressDialog mProgress;
    /** 71 = list load, 75 = unblock; set before showProgress. */
    int currentEvent = -1;
    private NetworkUtil networkUtils;
    public static final String TAG = Unblock_Employer_In_Jobseekers_Activity.class.getSimpleName();
    private SwipeMenuListView mListView;

    /**
     * Null until parseInbox assigns it, which happens before the adapter that uses it is created.
     */
    public ImageLoader imageLoader;
    /** Parallel arrays indexed by list position. */
    String[] inbox_employer_id;
    String[] inbox_company_logo;
    String[] inbox_company_name;
    String[] inbox_dateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkUtils = new NetworkUtil();
        showActionBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set before showProgress so the dialog shows the list-loading text.
        currentEvent = 71;
        showProgress();
        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Unblock_Employer_In_Jobseekers_Activity.this);
        call.getBlockedEmployer(Unblock_Employer_In_Jobseekers_Activity.this);
    }

    private void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Unblock Employers</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
        actionBar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgress() {
        // ProgressDialog.show already displays the dialog; its content is then replaced by the gif
        // layout, so the text view must be looked up after setContentView.
        mProgress = ProgressDialog.show(this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView gifDialogTextview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        // BACK cancels the dialog and runs cancelAPI, but a touch outside it does not.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        // Any event other than 71 gets the unblock text.
        gifDialogTextview.setText(currentEvent == 71 ? "List of blocked employers." : "Processing to unblock employer.");
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelAPI();
            }
        });
        mProgress.show();
    }

    private void cancelAPI() {
        if (mProgress != null) mProgress.dismiss();
        ShankApplication.getInstance().cancelPendingRequests(this);
    }

    private void stopProgress() {
        if (mProgress != null) mProgress.dismiss();
    }

    private class EfficientAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // parseInbox fills the arrays before it creates this adapter, so the length is known
            // whenever the list asks.
            return inbox_employer_id.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, and every field is set again below
            // so no value from an earlier position remains.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.inflate_unblock_employers_item, null);
                holder = new ViewHolder();
                holder.image = (NetworkImageView) convertView.findViewById(R.id.jobseekerinbox_logo);
                holder.title = (TextView) convertView.findViewById(R.id.jobseekerinbox_title);
                holder.companyName = (TextView) convertView.findViewById(R.id.jobseekerinbox_companyName);
                holder.dateTime = (TextView) convertView.findViewById(R.id.jobseekerinbox_dateTime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // As in the employer twin, title and companyName both show the name.
            holder.title.setTextColor(getResources().getColor(R.color.primary_color));
            holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
            holder.title.setText(inbox_company_name[position]);
            holder.companyName.setTextColor(getResources().getColor(R.color.primary_color));
            holder.companyName.setText(inbox_company_name[position]);

            // Only a value containing "http" is loaded from the network; a null or bare value gets
            // the bundled logo.
            if (inbox_company_logo[position] != null && inbox_company_logo[position].contains("http")) {
                holder.image.setImageUrl(inbox_company_logo[position], imageLoader);
            } else {
                holder.image.setImageResource(R.drawable.logoo1000);
            }

            holder.dateTime.setTypeface(ShankApplication.font, Typeface.NORMAL);
            // The slot is null when created_dt failed to parse, and the line is then blank.
            holder.dateTime.setText(inbox_dateTime[position]);

            if (position == 0) {
                // Built each time row 0 is bound, but singleUse with this id lets the showcase
                // library show the hint only once.
                new MaterialShowcaseView.Builder(Unblock_Employer_In_Jobseekers_Activity.this)
                        .setTarget(holder.companyName)
                        .setDismissText("Dismiss")
                        .setDelay(250)
                        .singleUse("Unblock selected employer")
                        .setMaskColour(Color.parseColor("#DD000000"))
                        .setTitleText("Swipe left to Unblock selected employer.")
                        .show();
            }
            return convertView;
        }

        class ViewHolder {
            NetworkImageView image;
            TextView title;
            TextView companyName;
            TextView dateTime;
        }
    }

    private void swipeMenu() {
        mListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem unblockItem = new SwipeMenuItem(getApplicationContext());
                // Converts 60 dp to pixels for the current screen. At density 2.0 the item is 120
                // px wide.
                unblockItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                        getResources().getDisplayMetrics()));
                unblockItem.setIcon(R.drawable.unblock);
                menu.addMenuItem(unblockItem);
            }
        });
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu has a single item, so only index 0 means unblock.
                if (index != 0) {
                    return;
                }
                // Set before the network check so that a later showProgress shows the unblock text
                // and onRequestCompletion restarts the screen.
                currentEvent = 75;
                if (networkUtils.checkNetwork(Unblock_Employer_In_Jobseekers_Activity.this)) {
                    showProgress();
                    NetworkRequestResponseClass call = new NetworkRequestResponseClass(Unblock_Employer_In_Jobseekers_Activity.this);
                    // The adapter maps each row to the array slot of the same index, so position
                    // picks that row's employer id.
                    call.unBlockEmployer(Unblock_Employer_In_Jobseekers_Activity.this, inbox_employer_id[position]);
                } else {
                    new SweetAlertDialog(Unblock_Employer_In_Jobseekers_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
                }
            }
        });
    }

    /** data: [{id (employer id), company_logo, company_name, created_dt}]. */
    public void parseInbox(JSONObject response) {
        JSONArray posts;
        try {
            // Without a "data" array the method returns and leaves the layout as it was.
            posts = response.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // All four arrays get the reply's length. An element that fails leaves null in its slots
        // at i, so the positions of the other rows stay aligned.
        inbox_employer_id = new String[posts.length()];
        inbox_company_logo = new String[posts.length()];
        inbox_company_name = new String[posts.length()];
        inbox_dateTime = new String[posts.length()];

        for (int i = 0; i < posts.length(); i++) {
            try {
                JSONObject person = posts.getJSONObject(i);
                inbox_employer_id[i] = person.getString("id");
                inbox_company_logo[i] = person.getString("company_logo");
                inbox_company_name[i] = person.getString("company_name");
                String created = person.getString("created_dt");
                try {
                    // getTimeAgo and DATE_FORMAT come from the employer-side twin, so both lists
                    // format dates the same way. The SimpleDateFormat uses the default locale and
                    // time zone.
                    inbox_dateTime[i] = Unblock_Jobseeker_InEmployer_Activity.getTimeAgo(
                            new SimpleDateFormat(Unblock_Jobseeker_InEmployer_Activity.DATE_FORMAT).parse(created),
                            this, created);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The layout is set only here, once the reply has been parsed.
        setContentView(R.layout.activity_jobseeker_inbox);
        showActionBar();
        imageLoader = ShankApplication.getInstance().getImageLoader();
        mListView = (SwipeMenuListView) findViewById(R.id.jobseekerinbox_list);
        mListView.setAdapter(new EfficientAdapter(this));
        // Runs after mListView is assigned, because it installs the menu on that list.
        swipeMenu();
    }

    /** No blocked employers. */
    public void parseNoList() {
        setContentView(R.layout.no_mails);
        ((TextView) findViewById(R.id.NoMailsTextView)).setText("No Employers");
        showActionBar();
    }

    public void displayMessage(String msg) {
        stopProgress();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestCompletion() {
        stopProgress();
        // A finished list load (71) only closes the dialog. A finished unblock (75) restarts the
        // screen with the same intent, so onCreate runs again and sets currentEvent back to 71.
        if (currentEvent == 75) {
            // Reload the list from the server.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onRequestCompletionError(String Error) {
        stopProgress();
        new SweetAlertDialog(Unblock_Employer_In_Jobseekers_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
    }
}
