package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * The inboxes of both sides: the jobseeker's job messages (State.JobMail) and the employer's
 * applications (State.Application). Lists are newest first, 50 a page (page), deleted entries
 * left out; is_blocked is "1" when the inbox owner has blocked the other side (Blocks). A blocked
 * sender's new messages are not delivered: jobNotify skips jobseekers who blocked the employer,
 * and an application to an employer who blocked the jobseeker never reaches the employer.
 *
 * getJobseekerInbox (page) → profileStatus (the job alerts), data: [{id, job_id, employerId,
 *   is_blocked, application_status, title, del_flag, company_logo, company_name, read_flag,
 *   created_dt}].
 * getJobseekerMail (emailId) → data: {id, job_id, employerId, title, desc, company_logo,
 *   company_name, audio_file, image_file, image_caption, video_file, read_flag, del_flag,
 *   job_location, industry_type, company_website, message_type "job"/"other"}; marks it read.
 * deleteJobseekerMail (emailId).
 * sendEmailFromJobseeker (jobId, coverNote) → the jobseeker applies to the ad: the application
 *   goes to the employer's inbox and both sides show "Applied"; applying twice is refused.
 * getEmpoyerInbox (page) → data: [{id, job_id, jobseekerId, is_blocked, application_status, title,
 *   del_flag, sender_name, photo, read_flag, created_dt}].
 * getEmployerMail (emailId) → data: {id, job_id, title, desc (HTML: the application and the
 *   jobseeker's profile), jobseekerId, photo, read_flag, del_flag}; marks it read.
 * deleteEmployerMail (emailId).
 * shortList (jobId, jobseekerId) → "Shortlisted" on both sides, and a plain message telling the
 *   jobseeker; shortlisting twice is refused.
 */
public class Inbox implements Endpoints {

    @Override
    public void register(ShankServer server) {
        server.on("getJobseekerInbox", call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            List<State.JobMail> mails = new ArrayList<>();
            for (State.JobMail mail : call.state.jobMails.values()) {
                if (mail.jobseekerId.equals(jobseeker.id) && !mail.deleted) mails.add(0, mail);
            }
            JSONArray data = new JSONArray();
            for (State.JobMail mail : page(call, mails)) {
                State.EmployerProfile employer = call.state.employers.get(mail.employerId);
                JSONObject row = new JSONObject();
                ShankServer.put(row, "id", mail.id);
                ShankServer.put(row, "job_id", mail.adId);
                ShankServer.put(row, "employerId", mail.employerId);
                ShankServer.put(row, "is_blocked", flag(call.state.findBlock(mail.employerId, jobseeker.id, false) != null));
                ShankServer.put(row, "application_status", mail.applicationStatus);
                ShankServer.put(row, "title", mail.title);
                ShankServer.put(row, "del_flag", "0");
                ShankServer.put(row, "company_logo", employer.logoUrl());
                ShankServer.put(row, "company_name", employer.companyName());
                ShankServer.put(row, "read_flag", flag(mail.read));
                ShankServer.put(row, "created_dt", ShankServer.timestamp(mail.created));
                data.put(row);
            }
            JSONObject reply = ShankServer.ok(data.length() == 0 ? "No more messages" : data.length() + " messages");
            ShankServer.put(reply, "profileStatus", jobseeker.alertType);
            return ShankServer.put(reply, "data", data);
        });
        server.on("getJobseekerMail", call -> {
            State.JobMail mail = jobMail(call);
            mail.read = true;
            State.EmployerProfile employer = call.state.employers.get(mail.employerId);
            State.Ad ad = call.state.ads.get(mail.adId);
            JSONObject data = new JSONObject();
            ShankServer.put(data, "id", mail.id);
            ShankServer.put(data, "job_id", mail.adId);
            ShankServer.put(data, "employerId", mail.employerId);
            ShankServer.put(data, "title", mail.title);
            ShankServer.put(data, "desc", mail.desc);
            ShankServer.put(data, "company_logo", employer.logoUrl());
            ShankServer.put(data, "company_name", employer.companyName());
            ShankServer.put(data, "audio_file", ad == null ? "" : ad.fields.get("advert_audio_file"));
            ShankServer.put(data, "image_file", ad == null ? "" : ad.fields.get("advert_image_file"));
            ShankServer.put(data, "image_caption", ad == null ? "" : ad.fields.get("advert_image_caption"));
            ShankServer.put(data, "video_file", ad == null ? "" : ad.fields.get("advert_video_file"));
            ShankServer.put(data, "read_flag", "1");
            ShankServer.put(data, "del_flag", "0");
            List<String> cities = new ArrayList<>();
            for (String[] city : Ads.CITIES) {
                if (ad != null && Ads.ids(ad.fields.get("city_id")).contains(city[0])) cities.add(city[1]);
            }
            ShankServer.put(data, "job_location", String.join(", ", cities));
            ShankServer.put(data, "industry_type", ad == null ? ""
                    : Lookups.name(Lookups.INDUSTRY_TYPES, ad.fields.get("industry_type")));
            ShankServer.put(data, "company_website", employer.fields.getOrDefault("websiteName", ""));
            ShankServer.put(data, "message_type", mail.messageType);
            return ShankServer.put(ShankServer.ok(mail.title), "data", data);
        });
        server.on("deleteJobseekerMail", call -> {
            jobMail(call).deleted = true;
            return ShankServer.ok("The message has been deleted");
        });
        server.on("sendEmailFromJobseeker", call -> {
            State.JobseekerProfile jobseeker = call.jobseeker();
            State.Ad ad = call.state.ads.get(call.required("jobId"));
            State.JobMail mail = null;
            for (State.JobMail m : call.state.jobMails.values()) {
                if (ad != null && m.adId.equals(ad.id) && m.jobseekerId.equals(jobseeker.id)) mail = m;
            }
            if (mail == null) throw new Call.Refusal("404", "No such job");
            if (!ad.active) throw new Call.Refusal("410", "This job is no longer open");
            if (!mail.applicationStatus.equals("Not Applied")) {
                throw new Call.Refusal("409", "You have already applied for this job");
            }
            mail.applicationStatus = "Applied";
            if (call.state.findBlock(ad.employerId, jobseeker.id, true) == null) {
                call.state.addApplication(jobseeker, ad, call.param("coverNote"));
            }
            return ShankServer.ok("You have applied for " + ad.fields.get("job_title"));
        });

        server.on("getEmpoyerInbox", call -> {
            State.EmployerProfile employer = call.employer();
            List<State.Application> applications = new ArrayList<>();
            for (State.Application application : call.state.applications.values()) {
                if (application.employerId.equals(employer.id) && !application.deleted) applications.add(0, application);
            }
            JSONArray data = new JSONArray();
            for (State.Application application : page(call, applications)) {
                State.JobseekerProfile jobseeker = call.state.jobseekers.get(application.jobseekerId);
                JSONObject row = new JSONObject();
                ShankServer.put(row, "id", application.id);
                ShankServer.put(row, "job_id", application.adId);
                ShankServer.put(row, "jobseekerId", application.jobseekerId);
                ShankServer.put(row, "is_blocked", flag(call.state.findBlock(employer.id, jobseeker.id, true) != null));
                ShankServer.put(row, "application_status", application.status);
                ShankServer.put(row, "title", title(call, application, jobseeker));
                ShankServer.put(row, "del_flag", "0");
                ShankServer.put(row, "sender_name", jobseeker.name());
                ShankServer.put(row, "photo", jobseeker.photoUrl());
                ShankServer.put(row, "read_flag", flag(application.read));
                ShankServer.put(row, "created_dt", ShankServer.timestamp(application.created));
                data.put(row);
            }
            return ShankServer.put(ShankServer.ok(data.length() == 0 ? "No more applications"
                    : data.length() + " applications"), "data", data);
        });
        server.on("getEmployerMail", call -> {
            State.Application application = application(call);
            application.read = true;
            State.JobseekerProfile jobseeker = call.state.jobseekers.get(application.jobseekerId);
            String title = title(call, application, jobseeker);
            JSONObject data = new JSONObject();
            ShankServer.put(data, "id", application.id);
            ShankServer.put(data, "job_id", application.adId);
            ShankServer.put(data, "title", title);
            ShankServer.put(data, "desc", "<p>" + escape(title) + "</p>"
                    + (application.coverNote.isEmpty() ? "" : "<p>" + escape(application.coverNote) + "</p>")
                    + JobseekerProfiles.page(jobseeker));
            ShankServer.put(data, "jobseekerId", application.jobseekerId);
            ShankServer.put(data, "photo", jobseeker.photoUrl());
            ShankServer.put(data, "read_flag", "1");
            ShankServer.put(data, "del_flag", "0");
            return ShankServer.put(ShankServer.ok(title), "data", data);
        });
        server.on("deleteEmployerMail", call -> {
            application(call).deleted = true;
            return ShankServer.ok("The application has been deleted");
        });
        server.on("shortList", call -> {
            State.EmployerProfile employer = call.employer();
            State.Application found = null;
            for (State.Application application : call.state.applications.values()) {
                if (application.employerId.equals(employer.id) && application.adId.equals(call.param("jobId"))
                        && application.jobseekerId.equals(call.param("jobseekerId"))) {
                    found = application;
                }
            }
            if (found == null) throw new Call.Refusal("404", "No such application");
            if (found.status.equals("Shortlisted")) {
                throw new Call.Refusal("409", "You have already shortlisted this jobseeker for this job");
            }
            found.status = "Shortlisted";
            String job = call.state.ads.get(found.adId).fields.get("job_title");
            for (State.JobMail mail : call.state.jobMails.values()) {
                if (mail.adId.equals(found.adId) && mail.jobseekerId.equals(found.jobseekerId)) {
                    mail.applicationStatus = "Shortlisted";
                }
            }
            if (call.state.findBlock(employer.id, found.jobseekerId, false) == null) {
                call.state.addMessage(found.jobseekerId, employer.id, "Congratulations! You have been shortlisted for " + job,
                        "<p>" + escape(employer.companyName()) + " has shortlisted you for the job "
                                + escape(job) + ". They will contact you soon.</p>");
            }
            State.JobseekerProfile jobseeker = call.state.jobseekers.get(found.jobseekerId);
            return ShankServer.ok(jobseeker.name() + " has been shortlisted for " + job);
        });
    }

    /** The entries of the page asked for (page, from 1). */
    private static <T> List<T> page(Call call, List<T> all) {
        int page = call.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        return all.subList(Math.min(all.size(), (page - 1) * Ads.PAGE), Math.min(all.size(), page * Ads.PAGE));
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String title(Call call, State.Application application, State.JobseekerProfile jobseeker) {
        return jobseeker.name() + " has applied for " + call.state.ads.get(application.adId).fields.get("job_title");
    }

    /** The caller's own message named by emailId. */
    private static State.JobMail jobMail(Call call) throws Call.Refusal {
        State.JobseekerProfile jobseeker = call.jobseeker();
        State.JobMail mail = call.state.jobMails.get(call.required("emailId"));
        if (mail == null || mail.deleted || !mail.jobseekerId.equals(jobseeker.id)) {
            throw new Call.Refusal("404", "No such message");
        }
        return mail;
    }

    /** The caller's own application named by emailId. */
    private static State.Application application(Call call) throws Call.Refusal {
        State.EmployerProfile employer = call.employer();
        State.Application application = call.state.applications.get(call.required("emailId"));
        if (application == null || application.deleted || !application.employerId.equals(employer.id)) {
            throw new Call.Refusal("404", "No such application");
        }
        return application;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
