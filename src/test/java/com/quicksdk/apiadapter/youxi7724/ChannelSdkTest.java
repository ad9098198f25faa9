/*
 * Runs the plug-in end to end against a local ChannelServer. setUp starts the server, installs
 * recording notifiers and calls SdkAdapter.init, and each test reads that init event first. Login
 * goes through the SDK's AlertDialog, which Host.fillLogin fills in and clicks. Answers arrive on
 * the main looper, which Recorder.next runs until an event turns up. tearDown stops the server so
 * that the next test can bind the same configured port again.
 */
package com.quicksdk.apiadapter.youxi7724;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.server.ChannelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    private ChannelServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // The server must be running before init is called, because init fails when the server
        // cannot be reached.
        server = Host.startServer();
        activity = Host.start();
        SdkAdapter.getInstance().init(activity);
    }

    @After
    public void tearDown() {
        // Some tests have already stopped the server, so stop must tolerate a second call.
        server.stop();
    }

    /**
     * The neutral button registers a new account and logs it in. The login notifier then reports
     * success with the account name.
     */
    private void register(String account) {
        UserAdapter.getInstance().login(activity);
        Host.fillLogin(account, "pw", BUTTON_NEUTRAL);
        assertEquals("success " + account, Host.login.next());
    }

    @Test
    public void initSucceedsAndFailsWhenTheServerIsDown() {
        assertEquals("success", Host.init.next());
        server.stop();
        // A second init while the server is down reports a failure on the init notifier.
        SdkAdapter.getInstance().init(activity);
        assertTrue(Host.init.next().startsWith("failed"));
    }

    @Test
    public void loginRegistersLogsInCancelsRefusesAndReusesTheToken() {
        Host.init.next();
        register("alice");
        assertEquals("alice", UserAdapter.getInstance().getUserInfo(activity).getUserName());
        // Logging out through the SDK itself puts up a new login dialog, which the next line fills
        // in without calling login again.
        ShunbgnSdk.getInstance().logout();
        // The positive button logs in. The server's refusal text reaches the login notifier
        // unchanged.
        Host.fillLogin("alice", "wrong", BUTTON_POSITIVE);
        assertEquals("failed wrong username or password", Host.login.next());
        UserAdapter.getInstance().login(activity);
        // The negative button cancels, and the notifier gets onCancel rather than a failure.
        Host.fillLogin("", "", BUTTON_NEGATIVE);
        assertEquals("cancel", Host.login.next());
        UserAdapter.getInstance().login(activity);
        Host.fillLogin("alice", "pw", BUTTON_POSITIVE);
        assertEquals("success alice", Host.login.next());
        // Once a user is logged in, another login call succeeds at once with the kept token and
        // shows no dialog. The latest dialog is therefore still the earlier one.
        AlertDialog shown = Host.dialog();
        UserAdapter.getInstance().login(activity);
        assertEquals("success alice", Host.login.next());
        assertEquals(shown, Host.dialog());
    }

    @Test
    public void logoutReachesTheNotifierFromTheAdapterAndTheSdk() {
        Host.init.next();
        register("bob");
        UserAdapter.getInstance().logout(activity);
        assertEquals("success", Host.logout.next());
        AlertDialog before = Host.dialog();
        // SDK logout also reaches the logout notifier, making two events, and it opens a new login
        // dialog that is showing.
        ShunbgnSdk.getInstance().logout();
        assertEquals(2, Host.logout.events.size());
        assertNotSame(before, Host.dialog());
        assertTrue(Host.dialog().isShowing());
    }

    @Test
    public void roleInfoReachesTheServer() {
        Host.init.next();
        register("carol");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setServerName("s1");
        UserAdapter.getInstance().setGameRoleInfo(activity, role, true);
        // The upload runs off the test thread, so the test waits until the server has recorded an
        // uploadRole call.
        Host.await(() -> server.lastParams("uploadRole") != null);
        assertEquals("r1", server.lastParams("uploadRole").get("role_id"));
        assertEquals("s1", server.lastParams("uploadRole").get("server_name"));
        // Role fields that were never set are still sent, as empty strings. Here role_name is "".
        assertEquals("", server.lastParams("uploadRole").get("role_name"));
        assertEquals(Host.login.user.getUID(), server.lastParams("uploadRole").get("uid"));
    }

    @Test
    public void payFollowsTheOrderAndFailsWithoutOrderLoginOrInit() {
        Host.init.next();
        PayAdapter pay = PayAdapter.getInstance();
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setAmount(6);
        pay.pay(activity, "", "{}", null, new GameRoleInfo());
        assertEquals("failed 没有订单信息", Host.pay.next());
        // Without a login, the failure NOT_LOGIN goes to the login notifier, not the pay notifier.
        pay.pay(activity, "", "{}", order, new GameRoleInfo());
        assertEquals("failed NOT_LOGIN", Host.login.next());
        register("dave");
        // Amount 6 is sent to createOrder as fee "6.0". The follow-up queryOrder finds the order
        // unpaid, so pay fails.
        pay.pay(activity, "o1", "{\"timestamp\":1,\"sign\":\"s\"}", order, new GameRoleInfo());
        assertEquals("failed order not paid", Host.pay.next());
        assertEquals("6.0", server.lastParams("createOrder").get("fee"));
        // Marks as paid the order id the server saw in queryOrder. The next pay with the same sdk
        // order id then reports success with cp order "cp1".
        server.markPaid(server.lastParams("queryOrder").get("order_id"));
        pay.pay(activity, "o1", "{}", order, new GameRoleInfo());
        assertEquals("success cp1", Host.pay.next());
        pay.pay(activity, "", "not json", order, new GameRoleInfo());
        assertTrue(Host.pay.next().startsWith("failed"));
        server.stop();
        SdkAdapter.getInstance().init(activity);
        // This consumes the init failure from the re-init above. The pay call below fails on the
        // init notifier, not on the pay notifier.
        Host.init.next();
        pay.pay(activity, "", "{}", order, new GameRoleInfo());
        assertEquals("failed 初始化失败", Host.init.next());
        // The pay notifier got four events: failures at the null order, the unpaid order and the
        // non-JSON extra, plus one success.
        assertEquals(4, Host.pay.events.size());
    }

    @Test
    public void exitAsksAndOnlyConfirmReachesTheNotifier() {
        // Pressing the negative button only closes the dialog. The positive button reports to the
        // exit notifier, so exactly one event is recorded.
        assertTrue(SdkAdapter.getInstance().isShowExitDialog());
        SdkAdapter.getInstance().exit(activity);
        Host.dialog().getButton(BUTTON_NEGATIVE).performClick();
        SdkAdapter.getInstance().exit(activity);
        Host.dialog().getButton(BUTTON_POSITIVE).performClick();
        assertEquals("success", Host.exit.next());
        assertEquals(1, Host.exit.events.size());
    }
}
