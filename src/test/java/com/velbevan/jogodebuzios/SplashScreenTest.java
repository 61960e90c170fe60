/*
 * Robolectric tests of the splash load. A normal start must load all seventeen readings, counts 0
 * to 16, open MainActivity and finish. A shadow of GameLogic.readBuziosJson feeds the real asset
 * with one reading's name removed, to show that a broken reading is dropped while the others load.
 */
package com.velbevan.jogodebuzios;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import com.velbevan.jogodebuzios.game.GameLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void loadsTheSeventeenReadingsThenOpensMainAndFinishes() {
		SplashScreen splash = AppHost.runSplash();

		assertNotNull(splash.findViewById(R.id.imgLogo_glow).getAnimation());
		// The progress bar is expected to end the load at 94.
		assertEquals(94, ((ProgressBar) splash.findViewById(R.id.progressBar1)).getProgress());
		// Every count from 0 to 16 must find the reading with exactly that count, so none is
		// missing or out of place.
		for (int open = 0; open <= 16; open++)
			assertEquals(open, GameLogic.findResultByNumber(open).openedCount.intValue());
		assertEquals("Alafia", GameLogic.findResultByNumber(16).name);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** The readings with the name of reading 5 taken out. */
	@Implements(GameLogic.class)
	public static class ReadingWithoutName {
		@Implementation
		public static String readBuziosJson() throws IOException {
			// The path is relative, so the test must run from the module's root; the removed text
			// must match the asset's spacing exactly.
			return new String(Files.readAllBytes(Paths.get("src/main/assets/buzios.json")), UTF_8)
					.replace("\"nome\": \"Oxé\", ", "");
		}
	}

	/**
	 * instrumentedPackages lets Robolectric instrument the game package, without which the shadow
	 * of GameLogic would not apply.
	 */
	@Test
	@Config(shadows = ReadingWithoutName.class, instrumentedPackages = "com.velbevan.jogodebuzios.game")
	public void aMalformedReadingIsSkippedAndTheRestLoad() {
		AppHost.runSplash();

		// Without its name reading 5 is not loaded, so count 5 finds some other reading.
		assertNotEquals(5, GameLogic.findResultByNumber(5).openedCount.intValue());
		// The neighbours and the last reading still load.
		assertEquals("Irosun", GameLogic.findResultByNumber(4).name);
		assertEquals("Obará", GameLogic.findResultByNumber(6).name);
		assertEquals("Alafia", GameLogic.findResultByNumber(16).name);
	}
}
