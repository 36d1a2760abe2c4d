/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit turns each method
 * into a Call that sends one request relative to the base URL once it is executed or enqueued, and
 * hands back the raw ResponseBody for the caller to parse. Most methods carry the session token in
 * an "access-token" header. @Query values become URL query pairs in parameter order, @Path fills
 * the braces in the path, @Body maps are serialized by the Retrofit converter, and @PartMap maps
 * become multipart parts. Several methods share one path and differ only in which query parameters
 * they send.
 */
package com.jalmerix.webservices;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit creates the implementation as a proxy. Because every method returns Call<ResponseBody>,
 * a non-2xx status still reaches onResponse, with body() null and the payload in errorBody(). Each
 * Call can run only once, so use clone() to retry.
 */
public interface Api {

    /**
     * Sends the map as a JSON object whose keys become field names. No access-token header is
     * sent.
     */
    @POST("v1/login")
    Call<ResponseBody> patientLogin(@Body Map<String, String> map);

    /**
     * When the token is null, Retrofit leaves out the header instead of sending an empty one.
     */
    @POST("v1/login/logout")
    Call<ResponseBody> logoutApi(@Header("access-token") String accessToken);

    /**
     * page and per-page are primitives, so they are always sent. Null String arguments are dropped
     * from the URL. For example, timezone null, page 1, per_page 10, expand null and date null
     * give "v1/doctor/pending-appointments?page=1&per-page=10".
     */
    @GET("v1/doctor/pending-appointments")
    Call<ResponseBody> appointmentNotificationApi(@Header("access-token") String token,@Query("timezone") String timezone,@Query("page") int page,@Query("per-page") int per_page,@Query("expand") String expand,@Query("date") String today_date);

    @GET("v1/patient/appointment-permission")
    Call<ResponseBody> appointmentPermission(@Header("access-token") String token);

    /**
     * This request has no token header and no parameters.
     */
    @GET("v1/account/webrtc-detail")
    Call<ResponseBody> webRtcInformation();

    /**
     * Each map entry becomes one form-data part named by its key. The media type of each
     * RequestBody becomes that part's Content-Type. No token header is sent.
     */
    @POST("v1/patient/sign-up")
    @Multipart
    Call<ResponseBody> patientSignUp(@PartMap Map<String, RequestBody> map);

    @GET("v1/list/country")
    Call<ResponseBody> countryApi();

    @GET("v1/list/subscriber-relation")
    Call<ResponseBody> getSubscribeRelationshipList();

    /**
     * main_doctor is an int, so it is always present in the query.
     */
    @GET("v1/chat-room/check-room-api")
    Call<ResponseBody> checkMessage(@Header("access-token")String token,@Query("main_doctor")int main_doctor);

    /**
     * Values are Objects, so numbers and booleans are written with their JSON types rather than as
     * strings.
     */
    @POST("v1/login/forgot")
    Call<ResponseBody> forgotPasswordApi(@Body Map<String, Object> map);

    @POST("v1/chat-room/room-and-member")
    Call<ResponseBody> roomInformation(@Header("access-token")String token,@Query("room_id")int room_id);

    /**
     * no_pagination is passed through as a String and is omitted when null.
     */
    @GET("v1/patient/waiting-room-settings")
    Call<ResponseBody> patientWaitingRomm(@Header("access-token")String token,@Query("doctor_id")String doctor_id,@Query("no_pagination")String no_pagination);

    /**
     * Same path as doctorAvaiblityForSingleDay and doctorAllDaysSchedule. This variant sends no
     * day, and its String ids are dropped when null.
     */
    @GET("v1/doctor-schedule/doctor-all-days-schedule")
    Call<ResponseBody> doctorAvaibility(@Header("access-token") String token, @Query("clinic_id") String clinic_id, @Query("doctor_id") String doctor_id);

    /**
     * Adds the day query to the all-days schedule path. day is an int, so it is always sent.
     */
    @GET("v1/doctor-schedule/doctor-all-days-schedule")
    Call<ResponseBody> doctorAvaiblityForSingleDay(@Header("access-token") String token, @Query("clinic_id") String clinic_id, @Query("doctor_id") String doctor_id,@Query("day")int day);

