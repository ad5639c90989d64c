/*
 * Its only state is the user field: loginSuccess replaces it, logoutSuccess clears it to null, and
 * loginCanceled leaves it unchanged. So getUserInfo returns null before the first login and after
 * a logout, and otherwise the user from the latest successful login.
 */
package com.renravel.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.renravel.Platform;
import com.renravel.entity.UserInfo;

/**
 * Account adapter for the vivo channel: starts the login; the account callback that SdkAdapter
 * registers at init reports the result here. Keeps the logged-in user until logout.
 */
public class UserAdapter {
	/**
	 * The vivo channel's shared log tag.
	 */
	String logTag = ActivityAdapter.TAG ;
	private UserInfo userInfo;

	/**
	 * The holder class is loaded on the first getInstance call, so the instance is created lazily,
	 * and the JVM's class initialization makes that creation happen once even across threads.
	 */
	static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {}
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public void login(Activity activity) {
		Log.d(logTag,"login");
		VivoUnionSDK.login(activity);
	}

	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	/**
	 * Builds a new UserInfo instead of editing the old one, so an object the game kept from an
	 * earlier login is left unchanged.
	 */
	public void loginSuccess(Activity activity, String uid, String userName, String token) {
		Log.d(logTag,"login success");
		UserInfo info = new UserInfo();
		info.setUID(uid);
		info.setUserName(userName);
		info.setToken(token);
		// Stored before the notifier runs, so a call to getUserInfo from inside onSuccess already
		// sees the new user.
		userInfo = info;
		if(Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
		}
	}

	public void loginCanceled() {
		Log.d(logTag,"login canceled");
		if(Platform.getInstance().getLoginNotifier() != null) {
			Platform.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void logoutSuccess() {
		Log.d(logTag,"logout success");
		// Cleared before the notifier runs, so getUserInfo returns null from inside onSuccess.
		userInfo = null;
		if(Platform.getInstance().getLogoutNotifier() != null) {
			Platform.getInstance().getLogoutNotifier().onSuccess();
		}
	}
}
