/* Stand-in for the Fabric SDK (not served on Maven Central): with() starts nothing; it only lets the
   calling screen run. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
