/*
 * Each test gets a fresh back end and cleared lists from ChannelSDKTest.startBackend, and a
 * handler built here, so no init message or report exists at the start. Runnables are called with
 * run() on the test thread, so their network work ends before the asserts. Their game messages
 * still wait on the main looper until assertResult or idle runs it.
 */
package com.zenbevio.channel.sdk;

import static com.zenbevio.channel.sdk.ChannelSDKTest.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.channel.sdk.internal.ChannelHandler;
import com.zenbevio.channel.sdk.internal.GetOrderRunnable;
import com.zenbevio.channel.sdk.internal.PostInitRunnable;
import com.zenbevio.channel.sdk.internal.PostLoginRunnable;
import com.zenbevio.channel.sdk.internal.Utils;
import com.zenbevio.channel.sdk.provider.xiaomi.XiaomiLoginCallback;
import com.zenbevio.channel.sdk.provider.xiaomi.XiaomiPayCallback;
import com.zenbevio.channel.sdk.rest.LoginAttemptRequest;
import com.zenbevio.channel.sdk.rest.PostInitRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The branches and error paths under the jobs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {
    /**
     * Read each time JUnit builds the instance for a test, so tearDown can put the array back
     * after a test swaps in zero waits; being static, the change would otherwise reach later
     * tests.
     */
    private final int[] retryWaitTime = AppConfiguration.RETRY_WAIT_TIME;
    private HttpServer server;
    private ChannelHandler handler;

    @Before
    public void setUp() throws Exception {
        server = ChannelSDKTest.startBackend();
        // Built without ChannelSDK.init, so nothing is posted or reported until a test acts.
        handler = new ChannelHandler(RuntimeEnvironment.getApplication(), new AppInfo("app-1", "key-1", "client-2", false));
    }

    @After
    public void tearDown() {
        AppConfiguration.RETRY_WAIT_TIME = retryWaitTime;
        server.stop(0);
    }

    @Test
    public void xiaomiCodesOtherThanSuccessReachGameAndFailedLoginIsNotReported() throws Exception {
        // The asserts below expect -12 as a login cancel, -1 as a login failure, -18004 as a
        // purchase cancel and -18005 as a repeat.
        new XiaomiLoginCallback(handler).finishLoginProcess(-12, null);
        new XiaomiLoginCallback(handler).finishLoginProcess(-1, null);
        new XiaomiPayCallback(handler).finishPayProcess(-18004);
        new XiaomiPayCallback(handler).finishPayProcess(-18005);

        // A cancelled login carries no UID.
        assertNull(assertResult(ResultCode.SDK_LOGIN_CANCEL, "OnLogin", 0).get("UID"));
        assertResult(ResultCode.SDK_LOGIN_FAILED, "OnLogin", 1);
        assertResult(ResultCode.SDK_PURCHASE_CANCEL, "OnPurchase", 0);
        assertResult(ResultCode.SDK_PURCHASE_REPEAT, "OnPurchase", 1);
        // handleMessage has already run inside assertResult, so any report thread has started; the
        // pause lets such a thread post before the list is checked.
        Thread.sleep(300);
        assertTrue(BackendServer.posts.toString(), BackendServer.posts.isEmpty());
    }

    @Test
    public void orderCheckSendsFailedUnlessSuccessOrUnknownAndServerInvalidWhenDown() throws Exception {
        BackendServer.orders.put("order-pending", "PENDING");
        new GetOrderRunnable(handler, "order-pending", "client-2", "XIAOMI").run();
        // Not in orders: the back end answers 404, RestClient returns null, and the test expects a
        // failure, not server invalid.
        new GetOrderRunnable(handler, "order-unknown", "client-2", "XIAOMI").run();
        // With the server stopped the next request cannot connect, and the test expects
        // SDK_SERVER_INVALID for it.
        server.stop(0);
        new GetOrderRunnable(handler, "order-down", "client-2", "XIAOMI").run();
        // Delivers all three queued messages together, so the count of three below is exact.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, UnityPlayer.messages.size());
        assertEquals("order-pending", assertResult(ResultCode.SDK_CONFIRM_PURCHASE_FAILED, "OnConfirmPurchase", 0).get("ORDERID"));
        assertEquals("order-unknown", assertResult(ResultCode.SDK_CONFIRM_PURCHASE_FAILED, "OnConfirmPurchase", 1).get("ORDERID"));
        assertEquals("order-down", assertResult(ResultCode.SDK_SERVER_INVALID, "OnConfirmPurchase", 2).get("ORDERID"));
    }

    @Test
    public void reportsGiveUpAfterOneTryPerRetryWaitWhenBackEndIsDown() {
        // Three zero waits mean three tries with no sleep: each runnable logs three exceptions and
        // then one final failure.
        AppConfiguration.RETRY_WAIT_TIME = new int[]{0, 0, 0};
        server.stop(0);
        // Run directly, so the whole retry loop ends before the logs are counted.
        new PostInitRunnable(new PostInitRequest("client-2", "XIAOMI", null, null, null, null, null)).run();
        new PostLoginRunnable(new LoginAttemptRequest("client-2", "XIAOMI", "1", "token", null)).run();

        assertEquals(3, logged("[PostInitRunnable]Exception"));
        assertEquals(1, logged("[PostInitRunnable]PostLoginInit Failed."));
        assertEquals(3, logged("[PostLonginRunnable]Exception"));
        assertEquals(1, logged("[PostLoginRunnable]Octopus LoginAttempt Failed."));
    }

    private static long logged(String start) {
        // Counts Unity-tag entries whose message starts with the given text; the match is exact,
        // character for character.
        return ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void validateMessageReachesGameAsOnValidate() throws Exception {
        // Goes through Utils and the handler to the game; the asserts need the SIGNATURE key under
        // OnValidate.
        Utils.sendValidateMessage(handler, ResultCode.SDK_PURCHASE_SUCCESS, "order-1", "data", "signature");
        assertEquals("signature", assertResult(ResultCode.SDK_PURCHASE_SUCCESS, "OnValidate", 0).get("SIGNATURE"));
    }
}
