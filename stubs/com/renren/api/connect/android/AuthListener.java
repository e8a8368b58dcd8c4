/* Stand-in for the Renren Android SDK: hears that authorization completed. */
package com.renren.api.connect.android;

public interface AuthListener {
	void onComplete();
}
