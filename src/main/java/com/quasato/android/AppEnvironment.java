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

    /**
     * Used only when no application object exists yet (an enum has no Context of its own). Same
     * value as R.string.shankdomain.
     */
    private static final String DEFAULT_DOMAIN = "127.0.0.1:18089";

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

    /**
     * The server URL that generates the bill for a payment, built from R.string.shankdomain once
     * the application object exists.
     */
    public String getBillUrl() {
        ShankApplication application = ShankApplication.getInstance();
        String domain = application != null ? application.getString(R.string.shankdomain) : DEFAULT_DOMAIN;
        return "http://" + domain + BILL_PATH;
    }
}
