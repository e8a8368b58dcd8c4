/*
 * Dialog button handler that resets the activity's sound and music flags to the stored
 * preferences, both defaulting to true, so toggles made in the dialog but not saved are dropped.
 */
package com.evvetec;

import android.content.DialogInterface;

final class ReloadSettingsListener
    implements DialogInterface.OnClickListener
{

    final TileClickListener listener;

    ReloadSettingsListener(TileClickListener tileclicklistener)
    {
        listener = tileclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.activity.soundEnabled = listener.activity.prefs.getBoolean("isSound", true);
        listener.activity.musicEnabled = listener.activity.prefs.getBoolean("isMusic", true);
    }
}
