// Part of the stand-in for the platform's server (stubs/backend): the driver's money — wallet,
// debt, payment methods, paying through the wallet, STC Pay registration, bank-transfer receipts,
// dues and their withdrawal — and, through Billing, the payment services (PayTabs page, STC Pay,
// Google Pay), which answer unpaid unless a test hands in another Billing.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stub.backend.Backend.Reply;
import stub.backend.Backend.Req;
import stub.backend.State.Bill;
import stub.backend.State.Driver;
import stub.backend.State.Due;
import stub.backend.State.Payment;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;

class WalletApi {

    static void register(Backend b) {
        b.route("provider-wallet", r -> {
            Driver d = r.me();
            return obj("wallet", d.wallet, "app_commission", d.debt, "data", d.history);
        });
        b.route("provider-payment-types-wallet", r -> methods(r, "charge_wallet"));
        b.route("provider-payment-types-pay-debt", r -> methods(r, "pay_debt"));
        b.route("payment-types-dues", r -> obj("amount", r.me().wallet, "types", methods(r, "receivables")));
        b.route("provider-do-pay", WalletApi::doPay);
        b.route("pay-debt-from-wallet", WalletApi::payFromWallet);
        b.route("paytabs-create-pay-page-provider-wallet", r -> page(r, newPayment(r, "charge", r.str("payment_type"), amount(r))));
        b.route("provider-charge-wallet-google-apple-pay", WalletApi::googlePay);
        b.route("stc-provider-confirm", WalletApi::stcConfirm);
        b.route("provider-check-stc", WalletApi::checkStc);
        b.route("provider-verify-stc", r -> {
            Driver d = r.me();
            String stc = r.need("stc_number");
            if (!r.s.codeMatches(stc, r.need("code"))) throw fail("كود التحقق غير صحيح");
            d.stcNumber = stc;
            r.s.smsCodes.remove(stc);
            return ok(null, "تم تأكيد رقم STC Pay");
        });
        b.route("bank-accounts", r -> r.s.list("banks"));
        b.route("provider-add-bill", WalletApi::addBill);
        b.route("withdrawal-dues-orders", WalletApi::dues);
        b.route("create-withdrawal-dues-order", WalletApi::withdrawDues);
        b.route("/paytabs-result", r -> {
            boolean paid = "100".equals(r.str("result"));
            Reply rep = new Reply();
            rep.type = "text/html; charset=utf-8";
            rep.body = ("<html><body><h3>" + (paid ? "تم الدفع" : "لم تتم عملية الدفع") + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
            return rep;
        });
    }

    /** The seeded methods with the given flag, as PaymentTypeModel / DuePayTypes read them. */
    static List<Object> methods(Req r, String flag) {
        Driver d = r.me();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : r.s.list("payment_methods")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (m.get(flag).getAsInt() != 1) continue;
            m.addProperty("provider_has_stc_number", !d.stcNumber.isEmpty());
            m.addProperty("image_url", r.b.url(m.get("image_url").getAsString()));
            list.add(m);
        }
        return list;
    }

    static float amount(Req r) {
        float a;
        try {
            a = Float.parseFloat(r.need("amount"));
        } catch (NumberFormatException e) {
            a = 0;
        }
        if (a <= 0) throw fail("أدخل مبلغاً صحيحاً");
        return a;
    }

    static Payment newPayment(Req r, String operation, String gateway, float amount) {
        Payment p = new Payment();
        p.ref = UUID.randomUUID().toString().substring(0, 8);
        p.driverId = r.me().id;
        p.operation = operation;
        p.gateway = gateway;
        p.amount = amount;
        r.s.payments.add(p);
        return p;
    }

    /** A payment page on this server for the payment; PaymentUrlModel reads its address as url. */
    static Object page(Req r, Payment p) {
        return ok(obj("payment_url", r.b.base + "/pay/" + p.ref), "");
    }

    static Object doPay(Req r) {
        Driver d = r.me();
        String op = r.need("operation_type"), gateway = r.need("getway_type");
        float amount = op.equals("debt") ? d.debt : amount(r);
        if (op.equals("debt") && d.debt <= 0) throw fail("لا توجد مديونية لتسديدها");
        if (gateway.equals("wallet")) {
            if (!op.equals("debt")) throw fail("لا يمكن شحن المحفظة من رصيدها");
            return payFromWallet(r);
        }
        if (gateway.equals("stc")) {
            if (d.stcNumber.isEmpty()) throw fail("سجل رقم STC Pay أولاً");
            Payment p = newPayment(r, op, "stc", amount);
            p.otpReference = "OTP" + p.ref;
            p.stcReference = "STC" + p.ref;
            p.otp = String.valueOf(100000 + Math.abs(p.ref.hashCode()) % 900000);
            Backend.log("STC Pay OTP to " + d.stcNumber + ": " + p.otp);
            return ok(obj("OtpReference", p.otpReference, "STCPayPmtReference", p.stcReference), "تم إرسال رمز التحقق من STC Pay");
        }
        return page(r, newPayment(r, op, gateway, amount));
    }

