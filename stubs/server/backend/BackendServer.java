package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's one backend, which cannot be had here: the merchant service API spoken as
 * "/?m=Admin&c=<Controller>&a=<action>&..." (accounts of bosses and waiters, SMS check codes, shops, waiters,
 * activities, orders and their figures, messages, coupons, bank cards, feedback, version check), its upload host
 * (photos, licences and QR codes served back by path, "/download/storeapp.apk"), the agreement pages
 * ("/?m=Index&c=Agree&a=...") and the merchant web login ("/index.php?m=Business&c=login&a=login").
 * The app reaches it with its URLs' hosts swapped for {@link #url()}. No SMS can be sent here: each check code is
 * kept (see {@link #smsCode(String)}) and printed as "SMS <mobile> <code>".
 * API answers are always HTTP 200, JSON {"code":"0","message":..,"data":..} on success and {"code":..,"message":..}
 * (no data) on failure; "403" means the token is missing or unknown.
 */
public class BackendServer {

    public static final String DATA_FILE = "stubs/server/data.json";
    /** scheme://host:port that HomeShopWaiterFragment.isApiUrl accepts for a scanned join QR code. */
    public static final String QR_PREFIX = "https://api.shop.example/";
    public static final String APK_PATH = "download/storeapp.apk";

    /** All the data the server keeps; lock on it while reading from another thread. */
    public final Store store;
    /** A newer version to offer at newVersion (e.g. "9.9.9"); null offers none. */
    public volatile String offeredVersion;
    /** The file served at /download/storeapp.apk. */
    public volatile byte[] apk = "PK stub apk of the offered version".getBytes(StandardCharsets.US_ASCII);
    /** Status given to bosses who register: 1 can log in at once, 0 waits for review (login answers 4036). */
    public volatile int newBossStatus = 1;
    /** Every request received, as "METHOD /path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer(Store store) {
        this.store = store;
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data of stubs/server/data.json. */
    public static BackendServer start(int port) {
        return start(port, Paths.get(DATA_FILE));
    }

    public static BackendServer start(int port, Path dataFile) {
        try {
            BackendServer s = new BackendServer(Store.load(dataFile));
            s.seedFiles();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.pool = Executors.newFixedThreadPool(4);
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("cannot start the backend stub (data file " + dataFile.toAbsolutePath() + ")", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS check code sent to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            Store.Sms s = store.sms.get(mobile);
            return s == null ? null : s.code;
        }
    }

    /** The URL a shop's join QR code holds: the applyJoin call the waiter app then sends (plus waiterid and token). */
    public static String joinUrl(Store.Shop shop) {
        return QR_PREFIX + "?m=Admin&c=Shop&a=applyJoin&shopid=" + shop.id + "&joincode=" + shop.joincode;
    }

    private void seedFiles() {
        for (Store.User u : store.users)
            if (!u.photo.isEmpty()) store.files.putIfAbsent(u.photo, Qr.placeholder(96, 96, 170));
        for (Store.Shop sh : store.shops) {
            if (!sh.license.isEmpty()) store.files.putIfAbsent(sh.license, Qr.placeholder(160, 120, 210));
            putJoinQr(sh);
        }
    }

    private void putJoinQr(Store.Shop sh) {
        if (sh.joincode == null || sh.joincode.isEmpty()) sh.joincode = newJoinCode();
        if (sh.joinqrcode == null || sh.joinqrcode.isEmpty()) sh.joinqrcode = "Uploads/qrcode/join_" + sh.id + ".png";
        store.files.put(sh.joinqrcode, Qr.png(joinUrl(sh)));
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Req r = new Req();
            parseQuery(query, r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, ct, r);
            } else if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
            }
            if ((path.equals("/") || path.equals("/index.php")) && r.p.containsKey("a")) {
                String m = r.s("m"), c = r.s("c"), a = r.s("a");
                if (m.equalsIgnoreCase("Index") && c.equalsIgnoreCase("Agree")) {
                    send(ex, 200, "text/html; charset=utf-8", agreement(a).getBytes(StandardCharsets.UTF_8));
                } else if (m.equalsIgnoreCase("Business")) {
                    String page;
                    synchronized (store) {
                        page = merchantPage(r);
                    }
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                } else {
                    Map<String, Object> res;
                    synchronized (store) {
                        try {
                            res = map("code", "0", "message", "操作成功", "data",
                                    api((c + "/" + a).toLowerCase(Locale.ROOT), r));
                        } catch (Fail f) {
                            res = map("code", f.code, "message", f.getMessage());
                        }
                    }
                    ex.getResponseHeaders().set("Cache-Control", "no-cache");
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String file = URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8);
            byte[] b;
            synchronized (store) {
                b = file.equals(APK_PATH) ? apk : store.files.get(file);
            }
            if (b == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                String type = file.endsWith(".png") ? "image/png" : file.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : file.matches("(?i).*\\.jpe?g")
                        ? "image/jpeg" : "application/octet-stream";
                send(ex, 200, type, b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void parseQuery(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int s = pos + delim.length;
            if (s + 1 < body.length && body[s] == '-' && body[s + 1] == '-') break;
            int next = indexOf(body, delim, s);
            if (next < 0) break;
            if (s + 1 < body.length && body[s] == '\r' && body[s + 1] == '\n') s += 2;
            int e = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int h = indexOf(body, crlf2, s);
            if (h >= 0 && h <= e) {
                String headers = new String(body, s, h - s, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, Math.min(h + 4, e), e);
                Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
                if (n.find()) {
                    if (f.find()) {
                        if (content.length > 0) r.files.put(n.group(1), new Store.Upload(f.group(1), content));
                    } else {
                        r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Request parameters (query, form fields and multipart text parts) and uploaded files. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Store.Upload> files = new LinkedHashMap<>();

        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null) return v.trim();
            }
            return "";
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String name) {
            return p.containsKey(name);
        }

        Store.Upload file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    /** A refused call: becomes {"code":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------------------------------------ API

    private Object api(String call, Req r) {
        switch (call) {
            case "common/getcity": return store.areas;
            case "common/gettype": return store.types;
            case "common/getscope": return store.scopes;
            case "common/getbank": return store.banks;
            case "common/getcheckcode": return sendCode(r);
            case "register/register": return registerBoss(r);
            case "register/waiterreg": return registerWaiter(r);
            case "login/login": return login(r);
            case "login/forgetpassword":
            case "member/forgetpassword": return forgetPassword(r);
            case "version/newversion": return newVersion(r);
            case "member/getshop": return getShop(r);
            case "member/updateshop": return updateShop(r);
            case "member/updatepic": return updatePic(r);
            case "member/updatepassword": return updatePassword(r);
            case "member/updatemobile": return updateMobile(r, auth(r, Store.BOSS));
            case "member/updatetel": return updateMobile(r, auth(r, Store.WAITER));
            case "member/updatename": return updateName(r);
            case "member/getwaiter": return getWaiter(r);
            case "member/mybankcard": return myBankCard(r);
            case "member/updatecard": return updateCard(r);
            case "member/delcard": return delCard(r);
            case "member/feedback": return feedback(r);
            case "home/getdata": return bossFigures(r);
            case "home/activitydetail": return activityDetail(r);
            case "home/orderdetail": return orderDetail(r);
            case "home/waiterhome": return waiterFigures(r);
            case "shop/checkedwaiter": return checkedWaiter(r);
            case "shop/addwaiter": return addWaiter(r);
            case "shop/delwaiter": return delWaiter(r);
            case "shop/sendmessage": return messages(r);
            case "shop/messageinfo": return messageInfo(r);
            case "shop/getactivity": return shopActivities(shopOf(auth(r, Store.BOSS)));
            case "shop/waiteractivity": return shopActivities(waiterShop(auth(r, Store.WAITER), r.i("shopid", -1)));
            case "shop/shopcoupon": return coupons(r);
            case "shop/mycode": return myCode(r);
            case "shop/searchactivity": return searchShop(r);
            case "shop/applyjoin": return applyJoin(r);
            case "shop/myshop": return myShop(r);
            case "shop/waitershop": return shopWaiters(r);
            case "shop/exitactivity":
            case "shop/exitshop": return exitShop(r);
            default: throw new Fail("404", "未知接口");
        }
    }

    private Store.User auth(Req r, int role) {
        Integer uid = store.tokens.get(r.s("token"));
        Store.User u = uid == null ? null : store.user(uid);
        if (u == null || (role != 0 && u.role != role)) throw new Fail("403", "登录已失效，请重新登录");
        return u;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long dayStart(int offset) {
        ZoneId z = ZoneId.systemDefault();
        return LocalDate.now(z).plusDays(offset).atStartOfDay(z).toEpochSecond();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static void require(String... values) {
        for (String v : values) if (v.isEmpty()) throw new Fail("4001", "请填写完整的信息");
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("4002", "请输入正确的手机号码");
    }

    private static void checkNewPassword(String password, String again) {
        require(password);
        if (!password.equals(again)) throw new Fail("4003", "两次输入的密码不一致");
    }

    // --- SMS check codes: keytype 1 boss registration, 2 boss forgotten password, 3 boss new mobile, 4 bind card,
    //     5 waiter new mobile, 6 waiter forgotten password, 7 waiter registration, 8 unbind card

    private Object sendCode(Req r) {
        String mobile = r.s("mobile");
        int keytype = r.i("keytype", 0);
        checkMobile(mobile);
        if ((keytype == 2 || keytype == 6) && store.userByMobile(keytype == 2 ? Store.BOSS : Store.WAITER, mobile) == null)
            throw new Fail("4005", "该手机号尚未注册");
        Store.Sms s = new Store.Sms();
        s.mobile = mobile;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.keytype = keytype;
        s.time = now();
        store.sms.put(mobile, s);
        System.out.println("SMS " + mobile + " " + s.code);
        return map("mobile", mobile, "keytype", keytype);
    }

    /** Checks the code last sent to the mobile (valid 30 minutes, once) and uses it up. */
    private void useCode(String mobile, String code) {
        Store.Sms s = store.sms.get(mobile);
        if (s == null || s.used || !s.code.equals(code) || now() - s.time > 1800)
            throw new Fail("4010", "验证码错误或已过期");
        s.used = true;
    }

    // --- accounts

    private String newJoinCode() {
        while (true) {
            String c = String.valueOf(100000 + random.nextInt(900000));
            boolean used = false;
            for (Store.Shop s : store.shops) used |= c.equals(s.joincode);
            if (!used) return c;
        }
    }

    private String saveUpload(Store.Upload up, String dir, int uid) {
        String name = up.filename.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "Uploads/" + dir + "/" + uid + "_" + System.currentTimeMillis() + ext;
        store.files.put(path, up.bytes);
        return path;
    }

    private static long seconds(String addtime) {
        try {
            long t = Long.parseLong(addtime);
            return t > 100000000000L ? t / 1000 : t;
        } catch (NumberFormatException e) {
            return now();
        }
    }

    private Object registerBoss(Req r) {
        String username = r.s("username"), password = r.s("password"), mobile = r.s("mobile");
        require(username, password, mobile, r.s("shopname"), r.s("checkcode"));
        checkMobile(mobile);
        checkNewPassword(password, r.s("repassword"));
        if (store.userByName(Store.BOSS, username) != null) throw new Fail("4016", "该用户名已被注册");
        if (store.userByMobile(Store.BOSS, mobile) != null) throw new Fail("4018", "该手机号已注册过门店");
        useCode(mobile, r.s("checkcode"));
        Store.User u = new Store.User();
        u.uid = store.nextId();
        u.role = Store.BOSS;
        u.status = newBossStatus;
        u.username = username;
        u.password = password;
        u.realname = r.s("realname");
        u.mobile = mobile;
        u.addtime = seconds(r.s("addtime"));
        store.users.add(u);
        Store.Shop sh = new Store.Shop();
        sh.id = store.nextId();
        sh.bossuid = u.uid;
        sh.addtime = u.addtime;
        applyShopFields(sh, r);
        sh.realname = u.realname;
        sh.mobile = mobile;
        Store.Upload lic = r.file();
        if (lic != null) sh.license = saveUpload(lic, "license", u.uid);
        store.shops.add(sh);
        putJoinQr(sh);
        return map("uid", String.valueOf(u.uid), "shopid", String.valueOf(sh.id));
    }

    private void applyShopFields(Store.Shop sh, Req r) {
        if (r.has("shopname")) {
            require(r.s("shopname"));
            sh.shopname = r.s("shopname");
        }
        sh.province = r.i("province", sh.province);
        sh.city = r.i("city", sh.city);
        sh.district = r.i("district", sh.district);
        sh.type = r.i("type", sh.type);
        sh.scope = r.i("scope", sh.scope);
        if (r.has("address")) sh.address = r.s("address");
        if (r.has("telphone")) sh.telphone = r.s("telphone");
        if (r.has("longitude")) sh.longitude = r.s("longitude");
        if (r.has("latitude")) sh.latitude = r.s("latitude");
    }

    private Object registerWaiter(Req r) {
        String username = r.s("username"), password = r.s("password"), mobile = r.s("mobile");
        require(username, password, mobile, r.s("checkcode"));
        checkMobile(mobile);
        checkNewPassword(password, r.s("repassword"));
        if (store.userByName(Store.WAITER, username) != null) throw new Fail("4025", "该用户名已被注册");
        if (store.userByMobile(Store.WAITER, mobile) != null) throw new Fail("4029", "该手机号已注册");
        useCode(mobile, r.s("checkcode"));
        Store.User u = new Store.User();
        u.uid = store.nextId();
        u.role = Store.WAITER;
        u.username = username;
        u.password = password;
        u.realname = r.s("realname");
        u.mobile = mobile;
        u.addtime = seconds(r.s("addtime"));
        store.users.add(u);
        return map("uid", String.valueOf(u.uid));
    }

    private Object login(Req r) {
        int role = r.i("type", 0);
        String name = r.s("username");
        Store.User u = store.userByName(role, name);
        if (u == null && name.matches("1\\d{10}")) u = store.userByMobile(role, name);
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail("4031", "用户名或密码错误");
        if (u.status != 1) throw new Fail("4036", "您的门店正在审核中，审核通过后即可登录，如有疑问请联系客服");
        String token;
        do {
            token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        } while (store.tokens.containsKey(token));
        store.tokens.put(token, u.uid);
        Store.Shop sh = role == Store.BOSS ? store.shopOfBoss(u.uid) : null;
        Store.Member m = role == Store.WAITER ? store.memberOfWaiter(u.uid) : null;
        if (m != null && m.status == 1) sh = store.shop(m.shopid);
        Map<String, Object> d = map("uid", String.valueOf(u.uid), "userCode", role == Store.BOSS && sh != null ? sh.joincode : "",
                "userName", u.username, "shopid", sh == null ? "" : String.valueOf(sh.id),
                "joinqrcode", sh == null ? "" : sh.joinqrcode, "photo", u.photo,
                "havecard", store.cardsOf(u.uid).isEmpty() ? 0 : 1, "type", role, "token", token, "realname", u.realname);
        return d;
    }

    private Object forgetPassword(Req r) {
        String mobile = r.s("mobile"), code = r.s("verify", "checkcode", "code");
        String password = r.s("password", "newpassword");
        require(mobile, code);
        int role = r.i("type", 0);
        Store.User u = role != 0 ? store.userByMobile(role, mobile) : store.userByMobile(Store.BOSS, mobile);
        if (u == null && role == 0) u = store.userByMobile(Store.WAITER, mobile);
        if (u == null) throw new Fail("4005", "该手机号尚未注册");
        checkNewPassword(password, r.has("repassword") || r.has("confirmpassword") ? r.s("repassword", "confirmpassword") : password);
        useCode(mobile, code);
        u.password = password;
        int uid = u.uid;
        store.tokens.values().removeIf(id -> id == uid);
        return map("uid", String.valueOf(u.uid));
    }

    private Object newVersion(Req r) {
        String offered = offeredVersion;
        boolean newer = offered != null && compareVersions(offered, r.s("number")) > 0;
        return map("version", map("msg", newer ? "update_yes" : "update_no", "v", newer ? offered : r.s("number"),
                "log", newer ? "发现新版本 " + offered : "", "url", APK_PATH));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Store.Shop shopOf(Store.User boss) {
        Store.Shop sh = store.shopOfBoss(boss.uid);
        if (sh == null) throw new Fail("4040", "门店不存在");
        return sh;
    }

    private Object getShop(Req r) {
        Store.User u = auth(r, Store.BOSS);
        Store.Shop sh = shopOf(u);
        String typename = "", scopename = "";
        for (Store.Type t : store.types) if (t.id == sh.type) typename = t.name;
        for (Store.Scope s : store.scopes) if (s.id == sh.scope) scopename = s.scopename;
        return map("shopname", sh.shopname, "realname", u.realname, "mobile", u.mobile,
                "provincename", store.areaName(sh.province), "cityname", store.areaName(sh.city),
                "districtname", store.areaName(sh.district), "province", sh.province, "city", sh.city,
                "district", sh.district, "address", sh.address, "typename", typename, "type", sh.type,
                "scopename", scopename, "scope", sh.scope, "license", sh.license, "telphone", sh.telphone);
    }

    private Object updateShop(Req r) {
        Store.User u = auth(r, Store.BOSS);
        Store.Shop sh = shopOf(u);
        applyShopFields(sh, r);
        Store.Upload lic = r.file();
        if (lic != null) sh.license = saveUpload(lic, "license", u.uid);
        return map("shopid", String.valueOf(sh.id), "license", sh.license);
    }

    private Object updatePic(Req r) {
        Store.User u = auth(r, 0);
        Store.Upload up = r.file();
        if (up == null) throw new Fail("4007", "请选择要上传的图片");
        u.photo = saveUpload(up, "photo", u.uid);
        return map("photo", u.photo);
    }

    private Object updatePassword(Req r) {
        Store.User u = auth(r, 0);
        if (!u.password.equals(r.s("oldpassword"))) throw new Fail("4032", "原密码错误");
        checkNewPassword(r.s("password"), r.s("confirmpassword"));
        u.password = r.s("password");
        return map("uid", String.valueOf(u.uid));
    }

    /** updateMobile (boss, also sets the contact name) and updateTel (waiter). */
    private Object updateMobile(Req r, Store.User u) {
        String mobile = r.s("mobile");
        checkMobile(mobile);
        require(r.s("verify"));
        Store.User other = store.userByMobile(u.role, mobile);
        if (other != null && other != u) throw new Fail("4019", "该手机号已被其他账号使用");
        useCode(mobile, r.s("verify"));
        u.mobile = mobile;
        if (!r.s("realname").isEmpty()) u.realname = r.s("realname");
        Store.Shop sh = u.role == Store.BOSS ? store.shopOfBoss(u.uid) : null;
        if (sh != null) {
            sh.mobile = u.mobile;
            sh.realname = u.realname;
        }
        return map("mobile", u.mobile, "realname", u.realname);
    }

    private Object updateName(Req r) {
        Store.User u = auth(r, Store.WAITER);
        require(r.s("realname"));
        u.realname = r.s("realname");
        return map("realname", u.realname);
    }

    private int memberStatus(int waiterid) {
        Store.Member m = store.memberOfWaiter(waiterid);
        return m == null ? 0 : m.status == 1 ? 1 : 2;
    }

    private Object getWaiter(Req r) {
        Store.User u = auth(r, Store.WAITER);
        return map("realname", u.realname, "photo", u.photo, "mobile", u.mobile, "status", memberStatus(u.uid));
    }

    private Store.Bank bank(int bankid) {
        for (Store.Bank b : store.banks) if (b.bankid == bankid) return b;
        return null;
    }

    private Object myBankCard(Req r) {
        Store.User u = auth(r, 0);
        List<Store.Card> cards = store.cardsOf(u.uid);
        cards.sort(Comparator.comparingInt((Store.Card c) -> -c.isdefault));
        List<Object> out = new ArrayList<>();
        for (Store.Card c : cards) {
            Store.Bank b = bank(c.bankid);
            out.add(map("shortname", b == null ? "" : b.shortname, "bankname", b == null ? "" : b.bankname,
                    "cardcode", c.cardcode, "bankid", c.bankid, "id", c.id, "isdefault", c.isdefault));
        }
        return out;
    }

    private Object updateCard(Req r) {
        Store.User u = auth(r, 0);
        String cardcode = r.s("cardcode").replace(" ", ""), mobile = r.s("mobile");
        require(r.s("realname"), cardcode, r.s("verify"));
        if (bank(r.i("bankid", -1)) == null) throw new Fail("4021", "请选择银行");
        if (!cardcode.matches("\\d{12,19}")) throw new Fail("4022", "请输入正确的银行卡号");
        checkMobile(mobile);
        for (Store.Card c : store.cardsOf(u.uid))
            if (c.cardcode.equals(cardcode)) throw new Fail("4023", "该银行卡已绑定");
        useCode(mobile, r.s("verify"));
        Store.Card c = new Store.Card();
        c.id = store.nextId();
        c.uid = u.uid;
        c.bankid = r.i("bankid", -1);
        c.realname = r.s("realname");
        c.cardcode = cardcode;
        c.identitycode = r.s("identitycode");
        c.mobile = mobile;
        List<Store.Card> mine = store.cardsOf(u.uid);
        c.isdefault = r.i("isdefault", 0) == 1 || mine.isEmpty() ? 1 : 0;
        if (c.isdefault == 1) for (Store.Card o : mine) o.isdefault = 0;
        store.cards.add(c);
        return map("id", c.id);
    }

    private Object delCard(Req r) {
        Store.User u = auth(r, 0);
        Store.Card card = null;
        for (Store.Card c : store.cardsOf(u.uid)) if (c.id == r.i("id", -1)) card = c;
        if (card == null) throw new Fail("4024", "银行卡不存在");
        require(r.s("verify"));
        checkMobile(r.s("mobile"));
        if (!card.realname.equals(r.s("realname"))) throw new Fail("4027", "持卡人姓名不正确");
        useCode(r.s("mobile"), r.s("verify"));
        store.cards.remove(card);
        List<Store.Card> rest = store.cardsOf(u.uid);
        if (card.isdefault == 1 && !rest.isEmpty()) rest.get(0).isdefault = 1;
        return map("id", card.id);
    }

    private Object feedback(Req r) {
        Store.User u = auth(r, 0);
        require(r.s("content"));
        Store.Feedback f = new Store.Feedback();
        f.id = store.nextId();
        f.uid = u.uid;
        f.type = u.role;
        f.content = r.s("content");
        f.addtime = now();
        store.feedbacks.add(f);
        return map("id", f.id);
    }

    // --- figures

    private List<Store.Order> orders(java.util.function.Predicate<Store.Order> p) {
        List<Store.Order> l = new ArrayList<>();
        for (Store.Order o : store.orders) if (p.test(o)) l.add(o);
        l.sort(Comparator.comparingLong((Store.Order o) -> -o.addtime));
        return l;
    }

    private static double sum(List<Store.Order> l) {
        double s = 0;
        for (Store.Order o : l) s += o.ordertotal;
        return round2(s);
    }

    private static boolean current(Store.Activity a) {
        return a.endtime >= now();
    }

    private List<Store.Activity> activities(int shopid, boolean current) {
        List<Store.Activity> l = new ArrayList<>();
        for (Store.Activity a : store.activities) if (a.shopid == shopid && current(a) == current) l.add(a);
        l.sort(Comparator.comparingLong((Store.Activity a) -> -a.begintime));
        return l;
    }

    private Object bossFigures(Req r) {
        Store.Shop sh = shopOf(auth(r, Store.BOSS));
        long today = dayStart(0), yesterday = dayStart(-1), tomorrow = dayStart(1);
        double t = sum(orders(o -> o.shopid == sh.id && o.addtime >= today && o.addtime < tomorrow));
        double y = sum(orders(o -> o.shopid == sh.id && o.addtime >= yesterday && o.addtime < today));
        List<Object> acts = new ArrayList<>();
        for (Store.Activity a : activities(sh.id, true)) {
            List<Store.Order> l = orders(o -> o.aid == a.id);
            acts.add(map("title", a.title, "countOrder", String.valueOf(l.size()), "countMoney", money(sum(l))));
        }
        return map("trend", t < y ? 1 : t > y ? 0 : 2, "difference", money(Math.abs(t - y)), "todayMoney", money(t),
                "lastMoney", money(y), "orderMoney", money(sum(orders(o -> o.shopid == sh.id))), "activity", acts);
    }

    private static <T> List<T> page(List<T> all, Req r, int[] pageAndMax) {
        int per = r.i("perpage", 8);
        if (per <= 0) per = 8;
        int page = Math.max(1, r.i("limitstart", 1));
        int max = Math.max(1, (all.size() + per - 1) / per);
        pageAndMax[0] = page;
        pageAndMax[1] = max;
        int from = Math.min(all.size(), (page - 1) * per);
        return all.subList(from, Math.min(all.size(), from + per));
    }

    private static int people(List<Store.Order> l) {
        Set<Integer> s = new HashSet<>();
        for (Store.Order o : l) s.add(o.waiterid);
        return s.size();
    }

    private Object activityDetail(Req r) {
        Store.Shop sh = shopOf(auth(r, Store.BOSS));
        boolean cur = r.i("activity_type", 0) == 0;
        List<Store.Activity> acts = activities(sh.id, cur);
        List<Store.Order> all = new ArrayList<>();
        for (Store.Activity a : acts) all.addAll(orders(o -> o.aid == a.id));
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Activity a : page(acts, r, pm)) {
            List<Store.Order> l = orders(o -> o.aid == a.id);
            Map<String, Object> row = map("title", a.title);
            if (!cur) row.put("peoplenum", people(l));
            row.putAll(map("begintime", a.begintime, "endtime", a.endtime, "currentMoney", sum(l),
                    "currentOrder", l.size(), "aid", String.valueOf(a.id)));
            rows.add(row);
        }
        Map<String, Object> d = map("totalMoney", money(sum(all)), "totalOrder", all.size());
        if (cur) d.put("peoplenum", people(all));
        d.putAll(map("maxpage", pm[1], "activity", rows));
        return d;
    }

    private Object orderDetail(Req r) {
        Store.Shop sh = shopOf(auth(r, Store.BOSS));
        List<Store.Order> l;
        if (r.i("select", 2) == 1) {
            Store.Activity a = store.activity(r.i("activityId", -1));
            if (a == null || a.shopid != sh.id) throw new Fail("4045", "活动不存在");
            l = orders(o -> o.aid == a.id);
        } else {
            l = orders(o -> o.shopid == sh.id);
        }
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : page(l, r, pm)) {
            Store.User w = store.user(o.waiterid);
            rows.add(map("realname", w == null ? "" : w.realname, "addtime", o.addtime, "type", o.type,
                    "ordertotal", o.ordertotal));
        }
        return map("limitstart", pm[0], "maxpage", pm[1], "detail", rows);
    }

    private Object waiterFigures(Req r) {
        Store.User u = auth(r, Store.WAITER);
        long today = dayStart(0), yesterday = dayStart(-1), tomorrow = dayStart(1);
        List<Store.Order> mine = orders(o -> o.waiterid == u.uid);
        int todayOrder = 0, currentOrder = 0;
        List<Store.Order> last = new ArrayList<>();
        for (Store.Order o : mine) {
            if (o.addtime >= today && o.addtime < tomorrow) todayOrder++;
            if (o.addtime >= yesterday && o.addtime < today) last.add(o);
            Store.Activity a = store.activity(o.aid);
            if (a != null && current(a)) currentOrder++;
        }
        return map("todayOrder", todayOrder, "currentOrder", currentOrder, "lastMoney", sum(last),
                "historyOrder", mine.size());
    }

    // --- shops and waiters

    private int orderNum(int shopid, int waiterid) {
        return orders(o -> o.shopid == shopid && o.waiterid == waiterid).size();
    }

    private List<Store.Member> members(int shopid, int status) {
        List<Store.Member> l = new ArrayList<>();
        for (Store.Member m : store.members) if (m.shopid == shopid && m.status == status) l.add(m);
        return l;
    }

    /** orderby: 1 most orders first, 2 fewest orders first, 3 newest first, 4 by name. */
    private Object checkedWaiter(Req r) {
        Store.Shop sh = shopOf(auth(r, Store.BOSS));
        int where = r.i("where", 1) == 0 ? 0 : 1, orderby = r.i("orderby", 1);
        List<Store.Member> l = members(sh.id, where);
        Comparator<Store.Member> byOrders = Comparator.comparingInt(m -> orderNum(sh.id, m.waiterid));
        Comparator<Store.Member> c = orderby == 2 ? byOrders : orderby == 3
                ? Comparator.comparingLong((Store.Member m) -> -m.addtime) : orderby == 4
                ? Comparator.comparing((Store.Member m) -> store.user(m.waiterid).realname) : byOrders.reversed();
        l.sort(c.thenComparingInt(m -> m.id));
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Member m : page(l, r, pm)) {
            Store.User w = store.user(m.waiterid);
            rows.add(map("realname", w.realname, "waiterid", w.uid, "mobile", w.mobile,
                    "orderNum", orderNum(sh.id, w.uid), "photo", w.photo, "id", m.id));
        }
        return map("activityNum", activities(sh.id, true).size(), "peopleNum", members(sh.id, 1).size(),
                "checkNum", members(sh.id, 0).size(), "where", where, "orderby", orderby, "limitstart", pm[0],
                "info", rows, "maxpage", pm[1]);
    }

    private Store.Member memberOfShop(Req r, Store.Shop sh) {
        for (Store.Member m : store.members) if (m.id == r.i("id", -1) && m.shopid == sh.id) return m;
        throw new Fail("4046", "该服务员记录不存在");
    }

    private Object addWaiter(Req r) {
        Store.User boss = auth(r, Store.BOSS);
        Store.Member m = memberOfShop(r, shopOf(boss));
        if (m.status == 1) throw new Fail("4049", "该服务员已通过审核");
        m.status = 1;
        return map("id", m.id);
    }

    private Object delWaiter(Req r) {
        Store.Member m = memberOfShop(r, shopOf(auth(r, Store.BOSS)));
        store.members.remove(m);
        return map("id", m.id);
    }

    private Object messages(Req r) {
        Store.User u = auth(r, Store.BOSS);
        List<Store.Message> l = new ArrayList<>();
        int unread = 0;
        for (Store.Message m : store.messages)
            if (m.uid == u.uid) {
                l.add(m);
                if (m.status == 0) unread++;
            }
        l.sort(Comparator.comparingLong((Store.Message m) -> -m.addtime).thenComparingInt(m -> -m.id));
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Message m : page(l, r, pm))
            rows.add(map("id", m.id, "status", m.status, "content", m.title + "：" + m.content, "addtime", m.addtime));
        return map("isread", unread, "maxpage", pm[1], "info", rows);
    }

    private Object messageInfo(Req r) {
        Store.User u = auth(r, Store.BOSS);
        for (Store.Message m : store.messages)
            if (m.id == r.i("messageid", -1) && m.uid == u.uid) {
                int update = m.status == 0 ? 1 : 0;
                m.status = 1;
                return map("update", update, "content", m.title + "：" + m.content, "addtime", m.addtime);
            }
        throw new Fail("4047", "消息不存在");
    }

    private void message(int uid, String title, String content) {
        Store.Message m = new Store.Message();
        m.id = store.nextId();
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.addtime = now();
        store.messages.add(m);
    }

    private Object shopActivities(Store.Shop sh) {
        List<Object> info = new ArrayList<>();
        List<Store.Activity> acts = activities(sh.id, true);
        acts.sort(Comparator.comparingLong(a -> a.begintime));
        for (Store.Activity a : acts)
            info.add(map("title", a.title, "begintime", a.begintime, "endtime", a.endtime,
                    "introduction", a.introduction, "amount", a.amount));
        return map("shop", map("joincode", sh.joincode, "joinqrcode", sh.joinqrcode, "shopname", sh.shopname),
                "info", info);
    }

    /** The approved shop of the waiter; shopid, when given (>= 0), must be that shop. */
    private Store.Shop waiterShop(Store.User w, int shopid) {
        Store.Member m = store.memberOfWaiter(w.uid);
        if (m == null || m.status != 1 || (shopid >= 0 && shopid != m.shopid))
            throw new Fail("4041", "您还不是该门店的服务员");
        return store.shop(m.shopid);
    }

    private Object coupons(Req r) {
        Store.User u = auth(r, 0);
        Store.Shop sh = null;
        if (u.role == Store.BOSS) {
            sh = store.shopOfBoss(u.uid);
        } else {
            Store.Member m = store.memberOfWaiter(u.uid);
            if (m != null && m.status == 1) sh = store.shop(m.shopid);
        }
        List<Store.Coupon> l = new ArrayList<>();
        for (Store.Coupon c : store.coupons) if (sh != null && c.shopid == sh.id) l.add(c);
        l.sort(Comparator.comparingLong((Store.Coupon c) -> -c.addtime));
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Coupon c : page(l, r, pm))
            rows.add(map("title", c.title, "code", c.code, "describe", c.describe, "id", c.id,
                    "begintime", c.begintime, "endtime", c.endtime, "addtime", c.addtime));
        return map("maxpage", pm[1], "info", rows);
    }

    /** The waiter's code: the join QR code of the shop the waiter works in, for inviting colleagues. */
    private Object myCode(Req r) {
        Store.Shop sh = waiterShop(auth(r, Store.WAITER), -1);
        if (!store.files.containsKey(sh.joinqrcode)) putJoinQr(sh);
        return map("url", sh.joinqrcode);
    }

    private Object searchShop(Req r) {
        auth(r, Store.WAITER);
        for (Store.Shop sh : store.shops)
            if (sh.joincode.equals(r.s("joincode")))
                return map("joincode", sh.joincode, "shopname", sh.shopname, "shopid", sh.id);
        throw new Fail("4044", "没有找到该门店，请检查邀请码");
    }

    private Object applyJoin(Req r) {
        Store.User w = auth(r, Store.WAITER);
        int shopid = r.i("shopid", -1);
        if (shopid < 0) throw new Fail("4043", "请先查找要加入的门店");
        Store.Shop sh = store.shop(shopid);
        if (sh == null || (r.has("joincode") && !sh.joincode.equals(r.s("joincode"))))
            throw new Fail("4044", "没有找到该门店，请检查邀请码");
        Store.User boss = store.user(sh.bossuid);
        if (boss == null || boss.status != 1) throw new Fail("4048", "该门店尚未通过审核");
        Store.Member m = store.memberOfWaiter(w.uid);
        if (m != null) throw new Fail("4042", m.status == 1 ? "您已加入门店，请先退出当前门店" : "您已申请加入门店，请等待店主审核");
        m = new Store.Member();
        m.id = store.nextId();
        m.shopid = sh.id;
        m.waiterid = w.uid;
        m.addtime = now();
        store.members.add(m);
        message(boss.uid, "服务员申请", w.realname + "（" + w.mobile + "）申请加入您的门店，请审核");
        return map("joincode", sh.joincode, "shopname", sh.shopname, "shopid", sh.id);
    }

    private Object myShop(Req r) {
        Store.User w = auth(r, Store.WAITER);
        Store.Member m = store.memberOfWaiter(w.uid);
        return map("status", memberStatus(w.uid), "shopid", m == null ? 0 : m.shopid,
                "havecard", store.cardsOf(w.uid).isEmpty() ? 0 : 1);
    }

    private Object shopWaiters(Req r) {
        Store.Shop sh = waiterShop(auth(r, Store.WAITER), r.i("shopid", -1));
        List<Store.Member> l = members(sh.id, 1);
        l.sort(Comparator.comparingLong((Store.Member m) -> m.addtime).thenComparingInt(m -> m.id));
        int[] pm = new int[2];
        List<Object> rows = new ArrayList<>();
        for (Store.Member m : page(l, r, pm)) {
            Store.User u = store.user(m.waiterid);
            rows.add(map("realname", u.realname, "waiterid", u.uid, "mobile", u.mobile,
                    "orderNum", orderNum(sh.id, u.uid), "photo", u.photo));
        }
        return map("shopname", sh.shopname, "maxpage", pm[1], "info", rows);
    }

    /** Leaves the shop (or withdraws the application); data is false when there was nothing to leave. */
    private Object exitShop(Req r) {
        Store.User w = auth(r, Store.WAITER);
        Store.Member m = store.memberOfWaiter(w.uid);
        int shopid = r.i("shopid", -1);
        if (m == null || (shopid >= 0 && shopid != m.shopid)) return false;
        store.members.remove(m);
        return true;
    }

    // ------------------------------------------------------------------------------------------------ pages

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String agreement(String a) {
        switch (a.toLowerCase(Locale.ROOT)) {
            case "shopagree":
                return html("商户注册协议", "<p>商户注册即表示同意如实填写门店信息并上传营业执照，平台审核通过后方可使用。</p>"
                        + "<p>商户应妥善保管账号和密码，对账号下的全部行为负责。</p>");
            case "waiteragree":
                return html("服务员注册协议", "<p>服务员注册即表示同意如实填写个人信息，加入门店须经店主审核。</p>"
                        + "<p>服务员应妥善保管账号和密码，对账号下的全部行为负责。</p>");
            case "bankagree":
                return html("银行卡绑定协议", "<p>绑定的银行卡须为本人名下的银行卡，用于收款结算。</p>"
                        + "<p>绑定和解绑银行卡均须通过手机短信验证。</p>");
            default:
                return html("页面不存在", "<p>" + esc(a) + "</p>");
        }
    }

    private String merchantPage(Req r) {
        Store.User u = store.userByName(Store.BOSS, r.s("username"));
        if (u == null || !u.password.equals(r.s("password")))
            return html("商户登录失败", "<p id=\"error\">用户名或密码错误</p>");
        if (u.status != 1) return html("商户登录失败", "<p id=\"error\">您的门店正在审核中</p>");
        Store.Shop sh = store.shopOfBoss(u.uid);
        if (sh == null) return html("商户中心", "<p>" + esc(u.realname) + "，您还没有门店</p>");
        long today = dayStart(0);
        List<Store.Order> todays = orders(o -> o.shopid == sh.id && o.addtime >= today);
        StringBuilder b = new StringBuilder("<p id=\"shop\">" + esc(sh.shopname) + "</p><p>店主：" + esc(u.realname)
                + "</p><p>今日订单：" + todays.size() + " 单，收入 " + money(sum(todays)) + " 元</p><ul>");
        for (Store.Activity a : activities(sh.id, true)) b.append("<li>").append(esc(a.title)).append("</li>");
        return html("商户中心", b.append("</ul>").toString());
    }
}
