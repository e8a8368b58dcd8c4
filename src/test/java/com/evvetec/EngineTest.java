/*
 * Unit tests of engine on a 10x10 board kept row-major in an int[100] at index row*10+col, where 0
 * is empty and partners hold opposite values such as 3 and -3. They check that islink finds
 * straight, one-turn and two-turn paths and reports their break points, that it refuses blocked,
 * unpaired and repeated cells, that Impasse finds a joinable pair or reports none, and that each
 * of resetMap's twelve modes closes gaps without losing tiles.
 */
package com.evvetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class EngineTest {

	private static int[] cell(int row, int col) {
		return new int[] { row, col };
	}

	/** A 10x10 map holding the given cells as {row, col, value}. */
	private static int[] map(int[]... cells) {
		int[] map = new int[100];
		for (int[] c : cells) {
			// Index row*10+col: cell (2,6) lands at 26; cells not listed stay 0.
			map[c[0] * 10 + c[1]] = c[2];
		}
		return map;
	}

	@Test
	public void islinkFindsStraightAndCornerPaths() {
		engine e = new engine();
		// Same row with nothing between gives a straight line, linetype 0.
		assertTrue(e.islink(cell(2, 2), cell(2, 6), true, map(new int[] { 2, 2, 3 }, new int[] { 2, 6, -3 })));
		assertEquals(0, e.getLinetype());

		// (2,2) to (5,6) needs one turn, and the corner (2,6) is free, so it comes back as break1.
		assertTrue(e.islink(cell(2, 2), cell(5, 6), true, map(new int[] { 2, 2, 3 }, new int[] { 5, 6, -3 })));
		assertEquals(1, e.getLinetype());
		assertArrayEquals(cell(2, 6), e.getBreak1());

		// Tile 5 at (2,4) blocks the row, so the path goes up through row 1 with two turns:
		// linetype 2, break2 above the start at (1,2), break1 above the end at (1,6). The -5 at
		// (7,7) is the blocker's partner.
		int[] blockedRow = map(new int[] { 2, 2, 3 }, new int[] { 2, 4, 5 }, new int[] { 7, 7, -5 },
				new int[] { 2, 6, -3 });
		assertTrue(e.islink(cell(2, 2), cell(2, 6), true, blockedRow));
		assertEquals(2, e.getLinetype());
		assertArrayEquals(cell(1, 2), e.getBreak2());
		assertArrayEquals(cell(1, 6), e.getBreak1());
	}

	@Test
	public void islinkRefusesBlockedUnpairedAndSameCells() {
		engine e = new engine();
		// (5,5) is boxed in on all four sides by tiles 1 and 2, so no path can leave it.
		int[] walled = map(new int[] { 5, 5, 3 }, new int[] { 4, 5, 1 }, new int[] { 6, 5, 1 },
				new int[] { 5, 4, 2 }, new int[] { 5, 6, 2 }, new int[] { 2, 2, -3 });
		assertFalse(e.islink(cell(5, 5), cell(2, 2), true, walled));
		// (4,5) holds 1 and (5,4) holds 2, values that are not opposite, so they do not pair.
		assertFalse(e.islink(cell(4, 5), cell(5, 4), true, walled));
		// The same cell given twice is refused.
		assertFalse(e.islink(cell(4, 5), cell(4, 5), true, walled));
		// (3,3) is empty, so there is no tile to join.
		assertFalse(e.islink(cell(3, 3), cell(2, 2), true, walled));
	}

	@Test
	public void impasseTellsWhetherAnyPairJoins() {
		engine e = new engine();
		// A crossed 2x2 block: 1 and -1 on one diagonal, 2 and -2 on the other, each partner
		// walled off by the other pair, so Impasse reports true.
		int[] crossed = map(new int[] { 4, 4, 1 }, new int[] { 4, 5, 2 }, new int[] { 5, 4, -2 },
				new int[] { 5, 5, -1 });
		// The first argument matches the tile count: 4 here, 6 once the pair below is added.
		assertTrue(e.Impasse(4, crossed));

		// 7 at (3,3) and -7 at (3,8), indexes 33 and 38, join straight along empty row 3, so
		// Impasse returns false and stores that pair as link1 and link2.
		crossed[33] = 7;
		crossed[38] = -7;
		assertFalse(e.Impasse(6, crossed));
		assertArrayEquals(cell(3, 3), e.getLink1());
		assertArrayEquals(cell(3, 8), e.getLink2());
	}

	/** Modes 1 to 12 close the gaps left by a match at (3,2) and (6,5), each toward its own sides. */
	@Test
	public void resetMapClosesGapsWithoutLosingTiles() {
		// For each mode, the two indexes that must end up empty; for mode 1, 12 and 15 are (1,2)
		// and (1,5), the tops of the two gap columns.
		int[][] gaps = { { 12, 15 }, { 82, 85 }, { 38, 68 }, { 31, 61 }, { 42, 55 }, { 34, 65 }, { 12, 85 },
				{ 31, 68 }, { 38, 61 }, { 12, 85 }, { 44, 55 }, { 11, 88 } };
		for (int mode = 1; mode <= 12; mode++) {
			int[] full = new int[100];
			for (int r = 1; r <= 8; r++) {
				for (int c = 1; c <= 8; c++) {
					// Every inner cell gets its own value r*10+c, so a lost or doubled tile shows
					// up once the arrays are sorted.
					full[r * 10 + c] = r * 10 + c;
				}
			}
			int[] map = full.clone();
			map[32] = 0;
			map[65] = 0;
			map = new engine().resetMap(mode, map, cell(3, 2), cell(6, 5));

			int[] expected = full.clone();
			expected[32] = 0;
			expected[65] = 0;
			int[] kept = map.clone();
			// Sorted, the arrays match only if resetMap moved tiles without dropping, copying or
			// adding any, wherever it put them.
			Arrays.sort(expected);
			Arrays.sort(kept);
			assertArrayEquals("mode " + mode, expected, kept);
			assertEquals("mode " + mode, 0, map[gaps[mode - 1][0]]);
			assertEquals("mode " + mode, 0, map[gaps[mode - 1][1]]);
		}
	}
}
