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
        listener.activity.musicIds.edit().putBoolean("isSound", listener.activity.resources).putBoolean("isMusic", listener.activity.cellMask).commit();
        if(listener.activity.cellMask)
        {
            if(!listener.activity.board)
            	listener.activity.reshuffleBoard();
        } else
        {
        	listener.activity.stopMusic();
        }
    }
}
