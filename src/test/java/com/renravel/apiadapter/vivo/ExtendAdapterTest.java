/*
 * Checks the real-name query, funcType 105: what the caller's BaseCallBack gets and what plugin
 * call 10086 passes to the game's ExtendListener. The VivoUnionSDK used here answers from the age
 * given to setAccount: 18 or over succeeds as an adult, under 18 succeeds as a minor, and a null
 * age or a signed-out account fails.
 */
package com.renravel.apiadapter.vivo;

import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExtendAdapterTest extends Game {
	/** Logged in as an account of that age, the real-name query with a callback: what the game heard. */
	private List<String> askRealName(Integer age) {
		initAndLogin("Ann", "u1", age);
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
		return heard;
	}

	@Test
	public void onlyTheRealNameQueryIsSupported() {
		assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
		assertFalse(ExtendAdapter.getInstance().isFunctionSupported(1));
	}

	@Test
	public void anAdultIsReportedToTheCallerAndTheGame() {
		assertEquals(Arrays.asList(
				"callBack.onSuccess {\"uid\":\"u1\",\"age\":25,\"realName\":true,\"resumeGame\":true,\"other\":\"\"}",
				"plugin 10086 realName=1 age=18"), askRealName(25));
		// The plugin receives the adapter's own UserInfo object, not a copy.
		assertSame(UserAdapter.getInstance().getUserInfo(activity), pluginUserInfo);
	}

	@Test
	public void aMinorIsReportedAsFailed() {
		assertEquals(Arrays.asList(
				"callBack.onFailed {\"uid\":\"u1\",\"age\":17,\"realName\":false,\"resumeGame\":true,\"other\":\"\"}",
				"plugin 10086 realName=0 age=0"), askRealName(17));
	}

	@Test
	public void aFailedQueryCountsAsNotAdult() {
		// A failed query reports age 0 and realName false.
		assertEquals(Arrays.asList(
				"callBack.onFailed {\"uid\":\"u1\",\"age\":0,\"realName\":false,\"resumeGame\":true,\"other\":\"\"}",
				"plugin 10086 realName=0 age=0"), askRealName(null));
	}

	@Test
	public void callFunctionUpdatesTheUserAndTheGameOnly() {
		initAndLogin("Ann", "u1", 30);
		// callFunction returns "" and only the plugin call is heard, because no BaseCallBack is
		// passed.
		assertEquals("", ExtendAdapter.getInstance().callFunction(activity, 105));
		assertEquals(Collections.singletonList("plugin 10086 realName=1 age=18"), heard);
	}

	@Test
	public void notLoggedInAsksNothing() {
		initAndLogin("Ann", "u1", 25);
		// Signs the account out, which also empties the user through the logout callback.
		VivoUnionSDK.switchAccount();
		// Drops the logout.onSuccess line so that only the query's effects are checked.
		heard.clear();
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
		assertEquals(Collections.emptyList(), heard);
	}
}
