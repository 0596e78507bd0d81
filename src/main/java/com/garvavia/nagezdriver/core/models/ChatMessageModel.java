/*
 * Gson maps the JSON keys named in the annotations to these fields, and the setters let code fill
 * a message in place. The one transient field is excluded from JSON, so it holds only in-memory
 * state and resets to zero whenever a message is parsed again.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one chat message, from the chat history or a socket newMessage event.
 */
public class ChatMessageModel {
    /**
     * Numeric sender id; comparing it with the user's own id tells which side of the chat a
     * message belongs on.
     */
    @SerializedName("sender_id")
    @Expose
    private int senderId;
    /**
     * Kept as free text, so the values a caller compares against must match the server's exactly.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * A missing object in the JSON leaves user and location null, so callers must check before
     * reading them.
     */
    @SerializedName("user")
    @Expose
    private ChatUserModel user;
    @SerializedName("location")
    @Expose
    private ChatLocationModel location;
    /**
     * Gson skips transient fields in both directions, so this value is neither read from nor
     * written to JSON.
     */
    private transient int currentPlayingPosition;

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ChatUserModel getUser() {
        return user;
    }

    public void setUser(ChatUserModel user) {
        this.user = user;
    }

    public ChatLocationModel getLocation() {
        return location;
    }

    public void setLocation(ChatLocationModel location) {
        this.location = location;
    }

    public int getCurrentPlayingPosition() {
        return currentPlayingPosition;
    }

    public void setCurrentPlayingPosition(int currentPlayingPosition) {
        this.currentPlayingPosition = currentPlayingPosition;
    }
}
