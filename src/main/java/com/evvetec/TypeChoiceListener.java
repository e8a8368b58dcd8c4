/*
 * Handles a choice in the type dialog: it shows a loading toast and starts educate with the chosen
 * type.
 */
package com.evvetec;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class TypeChoiceListener
    implements DialogInterface.OnClickListener
{

    final MenuClickListener menuListener;

    TypeChoiceListener(MenuClickListener menuclicklistener)
    {
        menuListener = menuclicklistener;
    }

    public final void onClick(DialogInterface alertdialog, int i)
    {
        Toast toast = Toast.makeText(menuListener.activity.getApplicationContext(), menuListener.activity.getText(R.string.loading), Toast.LENGTH_SHORT);
        toast.show();
        Intent it = new Intent(menuListener.activity.getApplicationContext(), educate.class);
        // The dialog passes a zero-based index, so the first item sends type 1 and the second
        // sends type 2.
        it.putExtra("type", i + 1);
        menuListener.activity.startActivity(it);
    }
}
