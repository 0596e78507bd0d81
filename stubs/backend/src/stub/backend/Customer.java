// Part of the stand-in for the platform's server (stubs/backend): the customer hook — what a
// customer does on the real server (answer an offer, cancel the order, another driver's better
// offer, write and type in the chat, finish the order with a rating), each changing the state,
// sending the socket events the app listens to and writing the driver's notification.
package stub.backend;

import stub.backend.State.Chat;
import stub.backend.State.Driver;
import stub.backend.State.Offer;
import stub.backend.State.Order;

import static stub.backend.Backend.obj;
import static stub.backend.State.*;

public class Customer {

    private final Backend b;

    Customer(Backend b) {
        this.b = b;
    }

    private State s() {
        return b.state();
    }

    private Order order(int orderId, int... statuses) {
        Order o = s().order(orderId);
        if (o != null) for (int st : statuses) if (o.status == st) return o;
        throw new IllegalStateException("order " + orderId + " is not in a state for this");
    }

    private Offer newestPending(int orderId) {
        Offer last = null;
        for (Offer f : s().offers) if (f.orderId == orderId && f.driverId > 0 && OrdersApi.pending(f)) last = f;
        if (last == null) throw new IllegalStateException("no pending offer on order " + orderId);
        return last;
    }

    private void offerStatus(Offer f, int status, int type, String message) {
        f.status = status;
        b.socket().toDriver(f.driverId, "user_offer_action" + f.orderId, obj("offer_status", status));
        s().notify(f.driverId, type, f.orderId, message);
    }

    /** Accepts the newest pending offer on the open order; the other drivers' offers are refused. */
    public void acceptOffer(int orderId) {
        synchronized (s()) {
            Order o = order(orderId, OPEN);
            Offer f = newestPending(orderId);
            for (Offer x : s().offers)
                if (x != f && x.orderId == orderId && x.driverId > 0 && OrdersApi.pending(x))
                    offerStatus(x, OFFER_REFUSED, 11, "تم اختيار عرض آخر للطلب رقم " + orderId);
            o.status = ACCEPTED;
            o.driverId = f.driverId;
            o.acceptedAt = System.currentTimeMillis();
            s().openChat(o);
            offerStatus(f, OFFER_ACCEPTED, 7, "وافق العميل على عرضك للطلب رقم " + orderId);
        }
    }

    /** Refuses the newest pending offer on the open order. */
    public void refuseOffer(int orderId) {
        synchronized (s()) {
            order(orderId, OPEN);
            offerStatus(newestPending(orderId), OFFER_REFUSED, 11, "رفض العميل عرضك للطلب رقم " + orderId);
        }
    }

    /** Another driver offers a better price: the pending offers are outbid. */
    public void betterOffer(int orderId, float price) {
        synchronized (s()) {
            order(orderId, OPEN);
            Offer better = new Offer();
            better.id = s().nextId();
            better.orderId = orderId;
            better.price = price;
            better.time = 1;
            better.createdAt = now();
            for (Offer x : s().offers)
                if (x.orderId == orderId && x.driverId > 0 && x.status == OFFER_PENDING)
                    offerStatus(x, OFFER_OUTBID, 8, "وصل عرض أفضل على الطلب رقم " + orderId + "، يمكنك تقديم عرض آخر");
            s().offers.add(better);
        }
    }

    /** Cancels the order (open, accepted or moving): every driver with an offer on it hears of it. */
    public void cancelOrder(int orderId) {
        synchronized (s()) {
            Order o = order(orderId, OPEN, ACCEPTED, MOVING);
            o.status = CANCELLED;
            for (Offer x : s().offers)
                if (x.orderId == orderId && x.driverId > 0 && (OrdersApi.pending(x) || x.status == OFFER_ACCEPTED))
                    offerStatus(x, OFFER_CANCELLED, 10, "ألغى العميل الطلب رقم " + orderId);
        }
    }

    /** The customer writes in the order's chat: stored, then newMessage to the chat's room. */
    public void writeMessage(int orderId, String text) {
        synchronized (s()) {
            Order o = order(orderId, ACCEPTED, MOVING, DELIVERED);
            ChatApi.send(b, s().openChat(o), o.customerId, "text", text, 0, "");
        }
    }

    /** The customer types (an empty text: stopped): userTyping to the chat's room. */
    public void typing(int orderId, String text) {
        synchronized (s()) {
            Chat c = s().openChat(order(orderId, ACCEPTED, MOVING, DELIVERED));
            b.socket().toRoom(c.id, "userTyping", obj("data", obj("is_typing", text)), null);
        }
    }

    /**
     * The customer confirms the delivery and rates the driver: the order is finished, the driver owes
     * the commission and tax of a cash order, or gets the profit of a paid one into the wallet.
     */
    public void finishOrder(int orderId, float rate, String comment) {
        synchronized (s()) {
            Order o = order(orderId, MOVING, DELIVERED);
            Offer f = s().offerOf(orderId, o.driverId);
            Driver d = s().driver(o.driverId);
            float price = f == null ? 0 : f.price, app = round(price * s().commission / 100);
            o.status = FINISHED;
            o.rate = rate;
            o.comment = comment == null ? "" : comment;
            if ("cash".equals(o.payment)) d.debt = round(d.debt + app + price * s().tax / 100);
            else d.wallet = round(d.wallet + price - app);
            s().addHistory(d, o.title, price);
            s().notify(d.id, 9, orderId, "أنهى العميل الطلب رقم " + orderId + " وقيّمك بـ " + rate);
        }
    }
}
