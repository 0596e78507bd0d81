/*
 * Describes one reported problem tied to an order, as Gson reads it from JSON, and lets it travel
 * through an Android Parcel. The Parcel constructor and writeToParcel handle the seven fields in
 * one shared order. CREATOR is how Android rebuilds the object from the parcel.
 */
package com.garvavia.nagezdriver.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProblemModel implements Parcelable {

    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("problem")
    @Expose
    private String problem;
    /**
     * otherProblem is kept beside problem and problemId as its own text field; this class does not
     * choose between them.
     */
    @SerializedName("other_problem")
    @Expose
    private String otherProblem;
    @SerializedName("problem_id")
    @Expose
    private int problemId;
    @SerializedName("response")
    @Expose
    private String response;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getOtherProblem() {
        return otherProblem;
    }

    public void setOtherProblem(String otherProblem) {
        this.otherProblem = otherProblem;
    }

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    /**
     * Android reads this static CREATOR to recreate ProblemModel instances and arrays from a
     * Parcel.
     */
    public static final Creator<ProblemModel> CREATOR = new Creator<ProblemModel>() {
        @Override
        public ProblemModel createFromParcel(Parcel in) {
            return new ProblemModel(in);
        }

        @Override
        public ProblemModel[] newArray(int size) {
            return new ProblemModel[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes: int orderId, four strings from title to
     * otherProblem, int problemId, then response. For example, moving writeInt(problemId) earlier
     * would make this constructor read another field's bytes as the id.
     */
    protected ProblemModel(Parcel in) {
        orderId = in.readInt();
        title = in.readString();
        date = in.readString();
        problem = in.readString();
        otherProblem = in.readString();
        problemId = in.readInt();
        response = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(orderId);
        parcel.writeString(title);
        parcel.writeString(date);
        parcel.writeString(problem);
        parcel.writeString(otherProblem);
        parcel.writeInt(problemId);
        parcel.writeString(response);
    }
}
