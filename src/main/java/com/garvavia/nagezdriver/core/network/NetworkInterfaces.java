/*
 * Declares the platform's HTTP endpoints as Retrofit methods, each returning ServerHandler's
 * MyCall, which the call adapter in ApiClient permits. Relative paths resolve against the base
 * URL, so "about-app" becomes .../api/v1/about-app. @Url methods take an absolute address instead.
 * Most responses are a ServerResponse around the payload type, but the @Url methods other than
 * getChatDetails parse the body straight into their model. Request data takes three forms:
 * Gson-serialized maps under @Body, form fields under @FormUrlEncoded, and RequestBody parts under
 * @Multipart.
 */
package com.garvavia.nagezdriver.core.network;

import com.garvavia.nagezdriver.core.models.AboutAppModel;
import com.garvavia.nagezdriver.core.models.AllSectionResponse;
import com.garvavia.nagezdriver.core.models.BanksModel;
import com.garvavia.nagezdriver.core.models.ChatDetailsModel;
import com.garvavia.nagezdriver.core.models.CommissionModel;
import com.garvavia.nagezdriver.core.models.CreatedOfferModel;
import com.garvavia.nagezdriver.core.models.DriverModel;
import com.garvavia.nagezdriver.core.models.DueLogsModel;
import com.garvavia.nagezdriver.core.models.FaqModel;
import com.garvavia.nagezdriver.core.models.IdNameModel;
import com.garvavia.nagezdriver.core.models.LiveChatModel;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.MyRatesModel;
import com.garvavia.nagezdriver.core.models.NotificationModel;
import com.garvavia.nagezdriver.core.models.OfferRecommendModel;
import com.garvavia.nagezdriver.core.models.OrderDetailsModel;
import com.garvavia.nagezdriver.core.models.OrderModel;
import com.garvavia.nagezdriver.core.models.PaymentTypeModel;
import com.garvavia.nagezdriver.core.models.PaymentUrlModel;
import com.garvavia.nagezdriver.core.models.PolicyModel;
import com.garvavia.nagezdriver.core.models.ProblemLogsModel;
import com.garvavia.nagezdriver.core.models.ReportModel;
import com.garvavia.nagezdriver.core.models.StcPaymentModel;
import com.garvavia.nagezdriver.core.models.SupportModel;
import com.garvavia.nagezdriver.core.models.UploadFileSocketModel;
import com.garvavia.nagezdriver.core.models.UserModel;
import com.garvavia.nagezdriver.core.models.WalletResponse;
import com.garvavia.nagezdriver.core.models.WithDrawDueModel;
import com.garvavia.nagezdriver.core.models.googleMatrix.MatrixResponseModel;
import com.garvavia.nagezdriver.core.models.googlePlaces.PlaceResponseModel;
import com.garvavia.nagezdriver.core.models.server.PaginationModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.ServerHandler.MyCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkInterfaces {

    @GET("about-app")
    MyCall<ServerResponse<AboutAppModel>> getAboutApp();

    @GET("questions")
    MyCall<ServerResponse<List<FaqModel>>> getFaq();

    @GET("support")
    MyCall<ServerResponse<SupportModel>> getSupportNumbers();

    @GET("policy")
    MyCall<ServerResponse<PolicyModel>> getPolicy();

    /**
     * Form-encoded, so type goes in the body as a field such as type=2 rather than as JSON.
     */
    @FormUrlEncoded
    @POST("proclmations")
    MyCall<ServerResponse<List<ReportModel>>> getProclmationsList(@Field("type") int type);

    @GET("chat-policy")
    MyCall<ServerResponse<List<String>>> getChatTerms();


    /**
     * The payload is a bare Integer inside ServerResponse; order_id travels as a form field, e.g.
     * order_id=42.
     */
    @FormUrlEncoded
    @POST("check-order-status")
    MyCall<ServerResponse<Integer>> checkOrderStatus(@Field("order_id") int order_id);

    @GET("provider-current-orders")
    MyCall<ServerResponse<PaginationModel<OrderModel>>> getCurrentOrders();

    @GET("provider-finished-orders")
    MyCall<ServerResponse<PaginationModel<OrderModel>>> getFinishedOrders();

    @GET("provider-wating-orders")
    MyCall<ServerResponse<PaginationModel<OrderModel>>> getPendingOrders();

    @GET("withdrawal-time")
    MyCall<ServerResponse<Integer>> getWithdrawTime();

    /**
     * Gson serializes the map into one JSON object with each key as a property; resendOffer takes
     * the same map type on another path.
     */
    @POST("add-offer")
    MyCall<ServerResponse<CreatedOfferModel>> createOffer(
            @Body Map<String, Object> objectMap

    );

    @POST("resend-offer")
    MyCall<ServerResponse<CreatedOfferModel>> resendOffer(
            @Body Map<String, Object> objectMap

    );

    @FormUrlEncoded
    @POST("provider-cancel-offer")
    MyCall<ServerResponse<Object>> cancelOffer(
            @Field("order_id") int order_id
    );

    @FormUrlEncoded
    @POST("provider-confirm-offer")
    MyCall<ServerResponse<Object>> confirmOffer(
            @Field("order_id") int order_id
    );

    @FormUrlEncoded
    @POST("provider-arrival-order")
    MyCall<ServerResponse<Object>> arriveOffer(
            @Field("order_id") int order_id
    );

    /**
     * Each map key becomes the name of a form-data part and its RequestBody the content, so text
     * and binary values can share one request.
     */
    @Multipart
    @POST("provider-register")
    MyCall<ServerResponse<UserModel>> registerProvider(
            @PartMap Map<String, RequestBody> objectMap
    );


    @Multipart
    @POST("provider-register-basic")
    MyCall<ServerResponse<DriverModel>> registerStepData(
            @PartMap Map<String, RequestBody> objectMap
    );

    @Multipart
    @POST("provider-register-car")
    MyCall<ServerResponse<Object>> registerStepCar(
            @PartMap Map<String, RequestBody> objectMap
    );

    /**
     * Unlike the multipart register steps around it, bank data goes as a JSON body built from the
     * map.
     */
    @POST("provider-bank-info")
    MyCall<ServerResponse<Object>> registerStepBank(
            @Body HashMap<String, Object> objectMap
    );

    @GET("all-sections")
    MyCall<ServerResponse<List<AllSectionResponse>>> getAllSections(
    );

    @POST("add-car-sections")
    MyCall<ServerResponse<Object>> addCarSections(
            @Body Map<String, Object> objectMap

    );

    /**
     * provider-do-pay backs three methods. This one parses the payload as StcPaymentModel, while
     * payNowWithWeb and payDebit parse it as PaymentUrlModel, so the type comes from the method
     * called.
     */
    @POST("provider-do-pay")
    MyCall<ServerResponse<StcPaymentModel>> chargeWalletWithStc(
            @Body HashMap<String, Object> objectMap
    );


    @POST("provider-update-sections")
    MyCall<ServerResponse<List<Integer>>> updateCarSections(
            @Body Map<String, Object> objectMap
    );

    @POST("provider-verify-stc")
    MyCall<ServerResponse<Object>> confirmStcNumberPhone(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-check-stc")
    MyCall<ServerResponse<Object>> updateStcNumber(
            @Body HashMap<String, Object> objectMap
    );

    @POST("stc-provider-confirm")
    MyCall<ServerResponse<Object>> confirmStcOtp(
            @Body HashMap<String, Object> objectMap
    );

//    ****************** PROFILE ***********

    @GET("profile-data")
    MyCall<ServerResponse<LoginModel>> getDriverInfo(

    );

    @GET("cities")
    MyCall<ServerResponse<List<IdNameModel>>> getCity(

    );

    @GET("country")
    MyCall<ServerResponse<List<IdNameModel>>> getCountries(
    );

    @Multipart
    @POST("provider-update-profile")
    MyCall<ServerResponse<LoginModel>> updateProfile(
            @PartMap Map<String, RequestBody> objectMap
    );

    @POST("provider-update-password")
    MyCall<ServerResponse<Object>> updatePassword(
            @Body HashMap<String, Object> objectMap
    );


//    ****************** PROFILE ***********


    @FormUrlEncoded
    @POST("provider-order-details")
    MyCall<ServerResponse<OrderDetailsModel>> getOrderDetails(
            @Field("order_id") int order_id
    );

    @GET("provider-home")
    MyCall<ServerResponse<PaginationModel<OrderModel>>> getProviderHome(
    );

    @GET("bank-accounts")
    MyCall<ServerResponse<List<BanksModel>>> getBanks(
    );

    @GET("withdrawal-dues-orders")
    MyCall<ServerResponse<DueLogsModel>> getDueList(

    );

    @GET("provider-problems")
    MyCall<ServerResponse<ProblemLogsModel>> getProblemsList(
    );

    @POST("create-withdrawal-dues-order")
    MyCall<ServerResponse<Object>> withdrawDue(
            @Body HashMap<String, Object> objectMap

    );


    /**
     * Same path as getWithdrawDue. With Object as the payload type, Gson yields maps, lists,
     * strings, Doubles or booleans rather than a model.
     */
    @GET("payment-types-dues")
    MyCall<ServerResponse<Object>> getTrying(

    );

    /**
     * POST with no parameters, so the request carries only the headers ApiClient adds.
     */
    @POST("pay-debt-from-wallet")
    MyCall<ServerResponse<Object>> payOffDebit(

    );

    @POST("paytabs-create-pay-page-provider-wallet")
    MyCall<ServerResponse<PaymentUrlModel>> chargeWallet(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-charge-wallet-google-apple-pay")
    MyCall<ServerResponse<Object>> rechargetWalletByGooglePay(
            @Body HashMap<String, Object> objectMap
    );


    @POST("provider-do-pay")
    MyCall<ServerResponse<PaymentUrlModel>> payNowWithWeb(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-do-pay")
    MyCall<ServerResponse<PaymentUrlModel>> payDebit(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-payment-types-wallet")
    MyCall<ServerResponse<List<PaymentTypeModel>>> getPaymentMethodForWallet(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-payment-types-pay-debt")
    MyCall<ServerResponse<List<PaymentTypeModel>>> getPaymentMethodForDebit(
            @Body HashMap<String, Object> objectMap
    );

    @GET("payment-types-dues")
    MyCall<ServerResponse<WithDrawDueModel>> getWithdrawDue(

    );

    @POST("provider-withdrawal")
    MyCall<ServerResponse<Object>> withDrawOrder(
            @Body HashMap<String, Object> objectMap

    );

    @POST("update-bank-info")
    MyCall<ServerResponse<Object>> editBankInfo(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-logout")
    MyCall<ServerResponse<Object>> logOut(

    );

    @GET("provider-notifications")
    MyCall<ServerResponse<PaginationModel<NotificationModel>>> getNotification(
    );

    @POST("provider-delete-notifications")
    MyCall<ServerResponse<Object>> deleteAllNotifications(
    );

    @GET("rates")
    MyCall<ServerResponse<List<MyRatesModel>>> getMyRates(
    );

    @GET("provider-wallet")
    MyCall<ServerResponse<WalletResponse>> getWallet(
    );

    @POST("update-car-info")
    @Multipart
    MyCall<ServerResponse<Object>> editCarInfo(
            @PartMap Map<String, RequestBody> objectMap

    );

    @GET("order-offer-and-recommendations")
    MyCall<ServerResponse<OfferRecommendModel>> getOfferAndRecommend(
            @Query("order_id") int order_id
    );

    /**
     * The caller's absolute URL replaces the base and order_id is appended as a query. Credentials
     * stay only if that URL starts with the API or chat prefix checked in ApiClient.
     */
    @GET
    MyCall<ServerResponse<ChatDetailsModel>> getChatDetails(
            @Url String url,
            @Query("order_id") int order_id
    );

    /**
     * Returns UploadFileSocketModel unwrapped, so the upload server's body is parsed as is rather
     * than as a ServerResponse.
     */
    @Multipart
    @POST
    MyCall<UploadFileSocketModel> uploadImageToSocket(
            @Url String url,
            @PartMap Map<String, RequestBody> objectMap
    );

    @GET("live-chats")
    MyCall<ServerResponse<LiveChatModel>> getLiveChat(
    );


    /**
     * Takes a fully built URL and parses the body straight into PlaceResponseModel. Credentials
     * are stripped unless the URL starts with a platform prefix.
     */
    @GET
    MyCall<PlaceResponseModel> getPlacesIdFromLatLng(
            @Url String url
    );

    /**
     * Same pattern as above, with the body parsed into MatrixResponseModel.
     */
    @GET
    MyCall<MatrixResponseModel> getDistanceTwoPoints(
            @Url String url
    );

    @POST("provider-add-proclmation")
    MyCall<ServerResponse<Object>> reportProblem(
            @Body HashMap<String, Object> objectMap
    );
    @POST("provider-contact-us")
    MyCall<ServerResponse<Object>> contactUs(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-login")
    MyCall<ServerResponse<LoginModel>> loginProvider(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-verify-phone")
    MyCall<ServerResponse<Object>> verifyPhone(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-check-code")
    MyCall<ServerResponse<Object>> checkCodeFromForget(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-new-password")
    MyCall<ServerResponse<Object>> resetPassword(
            @Body HashMap<String, Object> objectMap
    );

    @POST("provider-check-phone")
    MyCall<ServerResponse<Object>> checkPhone(
            @Body HashMap<String, Object> objectMap
    );

    @POST("resend-sms-provider")
    MyCall<ServerResponse<Object>> resendSms(
            @Body HashMap<String, Object> objectMap
    );

    /**
     * The payload is an Integer, while orderToggle below leaves its payload untyped.
     */
    @POST("noti-toggle")
    MyCall<ServerResponse<Integer>> toggleNotification();

    @POST("order-toggle")
    MyCall<ServerResponse<Object>> orderToggle();


    /**
     * Both values are strings sent as query parameters in this order, e.g. ?to_dist=5&from_dist=2.
     * Retrofit omits a parameter whose value is null.
     */
    @GET("app-commission-new")
    MyCall<ServerResponse<CommissionModel>> getAppCommission(
            @Query("to_dist") String to_dist,
            @Query("from_dist") String from_dist
    );

    /**
     * The map becomes a JSON object. Nothing here batches or limits calls, so each update is its
     * own request with all headers.
     */
    @POST("update-location")
    MyCall<ServerResponse<Object>> updateDriverLocation(
            @Body HashMap<String, Object> objectMap
    );

    @Multipart
    @POST("provider-add-bill")
    MyCall<ServerResponse<Object>> sendBill(
            @PartMap Map<String, RequestBody> objectMap

    );

    @POST("provider-forget-password")
    MyCall<ServerResponse<Object>> forgetPassword(
            @Body HashMap<String, Object> objectMap
    );

    /**
     * Like the other map-body calls, the payload comes back untyped as Object.
     */
    @POST("check-version")
    MyCall<ServerResponse<Object>> checkVersion(
            @Body HashMap<String, Object> objectMap
    );
}
