/*
 * Dialog click listener that ignores which button was pressed and asks the UpdateApp it was built
 * with to cancel its download.
 */
package com.evvetec;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateApp updateApp;

	CancelDownloadListener(UpdateApp updateapp) {
		updateApp = updateapp;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		updateApp.cancelDownload();
	}
}
