/*
 * Holds the signed-in driver's account as Gson maps it from JSON: identity and token, contact and
 * address, place ids, payment details, document and car images, chosen car sections and a nested
 * register-steps object. The same key annotations drive both reading and writing, so changing one
 * alters every JSON this class is parsed from or written to. After parsing, values change only
 * through the six setters, which cover just the five payment fields and the car sections.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the logged-in driver: token, profile, bank, car data and register steps; stored in prefs as JSON.
 */
public class LoginModel {
    /**
     * Stays 0 when the JSON has no user_id, because Gson leaves primitive fields at their
     * defaults.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("base_avatar")
    @Expose
    private String baseAvatar;
    @SerializedName("national_id")
    @Expose
    private String nationalId;
    @SerializedName("join_date")
    @Expose
    private String joinDate;
    @SerializedName("identity_issuance_date")
    @Expose
    private String identityIssuanceDate;
    @SerializedName("identity_expiration_date")
    @Expose
    private String identityExpirationDate;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    /**
     * Coordinates are kept as strings, so callers must parse them before any arithmetic; a missing
     * key gives null, not 0.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    /**
     * The two place-id levels are opaque strings, passed through exactly as parsed.
     */
    @SerializedName("from_place_id_level_1")
    @Expose
    private String fromPlaceIdLevel1;
    @SerializedName("from_place_id_level_2")
    @Expose
    private String fromPlaceIdLevel2;
    /**
     * Country and city are nested IdNameModel objects; each is null when its key is missing, so
     * callers must check before reading an id or name.
     */
    @SerializedName("country")
    @Expose
    private IdNameModel country;
    @SerializedName("city")
    @Expose
    private IdNameModel city;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("beneficiary_name")
    @Expose
    private String beneficiaryName;
    /**
     * Gson matches the key text exactly, so this field fills only from "account_nummber", and its
     * getter and setter names follow that key.
     */
    @SerializedName("account_nummber")
    @Expose
    private String accountNummber;
    @SerializedName("ipan")
    @Expose
    private String ipan;
    @SerializedName("stc_number")
    @Expose
    private String stcNumber;
    /**
     * The image fields hold strings, not image bytes; each is null when its key is not sent.
     */
    @SerializedName("car_front_image")
    @Expose
    private String carFrontImage;
    @SerializedName("car_back_image")
    @Expose
    private String carBackImage;
    @SerializedName("driving_license_image")
    @Expose
    private String drivingLicenseImage;
    @SerializedName("national_id_image")
    @Expose
    private String nationalIdImage;
    @SerializedName("car_form")
    @Expose
    private String carForm;
    @SerializedName("car_number")
    @Expose
    private String carNumber;
    /**
     * Gson builds this list from a JSON array of integers; it is null, not empty, when the key is
     * absent.
     */
    @SerializedName("car_sections")
    @Expose
    private List<Integer> carSections;
    /**
     * Parsed as a nested object of its own type; null when the JSON has no register_steps.
     */
    @SerializedName("register_steps")
    @Expose
    private RegisterStepsModel registerSteps;

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBaseAvatar() {
        return baseAvatar;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getIdentityIssuanceDate() {
        return identityIssuanceDate;
    }

    public String getIdentityExpirationDate() {
        return identityExpirationDate;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getFromPlaceIdLevel1() {
        return fromPlaceIdLevel1;
    }

    public String getFromPlaceIdLevel2() {
        return fromPlaceIdLevel2;
    }

    public IdNameModel getCountry() {
        return country;
    }

    public IdNameModel getCity() {
        return city;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * These setters let code update the payment details on an instance that was already parsed;
     * the new values go out with it if it is serialized again.
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getAccountNummber() {
        return accountNummber;
    }

    public void setAccountNummber(String accountNummber) {
        this.accountNummber = accountNummber;
    }

    public String getIpan() {
        return ipan;
    }

    public void setIpan(String ipan) {
        this.ipan = ipan;
    }

    public String getStcNumber() {
        return stcNumber;
    }

    public void setStcNumber(String stcNumber) {
        this.stcNumber = stcNumber;
    }

    public String getCarFrontImage() {
        return carFrontImage;
    }

    public String getCarBackImage() {
        return carBackImage;
    }

    public String getDrivingLicenseImage() {
        return drivingLicenseImage;
    }

    public String getNationalIdImage() {
        return nationalIdImage;
    }

    public String getCarForm() {
        return carForm;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public List<Integer> getCarSections() {
        return carSections;
    }

    /**
     * Stores the passed list reference rather than a copy, so later changes to that list show
     * through this model.
     */
    public void setCarSections(List<Integer> carSections) {
        this.carSections = carSections;
    }

    public RegisterStepsModel getRegisterSteps() {
        return registerSteps;
    }
}
