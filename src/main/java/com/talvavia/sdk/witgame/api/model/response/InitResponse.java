/*
 * Init answer: Gson maps JSON game_id to gameId, which initSdk copies into InitResult.
 */
package com.talvavia.sdk.witgame.api.model.response;

import com.google.gson.annotations.SerializedName;

public class InitResponse extends BaseResponse {
    @SerializedName("game_id")
    private String gameId;

    public String getGameId() {
        return gameId;
    }
}
