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
        int j;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String s = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/").toString();
                updateApp.downloadDir = (new StringBuilder()).append(s).append("download").toString();
                URL url = new URL((String) updateApp.versionInfo.get("uploadurl"));
                HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
                httpurlconnection.connect();
                j = httpurlconnection.getContentLength();
                InputStream inputstream = httpurlconnection.getInputStream();
                int k = 0;
                File file = new File(updateApp.downloadDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File file1 = new File(updateApp.downloadDir, (String) updateApp.versionInfo.get("appname"));
                if (!isInsideDir(file, file1)) {
                    inputstream.close();
                    throw new IOException("File name outside download directory");
                }
                FileOutputStream fileoutputstream = new FileOutputStream(file1);
                byte abyte0[] = new byte[1024];
                int l;
                do {
                    l = inputstream.read(abyte0);
                    k += l;
                    updateApp.progressValue = (int) ((float) k / (float) j * 100F);
                    updateApp.handler.sendEmptyMessage(1);
                    if (l <= 0) {
                        // download finished
                        updateApp.handler.sendEmptyMessage(2);
                        break;
                    }
                    fileoutputstream.write(abyte0, 0, l);
                } while (!updateApp.cancelled);
                fileoutputstream.close();
                inputstream.close();
            }
        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        updateApp.progressDialog.dismiss();
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }
}
