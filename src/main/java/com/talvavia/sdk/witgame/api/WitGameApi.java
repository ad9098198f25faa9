/*
 * Forwards every SdkApi call to a service proxy built by ServiceFactory: commonService for SDK
 * init and device activation, and gameService for the rest. Before forwarding, most methods write
 * session values into the caller's map: the game id from SdkCore's init result, the user id from
 * its login result, os and platform. Several login and order calls also replace sign with a
 * HashEncoder digest over specific fields concatenated in a fixed order, plus a constant. Methods
 * that add the game id therefore need an init result, and those that add a user id need a login
 * result. Each method returns the okhttp3 Call produced by the service.
 */
package com.talvavia.sdk.witgame.api;

import android.content.Context;

import com.talvavia.sdk.witgame.SdkCore;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.api.client.ServiceFactory;
import com.talvavia.sdk.witgame.api.client.service.CommonApiService;
import com.talvavia.sdk.witgame.api.client.service.GameApiService;
import com.talvavia.sdk.witgame.api.model.response.AccountDetailResponse;
import com.talvavia.sdk.witgame.api.model.response.AccountResponse;
import com.talvavia.sdk.witgame.api.model.response.ActivateResponse;
import com.talvavia.sdk.witgame.api.model.response.AnnouncementResponse;
import com.talvavia.sdk.witgame.api.model.response.GameConfigResponse;
import com.talvavia.sdk.witgame.api.model.response.GiftListResponse;
import com.talvavia.sdk.witgame.api.model.response.InitResponse;
import com.talvavia.sdk.witgame.api.model.response.LoginResponse;
import com.talvavia.sdk.witgame.api.model.response.MessageListResponse;
import com.talvavia.sdk.witgame.api.model.response.NoticeResponse;
import com.talvavia.sdk.witgame.api.model.response.OrderResponse;
import com.talvavia.sdk.witgame.api.model.response.PlatformConfigResponse;
import com.talvavia.sdk.witgame.api.model.response.ServiceInfoResponse;
import com.talvavia.sdk.witgame.api.model.response.StatusResponse;
import com.talvavia.sdk.witgame.api.model.response.UserInfoResponse;
import com.talvavia.sdk.witgame.api.model.response.WelfareResponse;
import com.talvavia.sdk.witgame.common.crypto.DefaultHashAlgorithm;
import com.talvavia.sdk.witgame.common.crypto.HashEncoder;
import com.talvavia.sdk.witgame.common.utils.AppUtils;
import com.talvavia.sdk.witgame.device.DeviceUtils;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.http.annotation.ParamMap;

import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

/**
 * 填充公共请求参数和签名后转发给接口服务
 */
public final class WitGameApi implements SdkApi {
    /**
     * Application context taken in the constructor; it is used for the app id and platform values.
     */
    private Context appContext;
    private CommonApiService commonService;
    private GameApiService gameService;

    private WitGameApi() {
    }

    /**
     * A null context throws NullPointerException with the given message; only the application
     * context is kept, while the factory receives the context as passed.
     */
    public WitGameApi(Context context) {
        Objects.requireNonNull(context, "context is null");
        appContext = context.getApplicationContext();
        ServiceFactory factory = new ServiceFactory(context);
        commonService = factory.create(CommonApiService.class);
        gameService = factory.create(GameApiService.class);
    }

    private LoginResult loginResult() {
        return ShunbgnSdk.getInstance().getLoginResult();
    }

    private InitResult initResult() {
        return ShunbgnSdk.getInstance().getInitResult();
    }

    @Override
    public Call initSdk(@ParamMap Map<String, String> p, ApiCallback<InitResponse> listener) {
        // Init and activation go to commonService unchanged; every other call uses gameService.
        return commonService.initSdk(p, listener);
    }

    @Override
    public Call activateDevice(Map<String, String> p, ApiCallback<ActivateResponse> listener) {
        return commonService.activateDevice(p, listener);
    }

