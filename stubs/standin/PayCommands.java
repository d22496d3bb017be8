/*
 * Stand-in backend commands of paying an order (pay.json: the pay modes the pay screen offers and
 * the banks of the bank pay mode): the order, balance and time left that the pay screen shows
 * (getOrderPayInfo, and getOrderPayInfoNew just before paying), the pay request of each mode
 * (alipay: the signed order handed to Alipay; wxpay: the prepay order handed to WeChat; wapPay:
 * the address of the web pay page), the banks (getPayBanksNew), and the web pay page itself
 * (/pay/wapPay.htm, served through Pages): an order paid in full from the balance with the pay
 * password is settled there (the balance debited, its red packets spent, its coupon used, its
 * tickets issued) and the browser is sent on to the app's return address. Billing by Alipay,
 * WeChat, Tenpay, UnionPay or the banks is not rebuilt: through them the order stays unpaid.
 */
package standin;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public class PayCommands {

	/** Where the web pay page and the addresses it returns to are. */
	static final String PAGES = "http://app.trip-service.example/pay/";

	/** The WeChat app, merchant and API key the stand-in signs prepay orders for. */
	static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_PARTNER_ID = "1230000109", WX_KEY = "standinwxpaykey0000000000000000";

	/** The key the stand-in signs Alipay orders with. */
	private static KeyPair alipayKey;

	static void register() {
		Backend.register("getOrderPayInfo", PayCommands::getOrderPayInfo);
		Backend.register("getOrderPayInfoNew", params -> {
			JsonObject refusal = refusal(params, Orders.find(Backend.param(params, "orderId")));
			return refusal != null ? refusal : getOrderPayInfo(params);
		});
		Backend.register("alipay", PayCommands::alipay);
		Backend.register("wxpay", PayCommands::wxpay);
		Backend.register("wapPay", PayCommands::wapPay);
		Backend.register("getPayBanksNew", PayCommands::getPayBanksNew);
	}

	private static BigDecimal money(String value) {
		return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
	}

	private static String text(BigDecimal money) {
		return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static boolean owns(JsonObject params, JsonObject order) {
		return order != null && Backend.param(order, "userId").equals(Backend.param(params, "userId"));
	}

	/**
	 * The reply refusing to pay the request's order now, or null when its member may: the order
	 * must wait for payment (result "000272" when it no longer does), and the balance part the
	 * request uses (useBalanceFlag "Y") needs the pay password and no more than the balance.
	 */
	static JsonObject refusal(JsonObject params, JsonObject order) {
		JsonObject user = UserCommands.user(params);
		if (user == null) {
			return Backend.error("请先登录");
		}
		if (!owns(params, order)) {
			return Backend.error("该订单不存在");
		}
		if (!Orders.unpaid(order)) {
			JsonObject reply = Backend.error("订单已关闭或已支付");
			reply.addProperty("result", "000272");
			return reply;
		}
		if ("Y".equals(Backend.param(params, "useBalanceFlag"))) {
			if (!"Y".equals(Backend.param(user, "havePayPwd")) || !Backend.param(user, "payPwd").equals(Backend.param(params, "payPwd"))) {
				return Backend.error("支付密码错误");
			}
			if (money(Backend.param(params, "useBalance")).compareTo(AccountCommands.balance(Backend.param(params, "userId"))) > 0) {
				return Backend.error("账户余额不足");
			}
		}
		return null;
	}

	/** What is left to pay after the balance part of the request. */
	static BigDecimal due(JsonObject params, JsonObject order) {
		BigDecimal pay = money(Backend.param(order, "payMoney"));
		return "Y".equals(Backend.param(params, "useBalanceFlag")) ? pay.subtract(money(Backend.param(params, "useBalance")).min(pay)) : pay;
	}

	/** The pay mode or bank with the payModelId, or null. */
	static JsonObject mode(String payModelId) {
		List<JsonElement> modes = new ArrayList<JsonElement>();
		Data.list("payModes").forEach(modes::add);
		Data.list("payBanks").forEach(modes::add);
		for (JsonElement e : modes) {
			if (Backend.param(e.getAsJsonObject(), "payModelId").equals(payModelId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * The member's order as the pay screen shows it: the line, each passenger's fare with premiums
	 * (attribute2) and premiums, what the coupon, red packets and member action take off, the
	 * balance, the seconds left to pay (0 once closed or timed out) and the pay modes.
	 */
	static JsonObject getOrderPayInfo(JsonObject params) {
		JsonObject order = Orders.find(Backend.param(params, "orderId"));
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		if (!owns(params, order) || !"1".equals(Backend.param(order, "payStatus"))) {
			return Backend.error(owns(params, order) ? "该订单已支付" : "该订单不存在");
		}
		JsonObject detail = new JsonObject();
		JsonObject balance = new JsonObject();
		balance.addProperty("balance", text(AccountCommands.balance(Backend.param(params, "userId"))));
		detail.add("accountBalance", balance);
		int limit = Integer.parseInt(Backend.param(order, "payLimitTime")) * 60;
		long left = (order.get("orderTime").getAsLong() + limit * 1000L - System.currentTimeMillis()) / 1000;
		JsonObject time = new JsonObject();
		time.addProperty("lastTime", Orders.unpaid(order) ? Math.max(0, left) : 0);
		time.addProperty("payLimitTime", limit);
		detail.add("payRemainTimeMap", time);
		List<String> prices = new ArrayList<String>();
		JsonArray tickets = new JsonArray();
		for (JsonObject passenger : Orders.passengers(order)) {
			BigDecimal price = money(Backend.param(passenger, "ticketMoney"));
			JsonArray premiums = new JsonArray();
			for (JsonElement e : passenger.getAsJsonArray("premiums")) {
				JsonObject item = e.getAsJsonObject();
				JsonObject premium = new JsonObject();
				premium.addProperty("fkItemClassId", Backend.param(item, "itemClassId"));
				premium.addProperty("insureClassName", Backend.param(item, "insurClassName"));
				premium.addProperty("insureName", Backend.param(item, "insureName"));
				premium.addProperty("premium", Backend.param(item, "premium"));
				premiums.add(premium);
				price = price.add(money(Backend.param(item, "premium")));
			}
			prices.add(text(price));
			JsonObject ticket = new JsonObject();
			ticket.addProperty("ticketMoney", Backend.param(passenger, "ticketMoney"));
			ticket.add("premiumList", premiums);
			tickets.add(ticket);
		}
		JsonObject vo = new JsonObject();
		vo.addProperty("attribute2", String.join(",", prices));
		vo.add("orderCount", order.get("ticketCount"));
		vo.add("childCount", order.get("childCount"));
		detail.add("orderVo", vo);
		JsonArray attributes = new JsonArray();
		for (String[] off : new String[][] { { "优惠券", "couponMoney" }, { "红包", "redPacketMoney" }, { "优惠活动", "actionMoney" } }) {
			if (money(Backend.param(order, off[1])).signum() > 0) {
				JsonObject attribute = new JsonObject();
				attribute.addProperty("payName", off[0]);
				attribute.addProperty("payMoney", Backend.param(order, off[1]));
				attributes.add(attribute);
			}
		}
		detail.add("attributeList", attributes);
		JsonObject request = new JsonObject();
		String[] fields = { "ticketMoney", "ticketMoney", "startDate", "drvDate", "startTime", "drvTime", "startCity", "startCity",
				"fkStartCityId", "cityId", "startStation", "startStation", "endId", "endCityId", "endCity", "endCity",
				"endStation", "endStation", "busType", "busTypeName" };
		for (int i = 0; i < fields.length; i += 2) {
			request.addProperty(fields[i], Backend.param(order, fields[i + 1]));
		}
		detail.add("requestDetail", request);
		detail.add("orderDetailList", tickets);
		detail.add("payModelList", Data.list("payModes"));
		return Backend.ok(detail);
	}

	/** The order for Alipay (what is left after the balance part) and the stand-in's RSA signature of it. */
	static synchronized JsonObject alipay(JsonObject params) {
		JsonObject order = Orders.find(Backend.param(params, "orderId"));
		JsonObject refusal = refusal(params, order);
		if (refusal != null) {
			return refusal;
		}
		String content = "partner=\"2088000000000000\"&seller_id=\"pay@trip-service.example\"&out_trade_no=\""
				+ Backend.param(order, "orderCode") + "\"&subject=\"汽车票\"&body=\"" + Backend.param(order, "startCity") + "-"
				+ Backend.param(order, "endCity") + " " + Backend.param(order, "drvDate") + "\"&total_fee=\"" + text(due(params, order))
				+ "\"&notify_url=\"" + PAGES + "notify.htm\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		JsonObject detail = new JsonObject();
		detail.addProperty("content", content);
		try {
			if (alipayKey == null) {
				alipayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			}
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(alipayKey.getPrivate());
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			detail.addProperty("sign", URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return Backend.ok(detail);
	}

	/** The WeChat prepay order for what is left after the balance part, signed as WeChat's pay API signs it. */
	static JsonObject wxpay(JsonObject params) {
		JsonObject order = Orders.find(Backend.param(params, "orderId"));
		JsonObject refusal = refusal(params, order);
		if (refusal != null) {
			return refusal;
		}
		String[] fields = { "appid", WX_APP_ID, "noncestr", UUID.randomUUID().toString().replace("-", ""), "package", "Sign=WXPay",
				"partnerid", WX_PARTNER_ID, "prepayid", "wx" + Backend.param(order, "orderCode") + text(due(params, order)).replace(".", ""),
				"timestamp", String.valueOf(System.currentTimeMillis() / 1000) };
		JsonObject detail = new JsonObject();
		StringBuilder signed = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			detail.addProperty(fields[i], fields[i + 1]);
			signed.append(fields[i]).append('=').append(fields[i + 1]).append('&');
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "key=" + WX_KEY).getBytes(StandardCharsets.UTF_8));
			detail.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return Backend.ok(detail);
	}

	/** The web pay page's address for the order and the addresses it sends the browser on to. */
	static JsonObject wapPay(JsonObject params) {
		JsonObject order = Orders.find(Backend.param(params, "orderId"));
		JsonObject refusal = refusal(params, order);
		if (refusal != null) {
			return refusal;
		}
		String mode = Backend.param(params, "otherPayModel");
		if (mode.isEmpty() ? due(params, order).signum() > 0 : mode(mode) == null) {
			return Backend.error(mode.isEmpty() ? "账户余额支付金额不足" : "不支持该支付方式");
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("wapUrl", PAGES + "wapPay.htm");
		detail.addProperty("userId", Backend.param(params, "userId"));
		detail.addProperty("returnUrl", PAGES + "return.htm");
		detail.addProperty("notifyUrl", PAGES + "notify.htm");
		return Backend.ok(detail);
	}

	/**
	 * The banks of the bank pay mode (pkPayShowId), debit and credit cards: for each, the letters
	 * ("常用" first, the common banks) and an array of banks under each letter (pinyinFirst left
	 * out under "常用"), and commonDebitCards.
	 */
	static JsonObject getPayBanksNew(JsonObject params) {
		JsonObject detail = new JsonObject();
		for (String card : new String[] { "debit", "credit" }) {
			JsonObject map = new JsonObject();
			JsonArray common = new JsonArray();
			List<String> letters = new ArrayList<String>();
			for (JsonElement e : Data.list("payBanks")) {
				JsonObject bank = e.getAsJsonObject();
				if (!Backend.param(bank, "pkPayShowId").equals(Backend.param(params, "pkPayShowId")) || !card.equals(bank.remove("card").getAsString())) {
					continue;
				}
				if (bank.remove("common").getAsBoolean()) {
					JsonObject copy = bank.deepCopy();
					copy.remove("pinyinFirst");
					common.add(copy);
				}
				String letter = Backend.param(bank, "pinyinFirst");
				if (!map.has(letter)) {
					map.add(letter, new JsonArray());
					letters.add(letter);
				}
				map.getAsJsonArray(letter).add(bank);
			}
			Collections.sort(letters);
			if (common.size() > 0) {
				letters.add(0, "常用");
				map.add("常用", common);
			}
			map.add("commonDebitCards", common);
			map.add(card + "CardLetters", new Gson().toJsonTree(letters));
			detail.add(card + "CardMap", map);
		}
		return Backend.ok(detail);
	}

	/**
	 * The web pay page (wapPay.htm) and the return and notify addresses. Paid in full from the
	 * balance, the page settles the order and sends the browser on to returnUrl; with another pay
	 * mode it shows what is left to pay there, and the order stays unpaid.
	 */
	static void page(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
		String note = path.endsWith("/wapPay.htm") ? pay(new Gson().toJsonTree(form).getAsJsonObject()) : "支付完成";
		if (note == null) {
			exchange.getResponseHeaders().set("Location", form.get("returnUrl"));
			Backend.reply(exchange, 302, "text/html;charset=UTF-8", new byte[0]);
			return;
		}
		String html = "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>" + note + "</p></body></html>";
		Backend.reply(exchange, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** Settles the order when the page's request pays it all from the balance: null; else what the page shows. */
	static synchronized String pay(JsonObject params) {
		JsonObject order = Orders.find(Backend.param(params, "orderId"));
		JsonObject refusal = refusal(params, order);
		if (refusal != null) {
			return Backend.param(refusal, "resultNote");
		}
		JsonObject mode = mode(Backend.param(params, "otherPayModel"));
		if (params.has("otherPayModel")) {
			return mode == null ? "不支持该支付方式" : Backend.param(mode, "showName") + "：请支付￥" + text(due(params, order));
		}
		String userId = Backend.param(order, "userId");
		if (due(params, order).signum() > 0) {
			return "账户余额支付金额不足";
		}
		if (!AccountCommands.spendRedPackets(userId, Backend.param(order, "redPacketMoney"))) {
			return "红包余额不足";
		}
		if (money(Backend.param(order, "payMoney")).signum() > 0) {
			AccountCommands.debit(userId, Backend.param(order, "payMoney"), Backend.param(order, "orderCode"));
		}
		for (JsonObject coupon : MyCommands.COUPONS.getOrDefault(userId, Collections.<JsonObject>emptyList())) {
			if (Backend.param(coupon, "couponCode").equals(Backend.param(order, "couponCode"))) {
				coupon.addProperty("couponState", "3");
			}
		}
		order.addProperty("orderStatus", "10");
		order.addProperty("payStatus", "2");
		return null;
	}
}
