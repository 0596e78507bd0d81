// Part of the stand-in for the platform's server (stubs/backend): about, FAQ, support, live chat,
// contact us, problems (reasons, reporting, the driver's log) and notifications.
package stub.backend;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend.Req;
import stub.backend.State.Contact;
import stub.backend.State.Driver;
import stub.backend.State.Notification;
import stub.backend.State.Order;
import stub.backend.State.Problem;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;

class MiscApi {

    static void register(Backend b) {
        b.route("about-app", r -> obj("about", r.s.seed.get("about").getAsString()));
        b.route("questions", r -> r.s.list("faq"));
        b.route("support", r -> obj("phone", r.s.seed.get("support_phone").getAsString()));
        b.route("live-chats", r -> {
            String wa = "https://wa.me/966" + r.s.seed.get("support_phone").getAsString().replaceAll("\\D", "").replaceFirst("^0", "");
            return obj("provider_chat", wa, "user_chat", wa);
        });
        b.route("provider-contact-us", MiscApi::contactUs);
        b.route("proclmations", r -> r.s.list("problem_reasons"));
        b.route("provider-add-proclmation", MiscApi::addProblem);
        b.route("provider-problems", MiscApi::problems);
        b.route("provider-notifications", r -> {
            Driver d = r.me();
            List<Object> list = new ArrayList<>();
            for (Notification n : r.s.notifications)
                if (n.driverId == d.id)
                    list.add(0, obj("id", n.id, "type", n.type, "order_id", n.orderId, "message", n.message, "created_at", n.createdAt));
            return obj("data", list);
        });
        b.route("provider-delete-notifications", r -> {
            int id = r.me().id;
            r.s.notifications.removeIf(n -> n.driverId == id);
            return ok(null, "تم حذف الإشعارات");
        });
    }

    static Object contactUs(Req r) {
        Contact c = new Contact();
        c.driverId = r.me().id;
        c.subject = r.need("subject");
        c.message = r.need("message");
        c.orderId = r.has("order_id") ? r.num("order_id") : 0;
        r.s.contacts.add(c);
        return ok(null, "تم استلام رسالتك وسيتم التواصل معك");
    }

    static Object addProblem(Req r) {
        Driver d = r.me();
        Problem p = new Problem();
        p.orderId = r.has("order_id") ? r.num("order_id") : 0;
        Order o = r.s.order(p.orderId);
        if (p.orderId > 0 && (o == null || o.driverId != d.id && r.s.offerOf(o.id, d.id) == null)) throw fail("الطلب غير موجود");
        p.reasonId = r.has("proclamation_id") ? r.num("proclamation_id") : 0;
        if (p.reasonId > 0) {
            if (r.s.find("problem_reasons", p.reasonId) == null) throw fail("سبب المشكلة غير موجود");
            p.reason = r.s.find("problem_reasons", p.reasonId).get("reason").getAsString();
        }
        p.text = r.str("other_proclamation");
        if (p.text.isEmpty() && p.reasonId == 0) throw fail("اكتب المشكلة أو اختر سبباً");
        p.id = r.s.nextId();
        p.driverId = d.id;
        p.date = State.now();
        r.s.problems.add(p);
        return ok(null, "تم إرسال الشكوى");
    }

    static Object problems(Req r) {
        Driver d = r.me();
        List<Object> current = new ArrayList<>(), finished = new ArrayList<>();
        for (Problem p : r.s.problems)
            if (p.driverId == d.id) {
                Order o = r.s.order(p.orderId);
                (p.finished ? finished : current).add(0, obj("order_id", p.orderId, "title", o == null ? p.reason : o.title,
                        "date", p.date, "problem", p.reason.isEmpty() ? p.text : p.reason, "other_problem", p.text,
                        "problem_id", p.id, "response", p.response));
            }
        return obj("current", current, "finished", finished);
    }
}
