/*
 * Stand-in backend commands of the events screen: indexStroll, the events (ads) published, newest
 * first; with FOCUS_TYPE "1" only those of that type (the home screen's focus pictures).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EventsCommands {

	/** The events published (seeded from events.json): the AdsBean.ImgUrlList fields plus FOCUS_TYPE. */
	public static final JsonArray EVENTS = new JsonArray();

	public static final Backend.Command INDEX_STROLL = new Backend.Command() {
		@Override
		public JsonObject run(JsonObject params) {
			JsonArray data = new JsonArray();
			for (JsonElement event : EVENTS) {
				if (!params.has("FOCUS_TYPE")
						|| Backend.param(params, "FOCUS_TYPE").equals(Backend.param(event.getAsJsonObject(), "FOCUS_TYPE"))) {
					data.add(event);
				}
			}
			JsonObject detail = new JsonObject();
			detail.add("data", data);
			return Backend.ok(detail);
		}
	};

	static void register() {
		EVENTS.addAll(Data.list("events"));
		Backend.register("indexStroll", INDEX_STROLL);
	}
}
