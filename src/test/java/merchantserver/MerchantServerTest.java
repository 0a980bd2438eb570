package merchantserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the replacement server over HTTP with the JSON the app's service interfaces send. */
public class MerchantServerTest {
    private final OkHttpClient http = new OkHttpClient();
    private HttpServer server;
    private String base, session = "";
    private int status;

    @Before
    public void start() throws IOException {
        server = MerchantServer.start(0, Path.of("stubs/merchantserver"));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String raw(String method, String path, RequestBody body) throws IOException {
        Request.Builder b = new Request.Builder().url(base + path).header("Cookie", session);
        b.method(method, body == null && !method.equals("GET") ? RequestBody.create(new byte[0]) : body);
        try (Response r = http.newCall(b.build()).execute()) {
            status = r.code();
            if (r.header("Set-Cookie") != null) session = r.header("Set-Cookie").split(";")[0];
            return r.body().string();
        }
    }

    private JsonObject call(String method, String path, String json) throws IOException {
        return JsonParser.parseString(raw(method, path, json == null ? null : RequestBody.create(json, MediaType.get("application/json;charset=utf-8")))).getAsJsonObject();
    }

    private JsonElement payload(String method, String path, String json) throws IOException {
        JsonObject reply = call(method, path, json);
        assertEquals(reply.toString(), 200, status);
        return reply.get("payload");
    }

    /** Sends an SMS code and reads it off the server's output, where the SMS gateway would deliver it. */
    private String sms(String phone) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            call("POST", "/merchantapi/captcha/sendSmsCaptcha?phoneNumber=" + phone, null);
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("SMS " + phone + " (\\d{6})").matcher(seen.toString());
        return m.find() ? m.group(1) : "";
    }

    private void login(String phone) throws IOException {
        String code = sms(phone);
        payload("POST", "/merchantapi/account/loginV2", "{\"phoneNumber\":\"" + phone + "\",\"verifyCode\":\"" + code + "\",\"clientInfo\":{\"name\":\"t\"}}");
    }

    @Test
    public void smsLoginOpensASessionForANewMerchant() throws IOException {
        assertEquals(false, payload("GET", "/merchantapi/account/checkAccountHasExist?phoneNumber=13800001111", null).getAsBoolean());
        call("GET", "/merchantapi/merchant/getMerchantInfo", null);
        assertEquals(401, status);
        call("POST", "/merchantapi/account/loginV2", "{\"phoneNumber\":\"13800001111\",\"verifyCode\":\"000000\"}");
        assertEquals(400, status);
        login("13800001111");
        assertEquals("13800001111", payload("GET", "/merchantapi/merchant/getMerchantInfo", null).getAsJsonObject().get("phone").getAsString());
        assertEquals(true, payload("GET", "/merchantapi/account/checkAccountHasExist?phoneNumber=13800001111", null).getAsBoolean());
        assertEquals(32, payload("GET", "/merchantapi/app/sdkConfig/getMobileAuthAppConfig", null).getAsJsonObject().get("securityKey").getAsString().length());
        session = "";
        String token = Base64.getEncoder().encodeToString("phone:13800001111".getBytes(StandardCharsets.UTF_8));
        JsonObject oneClick = payload("POST", "/merchantapi/account/loginV2", "{\"mobileToken\":\"" + token + "\"}").getAsJsonObject();
        assertEquals("13800001111", oneClick.get("phone").getAsString());
        payload("POST", "/merchantapi/account/close", null);
        assertEquals(true, payload("GET", "/merchantapi/account/accountHasClosed", null).getAsBoolean());
    }

    @Test
    public void repeatedSmsNeedsTheRobotCheck() throws IOException {
        for (int i = 0; i < 3; i++) assertEquals(6, sms("13900002222").length());
        JsonObject blocked = call("POST", "/merchantapi/captcha/sendSmsCaptcha?phoneNumber=13900002222", null);
        assertEquals(409, status);
        assertEquals("1200", blocked.get("code").getAsString());
        Matcher page = Pattern.compile("sessionid:'([^']+)',token:'([^']+)'").matcher(raw("GET", "//static/law/merchant-captcha.html", null));
        assertTrue(page.find());
        String slide = "{\"scene\":\"sms\",\"sessionid\":\"" + page.group(1) + "\",\"token\":\"" + page.group(2) + "\",\"sig\":\"";
        assertEquals("4100", call("POST", "/merchantapi/botCheckerService/verify", slide + "60:5\"}").get("code").getAsString());
        page.reset(raw("GET", "//static/law/merchant-captcha.html", null)).find();
        slide = "{\"scene\":\"sms\",\"sessionid\":\"" + page.group(1) + "\",\"token\":\"" + page.group(2) + "\",\"sig\":\"";
        assertTrue(payload("POST", "/merchantapi/botCheckerService/verify", slide + "100:850\"}").getAsJsonObject().get("success").getAsBoolean());
        assertEquals(6, sms("13900002222").length());
    }