    /**
     * The schedule for a single date is selected by the date and timezone query values.
     */
    @GET("v1/doctor-schedule/doctor-all-schedule-by-date")
    Call<ResponseBody> doctorScheduleByDate(@Header("access-token") String token, @Query("clinic_id") String clinic_id, @Query("doctor_id") String doctor_id, @Query("date") String date,@Query("timezone") String timezone);

    /**
     * Looks up a payment's status by payment_key.
     */
    @GET("v1/appointment/goldenpay-status")
    Call<ResponseBody> getGoldenPayStatusApis(@Header("access-token") String access_token,@Query("payment_key")String payment_key);

    /**
     * Looks up a payment's status by txref.
     */
    @GET("v1/appointment/flutterwave-status")
    Call<ResponseBody> flutterStatus(@Header("access-token") String access_token,@Query("txref")String txref);

    @GET("v1/patient/upcoming-appointments-v2")
    Call<ResponseBody> upcomingAppointment(@Header("access-token") String access_token,@Query("timezone") String timezone,@Query("expand") String expand,@Query("date") String today_date);

    /**
     * page and page_size are ints and always appear. The three String filters drop out when null.
     */
    @GET("v1/patient/past-appointments")
    Call<ResponseBody> pastAppointment(@Header("access-token") String access_token,@Query("date") String date,@Query("timezone") String timezone,@Query("expand") String expand,@Query("page") int page,@Query("page_size") int page_size);

    @DELETE("v1/notification/{id}")
    Call<ResponseBody> appointmentDeleteApi(@Header("access-token")String token,@Path("id") int id);

    @GET("v1/clinic/clinic-payment-method/{id}")
    Call<ResponseBody> paymentMethodType(@Header("access-token")String token,@Path("id") int id);

    /**
     * The page-size value is sent under the query name "ppage".
     */
    @GET("v1/chat-room/room-chat-details")
    Call<ResponseBody> chatApi( @Header("access-token")String token,@Query("room_id") int room_id,@Query("page") int page,@Query("ppage") int ppage);

    @GET("v1/list/languages")
    Call<ResponseBody> languageApi();

    /**
     * Multipart upload that carries the token header. Each map key names one part.
     */
    @POST("v1/chat-room/send-media")
    @Multipart
    Call<ResponseBody> sendMedia(@Header("access-token")String token,@PartMap Map<String, RequestBody> map);

    /**
     * All values are Strings, so every field in the JSON body is a string.
     */
    @POST("v1/chat-room/send-message")
    Call<ResponseBody> sendChatMessage(@Header("access-token")String token,@Body HashMap<String, String> map);

    @GET("v1/doctor/get-doctor-patient-clinic")
    Call<ResponseBody> drInviteList(@Header("access-token")String token,@Query("room_id")int room_id,@Query("expand")String expand);

    @POST("v1/chat-room/left-room")
    Call<ResponseBody> leftChatingRoom(@Header("access-token")String token,@Query("room_id") int room_id);

    /**
     * Serialized by the converter, with mixed value types allowed.
     */
    @POST("v1/chat-room/add-doctor-into-room")
    Call<ResponseBody> inviteByDoctor(@Header("access-token")String token,@Body HashMap<String,Object> map);

    @GET("v1/list/licence-countries/{id}")
    Call<ResponseBody> countryListLicense(@Header("access-token")String token,@Path("id") int id);

    @POST("v1/chat-invitee")
    Call<ResponseBody> inviteByUser(@Header("access-token")String token,@Body HashMap<String, Object> map);

    /**
     * Shares the path "v1/doctor" with doctorFavouriteApi. Only page and page_size are always
     * sent. For example, page 2, page_size 20 and every String null give
     * "v1/doctor?page=2&page_size=20".
     */
    @GET("v1/doctor")
    Call<ResponseBody> searchDoctorListingApi(@Header("access-token")String token,@Query("speciality_id") String speciality_id, @Query("country_id") String country_id,
    @Query("state_id") String state_id,
    @Query("sort_by") String sort_by,
    @Query("page") int page,
    @Query("page_size") int page_size,
    @Query("expand") String expand,
    @Query("clinic_id") String clinic_id,
    @Query("last_name") String last_name
    );

