/*
 * Channel payment: pay takes an order id, the channel's order data as text, and the game's
 * OrderInfo and GameRoleInfo.
 */
package com.renravel.apiadapter;

import android.app.Activity;

import com.renravel.entity.GameRoleInfo;
import com.renravel.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	String getPayParams();

	void pay(Activity activity, String orderId, String channelOrderID, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
