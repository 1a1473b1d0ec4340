/*
 * Stand-in for the app's server (common/Constants.BASIC_URL, path prefix /ybxqInterface/), which
 * can't be had. A small working replacement on the JDK HTTP server and Gson, listening on
 * 127.0.0.1 only, all state in memory while it runs. Every call is POST <name>.do with the JSON
 * request (UserRequestBean, ProgramRequestBean or SysRequestBean) in the "in" query parameter
 * (recimg.do also carries a multipart file part; contacts.do may send the JSON as raw body) and
 * answers ResponseEntity JSON {status, msg, data, totalPage, sessionid}; status 1 is success
 * (ApiCallback.STATUS_SUCCESS), 0 a refused request with the reason in msg. Paged lists take page
 * (from 1) and hand back sessionid, the time the first page was made: later pages leave out what
 * came after it. Notifications are stored for notify.do / itemprogress.do and published as
 * NotifyBean JSON over MQTT to "thank/user/<uid>". The SMS gateway is a plain stand-in: codes are
 * printed on the console ("[sms] <phone> code <code>") and readable through lastCode(phone).
 * Start: java server.ThankServer (-Dthank.server.port=8080 -Dthank.mqtt_url=tcp://127.0.0.1:1883).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import javax.imageio.ImageIO;

public class ThankServer {
    static final String PREFIX = "/ybxqInterface/";
    static final int OK = 1, FAIL = 0, PAGE = 10;
    static final String CONFIG_VERSION = "1";
    /** Events of the item progress (EventType.progress) and those sent by the system (EventFrom.SYSTEM). */
    static final Set<String> PROGRESS = new HashSet<>(Arrays.asList("bereq", "req", "itemdel", "reqdone", "faildone",
            "itemgive", "postaddredit", "postaddrconfirm", "postaddrconfirm2", "writelogistics", "writelogisticsdone",
            "receive", "confirmreceive", "done", "done2"));
    static final Set<String> SYSTEM = new HashSet<>(Arrays.asList("reqdone", "faildone", "itemgive", "postaddredit",
            "writelogistics", "writelogisticsdone", "receive", "done", "done2", "atme", "reg"));
    static final String[][] DEFAULT_LABELS = {{"全新", "九成新", "书籍", "衣物", "数码", "母婴", "家居", "玩具"},
            {"急需", "书籍", "衣物", "数码", "母婴", "家居", "玩具", "其他"}};
    static final String[][] COURIERS = {{"顺丰速运", "95338"}, {"中通快递", "95311"}, {"圆通速递", "95554"},
            {"申通快递", "95543"}, {"韵达快递", "95546"}, {"EMS", "11183"}, {"京东物流", "950616"}, {"百世快递", "95320"}};

    private static volatile ThankServer current;

    final Gson gson = new Gson();
    final Random rnd = new SecureRandom();
    final ServerSocket http;
    final ExecutorService exec = Executors.newSingleThreadExecutor();
    final Push push;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();      // uid -> user (with phone)
    final Map<String, String> phones = new HashMap<>();               // phone -> uid
    final Map<String, JsonObject> rels = new HashMap<>();             // "a>b" -> a's settings about b
    final Map<String, JsonObject> friends = new HashMap<>();          // "a|b" -> {actor, state, msg, createtime}
    final Map<String, Map<String, String>> txl = new HashMap<>();     // uid -> his contacts: phone -> name
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> reqs = new LinkedHashMap<>();
    final Map<String, JsonObject> logistics = new HashMap<>();
    final Map<String, List<JsonObject>> addrs = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<JsonObject> likes = new ArrayList<>(), comments = new ArrayList<>(), notes = new ArrayList<>(),
            labels = new ArrayList<>(), feedbacks = new ArrayList<>(), reports = new ArrayList<>();

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(System.getProperty("thank.server.port", "8080")));
        System.out.println("[thank] server on http://127.0.0.1:" + port() + PREFIX);
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        current = new ThankServer(port, System.getProperty("thank.mqtt_url", "tcp://127.0.0.1:1883"));
    }

    public static synchronized void stop() {
        if (current != null) {
            try {
                current.http.close();
            } catch (IOException ignored) {
            }
            current.exec.shutdown();
            current.push.close();
            current = null;
        }
    }

    /** The port it listens on (useful after start(0)). */
    public static int port() {
        return current == null ? -1 : current.http.getLocalPort();
    }

    /** The last SMS code made for phone and not used yet, or null. */
    public static String lastCode(String phone) {
        ThankServer s = current;
        return s == null ? null : s.codes.get(phone);
    }

    ThankServer(int port, String mqttUrl) throws IOException {
        push = new Push(mqttUrl);
        http = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!http.isClosed()) {
                try {
                    Socket so = http.accept();
                    exec.execute(() -> serve(so)); // one thread: the state needs no locks
                } catch (IOException e) {
                    // closed
                }
            }
        }, "thank-server");
        accept.start();
    }

    /**
     * A small HTTP/1.1 exchange over a socket (one request per connection). The JDK's own server
     * refuses request lines with characters such as { and }, which the app's client leaves
     * unescaped in the query.
     */
    static class Exchange {
        String path, rawQuery;
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        final OutputStream out;

        Exchange(Socket so) throws IOException {
            InputStream in = new java.io.BufferedInputStream(so.getInputStream());
            out = so.getOutputStream();
            String[] line = readLine(in).split(" ");
            String uri = line.length > 1 ? line[1] : "/";
            int q = uri.indexOf('?');
            path = URLDecoder.decode(q < 0 ? uri : uri.substring(0, q), "UTF-8");
            rawQuery = q < 0 ? null : uri.substring(q + 1);
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int n = 0, r; n < body.length && (r = in.read(body, n, body.length - n)) > 0; ) n += r;
        }

        static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') bo.write(c);
            return new String(bo.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void serve(Socket so) {
        try (Socket s = so) {
            handle(new Exchange(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(Exchange ex) throws IOException {
        try {
            String path = ex.path;
            byte[] body = ex.body;
            String host = ex.headers.get("host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + PREFIX;
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            String in = query(ex.rawQuery, "in");
            if (name.startsWith("img/") && files.containsKey(name.substring(4))) {
                byte[] b = files.get(name.substring(4));
                send(ex, 200, imageType(b), b);
                return;
            }
            String ct = ex.headers.get("content-type");
            byte[] file = null;
            if (ct != null && ct.startsWith("multipart/")) {
                file = multipartFile(body, ct);
            } else if (in == null && body.length > 0) {
                String b = new String(body, StandardCharsets.UTF_8);
                in = b.startsWith("in=") ? URLDecoder.decode(b.substring(3), "UTF-8") : b;
            }
            JsonObject req;
            try {
                req = in == null || in.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(in).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                req = null;
            }
            if (name.startsWith("share/") || name.equals("delivery.do")) {
                String html = name.equals("delivery.do") ? delivery(req) : sharePage(name.substring(6), req);
                if (html != null) {
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (!name.endsWith(".do") || name.equals("delivery.do")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out = obj("status", OK, "totalPage", 0, "sessionid", "");
            try {
                if (req == null) throw new Fail("请求格式错误");
                put(out, "data", call(name, req, file, base, out));
            } catch (Fail f) {
                out = obj("status", FAIL, "msg", f.getMessage(), "totalPage", 0, "sessionid", "");
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement call(String name, JsonObject in, byte[] file, String base, JsonObject out) {
        switch (name) {
            case "verifycode.do": return verifycode(in, out);
            case "loginreg.do": return loginreg(in, out);
            case "check.do": return check(in, base);
            case "userdetail.do": return userdetail(in);
            case "modifyUser.do": return modifyUser(in, out);
            case "feedback.do": return store(feedbacks, in, out, "感谢你的反馈");
            case "report.do": return store(reports, in, out, "举报成功，我们会尽快处理");
            case "newfriend.do": return newfriend(in);
            case "platformfriend.do": return platformfriend(in, out);
            case "contacts.do": return contacts(in);
            case "postaddr.do": return postaddr(in, out);
            case "recimg.do": return recimg(in, file, base);
            case "itempublish.do": return itempublish(in, out);
            case "itemlabels.do": return itemlabels();
            case "itemlist.do": return itemlist(in, out);
            case "itemdetail.do": return detail(item(s(o(in, "item2user"), "itemid")), viewer(in), true);
            case "item2user.do": return item2user(in, out);
            case "itemreqlist.do": return itemreqlist(in);
            case "itemshake.do": return itemshake(in);
            case "itemlogistics.do": return itemlogistics(in, out);
            case "itemcomments.do": return itemcomments(in, out);
            case "itemprogress.do": return itemprogress(in, out);
            case "notify.do": return notify(in, out);
            case "search.do": return search(in, out);
            case "searchsget.do": return searchsget();
            default: throw new Fail("没有这个接口：" + name);
        }
    }

    // ---------------------------------------------------------------- users

    JsonElement verifycode(JsonObject in, JsonObject out) {
        String phone = mobile(s(in, "phone"));
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        StringBuilder code = new StringBuilder();
        for (int i = 4 + rnd.nextInt(3); i > 0; i--) code.append(rnd.nextInt(10));
        codes.put(phone, code.toString());
        System.out.println("[sms] " + phone + " code " + code);
        put(out, "msg", "验证码已发送");
        return null;
    }

    JsonElement loginreg(JsonObject in, JsonObject out) {
        String phone = mobile(s(in, "phone")), code = s(in, "code");
        if (code == null || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
        String uid = phones.get(phone);
        put(out, "msg", uid == null ? "注册成功" : "登录成功");
        if (uid == null) {
            uid = id();
            users.put(uid, obj("uid", uid, "phone", phone, "createtime", now()));
            phones.put(phone, uid);
            for (Map.Entry<String, Map<String, String>> t : txl.entrySet())
                if (t.getValue().containsKey(phone))
                    note(t.getKey(), "reg", null, "你的通讯录好友" + (empty(t.getValue().get(phone)) ? phone : t.getValue().get(phone)) + "加入了谢谢");
        }
        put(out, "sessionid", id());
        return userOut(uid, null);
    }

    JsonElement check(JsonObject in, String base) {
        String uid = s(in, "uid");
        boolean known = empty(uid) || users.containsKey(uid);
        JsonArray config = new JsonArray();
        if (!CONFIG_VERSION.equals(s(in, "cv"))) {
            String[] kv = {"version", CONFIG_VERSION, "agreement", base + "share/agreement.html",
                    "sms", "我在用谢谢送出闲置好物，快来看看：" + base + "share/thank.html",
                    "shareapptitle", "谢谢 闲置好物免费赠送平台！", "shareappcontent", "让闲置充分利用，让价值重新释放！",
                    "shareappurl", base + "share/thank.html", "shareitemcontent", "闲置好物，免费赠送，尽在谢谢！",
                    "shareitemurl", base + "share/item.html"};
            for (int i = 0; i < kv.length; i += 2) config.add(obj("k", kv[i], "v", kv[i + 1]));
        }
        return obj("check", obj("valid", known, "loginout", !known), "config", config);
    }

    JsonElement userdetail(JsonObject in) {
        String me = me(in), target = s(o(in, "relation"), "targetuid");
        if (empty(target)) target = me;
        if (!users.containsKey(target)) throw new Fail("用户不存在");
        return contact(me, target);
    }

    JsonObject contact(String me, String u) {
        Map<String, String> mine = txl.getOrDefault(me, Collections.emptyMap());
        String phone = s(users.get(u), "phone");
        return obj("user", userOut(u, me), "relation", me.equals(u) ? null : relation(me, u),
                "txl", mine.containsKey(phone) ? obj("cname", mine.get(phone), "phone", arr(phone)) : null);
    }

    JsonElement modifyUser(JsonObject in, JsonObject out) {
        String me = me(in);
        JsonObject rel = o(in, "relation"), user = o(in, "user");
        String target = s(rel, "targetuid");
        if (!empty(target) && !target.equals(me)) {
            if (!users.containsKey(target)) throw new Fail("用户不存在");
            copyFields(rel, rel(me, target), "remarkname", "notSeeMe", "notSeeHim", "showphone");
        } else if (user != null) {
            // the app sends its whole profile: a field left out (null there) is cleared
            for (String k : new String[]{"nickname", "sex", "headportrait", "province", "city", "district"})
                if (user.get(k) == null || user.get(k).isJsonNull()) users.get(me).remove(k);
                else users.get(me).add(k, user.get(k));
        } else throw new Fail("没有要修改的内容");
        put(out, "msg", "修改成功");
        return null;
    }

    JsonElement store(List<JsonObject> list, JsonObject in, JsonObject out, String msg) {
        if (empty(s(in, "feedback"))) throw new Fail("内容不能为空");
        JsonObject r = obj("uid", s(in, "uid"), "type", s(in, "type"), "feedback", s(in, "feedback"),
                "itemid", s(o(in, "item2user"), "itemid"), "targetuid", s(o(in, "relation"), "targetuid"), "createtime", now());
        list.add(r);
        System.out.println("[" + (list == reports ? "report" : "feedback") + "] " + r);
        put(out, "msg", msg);
        return null;
    }

    JsonElement newfriend(JsonObject in) {
        String me = me(in);
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> f : friends.entrySet()) {
            String[] ab = f.getKey().split("\\|");
            if (ab[0].equals(me) || ab[1].equals(me)) list.add(f.getValue());
        }
        list.sort((x, y) -> Long.compare(y.get("createtime").getAsLong(), x.get("createtime").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonObject f : list) {
            String other = f.get("pair").getAsJsonArray().get(0).getAsString();
            if (other.equals(me)) other = f.get("pair").getAsJsonArray().get(1).getAsString();
            a.add(obj("user", userOut(other, me), "relation", relation(me, other)));
        }
        return a;
    }

    JsonElement platformfriend(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type"), t = s(o(in, "relation"), "targetuid");
        if (empty(t) || !users.containsKey(t) || t.equals(me)) throw new Fail("用户不存在");
        int ps = ps(me, t);
        int state = "request".equals(type) ? 1 : "refuse".equals(type) ? 2 : "ignore".equals(type) ? 4
                : "accept".equals(type) ? 5 : "delete".equals(type) ? 6 : 0;
        if (state == 0) throw new Fail("未知操作：" + type);
        if (state == 1 && Math.abs(ps) == 5) throw new Fail("你们已经是好友了");
        if ((state == 2 || state == 4 || state == 5) && ps != -1) throw new Fail("对方没有向你申请好友");
        if (state == 6 && Math.abs(ps) != 5) throw new Fail("你们还不是好友");
        JsonObject f = friends.get(pair(me, t));
        String msg = state == 1 ? s(o(in, "relation"), "msg") : f == null ? null : s(f, "msg");
        friends.put(pair(me, t), obj("pair", arr(me, t), "actor", me, "state", state, "msg", msg, "createtime", now()));
        if (state == 1) note(t, "requestfriend", me, empty(msg) ? "请求添加你为好友" : msg);
        if (state == 5) note(t, "acceptfriend", me, "接受了你的好友申请");
        put(out, "msg", state == 1 ? "好友申请已发送" : "操作成功");
        return null;
    }

    JsonElement contacts(JsonObject in) {
        String me = me(in);
        Map<String, String> mine = txl.computeIfAbsent(me, k -> new LinkedHashMap<>());
        if ("add".equals(s(in, "type")))
            for (JsonElement c : a(in, "contacts")) {
                String cname = s(c.getAsJsonObject(), "cname");
                for (JsonElement p : a(c.getAsJsonObject(), "phone"))
                    if (!p.isJsonNull() && mobile(p.getAsString()).length() > 0) mine.put(mobile(p.getAsString()), cname);
            }
        JsonArray result = new JsonArray();
        for (String u : users.keySet())
            if (!u.equals(me) && (mine.containsKey(s(users.get(u), "phone")) || Math.abs(ps(me, u)) == 5))
                result.add(contact(me, u));
        return result;
    }

    JsonElement postaddr(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type");
        List<JsonObject> list = addrs.computeIfAbsent(me, k -> new ArrayList<>());
        JsonObject p = o(in, "postaddr"), found = null;
        for (JsonObject x : list) if (s(x, "uaid").equals(s(p, "uaid"))) found = x;
        if ("add".equals(type)) {
            found = obj("uaid", id());
            copyFields(p, found, "def", "recipients", "phone", "pca", "address");
            list.add(found);
            put(out, "msg", "地址已添加");
        } else if ("mod".equals(type) || "del".equals(type)) {
            if (found == null) throw new Fail("地址不存在");
            if ("del".equals(type)) list.remove(found);
            else copyFields(p, found, "def", "recipients", "phone", "pca", "address");
            put(out, "msg", "del".equals(type) ? "地址已删除" : "地址已修改");
        }
        if (found != null && bool(found, "def") && list.contains(found))
            for (JsonObject x : list) put(x, "def", x == found);
        boolean hasDef = false;
        for (JsonObject x : list) hasDef |= bool(x, "def");
        if (!hasDef && !list.isEmpty()) put(list.get(0), "def", true);
        JsonArray a = new JsonArray();
        for (JsonObject x : list) if (bool(x, "def")) a.add(x);
        for (JsonObject x : list) if (!bool(x, "def")) a.add(x);
        return a;
    }

    JsonObject relation(String a, String b) {
        JsonObject mine = rels.getOrDefault(a + ">" + b, new JsonObject());
        JsonObject f = friends.get(pair(a, b));
        int txlstate = (has(a, b) ? 1 : 0) | (has(b, a) ? 2 : 0);
        return obj("srcuid", a, "targetuid", b, "remarkname", s(mine, "remarkname"),
                "notSeeMe", bool(mine, "notSeeMe"), "notSeeHim", bool(mine, "notSeeHim"), "platformstate", ps(a, b),
                "txlstate", txlstate, "showphone", bool(mine, "showphone"),
                "phone", canSeePhone(a, b) ? s(users.get(b), "phone") : null, "msg", f == null ? null : s(f, "msg"));
    }

    JsonObject rel(String a, String b) {
        return rels.computeIfAbsent(a + ">" + b, k -> new JsonObject());
    }

    /** Platform friend state of b as a sees it: positive when a acted last, negative when b did. */
    int ps(String a, String b) {
        JsonObject f = friends.get(pair(a, b));
        return f == null ? 0 : n(f, "state", 0) * (a.equals(s(f, "actor")) ? 1 : -1);
    }

    /** a has b's phone in his uploaded contacts. */
    boolean has(String a, String b) {
        return users.containsKey(b) && txl.getOrDefault(a, Collections.emptyMap()).containsKey(s(users.get(b), "phone"));
    }

    boolean canSeePhone(String viewer, String u) {
        return viewer == null || viewer.equals(u) || has(viewer, u) || bool(rels.get(u + ">" + viewer), "showphone");
    }

    boolean isFriend(String a, String b) {
        return Math.abs(ps(a, b)) == 5 || has(a, b);
    }

    /** The user as viewer may see him; viewer null gives him whole (phone included). */
    JsonObject userOut(String uid, String viewer) {
        JsonObject u = users.get(uid);
        if (u == null) return null;
        JsonObject c = copy(u);
        c.remove("createtime");
        if (!canSeePhone(viewer, uid)) c.remove("phone");
        return c;
    }

    // ---------------------------------------------------------------- files

    JsonElement recimg(JsonObject in, byte[] file, String base) {
        me(in);
        if (file == null || file.length == 0) throw new Fail("没有收到图片");
        String fid = id();
        files.put(fid, file);
        byte[] thumb = thumbnail(file);
        if (thumb != null) files.put(fid + "t", thumb);
        JsonObject f = o(in, "file");
        return obj("fid", fid, "createtime", now(), "tablename", s(f, "tablename"), "tableid", s(f, "tableid"),
                "url", base + "img/" + fid, "thumburl", base + "img/" + fid + (thumb != null ? "t" : ""));
    }

    static byte[] thumbnail(byte[] b) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(b));
            if (src == null) return null;
            double k = Math.min(1, 240.0 / Math.max(src.getWidth(), src.getHeight()));
            int w = Math.max(1, (int) (src.getWidth() * k)), h = Math.max(1, (int) (src.getHeight() * k));
            BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.drawImage(src, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(dst, "jpg", bo);
            return bo.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- items

    JsonElement itempublish(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type");
        JsonObject src = o(in, "item");
        if (src == null) throw new Fail("缺少物品");
        JsonObject it;
        String[] fields = {"adid", "rtype", "vtype", "authority", "title", "content", "labels", "images", "keyword",
                "count", "at", "province", "city", "district", "longitude", "latitude"};
        if ("add".equals(type)) {
            it = obj("itemid", id(), "user", obj("uid", me), "state", 0, "createtime", now());
            copyFields(src, it, fields);
            items.put(s(it, "itemid"), it);
            put(out, "msg", "发布成功");
        } else {
            it = items.get(s(src, "itemid"));
            if (it == null || n(it, "state", 0) == -1) throw new Fail("物品不存在或已删除");
            if (!owner(it).equals(me)) throw new Fail("只能操作自己发布的物品");
            if ("del".equals(type)) {
                put(it, "state", -1);
                for (JsonObject r : reqsOf(s(it, "itemid")))
                    if (n(r, "state", 0) == 0 || n(r, "state", 0) == 1) {
                        put(r, "state", -1);
                        String fb = s(in, "feedback");
                        note(s(r, "uid"), "itemdel", me, empty(fb) ? "删除了《" + s(it, "title") + "》" : fb,
                                "_item", s(it, "itemid"), "_raid", s(r, "raid"));
                    }
                for (JsonObject n : notes) if (s(it, "itemid").equals(s(n, "_item"))) put(n, "active", 0);
                put(out, "msg", "删除成功");
                return itemOut(it, me);
            }
            if (!"mod".equals(type)) throw new Fail("未知操作：" + type);
            copyFields(src, it, fields);
            put(out, "msg", "修改成功");
        }
        String itemid = s(it, "itemid");
        put(it, "lastedittime", now());
        for (JsonElement l : a(it, "labels")) {
            JsonObject lb = l.getAsJsonObject();
            if (empty(s(lb, "rlid"))) put(lb, "rlid", id());
            if (me.equals(s(lb, "uid"))) {
                put(lb, "itemid", itemid);
                labels.removeIf(x -> s(x, "rlid").equals(s(lb, "rlid")));
                labels.add(lb);
            }
        }
        for (JsonElement x : a(it, "authority")) put(x.getAsJsonObject(), "itemid", itemid);
        for (JsonElement x : a(it, "at")) {
            JsonObject at = x.getAsJsonObject();
            if (!empty(s(at, "rrid"))) continue; // already told
            put(at, "rrid", id());
            put(at, "createtime", now());
            String nick = s(users.get(me), "nickname");
            note(s(at, "uid"), "atme", null, (empty(nick) ? "有人" : nick) + "@了你：" + s(it, "title"),
                    "_item", itemid, "at", at);
        }
        return itemOut(it, me);
    }

    JsonElement itemlabels() {
        JsonArray a = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int t = 0; t < 2; t++)
            for (int i = 0; i < DEFAULT_LABELS[t].length; i++) {
                a.add(obj("rlid", "d" + t + "-" + i, "itemtype", t, "label", DEFAULT_LABELS[t][i]));
                seen.add(t + DEFAULT_LABELS[t][i]);
            }
        for (int i = labels.size() - 1; i >= 0; i--) {
            JsonObject l = labels.get(i);
            JsonObject it = items.get(s(l, "itemid"));
            if (it != null && n(it, "state", 0) != -1 && !empty(s(l, "label")) && seen.add(s(l, "itemtype") + s(l, "label")))
                a.add(l);
        }
        return a;
    }

    JsonElement itemlist(JsonObject in, JsonObject out) {
        String v = viewer(in), type = s(in, "type");
        JsonObject i2u = o(in, "item2user");
        int sta = n(i2u, "s", 0);
        String target = "itemsmy".equals(type) ? me(in) : s(i2u, "uid");
        JsonObject ref = items.get(s(o(in, "item"), "itemid"));
        Set<String> refLabels = new HashSet<>();
        for (JsonElement l : a(ref, "labels")) refLabels.add(s(l.getAsJsonObject(), "label"));
        Predicate<JsonObject> p;
        switch (type == null ? "" : type) {
            case "itemsmain": p = it -> true; break;
            case "itemsmy": case "itemsother": p = it -> (sValue(it, target) & sta) != 0; break;
            case "itemsat": p = it -> atItem(it, s(ref, "itemid")); break;
            case "itemsrecommend": p = it -> it != ref && (owner(it).equals(owner(ref)) || a(it, "labels").size() > 0
                    && labelsOf(it).stream().anyMatch(refLabels::contains)); break;
            default: throw new Fail("未知列表：" + type);
        }
        if (("itemsat".equals(type) || "itemsrecommend".equals(type)) && ref == null) throw new Fail("物品不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject it : items.values())
            if (n(it, "state", 0) != -1 && visible(it, v) && p.test(it)) list.add(0, it);
        JsonArray a = new JsonArray();
        for (JsonObject it : page(list, in, out, x -> x.get("createtime").getAsLong())) a.add(detail(it, v, false));
        return a;
    }

    JsonObject detail(JsonObject it, String v, boolean check) {
        if (it == null) throw new Fail("物品不存在");
        if (check && n(it, "state", 0) != -1 && !visible(it, v)) throw new Fail("你没有权限查看这个物品");
        String itemid = s(it, "itemid"), ow = owner(it);
        JsonArray ls = new JsonArray();
        for (int i = likes.size() - 1; i >= 0; i--)
            if (itemid.equals(s(likes.get(i), "itemid"))) ls.add(likeOut(likes.get(i), v));
        return obj("item", itemOut(it, v), "item2user", i2u(it, v),
                "relation", v == null || v.equals(ow) ? null : relation(v, ow), "likes", ls);
    }

    JsonObject itemOut(JsonObject it, String viewer) {
        JsonObject c = copy(it);
        put(c, "user", userOut(owner(it), viewer));
        return c;
    }

    JsonObject i2u(JsonObject it, String v) {
        String itemid = s(it, "itemid");
        int cnt = 0, epub = 0;
        for (JsonObject r : reqsOf(itemid)) if (n(r, "state", 0) != -1) cnt++;
        for (JsonObject x : items.values()) if (n(x, "state", 0) != -1 && atItem(x, itemid)) epub++;
        JsonObject like = null, r = myReq(it, v);
        for (JsonObject l : likes) if (itemid.equals(s(l, "itemid")) && s(l, "uid").equals(v)) like = l;
        int sv = sValue(it, v);
        return obj("uid", v, "itemid", itemid, "s", sv, "requsercnt", cnt, "epublishcnt", epub,
                "like", like == null ? null : likeOut(like, v), "req", r == null ? null : reqOut(r, v),
                "getdone", sv == 4 && n(r, "state", 0) == 5, "postmail", r != null && !empty(s(r, "uaid")),
                "reqmsg", s(r, "content"));
    }

    /**
     * The viewer's state on the item, as the lists and the detail read it. Owner: 16 (give, open),
     * 32 (give, given away), 256 (want). Others on a give item: 1 (may ask), 2 (asked), 4 (got it),
     * 8 (asked, given to someone else); on a want item: 64 (may offer), 128 (offered).
     */
    int sValue(JsonObject it, String v) {
        int st = n(it, "state", 0), rtype = n(it, "rtype", 0);
        if (owner(it).equals(v)) return rtype == 1 ? 256 : st >= 5 ? 32 : 16;
        if (rtype == 1) {
            for (JsonObject x : items.values())
                if (owner(x).equals(v) && n(x, "state", 0) != -1 && atItem(x, s(it, "itemid"))) return 128;
            return 64;
        }
        JsonObject r = myReq(it, v);
        if (r == null) return 1;
        return n(r, "state", 0) == 1 || n(r, "state", 0) == 5 ? 4 : st >= 5 ? 8 : 2;
    }

    boolean visible(JsonObject it, String v) {
        String ow = owner(it);
        if (ow.equals(v) || v != null && myReq(it, v) != null) return true;
        if (v != null) {
            for (JsonElement x : a(it, "at")) if (v.equals(s(x.getAsJsonObject(), "uid"))) return true;
            if (bool(rels.get(ow + ">" + v), "notSeeMe") || bool(rels.get(v + ">" + ow), "notSeeHim")) return false;
        }
        boolean friend = v != null && isFriend(ow, v), listed = false;
        for (JsonElement x : a(it, "authority")) listed |= s(x.getAsJsonObject(), "uid").equals(v);
        switch (n(it, "vtype", 1)) {
            case 0: return false;
            case 2: return friend;
            case 4: return listed;
            case 5: return !listed;
            case 6: return !friend;
            default: return true;
        }
    }

    /** it @s the item itemid (an offer made to a want item). */
    boolean atItem(JsonObject it, String itemid) {
        for (JsonElement x : a(it, "at")) if (itemid != null && itemid.equals(s(x.getAsJsonObject(), "itemid"))) return true;
        return false;
    }

    List<String> labelsOf(JsonObject it) {
        List<String> l = new ArrayList<>();
        for (JsonElement x : a(it, "labels")) l.add(s(x.getAsJsonObject(), "label"));
        return l;
    }

    // ---------------------------------------------------------------- item to user

    JsonElement item2user(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type");
        JsonObject i2u = o(in, "item2user"), rq = o(i2u, "req");
        JsonObject r = reqs.get(s(rq, "raid"));
        JsonObject it = item(r != null ? s(r, "itemid") : s(i2u, "itemid"));
        if (it == null || n(it, "state", 0) == -1) throw new Fail("物品不存在或已删除");
        String itemid = s(it, "itemid"), ow = owner(it), title = "《" + s(it, "title") + "》";
        switch (type == null ? "" : type) {
            case "like": {
                for (JsonObject l : likes)
                    if (itemid.equals(s(l, "itemid")) && me.equals(s(l, "uid"))) throw new Fail("你已经赞过了");
                JsonObject l = obj("likeid", id(), "itemid", itemid, "uid", me, "createtime", now());
                likes.add(l);
                if (!ow.equals(me)) note(ow, "like", me, "赞了你的" + title, "_item", itemid, "_like", s(l, "likeid"));
                put(out, "msg", "点赞成功");
                return null;
            }
            case "req": {
                if (ow.equals(me)) throw new Fail("不能申请自己发布的物品");
                if (n(it, "rtype", 0) != 0 || n(it, "state", 0) >= 5) throw new Fail("这个物品已不能申请");
                if (myReq(it, me) != null) throw new Fail("你已经申请过了");
                if (rq == null || empty(s(rq, "content"))) throw new Fail("请填写申请理由");
                r = obj("raid", id(), "itemid", itemid, "uid", me, "content", s(rq, "content"), "createtime", now(), "state", 0);
                reqs.put(s(r, "raid"), r);
                note(me, "req", me, "申请了" + title + "：" + s(r, "content"), "_item", itemid, "_raid", s(r, "raid"));
                note(ow, "bereq", me, "申请了你的" + title + "：" + s(r, "content"), "_item", itemid, "_raid", s(r, "raid"));
                notes.removeIf(x -> "reqdone".equals(s(x, "evt")) && itemid.equals(s(x, "_item")));
                long cnt = reqsOf(itemid).stream().filter(x -> n(x, "state", 0) == 0).count();
                note(ow, "reqdone", null, "已有" + cnt + "人申请" + title + "，请选择获赠人", "_item", itemid);
                put(out, "msg", "申请已提交，请等待对方选择");
                return null;
            }
            case "giveconfirm": {
                if (!ow.equals(me)) throw new Fail("只能赠送自己发布的物品");
                if (r == null || !itemid.equals(s(r, "itemid")) || n(r, "state", 0) != 0 || n(it, "state", 0) >= 5)
                    throw new Fail("这个申请已不能赠送");
                int receive = n(rq, "receive", 0), givecnt = n(rq, "givecnt", 1);
                put(r, "state", 1);
                put(r, "receive", receive);
                put(r, "givecnt", givecnt);
                put(it, "state", 5);
                String raid = s(r, "raid"), gainer = s(r, "uid");
                for (JsonObject x : reqsOf(itemid))
                    if (x != r && n(x, "state", 0) == 0) {
                        put(x, "state", 2);
                        note(s(x, "uid"), "faildone", null, title + "已赠送给他人，谢谢你的关注", "_item", itemid, "_raid", s(x, "raid"));
                    }
                for (JsonObject x : notes) if ("reqdone".equals(s(x, "evt")) && itemid.equals(s(x, "_item"))) put(x, "active", 0);
                if (receive == 0) {
                    note(me, "itemgive", null, "你已将" + title + "送给对方，请约好见面交付", "_item", itemid, "_raid", raid);
                    note(gainer, "receive", null, "你获赠了" + title + "，见面拿到后请确认收货", "_item", itemid, "_raid", raid);
                } else {
                    note(me, "itemgive", null, "你已将" + title + "送给对方，等待对方填写收货地址", "_item", itemid, "_raid", raid);
                    note(gainer, "postaddredit", null, "你获赠了" + title + "，请选择收货地址", "_item", itemid, "_raid", raid);
                }
                put(out, "msg", "赠送成功");
                return null;
            }
            case "sel": {
                if (r == null || !me.equals(s(r, "uid")) || n(r, "state", 0) != 1 || n(r, "receive", 0) != 1)
                    throw new Fail("这个申请不需要收货地址");
                if (!empty(s(r, "lgid"))) throw new Fail("物品已发出，不能修改地址");
                JsonObject addr = null;
                for (JsonObject x : addrs.getOrDefault(me, Collections.emptyList())) if (x.get("uaid").getAsString().equals(s(rq, "uaid"))) addr = x;
                if (addr == null) throw new Fail("收货地址不存在");
                String raid = s(r, "raid");
                put(r, "uaid", s(addr, "uaid"));
                deactivate(raid, "postaddredit", "postaddrconfirm2");
                notes.removeIf(x -> raid.equals(s(x, "_raid")) && ("writelogistics".equals(s(x, "evt")) || "postaddrconfirm".equals(s(x, "evt"))));
                note(me, "postaddrconfirm2", me, "收货地址已确认", "_item", itemid, "_raid", raid, "postaddr", copy(addr));
                note(ow, "postaddrconfirm", me, "确认了收货地址", "_item", itemid, "_raid", raid, "postaddr", copy(addr));
                note(ow, "writelogistics", null, "对方已确认收货地址，请寄出" + title + "并填写快递单号",
                        "_item", itemid, "_raid", raid, "postaddr", copy(addr));
                put(out, "msg", "收货地址已确认");
                return null;
            }
            case "confirmreceive": {
                if (r == null || !me.equals(s(r, "uid")) || n(r, "state", 0) != 1) throw new Fail("这个申请不能确认收货");
                String raid = s(r, "raid"), thank = s(rq, "thankmsg");
                put(r, "state", 5);
                put(r, "thankmsg", thank);
                put(it, "state", 6);
                deactivate(raid);
                JsonObject lg = logistics.get(s(r, "lgid"));
                if (lg != null) {
                    put(lg, "state", 3);
                    trace(lg, "已签收");
                }
                note(ow, "confirmreceive", me, empty(thank) ? "确认收到了" + title : thank, "_item", itemid, "_raid", raid);
                note(ow, "done", null, title + "已送达，赠送完成", "_item", itemid, "_raid", raid);
                note(me, "done2", null, "你已确认收到" + title, "_item", itemid, "_raid", raid);
                put(out, "msg", "感谢已送达");
                return null;
            }
            default:
                throw new Fail("未知操作：" + type);
        }
    }

    JsonElement itemreqlist(JsonObject in) {
        String me = me(in);
        JsonObject it = ownItem(in, me);
        JsonArray a = new JsonArray();
        for (JsonObject r : reqsOf(s(it, "itemid")))
            if (n(r, "state", 0) != -1)
                a.add(obj("req", reqOut(r, me), "user", userOut(s(r, "uid"), me), "relation", relation(me, s(r, "uid"))));
        return a;
    }

    JsonElement itemshake(JsonObject in) {
        String me = me(in);
        JsonObject it = ownItem(in, me), shake = o(in, "shake");
        List<JsonObject> pool = new ArrayList<>();
        for (JsonElement x : a(shake, "reqs")) {
            JsonObject r = reqs.get(s(x.getAsJsonObject(), "raid"));
            if (r != null && s(it, "itemid").equals(s(r, "itemid")) && n(r, "state", 0) == 0 && !pool.contains(r)) pool.add(r);
        }
        if (pool.isEmpty() || n(it, "state", 0) >= 5) throw new Fail("没有可以选择的申请人");
        Collections.shuffle(pool, rnd);
        int cnt = Math.max(1, Math.min(n(shake, "cnt", 1), pool.size()));
        JsonArray picked = new JsonArray();
        for (JsonObject r : pool.subList(0, cnt)) {
            JsonObject o = reqOut(r, me);
            put(o, "givecnt", 1);
            picked.add(o);
        }
        return obj("cnt", cnt, "reqs", picked);
    }

    JsonElement itemlogistics(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type");
        JsonObject src = o(in, "logistics"), r = reqs.get(s(o(o(in, "item2user"), "req"), "raid"));
        JsonObject lg = logistics.get(!empty(s(src, "lgid")) ? s(src, "lgid") : s(r, "lgid"));
        if (lg != null) r = reqs.get(s(lg, "raid"));
        if (r == null) throw new Fail("申请不存在");
        JsonObject it = items.get(s(r, "itemid"));
        String ow = owner(it), raid = s(r, "raid"), title = "《" + s(it, "title") + "》";
        if (!me.equals(ow) && !me.equals(s(r, "uid"))) throw new Fail("你没有权限查看物流");
        if ("add".equals(type) || "mod".equals(type)) {
            if (!me.equals(ow)) throw new Fail("只有赠送人可以填写快递单号");
            if (empty(s(src, "ordernum")) || empty(s(src, "companyname"))) throw new Fail("请填写快递公司和单号");
            if ("add".equals(type)) {
                if (n(r, "state", 0) != 1 || empty(s(r, "uaid"))) throw new Fail("对方还未确认收货地址");
                if (lg != null) throw new Fail("已经填写过快递单号");
                lg = obj("lgid", id(), "raid", raid, "state", 2, "createtime", now(), "traces", new JsonArray());
                logistics.put(s(lg, "lgid"), lg);
                put(r, "lgid", s(lg, "lgid"));
            } else if (lg == null || n(r, "state", 0) != 1) throw new Fail("不能修改快递单号");
            copyFields(src, lg, "companyname", "ordernum", "lgname");
            trace(lg, ("add".equals(type) ? "已寄出：" : "快递单号改为：") + s(lg, "lgname") + " " + s(lg, "ordernum"));
            deactivate(raid, "writelogistics", "postaddrconfirm2");
            notes.removeIf(x -> raid.equals(s(x, "_raid")) && ("writelogisticsdone".equals(s(x, "evt")) || "receive".equals(s(x, "evt"))));
            JsonObject addr = null;
            for (JsonObject x : addrs.getOrDefault(s(r, "uid"), Collections.emptyList())) if (x.get("uaid").getAsString().equals(s(r, "uaid"))) addr = x;
            note(me, "writelogisticsdone", null, title + "已寄出：" + s(lg, "lgname") + " " + s(lg, "ordernum"),
                    "_item", s(it, "itemid"), "_raid", raid, "_lgid", s(lg, "lgid"), "postaddr", addr == null ? null : copy(addr));
            note(s(r, "uid"), "receive", null, title + "已寄出：" + s(lg, "lgname") + " " + s(lg, "ordernum") + "，收到后请确认收货",
                    "_item", s(it, "itemid"), "_raid", raid, "_lgid", s(lg, "lgid"));
            put(out, "msg", "add".equals(type) ? "快递单号已提交" : "快递单号已修改");
        } else if (lg == null) throw new Fail("还没有物流信息");
        return logisticsOut(lg);
    }

    void trace(JsonObject lg, String station) {
        JsonArray t = new JsonArray();
        t.add(obj("AcceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "AcceptStation", station));
        t.addAll(a(lg, "traces"));
        put(lg, "traces", t);
    }

    JsonObject logisticsOut(JsonObject lg) {
        JsonObject o = copy(lg);
        o.remove("traces");
        o.remove("raid");
        put(o, "json", gson.toJson(obj("ShipperCode", s(lg, "companyname"), "Success", true, "LogisticCode", s(lg, "ordernum"),
                "State", s(lg, "state"), "Traces", a(lg, "traces"))));
        return o;
    }

    JsonElement itemcomments(JsonObject in, JsonObject out) {
        JsonObject c = o(in, "comment");
        String itemid;
        if ("add".equals(s(in, "type"))) {
            String me = me(in);
            JsonObject it = item(s(c, "itemid"));
            if (it == null || n(it, "state", 0) == -1) throw new Fail("物品不存在或已删除");
            if (empty(s(c, "comment"))) throw new Fail("评论内容不能为空");
            itemid = s(it, "itemid");
            String target = s(o(c, "targetuser"), "uid");
            JsonObject cm = obj("commentid", id(), "itemid", itemid, "uid", me, "target", users.containsKey(target) ? target : null,
                    "targetcommentid", s(c, "targetcommentid"), "comment", s(c, "comment"), "createtime", now());
            comments.add(cm);
            Set<String> told = new HashSet<>(Arrays.asList(me, owner(it), target));
            if (!owner(it).equals(me)) note(owner(it), "comment", me, "评论了《" + s(it, "title") + "》", "_item", itemid, "_comment", s(cm, "commentid"));
            if (users.containsKey(target) && told.size() == 3)
                note(target, "comment", me, "回复了你", "_item", itemid, "_comment", s(cm, "commentid"));
            put(in, "page", 1);
            put(out, "msg", "评论成功");
        } else itemid = s(o(in, "item2user"), "itemid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cm : comments) if (cm.get("itemid").getAsString().equals(itemid)) list.add(0, cm);
        JsonArray a = new JsonArray();
        for (JsonObject cm : page(list, in, out, x -> x.get("createtime").getAsLong())) a.add(commentOut(cm, viewer(in)));
        return a;
    }

    JsonObject commentOut(JsonObject cm, String v) {
        return obj("commentid", s(cm, "commentid"), "itemid", s(cm, "itemid"), "srcuser", userOut(s(cm, "uid"), v),
                "targetuser", userOut(s(cm, "target"), v), "targetcommentid", s(cm, "targetcommentid"),
                "comment", s(cm, "comment"), "createtime", cm.get("createtime"));
    }

    JsonObject likeOut(JsonObject l, String v) {
        return obj("itemid", s(l, "itemid"), "user", userOut(s(l, "uid"), v), "createtime", l.get("createtime"));
    }

    /** The request with its applicant and item; once given, both sides' phones go along (they meet or ship). */
    JsonObject reqOut(JsonObject r, String v) {
        JsonObject o = copy(r);
        o.remove("itemid");
        o.remove("uid");
        String pv = n(r, "state", 0) == 1 || n(r, "state", 0) == 5 ? null : v == null ? "" : v;
        put(o, "user", userOut(s(r, "uid"), pv));
        JsonObject it = items.get(s(r, "itemid"));
        put(o, "item", it == null ? null : itemOut(it, pv));
        return o;
    }

    // ---------------------------------------------------------------- search

    JsonElement search(JsonObject in, JsonObject out) {
        String v = viewer(in), type = s(in, "type"), kw = s(o(in, "search"), "keywords");
        if (empty(kw) || kw.trim().isEmpty()) throw new Fail("请输入搜索内容");
        String k = kw.trim().toLowerCase();
        if (n(in, "page", 1) <= 1) searches.merge(kw.trim(), 1, Integer::sum);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject it : items.values())
            if (n(it, "state", 0) != -1 && visible(it, v) && (contains(s(it, "title"), k) || contains(s(it, "content"), k)
                    || contains(s(it, "keyword"), k) || labelsOf(it).stream().anyMatch(l -> contains(l, k)))) found.add(0, it);
        List<String> people = new ArrayList<>();
        for (JsonObject u : users.values())
            if (!s(u, "uid").equals(v) && (contains(s(u, "nickname"), k) || k.equals(s(u, "phone"))
                    || v != null && contains(s(rels.get(v + ">" + s(u, "uid")), "remarkname"), k))) people.add(s(u, "uid"));
        JsonArray is = new JsonArray(), cs = new JsonArray();
        if (!"contacts".equals(type))
            for (JsonObject it : page(found, in, out, x -> x.get("createtime").getAsLong())) is.add(detail(it, v, false));
        JsonObject pc = new JsonObject();
        List<String> pp = "contacts".equals(type) || "all".equals(type) ? page(people, in, pc, x -> 0L)
                : n(in, "page", 1) <= 1 ? people : Collections.emptyList();
        for (String u : pp) cs.add(v == null ? obj("user", userOut(u, null)) : contact(v, u));
        if (pc.has("totalPage") && ("contacts".equals(type) || pc.get("totalPage").getAsInt() > n(out, "totalPage", 0))) {
            put(out, "totalPage", pc.get("totalPage"));
            put(out, "sessionid", pc.get("sessionid"));
        }
        return obj("items", is, "contacts", cs);
    }

    JsonElement searchsget() {
        Map<String, Integer> count = new HashMap<>(searches);
        for (JsonObject it : items.values())
            if (n(it, "state", 0) != -1) for (String l : labelsOf(it)) if (!empty(l)) count.merge(l, 1, Integer::sum);
        for (String l : DEFAULT_LABELS[0]) count.putIfAbsent(l, 0);
        List<Map.Entry<String, Integer>> l = new ArrayList<>(count.entrySet());
        l.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : l.subList(0, Math.min(10, l.size()))) a.add(obj("keywords", e.getKey()));
        return a;
    }

    // ---------------------------------------------------------------- notifications

    JsonObject note(String to, String evt, String from, String content, Object... refs) {
        if (to == null || !users.containsKey(to)) return null;
        JsonObject n = obj(refs);
        put(n, "notifyid", id());
        put(n, "_to", to);
        put(n, "_from", from);
        put(n, "evt", evt);
        put(n, "content", content);
        put(n, "createtime", now());
        put(n, "state", 0);
        put(n, "notifymqtt", 1);
        put(n, "active", 1);
        notes.add(n);
        push.send(to, gson.toJson(notifyOut(n)));
        return n;
    }

    /** Turns off the buttons of the raid's notifications of the given events (all of them for none). */
    void deactivate(String raid, String... evts) {
        for (JsonObject n : notes)
            if (raid.equals(s(n, "_raid")) && (evts.length == 0 || Arrays.asList(evts).contains(s(n, "evt")))) put(n, "active", 0);
    }

    JsonObject notifyOut(JsonObject n) {
        String to = s(n, "_to"), from = s(n, "_from"), evt = s(n, "evt");
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : n.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
        put(o, "from", obj("user", SYSTEM.contains(evt) ? null : userOut(from, to),
                "relation", from == null || from.equals(to) ? null : relation(to, from)));
        put(o, "to", userOut(to, to));
        JsonObject it = items.get(s(n, "_item"));
        if (it != null) {
            put(o, "item", itemOut(it, to));
            put(o, "tableid", s(it, "itemid"));
            put(o, "tablename", "xq_item");
            JsonArray im = a(it, "images");
            put(o, "thumb", im.size() > 0 ? im.get(0) : new JsonObject());
        }
        JsonObject r = reqs.get(s(n, "_raid")), lg = logistics.get(s(n, "_lgid"));
        if (r != null) put(o, "req", reqOut(r, to));
        if (lg != null) put(o, "logistics", logisticsOut(lg));
        for (JsonObject cm : comments) if (cm.get("commentid").getAsString().equals(s(n, "_comment"))) put(o, "comment", commentOut(cm, to));
        for (JsonObject l : likes) if (l.get("likeid").getAsString().equals(s(n, "_like"))) put(o, "like", likeOut(l, to));
        return o;
    }

    JsonElement notify(JsonObject in, JsonObject out) {
        String me = me(in), type = s(in, "type");
        Set<String> ids = new HashSet<>();
        for (JsonElement x : a(in, "notifys")) ids.add(s(x.getAsJsonObject(), "notifyid"));
        if ("view".equals(type) || "del".equals(type)) {
            if ("del".equals(type)) notes.removeIf(n -> me.equals(s(n, "_to")) && ids.contains(s(n, "notifyid")));
            else for (JsonObject n : notes) if (me.equals(s(n, "_to")) && ids.contains(s(n, "notifyid"))) put(n, "state", 1);
            put(out, "msg", "del".equals(type) ? "消息已删除" : "消息已读");
            return null;
        }
        if (!"list".equals(type) && !"unread".equals(type)) throw new Fail("未知操作：" + type);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notes) if (me.equals(s(n, "_to")) && ("list".equals(type) || n(n, "state", 0) == 0)) list.add(0, n);
        list.sort((x, y) -> n(x, "state", 0) - n(y, "state", 0)); // stable: unread first, each newest first
        if ("unread".equals(type)) return notesOut(n(in, "page", 1) <= 1 ? list : Collections.emptyList()); // all of them at once
        return notesOut(page(list, in, out, x -> x.get("createtime").getAsLong()));
    }

    JsonElement itemprogress(JsonObject in, JsonObject out) {
        String me = me(in), itemid = s(o(in, "item2user"), "itemid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notes)
            if (me.equals(s(n, "_to")) && itemid != null && itemid.equals(s(n, "_item")) && PROGRESS.contains(s(n, "evt"))) list.add(0, n);
        return notesOut(page(list, in, out, x -> x.get("createtime").getAsLong()));
    }

    JsonArray notesOut(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject n : list) a.add(notifyOut(n));
        return a;
    }

    // ---------------------------------------------------------------- pages (HTML)

    String delivery(JsonObject in) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>叫快递</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>叫快递上门取件</h3><ul>");
        for (String[] c : COURIERS) b.append("<li><a href=\"tel:").append(c[1]).append("\">").append(c[0]).append(" ").append(c[1]).append("</a></li>");
        JsonObject def = null;
        for (JsonObject x : addrs.getOrDefault(s(in, "uid"), Collections.emptyList())) if (bool(x, "def")) def = x;
        if (def != null) b.append("</ul><p>我的地址：").append(esc(s(def, "recipients") + " " + s(def, "phone") + " " + s(def, "pca") + s(def, "address"))).append("<ul>");
        return b.append("</ul></body></html>").toString();
    }

    String sharePage(String page, JsonObject in) {
        String title, text;
        JsonObject it = items.get(s(o(in, "item"), "itemid"));
        if (page.equals("item.html") && it != null && n(it, "state", 0) != -1) {
            title = s(it, "title");
            text = s(it, "content");
        } else if (page.equals("agreement.html")) {
            title = "谢谢 用户协议";
            text = "使用谢谢即表示你同意：只发布自己拥有并愿意免费赠送的物品，如实描述物品，尊重他人，不发布违法信息。";
        } else if (page.equals("thank.html") || page.equals("item.html")) {
            title = "谢谢 闲置好物免费赠送平台";
            text = "让闲置充分利用，让价值重新释放！";
        } else return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    String me(JsonObject in) {
        String uid = s(in, "uid");
        if (empty(uid) || !users.containsKey(uid)) throw new Fail("请先登录");
        return uid;
    }

    String viewer(JsonObject in) {
        String uid = s(in, "uid");
        return users.containsKey(uid) ? uid : null;
    }

    JsonObject item(String itemid) {
        return itemid == null ? null : items.get(itemid);
    }

    JsonObject ownItem(JsonObject in, String me) {
        JsonObject it = item(s(o(in, "item2user"), "itemid"));
        if (it == null || n(it, "state", 0) == -1) throw new Fail("物品不存在或已删除");
        if (!owner(it).equals(me)) throw new Fail("只能查看自己物品的申请人");
        return it;
    }

    static String owner(JsonObject it) {
        return s(o(it, "user"), "uid");
    }

    List<JsonObject> reqsOf(String itemid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : reqs.values()) if (r.get("itemid").getAsString().equals(itemid)) l.add(r);
        return l;
    }

    JsonObject myReq(JsonObject it, String v) {
        for (JsonObject r : reqsOf(s(it, "itemid"))) if (s(r, "uid").equals(v) && n(r, "state", 0) != -1) return r;
        return null;
    }

    /** One page of list (newest first); sessionid is the time of the first page, later pages leave out what is newer. */
    <T> List<T> page(List<T> list, JsonObject in, JsonObject out, ToLongFunction<T> time) {
        int page = Math.max(1, n(in, "page", 1));
        String sid = s(in, "sessionid");
        long cut = page > 1 && sid != null && sid.matches("\\d{1,18}") ? Long.parseLong(sid) : now();
        List<T> l = new ArrayList<>();
        for (T x : list) if (time.applyAsLong(x) <= cut) l.add(x);
        put(out, "totalPage", (l.size() + PAGE - 1) / PAGE);
        put(out, "sessionid", String.valueOf(cut));
        return l.subList(Math.min(l.size(), (page - 1) * PAGE), Math.min(l.size(), page * PAGE));
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    long last;

    /** Milliseconds, strictly rising, so the order of what was made stays the order of the times. */
    long now() {
        return last = Math.max(last + 1, System.currentTimeMillis());
    }

    static String mobile(String p) {
        if (p == null) return "";
        p = p.replace(" ", "").replace("-", "").replace("\t", "");
        return p.length() > 11 ? p.substring(p.length() - 11) : p;
    }

    static boolean contains(String s, String k) {
        return s != null && s.toLowerCase().contains(k);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(String... v) {
        JsonArray a = new JsonArray();
        for (String x : v) a.add(new JsonPrimitive(x));
        return a;
    }

    static JsonObject copy(JsonObject src) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    /** Copies the named fields that src holds (not null) into dst. */
    static void copyFields(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) {
            JsonElement e = src == null ? null : src.get(k);
            if (e != null && !e.isJsonNull()) dst.add(k, e);
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int n(JsonObject o, String k, int d) {
        try {
            String v = s(o, k);
            return v == null ? d : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static String query(String raw, String key) throws IOException {
        if (raw == null) return null;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0 && p.substring(0, i).equals(key)) return URLDecoder.decode(p.substring(i + 1), "UTF-8");
        }
        return null;
    }

    /** The bytes of the first part of a multipart/form-data body that carries a filename (else the first part). */
    static byte[] multipartFile(byte[] body, String ct) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (head.contains("filename=")) return data;
                if (first == null) first = data;
            }
            pos = next;
        }
        return first;
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') return "image/webp";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    static void send(Exchange ex, int code, String type, byte[] b) throws IOException {
        ex.out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        ex.out.write(b);
        ex.out.flush();
    }

    /** Publishes notifications to "thank/user/<uid>" on its own thread; a broker out of reach is logged and skipped. */
    static class Push {
        final String url;
        final ExecutorService exec = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "thank-mqtt");
            t.setDaemon(true);
            return t;
        });
        MqttClient client;

        Push(String url) {
            this.url = url;
        }

        void send(String uid, String json) {
            exec.execute(() -> {
                try {
                    if (client == null || !client.isConnected()) {
                        if (client != null) client.close();
                        client = new MqttClient(url, "thank-server-" + UUID.randomUUID().toString().substring(0, 8), new MemoryPersistence());
                        MqttConnectOptions opts = new MqttConnectOptions();
                        opts.setCleanSession(true);
                        opts.setConnectionTimeout(3);
                        client.connect(opts);
                    }
                    client.publish("thank/user/" + uid, json.getBytes(StandardCharsets.UTF_8), 1, false);
                } catch (MqttException e) {
                    System.err.println("[mqtt] " + url + " thank/user/" + uid + " not sent: " + e);
                    try {
                        client.close();
                    } catch (MqttException | RuntimeException ignored) {
                    }
                    client = null;
                }
            });
        }

        void close() {
            exec.execute(() -> {
                try {
                    if (client != null && client.isConnected()) client.disconnect(1000);
                    if (client != null) client.close();
                } catch (MqttException ignored) {
                }
            });
            exec.shutdown();
        }
    }
}
