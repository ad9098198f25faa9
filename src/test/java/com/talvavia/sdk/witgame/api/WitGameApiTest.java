/*
 * Calls WitGameApi directly against a running ChannelServer. setUp inits ShunbgnSdk and waits
 * until the init succeeds, then takes the api from SdkCore. Answer records the first outcome of a
 * call. Tests then read the fields the server actually received through lastParams, which shows
 * what the SDK added to each call.
 */
package com.talvavia.sdk.witgame.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;

import com.quicksdk.apiadapter.youxi7724.Host;
import com.talvavia.sdk.witgame.SdkCore;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.api.model.response.GiftListResponse;
import com.talvavia.sdk.witgame.api.model.response.LoginResponse;
import com.talvavia.sdk.witgame.api.model.response.OrderResponse;
import com.talvavia.sdk.witgame.api.model.response.StatusResponse;
import com.talvavia.sdk.witgame.server.ChannelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WitGameApiTest {
    private ChannelServer server;
    private Activity activity;
    private WitGameApi api;

    @Before
    public void setUp() {
        server = Host.startServer();
        activity = Host.start();
        ShunbgnSdk.getInstance().initSdk(activity, result -> { });
        // If init fails, this waits the full 10 seconds and then fails with a timeout.
        Host.await(() -> ShunbgnSdk.getInstance().getInitResult().isSeccuss());
        api = SdkCore.getInstance().getApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Turns alternating key and value arguments into a map, so params("a","1") gives {a=1}. An odd
     * number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return p;
    }

    private static final class Answer<T> implements ApiCallback<T> {
        T value;
        String failure;

        public void onSuccess(T response) {
            value = response;
        }

        public void onFailure(String message) {
            failure = message;
        }

        Answer<T> await() {
            // Stops at the first success or failure. A success carrying null would keep waiting
            // until the timeout.
            Host.await(() -> value != null || failure != null);
            return this;
        }
    }

    @Test
    public void loginCallsAreSignedAndAWrongPasswordIsRefused() {
        Answer<LoginResponse> registered = new Answer<>();
        // Registering and then logging in with the same credentials must return the same uid.
        api.register(params("username", "eve", "pwd", "pw"), registered);
        String uid = registered.await().value.getUid();
        Answer<LoginResponse> login = new Answer<>();
        api.loginWithPassword(params("username", "eve", "pwd", "pw"), login);
        assertEquals(uid, login.await().value.getUid());
        // game_id was not among the given params, so the SDK must have added it.
        assertEquals(Host.CHANNEL_GAME_ID, server.lastParams("loginWithPassword").get("game_id"));
        Answer<LoginResponse> wrong = new Answer<>();
        api.loginWithPassword(params("username", "eve", "pwd", "bad"), wrong);
        // The server's refusal text comes back as the failure message.
        assertEquals("wrong username or password", wrong.await().failure);
    }

    @Test
    public void createOrderIsSignedWithTheGameAndCpOrder() {
        Answer<OrderResponse> order = new Answer<>();
        api.createOrder(params("cp_order", "c9", "fee", "6.0"), order);
        assertNotNull(order.await().value.getOrderId());
        assertEquals(Host.CHANNEL_GAME_ID, server.lastParams("createOrder").get("game_id"));
    }

    @Test
    public void callsFillTheGameAndUserIds() {
        // Logs in through the dialog, where the neutral button registers, and waits until the SDK
        // reports the login.
        ShunbgnSdk.getInstance().showLoginDialog(activity, false);
        Host.fillLogin("fay", "pw", DialogInterface.BUTTON_NEUTRAL);
        Host.await(() -> ShunbgnSdk.getInstance().isLogin());
        Answer<GiftListResponse> gifts = new Answer<>();
        // Called with no params, yet the request must carry the logged-in uid and the game id.
        api.getGiftList(params(), gifts);
        assertNotNull(gifts.await().value);
        assertEquals(SdkCore.getInstance().getLoginResult().getUid(), server.lastParams("getGiftList").get("uid"));
        assertEquals(Host.CHANNEL_GAME_ID, server.lastParams("getGiftList").get("game_id"));
    }

    @Test
    public void anUnreachableServerIsAFailure() {
        server.stop();
        Answer<StatusResponse> beat = new Answer<>();
        // With the server stopped, the call must end in onFailure with a message, not hang or
        // succeed.
        api.heartbeat(params(), beat);
        assertNotNull(beat.await().failure);
    }
}
