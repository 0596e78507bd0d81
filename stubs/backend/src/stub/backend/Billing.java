// Part of the stand-in for the platform's server (stubs/backend), in the role of the payment
// services the server calls (PayTabs hosted page, STC Pay OTP confirmation, Google Pay). The
// stand-in's own answer is UNPAID; only a test may hand another Billing to Backend.setBilling.
package stub.backend;

public interface Billing {

    /** The driver opened the PayTabs page of payment p: true when it was paid. */
    default boolean payPage(State.Payment p) {
        return false;
    }

    /** STC Pay: the driver sent the OTP for payment p: true when it was paid. */
    default boolean stcConfirm(State.Payment p, String otp) {
        return false;
    }

    /** Google Pay top-up p with the transaction id the app sent: true when it was paid. */
    default boolean googlePay(State.Payment p, String transactionId) {
        return false;
    }

    Billing UNPAID = new Billing() {
    };
}
