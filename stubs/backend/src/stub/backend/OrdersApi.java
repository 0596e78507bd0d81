// Part of the stand-in for the platform's server (stubs/backend): orders as the driver sees them —
// home list, availability, status check, details, offers and their recommendations, confirm,
// arrival, withdrawal, the pending / current / finished lists and the driver's ratings.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.backend.Backend.Req;
import stub.backend.State.Driver;
import stub.backend.State.Offer;
import stub.backend.State.Order;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;
import static stub.backend.State.*;

class OrdersApi {

    static void register(Backend b) {
        b.route("provider-home", OrdersApi::home);
        b.route("order-toggle", r -> {
            Driver d = r.me();
            d.available = !d.available;
            return ok(d.available ? 1 : 0, d.available ? "تم تفعيل استقبال الطلبات" : "تم إيقاف استقبال الطلبات");
        });
        b.route("check-order-status", OrdersApi::checkStatus);
        b.route("provider-order-details", OrdersApi::details);
        b.route("provider-wating-orders", r -> page(r, o -> o.status == OPEN && pending(r.s.offerOf(o.id, r.me().id))));
        b.route("provider-current-orders", r -> page(r, o -> o.driverId == r.me().id && o.status >= ACCEPTED && o.status <= DELIVERED));
        b.route("provider-finished-orders", r -> page(r, o -> viewStatus(r.s, o, r.me()) >= FINISHED));
        b.route("order-offer-and-recommendations", OrdersApi::recommend);
        b.route("add-offer", r -> offer(r, false));
        b.route("resend-offer", r -> offer(r, true));
        b.route("provider-cancel-offer", OrdersApi::cancelOffer);
        b.route("provider-confirm-offer", r -> move(r, ACCEPTED, MOVING, "تم بدء التوصيل"));
        b.route("provider-arrival-order", r -> move(r, MOVING, DELIVERED, "تم تأكيد توصيل الطلب"));
        b.route("provider-withdrawal", OrdersApi::withdraw);
        b.route("withdrawal-time", r -> r.s.withdrawalMinutes);
        b.route("chat-policy", r -> r.s.list("chat_policy"));
        b.route("rates", OrdersApi::rates);
        b.route("app-commission-new", r -> obj("app_commission", (int) r.s.commission, "added_tax", (int) r.s.tax, "offer", obj()));
    }

    static boolean pending(Offer f) {
        return f != null && (f.status == OFFER_PENDING || f.status == OFFER_OUTBID);
    }

    /** The order's status as this driver sees it (OrderDetailsModel.status); 0 when it is not for this driver. */
    static int viewStatus(State s, Order o, Driver d) {
        if (o.driverId == d.id) return o.status;
        if (o.driverId != 0) return 0;
        if (o.status == CANCELLED) return s.offerOf(o.id, d.id) != null ? CANCELLED : 0;
        return o.status == OPEN ? OPEN : 0;
    }

    static Order order(Req r, String key) {
        Order o = r.s.order(r.num(key));
        if (o == null) throw fail("الطلب غير موجود");
        return o;
    }

    static Order mine(Req r) {
        Order o = order(r, "order_id");
        if (o.driverId != r.me().id) throw fail("هذا الطلب ليس لك");
        return o;
    }

    static Map<String, Object> row(State s, Order o, Driver d) {
        Offer f = s.offerOf(o.id, d.id);
        JsonObject sub = s.subSection(o.sectionId);
        return obj("id", o.id, "status", viewStatus(s, o, d), "title", o.title, "created_at", o.createdAt,
                "user_name", s.customer(o.customerId).get("name").getAsString(), "section", sub.get("name").getAsString(),
                "offer_price", f == null ? 0 : f.price);
    }

    static Object page(Req r, Predicate<Order> which) {
        Driver d = r.me();
        List<Object> rows = new ArrayList<>();
        r.s.orders.stream().filter(which).sorted(Comparator.comparingInt((Order o) -> o.id).reversed())
                .forEach(o -> rows.add(row(r.s, o, d)));
        return obj("data", rows);
    }

    static Object home(Req r) {
        Driver d = r.me();
        String area = d.curPlace1.isEmpty() ? d.place1 : d.curPlace1;
        return page(r, o -> d.available && (o.status == OPEN && o.driverId == 0 && d.sections.contains(o.sectionId)
                && (area.isEmpty() || o.place1.isEmpty() || area.equals(o.place1))
                || o.driverId == d.id && o.status >= ACCEPTED && o.status <= DELIVERED));
    }

    /** The screen HomeFragment / NotificationActivity open: 1 new, 2 outbid (offer again), 3 moving (chat), 4 details, 5 not available. */
    static Object checkStatus(Req r) {
        Driver d = r.me();
        Order o = r.s.order(r.num("order_id"));
        int v = o == null ? 0 : viewStatus(r.s, o, d);
        if (v == 0) return 5;
        if (v == MOVING) return 3;
        if (v != OPEN) return 4;
        Offer f = r.s.offerOf(o.id, d.id);
        return !pending(f) ? 1 : f.status == OFFER_OUTBID ? 2 : 4;
    }

    static double km(String lat1, String lng1, String lat2, String lng2) {
        if (lat1.isEmpty() || lat2.isEmpty()) return 0;
        return GoogleApi.km(Double.parseDouble(lat1), Double.parseDouble(lng1), Double.parseDouble(lat2), Double.parseDouble(lng2));
    }

