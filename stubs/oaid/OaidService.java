package oaid;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service: this device's advertising id, made once.
 */
public class OaidService {
	private static final String OAID = UUID.randomUUID().toString();

	public static String getOaid(Context context) {
		return OAID;
	}
}
