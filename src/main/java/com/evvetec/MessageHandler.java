/*
 * Turns message codes from another thread into calls on the pass activity, run on the handler's
 * looper: code 0 calls resetMapByLevel, code 3 shows the end toast then restarts.
 */
package com.evvetec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** 计时线程发来的消息：0 变换地图，3 时间到 */
final class MessageHandler extends Handler {
	final pass activity;

	MessageHandler(pass game) {
		activity = game;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// Any code other than 0 and 3 is dropped without effect.
		default:
			return;
		case 0:
			activity.resetMapByLevel();
			return;
		case 3:
			Toast.makeText(activity, R.string.end_msg, Toast.LENGTH_SHORT).show();
			activity.reStart();
			return;
		}
	}
}
