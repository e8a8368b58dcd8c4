/*
 * Stand-in for the Renren Android SDK's asynchronous calls: publishing a photo answers with
 * completion on a thread of its own, as the real call does; nothing leaves this machine.
 */
package com.renren.api.connect.android;

import com.renren.api.connect.android.photos.PhotoUploadRequestParam;

public class AsyncRenren {
	final Renren renren;

	public AsyncRenren(Renren renren) {
		this.renren = renren;
	}

	public void publishPhoto(PhotoUploadRequestParam param, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.onComplete();
			}
		}.start();
	}
}
