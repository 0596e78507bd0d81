// Part of the stand-in for the platform's server (stubs/backend): everything the server keeps, in
// memory, seeded from stubs/backend/seed.json; tests read and set it through these public fields.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {

    // Offer statuses (the socket's offer_status uses 1-4 as well)
    public static final int OFFER_PENDING = 0, OFFER_ACCEPTED = 1, OFFER_REFUSED = 2, OFFER_CANCELLED = 3,
            OFFER_OUTBID = 4, OFFER_REMOVED = 5;
    // Order statuses as OrderDetailsModel.status
    public static final int OPEN = 1, ACCEPTED = 2, MOVING = 3, DELIVERED = 4, FINISHED = 5, CANCELLED = 6;

    public static class Driver {
        public int id;
        public String phone, password, token = "", name = "", email = "", nationalId = "", gender = "", nationality = "",
                issuanceDate = "", expirationDate = "", joinDate, avatar = "", deviceId = "", deviceType = "";
        public int countryId, cityId;
        public String bankName = "", beneficiaryName = "", accountNumber = "", iban = "", stcNumber = "";
        public Map<String, String> carImages = new HashMap<>(), carReview = new HashMap<>();
        public String carNumber = "", carNumberReview = "";
        public String address = "", lat = "", lng = "", place1 = "", place2 = "";
        public String curAddress = "", curLat = "", curLng = "", curPlace1 = "", curPlace2 = "";
        public List<Integer> sections = new ArrayList<>();
        public int basicInfo, bankInfo, carInfo, sectionsStep, active;
        public boolean available = true, notificationsOn = true;
        public float wallet, debt;
        public List<Map<String, Object>> history = new ArrayList<>();
    }

    public static class Order {
        public int id, customerId, sectionId, status = OPEN, driverId;
        public String title, note = "", voice = "", fromAddress = "", fromLat = "", fromLng = "", toAddress, toLat, toLng,
                createdAt, payment = "cash", currentLat = "", currentLng = "", comment = "", place1 = "";
        public List<String> images = new ArrayList<>();
        public float rate, billsTotal;
        public long acceptedAt;
        public boolean withdrawn;
    }

    public static class Offer {
        public int id, orderId, driverId, time, status = OFFER_PENDING;
        public float price, fromDist, toDist;
        public String note = "", createdAt;
    }

    public static class Chat {
        public int id, orderId, billsCount;
    }

    public static class Message {
        public int id, chatId, senderId;
        public String type, body, duration = "", time;
        public float cost;
    }

    public static class Notification {
        public int id, driverId, type, orderId;
        public String message, createdAt;
    }

    public static class Problem {
        public int id, driverId, orderId, reasonId;
        public String reason = "", text, date, response = "";
        public boolean finished;
    }

    public static class Due {
        public int id, driverId;
        public String method, methodName, note = "", time;
        public float amount;
        public boolean finished;
    }

    public static class Bill {
        public int id, driverId, bankId;
        public float amount;
        public String bankName, userName, file;
        public boolean approved;
    }

    public static class Contact {
        public int driverId, orderId;
        public String subject, message;
    }

    public static class Payment {
        public String ref, operation, gateway, otpReference = "", stcReference = "", otp = "";
        public int driverId;
        public float amount;
        public boolean paid;
    }

    private final Backend b;
    public JsonObject seed;
    public int appVersion, withdrawalMinutes;
    public float commission, tax;
    /** Last SMS code sent to each phone (registration, password reset, STC number). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Set<String> verifiedPhones = new HashSet<>();
    public final List<Driver> drivers = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Chat> chats = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Problem> problems = new ArrayList<>();
    public final List<Due> dues = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Contact> contacts = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    /** What the driver last sent as isTyping, per chat id. */
    public final Map<Integer, String> typing = new HashMap<>();
    private int seq = 1;
    private final Random random = new Random();

    State(Backend b) {
        this.b = b;
    }

    synchronized void reset() {
        try (Reader r = seedReader()) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (List<?> l : List.of(drivers, orders, offers, chats, messages, notifications, problems, dues, bills, contacts, payments))
            l.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        typing.clear();
        seq = 1;
        appVersion = seed.get("app_version").getAsInt();
        withdrawalMinutes = seed.get("withdrawal_time").getAsInt();
        commission = seed.get("commission").getAsFloat();
        tax = seed.get("tax").getAsFloat();
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            driverByToken(addDriver(d.get("phone").getAsString(), d.get("password").getAsString())).name = d.get("name").getAsString();
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order o = Backend.GSON.fromJson(e, Order.class);
            JsonObject j = e.getAsJsonObject();
            o.customerId = j.get("customer_id").getAsInt();
            o.sectionId = j.get("section_id").getAsInt();
            o.fromAddress = str(j, "from_address");
            o.fromLat = str(j, "from_lat");
            o.fromLng = str(j, "from_lng");
            o.toAddress = str(j, "to_address");
            o.toLat = str(j, "to_lat");
            o.toLng = str(j, "to_lng");
            o.createdAt = str(j, "created_at");
            JsonObject region = GoogleApi.region(this, Double.parseDouble(o.toLat), Double.parseDouble(o.toLng));
            o.place1 = region == null ? "" : region.get("place_id_level_1").getAsString();
            orders.add(o);
            seq = Math.max(seq, o.id + 1);
        }
    }

    private static Reader seedReader() throws IOException {
        Path p = Paths.get(System.getProperty("app.backend.seed", "stubs/backend/seed.json"));
        return Files.newBufferedReader(p, StandardCharsets.UTF_8);
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    int nextId() {
        return seq++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** Makes, stores and logs a new 4-digit SMS code for the phone. */
    String sendCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        Backend.log("SMS to " + phone + ": code " + code);
        return code;
    }

    boolean codeMatches(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /**
     * A registered, fully active driver (all register steps done, every seeded sub-section, the first
     * seeded region as work place, bank data) for tests that start logged in. Returns its token.
     */
    public synchronized String addDriver(String phone, String password) {
        Driver d = new Driver();
        d.id = drivers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.phone = phone;
        d.password = password;
        d.token = UUID.randomUUID().toString();
        d.name = "سائق " + phone;
        d.email = "driver" + d.id + "@example.com";
        d.nationalId = "10" + phone.replaceAll("\\D", "");
        d.gender = "1";
        d.nationality = "1";
        d.joinDate = now().substring(0, 10);
        JsonObject city = seed.getAsJsonArray("cities").get(0).getAsJsonObject();
        d.cityId = city.get("id").getAsInt();
        d.countryId = city.get("country_id").getAsInt();
        d.bankName = "البنك الأهلي";
        d.beneficiaryName = d.name;
        d.accountNumber = "100200300" + d.id;
        d.iban = "SA03100000010020030" + d.id;
        JsonObject region = seed.getAsJsonArray("regions").get(0).getAsJsonObject();
        d.place1 = region.get("place_id_level_1").getAsString();
        d.place2 = region.get("place_id_level_2").getAsString();
        d.address = region.get("name_level_2").getAsString();
        d.lat = String.valueOf((region.get("min_lat").getAsDouble() + region.get("max_lat").getAsDouble()) / 2);
        d.lng = String.valueOf((region.get("min_lng").getAsDouble() + region.get("max_lng").getAsDouble()) / 2);
        d.carNumber = "أ ب ج " + (1000 + d.id);
        for (JsonElement s : seed.getAsJsonArray("sections"))
            for (JsonElement sub : s.getAsJsonObject().getAsJsonArray("sub_sections"))
                d.sections.add(sub.getAsJsonObject().get("id").getAsInt());
        d.basicInfo = d.bankInfo = d.carInfo = d.sectionsStep = d.active = 1;
        drivers.add(d);
        return d.token;
    }

    public synchronized Driver driverByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return drivers.stream().filter(d -> token.equals(d.token)).findFirst().orElse(null);
    }

    public synchronized Driver driverByPhone(String phone) {
        return drivers.stream().filter(d -> d.phone.equals(phone)).findFirst().orElse(null);
    }

    public synchronized Driver driver(int id) {
        return drivers.stream().filter(d -> d.id == id).findFirst().orElse(null);
    }

    public synchronized Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    /** The driver's newest offer on the order, or null. */
    public synchronized Offer offerOf(int orderId, int driverId) {
        Offer last = null;
        for (Offer o : offers) if (o.orderId == orderId && o.driverId == driverId) last = o;
        return last;
    }

    public synchronized Chat chatOf(int orderId) {
        return chats.stream().filter(c -> c.orderId == orderId).findFirst().orElse(null);
    }

    public synchronized Chat chat(int id) {
        return chats.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Chat openChat(Order o) {
        Chat c = chatOf(o.id);
        if (c == null) {
            c = new Chat();
            c.id = 500 + nextId();
            c.orderId = o.id;
            chats.add(c);
        }
        return c;
    }

    boolean chatClosed(Chat c) {
        Order o = order(c.orderId);
        return o == null || o.status == FINISHED || o.status == CANCELLED;
    }

    /** Writes a notification the driver will find in provider-notifications (types as the app routes them). */
    void notify(int driverId, int type, int orderId, String message) {
        if (driverId <= 0) return;
        Notification n = new Notification();
        n.id = nextId();
        n.driverId = driverId;
        n.type = type;
        n.orderId = orderId;
        n.message = message;
        n.createdAt = now();
        notifications.add(n);
    }

    JsonObject customer(int id) {
        for (JsonElement e : seed.getAsJsonArray("customers"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** The sub-section with its section's name and type: {id, name, section, type}. */
    JsonObject subSection(int id) {
        for (JsonElement s : seed.getAsJsonArray("sections"))
            for (JsonElement sub : s.getAsJsonObject().getAsJsonArray("sub_sections"))
                if (sub.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject o = sub.getAsJsonObject().deepCopy();
                    o.addProperty("type", s.getAsJsonObject().get("type").getAsString());
                    return o;
                }
        return null;
    }

    JsonObject find(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    void addHistory(Driver d, String title, float amount) {
        d.history.add(0, Backend.obj("title", title, "offer_price", round(amount), "delivery_date", now()));
    }

    static float round(double v) {
        return Math.round(v * 100) / 100f;
    }

    /** A payment an outside service reported paid: the charge goes to the wallet, a debt payment off the debt. */
    void applyPayment(Payment p) {
        Driver d = driver(p.driverId);
        p.paid = true;
        if ("charge".equals(p.operation)) {
            d.wallet = round(d.wallet + p.amount);
            addHistory(d, "شحن المحفظة", p.amount);
        } else {
            d.debt = round(Math.max(0, d.debt - p.amount));
            addHistory(d, "سداد المديونية", -p.amount);
        }
        notify(d.id, 12, 0, "تمت عملية الدفع بمبلغ " + p.amount + " ريال");
    }

    // ---- the platform's back office, for tests ----

    /** The platform replies to a problem, which moves to finished. */
    public synchronized void answerProblem(int problemId, String response) {
        for (Problem p : problems)
            if (p.id == problemId) {
                p.response = response;
                p.finished = true;
            }
    }

    /** The platform transfers a due request: it moves to finished with its note. */
    public synchronized void settleDue(int dueId, String note) {
        for (Due d : dues)
            if (d.id == dueId && !d.finished) {
                d.finished = true;
                d.note = note;
                notify(d.driverId, 12, 0, "تم تحويل مستحقاتك بمبلغ " + d.amount + " ريال");
            }
    }

    /** The platform accepts a bank-transfer receipt: its amount comes off the driver's debt. */
    public synchronized void approveBill(int billId) {
        for (Bill x : bills)
            if (x.id == billId && !x.approved) {
                x.approved = true;
                Driver d = driver(x.driverId);
                d.debt = round(Math.max(0, d.debt - x.amount));
                addHistory(d, "سداد المديونية بتحويل بنكي", -x.amount);
                notify(d.id, 12, 0, "تم قبول إيصال التحويل بمبلغ " + x.amount + " ريال");
            }
    }
}
