package lmsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the school's LMS server that ThinkingMeme talks to through Retrofit (app.network.*), plus the
 * lesson content files it hands out. Plain JDK HttpServer + Gson, on loopback. It starts from seed.json (pupils,
 * levels, lessons of kind a/b/c with components and pages) and keeps submissions, study/temporary data, VOD logs and
 * term extensions in memory. Every gate is answered from that data and the real clock.
 * A lesson of kind ar is the AR math diary of a week: sent in ar_math_diary_data (the app pairs it with the diary of its g_seq
 * as ar_com_id), and its AR video submission and completion, which the app sends under that com_id, are kept on it.
 * Content zips are built at start from content/*.xml and served "encoded" in the plain form androidx.camera.view.k_2
 * decodes (a byte copy). A pupil's guide_pdf/guide_video in the seed is a file under guide/, answered as this server's URL
 * and served from there. Blob storage is Azurite; the server hands out its container URL (blobUrl) as azure/cdn url.
 * Start: java -cp target/classes:gson.jar lmsserver.LmsServer [port] [blobContainerUrl]
 */
public class LmsServer {
    private final Gson gson = new Gson();
    private final File dir;
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final JsonArray vodLog = new JsonArray();
    private final HttpServer http;
    public final String blobUrl;

    public LmsServer(File dir, int port, String blobUrl) throws IOException {
        this.dir = dir;
        this.blobUrl = blobUrl;
        db = JsonParser.parseString(read("seed.json")).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        LmsServer s = new LmsServer(new File("stubs/lmsserver"), args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "http://127.0.0.1:10000/devstoreaccount1/real");
        System.out.println("LMS stand-in at " + s.url());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] in = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("content/")) {
                out = contentZip(path.split("/"));
                type = "application/zip";
                if (out == null) { reply(ex, 404, type, new byte[0]); return; }
            } else if (path.startsWith("guide/")) { // the seed's guide files (guide_pdf, guide_video), from guide/
                File f = new File(dir, "guide/" + new File(path).getName());
                if (!f.isFile()) { reply(ex, 404, type, new byte[0]); return; }
                out = Files.readAllBytes(f.toPath());
                type = java.net.URLConnection.guessContentTypeFromName(f.getName());
            } else if (path.equals("app_info.json")) {
                JsonObject o = new JsonObject();
                o.add("app_info", db.get("app_info"));
                out = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("login")) {
                out = gson.toJson(login(new String(in, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject pupil = tokens.get(ex.getRequestHeaders().getFirst("token"));
                JsonElement body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                JsonObject res = pupil == null ? fail("ER0001", "로그인 정보가 없습니다.") : lms(path, pupil, body);
                if (res == null) { reply(ex, 404, type, new byte[0]); return; }
                out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = gson.toJson(fail("ER0007", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        reply(ex, 200, type, out);
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = is.read(b)) > 0; ) bo.write(b, 0, n);
        return bo.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("result", "OK");
        o.addProperty("msg", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("result", "FAIL");
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject login(String form) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : form.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) f.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
        }
        for (JsonElement e : db.getAsJsonArray("pupils")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "login_id").equals(f.get("id"))) continue;
            if (!str(p, "password").equals(f.get("password"))) break;
            JsonObject claims = new JsonObject();
            claims.addProperty("member_id", str(p, "member_id"));
            claims.addProperty("member_name", str(p, "member_name"));
            claims.addProperty("exp", System.currentTimeMillis() / 1000 + 86400);
            claims.addProperty("iat", System.currentTimeMillis());
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String jwt = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".unsigned";
            tokens.put(jwt, p);
            JsonObject o = ok(null);
            o.addProperty("data", jwt);
            return o;
        }
        return fail("auth_fail", "아이디 또는 비밀번호가 올바르지 않습니다.");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    /** The pupil's lesson with this g_seq and (main or sub) com_id, or null. */
    private JsonObject lesson(JsonObject pupil, JsonObject b, String comKey) {
        for (JsonElement e : db.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (!enrolled(pupil, l) || num(l, "g_seq") != num(b, "g_seq")) continue;
            if (num(l, "com_id") == num(b, comKey) || component(l, num(b, comKey)) != null) return l;
        }
        return null;
    }

    /** The stored lesson with this com_id (what the server keeps for it), or null. */
    public synchronized JsonObject lesson(long comId) {
        for (JsonElement e : db.getAsJsonArray("lessons")) if (num(e.getAsJsonObject(), "com_id") == comId) return e.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject component(long comId, long subComId) { return component(lesson(comId), subComId); }

    private static JsonObject component(JsonObject lesson, long subComId) {
        for (JsonElement c : lesson.getAsJsonArray("components"))
            if (num(c.getAsJsonObject(), "sub_com_id") == subComId) return c.getAsJsonObject();
        return null;
    }

    private static boolean enrolled(JsonObject pupil, JsonObject lesson) {
        for (JsonElement lv : pupil.getAsJsonArray("levels")) {
            JsonObject v = lv.getAsJsonObject();
            if (num(v, "sem_id") == num(lesson, "sem_id") && str(v, "lv_cd").equals(str(lesson, "lv_cd"))) return true;
        }
        return false;
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static boolean started(JsonObject l) { return now("yyyy-MM-dd").compareTo(str(l, "start_date")) >= 0; }

    /** Seed dates are days: a lesson opens at the start of its start day and closes at the end of its end day. */
    private static String at(String day, String time) { return day.length() == 10 ? day + " " + time : day; }

    private JsonObject lms(String path, JsonObject pupil, JsonElement body) {
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject d = new JsonObject();
        switch (path) {
            case "member_info": {
                for (String k : new String[]{"nickname", "profile_url", "brch_eng_name"}) d.addProperty(k, str(pupil, k));
                d.addProperty("std_name", str(pupil, "member_name"));
                d.add("guide_data", arr(pupil, "guide_data"));
                // seed paths are the stand-in's own files (guide/...): answered as its URLs
                for (String k : new String[]{"guide_pdf", "guide_video"}) if (pupil.has(k)) d.addProperty(k, url() + str(pupil, k));
                d.add("level_data", pupil.get("levels"));
                d.add("prev_level_data", new JsonArray());
                return ok(d);
            }
            case "server_time":
                d.addProperty("server_time", now("yyyy-MM-dd HH:mm:ss"));
                return ok(d);
            case "azure_connect_info":
                d.addProperty("azure_url", blobUrl);
                d.addProperty("cdn_url", blobUrl);
                d.addProperty("account_name", "devstoreaccount1");
                d.addProperty("sas_token", "");
                d.addProperty("container_name", blobUrl.substring(blobUrl.lastIndexOf('/') + 1));
                return ok(d);
            case "lesson_content_list": {
                String[] keys = {"a", "main_project_data", "b", "math_diary_data", "c", "wrong_note_data", "ar", "ar_math_diary_data"};
                for (int i = 0; i < keys.length; i += 2) d.add(keys[i + 1], new JsonArray());
                for (JsonElement e : db.getAsJsonArray("lessons")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!enrolled(pupil, l) || num(l, "sem_id") != num(b, "sem_id") || !str(l, "lv_cd").equals(str(b, "level_code"))) continue;
                    for (int i = 0; i < keys.length; i += 2)
                        if (keys[i].equals(str(l, "kind"))) d.getAsJsonArray(keys[i + 1]).add(lessonData(l));
                }
                return ok(d);
            }
            case "content_form_send": {
                JsonObject l = null;
                for (JsonElement e : db.getAsJsonArray("lessons"))
                    if (enrolled(pupil, e.getAsJsonObject()) && num(e.getAsJsonObject(), "g_seq") == num(b, "g_seq")
                            && str(e.getAsJsonObject(), "kind").equals(str(b, "com_div"))) l = e.getAsJsonObject();
                if (l == null) return fail("ER0005", "수업 정보를 찾을 수 없습니다.");
                l.add("form_info", b.get("form_info"));
                JsonObject o = ok(null);
                o.addProperty("data", "");
                return o;
            }
            case "study_data_list": {
                JsonObject l = lesson(pupil, b, "main_com_id");
                JsonArray t = new JsonArray();
                if (l != null) for (JsonElement c : l.getAsJsonArray("components")) t.addAll(arr(c.getAsJsonObject(), "temporary_data"));
                d.add("temporary_data", t);
                return ok(d);
            }
            case "study_data_save": {
                JsonArray saved = new JsonArray();
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject i = e.getAsJsonObject();
                    JsonObject l = lesson(pupil, i, "com_id");
                    JsonObject c = l == null ? null : component(l, num(i, "com_id"));
                    if (c == null) continue;
                    JsonObject t = new JsonObject();
                    for (String k : new String[]{"com_id", "dataPath", "saveType", "data_version", "device_id", "page_order_seq"}) t.add(k, i.get(k));
                    t.addProperty("create_date", now("yyyy-MM-dd HH:mm:ss"));
                    JsonArray list = arr(c, "temporary_data");
                    for (int k = list.size() - 1; k >= 0; k--)
                        if (str(list.get(k).getAsJsonObject(), "page_order_seq").equals(str(i, "page_order_seq"))) list.remove(k);
                    list.add(t);
                    JsonObject r = i.deepCopy();
                    r.remove("dataPath");
                    r.remove("device_id");
                    r.remove("app_type");
                    saved.add(r);
                }
                d.add("save_result", saved);
                return ok(d);
            }
            case "submit_data_save": {
                JsonObject l = lesson(pupil, b, "com_id");
                if (l == null) return fail("ER0005", "수업 정보를 찾을 수 없습니다.");
                if (!started(l)) return fail("ER0006", "아직 시작하지 않은 수업입니다.");
                JsonObject c = component(l, num(b, "com_id"));
                JsonObject target = c != null ? c : l;
                JsonArray list = arr(target, "submit_data");
                for (int k = list.size() - 1; k >= 0; k--)
                    if (str(list.get(k).getAsJsonObject(), "page_order_seq").equals(str(b, "page_order_seq"))) list.remove(k);
                for (JsonElement e : b.getAsJsonArray("submit_info")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.addProperty("page_order_seq", str(b, "page_order_seq"));
                    list.add(s);
                }
                if (c != null) {
                    c.addProperty("sub_submit_yn", "Y");
                    c.addProperty("sub_submit_date", now("yyyy-MM-dd HH:mm:ss"));
                    c.addProperty("sub_submit_seq", String.valueOf(num(c, "sub_submit_seq") + 1));
                }
                d.addProperty("receive_date", now("yyyy-MM-dd HH:mm:ss"));
                return ok(d);
            }
            case "submit_data_rollback": {
                JsonObject l = lesson(pupil, b, "com_id");
                if (l == null) return fail("ER0005", "수업 정보를 찾을 수 없습니다.");
                JsonObject c = component(l, num(b, "com_id"));
                JsonObject target = c != null ? c : l;
                JsonArray list = arr(target, "submit_data");
                for (int k = list.size() - 1; k >= 0; k--)
                    if (str(list.get(k).getAsJsonObject(), "page_order_seq").equals(str(b, "page_order_seq"))) list.remove(k);
                if (c != null && list.size() == 0) c.addProperty("sub_submit_yn", "N");
                l.addProperty("submit_yn", "N");
                return ok(null);
            }
            case "submit_complete":
            case "wrong_submit_complete": {
                JsonObject l = lesson(pupil, b, "com_id");
                if (l == null) return fail("ER0005", "수업 정보를 찾을 수 없습니다.");
                if (!started(l)) return fail("ER0006", "아직 시작하지 않은 수업입니다.");
                if (path.startsWith("wrong") && !"1".equals(str(l, "is_close"))) return fail("ER0006", "아직 제출할 수 없습니다.");
                if (b.has("sub_com_id"))
                    for (JsonElement e : b.getAsJsonArray("sub_com_id")) {
                        JsonObject c = component(l, e.getAsLong());
                        if (c != null) c.addProperty("sub_submit_yn", "Y");
                    }
                l.addProperty("submit_yn", "Y");
                l.addProperty("submit_date", now("yyyy-MM-dd HH:mm:ss"));
                l.addProperty("study_time", str(b, "study_time"));
                d.addProperty("server_time", now("yyyy-MM-dd HH:mm:ss"));
                return ok(d);
            }
            case "vod_watching_complete":
                b.addProperty("member_id", str(pupil, "member_id"));
                vodLog.add(b);
                return ok(null);
            case "term_end_date_check":
            case "term_extend": {
                JsonObject l = lesson(pupil, b, "com_id");
                if (l == null) return fail("ER0005", "수업 정보를 찾을 수 없습니다.");
                if (num(l, "is_term_extend") != 1 || num(l, "try_term_extend") >= num(l, "max_term_extend"))
                    return fail("ER0006", "더 이상 기간을 연장할 수 없습니다.");
                if ("Y".equals(str(l, "submit_yn"))) return fail("ER0006", "이미 제출한 수업입니다.");
                if (!started(l)) return fail("ER0006", "아직 시작하지 않은 수업입니다.");
                String close = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 7L * 86400000));
                if (path.equals("term_extend")) {
                    l.addProperty("try_term_extend", num(l, "try_term_extend") + 1);
                    l.addProperty("end_date", close);
                    return ok(null);
                }
                d.addProperty("close_end_date", at(close, "23:59:59"));
                d.addProperty("teaching_end_date", at(str(l, "end_date"), "23:59:59"));
                return ok(d);
            }
            default:
                return null;
        }
    }

    private JsonObject lessonData(JsonObject l) {
        JsonObject o = new JsonObject();
        String[] copy = {"cjrn_id", "com_id", "order_seq", "week_seq", "g_seq", "start_date", "end_date", "topic_title", "is_teaching",
                "is_project_teaching_done", "try_term_extend", "is_term_extend", "max_term_extend", "submit_date", "form_info"};
        for (String k : copy) if (l.has(k)) o.add(k, l.get(k));
        o.addProperty("start_date", at(str(l, "start_date"), "00:00:00"));
        o.addProperty("end_date", at(str(l, "end_date"), "23:59:59"));
        o.addProperty("com_div", str(l, "kind"));
        o.addProperty("com_ismain", "1");
        o.addProperty("is_close", l.has("is_close") ? str(l, "is_close") : "0");
        o.addProperty("submit_yn", l.has("submit_yn") ? str(l, "submit_yn") : "N");
        o.addProperty("pen_code", "3_" + num(l, "sem_id") + "_" + num(l, "com_id")); // section_owner_note, as in content/note.nproj
        String base = url() + "content/" + num(l, "com_id") + "/";
        o.addProperty("content_url", base + "content.zip");
        o.addProperty("pen_content_url", base + "pen_content.zip");
        o.add("submit_data", arr(l, "submit_data"));
        JsonArray comps = new JsonArray();
        int order = 0;
        for (JsonElement e : l.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject(), r = new JsonObject();
            for (String k : new String[]{"sub_com_id", "sub_com_nm", "sub_com_type", "sub_submit_date", "sub_submit_seq", "sub_is_wrong_note"})
                if (c.has(k)) r.add(k, c.get(k));
            r.addProperty("sub_com_order", ++order);
            r.addProperty("sub_order_seq", order);
            r.addProperty("sub_com_ismain", order == 1 ? "1" : "0");
            r.addProperty("sub_submit_yn", c.has("sub_submit_yn") ? str(c, "sub_submit_yn") : "N");
            r.addProperty("sub_is_teaching", str(l, "is_teaching"));
            r.addProperty("sub_is_close", l.has("is_close") ? str(l, "is_close") : "0");
            r.add("submit_data", arr(c, "submit_data"));
            r.add("temporary_data", arr(c, "temporary_data"));
            comps.add(r);
        }
        o.add("component_data", comps);
        return o;
    }

    /** content/{com_id}/content.zip (Content.xml, in the plain form k_2 decodes) or pen_content.zip (a .nproj one folder deep). */
    private byte[] contentZip(String[] p) throws IOException {
        if (p.length != 3) return null;
        JsonObject l = null;
        for (JsonElement e : db.getAsJsonArray("lessons"))
            if (String.valueOf(num(e.getAsJsonObject(), "com_id")).equals(p[1])) l = e.getAsJsonObject();
        if (l == null) return null;
        Map<String, String> v = new HashMap<>();
        for (String k : new String[]{"top_cors_id", "lv_cd", "sem_id", "com_id", "kind", "topic_title"}) v.put(k, str(l, k));
        v.put("level_code", str(l, "lv_cd"));
        StringBuilder comps = new StringBuilder(), items = new StringBuilder();
        int pageNo = 0;
        for (JsonElement e : l.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject();
            v.put("sub_com_id", str(c, "sub_com_id"));
            v.put("sub_com_nm", str(c, "sub_com_nm"));
            StringBuilder pages = new StringBuilder();
            for (int i = 1; i <= num(c, "pages"); i++) {
                v.put("page", String.valueOf(i));
                pages.append(fill(read("content/Page.xml"), v));
                v.put("page", String.valueOf(++pageNo));
                items.append(fill(read("content/page_item.xml"), v));
            }
            v.put("pages", pages.toString());
            comps.append(fill(read("content/Component.xml"), v));
        }
        v.put("components", comps.toString());
        v.put("page_items", items.toString());
        v.put("page_count", String.valueOf(pageNo));
        boolean pen = p[2].equals("pen_content.zip");
        if (!pen && !p[2].equals("content.zip")) return null;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            // named by week like Content.xml: the app unzips a week's lessons into one folder and reads the .nproj it finds there
            z.putNextEntry(new ZipEntry(pen ? "note_" + str(l, "g_seq") + "/note_" + str(l, "g_seq") + ".nproj" : "Content.xml"));
            z.write(fill(read(pen ? "content/note.nproj" : "content/Content.xml"), v).getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    private static String fill(String template, Map<String, String> v) {
        for (Map.Entry<String, String> e : v.entrySet()) template = template.replace("${" + e.getKey() + "}", e.getValue());
        return template;
    }
}
