/*
 * Fetches real-name verification data for the logged-in user from the Vivo union SDK and passes it
 * on. Each of the three call entry points sends function type 105 to requestRealNameInfo, which
 * registers an SDK callback. On success or failure that callback stores the adult flag and age in
 * the shared fields. sendRealNameResult then builds a JSON result, answers the caller's callback
 * if one was given, writes the values into the user info and forwards that info through a plugin
 * call. One instance serves all callers through getInstance.
 */
package com.renravel.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.renravel.BaseCallBack;
import com.renravel.Extend;
import com.renravel.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
	//各渠道的扩展接口请自行扩充
	String logTag = ActivityAdapter.TAG ;
    private static final boolean enabled = true;
	/**
	 * The instance is created by class initialization the first time getInstance reads it, so
	 * every caller shares one adapter and its stored real-name fields.
	 */
	static class AdapterHolder
	{
		static ExtendAdapter instance = new ExtendAdapter();

		private AdapterHolder() {}
	}

    /**
     * Last values received from the SDK; each callback and each setter overwrites them, and
     * sendRealNameResult reads them.
     */
    boolean adultChannel;
    int ageChannel;
	
	public static ExtendAdapter getInstance()
	{
		return AdapterHolder.instance;
	}
	
	/**
	 * Only type 105 reports true, and only while enabled is true; every other type is unsupported.
	 */
	@Override
	public boolean isFunctionSupported(int funcType) {
		if(funcType == 105)
			return enabled;
		return false;
	}
	@Override
	public String callFunction(final Activity activity, int funcType) {
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        switch (funcType) {
            case 105:
            {
                this.requestRealNameInfo(activity, null);
            }
            break;
            default:
                break;
        }

		// Always an empty string: the real-name result arrives later, and this entry point has no
		// callback to receive it.
		return "";
	}
	
	@Override
	public void callFunctionWithParamsCallBack(final Activity activity, int funcType, final BaseCallBack callBack, Object... params) {
        Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        switch(funcType) {
            case 105:
                this.requestRealNameInfo(activity, callBack);
                break;
            default:
                break;
        }
	}

    @Override
    public void callFunctionWithParams(final Activity activity, int funcType, Object... params) {
        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        switch (funcType) {
            case 105:
            {
                this.requestRealNameInfo(activity, null);
            }
            break;
            default:
                break;
        }
    }
	
	private void requestRealNameInfo(final Activity activity, final BaseCallBack callBack) {
		Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)========="+UserAdapter.getInstance().getUserInfo(activity));
		// With no logged-in user info nothing is requested and no callback is ever made, because
		// sendRealNameResult needs that user's UID and stores the result on that user.
		if(UserAdapter.getInstance().getUserInfo(activity)!=null){
            VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                @Override
                public void onGetRealNameInfoSucc(boolean isAdultChannel, int age) {
                    Log.d(logTag,"onGetRealNameInfoSucc isRealName=======" + isAdultChannel);
                    Log.d(logTag,"onGetRealNameInfoSucc age=======" + age);
                    adultChannel = isAdultChannel;
                    ageChannel = age;
                    sendRealNameResult(activity, callBack);
                }

                @Override
                public void onGetRealNameInfoFailed() {
                    Log.d(logTag,"onGetRealNameInfoFailed");
                    // A failure is treated as a minor of age 0, so the caller still gets a result,
                    // through onFailed.
                    adultChannel = false;
                    ageChannel = 0;
                    sendRealNameResult(activity, callBack);
                }
            });
        }
	}

    private void sendRealNameResult(final Activity activity, final BaseCallBack callBack) {
        JSONObject jsonObj = new JSONObject();
        // Copied once so the JSON, the callback choice and the stored user values all use the same
        // pair.
        boolean isAdult = adultChannel;
        int age = ageChannel;
        // A JSONException from put is ignored, so the object may lack the later keys but is still
        // sent.
        try {
            jsonObj.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jsonObj.put("age", age);
            jsonObj.put("realName", isAdult);
            jsonObj.put("resumeGame", true);
            jsonObj.put("other", "");
        } catch (JSONException e) {
        }
        String msg = jsonObj.toString();
        Log.d(logTag, msg);
        // The adult flag picks the path: true gives onSuccess with the object itself, false gives
        // onFailed with its text.
        if (callBack != null) {
            if (isAdult) {
                callBack.onSuccess(jsonObj);
            } else {
                callBack.onFailed(jsonObj.toString());
            }
        }

        UserAdapter.getInstance().getUserInfo(activity).setRealName(isAdult ? "1" : "0");
        // Age is reduced to two values: 18 or more becomes "18", anything lower, such as 16 or the
        // failure value 0, becomes "0".
        UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
        //扩展接口回调，认证信息
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));    
    }

    /**
     * Values set here are overwritten when the next SDK callback arrives, before
     * sendRealNameResult reads them.
     */
    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(logTag,"adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(logTag,"ageChannel=======" + ageChannel);
    }
}
