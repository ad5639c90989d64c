/*
 * Sends one blocking HTTP POST per call and returns the parsed reply. The call waits up to 15 s to
 * connect and 15 s per read, so it belongs off Android's main thread. Any failure, from the URL,
 * the network or the JSON, goes to the caller as an exception.
 */
package com.renravel.net;

import android.app.Activity;

import com.renravel.utility.AppConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Talks to the order server whose address is config "server_url": posts the params as JSON to
 * that address + path and reads the JSON reply.
 */
public class Connect {
	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	public ApiResult extramsNetApi(Activity activity, String path, HashMap<String, Object> params) throws Exception {
		// If server_url is not configured, getConfigValue returns null, the address becomes "null"
		// plus the path, and new URL throws MalformedURLException.
		URL url = new URL(AppConfig.getInstance().getConfigValue("server_url") + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				// Each map entry becomes one key of a JSON object, which is sent as the UTF-8
				// request body.
				out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
			}
			// For an HTTP error status getInputStream throws an IOException, so an error reply is
			// never parsed as an ApiResult.
			try (InputStream in = connection.getInputStream()) {
				return new ApiResult(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		} finally {
			// Runs even when the write or the read throws, so the connection is always released.
			connection.disconnect();
		}
	}
}
