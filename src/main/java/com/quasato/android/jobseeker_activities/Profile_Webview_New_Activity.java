package com.quasato.android.jobseeker_activities;

/**
 * The profile page preview (emailDesc, myValue "0"), started by the profile editor and the job
 * details screen; same screen as Profile_Webview_Activity under the name they use.
 */
public class Profile_Webview_New_Activity extends Profile_Webview_Activity {
}
