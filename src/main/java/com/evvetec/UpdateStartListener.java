/*
 * Dialog button handler that dismisses the current dialog, then opens the download dialog through
 * showDownloadDialog.
 */
package com.evvetec;

import android.content.DialogInterface;

final class UpdateStartListener implements DialogInterface.OnClickListener {
    final UpdateApp updateApp;

    UpdateStartListener(UpdateApp updateapp) {
        updateApp = updateapp;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        updateApp.showDownloadDialog();
    }
}
