/*
 * Dialog button handler that runs no code on click, so pressing it only closes the dialog as
 * usual.
 */
package com.evvetec;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final MenuClickListener listener;

	CancelClickListener(MenuClickListener clicklistener) {
		listener = clicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
