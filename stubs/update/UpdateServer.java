/*
 * Stand-in for the app's update server, which can't be had here. It serves, on this machine,
 * what UpdateApp asks for: app/update/game/version.html, a JSON array whose first object gives
 * version, appname and uploadurl, and the file that uploadurl names.
 *
 *   java -cp target/classes update.UpdateServer VERSION FILE [PORT]
 *
 * The port is 80 unless given, as in the app's address; stubs/hosts points www.update.example
 * at this machine for the JVMs that the build starts.
 */
package update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
	static final String HOST = "www.update.example";
	static final String DIR = "/app/update/game/";

	private final HttpServer server;

	public UpdateServer(int port, final int version, final File file) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final String name = file.getName();
		server.createContext(DIR + "version.html", exchange -> {
			String url = "http://" + HOST + (port == 80 ? "" : ":" + port) + DIR + name;
			send(exchange, ("[{\"version\":\"" + version + "\",\"appname\":\"" + name
					+ "\",\"uploadurl\":\"" + url + "\"}]").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext(DIR + name, exchange -> send(exchange, Files.readAllBytes(file.toPath())));
		server.start();
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 80;
		new UpdateServer(port, Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("update server on port " + port + ": version " + args[0] + ", " + args[1]);
	}
}
