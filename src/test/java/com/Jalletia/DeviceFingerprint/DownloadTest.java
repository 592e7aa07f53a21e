package com.Jalletia.DeviceFingerprint;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import devicelist.FileServer;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The device-list download, served by the stand-in of stubs/devicelist through the JVM's proxy settings. */
public class DownloadTest extends AppTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private HttpServer server;

	void serve(String list) throws Exception {
		Files.write(new File(served.getRoot(), "1.c").toPath(), list.getBytes());
		server = FileServer.start(0, served.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		if (server != null) server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	String list() throws Exception {
		return new String(Files.readAllBytes(new File(app.getFilesDir(), "1").toPath()));
	}

	void revealFingerprints() {
		click(R.id.pulsantefinger);
		idle(600);
	}

	@Test
	public void downloadReplacesTheListAndSearchFindsTheDevice() throws Exception {
		start();
		revealFingerprints();
		Set<Integer> blink = new HashSet<>();
		for (int tick = 0; tick < 20; tick++) {
			idle(100);
			blink.add(image(R.id.pulsantedown));
		}
		assertEquals(Set.of(R.drawable.sini3d, R.drawable.dataupdate), blink);
		String list = app.hardwareFingerprint + "," + app.softwareFingerprint + ",Served phone,Hexa core|3 GB,Lin\n"
				+ new String(Files.readAllBytes(new File("stubs/devicelist/1.c").toPath()));
		serve(list);
		writeList("old list\n");
		click(R.id.pulsantedown);
		assertEquals(R.drawable.cercat, image(R.id.pulsantericerca));
		for (int wait = 0; wait < 100 && !list().equals(list); wait++) Thread.sleep(100);
		assertEquals(list, list());
		click(R.id.pulsantericerca);
		assertEquals("Served phone", text(R.id.rilevato));
		assertEquals("Hexa core\n3 GB", text(R.id.datitecnici));
		assertEquals("reporter:Lin ", text(R.id.reporter));
		assertEquals("(" + list.length() + ")", text(R.id.dimensione));
	}

	@Test
	public void failedDownloadKeepsTheListAndShowsItsSizeUnchanged() throws Exception {
		writeList("kept,list,Kept,specs,me\n");
		start();
		revealFingerprints();
		serve("");
		server.stop(0);
		click(R.id.pulsantedown);
		assertEquals("== 24", text(R.id.dimensione));
		Thread.sleep(500);
		assertEquals("kept,list,Kept,specs,me\n", list());
	}
}
