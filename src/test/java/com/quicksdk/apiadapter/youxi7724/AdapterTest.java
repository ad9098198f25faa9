/*
 * Tests the channel adapters without a server. Each test calls Host.start to install fresh
 * recording notifiers and to create an Activity that has passed through ActivityAdapter. It then
 * drives the adapter singletons directly. Results are read from adapter getters, from the notifier
 * events, and from the debug log that Extend writes, which ShadowLog captures.
 */
package com.quicksdk.apiadapter.youxi7724;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.talvavia.sdk.witgame.SdkCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    @Test
    public void pluginStartHandsTheApplicationToTheChannelSdk() {
        // Robolectric creates the app's application class before the test runs. The SDK core must
        // hold that very instance, not some other context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
        assertSame(RuntimeEnvironment.getApplication(), SdkCore.getInstance().getApplication());
    }

    @Test
    public void activityAdapterTakesTheTagFromTheConfigAndFindsAppResources() {
        Activity activity = Host.start();
        assertEquals("channel.youxi7724", ActivityAdapter.tag);
        // getResId looks a resource up by name and type, and it must give the same id as the
        // generated R constant.
        assertEquals(R.string.witgame_app_id, ActivityAdapter.getResId("witgame_app_id", "string"));
        // After onDestroy, getResId is expected to throw NullPointerException. No code may look up
        // resources after the activity adapter has been destroyed.
        ActivityAdapter.getInstance().onDestroy(activity);
        assertThrows(NullPointerException.class, () -> ActivityAdapter.getResId("witgame_app_id", "string"));
    }

    /**
     * Runs without init or a server, so it checks only the fields that pay fills in from its
     * arguments.
     */
    @Test
    public void payAdapterDescribesTheOrder() {
        Activity activity = Host.start();
        PayAdapter pay = PayAdapter.getInstance();
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setGoodsName("gems");
        order.setCount(5);
        // With count 5, the description is the count followed by the name, "5gems". The non-empty
        // sdk order id "sdk1" becomes the order id.
        pay.pay(activity, "sdk1", "not json", order, new GameRoleInfo());
        assertEquals("5gems", pay.getGoodsDes());
        assertEquals("sdk1", pay.getOrderId());
        order.setCount(1);
        // With count 1, the count is left off, giving "gems". An empty sdk order id falls back to
        // the cp order id "cp1".
        pay.pay(activity, "", "not json", order, new GameRoleInfo());
        assertEquals("gems", pay.getGoodsDes());
        assertEquals("cp1", pay.getOrderId());
        // Compared with an exact string, so any change to how the callback URL is built must still
        // produce this value.
        assertEquals("http://callback.sdk.quicksdk.net/callback/7724/10000001", pay.getCallbackURL());
        // getPayParams returns the token of the current login, here "tok1". It only has a value
        // once a login has succeeded.
        UserAdapter.getInstance().loginSuccessed(activity, "u1", "amy", "tok1");
        assertEquals("tok1", pay.getPayParams());
    }

    @Test
    public void extendAdapterGivesVerifiedInfoThroughAllThreeCalls() throws Exception {
        Activity activity = Host.start();
        ExtendAdapter extend = ExtendAdapter.getInstance();
        assertTrue(extend.isFunctionSupported(105));
        assertFalse(extend.isFunctionSupported(104));
        // Login and the adult and age values must be set before the query, because the answer is
        // built from them.
        UserAdapter.getInstance().loginSuccessed(activity, "u1", "amy", "tok1");
        extend.setAdultChannel(true);
        extend.setAgeChannel(18);
        List<Object> answers = new ArrayList<>();
        // The callback gets a JSONObject in args[0]. Its uid comes from the login, age 18 from
        // setAgeChannel, and realName is true with adult set to true.
        extend.callFunctionWithParamsCallBack(activity, 105, args -> answers.add(args[0]));
        JSONObject info = (JSONObject) answers.get(0);
        assertEquals("u1", info.getString("uid"));
        assertEquals(18, info.getInt("age"));
        assertTrue(info.getBoolean("realName"));
        // The same state is also written into UserInfo as strings: realName becomes "1" and age
        // becomes "18".
        UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals("1", user.getRealName());
        assertEquals("18", user.getAge());
        // callFunction and callFunctionWithParams return nothing useful to the caller. All three
        // calls instead pass the info on through Extend.callPlugin with code 10086, so exactly
        // three such log lines must be present.
        extend.callFunction(activity, 105);
        extend.callFunctionWithParams(activity, 105);
        assertEquals(3, ShadowLog.getLogsForTag("Extend").stream()
                .filter(log -> log.msg.startsWith("callPlugin 10086")).count());
    }

    @Test
    public void switchAccountReachesItsNotifier() {
        Activity activity = Host.start();
        UserAdapter user = UserAdapter.getInstance();
        user.switchAccountSuccessed(activity, "u2", "ben", "tok2");
        assertEquals("success ben", Host.switchAccount.next());
        assertEquals("u2", user.getUserInfo(activity).getUID());
        // A null failure reason reaches the notifier as an empty message, giving "failed " and not
        // "failed null".
        user.switchAccountFailed(null);
        assertEquals("failed ", Host.switchAccount.next());
        user.switchAccountCanceled();
        assertEquals("cancel", Host.switchAccount.next());
    }
}
