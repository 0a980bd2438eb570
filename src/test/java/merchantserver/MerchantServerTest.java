/*
 * Exercises the replacement server's account, worker, order and report endpoints through service
 * interfaces built by ApiClient, with the host field of AppHostTestBase giving the server's URL.
 * failure() turns a call into the ApiError a BaseObserver hears, sms() captures the code the
 * server prints to standard output, and login() combines them into an SMS login. Each test logs in
 * with its own phone number before using endpoints that need a session.
 */
package merchantserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branelor.AppHostTestBase;
import com.branelor.bean.OrderDetailBean;
import com.branelor.bean.WorkerBean;
import com.branelor.service.IAccountApiService;
import com.branelor.service.IHomeApiService;
import com.branelor.service.IPublishApiService;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.ApiError;
import quaralix.esaisj.basic_core.base.ApiResult;
import quaralix.esaisj.basic_core.base.BaseObserver;
import quaralix.esaisj.basic_core.base.HttpClientManager;

/** Drives the replacement server through the app's own service interfaces, client and cookie store. */
@RunWith(RobolectricTestRunner.class)
public class MerchantServerTest extends AppHostTestBase {
    private IAccountApiService account;
    private IHomeApiService home;
    private IPublishApiService publish;

    @Before
    public void start() throws Exception {
        // The services are created fresh before each test from ApiClient's current configuration.
        account = ApiClient.create(IAccountApiService.class);
        home = ApiClient.create(IHomeApiService.class);
        publish = ApiClient.create(IPublishApiService.class);
    }

