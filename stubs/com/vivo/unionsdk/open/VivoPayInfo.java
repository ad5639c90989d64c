/*
 * Stores each Builder setter's value under its field name, so tests can read back what an adapter
 * put in a pay order with get.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the vivo union SDK's pay order: the fields that its Builder sets, by name. */
public class VivoPayInfo {
	private final Map<String, String> fields = new HashMap<String, String>();

	public String get(String field) {
		return fields.get(field);
	}

	public static class Builder {
		private final VivoPayInfo info = new VivoPayInfo();

		private Builder set(String field, String value) {
			info.fields.put(field, value);
			return this;
		}

		public Builder setAppId(String v) { return set("appId", v); }
		public Builder setCpOrderNo(String v) { return set("cpOrderNo", v); }
		public Builder setExtInfo(String v) { return set("extInfo", v); }
		public Builder setNotifyUrl(String v) { return set("notifyUrl", v); }
		public Builder setOrderAmount(String v) { return set("orderAmount", v); }
		public Builder setProductDesc(String v) { return set("productDesc", v); }
		public Builder setProductName(String v) { return set("productName", v); }
		public Builder setBalance(String v) { return set("balance", v); }
		public Builder setVipLevel(String v) { return set("vipLevel", v); }
		public Builder setRoleLevel(String v) { return set("roleLevel", v); }
		public Builder setParty(String v) { return set("party", v); }
		public Builder setRoleId(String v) { return set("roleId", v); }
		public Builder setRoleName(String v) { return set("roleName", v); }
		public Builder setServerName(String v) { return set("serverName", v); }
		public Builder setVivoSignature(String v) { return set("vivoSignature", v); }
		public Builder setExtUid(String v) { return set("extUid", v); }

		public VivoPayInfo build() {
			return info;
		}
	}
}
