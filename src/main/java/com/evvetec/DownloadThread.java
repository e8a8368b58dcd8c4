/*
 * Downloads the update file on a background thread and reports progress to the UI through
 * updateApp.handler. It runs only when external storage is mounted, takes the address from
 * versionInfo "uploadurl" and saves under the download folder with the name in versionInfo
 * "appname". Message 1 asks for a progress refresh from progressValue, and message 2 marks the end
 * of the stream. Setting updateApp.cancelled stops the copy after the current block. Errors are
 * printed, and the progress dialog is dismissed in every case.
 */
package com.evvetec;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
    final UpdateApp updateApp;

    DownloadThread(UpdateApp updateapp) {
        updateApp = updateapp;
    }

    @Override
    public final void run() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                updateApp.downloadDir = Environment.getExternalStorageDirectory() + "/download";
                URL url = new URL((String) updateApp.versionInfo.get("uploadurl"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                int length = connection.getContentLength();
                InputStream input = connection.getInputStream();
                int downloaded = 0;
                File dir = new File(updateApp.downloadDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File apkFile = new File(updateApp.downloadDir, (String) updateApp.versionInfo.get("appname"));
                // Refuses an app name that resolves, through ".." or separators, to a path outside
                // the download directory.
                if (!isInsideDir(dir, apkFile)) {
                    input.close();
                    throw new IOException("File name outside download directory");
                }
                FileOutputStream output = new FileOutputStream(apkFile);
                byte buffer[] = new byte[1024];
                int read;
                do {
                    read = input.read(buffer);
                    downloaded += read;
                    // Percentage of the reported content length; for example, 1024 of 2048 bytes
                    // gives 50.
                    updateApp.progressValue = (int) ((float) downloaded / length * 100F);
                    updateApp.handler.sendEmptyMessage(1);
                    if (read <= 0) {
                        // download finished
                        updateApp.handler.sendEmptyMessage(2);
                        break;
                    }
                    output.write(buffer, 0, read);
                } while (!updateApp.cancelled);
                output.close();
                input.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateApp.progressDialog.dismiss();
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // The trailing separator keeps a sibling folder such as download2 from passing as inside
        // download.
        return target.getCanonicalPath().startsWith(base);
    }
}
