/*
 * Checks AdType: with stdout swapped for a buffer, main prints text then image, one per line;
 * parse maps 2 to IMAGE and the unknown 7 to TEXT; and IMAGE.a() equals p.IMAGE.
 */
package com.baidu.mobads;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AdTypeTest {

	@Test
	public void mainPrintsTheTypesAndParseFallsBackToText() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AdType.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main cannot leave later tests printing into the
			// buffer.
			System.setOut(out);
		}
		assertEquals("text" + System.lineSeparator() + "image" + System.lineSeparator(), printed.toString());
		assertEquals(AdType.IMAGE, AdType.parse(2));
		assertEquals(AdType.TEXT, AdType.parse(7));
		assertEquals(p.IMAGE, AdType.IMAGE.a());
	}
}