    /**
     * Same request shape as getDoctorProfile. A null String id makes Retrofit throw
     * IllegalArgumentException when it builds the request.
     */
    @GET("v1/doctor/{id}")
    Call<ResponseBody> doctorInformationAtPatient(@Header("access-token")String token,@Path("id") String id,@Query("expand") String expand);

    /**
     * Unlike most listings, page is a String here, so a null page is omitted.
     */
    @GET("v1/doctor/{id}/review-ratinges")
    Call<ResponseBody> doctorReviewRating(@Header("access-token")String token,@Path("id")String id,@Query("expand")String expand,@Query("page")String page);

    @GET("v1/list/doctors-specialities-api/{id}")
    Call<ResponseBody> specialityApi(@Header("access-token")String token,@Path("id") String id);

    @GET("v1/list/speciality")
    Call<ResponseBody> doctorSpeciality();

    @GET("v1/clinic/is-reviewed/{id}")
    Call<ResponseBody> clinicRatingReviewApi(@Header("access-token")String token, @Path("id") int id);

    /**
     * Lists a patient's uploaded files one page at a time, without a timezone.
     */
    @GET("v1/patient/{id}/uploaded-files")
    Call<ResponseBody> patientUploadedFile(@Header("access-token")String token,@Path("id")String id,@Query("page") int page);

    /**
     * Same listing as patientUploadedFile with a timezone query added.
     */
    @GET("v1/patient/{id}/uploaded-files?")
    Call<ResponseBody>  getPatientUploadedFile(@Header("access-token")String token, @Path("id")String id, @Query("page") int page, @Query("timezone") String timezone);

    @Multipart
    @POST("v1/patient/add-file-api")
    Call<ResponseBody> patientUploadDocumentApi(@Header("access-token")String token,@PartMap Map<String, RequestBody> map);

    /**
     * Combines a path id with a country_id query, which is always sent because it is an int.
     */
    @GET("v1/list/licence-states-api/{id}")
    Call<ResponseBody> clinicStateApi(@Header("access-token")String token,@Path("id")String id,@Query("country_id")int country_id);

    /**
     * The password fields travel in the JSON body, not in the URL.
     */
    @POST("v1/account/change-password")
    Call<ResponseBody> changePasswordApi(@Header("access-token")String token,@Body Map<String, String> map);
    
    @POST("v1/account/change-language")
    Call<ResponseBody> changeLanguage(@Header("access-token")String token,@Body Map<String, String> map);

    @GET("v1/patient/message-permission")
    Call<ResponseBody> getMessagePermission(@Header("access-token")String token);

    /**
     * Same path and parameters as searchDoctorListingApi plus favourite, which a primitive boolean
     * always sends as "true" or "false".
     */
    @GET("v1/doctor")
    Call<ResponseBody> doctorFavouriteApi(@Header("access-token")String token,@Query("speciality_id") String speciality_id,
      @Query("country_id") String country_id,
      @Query("state_id") String state_id,
          @Query("sort_by") String sort_by,
          @Query("page") int page,
          @Query("page_size") int page_size,
          @Query("expand") String expand,
          @Query("clinic_id") String clinic_id,
          @Query("last_name") String last_name,
          @Query("favourite") boolean favourite
    );

    /**
     * A GET that carries the new status in the URL. Both values are omitted when null.
     */
    @GET("v1/appointment/status-update")
    Call<ResponseBody> cancelAppointment(@Header("access-token")String token,@Query("appointment_id") String appointment_id,@Query("status") String status);

    @POST("v1/doctor/make-favorite")
    Call<ResponseBody> doctorFavorite(@Header("access-token")String token,@Body HashMap<String,Object> map);

    /**
     * Path id plus multipart parts. A null id throws before any request is sent.
     */
    @Multipart
    @POST("v1/patient/update/{id}")
    Call<ResponseBody> patientUpdateApi(@Header("access-token")String token,@Path("id")String id,@PartMap Map<String, RequestBody> map);

    @GET("v1/patient/{id}")
    Call<ResponseBody> getPatientProfile(@Header("access-token")String token,@Path("id")String id,@Query("expand")String expand);

