package com.quasato.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * The caller's jobseeker profile (parentId) and the jobseeker's home figures.
 *
 * createJobseekerProfile (FIELDS, photo; first_name and email required) → a new profile for the
 *   account, parentId = its id; refused (409) when the account already has one.
 * updateJobseekerProfile (FIELDS, photo) → the fields sent replace the stored ones.
 *   photo is the picture as a data: URI; it is kept under /images/ and stored as image_url (the
 *   base) + photo (the file name). Any other photo value keeps the stored picture.
 *   Multi-entry fields are kept as sent: three '#'-separated slots with " " for an empty one.
 * editJobseekerProfile () → every field in FIELDS plus email_verified ("1"/"0"), image_url and
 *   photo ("" when never given).
 * previewJobseekerProfile (type "previewProfile" / "emailProfile") → data: the profile as an HTML
 *   page; "emailProfile" also sends it to the profile's e-mail address (refused without one).
 * getJobseekerStatus () → unreadMessage, appliedJobs, shortlistedJobs (integer strings, counted by
 *   State.jobseekerCounts) and alertType.
 */
public class JobseekerProfiles implements Endpoints {

    /** The profile fields the app sends and reads back, by their request/reply names. */
    static final String[] FIELDS = {"email", "first_name", "middle_name", "last_name", "dob", "age",
            "gender", "nationality", "country_id", "state_id", "current_city", "industry_type",
            "location_type_id", "interested_city", "interested_country", "education", "tech_skills",
            "fresher", "total_exp", "local_exp", "abroad_exp", "employers", "positions", "fromDate",
            "toDate", "awards", "current_ctc", "expected_ctc", "current_ctc_type", "expected_ctc_type",
            "current_ctc_currency", "expected_ctc_currency", "notice_period"};

    @Override
    public void register(ShankServer server) {
        server.on("createJobseekerProfile", call -> {
            State.User user = call.user();
            if (user.jobseekerProfileId != null) {
                throw new Call.Refusal("409", "You already have a jobseeker profile");
            }
            call.required("first_name");
            call.required("email");
            State.JobseekerProfile profile = call.state.addJobseekerProfile(user, null);
            store(call, profile);
            user.defaultType = "jobseeker";
            return ShankServer.put(ShankServer.ok("Your profile has been created"), "parentId", profile.id);
        });
        server.on("updateJobseekerProfile", call -> {
            store(call, call.jobseeker());
            return ShankServer.ok("Your profile has been updated");
        });
        server.on("editJobseekerProfile", call -> {
            State.JobseekerProfile profile = call.jobseeker();
            JSONObject reply = ShankServer.ok("Profile of " + profile.name());
            for (String field : FIELDS) ShankServer.put(reply, field, get(profile, field));
            for (String field : new String[]{"email_verified", "image_url", "photo"}) {
                ShankServer.put(reply, field, get(profile, field));
            }
            return reply;
        });
        server.on("previewJobseekerProfile", call -> {
            State.JobseekerProfile profile = call.jobseeker();
            String message = "Your profile";
            if (call.param("type").equals("emailProfile")) {
                if (get(profile, "email").trim().isEmpty()) {
                    throw new Call.Refusal("400", "Please add your e-mail address to your profile");
                }
                message = "Your profile has been sent to " + get(profile, "email");
                call.state.sendMail(get(profile, "email"), "Profile of " + profile.name(), page(profile), null);
            }
            return ShankServer.put(ShankServer.ok(message), "data", page(profile));
        });
        server.on("getJobseekerStatus", call -> {
            State.JobseekerProfile profile = call.jobseeker();
            int[] counts = call.state.jobseekerCounts(profile.id);
            JSONObject reply = ShankServer.ok("Status of " + profile.name());
            ShankServer.put(reply, "unreadMessage", Integer.toString(counts[0]));
            ShankServer.put(reply, "appliedJobs", Integer.toString(counts[1]));
            ShankServer.put(reply, "shortlistedJobs", Integer.toString(counts[2]));
            ShankServer.put(reply, "alertType", profile.alertType);
            return reply;
        });
    }

