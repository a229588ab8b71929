// Stand-in for the hotel server: on a loopback port it answers GET RoomCheckReport/last_sync with
// what it was asked about and when that work station last asked; any other path is 404.
package hotel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HotelServer {
	private static final String[] FIELDS = {"hotelGroupId", "hotelId", "bizDate", "workStation",
			"workStationControlType", "workStationControlSetValue", "checkTypeStr"};

	private final HttpServer server;
	private final Map<String, String> lastAsked = new ConcurrentHashMap<>();

	/** Starts on 127.0.0.1:port; port 0 takes a free one. */
	public HotelServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		int status = 404;
		String body = "Not Found";
		if ("GET".equals(exchange.getRequestMethod())
				&& exchange.getRequestURI().getPath().endsWith("/RoomCheckReport/last_sync")) {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String station = query.get("hotelGroupId") + "/" + query.get("hotelId") + "/" + query.get("workStation");
			String last = lastAsked.put(station, Instant.now().toString());
			StringBuilder json = new StringBuilder("{");
			for (String field : FIELDS) {
				json.append(quote(field)).append(':').append(quote(query.get(field))).append(',');
			}
			body = json.append("\"lastSync\":").append(quote(last)).append('}').toString();
			status = 200;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static String quote(String value) {
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
