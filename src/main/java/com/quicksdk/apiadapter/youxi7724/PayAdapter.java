/*
 * Turns a QuickSDK order into a channel SDK payment and reports the outcome through QuickSDK's pay
 * notifier. pay stores the order id and info in instance fields, checks that the channel SDK is
 * initialised and the user is logged in, reads a timestamp and sign from the channelOrderID JSON,
 * and fills PayParams from the user token, the configured CP_ID and GAME_ID, the order and the
 * role. The SDK's asynchronous callback then calls paySuccessed or payFailed, which read those
 * same fields, so a new pay call made before the callback arrives changes the ids that get
 * reported.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;

import org.json.JSONObject;

/**
 * 7724友戏
 * TalvaviaGame sdk接入
 */
public class PayAdapter implements IPayAdapter {

    private String tag = ActivityAdapter.tag;
    /**
     * Order id from the latest pay call, read by the result callbacks and by getOrderId.
     */
    private String orderID;
    private OrderInfo orderInfo;

    @Override
    public void pay(Activity activity, String orderID, String channelOrderID,
                    final OrderInfo info, GameRoleInfo roleInfo) {
        Log.d(tag, "pay");
        if (info == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            // Cleared so that payFailed(String) reports an empty CP order id rather than one from
            // an earlier order.
            this.orderInfo = null;
            payFailed("没有订单信息");
            return;
        }

        this.orderID = orderID;
        this.orderInfo = info;


        try {
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);

            // An init failure is reported through the init notifier, not the pay notifier, and no
            // pay result is sent.
            if (!ShunbgnSdk.getInstance().getInitResult().isSeccuss()) {
                SdkAdapter.getInstance().initFailed(ShunbgnSdk.getInstance().getInitResult().getStatus().desc());
                return;
            }

            // A missing login likewise goes to the login failure path instead of a pay failure.
            if (!ShunbgnSdk.getInstance().isLogin()) {
                UserAdapter.getInstance().loginFailed(ShunbgnSdk.getInstance().getLoginResult().getStatus().toString());
                return;
            }

            // channelOrderID 为服务端下发的 json，包含 timestamp 和 sign
            JSONObject jsonObject = new JSONObject(channelOrderID);
            Log.d(tag, "channelOrderID :" + channelOrderID);

            // optInt gives 0 and optString gives "" when a key is absent; text that is not JSON
            // throws on parsing and ends in the catch below as a pay failure.
            int timestamp = jsonObject.optInt("timestamp");
            String sign = jsonObject.optString("sign");

            PayParams payParams = new PayParams();

            payParams.setToken(UserAdapter.getInstance().userToken);//用户标识
            payParams.setModel("1");
            payParams.setCpId(AppConfig.getInstance().getConfigValue("CP_ID"));
            payParams.setGameId(AppConfig.getInstance().getConfigValue("GAME_ID"));
            payParams.setCpOrder(orderID);
            payParams.setGoodsName(info.getGoodsName());
            // The amount is narrowed to float, so 6.0 becomes 6.0f.
            payParams.setFee((float) info.getAmount());//交易的金额（单位元）

            payParams.setTimestamp(timestamp);
            // roleInfo is not checked for null here; a null role throws and ends in the catch
            // below.
            payParams.setRoleId(roleInfo.getGameRoleID());
            payParams.setServerId(roleInfo.getServerID());
            payParams.setSign(sign);

            JSONObject extObject = new JSONObject();
            try {

                extObject.put("name1", "value1");

            } catch (Exception e) {
                e.printStackTrace();
            }
            payParams.setExt(extObject.toString()); //透传的额外参数，json格式



            ShunbgnSdk.getInstance().pay(activity, payParams, new ShunbgnSdkListener.PayListener() {
                @Override
                public void onPayCallBack(PayResult payResult) {
                    // Every non-success result goes to payFailed with the SDK's error message.
                    if (payResult.isSeccuss()) {
                        paySuccessed();
                    }else
                    {
                        payFailed(payResult.getErrorMsg());
                    }
                }
            });
        } catch (Exception e) {
            // The exception is reported to the collector under the PAY node and then to the game
            // as a pay failure carrying its message.
            ExCollector.reportError(e,ExNode.PAY);
            payFailed(e);
        }
    }

    @Override
    public void charge(Activity activity, OrderInfo mOrderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        // The pay params exposed to QuickSDK are only the token that UserAdapter holds.
        return UserAdapter.getInstance().userToken;
    }

    /**
     * 得到整个支付的商品名称
     */
    public String getGoodsDes() {
        // Prefixes the count unless it is 1: count 3 with goods "Gem" gives "3Gem", and count 1
        // gives "Gem". It needs a stored orderInfo.
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
                + orderInfo.getGoodsName();
    }

    /**
     * SDK生成的订单号
     */
    public String getOrderId() {
        // Falls back to the CP order id when the stored order id is null or empty.
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }


    /**
     * 得到sdk的回调接口地址
     */
    public String getCallbackURL() {
        // Builds the address from a fixed base followed by the channel type and the product code,
        // joined by a slash.
        return new StringBuilder()
                .append("http://callback.sdk.quicksdk.net/callback/")
                .append(AppConfig.getInstance().getChannelType()).append("/")
                .append(AppConfig.getInstance().getProductCode()).toString();
    }

    /**
     * 支付成功回调接口
     */
    public void paySuccessed() {
        Log.d(tag, "pay success");
        // With no pay notifier registered, the result is only logged.
        if (QuickSDK.getInstance().getPayNotifier() != null)
            QuickSDK.getInstance().getPayNotifier()
                    .onSuccess(orderID, orderInfo.getCpOrderID(),
                            orderInfo.getExtrasParams());

    }

    /**
     * 支付失败回调接口
     */
    public void payFailed(Throwable t) {
        // Reads orderInfo directly, so it expects pay to have stored one.
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getPayNotifier() != null)
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
    }

    public void payFailed(String msg) {
        Log.e(tag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null)
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg, "");
    }

    /**
     * 支付取消回调接口
     */
    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null)
            QuickSDK.getInstance().getPayNotifier()
                    .onCancel(orderInfo.getCpOrderID());
    }

    /**
     * There is one shared instance, so the order fields are shared by all callers.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
