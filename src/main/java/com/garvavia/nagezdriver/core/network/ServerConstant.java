/*
 * Holds the API base URL and the relative endpoint paths as string constants, grouped loosely by
 * feature. Each path lacks a leading slash, so when resolved against baseUrl, which ends in a
 * slash, it lands under the api/v1/ segment. Some constants share the same path value, so several
 * names point at one endpoint. Two paths carry an {id} placeholder that has to be filled in per
 * request.
 */
package com.garvavia.nagezdriver.core.network;

public class ServerConstant {

    /**
     * The trailing slash matters: resolving a relative path against a base without it would
     * replace the last segment, v1, instead of appending after it.
     */
    public static final String baseUrl = "https://app.backend.example/api/v1/";

    /**
     * Holds the same value as getWithDrawDues further down; changing only one of them would send
     * the two lookups to different endpoints.
     */
    public static final String getTrying = "payment-types-dues";

    //due

    public static final String getDueList = "withdrawal-dues-orders";

    // problem

    public static final String getProblemsList = "provider-problems";

    public static final String rechargetWalletByGooglePay = "provider-charge-wallet-google-apple-pay";
    /**
     * payDebit, PROVIDER_DO_PAY and PAY_WITH_WEB all hold provider-do-pay, so the three names
     * refer to one endpoint.
     */
    public static final String payDebit = "provider-do-pay";
    public static final String charget_Wallet = "paytabs-create-pay-page-provider-wallet";

    // get payment type for wallet and debit

    public static final String getPaymentMethodsForWallet = "provider-payment-types-wallet";
    public static final String getPaymentMethodsForDebit = "provider-payment-types-pay-debt";

    public static final String register_provider = "provider-register";
    public static final String register_step_bank = "provider-bank-info";
    public static final String register_step_car = "provider-register-car";
    public static final String register_step_data = "provider-register-basic";
    public static final String login_provider = "provider-login";
    public static final String getbanks = "bank-accounts";
    public static final String checkPhone = "provider-check-phone";
    public static final String sections = "sections";
    /**
     * {id} is a template segment that must be replaced with a real id when the request is built,
     * as with cities below.
     */
    public static final String subsections = "sub-sections/{id}";
    public static final String All_sections = "all-sections";
    public static final String countries = "country";
    /**
     * cities carries an id segment, while CITYS is the same path with none.
     */
    public static final String cities = "cities/{id}";
    public static final String CITYS = "cities";
    public static final String getSupport = "support";
    public static final String resendSms = "resend-sms-provider";
    public static final String verifyPhone = "provider-verify-phone";
    public static final String checkCodeFromForget = "provider-check-code";
    public static final String forget_password = "provider-forget-password";
    public static final String reset_password = "provider-new-password";
    public static final String add_car_sections = "add-car-sections";
    public static final String update_car_sections = "provider-update-sections";
    public static final String update_password = "provider-update-password";
    public static final String update_profile = "provider-update-profile";
    public static final String get_provider_home = "provider-home";
    public static final String get_provider_order_details = "provider-order-details";
    public static final String get_app_comm = "app-commission-new";
    public static final String get_offer_and_recomment = "order-offer-and-recommendations";
    public static final String create_offer = "add-offer";
    public static final String resendOffer = "resend-offer";
    public static final String confirm_order = "provider-confirm-offer";
    public static final String cancel_order = "provider-cancel-offer";
    public static final String arrive_order = "provider-arrival-order";
    /**
     * Path strings must match the server's routes character for character, spelling included, or
     * the request resolves to a different URL.
     */
    public static final String pendingOrders = "provider-wating-orders";
    public static final String currentOrders = "provider-current-orders";
    public static final String finishedOrders = "provider-finished-orders";
    public static final String contactUs = "provider-contact-us";
    public static final String getAboutApp = "about-app";
    public static final String getPolicy = "policy";
    public static final String getFaq = "questions";
    public static final String get_notifications = "provider-notifications";
    public static final String getWallet = "provider-wallet";
    public static final String getMyRates = "rates";
    public static final String payOffDebit = "pay-debt-from-wallet";
    public static final String get_driver_info = "profile-data";
    public static final String logOut = "provider-logout";
    public static final String send_bill = "provider-add-bill";
    public static final String edit_car_info = "update-car-info";
    public static final String edit_bank_info = "update-bank-info";
    public static final String delete_all_notifications = "provider-delete-notifications";
    public static final String toggle_notification = "noti-toggle";
    public static final String checkOrderStatus = "check-order-status";
    public static final String UPDATE_PROVIDER_LOCATION = "update-location";
    public static final String getProclmationsList = "proclmations";
    public static final String reportProblem = "provider-add-proclmation";
    public static final String checkVersion = "check-version";
    public static final String withDrawOrder = "provider-withdrawal";
    public static final String getChatTerms = "chat-policy";
    public static final String PROVIDER_DO_PAY = "provider-do-pay";
    public static final String getWithdrawTime = "withdrawal-time";

    //stc payment
    public static final String PAYMENT_TYPE_STC = "stcpay";
    /**
     * The paths from here to getWithDrawDues belong to the wallet gateway and due-withdrawal flows
     * served by Repository.
     */
    public static final String CONFIRM_STC_OTP = "stc-provider-confirm";
    public static final String updateStcNumber = "provider-check-stc";
    public static final String confirmStcNumberPhone = "provider-verify-stc";
    public static final String MakeWithDraw = "create-withdrawal-dues-order";
    /**
     * Same value as getTrying near the top of the class.
     */
    public static final String getWithDrawDues = "payment-types-dues";

    // live chat

    public static final String GET_LIVE_CHAT = "live-chats";
    public static final String ORDER_TOGGLE = "order-toggle";
    /**
     * Same path as payDebit and PROVIDER_DO_PAY, so a change to one of the three should be
     * mirrored in the others.
     */
    public static final String PAY_WITH_WEB = "provider-do-pay";



}
