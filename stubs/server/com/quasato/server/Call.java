package com.quasato.server;

import org.json.JSONObject;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * One request as an endpoint sees it: the form parameters plus the checks most endpoints share
 * (who is calling, which of their profiles is meant). Handlers run one at a time, holding the
 * State lock.
 *
 * Identity sent by the app with every request: userId, authCode (from verification), parentId
 * (the profile the app currently acts as), userType, deviceId, mobile, countryCode.
 */
public final class Call {

    /** Thrown by a handler to refuse: becomes {status:"error", status_code, message}. */
    public static final class Refusal extends Exception {
        public final String statusCode;

        public Refusal(String statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }

        JSONObject reply() {
            JSONObject reply = new JSONObject();
            ShankServer.put(reply, "status", "error");
            ShankServer.put(reply, "status_code", statusCode);
            ShankServer.put(reply, "message", getMessage());
            return reply;
        }
    }

    public final ShankServer server;
    public final State state;
    public final Map<String, String> params;

    Call(ShankServer server, State state, Map<String, String> params) {
        this.server = server;
        this.state = state;
        this.params = params;
    }

    /** The parameter, trimmed; "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The parameter, refused (400) when absent or empty. */
    public String required(String name) throws Refusal {
        String value = param(name);
        if (value.isEmpty()) throw new Refusal("400", "Missing " + name);
        return value;
    }

    /** The caller's account: userId and authCode must match a verified user (else 401). */
    public State.User user() throws Refusal {
        State.User user = state.users.get(param("userId"));
        if (user == null || user.authCode == null || !user.authCode.equals(param("authCode"))) {
            throw new Refusal("401", "Your session has expired, please verify your mobile number again");
        }
        return user;
    }

    /** The caller's employer profile named by parentId (or their only one when parentId is empty). */
    public State.EmployerProfile employer() throws Refusal {
        State.User user = user();
        String id = param("parentId").isEmpty() ? user.employerProfileId : param("parentId");
        State.EmployerProfile profile = id == null ? null : state.employers.get(id);
        if (profile == null || !profile.userId.equals(user.id)) {
            throw new Refusal("403", "No employer profile found, please create your employer profile");
        }
        return profile;
    }

    /** The caller's jobseeker profile named by parentId (or their only one when parentId is empty). */
    public State.JobseekerProfile jobseeker() throws Refusal {
        State.User user = user();
        String id = param("parentId").isEmpty() ? user.jobseekerProfileId : param("parentId");
        State.JobseekerProfile profile = id == null ? null : state.jobseekers.get(id);
        if (profile == null || !profile.userId.equals(user.id)) {
            throw new Refusal("403", "No jobseeker profile found, please create your jobseeker profile");
        }
        return profile;
    }
}
