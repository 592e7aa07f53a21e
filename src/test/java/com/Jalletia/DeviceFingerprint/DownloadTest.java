package com.Jalletia.DeviceFingerprint;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import devicelist.FileServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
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
		// FileServer maps the request path onto this folder, so the list must sit at the name the
		// app requests, 1.c.
		Files.write(new File(served.getRoot(), "1.c").toPath(), list.getBytes());
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		server = FileServer.start(0, served.getRoot());
		proxyTo(server.getAddress().getPort());
	}

	/** Sends the app's HTTP requests to this machine's port. */
	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	@After
	public void stop() {
		// The server is null when a test never called serve, as in the cut-off test.
		if (server != null) server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	String list() throws Exception {
		return new String(Files.readAllBytes(new File(app.getFilesDir(), "1").toPath()));
	}

	/** Runs the main looper until the download thread, once it ends, has shown the size of file "1". */
	void awaitSize(String shown) throws Exception {
		// Up to 100 rounds of 100 ms, about ten seconds. sleep gives the real download thread
		// time, and idle(0) runs the main-looper tasks it posted without advancing the clock.
		for (int wait = 0; wait < 100 && !text(R.id.dimensione).equals(shown); wait++) {
			Thread.sleep(100);
			idle(0);
		}
		assertEquals(shown, text(R.id.dimensione));
	}

	void revealFingerprints() {
		click(R.id.pulsantefinger);
		// 600 ms covers both the 100 ms animation frame and the final reveal.
		idle(600);
	}

	@Test
	public void downloadReplacesTheListAndSearchFindsTheDevice() throws Exception {
		writeList("old list\n");
		start();
		revealFingerprints();
		Set<Integer> blink = new HashSet<>();
		// Twenty 100 ms samples must catch the download button in both of its icons, so it is
		// blinking.
		for (int tick = 0; tick < 20; tick++) {
			idle(100);
			blink.add(image(R.id.pulsantedown));
		}
		assertEquals(Set.of(R.drawable.sini3d, R.drawable.dataupdate), blink);
		String list = app.hardwareFingerprint + "," + app.softwareFingerprint + ",Served phone,Hexa core|3 GB,Lin\n"
				+ new String(Files.readAllBytes(new File("stubs/devicelist/1.c").toPath()));
		serve(list);
		click(R.id.pulsantedown);
		assertEquals(R.drawable.cercat, image(R.id.pulsantericerca));
		awaitSize(">> " + list.length());
		assertEquals(list, list());
		click(R.id.pulsantericerca);
		assertEquals("Served phone", text(R.id.rilevato));
		assertEquals("Hexa core\n3 GB", text(R.id.datitecnici));
		assertEquals("reporter:Lin ", text(R.id.reporter));
		assertEquals("(" + list.length() + ")", text(R.id.dimensione));
	}

	@Test
	public void failedDownloadKeepsTheListAndShowsItsSize() throws Exception {
		start();
		revealFingerprints();
		writeList("kept,list,Kept,specs,me\n");
		// The server is stopped right after starting, so the proxy points at a closed port and the
		// connection fails. The 24 shown is the length of the kept list.
		serve("");
		server.stop(0);
		click(R.id.pulsantedown);
		awaitSize("24");
		assertEquals("kept,list,Kept,specs,me\n", list());
	}

	@Test
	public void downloadCutOffMidListKeepsTheList() throws Exception {
		start();
		revealFingerprints();
		writeList("kept,list,Kept,specs,me\n");
		try (ServerSocket cut = new ServerSocket(0)) {
			proxyTo(cut.getLocalPort());
			click(R.id.pulsantedown);
			try (Socket s = cut.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
				// Reads request header lines until the blank line that ends them.
				while (!request.readLine().isEmpty()) {
				}
				// Sends one chunk of 0xb = 11 bytes, "hw,sw,Half\n", then closes without the
				// zero-length final chunk. The body is therefore incomplete and the old list must
				// stay.
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nb\r\nhw,sw,Half\n\r\n".getBytes());
			}
		}
		awaitSize("24");
		assertEquals("kept,list,Kept,specs,me\n", list());
	}
}
