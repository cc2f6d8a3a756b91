/*
 * Stand-in for the app's backend server: the HTTP API that request/ApiService calls, answered on
 * this machine (127.0.0.1, port 8360 by default, where the string resource base_url points).
 * State lives in memory; the devices that can be bound and the skills come from
 * backend/data.json. The SMS gateway is replaced by the log: getValidateCode prints the code.
 * Every answer is the envelope {code, msg, data}: 200 on success, 400 (or 404) with a message
 * on refusal, 10001 when the `token` header is unknown or signed out.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class StubServer {
    static final int OK = 200, REFUSED = 400, NOT_FOUND = 404, SIGNED_OUT = 10001;

    private static final Gson GSON = new Gson();

    /** A refusal: answered as {code, msg} with no data. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        String uid, phone, token, easemobId;
        String nickName = "", coverImg = "", birthday = "", fid = "";
        int sex = 1;
    }

    static class Family {
        String fid, name, deviceCode, admin;
        final List<User> members = new ArrayList<>();
    }

    static class Event {
        String eId, uid, eventType = "", time = "", desc = "", date = "";
        List<String> repeatContent = new ArrayList<>();
        long createDate;
    }

    /** One request: query and form fields together, multipart files, token, Host header. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        String token, host;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The first of these names that was sent, or null. */
        String any(String... names) {
            for (String n : names) {
                if (params.containsKey(n)) return p(n);
            }
            return null;
        }
    }

    private final HttpServer http;
    private final int port;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> skillGroups = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), issued = new HashMap<>();
    private final Map<String, Family> families = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Map<String, Object>> calls = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("backend/data.json");
        if (in == null) throw new IOException("backend/data.json is not on the class path");
        JsonObject data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement d : data.getAsJsonArray("devices")) {
            devices.put(d.getAsJsonObject().get("code").getAsString(), d.getAsJsonObject());
        }
        for (JsonElement g : data.getAsJsonArray("skillGroups")) skillGroups.add(g.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for this phone (also printed to the log), or null. */
    public synchronized String issuedCode(String phone) {
        return issued.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        start(port);
        System.out.println("[StubServer] listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            synchronized (this) {
                out = files.get(path.substring(7));
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
            type = URLConnection.guessContentTypeFromName(path);
        } else {
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Req r = read(ex);
                Object data;
                synchronized (this) {
                    data = call(path.replaceFirst("^/v1/health/screen/(app/)?", ""), r);
                }
                env.put("code", OK);
                env.put("msg", "成功");
                env.put("data", data);
            } catch (Refused e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                env.put("code", 500);
                env.put("msg", String.valueOf(e));
            }
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        // multipart is told by its body (a first line "--boundary"), since the app's interceptor
        // also adds a form Content-Type header to uploads
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        if (body.startsWith("--")) {
            parseMultipart(body, r);
        } else {
            parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Parts with a filename are files (stored by filename), the others fields. */
    private static void parseMultipart(String body, Req r) {
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (filename != null) {
                r.files.add(new AbstractMap.SimpleEntry<>(new String(filename.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8), content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- API

    private Object call(String api, Req r) {
        switch (api) {
            case "getValidateCode": return validateCode(r.p("phone"));
            case "login": return login(r);
            default: break;
        }
        User u = r.token == null ? null : tokens.get(r.token);
        if (u == null) throw new Refused(SIGNED_OUT, "登录失效,请重新登录");
        switch (api) {
            case "signOut":
                tokens.remove(u.token);
                u.token = null;
                return empty();
            case "getUserInfo": return userInfo(u);
            case "updateUserInfo": return updateUserInfo(u, r);
            case "uploadFile": return map("url", store(r).get(0));
            case "uploadFiles": {
                List<Object> list = new ArrayList<>();
                for (String url : store(r)) list.add(map("url", url));
                return map("list", list);
            }
            case "bindDevice": return bindDevice(u, r.p("deviceCode"));
            case "getDeviceInfo": {
                Family f = families.get(u.fid);
                JsonObject d = f == null ? null : devices.get(f.deviceCode);
                return d == null ? map("name", "", "easemobId", "")
                        : map("name", d.get("name").getAsString(), "easemobId", d.get("easemobId").getAsString());
            }
            case "getFamilys": {
                List<Object> list = new ArrayList<>();
                for (Family f : families.values()) {
                    if (f.members.contains(u)) list.add(map("fid", f.fid, "name", f.name, "default", f.fid.equals(u.fid)));
                }
                return list;
            }
            case "switchFamily":
                u.fid = memberOf(u, r.p("fid")).fid;
                return empty();
            case "joinFamily": return joinFamily(u, r);
            case "removeFamilyMember": {
                Family f = adminOf(u, r.p("fid"));
                User m = users.get(r.p("uid"));
                if (m == null || !f.members.contains(m)) throw new Refused(REFUSED, "该成员不在家庭中");
                if (m == u) throw new Refused(REFUSED, "不能删除管理员");
                leave(m, f);
                return empty();
            }
            case "exitFamily": {
                Family f = memberOf(u, r.p("fid"));
                if (!r.p("uid").isEmpty() && !r.p("uid").equals(u.uid)) throw new Refused(REFUSED, "只能退出自己所在的家庭");
                if (u.uid.equals(f.admin)) throw new Refused(REFUSED, "管理员不能退出家庭,请先更换管理员或解散家庭");
                leave(u, f);
                return map("fid", u.fid);
            }
            case "deleteFamily": {
                for (String fid : r.p("fids").split(",")) {
                    Family f = adminOf(u, fid.trim());
                    families.remove(f.fid);
                    for (User m : f.members) {
                        if (m.fid.equals(f.fid)) m.fid = firstFamily(m);
                    }
                }
                return map("fid", u.fid);
            }
            case "updateFamilyAdmin": {
                Family f = adminOf(u, u.fid);
                User m = users.get(r.p("newUid"));
                if (m == null || !f.members.contains(m)) throw new Refused(REFUSED, "该成员不在家庭中");
                f.admin = m.uid;
                return empty();
            }
            case "getMailList": return mailList(u);
            case "userFeedback/save": {
                if (r.p("desc").isEmpty()) throw new Refused(REFUSED, "请填写问题描述");
                Map<String, String> fb = new LinkedHashMap<>();
                fb.put("uid", u.uid);
                fb.put("desc", r.p("desc"));
                fb.put("images", r.p("images"));
                feedback.add(fb);
                return empty();
            }
            case "getEventList": {
                List<Object> list = new ArrayList<>();
                for (Event e : events) {
                    if (e.uid.equals(u.uid)) list.add(event(e));
                }
                return map("list", list);
            }
            case "addEvent": return addEvent(u, r);
            case "updateEvent":
                fill(ownEvent(u, r.p("eId")), r);
                return empty();
            case "deleteEvent":
                events.remove(ownEvent(u, r.p("eId")));
                return empty();
            case "addCallInfo": return addCall(u, r);
            case "getCallList": return callList(u, r.p("callType"));
            case "getAllSkill": return allSkills();
            case "getSkill": {
                for (JsonObject g : skillGroups) {
                    for (JsonElement s : g.getAsJsonArray("skills")) {
                        if (s.getAsJsonObject().get("id").getAsString().equals(r.p("id"))) return s;
                    }
                }
                throw new Refused(REFUSED, "技能不存在");
            }
            default: throw new Refused(NOT_FOUND, "没有这个接口: " + api);
        }
    }

    private Object validateCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refused(REFUSED, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        issued.put(phone, code);
        System.out.println("[StubServer] SMS to " + phone + ": 验证码 " + code);
        return empty();
    }

    /** Fields: phone, validateCode, deviceName, deviceType (the app's phone, not read). */
    private Object login(Req r) {
        String phone = r.p("phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(r.p("validateCode"))) throw new Refused(REFUSED, "验证码错误");
        codes.remove(phone); // a code logs in once
        User u = userByPhone(phone, true);
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        Family f = families.get(u.fid);
        return map("token", u.token, "uid", u.uid, "phone", u.phone, "easemobId", u.easemobId,
                "currentFid", u.fid,
                "currentDevice", f == null ? "" : f.deviceCode, "nickName", u.nickName, "coverImg", u.coverImg,
                "isBindDevice", f != null, "isProfile", !u.nickName.isEmpty());
    }

    private User userByPhone(String phone, boolean create) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        if (!create) return null;
        User u = new User();
        u.uid = String.valueOf(1000 + users.size() + 1);
        u.phone = phone;
        u.easemobId = "hs_" + phone;
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> userInfo(User u) {
        Family f = families.get(u.fid);
        return map("uid", u.uid, "phone", u.phone, "nickName", u.nickName, "coverImg", u.coverImg,
                "sex", u.sex, "birthday", u.birthday, "admin", f != null && u.uid.equals(f.admin) ? 1 : 0,
                "currentFid", u.fid);
    }

    /** Fields: nickname, coverImg, sex (0 女, 1 男), birthday, each when sent; uId and admin are
     * not taken (the user is the token's, and admin changes only through updateFamilyAdmin). */
    private Object updateUserInfo(User u, Req r) {
        if (r.params.containsKey("nickname")) {
            if (r.p("nickname").isEmpty()) throw new Refused(REFUSED, "昵称不能为空");
            u.nickName = r.p("nickname");
        }
        if (r.params.containsKey("coverImg")) u.coverImg = r.p("coverImg");
        if (r.params.containsKey("sex")) u.sex = "0".equals(r.p("sex")) ? 0 : 1;
        if (r.params.containsKey("birthday")) u.birthday = r.p("birthday");
        return userInfo(u);
    }

    /** A known device code makes the user's family for that device (the user its admin), or
     * joins the device's family; either becomes the user's current family. */
    private Object bindDevice(User u, String code) {
        JsonObject d = devices.get(code);
        if (d == null) throw new Refused(REFUSED, "设备号不存在,请确认后重新输入");
        Family f = null;
        for (Family x : families.values()) {
            if (x.deviceCode.equals(code)) f = x;
        }
        if (f == null) {
            f = new Family();
            f.fid = String.valueOf(++seq);
            f.name = d.get("name").getAsString();
            f.deviceCode = code;
            f.admin = u.uid;
            families.put(f.fid, f);
        }
        if (!f.members.contains(u)) f.members.add(u);
        u.fid = f.fid;
        return map("deviceCode", code);
    }

    /** Fields: fid, phone, nickname, sex, birthday, coverImg. Invites by phone: a phone with no
     * user yet gets one with that profile. */
    private Object joinFamily(User u, Req r) {
        Family f = adminOf(u, r.p("fid"));
        if (!r.p("phone").matches("1\\d{10}")) throw new Refused(REFUSED, "请输入正确的手机号");
        User m = userByPhone(r.p("phone"), false);
        if (m == null) {
            m = userByPhone(r.p("phone"), true);
            m.nickName = r.p("nickname");
            m.sex = "0".equals(r.p("sex")) ? 0 : 1;
            m.birthday = r.p("birthday");
            m.coverImg = r.p("coverImg");
        }
        if (f.members.contains(m)) throw new Refused(REFUSED, "该成员已在家庭中");
        f.members.add(m);
        if (m.fid.isEmpty()) m.fid = f.fid;
        return empty();
    }

    private Family memberOf(User u, String fid) {
        Family f = families.get(fid);
        if (f == null || !f.members.contains(u)) throw new Refused(REFUSED, "家庭不存在");
        return f;
    }

    private Family adminOf(User u, String fid) {
        Family f = memberOf(u, fid);
        if (!u.uid.equals(f.admin)) throw new Refused(REFUSED, "只有管理员可以操作");
        return f;
    }

    private void leave(User m, Family f) {
        f.members.remove(m);
        if (m.fid.equals(f.fid)) m.fid = firstFamily(m);
    }

    private String firstFamily(User u) {
        for (Family f : families.values()) {
            if (f.members.contains(u)) return f.fid;
        }
        return "";
    }

    /** The current family's members but the asking user (whom the address list would call). */
    private Object mailList(User u) {
        List<Object> list = new ArrayList<>();
        Family f = families.get(u.fid);
        if (f == null) return list;
        for (User m : f.members) {
            if (m == u) continue;
            list.add(map("uid", m.uid, "nickName", m.nickName, "coverImg", m.coverImg, "phone", m.phone,
                    "sex", m.sex, "birthday", m.birthday, "admin", m.uid.equals(f.admin) ? 1 : 0,
                    "easemobId", m.easemobId));
        }
        return list;
    }

    // ---------------------------------------------------------------- reminders

    /** Answers in AddLifeRemindBean's shape: the user's count and the new reminder. */
    private Object addEvent(User u, Req r) {
        Event e = new Event();
        e.uid = u.uid;
        e.createDate = System.currentTimeMillis();
        fill(e, r);
        e.eId = String.valueOf(++seq);
        events.add(e);
        int total = 0;
        for (Event x : events) {
            if (x.uid.equals(u.uid)) total++;
        }
        List<Object> list = new ArrayList<>();
        list.add(map("id", e.eId, "userId", u.uid, "type", e.eventType, "hour_of_day", e.time,
                "context", e.desc, "date_range", e.date, "is_repeat", e.repeatContent.isEmpty() ? "0" : "1",
                "repeat_date_range", e.repeatContent, "createDate", e.createDate));
        return map("total", total, "dataType", "list", "list", list);
    }

    /**
     * Reminder fields, each taken when sent (as in LifeGetEventBean.ListBean):
     * eventType (0 吃药, 1 运动, 2 吃饭, 3 其他); time or eventTime ("HH:mm");
     * desc or remark; repeatContent, week or days (days 1..7 = 周一..周日, in any
     * form: "1,3", "[1, 3]", "13"); date or eventDate ("yyyy-MM-dd", for a one-off; today when
     * neither days nor date are given). update/delete name the reminder by eId.
     */
    private void fill(Event e, Req r) {
        String type = r.params.containsKey("eventType") ? r.p("eventType") : e.eventType;
        String time = r.any("time", "eventTime");
        time = time == null ? e.time : time;
        String desc = r.any("desc", "remark");
        String days = r.any("repeatContent", "week", "days");
        String date = r.any("date", "eventDate");
        if (type.isEmpty()) throw new Refused(REFUSED, "请选择提醒类型");
        if (!time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) throw new Refused(REFUSED, "请选择提醒时间");
        e.eventType = type;
        e.time = (time.indexOf(':') == 1 ? "0" + time : time).substring(0, 5);
        if (desc != null) e.desc = desc;
        if (days != null) {
            TreeSet<String> set = new TreeSet<>();
            for (char c : days.toCharArray()) {
                if (c >= '1' && c <= '7') set.add(String.valueOf(c));
            }
            e.repeatContent = new ArrayList<>(set);
        }
        if (date != null) e.date = date;
        if (e.repeatContent.isEmpty() && e.date.isEmpty()) e.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Event ownEvent(User u, String eId) {
        for (Event e : events) {
            if (e.eId.equals(eId) && e.uid.equals(u.uid)) return e;
        }
        throw new Refused(REFUSED, "提醒不存在");
    }

    private static Object event(Event e) {
        return map("eId", e.eId, "eventType", e.eventType, "time", e.time, "desc", e.desc, "date", e.date,
                "repeatContent", e.repeatContent);
    }

    // ---------------------------------------------------------------- calls, files, skills

    /** Fields: userA, userB (chat ids), callType, status ("0" done, "1"/"2" failed),
     * callTime ("yyyy-MM-dd HH:mm:ss"), callDuration (seconds). */
    private Object addCall(User u, Req r) {
        if (r.p("callType").isEmpty() || r.p("callTime").length() < 10) throw new Refused(REFUSED, "通话记录不完整");
        int duration;
        try {
            duration = r.p("callDuration").isEmpty() ? 0 : Integer.parseInt(r.p("callDuration"));
        } catch (NumberFormatException e) {
            throw new Refused(REFUSED, "通话时长不正确");
        }
        calls.add(map("userA", r.p("userA").isEmpty() ? u.easemobId : r.p("userA"), "userB", r.p("userB"),
                "callType", r.p("callType"), "status", r.p("status"), "callTime", r.p("callTime"),
                "callDuration", duration));
        return empty();
    }

    /** The user's records of that type, newest first, grouped by the date of callTime. */
    private Object callList(User u, String callType) {
        TreeMap<String, List<Map<String, Object>>> byTime = new TreeMap<>();
        for (Map<String, Object> c : calls) {
            boolean mine = u.easemobId.equals(c.get("userA")) || u.easemobId.equals(c.get("userB"));
            if (!mine || !callType.equals(c.get("callType"))) continue;
            String time = (String) c.get("callTime");
            byTime.computeIfAbsent(time, k -> new ArrayList<>()).add(c);
        }
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> t : byTime.descendingMap().entrySet()) {
            for (Map<String, Object> c : t.getValue()) {
                byDate.computeIfAbsent(t.getKey().substring(0, 10), k -> new ArrayList<>())
                        .add(map("status", c.get("status"), "userAName", nameOf((String) c.get("userA")),
                                "userBName", nameOf((String) c.get("userB")), "callDuration", c.get("callDuration"),
                                "callTime", c.get("callTime")));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : byDate.entrySet()) list.add(map("date", d.getKey(), "datas", d.getValue()));
        return list;
    }

    /** A chat id's name: the user's nickname (or phone), the device's name, else the id. */
    private String nameOf(String easemobId) {
        for (User u : users.values()) {
            if (u.easemobId.equals(easemobId)) return u.nickName.isEmpty() ? u.phone : u.nickName;
        }
        for (JsonObject d : devices.values()) {
            if (d.get("easemobId").getAsString().equals(easemobId)) return d.get("name").getAsString();
        }
        return easemobId;
    }

    /** Keeps the uploaded files (parts named `file`) and answers their URLs on this server. */
    private List<String> store(Req r) {
        if (r.files.isEmpty()) throw new Refused(REFUSED, "没有上传文件");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files) {
            String name = (++seq) + "-" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, f.getValue());
            urls.add("http://" + (r.host == null ? "127.0.0.1:" + port : r.host) + "/files/" + name);
        }
        return urls;
    }

    /** The skill groups with each skill's id, name, title and icon. */
    private Object allSkills() {
        List<Object> groups = new ArrayList<>();
        for (JsonObject g : skillGroups) {
            List<Object> skills = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("skills")) {
                JsonObject s = e.getAsJsonObject();
                skills.add(map("id", s.get("id").getAsString(), "name", s.get("name").getAsString(),
                        "title", s.get("title").getAsString(), "icon", s.get("icon").getAsString()));
            }
            groups.add(map("name", g.get("name").getAsString(), "skills", skills));
        }
        return map("list", groups);
    }

    private static Map<String, Object> empty() {
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
