/*
 * Describes one due entry parsed by Gson from JSON (id, transfer method and its display name,
 * amount, provider id, note, time and case), and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor write and read the eight fields in the same fixed
 * order. CREATOR is the hook Android uses to rebuild the object.
 */
package com.garvavia.nagezdriver.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DueModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("transfer_method_name")
    @Expose
    private String transferMethodName;
    @SerializedName("transfer_method")
    @Expose
    private String transferMethod;
    /**
     * amount arrives and is kept as text, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("provider_id")
    @Expose
    private int providerId;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * The JSON key is case, a reserved word in Java, so the field is named theCase and mapped by
     * SerializedName.
     */
    @SerializedName("case")
    @Expose
    private String theCase;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransferMethodName() {
        return transferMethodName;
    }

    public void setTransferMethodName(String transferMethodName) {
        this.transferMethodName = transferMethodName;
    }

    public String getTransferMethod() {
        return transferMethod;
    }

    public void setTransferMethod(String transferMethod) {
        this.transferMethod = transferMethod;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTheCase() {
        return theCase;
    }

    public void setTheCase(String theCase) {
        this.theCase = theCase;
    }


    /**
     * Android looks up this static CREATOR field to rebuild DueModel objects and arrays from a
     * Parcel.
     */
    public static final Creator<DueModel> CREATOR = new Creator<DueModel>() {
        @Override
        public DueModel createFromParcel(Parcel in) {
            return new DueModel(in);
        }

        @Override
        public DueModel[] newArray(int size) {
            return new DueModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, three strings, int,
     * three strings. Swapping or adding a field on one side only shifts every later read onto the
     * wrong value.
     */
    protected DueModel(Parcel in) {
        id = in.readInt();
        transferMethodName = in.readString();
        transferMethod = in.readString();
        amount = in.readString();
        providerId = in.readInt();
        note = in.readString();
        time = in.readString();
        theCase = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(transferMethodName);
        parcel.writeString(transferMethod);
        parcel.writeString(amount);
        parcel.writeInt(providerId);
        parcel.writeString(note);
        parcel.writeString(time);
        parcel.writeString(theCase);
    }
}
