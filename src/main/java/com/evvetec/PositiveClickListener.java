/*
 * Dialog listener that passes index 0 to the pass activity's share handler, whichever button was
 * pressed.
 */
package com.evvetec;

import android.content.DialogInterface;

/** 重排用完时分享截图，换一次重排 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
	final pass activity;

	PositiveClickListener(pass game) {
		activity = game;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.onShareItemSelected(0);
	}
}
