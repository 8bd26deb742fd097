/*
 * Runs each call through ChannelSDK as the game would, checking both the JSON sent to the game and
 * the report posted to the back end. setUp calls init, so every test starts with an OnInit message
 * and an init report in flight. startBackend, await and assertResult are shared with
 * ChannelRulesTest and UnityHostExample.
 */
package com.zenbevio.channel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.BackendServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Each job as the game runs it, through ChannelSDK, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    private HttpServer server;
    private Activity activity;

    /** Starts the back end on a free port, points SERVER_URL at it and clears what the stand-ins kept. */
    static HttpServer startBackend() throws Exception {
        HttpServer server = BackendServer.start(0);
        // 0 only asks for any free port, so the bound port is read back from the server address.
        AppConfiguration.SERVER_URL = "http://localhost:" + server.getAddress().getPort();
        // These lists are static and outlive each test; a leftover entry would otherwise satisfy a
        // later assert.
        BackendServer.posts.clear();
        BackendServer.orders.clear();
        UnityPlayer.messages.clear();
        return server;
    }

    /** Runs the main looper until found gives a value, for at most five seconds. */
    static <T> T await(Supplier<T> found) throws InterruptedException {
        // 250 rounds of at least 20 ms give the five seconds, plus whatever each idle takes.
        for (int i = 0; i < 250; i++) {
            // Idling runs messages other threads posted to the main looper; only then does
            // ChannelHandler add them to UnityPlayer.messages.
            shadowOf(Looper.getMainLooper()).idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing came in time");
    }

    /** Waits for the game message sent to method at index (counting only that method), checks its RESULT and gives its map. */
    @SuppressWarnings("unchecked")
    static Map<String, String> assertResult(int code, String method, int index) throws InterruptedException {
        Map<String, String> message = await(() -> {
            List<String[]> sent = UnityPlayer.messages.stream().filter(m -> m[1].equals(method)).toList();
            // With OnInit, OnPurchase, OnPurchase sent, OnPurchase index 1 is the third message.
            // The JSON values come back as strings because ChannelHandler sent a String map.
            return sent.size() > index ? new Gson().fromJson(sent.get(index)[2], Map.class) : null;
        });
        // RESULT is text, so 3001 must equal "3001".
        assertEquals(String.valueOf(code), message.get("RESULT"));
        return message;
    }

    static String post(String path) throws InterruptedException {
        // The trailing space ends the path in the "POST path body" line, so only POSTs to exactly
        // this path match.
        return await(() -> BackendServer.posts.stream().filter(p -> p.startsWith("POST " + path + " ")).findFirst().orElse(null));
    }

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // A real Activity brought through its lifecycle, since init and every provider call take
        // one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.init(activity, new AppInfo("app-1", "key-1", "client-1", false));
    }

    @After
    public void tearDown() {
        // payResult is static; resetting it keeps a test that set 0 from making later purchases
        // succeed.
        MiCommplatform.payResult = -1;
        server.stop(0);
    }

    @Test
    public void initReachesGameAndIsReported() throws Exception {
        // The init report starts only from this success message, inside ChannelHandler.
        assertEquals("XIAOMI", assertResult(ResultCode.SDK_INIT_SUCCESS, "OnInit", 0).get("CHANNEL"));
        String report = post("/init-attempts");
        assertTrue(report, report.contains("\"clientId\":\"client-1\"") && report.contains("\"channel\":\"XIAOMI\""));
    }

    @Test
    public void loginReachesGameAndIsReported() throws Exception {
        ChannelSDK.login(activity);
        Map<String, String> login = assertResult(ResultCode.SDK_LOGIN_SUCCESS, "OnLogin", 0);
        String report = post("/login-attempts");
        // The report must carry the same UID and TOKEN the game was sent.
        assertTrue(report, report.contains("\"uid\":\"" + login.get("UID") + "\"") && report.contains("\"token\":\"" + login.get("TOKEN") + "\""));
    }

    @Test
    public void purchaseFailsUnpaidAndSucceedsPaid() throws Exception {
        ChannelSDK.purchase(activity, new PurchaseInfo("order-1", "coins-100", "payload"));
        // payResult starts at -1, so this first purchase fails.
        assertResult(ResultCode.SDK_PURCHASE_FAILED, "OnPurchase", 0);
        MiCommplatform.payResult = 0;
        // A null developerPayload passes through and still succeeds.
        ChannelSDK.purchase(activity, new PurchaseInfo("order-2", "coins-100", null));
        assertResult(ResultCode.SDK_PURCHASE_SUCCESS, "OnPurchase", 1);
    }

    @Test
    public void confirmPurchaseOfAnOrderHeldAsSuccess() throws Exception {
        // The space tests the round trip: RestClient sends order+1, and the back end decodes it
        // back to "order 1" to find the entry.
        BackendServer.orders.put("order 1", "SUCCESS");
        ChannelSDK.confirmPurchase("order 1");
        assertEquals("order 1", assertResult(ResultCode.SDK_CONFIRM_PURCHASE_SUCCESS, "OnConfirmPurchase", 0).get("ORDERID"));
    }
}
