/*
 * Holds the string keys, integer codes and base address that the rest of the app shares. Because
 * each constant is only a value, any code that stores an entry and any code that later reads it
 * must use the same constant. Most string values repeat their field name, but several do not, so
 * look entries up through the constant rather than by retyping its text. The static final fields
 * with constant initializers are compile-time constants, which Java copies into every class that
 * uses them. Changing one of those values therefore means recompiling all of those classes. The
 * few non-final fields can be reassigned at runtime.
 */
package com.jalmerix.helper;

/**
 * The class has no instance fields, constructors or methods of its own, so nothing here needs an
 * instance. Every member is static and is read through the class name, for example Constants.TAG.
 */
public class Constants {
    /**
     * The address ends in a slash after "index.php", so callers append an endpoint path directly.
     * An endpoint path that starts with its own slash would give a doubled slash in the joined
     * string.
     */
    public static final String BASE_URL = "https://api.example/api/web/index.php/";
    /**
     * The value equals the field name, so this constant names an entry and does not hold an
     * address itself.
     */
    public static final String CC_HOME_URL = "CC_HOME_URL";

    public static final String NOTIFICATION_GCM = "FROM_GCM";
    public static final String BROADCAST_ACTION = "Broadcast_Action";
    /**
     * The value reads "patiantdetail" while the field reads "DOCTORDETAIL". A receiver matching on
     * this action must use this constant, not text built from the field name. All three refresh
     * values differ, so the three refreshes stay separate.
     */
    public static final String ACTION_REFRESH_DOCTORDETAIL_LIST = "action_refresh_broadcast_patiantdetail_list";
    public static final String ACTION_REFRESH_DOCTOR_LIST = "action_refresh_broadcast_doctor_list";
    public static final String ACTION_REFRESH_PATIANT_LIST = "action_refresh_broadcast_patiant_list";
    public static final String CHECK_COUNTRY = "CHECK_COUNTRY";
    public static final String FLUTTER_OBJ = "FLUTTER_OBJ";
    public static final String DEVICE_ID_CLEARED = "DEVICE_ID_CLEARED";

    /**
     * This is one shared tag string. Output tagged with it from any class can be filtered by the
     * single value "APPTAG".
     */
    public static final String TAG = "APPTAG";
    /**
     * REQUEST_CODE (111) and RESULT_CODE (112) are plain integers. A sender and the code that
     * checks the number must both use these fields, so the two sides agree on which exchange is
     * meant.
     */
    public static final int REQUEST_CODE = 111;
    public static final int RESULT_CODE = 112;
    public static final String FROM_SCREEN_RATING_REVIEW = "FROM_SCREEN_RATING_REVIEW";
    public static final String MESSAGE_ALLOW = "MESSAGE_ALLOW";
    public static final String RATING_REVIEWS = "RATINGS & REVIEWS";
    public static final String PAYMENT_METHODE = "PAYMENT_METHODE";
    public static final String MESSAGE_LIST_COUNT = "MESSAGE_LIST_COUNT";
    public static final String URGENT_REQUEST_COUNT = "URGENT_REQUEST_COUNT";

    /**
     * This field and the two below are static but not final, so any code can reassign them at
     * runtime. Because they are not compile-time constants, Java does not allow them as case
     * labels in a switch.
     */
    public static int EDIT_RESULT_CODE = 120;
    /**
     * RATING_REQUEST_CODE holds 121, the same number as INTENT_RESULT_CODE below. Code that
     * compares only the integer treats the two alike. For example, a check "code == 121" is true
     * for either field.
     */
    public static int RATING_REQUEST_CODE = 121;
    public static int RATING_RESULT_CODE = 122;

    public static final String D_DOCTOR_LICENSE_LIST = "D_DOCTOR_LICENSE_LIST";
    public static final String P_DOCTOR_LICENSE_LIST = "P_DOCTOR_LICENSE_LIST";


