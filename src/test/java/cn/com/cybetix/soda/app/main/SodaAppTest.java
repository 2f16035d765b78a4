/*
 * Checks that the manifest's SodaApp starts with an open database whose user table is empty. It
 * also checks that the network client, pointed at the local server, gets an answer to an SMS code
 * request.
 */
package cn.com.cybetix.soda.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;
import app.api2.SmsCodeApi;
import cn.com.cybetix.soda.app.entity.response.SMSResponse;
import cn.com.cybetix.soda.framework.network.ApiClient;
import io.reactivex.observers.TestObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application from the manifest starts: database open, network layer pointed at the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SodaAppTest {
    @BeforeClass
    public static void startServer() {
        // Sets the base URL property in @BeforeClass, before Robolectric creates the application
        // for the test, so the network layer reads the server's address.
        System.setProperty("soda.api.base_url", ApiServer.start());
    }

    @Test
    public void startsWithDatabaseAndNetwork() {
        SodaApp app = (SodaApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession());
        assertEquals(0, app.getDaoSession().getUserInfoDao().count());

        TestObserver<SMSResponse> code = ApiClient.createApi(SmsCodeApi.class).getCode("13800000001", 0).test();
        // Polls at most 500 times with 10 ms sleeps (about 5 seconds) until a value or an error
        // arrives. Robolectric's main looper runs posted work only when idled, so the loop idles
        // it each time.
        for (int i = 0; i < 500 && code.valueCount() == 0 && code.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        code.assertNoErrors();
        // Exactly one response must arrive.
        assertTrue(code.valueCount() == 1);
    }
}
