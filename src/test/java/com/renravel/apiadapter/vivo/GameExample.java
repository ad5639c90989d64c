/*
 * Runs the whole game flow once and prints each notifier line instead of collecting it; it asserts
 * nothing.
 */
package com.renravel.apiadapter.vivo;

import android.app.AlertDialog;

import com.renravel.entity.GameRoleInfo;
import com.renravel.entity.OrderInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

/** The example: a game that inits, logs in, asks for real-name info, pays and exits, printing what it hears. */
public class GameExample extends Game {
	@Override
	protected void hear(String event) {
		System.out.println(event);
	}

	@Test
	public void play() {
		// Set before init here, unlike initAndLogin; either order works, because only login reads
		// the account.
		VivoUnionSDK.setAccount("Ann", "u1", "t1", 25);
		SdkAdapter.getInstance().init(activity);
		UserAdapter.getInstance().login(activity);
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp1");
		order.setAmount(6.0);
		order.setCount(3);
		order.setGoodsName("Gem");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("Ann's knight");
		// The channel order carries a signature, so the pay reaches vivo; no next status was set,
		// so the answer is unpaid and "pay.onCancel cp1" is printed.
		PayAdapter.getInstance().pay(activity, "o1", "{\"signature\":\"s\",\"notifyUrl\":\"\"}", order, role);

		SdkAdapter.getInstance().exit(activity);
		// Confirms vivo's exit dialog, which in SdkAdapterTest tells the game, finishes the
		// Activity and kills the process.
		click(AlertDialog.BUTTON_POSITIVE);
	}
}
