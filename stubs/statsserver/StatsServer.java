// Stand-in for the statistics server (an outside server, not to be had here): an HTTP server on
// 127.0.0.1 that records each event posted to it and prints it as one line with all its fields.
package statsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatsServer
{
	private final HttpServer server;
	private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

	public StatsServer(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> event = new LinkedHashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
				{
					event.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			events.add(event);
			System.out.println("statistics server recorded: " + event);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	/** The events received so far, oldest first. */
	public List<Map<String, String>> events()
	{
		return events;
	}

	public void stop()
	{
		server.stop(0);
	}
}