    @Test
    public void workerListFiltersByRegionAndCategoryAndFindsOne() throws IOException {
        JsonObject page = payload("POST", "/merchantapi/workerBaseData/getWorkerListPage?page=1&pageSize=10",
                "{\"provinceCode\":\"440000\",\"cityCode\":\"0\",\"districtCode\":\"\",\"workCategoryIds\":[\"3001\"]}").getAsJsonObject();
        assertEquals(1, page.get("totalElements").getAsInt());
        assertEquals("陈志强", page.getAsJsonArray("elementList").get(0).getAsJsonObject().getAsJsonObject("workerResume").get("realName").getAsString());
        JsonObject one = payload("POST", "/merchantapi/workerBaseData/getWorkerListPage", "{\"workerIds\":[\"w1006\"]}").getAsJsonObject();
        assertEquals("成都市", one.getAsJsonArray("elementList").get(0).getAsJsonObject().getAsJsonArray("workerResumeExpectedAddressList").get(0).getAsJsonObject().get("city").getAsString());
        JsonObject found = payload("GET", "/merchantapi/baseData/analyzeAddress?address=" + "张三 13812345678 广东省深圳市南山区科技园路1号", null).getAsJsonObject();
        assertEquals("张三|13812345678|440305|科技园路1号", found.get("name").getAsString() + "|" + found.get("phone").getAsString() + "|"
                + found.getAsJsonObject("address").get("districtCode").getAsString() + "|" + found.getAsJsonObject("address").get("detail").getAsString());
    }

    @Test
    public void ordersKeepTheDailyQuotaMergeMaskAndClose() throws IOException {
        login("13700003333");
        String post = "{\"projectWorkTypes\":[{\"workCategoryId\":\"2001\",\"workTypeId\":\"200101\"}],\"projectDescription\":\"招水电工\",\"showContactPhone\":true,"
                + "\"province\":\"广东省\",\"provinceCode\":\"440000\",\"contactName\":\"王\",\"contactPhone\":\"13511112222\",\"releaseTimeCode\":\"release_7d\"}";
        String id = payload("POST", "/merchantapi/order/save", post).getAsJsonObject().get("orderId").getAsString();
        payload("POST", "/merchantapi/order/save", "{\"orderId\":\"" + id + "\",\"projectWorkTypes\":[{\"workCategoryId\":\"2001\",\"workTypeId\":\"200102\"}],"
                + "\"projectDescription\":\"招弱电工\",\"salary\":\"300\",\"salaryUnitCode\":\"salary_day\"}");
        JsonObject masked = payload("GET", "/merchantapi/order/detailDataMask/" + id, null).getAsJsonObject();
        assertEquals("135****2222|300元/天|招弱电工|张海涛", masked.get("contactPhone").getAsString() + "|" + masked.get("salary").getAsString()
                + masked.get("salaryUnit").getAsString() + "|" + masked.get("projectDescription").getAsString() + "|"
                + masked.getAsJsonArray("projectWorkers").get(0).getAsJsonObject().get("name").getAsString());
        for (int i = 0; i < 4; i++) payload("POST", "/merchantapi/order/save", post);
        assertEquals(0, payload("GET", "/merchantapi/order/todayRemainPublishOrderCount", null).getAsInt());
        call("POST", "/merchantapi/order/save", post);
        assertEquals(400, status);
        assertEquals(true, payload("POST", "/merchantapi/order/close/" + id, null).getAsBoolean());
        JsonObject closed = payload("GET", "/merchantapi/order/list?page=1&pageSize=10&filterStatus=999", null).getAsJsonObject();
        assertEquals(id, closed.getAsJsonArray("elementList").get(0).getAsJsonObject().get("orderId").getAsString());
        assertEquals(4, payload("GET", "/merchantapi/order/list?page=1&pageSize=10&filterStatus=200", null).getAsJsonObject().get("totalElements").getAsInt());
    }

    @Test
    public void reportIsRecordedOncePerWorker() throws IOException {
        login("13600004444");
        String report = "{\"violationDescription\":\"收钱不干活\",\"workerId\":\"w1004\"}";
        assertEquals(true, payload("POST", "/merchantapi/reportWorkerViolation/reportWorker", report).getAsBoolean());
        assertEquals(false, payload("POST", "/merchantapi/reportWorkerViolation/reportWorker", report).getAsBoolean());
        assertEquals(true, payload("GET", "/merchantapi/reportWorkerViolation/getReportWorkerRecord?workerId=w1004", null).getAsBoolean());
        assertEquals("陈志强", payload("GET", "/merchantapi/reportWorkerViolation/getReportDetails?workerId=w1004", null).getAsJsonObject().get("name").getAsString());
        assertEquals(1, payload("GET", "/merchantapi/reportWorkerViolation/getReportWorkerListPage?page=1&pageSize=10", null).getAsJsonObject().get("totalElements").getAsInt());
    }

    @Test
    public void uploadedPictureIsServedAtItsUrl() throws IOException {
        login("13500005555");
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "a.jpg", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg"))).build();
        String url = JsonParser.parseString(raw("POST", "/merchantapi/file/upload", form)).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(3, r.body().bytes().length);
        }
    }
}
