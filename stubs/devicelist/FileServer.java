/*
 * Stand-in for the device-list server that DownloadRunnable's fixed address names: serves the files
 * of one folder by their path over HTTP, on the JDK's own com.sun.net.httpserver. The app reaches it
 * through the JVM's proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=<port>).
 *
 * Start: java stubs/devicelist/FileServer.java <port> <folder>
 */
package devicelist;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FileServer {

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			boolean served = file.isFile();
			byte[] body = served ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(served ? 200 : 404, served ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("serving " + args[1] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
