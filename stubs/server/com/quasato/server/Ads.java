/*
 * Binds six endpoint names to handlers that find the caller's employer profile through
 * call.employer() and work on the shared maps of call.state: ads, jobMails, jobseekers and
 * applications. An ad enters through post. post maps request parameters to ad fields by the POSTED
 * pairs, checks them, derives country_id from CITIES and spends a credit before storing the ad.
 * jobNotify, getViewAd and deleteAds then address the ad by the returned jobId, and ownAd refuses
 * ids that are unknown or belong to another employer. matches decides targeting, and every
 * comma-separated value on either side is read through ids, so blanks and stray commas never count
 * as entries.
 */
package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Job ads of the caller's employer profile (parentId) and their delivery to jobseekers.
 *
 * getSearchCity (text) → data: [{city_name "City/State", id}], the cities whose name contains
 *   the text (any case); ids and names are those of the app's bundled database.
 * postNewAds (the preview's extras jobPreviewTitle, jobDiscription, employer_email, gender,
 *   caption; the picker prefs jobcityId, jsklocationCheckBox, jskcityId, jskcountryId,
 *   adNationlityId, EmpAdCreateIndustryTypeId; advert_image_file / _audio_ / _video_ as data: URIs
 *   or URLs) → jobId; takes one credit, or needs a valid time plan, else refused (402).
 * jobNotify (jobId) → the ad is put in the inbox of every jobseeker whose profile matches its
 *   targeting (matches) and who has not blocked the employer; recipients = how many.
 * getAdsList (page, 50 a page, newest first) → creditsAvail (EmployerProfile.creditsLabel()),
 *   expiry_plan, data: [{job_title, appliedJs, shortlistedJs, id, created_dt, job_status
 *   "Active"/"Inactive"}]; data [] when none.
 * getViewAd (jobId) → data: the ad's fields (State.Ad) with job_status and created_dt.
 * deleteAds (jobId: one id or several joined with ",") → the ads are deactivated.
 */
public class Ads implements Endpoints {

    /**
     * The number of rows on one getAdsList page. Page 2, for example, covers list indexes 50 to
     * 99.
     */
    static final int PAGE = 50;

    /** id, name, state, country id: the city table of the app's bundled database. */
    static final String[][] CITIES = {
            {"1", "Mumbai", "Maharashtra", "356"}, {"2", "Pune", "Maharashtra", "356"},
            {"3", "Nagpur", "Maharashtra", "356"}, {"4", "Nashik", "Maharashtra", "356"},
            {"5", "Delhi", "Delhi", "356"}, {"6", "New Delhi", "Delhi", "356"},
            {"7", "Bengaluru", "Karnataka", "356"}, {"8", "Mysuru", "Karnataka", "356"},
            {"9", "Mangaluru", "Karnataka", "356"}, {"10", "Chennai", "Tamil Nadu", "356"},
            {"11", "Coimbatore", "Tamil Nadu", "356"}, {"12", "Lucknow", "Uttar Pradesh", "356"},
            {"13", "Noida", "Uttar Pradesh", "356"}, {"14", "Allahabad", "Uttar Pradesh", "356"},
            {"15", "Kolkata", "West Bengal", "356"}, {"16", "Kochi", "Kerala", "356"},
            {"17", "Thiruvananthapuram", "Kerala", "356"}, {"18", "Dubai", "Dubai", "784"},
            {"19", "Abu Dhabi", "Abu Dhabi", "784"}, {"20", "Al Ain", "Abu Dhabi", "784"},
            {"21", "Sharjah", "Sharjah", "784"}, {"22", "Los Angeles", "California", "840"},
            {"23", "San Francisco", "California", "840"}, {"24", "New York City", "New York", "840"},
            {"25", "Houston", "Texas", "840"}, {"26", "Dallas", "Texas", "840"},
            {"27", "London", "England", "826"}, {"28", "Manchester", "England", "826"},
            {"29", "Edinburgh", "Scotland", "826"}, {"30", "Glasgow", "Scotland", "826"},
            {"31", "Kathmandu", "Bagmati", "524"}, {"32", "Lalitpur", "Bagmati", "524"},
            {"33", "Pokhara", "Gandaki", "524"}, {"34", "Doha", "Doha", "634"},
            {"35", "Riyadh", "Riyadh", "682"}, {"36", "Jeddah", "Makkah", "682"},
            {"37", "Mecca", "Makkah", "682"}, {"38", "Dammam", "Eastern Province", "682"},
    };

