package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's callback of this name. */
public interface VivoPayCallback {
	void onVivoPayResult(int payStatus, OrderResultInfo orderResultInfo);
}