    @Override
    public Call register(@ParamMap Map<String, String> p, ApiCallback<LoginResponse> listener) {
        // Writes into the caller's map, so p must be mutable; a null result from getInitResult
        // would throw NullPointerException here.
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.register(p, listener);
    }

    @Override
    public Call loginWithPassword(@ParamMap Map<String, String> p, ApiCallback<LoginResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        // Any sign supplied by the caller is dropped before the new one is computed.
        p.remove("sign");
        HashEncoder encoder = new HashEncoder(new DefaultHashAlgorithm());
        // The sign encodes username, pwd and game_id joined without separators, then the constant.
        // For example, username a1, pwd p2 and game_id 9 encode "a1p29" followed by the constant;
        // a missing field is joined as "null".
        String sign = encoder.encode(p.get("username")+p.get("pwd")+p.get("game_id")+ "YOUR_SIGN_KEY");
        p.put("sign", sign);
        return gameService.loginWithPassword(p, listener);
    }

    @Override
    public Call loginWithToken(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        p.remove("sign");
        HashEncoder encoder = new HashEncoder(new DefaultHashAlgorithm());
        // Only token and game_id are covered, in that order, before the constant.
        String sign = encoder.encode(p.get("token")+p.get("game_id")+"YOUR_SIGN_KEY");
        p.put("sign", sign);
        return gameService.loginWithToken(p, listener);
    }

    @Override
    public Call guestLogin(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        // Guest login adds game_id but is not signed.
        return gameService.guestLogin(p, listener);
    }

    @Override
    public Call thirdPartyLogin(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        // The third-party account calls use the key gameid, not game_id, and also send os=android.
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        return gameService.thirdPartyLogin(p, listener);
    }

    @Override
    public Call loginWithAuthCode(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        // The app id is added before signing because it is the first field of this sign.
        p.put("appid", AppUtils.getAppId(appContext));
        p.remove("sign");
        HashEncoder encoder = new HashEncoder(new DefaultHashAlgorithm());
        // This sign uses a different constant from the password and token signs: appid, code and
        // gameid, then the constant.
        String sign = encoder.encode(p.get("appid")+p.get("code")+p.get("gameid")+ "YOUR_APP_SECRET");
        p.put("sign", sign);
        return gameService.loginWithAuthCode(p, listener);
    }

    @Override
    public Call bindThirdParty(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        return gameService.bindThirdParty(p, listener);
    }

    @Override
    public Call unbindThirdParty(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        return gameService.unbindThirdParty(p, listener);
    }

    @Override
    public Call sendMobileCode(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        // Unlike the third-party calls, the mobile-code calls use game_id together with os.
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        return gameService.sendMobileCode(p, listener);
    }

    @Override
    public Call loginWithMobileCode(Map<String, String> p, ApiCallback<AccountResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        p.put("os", "android");
        p.remove("sign");
        HashEncoder encoder = new HashEncoder(new DefaultHashAlgorithm());
        // The sign covers mobile, code and game_id in that order.
        String sign = encoder.encode(p.get("mobile")+p.get("code")+p.get("game_id")+ "YOUR_SIGN_KEY");
        p.put("sign", sign);
        return gameService.loginWithMobileCode(p, listener);
    }

    @Override
    public Call getUserInfo(Map<String, String> p, ApiCallback<UserInfoResponse> listener) {
        // The user id comes from the login result under the key userid, so this call needs a login
        // result.
        p.put("userid", SdkCore.getInstance().getLoginResult().getUid());
        return gameService.getUserInfo(p, listener);
    }

    @Override
    public Call getGameConfig(Map<String, String> p, ApiCallback<GameConfigResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.getGameConfig(p, listener);
    }

    @Override
    public Call bindMobile(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        // Binding a mobile and resetting a password add game_id only; this layer adds no user id.
        return gameService.bindMobile(p, listener);
    }

    @Override
    public Call resetPassword(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.resetPassword(p, listener);
    }

