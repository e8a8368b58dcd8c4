/*
 * Cancel handler for the educate options dialog: it drops any toggled choices by reloading
 * soundEffectsOn and musicOn from prefs, both defaulting to true when unset; playback itself is
 * not touched.
 */
package com.evvetec;

import android.content.DialogInterface;

final class OptionsCancelListener implements DialogInterface.OnClickListener {
	final CellClickListener cellListener;

	OptionsCancelListener(CellClickListener cell) {
		cellListener = cell;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		educate game = cellListener.game;
		game.soundEffectsOn = game.prefs.getBoolean("isSound", true);
		game.musicOn = game.prefs.getBoolean("isMusic", true);
	}
}
