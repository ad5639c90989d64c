/*
 * Channel functions picked by an int funcType: isFunctionSupported says which are handled, and
 * results return as a String or via BaseCallBack.
 */
package com.renravel.apiadapter;

import android.app.Activity;

import com.renravel.BaseCallBack;

public interface IExtendAdapter {
	boolean isFunctionSupported(int funcType);

	String callFunction(Activity activity, int funcType);

	void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params);

	void callFunctionWithParams(Activity activity, int funcType, Object... params);
}
