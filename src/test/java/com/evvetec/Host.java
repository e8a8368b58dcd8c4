package com.evvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sets the Robolectric host up the way a device is and starts the app as Android would. */
final class Host {
	private Host() {
	}

	/** External storage mounted and media playable, then the manifest's launcher activity. */
	static Activity launch() throws ClassNotFoundException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(main, launcher).setup().get();
	}

	/** Starts the app and waits for its update check, which runs on a thread of its own. */
	static Activity launchChecked() throws Exception {
		Activity main = launch();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == CnLLK.class) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Builds the activity that the given one started last, with its intent. */
	static ActivityController<? extends Activity> started(Activity from) throws ClassNotFoundException {
		Intent started = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, started).setup();
	}

	static Activity next(Activity from) throws ClassNotFoundException {
		return started(from).get();
	}

	/** A field that the game keeps to itself, opened for reading and setting. */
	static Field field(Class<?> cls, String name) throws NoSuchFieldException {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Presses a dialog button and runs what the press posts. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what other threads posted to the main looper until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The visible text views under a view, in layout order. */
	static List<TextView> texts(View view) {
		List<TextView> found = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (view instanceof TextView) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(texts(group.getChildAt(i)));
			}
		}
		return found;
	}
}
