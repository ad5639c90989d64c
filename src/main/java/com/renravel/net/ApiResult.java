/*
 * Parses the reply once, in the constructor; because the opt getters are used, a missing key gives
 * false, null or an empty string instead of throwing.
 */
package com.renravel.net;

import org.json.JSONObject;

/**
 * The order server's reply: {"result": true|false, "data": {...}, "error": "..."}.
 */
public class ApiResult {
	private final boolean result;
	private final JSONObject data;
	private final String error;

	public ApiResult(JSONObject reply) {
		result = reply.optBoolean("result");
		data = reply.optJSONObject("data");
		error = reply.optString("error");
	}

	public boolean getResult() { return result; }
	public JSONObject getData() { return data; }
	public String getError() { return error; }
}