    /**
     * Same path as appointmentPatientNotification. Here page comes before read_status in the query
     * string, and both are always present.
     */
    @GET("v1/notification")
    Call<ResponseBody> otherNotificationApi(@Header("access-token")String token,@Query("timezone") String timezone,@Query("user_id") String user_id,@Query("page")int page,@Query("read_status")int read_status);

    /**
     * Same request as otherNotificationApi with read_status and page in swapped order in the URL.
     */
    @GET("v1/notification")
    Call<ResponseBody> appointmentPatientNotification(@Header("access-token")String token,@Query("timezone") String timezone,@Query("user_id") String user_id,@Query("read_status")int read_status,@Query("page")int page);

    @DELETE("v1/patient/delete-file/{id}")
    Call<ResponseBody> deletePatientUploadedFile(@Header("access-token")String token,@Path("id")int id);

    /**
     * date_time and timezone select the count window and are omitted when null.
     */
    @GET("v1/doctor/pending-appointment-count")
    Call<ResponseBody> pendingAppRequest(@Header("access-token")String token,@Query("timezone") String timezone,@Query("date_time")String date_time);

    @GET("v1/patient/appointments")
    Call<ResponseBody> patientAppointmentApi(@Header("access-token") String token, @Query("timezone") String timezone, @Query("expand") String expand,@Query("date") String date);

    /**
     * The chat-room request payload is a JSON object built from the map.
     */
    @POST("v1/chat-room")
    Call<ResponseBody> sentChatRequest(@Header("access-token") String token,@Body HashMap<String, Object> map);

    /**
     * The booking payload is sent as a JSON body.
     */
    @POST("v1/appointment")
    Call<ResponseBody> patientBookingApi(@Header("access-token") String token,@Body HashMap<String, Object> map);

    /**
     * Annotations place the header, so listing it after the query parameter changes nothing.
     */
    @GET("v1/clinic-questionnaire/questionnaire-list")
    Call<ResponseBody> clinicQuestionnaireApi(@Query("clinic_id") String clinic_id,@Header("access-token")String token);

    /**
     * pagination is an int and always sent, alongside page and page_size.
     */
    @POST("v1/chat-room/list")
    Call<ResponseBody> chatListApi(@Header("access-token")String token,@Query("search_string") String search_string,@Query("page") int page,@Query("page_size")int page_size,@Query("pagination")int pagination);

    /**
     * Sends only search_string, which disappears from the URL when null.
     */
    @POST("v1/chat-room/list-api")
    Call<ResponseBody> chatListApis(@Header("access-token")String token,@Query("search_string") String search_string);

    @GET("v1/patient/is-rating-review/{id}")
    Call<ResponseBody> doctorRatingatPatient(@Header("access-token")String token,@Path("id")String id);

    /**
     * Schedule lookup with int ids and day, so all three queries are always sent.
     */
    @GET("v1/doctor-schedule/doctor-all-days-schedule")
    Call<ResponseBody> doctorAllDaysSchedule(@Header("access-token")String token,@Query("clinic_id") int clinic_id, @Query("doctor_id") int doctor_id, @Query("day") int day);

    /**
     * PUT combining a path id with a JSON body.
     */
    @PUT("v1/appointment/update/{id}")
    Call<ResponseBody> rescheduleBookingAppointment(@Header("access-token") String token, @Path("id") int appointment_id, @Body HashMap<String,Object> map);

    /**
     * The path id comes first. Its position among the parameters has no effect on the request.
     */
    @GET("v1/doctor/{id}/questionnaire-list")
    Call<ResponseBody> doctorQuestionnaireListApi(@Path("id") String id,@Header("access-token")String token);

    @POST("v1/appointment/instant-booking")
    Call<ResponseBody> instantBookingApiAppointment(@Header("access-token") String token,@Body HashMap<String, Object> map);

    /**
     * Both query values are omitted when null.
     */
    @GET("v1/appointment/appointment-stats")
    Call<ResponseBody> getAppointmentCheck(@Header("access-token") String token,@Query("from_datetime") String from_datetime,@Query("timezone") String timezone);

    /**
     * POST with no body: the token header alone identifies the caller.
     */
    @POST("v1/chat-room/unread-count")
    Call<ResponseBody> unreadThreadCount(@Header("access-token") String token);

