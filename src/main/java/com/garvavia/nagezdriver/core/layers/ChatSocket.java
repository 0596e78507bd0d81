/*
 * Wraps one Socket.IO chat connection: a lazily created single instance shares a static socket to
 * URL, and the token is placed in each transport's request headers. Callers connect with
 * connectWithServer, join a chat with subscribeToRoom, and register listeners that parse incoming
 * JSON and forward it to the callback interfaces. Typed messages go out as sendMessage events.
 * leave unsubscribes, drops the error and new-message listeners, and disconnects. Every later
 * method reads mSocket, so connectWithServer must run first.
 */
package com.garvavia.nagezdriver.core.layers;

import android.util.Log;

import com.garvavia.nagezdriver.core.models.ChatMessageModel;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Transport;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatSocket {


    /**
     * Read from the app.socket.url system property, with the literal used only when the property
     * is unset.
     */
    public static final String URL = System.getProperty("app.socket.url", "https://app.chat-server.example:3000");

    /**
     * Emit
     */
    private static final String EMIT_SUBSCRIBE = "subscribe";
    private static final String EMIT_UNSUBSCRIBE = "unsubscribe";
    private static final String EMIT_SEND_MESSAGE = "sendMessage";

    /**
     * Listen
     */
    private static final String LISTEN_NEW_MESSAGE = "newMessage";
    private static final String LISTEN_RESPONSE = "Response";

    private static final String TAG = "SOCKET_ISUUSE";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ChatSocket instance = null;
    private static Object mutex = new Object();
    /**
     * Static and reassigned on each connectWithServer call; IO.socket hands back the same cached
     * socket for the same URL, so listeners added earlier stay on it.
     */
    private static Socket mSocket;

    private ChatSocket() {
    }

    /**
     * Reads the field once into result and again under the lock, so only the first caller that
     * finds it null creates the instance.
     */
    public static ChatSocket getInstance() {
        ChatSocket result = instance;

        if (result == null) {
            synchronized (mutex) {
                result = instance;
                if (result == null) {
                    instance = result = new ChatSocket();
                }
            }
        }
        return result;
    }


    public void connectWithServer(String authToken) {
        try {

            IO.Options opts = new IO.Options();
            opts.reconnection = true;
            opts.reconnectionDelay = 1000;
            opts.query = "Authorization=" + authToken;
            // The token reaches the server through the Authorization header that
            // checkAndTrackingConnections sets on each transport request.
            mSocket = IO.socket(URL);
            checkAndTrackingConnections(authToken);
        } catch (Exception e) {
            // Errors, such as a malformed URL, are only logged, and mSocket keeps its earlier
            // value.
            Log.e(TAG, "==>" + e.getMessage());
        }
    }

    /**
     * Calls connect again (a no-op while connected) and replaces the manager listeners of an
     * earlier call, so the latest token is the one sent.
     */
    public void checkAndTrackingConnections(String authToken) {
        // Turning off the three manager events first keeps repeated calls from stacking duplicate
        // listeners; one isConnected call runs this three times.
        mSocket.io().off("transport").off("disconnect").off("connect");
        // Fires whenever the manager opens a transport, reconnections included, so every new
        // transport gets the error logger and the header hook.
        mSocket.io().on("transport", args -> {
            Transport transport = (Transport) args[0];
            transport.on("error", errorArgs -> {
                Exception e = (Exception) errorArgs[0];
                Log.e(TAG, "tansport error ==>" + e.getMessage());
                e.printStackTrace();
                if (e.getCause() != null)
                    e.getCause().printStackTrace();
            });
            transport.on("requestHeaders", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The transport passes its mutable header map, and the token goes in as the
                    // raw Authorization value with no prefix added.
                    Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                    // modify request headers
                    headers.put("Authorization", Collections.singletonList(authToken));
                }
            });
        }).on("disconnect", object -> {
            Log.e(TAG, "EVENT_DISCONNECT");
        }).on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                Log.e(TAG, "EVENT_CONNECT");
            }
        });
        // connect() starts the handshake without waiting, so the listener above logs EVENT_CONNECT
        // later.
        mSocket.connect();
    }

    public void listenToErrors(OnErrorCalled onErrorCalled) {
        // Each call adds another Response listener and only leave removes them, so after two calls
        // each error reaches both callbacks.
        mSocket.on(LISTEN_RESPONSE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Object messageData = args[0];
                try {

                    JSONObject arg = new JSONObject(messageData.toString());
                    // Both keys must exist; if either is missing, JSONException is thrown and only
                    // logged, and the callback is not called.
                    String message = arg.getString("message");
                    String code = arg.getString("code");
                    if (onErrorCalled != null)
                        onErrorCalled.onError(message, code);

                } catch (JSONException e) {
                    Log.e(TAG, "JSON Ec" + e.getMessage());
                }
            }
        });
    }

    public void listenToNewMessages(OnNewMessageArrived onNewMessageArrived) {
        mSocket.on(LISTEN_NEW_MESSAGE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Object messageData = args[0];
                try {

                    Log.e(TAG, "=NEW MSG=> " + messageData.toString());
                    JSONObject arg = new JSONObject(messageData.toString());
                    // Gson maps the raw payload onto ChatMessageModel; malformed JSON raises
                    // JsonSyntaxException, which is caught below together with JSONException from
                    // the parse above.
                    ChatMessageModel chatMessageModel = new Gson().fromJson(messageData.toString(), new TypeToken<ChatMessageModel>() {
                    }.getType());
                    if (onNewMessageArrived != null)
                        onNewMessageArrived.onNewMessage(chatMessageModel);

                } catch (JSONException | JsonSyntaxException e) {
                    Log.e(TAG, "JSON Ec" + e.getMessage());
                }
            }
        });
    }

    /**
     * leave does not turn this event off, so the listener for each order stays on the shared
     * socket after leaving.
     */
    public void listenToOfferStatus(int orderId, OnOfferStatusChanged offerStatusChanged) {
        // The event name carries the order id, e.g. order 42 listens on "user_offer_action42".
        mSocket.on("user_offer_action" + orderId, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Object messageData = args[0];
                try {

                    Log.e(TAG, "=OFFERSTATUS=> " + messageData.toString());
                    JSONObject arg = new JSONObject(messageData.toString());
                    // offer_status must be present and numeric; any failure, including a missing
                    // key, is logged and the callback is skipped.
                    int offer_status = arg.getInt("offer_status");

                    if (offerStatusChanged != null)
                        offerStatusChanged.onOfferStatusChanged(offer_status);

                } catch (Exception e) {
                    Log.e(TAG, "JSON Ec" + e.getMessage());
                }
            }
        });
    }

    public void listenToIsTyping(OnIsTypingCallBack onIsTypingCallBack) {


        mSocket.on("userTyping", args -> {
            Object messageData = args[0];
            try {

                Log.e(TAG, "=userTyping=> " + messageData.toString());

                try {
                    JSONObject arg = new JSONObject(messageData.toString());
                    // An empty is_typing string means not typing, and any non-empty value means
                    // typing.
                    String is_typing = arg.getJSONObject("data").getString("is_typing");
                    if (onIsTypingCallBack != null) {

                        if (is_typing.isEmpty()) {
                            onIsTypingCallBack.onIsTyping(false);
                        } else {
                            onIsTypingCallBack.onIsTyping(true);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "JSON Ec" + e.getMessage());
                }

            } catch (Exception e) {
                Log.e(TAG, "JSON Ec" + e.getMessage());
            }
        });
    }

    /**
     * Sends chat_id and is_typing as given; every exception, including one from a null mSocket, is
     * silently dropped.
     */
    public void emitIsTyping(int chatId, String isTyping) {
        try {
            JSONObject data = new JSONObject();
            data.put("chat_id", chatId);
            data.put("is_typing", isTyping);
            mSocket.emit("isTyping", data);
        } catch (Exception e) {
        }
    }


    /**
     * Has side effects: it connects if not connected, and replaces the connection listeners on
     * each call. The result reflects the state right after connect() starts, which may still be
     * false before the handshake finishes.
     */
    public boolean isConnected(String authToken) {
        if (mSocket != null) {
            // connectWithServer already calls checkAndTrackingConnections, so the listeners are
            // reset and connect() is invoked before the state is read here.
            connectWithServer(authToken);
            checkAndTrackingConnections(authToken);
            boolean connected = mSocket.connected();
            checkAndTrackingConnections(authToken);
            return connected;
        } else {
            return false;
        }
    }

    /**
     * Has an empty body; leave is the method that sends unsubscribe.
     */
    public void unSubscribeToRoom(int userId, int chatId) {

    }

    /**
     * Must follow connectWithServer; the room is named by the same user_id and chat_id pair that
     * leave sends with unsubscribe.
     */
    public void subscribeToRoom(int userId, int chatId) {

        try {
            JSONObject data = new JSONObject();
            data.put("user_id", userId);
            data.put("chat_id", chatId);
            mSocket.emit(EMIT_SUBSCRIBE, data);

        } catch (Exception e) {
            Log.e(TAG, "subscribe ==>" + e.getMessage());
        }

    }

    /**
     * Text and image messages share one payload shape with cost 0; only the type field differs.
     */
    public void sendTextMessage(int chatId, int userId, String message) {
        mangingSendingMessage(chatId, userId, message, 0, "text");
    }

    public void sendImageMessage(int chatId, int userId, String imageUrl) {
        mangingSendingMessage(chatId, userId, imageUrl, 0, "image");
    }

    /**
     * Built separately because it adds duration_voice, sent as a string, for example "12" for a
     * duration of 12, and cost is always 0.
     */
    public void sendVoiceMessage(int chatId, int userId, String voiceUrl, long duration) {
        try {
            Log.e(TAG, " / " + userId + " / " + chatId + " /  / " + voiceUrl + " / 0 / voice");

            JSONObject message = new JSONObject();
            message.put("user_id", userId);
            message.put("chat_id", chatId);
            message.put("body", voiceUrl);
            message.put("cost", 0);
            message.put("duration_voice", String.valueOf(duration));
            message.put("type", "voice");
            mSocket.emit(EMIT_SEND_MESSAGE, message);
        } catch (Exception e) {
            Log.e(TAG, "Sending Message ==>" + e.getMessage());
        }
    }

    /**
     * The amount goes in cost, for example 25.5 for a bill of that value, with message as the
     * body.
     */
    public void sendBillMessage(int chatId, int userId, String message, float amount) {

        mangingSendingMessage(chatId, userId, message, amount, "bill");
    }

    /**
     * Builds the common payload of user_id, chat_id, body, cost and type and emits it as
     * sendMessage; text and image messages pass an amount of 0.
     */
    private void mangingSendingMessage(int chatId, int userId, String message, float amount, String type) {

        try {
            Log.e(TAG, " / " + userId + " / " + chatId + " /  / " + message + " / " + amount + " / " + type);

            JSONObject data = new JSONObject();
            data.put("user_id", userId);
            data.put("chat_id", chatId);
            data.put("body", message);
            data.put("cost", amount);
            data.put("type", type);
            mSocket.emit(EMIT_SEND_MESSAGE, data);
            Log.e(TAG, "==>" + data.toString());

        } catch (Exception e) {
            Log.e(TAG, "Sending Message ==>" + e.getMessage());
        }

    }

    /**
     * unsubscribe is emitted before disconnect, while the socket can still send; the two listeners
     * are removed so a later connect starts without them, but offer-status and typing listeners
     * remain.
     */
    public void leave(int chatId, int userId) {
        try {
            JSONObject data = new JSONObject();
            data.put("user_id", userId);
            data.put("chat_id", chatId);
            mSocket.emit(EMIT_UNSUBSCRIBE, data);
            mSocket.off(LISTEN_RESPONSE);
            mSocket.off(LISTEN_NEW_MESSAGE);
            mSocket.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "subscribe ==>" + e.getMessage());
        }

    }


    public interface OnErrorCalled {
        void onError(String message, String code);
    }

    public interface OnNewMessageArrived {
        void onNewMessage(ChatMessageModel chatMessageModel);
    }

    public interface OnOfferStatusChanged {
        void onOfferStatusChanged(int status);
    }

    /**
     * Receives false only when is_typing is an empty string.
     */
    public interface OnIsTypingCallBack {
        void onIsTyping(boolean isType);
    }

}