    /** Ad field ← request parameter. */
    private static final String[] POSTED = {
            "job_title", "jobPreviewTitle", "job_desc", "jobDiscription", "employer_email", "employer_email",
            "gender", "gender", "nationality", "adNationlityId", "industry_type", "EmpAdCreateIndustryTypeId",
            "city_id", "jobcityId", "location_type", "jsklocationCheckBox", "interested_city", "jskcityId",
            "interested_country", "jskcountryId", "advert_image_caption", "caption"};

    /**
     * Each handler gets the Call and either returns its JSONObject reply or throws Call.Refusal
     * with a status code and a message.
     */
    @Override
    public void register(ShankServer server) {
        server.on("getSearchCity", call -> {
            // Only the city name is searched, not the state. Empty text is contained in every
            // name, so it lists all 38 cities. For example, "del" gives "Delhi/Delhi" and "New
            // Delhi/Delhi", with the message "2 cities".
            String text = call.param("text").toLowerCase();
            JSONArray data = new JSONArray();
            for (String[] city : CITIES) {
                if (!city[1].toLowerCase().contains(text)) continue;
                JSONObject row = new JSONObject();
                ShankServer.put(row, "city_name", city[1] + "/" + city[2]);
                ShankServer.put(row, "id", city[0]);
                data.put(row);
            }
            return ShankServer.put(ShankServer.ok(data.length() + " cities"), "data", data);
        });
        server.on("postNewAds", this::post);
        server.on("jobNotify", call -> {
            State.EmployerProfile employer = call.employer();
            State.Ad ad = ownAd(call, employer, call.required("jobId"));
            // Collects the jobseekers who already hold this ad in their inbox. A repeated
            // jobNotify therefore reaches only newly matching profiles; with no new profiles it
            // reports 0 recipients.
            Set<String> reached = new LinkedHashSet<>();
            for (State.JobMail mail : call.state.jobMails.values()) {
                if (mail.adId.equals(ad.id)) reached.add(mail.jobseekerId);
            }
            int recipients = 0;
            for (State.JobseekerProfile jobseeker : call.state.jobseekers.values()) {
                // A jobseeker is skipped when already reached, when matches rejects the profile,
                // or when findBlock finds an entry for this employer and jobseeker.
                if (reached.contains(jobseeker.id) || !matches(ad, jobseeker)
                        || call.state.findBlock(employer.id, jobseeker.id, false) != null) {
                    continue;
                }
                call.state.addJobMail(jobseeker.id, ad);
                recipients++;
            }
            JSONObject reply = ShankServer.ok("Your ad has been sent to " + recipients + " jobseeker(s)");
            return ShankServer.put(reply, "recipients", recipients);
        });
        server.on("getAdsList", call -> {
            State.EmployerProfile employer = call.employer();
            List<State.Ad> ads = new ArrayList<>();
            // Adding each ad at index 0 reverses the order in which the ads map is iterated.
            for (State.Ad ad : call.state.ads.values()) {
                if (ad.employerId.equals(employer.id)) ads.add(0, ad);
            }
            // An empty page means 1, and values below 1 are raised to 1. A non-numeric page makes
            // Integer.parseInt throw NumberFormatException.
            int page = Math.max(1, Integer.parseInt(call.param("page").isEmpty() ? "1" : call.param("page")));
            JSONArray data = new JSONArray();
            // Both bounds are clamped to the list size. With 120 ads, page 3 gives subList(100,
            // 120), which is 20 rows. Page 4 gives subList(120, 120), which is empty and yields
            // the reply "No more ads".
            for (State.Ad ad : ads.subList(Math.min(ads.size(), (page - 1) * PAGE), Math.min(ads.size(), page * PAGE))) {
                int applied = 0, shortlisted = 0;
                // Every application for the ad counts as applied, and those whose status is
                // exactly "Shortlisted" also count as shortlisted. Both counts are sent as
                // strings.
                for (State.Application application : call.state.applications.values()) {
                    if (!application.adId.equals(ad.id)) continue;
                    applied++;
                    if (application.status.equals("Shortlisted")) shortlisted++;
                }
                JSONObject row = new JSONObject();
                ShankServer.put(row, "job_title", ad.fields.get("job_title"));
                ShankServer.put(row, "appliedJs", "" + applied);
                ShankServer.put(row, "shortlistedJs", "" + shortlisted);
                ShankServer.put(row, "id", ad.id);
                ShankServer.put(row, "created_dt", ShankServer.timestamp(ad.created));
                ShankServer.put(row, "job_status", status(ad));
                data.put(row);
            }
            JSONObject reply = ShankServer.ok(data.length() == 0 ? "No more ads" : data.length() + " ads");
            ShankServer.put(reply, "expiry_plan", "" + employer.expiryPlan);
            ShankServer.put(reply, "creditsAvail", employer.creditsLabel());
            return ShankServer.put(reply, "data", data);
        });
        server.on("getViewAd", call -> {
            State.Ad ad = ownAd(call, call.employer(), call.required("jobId"));
            // JSONObject(Map) copies the entries, so the job_status and created_dt added below
            // never enter ad.fields.
            JSONObject data = new JSONObject(ad.fields);
            ShankServer.put(data, "job_status", status(ad));
            ShankServer.put(data, "created_dt", ShankServer.timestamp(ad.created));
            return ShankServer.put(ShankServer.ok(ad.fields.get("job_title")), "data", data);
        });
        server.on("deleteAds", call -> {
            State.EmployerProfile employer = call.employer();
            List<State.Ad> ads = new ArrayList<>();
            // Every id passes ownAd before any ad changes. One unknown or foreign id therefore
            // refuses the whole call with 404 and deactivates nothing. A repeated id such as "5,5"
            // lists the same ad twice and reports "2 ads have been deactivated".
            for (String id : ids(call.required("jobId"))) ads.add(ownAd(call, employer, id));
            // Deactivation only clears the flag. The ad stays in state, getAdsList shows it as
            // "Inactive" and getViewAd still returns it.
            for (State.Ad ad : ads) ad.active = false;
            return ShankServer.ok(ads.size() == 1 ? "The ad has been deactivated"
                    : ads.size() + " ads have been deactivated");
        });
    }

