/*
 * Reports a call's outcome: a JSON result on success, a message on failure.
 */
package com.renravel;

import org.json.JSONObject;

public interface BaseCallBack {
	void onSuccess(JSONObject result);

	void onFailed(String message);
}
