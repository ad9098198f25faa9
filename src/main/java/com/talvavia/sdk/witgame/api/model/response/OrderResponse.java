/*
 * Order answer: JSON order_id maps to orderId, which pay posts back to queryOrder.
 */
package com.talvavia.sdk.witgame.api.model.response;

import com.google.gson.annotations.SerializedName;

public class OrderResponse extends BaseResponse {
    @SerializedName("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
