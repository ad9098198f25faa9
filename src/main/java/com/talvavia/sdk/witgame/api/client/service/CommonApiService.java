/*
 * Proxy interface for ServiceFactory holding the two calls that need no login. Each posts its
 * @ParamMap fields to the base URL plus its method name.
 */
package com.talvavia.sdk.witgame.api.client.service;

import com.talvavia.sdk.witgame.api.ApiCallback;
import com.talvavia.sdk.witgame.api.model.response.ActivateResponse;
import com.talvavia.sdk.witgame.api.model.response.InitResponse;
import com.talvavia.sdk.witgame.http.annotation.ParamMap;

import java.util.Map;

import okhttp3.Call;

/** Service calls made before login (path = method name). */
public interface CommonApiService {
    Call initSdk(@ParamMap Map<String, String> p, ApiCallback<InitResponse> listener);
    Call activateDevice(@ParamMap Map<String, String> p, ApiCallback<ActivateResponse> listener);
}