    static Object payFromWallet(Req r) {
        Driver d = r.me();
        if (d.debt <= 0) throw fail("لا توجد مديونية لتسديدها");
        if (d.wallet < d.debt) throw fail("رصيد المحفظة غير كافٍ لسداد المديونية");
        d.wallet = State.round(d.wallet - d.debt);
        r.s.addHistory(d, "سداد المديونية من المحفظة", -d.debt);
        d.debt = 0;
        return ok(null, "تم سداد المديونية من المحفظة");
    }

    /** GET /pay/<ref>: the PayTabs page. Billing decides; the page ends on paytabs-result with result=100 when paid. */
    static Object payPage(Req r) {
        Payment p = null;
        for (Payment x : r.s.payments) if (r.path.endsWith("/" + x.ref)) p = x;
        if (p == null) throw new Backend.Fail(404, "not found");
        if (!p.paid && r.b.billing.payPage(p)) r.s.applyPayment(p);
        Reply rep = new Reply();
        rep.code = 302;
        rep.location = r.b.base + "/paytabs-result?ref=" + p.ref + "&result=" + (p.paid ? "100" : "0");
        return rep;
    }

    static Object stcConfirm(Req r) {
        Driver d = r.me();
        for (Payment p : r.s.payments)
            if (p.driverId == d.id && p.otpReference.equals(r.need("OtpReference")) && p.stcReference.equals(r.need("STCPayPmtReference"))) {
                if (!p.paid && r.b.billing.stcConfirm(p, r.need("OtpValue"))) r.s.applyPayment(p);
                if (!p.paid) throw fail("لم تتم عملية الدفع");
                return ok(null, "تمت عملية الدفع بنجاح");
            }
        throw fail("عملية الدفع غير موجودة");
    }

    static Object googlePay(Req r) {
        Payment p = newPayment(r, "charge", "googlepay", amount(r));
        if (r.b.billing.googlePay(p, r.str("transaction_id"))) r.s.applyPayment(p);
        if (!p.paid) throw fail("لم تتم عملية الدفع");
        return ok(null, "تم شحن المحفظة");
    }

    static Object checkStc(Req r) {
        r.me();
        String stc = r.need("stc_number");
        if (!stc.matches("0?5\\d{8}|9665\\d{8}")) throw fail("رقم الجوال غير صحيح");
        r.s.sendCode(stc);
        return ok(null, "تم إرسال كود التحقق إلى رقم STC Pay");
    }

    static Object addBill(Req r) {
        Driver d = r.me();
        Bill x = new Bill();
        x.bankId = r.num("bank_id");
        if (r.s.find("banks", x.bankId) == null) throw fail("الحساب البنكي غير موجود");
        x.amount = amount(r);
        x.bankName = r.need("bank_name");
        x.userName = r.need("user_name");
        x.file = r.file("bill");
        if (x.file.isEmpty()) throw fail("صورة الإيصال مطلوبة");
        x.id = r.s.nextId();
        x.driverId = d.id;
        r.s.bills.add(x);
        return ok(null, "تم إرسال الإيصال وسيتم مراجعته");
    }

    static Object dues(Req r) {
        Driver d = r.me();
        List<Object> current = new ArrayList<>(), finished = new ArrayList<>();
        for (Due x : r.s.dues)
            if (x.driverId == d.id)
                (x.finished ? finished : current).add(0, obj("id", x.id, "transfer_method_name", x.methodName,
                        "transfer_method", x.method, "amount", String.valueOf(x.amount), "provider_id", d.id, "note", x.note,
                        "time", x.time, "case", x.finished ? "تم التحويل" : "قيد المراجعة"));
        return obj("current", current, "finished", finished);
    }

    static Object withdrawDues(Req r) {
        Driver d = r.me();
        String method = r.need("transfer_method");
        boolean known = false;
        for (Object m : methods(r, "receivables")) known |= method.equals(((JsonObject) m).get("payment_method_key").getAsString());
        if (!known) throw fail("وسيلة التحويل غير متاحة");
        if (d.wallet <= 0) throw fail("لا يوجد رصيد لسحبه");
        if (method.equals("stcpay") && d.stcNumber.isEmpty()) throw fail("سجل رقم STC Pay أولاً");
        if (method.equals("bank_transfer") && d.iban.isEmpty()) throw fail("أضف بيانات حسابك البنكي أولاً");
        Due x = new Due();
        x.id = r.s.nextId();
        x.driverId = d.id;
        x.method = method;
        x.methodName = r.str("transfer_method_name");
        x.amount = d.wallet;
        x.time = State.now();
        r.s.dues.add(x);
        r.s.addHistory(d, "طلب سحب المستحقات", -x.amount);
        d.wallet = 0;
        return ok(null, "تم إرسال طلب السحب");
    }
}