    /**
     * INTENT_RESULT_CODE is final and can be used in a switch. Its value 121 equals the non-final
     * RATING_REQUEST_CODE, which could still be changed at runtime.
     */
    public static final int INTENT_RESULT_CODE = 121;
    public static final int INTENT_RESULT_ADDRESS = 200;
    /**
     * The three back codes, 7777, 8888 and 9999, differ from one another and from every other
     * integer code in this class. Comparing against any one of them therefore picks out only that
     * case.
     */
    public static final int BACK_CLEAR_RESULT_CODE = 7777;
    public static final int BACK_REQUEST_CODE = 8888;
    public static final int BACK_RESULT_CODE = 9999;
    public static final String APPOINTMENT_TYPES = "APPOINTMENT_TYPES";

    /**
     * Unlike the other key strings, APP_LANGUAGE is not final. Assigning it a new value changes
     * the key that all later readers use. Entries written under the old text are then no longer
     * reached through this field.
     */
    public static String APP_LANGUAGE = "APP_LANGUAGE";

    public static final String SCHEDULE_ID = "SCHEDULE_ID";

    public static final String WEEK_DAYS = "WEEK_DAYS";

    public static final String SCHEDULE_LIST = "SCHEDULE_LIST";

    public static final String START_TIME = "START_TIME";

    public static final String END_TIME = "END_TIME";

    public static final String DOCTOR_ADD_SCHEDULE = "DOCTOR_ADD_SCHEDULE";
    public static final String FROM_SCREEN = "FROM_SCREEN";
    public static final String PATIENT_BOOKING_SLOT = "PATIENT_BOOKING_SLOT";
    public static final String SELECT_START_TIME = "SELECT_START_TIME";
    public static final String SELECT_END_TIME = "SELECT_END_TIME";
    public static final String SELECTED_DATE = "SELECTED_DATE";

    /**
     * The stored text differs from the field name. Any code reading this entry must go through
     * this constant. Retyping the name as a string would look up a different key.
     */
    public static final String PATIENT_BOOKING_START_TIME = "PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME";
    public static final String PATIENT_BOOKING_END_TIME = "PATIENT_BOOKING_END_TIME";
    public static final String PATIENT_DEFAULT_TIME_ID = "PATIENT_DEFAULT_TIME_ID";
    public static final String PATIENT_SELECT_SCHEDULE_DATE = "PATIENT_SELECT_SCHEDULE_DATE";
    public static final String START_DATE = "START_DATE";
    public static final String PATIENT_BOOKING_APPOINTMENT_MODE = "PATIENT_BOOKING_APPOINTMENT_MODE";
    public static final String SCHEDULE_TIME_DURATION = "SCHEDULE_TIME_DURATION";
    public static final String DURATION = "DURATION";
    public static final String END_DATE = "END_DATE";
    public static final String MEMBER_STATUS = "MEMBER_STATUS";
    public static final String GROUP_STATUS = "GROUP_STATUS";

    public static final String GROUP_SCHEDULE_ID = "GROUP_SCHEDULE_ID";
    /**
     * The value begins with a space, so it equals " DOCTOR_REVIEW_RATING" and not
     * "DOCTOR_REVIEW_RATING". A lookup through the constant matches it, but a hand-typed key
     * without the space would not.
     */
    public static final String DOCTOR_REVIEW_RATING = " DOCTOR_REVIEW_RATING";

    public static final String GROUP_REASON = "GROUP_REASON";
    public static final String CART_REASON = "CART_REASON";
    public static final String CLINIC_REASON = "CLINIC_REASON";

    public static final String CART_QUESTIONNAIRE = "CART_QUESTIONNAIRE";
    public static final String CART_PAYMENT = "CART_PAYMENT";
    public static final String CART_ADD_NOTE = "CART_ADD_NOTE";
    public static final String PATIENT_QUESTIONNAIRE_ARRAY = "PATIENT_QUESTIONNAIRE_ARRAY";
    /**
     * The field says INSURANCE while its value says "PATIENT_PAYMENT_SCREEN". Writers and readers
     * that both use this constant still agree on the value.
     */
    public static final String PATIENT_INSURANCE_SCREEN = "PATIENT_PAYMENT_SCREEN";
    public static final String INSURANCE_FIELD_CHECK = "INSURANCE_FIELD_CHECK";

