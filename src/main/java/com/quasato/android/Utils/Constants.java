/*
 * Gathers the app's shared constants in one interface and its nested interfaces: storage paths
 * built from the device's external storage root, keys for preferences and passed values, field
 * names read from server responses, and numbers for timeouts, image size and video recording. It
 * runs no logic beyond joining path strings when the interface is first initialized, and other
 * classes read the values by name. Many response groups repeat the same common keys, such as
 * status and errorCode, with identical values, so each group can be used on its own without
 * importing another.
 */
package com.quasato.android.Utils;

import android.os.Environment;

/**
 * Every field in an interface is implicitly public, static and final, so fields written without
 * those words, such as APP_TIMEOUT or the DEVICE_TYPE ints, are constants all the same. Values set
 * from literals are compile-time constants that the compiler copies into each class that reads
 * them, so changing one means rebuilding those classes. Fields built from Environment calls are
 * instead computed at run time, once, when the interface is first initialized.
 */
public interface Constants {
    /**
     * Held as a long, though 2,700,000 would also fit easily in an int.
     */
    long APP_TIMEOUT = 2700000; //45*60*1000
    String USER_AGENT="ANDROID";
    /**
     * Environment.getExternalStorageDirectory() returns a File, which string concatenation turns
     * into its path. The trailing slash lets callers append a name directly, so a root of /sdcard
     * would give /sdcard/OrganicParking/.
     */
    public static String rootFolder = Environment.getExternalStorageDirectory() + "/OrganicParking/";
    /**
     * rootFolder already ends in a slash, so no separator is added here, and the closing slash
     * leaves the result ready for a file name to be appended.
     */
    public static String userdata_path = rootFolder + "OrganicParkingProfile/";

    /**
     * The three device kinds use the distinct values 1, 2 and 3, so a single int comparison tells
     * them apart. Without the word final they are still fixed, because interface fields cannot be
     * reassigned.
     */
    public static int DEVICE_TYPE_GSM = 1; // A GSM cellular phone
    public static int DEVICE_TYPE_CDMA = 2; // A CDMA cellular phone
    public static int DEVICE_TYPE_WIFI = 3; // A Wifi-only device with access to internet

    public static final String mobDeviceOS="ANDROID";

    String JSESSIONID = "JSESSIONID";

    public static final String REFRESH_EDIS_FRAGMENT="REFRESH_EDIS_FRAGMENT";

    public static final String CURRENT_LOCATION_MARKER_ID = "CURRENT_LOCATION_MARKER_ID";
    String DerrimuGymNotifyFile = "DerrimuGymNotify.txt";
    String derrimut_gym_notification = Environment.getExternalStorageDirectory() + "/Derrimut_Gym_notification/";
    /**
     * Joins the folder path, which ends in a slash, with the file name to give one full file path.
     * Both parts depend on the storage root read at initialization, so this path moves if that
     * root does.
     */
    String DerrimuGymNotifyFilePath = derrimut_gym_notification + DerrimuGymNotifyFile;



    int ASYNCTASK_TIMEOUT=15000;

    // special characters
    char[] specialchars="_()-.,@ \n".toCharArray();

    interface Folder {
        /**
         * Built straight from the storage root rather than from rootFolder, so this folder sits
         * directly under external storage and not inside the app's own folder. It ends in a slash
         * like the other folder paths here.
         */
        String derrimut_gallery_folder = Environment.getExternalStorageDirectory() + "/Derrimut_Gym/";
    }


    interface location {
        /**
         * Key names for a place's title, coordinates and address. The coordinate constants are
         * lower case, so callers must write location.latitude and location.longitude exactly.
         */
        public static final String TITLE = "title";
        public static final String latitude = "latitude";
        public static final String longitude = "longitude";
        public static final String ADDRESS = "address";
    }

    interface video {
        String VIDEO_TITLE = "video_title";
        String VIDEO_LINK = "video_link";
    }

    interface notificationMessage {
        public static final String notification_id = "id";
        public static final String notification_date = "date";
        public static final String notification_message = "message";

    }

    interface loginCredentials {
        public static final String PASSWORD = "000000000000000";
    }

    interface FileNames {
        /**
         * Calls toString() explicitly before adding the slash, which gives the same
         * root-with-slash form that rootFolder starts with.
         */
        public static final String rootFolderSDCardTessdata = Environment.getExternalStorageDirectory().toString() + "/";

        /**
         * Index 0 holds the photo file name and index 1 the XML file name. The field itself cannot
         * be reassigned, but the array's slots can be, and any change would be seen by every
         * reader.
         */
        public static final String[] fileNames = { "photoid.jpg", "userInformation.xml" };
        String URL_STR = "http://192.168.2.20/zipwebservice/Service1.asmx";

