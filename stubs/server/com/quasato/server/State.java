/*
 * Keeps every record in plain in-memory maps and lists, linked to one another by string ids that
 * come from per-kind counters starting at fixed bases (users at 1, jobseekers at 1001, employers
 * at 5001, ads at 101). account() finds or creates the User under a key that ignores "+" and
 * surrounding spaces, and the add*Profile methods link the new profile back to that User, setting
 * defaultType only for the first profile. An Ad reaches a jobseeker as a "job" JobMail, and an
 * Application links the jobseeker to the ad's employer. Paid schemes are credited through
 * addScheme and spent through takeCredit. The counts are computed by scanning the collections on
 * each call, and nothing here locks or persists state.
 */
package com.quasato.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Everything the stand-in knows, in memory; handlers run synchronized on it. An account (User)
 * per mobile number may own one jobseeker and one employer profile (the app's "parentId").
 */
public final class State {

    public static final class User {
        public final String id;
        public final String countryCode;
        public final String mobile;
        /** Null until the mobile number is verified; replaced on every verification. */
        public String authCode;
        public String jobseekerProfileId;
        public String employerProfileId;
        /** "jobseeker" or "employer": the side the account last chose; null before any profile. */
        public String defaultType;

        User(String id, String countryCode, String mobile) {
            this.id = id;
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    public static final class JobseekerProfile {
        public final String id;
        public final String userId;
        /** The profile as the app sends/reads it: first_name, last_name, email, photo, ... */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Job alerts: "Active", "Partially Active" or "Inactive". */
        public String alertType = "Active";

        JobseekerProfile(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        public String name() {
            String first = fields.getOrDefault("first_name", "").trim();
            String last = fields.getOrDefault("last_name", "").trim();
            return (first + " " + last).trim();
        }

        /** Full photo URL, or "" (image_url is the base, photo the file part, as the app reads them). */
        public String photoUrl() {
            String photo = fields.getOrDefault("photo", "");
            if (photo.isEmpty() || photo.startsWith("http")) return photo;
            return fields.getOrDefault("image_url", "") + photo;
        }
    }

    public static final class EmployerProfile {
        public final String id;
        public final String userId;
        /** company_name, first_name, last_name, email, company_logo, ... */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** New-application alerts on/off (the app's acceptNotification "1"/"0"). */
        public boolean alertsOn = true;
        /** Credit plan: ads that may still be posted, and ads posted on credits. */
        public int creditsAvail;
        public int creditsUsed;
        /** The app's expiry_plan: 0 = credit plan; 1 = time plan, any number of ads until expiryDate. */
        public int expiryPlan;
        /** End of the time plan (millis); 0 when none was bought. */
        public long expiryDate;
        /** Whether the e-mail address is verified; emailToken is that of the link last mailed. */
        public boolean emailVerified;
        public String emailToken;

        EmployerProfile(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        public String companyName() {
            return fields.getOrDefault("company_name", "").trim();
        }

        /** Full logo URL, or "" (image_url is the base, company_logo the file part). */
        public String logoUrl() {
            String logo = fields.getOrDefault("company_logo", "");
            if (logo.isEmpty() || logo.startsWith("http")) return logo;
            return fields.getOrDefault("image_url", "") + logo;
        }

        /** Whether a time plan is in force now. */
        public boolean onTimePlan() {
            return expiryPlan != 0 && expiryDate > System.currentTimeMillis();
        }

        /** The app's expiry_date / "Valid till" text, e.g. "05 Mar 2026"; "" when none. */
        public String validTill() {
            return expiryDate == 0 ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(expiryDate));
        }

        /** What the app shows as available credits: the count on a credit plan, else validTill(). */
        public String creditsLabel() {
            return expiryPlan == 0 ? Integer.toString(creditsAvail) : validTill();
        }
    }

    /** One side blocking the other; byEmployer tells who blocked whom. */
    public static final class Block {
        public final String employerId;
        public final String jobseekerId;
        public final boolean byEmployer;
        public final long created = System.currentTimeMillis();

        Block(String employerId, String jobseekerId, boolean byEmployer) {
            this.employerId = employerId;
            this.jobseekerId = jobseekerId;
            this.byEmployer = byEmployer;
        }
    }

    /**
     * A credit scheme on sale: a credit scheme adds its credits (its days are only shown), a time
     * plan (timePlan) gives its days of unlimited ads. Prices in INR.
     */
    public static final class Scheme {
        public final String id;
        public final int credits;
        public final int days;
        public final String amount;
        public final boolean timePlan;

        Scheme(String id, int credits, int days, String amount, boolean timePlan) {
            this.id = id;
            this.credits = credits;
            this.days = days;
            this.amount = amount;
            this.timePlan = timePlan;
        }
    }

    /** A purchase this server started (buyCredits); credited at most once, on a paid result. */
    public static final class Purchase {
        public final String trackId;
        public final String employerId;
        public final Scheme scheme;
        /** The gateway's transaction id once credited, else null. */
        public String tranId;

        Purchase(String trackId, String employerId, Scheme scheme) {
            this.trackId = trackId;
            this.employerId = employerId;
            this.scheme = scheme;
        }
    }

    /** A job ad of an employer profile, its fields as the app reads them back (getViewAd). */
    public static final class Ad {
        public final String id;
        public final String employerId;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Deactivated ads stay listed under the Inactive tab. */
        public boolean active = true;
        public final long created = System.currentTimeMillis();

        Ad(String id, String employerId) {
            this.id = id;
            this.employerId = employerId;
        }
    }

    /**
     * A message in a jobseeker's inbox from an employer: an ad delivered to them (messageType "job",
     * adId set) or a plain message ("other", with its own title and HTML desc).
     */
    public static final class JobMail {
        public final String id;
        public final String jobseekerId;
        public final String employerId;
        /** The ad of a "job" message; "" for a plain one. */
        public final String adId;
        public final String messageType;
        public final String title;
        public final String desc;
        public boolean read;
        public boolean deleted;
        /** "Not Applied", "Applied" or "Shortlisted" for a job; "" for a plain message. */
        public String applicationStatus;
        public final long created = System.currentTimeMillis();

        JobMail(String id, String jobseekerId, String employerId, String adId, String messageType,
                String title, String desc) {
            this.id = id;
            this.jobseekerId = jobseekerId;
            this.employerId = employerId;
            this.adId = adId;
            this.messageType = messageType;
            this.title = title;
            this.desc = desc;
            this.applicationStatus = adId.isEmpty() ? "" : "Not Applied";
        }
    }

    /** A jobseeker's application to an ad, in the employer's inbox. */
    public static final class Application {
        public final String id;
        public final String employerId;
        public final String jobseekerId;
        public final String adId;
        public final String coverNote;
        /** "Applied" or "Shortlisted". */
        public String status = "Applied";
        public boolean read;
        public boolean deleted;
        public final long created = System.currentTimeMillis();

        Application(String id, String employerId, String jobseekerId, String adId, String coverNote) {
            this.id = id;
            this.employerId = employerId;
            this.jobseekerId = jobseekerId;
            this.adId = adId;
            this.coverNote = coverNote;
        }
    }

    /** A mail the server sent, kept here instead of being delivered (the mail stand-in). */
    public static final class Mail {
        public final String to;
        public final String body;
        /** The link in the body that the addressee opens, or "". */
        public final String link;

        Mail(String to, String body, String link) {
            this.to = to;
            this.body = body;
            this.link = link;
        }
    }

    public static final class Image {
        public final String type;
        public final byte[] bytes;

        Image(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** By user id. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** accountKey(countryCode, mobile) → user id. */
    public final Map<String, String> accounts = new HashMap<>();
    /** accountKey → the code last texted, until it is used. */
    public final Map<String, String> pendingCodes = new HashMap<>();
    public final Map<String, JobseekerProfile> jobseekers = new LinkedHashMap<>();
    public final Map<String, EmployerProfile> employers = new LinkedHashMap<>();
    public final List<Block> blocks = new ArrayList<>();
    public final Map<String, Ad> ads = new LinkedHashMap<>();
    public final Map<String, JobMail> jobMails = new LinkedHashMap<>();
    public final Map<String, Application> applications = new LinkedHashMap<>();
    /** The four schemes on sale, in the order the credits screen shows them (the last a top-up). */
    public final List<Scheme> schemes = List.of(
            new Scheme("1", 5, 30, "499", false),
            new Scheme("2", 15, 90, "1299", false),
            new Scheme("3", 0, 30, "2999", true),
            new Scheme("4", 1, 0, "119", false));
    /** By track id. */
    public final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /** Every mail sent, oldest first. */
    public final List<Mail> mails = new ArrayList<>();
    /** Served at /images/&lt;name&gt;. */
    public final Map<String, Image> images = new HashMap<>();

    private final Map<String, Integer> counters = new HashMap<>();
    final Random random = new Random();

    /** Numeric ids, one sequence per kind, e.g. nextId("user", 1) → "1", "2", ... */
    public String nextId(String kind, int first) {
        int next = counters.getOrDefault(kind, first);
        counters.put(kind, next + 1);
        return Integer.toString(next);
    }

    public static String accountKey(String countryCode, String mobile) {
        return countryCode.replace("+", "").trim() + ":" + mobile.trim();
    }

    public User userByMobile(String countryCode, String mobile) {
        String id = accounts.get(accountKey(countryCode, mobile));
        return id == null ? null : users.get(id);
    }

    /** The account of +countryCode mobile, created (unverified) if new. */
    public User account(String countryCode, String mobile) {
        User user = userByMobile(countryCode, mobile);
        if (user == null) {
            user = new User(nextId("user", 1), countryCode, mobile);
            users.put(user.id, user);
            accounts.put(accountKey(countryCode, mobile), user.id);
        }
        return user;
    }

    /** A new random auth code (32 hex digits). */
    String newAuthCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 32; i++) code.append(Integer.toHexString(random.nextInt(16)));
        return code.toString();
    }

    public JobseekerProfile addJobseekerProfile(User user, Map<String, String> fields) {
        JobseekerProfile profile = new JobseekerProfile(nextId("jobseeker", 1001), user.id);
        if (fields != null) profile.fields.putAll(fields);
        jobseekers.put(profile.id, profile);
        user.jobseekerProfileId = profile.id;
        if (user.defaultType == null) user.defaultType = "jobseeker";
        return profile;
    }

    /**
     * The jobseeker's home figures: {unread messages, applied jobs, shortlisted jobs}, counted over
     * the jobseeker's inbox (an applied job counts whether shortlisted or not).
     */
    public int[] jobseekerCounts(String jobseekerId) {
        int[] counts = new int[3];
        for (JobMail mail : jobMails.values()) {
            if (!mail.jobseekerId.equals(jobseekerId)) continue;
            if (!mail.read && !mail.deleted) counts[0]++;
            if (mail.applicationStatus.equals("Applied") || mail.applicationStatus.equals("Shortlisted")) counts[1]++;
            if (mail.applicationStatus.equals("Shortlisted")) counts[2]++;
        }
        return counts;
    }

    public EmployerProfile addEmployerProfile(User user, Map<String, String> fields) {
        EmployerProfile profile = new EmployerProfile(nextId("employer", 5001), user.id);
        if (fields != null) profile.fields.putAll(fields);
        employers.put(profile.id, profile);
        user.employerProfileId = profile.id;
        if (user.defaultType == null) user.defaultType = "employer";
        return profile;
    }

    /** The ads of an employer profile by status, and its unread applications in its inbox. */
    public int adsOf(EmployerProfile employer, boolean active) {
        int count = 0;
        for (Ad ad : ads.values()) {
            if (ad.employerId.equals(employer.id) && ad.active == active) count++;
        }
        return count;
    }

    public int unreadOf(EmployerProfile employer) {
        int count = 0;
        for (Application application : applications.values()) {
            if (application.employerId.equals(employer.id) && !application.read && !application.deleted) count++;
        }
        return count;
    }

    public Mail sendMail(String to, String subject, String body, String link) {
        Mail mail = new Mail(to, body, link);
        mails.add(mail);
        System.out.println("[Mail to " + to + "] " + subject + ": " + body);
        return mail;
    }

    public Block findBlock(String employerId, String jobseekerId, boolean byEmployer) {
        for (Block block : blocks) {
            if (block.employerId.equals(employerId) && block.jobseekerId.equals(jobseekerId)
                    && block.byEmployer == byEmployer) {
                return block;
            }
        }
        return null;
    }

    public Block addBlock(String employerId, String jobseekerId, boolean byEmployer) {
        Block block = findBlock(employerId, jobseekerId, byEmployer);
        if (block == null) {
            block = new Block(employerId, jobseekerId, byEmployer);
            blocks.add(block);
        }
        return block;
    }

    public Ad addAd(EmployerProfile employer, Map<String, String> fields) {
        Ad ad = new Ad(nextId("ad", 101), employer.id);
        ad.fields.putAll(fields);
        ads.put(ad.id, ad);
        return ad;
    }

    public JobMail addJobMail(String jobseekerId, Ad ad) {
        return addMail(new JobMail(nextId("jobmail", 1), jobseekerId, ad.employerId, ad.id, "job",
                ad.fields.get("job_title"), ad.fields.get("job_desc")));
    }

    /** A plain message ("other") from the employer to the jobseeker. */
    public JobMail addMessage(String jobseekerId, String employerId, String title, String desc) {
        return addMail(new JobMail(nextId("jobmail", 1), jobseekerId, employerId, "", "other", title, desc));
    }

    private JobMail addMail(JobMail mail) {
        jobMails.put(mail.id, mail);
        return mail;
    }

    public Application addApplication(JobseekerProfile jobseeker, Ad ad, String coverNote) {
        Application application = new Application(nextId("application", 1), ad.employerId, jobseeker.id,
                ad.id, coverNote);
        applications.put(application.id, application);
        return application;
    }

    public Scheme scheme(String id) {
        for (Scheme scheme : schemes) {
            if (scheme.id.equals(id)) return scheme;
        }
        return null;
    }

    /** Starts a purchase of the scheme for the employer, under a new track id. */
    public Purchase startPurchase(EmployerProfile employer, Scheme scheme) {
        Purchase purchase = new Purchase("SHANK" + nextId("purchase", 100001), employer.id, scheme);
        purchases.put(purchase.trackId, purchase);
        return purchase;
    }

    /**
     * Gives the employer a paid scheme: its credits (a credit plan again once a time plan has run
     * out), or a time plan of its days from now or from the end of the plan in force.
     */
    public void addScheme(EmployerProfile employer, Scheme scheme) {
        if (scheme.timePlan) {
            long from = Math.max(System.currentTimeMillis(), employer.expiryDate);
            employer.expiryDate = from + scheme.days * 86_400_000L;
            employer.expiryPlan = 1;
        } else {
            employer.creditsAvail += scheme.credits;
            if (!employer.onTimePlan()) employer.expiryPlan = 0;
        }
    }

    /**
     * Takes what posting one ad costs: nothing while a time plan is in force, else one available
     * credit. False (nothing taken) when the employer has neither.
     */
    public boolean takeCredit(EmployerProfile employer) {
        if (employer.onTimePlan()) return true;
        if (employer.creditsAvail <= 0) return false;
        employer.creditsAvail--;
        employer.creditsUsed++;
        return true;
    }

    /**
     * Stores an uploaded image given as a data: URI ("data:image/jpeg;base64,...") and returns its
     * name under /images/; null when the text is not such a URI.
     */
    public String saveImage(String dataUri) {
        if (dataUri == null || !dataUri.startsWith("data:") || !dataUri.contains(";base64,")) return null;
        int comma = dataUri.indexOf(";base64,");
        String type = dataUri.substring(5, comma);
        byte[] bytes = Base64.getMimeDecoder().decode(dataUri.substring(comma + 8));
        String extension = type.startsWith("image/") ? type.substring(6) : "bin";
        String name = nextId("image", 1) + "." + extension;
        images.put(name, new Image(type.isEmpty() ? "application/octet-stream" : type, bytes));
        return name;
    }
}
