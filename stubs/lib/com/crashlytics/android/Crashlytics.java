/* Stand-in for the Crashlytics kit (not served on Maven Central): reports nothing. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
