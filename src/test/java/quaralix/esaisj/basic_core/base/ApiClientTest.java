package quaralix.esaisj.basic_core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.reactivex.Observable;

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
    interface AccountService {
        @GET("/merchantapi/account/info")
        Observable<ApiError> info();
    }

    @Test
    public void codeZeroReplyBecomesTheBeanAndAnyOtherCodeAnApiException() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"msg\":\"ok\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"1001\",\"msg\":\"phone taken\"}"));
        server.start();
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
        AccountService service = ApiClient.create(AccountService.class);

        assertEquals("ok", service.info().blockingFirst().getMsg());
        try {
            service.info().blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("phone taken", e.getMessage());
        }
        server.shutdown();
    }
}
