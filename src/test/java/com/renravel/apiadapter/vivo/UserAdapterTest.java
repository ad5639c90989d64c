/*
 * Checks the account flow through the VivoUnionSDK used by these tests. A login reaches
 * LoginNotifier, stores the user and asks vivo for missed orders of that uid, while a switch of
 * account logs out and clears the user.
 */
package com.renravel.apiadapter.vivo;

import com.renravel.utility.AppConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.*;

public class UserAdapterTest extends Game {
	@Test
	public void loginReachesTheGameAndQueriesMissedOrders() {
		VivoUnionSDK.missOrderQueries.clear();
		SdkAdapter.getInstance().init(activity);
		// A null age is enough here, since the real-name query is not used.
		VivoUnionSDK.setAccount("Ann", "u1", "t1", null);
		UserAdapter.getInstance().login(activity);
		assertEquals(Arrays.asList("init.onSuccess", "login.onSuccess u1 Ann t1"), heard);
		assertEquals("u1", UserAdapter.getInstance().getUserInfo(activity).getUID());
		assertEquals(Collections.singletonList("u1"), VivoUnionSDK.missOrderQueries);
	}

	@Test
	public void needOneNineAddsTheChannelInfoToTheName() {
		// Switched off again in finally, so other tests see names without the channel info.
		AppConfig.getInstance().addConfigValue("need_one_nine", "true");
		VivoUnionSDK.setChannelInfo("ch9");
		try {
			initAndLogin("Ann", "u1", null);
		} finally {
			AppConfig.getInstance().addConfigValue("need_one_nine", "false");
		}
		// With need_one_nine on, the name becomes name + "@@@" + channel info.
		assertEquals("Ann@@@ch9", UserAdapter.getInstance().getUserInfo(activity).getUserName());
	}

	@Test
	public void loginWithoutAnAccountIsCanceled() {
		initAndLogin("Ann", "u1", null);
		// Signs out first, which clears the user, then removes the account so that the next login
		// cancels.
		VivoUnionSDK.switchAccount();
		VivoUnionSDK.setAccount(null, null, null, null);
		// Drops the logout line caused by switchAccount.
		heard.clear();
		UserAdapter.getInstance().login(activity);
		assertEquals(Collections.singletonList("login.onCancel"), heard);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
	}

	@Test
	public void accountSwitchLogsOut() {
		initAndLogin("Ann", "u1", null);
		VivoUnionSDK.switchAccount();
		assertEquals(Collections.singletonList("logout.onSuccess"), heard);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
	}
}
