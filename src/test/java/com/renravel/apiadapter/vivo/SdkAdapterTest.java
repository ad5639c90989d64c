/*
 * Checks the vivo SDK adapter. Init tells the game, agrees to the privacy terms, registers the
 * account callback and stores the device OAID in config "channel_oaid" from another thread. Exit
 * shows vivo's dialog, and only a confirm tells the game, finishes the Activity and kills the
 * process.
 */
package com.renravel.apiadapter.vivo;

import android.app.AlertDialog;

import com.renravel.utility.AppConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.Collections;

import oaid.OaidService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.*;

public class SdkAdapterTest extends Game {
	@Test
	public void initReportsConsentRegistersTheAccountCallbackAndStoresTheOaid() throws Exception {
		// Reset first, so that the assertions below prove init set these values itself.
		VivoUnionSDK.privacyAgreed = false;
		VivoUnionSDK.accountCallback = null;
		// Empties the key so that the wait below sees the value init stores.
		AppConfig.getInstance().addConfigValue("channel_oaid", "");
		SdkAdapter.getInstance().init(activity);
		assertEquals(Collections.singletonList("init.onSuccess"), heard);
		assertTrue(VivoUnionSDK.privacyAgreed);
		assertNotNull(VivoUnionSDK.accountCallback);
		// Reads the OAID directly, to know which value init should store.
		String oaid = OaidService.getOaid(activity);
		// The OAID is fetched on another thread, so the test waits for it.
		await(() -> oaid.equals(AppConfig.getInstance().getConfigValue("channel_oaid")));
		assertEquals(oaid, AppConfig.getInstance().getConfigValue("channel_oaid"));
	}

	@Test
	public void infoCallsAnswerFromTheCodeAndTheConfig() {
		// Fixed values, not read from the channel SDK.
		assertEquals("71", SdkAdapter.getInstance().getSdkSubVersion());
		assertEquals("4.7.6.3", SdkAdapter.getInstance().getChannelSdkVersion());
		assertTrue(SdkAdapter.getInstance().isShowExitDialog());
		assertTrue(PayAdapter.getInstance().getCallbackURL().endsWith("/vivo/demo"));
	}

	@Test
	public void exitConfirmTellsTheGameFinishesAndKillsTheProcess() {
		SdkAdapter.getInstance().init(activity);
		heard.clear();
		SdkAdapter.getInstance().exit(activity);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Collections.singletonList("exit.onSuccess"), heard);
		assertTrue(activity.isFinishing());
		// Robolectric's ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitCancelDoesNothing() {
		SdkAdapter.getInstance().init(activity);
		heard.clear();
		SdkAdapter.getInstance().exit(activity);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Collections.emptyList(), heard);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitBeforeInitTellsTheGameOnceWithoutAsking() throws Exception {
		// Reflection forces the private initialized flag off on the shared singleton, so exit runs
		// as it would before init.
		Field initialized = SdkAdapter.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.setBoolean(SdkAdapter.getInstance(), false);
		SdkAdapter.getInstance().exit(activity);
		assertEquals(Collections.singletonList("exit.onSuccess"), heard);
		// No dialog is shown: without init, exit reports success at once.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
