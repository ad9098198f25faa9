// Stand-in for the host framework that loads the plug-in: pay calls.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, String orderID, String channelOrderID, OrderInfo info, GameRoleInfo roleInfo);

    void charge(Activity activity, OrderInfo mOrderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
