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
        listener.activity.resources = listener.activity.musicIds.getBoolean("isSound", true);
        listener.activity.cellMask = listener.activity.musicIds.getBoolean("isMusic", true);
    }
}
