/*
 * Checks how the vivo pay adapter turns the game's order into vivo's pay order, and how vivo's pay
 * status becomes a PayNotifier call: 0 means paid, -1 (the default here) canceled, and -100
 * failed. A paid order is also confirmed to vivo after the order server's check, on another
 * thread, so that test waits for it.
 */
package com.renravel.apiadapter.vivo;

import com.renravel.entity.GameRoleInfo;
import com.renravel.entity.OrderInfo;
import com.renravel.utility.AppConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;

import orderserver.OrderServer;

import org.junit.Test;

import static org.junit.Assert.*;

public class PayAdapterTest extends Game {
	/**
	 * Channel order data with a signature and a notify URL; without the signature, pay fails
	 * before vivo is asked.
	 */
	static final String CHANNEL_ORDER = "{\"signature\":\"s\",\"notifyUrl\":\"http://127.0.0.1/n\"}";

	/**
	 * An order worth 19.99 with extras "x", so tests can check the amount conversion and the
	 * extras passed back.
	 */
	static OrderInfo gems(int count) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp1");
		order.setAmount(19.99);
		order.setCount(count);
		order.setGoodsName("Gem");
		order.setExtrasParams("x");
		return order;
	}

	static GameRoleInfo role() {
		GameRoleInfo role = new GameRoleInfo();
		role.setPartyName("0");
		return role;
	}

	@Test
	public void paidOrderReachesTheGameAndIsConfirmedToVivoAfterTheServerCheck() throws Exception {
		OrderServer server = new OrderServer();
		String serverUrl = AppConfig.getInstance().getConfigValue("server_url");
		// Points the adapter at the local order server; the finally block puts the old value back
		// so that later tests keep their server_url.
		AppConfig.getInstance().addConfigValue("server_url", server.getUrl());
		try {
			initAndLogin("Ann", "u1", 25);
			server.vivoPayNotice("o1");
			// Status 0: the next pay is answered as paid.
			VivoUnionSDK.setNextPayStatus(0);
			PayAdapter.getInstance().pay(activity, "o1", CHANNEL_ORDER, gems(3), role());
			// 19.99 × 100 = 1999, sent as a string.
			assertEquals("1999", VivoUnionSDK.lastPayInfo.get("orderAmount"));
			assertEquals("default", VivoUnionSDK.lastPayInfo.get("party"));
			// vivo's cpOrderNo gets the orderId given to pay ("o1"), not the game's "cp1".
			assertEquals("o1", VivoUnionSDK.lastPayInfo.get("cpOrderNo"));
			// The game is told about the payment at once, before the confirmation to vivo.
			assertEquals(Collections.singletonList("pay.onSuccess o1 cp1 x"), heard);
			// The confirmation arrives on another thread, hence the wait for the trans no of this
			// pay.
			await(() -> VivoUnionSDK.completedOrders.contains(VivoUnionSDK.lastTransNo));
			assertTrue(VivoUnionSDK.completedOrders.contains(VivoUnionSDK.lastTransNo));
		} finally {
			AppConfig.getInstance().addConfigValue("server_url", serverUrl);
			server.stop();
		}
	}

	@Test
	public void unpaidOrderIsCanceledAndDescribesItsGoods() {
		initAndLogin("Ann", "u1", 25);
		// No status set, so this VivoUnionSDK answers -1, unpaid.
		PayAdapter.getInstance().pay(activity, "o1", CHANNEL_ORDER, gems(3), role());
		assertEquals(Collections.singletonList("pay.onCancel cp1"), heard);
		assertEquals("3Gem", PayAdapter.getInstance().getGoodsDes());
		PayAdapter.getInstance().pay(activity, "o1", CHANNEL_ORDER, gems(1), role());
		assertEquals("Gem", PayAdapter.getInstance().getGoodsDes());
	}

	@Test
	public void unknownStatusFails() {
		initAndLogin("Ann", "u1", 25);
		VivoUnionSDK.setNextPayStatus(-100);
		PayAdapter.getInstance().pay(activity, "o1", CHANNEL_ORDER, gems(3), role());
		// Status -100 gives onFailed with this message.
		assertEquals(Collections.singletonList("pay.onFailed cp1 未知状态，请查询订单"), heard);
	}

	@Test
	public void noSignatureFailsWithoutAskingVivo() {
		initAndLogin("Ann", "u1", 25);
		// Reset so that the assertNull below proves payV2 was never called.
		VivoUnionSDK.lastPayInfo = null;
		PayAdapter.getInstance().pay(activity, "o1", "{\"notifyUrl\":\"http://127.0.0.1/n\"}", gems(3), role());
		assertEquals(Collections.singletonList("pay.onFailed cp1 channelOrderID error"), heard);
		assertNull(VivoUnionSDK.lastPayInfo);
	}
}
