/*
 * Routes clicks from the game screen. The four control buttons are told apart by comparing the
 * clicked view with the game's button fields, and they trigger hint, restart, reshuffle or the
 * settings dialog. Any other view is a board cell, which is passed to SelectObj with the row and
 * column given at construction.
 */
package com.evvetec;

import android.app.AlertDialog;
import android.view.View;

final class CellClickListener implements View.OnClickListener {
	final educate game;
	int row, col;

	public CellClickListener(educate link) {
		game = link;
	}

	public CellClickListener(educate link, int i, int k) {
		game = link;
		row = i;
		col = k;
	}

	@Override
	public final void onClick(View v) {
		if (v == game.hintButton) {
			game.PlaySound(3);
			game.drawBorder();
		} else if (v == game.restartButton) {
			game.reStartGame();
		} else if (v == game.shuffleButton) {
			game.PlaySound(4);
			game.reshuffleBoard();
		} else if (v == game.settingsButton) {
			// The dialog checkboxes start from the game's current sound and music flags.
			boolean[] ab = new boolean[2];
			ab[0] = game.soundEffectsOn;
			ab[1] = game.musicOn;

			new AlertDialog.Builder(game)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.setup)
					.setMultiChoiceItems(R.array.setup_options, ab,
							new SoundChoiceListener(this))
					.setPositiveButton(R.string.save_settings,
							new OptionsSaveListener(this))
					.setNegativeButton(R.string.cancel,
							new OptionsCancelListener(this)).show();

		} else {
			game.PlaySound(0);
			game.SelectObj(row, col);

		}
	}
}
