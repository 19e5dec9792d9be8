package com.quasato.server;

import org.json.JSONObject;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * The employer profile, the employer's home figures, the e-mail verification and the switch
 * between the account's two sides; also the privacy page the About screen opens.
 *
 * saveEmployerProfile (first_name, last_name, email, company_name, websiteName, country_id,
 *   state_id, city_id, industry_type, company_logo) → creates the account's employer profile, or
 *   updates it when it has one; parentId = its id. A new or changed e-mail address is unverified.
 *   company_logo is the picture as a data: URI, kept as the jobseeker photo is; without one the
 *   stored logo stays.
 * editEmpProfileView () → the fields above plus company_logo (file part), image_url (its base)
 *   and email_verified ("0"/"1") of the caller's employer profile.
 * employerVerifyEmail () → mails a verification link to the profile's e-mail address (kept in
 *   State.mails); opening the link (confirmEmployerEmail, token) marks the address verified.
 * getEmployerStatus () → activeAds, deactiveAds, unreadMessage, expiry_plan, acceptNotification,
 *   company_logo (URL), first_name, last_name, company_name, and creditsUsed + creditsAvail
 *   (expiry_plan 0) or expiry_date (the time plan's last day).
 * userType (type "employer"/"jobseeker") → the account's side becomes type; parentId = that
 *   side's profile id, "" when the account has none.
 * GET /privacy → the privacy policy page (utility.Constants.PRIVACY_POLICY).
 */
public class EmployerProfiles implements Endpoints {

    static final String[] FIELDS = {"first_name", "last_name", "email", "company_name",
            "websiteName", "country_id", "state_id", "city_id", "industry_type"};

    static final String PRIVACY = "<html><head><title>Privacy Policy</title></head><body>"
            + "<h1>Terms Conditions / Privacy Policy</h1><p>We keep your mobile number, your profiles"
            + " and your messages only to match jobseekers and employers, and share them with no one"
            + " else.</p></body></html>";

    @Override
    public void register(ShankServer server) {
        server.on("saveEmployerProfile", this::save);
        server.on("editEmpProfileView", call -> {
            State.EmployerProfile employer = call.employer();
            JSONObject reply = ShankServer.ok("Employer profile");
            for (String field : FIELDS) ShankServer.put(reply, field, employer.fields.getOrDefault(field, ""));
            ShankServer.put(reply, "company_logo", employer.fields.getOrDefault("company_logo", ""));
            ShankServer.put(reply, "image_url", employer.fields.getOrDefault("image_url", ""));
            return ShankServer.put(reply, "email_verified", employer.emailVerified ? "1" : "0");
        });
        server.on("employerVerifyEmail", call -> {
            State.EmployerProfile employer = call.employer();
            String email = employer.fields.getOrDefault("email", "");
            if (email.isEmpty()) throw new Call.Refusal("400", "Please add your e-mail address to your profile");
            if (employer.emailVerified) return ShankServer.ok(email + " is already verified");
            employer.emailToken = call.state.newAuthCode();
            String link = call.server.baseUrl() + "/api/v2/confirmEmployerEmail?token=" + employer.emailToken;
            call.state.sendMail(email, "Please verify your e-mail address",
                    "Open this link to verify your e-mail address: " + link, link);
            return ShankServer.ok("A verification mail has been sent to " + email);
        });
        server.on("confirmEmployerEmail", call -> {
            String token = call.required("token");
            for (State.EmployerProfile employer : call.state.employers.values()) {
                if (token.equals(employer.emailToken)) {
                    employer.emailVerified = true;
                    employer.emailToken = null;
                    return ShankServer.ok(employer.fields.getOrDefault("email", "") + " has been verified");
                }
            }
            throw new Call.Refusal("404", "This link has expired");
        });
        server.on("getEmployerStatus", call -> {
            State.EmployerProfile employer = call.employer();
            JSONObject reply = ShankServer.ok("Employer status");
            ShankServer.put(reply, "activeAds", Integer.toString(call.state.adsOf(employer, true)));
            ShankServer.put(reply, "deactiveAds", Integer.toString(call.state.adsOf(employer, false)));
            ShankServer.put(reply, "unreadMessage", Integer.toString(call.state.unreadOf(employer)));
            ShankServer.put(reply, "expiry_plan", Integer.toString(employer.expiryPlan));
            ShankServer.put(reply, "acceptNotification", employer.alertsOn ? "1" : "0");
            ShankServer.put(reply, "company_logo", employer.logoUrl());
            for (String field : new String[]{"first_name", "last_name", "company_name"}) {
                ShankServer.put(reply, field, employer.fields.getOrDefault(field, ""));
            }
            if (employer.expiryPlan != 0) return ShankServer.put(reply, "expiry_date", employer.validTill());
            ShankServer.put(reply, "creditsUsed", Integer.toString(employer.creditsUsed));
            return ShankServer.put(reply, "creditsAvail", Integer.toString(employer.creditsAvail));
        });
        server.on("userType", call -> {
            State.User user = call.user();
            String type = call.required("type").toLowerCase();
            if (!type.equals("employer") && !type.equals("jobseeker")) {
                throw new Call.Refusal("400", "Unknown user type " + type);
            }
            user.defaultType = type;
            String id = type.equals("employer") ? user.employerProfileId : user.jobseekerProfileId;
            JSONObject reply = ShankServer.ok("You are now using your " + type + " profile");
            return ShankServer.put(reply, "parentId", id == null ? "" : id);
        });
        server.page("/privacy", "text/html; charset=utf-8", PRIVACY);
    }

    private JSONObject save(Call call) throws Call.Refusal {
        State.User user = call.user();
        State.EmployerProfile employer = user.employerProfileId == null ? null
                : call.state.employers.get(user.employerProfileId);
        if (employer == null) employer = call.state.addEmployerProfile(user, null);
        String oldEmail = employer.fields.getOrDefault("email", "");
        for (String field : FIELDS) employer.fields.put(field, call.param(field));
        if (!oldEmail.equalsIgnoreCase(call.param("email"))) {
            employer.emailVerified = false;
            employer.emailToken = null;
        }
        String logo = call.state.saveImage(call.params.get("company_logo"));
        if (logo != null) {
            employer.fields.put("image_url", call.server.baseUrl() + "/images/");
            employer.fields.put("company_logo", logo);
        }
        user.defaultType = "employer";
        JSONObject reply = ShankServer.ok("Your employer profile has been saved");
        return ShankServer.put(reply, "parentId", employer.id);
    }
}
