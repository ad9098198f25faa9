/*
 * Collects order fields in one map under the server's form names, one setter per field. Calling a
 * setter again replaces that field, and fields never set are simply absent.
 */
package com.talvavia.sdk.witgame.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单参数，toParamsMap 给出 createOrder 的表单字段
 */
public class PayParams {
    private final Map<String, String> params = new HashMap<String, String>();

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setModel(String model) {
        params.put("model", model);
    }

    public void setCpId(String cpId) {
        params.put("cp_id", cpId);
    }

    public void setGameId(String gameId) {
        params.put("game_id", gameId);
    }

    public void setCpOrder(String cpOrder) {
        params.put("cp_order", cpOrder);
    }

    public void setGoodsName(String goodsName) {
        params.put("goods_name", goodsName);
    }

    /**
     * Sent as Java's float text: setFee(6f) gives "6.0" and setFee(0.5f) gives "0.5".
     */
    public void setFee(float fee) {
        params.put("fee", String.valueOf(fee));
    }

    public void setTimestamp(int timestamp) {
        params.put("timestamp", String.valueOf(timestamp));
    }

    public void setRoleId(String roleId) {
        params.put("role_id", roleId);
    }

    public void setServerId(String serverId) {
        params.put("server_id", serverId);
    }

    public void setSign(String sign) {
        params.put("sign", sign);
    }

    public void setExt(String ext) {
        params.put("ext", ext);
    }

    public Map<String, String> toParamsMap() {
        // Returns a new map on each call, so later setter calls and changes by the caller do not
        // affect each other.
        return new HashMap<String, String>(params);
    }
}