    /** The fields sent (untrimmed: a " " slot means empty) and the photo, if one is sent. */
    private static void store(Call call, State.JobseekerProfile profile) {
        String oldEmail = get(profile, "email");
        for (String field : FIELDS) {
            if (call.params.containsKey(field)) profile.fields.put(field, call.params.get(field));
        }
        if (!get(profile, "email").equals(oldEmail)) profile.fields.put("email_verified", "0");
        String image = call.state.saveImage(call.params.get("photo"));
        if (image != null) {
            profile.fields.put("image_url", call.server.baseUrl() + "/images/");
            profile.fields.put("photo", image);
        }
    }

    private static String get(State.JobseekerProfile profile, String field) {
        return profile.fields.getOrDefault(field, "");
    }

    /** The profile page: a heading with the name, then one table row per filled-in item. */
    static String page(State.JobseekerProfile profile) {
        StringBuilder html = new StringBuilder("<h2>").append(escape(profile.name())).append("</h2><table>");
        row(html, "E-mail", get(profile, "email"));
        row(html, "Date of birth", get(profile, "dob") + " (" + get(profile, "age") + " years)");
        String gender = get(profile, "gender");
        row(html, "Gender", gender.equals("m") ? "Male" : gender.equals("f") ? "Female" : "");
        row(html, "Nationality", Lookups.name(Lookups.NATIONALITIES, get(profile, "nationality")));
        row(html, "Industry", Lookups.name(Lookups.INDUSTRY_TYPES, get(profile, "industry_type")));
        row(html, "Education", Lookups.name(Lookups.EDUCATIONS, get(profile, "education")));
        row(html, "Technical skills", get(profile, "tech_skills"));
        row(html, "Experience", get(profile, "total_exp").isEmpty() ? "" : get(profile, "total_exp") + " years");
        List<String> employers = slots(get(profile, "employers"));
        List<String> positions = slots(get(profile, "positions"));
        List<String> from = slots(get(profile, "fromDate"));
        List<String> to = slots(get(profile, "toDate"));
        for (int i = 0; i < employers.size(); i++) {
            if (employers.get(i).isEmpty() || employers.get(i).equals("Fresher")) continue;
            row(html, "Employment", employers.get(i) + ", " + at(positions, i) + " (" + at(from, i) + " - " + at(to, i) + ")");
        }
        row(html, "Awards", String.join(", ", nonEmpty(slots(get(profile, "awards")))));
        row(html, "Current salary", salary(profile, "current"));
        row(html, "Expected salary", salary(profile, "expected"));
        row(html, "Notice period", get(profile, "notice_period"));
        return html.append("</table>").toString();
    }

    private static String salary(State.JobseekerProfile profile, String which) {
        String amount = get(profile, which + "_ctc").trim();
        if (amount.isEmpty() || amount.equals("0")) return "";
        return amount + " " + get(profile, which + "_ctc_currency") + " " + get(profile, which + "_ctc_type");
    }

    private static void row(StringBuilder html, String label, String value) {
        if (value.trim().isEmpty()) return;
        html.append("<tr><th>").append(label).append("</th><td>").append(escape(value.trim())).append("</td></tr>");
    }

    /** The '#'-separated slots, each trimmed (" " = empty). */
    private static List<String> slots(String joined) {
        List<String> slots = new ArrayList<>();
        for (String slot : joined.split("#")) slots.add(slot.trim());
        return slots;
    }

    private static List<String> nonEmpty(List<String> values) {
        List<String> kept = new ArrayList<>();
        for (String value : values) if (!value.isEmpty()) kept.add(value);
        return kept;
    }

    private static String at(List<String> values, int i) {
        return i < values.size() ? values.get(i) : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