    private JSONObject post(Call call) throws Call.Refusal {
        State.EmployerProfile employer = call.employer();
        Map<String, String> fields = new LinkedHashMap<>();
        // POSTED is read in pairs: POSTED[i] names the ad field and POSTED[i + 1] the request
        // parameter, so i = 0 stores jobPreviewTitle as job_title. The checks below call isEmpty
        // on these values directly.
        for (int i = 0; i < POSTED.length; i += 2) fields.put(POSTED[i], call.param(POSTED[i + 1]));
        // All checks run before takeCredit, so a refused post spends no credit. They stop at the
        // first failure, in the order title, description, job city, target.
        if (fields.get("job_title").isEmpty()) throw new Call.Refusal("400", "Please enter the title of the ad");
        if (fields.get("job_desc").isEmpty()) throw new Call.Refusal("400", "Please enter the description of the job");
        // Because the value goes through ids, a city list made only of commas or spaces counts as
        // no city.
        if (ids(fields.get("city_id")).isEmpty()) throw new Call.Refusal("400", "Please select the location of the job");
        if (ids(fields.get("location_type")).isEmpty()) {
            throw new Call.Refusal("400", "Please select the jobseekers to target");
        }
        // The defaults let the ad reach any jobseeker: matches finds both "m" and "f" in the
        // gender list, and treats nationality "0" as any.
        if (fields.get("gender").isEmpty()) fields.put("gender", "m,f");
        if (fields.get("nationality").isEmpty()) fields.put("nationality", "0");
        Set<String> countries = new LinkedHashSet<>();
        // Only cities listed in CITIES contribute a country, and the set removes duplicates. For
        // example, city_id "1,18" gives country_id "356,784", while "1,2" gives just "356".
        for (String[] city : CITIES) {
            if (ids(fields.get("city_id")).contains(city[0])) countries.add(city[3]);
        }
        fields.put("country_id", String.join(",", countries));
        // The credit is taken after every check has passed and before the media are stored.
        if (!call.state.takeCredit(employer)) {
            throw new Call.Refusal("402", "Oops, you don't have sufficient credits to post the ad. Go ahead and buy some.");
        }
        // A value that saveImage stores becomes a link under the server's /images/ path. Any other
        // value starting with "http" (which includes "https") is kept as sent, and anything else
        // becomes "".
        for (String media : new String[]{"advert_image_file", "advert_audio_file", "advert_video_file"}) {
            String value = call.param(media);
            String saved = call.state.saveImage(value);
            fields.put(media, saved != null ? call.server.baseUrl() + "/images/" + saved
                    : value.startsWith("http") ? value : "");
        }
        State.Ad ad = call.state.addAd(employer, fields);
        JSONObject reply = ShankServer.ok("Your ad \"" + fields.get("job_title") + "\" has been posted.");
        return ShankServer.put(reply, "jobId", ad.id);
    }

