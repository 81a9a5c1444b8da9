/*
 * Stand-in replacement of the app's REST server, for local runs and tests only (issue 5).
 * It is not the real server: it computes its answers from stubs/server/data.json and its own state.
 *
 * Store: the data file, the kept state (sessions, tokens, read flags, settings, contacts, requests)
 * and the logic of every endpoint. Every entry point is synchronized on the store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

final class Store {
    /** Application error: HTTP 200 with status != 200, message and errorCode (what the app's handlers read). */
    static final class AppError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String errorCode;

        AppError(int status, String message, String errorCode) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }

        AppError(int status, String message) {
            this(status, message, UNDEFINED_ERROR);
        }
    }

    /** Transport error: the HTTP status itself is not 200 (401 for a missing or dead token, 400, 404...). */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String errorCode;

        HttpError(int code, String message, String errorCode) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    static final String UNDEFINED_ERROR = "PRTL_GNL_1-1";
    static final String TOKEN_EXPIRED = "FRM_GNL_10001";
    static final String DOCUMENT_NOT_VIEWABLE = "PRTL_MOBIL_10004";
    static final String COOKIE_NAME = "STUBSESSION";
    static final int NOTIFICATION_PAGE_SIZE = 6;
    static final int MAX_SESSIONS = 500;
    static final int MAX_TRANSACTIONS = 500;
    static final long EIMZA_TTL_SECONDS = 300;

    static final DateTimeFormatter DATA_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Durusma.tarihSaat and Dosya.dosyaAcilisTarihi: the app parses them with "yy-MM-dd HH:mm:ss.S". */
    static final DateTimeFormatter APP_TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
    /** Dates the app only shows: notifications, documents, auctions. */
    static final DateTimeFormatter DISPLAY_DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^5\\d{9}$");

    /** One user of the data file with indexes over its records; the JSON objects are the live state. */
    static final class User {
        final JsonObject d;
        final String name;
        final Map<String, JsonObject> files = new LinkedHashMap<>();
        final Map<String, JsonObject> docs = new LinkedHashMap<>();
        final List<JsonObject> hearings = new ArrayList<>();
        final List<JsonObject> notes = new ArrayList<>();
        final Set<String> usedCodes = new HashSet<>();

        User(JsonObject d) {
            this.d = d;
            this.name = str(d, "kullaniciAdi");
            d.getAsJsonArray("dosyalar").forEach(e -> files.put(str(e.getAsJsonObject(), "dosyaId"), e.getAsJsonObject()));
            d.getAsJsonArray("evraklar").forEach(e -> docs.put(str(e.getAsJsonObject(), "evrakId"), e.getAsJsonObject()));
            d.getAsJsonArray("durusmalar").forEach(e -> hearings.add(e.getAsJsonObject()));
            hearings.sort(Comparator.comparing(h -> str(h, "tarihSaat")));
            d.getAsJsonArray("bildirimler").forEach(e -> notes.add(e.getAsJsonObject()));
            notes.sort(Comparator.comparing((JsonObject n) -> str(n, "tarih")).reversed());
        }

        String lawyer() {
            JsonObject p = d.getAsJsonObject("profil");
            return "Av. " + str(p, "adi") + " " + str(p, "soyadi");
        }
    }

    static final class Session {
        final String id = UUID.randomUUID().toString();
        final User user;
        final String refreshToken;
        final long refreshExpires;
        final Set<String> accessTokens = new HashSet<>();

        Session(User user, String refreshToken, long refreshExpires) {
            this.user = user;
            this.refreshToken = refreshToken;
            this.refreshExpires = refreshExpires;
        }
    }

    private record Access(Session session, long expires) {
    }

    private record Transaction(User user, long expires) {
    }

    /** The result of a sign-in: the JSON body and the session whose cookie goes with it. */
    record SignIn(JsonObject body, Session session) {
    }

    private final StubServer.Config config;
    private final JsonObject data;
    private final List<User> users = new ArrayList<>();
    private final Map<String, JsonObject> units = new LinkedHashMap<>();
    private final Map<String, JsonObject> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> noteTypes = new LinkedHashMap<>();
    private final LinkedHashMap<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final LinkedHashMap<String, Transaction> transactions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(StubServer.Config config) throws IOException {
        this.config = config;
        this.data = JsonParser.parseString(Files.readString(config.data(), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("kullanicilar").forEach(e -> users.add(new User(e.getAsJsonObject())));
        data.getAsJsonArray("birimler").forEach(e -> units.put(str(e.getAsJsonObject(), "birimId"), e.getAsJsonObject()));
        data.getAsJsonArray("yargiBirimleri").forEach(e -> tables.put(str(e.getAsJsonObject(), "tablo"), e.getAsJsonObject()));
        data.getAsJsonArray("bildirimTurleri").forEach(
                e -> noteTypes.put(str(e.getAsJsonObject(), "bildirimTurId"), e.getAsJsonObject()));
    }

    // ------------------------------------------------------------------ helpers

    LocalDateTime now() {
        return config.now() != null ? config.now() : LocalDateTime.now(ZoneId.of("Europe/Istanbul"));
    }

    private static long epochSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int integer(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    /** A JSON object from key/value pairs (null, String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j
                    : v instanceof Boolean b ? new JsonPrimitive(b) : v instanceof Number n ? new JsonPrimitive(n)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** A success envelope: "status":200 followed by the given fields. */
    private static JsonObject ok(Object... kv) {
        JsonObject o = obj("status", 200);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** ResponseMobil; a refusal (result false) also carries `message`, which is what the app shows then. */
    private static JsonObject mobil(boolean result, String mesaj) {
        return result ? ok("mesaj", mesaj, "result", true) : ok("mesaj", mesaj, "result", false, "message", mesaj);
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull() && !e.isJsonPrimitive()) {
            throw new AppError(400, "'" + key + "' alanı geçersiz.");
        }
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static boolean flag(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) {
            throw new AppError(400, "'" + key + "' alanı true veya false olmalıdır.");
        }
        return e.getAsBoolean();
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static LocalDateTime dateTime(String s) {
        return LocalDateTime.parse(s.length() == 10 ? s + " 00:00" : s, DATA_DATE_TIME);
    }

    /** The app sends path dates as d.M.yyyy or dd.MM.yyyy. */
    static LocalDate pathDate(String s) {
        String[] p = s.trim().split("\\.");
        try {
            if (p.length == 3 && p[2].length() == 4) {
                return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new AppError(400, "Tarih biçimi geçersiz: '" + s + "' (gg.aa.yyyy bekleniyor).");
    }

    /** A closed day range; an empty end (the app sends "" when no range is chosen) means the start day. */
    private static LocalDate[] range(String start, String end) {
        LocalDate from = pathDate(start);
        LocalDate to = end.isBlank() ? from : pathDate(end);
        if (to.isBefore(from)) {
            throw new AppError(400, "Bitiş tarihi başlangıç tarihinden önce olamaz.");
        }
        return new LocalDate[] {from, to};
    }

    private static boolean within(String when, LocalDate from, LocalDate to) {
        LocalDate day = dateTime(when).toLocalDate();
        return !day.isBefore(from) && !day.isAfter(to);
    }

    private JsonObject unitOf(JsonObject file) {
        return units.get(str(file, "birimId"));
    }

    private JsonObject tableOf(JsonObject unit) {
        return tables.get(str(unit, "tablo"));
    }

    private static boolean closed(JsonObject file) {
        return str(file, "kapanis") != null;
    }

    private static JsonArray unitList(TreeMap<String, String> byName) {
        JsonArray list = new JsonArray();
        byName.forEach((name, id) -> list.add(obj("birimAdi", name, "birimId", id)));
        return list;
    }

    // ------------------------------------------------------------------ sessions and tokens

    private SignIn signIn(User user) {
        purge();
        while (sessions.size() >= MAX_SESSIONS) {
            end(sessions.values().iterator().next());
        }
        Session s = new Session(user, token(), epochSeconds() + config.refreshTokenLifetime());
        sessions.put(s.id, s);
        refreshTokens.put(s.refreshToken, s);
        return new SignIn(tokens(s), s);
    }

    /** ResponseLogin: both tokens, lifetimes in seconds (the app multiplies them by 1000). */
    private JsonObject tokens(Session s) {
        String access = token();
        accessTokens.put(access, new Access(s, epochSeconds() + config.accessTokenLifetime()));
        s.accessTokens.add(access);
        return ok("accessToken", access, "accessTokenLifetime", config.accessTokenLifetime(),
                "refreshToken", s.refreshToken, "refreshTokenLifetime", Math.max(0, s.refreshExpires - epochSeconds()));
    }

    private void end(Session s) {
        sessions.remove(s.id);
        refreshTokens.remove(s.refreshToken);
        s.accessTokens.forEach(accessTokens::remove);
    }

    private void purge() {
        long now = epochSeconds();
        accessTokens.entrySet().removeIf(e -> {
            boolean dead = e.getValue().expires <= now;
            if (dead) {
                e.getValue().session.accessTokens.remove(e.getKey());
            }
            return dead;
        });
        new ArrayList<>(sessions.values()).stream().filter(s -> s.refreshExpires <= now).forEach(this::end);
        transactions.values().removeIf(t -> t.expires <= now);
    }

    /** The session of a live bearer token, or HTTP 401. */
    synchronized Session authenticate(String authorization) {
        String t = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : "";
        Access a = accessTokens.get(t);
        if (a == null || a.expires <= epochSeconds()) {
            purge();
            throw new HttpError(401, t.isEmpty() ? "Oturum bilgisi bulunamadı." : "Oturum süreniz dolmuştur.", TOKEN_EXPIRED);
        }
        return a.session;
    }

    synchronized SignIn login(JsonObject body) {
        String name = text(body, "username");
        JsonElement pw = body.get("password");
        String password = pw == null || pw.isJsonNull() ? "" : pw.getAsString();
        if (name.isEmpty() || password.isEmpty()) {
            throw new AppError(400, "Kullanıcı adı ve şifre boş bırakılamaz.");
        }
        for (User u : users) {
            if (u.name.equalsIgnoreCase(name) && password.equals(str(u.d, "sifre"))) {
                return signIn(u);
            }
        }
        throw new AppError(401, "Kullanıcı adı veya şifre hatalı.");
    }

    /** A new access token for a live refresh token; the refresh token is kept (the app stores it only at sign-in). */
    synchronized SignIn refresh(JsonObject body) {
        purge();
        Session s = refreshTokens.get(text(body, "refreshToken"));
        if (s == null) {
            throw new HttpError(401, "Oturum yenilenemedi, lütfen tekrar giriş yapınız.", TOKEN_EXPIRED);
        }
        return new SignIn(tokens(s), s);
    }

    /** e-Devlet: a code that the e-Devlet stand-in hands out for a user (data: edevletKodlari); each works once. */
    synchronized SignIn edevlet(JsonObject body) {
        String code = text(body, "code");
        for (User u : users) {
            for (JsonElement c : u.d.getAsJsonArray("edevletKodlari")) {
                if (!code.isEmpty() && c.getAsString().equals(code)) {
                    if (!u.usedCodes.add(code)) {
                        throw new AppError(401, "e-Devlet doğrulama kodu daha önce kullanılmış.");
                    }
                    return signIn(u);
                }
            }
        }
        throw new AppError(401, "e-Devlet doğrulama kodu geçersiz.");
    }

    static boolean validTcKimlikNo(String tc) {
        if (tc == null || !tc.matches("[1-9]\\d{10}")) {
            return false;
        }
        int[] d = tc.chars().map(c -> c - '0').toArray();
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        return d[9] == Math.floorMod(odd * 7 - even, 10) && d[10] == (odd + even + d[9]) % 10;
    }

    /** e-İmza sign-in, step 1: opens a transaction for a known T.C. number and answers its UUID. */
    synchronized JsonObject eimzaInitialize(JsonObject body) {
        String tc = text(body, "tcKimlikNo");
        if (!validTcKimlikNo(tc)) {
            throw new AppError(400, "Geçersiz T.C. kimlik numarası.");
        }
        User user = users.stream().filter(u -> tc.equals(str(u.d, "tcKimlikNo"))).findFirst()
                .orElseThrow(() -> new AppError(404, "Bu T.C. kimlik numarasına kayıtlı avukat bulunamadı."));
        purge();
        while (transactions.size() >= MAX_TRANSACTIONS) {
            transactions.remove(transactions.keySet().iterator().next());
        }
        String uuid = UUID.randomUUID().toString();
        transactions.put(uuid, new Transaction(user, epochSeconds() + EIMZA_TTL_SECONDS));
        return ok("transactionUuid", uuid);
    }

    private Transaction transaction(String uuid) {
        purge();
        Transaction t = transactions.get(uuid);
        if (t == null) {
            throw new AppError(404, "e-İmza işlemi bulunamadı veya süresi doldu.");
        }
        return t;
    }

    /** e-İmza step 2, for the signer module (shape assumed): the data to sign. */
    synchronized JsonObject eimzaSignerInitialize(JsonObject body) {
        String uuid = text(body, "transactionUuid");
        String toSign = "CELSE-EIMZA-GIRIS|" + uuid + "|" + str(transaction(uuid).user.d, "tcKimlikNo");
        return ok("transactionUuid", uuid,
                "imzalanacakVeri", Base64.getEncoder().encodeToString(toSign.getBytes(StandardCharsets.UTF_8)));
    }

    /** e-İmza step 3, for the signer module (shape assumed): closes the transaction and signs the user in. */
    synchronized SignIn eimzaSignerFinalize(JsonObject body) {
        String uuid = text(body, "transactionUuid");
        User user = transaction(uuid).user;
        transactions.remove(uuid);
        return signIn(user);
    }

    /** The session's tokens die and the push registration is removed. */
    synchronized JsonObject logout(Session s) {
        end(s);
        s.user.d.add("pushToken", JsonNull.INSTANCE);
        return mobil(true, "Çıkış işlemi başarılı.");
    }

    // ------------------------------------------------------------------ profile and home

    synchronized JsonObject avukatUser(User u) {
        JsonObject p = u.d.getAsJsonObject("profil");
        JsonObject o = ok();
        for (String key : List.of("adi", "anaAdi", "avukatlikBuroAdi", "babaAdi", "baroAdi", "baroNo", "tbbNo",
                "dogumYeri", "kisiKurumId", "kurumAdi", "soyadi", "vekilTipi", "epostaList", "telefonList")) {
            o.add(key, p.has(key) ? p.get(key).deepCopy() : JsonNull.INSTANCE);
        }
        o.addProperty("dogumTarihi", LocalDate.parse(str(p, "dogumTarihi")).format(DISPLAY_DATE));
        o.addProperty("tcKimlikNo", str(u.d, "tcKimlikNo"));
        String photo = str(u.d, "fotograf");
        if (photo != null) {
            JsonArray bytes = new JsonArray();
            for (byte b : Base64.getDecoder().decode(photo)) {
                bytes.add(b & 0xff); // the app wants one int per byte
            }
            o.add("fotograf", bytes);
        }
        return o;
    }

    synchronized JsonObject userImage(User u) {
        return ok("image", str(u.d, "image"));
    }

    /** Image paths, which the app appends to its host URL; absolute URLs if configured so. */
    synchronized JsonObject announcements(User u, String hostUrl) {
        JsonArray list = new JsonArray();
        u.d.getAsJsonArray("duyurular").forEach(
                e -> list.add((config.absoluteImageUrls() ? hostUrl : "") + "/images/" + e.getAsString() + ".png"));
        return ok("duyurular", list);
    }

    /** The colour of a known announcement image, or null. */
    synchronized String imageColour(String name) {
        return str(data.getAsJsonObject("duyuruGorselleri"), name);
    }

    synchronized JsonObject saveEmail(User u, JsonObject body) {
        String mail = text(body, "ePosta");
        if (mail.length() > 254 || !EMAIL.matcher(mail).matches()) {
            throw new AppError(400, "Lütfen geçerli bir e-posta adresi giriniz.");
        }
        JsonArray list = new JsonArray();
        list.add(mail);
        u.d.getAsJsonObject("profil").add("epostaList", list);
        return ok("mesaj", "E-posta adresiniz güncellenmiştir.", "result", true);
    }

    /** Kept as "<10 digits>-<label>", the label being what data.json's iletisimTurleri maps the tktId to. */
    synchronized JsonObject savePhone(User u, JsonObject body) {
        String label = str(data.getAsJsonObject("iletisimTurleri"), text(body, "tktId"));
        if (label == null) {
            throw new AppError(400, "Geçersiz iletişim türü.");
        }
        String digits = text(body, "telefon").replaceAll("[\\s()\\-+]", "");
        if (digits.startsWith("90") && digits.length() == 12) {
            digits = digits.substring(2);
        } else if (digits.startsWith("0") && digits.length() == 11) {
            digits = digits.substring(1);
        }
        if (!MOBILE.matcher(digits).matches()) {
            throw new AppError(400, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        }
        JsonArray list = new JsonArray();
        list.add(digits + "-" + label);
        u.d.getAsJsonObject("profil").getAsJsonArray("telefonList").forEach(e -> {
            if (!e.getAsString().endsWith("-" + label)) {
                list.add(e);
            }
        });
        u.d.getAsJsonObject("profil").add("telefonList", list);
        return ok("mesaj", "Telefon numaranız güncellenmiştir.", "result", true);
    }

    // ------------------------------------------------------------------ hearings and auctions

    private User ownerOf(JsonObject hearing) {
        return users.stream().filter(u -> u.hearings.contains(hearing)).findFirst().orElseThrow();
    }

    /** One Durusma row; rows of another lawyer's file come without file id, judges, requests or actions. */
    private JsonObject hearingJson(JsonObject h, boolean own, String hostUrl) {
        JsonObject file = ownerOf(h).files.get(str(h, "dosyaId"));
        JsonObject unit = unitOf(file);
        JsonObject table = tableOf(unit);
        LocalDateTime at = dateTime(str(h, "tarihSaat"));
        LocalDateTime now = now();
        String talep = own ? str(h, "talep") : null;
        String mazeret = str(h, "mazeret");
        boolean approved = "onay".equals(talep);
        return obj("dosyaId", own ? str(file, "dosyaId") : "",
                "dosyaNo", str(file, "dosyaNo"),
                "birimId", str(unit, "birimId"),
                "kayitId", str(h, "kayitId"),
                "tarihSaat", at.format(APP_TIMESTAMP),
                "yerelBirimAd", str(unit, "birimAdi"),
                "dosyaTurKod", integer(table, "dosyaTurKod"),
                "dosyaTurKodAciklama", str(table, "dosyaTurAciklama"),
                "islemTuruAciklama", str(h, "islemTuru"),
                "islemSonucuAciklama", str(h, "sonuc"),
                "izinliHakimList", own ? judgesOnLeave(unit, at.toLocalDate()) : null,
                "mazaretButonAktifmi", own && at.isAfter(now) && !closed(file) && mazeret == null,
                "mazaretDurumuAciklama", !own || mazeret == null ? null : "Mazeret talebiniz iletilmiştir"
                        + (h.has("mazeretTarihi") ? " (" + str(h, "mazeretTarihi") + ")" : "") + ": " + mazeret,
                "katilButonAktifMi", approved && !at.toLocalDate().isBefore(now.toLocalDate()),
                "token", approved ? hostUrl + "/edurusma/" + str(h, "kayitId") : null,
                "talepDurumu", talep == null ? null : switch (talep) {
                    case "onay" -> "<b>Onaylandı</b>";
                    case "red" -> "<b>Talep reddedildi</b> Birimin e-Duruşma takvimi uygun değildir.";
                    default -> "<b>Onay bekliyor</b>";
                },
                "eDurusmaBirimTalepValid", own && bool(unit, "eDurusma"),
                "eDurusmaSaatTalepValid", own && !closed(file) && at.minusDays(1).isAfter(now));
    }

    /** HTML list of the unit's judges on leave that day, or null. */
    private static String judgesOnLeave(JsonObject unit, LocalDate day) {
        StringBuilder b = new StringBuilder();
        if (unit.has("izinliHakimler")) {
            for (JsonElement e : unit.getAsJsonArray("izinliHakimler")) {
                JsonObject j = e.getAsJsonObject();
                LocalDate from = LocalDate.parse(str(j, "bas"));
                LocalDate to = LocalDate.parse(str(j, "bit"));
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    b.append("<b>").append(str(j, "hakim")).append("</b><br><small>").append(from.format(DISPLAY_DATE))
                            .append(" - ").append(to.format(DISPLAY_DATE)).append(" tarihleri arasında izinlidir.</small><br>");
                }
            }
        }
        return b.length() == 0 ? null : b.toString();
    }

    synchronized JsonObject myHearings(User u, String start, String end, String hostUrl) {
        LocalDate[] r = range(start, end);
        JsonArray list = new JsonArray();
        u.hearings.stream().filter(h -> within(str(h, "tarihSaat"), r[0], r[1]))
                .forEach(h -> list.add(hearingJson(h, true, hostUrl)));
        return ok("listDurusmalar", list);
    }

    /** The units in which the user has hearings that day. */
    synchronized JsonObject hearingUnits(User u, String date) {
        LocalDate day = pathDate(date);
        TreeMap<String, String> found = new TreeMap<>();
        u.hearings.stream().filter(h -> within(str(h, "tarihSaat"), day, day)).map(h -> unitOf(u.files.get(str(h, "dosyaId"))))
                .forEach(unit -> found.put(str(unit, "birimAdi"), str(unit, "birimId")));
        return ok("birimListesi", unitList(found));
    }

    /** The unit's docket that day: every user's hearings there, other lawyers' rows without file id. */
    synchronized JsonObject unitHearings(User u, String date, String birimId, String hostUrl) {
        LocalDate day = pathDate(date);
        if (!units.containsKey(birimId)) {
            throw new AppError(404, "Birim bulunamadı.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (User other : users) {
            other.hearings.stream().filter(h -> within(str(h, "tarihSaat"), day, day)
                    && birimId.equals(str(other.files.get(str(h, "dosyaId")), "birimId"))).forEach(rows::add);
        }
        rows.sort(Comparator.comparing(h -> str(h, "tarihSaat")));
        JsonArray list = new JsonArray();
        rows.forEach(h -> list.add(hearingJson(h, u.hearings.contains(h), hostUrl)));
        return ok("listDurusmalar", list);
    }

    /** By kayitId, else by dosyaId and durusmaTrhStr (the tarihSaat the app got). */
    private JsonObject findHearing(User u, JsonObject body) {
        String kayitId = text(body, "kayitId");
        String dosyaId = text(body, "dosyaId");
        String when = text(body, "durusmaTrhStr");
        return u.hearings.stream().filter(h -> kayitId.equals(str(h, "kayitId"))).findFirst()
                .or(() -> u.hearings.stream().filter(h -> dosyaId.equals(str(h, "dosyaId"))
                        && when.equals(dateTime(str(h, "tarihSaat")).format(APP_TIMESTAMP))).findFirst())
                .orElseThrow(() -> new AppError(404, "Duruşma kaydı bulunamadı."));
    }

    private static boolean badRequestText(String msg) {
        return msg.isEmpty() || msg.length() > 500;
    }

    /** POST avukat/mazarettalep: records the excuse; the hearing's mazeret fields change on the next query. */
    synchronized JsonObject excuse(User u, JsonObject body) {
        JsonObject h = findHearing(u, body);
        String msg = text(body, "talepMsg");
        if (badRequestText(msg)) {
            return mobil(false, "Mazeret açıklaması boş olamaz ve en fazla 500 karakter olabilir.");
        }
        if (h.has("mazeret")) {
            return mobil(false, "Bu duruşma için daha önce mazeret bildirilmiştir.");
        }
        if (!dateTime(str(h, "tarihSaat")).isAfter(now()) || closed(u.files.get(str(h, "dosyaId")))) {
            return mobil(false, "Bu duruşma için mazeret bildirilemez.");
        }
        h.addProperty("mazeret", msg);
        h.addProperty("mazeretTarihi", now().format(DISPLAY_DATE_TIME));
        return mobil(true, "Mazeret talebiniz alınmıştır.");
    }

    /** POST avukat/edurusmatalep: records the request; talepDurumu reads "Onay bekliyor" from then on. */
    synchronized JsonObject eHearingRequest(User u, JsonObject body) {
        JsonObject h = findHearing(u, body);
        JsonObject file = u.files.get(str(h, "dosyaId"));
        String msg = text(body, "talepMsg");
        if (badRequestText(msg)) {
            return mobil(false, "Talep açıklaması boş olamaz ve en fazla 500 karakter olabilir.");
        }
        if (!bool(unitOf(file), "eDurusma")) {
            return mobil(false, "Bu birim e-Duruşma talebi kabul etmemektedir.");
        }
        if (h.has("talep")) {
            return mobil(false, "Bu duruşma için daha önce e-Duruşma talebinde bulunulmuştur.");
        }
        if (!dateTime(str(h, "tarihSaat")).minusDays(1).isAfter(now()) || closed(file)) {
            return mobil(false, "e-Duruşma talebi duruşmadan en geç bir gün önce yapılabilir.");
        }
        h.addProperty("talep", "bekle");
        h.addProperty("talepMesaj", msg);
        return mobil(true, "e-Duruşma talebiniz alınmıştır.");
    }

    /** Sales whose bidding period overlaps the range. */
    synchronized JsonObject auctions(User u, String start, String end) {
        LocalDate[] r = range(start, end);
        List<JsonObject> rows = new ArrayList<>();
        u.d.getAsJsonArray("ihaleler").forEach(e -> rows.add(e.getAsJsonObject()));
        rows.removeIf(a -> dateTime(str(a, "bas")).toLocalDate().isAfter(r[1]) || dateTime(str(a, "bit")).toLocalDate().isBefore(r[0]));
        rows.sort(Comparator.comparing(a -> str(a, "bas")));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) {
            list.add(obj("dosyaNo", str(a, "dosyaNo"), "malTipi", str(a, "malTipi"), "satisSirasi", str(a, "satisSirasi"),
                    "satisYapanBirim", str(units.get(str(a, "birimId")), "birimAdi"), "satisYeri", str(a, "satisYeri"),
                    "tarihAraligi1", dateTime(str(a, "bas")).format(DISPLAY_DATE_TIME),
                    "tarihAraligi2", dateTime(str(a, "bit")).format(DISPLAY_DATE_TIME)));
        }
        return ok("ihaleList", list);
    }

    // ------------------------------------------------------------------ court units and case files

    private int courtType(String id) {
        try {
            int t = Integer.parseInt(id.trim());
            for (JsonElement e : data.getAsJsonArray("yargiTurleri")) {
                if (integer(e.getAsJsonObject(), "id") == t) {
                    return t;
                }
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new AppError(400, "Geçersiz yargı türü: " + id);
    }

    synchronized JsonObject judicialUnits(String id) {
        int type = courtType(id);
        JsonArray list = new JsonArray();
        tables.values().stream().filter(t -> integer(t, "yargiTuru") == type).forEach(t -> list.add(obj(
                "altSistBturuID", t.get("altSistBturuID"), "altSistKodu", t.get("altSistKodu"), "kod", t.get("kod"), "tablo", t.get("tablo"))));
        return ok("yargiBirimleri", list);
    }

    /** The files matching birimTuru2 (tablo), birimTuru3 (court type) and dosyaKapaliMi. */
    private List<JsonObject> filesOf(User u, JsonObject body) {
        String table = text(body, "birimTuru2");
        String type = text(body, "birimTuru3");
        boolean wantClosed = flag(body, "dosyaKapaliMi");
        if (!type.isEmpty()) {
            courtType(type);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : u.files.values()) {
            JsonObject unit = unitOf(f);
            if ((table.isEmpty() || table.equals(str(unit, "tablo"))) && closed(f) == wantClosed
                    && (type.isEmpty() || type.equals(str(tableOf(unit), "yargiTuru")))) {
                list.add(f);
            }
        }
        return list;
    }

    /** POST avukat/mahkeme: the courts of that kind in which the user has files in that open/closed state. */
    synchronized JsonObject courts(User u, JsonObject body) {
        TreeMap<String, String> found = new TreeMap<>();
        filesOf(u, body).forEach(f -> found.put(str(unitOf(f), "birimAdi"), str(f, "birimId")));
        return ok("birimListesi", unitList(found));
    }

    private static int[] fileNumber(JsonObject f) {
        String[] p = str(f, "dosyaNo").split("/");
        return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1].replaceAll("\\D.*", ""))};
    }

    private JsonObject fileJson(JsonObject f) {
        JsonObject unit = unitOf(f);
        JsonObject table = tableOf(unit);
        return obj("birimAdi", str(unit, "birimAdi"), "birimId", str(unit, "birimId"),
                "birimTuru1", str(table, "kod"), "birimTuru2", str(table, "tablo"), "birimTuru3", str(table, "yargiTuru"),
                "dosyaAcilisTarihi", dateTime(str(f, "acilis")).format(APP_TIMESTAMP),
                "dosyaDurumAciklama", closed(f) ? "Kapalı" : "Açık",
                "dosyaDurumu", closed(f) ? 1 : 0,
                "dosyaId", str(f, "dosyaId"),
                "dosyaKapanisTarihi", closed(f) ? dateTime(str(f, "kapanis")).format(APP_TIMESTAMP) : null,
                "dosyaKisiSize", f.getAsJsonArray("taraflar").size(),
                "dosyaNo", str(f, "dosyaNo"),
                "dosyaTurAciklama", str(table, "dosyaTurAciklama"),
                "dosyaTurKod", integer(table, "dosyaTurKod"));
    }

    /** POST avukat/dosya: newest file number first, one page; pageCount is the 1-based page number. */
    synchronized JsonObject searchFiles(User u, JsonObject body) {
        String seq = text(body, "dosyaSira");
        String year = text(body, "dosyaYil");
        String court = text(body, "mahkeme");
        int page = body.has("pageCount") ? body.get("pageCount").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        if (page < 1 || size < 1 || size > 100) {
            throw new AppError(400, "Sayfa numarası en az 1, sayfa boyutu 1 ile 100 arasında olmalıdır.");
        }
        List<JsonObject> hits = filesOf(u, body);
        hits.removeIf(f -> !(court.isEmpty() || court.equals(str(f, "birimId")))
                || !(year.isEmpty() || year.equals(String.valueOf(fileNumber(f)[0])))
                || !(seq.isEmpty() || seq.equals(String.valueOf(fileNumber(f)[1]))));
        hits.sort(Comparator.comparing((JsonObject f) -> fileNumber(f)[0]).thenComparing(f -> fileNumber(f)[1]).reversed());
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(from + size, hits.size()); i++) {
            list.add(fileJson(hits.get((int) i)));
        }
        return ok("dosyaList", list);
    }

    private JsonObject ownFile(User u, String dosyaId) {
        JsonObject f = u.files.get(dosyaId);
        if (f == null) {
            throw new AppError(404, "Dosya bulunamadı veya bu dosyaya erişim yetkiniz yok.");
        }
        return f;
    }

    /** The first listed party is the user's client. A type code of 0 means "not given". */
    synchronized JsonObject parties(User u, JsonObject body) {
        JsonObject f = ownFile(u, text(body, "dosyaId"));
        JsonElement kod = body.get("dosyaTurKod");
        if (kod != null && !kod.isJsonNull() && kod.getAsInt() != 0 && kod.getAsInt() != integer(tableOf(unitOf(f)), "dosyaTurKod")) {
            throw new AppError(400, "Dosya türü dosya ile uyuşmuyor.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("taraflar")) {
            JsonArray p = e.getAsJsonArray();
            list.add(obj("adi", p.get(0).getAsString(), "kisiKurum", p.size() > 2 ? "Kurum" : "Kişi",
                    "rol", p.get(1).getAsString(), "vekil", list.size() == 0 ? u.lawyer() : "-"));
        }
        return ok("tarafList", list);
    }

    // ------------------------------------------------------------------ documents

    private JsonObject docJson(User u, JsonObject file, JsonObject d, int number) {
        String id = str(d, "evrakId");
        String when = dateTime(str(d, "tarih")).format(DISPLAY_DATE_TIME);
        boolean byLawyer = "avukat".equals(str(d, "gonderen"));
        JsonArray attachments = new JsonArray();
        for (int i = 1; i <= (d.has("ek") ? integer(d, "ek") : 0); i++) {
            attachments.add(obj("anaEvrakId", id, "evrakId", id + "-" + i, "sira", i));
        }
        return obj("aciklama", str(d, "tur") + " (" + str(d, "klasor") + ")", "birimEvrakNo", number,
                "dosyaId", str(file, "dosyaId"), "ekEvrakListesi", attachments, "evrakId", id,
                "gonderenDosyaNo", str(file, "dosyaNo"), "gonderenSayi", str(file, "dosyaNo") + "-" + number,
                "gonderenYerKisi", byLawyer ? u.lawyer() : str(unitOf(file), "birimAdi"),
                "onaylandigiTarih", when, "sistemeGonderildigiTarih", when,
                "tip", byLawyer ? "Gelen Evrak" : "Giden Evrak", "tur", str(d, "tur"));
    }

    /** GET avukat/dosya/{id}/1: the newest 20 documents, and all documents by folder (oldest first). */
    synchronized JsonObject fileDocuments(User u, String dosyaId) {
        JsonObject f = ownFile(u, dosyaId);
        List<JsonObject> docs = new ArrayList<>(u.docs.values());
        docs.removeIf(d -> !dosyaId.equals(str(d, "dosyaId")));
        docs.sort(Comparator.comparing(d -> str(d, "tarih")));
        JsonArray last20 = new JsonArray();
        JsonObject folders = new JsonObject();
        for (int i = 0; i < docs.size(); i++) {
            JsonObject j = docJson(u, f, docs.get(i), i + 1);
            String folder = str(docs.get(i), "klasor");
            if (!folders.has(folder)) {
                folders.add(folder, new JsonArray());
            }
            folders.getAsJsonArray(folder).add(j);
            if (i >= docs.size() - 20) {
                last20.add(j);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = last20.size() - 1; i >= 0; i--) {
            newestFirst.add(last20.get(i));
        }
        return ok("son20Evrak", newestFirst, "tumEvraklar", folders);
    }

    /** GET ortak/evrakV2/{evrakId}/{dosyaId}: a document or its attachment "<evrakId>-<n>", built in code, in Base64. */
    synchronized JsonObject documentContent(User u, String evrakId, String dosyaId) {
        JsonObject f = ownFile(u, dosyaId);
        String[] id = evrakId.split("-", 2);
        JsonObject d = u.docs.get(id[0]);
        int attachment = id.length == 2 && id[1].matches("[1-9]\\d{0,3}") ? Integer.parseInt(id[1]) : id.length == 2 ? -1 : 0;
        if (d == null || !dosyaId.equals(str(d, "dosyaId")) || attachment < 0 || attachment > (d.has("ek") ? integer(d, "ek") : 0)) {
            throw new AppError(404, "Evrak bulunamadı.");
        }
        if (bool(d, "erisimYok")) {
            throw new AppError(403, "Bu evrakın içeriği mobil uygulamada görüntülenememektedir.", DOCUMENT_NOT_VIEWABLE);
        }
        String title = str(d, "tur") + (attachment == 0 ? "" : " - Ek " + attachment);
        List<String> lines = new ArrayList<>(List.of("Dosya No: " + str(f, "dosyaNo"), "Birim: " + str(unitOf(f), "birimAdi"),
                "Evrak No: " + evrakId, "Klasör: " + str(d, "klasor"), "Tarih: " + dateTime(str(d, "tarih")).format(DISPLAY_DATE_TIME),
                "", "Bu belge yerel test sunucusu tarafından üretilmiştir."));
        boolean txt = "txt".equals(str(d, "uzanti"));
        if (txt) {
            lines.add(0, title);
        }
        byte[] content = txt ? Media.text(lines) : Media.pdf(title, lines);
        return ok("evrakContentDVO", obj("content", Base64.getEncoder().encodeToString(content),
                "evrakUzanti", txt ? "txt" : "pdf", "mimeType", txt ? "text/plain" : "application/pdf"));
    }

    // ------------------------------------------------------------------ notifications

    private JsonObject noteBy(User u, String key, String id) {
        return u.notes.stream().filter(n -> id.equals(str(n, key))).findFirst()
                .orElseThrow(() -> new AppError(404, "Bildirim bulunamadı."));
    }

    /** GET bildirim/bildirimlerim/{mesajId}: newest first, the page after the cursor ("null" = from the start). */
    synchronized JsonObject notifications(User u, String cursor) {
        int from = cursor.isEmpty() || "null".equals(cursor) ? 0 : u.notes.indexOf(noteBy(u, "mesajId", cursor)) + 1;
        JsonArray list = new JsonArray();
        for (JsonObject n : u.notes.subList(from, Math.min(from + NOTIFICATION_PAGE_SIZE, u.notes.size()))) {
            list.add(obj("baslik", str(n, "baslik"), "bildirimId", str(n, "bildirimId"),
                    "gonderilmeTarihi", dateTime(str(n, "tarih")).format(DISPLAY_DATE_TIME),
                    "mesajId", str(n, "mesajId"), "okundumu", bool(n, "okundu")));
        }
        return ok("bildirimler", list);
    }

    synchronized JsonObject notificationMessage(User u, String mesajId) {
        JsonObject n = noteBy(u, "mesajId", mesajId);
        String dosyaId = str(n, "dosyaId");
        return ok("baslik", str(n, "baslik"), "mesaj", str(n, "mesaj"), "dosyaId", dosyaId,
                "dosyaNo", dosyaId == null ? null : str(u.files.get(dosyaId), "dosyaNo"));
    }

    synchronized JsonObject markRead(User u, String bildirimId, boolean read) {
        noteBy(u, "bildirimId", bildirimId).addProperty("okundu", read);
        return mobil(true, read ? "Bildirim okundu olarak işaretlendi." : "Bildirim okunmadı olarak işaretlendi.");
    }

    /** Grouped by court type, in the order of data.json's yargiTurleri. */
    synchronized JsonObject notificationSettings(User u) {
        Set<Integer> off = new HashSet<>();
        u.d.getAsJsonArray("kapaliBildirimler").forEach(e -> off.add(e.getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonElement type : data.getAsJsonArray("yargiTurleri")) {
            int court = integer(type.getAsJsonObject(), "id");
            noteTypes.values().stream().filter(t -> integer(t, "yargiTuru") == court).forEach(t -> list.add(obj(
                    "aciklama", str(t, "aciklama"), "acikmi", !off.contains(integer(t, "bildirimTurId")),
                    "bildirimTurId", integer(t, "bildirimTurId"), "portalTuru", integer(t, "portalTuru"), "yargiTuru", court)));
        }
        return ok("bildirimAyarlari", list);
    }

    synchronized JsonObject setNotificationType(User u, JsonObject body) {
        String id = text(body, "bildirimTurId");
        if (!noteTypes.containsKey(id)) {
            throw new AppError(404, "Bildirim türü bulunamadı.");
        }
        boolean on = flag(body, "acKapat");
        JsonArray off = new JsonArray();
        u.d.getAsJsonArray("kapaliBildirimler").forEach(e -> {
            if (!e.getAsString().equals(id)) {
                off.add(e);
            }
        });
        if (!on) {
            off.add(Integer.parseInt(id));
        }
        u.d.add("kapaliBildirimler", off);
        return mobil(true, on ? "Bildirim açıldı." : "Bildirim kapatıldı.");
    }

    synchronized JsonObject savePushToken(User u, JsonObject body) {
        String t = text(body, "pushToken");
        if (t.isEmpty() || t.length() > 4096) {
            throw new AppError(400, "Geçersiz bildirim anahtarı.");
        }
        u.d.addProperty("pushToken", t);
        return mobil(true, "Bildirimler açıldı.");
    }

    synchronized JsonObject deletePushToken(User u) {
        u.d.add("pushToken", JsonNull.INSTANCE);
        return mobil(true, "Bildirimler kapatıldı.");
    }

    /** result = a push token is registered. */
    synchronized JsonObject notificationStatus(User u) {
        boolean on = str(u.d, "pushToken") != null;
        return ok("mesaj", on ? "Bildirimler açık." : "Bildirimler kapalı.", "result", on);
    }
}
