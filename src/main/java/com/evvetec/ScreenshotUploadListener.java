/*
 * Upload callback that may be called off the UI thread; onComplete reposts this object with
 * runOnUiThread, so run closes the dialog and updates the button on the UI thread.
 */
package com.evvetec;

import com.renren.api.connect.android.RequestListener;

/** 截图上传完成：关闭进度框，奖励一次重排 */
final class ScreenshotUploadListener implements RequestListener, Runnable {
	final pass activity;

	ScreenshotUploadListener(pass game) {
		activity = game;
	}

	@Override
	public final void onComplete() {
		activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		activity.uploadDialog.dismiss();
		// Index 0 is the reshuffle stock, shown on bonusButton0.
		activity.bonusCounts[0] += 1;
		activity.bonusButton0.setText(String.valueOf(activity.bonusCounts[0]));
	}
}
