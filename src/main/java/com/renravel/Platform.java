/*
 * Holds, in one process-wide instance, the notifiers and the plugin listener that the game
 * registers, and the adapters read them back to report init, exit, pay, login, logout and plugin
 * calls. Every field starts null and each setter replaces the previous value, so the shown callers
 * (UserAdapter, Extend) check for null before notifying, and a game that sets nothing hears
 * nothing.
 */
package com.renravel;

import android.app.Activity;

import com.renravel.entity.UserInfo;

/**
 * The game's side of the SDK: the notifiers and the listener that the game sets, through which
 * the channel adapters report back.
 */
public class Platform {
	/**
	 * Created eagerly when the class loads, so every getInstance call returns the same object.
	 */
	private static final Platform instance = new Platform();

	private InitNotifier initNotifier;
	private ExitNotifier exitNotifier;
	private PayNotifier payNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private ExtendListener extendListener;

	public static Platform getInstance() {
		return instance;
	}

	public InitNotifier getInitNotifier() { return initNotifier; }
	public void setInitNotifier(InitNotifier initNotifier) { this.initNotifier = initNotifier; }
	public ExitNotifier getExitNotifier() { return exitNotifier; }
	public void setExitNotifier(ExitNotifier exitNotifier) { this.exitNotifier = exitNotifier; }
	public PayNotifier getPayNotifier() { return payNotifier; }
	public void setPayNotifier(PayNotifier payNotifier) { this.payNotifier = payNotifier; }
	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public void setLoginNotifier(LoginNotifier loginNotifier) { this.loginNotifier = loginNotifier; }
	public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
	public void setLogoutNotifier(LogoutNotifier logoutNotifier) { this.logoutNotifier = logoutNotifier; }
	public ExtendListener getExtendListener() { return extendListener; }
	public void setExtendListener(ExtendListener extendListener) { this.extendListener = extendListener; }

	public interface InitNotifier {
		void onSuccess();

		void onFailed(String message, String trace);
	}

	public interface ExitNotifier {
		void onSuccess();

		void onFailed(String message, String trace);
	}

	public interface PayNotifier {
		/**
		 * In the tests orderId is the id given to pay ("o1"), while cpOrderID and extrasParams
		 * come from the game's OrderInfo ("cp1", "x").
		 */
		void onSuccess(String orderId, String cpOrderID, String extrasParams);

		void onCancel(String cpOrderID);

		/**
		 * In the tests message is, for example, "channelOrderID error" when the channel order
		 * lacks a signature.
		 */
		void onFailed(String cpOrderID, String message, String trace);
	}

	public interface LoginNotifier {
		void onSuccess(UserInfo userInfo);

		void onCancel();
	}

	/**
	 * Has a single method, so the game can set it as a lambda, as Game does.
	 */
	public interface LogoutNotifier {
		void onSuccess();
	}

	public interface ExtendListener {
		/**
		 * In the tests, plugin call 10086 passes the updated UserInfo as params[0].
		 */
		void onCallPlugin(Activity activity, int funcType, Object... params);
	}
}
