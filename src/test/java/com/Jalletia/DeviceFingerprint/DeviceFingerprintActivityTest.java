/*
 * Robolectric tests that drive the main activity through its buttons and check labels, icons and
 * the intents it starts. Each test relies on AppTest's start to run the looper past the startup
 * delays. The shared state is the list file "1" in the app's files folder. Writing it before start
 * affects the size shown at launch. Writing it after start still changes what a search finds,
 * because the search reads the file when its button is pressed.
 */
package com.Jalletia.DeviceFingerprint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;

public class DeviceFingerprintActivityTest extends AppTest {

	@Test
	public void launchCollectsAndComputesBothFingerprints() throws Exception {
		// "abc\n" is four characters, which is why the size label is expected to read 4.
		writeList("abc\n");
		start();
		assertFalse(app.hardwareFingerprint.isEmpty());
		assertFalse(app.softwareFingerprint.isEmpty());
		assertEquals(R.drawable.verdet, image(R.id.pulsantefinger));
		assertEquals("4", text(R.id.dimensione));
		Calendar cal = Calendar.getInstance();
		// Worked case: on the 10th day of the 6th month, 10 + 6*30 - 163 = 27, which is at least
		// 20, so the very-outdated notice is expected. Math.abs makes dates before the reference
		// point count the same way.
		int days = Math.abs(cal.get(Calendar.DAY_OF_MONTH) + (cal.get(Calendar.MONTH) + 1) * 30 - 163);
		String notice = days >= 20 ? "This APP is VERY outdated. Download a newest one!"
				: days >= 10 ? "This APP is outdated. Please download a newest one." : "";
		assertEquals(notice, text(R.id.notifiche));
		// Both fingerprint labels must be set in the font loaded from the bundled asset.
		for (int id : new int[] {R.id.hardwarefing, R.id.softwarefing}) {
			Typeface font = ((TextView) app.findViewById(id)).getTypeface();
			assertEquals("fonts/DroidFingerPrint.ttf", shadowOf(font).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void fingerButtonAnimatesThenRevealsTheFingerprints() {
		start();
		click(R.id.pulsantefinger);
		assertEquals(R.drawable.premutot, image(R.id.pulsantefinger));
		// One hundred ms after the press, the hardware label holds a fixed intermediate text. By
		// 600 ms it holds the real fingerprint.
		idle(100);
		assertEquals("BGA67", text(R.id.hardwarefing));
		idle(500);
		assertEquals(app.hardwareFingerprint, text(R.id.hardwarefing));
		assertEquals(app.softwareFingerprint, text(R.id.softwarefing));
		assertEquals(R.drawable.cercat, image(R.id.pulsantericerca));
	}

	@Test
	public void searchShowsTheMatchingDevice() throws Exception {
		start();
		// Rows are hardware,software,name,specs,reporter. The first row matches nothing. In the
		// second row the "|" in the specs becomes a newline, and the reporter is shown after
		// "reporter:" with a trailing space.
		writeList("other,x,Other phone,a,b\n" + app.hardwareFingerprint + "," + app.softwareFingerprint
				+ ",Test phone,Quad core|2 GB,Alex\n");
		click(R.id.pulsantericerca);
		assertEquals("Test phone", text(R.id.rilevato));
		assertEquals("Quad core\n2 GB", text(R.id.datitecnici));
		assertEquals("reporter:Alex ", text(R.id.reporter));
		assertEquals(R.drawable.sini3d, image(R.id.pulsantedown));
	}

	@Test
	public void searchWithoutAMatchAsksForAReport() throws Exception {
		start();
		// With no matching row, the screen shows the device model, a request to report it and a
		// placeholder name, and the mail button turns to the send icon.
		writeList("other,x,Other phone,a,b\n");
		click(R.id.pulsantericerca);
		assertEquals(android.os.Build.MODEL, text(R.id.rilevato));
		assertTrue(text(R.id.datitecnici).startsWith("THIS DEVICE IS NOT INCLUDED"));
		assertEquals("reporter:YOUR NAME HERE ", text(R.id.reporter));
		assertEquals(R.drawable.send, image(R.id.pulsantemail));
	}

	@Test
	public void searchKeepsTheFirstHardwareMatchUntilTheSoftwareMatchesToo() throws Exception {
		start();
		String hw = app.hardwareFingerprint;
		// The rows with a leading comma and with no comma must not break the search. "First" is
		// the first hardware match, but the row that also matches the software, "Exact", replaces
		// it. The later hardware-only row "Last" does not override it.
		writeList(",x,Leading comma,a,b\n" + "no comma here\n"
				+ hw + ",other,First,s1,r1\n" + hw + ",other,Second,s2,r2\n"
				+ hw + "," + app.softwareFingerprint + ",Exact,s3,r3\n" + hw + ",other,Last,s4,r4\n");
		click(R.id.pulsantericerca);
		assertEquals("Exact", text(R.id.rilevato));
		assertEquals("reporter:r3 ", text(R.id.reporter));
	}

	@Test
	public void searchTakesTheFirstHardwareMatchWhenNoSoftwareMatches() throws Exception {
		start();
		String hw = app.hardwareFingerprint;
		// The three-field row is not chosen, so "First" is the first usable hardware match.
		writeList(hw + ",other,No description end\n" + hw + ",other,First,s1,r1\n" + hw + ",other,Second,s2,r2\n");
		click(R.id.pulsantericerca);
		assertEquals("First", text(R.id.rilevato));
	}

	@Test
	public void mailButtonSendsTheReportOnce() {
		start();
		click(R.id.pulsantemail);
		Intent mail = sent();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"reports@mailhost.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)
				.contains("<" + app.hardwareFingerprint + "><" + app.softwareFingerprint + ">"));
		// After one send the mail icon changes, and a second press starts no further chooser.
		assertEquals(R.drawable.des3d, image(R.id.pulsantemail));
		click(R.id.pulsantemail);
		assertNull(sent());
	}

	@Test
	public void fingerprintButtonSharesAtEveryPress() {
		start();
		// Unlike the mail button, the fingerprint label shares again on every press.
		for (int press = 0; press < 2; press++) {
			click(R.id.hardwarefing);
			String text = sent().getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(text.contains("Device:" + android.os.Build.MODEL));
			assertTrue(text.contains("Hardware fingerprint : " + app.hardwareFingerprint));
			assertTrue(text.contains("Software fingerprint  : " + app.softwareFingerprint));
		}
	}
}
