/*
 * Holds no fields beyond the code and msg inherited from BaseResponse.
 */
package com.talvavia.sdk.witgame.api.model.response;

public class ActivateResponse extends BaseResponse {
}