    /** The error the repositories' observers hear (HTTP 400/409 bodies, other statuses by code). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ApiError failure(Observable call) {
        // A one-element array lets the anonymous observer store the error. The value is read as
        // soon as subscribe returns, so it is null unless onError has already run by then, or if
        // the call succeeded.
        ApiError[] heard = new ApiError[1];
        call.subscribe(new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiError error) {
                heard[0] = error;
            }
        });
        return heard[0];
    }

    /** Sends an SMS code and reads it off the server's output, where the SMS gateway would deliver it. */
    private String sms(String phone) {
        // Standard output is swapped for a buffer only around the send, and restored in finally
        // even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            account.sendSmsCaptcha(phone).blockingFirst();
        } finally {
            System.setOut(out);
        }
        // Matches "SMS", the phone and six digits; an empty string comes back when the server
        // printed no code, for example after a refused send.
        Matcher m = Pattern.compile("SMS " + phone + " (\\d{6})").matcher(seen.toString());
        return m.find() ? m.group(1) : "";
    }

    private String login(String phone) {
        // The verify code comes from sms(), so a refused send yields "" and the login fails.
        return account.loginV2(ApiClient.toRequestBody(Map.of("phoneNumber", phone, "verifyCode", sms(phone), "clientInfo", Map.of("name", "t"))))
                .blockingFirst().payload.getPhone();
    }

    @Test
    public void smsAndOneClickLoginOpenASessionAndCloseEndsTheAccount() {
        assertEquals(false, account.checkAccountHasExist("13800001111").blockingFirst().payload);
        // Before login, the account info call fails with HTTP 401; the cast reads the status from
        // the ApiResult form of the error.
        assertEquals(401, ((ApiResult) failure(account.getMerchantInfo())).getHttpState());
        // A wrong six-digit code is refused with a non-empty message.
        assertTrue(failure(account.loginV2(ApiClient.toRequestBody(Map.of("phoneNumber", "13800001111", "verifyCode", "000000")))).getMsg().length() > 0);
        assertEquals("13800001111", login("13800001111"));
        assertEquals("13800001111", account.getMerchantInfo().blockingFirst().payload.getPhone());
        String key = account.getMobileAuthAppConfig().blockingFirst().payload.securityKey;
        assertEquals(32, key.length());
        // The one-click token is Base64 of "phone:" plus the number, which the server accepts as a
        // login for that phone.
        String token = Base64.getEncoder().encodeToString("phone:13800001111".getBytes(StandardCharsets.UTF_8));
        assertEquals("13800001111", account.loginV2(ApiClient.toRequestBody(Map.of("mobileToken", token))).blockingFirst().payload.getPhone());
        account.close().blockingFirst();
        assertEquals(true, account.accountHasClosed().blockingFirst().payload);
    }

    @Test
    public void repeatedSmsNeedsTheRobotCheck() throws Exception {
        // Three codes for the same phone are sent; the fourth is refused with code 1200 until the
        // check passes.
        for (int i = 0; i < 3; i++) assertEquals(6, sms("13900002222").length());
        assertEquals("1200", failure(account.sendSmsCaptcha("13900002222")).getCode());
        // The check page embeds sessionid and token in single quotes, and the two groups capture
        // them for the verify body.
        Matcher page = Pattern.compile("sessionid:'([^']+)',token:'([^']+)'").matcher(page());
        assertTrue(page.find());
        String slide = "{\"scene\":\"sms\",\"sessionid\":\"" + page.group(1) + "\",\"token\":\"" + page.group(2) + "\",\"sig\":\"";
        // The signature "60:5" is refused with 4100.
        assertEquals("4100", failure(account.verifyOperation(json(slide + "60:5\"}"))).getCode());
        // reset rebinds the matcher to a freshly fetched page, and find() must succeed before
        // group() can read the new session and token.
        page.reset(page()).find();
        slide = "{\"scene\":\"sms\",\"sessionid\":\"" + page.group(1) + "\",\"token\":\"" + page.group(2) + "\",\"sig\":\"";
        // With a new session and token, the signature "100:850" passes, after which another SMS
        // code is sent again.
        assertTrue(account.verifyOperation(json(slide + "100:850\"}")).blockingFirst().payload.success);
        assertEquals(6, sms("13900002222").length());
    }

    private String page() throws Exception {
        // Fetched through the same OkHttp client instance the app uses, rather than a separate
        // client.
        try (Response r = HttpClientManager.INSTANCE.getClient().newCall(new Request.Builder().url(host.url + "static/law/merchant-captcha.html").build()).execute()) {
            return r.body().string();
        }
    }

    private static RequestBody json(String text) {
        // Uses the OkHttp RequestBody.create overload that takes the content first and the media
        // type second.
        return RequestBody.create(text, MediaType.get("application/json;charset=utf-8"));
    }

    @Test
    public void workerListFiltersByRegionAndCategoryAndFindsOne() {
        // Page 1 of 10, filtered by province 440000, cityCode "0", an empty districtCode and
        // category 3001; exactly one worker matches.
        WorkerBean.Payload page = home.getWorkerList(Map.of("page", 1, "pageSize", 10),
                json("{\"provinceCode\":\"440000\",\"cityCode\":\"0\",\"districtCode\":\"\",\"workCategoryIds\":[\"3001\"]}")).blockingFirst().payload;
        assertEquals(1, (int) page.totalElements);
        assertEquals("陈志强", page.elementList.get(0).workerResume.realName);
        // Detail is requested by a list of worker ids, and the first expected address of worker
        // w1006 is checked.
        WorkerBean one = home.getWorkerDetail(json("{\"workerIds\":[\"w1006\"]}")).blockingFirst();
        assertEquals("成都市", one.payload.elementList.get(0).workerResumeExpectedAddressList.get(0).city);
        // A free-text line is split into name, phone, district code 440305 and the remaining
        // street detail.
        var found = home.analyzeAddress("张三 13812345678 广东省深圳市南山区科技园路1号").blockingFirst().payload;
        assertEquals("张三|13812345678|440305|科技园路1号", found.name + "|" + found.phone + "|" + found.address.districtCode + "|" + found.address.detail);
    }

    @Test
    public void ordersKeepTheDailyQuotaMergeMaskAndClose() {
        login("13700003333");
        String post = "{\"projectWorkTypes\":[{\"workCategoryId\":\"2001\",\"workTypeId\":\"200101\"}],\"projectDescription\":\"招水电工\",\"showContactPhone\":true,"
                + "\"province\":\"广东省\",\"provinceCode\":\"440000\",\"contactName\":\"王\",\"contactPhone\":\"13511112222\",\"releaseTimeCode\":\"release_7d\"}";
        // A save without orderId creates an order and returns its id. The next save passes that id
        // and changes work type, description and salary.
        String id = publish.save(json(post)).blockingFirst().payload.orderId;
        publish.save(json("{\"orderId\":\"" + id + "\",\"projectWorkTypes\":[{\"workCategoryId\":\"2001\",\"workTypeId\":\"200102\"}],"
                + "\"projectDescription\":\"招弱电工\",\"salary\":\"300\",\"salaryUnitCode\":\"salary_day\"}")).blockingFirst();
        OrderDetailBean.Payload masked = publish.getOrderDetailMask(id).blockingFirst().payload;
        // The masked detail hides the middle four digits of the contact phone, and salary and unit
        // join into "300元/天".
        assertEquals("135****2222|300元/天|招弱电工", masked.contactPhone + "|" + masked.salary + masked.salaryUnit + "|" + masked.projectDescription);
        for (int i = 0; i < 4; i++) publish.save(json(post)).blockingFirst();
        // After one create, one edit and four more creates, no publishes remain for today, and a
        // further save fails with a message.
        assertEquals(0, (int) publish.todayRemainPublishOrderCount().blockingFirst().payload);
        assertTrue(failure(publish.save(json(post))).getMsg().length() > 0);
        assertEquals(true, publish.closeOrder(id).blockingFirst().payload);
        // With status filter 999 the closed order is listed first, and filter 200 counts the other
        // four orders.
        assertEquals(id, publish.getOrderList(1, 10, 999).blockingFirst().payload.elementList.get(0).orderId);
        assertEquals(4, (int) publish.getOrderList(1, 10, 200).blockingFirst().payload.totalElements);
    }

    @Test
    public void reportIsRecordedOncePerWorkerAndPicturesAreServed() throws Exception {
        login("13600004444");
        RequestBody report = json("{\"violationDescription\":\"收钱不干活\",\"workerId\":\"w1004\"}");
        // The same body is sent twice; only the first report of worker w1004 is recorded.
        assertEquals(true, account.reportWorker(report).blockingFirst().payload);
        assertEquals(false, account.reportWorker(report).blockingFirst().payload);
        assertEquals(true, account.getReportWorkerRecord("w1004").blockingFirst().payload);
        assertEquals(1, (int) account.getReportWorkerListPage(1, 10).blockingFirst().payload.totalElements);
        // Uploads a three-byte JPEG as form part "files"; the returned URL serves back exactly
        // those three bytes.
        List<?> pics = publish.uploadPic(List.of(MultipartBody.Part.createFormData("files", "a.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg"))))).blockingFirst();
        String url = ((com.branelor.bean.PicBean) pics.get(0)).url;
        try (Response r = HttpClientManager.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(3, r.body().bytes().length);
        }
    }
}