    public static final String INSURANCE_COMPANY_NAME = "INSURANCE_COMPANY_NAME";
    public static final String INSURANCE_RELATIONSHIP = "INSURANCE_RELATIONSHIP";
    public static final String INSURANCE_SUBSCRIBER = "INSURANCE_SUBSCRIBER";
    public static final String INSURANCE_SECURITY_NUMBER = "INSURANCE_SECURITY_NUMBER";
    public static final String CART_ID = "CART_ID";

    /**
     * These action values are lowercase with underscores. Matching with String.equals is case
     * sensitive, so "Reject_Appointment" would not equal REJECT_APPOINTMENT. The seven values are
     * all distinct, so each names one action.
     */
    public static final String REJECT_APPOINTMENT = "reject_appointment";
    public static final String ACCEPT_APPOINTMENT = "accept_appointment";
    public static final String ENTER_APPOINTMENT = "enter_appointment";
    public static final String ADMIT_APPOINTMENT = "admit_appointment";
    public static final String COMPLETE_APPOINTMENT = "complete_appointment";
    public static final String CANCEL_APPOINTMENT = "cancel_appointment";
    public static final String BOOK_APPOINTMENT = "book_appointment";
    /**
     * The value holds a space and capital letters rather than the underscore style used nearby. An
     * exact comparison must include both.
     */
    public static final String APPOINTMENT_REMINDER = "Appointment Reminder";
    /**
     * The value equals the field name and differs from BOOK_APPOINTMENT, so the two booking
     * entries never collide.
     */
    public static final String INSTANT_BOOKING_APPOINTMENT = "INSTANT_BOOKING_APPOINTMENT";

