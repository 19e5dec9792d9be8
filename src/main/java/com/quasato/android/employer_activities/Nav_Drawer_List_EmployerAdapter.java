/*
 * Supplies the rows of a navigation drawer list, each with an icon, a title and an optional
 * counter. A second list, read at the same positions, provides the icon for the highlighted row,
 * so it must reach every position the highlight can take. The static itemSelected chooses the
 * highlighted row, and the stored userType picks its tint: "Employer" gets the employer colour and
 * any other value gets the default one.
 */
package com.quasato.android.employer_activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.utility.PrefManager;

import java.util.ArrayList;

public class Nav_Drawer_List_EmployerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private ArrayList<NavDrawerItem> drawerItemSelected;

    /**
     * Static, so one value is shared by every instance of this adapter; its default of 0
     * highlights the first row.
     */
    public static int itemSelected = 0;


    public Nav_Drawer_List_EmployerAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, ArrayList<NavDrawerItem> drawerItemSelected) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.drawerItemSelected = drawerItemSelected;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new one only when it
        // doesn't, so each branch below must reset every view it changes.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item_new, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.nav_title);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
        RelativeLayout relativelayout = (RelativeLayout) convertView.findViewById(R.id.rel_drawer_top);

        // The counter shows only when the item asks for it; GONE also removes its space from the
        // layout.
        if (navDrawerItems.get(position).getCounterVisibility()) {
            txtCount.setText(navDrawerItems.get(position).getCount());
            txtCount.setVisibility(View.VISIBLE);
        } else {
            // hide the counter view
            txtCount.setVisibility(View.GONE);
        }
        // Preferences are reloaded for each row so the tint follows the current userType.
        PrefManager.LoadData(context.getApplicationContext());
        SharedPreferences mPref = PrefManager.sharedPreferences;
        String userType = mPref.getString("userType", "");

        // The highlighted row gets a grey background, the icon from the selected-item list tinted
        // with the user-type colour, and bold text in that colour.
        if (itemSelected == position) {
            if (userType.equals("Employer")) {
                relativelayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
                imgIcon.setImageResource(drawerItemSelected.get(position).getIcon());
                imgIcon.setColorFilter(context.getResources().getColor(R.color.primary_color_employer));
                txtTitle.setTextColor(context.getResources().getColor(R.color.primary_color_employer));
            } else {
                relativelayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
                imgIcon.setImageResource(drawerItemSelected.get(position).getIcon());
                imgIcon.setColorFilter(context.getResources().getColor(R.color.primary_color));
                txtTitle.setTextColor(context.getResources().getColor(R.color.primary_color));
            }

            txtTitle.setTypeface(ShankApplication.font, Typeface.BOLD);
            txtTitle.setText(navDrawerItems.get(position).getTitle());
        } else {
            // Unselected rows reset the background, icon, its tint, typeface and text color,
            // because a recycled view may still carry the highlight.
            relativelayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
            imgIcon.clearColorFilter();
            txtTitle.setTypeface(ShankApplication.font, Typeface.NORMAL);
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setText(navDrawerItems.get(position).getTitle());
        }
        return convertView;
    }

}
