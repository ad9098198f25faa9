/*
 * Proxy interface for ServiceFactory. Each method name is its URL path, its @ParamMap map is the
 * posted form, and its ApiCallback type argument is the class Gson parses the answer into.
 */
package com.talvavia.sdk.witgame.api.client.service;

import com.talvavia.sdk.witgame.api.ApiCallback;
import com.talvavia.sdk.witgame.api.model.response.*;
import com.talvavia.sdk.witgame.http.annotation.ParamMap;

import java.util.Map;

import okhttp3.Call;

/** Account, payment and game service calls (path = method name). */
public interface GameApiService {
    Call register(@ParamMap Map<String, String> p, ApiCallback<LoginResponse> listener);
    Call loginWithPassword(@ParamMap Map<String, String> p, ApiCallback<LoginResponse> listener);
    /**
     * AccountResponse extends LoginResponse, so these calls also yield uid, username and token.
     */
    Call loginWithToken(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call guestLogin(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call thirdPartyLogin(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call loginWithAuthCode(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call bindThirdParty(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call unbindThirdParty(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call sendMobileCode(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call loginWithMobileCode(@ParamMap Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call getUserInfo(@ParamMap Map<String, String> p, ApiCallback<UserInfoResponse> listener);
    Call getGameConfig(@ParamMap Map<String, String> p, ApiCallback<GameConfigResponse> listener);
    Call bindMobile(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call resetPassword(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call changePassword(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    /**
     * The OrderResponse answer carries the order_id that a later queryOrder needs.
     */
    Call createOrder(@ParamMap Map<String, String> p, ApiCallback<OrderResponse> listener);
    /**
     * StatusResponse has only code and msg, so success means the server answered code 0.
     */
    Call queryOrder(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call submitRealName(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getPlatformConfig(@ParamMap Map<String, String> p, ApiCallback<PlatformConfigResponse> listener);
    Call reportPlatform(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call sendFeedback(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getAccountDetail(@ParamMap Map<String, String> p, ApiCallback<AccountDetailResponse> listener);
    Call getServiceInfo(@ParamMap Map<String, String> p, ApiCallback<ServiceInfoResponse> listener);
    /**
     * Posts whatever fields the map holds, such as RoleData's map from ShunbgnSdk.uploadRole.
     */
    Call uploadRole(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call reportOnline(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getAnnouncement(@ParamMap Map<String, String> p, ApiCallback<AnnouncementResponse> listener);
    Call heartbeat(@ParamMap Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getGiftList(@ParamMap Map<String, String> p, ApiCallback<GiftListResponse> listener);
    Call getMessageList(@ParamMap Map<String, String> p, ApiCallback<MessageListResponse> listener);
    Call getNotice(@ParamMap Map<String, String> p, ApiCallback<NoticeResponse> listener);
    /**
     * Each answer class here adds nothing beyond BaseResponse unless it declares its own fields.
     */
    Call getWelfare(@ParamMap Map<String, String> p, ApiCallback<WelfareResponse> listener);
}