    /**
     * Whether the ad's targeting takes in the jobseeker: by place (location_type 1: living in one
     * of the job's cities; 2: in one of the given cities, or with none given anywhere in the job's
     * countries; 3: in one of the given countries, or with none given outside the job's
     * countries), nationality ("0" any), gender and industry (none = any).
     */
    static boolean matches(State.Ad ad, State.JobseekerProfile jobseeker) {
        Map<String, String> a = ad.fields;
        // A profile without current_city or country_id gets "", which ids never returns. Such a
        // profile fails every place test that looks for its city or country. It can pass only code
        // 3 with no countries given, because "" is never among the job's countries.
        String city = jobseeker.fields.getOrDefault("current_city", "");
        String country = jobseeker.fields.getOrDefault("country_id", "");
        List<String> codes = ids(a.get("location_type"));
        List<String> cities = ids(a.get("interested_city"));
        List<String> countries = ids(a.get("interested_country"));
        // For example, take an ad with city_id "1", country_id "356", location_type "1,3" and no
        // interested_country, and a jobseeker in city "18" with country "784". Code 1 fails
        // because 18 is not in [1], but code 3 passes because 784 is not in [356], so place is
        // true.
        boolean place = codes.contains("1") && ids(a.get("city_id")).contains(city)
                || codes.contains("2") && (cities.isEmpty() ? ids(a.get("country_id")).contains(country)
                        : cities.contains(city))
                || codes.contains("3") && (countries.isEmpty() ? !ids(a.get("country_id")).contains(country)
                        : countries.contains(country));
        String nationality = a.getOrDefault("nationality", "0");
        String industry = a.getOrDefault("industry_type", "");
        // When the jobseeker has no nationality, the get returns null and equals gives false.
        // Since ids never yields "", a jobseeker without a gender never matches. Industry is
        // compared as one whole string, without splitting it into a list.
        return place
                && (nationality.equals("0") || nationality.equals(jobseeker.fields.get("nationality")))
                && ids(a.get("gender")).contains(jobseeker.fields.getOrDefault("gender", ""))
                && (industry.isEmpty() || industry.equals(jobseeker.fields.get("industry_type")));
    }

    static String status(State.Ad ad) {
        return ad.active ? "Active" : "Inactive";
    }

    private static State.Ad ownAd(Call call, State.EmployerProfile employer, String id) throws Call.Refusal {
        State.Ad ad = call.state.ads.get(id);
        // An unknown id and another employer's ad get the same 404, so the caller cannot tell the
        // two apart.
        if (ad == null || !ad.employerId.equals(employer.id)) throw new Call.Refusal("404", "No such ad");
        return ad;
    }

    /** The non-empty entries of a csv list ("" → none). */
    static List<String> ids(String csv) {
        // Entries are trimmed and blank ones dropped, so " 3, ,7," gives ["3", "7"]. null gives an
        // empty list, and the result never contains "".
        List<String> ids = new ArrayList<>();
        if (csv == null) return ids;
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }
}
