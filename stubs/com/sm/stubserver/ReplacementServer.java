// Working replacement for the maker's server at AdConstants' addresses: a small HTTP server on
// 127.0.0.1 that serves the data files in stubs/data (or the folder named by the system property
// stubserver.data). In addsites.json the token {BASE} becomes this server's base URL.
package com.sm.stubserver;

import com.sm.ads.AdConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ReplacementServer {

	private final HttpServer server;
	private final File dataDir;

	private ReplacementServer(HttpServer server, File dataDir) {
		this.server = server;
		this.dataDir = dataDir;
	}

	/** Starts serving on port (0 = any free port) of 127.0.0.1. */
	public static ReplacementServer start(int port) throws IOException {
		HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final ReplacementServer replacement = new ReplacementServer(httpServer, new File(
				System.getProperty("stubserver.data", "stubs" + File.separator + "data")));
		httpServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				replacement.serve(exchange);
			}
		});
		httpServer.start();
		return replacement;
	}

	/** http://127.0.0.1:PORT, without a trailing slash. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Points AdConstants' public static addresses at the server whose base URL is given. */
	public static void pointAdConstantsAt(String baseUrl) {
		AdConstants.versionUrl = baseUrl + "/bw_add_ver.txt";
		AdConstants.addSitesUrl = baseUrl + "/addsites.json";
		AdConstants.iconJsonVersionUrl = baseUrl + "/defaulticonjson_ver.txt";
		AdConstants.iconJsonUrl = baseUrl + "/defaulticonjson.txt";
	}

	/** Answers with the data file named by the path's last part, or 404. */
	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
		try {
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			if (file.getName().endsWith(".json")) {
				body = new String(body, StandardCharsets.UTF_8).replace("{BASE}", baseUrl())
						.getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png"
					: file.getName().endsWith(".json") ? "application/json" : "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			exchange.close();
		}
	}

	/** Starts the server on the port given as the first argument (default any) and prints its base URL. */
	public static void main(String[] args) throws IOException {
		ReplacementServer replacement = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(replacement.baseUrl());
	}
}
