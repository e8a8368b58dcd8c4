/* Stand-in for the ad SDK's file helpers. */
package com.welvefen.adlib_android;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class FileUtils {
	static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static String toFileName(String href) {
		return Integer.toHexString(href.hashCode());
	}

	static void writeFile(byte[] bytes, String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}
}
