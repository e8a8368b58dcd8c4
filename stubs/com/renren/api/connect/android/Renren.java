/*
 * Stand-in for the Renren Android SDK's client (a sign-in and sharing service that no registry
 * serves). It keeps the app's keys and grants authorization at once.
 */
package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;

public class Renren {
	final String apiKey;
	final String secret;
	final String appId;
	final Context context;

	public Renren(String apiKey, String secret, String appId, Context context) {
		this.apiKey = apiKey;
		this.secret = secret;
		this.appId = appId;
		this.context = context;
	}

	/** Authorization always completes, on the caller's thread. */
	public void authorize(Activity activity, AuthListener listener) {
		listener.onComplete();
	}
}
