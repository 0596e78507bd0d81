/*
 * Gson target for a chat summary: an id, a closed value and a bills count, each read from its JSON
 * key into an int that stays 0 when the key is missing.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatInfoModel {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * closed is kept as the raw integer sent in the JSON; this class does not turn it into a
     * boolean.
     */
    @SerializedName("closed")
    @Expose
    private int closed;
    @SerializedName("bills_count")
    @Expose
    private int billsCount;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getBillsCount() {
        return billsCount;
    }

    public void setBillsCount(int billsCount) {
        this.billsCount = billsCount;
    }




}
