/*
 * Save handler for the same options dialog: it commits both flags to prefs, then brings playback
 * in line with musicOn.
 */
package com.evvetec;

import android.content.DialogInterface;

final class OptionsSaveListener implements DialogInterface.OnClickListener {
	final CellClickListener cellListener;

	OptionsSaveListener(CellClickListener cell) {
		cellListener = cell;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		educate game = cellListener.game;
		game.prefs.edit().putBoolean("isSound", game.soundEffectsOn).putBoolean("isMusic", game.musicOn).commit();
		// The musicPlaying check keeps playMusic from being called again while music already
		// plays.
		if (game.musicOn) {
			if (!game.musicPlaying)
				game.playMusic();
		} else {
			game.stopMusic();
		}
	}
}
