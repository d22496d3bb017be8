/*
 * Stand-in backend commands of the users: the accounts kept while the server runs (seeded from
 * the data file's "users"), and login, which checks the password as the app sends it (MD5) and,
 * after failed tries, the captcha last shown to the caller's session.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserCommands {

	/** The accounts, by userId: the LoginDetail fields plus "password". */
	public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<String, JsonObject>();

	private static int nextId = 1000;

	static void register() {
		for (JsonElement user : Data.list("users")) {
			add(user.getAsJsonObject());
		}
		Backend.register("login", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				return login(params);
			}
		});
	}

	/** Keeps a new account and gives it its userId. */
	public static synchronized JsonObject add(JsonObject user) {
		String id = String.valueOf(++nextId);
		user.addProperty("userId", id);
		if (!user.has("failCount")) {
			user.addProperty("failCount", "0");
		}
		USERS.put(id, user);
		return user;
	}

	/** The account whose mobile or user name is the given one, or null. */
	public static JsonObject find(String userStr) {
		for (JsonObject user : USERS.values()) {
			if (userStr.equals(Backend.param(user, "userMobile")) || userStr.equals(Backend.param(user, "userName"))) {
				return user;
			}
		}
		return null;
	}

	/** The account of the request's userId, or null. */
	public static JsonObject user(JsonObject params) {
		return USERS.get(Backend.param(params, "userId"));
	}

	static JsonObject login(JsonObject params) {
		JsonObject user = find(Backend.param(params, "userStr"));
		if (user == null) {
			JsonObject reply = Backend.error("该用户不存在，是否立即注册？");
			reply.addProperty("result", "000018");
			return reply;
		}
		int fails = Integer.parseInt(Backend.param(user, "failCount"));
		if (fails > 2 && !Backend.param(params, "captcha").equals(Pages.CAPTCHAS.get(Backend.SESSION.get()))) {
			return failed(user, fails, "验证码错误");
		}
		if (!Backend.param(user, "password").equals(Backend.param(params, "password"))) {
			return failed(user, fails + 1, "密码错误");
		}
		user.addProperty("failCount", "0");
		JsonObject detail = user.deepCopy();
		detail.remove("password");
		return Backend.ok(detail);
	}

	private static JsonObject failed(JsonObject user, int fails, String note) {
		user.addProperty("failCount", String.valueOf(fails));
		JsonObject detail = new JsonObject();
		detail.addProperty("failCount", String.valueOf(fails));
		JsonObject reply = Backend.error(note);
		reply.add("detail", detail);
		return reply;
	}
}
