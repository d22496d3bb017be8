/*
 * Stand-in backend commands of the app shell: version check, server time, push registration and
 * feedback.
 */
package standin;

import java.time.LocalDate;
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

	/** The app versions published (seeded from the data file's "versions"). */
	public static final JsonArray VERSIONS = new JsonArray();

	static void register() {
		VERSIONS.addAll(Data.list("versions"));
		Backend.register("getVersionInfo", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonArray versions = new JsonArray();
				for (JsonElement v : VERSIONS) {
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
				// today, tomorrow and the day after, as the home screen's SystemTimeBean reads them
				detail.addProperty("nowtime", LocalDate.now().toString());
				detail.addProperty("nexttime", LocalDate.now().plusDays(1).toString());
				detail.addProperty("secondDay", LocalDate.now().plusDays(2).toString());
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
				// the device no longer belongs to the user
				for (JsonObject endpoint : ENDPOINTS) {
					if (Backend.param(endpoint, "endpointCodeBak").equals(Backend.param(params, "endpointCodeBak"))
							&& Backend.param(endpoint, "userId").equals(Backend.param(params, "userId"))) {
						endpoint.remove("userId");
					}
				}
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
