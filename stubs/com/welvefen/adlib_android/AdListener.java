/* Stand-in for the ad SDK's listener of an ad load. */
package com.welvefen.adlib_android;

import android.content.Context;

public interface AdListener {
	void onStart();

	void onFinish();

	void onFailed();

	void onRequest(Context context, String href, String retryCount, String order, String settings,
			String data, String orderId, String channel);
}