        String PREFS = "VEHICLE_SHARED_PREF";
        public static final String VEHICLE_PREFS = "VEHICLE_ACTIVITY_EDITTEXT_PREFS";
        String TODAY = "TODAY";
        String TODAY_DATE = "TODAY_DATE";

        /**
         * These flags are compile-time constants, so any if on them is settled when the calling
         * class is compiled. Because each one is true here, the code they guard is kept and runs.
         */
        boolean RELEASE_TOAST = true;
        boolean TESTING_TOAST = true;
        String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        String LOGIN_FAILURE = "LOGIN_FAILURE";
        String ATTEMPT_READ = "ATTEMPT_READ";
        String VISITORS_COUNT = "VISITORS_COUNT";
        String VISITORS_COUNT_PREFS = "VISITORS_COUNT_PREF";
        String USER_VEHICLE_NUMBER = "user_vehicle_number";
        String USER_PHONE_NUMBER = "vehicle_phone_number";
        String USER_NAME = "user_name";
        boolean debugLog = true;
    }

    interface ImageResizeConstants {
        /**
         * Together with the height below, this gives a ratio of about 1.49 to 1 (350 / 235).
         * Changing only one of the two alters the shape of the resized bitmap.
         */
        public static final int RESIZED_BITMAP_WIDTH = 350;
        public static final int RESIZED_BITMAP_HEIGHT = 235;
    }

    interface ParseConstants {
        public static final String APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
        public static final String REST_API_KEY = "YOUR_PARSE_REST_API_KEY";
        public static final String CLIENT_ID = "YOUR_PARSE_CLIENT_KEY";
        public static final String FACEBOOK_APPLICATION_ID = "YOUR_FACEBOOK_APP_ID";
    }

    interface UrlLinks {
        String DOG_LIST_LINK = "https://api.parse.com/1/classes/dog";
    }

    interface FavouriteSharedPrefs {
        public static final String FVT_SHARED_PREFS_KEY = "FavouriteSharedPrefs";
        public static final String FVT_TREE_SET = "FavouriteTreeSet";

    }
    interface FacebookSharedPrefs {
        public static final String FACEBOOK_SHARED_PREFS_KEY = "FavouriteSharedPrefs";


    }

    interface OrganicParkingPayment
    {
        public static final String AMOUNT ="amount";
    }

    interface OrganicParkingApiKeys {
        public static final String API_KEY = "YOUR_API_KEY";
    }

    interface OPTermsService {
        public static final String PRIVACY = "privacy";
        public static final String TERMS = "terms";

    }

    interface UserDetailsKeys {
        public static final String USER = "user";
    }

    interface NSDLLoginResponse {


        /**
         * USER_ID has no modifiers but is public, static and final like the other keys in this
         * group.
         */
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String USER_NAME = "userName";
        public static final String USER_TYPE = "userType";
        public static final String CURRENT_LOGIN = "loginTime";
        public static final String LOGIN_TIME = "loginTime";
        public static final String MOBILE_FLAG = "mobileFlag";
        public static final String NO_OF_INS_PENDING = "noOfInstrPending";
        public static final String PAIDEXPIRYDATE = "PaidExpiryDate";
        public static final String PAIDIND = "PaidInd";
        public static final String CCR_FLAG = "ccrFlag";
        public static final String PAIDAVAILEDDATE = "PaidAvailedDate";
        public static final String ANNOUNCEMENT = "announcement";
        public static final String LAST_LOGIN = "lastLogin";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
        public static final String APP_UPDATE_URL = "appUpdateUrl";
        public static final String CURRENT_AVAILED_FEATURE_DAYS = "Current_availed_feature_Days";
        public static final String SKIP_UPDATE = "SKIP_UPDATE";
    }

