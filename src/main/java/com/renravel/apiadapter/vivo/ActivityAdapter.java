package com.renravel.apiadapter.vivo;

/**
 * The vivo channel's adapter name: its log tag, which all three adapters use.
 */
public class ActivityAdapter {
	/**
	 * UserAdapter logs under this tag, so changing it changes the logcat filter.
	 */
	public static final String TAG = "renravel.vivo";
}
