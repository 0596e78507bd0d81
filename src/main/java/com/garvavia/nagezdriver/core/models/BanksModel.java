/*
 * Gson model for a bank entry; field names follow the JSON keys as they are spelled.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one platform bank account the driver can transfer to.
 */
public class BanksModel {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key is spelled "nummber", so it must stay unchanged to keep matching the server.
     */
    @SerializedName("nummber")
    @Expose
    private String nummber;
    @SerializedName("ipan")
    @Expose
    private String ipan;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNummber() {
        return nummber;
    }

    public String getIpan() {
        return ipan;
    }
}
