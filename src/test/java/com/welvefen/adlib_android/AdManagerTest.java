/*
 * Tests AdManager together with the ad SDK stubs beside it. load configures a manager for ad type
 * 1 with the given retry count and a listener that records each callback. It then calls loadAd(0)
 * and joins every AdLoadTask thread, so all callbacks are done before the asserts run. One test
 * checks that a downloaded asset cut short by a local socket server is rejected and not cached.
 * The last test checks equals and hashCode when the title is unset.
 */
package com.welvefen.adlib_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private static final String URL = "http://ads.example/banner";
	/**
	 * Callbacks arrive on the loader thread, so the record of what was heard is a synchronized
	 * list.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	/** Loads an ad of type 1 and waits for the loader thread. */
	private void load(int retryCount) throws InterruptedException {
		AdManager manager = new AdManager(RuntimeEnvironment.getApplication());
		manager.setUrl(URL);
		manager.setAdType(1);
		manager.setRetryCount(retryCount);
		manager.setListener(new AdListener() {
			public void onStart() {
				heard.add("start");
			}

			public void onFinish() {
				heard.add("finish");
			}

			public void onFailed() {
				heard.add("failed");
			}

			public void onRequest(Context context, String href, String retryCount, String order, String settings,
					String data, String orderId, String channel) {
				heard.add("request");
			}
		});
		manager.loadAd(0);
		// AdLoadTask extends Thread, so every loader still running can be found among the live
		// threads and joined.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof AdLoadTask) {
				thread.join();
			}
		}
	}

	@Test
	public void loadAdStartsTheAdScreenForTheUrl() throws Exception {
		load(0);
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Uri.parse(URL), started.getData());
		// With no retries the ad screen opens for the URL, and only onFinish is heard.
		assertEquals(Collections.singletonList("finish"), heard);
	}

	@Test
	public void withRetriesAndNoAdServerTheLoadFails() throws Exception {
		load(1);
		// Retries need settings, and NetUtils.requestSettings returns null here, so the load
		// reports start, finish and then failed, and no screen opens.
		assertEquals(Arrays.asList("start", "finish", "failed"), heard);
		assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void assetCutShortIsNeitherKeptNorCached() throws Exception {
		// Mounted storage makes FileUtils.isStorageAvailable true, so any failure must come from
		// the short body and not from storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Port 0 lets the system choose a free port, and the socket accepts connections on
		// loopback only.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = server.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
					// Reads the request headers up to the blank line before answering.
					while (!request.readLine().isEmpty()) {
					}
					// Declares 100 bytes but sends only 10 before the socket closes, so the body
					// arrives cut short.
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".getBytes());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			String href = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/ad";
			Context app = RuntimeEnvironment.getApplication();
			// A cut-short asset must yield null instead of a partial file.
			assertNull(new AdManager(app).downloadAsset("ad", href, true));
			// The stub CacheManager is one shared instance and ignores both arguments. isCached
			// reports only paths stored through putCachedPath.
			assertFalse(CacheManager.getInstance(app, null).isCached(href));
		}
	}

	@Test
	public void managersWithNoTitleCompareAndHash() {
		AdManager titled = new AdManager();
		titled.setTitle("banner");
		// Two managers without a title must be equal in both directions and hash alike. A titled
		// and an untitled manager must differ whichever side calls equals.
		assertTrue(new AdManager().equals(new AdManager()));
		assertFalse(new AdManager().equals(titled));
		assertFalse(titled.equals(new AdManager()));
		assertEquals(new AdManager().hashCode(), new AdManager().hashCode());
	}
}
