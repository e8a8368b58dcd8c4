/* Stand-in for the ad SDK's download helper, handed to the cache. */
package com.welvefen.download;

public final class DownloadHelper {
	private static final DownloadHelper INSTANCE = new DownloadHelper();

	public static DownloadHelper getInstance() {
		return INSTANCE;
	}
}