    /**
     * status is an int and always appears in the query.
     */
    @POST("v1/doctor/update-online-status")
    Call<ResponseBody> setDoctorOnlineOffline(@Header("access-token")String token ,@Query("status")int status);

    /**
     * The parameter named appointment_id fills the {id} segment.
     */
    @GET("v1/patient/clnic-questionnair-status/{id}")
    Call<ResponseBody> checkQuestionStatus(@Header("access-token")String token,@Path("id") int appointment_id);

    @GET("v1/patient/my-privileges")
    Call<ResponseBody> myPrivileges(@Header("access-token") String token);

    @POST("v1/chat-room/re-request-for-room")
    Call<ResponseBody> reRequestChatRoom(@Header("access-token") String token,@Body HashMap<String,Object> map);

    @GET("v1/doctor/waiting-room-settings")
    Call<ResponseBody> waitingRoomSettingApi(@Header("access-token")String token, @Query("page")int page);

    @DELETE("v1/doctor/delete-waiting-room-file/{id}")
    Call<ResponseBody> waitingRoomSettingDeleteApi(@Header("access-token")String token,@Path("id")int id);

    /**
     * The default Gson instance writes each map key using its string form.
     */
    @POST("v1/appointment/verify-insurance")
    Call<ResponseBody> insuranceVerify(@Header("access-token") String access_token, @Body HashMap<Object, Object> map);

    @POST("v1/appointment/re-booking")
    Call<ResponseBody> reBookingGoldenPayApi(@Header("access-token") String token,@Body HashMap<String, Object> map);

    /**
     * Re-booking request for the flutterwave flow.
     */
    @POST("v1/appointment/flutterwave-re-booking")
    Call<ResponseBody> reBookingFlatter(@Header("access-token") String token,@Body HashMap<String, Object> map);

    /**
     * doctor_id is an int and always present.
     */
    @GET("v1/patient/get-doctor-reason")
    Call<ResponseBody> reasonListingApi(@Header("access-token")String token,@Query("doctor_id") int doctor_id,@Query("expand")String expand);

    @GET("v1/patient/patient-insurance-api/{id}")
    Call<ResponseBody> apiInsuranceDetail(@Header("access-token")String token,@Path("id") int id);

    @POST("v1/patient/review")
    Call<ResponseBody> reviewRatingDoctor(@Header("access-token")String token,@Body HashMap<String, Object> map);

    @GET("v1/appointment/discharge-file-info")
    Call<ResponseBody> patientDischargeSummeryApi(@Header("access-token")String token,@Query("appointment_id")int appointment_id);

    /**
     * Cart appointments are filtered by date, status and timezone. Null values are dropped.
     */
    @GET("v1/cart-appointment/get-doctor-cart-apmt")
    Call<ResponseBody> doctorCartAppointment(@Header("access-token") String token, @Query("date") String date,
                                             @Query("status") String status, @Query("timezone") String timezone);

    /**
     * search is omitted when null, while page and page_size are always sent.
     */
    @GET("v1/cart")
    Call<ResponseBody> cartList(@Header("access-token") String token, @Query("search") String search,
                                @Query("page") int page, @Query("page_size") int page_size);

    @GET("v1/cart/clinic-reason-list")
    Call<ResponseBody> cartReasonForVisit(@Header("access-token") String token);

    /**
     * The cart booking payload is sent as a JSON body.
     */
    @POST("v1/cart/request-cart-apointment")
    Call<ResponseBody> cartPaymentBooking(@Header("access-token") String token,
                                          @Body HashMap<String, Object> map );

    /**
     * Both ids are Strings and omitted when null.
     */
    @GET("v1/patient/questionnaire-ans-api")
    Call<ResponseBody> patientQuestionnaire(@Header("access-token")String token,@Query("patient_id")String patient_id,
                                            @Query("appointment_id")String appointment_id);

    @GET("v1/cart-appointment/cart-entered-by")
    Call<ResponseBody> cartWaitingRoom(@Header("access-token")String token,@Query("id")String id);

    /**
     * Checks by cart_id whether any doctor is available.
     */
    @GET("v1/cart/check-is-any-doctor-online")
    Call<ResponseBody> cartOnlineDoctor(@Header("access-token")String token,
                                        @Query("cart_id")String cart_id);

