/*
 * Stand-in backend commands of the user's account, kept while the server runs (seeded from
 * account.json by the owner's mobile, dates given in days from today): the balance, held as a
 * ledger of income and expense (ticket money refunded into the account, tickets paid from it,
 * withdrawals and their cancelling); withdrawals to the bank, applied with the SMS code last sent
 * to the user's mobile and cancelled while still pending review, each one paid back to the
 * accounts of the orders whose refunds it draws on; and the red packets.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AccountCommands {

	/**
	 * Each user's ledger, by userId: the PaymentDetailBean fields; subjectType "1"
	 * ticket money refunded into the account (dr), "2" a ticket paid from it (cr), "3" a
	 * withdrawal (cr), "4" a withdrawal cancelled (dr).
	 */
	public static final Map<String, List<JsonObject>> LEDGER = new ConcurrentHashMap<String, List<JsonObject>>();

	/**
	 * Each user's withdrawals, by userId, oldest first: the RefundRecordBean fields (actionState "1"
	 * pending review, "2" in hand, "3" paid, "4" cancelled) and "list", its parts by order.
	 */
	public static final Map<String, List<JsonObject>> WITHDRAWALS = new ConcurrentHashMap<String, List<JsonObject>>();

	/** Each user's red packets, by userId: the MyBonusDetail fields but cbBal and cbStatus. */
	public static final Map<String, List<JsonObject>> RED_PACKETS = new ConcurrentHashMap<String, List<JsonObject>>();

	static final int PAGE_SIZE = 3;

	/** The least withdrawal, unless it takes the whole balance. */
	static final BigDecimal LEAST = new BigDecimal(100);

	/** The working days a withdrawal takes to reach the bank. */
	static final String DAYS = "7";

	static final String[] STATES = { "", "待审核", "处理中", "已退款", "已取消" };

	private static int nextId = 500;

	static void register() {
		for (JsonElement e : Data.list("accountLedger")) {
			JsonObject entry = e.getAsJsonObject();
			entry.addProperty("createDate", date(entry.remove("days").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
			list(LEDGER, owner(entry)).add(entry);
		}
		for (JsonElement e : Data.list("accountWithdrawals")) {
			JsonObject withdrawal = e.getAsJsonObject();
			String userId = owner(withdrawal);
			withdrawal.addProperty("pkRetbankId", String.valueOf(++nextId));
			withdrawal.addProperty("createdDate", date(withdrawal.remove("days").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
			withdrawal.add("appMoney", withdrawal.get("actionMoney"));
			withdrawal.addProperty("successMoney", "3".equals(Backend.param(withdrawal, "actionState"))
					? Backend.param(withdrawal, "actionMoney") : "0.00");
			list(WITHDRAWALS, userId).add(withdrawal);
			list(LEDGER, userId).add(entry("3", "退款提现", "", "cr", withdrawal.get("actionMoney").getAsString(),
					Backend.param(withdrawal, "createdDate")));
		}
		for (JsonElement e : Data.list("accountRedPackets")) {
			JsonObject packet = e.getAsJsonObject();
			packet.addProperty("pkMemberCbId", String.valueOf(++nextId));
			packet.addProperty("cbDate", date(packet.get("stDays").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
			packet.addProperty("cbStDate", date(packet.remove("stDays").getAsInt(), "yyyy-MM-dd"));
			packet.addProperty("cbEnDate", date(packet.remove("enDays").getAsInt(), "yyyy-MM-dd"));
			list(RED_PACKETS, owner(packet)).add(packet);
		}
		Backend.register("getAccountBalance", AccountCommands::getAccountBalance);
		Backend.register("getAccInfoCount", AccountCommands::getAccInfoCount);
		Backend.register("getCbList", AccountCommands::getCbList);
		Backend.register("applyRefundBank", AccountCommands::applyRefundBank);
		Backend.register("cancelApplyRefundBank", AccountCommands::cancelApplyRefundBank);
		Backend.register("queryRetBank", AccountCommands::queryRetBank);
		Backend.register("queryRetBankDetails", AccountCommands::queryRetBankDetails);
		Backend.register("getAccountHistory", AccountCommands::getAccountHistory);
	}

	private static String owner(JsonObject item) {
		return Backend.param(UserCommands.find(item.remove("userMobile").getAsString()), "userId");
	}

	private static List<JsonObject> list(Map<String, List<JsonObject>> map, String userId) {
		return map.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<JsonObject>());
	}

	/** Today plus the given days (minus: days ago), in the given form. */
	static String date(int days, String form) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(form).format(calendar.getTime());
	}

	private static BigDecimal money(JsonObject item, String name) {
		String value = Backend.param(item, name);
		return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
	}

	private static String text(BigDecimal money) {
		return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static JsonObject entry(String type, String name, String orderCode, String side, String money, String date) {
		JsonObject entry = new JsonObject();
		entry.addProperty("subjectType", type);
		entry.addProperty("subjectName", name);
		entry.addProperty("orderCode", orderCode);
		entry.addProperty(side, money);
		entry.addProperty("createDate", date);
		return entry;
	}

	private static JsonObject notLoggedIn() {
		return Backend.error("请先登录");
	}

	/** The balance: the ledger's income less its expense. */
	public static BigDecimal balance(String userId) {
		BigDecimal balance = BigDecimal.ZERO;
		for (JsonObject entry : list(LEDGER, userId)) {
			balance = balance.add(money(entry, "dr")).subtract(money(entry, "cr"));
		}
		return balance;
	}

	/** Pays a ticket of the order from the balance (the pay commands check the balance first). */
	public static synchronized void debit(String userId, String amount, String orderCode) {
		list(LEDGER, userId).add(entry("2", "购买车票", orderCode, "cr", text(new BigDecimal(amount)),
				date(0, "yyyy-MM-dd HH:mm:ss")));
	}

	/** Refunds ticket money of the order, paid with the given pay mode, into the balance. */
	public static synchronized void credit(String userId, String amount, String orderCode, String payModelName) {
		JsonObject entry = entry("1", "预付票款", orderCode, "dr", text(new BigDecimal(amount)), date(0, "yyyy-MM-dd HH:mm:ss"));
		entry.addProperty("payModelName", payModelName);
		list(LEDGER, userId).add(entry);
	}

	/** The unused red packets' value left. */
	public static BigDecimal redPacketValue(String userId) {
		BigDecimal value = BigDecimal.ZERO;
		for (JsonObject packet : list(RED_PACKETS, userId)) {
			value = "1".equals(state(packet)) ? value.add(money(packet, "cbDr").subtract(money(packet, "cbCr"))) : value;
		}
		return value;
	}

	/** Pays the amount from the unused red packets, those ending first first; false when they hold less. */
	public static synchronized boolean spendRedPackets(String userId, String amount) {
		BigDecimal left = new BigDecimal(amount);
		if (left.compareTo(redPacketValue(userId)) > 0) {
			return false;
		}
		List<JsonObject> packets = new ArrayList<JsonObject>(list(RED_PACKETS, userId));
		packets.sort((a, b) -> ("1".equals(Backend.param(a, "useModel")) ? "9" : Backend.param(a, "cbEnDate"))
				.compareTo("1".equals(Backend.param(b, "useModel")) ? "9" : Backend.param(b, "cbEnDate")));
		for (JsonObject packet : packets) {
			if ("1".equals(state(packet)) && left.signum() > 0) {
				BigDecimal used = left.min(money(packet, "cbDr").subtract(money(packet, "cbCr")));
				packet.addProperty("cbCr", text(money(packet, "cbCr").add(used)));
				left = left.subtract(used);
			}
		}
		return true;
	}

	/** "2" used up, "3" expired (past its end date, unless useModel "1": no time limit), else "1" unused. */
	public static String state(JsonObject packet) {
		if (money(packet, "cbCr").compareTo(money(packet, "cbDr")) >= 0) {
			return "2";
		}
		boolean expired = !"1".equals(Backend.param(packet, "useModel"))
				&& Backend.param(packet, "cbEnDate").compareTo(date(0, "yyyy-MM-dd")) < 0;
		return expired ? "3" : "1";
	}

	/** The money of the withdrawals not yet paid or cancelled. */
	private static BigDecimal applied(String userId) {
		BigDecimal applied = BigDecimal.ZERO;
		for (JsonObject withdrawal : list(WITHDRAWALS, userId)) {
			String state = Backend.param(withdrawal, "actionState");
			applied = "1".equals(state) || "2".equals(state) ? applied.add(money(withdrawal, "actionMoney")) : applied;
		}
		return applied;
	}

	static JsonObject getAccountBalance(JsonObject params) {
		String userId = Backend.param(params, "userId");
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("balance", text(balance(userId)));
		detail.addProperty("appMoney", text(applied(userId)));
		detail.addProperty("allMoney", text(balance(userId).add(applied(userId))));
		detail.addProperty("balanceStatus", "1");
		return Backend.ok(detail);
	}

	/** The balance, the red packets of the asked state (unused when not asked) and the unused coupons. */
	static JsonObject getAccInfoCount(JsonObject params) {
		String userId = Backend.param(params, "userId");
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		String cbStatus = params.has("cbStatus") ? Backend.param(params, "cbStatus") : "1";
		int cbNum = 0;
		for (JsonObject packet : list(RED_PACKETS, userId)) {
			cbNum += cbStatus.equals(state(packet)) ? 1 : 0;
		}
		int couponNum = 0;
		for (JsonObject coupon : MyCommands.COUPONS.getOrDefault(userId, Collections.<JsonObject>emptyList())) {
			couponNum += "2".equals(MyCommands.state(coupon)) ? 1 : 0;
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("accBalance", text(balance(userId)));
		detail.addProperty("cbBal", text(redPacketValue(userId)));
		detail.addProperty("cbNum", String.valueOf(cbNum));
		detail.addProperty("couponNum", String.valueOf(couponNum));
		return Backend.ok(detail);
	}

	/** The items of the request's page; the reply gets pageNo, pages and totalRecordNum. */
	private static JsonArray page(List<JsonObject> all, JsonObject params, JsonObject reply) {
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

	/** The items, newest first, of the last three months (timeFlag "0") or before them ("1"). */
	private static List<JsonObject> range(List<JsonObject> items, String dateField, String timeFlag) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -3);
		String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject item : items) {
			if ((Backend.param(item, dateField).compareTo(since) >= 0) == "0".equals(timeFlag)) {
				found.add(0, item);
			}
		}
		found.sort((a, b) -> Backend.param(b, dateField).compareTo(Backend.param(a, dateField)));
		return found;
	}

	/** The red packets of the asked state (cbStatus), by page. */
	static JsonObject getCbList(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		List<JsonObject> packets = new ArrayList<JsonObject>();
		for (JsonObject packet : list(RED_PACKETS, Backend.param(params, "userId"))) {
			if (state(packet).equals(Backend.param(params, "cbStatus"))) {
				JsonObject item = packet.deepCopy();
				item.addProperty("cbBal", text(money(packet, "cbDr").subtract(money(packet, "cbCr"))));
				item.addProperty("cbStatus", state(packet));
				packets.add(0, item);
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", page(packets, params, reply));
		return reply;
	}

	/**
	 * A withdrawal of retMoney with the code sent to the user's mobile: at least 100 unless it is
	 * the whole balance, at most the balance, in yuan and fen. It is paid back to the accounts of
	 * the orders refunded into the balance, the newest first.
	 */
	static synchronized JsonObject applyRefundBank(JsonObject params) {
		JsonObject user = UserCommands.user(params);
		if (user == null) {
			return notLoggedIn();
		}
		String userId = Backend.param(params, "userId");
		BigDecimal balance = balance(userId);
		BigDecimal money;
		try {
			money = new BigDecimal(Backend.param(params, "retMoney"));
		} catch (NumberFormatException e) {
			return Backend.error("退款金额有误");
		}
		if (money.signum() <= 0 || money.scale() > 2) {
			return Backend.error("退款金额有误");
		}
		if (money.compareTo(balance) > 0) {
			return Backend.error("账户余额不足");
		}
		if (money.compareTo(LEAST) < 0 && money.compareTo(balance) != 0) {
			return Backend.error("退款金额不得小于" + LEAST);
		}
		if (!UserCommands.checkCode(Backend.param(user, "userMobile"), params, "verifyCode")) {
			return Backend.error("验证码错误");
		}
		JsonArray parts = new JsonArray();
		BigDecimal left = money;
		List<JsonObject> ledger = new ArrayList<JsonObject>(list(LEDGER, userId));
		Collections.reverse(ledger);
		for (JsonObject income : ledger) {
			if ("1".equals(Backend.param(income, "subjectType")) && left.signum() > 0) {
				BigDecimal part = left.min(money(income, "dr").subtract(drawn(userId, Backend.param(income, "orderCode"))));
				if (part.signum() > 0) {
					JsonObject item = new JsonObject();
					item.addProperty("orderCode", Backend.param(income, "orderCode"));
					item.addProperty("payModelName", Backend.param(income, "payModelName"));
					item.addProperty("detailMoney", text(part));
					parts.add(item);
					left = left.subtract(part);
				}
			}
		}
		JsonObject withdrawal = new JsonObject();
		withdrawal.addProperty("pkRetbankId", String.valueOf(++nextId));
		withdrawal.addProperty("actionMoney", text(money));
		withdrawal.addProperty("appMoney", text(money));
		withdrawal.addProperty("successMoney", "0.00");
		withdrawal.addProperty("actionState", "1");
		withdrawal.addProperty("createdDate", date(0, "yyyy-MM-dd HH:mm:ss"));
		withdrawal.add("list", parts);
		list(WITHDRAWALS, userId).add(withdrawal);
		list(LEDGER, userId).add(entry("3", "退款提现", "", "cr", text(money), Backend.param(withdrawal, "createdDate")));
		JsonObject detail = new JsonObject();
		detail.addProperty("refundBankId", Backend.param(withdrawal, "pkRetbankId"));
		detail.addProperty("day", DAYS);
		return Backend.ok(detail);
	}

	/** The money of the order's refund already drawn by withdrawals not cancelled. */
	private static BigDecimal drawn(String userId, String orderCode) {
		BigDecimal drawn = BigDecimal.ZERO;
		for (JsonObject withdrawal : list(WITHDRAWALS, userId)) {
			if (!"4".equals(Backend.param(withdrawal, "actionState"))) {
				for (JsonElement part : withdrawal.getAsJsonArray("list")) {
					drawn = orderCode.equals(Backend.param(part.getAsJsonObject(), "orderCode"))
							? drawn.add(money(part.getAsJsonObject(), "detailMoney")) : drawn;
				}
			}
		}
		return drawn;
	}

	private static JsonObject withdrawal(String userId, String pkRetbankId) {
		for (JsonObject withdrawal : list(WITHDRAWALS, userId)) {
			if (Backend.param(withdrawal, "pkRetbankId").equals(pkRetbankId)) {
				return withdrawal;
			}
		}
		return null;
	}

	/** Cancels the withdrawal while it is pending review (cancelFlag "1"; else "0"); the money comes back. */
	static synchronized JsonObject cancelApplyRefundBank(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		String userId = Backend.param(params, "userId");
		JsonObject withdrawal = withdrawal(userId, Backend.param(params, "pkRetbankId"));
		if (withdrawal == null) {
			return Backend.error("该退款申请不存在");
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("cancelFlag", "1".equals(Backend.param(withdrawal, "actionState")) ? "1" : "0");
		if ("1".equals(Backend.param(withdrawal, "actionState"))) {
			withdrawal.addProperty("actionState", "4");
			list(LEDGER, userId).add(entry("4", "取消退款", "", "dr", Backend.param(withdrawal, "actionMoney"),
					date(0, "yyyy-MM-dd HH:mm:ss")));
		}
		return Backend.ok(detail);
	}

	/** The withdrawals of the time range (timeFlag), newest first, by page. */
	static JsonObject queryRetBank(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		List<JsonObject> records = new ArrayList<JsonObject>();
		for (JsonObject withdrawal : range(list(WITHDRAWALS, Backend.param(params, "userId")), "createdDate",
				Backend.param(params, "timeFlag"))) {
			JsonObject record = withdrawal.deepCopy();
			record.remove("list");
			records.add(record);
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", page(records, params, reply));
		return reply;
	}

	/** The parts of the withdrawal (retBankId), each with the withdrawal's state, and whether it can be cancelled. */
	static JsonObject queryRetBankDetails(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject withdrawal = withdrawal(Backend.param(params, "userId"), Backend.param(params, "retBankId"));
		if (withdrawal == null) {
			return Backend.error("该退款申请不存在");
		}
		String state = Backend.param(withdrawal, "actionState");
		JsonArray parts = new JsonArray();
		for (JsonElement e : withdrawal.getAsJsonArray("list")) {
			JsonObject part = e.getAsJsonObject().deepCopy();
			part.addProperty("actionStDate", Backend.param(withdrawal, "createdDate"));
			part.addProperty("affirmFlag", "1".equals(state) ? "0" : "1");
			part.addProperty("statusName", STATES[Integer.parseInt(state)]);
			parts.add(part);
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("canCancel", "1".equals(state) ? "1" : "0");
		detail.add("list", parts);
		return Backend.ok(detail);
	}

	/** The ledger of the time range (timeFlag), newest first, by page. */
	static JsonObject getAccountHistory(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", page(range(list(LEDGER, Backend.param(params, "userId")), "createDate",
				Backend.param(params, "timeFlag")), params, reply));
		return reply;
	}
}
