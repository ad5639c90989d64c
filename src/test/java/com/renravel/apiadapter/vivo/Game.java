/*
 * Base class for the vivo adapter tests and the example, run under Robolectric. Before each test
 * it builds a new Activity and installs on the Platform singleton one notifier of each kind, and
 * each turns every call into a line of text passed to hear(). Tests drive the adapters and then
 * compare the lines in heard, while GameExample overrides hear to print them instead.
 */
package com.renravel.apiadapter.vivo;

import android.app.Activity;
import android.os.Looper;

import com.renravel.BaseCallBack;
import com.renravel.Platform;
import com.renravel.entity.UserInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The game's part, for the tests and the example: an Activity and Platform's notifiers, each telling hear() what it got. */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {
	/**
	 * Filled by hear in the order the calls arrive, and emptied by initAndLogin.
	 */
	protected final List<String> heard = new ArrayList<String>();
	protected Activity activity;
	/**
	 * The UserInfo from the latest plugin call, kept so that tests can check it is the adapter's
	 * own object.
	 */
	protected UserInfo pluginUserInfo;

	/**
	 * Records a BaseCallBack result in the same text form as the notifiers, so tests can check
	 * both in one list.
	 */
	protected final BaseCallBack callBack = new BaseCallBack() {
		public void onSuccess(JSONObject result) { hear("callBack.onSuccess " + result); }
		public void onFailed(String message) { hear("callBack.onFailed " + message); }
	};

	protected void hear(String event) {
		heard.add(event);
	}

	@Before
	public void startGame() {
		// setup() takes the Activity through create, start and resume, so it can show dialogs and
		// be finished.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Platform platform = Platform.getInstance();
		platform.setInitNotifier(new Platform.InitNotifier() {
			public void onSuccess() { hear("init.onSuccess"); }
			public void onFailed(String message, String trace) { hear("init.onFailed " + message); }
		});
		platform.setExitNotifier(new Platform.ExitNotifier() {
			public void onSuccess() { hear("exit.onSuccess"); }
			public void onFailed(String message, String trace) { hear("exit.onFailed " + message); }
		});
		platform.setPayNotifier(new Platform.PayNotifier() {
			public void onSuccess(String orderId, String cpOrderID, String extras) { hear("pay.onSuccess " + orderId + " " + cpOrderID + " " + extras); }
			public void onCancel(String cpOrderID) { hear("pay.onCancel " + cpOrderID); }
			public void onFailed(String cpOrderID, String message, String trace) { hear("pay.onFailed " + cpOrderID + " " + message); }
		});
		platform.setLoginNotifier(new Platform.LoginNotifier() {
			public void onSuccess(UserInfo u) { hear("login.onSuccess " + u.getUID() + " " + u.getUserName() + " " + u.getToken()); }
			public void onCancel() { hear("login.onCancel"); }
		});
		platform.setLogoutNotifier(() -> hear("logout.onSuccess"));
		platform.setExtendListener((activity, funcType, params) -> {
			// Expects a UserInfo as the first param, as plugin call 10086 passes; a plugin call
			// with no params would throw here.
			pluginUserInfo = (UserInfo) params[0];
			hear("plugin " + funcType + " realName=" + pluginUserInfo.getRealName() + " age=" + pluginUserInfo.getAge());
		});
	}

	/** Init, then a stand-in account signs in; what the notifiers heard so far is forgotten. */
	protected void initAndLogin(String name, String uid, Integer age) {
		// Must come before login, because init registers the account callback through which this
		// VivoUnionSDK reports the login; without it the login has no callback to call.
		SdkAdapter.getInstance().init(activity);
		// Must come before login, which signs in this account.
		VivoUnionSDK.setAccount(name, uid, "t1", age);
		UserAdapter.getInstance().login(activity);
		// Forgets init.onSuccess and login.onSuccess, so each test sees only the lines caused by
		// its own steps.
		heard.clear();
	}

	/** Waits up to 5 s for what a background thread does. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// 100 tries × 50 ms make 5 s; on a timeout it returns silently, so callers assert the
		// condition again afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	/** Clicks a button of vivo's exit dialog. */
	protected void click(int whichButton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(whichButton).performClick();
		// Runs the messages the click posted to the main looper, so the dialog's callback has run
		// before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
