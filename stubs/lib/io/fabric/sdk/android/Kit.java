/* Stand-in for the Fabric SDK (not served on Maven Central): the type of the kits passed to Fabric.with. */
package io.fabric.sdk.android;

public abstract class Kit {
}
