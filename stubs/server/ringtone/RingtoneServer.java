// Stand-in for the ringtone server that the app's WorkItemService asks. JDK only.
// Run: java stubs/server/ringtone/RingtoneServer.java FOLDER PORT
package ringtone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the .mp3 files under a folder, one subfolder per category 1 to 7, a file's name being its
 * ringtone's name. Ids are given in order of category, then name, from 1. Every answer is computed
 * from the folder as it is at the request:
 * <pre>
 * list?type=T&amp;page=P&amp;size=N      page P, from 1, of category T
 * search?name=X[&amp;page=P&amp;size=N] the ringtones whose name holds X, all or a page
 * item?id=I                     one ringtone
 * file?id=I                     its file
 * </pre>
 * A ringtone is a line: id, name, fileurl, previous id, next id (0 at either end of its category),
 * split by tabs.
 */
public class RingtoneServer {

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on http://localhost:" + args[1] + "/");
	}

	/** Starts the server on this machine's loopback; port 0 picks a free one. */
	public static HttpServer start(File root, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(root, exchange));
		server.start();
		return server;
	}

	static class Ringtone {
		int id, type, previous, next;
		String name;
		File file;
	}

	static List<Ringtone> catalogue(File root) {
		List<Ringtone> all = new ArrayList<>();
		for (int type = 1; type <= 7; type++) {
			File[] files = new File(root, "" + type).listFiles((dir, n) -> n.endsWith(".mp3"));
			if (files == null) {
				continue;
			}
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				Ringtone r = new Ringtone();
				r.id = all.size() + 1;
				r.type = type;
				r.file = files[i];
				r.name = files[i].getName().substring(0, files[i].getName().length() - 4);
				r.previous = i == 0 ? 0 : r.id - 1;
				r.next = i == files.length - 1 ? 0 : r.id + 1;
				all.add(r);
			}
		}
		return all;
	}

	static void answer(File root, HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		String path = exchange.getRequestURI().getPath();
		List<Ringtone> found = new ArrayList<>();
		for (Ringtone r : catalogue(root)) {
			if (path.equals("/list") && ("" + r.type).equals(q.get("type"))
					|| path.equals("/search") && q.containsKey("name") && r.name.contains(q.get("name"))
					|| (path.equals("/item") || path.equals("/file")) && ("" + r.id).equals(q.get("id"))) {
				found.add(r);
			}
		}
		if (q.containsKey("page")) {
			int size = Integer.parseInt(q.get("size"));
			int from = Math.min((Integer.parseInt(q.get("page")) - 1) * size, found.size());
			found = found.subList(from, Math.min(from + size, found.size()));
		}
		byte[] body;
		if (path.equals("/file") && found.size() == 1) {
			body = Files.readAllBytes(found.get(0).file.toPath());
		} else if (Arrays.asList("/list", "/search", "/item").contains(path)) {
			StringBuilder out = new StringBuilder();
			for (Ringtone r : found) {
				out.append(r.id).append('\t').append(r.name).append("\thttp://")
						.append(exchange.getRequestHeaders().getFirst("Host")).append("/file?id=")
						.append(r.id).append('\t').append(r.previous).append('\t').append(r.next).append('\n');
			}
			body = out.toString().getBytes(StandardCharsets.UTF_8);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}
}
