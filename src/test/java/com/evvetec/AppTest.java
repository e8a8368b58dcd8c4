/*
 * Robolectric tests of the launcher activity, started the way Android would start it through
 * Host.launch. The first test checks the visible menu labels in layout order and the fullscreen
 * window flag. The second drives the options menu through its about dialog and its exit item.
 */
package com.evvetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startShowsTheMenuFullScreen() throws Exception {
		Activity main = Host.launch();
		assertTrue(main instanceof CnLLK);
		// Host.texts walks visible views only, depth first, so the array holds the five labels in
		// on-screen order and nothing hidden.
		List<TextView> shown = Host.texts(main.findViewById(android.R.id.content));
		String[] labels = new String[shown.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = shown.get(i).getText().toString();
		}
		assertArrayEquals(new String[] { "练习模式", "闯关模式", "声音设置", "汉字查询", "游戏帮助" }, labels);
		// The fullscreen flag is one bit among the window flags, so it is masked out rather than
		// compared whole.
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void menuShowsAboutAndExits() throws Exception {
		Activity main = Host.launch();
		RoboMenu menu = new RoboMenu(main);
		// The menu is built by hand on a RoboMenu so its items can be looked up by the CnLLK ids.
		main.onCreateOptionsMenu(menu);
		assertEquals(main.getText(R.string.about), menu.findItem(CnLLK.ABOUT).getTitle());
		assertEquals(main.getText(R.string.exit), menu.findItem(CnLLK.EXIT).getTitle());

		shadowOf(main).clickMenuItem(CnLLK.ABOUT);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getText(R.string.about_title), shadowOf(about).getTitle());
		assertEquals(main.getText(R.string.about_content), shadowOf(about).getMessage());
		assertTrue(about.isShowing());

		// isFinishing turns true as soon as finish is called, before any destroy step runs.
		shadowOf(main).clickMenuItem(CnLLK.EXIT);
		assertTrue(main.isFinishing());
	}
}
