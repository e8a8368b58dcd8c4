/*
 * Copies each checkbox change to the menu's activity right away: item 0 sets isSound and item 1
 * sets isMusic, the fields SettingsSaveListener writes to preferences.
 */
package com.evvetec;

import android.content.DialogInterface;

final class SoundOptionListener implements DialogInterface.OnMultiChoiceClickListener {
	final MenuClickListener listener;

	SoundOptionListener(MenuClickListener clicklistener) {
		listener = clicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i, boolean flag) {
		switch (i) {
		default:
			break;

		case 0:
			listener.activity.isSound = flag;
			break;

		case 1:
			listener.activity.isMusic = flag;
			break;
		}
	}
}
