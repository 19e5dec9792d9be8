/*
 * Pairs each payment environment with its sign-up and sign-in credential pairs, a vanity name and
 * the payment SDK's own Environment constant. All of these are fixed when the constant is built
 * and read back unchanged through the getters. getBillUrl is the only derived value: it joins the
 * server domain resource to a fixed path on each call, so the application instance must already
 * exist.
 */
package com.quasato.android;

import com.citrus.sdk.Environment;

/**
 * Payment settings per environment, passed to CitrusFlowManager.initCitrusConfig by the credits
 * screen. The ids, secrets and vanity names are placeholders for the payment stand-in; no real
 * merchant keys belong here. The bill URL points at the app's own server in both environments.
 */
public enum AppEnvironment {

    PRODUCTION("production-signup", "production-signup-secret", "production-signin",
            "production-signin-secret", "shank", Environment.PRODUCTION),
    SANDBOX("sandbox-signup", "sandbox-signup-secret", "sandbox-signin",
            "sandbox-signin-secret", "shanksandbox", Environment.SANDBOX);

    private static final String BILL_PATH = "/api/v2/billUrl";

    private final String signUpId;
    private final String signUpSecret;
    private final String signInId;
    private final String signInSecret;
    private final String vanity;
    private final Environment environment;

    AppEnvironment(String signUpId, String signUpSecret, String signInId, String signInSecret,
                   String vanity, Environment environment) {
        this.signUpId = signUpId;
        this.signUpSecret = signUpSecret;
        this.signInId = signInId;
        this.signInSecret = signInSecret;
        this.vanity = vanity;
        this.environment = environment;
    }

    public String getSignUpId() {
        return signUpId;
    }

    public String getSignUpSecret() {
        return signUpSecret;
    }

    public String getSignInId() {
        return signInId;
    }

    public String getSignInSecret() {
        return signInSecret;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getVanity() {
        return vanity;
    }

    /** The server URL that generates the bill for a payment. */
    public String getBillUrl() {
        // The URL is built on each call rather than stored in the constant. Enum constants are
        // created when the class loads, which may happen before ShankApplication.onCreate has set
        // the instance; a null instance here would throw a NullPointerException.
        return "http://" + ShankApplication.getInstance().getString(R.string.shankdomain) + BILL_PATH;
    }
}
