/* Stand-in for the suredigit in-app feedback library (not served on Maven Central): the app builds
   the dialog but never shows it, so it only keeps its arguments. */
package com.suredigit.inappfeedback;

import android.app.Activity;

public class FeedbackDialog {
    final Activity activity;
    final String apiKey;
    final FeedbackSettings settings;

    public FeedbackDialog(Activity activity, String apiKey, FeedbackSettings settings) {
        this.activity = activity;
        this.apiKey = apiKey;
        this.settings = settings;
    }
}
