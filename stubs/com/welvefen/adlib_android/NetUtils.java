/*
 * Stand-in for the ad SDK's network helpers. There is no ad server here: requestSettings answers
 * with no settings, and the request strings are built from what the caller hands in.
 */
package com.welvefen.adlib_android;

import android.content.Context;

import java.util.HashMap;

final class NetUtils {
	static String getHeaderValue() {
		return System.getProperty("http.agent", "");
	}

	static SettingsStore requestSettings(Context context, String url) {
		return null;
	}

	static String buildParams(Context context, int kind, SettingsStore settings, boolean encode, boolean sign) {
		return "kind=" + kind + "&" + settings;
	}

	static String buildRequest(Context context, int kind, HashMap params, boolean encode, int page, boolean sign) {
		return "kind=" + kind + "&page=" + page + "&" + params;
	}
}
