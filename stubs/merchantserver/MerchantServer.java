// Stands in for the app's server (the /merchantapi/... HTTP API): a small in-memory replacement on 127.0.0.1.
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start: mvn -q -o compile exec:java -Dexec.mainClass=merchantserver.MerchantServer -Dexec.arguments=8081
 * (arguments: port [data folder, default stubs/merchantserver]). Point the app at it with the developer
 * options: Dev, http://127.0.0.1:8081/ (or this machine's address as the device sees it).
 * <p>
 * Replies: HTTP 200 {"code":"0","msg":"ok","responseAt","payload"}; a business error is HTTP 400 {"code","msg"};
 * a call that needs a session answers 401 without the MSESSION cookie loginV2 sets. Dates are UTC
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. The upload answers a bare array; the agreement answers an HTML page.
 * <p>
 * SMS: sendSmsCaptcha prints "SMS phone code" on standard output; a code lasts 5 minutes and serves one login.
 * Robot check: the 4th SMS request from one client address within 10 minutes answers HTTP 409 code "1200",
 * until the page /static/law/merchant-captcha.html is passed (botCheckerService/verify), or while the request
 * carries the TurnRightSession cookie that verify handed out.
 * One-click login: getMobileAuthAppConfig hands out this run's securityKey (the gateway stand-in needs one); the
 * gateway's mobileToken is Base64 of "phone:" + the 11-digit number, as com.mobile.auth.gatewayauth in stubs/ issues it.
 * Agreement types (getAgreementPolicyContent?type=): service, privacy, publishRule.
 * Applicants of a post: the workers with a work type in one of the post's second-level categories and, when
 * the post names a province, an expected address in it. A post stays open for its release time (first item
 * of project_release_time when none is sent), then reads as closed (999).
 */
