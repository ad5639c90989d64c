package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's callback of this name. */
public interface VivoRealNameInfoCallback {
	void onGetRealNameInfoSucc(boolean isAdult, int age);

	void onGetRealNameInfoFailed();
}
