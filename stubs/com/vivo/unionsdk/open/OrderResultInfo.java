package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's pay result: the trans no vivo gave the order. */
public class OrderResultInfo {
	private final String transNo;

	OrderResultInfo(String transNo) {
		this.transNo = transNo;
	}

	public String getTransNo() {
		return transNo;
	}
}
