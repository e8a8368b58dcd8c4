/*
 * Authorization callback that, once login completes, hands control to the pass activity's
 * shareScreenshot.
 */
package com.evvetec;

import com.renren.api.connect.android.AuthListener;

/** 人人网授权完成后上传截图 */
final class ShareAuthListener implements AuthListener {
	final pass activity;

	ShareAuthListener(pass game) {
		activity = game;
	}

	@Override
	public final void onComplete() {
		activity.shareScreenshot();
	}
}
