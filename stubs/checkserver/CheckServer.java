/*
 * Stand-in for the game's login-check server (not rebuilt): serves /heroes2/yijie/check.php on
 * loopback and answers "success" when ChannelId, ChannelUserId and Token are all given and not
 * empty, "fail" otherwise. By hand: java -cp target/classes checkserver.CheckServer PORT
 */
package checkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CheckServer {

	/** Starts the server on 127.0.0.1:port (0: a free port); getAddress() tells the port. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/heroes2/yijie/check.php", CheckServer::check);
		server.start();
		return server;
	}

	private static void check(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		boolean good = true;
		for (String name : new String[] { "ChannelId", "ChannelUserId", "Token" }) {
			String value = params.get(name);
			good &= value != null && !value.isEmpty();
		}
		byte[] answer = (good ? "success" : "fail").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("check server on 127.0.0.1:" + server.getAddress().getPort());
	}
}