    /**
     * Every response group from here through NSDLChangePasswordResponse repeats the same seven
     * common keys with identical string values. A key taken from one group therefore names the
     * same field as the key of the same name in another group.
     */
    interface NSDLRegisterResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
    }

    interface NSDLForgotPasswordResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
        public static final String NSDLFORGOTPASSWORDINTENT = "NSDLFORGOTPASSWORDINTENT";
    }

    interface NSDLOtpResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
    }

    interface NSDLLogoutResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
    }

    interface NSDLSOHResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

        /**
         * Beyond the common keys, the holdings group adds the account status, the total value, the
         * name of the holdings list and per-ISIN fields. The ISIN keys share their values with
         * those in NSDLIsinResponse.
         */
        public static final String INV_ACC_STATUS = "invAccStatus";
        public static final String TOTAL_VALUE_OF_HOLDINGS = "totalValueOfHoldings";
        public static final String NORMAL_HOLDINGS_LIST = "normalHoldingsList";


        public static final String SEC_DATE = "secDate";
        public static final String BUSINESS_DATE = "businessDate";
        public static final String NAV_DATE = "navDate";
        public static final String COMMODITY_DATE = "commodityDate";

        public static final String ISIN_NUMBER = "isinNumber";
        public static final String ISIN_NAME = "isinName";
        public static final String ISIN_LAST_TR_DATE = "isinLastTrDate";
        public static final String ISIN_PRICE = "isinPrice";
        public static final String ISIN_BALANCE = "isinBalance";
        public static final String ISIN_VALUE = "isinValue";

    }

    interface NSDLIsinResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

        public static final String ISIN_NAME = "isinName";
        public static final String ISIN_NUMBER = "isinNumber";
        public static final String ISIN_LAST_TR_DATE = "isinLastTrDate";
        public static final String ISIN_PRICE = "isinPrice";
        public static final String ISIN_BALANCE = "isinBalance";
        public static final String ISIN_VALUE = "isinValue";

        /**
         * The group goes past the shared ISIN keys with balance-breakdown fields. Each value must
         * match the response's field name exactly, spelling and case included, or the lookup will
         * not find the field.
         */
        public static final String ISIN_BENEFICIARY_FREE_BALANCE = "benificiaryFreeBalance";
        public static final String ISIN_PLEDGE = "pledge";
        public static final String ISIN_BLOCK = "block";
        public static final String ISIN_DELIVERY_TRANSIT = "deliveryTransit";
        public static final String ISIN_RECEIPT_TRANSIT = "receiptTransit";
        public static final String ISIN_BLOCKED_IDT = "blockedIDT";
        public static final String ISIN_REMAT_UNLOCK = "rematUnlock";
        public static final String ISIN_DMAT_UNLOCK = "dmatUnlock";
        public static final String ISIN_PLEDGE_LOCKIN = "pledgeLockin";
        public static final String ISIN_PLEDGE_LOCKIN_TRANSIT = "pledgeLockinTransit";
        public static final String ISIN_LOCKIN = "lockin";
        public static final String ISIN_PLEDGE_TRANSIT_UNLOCK = "pledgeTransitUnlock";
        public static final String ISIN_REMAT_LOCKIN = "rematLockin";
    }

    interface NSDLResetPasswordResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

    }

    interface NSDLEdisResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

        /**
         * These edis keys carry no modifiers but are still implicitly public, static and final,
         * like every other field in an interface.
         */
        String EDIS_CLEARING_MEMBERID = "clearingMemberId";
        String EDIS_CLEARING_MEMBER_NAME = "clearingMemberName";
        String EDIS_CCID = "ccId";
        String EDIS_COMPANY_NAME = "companyName";
        String EDIS_EXECUTION_DATE = "executionDate";
        String EDIS_INSTRUCTION_NUMBER = "instrNumber";
        String EDIS_TRANSACTION_NUMBER = "transactionNo";
        String EDIS_QUANTITY = "quantity";
        String EDIS_ISIN_NUMBER = "isinNumber";
        String EDIS_MARKET_TYPE = "marketType";
        String EDIS_SETTLEMENT_NUMBER = "settlementNumber";

        String PENDING_INSTRUCTION_LIST = "pendingInstructionList";

    }

    interface NSDLEdisConfirmResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

        String EDIS_CONFIRMATION_INDICATOR = "confirmationIndicator";
        /**
         * The confirmation indicator holds a single letter, A to accept or R to reject. Compare it
         * with String.equals, because a value read from a response is a different object from
         * these constants.
         */
        String EDIS_CONFIRMATION_INDICATOR_ACCEPT = "A";
        String EDIS_CONFIRMATION_INDICATOR_REJECT = "R";


        String EDIS_CONFIRM_NEW_EXEC_DATE = "newExecDate";
        String EDIS_CONFIRM_INSTRUCTION_ID = "instructionId";
        String EDIS_CONFIRM_INSTRUCTION_CONFIRMATION_TIMESTAMP = "instrConfTimestamp";
        String EDIS_CONFIRM_STATUS_CODE = "statusCode";
        String EDIS_CONFIRM_STATUS_MESSAGE = "statusMessage";
    }

    interface NSDLChangePasswordResponse {
        String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String MESSAGE = "message";
        public static final String STATUS = "status";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";

    }

    interface NSDLPORTFOLIOResponse {
        /**
         * The portfolio group lists the common keys in a different order from the other groups,
         * but their string values are the same.
         */
        public static final String ERROR_CODE = "errorCode";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String STATUS = "status";
        public static final String MESSAGE = "message";
        public static final String USER_ID = "userId";
        public static final String CLIENT_ID = "clientId";
        public static final String DP_ID = "dpId";
        public static final String INV_ACC_STATUS = "invAccStatus";
        public static final String TOTAL_VALUE_OF_HOLDINGS = "totalValueOfHoldings";
        public static final String NORMAL_HOLDINGS_LIST = "normalHoldingsList";
        public static final String SEC_DATE = "secDate";
        public static final String COMMODITY_DATE = "commodityDate";
        public static final String NAV_DATE = "navDate";
        public static final String SEC_GROUP = "secGroup";
        public static final String ISIN = "isin";
        public static final String ISIN_NUMBER = "isinNumber";
        public static final String ISIN_NAME = "isinName";
        public static final String QUANTITY = "qty";
        public static final String CURRENT_MARKET_PRICE = "currentMktPrice";

        public static final String LOW_PRICE = "lowPrice";
        public static final String NSDL_LAST_BUSINESS_DATE = "NSEPreviousDayLastCreationTime";
        public static final String NSDL_CURRENT_BUSINESS_DATE = "NSETimeOfLastFileCreation";
        public static final String SERVER_TIMESTAMP = "serverTimestamp";
        public static final String HIGH_PRICE = "highPrice";
        public static final String PREVIOUS_MARKET_PRICE = "prevDayMktPrice";
        public static final String SEC_TYPE = "secType";

        /**
         * Spelled isinLastTrnDate here, unlike the isinLastTrDate value of the same-named constant
         * in the holdings and ISIN groups, so those constants cannot stand in for this one.
         */
        public static final String ISIN_LAST_TR_DATE = "isinLastTrnDate";

        public static final String CURRENT_ISIN_LEVEL_HOLDING = "currentIsinLevelHolding";
    }

    interface NSDLisingraphDetailsResponse {
        public static final String USER_ID = "userId";
        public static final String DP_ID = "dpId";
        public static final String CLIENT_ID = "clientId";
        public static final String STATUS = "status";
        public static final String MESSAGE = "message";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
        public static final String ISIN_WISE_LIST = "isinWiseList";
        public static final String DATE = "date";
        public static final String BUSINESS_DATE = "businessDate";
        public static final String CLOSING_PRICE = "closingPrice";
        public static final String SEQUENCE_NO = "sequenceNo";
        public static final String DATE_DATE = "date";
    }

    interface NSDLPortfolioGraphResponse {
        public static final String STATUS = "status";
        public static final String MESSAGE = "message";
        public static final String ERROR_DESCRIPTION = "errorDescription";
        public static final String ERROR_CODE = "errorCode";
        /**
         * holdings and Holdings differ only in the case of their first letter. JSON keys are
         * case-sensitive, so each constant matches only the field spelled exactly as it is.
         */
        public static final String holdings = "holdings";
        public static final String month = "month";
        public static final String Holdings = "Holdings";


    }

    interface OrganicParkingAddFundsResponse
    {
        public static final String charge ="charge";
        public static final String  balance_transaction="balance_transaction";
    }

    interface OrganiParkingRemoveSpots
    {
        /**
         * Each value equals its own name, and the four values are all different, so anything
         * stored under one of these keys cannot be read back with another.
         */
        public static final String REMOVE_SPOTS_HASHMAP ="REMOVE_SPOTS_HASHMAP";
        public static final String REQUEST_SPOTS_HASHMAP ="REQUEST_SPOTS_HASHMAP";
        public static final String REQUEST_SPOTS_HASHMAP_IN_FRAGMENT ="REQUEST_SPOTS_HASHMAP_IN_FRAGMENT";
        public static final String REMOVE_SPOTS_HASHMAP_IN_FRAGMENT ="REMOVE_SPOTS_HASHMAP_IN_FRAGMENT";

    }
    interface OrganiParkingPostSpots
    {
        public static final String POST_SPOT_VALIDATE ="POST_SPOT_VALIDATE";
        public static final String requestAccepted="requestAccepted";
        public static final String acceptedRequester="acceptedRequester";
        public static final String requester="requester";
        public static final String requested="requested";

    }


    interface VideoRecordingParams {
        public static final int RECORDING_DURATION = 60000;
        /**
         * This is worked out in int arithmetic when the class is compiled: 50 * 1024 * 1024 =
         * 52,428,800 bytes, well below Integer.MAX_VALUE. A factor of 2048 in place of 50 would
         * overflow an int, so 2047 is the largest value this form allows.
         */
        public static final int MAXFILESIZE = 50 * 1024 * 1024;
        public static final int VIDEO_WIDTH = 640;
        public static final int VIDEO_HEIGHT = 480;
        public static final int VIDEOENCODINGBITRATE = 1000000;
        public static final int FRAME_RATE = 30;
        public static final int ORIENTATION = 90;
        public static final int AUDIO_CHANNELS = 1;
    }

    interface VideoCompressionRecordedPath
    {
       String path ="path";
    }



}
