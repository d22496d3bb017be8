/*
 * Stand-in backend commands of the My tab: each user's passengers (often contacts) and coupons,
 * kept while the server runs (seeded from my.json by the owner's mobile), coupon activation with
 * the data file's codes, the coupons usable for an order, and the announcements.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MyCommands {

	/** Each user's passengers, by userId: name, cardCode, mobile, defaultFlag, cardType, pkmemberContactId. */
	public static final Map<String, List<JsonObject>> CONTACTS = new ConcurrentHashMap<String, List<JsonObject>>();

	/** Each user's coupons, by userId, newest first: the data file's fields; couponState "2" unused, "3" used. */
	public static final Map<String, List<JsonObject>> COUPONS = new ConcurrentHashMap<String, List<JsonObject>>();

	/** The activation codes, by code: the coupon each gives; "usedBy" once activated. */
	public static final Map<String, JsonObject> CODES = new ConcurrentHashMap<String, JsonObject>();

	static final int PAGE_SIZE = 4;

	public static final Backend.Command NOTICE = MyCommands::notice;

	private static int nextId = 100;

	static void register() {
		seed(CONTACTS, "contacts", "pkmemberContactId");
		seed(COUPONS, "coupons", "pkCouponId");
		for (JsonElement code : Data.list("couponCodes")) {
			CODES.put(Backend.param(code.getAsJsonObject(), "activeCode"), code.getAsJsonObject());
		}
		Backend.register("queryOftenContact", MyCommands::queryOftenContact);
		Backend.register("addOftenContact", MyCommands::addOftenContact);
		Backend.register("removeOftenContact", MyCommands::removeOftenContact);
		Backend.register("getMemberCoupon", MyCommands::getMemberCoupon);
		Backend.register("activeCoupon", MyCommands::activeCoupon);
		Backend.register("getCouponAll", MyCommands::getCouponAll);
		Backend.register("getMemberCouponCount", MyCommands::getMemberCouponCount);
		Backend.register("notice", NOTICE);
		Backend.register("noticeNew", MyCommands::noticeNew);
	}

	private static void seed(Map<String, List<JsonObject>> map, String name, String idField) {
		for (JsonElement e : Data.list(name)) {
			JsonObject item = e.getAsJsonObject();
			JsonObject user = UserCommands.find(item.remove("userMobile").getAsString());
			item.addProperty(idField, String.valueOf(++nextId));
			list(map, Backend.param(user, "userId")).add(item);
		}
	}

	private static List<JsonObject> list(Map<String, List<JsonObject>> map, String userId) {
		return map.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<JsonObject>());
	}

	private static JsonObject notLoggedIn() {
		return Backend.error("请先登录");
	}

	static JsonObject queryOftenContact(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonArray contacts = new JsonArray();
		for (JsonObject contact : list(CONTACTS, Backend.param(params, "userId"))) {
			contacts.add(contact);
		}
		JsonObject detail = new JsonObject();
		detail.add("oftenContact", contacts);
		return Backend.ok(detail);
	}

	/** A new passenger when memberContactId is empty, else the change of that one. */
	static synchronized JsonObject addOftenContact(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		List<JsonObject> contacts = list(CONTACTS, Backend.param(params, "userId"));
		String id = Backend.param(params, "memberContactId");
		JsonObject contact = null;
		for (JsonObject c : contacts) {
			if (Backend.param(c, "pkmemberContactId").equals(id)) {
				contact = c;
			} else if (Backend.param(c, "cardCode").equalsIgnoreCase(Backend.param(params, "cardCode"))) {
				return Backend.error("与已有联系人的证件号码重复");
			}
		}
		if (contact == null) {
			if (!id.isEmpty()) {
				return Backend.error("该常用旅客不存在");
			}
			contact = new JsonObject();
			contact.addProperty("pkmemberContactId", String.valueOf(++nextId));
			contacts.add(contact);
		}
		for (String field : new String[] { "name", "cardCode", "mobile", "defaultFlag", "cardType" }) {
			contact.addProperty(field, Backend.param(params, field));
		}
		return Backend.ok(new JsonObject());
	}

	static synchronized JsonObject removeOftenContact(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		List<JsonObject> contacts = list(CONTACTS, Backend.param(params, "userId"));
		for (JsonObject c : contacts) {
			if (Backend.param(c, "pkmemberContactId").equals(Backend.param(params, "pkmemberContactId"))) {
				contacts.remove(c);
				return Backend.ok(new JsonObject());
			}
		}
		return Backend.error("该常用旅客不存在");
	}

	/** "3" used, "4" expired (past its end date, unless useModel "1": no time limit), else "2" unused. */
	static String state(JsonObject coupon) {
		if ("3".equals(Backend.param(coupon, "couponState"))) {
			return "3";
		}
		boolean expired = !"1".equals(Backend.param(coupon, "useModel"))
				&& Backend.param(coupon, "couponEnDate").compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0;
		return expired ? "4" : "2";
	}

	static JsonObject getMemberCoupon(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonArray coupons = new JsonArray();
		for (JsonObject coupon : list(COUPONS, Backend.param(params, "userId"))) {
			String state = state(coupon);
			if (state.equals(Backend.param(params, "couponState"))) {
				JsonObject item = coupon.deepCopy();
				item.addProperty("couponState", state);
				item.addProperty("couponStateName", "2".equals(state) ? "未使用" : "3".equals(state) ? "已使用" : "已过期");
				coupons.add(item);
			}
		}
		JsonObject detail = new JsonObject();
		JsonObject reply = Backend.ok(detail);
		detail.add("data", page(coupons, params, reply));
		return reply;
	}

	/** The items of the request's page; the reply gets pageNo, pages and totalRecordNum. */
	private static JsonArray page(JsonArray all, JsonObject params, JsonObject reply) {
		int no = Integer.parseInt(Backend.param(params, "page"));
		JsonArray items = new JsonArray();
		for (int i = (no - 1) * PAGE_SIZE; i < Math.min(all.size(), no * PAGE_SIZE); i++) {
			items.add(all.get(i));
		}
		reply.addProperty("pageNo", String.valueOf(no));
		reply.addProperty("pages", String.valueOf(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
		reply.addProperty("totalRecordNum", String.valueOf(all.size()));
		return items;
	}

	static synchronized JsonObject activeCoupon(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject code = CODES.get(Backend.param(params, "activeCode").trim());
		if (code == null) {
			return Backend.error("激活码不正确");
		}
		if (code.has("usedBy")) {
			return Backend.error("该激活码已被使用");
		}
		code.addProperty("usedBy", Backend.param(params, "userId"));
		JsonObject coupon = code.deepCopy();
		coupon.add("couponCode", coupon.remove("activeCode"));
		coupon.remove("usedBy");
		coupon.addProperty("couponState", "2");
		coupon.addProperty("pkCouponId", String.valueOf(++nextId));
		list(COUPONS, Backend.param(params, "userId")).add(0, coupon);
		return Backend.ok(new JsonObject());
	}

	/**
	 * The unused coupons, each with what it takes off this order (orderMoney, cityId, drvDate):
	 * rule 1 its amount, rule 2 that share of the order (at most its amount), rule 3 its amount
	 * from an order of at least reduceNum; "N" when it gives nothing, is for another departure
	 * city or ends before the travel date.
	 */
	static JsonObject getCouponAll(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		double money = Double.parseDouble(Backend.param(params, "orderMoney"));
		JsonArray coupons = new JsonArray();
		for (JsonObject coupon : list(COUPONS, Backend.param(params, "userId"))) {
			if (!"2".equals(state(coupon))) {
				continue;
			}
			double value = Double.parseDouble(Backend.param(coupon, "couponMoney"));
			double reduceNum = Double.parseDouble(Backend.param(coupon, "reduceNum"));
			String rule = Backend.param(coupon, "reduceRule");
			double canUse = Math.min(money, "2".equals(rule) ? Math.min(value, money * reduceNum)
					: "3".equals(rule) && money < reduceNum ? 0 : value);
			String endDate = Backend.param(coupon, "couponEnDate");
			boolean usable = canUse > 0
					&& (!coupon.has("cityId") || Backend.param(coupon, "cityId").equals(Backend.param(params, "cityId")))
					&& ("1".equals(Backend.param(coupon, "useModel")) || endDate.compareTo(Backend.param(params, "drvDate")) >= 0);
			JsonObject item = coupon.deepCopy();
			item.addProperty("canUserFlag", usable ? "Y" : "N");
			item.addProperty("canUseMoney", String.format("%.2f", usable ? canUse : 0));
			coupons.add(item);
		}
		JsonObject detail = new JsonObject();
		detail.add("data", coupons);
		return Backend.ok(detail);
	}

	static JsonObject getMemberCouponCount(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		int num = 0;
		for (JsonObject coupon : list(COUPONS, Backend.param(params, "userId"))) {
			num += "2".equals(state(coupon)) ? 1 : 0;
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("num", num);
		return Backend.ok(detail);
	}

	/** The announcements, newest first, by page. */
	static JsonObject notice(JsonObject params) {
		JsonObject reply = new JsonObject();
		reply.add("detail", page(Data.list("notices"), params, reply));
		return reply;
	}

	/** The ids of the announcements (the app marks those it has not read). */
	static JsonObject noticeNew(JsonObject params) {
		JsonArray ids = new JsonArray();
		for (JsonElement notice : Data.list("notices")) {
			JsonObject id = new JsonObject();
			id.add("PK_NEWS_ID", notice.getAsJsonObject().get("PK_NEWS_ID"));
			ids.add(id);
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", ids);
		return reply;
	}
}
