/*
 * Stand-in of the app's ticketing backend (a server that can't be had here). Every host the app
 * names under .example is this one service: POST /mobile/mainRequest.htm with the form field
 * reqStr = {"cmd": ..., "params": {...}} answers the command from the data file and from the
 * state kept while it runs. The other pages the app opens on those hosts are answered too.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

public class Backend implements HttpHandler {

	/** One command of mainRequest.htm: the reply's fields, computed from the request's params. */
	public interface Command {
		JsonObject run(JsonObject params);
	}

	private static final Map<String, Command> COMMANDS = new HashMap<String, Command>();

	/** Every request that reached the stand-in, in order (cmd or path, and its params). */
	public static final List<String[]> LOG = new CopyOnWriteArrayList<String[]>();

	/** The caller's session (its cookie), while a request is answered. */
	public static final ThreadLocal<String> SESSION = new ThreadLocal<String>();

	private static int sessions;

	public static void register(String cmd, Command command) {
		COMMANDS.put(cmd, command);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			SESSION.set(session(exchange));
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			Map<String, String> form = parseForm(read(exchange.getRequestBody()));
			if (query != null) {
				form.putAll(parseForm(query));
			}
			if (path.endsWith("/mainRequest.htm")) {
				JsonObject request = JsonParser.parseString(form.get("reqStr")).getAsJsonObject();
				String cmd = request.get("cmd").getAsString();
				JsonObject params = request.has("params") && request.get("params").isJsonObject()
						? request.getAsJsonObject("params") : new JsonObject();
				LOG.add(new String[] { cmd, params.toString() });
				reply(exchange, "application/json;charset=UTF-8", answer(cmd, params).toString()
						.getBytes(StandardCharsets.UTF_8));
			} else {
				LOG.add(new String[] { path, form.toString() });
				Pages.serve(exchange, path, form);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static synchronized String session(HttpExchange exchange) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null && cookie.contains("JSESSIONID=")) {
			return cookie.replaceAll(".*JSESSIONID=([^;]*).*", "$1");
		}
		String id = "s" + (++sessions);
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
		return id;
	}

	static JsonObject answer(String cmd, JsonObject params) {
		Command command = COMMANDS.get(cmd);
		JsonObject reply = command == null ? error("未知的请求：" + cmd) : command.run(params);
		if (!reply.has("result")) {
			reply.addProperty("result", "0");
		}
		if (!reply.has("resultNote")) {
			reply.addProperty("resultNote", "0".equals(reply.get("result").getAsString()) ? "成功" : "失败");
		}
		reply.addProperty("cmd", cmd);
		return reply;
	}

	/** A reply with result "1" and the message the app shows. */
	public static JsonObject error(String note) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", "1");
		reply.addProperty("resultNote", note);
		return reply;
	}

	/** A successful reply holding detail. */
	public static JsonObject ok(JsonObject detail) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", "0");
		reply.add("detail", detail);
		return reply;
	}

	/** The string value of a param, "" when absent or null. */
	public static String param(JsonObject params, String name) {
		return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : "";
	}

	static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		reply(exchange, 200, type, body);
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
