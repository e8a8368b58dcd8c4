/*
 * Exercises the app's update check against a local UpdateServer. serve writes a temporary file of
 * random bytes and offers it at a version number, then each test launches the app through Host and
 * inspects the dialogs and the started activities. Version 2 is offered and version 1 is not, and
 * with no server there is no offer. Accepting the offer downloads the file to download/cnllk.apk
 * on external storage and starts an install intent. Cancelling during the download leaves a
 * shorter file and starts nothing.
 */
package com.evvetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private UpdateServer server;

	/**
	 * Every test that calls serve binds port 80, so the server must be stopped before the next
	 * test can start one. server stays null in noServerNoOffer.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the update server offering a file of the given size at the given version. */
	private byte[] serve(int version, int size) throws IOException {
		byte[] bytes = new byte[size];
		// Seeding with the size makes the content repeatable for each size.
		new Random(size).nextBytes(bytes);
		File apk = folder.newFile("cnllk.apk");
		Files.write(apk.toPath(), bytes);
		// Port 80 matches the address the app asks for, and with it the offered uploadurl carries
		// no port.
		server = new UpdateServer(80, version, apk);
		return bytes;
	}

	private static File landed() {
		// The place where the app is expected to save the download, under external storage.
		return new File(Environment.getExternalStorageDirectory(), "download/cnllk.apk");
	}

	@Test
	public void newerVersionIsOfferedAndLaterCloses() throws Exception {
		serve(2, 100);
		Host.launchChecked();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals(offer.getContext().getText(R.string.app_update_title), shadowOf(offer).getTitle());
		// The negative button on the offer must close it without starting a download.
		Host.press(offer, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(offer.isShowing());
	}

	@Test
	public void updateDownloadsTheFileAndStartsItsInstall() throws Exception {
		byte[] served = serve(2, 200_000);
		Activity main = Host.launchChecked();
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getText(R.string.app_updating), shadowOf(progress).getTitle());
		// The download finishes off the test thread, so the test waits until an activity start has
		// been recorded.
		Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(landed().getPath(), install.getData().getPath());
		// The saved file must match the served bytes exactly; a size check alone would miss
		// corrupted content.
		assertArrayEquals(served, Files.readAllBytes(landed().toPath()));
		// The progress dialog is expected to close once the download is done.
		Host.await(() -> !progress.isShowing());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		// Twenty million bytes keeps the download running long enough for the cancel below to
		// interrupt it.
		byte[] served = serve(2, 20_000_000);
		Activity main = Host.launchChecked();
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The latest dialog is now the progress dialog, and its negative button cancels the
		// download.
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// Waits for every download thread to end, so the file length and the started activities
		// checked below are final.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof DownloadThread) {
				thread.join();
			}
		}
		// Runs any work the download posted to the main thread, so that an install start would be
		// recorded before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		// A file shorter than what was served shows that the download stopped early.
		assertTrue(landed().length() < served.length);
	}

	@Test
	public void versionThatIsNotNewerIsNotOffered() throws Exception {
		serve(1, 100);
		Host.launchChecked();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noServerNoOffer() throws Exception {
		Host.launchChecked();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
