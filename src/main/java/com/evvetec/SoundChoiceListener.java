/*
 * Applies each checkbox change from the settings dialog straight to the game as it is toggled:
 * item 0 sets soundEffectsOn, item 1 sets musicOn, and other indices are ignored.
 */
package com.evvetec;

import android.content.DialogInterface;

final class SoundChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CellClickListener cellListener;

    SoundChoiceListener(CellClickListener cell) {
        cellListener = cell;
    }


	@Override
	public final void onClick(DialogInterface dialoginterface, int i, boolean flag) {
		switch (i) {
		default:
			break;

		case 0:
			cellListener.game.soundEffectsOn = flag;
			break;

		case 1:
			cellListener.game.musicOn = flag;
			break;
		}
	}

	

}
