/*
 * Dialog listener that ignores the button index and just tells the pass activity to mark the game
 * over.
 */
package com.evvetec;

import android.content.DialogInterface;

/** 重排用完且不分享时游戏结束 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	final pass activity;

	NegativeClickListener(pass game) {
		activity = game;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.markGameOver();
	}
}
