/*
 * Starts the Vivo union SDK, handles account events and runs the exit flow, reporting results to
 * the platform's init and exit notifiers. init requests device ids and registers an account
 * callback that hands logins, cancels and logouts to UserAdapter. It then signals privacy consent
 * to the SDK and marks the adapter initialized. exit depends on that flag: before a successful
 * init it reports success directly, and after one it shows the SDK exit dialog.
 */
package com.renravel.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.renravel.Platform;
import com.renravel.apiadapter.ISdkAdapter;
import com.renravel.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter {
	//各渠道的sdk接口请自行扩充
	String logTag = ActivityAdapter.TAG ;
	static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {}
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Only read, so isShowExitDialog always returns true.
	 */
	private boolean showExitDialog = true;
	/**
	 * Set only by initSuccess; a failed init leaves it false.
	 */
	private boolean initialized = false;

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	@Override
	public String getSdkSubVersion() {
		// Fixed version strings reported to the caller.
		return "71";
	}
	
	@Override
	public String getChannelSdkVersion() {
		return "4.7.6.3";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag,"init\t" + getChannelSdkVersion());

		try
		{
		    // The oaid is put into the config under "channel_oaid" whenever the updater reports
		    // it.
		    new DemoHelper(new DemoHelper.AppIdsUpdater() {
                
                @Override
                public void OnIdsAvalid(String oaid) {
                    AppConfig.getInstance().addConfigValue("channel_oaid", oaid);
                    Log.d(logTag,"get oaid ==== " + oaid);
                }
            }).getDeviceIds(activity);
			



			VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback()
        		{
					@Override
					public void onVivoAccountLogin(final String userName, final String uid,
					        final String authToken) {
		        	    String needOneNine = AppConfig.getInstance().getConfigValue("need_one_nine");
		        	    Log.d(logTag,"needOneNine====" + needOneNine);
		        		Log.d(logTag,"uid====" + uid);
		        		Log.d(logTag,"userName====" + userName);
		        		// When the config flag is "true", the channel info is appended to the user
		        		// name after "@@@", so "player1" and "ch" give "player1@@@ch". Login is
		        		// then reported from inside the channel info callback.
		        		if(needOneNine.equals("true")) {
		        		    VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
		                        @Override
		                        public void onReadResult(String channelInfo) {
		                            Log.d(logTag,"channelInfo====" + channelInfo);
		                            String quickUserName = userName+ "@@@"+channelInfo;
		                            Log.d(logTag,"quick return userName====" + quickUserName);
	    	                        UserAdapter.getInstance().loginSuccess(activity, uid, quickUserName, authToken);
	    	                        // On both paths, missed orders are queried for the uid only
	    	                        // after UserAdapter has recorded the login.
	    	                        VivoUnionSDK.queryMissOrderResult(uid);
		                        }
		                    });
		        		}
		        		else {
	                        Log.d(logTag,"quick return userName====" + userName);
    	                    UserAdapter.getInstance().loginSuccess(activity, uid, userName, authToken);
    	                    VivoUnionSDK.queryMissOrderResult(uid);
		        		}
					}

					@Override
					public void onVivoAccountLoginCancel() {
						UserAdapter.getInstance().loginCanceled();
					}

					@Override
					public void onVivoAccountLogout(int i) {
						UserAdapter.getInstance().logoutSuccess();
					}
			});

			// Consent and initSuccess run only if every earlier step returned without throwing;
			// any exception goes to initFailed instead.
			VivoUnionSDK.onPrivacyAgreed(activity);

			initSuccess();
		}
		catch (Exception ex) {
			initFailed(ex.toString());
		}

	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public void exit(final Activity activity) {
		Log.d(logTag,"exit");

		try
		{
			// When not initialized, success is reported once and no exit dialog runs.
			if(!initialized) { //not Initialized
				exitSuccess();
				return;
			}
			// Only a confirm reports a result; a cancel reports nothing and leaves the app
			// running.
			VivoUnionSDK.exit(activity, new VivoExitCallback()
			{
				public void onExitConfirm()
				{
					// The exit notifier is told before the activity finishes and the process is
					// killed, since nothing after killProcess runs.
					exitSuccess();
					activity.finish();
					Log.d(logTag,"activity.finish()");
					Log.d(logTag,"android.os.Process.killProcess(android.os.Process.myPid())");
					android.os.Process.killProcess(android.os.Process.myPid());
				}

				public void onExitCancel(){

				}
			});
		}
		catch (Exception ex)
		{
			exitFailed(ex.toString());
		}		
	}

	/**
	 * If no notifier is set, nothing is reported.
	 */
	public void exitSuccess() {
		Log.d(logTag,"exit success");
		if(Platform.getInstance().getExitNotifier() != null) {
			Platform.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(String error) {
		Log.d(logTag,"exit failed");
		if(Platform.getInstance().getExitNotifier() != null) {
			Platform.getInstance().getExitNotifier().onFailed(error == null ? "" : error, "");
		}
	}

	public void initSuccess() {
		Log.d(logTag,"init success");
		initialized = true;
		if(Platform.getInstance().getInitNotifier() != null) {
			Platform.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * Without a notifier the error is only logged.
	 */
	public void initFailed(String error) {
		Log.d(logTag,"init failed");
		if(Platform.getInstance().getInitNotifier() != null) {
			Platform.getInstance().getInitNotifier().onFailed(error == null ? "" : error, "");
		}
		else {
			Log.e(logTag,"init fialed:" + error);
		}
	}
}
