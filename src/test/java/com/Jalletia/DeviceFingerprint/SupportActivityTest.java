/*
 * Tests supportactivity, the screen that lists CPU frequencies with bars of time spent in each.
 * Its texts arrive in the "frequenze" and "states" intent extras. The main screen fills these from
 * CpuFreqReader, which reads the fake device's files.
 */
package com.Jalletia.DeviceFingerprint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The frequency states screen, fed by the /system stand-in's fake device. */
public class SupportActivityTest extends AppTest {

	static supportactivity open(Intent intent) {
		return Robolectric.buildActivity(supportactivity.class, intent).setup().get();
	}

	@Test
	public void statesButtonShowsFrequenciesAndBars() {
		start();
		click(R.id.datitecnici);
		supportactivity screen = open(shadowOf(app).getNextStartedActivity());
		// The times 1200, 350 and 450 out of 2000 give 60, 17.5 and 22.5 percent, shown truncated
		// as 60, 17 and 22.
		assertEquals("300 Mhz\n\n600 Mhz\n\n1200 Mhz\n\n", text(screen, R.id.frequenze));
		assertEquals("  |--------------   -   ------|  60%\n\n  |--------|  17%\n\n  |-----------|  22%\n\n",
				text(screen, R.id.grafico));
	}

	@Test
	public void noStatesShowsTheFallbackTexts() {
		// "0," means zero states, which triggers both fallback texts.
		Intent intent = new Intent().putExtra("frequenze", "").putExtra("states", "0,");
		supportactivity screen = open(intent);
		assertEquals(" :(", text(screen, R.id.frequenze));
		assertEquals("This ROM doesn't supports states", text(screen, R.id.grafico));
	}

	@Test
	public void aTapPlaysTheClickAndClosesTheScreen() {
		supportactivity screen = open(new Intent().putExtra("frequenze", "300 Mhz").putExtra("states", "  |--|  100%"));
		screen.findViewById(android.R.id.content).performClick();
		// A tap starts the click sound and finishes the screen.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.player).getState());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void frequencyDataDropsIdleStatesAndFeedsReportAndSoftwareFingerprint() {
		assertEquals("3,300,1200,600,350,1200,450,", CpuFreqReader.getTimeInState());
		start();
		// The software fingerprint begins with the base-36 forms of 1200 and 1200000.
		assertTrue(app.softwareFingerprint.startsWith(Base36Encoder.toBase36(1200) + Base36Encoder.toBase36(1200000)));
		String report = report();
		assertTrue(report.contains("\nSpeed:300000 - 1200000 States:3\n"));
		assertTrue(report.contains("<MT6589>"));
		assertTrue(report.contains("<fakeboard>"));
	}
}
