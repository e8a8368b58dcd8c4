/*
 * Robolectric tests of the practice mode, educate, opened from the main menu's Button01 and a
 * three-item level dialog. Tiles are read through the gameboard TableLayout, where cell (r,c) is
 * child c of row r and an empty cell shows blank text. Positions are set up by writing into the
 * private board array and, where the count matters, remainingTiles, then tapping tiles the way a
 * player would. Tests cover dealing, joining with path drawing, selection, hint, shuffle, restart,
 * winning, settings, music on pause and resume, and exit.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	/**
	 * Kept so a test can pause and resume the game it started.
	 */
	private ActivityController<? extends Activity> controller;

	/** Main menu, Button01, then the level chosen from the list. */
	private educate start(int choice) throws Exception {
		Activity main = Host.launch();
		main.findViewById(R.id.Button01).performClick();
		AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
		// Three levels to choose from; choice 2 is the third.
		assertEquals(3, levels.getListView().getCount());
		shadowOf(levels).clickOnItem(choice);
		controller = Host.started(main);
		return (educate) controller.get();
	}

	private static TextView tile(educate game, int row, int col) {
		TableLayout board = game.findViewById(R.id.gameboard);
		return (TextView) ((TableRow) board.getChildAt(row)).getChildAt(col);
	}

	private static int background(TextView tile) {
		return shadowOf(tile.getBackground()).getCreatedFromResId();
	}

	private static List<String> texts(educate game) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 100; i++) {
			// i / 10 is the row and i % 10 the column, so index 14 is (1,4).
			texts.add(tile(game, i / 10, i % 10).getText().toString());
		}
		return texts;
	}

	private static int tiles(educate game) {
		return 100 - Collections.frequency(texts(game), "");
	}

	/** The game's board array; changing it sets up a position as play would leave it. */
	private static int[] board(educate game) throws Exception {
		return (int[]) Host.field(educate.class, "board").get(game);
	}

	@Test
	public void levelChoiceDealsAFullBoardOfPairsFromItsSets() throws Exception {
		educate game = start(2);
		// Type 3 marks practice mode in the intent.
		assertEquals(3, game.getIntent().getIntExtra("type", 0));
		// A full deal fills the inner 8x8 area: 64 tiles.
		assertEquals(64, tiles(game));
		List<String> texts = texts(game);
		boolean fromOneSet = false;
		for (int id : new int[] { R.array.prefixes, R.array.suffixes, R.array.pets, R.array.the_senses,
				R.array.classical_elements, R.array.effects_of_mass, R.array.journalism, R.array.state_bodies,
				R.array.trigonometry }) {
			String[] set = game.getResources().getStringArray(id);
			// Simplified and traditional forms are matched by index; the loop starts at 1, so the
			// entry at index 0 is never counted.
			List<String> simplified = Arrays.asList(set[0].split(","));
			List<String> traditional = Arrays.asList(set[1].split(","));
			int inSet = 0;
			boolean paired = true;
			for (int i = 1; i < simplified.size(); i++) {
				int count = Collections.frequency(texts, simplified.get(i));
				// Each simplified tile stands for a pair, so it adds two.
				inSet += 2 * count;
				// A set is paired only if every simplified character appears as often as its
				// traditional form.
				paired &= count == Collections.frequency(texts, traditional.get(i));
			}
			// Passes when a single set accounts for all 64 tiles with matching counts.
			fromOneSet |= inSet == 64 && paired;
		}
		assertTrue(fromOneSet);
	}

	@Test
	public void joinedPairClearsAndShowsItsPath() throws Exception {
		educate game = start(0);
		int[] board = board(game);
		// (1,4) becomes the partner of (1,1) and the two cells between are emptied, giving a
		// straight path.
		board[14] = -board[11];
		board[12] = 0;
		board[13] = 0;
		// Two tiles were removed by hand, so the count goes from 64 to 62.
		Host.field(educate.class, "remainingTiles").set(game, 62);
		tile(game, 1, 1).performClick();
		tile(game, 1, 4).performClick();
		assertEquals(0, board[11]);
		assertEquals(0, board[14]);
		assertEquals("", tile(game, 1, 1).getText().toString());
		assertEquals(R.drawable.tile_button_empty, background(tile(game, 1, 4)));
		// The emptied cells between show the horizontal link image.
		assertEquals(R.drawable.linkh, background(tile(game, 1, 2)));
		assertEquals(R.drawable.linkh, background(tile(game, 1, 3)));
	}

	@Test
	public void secondTileThatCantJoinBecomesTheSelection() throws Exception {
		educate game = start(0);
		int[] board = board(game);
		// (5,5) becomes the partner of (4,4), but with (4,5) and (5,4) still full no path joins
		// them, so the second tap moves the selection.
		board[55] = -board[44];
		tile(game, 4, 4).performClick();
		assertEquals(R.drawable.tile_button_selected, background(tile(game, 4, 4)));
		tile(game, 5, 5).performClick();
		assertEquals(R.drawable.tile_button, background(tile(game, 4, 4)));
		assertEquals(R.drawable.tile_button_selected, background(tile(game, 5, 5)));
		assertNotEquals(0, board[44]);
		assertNotEquals(0, board[55]);
	}

	@Test
	public void hintHighlightsAPairThatJoins() throws Exception {
		educate game = start(1);
		game.findViewById(R.id.hint_button).performClick();
		List<TextView> hinted = new ArrayList<>();
		for (int i = 0; i < 100; i++) {
			TextView tile = tile(game, i / 10, i % 10);
			// Tiles without a background are skipped before asking what it was made from.
			if (tile.getBackground() != null && background(tile) == R.drawable.borderlink) {
				hinted.add(tile);
			}
		}
		// Hint marks exactly two tiles with borderlink, and tapping them must clear both.
		assertEquals(2, hinted.size());
		hinted.get(0).performClick();
		hinted.get(1).performClick();
		assertEquals(62, tiles(game));
	}

	@Test
	public void shuffleKeepsTheTilesInNewPlaces() throws Exception {
		educate game = start(0);
		List<String> before = texts(game);
		game.findViewById(R.id.shuffle_button).performClick();
		List<String> after = texts(game);
		assertNotEquals(before, after);
		for (int i = 0; i < 100; i++) {
			// Only tiles move: each cell stays empty or full as before.
			assertEquals(before.get(i).isEmpty(), after.get(i).isEmpty());
		}
		Collections.sort(before);
		Collections.sort(after);
		assertEquals(before, after);
	}

	@Test
	public void restartDealsANewBoard() throws Exception {
		educate game = start(0);
		int[] board = board(game);
		board[12] = -board[11];
		tile(game, 1, 1).performClick();
		tile(game, 1, 2).performClick();
		assertEquals(62, tiles(game));
		// Pressing music_button deals a full board again.
		game.findViewById(R.id.music_button).performClick();
		assertEquals(64, tiles(game));
	}

	@Test
	public void clearingTheBoardShowsAWinMessageAndDealsANewOne() throws Exception {
		educate game = start(0);
		int[] board = board(game);
		int value = board[11];
		Arrays.fill(board, 0);
		board[11] = value;
		board[12] = -value;
		// Two tiles left, so this match wins and a new 64-tile board is dealt.
		Host.field(educate.class, "remainingTiles").set(game, 2);
		tile(game, 1, 1).performClick();
		tile(game, 1, 2).performClick();
		assertTrue(Arrays.asList(game.getResources().getStringArray(R.array.win_messages))
				.contains(ShadowToast.getTextOfLatestToast()));
		assertEquals(64, tiles(game));
	}

	@Test
	public void settingsSaveAndCancelRestores() throws Exception {
		educate game = start(0);
		game.findViewById(R.id.setup).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 clears music; OK saves it and stops playback.
		shadowOf(settings).clickOnItem(1);
		Host.press(settings, DialogInterface.BUTTON_POSITIVE);
		assertFalse(game.getSharedPreferences("setup", 0).getBoolean("isMusic", true));
		assertFalse(game.musicPlaying);

		game.findViewById(R.id.setup).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settings = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 changes the flag at once; Cancel reloads both from prefs, so sound is back to
		// true and music stays false as saved.
		shadowOf(settings).clickOnItem(0);
		assertFalse(game.soundEffectsOn);
		Host.press(settings, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.soundEffectsOn);
		assertFalse(game.musicOn);
	}

	@Test
	public void leavingStopsTheMusicAndComingBackStartsIt() throws Exception {
		educate game = start(0);
		// Pausing stops music, and resuming sets the player in music playing again.
		controller.pause();
		assertFalse(game.musicPlaying);
		controller.resume();
		assertTrue(game.musicPlaying);
		assertTrue(((MediaPlayer) Host.field(educate.class, "music").get(game)).isPlaying());
	}

	@Test
	public void menuExitFinishes() throws Exception {
		educate game = start(0);
		shadowOf(game).clickMenuItem(educate.EXIT);
		assertTrue(game.isFinishing());
	}
}
