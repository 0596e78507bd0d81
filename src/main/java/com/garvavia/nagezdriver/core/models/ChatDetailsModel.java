package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an order's chat: the chat info and its messages.
 */
public class ChatDetailsModel {
    @SerializedName("chat")
    @Expose
    private ChatInfoModel chat;
    @SerializedName("messages")
    @Expose
    private List<ChatMessageModel> messages;

    public ChatInfoModel getChat() {
        return chat;
    }

    public List<ChatMessageModel> getMessages() {
        return messages;
    }
}
