/*
 * Loads the properties file from the classpath once, when the class is first used, and serves
 * every lookup from that one Properties object. addConfigValue overwrites a key for the rest of
 * the process; the tests use it to point server_url at a local server and then restore it.
 */
package com.renravel.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings: those shipped in renravel_config.properties, plus what addConfigValue adds
 * while the game runs.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private final Properties values = new Properties();

	private AppConfig() {
		// If the file is missing, getResourceAsStream gives null and load throws
		// NullPointerException, which is not caught here, so the first use of AppConfig fails.
		try (InputStream in = AppConfig.class.getResourceAsStream("/renravel_config.properties")) {
			values.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("renravel_config.properties unreadable", e);
		}
	}

	public static AppConfig getInstance() {
		return instance;
	}

	/**
	 * Returns null for a key that is not set.
	 */
	public String getConfigValue(String key) {
		return values.getProperty(key);
	}

	public void addConfigValue(String key, String value) {
		values.setProperty(key, value);
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}
}
