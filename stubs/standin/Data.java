/*
 * The stand-in backend's data files (stubs/standin/*.json, one per part of the app): the fixed
 * data its commands answer from (versions, cities, stations, schedules, notices, ads, ...). State
 * that changes while the server runs is kept by each command class.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Data {

	static JsonObject root;

	static void load() throws Exception {
		root = new JsonObject();
		File[] files = new File(System.getProperty("standin.data", "stubs/standin")).listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().endsWith(".json")) {
				Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
				for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
					root.add(e.getKey(), e.getValue());
				}
				in.close();
			}
		}
	}

	/** A list of the data file, as a copy the caller may change. */
	public static JsonArray list(String name) {
		return root.getAsJsonArray(name).deepCopy();
	}
}
