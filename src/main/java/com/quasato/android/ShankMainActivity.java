/*
 * Declares an empty activity that adds nothing to the platform Activity class.
 */
package com.quasato.android;

import android.app.Activity;

public class ShankMainActivity extends Activity {
}
