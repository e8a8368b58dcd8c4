/*
 * Multi-choice listener for the sound menu: index 0 flips sound effects, index 1 flips music and
 * starts or stops it at once, then both flags are committed.
 */
package com.evvetec;

import android.content.DialogInterface;

/** 闯关模式菜单里的声音开关 */
final class SoundSettingListener implements DialogInterface.OnClickListener {
	final pass activity;

	SoundSettingListener(pass game) {
		activity = game;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		switch (i) {
		case 0:
			activity.soundEnabled = !activity.soundEnabled;
			break;
		case 1:
			activity.musicEnabled = !activity.musicEnabled;
			if (activity.musicEnabled) {
				activity.startMusic();
			} else {
				activity.stopMusic();
			}
			break;
		default:
			// Any other index returns before the save, so prefs are written only after a real
			// toggle.
			return;
		}
		activity.prefs.edit().putBoolean("isSound", activity.soundEnabled).putBoolean("isMusic", activity.musicEnabled).commit();
	}
}