public final class MerchantServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final ZoneId LOCAL = ZoneId.of("Asia/Shanghai");
    static final int DAILY_POSTS = 5, FREE_SMS = 3;
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    static final Pattern PHONE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5]{2,4}");
    static final Set<String> LABELS = Set.of("联系人", "姓名", "收货人", "电话", "手机", "地址", "详细地址");
    static final String JSON = "application/json;charset=utf-8";
    static final String[][] DICT_FIELDS = {{"salaryUnitCode", "salaryUnit", "project_salary_unit"},
            {"settleModeCode", "settleMode", "project_settle_mode"},
            {"workerCountDemandCode", "workerCountDemand", "project_worker_count_demand"},
            {"projectDurationCode", "projectDuration", "project_work_duration"},
            {"releaseTimeCode", "releaseTime", "project_release_time"}};
    static final List<String> EDITABLE = List.of("projectWorkTypes", "projectDescription", "showContactPhone",
            "address", "addressName", "projectLongitude", "projectLatitude", "salary", "salaryUnitCode",
            "settleModeCode", "workerCountDemandCode", "projectDurationCode", "releaseTimeCode", "workerDemand",
            "province", "provinceCode", "city", "cityCode", "district", "districtCode", "contactName",
            "contactPhone", "orderProjectPics");

    static final class Merchant {
        String id, phone, nickName, avatarUrl = "";
        boolean closed;
        final Map<String, JsonObject> reports = new LinkedHashMap<>();
    }

    record Sms(String code, long until) {}

    record Reply(int status, String type, byte[] body) {}

    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    final Path dir;
    final JsonObject data;
    final String securityKey = UUID.randomUUID().toString().replace("-", ""), startedAt = UTC.format(Instant.now());
    final SecureRandom random = new SecureRandom();
    final Map<String, String> areas = new LinkedHashMap<>();
    final Map<String, String[]> workTypes = new HashMap<>(); // id -> name, second-level id
    final Map<String, JsonObject> workers = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    final Map<String, Merchant> byPhone = new HashMap<>(), sessions = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, Deque<Long>> smsLog = new HashMap<>();
    final Map<String, String> captchaTokens = new HashMap<>();
    final Set<String> passes = new HashSet<>();
    final Map<String, Object[]> files = new HashMap<>(); // id -> content type, bytes
    int seq = 1000;

    MerchantServer(Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        data.getAsJsonObject("areas").entrySet().forEach(e -> areas.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement one : data.getAsJsonArray("categories"))
            for (JsonElement two : one.getAsJsonArray().get(2).getAsJsonArray())
                for (JsonElement t : two.getAsJsonArray().get(2).getAsJsonArray())
                    workTypes.put(at(t, 0), new String[]{at(t, 1), at(two, 0)});
        for (JsonElement w : data.getAsJsonArray("workers")) workers.put(str(w, "id"), w.getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/merchantserver"));
        System.out.println("merchant server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path dir) throws IOException {
        MerchantServer merchantServer = new MerchantServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", merchantServer::handle);
        server.start();
        return server;
    }

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/"); // "//static/..." too
            reply = route(ex, path, form(ex.getRequestURI().getRawQuery()), ex.getRequestBody().readAllBytes());
        } catch (Fail f) {
            reply = json(f.status, obj("code", f.code, "msg", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, obj("code", "500", "msg", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    Reply route(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        String sid = cookie(ex, "MSESSION"), host = "http://" + ex.getRequestHeaders().getFirst("Host");
        Merchant me = sid == null ? null : sessions.get(sid);
        switch (path) {
            // accounts
            case "/merchantapi/account/checkAccountHasExist":
                return ok(byPhone.containsKey(phone(query.get("phoneNumber"))));
            case "/merchantapi/captcha/sendSmsCaptcha": {
                String phone = phone(query.get("phoneNumber")), from = ex.getRemoteAddress().getAddress().getHostAddress();
                Deque<Long> log = smsLog.computeIfAbsent(from, k -> new ArrayDeque<>());
                while (!log.isEmpty() && log.peekFirst() < now() - 10 * MINUTE) log.removeFirst();
                if (log.size() >= FREE_SMS && !passes.contains(cookie(ex, "TurnRightSession")))
                    throw new Fail(409, "1200", "请完成安全验证");
                log.addLast(now());
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, new Sms(code, now() + 5 * MINUTE));
                System.out.println("SMS " + phone + " " + code);
                return ok(true);
            }
            case "/merchantapi/account/loginV2": {
                JsonObject in = object(body);
                String phone, token = str(in, "mobileToken");
                if (!token.isEmpty()) {
                    String said;
                    try {
                        said = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        said = "";
                    }
                    if (!said.startsWith("phone:") || !PHONE.matcher(said.substring(6)).matches())
                        throw fail("一键登录失败，请使用验证码登录");
                    phone = said.substring(6);
                } else {
                    phone = phone(str(in, "phoneNumber"));
                    Sms sms = smsCodes.get(phone);
                    if (sms == null || sms.until < now() || !sms.code.equals(str(in, "verifyCode")))
                        throw fail("验证码错误或已过期");
                    smsCodes.remove(phone);
                }
                Merchant merchant = byPhone.computeIfAbsent(phone, k -> {
                    Merchant created = new Merchant();
                    created.id = "m" + ++seq;
                    created.phone = k;
                    created.nickName = "商家" + k.substring(7);
                    return created;
                });
                String session = UUID.randomUUID().toString();
                sessions.put(session, merchant);
                ex.getResponseHeaders().add("Set-Cookie", "MSESSION=" + session + "; Path=/; HttpOnly");
                return ok(merchantView(merchant));
            }
            case "/merchantapi/app/sdkConfig/getMobileAuthAppConfig":
                return ok(obj("securityKey", securityKey));
            case "/merchantapi/merchant/getMerchantInfo":
                return ok(merchantView(need(me)));
            case "/merchantapi/merchant/updateMerchantInfo": {
                Map<String, String> fields = form(new String(body, StandardCharsets.UTF_8));
                String nick = fields.getOrDefault("nickName", "").trim();
                if (nick.isEmpty()) throw fail("请输入昵称");
                clean(nick);
                need(me).nickName = nick;
                if (fields.containsKey("avatarUrl")) me.avatarUrl = fields.get("avatarUrl");
                return ok(true);
            }
            case "/merchantapi/account/logout":
                sessions.remove(sid);
                ex.getResponseHeaders().add("Set-Cookie", "MSESSION=; Path=/; Max-Age=0");
                return ok(true);
            case "/merchantapi/account/close":
                need(me).closed = true;
                byPhone.remove(me.phone, me);
                return ok(true);
            case "/merchantapi/account/accountHasClosed":
                return ok(need(me).closed);
            case "/merchantapi/account/showSkipBtn": // the banner leads to the worker app: hide it from its users
                return ok(me == null || workers.values().stream().noneMatch(w -> str(w, "phone").equals(me.phone)));
            // workers and reference data
            case "/merchantapi/workerBaseData/getWorkerListPage": {
                JsonObject in = object(body);
                List<JsonElement> found = new ArrayList<>();
                List<String> ids = strings(in, "workerIds");
                if (!ids.isEmpty()) {
                    for (String id : ids) if (workers.containsKey(id)) found.add(workerView(workers.get(id), host));
                } else {
                    Set<String> cats = new HashSet<>(strings(in, "workCategoryIds"));
                    String provinceCode = str(in, "provinceCode"), cityCode = str(in, "cityCode"), districtCode = str(in, "districtCode");
                    for (JsonObject w : workers.values()) {
                        boolean place = strings(w, "areas").stream().anyMatch(a -> within(a, provinceCode, 2) && within(a, cityCode, 4) && within(a, districtCode, 6));
                        boolean kind = cats.isEmpty() || strings(w, "types").stream().anyMatch(t -> cats.contains(workTypes.get(t)[1]));
                        if (place && kind) found.add(workerView(w, host));
                    }
                }
                return ok(page(found, num(query, "page", 1), num(query, "pageSize", Math.max(found.size(), 1))));
            }
            case "/merchantapi/baseData/getProvinceList":
                return ok(areaList("", 1, false));
            case "/merchantapi/baseData/getCityByAreaCode":
                return ok(areaList(required(query, "parentAreaCode"), 2, "true".equals(query.get("showAll"))));
            case "/merchantapi/baseData/getDistrictByAreaCode":
                return ok(areaList(required(query, "parentAreaCode"), 3, false));
            case "/merchantapi/baseData/getAllOfWorkType":
                return ok(workTypeTree(query.getOrDefault("categoryId", "")));
            case "/merchantapi/baseData/analyzeAddress":
                return ok(analyze(query.getOrDefault("address", "")));
            case "/merchantapi/baseData/getBusinessDict": {
                JsonObject out = new JsonObject();
                for (JsonElement group : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray())
                    if (data.getAsJsonObject("dict").has(group.getAsString())) out.add(group.getAsString(), dict(group.getAsString()));
                return ok(out);
            }
            case "/merchantapi/sensitiveWord/containsSensitiveWord": {
                String input = str(object(body), "input");
                List<String> hits = sensitive(input);
                return ok(obj("input", input, "containsSensitiveWord", !hits.isEmpty(), "sensitiveWordList", hits));
            }
            // orders
            case "/merchantapi/order/save":
                return ok(obj("orderId", save(need(me), object(body))));
            case "/merchantapi/order/todayRemainPublishOrderCount":
                return ok(remaining(need(me)));
            case "/merchantapi/order/list": {
                need(me);
                int status = num(query, "filterStatus", -1);
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject order : orders.values())
                    if (order.get("merchantId").getAsString().equals(me.id) && (status == -1 || expire(order).get("orderStatus").getAsInt() == status))
                        found.add(0, listView(order, host));
                return ok(page(found, num(query, "page", 1), num(query, "pageSize", 10)));
            }
            // reports
            case "/merchantapi/reportWorkerViolation/reportWorker": {
                JsonObject in = object(body);
                String id = str(in, "workerId"), text = str(in, "violationDescription").trim();
                if (!workers.containsKey(id)) throw fail("工人不存在");
                if (text.isEmpty()) throw fail("请输入举报内容");
                clean(text);
                if (need(me).reports.containsKey(id)) return ok(false);
                me.reports.put(id, obj("violationDescription", text, "reportPicInfoList",
                        in.has("reportPicInfoList") ? in.get("reportPicInfoList") : new JsonArray()));
                return ok(true);
            }
            case "/merchantapi/reportWorkerViolation/getReportWorkerRecord":
                return ok(need(me).reports.containsKey(query.get("workerId")));
            case "/merchantapi/reportWorkerViolation/getReportDetails": {
                JsonObject report = need(me).reports.get(query.get("workerId"));
                if (report == null) throw fail("未找到举报记录");
                JsonObject details = report.deepCopy();
                details.addProperty("name", str(workers.get(query.get("workerId")), "name"));
                return ok(details);
            }
            case "/merchantapi/reportWorkerViolation/getReportWorkerListPage": {
                List<JsonElement> found = new ArrayList<>();
                for (String id : need(me).reports.keySet()) found.add(0, workerView(workers.get(id), host));
                return ok(page(found, num(query, "page", 1), num(query, "pageSize", 10)));
            }
            // files, pages and the rest
            case "/merchantapi/file/upload": {
                need(me);
                JsonArray out = new JsonArray();
                for (String[] part : multipart(ex.getRequestHeaders().getFirst("Content-Type"), body, "files")) {
                    String id = "f" + ++seq, name = part[0].replaceAll("[^\\w.-]", "_");
                    files.put(id, new Object[]{part[1], Arrays.copyOfRange(body, Integer.parseInt(part[2]), Integer.parseInt(part[3]))});
                    out.add(obj("success", "true", "id", id, "url", host + "/files/" + id + "/" + name, "contentType", part[1], "uploadedAt", UTC.format(Instant.now())));
                }
                if (out.isEmpty()) throw fail("请选择图片");
                return json(200, out);
            }
            case "/merchantapi/agreementPolicy/getAgreementPolicyContent": {
                JsonElement agreement = data.getAsJsonObject("agreements").get(query.getOrDefault("type", ""));
                if (agreement == null) throw fail("协议不存在");
                return html("<h3>" + at(agreement, 0) + "</h3><p>" + at(agreement, 1) + "</p>");
            }
            case "/static/law/merchant-captcha.html": {
                String token = UUID.randomUUID().toString(), session = UUID.randomUUID().toString();
                captchaTokens.put(token, session);
                return html("<p>请按住滑块，拖到最右边</p><input id=\"s\" type=\"range\" min=\"0\" max=\"100\" value=\"0\" style=\"width:100%\">"
                        + "<script>var t0=0,s=document.getElementById('s');s.oninput=function(){if(!t0)t0=Date.now();};"
                        + "s.onchange=function(){if(s.value<100){s.value=0;t0=0;return;}window.testInterface.getSlideData(JSON.stringify("
                        + "{scene:'sms',sessionid:'" + session + "',token:'" + token + "',sig:s.value+':'+(Date.now()-t0)}));};</script>");
            }
            case "/merchantapi/botCheckerService/verify": {
                JsonObject in = object(body);
                String[] sig = str(in, "sig").split(":");
                boolean human = sig.length == 2 && sig[0].equals("100") && sig[1].matches("\\d{3,}"); // a drag of 100 ms or more
                if (!str(in, "sessionid").equals(captchaTokens.remove(str(in, "token"))) || !human)
                    throw fail("4100", "验证失败");
                String pass = UUID.randomUUID().toString();
                passes.add(pass);
                smsLog.remove(ex.getRemoteAddress().getAddress().getHostAddress());
                return ok(obj("code", "0", "success", true, "data", pass));
            }
            case "/merchantapi/deeplink/getMarketDeepLink": {
                String[] jump = query.getOrDefault("jumpType", "").split("_");
                String pkg = jump.length != 3 ? null : Map.of("BraneLorWorker", "com.branelor.worker", "BraneLorMerchant", "com.branelor").get(jump[1]);
                if (!"Mi_Market".equals(query.get("marketName")) || pkg == null) throw fail("不支持的应用市场");
                return ok(obj("miMarketDeepLink", "mimarket://details?id=" + pkg + "&back=true"));
            }
        }
        String[] head = path.substring(1).split("/");
        String last = head[head.length - 1];
        switch (path.substring(0, path.lastIndexOf('/'))) {
            case "/merchantapi/order/close": {
                JsonObject order = expire(order(need(me), last));
                if (order.get("orderStatus").getAsInt() == 999) throw fail("招工信息已关闭");
                order.addProperty("orderStatus", 999);
                order.addProperty("closeAt", UTC.format(Instant.now()));
                return ok(true);
            }
            case "/merchantapi/order/detail":
                return ok(detailView(order(need(me), last), host, false));
            case "/merchantapi/order/detailDataMask":
                return ok(detailView(order(need(me), last), host, true));
            case "/static/msa":
                if (last.matches("[\\w.]+\\.cert\\.pem") && Files.exists(dir.resolve(last)))
                    return new Reply(200, "application/x-pem-file", read(dir.resolve(last)));
                break;
            case "/static/img": // placeholder art: a solid square in a colour of its own
                return new Reply(200, "image/png", png(new Color(last.hashCode() | 0x404040)));
        }
        if (head.length == 3 && head[0].equals("files") && files.containsKey(head[1]))
            return new Reply(200, (String) files.get(head[1])[0], (byte[]) files.get(head[1])[1]);
        throw new Fail(404, "404", "接口不存在");
    }

    // ---- orders

    String save(Merchant me, JsonObject in) {
        String id = str(in, "orderId");
        JsonObject order;
        if (id.isEmpty()) {
            if (remaining(me) < 1) throw fail("您发布的招工信息已满" + DAILY_POSTS + "个，请明日再来发布");
            id = "o" + ++seq;
            String now = UTC.format(Instant.now());
            order = obj("orderId", id, "merchantId", me.id, "orderStatus", 200, "createdAt", now, "publishedAt", now,
                    "contactName", me.nickName, "contactPhone", me.phone);
        } else {
            order = order(me, id).deepCopy();
        }
        for (String k : EDITABLE) if (in.has(k)) order.add(k, in.get(k));
        JsonArray types = order.has("projectWorkTypes") ? order.getAsJsonArray("projectWorkTypes") : new JsonArray();
        if (types.isEmpty()) throw fail("请选择工种");
        for (JsonElement t : types) {
            String[] type = workTypes.get(str(t, "workTypeId"));
            if (type == null) throw fail("工种不存在");
            t.getAsJsonObject().addProperty("workTypeName", type[0]);
            t.getAsJsonObject().addProperty("workCategoryId", type[1]);
        }
        if (str(order, "projectDescription").trim().isEmpty()) throw fail("请输入招工说明");
        clean(str(order, "projectDescription") + " " + str(order, "workerDemand"));
        if (str(order, "releaseTimeCode").isEmpty()) order.addProperty("releaseTimeCode", at(dictItems("project_release_time").get(0), 0));
        for (String[] field : DICT_FIELDS) {
            String code = str(order, field[0]);
            JsonArray item = null;
            for (JsonElement i : dictItems(field[2])) if (at(i, 0).equals(code)) item = i.getAsJsonArray();
            if (!code.isEmpty() && item == null) throw fail("选项不存在：" + code);
            order.addProperty(field[1], item == null ? "" : item.get(1).getAsString());
            if (item != null && item.size() > 2) // a release time: its value is the days the post stays open
                order.addProperty("willCloseAt", UTC.format(Instant.parse(str(order, "publishedAt")).plusMillis(item.get(2).getAsLong() * DAY)));
        }
        if ("面议".equals(str(order, "salaryUnit"))) order.addProperty("salary", "");
        for (String level : new String[]{"province", "city", "district"})
            if (areas.containsKey(str(order, level + "Code"))) order.addProperty(level, areas.get(str(order, level + "Code")));
        orders.put(id, order);
        return id;
    }

    int remaining(Merchant me) {
        String today = Instant.now().atZone(LOCAL).toLocalDate().toString();
        long posted = orders.values().stream().filter(o -> str(o, "merchantId").equals(me.id)
                && Instant.parse(str(o, "createdAt")).atZone(LOCAL).toLocalDate().toString().equals(today)).count();
        return (int) Math.max(0, DAILY_POSTS - posted);
    }

    JsonObject order(Merchant me, String id) {
        JsonObject order = orders.get(id);
        if (order == null || !str(order, "merchantId").equals(me.id)) throw fail("招工信息不存在");
        return order;
    }

    /** A post whose time ran out reads as closed from then on. */
    JsonObject expire(JsonObject order) {
        if (order.get("orderStatus").getAsInt() == 200 && !Instant.parse(str(order, "willCloseAt")).isAfter(Instant.now())) {
            order.addProperty("orderStatus", 999);
            order.addProperty("closeAt", str(order, "willCloseAt"));
        }
        return order;
    }

    List<JsonObject> applicants(JsonObject order) {
        Set<String> cats = new HashSet<>();
        for (JsonElement t : order.getAsJsonArray("projectWorkTypes")) cats.add(str(t, "workCategoryId"));
        String provinceCode = str(order, "provinceCode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : workers.values())
            if (strings(w, "types").stream().anyMatch(t -> cats.contains(workTypes.get(t)[1]))
                    && strings(w, "areas").stream().anyMatch(a -> within(a, provinceCode, 2))) found.add(w);
        return found;
    }

    JsonObject listView(JsonObject order, String host) {
        expire(order);
        JsonArray names = new JsonArray(), infos = new JsonArray();
        for (JsonElement t : order.getAsJsonArray("projectWorkTypes")) names.add(str(t, "workTypeName"));
        for (JsonObject w : applicants(order)) infos.add(obj("workerId", str(w, "id"), "avatarUrl", img(host, "avatar-" + str(w, "id"))));
        return obj("orderId", str(order, "orderId"), "orderStatus", order.get("orderStatus"), "projectDescription", str(order, "projectDescription"),
                "projectWorkTypeNames", names, "willCloseAt", str(order, "willCloseAt"), "publishedAt", str(order, "publishedAt"),
                "merchantId", str(order, "merchantId"), "workerInfos", infos);
    }

    JsonObject detailView(JsonObject order, String host, boolean mask) {
        JsonObject view = expire(order).deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject w : applicants(order)) {
            JsonArray typeNames = new JsonArray();
            for (String t : strings(w, "types")) typeNames.add(workTypes.get(t)[0]);
            JsonObject place = region(strings(w, "areas").get(0));
            list.add(obj("workerId", str(w, "id"), "name", str(w, "name"), "nickName", str(w, "name"), "workerPhone", str(w, "phone"),
                    "avatarUrl", img(host, "avatar-" + str(w, "id")), "workerTypes", typeNames, "age", str(w, "age"),
                    "workerLocation", str(place, "city") + str(place, "district"), "gender", w.get("gender"),
                    "staffComposition", w.get("team").getAsInt() > 0 ? "班组" : "个人", "selfIntroduction", str(w, "intro")));
        }
        view.add("projectWorkers", list);
        String phone = str(view, "contactPhone");
        if (mask && phone.length() == 11) view.addProperty("contactPhone", phone.substring(0, 3) + "****" + phone.substring(7));
        return view;
    }

    // ---- workers and reference data

    JsonObject workerView(JsonObject worker, String host) {
        String id = str(worker, "id");
        int team = worker.get("team").getAsInt();
        JsonArray places = new JsonArray(), types = new JsonArray(), pics = new JsonArray();
        for (String a : strings(worker, "areas")) places.add(region(a));
        for (String t : strings(worker, "types")) types.add(obj("workTypeId", t, "workTypeName", workTypes.get(t)[0], "workCategoryId", workTypes.get(t)[1]));
        if (worker.get("cert").getAsBoolean()) pics.add(obj("fileId", "cert-" + id, "fileUrl", img(host, "cert-" + id)));
        return obj("workerBase", obj("workerId", id, "avatarUrl", img(host, "avatar-" + id)),
                "workerResume", obj("realName", str(worker, "name"), "gender", worker.get("gender"), "age", str(worker, "age"),
                        "selfIntroduction", str(worker, "intro"), "staffComposition", team > 0 ? "team" : "person",
                        "staffCompositionItemName", team > 0 ? "班组" : "个人", "teamSize", String.valueOf(Math.max(team, 1)),
                        "expectedSalaryView", str(worker, "salary"), "timeLimitItemName", str(worker, "timeLimit"),
                        "workModeItemName", str(worker, "workMode"), "proficiencyItemName", str(worker, "proficiency"),
                        "settleModeItemName", str(worker, "settle")),
                "workerResumeExpectedAddressList", places, "workerResumeWorkTypeList", types, "workerResumePicList", pics);
    }

    /** True when no filter is set ("" or the "0" whole-province entry) or the area code shares its first n digits. */
    static boolean within(String area, String filter, int n) {
        return filter.isEmpty() || filter.startsWith("0") || filter.length() >= n && area.startsWith(filter.substring(0, n));
    }

    static int level(String code) {
        return code.endsWith("0000") ? 1 : code.endsWith("00") ? 2 : 3;
    }

    static String parent(String code) {
        return level(code) == 3 ? code.substring(0, 4) + "00" : level(code) == 2 ? code.substring(0, 2) + "0000" : "";
    }

    JsonArray areaList(String parent, int level, boolean showAll) {
        JsonArray list = new JsonArray();
        if (showAll) list.add(obj("areaCode", "0", "areaName", "不限", "areaLevel", level, "parentAreaCode", parent, "sortOrder", 0));
        for (Map.Entry<String, String> e : areas.entrySet())
            if (level(e.getKey()) == level && parent(e.getKey()).equals(parent))
                list.add(obj("areaCode", e.getKey(), "areaName", e.getValue(), "areaLevel", level, "parentAreaCode", parent, "sortOrder", list.size()));
        return list;
    }

    JsonObject region(String code) {
        String d = level(code) == 3 ? code : "", c = d.isEmpty() ? (level(code) == 2 ? code : "") : parent(d);
        String pr = c.isEmpty() ? code : parent(c);
        return obj("province", areas.getOrDefault(pr, ""), "provinceCode", pr, "city", areas.getOrDefault(c, ""), "cityCode", c,
                "district", areas.getOrDefault(d, ""), "districtCode", d);
    }

    JsonArray workTypeTree(String only) {
        JsonArray out = new JsonArray();
        for (JsonElement one : data.getAsJsonArray("categories")) {
            if (!only.isEmpty() && !only.equals(at(one, 0))) continue;
            JsonArray twos = new JsonArray();
            for (JsonElement two : one.getAsJsonArray().get(2).getAsJsonArray()) {
                JsonArray list = new JsonArray();
                for (JsonElement t : two.getAsJsonArray().get(2).getAsJsonArray())
                    list.add(obj("id", at(t, 0), "name", at(t, 1), "categoryId", at(two, 0),
                            "categoryAncestorIds", List.of(at(one, 0), at(two, 0)), "sortOrder", list.size() + 1));
                twos.add(obj("categoryId", at(two, 0), "name", at(two, 1), "categoryAncestorIds", List.of(at(one, 0)), "workTypeList", list));
            }
            out.add(obj("categoryId", at(one, 0), "name", at(one, 1), "twoLevelCategory", twos));
        }
        return out;
    }

    JsonArray dictItems(String group) {
        return data.getAsJsonObject("dict").getAsJsonArray(group).get(1).getAsJsonArray();
    }

    JsonArray dict(String group) {
        JsonArray g = data.getAsJsonObject("dict").getAsJsonArray(group), out = new JsonArray();
        for (JsonElement i : dictItems(group)) {
            JsonArray item = i.getAsJsonArray();
            out.add(obj("id", group + ":" + at(i, 0), "groupCode", group, "groupName", at(g, 0), "itemCode", at(i, 0),
                    "itemName", at(i, 1), "itemValue", item.size() > 2 ? item.get(2) : null, "sortOrder", out.size() + 1,
                    "createdAt", startedAt, "updatedAt", startedAt));
        }
        return out;
    }

    /** Finds an 11-digit mobile number, a 2-4 character name and the region names in free text. */
    JsonObject analyze(String text) {
        String rest = text, phone = "", name = "";
        Matcher m = PHONE.matcher(rest);
        if (m.find()) {
            phone = m.group();
            rest = rest.substring(0, m.start()) + " " + rest.substring(m.end());
        }
        for (String token : rest.split("[\\s,，;；:：、]+"))
            if (NAME.matcher(token).matches() && !LABELS.contains(token)
                    && areas.values().stream().noneMatch(a -> token.contains(shortName(a)))) {
                name = token;
                rest = rest.replaceFirst(Pattern.quote(token), " ");
                break;
            }
        String best = "";
        int bestScore = 0, end = 0;
        for (String code : areas.keySet()) { // the most specific name found, backed by the names above it
            int score = 0;
            for (String c = code; !c.isEmpty(); c = parent(c)) if (endOf(rest, areas.get(c)) >= 0) score += c.equals(code) ? 10 * level(code) : 1;
            if (score >= 10 && score > bestScore) {
                best = code;
                bestScore = score;
            }
        }
        for (String c = best; !c.isEmpty(); c = parent(c)) end = Math.max(end, endOf(rest, areas.get(c)));
        JsonObject address = best.isEmpty() ? obj("province", "", "provinceCode", "", "city", "", "cityCode", "", "district", "", "districtCode", "")
                : region(best);
        address.addProperty("detail", rest.substring(end).replaceAll("[\\s,，;；:：、]*\\s[\\s,，;；:：、]*", " ").replaceAll("^[\\s,，;；:：、]+|[\\s,，;；:：、]+$", ""));
        return obj("name", name, "phone", phone, "address", address);
    }

    static String shortName(String area) {
        String s = area.replaceAll("(省|市|自治区)$", "");
        return s.length() >= 2 ? s : area;
    }

    /** Where the full name, or for a province or city its short form, ends in the text; -1 if absent. */
    static int endOf(String text, String area) {
        String name = text.contains(area) || area.matches(".*(区|县)$") ? area : shortName(area);
        int at = text.indexOf(name);
        return at < 0 ? -1 : at + name.length();
    }

    List<String> sensitive(String text) {
        String t = text.replaceAll("\\s+", "").toLowerCase();
        List<String> hits = new ArrayList<>();
        for (JsonElement w : data.getAsJsonArray("sensitiveWords")) if (t.contains(w.getAsString())) hits.add(w.getAsString());
        return hits;
    }

    void clean(String text) {
        if (!sensitive(text).isEmpty()) throw fail("内容包含敏感词汇，请修改后重新提交");
    }

    // ---- accounts

    static JsonObject merchantView(Merchant merchant) {
        return obj("id", merchant.id, "nickName", merchant.nickName, "phone", merchant.phone, "avatarUrl", merchant.avatarUrl,
                "merchantInfo", obj("avatarUrl", merchant.avatarUrl, "contactPhone", merchant.phone, "merchantId", merchant.id));
    }

    static Merchant need(Merchant me) {
        if (me == null) throw new Fail(401, "401", "请先登录");
        return me;
    }

    static String phone(String s) {
        if (s == null || !PHONE.matcher(s.trim()).matches()) throw fail("请输入正确的手机号");
        return s.trim();
    }

    // ---- plumbing

    static long now() {
        return System.currentTimeMillis();
    }

    static Fail fail(String msg) {
        return fail("1001", msg);
    }

    static Fail fail(String code, String msg) {
        return new Fail(400, code, msg);
    }

    static Reply ok(Object payload) {
        return json(200, obj("code", "0", "msg", "ok", "responseAt", UTC.format(Instant.now()), "payload", payload));
    }

    static Reply json(int status, JsonElement e) {
        return new Reply(status, JSON, GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String inner) {
        return new Reply(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + inner + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonElement e, String key) {
        JsonElement v = e == null ? null : e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static String at(JsonElement array, int i) {
        return array.getAsJsonArray().get(i).getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.get(key) instanceof JsonArray a) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static JsonObject object(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("请求格式错误");
        }
    }

    static JsonObject page(List<JsonElement> all, int page, int size) {
        if (page < 1 || size < 1) throw fail("分页参数错误");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        return obj("totalElements", all.size(), "totalPages", (all.size() + size - 1) / size, "currentPageNum", page,
                "currentPageSize", size, "elementList", list);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static String required(Map<String, String> query, String key) {
        if (query.getOrDefault(key, "").isEmpty()) throw fail("缺少参数" + key);
        return query.get(key);
    }

    static int num(Map<String, String> query, String key, int otherwise) {
        try {
            return query.containsKey(key) ? Integer.parseInt(query.get(key)) : otherwise;
        } catch (NumberFormatException e) {
            throw fail("参数错误：" + key);
        }
    }

    static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : header.split(";\\s*")) if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
        return null;
    }

    static String img(String host, String key) {
        return host + "/static/img/" + key + ".png";
    }

    /** The parts named {@code name}: file name, content type, and the start and end of the content in body. */
    static List<String[]> multipart(String type, byte[] body, String name) {
        List<String[]> parts = new ArrayList<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) throw fail("请求格式错误");
        String text = new String(body, StandardCharsets.ISO_8859_1), mark = "--" + boundary.group(1);
        for (int at = text.indexOf(mark); at >= 0 && !text.startsWith("--", at + mark.length()); ) {
            int headEnd = text.indexOf("\r\n\r\n", at), next = text.indexOf("\r\n" + mark, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            Matcher disposition = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(head);
            Matcher partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (disposition.find() && disposition.group(1).equals(name))
                parts.add(new String[]{disposition.group(2) == null ? "file" : disposition.group(2), partType.find() ? partType.group(1) : "application/octet-stream",
                        String.valueOf(headEnd + 4), String.valueOf(next)});
            at = next + 2;
        }
        return parts;
    }

    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] read(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
