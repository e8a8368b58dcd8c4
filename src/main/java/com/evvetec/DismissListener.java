/*
 * Dialog button handler that closes its dialog when pressed and changes no other state.
 */
package com.evvetec;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final UpdateApp updateApp;

	DismissListener(UpdateApp updateapp) {
		updateApp = updateapp;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
