package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Blocks between an employer profile and a jobseeker profile, in both directions: an employer
 * blocking a jobseeker (employer side, parentId = the caller's employer profile) and a jobseeker
 * blocking an employer (jobseeker side, parentId = the caller's jobseeker profile).
 *
 * getBlockedJobseeker () → data: [{id (jobseeker profile id), jobseeker_photo, jobseeker_name,
 *   created_dt (when blocked)}], newest first; data [] when none.
 * blockJobseeker / unBlockJobseeker / unBlockJobseekerFromInbox (jobseekerId).
 * getBlockedEmployer () → data: [{id (employer profile id), company_logo, company_name,
 *   created_dt}], newest first; data [] when none.
 * blockEmployer / unBlockEmployer / unBlockEmployerFromInbox (employerId).
 * Blocking twice is harmless; unblocking one not blocked is refused.
 */
public class Blocks implements Endpoints {

    @Override
    public void register(ShankServer server) {
        server.on("getBlockedJobseeker", call -> {
            State.EmployerProfile employer = call.employer();
            JSONArray data = new JSONArray();
            for (State.Block block : newestFirst(call.state, true, employer.id)) {
                State.JobseekerProfile jobseeker = call.state.jobseekers.get(block.jobseekerId);
                JSONObject row = new JSONObject();
                ShankServer.put(row, "id", block.jobseekerId);
                ShankServer.put(row, "jobseeker_photo", jobseeker == null ? "" : jobseeker.photoUrl());
                ShankServer.put(row, "jobseeker_name", jobseeker == null ? "" : jobseeker.name());
                ShankServer.put(row, "created_dt", ShankServer.timestamp(block.created));
                data.put(row);
            }
            return list(data, "jobseekers");
        });
        server.on("blockJobseeker", call -> {
            State.EmployerProfile employer = call.employer();
            State.JobseekerProfile jobseeker = jobseeker(call);
            call.state.addBlock(employer.id, jobseeker.id, true);
            return ShankServer.ok(label(jobseeker) + " has been blocked");
        });
        ShankServer.Handler unblockJobseeker = call -> {
            State.EmployerProfile employer = call.employer();
            State.JobseekerProfile jobseeker = jobseeker(call);
            State.Block block = call.state.findBlock(employer.id, jobseeker.id, true);
            if (block == null) throw new Call.Refusal("404", label(jobseeker) + " is not blocked");
            call.state.blocks.remove(block);
            return ShankServer.ok(label(jobseeker) + " has been unblocked");
        };
        server.on("unBlockJobseeker", unblockJobseeker);
        server.on("unBlockJobseekerFromInbox", unblockJobseeker);

        server.on("getBlockedEmployer", call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            JSONArray data = new JSONArray();
            for (State.Block block : newestFirst(call.state, false, jobseeker.id)) {
                State.EmployerProfile employer = call.state.employers.get(block.employerId);
                JSONObject row = new JSONObject();
                ShankServer.put(row, "id", block.employerId);
                ShankServer.put(row, "company_logo", employer == null ? "" : employer.logoUrl());
                ShankServer.put(row, "company_name", employer == null ? "" : employer.companyName());
                ShankServer.put(row, "created_dt", ShankServer.timestamp(block.created));
                data.put(row);
            }
            return list(data, "employers");
        });
        server.on("blockEmployer", call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            State.EmployerProfile employer = employer(call);
            call.state.addBlock(employer.id, jobseeker.id, false);
            return ShankServer.ok(label(employer) + " has been blocked");
        });
        ShankServer.Handler unblockEmployer = call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            State.EmployerProfile employer = employer(call);
            State.Block block = call.state.findBlock(employer.id, jobseeker.id, false);
            if (block == null) throw new Call.Refusal("404", label(employer) + " is not blocked");
            call.state.blocks.remove(block);
            return ShankServer.ok(label(employer) + " has been unblocked");
        };
        server.on("unBlockEmployer", unblockEmployer);
        server.on("unBlockEmployerFromInbox", unblockEmployer);
    }

    /** The blocks made by one side's profile (byEmployer: an employer's, else a jobseeker's). */
    private static List<State.Block> newestFirst(State state, boolean byEmployer, String blockerId) {
        List<State.Block> found = new ArrayList<>();
        for (State.Block block : state.blocks) {
            String blocker = byEmployer ? block.employerId : block.jobseekerId;
            if (block.byEmployer == byEmployer && blocker.equals(blockerId)) found.add(0, block);
        }
        return found;
    }

    private static JSONObject list(JSONArray data, String what) {
        JSONObject reply = ShankServer.ok(data.length() == 0 ? "No blocked " + what
                : data.length() + " blocked " + what);
        return ShankServer.put(reply, "data", data);
    }

    private static State.JobseekerProfile jobseeker(Call call) throws Call.Refusal {
        State.JobseekerProfile jobseeker = call.state.jobseekers.get(call.required("jobseekerId"));
        if (jobseeker == null) throw new Call.Refusal("404", "No such jobseeker");
        return jobseeker;
    }

    private static State.EmployerProfile employer(Call call) throws Call.Refusal {
        State.EmployerProfile employer = call.state.employers.get(call.required("employerId"));
        if (employer == null) throw new Call.Refusal("404", "No such employer");
        return employer;
    }

    private static String label(State.JobseekerProfile jobseeker) {
        return jobseeker.name().isEmpty() ? "The jobseeker" : jobseeker.name();
    }

    private static String label(State.EmployerProfile employer) {
        return employer.companyName().isEmpty() ? "The employer" : employer.companyName();
    }
}
