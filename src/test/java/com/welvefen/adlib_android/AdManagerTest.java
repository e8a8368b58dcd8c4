package com.welvefen.adlib_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private static final String URL = "http://ads.example/banner";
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
		assertEquals(Collections.singletonList("finish"), heard);
	}

	@Test
	public void withRetriesAndNoAdServerTheLoadFails() throws Exception {
		load(1);
		assertEquals(Arrays.asList("start", "finish", "failed"), heard);
		assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
