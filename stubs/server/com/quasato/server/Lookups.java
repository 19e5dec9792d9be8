package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reference lists the app caches in SQLite.
 *
 * getCountry () → data: [{country_name, id, isd_code, country_code}] (registration's country
 *   picker; isd_code without "+", country_code = ISO 3166 alpha-2).
 */
public class Lookups implements Endpoints {

    /** id, name, ISD code, ISO code. Names carry no "-" (the app cuts the name at the first one). */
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

    @Override
    public void register(ShankServer server) {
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
}