    /**
     * Same path and parameters as doctorInformationAtPatient.
     */
    @GET("v1/doctor/{id}")
    Call<ResponseBody> getDoctorProfile(@Header("access-token")String accessToken, @Path("id") String id, @Query("expand") String expand);

    @GET("v1/doctor/degrees")
    Call<ResponseBody> getDoctorDegree(@Header("access-token")String accessToken);

    @GET("v1/doctor/titles")
    Call<ResponseBody> getDoctorTitle(@Header("access-token")String accessToken);

    /**
     * Multipart doctor update addressed by a path id.
     */
    @Multipart
    @POST("v1/doctor/update/{id}")
    Call<ResponseBody> updateDoctorProfile(@Header("access-token")String accessToken, @Path("id")String id, @PartMap Map<String, RequestBody> map);

    /**
     * Same request as countryApi.
     */
    @GET("v1/list/country")
    Call<ResponseBody> getCountryApi();

    /**
     * int ids make clinic_id and doctor_id always present.
     */
    @GET("v1/doctor-schedule/doctor-schedule-by-date")
    Call<ResponseBody> doctorScheduleByDateDoctorSide(@Header("access-token") String token, @Query("clinic_id") int clinic_id, @Query("doctor_id") int doctor_id, @Query("date") String date,@Query("timezone") String timezone);

    @POST("v1/doctor-schedule")
    Call<ResponseBody> doctorAddSchedule(@Header("access-token") String token,@Body HashMap<String,Object> map);

    /**
     * Path id is a String here. A null value throws before sending.
     */
    @DELETE("v1/doctor-schedule/{id}")
    Call<ResponseBody> deleteSchedule(@Header("access-token")String token,@Path("id") String id);

    /**
     * POST with no body: only the token header is sent.
     */
    @POST("v1/doctor/clinic-list-api")
    Call<ResponseBody> doctorMySchedule(@Header("access-token")String token);

    /**
     * Like doctorMySchedule, an empty POST on a different path.
     */
    @POST("v1/doctor/clinic-list")
    Call<ResponseBody> doctorClinkList(@Header("access-token")String token);

    @Multipart
    @POST("v1/chat-room/update-room-image")
    Call<ResponseBody> updateGroupImage(@Header("access-token")String token,@PartMap Map<String, RequestBody> map);

    /**
     * All four filters are Strings and omitted when null.
     */
    @GET("v1/doctor/accept-appointments-by-date")
    Call<ResponseBody> doctorScheduleList(@Header("access-token")String token, @Query("date")String date, @Query("timezone")String timezone, @Query("expand")String expand);

    @PUT("v1/chat-room/update-room-name/{id}")
    Call<ResponseBody> updateGroupName(@Header("access-token")String token,@Path("id") int id,@Query("room_name")String room_name);

    @GET("v1/list/country-code-list")
    Call<ResponseBody> countyCodeApi();

    /**
     * No token header is sent. The country id fills the path, and this POST's body is empty.
     */
    @POST("v1/list/states/{id}")
    Call<ResponseBody> stateApi(@Path("id") int country_id);

    /**
     * Edits the schedule named by the path id with a JSON body.
     */
    @PUT("v1/doctor-schedule/{id}")
    Call<ResponseBody> editScheduleApi(@Header("access-token")String token,@Path("id") int id,@Body HashMap<String,Object> map);

    @GET("v1/doctor/message-permission")
    Call<ResponseBody> doctorMessagePermission(@Header("access-token")String token);

    @GET("v1/patient/cart-waiting-room-settings")
    Call<ResponseBody> clinicWaitingRomm(@Header("access-token")String token, @Query("clinic_id") String clinic_id, @Query("no_pagination") String no_pagination);

    @GET("v1/patient/clinic-payment-info")
    Call<ResponseBody> clinicInfoPayment(@Header("access-token") String token);

    /**
     * Accepts a cart request described by the JSON map.
     */
    @POST("v1/cart-appointment/accept-cart-request")
    Call<ResponseBody> acceptCartAppointment(@Header("access-token") String token, @Body HashMap<String,Object> map);
}
