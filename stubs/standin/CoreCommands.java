/*
 * Stand-in backend commands of the app shell: version check, server time, push registration and
 * feedback.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CoreCommands {

	/** Devices registered for push (endpointlogin params), newest last. */
	public static final List<JsonObject> ENDPOINTS = new CopyOnWriteArrayList<JsonObject>();

	/** Push feedback received: "pushReceive:id", "pushOpenAction:id", "pushDelete:id". */
	public static final List<String> FEEDBACK = new CopyOnWriteArrayList<String>();

	static void register() {
		Backend.register("getVersionInfo", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonArray versions = new JsonArray();
				for (JsonElement v : Data.list("versions")) {
					if (v.getAsJsonObject().get("VERSION").getAsString().equals(Backend.param(params, "versionName"))) {
						versions.add(v);
					}
				}
				JsonObject detail = new JsonObject();
				detail.add("data", versions);
				return Backend.ok(detail);
			}
		});
		Backend.register("getNowTime", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject detail = new JsonObject();
				detail.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				return Backend.ok(detail);
			}
		});
		Backend.register("endpointlogin", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				ENDPOINTS.add(params);
				return new JsonObject();
			}
		});
		Backend.register("userLogout", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				ENDPOINTS.add(params);
				return new JsonObject();
			}
		});
		for (final String cmd : new String[] { "pushReceive", "pushOpenAction", "pushDelete" }) {
			Backend.register(cmd, new Backend.Command() {
				@Override
				public JsonObject run(JsonObject params) {
					FEEDBACK.add(cmd + ":" + Backend.param(params, "pushid"));
					return new JsonObject();
				}
			});
		}
	}
}
