/*
 * Wraps every backend and map request the driver app makes in static methods, each returning the
 * ServerHandler.MyCall that one shared NetworkInterfaces instance hands back. Many methods pass
 * their arguments straight through. Others first pack loose arguments into a HashMap under the
 * exact key names the server expects, or add fixed values such as platform, app role or gateway
 * type. A few build a complete URL for a host other than the main API. Multipart maps of
 * RequestBody parts go through unchanged, and the class keeps no state between calls apart from
 * that shared instance, so it imposes no call order of its own.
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

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class Repository {

    /**
     * Created once when the class is first loaded and shared by every method below. If client
     * creation throws here, class initialization fails and each later use of Repository fails with
     * it.
     */
    private static NetworkInterfaces serviceApiInterface = ApiClient.getClient().create(NetworkInterfaces.class);

    public static ServerHandler.MyCall<ServerResponse<List<IdNameModel>>> getCountries() {
        return serviceApiInterface.getCountries();

    }

    public static ServerHandler.MyCall<ServerResponse<List<IdNameModel>>> getCity() {
        return serviceApiInterface.getCity();

    }

    public static ServerHandler.MyCall<ServerResponse<SupportModel>> getSupportNumbers() {
        return serviceApiInterface.getSupportNumbers();

    }

    /**
     * The phone string goes out as-is under the key "phone"; nothing here trims or checks its
     * format, so any normalization has to happen before this call.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> userCheckPhone(String phone) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);

        return serviceApiInterface.checkPhone(param);

    }

    public static ServerHandler.MyCall<ServerResponse<Object>> resendSms(String phone) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);

        return serviceApiInterface.resendSms(param);

    }

    /**
     * Sends the same two-key body as checkCodeFromForget; the two differ only in which interface
     * method receives it, so the caller picks the one matching its flow.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> verifyPhone(String phone, String code) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        return serviceApiInterface.verifyPhone(param);

    }

    public static ServerHandler.MyCall<ServerResponse<Object>> checkCodeFromForget(String phone, String code) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);

        return serviceApiInterface.checkCodeFromForget(param);

    }

    /**
     * Platform, app role and version are all literals rather than values read from the installed
     * package, so a build that should report a different version needs the number changed here.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> checkVersion() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone_type", "android");
        param.put("app_type", "provider");
        param.put("current_version", 61);

        return serviceApiInterface.checkVersion(param);

    }

    /**
     * Builds an absolute geocoding URL instead of a path under the API base. The host comes from
     * the app.maps.url system property, with the public maps host as fallback when the property is
     * unset. Coordinates are joined by Java's double-to-string conversion, e.g. lat 24.7 and lng
     * 46.6 give latlng=24.7,46.6, and result_type asks for two administrative levels joined by a
     * pipe. The return type is not wrapped in ServerResponse, so callers read the maps response
     * model directly.
     */
    public static ServerHandler.MyCall<PlaceResponseModel> getPlacesIdFromLatLng(double lat, double lng) {
        String url = System.getProperty("app.maps.url", "https://maps.googleapis.com") + "/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY" + "&result_type=administrative_area_level_1|administrative_area_level_2";

        return serviceApiInterface
                .getPlacesIdFromLatLng(url);
    }

    /**
     * Same host resolution as getPlacesIdFromLatLng. Origin and destination are each one lat,lng
     * pair, e.g. (24.7, 46.6) to (21.5, 39.2) yields origins=24.7,46.6&destinations=21.5,39.2,
     * with metric units requested.
     */
    public static ServerHandler.MyCall<MatrixResponseModel> getDistanceTwoPoints(double originLat, double originLng, double destLat, double destLng) {
        String url = System.getProperty("app.maps.url", "https://maps.googleapis.com") + "/maps/api/distancematrix/json?units=metric&origins=" + originLat + "," + originLng + "&destinations=" + destLat + "," + destLng + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";

        return serviceApiInterface
                .getDistanceTwoPoints(url);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> forgetPassword(String phone) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);

        return serviceApiInterface.forgetPassword(param);

    }

    /**
     * The multipart map passes straight through; part names and content types are fixed by whoever
     * builds the map, and nothing is added here.
     */
    public static ServerHandler.MyCall<ServerResponse<UserModel>> registerProvider(Map<String, RequestBody> map) {
        return serviceApiInterface.registerProvider(map);

    }

    public static ServerHandler.MyCall<ServerResponse<Object>> sendBill(Map<String, RequestBody> map) {
        return serviceApiInterface.sendBill(map);
    }

    /**
     * No fields are added to the login body, so its key names are entirely the caller's
     * responsibility.
     */
    public static ServerHandler.MyCall<ServerResponse<LoginModel>> loginProvider(HashMap<String, Object> data) {
        return serviceApiInterface.loginProvider(data);

    }

    public static ServerHandler.MyCall<ServerResponse<List<AllSectionResponse>>> getAllSections() {
        return serviceApiInterface.getAllSections();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> resetPassword(HashMap<String, Object> map) {
        return serviceApiInterface.resetPassword(map);

    }

    /**
     * The whole id list goes in as one value under sections_ids, not as one entry per id; an empty
     * or null list is passed on without a check.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> addCarSections(List<Integer> sectionsIds) {

        Map<String, Object> params = new HashMap<>();
        params.put("sections_ids", sectionsIds);

        return serviceApiInterface.addCarSections(params);
    }

    /**
     * Same body as addCarSections, but typed to return a list of integers in the response data.
     */
    public static ServerHandler.MyCall<ServerResponse<List<Integer>>> updateCarSections(List<Integer> sectionsIds) {

        Map<String, Object> params = new HashMap<>();
        params.put("sections_ids", sectionsIds);

        return serviceApiInterface.updateCarSections(params);
    }

    public static ServerHandler.MyCall<ServerResponse<LoginModel>> updateProfile(Map<String, RequestBody> map) {
        return serviceApiInterface.updateProfile(map);
    }

    public static ServerHandler.MyCall<ServerResponse<PaginationModel<NotificationModel>>> getNotification() {
        return serviceApiInterface.getNotification();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> updatePassword(HashMap<String, Object> params) {
        return serviceApiInterface.updatePassword(params);
    }

    public static ServerHandler.MyCall<ServerResponse<PaginationModel<OrderModel>>> getProviderHome() {
        return serviceApiInterface.getProviderHome();
    }

    public static ServerHandler.MyCall<ServerResponse<OrderDetailsModel>> getOrderDetails(int orderId) {
        return serviceApiInterface.getOrderDetails(orderId);
    }

    /**
     * Locale.US forces a dot as decimal separator whatever the device locale, and %.2f rounds to
     * two places: price 7.5 and distance 3.14159 are sent as "7.50" and "3.14". A comma-separator
     * locale would otherwise produce "7,50".
     */
    public static ServerHandler.MyCall<ServerResponse<CommissionModel>> getAppCommission(float price, float distance) {
        return serviceApiInterface.getAppCommission(String.format(Locale.US, "%.2f", price), String.format(Locale.US, "%.2f", distance));
    }

    public static ServerHandler.MyCall<ServerResponse<OfferRecommendModel>> getOfferAndRecommend(int orderId) {
        return serviceApiInterface.getOfferAndRecommend(orderId);
    }

    public static ServerHandler.MyCall<ServerResponse<CreatedOfferModel>> createOffer(HashMap<String, Object> params) {
        return serviceApiInterface.createOffer(params);
    }

    public static ServerHandler.MyCall<ServerResponse<CreatedOfferModel>> resendOffer(HashMap<String, Object> params) {
        return serviceApiInterface.resendOffer(params);
    }

    /**
     * This order action, like cancelOffer and arriveOffer below, carries only the order id;
     * nothing here checks the order's current state before the request.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> confirmOffer(int orderId) {
        return serviceApiInterface.confirmOffer(orderId);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> cancelOffer(int orderId) {
        return serviceApiInterface.cancelOffer(orderId);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> arriveOffer(int orderId) {
        return serviceApiInterface.arriveOffer(orderId);
    }

    public static ServerHandler.MyCall<ServerResponse<PaginationModel<OrderModel>>> getPendingOrders() {
        return serviceApiInterface.getPendingOrders();
    }

    public static ServerHandler.MyCall<ServerResponse<PaginationModel<OrderModel>>> getCurrentOrders() {
        return serviceApiInterface.getCurrentOrders();
    }

    public static ServerHandler.MyCall<ServerResponse<PaginationModel<OrderModel>>> getFinishedOrders() {
        return serviceApiInterface.getFinishedOrders();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> contactUs(HashMap<String, Object> params) {
        return serviceApiInterface.contactUs(params);
    }

    public static ServerHandler.MyCall<ServerResponse<AboutAppModel>> getAboutApp() {
        return serviceApiInterface.getAboutApp();
    }

    public static ServerHandler.MyCall<ServerResponse<PolicyModel>> getPolicy() {
        return serviceApiInterface.getPolicy();
    }

    public static ServerHandler.MyCall<ServerResponse<List<FaqModel>>> getFaq() {
        return serviceApiInterface.getFaq();
    }

    public static ServerHandler.MyCall<ServerResponse<WalletResponse>> getWallet() {
        return serviceApiInterface.getWallet();
    }

    public static ServerHandler.MyCall<ServerResponse<List<BanksModel>>> getBanks() {
        return serviceApiInterface.getBanks();
    }

    public static ServerHandler.MyCall<ServerResponse<List<MyRatesModel>>> getMyRates() {
        return serviceApiInterface.getMyRates();
    }

    public static ServerHandler.MyCall<ServerResponse<DriverModel>> registerStepData(Map<String, RequestBody> map) {
        return serviceApiInterface.registerStepData(map);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> registerStepBank(HashMap<String, Object> params) {
        return serviceApiInterface.registerStepBank(params);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> editBankInfo(HashMap<String, Object> params) {
        return serviceApiInterface.editBankInfo(params);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> registerStepCar(Map<String, RequestBody> map) {
        return serviceApiInterface.registerStepCar(map);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> deleteAllNotifications() {
        return serviceApiInterface.deleteAllNotifications();
    }

    public static ServerHandler.MyCall<ServerResponse<Integer>> toggleNotification() {
        return serviceApiInterface.toggleNotification();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> editCarInfo(Map<String, RequestBody> map) {
        return serviceApiInterface.editCarInfo(map);
    }

    public static ServerHandler.MyCall<ServerResponse<LoginModel>> getDriverInfo() {
        return serviceApiInterface.getDriverInfo();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> logOut() {
        return serviceApiInterface.logOut();
    }

    public static ServerHandler.MyCall<ServerResponse<List<String>>> getChatTerms() {
        return serviceApiInterface.getChatTerms();
    }

    public static ServerHandler.MyCall<ServerResponse<Integer>> getWithdrawTime() {
        return serviceApiInterface.getWithdrawTime();
    }

    /**
     * The interface always receives the fixed argument 2; callers of this method cannot choose
     * another value.
     */
    public static ServerHandler.MyCall<ServerResponse<List<ReportModel>>> getProclmationsList() {
        return serviceApiInterface.getProclmationsList(2);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> reportProblem(HashMap<String, Object> params) {
        return serviceApiInterface.reportProblem(params);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> withDrawOrder(HashMap<String, Object> params) {
        return serviceApiInterface.withDrawOrder(params);
    }

    /**
     * Named for the wallet, but delegates to the interface method payOffDebit with no body at all.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> payOffDebitWithWallet() {
        return serviceApiInterface.payOffDebit();
    }

    public static ServerHandler.MyCall<ServerResponse<Integer>> checkOrderStatus(int orderId) {
        return serviceApiInterface.checkOrderStatus(orderId);
    }

    /**
     * Chat data comes from a separate host read from the app.chat.url system property, falling
     * back to a default on port 3000. The full URL and the order id both go to the interface
     * method.
     */
    public static ServerHandler.MyCall<ServerResponse<ChatDetailsModel>> getChatDetails(int orderId) {
        return serviceApiInterface
                .getChatDetails(System.getProperty("app.chat.url", "https://app.backend.example:3000") + "/get/chat", orderId);

    }

    /**
     * Uses the same chat host as getChatDetails with the /upload path. Unlike most methods here,
     * the result is not wrapped in ServerResponse.
     */
    public static ServerHandler.MyCall<UploadFileSocketModel> uploadImageToSocket(Map<String, RequestBody> body) {
        return serviceApiInterface.uploadImageToSocket(System.getProperty("app.chat.url", "https://app.backend.example:3000") + "/upload", body);
    }

    /**
     * Same body as getPaymentMethodForDebit, a single app_target=android entry; the two differ
     * only in the interface method called.
     */
    public static ServerHandler.MyCall<ServerResponse<List<PaymentTypeModel>>> getPaymentMethodForWallet() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("app_target", "android");

        return serviceApiInterface.getPaymentMethodForWallet(param);

    }

    public static ServerHandler.MyCall<ServerResponse<List<PaymentTypeModel>>> getPaymentMethodForDebit() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("app_target", "android");

        return serviceApiInterface.getPaymentMethodForDebit(param);

    }

    /**
     * The amount travels as a string, so rounding and the decimal separator are whatever the
     * caller produced.
     */
    public static ServerHandler.MyCall<ServerResponse<PaymentUrlModel>> chargeWallet(String amount, String paymentTypeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("payment_type", paymentTypeId);

        return serviceApiInterface.chargeWallet(params);
    }

    /**
     * The key is spelled getway_type, matching the other gateway calls in this class; renaming it
     * here changes what the server receives.
     */
    public static ServerHandler.MyCall<ServerResponse<PaymentUrlModel>> payDebit(String operationType, String getwayType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation_type", operationType);
        params.put("getway_type", getwayType);

        return serviceApiInterface.payDebit(params);
    }

    /**
     * Only the amount varies per call; payment_method, response_code "100" and transaction_id
     * "111" are the same fixed strings on every request.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> rechargetWalletByGooglePay(String amount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_method", "googlepay");
        params.put("response_code", "100");
        params.put("transaction_id", "111");
        params.put("amount", amount);

        return serviceApiInterface.rechargetWalletByGooglePay(params);
    }

    public static ServerHandler.MyCall<ServerResponse<ProblemLogsModel>> getProblemsList() {
        return serviceApiInterface.getProblemsList();
    }

    public static ServerHandler.MyCall<ServerResponse<DueLogsModel>> getDueList() {
        return serviceApiInterface.getDueList();
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> getTrying() {
        return serviceApiInterface.getTrying();
    }

    /**
     * operation_type and gateway type are fixed here; the amount string is the only caller input.
     */
    public static ServerHandler.MyCall<ServerResponse<StcPaymentModel>> chargeWalletWithStc(String amount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation_type", "charge");
        params.put("getway_type", "stc");
        params.put("amount", amount);

        return serviceApiInterface.chargeWalletWithStc(params);
    }

    /**
     * Reuses the chargeWalletWithStc interface method, so one request path serves both charging
     * and debt payment. The two requests differ in operation_type (charge vs debt) and in whether
     * an amount is present.
     */
    public static ServerHandler.MyCall<ServerResponse<StcPaymentModel>> payDebitWithStc() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation_type", "debt");
        params.put("getway_type", "stc");

        return serviceApiInterface.chargeWalletWithStc(params);
    }

    /**
     * The three reference keys are mixed case, unlike the snake_case keys elsewhere, and must stay
     * exactly as written. type is passed through untouched alongside them.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> confirmStcOtp(String type, String OtpReference, String STCPayPmtReference, String otpValue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("OtpReference", OtpReference);
        params.put("STCPayPmtReference", STCPayPmtReference);
        params.put("OtpValue", otpValue);
        params.put("type", type);

        return serviceApiInterface.confirmStcOtp(params);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> updateStcNumber(String stcNumber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stc_number", stcNumber);

        return serviceApiInterface.updateStcNumber(params);
    }

    /**
     * Sends the number again together with the code instead of relying on a stored value, since
     * this class keeps none from the earlier updateStcNumber call.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> confirmStcNumberPhone(String stcNumber, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stc_number", stcNumber);
        params.put("code", code);

        return serviceApiInterface.confirmStcNumberPhone(params);
    }

    public static ServerHandler.MyCall<ServerResponse<WithDrawDueModel>> getWithdrawDue() {
        return serviceApiInterface.getWithdrawDue();
    }

    /**
     * Both strings go out as given under transfer_method and transfer_method_name; no validation
     * or mapping happens here.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> withdrawDue(String method, String methodName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transfer_method", method);
        params.put("transfer_method_name", methodName);

        return serviceApiInterface.withdrawDue(params);
    }

    public static ServerHandler.MyCall<ServerResponse<LiveChatModel>> getLiveChat() {
        return serviceApiInterface.getLiveChat();
    }

    /**
     * The location map is built entirely by the caller and forwarded unchanged.
     */
    public static ServerHandler.MyCall<ServerResponse<Object>> updateDriverLocation(HashMap<String, Object> map) {
        return serviceApiInterface.updateDriverLocation(map);
    }

    public static ServerHandler.MyCall<ServerResponse<Object>> orderToggle() {
        return serviceApiInterface.orderToggle();
    }

    /**
     * Uses the same operation_type and getway_type keys as payDebit, plus an explicit amount that
     * payDebit does not send.
     */
    public static ServerHandler.MyCall<ServerResponse<PaymentUrlModel>> payNowWithWeb(String operationType, String amount, String getwayType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation_type", operationType);
        params.put("getway_type", getwayType);
        params.put("amount", amount);
        return serviceApiInterface.payNowWithWeb(params);
    }



}
