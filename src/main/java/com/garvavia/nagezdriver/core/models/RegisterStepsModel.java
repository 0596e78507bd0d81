/*
 * Holds five integers that Gson reads from the JSON keys basic_info, bank_info, car_info, sections
 * and active, each behind a plain getter and setter with no range checks. A key absent from the
 * JSON leaves its field at 0, so a caller cannot tell a missing key from a sent 0. @Expose changes
 * nothing unless the Gson instance is built to skip unannotated fields.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterStepsModel {
    @SerializedName("basic_info")
    @Expose
    private int basicInfo;
    @SerializedName("bank_info")
    @Expose
    private int bankInfo;
    @SerializedName("car_info")
    @Expose
    private int carInfo;
    @SerializedName("sections")
    @Expose
    private int sections;
    @SerializedName("active")
    @Expose
    private int active;

    public int getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(int basicInfo) {
        this.basicInfo = basicInfo;
    }

    public int getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(int bankInfo) {
        this.bankInfo = bankInfo;
    }

    public int getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(int carInfo) {
        this.carInfo = carInfo;
    }

    public int getSections() {
        return sections;
    }

    public void setSections(int sections) {
        this.sections = sections;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

}
