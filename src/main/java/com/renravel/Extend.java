package com.renravel;

import android.app.Activity;

/**
 * Hands the channel's plugin calls on to the game's listener, set on Platform.
 */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/**
	 * Does nothing when the game has set no listener. The params go on unchanged and unchecked.
	 */
	public void callPlugin(Activity activity, int funcType, Object... params) {
		if(Platform.getInstance().getExtendListener() != null) {
			Platform.getInstance().getExtendListener().onCallPlugin(activity, funcType, params);
		}
	}
}
