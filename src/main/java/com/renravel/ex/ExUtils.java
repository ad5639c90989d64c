/*
 * Logs a throwable's full stack trace as an error under tag ExUtils.
 */
package com.renravel.ex;

import android.util.Log;

public class ExUtils {
	private static final String TAG = "ExUtils";

	public static void printThrowableInfo(Throwable throwable) {
		Log.e(TAG, Log.getStackTraceString(throwable));
	}
}
