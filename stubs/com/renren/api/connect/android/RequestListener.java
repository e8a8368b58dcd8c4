/* Stand-in for the Renren Android SDK: hears that a request completed. */
package com.renren.api.connect.android;

public interface RequestListener {
	void onComplete();
}
