/*
 * Channel SDK lifecycle and info: init, update check, exit, version strings.
 */
package com.renravel.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	boolean isShowExitDialog();

	String getSdkSubVersion();

	String getChannelSdkVersion();

	void init(Activity activity);

	void checkUpdate(Activity activity);

	void exit(Activity activity);
}
