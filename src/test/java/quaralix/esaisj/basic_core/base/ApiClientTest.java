/*
 * Checks how ApiClient-built services handle server replies, using MockWebServer. A reply with
 * code "0" becomes the bean, any other code becomes an ApiException, and HTTP 400 bodies reach
 * BaseObserver's onError with the server message or a fixed fallback text. Each test
 * re-initialises ApiClient with its own server's base URL.
 */
package quaralix.esaisj.basic_core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quaralix.app.basic_core.rxjava.ApiException;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * ApiError serves as the response bean, so the reply's code and msg map straight onto it.
     */
    interface AccountService {
        @GET("/merchantapi/account/info")
        Observable<ApiError> info();
    }

    @Test
    public void codeZeroReplyBecomesTheBeanAndAnyOtherCodeAnApiException() throws Exception {
        MockWebServer server = new MockWebServer();
        // The two replies are served in order to the two info() calls below.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"msg\":\"ok\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"1001\",\"msg\":\"phone taken\"}"));
        server.start();
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
        AccountService service = ApiClient.create(AccountService.class);

        assertEquals("ok", service.info().blockingFirst().getMsg());
        try {
            // Code "1001" is not "0", so blockingFirst throws ApiException carrying the reply's
            // msg as its message.
            service.info().blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("phone taken", e.getMessage());
        }
        server.shutdown();
    }

    @Test
    public void http400ReplyReachesTheRepositoryFormOfOnErrorWithTheServerMessage() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 400 status with a JSON body carrying msg.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":\"1001\",\"msg\":\"phone taken\"}"));
        server.start();
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
        String[] heard = new String[1];

        ApiClient.create(AccountService.class).info().subscribe(new BaseObserver<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
            }

            @Override
            public void onError(ApiError error) {
                heard[0] = error.getMsg();
            }
        });

        // Read right after subscribe; the assertion relies on onError having already run by then.
        assertEquals("phone taken", heard[0]);
        server.shutdown();
    }

    @Test
    public void http400ReplyWithoutMessageOrWithAnArrayBodyGetsTheStatusText() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first reply has no msg, and the second body is a JSON array rather than an object.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":\"1001\"}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody("[\"phone taken\"]"));
        server.start();
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
        List<String> heard = new ArrayList<>();
        // One observer is subscribed twice, so both replies are collected in order.
        BaseObserver<ApiError> observer = new BaseObserver<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
            }

            // Overrides the ApiResult form of onError, which gives the HTTP status and the error
            // text.
            @Override
            public void onError(ApiResult result) {
                heard.add(result.getHttpState() + " " + result.getErrorMessage());
            }
        };

        ApiClient.create(AccountService.class).info().subscribe(observer);
        ApiClient.create(AccountService.class).info().subscribe(observer);

        // Both cases fall back to the same fixed text along with status 400.
        assertEquals(Arrays.asList("400 系统异常，请稍后重试", "400 系统异常，请稍后重试"), heard);
        server.shutdown();
    }
}
