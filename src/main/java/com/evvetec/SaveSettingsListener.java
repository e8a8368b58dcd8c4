/*
 * Dialog button handler that writes the current sound and music flags to preferences, then starts
 * music if it is enabled and not already playing, or stops it otherwise.
 */
package com.evvetec;

import android.content.DialogInterface;

final class SaveSettingsListener implements DialogInterface.OnClickListener
{
    final TileClickListener listener;

    SaveSettingsListener(TileClickListener tileclicklistener)
    {
        listener = tileclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.activity.prefs.edit().putBoolean("isSound", listener.activity.soundEnabled).putBoolean("isMusic", listener.activity.musicEnabled).commit();
        if(listener.activity.musicEnabled)
        {
            // Checking musicPlaying keeps music from being started a second time while it is
            // already on.
            if(!listener.activity.musicPlaying)
            	listener.activity.startMusic();
        } else
        {
        	listener.activity.stopMusic();
        }
    }
}
