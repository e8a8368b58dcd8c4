/*
 * Robolectric tests of the screens opened from the main menu: the sound settings dialog, the
 * character look-up screen and the help screen, each reached through its button on the launched
 * menu. The settings dialog is checked through its item states and the saved prefs. Look-up is
 * driven by typing into its field and pressing send. Help is checked against its string resources.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * Button03 opens the sound dialog; idling lets it show before the latest dialog is read.
	 */
	private AlertDialog openSoundSettings(Activity main) {
		main.findViewById(R.id.Button03).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void soundSettingsOpenAsSavedAndOkSavesBoth() throws Exception {
		Activity main = Host.launch();
		SharedPreferences prefs = main.getSharedPreferences("setup", 0);
		// Only isSound is stored, so the dialog should open with sound clear and music checked
		// from its default.
		prefs.edit().putBoolean("isSound", false).commit();
		AlertDialog dialog = openSoundSettings(main);
		assertFalse(dialog.getListView().isItemChecked(0));
		assertTrue(dialog.getListView().isItemChecked(1));

		// Both are toggled, sound on and music off; OK then writes both and confirms with a toast.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(1);
		Host.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("isSound", false));
		assertFalse(prefs.getBoolean("isMusic", true));
		assertEquals(main.getString(R.string.setup_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundSettingsCancelSavesNothing() throws Exception {
		Activity main = Host.launch();
		AlertDialog dialog = openSoundSettings(main);
		// Cancel after a toggle must leave the prefs without even an isSound key.
		shadowOf(dialog).clickOnItem(0);
		Host.press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.getSharedPreferences("setup", 0).contains("isSound"));
	}

	@Test
	public void lookUpShowsTheTraditionalFormOrWarns() throws Exception {
		Activity main = Host.launch();
		main.findViewById(R.id.Button04).performClick();
		search lookUp = (search) Host.next(main);
		EditText input = lookUp.findViewById(R.id.Edit01);
		TextView result = lookUp.findViewById(R.id.tv1);

		// Two characters give only the traditional form of the first, 國.
		input.setText("国家");
		lookUp.findViewById(R.id.send).performClick();
		assertEquals("國", result.getText().toString());
		// 好 comes back as it was typed.
		input.setText("好");
		lookUp.findViewById(R.id.send).performClick();
		assertEquals("好", result.getText().toString());

		// Empty input brings a warning dialog instead of a result.
		input.setText("");
		lookUp.findViewById(R.id.send).performClick();
		assertEquals(lookUp.getText(R.string.search_warn),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void helpShowsItsText() throws Exception {
		Activity main = Host.launch();
		// Button05 opens help; every help string must appear among its visible text views, in any
		// order.
		main.findViewById(R.id.Button05).performClick();
		Activity help = Host.next(main);
		List<String> shown = new ArrayList<>();
		for (TextView view : Host.texts(help.findViewById(android.R.id.content))) {
			shown.add(view.getText().toString());
		}
		for (int id : new int[] { R.string.help_about, R.string.help_action, R.string.help_li_1, R.string.help_li_2,
				R.string.help_li_3, R.string.help_li_4, R.string.help_point }) {
			assertTrue(shown.contains(help.getString(id)));
		}
	}
}
