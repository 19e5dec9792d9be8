package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Reference lists the app caches in SQLite.
 *
 * getCountry () → data: [{country_name, id, isd_code, country_code}] (registration's country
 *   picker; isd_code without "+", country_code = ISO 3166 alpha-2).
 *
 * The jobseeker profile's lists use the ids of the app's bundled database (countries by ISO 3166
 * numeric code: 356 India, 784 United Arab Emirates, ...):
 * getNationality () → data: [{nationality, id, country_id}].
 * getLocations () → data: [{location_of_interest, id}] (the location types 1 local, 2 all in the
 *   country, 3 overseas).
 * getEducation () → data: [{edu, id}].
 * getTechanical () → data: [{tech_skill, id}].
 * getIndustryType () → data: [{industry_type, id}].
 * getStateList () → data: [{state_name, id, country_id}].
 */
public class Lookups implements Endpoints {

    /** id, name, ISD code, ISO code. */
    static final String[][] COUNTRIES = {
            {"1", "India", "91", "IN"},
            {"2", "United Arab Emirates", "971", "AE"},
            {"3", "Saudi Arabia", "966", "SA"},
            {"4", "Qatar", "974", "QA"},
            {"5", "Kuwait", "965", "KW"},
            {"6", "Oman", "968", "OM"},
            {"7", "Bahrain", "973", "BH"},
            {"8", "Nepal", "977", "NP"},
            {"9", "United Kingdom", "44", "GB"},
            {"10", "United States", "1", "US"},
    };

    /** id, nationality, country id. */
    static final String[][] NATIONALITIES = {
            {"1", "Indian", "356"}, {"2", "Emirati", "784"}, {"3", "Nepalese", "524"},
            {"4", "Qatari", "634"}, {"5", "Saudi", "682"}, {"6", "British", "826"},
            {"7", "American", "840"},
    };

    static final String[][] LOCATIONS = {
            {"1", "Local jobs"}, {"2", "All jobs in country"}, {"3", "Overseas jobs"},
    };

    static final String[][] EDUCATIONS = {
            {"1", "High School"}, {"2", "Diploma"}, {"3", "Bachelor's Degree"},
            {"4", "Master's Degree"}, {"5", "Doctorate"},
    };

    static final String[][] TECHNICAL_SKILLS = {
            {"1", "Java"}, {"2", "Accounting"}, {"3", "Welding"}, {"4", "Nursing"}, {"5", "AutoCAD"},
    };

    static final String[][] INDUSTRY_TYPES = {
            {"1", "Fresh Graduate - No Industry Experience"}, {"2", "Information Technology"},
            {"3", "Banking & Finance"}, {"4", "Construction"}, {"5", "Healthcare"},
            {"6", "Hospitality"}, {"7", "Education"}, {"8", "Retail"}, {"9", "Manufacturing"},
            {"10", "Oil & Gas"}, {"11", "Logistics"}, {"12", "Telecommunications"},
    };

    /** id, state name, country id. */
    static final String[][] STATES = {
            {"1", "Maharashtra", "356"}, {"2", "Delhi", "356"}, {"3", "Karnataka", "356"},
            {"4", "Tamil Nadu", "356"}, {"5", "Uttar Pradesh", "356"}, {"6", "West Bengal", "356"},
            {"7", "Kerala", "356"}, {"8", "Dubai", "784"}, {"9", "Abu Dhabi", "784"},
            {"10", "Sharjah", "784"}, {"11", "California", "840"}, {"12", "New York", "840"},
            {"13", "Texas", "840"}, {"14", "England", "826"}, {"15", "Scotland", "826"},
            {"16", "Bagmati", "524"}, {"17", "Gandaki", "524"}, {"18", "Doha", "634"},
            {"19", "Riyadh", "682"}, {"20", "Makkah", "682"}, {"21", "Eastern Province", "682"},
    };

    @Override
    public void register(ShankServer server) {
        list(server, "getNationality", NATIONALITIES, "nationalities", "id", "nationality", "country_id");
        list(server, "getLocations", LOCATIONS, "locations", "id", "location_of_interest");
        list(server, "getEducation", EDUCATIONS, "educations", "id", "edu");
        list(server, "getTechanical", TECHNICAL_SKILLS, "technical skills", "id", "tech_skill");
        list(server, "getIndustryType", INDUSTRY_TYPES, "industry types", "id", "industry_type");
        list(server, "getStateList", STATES, "states", "id", "state_name", "country_id");
        server.on("getCountry", call -> {
            JSONArray data = new JSONArray();
            for (String[] c : COUNTRIES) {
                JSONObject row = new JSONObject();
                ShankServer.put(row, "country_name", c[1]);
                ShankServer.put(row, "id", c[0]);
                ShankServer.put(row, "isd_code", c[2]);
                ShankServer.put(row, "country_code", c[3]);
                data.put(row);
            }
            return ShankServer.put(ShankServer.ok(data.length() + " countries"), "data", data);
        });
    }

    /** An endpoint replying data: the rows, each row's columns under the given keys. */
    private static void list(ShankServer server, String endpoint, final String[][] rows, final String what,
                             final String... keys) {
        server.on(endpoint, call -> {
            JSONArray data = new JSONArray();
            for (String[] r : rows) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < keys.length; i++) ShankServer.put(row, keys[i], r[i]);
                data.put(row);
            }
            return ShankServer.put(ShankServer.ok(data.length() + " " + what), "data", data);
        });
    }

    /** The name of the row with the id in a list above, or "". */
    static String name(String[][] rows, String id) {
        for (String[] r : rows) {
            if (r[0].equals(id)) return r[1];
        }
        return "";
    }
}
