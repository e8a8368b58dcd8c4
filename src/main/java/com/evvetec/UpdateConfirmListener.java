/*
 * Dialog button handler that closes the update prompt first, then opens the download dialog
 * through showDownloadDialog.
 */
package com.evvetec;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateApp updateApp;

    UpdateConfirmListener(UpdateApp updateapp) {
        updateApp = updateapp;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        updateApp.showDownloadDialog();
    }
}
