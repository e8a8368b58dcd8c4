/*
 * Runs download updates on the handler's thread: message 1 copies progressValue to the progress
 * bar, message 2 calls installApk, and other messages are ignored.
 */
package com.evvetec;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	final UpdateApp updateApp;

	UpdateHandler(UpdateApp updateapp) {
		updateApp = updateapp;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 1:
			updateApp.progressBar.setProgress(updateApp.progressValue);
			return;
		case 2:

			updateApp.installApk();
			return;

		}
	}
}
