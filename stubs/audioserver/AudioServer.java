/*
 * A stand-in for the chapters' recordings server, which can't be had here: a small HTTP server on
 * this machine that serves the files of one folder by their request path, and 404 for anything
 * else. The app's fixed host names reach it through the JVM's own proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so a request for
 * http://audio-bible.example/Audio/05/03.mp3 gets FOLDER/Audio/05/03.mp3.
 *
 * Start it with: java stubs/audioserver/AudioServer.java PORT FOLDER
 */
package audioserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AudioServer {

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.sendResponseHeaders(200, file.length());
					try (OutputStream body = exchange.getResponseBody()) {
						Files.copy(file.toPath(), body);
					}
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " on 127.0.0.1:" + args[0]);
	}

	private AudioServer() {
	}
}
