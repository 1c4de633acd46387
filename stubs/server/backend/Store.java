package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Everything the backend keeps. Loaded from data.json, then changed by the app's calls. All fields are public so
 * a test can read (and arrange) what the server holds; lock on the store while the server runs.
 * Times are seconds since the epoch.
 */
public class Store {

    public static final int BOSS = 1, WAITER = 2;

    public static class User {
        public int uid, role, status = 1;           // role 1 boss, 2 waiter; status 1 active (a boss with 0 is under review)
        public String username, password, realname = "", mobile = "", photo = "";
        public long addtime;
    }

    public static class Shop {
        public int id, bossuid, province, city, district, type, scope;
        public String shopname, realname = "", mobile = "", telphone = "", address = "", license = "";
        public String longitude = "", latitude = "", joincode, joinqrcode;
        public long addtime;
    }

    /** A waiter's place in a shop: status 0 applied (waiting for the boss), 1 approved. */
    public static class Member {
        public int id, shopid, waiterid, status;
        public long addtime;
    }

    public static class Activity {
        public int id, shopid;
        public String title, introduction = "";
        public double amount;
        public long begintime, endtime;
    }

    /** type: 1 refund, 2 normal, 3 void (as the order lists show them). */
    public static class Order {
        public int id, shopid, aid, waiterid, type = 2;
        public double ordertotal;
        public long addtime;
    }

    public static class Message {
        public int id, uid, status;                 // status 0 unread, 1 read
        public String title, content;
        public long addtime;
    }

    public static class Coupon {
        public int id, shopid;
        public String title, code, describe;
        public long begintime, endtime, addtime;
    }

    public static class Card {
        public int id, uid, bankid, isdefault;
        public String realname, cardcode, identitycode = "", mobile = "";
    }

    public static class Feedback {
        public int id, uid, type;
        public String content;
        public long addtime;
    }

    public static class Area {
        public int id;
        public String areaname, parentid;
        public List<Area> children;
    }

    public static class Type {
        public int id;
        public String name;
    }

    public static class Scope {
        public int id;
        public String scopename;
    }

    public static class Bank {
        public int bankid;
        public String bankname, shortname;
    }

    public static class Sms {
        public String mobile, code;
        public int keytype;
        public long time;
        public boolean used;
    }

    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        public Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public List<Area> areas = new ArrayList<>();
    public List<Type> types = new ArrayList<>();
    public List<Scope> scopes = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    /** token -> uid of the logged-in user. */
    public Map<String, Integer> tokens = new LinkedHashMap<>();
    /** mobile -> the last SMS check code sent to it. */
    public Map<String, Sms> sms = new LinkedHashMap<>();
    /** Served files by path without the leading slash (uploads, QR codes), e.g. "Uploads/photo/2001_1.jpg". */
    public Map<String, byte[]> files = new LinkedHashMap<>();
    /** The last id handed out; new rows of any kind take the next one. */
    public int lastId = 10000;

    public int nextId() {
        return ++lastId;
    }

    public User user(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    public User userByName(int role, String username) {
        for (User u : users) if (u.role == role && u.username.equals(username)) return u;
        return null;
    }

    public User userByMobile(int role, String mobile) {
        for (User u : users) if (u.role == role && u.mobile.equals(mobile)) return u;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    public Shop shopOfBoss(int bossuid) {
        for (Shop s : shops) if (s.bossuid == bossuid) return s;
        return null;
    }

    public Member memberOfWaiter(int waiterid) {
        for (Member m : members) if (m.waiterid == waiterid) return m;
        return null;
    }

    public Activity activity(int id) {
        for (Activity a : activities) if (a.id == id) return a;
        return null;
    }

    public List<Card> cardsOf(int uid) {
        List<Card> r = new ArrayList<>();
        for (Card c : cards) if (c.uid == uid) r.add(c);
        return r;
    }

    public String areaName(int id) {
        Area a = findArea(areas, id);
        return a == null ? "" : a.areaname;
    }

    private static Area findArea(List<Area> list, int id) {
        if (list == null) return null;
        for (Area a : list) {
            if (a.id == id) return a;
            Area c = findArea(a.children, id);
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Reads a data file. Time fields (begintime, endtime, addtime) may be written as "<day offset> HH:MM" in local
     * time, relative to the day of loading ("0 09:30" today, "-1 12:00" yesterday, "+30 23:59"), or as epoch seconds.
     */
    public static Store load(Path file) throws java.io.IOException {
        JsonElement tree = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        resolveTimes(tree);
        Store s = new Gson().fromJson(tree, Store.class);
        int max = s.lastId;
        for (User u : s.users) max = Math.max(max, u.uid);
        for (Shop x : s.shops) max = Math.max(max, x.id);
        for (Member x : s.members) max = Math.max(max, x.id);
        for (Activity x : s.activities) max = Math.max(max, x.id);
        for (Order x : s.orders) max = Math.max(max, x.id);
        for (Message x : s.messages) max = Math.max(max, x.id);
        for (Coupon x : s.coupons) max = Math.max(max, x.id);
        for (Card x : s.cards) max = Math.max(max, x.id);
        s.lastId = max;
        return s;
    }

    private static void resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : (JsonArray) e) resolveTimes(c);
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                String k = en.getKey();
                JsonElement v = en.getValue();
                if ((k.equals("begintime") || k.equals("endtime") || k.equals("addtime"))
                        && v.isJsonPrimitive() && ((JsonPrimitive) v).isString()) {
                    en.setValue(new JsonPrimitive(relativeTime(v.getAsString())));
                } else {
                    resolveTimes(v);
                }
            }
        }
    }

    static long relativeTime(String spec) {
        String[] p = spec.trim().split("\\s+");
        int days = Integer.parseInt(p[0].startsWith("+") ? p[0].substring(1) : p[0]);
        LocalTime t = p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIDNIGHT;
        ZoneId z = ZoneId.systemDefault();
        return LocalDate.now(z).plusDays(days).atTime(t).atZone(z).toEpochSecond();
    }
}
