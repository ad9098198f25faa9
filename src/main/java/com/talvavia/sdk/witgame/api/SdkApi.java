/*
 * Declares every channel server call as a method taking form fields and a typed ApiCallback and
 * returning the okhttp Call. The names and types match CommonApiService and GameApiService
 * combined; those two also mark the map with @ParamMap, which ServiceFactory needs to build the
 * form.
 */
package com.talvavia.sdk.witgame.api;

import com.talvavia.sdk.witgame.api.model.response.*;

import java.util.Map;

import okhttp3.Call;

/** Channel server calls; each posts the given form fields and returns the enqueued call. */
public interface SdkApi {
    /**
     * Answers with the game_id that initSdk puts into InitResult.
     */
    Call initSdk(Map<String, String> p, ApiCallback<InitResponse> listener);
    Call activateDevice(Map<String, String> p, ApiCallback<ActivateResponse> listener);
    /**
     * register and loginWithPassword answer LoginResponse, and the token-based calls below answer
     * AccountResponse, a LoginResponse subtype. That is why all of them fit ShunbgnSdk's generic
     * loginCallback.
     */
    Call register(Map<String, String> p, ApiCallback<LoginResponse> listener);
    Call loginWithPassword(Map<String, String> p, ApiCallback<LoginResponse> listener);
    Call loginWithToken(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call guestLogin(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call thirdPartyLogin(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call loginWithAuthCode(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call bindThirdParty(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call unbindThirdParty(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call sendMobileCode(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call loginWithMobileCode(Map<String, String> p, ApiCallback<AccountResponse> listener);
    Call getUserInfo(Map<String, String> p, ApiCallback<UserInfoResponse> listener);
    Call getGameConfig(Map<String, String> p, ApiCallback<GameConfigResponse> listener);
    Call bindMobile(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call resetPassword(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call changePassword(Map<String, String> p, ApiCallback<StatusResponse> listener);
    /**
     * pay calls createOrder first, then queryOrder with the order_id it returned.
     */
    Call createOrder(Map<String, String> p, ApiCallback<OrderResponse> listener);
    Call queryOrder(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call submitRealName(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getPlatformConfig(Map<String, String> p, ApiCallback<PlatformConfigResponse> listener);
    Call reportPlatform(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call sendFeedback(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getAccountDetail(Map<String, String> p, ApiCallback<AccountDetailResponse> listener);
    Call getServiceInfo(Map<String, String> p, ApiCallback<ServiceInfoResponse> listener);
    /**
     * Called by ShunbgnSdk.uploadRole with RoleData's field map.
     */
    Call uploadRole(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call reportOnline(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getAnnouncement(Map<String, String> p, ApiCallback<AnnouncementResponse> listener);
    Call heartbeat(Map<String, String> p, ApiCallback<StatusResponse> listener);
    Call getGiftList(Map<String, String> p, ApiCallback<GiftListResponse> listener);
    Call getMessageList(Map<String, String> p, ApiCallback<MessageListResponse> listener);
    Call getNotice(Map<String, String> p, ApiCallback<NoticeResponse> listener);
    Call getWelfare(Map<String, String> p, ApiCallback<WelfareResponse> listener);
}
