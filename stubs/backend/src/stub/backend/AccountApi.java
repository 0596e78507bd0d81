// Part of the stand-in for the platform's server (stubs/backend): the driver's account — version
// check, login, password reset and change, registration steps, profile, car, sections, bank data,
// location, switches and logout.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.backend.Backend.Req;
import stub.backend.State.Driver;
import stub.backend.State.Order;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;

class AccountApi {

    static final String[] CAR_FILES = {"car_front_image", "car_back_image", "driving_license_image", "national_id_image", "car_form"};

    static void register(Backend b) {
        b.route("check-version", AccountApi::checkVersion);
        b.route("provider-login", AccountApi::login);
        b.route("provider-forget-password", AccountApi::forgetPassword);
        b.route("provider-check-code", AccountApi::checkCode);
        b.route("provider-new-password", AccountApi::newPassword);
        b.route("provider-update-password", AccountApi::updatePassword);
        b.route("policy", r -> obj("policy", r.s.seed.get("policy").getAsString(), "provider_policy", r.s.seed.get("provider_policy").getAsString()));
        b.route("country", r -> r.s.list("countries"));
        b.route("cities", r -> r.s.list("cities"));
        b.route("provider-check-phone", AccountApi::checkPhone);
        b.route("resend-sms-provider", r -> {
            r.s.sendCode(r.need("phone"));
            return ok(null, "تم إرسال الكود مرة أخرى");
        });
        b.route("provider-verify-phone", AccountApi::verifyPhone);
        b.route("provider-register-basic", AccountApi::registerBasic);
        b.route("provider-bank-info", r -> bank(r, true));
        b.route("update-bank-info", r -> bank(r, false));
        b.route("provider-register-car", AccountApi::registerCar);
        b.route("update-car-info", AccountApi::updateCar);
        b.route("all-sections", r -> r.s.list("sections"));
        b.route("add-car-sections", r -> sections(r, true));
        b.route("provider-update-sections", r -> sections(r, false));
        b.route("profile-data", r -> view(r.b, r.me()));
        b.route("provider-update-profile", AccountApi::updateProfile);
        b.route("noti-toggle", r -> {
            Driver d = r.me();
            d.notificationsOn = !d.notificationsOn;
            return ok(d.notificationsOn ? 1 : 0, d.notificationsOn ? "تم تفعيل الإشعارات" : "تم إيقاف الإشعارات");
        });
        b.route("update-location", AccountApi::updateLocation);
        b.route("provider-logout", r -> {
            Driver d = r.me();
            d.token = "";
            d.deviceId = "";
            return ok(null, "تم تسجيل الخروج");
        });
    }

    /** The driver as LoginModel / DriverModel read it. */
    static Map<String, Object> view(Backend b, Driver d) {
        State s = b.state();
        Map<String, Object> v = obj("user_id", d.id, "access_token", d.token, "name", d.name, "email", d.email, "phone", d.phone,
                "address", d.address, "avatar", b.url(d.avatar), "base_avatar", b.url(d.avatar), "national_id", d.nationalId,
                "join_date", d.joinDate, "identity_issuance_date", d.issuanceDate, "identity_expiration_date", d.expirationDate,
                "gender", d.gender, "nationality", d.nationality, "lat", d.lat, "lng", d.lng,
                "from_place_id_level_1", d.place1, "from_place_id_level_2", d.place2,
                "country", s.find("countries", d.countryId), "city", s.find("cities", d.cityId),
                "bank_name", d.bankName, "beneficiary_name", d.beneficiaryName, "account_nummber", d.accountNumber,
                "ipan", d.iban, "stc_number", d.stcNumber, "car_number", d.carNumber, "car_sections", d.sections,
                "register_steps", obj("basic_info", d.basicInfo, "bank_info", d.bankInfo, "car_info", d.carInfo,
                        "sections", d.sectionsStep, "active", d.active));
        for (String k : CAR_FILES) v.put(k, b.url(d.carImages.getOrDefault(k, "")));
        return v;
    }

