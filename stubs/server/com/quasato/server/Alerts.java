package com.quasato.server;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Alert settings of the caller's current profile (parentId).
 *
 * shankEmpAlerts (parentId, status "1"/"0") → the employer's new-application alerts on/off.
 * shankAlerts (parentId, alertType "Active" / "Partially Active" / "Inactive") → the jobseeker's
 *   job alerts.
 */
public class Alerts implements Endpoints {

    static final String[] JOBSEEKER_ALERT_TYPES = {"Active", "Partially Active", "Inactive"};

    @Override
    public void register(ShankServer server) {
        server.on("shankEmpAlerts", call -> {
            State.EmployerProfile employer = call.employer();
            String status = call.required("status");
            if (!status.equals("1") && !status.equals("0")) {
                throw new Call.Refusal("400", "Unknown alert status " + status);
            }
            employer.alertsOn = status.equals("1");
            return ShankServer.ok(employer.alertsOn ? "Alerts are now on" : "Alerts are now off");
        });
        server.on("shankAlerts", call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            String wanted = call.required("alertType");
            for (String type : JOBSEEKER_ALERT_TYPES) {
                if (type.equalsIgnoreCase(wanted)) {
                    jobseeker.alertType = type;
                    return ShankServer.ok("Job alerts set to " + type);
                }
            }
            throw new Call.Refusal("400", "Unknown alert type " + wanted);
        });
    }
}
