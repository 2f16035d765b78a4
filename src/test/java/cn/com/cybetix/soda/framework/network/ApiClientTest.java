package cn.com.cybetix.soda.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import app.api2.AccountApi;
import app.api2.SmsCodeApi;
import app.bootstrap.HostEnvironment;
import cn.com.cybetix.soda.app.entity.response.LoginResponse;
import cn.com.cybetix.soda.app.entity.response.SMSResponse;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.app.utils.Utils;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's network layer (ApiClient, its signing and token refresh) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * The login below uses "5678", this number's last four digits, as the SMS code; "0000" is the
     * wrong code.
     */
    private static final String MOBILE = "+8613800005678";

    @Before
    public void pointAppAtServer() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The base URL property is set before HostEnvironment.getApiBaseUrl is read on the next
        // lines.
        System.setProperty("soda.api.base_url", ApiServer.start());
        // With a one-hour lifetime, tokens do not expire during a test unless a test shortens it.
        ApiServer.store().setAccessTokenLifetime(60 * 60 * 1000L);
        ApiClient.init(HostEnvironment.getApiBaseUrl(), GsonProvider.getPrettyGson());
        // Clears any token left by an earlier test, so each test starts logged out.
        ApiClient.setToken(null);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each time (about 5 s at
     * most), and stops at the first value or error. If neither arrives, values().get(0) throws. A
     * RuntimeException such as ApiException is rethrown as it is, so callers can catch it by type.
     */
    private static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (observer.errorCount() > 0) {
            Throwable error = observer.errors().get(0);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
        return observer.values().get(0);
    }

    private static LoginResponse logIn() {
        await(ApiClient.createApi(SmsCodeApi.class).getCode(MOBILE, 1));
        LoginResponse login = await(ApiClient.createApi(AccountApi.class).login(MOBILE, "5678", "none", "+86", 0, null, null));
        // Stores the token on ApiClient so later calls are signed as this user.
        ApiClient.setToken(login.token);
        return login;
    }

    @Test
    public void signedRequestSucceeds() {
        logIn();
        SMSResponse response = await(ApiClient.createApi(SmsCodeApi.class).edit_phone_getCode(1));
        assertEquals(SMSResponse.SMS_CODE_TYPE_LOGIN, response.type);
    }

    @Test
    public void errorEnvelopeBecomesApiException() {
        await(ApiClient.createApi(SmsCodeApi.class).getCode(MOBILE, 1));
        try {
            // The wrong code must fail with code 10009 rather than return a login.
            await(ApiClient.createApi(AccountApi.class).login(MOBILE, "0000", "none", "+86", 0, null, null));
            throw new AssertionError("wrong code logged in");
        } catch (ApiException e) {
            assertEquals(10009, e.code);
        }
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndCallRetried() {
        // With a 1 ms lifetime, the token logIn receives is already expired at the next call. The
        // lifetime is then restored so the refreshed token stays valid, and the refresh count is
        // read first so that exactly one more refresh can be checked.
        ApiServer.store().setAccessTokenLifetime(1);
        LoginResponse login = logIn();
        int refreshes = ApiServer.store().refreshCount(login.uid);
        ApiServer.store().setAccessTokenLifetime(60 * 60 * 1000L);
        SMSResponse response = await(ApiClient.createApi(SmsCodeApi.class).edit_phone_getCode(1));
        assertEquals(SMSResponse.SMS_CODE_TYPE_LOGIN, response.type);
        assertEquals(refreshes + 1, ApiServer.store().refreshCount(login.uid));
        assertNotEquals(login.token.accessToken, ApiClient.getToken().accessToken);
    }

    @Test
    public void expiredTokenWhileARefreshRunsEndsWithTheError() {
        ApiServer.store().setAccessTokenLifetime(1);
        logIn();
        ApiServer.store().setAccessTokenLifetime(60 * 60 * 1000L);
        // Another request's refresh is still under way.
        ApiClient.getRefreshing().set(true);
        try {
            await(ApiClient.createApi(SmsCodeApi.class).edit_phone_getCode(1));
            throw new AssertionError("expired token accepted");
        } catch (TokenExpiredException e) {
            assertEquals(ApiServer.CODE_TOKEN_EXPIRED, e.errorCode);
        } finally {
            ApiClient.getRefreshing().set(false);
        }
    }
}
