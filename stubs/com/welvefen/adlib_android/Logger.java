/* Stand-in for the ad SDK's log. */
package com.welvefen.adlib_android;

import android.util.Log;

final class Logger {
	private static final String TAG = "adlib";

	static void info(String msg) {
		Log.i(TAG, msg);
	}

	static void debug(String msg) {
		Log.d(TAG, msg);
	}

	static void warn(String msg) {
		Log.w(TAG, msg);
	}

	static void error(String msg) {
		Log.e(TAG, msg);
	}
}
