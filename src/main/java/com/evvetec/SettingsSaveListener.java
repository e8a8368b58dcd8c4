/*
 * Stores the activity's isSound and isMusic flags in its preferences under "isSound" and
 * "isMusic", the keys the game reads at start, then shows the setup_success toast.
 */
package com.evvetec;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SettingsSaveListener implements DialogInterface.OnClickListener {
    final MenuClickListener listener;

    SettingsSaveListener(MenuClickListener clicklistener) {
        listener = clicklistener;
    }


	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		SharedPreferences.Editor editor = listener.activity.prefs.edit();
		// commit writes synchronously, so the values are saved before the toast appears.
		editor.putBoolean("isSound", listener.activity.isSound).putBoolean("isMusic", listener.activity.isMusic).commit();
		listener.activity.showToast(listener.activity.getText(R.string.setup_success).toString());
	}
}