    static Object checkVersion(Req r) {
        boolean old = r.num("current_version") < r.s.appVersion;
        return Backend.json(obj("data", null, "message", old ? "يوجد إصدار أحدث من التطبيق، يرجى التحديث" : "", "status", old ? "0" : "1"));
    }

    static Object login(Req r) {
        Driver d = r.s.driverByPhone(r.need("phone"));
        if (d == null || d.basicInfo == 0) throw fail("رقم الجوال غير مسجل");
        if (!d.password.equals(r.need("password"))) throw fail("كلمة المرور غير صحيحة");
        if (d.token.isEmpty()) d.token = UUID.randomUUID().toString();
        d.deviceId = r.str("device_id");
        d.deviceType = r.str("device_type");
        return ok(view(r.b, d), "تم تسجيل الدخول بنجاح");
    }

    static Object forgetPassword(Req r) {
        String phone = r.need("phone");
        if (r.s.driverByPhone(phone) == null) throw fail("رقم الجوال غير مسجل");
        r.s.sendCode(phone);
        return ok(null, "تم إرسال كود التحقق");
    }

    static Object checkCode(Req r) {
        if (!r.s.codeMatches(r.need("phone"), r.need("code"))) throw fail("كود التحقق غير صحيح");
        return ok(null, "الكود صحيح");
    }

    static Object newPassword(Req r) {
        String phone = r.need("phone");
        Driver d = r.s.driverByPhone(phone);
        if (d == null) throw fail("رقم الجوال غير مسجل");
        if (!r.s.codeMatches(phone, r.need("code"))) throw fail("كود التحقق غير صحيح");
        d.password = r.need("password");
        r.s.smsCodes.remove(phone);
        return ok(null, "تم تغيير كلمة المرور بنجاح");
    }

    static Object updatePassword(Req r) {
        Driver d = r.me();
        if (!d.password.equals(r.need("old_password"))) throw fail("كلمة المرور الحالية غير صحيحة");
        d.password = r.need("new_password");
        return ok(null, "تم تغيير كلمة المرور بنجاح");
    }

    static Object checkPhone(Req r) {
        String phone = r.need("phone");
        Driver d = r.s.driverByPhone(phone);
        if (d != null && d.basicInfo == 1) throw fail("رقم الجوال مسجل مسبقاً");
        r.s.sendCode(phone);
        return ok(null, "تم إرسال كود التحقق");
    }

    static Object verifyPhone(Req r) {
        String phone = r.need("phone");
        if (!r.s.codeMatches(phone, r.need("code"))) throw fail("كود التحقق غير صحيح");
        r.s.verifiedPhones.add(phone);
        return ok(null, "تم تأكيد رقم الجوال");
    }

    static Object registerBasic(Req r) {
        String phone = r.need("phone");
        if (r.s.driverByPhone(phone) != null) throw fail("رقم الجوال مسجل مسبقاً");
        if (!r.s.verifiedPhones.contains(phone) || !r.s.codeMatches(phone, r.need("code"))) throw fail("رقم الجوال غير مؤكد");
        Driver d = new Driver();
        d.id = r.s.drivers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.phone = phone;
        d.name = r.need("name");
        d.email = r.need("email");
        d.password = r.need("password");
        d.nationalId = r.need("national_id");
        d.countryId = r.num("country_id");
        d.cityId = r.num("city_id");
        d.gender = r.str("gender");
        d.nationality = r.str("nationality");
        d.issuanceDate = r.str("identity_issuance_date");
        d.expirationDate = r.str("identity_expiration_date");
        d.deviceId = r.str("device_id");
        d.deviceType = r.str("device_type");
        d.avatar = r.file("avatar");
        d.joinDate = State.now().substring(0, 10);
        d.token = UUID.randomUUID().toString();
        d.basicInfo = 1;
        r.s.drivers.add(d);
        r.s.smsCodes.remove(phone);
        return ok(view(r.b, d), "تم التسجيل بنجاح");
    }

