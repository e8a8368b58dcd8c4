/*
 * Runs the app's main screen under Robolectric, either as a JUnit test or through main, and prints
 * what it shows. It prints the launched activity's class, the class and text of each TextView that
 * Host.texts returns for the content view, and the latest alert dialog if it is still showing.
 */
package com.evvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app under Robolectric and prints what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// Runs this class as a JUnit suite, so the same check works from the command line. It
		// prints each failure's trace and exits with 0 only when every test passed.
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void showMainScreen() throws Exception {
		Activity main = Host.launchChecked();
		System.out.println(main.getClass().getName() + " shows:");
		for (TextView view : Host.texts(main.findViewById(android.R.id.content))) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + view.getText());
		}
		// Robolectric remembers only the most recent dialog, and this is null when none was shown,
		// hence the null check before the dialog is printed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
	}
}
