/*
 * Holds two strings Gson reads from the provider_chat and user_chat keys, one for the provider
 * side and one for the user side; either is null when its key is missing.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveChatModel {
    @SerializedName("provider_chat")
    @Expose
    private String providerChat;
    @SerializedName("user_chat")
    @Expose
    private String userChat;

    public String getUserChat() {
        return userChat;
    }

    public void setUserChat(String userChat) {
        this.userChat = userChat;
    }

    public String getProviderChat() {
        return providerChat;
    }

    public void setProviderChat(String providerChat) {
        this.providerChat = providerChat;
    }
}