    /**
     * The field name mentions payment mode, but the value is "DOCTOR_LICENCE_COUNTRY_ID". Code
     * that reads this entry must use this constant, because a key typed from the field name would
     * miss it.
     */
    public static final String DOCTOR_PAYMENT_MODE = "DOCTOR_LICENCE_COUNTRY_ID";
    public static final String BADGE_COUNT = "BADGE_COUNT";
    public static final String NORMAL_REQUEST_COUNT = "NORMAL_REQUEST_COUNT";
    public static final String NOTIFICATION_APPOINTMENT_ID = "NOTIFICATION_APPOINTMENT_ID";
    /**
     * The value drops the word CALLING from the field name and is "LATEST_APPOINTMENT_ID". Look it
     * up only through this constant.
     */
    public static final String LATEST_CALLING_APPOINTMENT_ID = "LATEST_APPOINTMENT_ID";
    public static final String APPOINTMENT_ID_AT_DISCHARGE = "APPOINTMENT_ID_AT_DISCHARGE";
    public static final String DOCTOR_LOGIN_USER_ID = "DOCTOR_LOGIN_USER_ID";
    public static final String DOCTOR_ACCESS_TOKEN = "DOCTOR_ACCESS_TOKEN";
    public static final String DOCTOR_USER_ID = "DOCTOR_USER_ID";
    public static final String DOCTOR_ID = "DOCTOR_ID";
    public static final String PATIENT_ACCESS_TOKEN = "PATIENT_ACCESS_TOKEN";
    public static final String PATIENT_LOGIN_USER_ID = "PATIENT_LOGIN_USER_ID";
    public static final String MAIN_DOCTOR_ID = "MAIN_DOCTOR_ID";
    public static final String PATIENT_USER_ID = "PATIENT_USER_ID";
    public static final String PATIENT_ID = "PATIENT_ID";
    public static final String DOCTOR_FIRST_NAME = "DOCTOR_FIRST_NAME";
    public static final String DOCTOR_LAST_NAME = "DOCTOR_LAST_NAME";
    public static final String DOCTOR_STREET_ADDRESS = "DOCTOR_STREET_ADDRESS";
    public static final String DOCTOR_ZIPCODE = "DOCTOR_ZIPCODE";
    public static final String DOCTOR_CITY = "DOCTOR_CITY";
    public static final String DOCTOR_CITY_AT_PATIENT = "DOCTOR_CITY_AT_PATIENT";
    public static final String DOCTOR_STATE_ID = "DOCTOR_STATE_ID";
    public static final String DOCTOR_COUNTRY_ID = "DOCTOR_COUNTRY_ID";
    public static final String DOCTOR_TITLE = "DOCTOR_TITLE";
    public static final String DOCTOR_DATE_OF_BIRTH = "DOCTOR_DATE_OF_BIRTH";
    public static final String DOCTOR_AGE = "DOCTOR_AGE";
    public static final String DOCTOR_COUNTRY = "DOCTOR_COUNTRY";
    public static final String DOCTOR_STATE = "DOCTOR_STATE";
    public static final String DOCTOR_ZIPCODE_AT_PATIENT = "DOCTOR_ZIPCODE_AT_PATIENT";
    public static final String DOCTOR_PROFILE_URL = "DOCTOR_PROFILE_URL";
    /**
     * DOCTOR_USERNAME and DOCTOR_USER_NAME, further down, are separate keys with different values.
     * An entry written under one is not found under the other.
     */
    public static final String DOCTOR_USERNAME = "DOCTOR_USERNAME";
    public static final String DOCTOR_EMAIL_ID = "DOCTOR_EMAIL_ID";
    public static final String DOCTOR_EMAIL_ID_AT_PATIENT = "DOCTOR_EMAIL_ID_AT_PATIENT";
    public static final String DOCTOR_GENDER = "DOCTOR_GENDER";
    public static final String DOCTOR_GENDER_AT_PATIENT = "DOCTOR_GENDER_AT_PATIENT";
    /**
     * Each *_AT_PATIENT key is a different string from its plain doctor counterpart. For example,
     * DOCTOR_FIRST_NAME and DOCTOR_FIRST_NAME_AT_PATIENT can hold two separate first names without
     * overwriting each other.
     */
    public static final String DOCTOR_FIRST_NAME_AT_PATIENT = "DOCTOR_FIRST_NAME_AT_PATIENT";
    public static final String DOCTOR_LAST_NAME_AT_PATIENT = "DOCTOR_LAST_NAME_AT_PATIENT";
    public static final String DOCTOR_STREET_ADDRESS_AT_PATIENT = "DOCTOR_STREET_ADDRESS_AT_PATIENT";
    public static final String DOCTOR_ID_AT_PATIENT = "DOCTOR_ID_AT_PATIENT";
    public static final String DOCTOR_DATE_OF_BIRTH_AT_PATIENT = "DOCTOR_DATE_OF_BIRTH_AT_PATIENT";
    public static final String DOCTOR_DEGREE_ID = "DOCTOR_DEGREE_ID";
    public static final String DOCTOR_DEGREE = "DOCTOR_DEGREE";
    public static final String DOCTOR_DEGREE_AT_PATIENT = "DOCTOR_DEGREE_AT_PATIENT";
    public static final String DOCTOR_MEDICAL_SCHOOL = "DOCTOR_MEDICAL_SCHOOL";
    public static final String DOCTOR_MEDICAL_SCHOOL_AT_PATIENT = "DOCTOR_MEDICAL_SCHOOL_AT_PATIENT";
    public static final String DOCTOR_RESIDENCY = "DOCTOR_RESIDENCY";
    public static final String DOCTOR_RESIDENCY_AT_PATIENT = "DOCTOR_RESIDENCY_AT_PATIENT";
    public static final String DOCTOR_FELLOWSHIP = "DOCTOR_FELLOWSHIP";
    public static final String DOCTOR_FELLOWSHIP_AT_PATIENT = "DOCTOR_FELLOWSHIP_AT_PATIENT";
    public static final String DOCTOR_PHN_COUNTRY_CODE = "DOCTOR_PHN_COUNTRY_CODE";
    public static final String DOCTOR_PHN_COUNTRY_ISO = "DOCTOR_PHN_COUNTRY_ISO";
    public static final String DOCTOR_PHONE_NUMBER = "DOCTOR_PHONE_NUMBER";
    public static final String DOCTOR_PHONE_NUMBER_AT_PATIENT = "DOCTOR_PHONE_NUMBER_AT_PATIENT";
    public static final String DOCTOR_ALTR_COUNTRY_CODE = "DOCTOR_ALTR_COUNTRY_CODE";
    public static final String DOCTOR_ALTR_COUNTRY_ISO = "DOCTOR_ALTR_COUNTRY_ISO";
    public static final String DOCTOR_ALTERNATIVE_NUMBER = "DOCTOR_ALTERNATIVE_NUMBER";
    public static final String DOCTOR_ALTERNATIVE_NUMBER_AT_PATIENT = "DOCTOR_ALTERNATIVE_NUMBER_AT_PATIENT";
    public static final String DOCTOR_FAX_NUMBER = "DOCTOR_FAX_NUMBER";
    public static final String DOCTOR_FAX_NUMBER_AT_PATIENT = "DOCTOR_FAX_NUMBER_AT_PATIENT";
    public static final String DOCTOR_NIP_NUMBER = "DOCTOR_NIP_NUMBER";
    public static final String DOCTOR_NIP_NUMBER_AT_PATIENT = "DOCTOR_NIP_NUMBER_AT_PATIENT";
    public static final String DOCTOR_WEBSITE = "DOCTOR_WEBSITE";
    public static final String DOCTOR_WEBSITE_AT_PATIENT = "DOCTOR_WEBSITE_AT_PATIENT";
    public static final String DOCTOR_FEES = "DOCTOR_FEES";
    public static final String DOCTOR_FEES_AT_PATIENT = "DOCTOR_FEES_AT_PATIENT";
    public static final String DOCTOR_PROFILE_URL_AT_PATIENT = "DOCTOR_PROFILE_URL_AT_PATIENT";
    public static final String DOCTOR_STATE_AT_PATIENT = "DOCTOR_STATE_AT_PATIENT";
    public static final String DOCTOR_COUNTRY_AT_PATIENT = "DOCTOR_COUNTRY_AT_PATIENT";
    public static final String DOCTOR_ONLINE = "DOCTOR_ONLINE";
    public static final String MODE_OF_APPOINTMENT = "MODE_OF_APPOINTMENT";
    public static final String DOCTOR_MODE_OF_APPOINTMENT = "DOCTOR_MODE_OF_APPOINTMENT";
    /**
     * The field is USER_ROLE, but the value carries a PATIENT_ prefix: "PATIENT_USER_ROLE". Both
     * sides must use this constant.
     */
    public static final String USER_ROLE = "PATIENT_USER_ROLE";
    /**
     * PATIENT_USER_NAME ("PATIENT_USER_NAME") and PATIENT_USERNAME ("PATIENT_USERNAME") are
     * different strings, so entries under them are kept apart.
     */
    public static final String PATIENT_USER_NAME = "PATIENT_USER_NAME";
    public static final String PATIENT_USER_NAME_AT_DOCTOR_SIDE = "PATIENT_USER_NAME_AT_DOCTOR_SIDE";
    public static final String PATIENT_BIRTH_DATE_AT_DOCTOR_SIDE = "PATIENT_BIRTH_DATE_AT_DOCTOR_SIDE";
    public static final String PATIENT_SYSTEM_CLINIC_ID = "PATIENT_SYSTEM_CLINIC_ID";
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final String COUNTRY_ID = "COUNTRY_ID";
    public static final String STATE_ID = "STATE_ID";
    public static final String SPECIALITY_ID = "SPECIALITY_ID";
    public static final String COUNTRY_LIST = "COUNTRY_LIST";
    public static final String SPECIALITY_LIST = "SPECIALITY_LIST";
    public static final String DOCTOR_LIST_POSITION = "DOCTOR_LIST_POSITION";
    public static final String POSITION = "POSITION";
    /**
     * The value is only "FROM", which is distinct from FROM_SCREEN ("FROM_SCREEN"). A check for
     * one key does not match the other.
     */
    public static final String IS_COMING_FROM = "FROM";
    public static final String DOCTOR_LANGUAGE = "DOCTOR_LANGUAGE";
    public static final String DOCTOR_LANGUAGE_AT_PATIENT = "DOCTOR_LANGUAGE_AT_PATIENT";
    public static final String DOCTOR_REASON_FOR_VISIT = "DOCTOR_REASON_FOR_VISIT";
    public static final String BOOK_DATE = "BOOK_DATE";
    public static final String DOCTOR_TITLE_KEY = "DOCTOR_TITLE_KEY";
    /**
     * This value differs from DOCTOR_USERNAME. The *_AT_PATIENT pair further down likewise stays
     * separate from DOCTOR_USERNAME_AT_PATIENT.
     */
    public static final String DOCTOR_USER_NAME = "DOCTOR_USER_NAME";
    public static final String DOCTOR_USER_NAME_AT_PATIENT = "DOCTOR_USER_NAME_AT_PATIENT";
    public static final String PATIENT_FIRST_NAME = "PATIENT_FIRST_NAME";
    public static final String PATIENT_LAST_NAME = "PATIENT_LAST_NAME";
    public static final String DOCTOR_USERNAME_AT_PATIENT = "DOCTOR_USERNAME_AT_PATIENT";
    public static final String PATIENT_AGE = "PATIENT_AGE";
    public static final String PATIENT_DATE_OF_BIRTH = "PATIENT_DATE_OF_BIRTH";
    public static final String PATIENT_COUNTRY = "PATIENT_COUNTRY";
    public static final String PATIENT_STATE = "PATIENT_STATE";
    public static final String PATIENT_STREET_ADDRESS = "PATIENT_STREET_ADDRESS";
    public static final String PATIENT_CITY = "PATIENT_CITY";
    public static final String PATIENT_ZIPCODE = "PATIENT_ZIPCODE";
    public static final String PATIENT_PROFILE_URL = "PATIENT_PROFILE_URL";
    public static final String PATIENT_USERNAME = "PATIENT_USERNAME";
    public static final String PATIENT_EMAIL_ID = "PATIENT_EMAIL_ID";
    public static final String PATIENT_GENDER = "PATIENT_GENDER";
    public static final String PATIENT_LANGUAGE = "PATIENT_LANGUAGE";
    public static final String PATIENT_PHN_COUNTRY_CODE = "PATIENT_PHN_COUNTRY_CODE";
    public static final String PATIENT_PHN_IOS_CODE = "PATIENT_PHN_IOS_CODE";
    public static final String PATIENT_PHONE_NUMBER = "PATIENT_PHONE_NUMBER";
    public static final String PATIENT_ALTR_COUNTRY_CODE = "PATIENT_ALTR_COUNTRY_CODE";
    public static final String PATIENT_ALTR_IOS_CODE = "PATIENT_ALTR_IOS_CODE";
    public static final String PATIENT_ALTERNATIVE_NUMBER = "PATIENT_ALTERNATIVE_NUMBER";
    public static final String PATIENT_FAX_COUNTRY_CODE = "PATIENT_FAX_COUNTRY_CODE";
    public static final String PATIENT_FAX_IOS_CODE = "PATIENT_FAX_IOS_CODE";
    public static final String PATIENT_FAX_NUMBER = "PATIENT_FAX_NUMBER";
    public static final String PATIENT_CLINIC_EMAIL = "PATIENT_CLINIC_EMAIL";
    /**
     * The *_AT_DOCTOR_SIDE keys are separate strings from the plain patient keys above. For
     * example, PATIENT_CITY and PATIENT_CITY_AT_DOCTOR_SIDE each hold their own value.
     */
    public static final String PATIENT_LANGUAGE_AT_DOCTOR_SIDE = "PATIENT_LANGUAGE_AT_DOCTOR_SIDE";
    public static final String PATIENT_ALTERNATIVE_NUMBER_AT_DOCTOR_SIDE = "PATIENT_ALTERNATIVE_NUMBER_AT_DOCTOR_SIDE";
    public static final String PATIENT_GENDER_AT_DOCTOR_SIDE = "PATIENT_GENDER_AT_DOCTOR_SIDE";
    public static final String PATIENT_STREET_ADDRESS_AT_DOCTOR_SIDE = "PATIENT_STREET_ADDRESS_AT_DOCTOR_SIDE";
    public static final String PATIENT_CITY_AT_DOCTOR_SIDE = "PATIENT_CITY_AT_DOCTOR_SIDE";
    public static final String PATIENT_ZIPCODE_AT_DOCTOR_SIDE = "PATIENT_ZIPCODE_AT_DOCTOR_SIDE";
    public static final String PATIENT_STATE_AT_DOCTOR_SIDE = "PATIENT_STATE_AT_DOCTOR_SIDE";
    public static final String PATIENT_COUNTRY_AT_DOCTOR_SIDE = "PATIENT_COUNTRY_AT_DOCTOR_SIDE";
    public static final String PATIENT_USER_ID_AT_DOCTOR_SIDE = "PATIENT_USER_ID_AT_DOCTOR_SIDE";
    public static final String PATIENT_PHONE_NUMBER_AT_DOCTOR_SIDE = "PATIENT_PHONE_NUMBER_AT_DOCTOR_SIDE";
    public static final String PATIENT_FAX_NUMBER_AT_DOCTOR_SIDE = "PATIENT_FAX_NUMBER_AT_DOCTOR_SIDE";
    public static final String PATIENT_DATE_OF_BIRTH_AT_DOCTOR_SIDE = "PATIENT_DATE_OF_BIRTH_AT_DOCTOR_SIDE";
    public static final String PATIENT_C_CODE_PHONE_NUMBER_DS = "PATIENT_C_CODE_PHONE_NUMBER_DS";
    public static final String PATIENT_ISO_PHONE_NUMBER_DS = "PATIENT_ISO_PHONE_NUMBER_DS";
    public static final String PATIENT_C_CODE_ALTR_NUMBER_DS = "PATIENT_C_CODE_ALTR_NUMBER_DS";
    public static final String PATIENT_ISO_CODE_ALTR_NUMBER_DS = "PATIENT_ISO_CODE_ALTR_NUMBER_DS";
    public static final String PATIENT_C_CODE_FAX_NUMBER_DS = "PATIENT_C_CODE_FAX_NUMBER_DS";
    public static final String PATIENT_ISO_CODE_FAX_NUMBER_DS = "PATIENT_ISO_CODE_FAX_NUMBER_DS";
    public static final String PATIENT_APPOINTMENT_ID = "PATIENT_APPOINTMENT_ID";
    public static final String PATIENT_CLINIC_KEY = "PATIENT_CLINIC_KEY";
    public static final String PATIENT_CLINIC_ID = "PATIENT_CLINIC_ID";
    public static final String PATIENT_CLINIC_NAME = "PATIENT_CLINIC_NAME";
    public static final String PATIENT_CLINIC_LOGO = "PATIENT_CLINIC_LOGO";
    public static final String PATIENT_CLINIC_NUMBER = "PATIENT_CLINIC_NUMBER";
    public static final String PATIENT_CONTACT_NAME = "PATIENT_CONTACT_NAME";
    public static final String ROOM_NAME = "ROOM_NAME";
    /**
     * Unlike the nearby uppercase keys, this value is lowercase "room_id". It does not equal
     * "ROOM_ID" under a case-sensitive comparison.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_STATUS = "ROOM_STATUS";
    public static final String PATIENT_CLINIC_FEE = "PATIENT_CLINIC_FEE";
    public static final String PATIENT_DOCTOR_ALTR_NUMBER = "PATIENT_DOCTOR_ALTR_NUMBER";
    public static final String PATIENT_DOCTOR_ALTR_ISO_CODE = "PATIENT_DOCTOR_ALTR_ISO_CODE";
    public static final String P_CLINIC_CONTACT_NUMBER = "P_CLINIC_CONTACT_NUMBER";
    public static final String P_CLINIC_IOS_CODE = "P_CLINIC_IOS_CODE";
    /**
     * The value matches the field name, so this key and DOCTOR_UPDATE_QUESTIONNAIRE below stay
     * distinct entries.
     */
    public static final String PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK = "PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK";
    public static final String DOCTOR_UPDATE_QUESTIONNAIRE = "DOCTOR_UPDATE_QUESTIONNAIRE";
    public static final String APPOINTMENT_ID = "APPOINTMENT_ID";
    public static final String RATING_REVIEW_POSITION = "RATING_REVIEW_POSITION";
    /**
     * RATING_REVIEW ("Ratings & Reviews") and RATING_REVIEWS ("RATINGS & REVIEWS") differ in case.
     * String.equals therefore treats them as two different strings, while equalsIgnoreCase would
     * treat them as one.
     */
    public static final String RATING_REVIEW = "Ratings & Reviews";
    public static final String DOCTOR_REVIEW_AT_PATIENT = "DOCTOR_REVIEW_AT_PATIENT";
    public static final String DOCTOR_RATING_AT_PATIENT = "DOCTOR_RATING_AT_PATIENT";
    public static final String DOCTOR_TITLE_AT_PATIENT = "DOCTOR_TITLE_AT_PATIENT";
    public static final String DOCTOR_NAME_AT_PATIENT = "DOCTOR_NAME_AT_PATIENT";
    public static final String DOCTOR_SPECIALITY_LIST_AT_PATIENT = "DOCTOR_SPECIALITY_LIST_AT_PATIENT";
    /**
     * The server, TURN and ICE constants hold only key names that equal their field names. The
     * socket address, user name and password themselves are not in this class and are looked up
     * through these names.
     */
    public static final String SERVER_SOCKET_URL = "SERVER_SOCKET_URL";
    public static final String TURN_SERVER = "TURN_SERVER";
    public static final String TURN_SERVER_USER_NAME = "TURN_SERVER_USER_NAME";
    public static final String TURN_SERVER_PASSWORD = "TURN_SERVER_PASSWORD";
    public static final String SOCKET_CHECK = "SOCKET_CHECK";
    public static final String ICE_SERVER = "ICE_SERVER";
    /**
     * EXTRA_APPOINTMENT_ID, APPOINTMENT_ID and PATIENT_APPOINTMENT_ID have three different values.
     * An appointment id written under one key is not read back through another.
     */
    public static final String EXTRA_APPOINTMENT_ID = "EXTRA_APPOINTMENT_ID";
    /**
     * The field name and its value are spelled identically, so a text search for either finds both
     * the key and its uses.
     */
    public static final String PATINET_BOOKING_SCHEDULEID = "PATINET_BOOKING_SCHEDULEID";
    public static final String CLINIC_ID = "CLINIC_ID";
    public static final String CLINIC_NAME = "CLINIC_NAME";
    public static final String PATIENT_INSURANCE_ACTIVE = "PATIENT_INSURANCE_ACTIVE";
    /**
     * The value is the key name "CLINIC_STRIPE_KEY", not a payment key. The actual key is read
     * wherever this name is looked up.
     */
    public static final String CLINIC_STRIPE_KEY = "CLINIC_STRIPE_KEY";
    /**
     * Both GOLDEN_PAY constants hold only their own names as values. The address and public key
     * they refer to are stored elsewhere under these names.
     */
    public static final String GOLDEN_PAY_URL = "GOLDEN_PAY_URL";
    public static final String GOLDEN_PAY_PUBLIC_KEY = "GOLDEN_PAY_PUBLIC_KEY";


}
