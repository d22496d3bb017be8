/*
 * Stand-in backend commands of the users: the accounts kept while the server runs (seeded from
 * the data file's "users"), and login, which checks the password as the app sends it (MD5) and,
 * after failed tries, the captcha last shown to the caller's session; SMS codes (kept in CODES
 * and printed instead of being sent), register, password reset, member info and its changes,
 * the pay password and the avatar upload (kept in PICTURES and served by Pages).
 */
package standin;

import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserCommands {

	/** The accounts, by userId: the LoginDetail fields plus "password". */
	public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<String, JsonObject>();

	/** The last SMS code "sent" to each mobile, by mobile. */
	public static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();

	/** The avatars uploaded, by the path Pages serves them at. */
	public static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<String, byte[]>();

	/** The codes a mobile may still be sent (a day's allowance while the server runs). */
	public static final Map<String, Integer> ALLOWANCE = new ConcurrentHashMap<String, Integer>();

	private static final Random RANDOM = new Random();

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
		Backend.register("getSendVerify", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				return sendVerify(params);
			}
		});
		Backend.register("register", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				return register(params);
			}
		});
		Backend.register("modNewPwd", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null || !checkCode(Backend.param(user, "userMobile"), params, "verifyCode")) {
					return Backend.error("验证码错误");
				}
				user.addProperty("password", Backend.param(params, "pwd"));
				user.addProperty("failCount", "0");
				return new JsonObject();
			}
		});
		Backend.register("queryUserInfo", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null) {
					return Backend.error("用户不存在");
				}
				JsonObject detail = detail(user);
				// this reply tells a verified phone or email by "0"
				detail.addProperty("mobile", Backend.param(user, "userMobile"));
				detail.addProperty("mobileVerifyFlag", "true".equals(Backend.param(user, "mobileVerifyFlag")) ? "0" : "1");
				detail.addProperty("emailVerifyFlag", Backend.param(user, "userEmail").isEmpty() ? "1" : "0");
				return Backend.ok(detail);
			}
		});
		Backend.register("modifyUserInfo", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null) {
					return Backend.error("用户不存在");
				}
				for (String field : new String[] { "nickName", "cardName", "cardCode" }) {
					if (params.has(field)) {
						user.addProperty(field, Backend.param(params, field));
					}
				}
				return new JsonObject();
			}
		});
		Backend.register("queryVerification", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				String mobile = Backend.param(params, "modifyCode");
				if (user == null || !checkCode(mobile, params, "verifyCode")) {
					return Backend.error("验证码错误");
				}
				user.addProperty("userMobile", mobile);
				user.addProperty("mobileVerifyFlag", "true");
				return new JsonObject();
			}
		});
		Backend.register("modifyVerificationInfo", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				String mobile = Backend.param(params, "newCode");
				if (user == null || !Backend.param(user, "password").equals(Backend.param(params, "pwd"))) {
					return Backend.error("登录密码错误");
				}
				if (find(mobile) != null) {
					return Backend.error("该手机号已被使用");
				}
				if (!checkCode(mobile, params, "verifyCode")) {
					return Backend.error("验证码错误");
				}
				user.addProperty("userMobile", mobile);
				user.addProperty("smsMobile", mobile);
				user.addProperty("mobileVerifyFlag", "true");
				return new JsonObject();
			}
		});
		Backend.register("modifyUserPwd", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null || !Backend.param(user, "password").equals(Backend.param(params, "pwd"))) {
					return Backend.error("原密码错误");
				}
				user.addProperty("password", Backend.param(params, "surePwd"));
				return new JsonObject();
			}
		});
		Backend.register("setUserPays", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null || !checkCode(Backend.param(user, "userMobile"), params, "mobileVerifyCode")) {
					return Backend.error("验证码错误");
				}
				if (Backend.param(user, "password").equalsIgnoreCase(Backend.param(params, "isLoginPwd"))) {
					return Backend.error("支付密码不能与登录密码相同");
				}
				user.addProperty("payPwd", Backend.param(params, "payPwd"));
				user.addProperty("payFailCount", "0");
				user.addProperty("havePayPwd", "Y");
				return new JsonObject();
			}
		});
		Backend.register("verifyAccountPayPwd", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null || !"Y".equals(Backend.param(user, "havePayPwd"))) {
					return Backend.error("未设置支付密码");
				}
				int fails = Integer.parseInt(Backend.param(user, "payFailCount"));
				if (fails < 5 && Backend.param(user, "payPwd").equals(Backend.param(params, "payPwd"))) {
					user.addProperty("payFailCount", "0");
					return new JsonObject();
				}
				fails = Math.min(fails + 1, 5);
				user.addProperty("payFailCount", String.valueOf(fails));
				JsonObject detail = new JsonObject();
				detail.addProperty("failCount", String.valueOf(fails));
				JsonObject reply = Backend.error(fails < 5 ? "支付密码错误" : "支付密码已错误5次，将锁定24小时");
				reply.add("detail", detail);
				return reply;
			}
		});
		Backend.register("uploadPicture", new Backend.Command() {
			@Override
			public JsonObject run(JsonObject params) {
				JsonObject user = user(params);
				if (user == null) {
					return Backend.error("用户不存在");
				}
				String path = "/upload/" + Backend.param(user, "userId") + "/" + Backend.param(params, "imageName");
				PICTURES.put(path, Base64.getMimeDecoder().decode(Backend.param(params, "imageBody")));
				user.addProperty("picUrl", "http://service.example" + path);
				JsonObject detail = new JsonObject();
				detail.addProperty("picUrl", Backend.param(user, "picUrl"));
				return Backend.ok(detail);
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
			JsonObject reply = failed(new JsonObject(), 0, "该用户不存在，是否立即注册？");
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
		return Backend.ok(detail(user));
	}

	/** The account as the replies show it: without its passwords. */
	static JsonObject detail(JsonObject user) {
		JsonObject detail = user.deepCopy();
		detail.remove("password");
		detail.remove("payPwd");
		return detail;
	}

	/**
	 * getSendVerify: type 1 a new phone, 2 register, 3 forgotten password, 4 verify the phone,
	 * 5 pay password. The code is kept in CODES; each mobile gets 5 codes.
	 */
	static JsonObject sendVerify(JsonObject params) {
		String mobile = Backend.param(params, "mobile");
		String type = Backend.param(params, "type");
		JsonObject owner = find(mobile);
		if ("2".equals(type) && owner != null) {
			JsonObject reply = Backend.error("该手机号已注册，是否立即登录？");
			reply.addProperty("result", "16");
			return reply;
		}
		if ("1".equals(type) && owner != null) {
			return Backend.error("该手机号已被使用");
		}
		if ("3".equals(type) && owner == null) {
			return Backend.error("该手机号未注册");
		}
		int left = ALLOWANCE.containsKey(mobile) ? ALLOWANCE.get(mobile) : 5;
		if (left == 0) {
			JsonObject reply = Backend.error("今日发送次数已达上限");
			reply.addProperty("result", "000033");
			return reply;
		}
		ALLOWANCE.put(mobile, left - 1);
		CODES.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
		System.out.println("SMS to " + mobile + ": 验证码 " + CODES.get(mobile));
		JsonObject detail = new JsonObject();
		detail.addProperty("canSendCount", String.valueOf(left - 1));
		detail.addProperty("sendNum", String.valueOf(6 - left));
		detail.addProperty("userId", owner == null ? "" : Backend.param(owner, "userId"));
		return Backend.ok(detail);
	}

	/** Whether the request's code is the one sent to the mobile; a right code is used up. */
	static boolean checkCode(String mobile, JsonObject params, String name) {
		String code = Backend.param(params, name);
		return !code.isEmpty() && CODES.remove(mobile, code);
	}

	static JsonObject register(JsonObject params) {
		String mobile = Backend.param(params, "mobile");
		if (find(mobile) != null) {
			JsonObject reply = Backend.error("该手机号已注册，请登录");
			reply.addProperty("result", "21");
			return reply;
		}
		if (!checkCode(mobile, params, "verifyCode")) {
			return Backend.error("验证码错误");
		}
		JsonObject user = new JsonObject();
		user.addProperty("userName", mobile);
		user.addProperty("userMobile", mobile);
		user.addProperty("smsMobile", mobile);
		user.addProperty("nickName", mobile);
		user.addProperty("password", Backend.param(params, "pwd"));
		user.addProperty("mobileVerifyFlag", "true");
		user.addProperty("validFlag", "Y");
		user.addProperty("havePayPwd", "N");
		user.addProperty("picUrl", "");
		return Backend.ok(detail(add(user)));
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
