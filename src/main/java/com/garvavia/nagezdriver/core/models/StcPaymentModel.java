/*
 * Carries two strings read from the JSON keys OtpReference and STCPayPmtReference;
 * chargeWalletWithStc parses its payload into this, and a missing key leaves that string null.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StcPaymentModel {
    @SerializedName("OtpReference")
    @Expose
    private String otpReference;
    @SerializedName("STCPayPmtReference")
    @Expose
    private String sTCPayPmtReference;

    public String getOtpReference() {
        return otpReference;
    }

    public void setOtpReference(String otpReference) {
        this.otpReference = otpReference;
    }

    /**
     * Gson fills the field directly, so this getter's spelling has no effect on parsing.
     */
    public String getsTCPayPmtReference() {
        return sTCPayPmtReference;
    }

    public void setsTCPayPmtReference(String sTCPayPmtReference) {
        this.sTCPayPmtReference = sTCPayPmtReference;
    }
}
