// Part of the stand-in for the platform's server (stubs/backend), in the role of the chat service's
// socket.io server (socket.io 1.x, as the app's client speaks): rooms per chat, subscribe /
// unsubscribe, sendMessage -> newMessage, isTyping -> userTyping, Response for errors, and the
// user_offer_action<orderId> events the customer hook sends.
package stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;

import stub.backend.State.Chat;
import stub.backend.State.Driver;
import stub.backend.State.Order;

import static stub.backend.Backend.obj;

class ChatSocketServer {

    private static final String DRIVER = "driver";
    final int port;
    private final Backend b;
    private final SocketIOServer server;

    ChatSocketServer(Backend b, int port) {
        this.b = b;
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(c -> {
            String auth = c.getHandshakeData().getHttpHeaders().get("Authorization");
            Driver d = b.state().driverByToken(auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim());
            if (d != null) c.set(DRIVER, d.id);
            Backend.log("socket connected, driver " + (d == null ? "unknown" : d.id));
        });
        server.addEventListener("subscribe", Map.class, (c, data, ack) -> {
            synchronized (b.state()) {
                Chat chat = chatFor(c, data);
                if (chat != null) c.joinRoom(room(chat.id));
            }
        });
        server.addEventListener("unsubscribe", Map.class, (c, data, ack) -> c.leaveRoom(room(num(data, "chat_id"))));
        server.addEventListener("sendMessage", Map.class, (c, data, ack) -> {
            synchronized (b.state()) {
                Chat chat = chatFor(c, data);
                String body = String.valueOf(data.get("body")), type = String.valueOf(data.get("type"));
                if (chat == null) return;
                if (b.state().chatClosed(chat)) error(c, "المحادثة مغلقة", "422");
                else if (data.get("body") == null || body.trim().isEmpty()) error(c, "الرسالة فارغة", "422");
                else if (!type.matches("text|image|bill|voice")) error(c, "نوع الرسالة غير معروف", "422");
                else ChatApi.send(b, chat, b.state().order(chat.orderId).driverId, type, body,
                            data.get("cost") == null ? 0 : ((Number) data.get("cost")).floatValue(),
                            data.get("duration_voice") == null ? "" : String.valueOf(data.get("duration_voice")));
            }
        });
        server.addEventListener("isTyping", Map.class, (c, data, ack) -> {
            synchronized (b.state()) {
                Chat chat = chatFor(c, data);
                if (chat == null) return;
                String text = data.get("is_typing") == null ? "" : String.valueOf(data.get("is_typing"));
                b.state().typing.put(chat.id, text);
                toRoom(chat.id, "userTyping", obj("data", obj("is_typing", text)), c);
            }
        });
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    void disconnectAll() {
        for (SocketIOClient c : server.getAllClients()) c.disconnect();
    }

    static String room(int chatId) {
        return "chat" + chatId;
    }

    static int num(Map<?, ?> data, String k) {
        Object v = data.get(k);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? -1 : Integer.parseInt(String.valueOf(v));
    }

    /** The chat the event names, when the sending driver (by token, else the user_id it sends) works that order; else a Response error. */
    private Chat chatFor(SocketIOClient c, Map<?, ?> data) {
        Integer id = c.get(DRIVER);
        int driverId = id != null ? id : data.containsKey("user_id") ? num(data, "user_id") : -1;
        Chat chat = b.state().chat(num(data, "chat_id"));
        Order o = chat == null ? null : b.state().order(chat.orderId);
        if (o == null || o.driverId != driverId || driverId <= 0) {
            error(c, "لا يمكنك الوصول إلى هذه المحادثة", "403");
            return null;
        }
        return chat;
    }

    private void error(SocketIOClient c, String message, String code) {
        c.sendEvent("Response", obj("message", message, "code", code));
    }

    void toRoom(int chatId, String event, Object data, SocketIOClient except) {
        if (except == null) server.getRoomOperations(room(chatId)).sendEvent(event, data);
        else server.getRoomOperations(room(chatId)).sendEvent(event, except, data);
    }

    /** An event for one driver's sockets (and sockets whose token was not seen). */
    void toDriver(int driverId, String event, Object data) {
        for (SocketIOClient c : server.getAllClients()) {
            Integer id = c.get(DRIVER);
            if (id == null || id == driverId) c.sendEvent(event, data);
        }
    }
}
