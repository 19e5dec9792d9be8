/* Stand-in for the MaterialShowcaseView library (not served on Maven Central): a one-time hint.
   Builder.show() waits the delay, then lays a full-screen view in the mask colour over the
   activity's window, with the title text just below the target view and a dismiss button that
   removes it. With singleUse(id) the hint is shown once per id: the id is recorded in
   SharedPreferences when show() is called, and a later show() with that id does nothing. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS_NAME = "material_showcaseview_prefs";

    MaterialShowcaseView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private String dismissText = "";
        private String titleText = "";
        private int delay;
        private String singleUseId;
        private int maskColour = 0xdd000000;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setDismissText(String text) {
            dismissText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            delay = delayMillis;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            singleUseId = showcaseId;
            return this;
        }

        public Builder setMaskColour(int colour) {
            maskColour = colour;
            return this;
        }

        public MaterialShowcaseView show() {
            final MaterialShowcaseView view = new MaterialShowcaseView(activity);
            if (singleUseId != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                if (prefs.getBoolean(singleUseId, false)) return view;
                prefs.edit().putBoolean(singleUseId, true).apply();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !activity.isDestroyed()) attach(view);
                }
            }, delay);
            return view;
        }

        private void attach(final MaterialShowcaseView view) {
            // The mask is one flat colour with no cut-out around the target, unlike the library,
            // which draws a shape that leaves the target visible through the mask.
            view.setBackgroundColor(maskColour);
            view.setClickable(true); // the mask takes the touches meant for the screen below

            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(32, 16, 32, 16);
            TextView title = new TextView(activity);
            title.setText(titleText);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            box.addView(title);
            Button dismiss = new Button(activity);
            dismiss.setText(dismissText);
            dismiss.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                }
            });
            box.addView(dismiss, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
            if (target != null && target.isAttachedToWindow()) {
                int[] location = new int[2];
                target.getLocationInWindow(location);
                lp.topMargin = location[1] + target.getHeight();
            }
            view.addView(box, lp);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
