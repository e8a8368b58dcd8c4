/* Stand-in for the ad SDK's settings of an ad: named values, written as a query string. */
package com.welvefen.adlib_android;

import java.util.LinkedHashMap;
import java.util.Map;

final class SettingsStore {
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
	private int status;

	int getStatus() {
		return status;
	}

	boolean has(String key) {
		return values.containsKey(key);
	}

	String get(String key) throws AdException {
		if (!values.containsKey(key)) {
			throw new AdException("no setting " + key);
		}
		return values.get(key);
	}

	void put(String key, String value) {
		values.put(key, value);
	}

	void remove(String key) {
		values.remove(key);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : values.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
