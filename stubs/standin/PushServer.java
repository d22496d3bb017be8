/*
 * Stand-in of the push server at notify.example:8989 (a server that can't be had here). It
 * speaks the app's line protocol: the device authenticates with R100 and gets S100 with its
 * network id (IMEI_BAK); "+" heartbeats are answered with "-"; messages queued for a device are
 * sent to it as S200 lines while it is connected.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PushServer implements Runnable {

	/** Messages waiting for each device, by its network id. */
	static final Map<String, List<JsonObject>> QUEUES = new ConcurrentHashMap<String, List<JsonObject>>();

	/** The writers of the devices now connected, by network id. */
	static final Map<String, PrintWriter> CONNECTED = new ConcurrentHashMap<String, PrintWriter>();

	/** The network id of the device of each heartbeat received, in order. */
	public static final List<String> HEARTBEATS = new CopyOnWriteArrayList<String>();

	private static int devices;

	private final ServerSocket server;

	PushServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	/** Queues a message for the device and sends it at once if the device is connected. */
	public static void send(String device, String pushId, String title, String content, String type) {
		JsonObject msg = new JsonObject();
		msg.addProperty("pushId", pushId);
		msg.addProperty("title", title);
		msg.addProperty("content", content);
		msg.addProperty("type", type);
		queue(device).add(msg);
		flush(device);
	}

	/** Closes the device's connection, as a server going away would. */
	public static void drop(String device) {
		PrintWriter writer = CONNECTED.remove(device);
		if (writer != null) {
			writer.close();
		}
	}

	/** The network ids of the devices now connected. */
	public static List<String> connected() {
		return new CopyOnWriteArrayList<String>(CONNECTED.keySet());
	}

	private static List<JsonObject> queue(String device) {
		List<JsonObject> queue = QUEUES.get(device);
		if (queue == null) {
			queue = new CopyOnWriteArrayList<JsonObject>();
			QUEUES.put(device, queue);
		}
		return queue;
	}

	private static synchronized void flush(String device) {
		PrintWriter writer = CONNECTED.get(device);
		if (writer != null) {
			for (JsonObject msg : queue(device)) {
				JsonObject line = new JsonObject();
				line.addProperty("msgType", "S200");
				line.add("content", msg);
				writer.println(line);
				queue(device).remove(msg);
			}
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				final Socket socket = server.accept();
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						talk(socket);
					}
				}, "push-stand-in");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void talk(Socket socket) {
		String device = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			PrintWriter writer = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			for (String line; (line = reader.readLine()) != null;) {
				if (line.startsWith("+")) {
					HEARTBEATS.add(String.valueOf(device));
					writer.println("-");
				} else if (line.startsWith("{")) {
					JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
					if ("R100".equals(msg.get("msgType").getAsString())) {
						device = msg.getAsJsonObject("content").get("IMEI").getAsString();
						if (device.isEmpty()) {
							synchronized (PushServer.class) {
								device = "device" + (++devices);
							}
						}
						JsonObject content = new JsonObject();
						content.addProperty("IMEI_BAK", device);
						JsonObject reply = new JsonObject();
						reply.addProperty("msgType", "S100");
						reply.add("content", content);
						writer.println(reply);
						CONNECTED.put(device, writer);
						flush(device);
					}
				}
			}
		} catch (IOException e) {
			// the device went away
		} finally {
			if (device != null) {
				CONNECTED.remove(device);
			}
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}
}
