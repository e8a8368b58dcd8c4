/* Stand-in for the ad SDK's cache: remembers downloaded paths and saved ads in memory. */
package com.welvefen.adlib_android;

import android.content.Context;

import com.welvefen.download.DownloadHelper;

import java.util.HashMap;

final class CacheManager {
	private static CacheManager instance;
	private final HashMap<String, String> paths = new HashMap<String, String>();
	private final HashMap<String, String> ads = new HashMap<String, String>();

	static synchronized CacheManager getInstance(Context context, DownloadHelper helper) {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	synchronized boolean isCached(String href) {
		return paths.containsKey(href);
	}

	synchronized void putCachedPath(String href, String path) {
		paths.put(href, path);
	}

	synchronized void saveAd(AdManager manager, String ad) throws AdException {
		if (ad == null) {
			throw new AdException("no ad to save for " + manager.getUrl());
		}
		ads.put(manager.getUrl(), ad);
	}
}
