package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vivo union SDK, a sign-in and billing service that can't be had here. It
 * signs in only the account that a caller set (none: the login is canceled), answers a pay as
 * unpaid (-1) unless a caller set the next status, and keeps what the adapters told it.
 */
public class VivoUnionSDK {
	public static boolean privacyAgreed;
	public static VivoAccountCallback accountCallback;
	public static final List<String> missOrderQueries = new CopyOnWriteArrayList<String>();
	public static final List<String> completedOrders = new CopyOnWriteArrayList<String>();
	public static VivoPayInfo lastPayInfo;
	public static String lastTransNo;

	private static String[] account;
	private static Integer accountAge;
	private static boolean signedIn;
	private static String channelInfo;
	private static int nextPayStatus = -1;
	private static int transCount;

	/** Stand-in only: the account that login signs in (null name: none); age may be null. */
	public static void setAccount(String name, String uid, String token, Integer age) {
		account = name == null ? null : new String[] {name, uid, token};
		accountAge = age;
	}

	/** Stand-in only: the player switches account in vivo's UI, which logs the game out. */
	public static void switchAccount() {
		signedIn = false;
		accountCallback.onVivoAccountLogout(0);
	}

	/** Stand-in only: what getChannelInfo reads. */
	public static void setChannelInfo(String info) {
		channelInfo = info;
	}

	/** Stand-in only: the status that the next payV2 answers (0 paid, -1 canceled, -100 unknown). */
	public static void setNextPayStatus(int status) {
		nextPayStatus = status;
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void onPrivacyAgreed(Activity activity) {
		privacyAgreed = true;
	}

	public static void login(Activity activity) {
		if (account == null) {
			accountCallback.onVivoAccountLoginCancel();
			return;
		}
		signedIn = true;
		accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
	}

	public static void getChannelInfo(ChannelInfoCallback callback) {
		callback.onReadResult(channelInfo);
	}

	public static void queryMissOrderResult(String uid) {
		missOrderQueries.add(uid);
	}

	public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
		if (!signedIn || accountAge == null) {
			callback.onGetRealNameInfoFailed();
		} else {
			callback.onGetRealNameInfoSucc(accountAge >= 18, accountAge);
		}
	}

	public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		int status = nextPayStatus;
		nextPayStatus = -1;
		lastPayInfo = payInfo;
		lastTransNo = "T" + (++transCount);
		callback.onVivoPayResult(status, new OrderResultInfo(lastTransNo));
	}

	public static void reportOrderComplete(List<String> transNos, boolean mock) {
		completedOrders.addAll(transNos);
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
				.show();
	}
}
