/*
 * Binds three endpoint names on ShankServer to handlers that read the request through Call and
 * keep registration state in the shared call.state. getVerificationCode stores the newest code for
 * a number in pendingCodes, under State.accountKey, and verify consumes that code and gives the
 * account a fresh authCode. The calls must come in that order: verify answers 404 until a code has
 * been requested. doLogin finds its caller through call.user() and reports the authCode and
 * profile ids the account holds at that moment.
 */
package com.quasato.server;

import org.json.JSONObject;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Registration and login: the SMS verification of a mobile number and the login that tells the
 * app which side (jobseeker / employer) the account opens on.
 *
 * getVerificationCode (mobile, countryCode) → a new random 6-digit code for that number,
 *   "texted" by printing it on the console; creates the (unverified) account if new.
 * VerifiActivationCode (mobile, code, countryCode) → status_code "207" with a new authCode and the
 *   userId when the code matches (the code is then used up); otherwise status "error" with
 *   status_code "401" (wrong code) or "404" (no code requested), authCode and userId "".
 * doLogin (userId, authCode) → defaultType "jobseeker" / "employer" by the profiles the
 *   account has (both: the side last chosen; none: "new"), userJobseekerProfileId and
 *   userEmployerProfileId ("" when none).
 */
public class Accounts implements Endpoints {

    @Override
    public void register(ShankServer server) {
        server.on("getVerificationCode", this::getVerificationCode);
        server.on("VerifiActivationCode", this::verify);
        server.on("doLogin", this::doLogin);
    }

    private JSONObject getVerificationCode(Call call) throws Call.Refusal {
        String mobile = call.required("mobile");
        // Every "+" is removed, so "+91" and "91" give the same account key. The check below then
        // allows 1 to 4 digits, so "+971" passes as "971".
        String countryCode = call.required("countryCode").replace("+", "");
        if (!mobile.matches("\\d{6,15}")) throw new Call.Refusal("400", "Please enter a valid mobile number");
        if (!countryCode.matches("\\d{1,4}")) throw new Call.Refusal("400", "Please enter a valid country code");
        State.User user = call.state.account(countryCode, mobile);
        // nextInt(1_000_000) gives 0 to 999999, and %06d pads the result to six digits, so 4821
        // becomes "004821".
        String code = String.format("%06d", call.state.random.nextInt(1_000_000));
        // put replaces any code already pending for the number, so only the most recently sent
        // code verifies.
        call.state.pendingCodes.put(State.accountKey(countryCode, mobile), code);
        System.out.println("[SMS to +" + countryCode + " " + mobile + "] Your Shank verification code is " + code);
        return ShankServer.ok("A verification code has been sent to +" + countryCode + " " + mobile);
    }

    private JSONObject verify(Call call) throws Call.Refusal {
        String mobile = call.required("mobile");
        String countryCode = call.required("countryCode").replace("+", "");
        String key = State.accountKey(countryCode, mobile);
        // verify runs no format checks. A malformed or unknown number simply has no pending code
        // and gets the 404 reply, which comes before any code comparison.
        String expected = call.state.pendingCodes.get(key);
        if (expected == null) {
            return refusal("404", "Please request a verification code for +" + countryCode + " " + mobile + " first");
        }
        // A missing code fails this comparison just as a wrong one does (401). The pending code
        // stays in place, so the user may try again.
        if (!expected.equals(call.param("code"))) {
            return refusal("401", "Invalid verification code");
        }
        // The code is removed before the authCode is issued, so a second verify with the same code
        // answers 404.
        call.state.pendingCodes.remove(key);
        State.User user = call.state.account(countryCode, mobile);
        // Each successful verify overwrites the account's authCode. After that, doLogin reports
        // only the newest value.
        user.authCode = call.state.newAuthCode();
        JSONObject reply = ShankServer.ok("Your mobile number has been verified");
        ShankServer.put(reply, "status_code", "207");
        ShankServer.put(reply, "authCode", user.authCode);
        ShankServer.put(reply, "userId", user.id);
        return reply;
    }

    /** The app reads authCode and userId before the message: they must be present to show it. */
    private static JSONObject refusal(String statusCode, String message) {
        // verify returns this reply instead of throwing Call.Refusal, so that authCode and userId
        // can be added to it as empty strings.
        JSONObject reply = new Call.Refusal(statusCode, message).reply();
        ShankServer.put(reply, "authCode", "");
        ShankServer.put(reply, "userId", "");
        return reply;
    }

    private JSONObject doLogin(Call call) throws Call.Refusal {
        State.User user = call.user();
        boolean jobseeker = user.jobseekerProfileId != null;
        boolean employer = user.employerProfileId != null;
        // For example, a jobseeker profile without an employer profile gives "jobseeker". Only
        // when both profiles exist does the stored user.defaultType decide.
        String defaultType = jobseeker && employer ? user.defaultType
                : jobseeker ? "jobseeker" : employer ? "employer" : "new";
        JSONObject reply = ShankServer.ok("Login successful");
        ShankServer.put(reply, "authCode", user.authCode);
        ShankServer.put(reply, "userId", user.id);
        ShankServer.put(reply, "defaultType", defaultType);
        // A profile id that is null in State.User is sent as "", so both id keys are always
        // present in the reply.
        ShankServer.put(reply, "userJobseekerProfileId", jobseeker ? user.jobseekerProfileId : "");
        ShankServer.put(reply, "userEmployerProfileId", employer ? user.employerProfileId : "");
        return reply;
    }
}