    @Override
    public Call changePassword(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // Forwarded unchanged: no game id or user id is added here.
        return gameService.changePassword(p, listener);
    }

    @Override
    public Call createOrder(Map<String, String> p, ApiCallback<OrderResponse> listener) {
        // Read once so that the same value goes into both the map and the sign.
        String gameId = SdkCore.getInstance().getInitResult().getGameId();
        p.put("game_id", gameId);
        String order = p.get("cp_order");
        HashEncoder encoder = new HashEncoder(new DefaultHashAlgorithm());
        // Only the game id and cp_order are signed: game 9 and order A100 encode "9A100" followed
        // by the constant, and other order fields are not covered. Any earlier sign is overwritten
        // by put rather than removed first.
        String sign = encoder.encode(gameId + order + "YOUR_PAY_KEY");
        p.put("sign",sign);
        return gameService.createOrder(p, listener);
    }

    @Override
    public Call queryOrder(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        return gameService.queryOrder(p, listener);
    }

    @Override
    public Call submitRealName(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // Real-name submission uses the userid and gameid spellings.
        p.put("userid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.submitRealName(p, listener);
    }

    @Override
    public Call getPlatformConfig(Map<String, String> p, ApiCallback<PlatformConfigResponse> listener) {
        p.put("userid", SdkCore.getInstance().getLoginResult().getUid());
        // Appending "" turns whatever getPlatform returns into its string form.
        p.put("platform", DeviceUtils.getPlatform(appContext) + "");
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.getPlatformConfig(p, listener);
    }

    @Override
    public Call reportPlatform(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // Sends the same three fields as getPlatformConfig, to the report endpoint.
        p.put("userid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("platform", DeviceUtils.getPlatform(appContext) + "");
        p.put("gameid", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.reportPlatform(p, listener);
    }

    @Override
    public Call sendFeedback(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        return gameService.sendFeedback(p, listener);
    }

    @Override
    public Call getAccountDetail(Map<String, String> p, ApiCallback<AccountDetailResponse> listener) {
        // The account detail, role upload, heartbeat, gift, message and welfare calls name the
        // user id uid rather than userid.
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        return gameService.getAccountDetail(p, listener);
    }

    @Override
    public Call getServiceInfo(Map<String, String> p, ApiCallback<ServiceInfoResponse> listener) {
        return gameService.getServiceInfo(p, listener);
    }

    @Override
    public Call uploadRole(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // Overwrites any uid or game_id already in the map with the session values.
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.uploadRole(p, listener);
    }

    @Override
    public Call reportOnline(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // Only the game id is added; online reports send no user id.
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.reportOnline(p, listener);
    }

    @Override
    public Call getAnnouncement(Map<String, String> p, ApiCallback<AnnouncementResponse> listener) {
        return gameService.getAnnouncement(p, listener);
    }

    @Override
    public Call heartbeat(Map<String, String> p, ApiCallback<StatusResponse> listener) {
        // The heartbeat carries only uid and no game id.
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        return gameService.heartbeat(p, listener);
    }

    @Override
    public Call getGiftList(Map<String, String> p, ApiCallback<GiftListResponse> listener) {
        // The gift list, message list and welfare calls add the same uid and game_id pair.
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.getGiftList(p, listener);
    }

    @Override
    public Call getMessageList(Map<String, String> p, ApiCallback<MessageListResponse> listener) {
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.getMessageList(p, listener);
    }

    @Override
    public Call getNotice(Map<String, String> p, ApiCallback<NoticeResponse> listener) {
        // Notices and announcements are forwarded without any added fields.
        return gameService.getNotice(p, listener);
    }

    @Override
    public Call getWelfare(Map<String, String> p, ApiCallback<WelfareResponse> listener) {
        // Adds the same uid and game_id pair as the gift and message lists.
        p.put("uid", SdkCore.getInstance().getLoginResult().getUid());
        p.put("game_id", SdkCore.getInstance().getInitResult().getGameId());
        return gameService.getWelfare(p, listener);
    }

}
