/*
 * Robolectric tests of the level mode, pass, reached through the main menu and the level list the
 * way a user gets there. start keeps the controller and game so the helpers can tap cells through
 * cellViews, count the non-empty board cells, read cell backgrounds and set private fields by
 * reflection. Tests rewrite board directly to set up positions, then tap like a player. They cover
 * map loading, matching, level advance, each tool, gap closing on level 60, time-out, sound
 * settings, saving the best score, and the no-move paths that reshuffle or offer a share.
 */
package com.evvetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/**
	 * Kept from start so a test can destroy the game it built.
	 */
	private ActivityController<? extends Activity> controller;
	private pass game;

	/** pass's timer runs until its game is destroyed: keep it from timing out in later tests. */
	@After
	public void keepTimerRunning() {
		if (game != null) {
			// Integer.MAX_VALUE keeps the count as far from zero as an int allows.
			game.timeLeft = Integer.MAX_VALUE;
		}
	}

	/** Main menu, Button02, then the level at the given place in the list of reached levels. */
	private pass start(int reached, int choice) throws Exception {
		Activity main = Host.launch();
		// The stored guan value sets how many entries the level list shows, checked just below.
		main.getSharedPreferences("setup", 0).edit().putInt("guan", reached).commit();
		// Button02 opens the level list.
		main.findViewById(R.id.Button02).performClick();
		ListActivity levels = (ListActivity) Host.next(main);
		assertEquals(reached, levels.getListAdapter().getCount());
		// choice is a 0-based list position, so start(3, 2) plays level 3.
		shadowOf(levels.getListView()).performItemClick(choice);
		// Builds the pass the list started, with the intent that carries type, guan and game_maps.
		controller = Host.started(levels);
		game = (pass) controller.get();
		return game;
	}

	private void setRemaining(int remaining) throws Exception {
		// remaining is private, hence reflection; tests that rewrite board set it to the number of
		// tiles they leave, so it matches the board.
		Host.field(pass.class, "remaining").set(game, remaining);
	}

	private void tap(int[] cell) {
		// cellViews uses the same row*10+col index as board.
		game.cellViews[cell[0] * 10 + cell[1]].performClick();
	}

	private int tiles() {
		int n = 0;
		for (int v : game.board) {
			// Any non-zero value counts, tiles of either sign.
			n += v != 0 ? 1 : 0;
		}
		return n;
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (TextView cell : game.cellViews) {
			texts.add(cell.getText().toString());
		}
		return texts;
	}

	private int background(int[] cell) {
		// Gives the resource a cell's background was made from, so a highlight can be checked by
		// its id.
		return shadowOf(game.cellViews[cell[0] * 10 + cell[1]].getBackground()).getCreatedFromResId();
	}

	private AlertDialog dialog() {
		// The main looper is idled first so that a dialog shown from posted work already exists.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Leaves a pair at (1,1) and (1,2) and, once it is gone, no move: a crossed 2x2 block. */
	private void leaveNoMoveAfterOnePair() throws Exception {
		Arrays.fill(game.board, 0);
		game.board[11] = 3;
		game.board[12] = -3;
		// Block from (4,4) to (5,5): 1 and -1 on one diagonal, 2 and -2 on the other, the same
		// crossed block for which EngineTest has Impasse report no move.
		game.board[44] = 1;
		game.board[45] = 2;
		game.board[54] = -2;
		game.board[55] = -1;
		// Six tiles in all: the pair in row 1 plus the four of the block.
		setRemaining(6);
	}

	@Test
	public void listStartsTheChosenLevelOnItsMap() throws Exception {
		start(3, 2);
		// Type 4 is the value list puts in the intent for this mode.
		assertEquals(4, game.getIntent().getIntExtra("type", 0));
		assertEquals(3, game.level);
		assertEquals("第3关", ((TextView) game.findViewById(R.id.level)).getText().toString());
		String[] maps = game.getIntent().getStringArrayExtra("game_maps");
		// Sixty maps, one per level; index 2 is level 3.
		assertEquals(60, maps.length);
		// A map string is a tile count, a bar, then eight comma-separated hex rows, each an 8-bit
		// mask of filled cells.
		String[] rows = maps[2].split("\\|")[1].split(",");
		for (int r = 0; r < 8; r++) {
			int bits = Integer.parseInt(rows[r], 16);
			for (int c = 0; c < 8; c++) {
				// Bit 7 is column 1: a row of hex 18, binary 00011000, fills columns 4 and 5.
				assertEquals(((bits >> (7 - c)) & 1) == 1, game.board[(r + 1) * 10 + c + 1] != 0);
			}
		}
		// The leading count must equal the number of tiles dealt.
		assertEquals(Integer.parseInt(maps[2].split("\\|")[0]), tiles());
	}

	@Test
	public void matchScoresAPointAndRefillsTheTime() throws Exception {
		start(1, 0);
		// After the deal, the engine's link1 and link2 hold a joinable pair, so tapping both is a
		// sure match.
		int[] a = game.gameEngine.getLink1().clone();
		int[] b = game.gameEngine.getLink2().clone();
		int before = tiles();
		// Lowered to 40 first so the refill shows: after the match the time must be above 90.
		game.timeLeft = 40;
		tap(a);
		tap(b);
		assertEquals(before - 2, tiles());
		assertEquals(1, game.score);
		assertEquals("1", game.scoreView.getText().toString());
		assertTrue(game.timeLeft > 90);
	}

	@Test
	public void clearingTheBoardAdvancesAndSavesTheLevel() throws Exception {
		start(1, 0);
		Arrays.fill(game.board, 0);
		game.board[11] = 2;
		game.board[12] = -2;
		// Two tiles left, so this match empties the board.
		setRemaining(2);
		tap(new int[] { 1, 1 });
		tap(new int[] { 1, 2 });
		// Level 2 is also stored as guan, so the list shows one more entry next time.
		assertEquals(2, game.level);
		assertEquals(2, game.getSharedPreferences("setup", 0).getInt("guan", 1));
		assertEquals("第2关", ((TextView) game.findViewById(R.id.level)).getText().toString());
		// After advancing, the four tool counts add up to 5.
		assertEquals(5, game.bonusCounts[0] + game.bonusCounts[1] + game.bonusCounts[2] + game.bonusCounts[3]);
		assertTrue(Arrays.asList(game.getResources().getStringArray(R.array.win))
				.contains(ShadowToast.getTextOfLatestToast()));
		String[] maps = game.getResources().getStringArray(R.array.game_maps);
		// The new board is dealt from map index 1, level 2's map.
		assertEquals(Integer.parseInt(maps[1].split("\\|")[0]), tiles());
	}

	@Test
	public void toolsActAndSpendOneEach() throws Exception {
		start(1, 0);
		game.bonusButton1.performClick();
		// Hint spends tool 1 and marks both cells of the engine's pair with the lian8 animation.
		assertEquals(R.anim.lian8, background(game.gameEngine.getLink1()));
		assertEquals(R.anim.lian8, background(game.gameEngine.getLink2()));
		assertEquals("0", game.bonusButton1.getText().toString());
		// A second press with the count at 0 does nothing, and the count stays 0, not -1.
		game.bonusButton1.performClick();
		assertEquals(0, game.bonusCounts[1]);

		// Lowered to 10 so the refill by tool 2 shows as a jump above 90.
		game.timeLeft = 10;
		game.bonusButton2.performClick();
		assertTrue(game.timeLeft > 90);
		assertEquals(0, game.bonusCounts[2]);

		List<String> before = texts();
		game.bonusButton0.performClick();
		List<String> after = texts();
		// Reshuffle must move tiles, yet sorted the texts are equal, so none was lost or added.
		assertNotEquals(before, after);
		Collections.sort(before);
		Collections.sort(after);
		assertEquals(before, after);
		assertEquals(0, game.bonusCounts[0]);

		int tiles = tiles();
		// Tool 3 removes the engine's pair just as two taps would, scoring a point.
		game.bonusButton3.performClick();
		assertEquals(tiles - 2, tiles());
		assertEquals(1, game.score);
		assertEquals("0", game.bonusButton3.getText().toString());
	}

	@Test
	public void levelSixtyClosesTheGapsAfterAMatch() throws Exception {
		// Reached 60 and position 59 plays the last level, whose map is full: 64 tiles.
		start(60, 59);
		assertEquals(64, tiles());
		// Makes (5,4) the partner of (5,3), so the two neighbours match.
		game.board[54] = -game.board[53];
		// The tiles above (5,3) in column 3 before the match.
		int[] column3 = { game.board[23], game.board[33], game.board[43] };
		tap(new int[] { 5, 3 });
		tap(new int[] { 5, 4 });
		// The gap is closed by a message posted from the timer thread, so the test idles the
		// looper until (1,3), index 13, has been emptied.
		Host.await(() -> game.board[13] == 0);
		// Column 3 moved down one row: what stood in rows 2 to 4 now stands in rows 3 to 5.
		assertArrayEquals(column3, new int[] { game.board[33], game.board[43], game.board[53] });
		// (1,4) is empty too, so column 4 closed the same way.
		assertEquals(0, game.board[14]);
		assertEquals(62, tiles());
	}

	@Test
	public void timeOutRestartsTheLevelFiftyPointsLower() throws Exception {
		start(1, 0);
		game.score = 70;
		// With the time at 0 the timer thread sends the time-up message.
		game.timeLeft = 0;
		// Time-out costs 50 points: 70 drops to 20.
		Host.await(() -> game.score == 20);
		assertEquals(game.getString(R.string.end_msg), ShadowToast.getTextOfLatestToast());
		// Waits until paused is false again before checking that level 1's map was dealt anew.
		Host.await(() -> !game.paused);
		String[] maps = game.getResources().getStringArray(R.array.game_maps);
		assertEquals(Integer.parseInt(maps[0].split("\\|")[0]), tiles());
	}

	@Test
	public void soundMenuAndMoreDialogChangeAndSaveTheSettings() throws Exception {
		start(1, 0);
		SharedPreferences prefs = game.getSharedPreferences("setup", 0);
		// Menu.FIRST opens the sound menu; item 0 turns sound effects off and saves at once.
		shadowOf(game).clickMenuItem(Menu.FIRST);
		shadowOf(dialog()).clickOnItem(0);
		assertFalse(game.soundEnabled);
		assertFalse(prefs.getBoolean("isSound", true));
		shadowOf(game).clickMenuItem(Menu.FIRST);
		// Item 1 turns music off, which also stops playback.
		shadowOf(dialog()).clickOnItem(1);
		assertFalse(game.musicPlaying);
		assertFalse(prefs.getBoolean("isMusic", true));

		// The extraButton dialog opens with both boxes clear, matching the flags just saved.
		game.extraButton.performClick();
		AlertDialog more = dialog();
		assertFalse(more.getListView().isItemChecked(0));
		assertFalse(more.getListView().isItemChecked(1));
		// Checking music and pressing OK turns music on and saves it.
		shadowOf(more).clickOnItem(1);
		Host.press(more, DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.musicPlaying);
		assertTrue(prefs.getBoolean("isMusic", false));

		game.extraButton.performClick();
		more = dialog();
		// Sound is toggled, then Cancel is pressed: soundEnabled is still false afterwards.
		shadowOf(more).clickOnItem(0);
		Host.press(more, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.soundEnabled);
	}

	@Test
	public void quitFinishesAndLeavingSavesTheBestScore() throws Exception {
		start(1, 0);
		game.score = 7;
		// The timer thread is read by reflection before quitting so the test can check that it
		// ends.
		Thread timer = (Thread) Host.field(pass.class, "timerThread").get(game);
		// Menu.FIRST + 1 is the quit item.
		shadowOf(game).clickMenuItem(Menu.FIRST + 1);
		assertTrue(game.isFinishing());
		// The best score is written as the activity is torn down: 7 becomes maxPoint.
		controller.destroy();
		assertEquals(7, game.getSharedPreferences("setup", 0).getInt("maxPoint", 0));
		// join waits at most 5 seconds; by then the thread must have stopped, since the game is
		// destroyed.
		timer.join(5000);
		assertFalse(timer.isAlive());
	}

	/** A 2x2 block with both pairs on its diagonals has no move; about a third of deals are so. */
	@Test
	public void firstDealWithNoMoveIsReshuffledBeforeTheBoardShows() throws Exception {
		Host.launch();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), pass.class).putExtra("type", 4)
				.putExtra("guan", 1).putExtra("game_maps", new String[] { "4|0,0,0,18,18,0,0,0" });
		// If about a third of deals are stuck, all 30 runs pass without a reshuffle only about 5
		// times in a million, so a missing reshuffle shows.
		for (int i = 0; i < 30; i++) {
			controller = Robolectric.buildActivity(pass.class, intent).setup();
			game = (pass) controller.get();
			assertEquals(4, tiles());
			// Impasse false means some pair can still join.
			assertFalse(new engine().Impasse(4, game.board));
			// Destroyed each round so that its timer thread ends.
			controller.destroy();
		}
	}

	@Test
	public void noMoveSpendsAReshuffleFromStock() throws Exception {
		start(1, 0);
		leaveNoMoveAfterOnePair();
		tap(new int[] { 1, 1 });
		tap(new int[] { 1, 2 });
		// The one reshuffle in stock is spent without any tap on the tool.
		assertEquals(0, game.bonusCounts[0]);
		assertEquals(0, game.score);
		// The four block tiles remain but are placed so that a pair can join.
		assertEquals(4, tiles());
		assertFalse(new engine().Impasse(4, game.board));
	}

	@Test
	public void withNoReshuffleLeftSharingAScreenshotEarnsOne() throws Exception {
		start(1, 0);
		// The stock is emptied first, so the stuck board offers a share instead of a reshuffle.
		game.bonusCounts[0] = 0;
		leaveNoMoveAfterOnePair();
		tap(new int[] { 1, 1 });
		tap(new int[] { 1, 2 });
		AlertDialog outOfReshuffles = dialog();
		assertEquals(game.getText(R.string.addbyqq), shadowOf(outOfReshuffles).getMessage());
		// The positive button leads to a screenshot at cnllk/~tmp.png on external storage, which
		// Host.launch mounted.
		Host.press(outOfReshuffles, DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cnllk/~tmp.png").length() > 0);
		// The upload finishes on another thread, so the test idles until the reward reaches the
		// count.
		Host.await(() -> game.bonusCounts[0] == 1);
		assertFalse(game.uploadDialog.isShowing());
		assertEquals("1", game.bonusButton0.getText().toString());
	}
}
