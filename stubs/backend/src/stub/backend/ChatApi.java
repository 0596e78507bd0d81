// Part of the stand-in for the platform's server (stubs/backend), in the role of the chat service:
// get/chat (the order's chat and its messages), upload (a file the chat then sends by URL) and
// the uploaded files served back under /uploads/.
package stub.backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Backend.Reply;
import stub.backend.Backend.Req;
import stub.backend.State.Chat;
import stub.backend.State.Driver;
import stub.backend.State.Message;
import stub.backend.State.Order;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;

class ChatApi {

    static void register(Backend b) {
        b.route("/get/chat", ChatApi::chat);
        b.route("/upload", r -> {
            r.me();
            if (r.file("file").isEmpty()) throw fail("الملف مطلوب");
            return Backend.json(obj("file", r.b.url(r.file("file"))));
        });
    }

    static Object chat(Req r) {
        Driver d = r.me();
        Order o = r.s.order(r.num("order_id"));
        if (o == null || o.driverId != d.id) throw fail("لا توجد محادثة لهذا الطلب");
        Chat c = r.s.openChat(o);
        List<Object> list = new ArrayList<>();
        for (Message m : r.s.messages) if (m.chatId == c.id) list.add(0, view(r.b, m));
        return obj("chat", obj("id", c.id, "closed", r.s.chatClosed(c) ? 1 : 0, "bills_count", c.billsCount), "messages", list);
    }

    /** A message as ChatMessageModel reads it: the body is the text, or the file URL in image (image, voice, bill). */
    static Map<String, Object> view(Backend b, Message m) {
        State s = b.state();
        Driver d = s.driver(m.senderId);
        String avatar = m.senderId == 0 ? "" : d != null ? b.url(d.avatar) : State.str(s.customer(m.senderId), "image");
        boolean file = m.type.equals("image") || m.type.equals("voice") || m.type.equals("bill");
        String text = m.type.equals("bill") ? "فاتورة بقيمة " + m.cost + " ريال" : m.type.equals("voice") ? m.duration : file ? "" : m.body;
        return obj("id", m.id, "chat_id", m.chatId, "sender_id", m.senderId, "type", m.type.equals("bill") ? "text_image" : m.type,
                "text", text, "image", file ? m.body : "", "cost", m.cost, "duration_voice", m.duration, "time", m.time,
                "user", obj("id", m.senderId, "image", avatar));
    }

    /** Stores a message in the chat and sends it to the chat's room as newMessage. */
    static Message send(Backend b, Chat c, int senderId, String type, String body, float cost, String duration) {
        State s = b.state();
        Message m = new Message();
        m.id = s.nextId();
        m.chatId = c.id;
        m.senderId = senderId;
        m.type = type;
        m.body = body;
        m.cost = cost;
        m.duration = duration == null ? "" : duration;
        m.time = State.now().substring(11);
        s.messages.add(m);
        if (type.equals("bill")) {
            c.billsCount++;
            Order o = s.order(c.orderId);
            o.billsTotal = State.round(o.billsTotal + cost);
        }
        b.socket().toRoom(c.id, "newMessage", view(b, m), null);
        return m;
    }

    static Object file(Req r) throws Exception {
        File f = new File(r.b.uploads, new File(r.path).getName());
        if (!f.isFile()) throw new Backend.Fail(404, "not found");
        Reply rep = new Reply();
        String n = f.getName();
        rep.type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".3gp") ? "audio/3gpp" : "application/octet-stream";
        rep.body = Files.readAllBytes(f.toPath());
        return rep;
    }
}