    static Object details(Req r) {
        Driver d = r.me();
        Order o = order(r, "order_id");
        int v = viewStatus(r.s, o, d);
        if (v == 0) throw fail("هذا الطلب لم يعد متاحاً");
        Offer f = r.s.offerOf(o.id, d.id);
        if (f != null && (f.status == OFFER_REMOVED || f.status == OFFER_REFUSED)) f = null;
        JsonObject c = r.s.customer(o.customerId), sub = r.s.subSection(o.sectionId);
        float price = f == null ? 0 : f.price, app = round(price * r.s.commission / 100);
        List<Object> images = new ArrayList<>();
        for (String i : o.images) images.add(obj("image", r.b.url(i)));
        String cur = !o.currentLat.isEmpty() ? o.currentLat : d.curLat, curLng = !o.currentLat.isEmpty() ? o.currentLng : d.curLng;
        double dist = o.fromLat.isEmpty() ? km(cur, curLng, o.toLat, o.toLng) : km(o.fromLat, o.fromLng, o.toLat, o.toLng);
        return obj("id", o.id, "title", o.title, "status", v, "created_at", o.createdAt, "user_name", c.get("name").getAsString(),
                "user_phone", c.get("phone").getAsString(), "section", sub.get("name").getAsString(),
                "section_type", sub.get("type").getAsString(), "note", o.note, "voice", r.b.url(o.voice), "images", images,
                "from_address", o.fromAddress, "from_lat", o.fromLat, "from_lng", o.fromLng,
                "to_address", o.toAddress, "to_lat", o.toLat, "to_lng", o.toLng, "current_lat", cur, "current_lng", curLng,
                "distance", round(dist), "offer_price", price, "offer_time", f == null ? 0 : f.time,
                "offer_note", f == null ? "" : f.note, "added_tax", round(price * r.s.tax / 100), "app_commission", app,
                "total_profit", round(price - app), "bills_total", o.billsTotal,
                "payment_type", "cash".equals(o.payment) ? "نقداً" : "دفع إلكتروني", "rate", o.rate, "comment", o.comment);
    }

    static Object recommend(Req r) {
        Driver d = r.me();
        Order o = order(r, "order_id");
        double dist = o.fromLat.isEmpty() ? km(d.curLat, d.curLng, o.toLat, o.toLng) : km(o.fromLat, o.fromLng, o.toLat, o.toLng);
        float base = Math.round(r.s.seed.get("base_fare").getAsFloat() + r.s.seed.get("per_km").getAsFloat() * dist);
        return obj("app_commission", r.s.commission, "added_tax", r.s.tax, "base_price", base,
                "recommendation_1", (float) Math.round(base * 1.1), "recommendation_2", (float) Math.round(base * 1.25),
                "recommendation_3", (float) Math.round(base * 1.4));
    }

    static Object offer(Req r, boolean resend) {
        Driver d = r.me();
        Order o = order(r, "order_id");
        if (o.status != OPEN || o.driverId != 0) throw fail("هذا الطلب لم يعد متاحاً");
        Offer last = r.s.offerOf(o.id, d.id);
        if (resend && last == null) throw fail("لا يوجد عرض سابق لإعادة إرساله");
        float price;
        try {
            price = Float.parseFloat(r.need("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) throw fail("أدخل سعراً صحيحاً");
        int time = r.has("time") ? r.num("time") : 0;
        if (time < 1 || time > 5) throw fail("اختر الوقت المتوقع");
        if (pending(last)) last.status = OFFER_REMOVED;
        Offer f = new Offer();
        f.id = r.s.nextId();
        f.orderId = o.id;
        f.driverId = d.id;
        f.price = round(price);
        f.time = time;
        f.note = r.str("note");
        f.fromDist = r.has("from_dist") ? (float) r.dbl("from_dist") : 0;
        f.toDist = r.has("to_dist") ? (float) r.dbl("to_dist") : 0;
        f.createdAt = now();
        r.s.offers.add(f);
        if (r.has("current_lat")) {
            d.curLat = r.str("current_lat");
            d.curLng = r.str("current_lng");
        }
        return ok(obj("id", f.id), "تم إرسال عرضك للعميل");
    }

    static Object cancelOffer(Req r) {
        Driver d = r.me();
        Order o = order(r, "order_id");
        Offer f = r.s.offerOf(o.id, d.id);
        if (o.driverId == d.id) {
            if (o.status != ACCEPTED) throw fail("لا يمكن إلغاء العرض في هذه المرحلة");
            o.driverId = 0;
            o.status = OPEN;
            r.s.chats.removeIf(c -> c.orderId == o.id);
        } else if (!pending(f)) throw fail("لا يوجد عرض لإلغائه");
        f.status = OFFER_REMOVED;
        return ok(null, "تم إلغاء العرض");
    }

    static Object move(Req r, int from, int to, String message) {
        Order o = mine(r);
        if (o.status != from) throw fail("لا يمكن تنفيذ هذا الإجراء في حالة الطلب الحالية");
        o.status = to;
        return ok(null, message);
    }

    static Object withdraw(Req r) {
        Order o = mine(r);
        if (o.status != ACCEPTED && o.status != MOVING) throw fail("لا يمكن الانسحاب من هذا الطلب");
        if (System.currentTimeMillis() - o.acceptedAt > r.s.withdrawalMinutes * 60_000L)
            throw fail("انتهت المدة المسموح فيها بالانسحاب");
        o.status = CANCELLED;
        o.withdrawn = true;
        return ok(null, "تم الانسحاب من الطلب");
    }

    static Object rates(Req r) {
        Driver d = r.me();
        List<Object> list = new ArrayList<>();
        for (Order o : r.s.orders)
            if (o.driverId == d.id && o.status == FINISHED)
                list.add(obj("order_id", o.id, "user_name", r.s.customer(o.customerId).get("name").getAsString(),
                        "rate", o.rate, "comment", o.comment));
        return list;
    }
}
