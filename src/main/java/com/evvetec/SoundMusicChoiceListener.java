/*
 * Checkbox handler: item 0 sets soundEnabled and item 1 sets musicEnabled to the new checked
 * state, so the dialog's item order must match; any other index is ignored.
 */
package com.evvetec;

import android.content.DialogInterface;

final class SoundMusicChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final TileClickListener listener;
	SoundMusicChoiceListener(TileClickListener tileclicklistener)
	{
		listener = tileclicklistener;
	}

	public final void onClick(DialogInterface alertdialog, int i, boolean flag)
	{
		switch(i)
		{
		case 0: 
			listener.activity.soundEnabled = flag;
			break;
		case 1: 
			listener.activity.musicEnabled = flag;
			break;
		default:
			break;
		}
	}
}
