/* Stand-in for the ad SDK's loader thread: it launches the manager's ad. */
package com.welvefen.adlib_android;

final class AdLoadTask extends Thread {
	private final AdManager manager;

	AdLoadTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		AdManager.launchAd(manager);
	}
}
