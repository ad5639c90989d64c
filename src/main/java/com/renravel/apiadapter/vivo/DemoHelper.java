package com.renravel.apiadapter.vivo;

import android.content.Context;

import oaid.OaidService;

/**
 * Asks the device for its OAID off the main thread and hands the id to the updater.
 */
public class DemoHelper {
	private final AppIdsUpdater appIdsUpdater;

	public DemoHelper(AppIdsUpdater appIdsUpdater) {
		this.appIdsUpdater = appIdsUpdater;
	}

	public void getDeviceIds(final Context context) {
		// OnIdsAvalid runs on this new thread, not the caller's. Each call starts its own thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				appIdsUpdater.OnIdsAvalid(OaidService.getOaid(context));
			}
		}).start();
	}

	public interface AppIdsUpdater {
		void OnIdsAvalid(String oaid);
	}
}