    static Object bank(Req r, boolean registering) {
        Driver d = r.me();
        boolean bank = r.has("bank_name") && r.has("beneficiary_name") && r.has("account_nummber") && r.has("ipan");
        if (!bank && !r.has("stc_number")) throw fail("أدخل بيانات الحساب البنكي أو رقم STC Pay");
        if (bank) {
            d.bankName = r.str("bank_name");
            d.beneficiaryName = r.str("beneficiary_name");
            d.accountNumber = r.str("account_nummber");
            d.iban = r.str("ipan");
        }
        if (r.has("stc_number")) d.stcNumber = r.str("stc_number");
        if (registering) d.bankInfo = 1;
        return ok(null, "تم حفظ بيانات الحساب");
    }

    static Object registerCar(Req r) {
        Driver d = r.me();
        for (String k : CAR_FILES) if (r.file(k).isEmpty()) throw fail("الصورة " + k + " مطلوبة");
        if (!r.has("place_id_level_1") && !r.has("place_id_level_2")) throw fail("حدد موقعك على الخريطة");
        d.carNumber = r.need("car_number");
        for (String k : CAR_FILES) d.carImages.put(k, r.file(k));
        d.address = r.str("address");
        d.lat = r.str("lat");
        d.lng = r.str("lng");
        d.place1 = r.str("place_id_level_1");
        d.place2 = r.str("place_id_level_2");
        d.carInfo = 1;
        return ok(null, "تم حفظ بيانات السيارة");
    }

    static Object updateCar(Req r) {
        Driver d = r.me();
        d.carNumberReview = r.need("car_number");
        for (String k : CAR_FILES) if (!r.file(k).isEmpty()) d.carReview.put(k, r.file(k));
        return ok(null, "تم إرسال بيانات السيارة للمراجعة");
    }

    static Object sections(Req r, boolean registering) {
        Driver d = r.me();
        JsonElement e = r.body.get("sections_ids");
        List<Integer> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) ids.add(x.getAsInt());
        if (ids.isEmpty()) throw fail("اختر أقسام الخدمة");
        for (int id : ids) if (r.s.subSection(id) == null) throw fail("القسم " + id + " غير موجود");
        d.sections = ids;
        if (registering) d.sectionsStep = 1;
        return ok(registering ? null : ids, registering ? "تم حفظ الأقسام، سيتم مراجعة حسابك" : "تم تحديث الأقسام");
    }

    static Object updateProfile(Req r) {
        Driver d = r.me();
        d.name = r.need("name");
        d.email = r.need("email");
        if (r.has("lat")) {
            d.lat = r.str("lat");
            d.lng = r.str("lng");
            d.address = r.str("address");
            d.place1 = r.str("place_id_level_1");
            d.place2 = r.str("place_id_level_2");
        }
        if (r.has("country_id")) d.countryId = r.num("country_id");
        if (r.has("city_id")) d.cityId = r.num("city_id");
        if (!r.file("avatar").isEmpty()) d.avatar = r.file("avatar");
        return ok(view(r.b, d), "تم تحديث البيانات");
    }

    static Object updateLocation(Req r) {
        Driver d = r.me();
        d.curLat = String.valueOf(r.dbl("lat"));
        d.curLng = String.valueOf(r.dbl("lng"));
        d.curAddress = r.str("address");
        d.curPlace1 = r.str("place_id_level_1");
        d.curPlace2 = r.str("place_id_level_2");
        for (Order o : r.s.orders)
            if (o.driverId == d.id && o.status == State.MOVING && (!r.has("order_id") || o.id == r.num("order_id"))) {
                o.currentLat = d.curLat;
                o.currentLng = d.curLng;
            }
        return ok(null, "");
    }
}
