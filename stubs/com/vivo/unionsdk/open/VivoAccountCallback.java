package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's callback of this name. */
public interface VivoAccountCallback {
	void onVivoAccountLogin(String userName, String openId, String authToken);

	void onVivoAccountLoginCancel();

	void onVivoAccountLogout(int requestCode);
}
