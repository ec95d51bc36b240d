// Replacement for the reservation service and the card-encryption service, which can't be had
// here: one small HTTP server that answers every call of the app's RLRequest on the paths the app
// names, from the data file stubs/server/data.json and its own state (users, cars, reservations),
// kept in memory while it runs. The app reaches it when the system property reservation.server
// names it; see README.
package reservationserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class ReservationServer {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The rate call's dates, as the map screen formats them: "12-17-2026 02:30 PM". */
    private static final DateTimeFormatter RATE_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("MM-dd-yyyy hh:mm a").toFormatter(Locale.US);
    private static final DateTimeFormatter SEARCH_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Track 1 of a card: %B number ^ LAST/FIRST ^ YYMM ? */
    private static final Pattern TRACK_1 = Pattern.compile("%B(\\d{12,19})\\^[^^]*\\^(\\d{2})(\\d{2})\\?");

    private final HttpServer http;
    private final JsonObject data;
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonArray> carsByUser = new HashMap<>();
    private final Map<String, JsonArray> reservationsByUser = new HashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** Listens on the loopback address; port 0 takes any free port. */
    public ReservationServer(int port, Path dataFile) throws IOException, GeneralSecurityException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        key = KeyGenerator.getInstance("AES").generateKey();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** From now on the named call (such as "GetRate") answers with an error status. */
    public void fail(String call) {
        failing.add(call);
    }

    /** Arguments: the port (8080 when left out) and the data file. */
    public static void main(String[] args) throws Exception {
        ReservationServer server = new ReservationServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Reservation server on http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            Map<String, String> params = new HashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.startsWith("application/json")) {
                json = new Gson().fromJson(body, JsonObject.class);
            } else {
                readForm(body, params);
            }
            String path = exchange.getRequestURI().getPath();
            String call = path.substring(path.lastIndexOf('/') + 1);
            if (failing.contains(call)) {
                throw new IllegalStateException("The service is failing.");
            }
            answer = answer(call, params, json);
            if (answer == null) {
                status = 404;
                answer = response(null, "No such call: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = response(null, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String call, Map<String, String> p, JsonObject body) {
        switch (call) {
            case "getToken":
                return smsCode(p.get("phone"));
            case "verifyNumber":
                JsonObject byPhone = findUser("phone", p.get("phone"));
                return response(byPhone == null ? null : userJson(byPhone), byPhone == null ? "Phone not registered." : null);
            case "getAccessNormeVo":
                return signIn(p);
            case "getAccessNormevoFacebook":
                JsonObject byFacebook = findUser("email", p.get("token") + "@reservation.example");
                return response(byFacebook == null ? null : userJson(byFacebook), byFacebook == null ? "Unknown user." : null);
            case "encript_sing_up":
                JsonObject encrypted = new JsonObject();
                for (String name : new String[]{"email", "password", "token"}) {
                    encrypted.addProperty(name, urlEncode(encrypt(p.get(name))));
                }
                return encrypted;
            case "decrypt_val":
                JsonObject decrypted = new JsonObject();
                decrypted.addProperty("obj", decrypt(p.get("value")));
                return decrypted;
            case "GetPlaces":
                return response(data.get("places"), null);
            case "GetRate":
                return rate(p);
            case "search":
                return events(p);
            case "PayReservations":
                return pay(body, "Reservations");
            case "PayEvents":
                return pay(body, "EventDate");
            case "GetPrepaid":
                JsonObject prepaid = new JsonObject();
                prepaid.add("Reservations", listOf(reservationsByUser, p.get("uId")));
                return response(prepaid, null);
            case "GetCarMakers":
                return makers();
            case "GetCarModels":
                return models(p.get("id"));
            case "GetColors":
                JsonArray colors = new JsonArray();
                for (JsonElement color : data.getAsJsonArray("colors")) {
                    JsonObject datum = new JsonObject();
                    datum.add("colorname", color);
                    colors.add(datum);
                }
                return colors;
            case "GetCars":
                return listOf(carsByUser, p.get("uId"));
            case "RegisterCar":
                return registerCar(p);
            default:
                return null;
        }
    }

    // ---- Users ----

    /** A code for the number, as the SMS would carry it. */
    private JsonObject smsCode(String phone) {
        if (phone == null || !phone.matches("\\d{6,15}")) {
            return response(null, "Phone number invalid.");
        }
        return response(new JsonPrimitive(1000 + random.nextInt(9000)), "Code sent.");
    }

    /**
     * Login type 4 signs an existing e-mail in and checks its password; type 3 (phone and social
     * sign-in) finds the user by e-mail or signs a new one up, and records the phone it brings.
     */
    private JsonObject signIn(Map<String, String> p) {
        String email = decrypt(p.get("email"));
        String password = decrypt(p.get("password"));
        String phone = p.get("phone");
        JsonObject user = findUser("email", email);
        if ("4".equals(p.get("loginType"))) {
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return response(null, "Wrong e-mail or password.");
            }
            return response(userJson(user), null);
        }
        if (!"3".equals(p.get("loginType"))) {
            return response(null, "Unknown login type.");
        }
        if (user != null) {
            if (phone != null && !phone.isEmpty()) {
                user.addProperty("phone", phone);
            }
            return response(userJson(user), null);
        }
        user = new JsonObject();
        user.addProperty("user_id", users.size() + 1);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("phone", phone);
        users.add(user);
        // A new account comes back one level deeper, under the answer's own "Data".
        JsonObject signUp = new JsonObject();
        signUp.add("Data", userJson(user));
        return response(signUp, "Account created.");
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject user : users) {
            if (value != null && !user.get(field).isJsonNull() && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app reads it; the e-mail goes out in its encrypted form. */
    private JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        json.addProperty("user_email", encrypt(user.get("email").getAsString()));
        json.add("user_id", user.get("user_id"));
        return json;
    }

    // ---- Encryption ----

    private String encrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // One zero byte where needed, so the Base64 text always ends in "=": the app tells an
            // encrypted value by it.
            byte[] out = new byte[iv.length + text.length + ((iv.length + text.length) % 3 == 0 ? 1 : 0)];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(text, 0, out, iv.length, text.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            byte[] in = Base64.getDecoder().decode(value);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, (in.length - 16) / 16 * 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("The value can't be decrypted.");
        }
    }

    // ---- Places, rates and events ----

    private JsonObject findZone(int zoneId) {
        for (JsonElement place : data.getAsJsonArray("places")) {
            for (JsonElement park : place.getAsJsonObject().getAsJsonArray("Parks")) {
                for (JsonElement zone : park.getAsJsonObject().getAsJsonArray("Zones")) {
                    if (zone.getAsJsonObject().get("car_park_zone_id").getAsInt() == zoneId) {
                        JsonObject found = zone.getAsJsonObject().deepCopy();
                        found.add("car_park_id", park.getAsJsonObject().get("car_park_id"));
                        return found;
                    }
                }
            }
        }
        throw new IllegalArgumentException("Unknown zone " + zoneId + ".");
    }

    /**
     * "By time" zones charge their rate for each started hour; "Only Entrance" zones charge it
     * once. Event zones are sold through their events.
     */
    private double price(JsonObject zone, LocalDateTime start, LocalDateTime end) {
        if (!end.isAfter(start)) {
            throw new IllegalArgumentException("The exit must be after the entry.");
        }
        double rate = zone.get("rate").getAsDouble();
        switch (zone.get("ZoneType").getAsString()) {
            case "By time":
                long minutes = Duration.between(start, end).toMinutes();
                return rate * ((minutes + 59) / 60);
            case "Only Entrance":
                return rate;
            default:
                throw new IllegalArgumentException("This zone is sold by events.");
        }
    }

    private JsonObject rate(Map<String, String> p) {
        JsonObject zone = findZone(Integer.parseInt(p.get("car_park_zone_id")));
        LocalDateTime start = LocalDateTime.parse(p.get("dt_in"), RATE_DATE);
        LocalDateTime end = LocalDateTime.parse(p.get("dt_out"), RATE_DATE);
        JsonObject item = new JsonObject();
        item.addProperty("startDt", start.format(ISO));
        item.addProperty("endDt", end.format(ISO));
        item.addProperty("rate", String.valueOf(price(zone, start, end)));
        item.add("carParkZoneId", zone.get("car_park_zone_id"));
        item.add("carParkId", zone.get("car_park_id"));
        JsonArray items = new JsonArray();
        items.add(item);
        return response(items, null);
    }

    /** Each event date lies its "days_from_now" after today, at its hour. */
    private JsonObject eventDate(JsonObject event, JsonObject date) {
        LocalDateTime start = LocalDate.now().plusDays(date.get("days_from_now").getAsInt())
                .atTime(date.get("hour").getAsInt(), 0);
        JsonObject json = new JsonObject();
        json.add("uId", date.get("uId"));
        json.add("event_id", event.get("id"));
        json.add("rate", date.get("rate"));
        json.addProperty("start_date", start.format(ISO));
        json.addProperty("end_date", start.plusHours(date.get("hours").getAsInt()).format(ISO));
        return json;
    }

    /** The car park's events with their dates inside the asked window; no data when none. */
    private JsonObject events(Map<String, String> p) {
        int carParkId = Integer.parseInt(p.get("car_park_id"));
        LocalDateTime from = LocalDateTime.parse(p.get("inDt"), SEARCH_DATE);
        LocalDateTime to = LocalDateTime.parse(p.get("outDt"), SEARCH_DATE);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("car_park_id").getAsInt() != carParkId) {
                continue;
            }
            JsonArray dates = new JsonArray();
            for (JsonElement date : event.getAsJsonArray("dates")) {
                JsonObject json = eventDate(event, date.getAsJsonObject());
                LocalDateTime start = LocalDateTime.parse(json.get("start_date").getAsString(), ISO);
                if (!start.isBefore(from) && !start.isAfter(to)) {
                    dates.add(json);
                }
            }
            if (dates.size() > 0) {
                JsonObject json = event.deepCopy();
                json.add("dates", dates);
                found.add(json);
            }
        }
        return response(found.size() > 0 ? found : null, found.size() > 0 ? null : "There are no events.");
    }

    // ---- Payments ----

    /** Luhn's check of the number and an expiry not before this month, from track 1. */
    static boolean cardAccepted(String magstrip) {
        Matcher track = TRACK_1.matcher(magstrip);
        if (!track.matches()) {
            return false;
        }
        String number = track.group(1);
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        int month = Integer.parseInt(track.group(3));
        return sum % 10 == 0 && month >= 1 && month <= 12
                && !YearMonth.of(2000 + Integer.parseInt(track.group(2)), month).isBefore(YearMonth.now());
    }

    /**
     * Checks the card, then records each reservation ("Reservations") or event ticket
     * ("EventDate") for the user and answers one accepted entry each; a refused card gets one
     * denied entry.
     */
    private JsonObject pay(JsonObject body, String listName) {
        boolean accepted;
        try {
            accepted = cardAccepted(decrypt(body.get("magstrip").getAsString()));
        } catch (IllegalArgumentException e) {
            accepted = false;
        }
        JsonArray answers = new JsonArray();
        if (!accepted) {
            JsonObject denied = new JsonObject();
            denied.addProperty("TypeOfResponse", 1);
            denied.addProperty("Info", "The card was declined.");
            answers.add(denied);
            return response(answers, "Transaction denied.");
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray(listName)) {
            JsonObject item = element.getAsJsonObject();
            int quantity = Integer.parseInt(item.get("quantity").getAsString());
            records.add(listName.equals("EventDate") ? ticket(item.get("event_date_uId").getAsString(), quantity)
                    : reservation(item, quantity));
        }
        JsonArray userReservations = listOf(reservationsByUser, body.get("userId").getAsString());
        for (JsonObject record : records) {
            record.addProperty("reservationUID", UUID.randomUUID().toString());
            record.add("car_uId", body.get("car_uId"));
            record.addProperty("paymentDt", LocalDateTime.now().format(ISO));
            record.addProperty("TypeOfResponse", 0);
            userReservations.add(record);
            answers.add(record);
        }
        return response(answers, null);
    }

    private JsonObject reservation(JsonObject item, int quantity) {
        JsonObject zone = findZone(Integer.parseInt(item.get("car_park_zone_id").getAsString()));
        LocalDateTime start = LocalDateTime.parse(item.get("start_date").getAsString(), ISO);
        LocalDateTime end = LocalDateTime.parse(item.get("end_date").getAsString(), ISO);
        JsonObject record = new JsonObject();
        record.addProperty("TypeOfReservation", 0);
        record.addProperty("startDt", start.format(ISO));
        record.addProperty("endDt", end.format(ISO));
        record.addProperty("rate", String.valueOf(price(zone, start, end) * quantity));
        record.add("carParkZoneId", zone.get("car_park_zone_id"));
        record.add("carParkId", zone.get("car_park_id"));
        return record;
    }

    private JsonObject ticket(String dateUId, int quantity) {
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            for (JsonElement date : event.getAsJsonArray("dates")) {
                if (date.getAsJsonObject().get("uId").getAsString().equals(dateUId)) {
                    JsonObject json = eventDate(event, date.getAsJsonObject());
                    JsonObject record = new JsonObject();
                    record.addProperty("TypeOfReservation", 1);
                    record.add("startDt", json.get("start_date"));
                    record.add("endDt", json.get("end_date"));
                    record.add("eventName", event.get("name"));
                    record.addProperty("event_date_uId", dateUId);
                    record.add("carParkId", event.get("car_park_id"));
                    record.addProperty("ticket_value", String.valueOf(json.get("rate").getAsInt() * quantity));
                    return record;
                }
            }
        }
        throw new IllegalArgumentException("Unknown event date " + dateUId + ".");
    }

    // ---- Cars ----

    private JsonObject makers() {
        JsonArray cars = new JsonArray();
        for (JsonElement maker : data.getAsJsonArray("makers")) {
            JsonObject car = new JsonObject();
            car.add("id", maker.getAsJsonObject().get("id"));
            car.add("make", maker.getAsJsonObject().get("make"));
            cars.add(car);
        }
        JsonObject group = new JsonObject();
        group.add("Cars", cars);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return response(groups, null);
    }

    private JsonArray models(String makerId) {
        JsonArray models = new JsonArray();
        for (JsonElement maker : data.getAsJsonArray("makers")) {
            if (maker.getAsJsonObject().get("id").getAsString().equals(makerId)) {
                for (JsonElement name : maker.getAsJsonObject().getAsJsonArray("models")) {
                    JsonObject model = new JsonObject();
                    model.add("model", name);
                    models.add(model);
                }
            }
        }
        return models;
    }

    private JsonObject registerCar(Map<String, String> p) {
        if (findUser("user_id", p.get("uId")) == null) {
            return response(null, "Unknown user.");
        }
        String plates = p.get("license_plate");
        if (plates == null || plates.isEmpty()) {
            return response(null, "The plates are required.");
        }
        JsonArray cars = listOf(carsByUser, p.get("uId"));
        JsonObject car = new JsonObject();
        car.addProperty("car_id", cars.size() + 1);
        car.addProperty("car_uId", UUID.randomUUID().toString());
        car.addProperty("license_plate", plates);
        for (String field : new String[]{"car_brand", "car_model", "car_color"}) {
            car.addProperty(field, p.get(field));
        }
        JsonObject status = new JsonObject();
        status.addProperty("typeOfResponse", 0);
        car.add("ResponseStatus", status);
        cars.add(car);
        return response(car, "Car registered.");
    }

    // ---- Helpers ----

    private static JsonArray listOf(Map<String, JsonArray> byUser, String userId) {
        JsonArray list = byUser.get(userId);
        if (list == null) {
            list = new JsonArray();
            byUser.put(userId, list);
        }
        return list;
    }

    /** The service's answer: "Data", "Message", and "TypeOfResponse" 0, or 1 without data. */
    private static JsonObject response(JsonElement data, String message) {
        JsonObject json = new JsonObject();
        json.add("Data", data == null ? JsonNull.INSTANCE : data);
        json.addProperty("Message", message);
        json.addProperty("TypeOfResponse", data == null ? 1 : 0);
        return json;
    }

    private static String urlEncode(String value) {
        try {
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
