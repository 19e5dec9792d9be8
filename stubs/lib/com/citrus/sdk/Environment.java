/* Stand-in for the Citrus payment SDK (not served on Maven Central): the payment environments. */
package com.citrus.sdk;

public enum Environment {
    SANDBOX, PRODUCTION
}
