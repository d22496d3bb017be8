/*
 * Stand-in backend commands of My Orders (myorders.json), on the member's orders (Orders): the
 * list by page (newest first) and the detail, the status check, the cancelling of an unpaid order
 * (its seats go back on sale; an unpaid order past its pay time is closed when next read), and
 * the refunds of issued tickets: the reasons, the station's refund notice, the refund process and
 * fee (refundRule: a share of the fare, until some hours before departure; the premiums are given
 * back in full; all refunds of an order together at most what was paid), and refundTicket, which
 * refunds the chosen tickets at once: their seats go back on sale (off ticketCount), the order's
 * codes turn "10"/"5" (some tickets left) or "14"/"5" (all refunded), and the money goes back to
 * the account balance (AccountCommands.credit) when asked or when the order was paid from it,
 * else the way it was paid; each refund is kept as a record (REFUNDS) for getOrderRefundList.
 * A ticket's id (pkTicketDetailId) is orderId-n, n its passenger's place in the order from 1.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class MyOrderCommands {

	/** Each order's refunds, by orderId, oldest first: the RefundDetailBean.Detail fields. */
	public static final Map<String, List<JsonObject>> REFUNDS = new ConcurrentHashMap<String, List<JsonObject>>();

	static final int PAGE_SIZE = 5;

	/** The status the list and the unpaid detail show, by "orderStatus/payStatus". */
	static final String[] STATUS_TEXTS = { "1/1", "待支付", "9/1", "已关闭", "7/1", "已取消", "1/2", "出票中",
			"10/2", "已出票", "10/5", "部分退票", "14/5", "已退票" };

	private static int nextId = 700;

	static void register() {
		Backend.register("orderList", MyOrderCommands::orderList);
		Backend.register("checkOrderStatus", MyOrderCommands::checkOrderStatus);
		Backend.register("queryOrderDetail", MyOrderCommands::queryOrderDetail);
		Backend.register("releaseOrder", MyOrderCommands::releaseOrder);
		Backend.register("refundRemark", MyOrderCommands::refundRemark);
		Backend.register("getRefundReason", MyOrderCommands::getRefundReason);
		Backend.register("getRefundModelRemark", MyOrderCommands::getRefundModelRemark);
		Backend.register("getRefundMoney", MyOrderCommands::getRefundMoney);
		Backend.register("refundTicket", MyOrderCommands::refundTicket);
		Backend.register("getOrderRefundList", MyOrderCommands::getOrderRefundList);
	}

	private static List<JsonObject> refunds(String orderId) {
		return REFUNDS.computeIfAbsent(orderId, k -> new CopyOnWriteArrayList<JsonObject>());
	}

	private static BigDecimal money(JsonObject item, String name) {
		String value = Backend.param(item, name);
		return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
	}

	private static String text(BigDecimal money) {
		return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static JsonObject rule() {
		return Data.list("refundRule").get(0).getAsJsonObject();
	}

	private static JsonObject notLoggedIn() {
		return Backend.error("请先登录");
	}

	private static JsonObject reply(String result, String note) {
		JsonObject reply = Backend.error(note);
		reply.addProperty("result", result);
		return reply;
	}

	/** The member's order with this id (closed first when its pay time is over), or null. */
	static JsonObject order(JsonObject params, String idParam) {
		JsonObject order = Orders.find(Backend.param(params, idParam));
		if (order == null || !Backend.param(order, "userId").equals(Backend.param(params, "userId"))) {
			return null;
		}
		closeIfLate(order);
		return order;
	}

	private static void closeIfLate(JsonObject order) {
		if ("1/1".equals(codes(order)) && !Orders.unpaid(order)) {
			Orders.close(order);
		}
	}

	static String codes(JsonObject order) {
		return Backend.param(order, "orderStatus") + "/" + Backend.param(order, "payStatus");
	}

	static String statusText(JsonObject order) {
		for (int i = 0; i < STATUS_TEXTS.length; i += 2) {
			if (STATUS_TEXTS[i].equals(codes(order))) {
				return STATUS_TEXTS[i + 1];
			}
		}
		return "处理中";
	}

	/** The ticket id of the order's passenger at this index. */
	private static String ticketId(JsonObject order, int index) {
		return Backend.param(order, "orderId") + "-" + (index + 1);
	}

	private static boolean refunded(JsonObject order, String ticketId) {
		for (JsonObject refund : refunds(Backend.param(order, "orderId"))) {
			for (JsonElement t : refund.getAsJsonArray("detailList")) {
				if (ticketId.equals(Backend.param(t.getAsJsonObject(), "pkTicketDetailId"))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the order's tickets are issued and it is not yet too late to refund them online. */
	static boolean refundable(JsonObject order) {
		LocalDateTime departure = LocalDateTime.parse(Backend.param(order, "drvDate") + "T" + Backend.param(order, "drvTime"));
		return "10".equals(Backend.param(order, "orderStatus"))
				&& LocalDateTime.now().isBefore(departure.minusHours(rule().get("hoursBefore").getAsLong()));
	}

	/** Whether a premium of the order is of an item the app does not sell in its city (bought on the website). */
	static boolean paidOnPcOnly(JsonObject order) {
		for (JsonObject p : Orders.passengers(order)) {
			for (JsonElement premium : p.getAsJsonArray("premiums")) {
				JsonObject item = OrderCommands.insureItem(Backend.param(premium.getAsJsonObject(), "pkInsureItemId"));
				if (item == null || !item.getAsJsonArray("cityIds").contains(new JsonPrimitive(Backend.param(order, "cityId")))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The coupon, red packets and member action taken off the order. */
	static JsonArray deductions(JsonObject order) {
		JsonArray list = new JsonArray();
		String[] kinds = { "couponMoney", "优惠券", "redPacketMoney", "红包", "actionMoney", "优惠活动" };
		for (int i = 0; i < kinds.length; i += 2) {
			if (money(order, kinds[i]).signum() > 0) {
				JsonObject item = new JsonObject();
				item.addProperty("payName", kinds[i + 1]);
				item.addProperty("payMoney", Backend.param(order, kinds[i]));
				list.add(item);
			}
		}
		return list;
	}

	/** The seconds left to pay (0 unless the order waits for payment). */
	static JsonObject payRemainTime(JsonObject order) {
		JsonObject time = new JsonObject();
		long left = order.get("orderTime").getAsLong() + Orders.PAY_MINUTES * 60000L - System.currentTimeMillis();
		time.addProperty("lastTime", String.valueOf(Orders.unpaid(order) ? left / 1000 : 0));
		time.addProperty("payLimitTime", Backend.param(order, "payLimitTime"));
		return time;
	}

	/** The state of a passenger's insurance. */
	private static String premiumStatus(JsonObject order, String ticketId) {
		String status = Backend.param(order, "orderStatus");
		return refunded(order, ticketId) || "14".equals(status) ? "已退保" : "10".equals(status) || "1".equals(status) && "2".equals(Backend.param(order, "payStatus"))
				? "已投保" : "1/1".equals(codes(order)) ? "待支付" : "未投保";
	}

	static JsonObject orderList(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		List<JsonObject> orders = Orders.of(Backend.param(params, "userId"));
		Collections.reverse(orders);
		int pages = Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int page = Integer.parseInt(Backend.param(params, "page"));
		if (page < 1 || page > pages) {
			return Backend.error("没有更多订单");
		}
		JsonArray list = new JsonArray();
		for (JsonObject order : orders.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, orders.size()))) {
			closeIfLate(order);
			JsonObject row = new JsonObject();
			for (String field : new String[] { "orderId", "orderCode", "orderStatus", "payStatus", "startCity", "endCity" }) {
				row.addProperty(field, Backend.param(order, field));
			}
			row.addProperty("othOrderStatus", statusText(order));
			row.addProperty("canPayFlag", paidOnPcOnly(order) ? "N" : "Y");
			row.addProperty("fkStartCityId", Backend.param(order, "cityId"));
			row.addProperty("startDateTime", Backend.param(order, "drvDate") + " " + Backend.param(order, "drvTime"));
			row.addProperty("attribute2", Backend.param(order, "totalMoney"));
			row.add("attributeList", deductions(order));
			row.add("payRemainTime", payRemainTime(order));
			JsonObject premiums = new JsonObject();
			premiums.addProperty("premiumFlag", money(order, "premiumTotal").signum() > 0 ? "Y" : "N");
			premiums.addProperty("statusStr", "保险" + premiumStatus(order, ""));
			row.add("premiumMap", premiums);
			list.add(row);
		}
		JsonObject detail = new JsonObject();
		detail.add("orderList", list);
		JsonObject reply = Backend.ok(detail);
		reply.addProperty("pages", String.valueOf(pages));
		reply.addProperty("pageNo", String.valueOf(page));
		reply.addProperty("totalRecordNum", String.valueOf(orders.size()));
		return reply;
	}

	/** The OrderVoMap fields. */
	static JsonObject voMap(JsonObject order) {
		JsonObject vo = new JsonObject();
		String[] fields = { "orderId", "orderId", "orderCode", "orderCode", "orderStatus", "orderStatus", "payStatus", "payStatus",
				"orderDate", "orderDate", "arMoney", "payMoney", "childCount", "childCount", "receUserName", "linkName",
				"receUserCardCode", "linkCardCode", "receUserContact", "linkMobile", "attribute2", "totalMoney" };
		for (int i = 0; i < fields.length; i += 2) {
			vo.addProperty(fields[i], Backend.param(order, fields[i + 1]));
		}
		int refunded = 0;
		for (JsonObject refund : refunds(Backend.param(order, "orderId"))) {
			refunded += refund.getAsJsonArray("detailList").size();
		}
		vo.addProperty("othOrderStatus", statusText(order));
		vo.addProperty("orderCount", String.valueOf(Orders.passengers(order).size()));
		vo.addProperty("refundFlag", String.valueOf(refundable(order)));
		vo.addProperty("refundDetailNum", String.valueOf(refunded));
		vo.addProperty("orderTypeCode", "1");
		return vo;
	}

	static JsonObject checkOrderStatus(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject order = order(params, "orderId");
		if (order == null) {
			return Backend.error("订单不存在");
		}
		JsonObject detail = new JsonObject();
		detail.add("orderVoMap", voMap(order));
		return Backend.ok(detail);
	}

	static JsonObject queryOrderDetail(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject order = order(params, "orderId");
		if (order == null) {
			return Backend.error("订单不存在");
		}
		JsonObject city = HomeCommands.find("cities", "PK_CITY_ID", Backend.param(order, "cityId"));
		JsonObject route = HomeCommands.route(Backend.param(order, "cityId"), Backend.param(order, "endCityId"));
		JsonObject request = new JsonObject();
		String[] fields = { "busType", "busTypeName", "endCity", "endCity", "endId", "endCityId", "endStation", "endStation",
				"fkStartCityId", "cityId", "fkStartStationId", "startStationId", "localCarrayStaId", "startStationId",
				"fkTicketRequestId", "orderId", "startCity", "startCity", "startDate", "drvDate", "startStation", "startStation",
				"startTime", "drvTime", "ticketMoney", "ticketMoney" };
		for (int i = 0; i < fields.length; i += 2) {
			request.addProperty(fields[i], Backend.param(order, fields[i + 1]));
		}
		request.addProperty("startCityPinyinUrl", city == null ? "" : Backend.param(city, "CITY_PINYIN_URL"));
		request.addProperty("endCityPinyinUrl", route == null ? "" : Backend.param(route, "endPinyin"));
		request.addProperty("endTypeId", route == null ? "2" : Backend.param(route, "endTypeId"));
		request.addProperty("extraFlag", order.has("line") && "1".equals(Backend.param(order.getAsJsonObject("line"), "commond")) ? "1" : "0");
		request.addProperty("refundFlag", String.valueOf(refundable(order)));
		request.addProperty("refundFreeFlag", "Y");
		request.addProperty("refundModel", "detail");
		request.addProperty("childRefundFlag", "1");
		request.addProperty("ticketType", "1");

		JsonArray tickets = new JsonArray();
		List<JsonObject> passengers = Orders.passengers(order);
		for (int i = 0; i < passengers.size(); i++) {
			JsonObject p = passengers.get(i);
			String id = ticketId(order, i);
			JsonObject ticket = new JsonObject();
			ticket.addProperty("pkTicketDetailId", id);
			ticket.addProperty("getUserName", Backend.param(p, "name"));
			ticket.addProperty("getUserCardCode", Backend.param(p, "cardCode"));
			ticket.addProperty("ticketMoney", Backend.param(p, "ticketMoney"));
			ticket.addProperty("childCount", "1".equals(Backend.param(p, "child")) ? 1 : 0);
			ticket.addProperty("refundFlag", String.valueOf(refundable(order) && !refunded(order, id)));
			JsonArray premiums = new JsonArray();
			for (JsonElement e : p.getAsJsonArray("premiums")) {
				JsonObject item = e.getAsJsonObject();
				JsonObject premium = new JsonObject();
				premium.addProperty("pkOrderPremiumId", id + "-" + Backend.param(item, "pkInsureItemId"));
				premium.addProperty("fkInsureItimId", Backend.param(item, "pkInsureItemId"));
				premium.addProperty("fkItemClassId", Backend.param(item, "itemClassId"));
				premium.addProperty("insureClassName", Backend.param(item, "insurClassName"));
				premium.addProperty("insureName", Backend.param(item, "insureName"));
				premium.addProperty("itemName", Backend.param(item, "insureName"));
				premium.addProperty("premium", Backend.param(item, "premium"));
				premium.addProperty("premiumCount", "1");
				premium.addProperty("statusStr", premiumStatus(order, id));
				premium.addProperty("userName", Backend.param(p, "name"));
				premium.addProperty("userCardCode", Backend.param(p, "cardCode"));
				premium.addProperty("fkTicketDetailId", id);
				premiums.add(premium);
			}
			ticket.add("premiumList", premiums);
			tickets.add(ticket);
		}

		JsonObject detail = new JsonObject();
		detail.add("orderVoMap", voMap(order));
		detail.add("requestDetail", request);
		detail.add("orderDetailList", tickets);
		detail.add("attributeList", deductions(order));
		detail.add("payRemainTime", payRemainTime(order));
		detail.addProperty("clientOrderNum", String.valueOf(Orders.of(Backend.param(order, "userId")).size()));
		detail.addProperty("premuimFlag", money(order, "premiumTotal").signum() > 0 ? "Y" : "N");
		if ("10".equals(Backend.param(order, "orderStatus"))) {
			JsonObject station = HomeCommands.find("stations", "PK_STATION_ID", Backend.param(order, "startStationId"));
			JsonObject keys = new JsonObject();
			keys.addProperty("ticketAddress", Backend.param(order, "startStation"));
			keys.addProperty("ticketTime", "取票时间：" + (station == null ? "" : Backend.param(station, "TICKET_TIME")));
			keys.addProperty("upPlace", Backend.param(order, "startStation"));
			keys.addProperty("upPlaceAddress", station == null ? "" : Backend.param(station, "STATION_ADDRESS"));
			JsonArray typeOne = new JsonArray();
			String[] pickup = { "取票号", Backend.param(order, "orderCode").substring(1),
					"取票密码", String.format("%06d", Math.abs(Backend.param(order, "orderCode").hashCode()) % 1000000) };
			for (int i = 0; i < pickup.length; i += 2) {
				JsonObject key = new JsonObject();
				key.addProperty("keyName", pickup[i]);
				key.addProperty("keyValue", pickup[i + 1]);
				typeOne.add(key);
			}
			keys.add("typeOneList", typeOne);
			keys.add("typeTwoList", Data.list("pickupReminders"));
			detail.add("orderKeyMap", keys);
		}
		return Backend.ok(detail);
	}

	/** Cancels an unpaid order: result "22" when it is closed already. */
	static JsonObject releaseOrder(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject order = order(params, "orderId");
		if (order == null) {
			return Backend.error("订单不存在");
		}
		String status = Backend.param(order, "orderStatus");
		if ("9".equals(status) || "7".equals(status)) {
			return reply("22", "订单已关闭，无需取消");
		}
		if (!Orders.unpaid(order)) {
			return Backend.error("订单已支付，不能取消");
		}
		order.addProperty("orderStatus", "7");
		return reply("0", "订单已取消");
	}

	/** The refund notice of the station (or the general one). */
	static JsonObject refundRemark(JsonObject params) {
		JsonObject detail = new JsonObject();
		detail.addProperty("flag", "0");
		for (JsonElement e : Data.list("refundRemarks")) {
			String stationId = Backend.param(e.getAsJsonObject(), "stationId");
			if (stationId.equals(Backend.param(params, "stationId")) || stationId.isEmpty()) {
				detail.addProperty("flag", "1");
				detail.addProperty("refundRemark", Backend.param(e.getAsJsonObject(), "refundRemark"));
				break;
			}
		}
		return Backend.ok(detail);
	}

	static JsonObject getRefundReason(JsonObject params) {
		JsonObject reply = new JsonObject();
		reply.add("detail", Data.list("refundReasons"));
		return reply;
	}

	/** The refund process of the order's request (its orderId). */
	static JsonObject getRefundModelRemark(JsonObject params) {
		JsonObject order = order(params, "requestId");
		JsonObject detail = new JsonObject();
		detail.addProperty("flag", order == null ? "fail" : "success");
		detail.addProperty("refundModelRemark", order == null ? "" : Backend.param(rule(), "modelRemark"));
		return Backend.ok(detail);
	}

	/**
	 * The tickets of the order with these ids, each as { index, passenger }; an error reply when one
	 * is not the order's or is refunded already (result "0001672").
	 */
	private static Object tickets(JsonObject order, String detailIds) {
		List<Object[]> tickets = new ArrayList<Object[]>();
		List<JsonObject> passengers = Orders.passengers(order);
		for (String id : detailIds.split(",")) {
			int index = -1;
			for (int i = 0; i < passengers.size(); i++) {
				index = ticketId(order, i).equals(id) ? i : index;
			}
			if (index < 0) {
				return Backend.error("车票不存在");
			}
			if (refunded(order, id)) {
				return reply("0001672", "所选车票已退票，可查看退票记录或重新选择车票");
			}
			tickets.add(new Object[] { id, passengers.get(index) });
		}
		return tickets;
	}

	/** The fee of the tickets: the rule's share of each fare. */
	private static BigDecimal fee(List<Object[]> tickets) {
		BigDecimal fee = BigDecimal.ZERO;
		for (Object[] t : tickets) {
			fee = fee.add(money((JsonObject) t[1], "ticketMoney").multiply(money(rule(), "feeRate")).setScale(2, RoundingMode.HALF_UP));
		}
		return fee;
	}

	/** The refund fee (refundMoney) of the chosen tickets of the order's request. */
	@SuppressWarnings("unchecked")
	static JsonObject getRefundMoney(JsonObject params) {
		JsonObject order = order(params, "requestId");
		JsonObject detail = new JsonObject();
		Object tickets = order == null ? Backend.error("订单不存在") : tickets(order, Backend.param(params, "detailIds"));
		if (tickets instanceof JsonObject || !refundable(order)) {
			detail.addProperty("flag", "fail");
			detail.addProperty("failReason", tickets instanceof JsonObject ? Backend.param((JsonObject) tickets, "resultNote") : "该订单不能在线退票");
		} else {
			detail.addProperty("flag", "success");
			detail.addProperty("refundMoney", text(fee((List<Object[]>) tickets)));
		}
		return Backend.ok(detail);
	}

	/** Refunds the chosen tickets of an issued order (see the file's header). */
	@SuppressWarnings("unchecked")
	public static synchronized JsonObject refundTicket(JsonObject params) {
		JsonObject user = UserCommands.user(params);
		if (user == null) {
			return notLoggedIn();
		}
		JsonObject order = order(params, "orderId");
		if (order == null) {
			return Backend.error("订单不存在");
		}
		if (!"10".equals(Backend.param(order, "orderStatus"))) {
			return reply("000166", "订单状态已变化，请重新查看订单");
		}
		if (!refundable(order)) {
			return reply("0001671", "已过网上退票时间，请到车站退票窗口办理");
		}
		JsonObject reason = null;
		for (JsonElement e : Data.list("refundReasons")) {
			reason = Backend.param(e.getAsJsonObject(), "pkRefundReasonId").equals(Backend.param(params, "refundReason")) ? e.getAsJsonObject() : reason;
		}
		if (reason == null) {
			return Backend.error("请选择退票原因");
		}
		Object found = tickets(order, Backend.param(params, "detailIds"));
		if (found instanceof JsonObject) {
			return (JsonObject) found;
		}
		List<Object[]> tickets = (List<Object[]>) found;
		BigDecimal fee = fee(tickets);
		BigDecimal back = fee.negate();
		for (Object[] t : tickets) {
			back = back.add(money((JsonObject) t[1], "ticketMoney"));
			for (JsonElement premium : ((JsonObject) t[1]).getAsJsonArray("premiums")) {
				back = back.add(money(premium.getAsJsonObject(), "premium"));
			}
		}
		BigDecimal paidLeft = money(order, "payMoney");
		for (JsonObject refund : refunds(Backend.param(order, "orderId"))) {
			paidLeft = paidLeft.subtract(money(refund.getAsJsonArray("showModelList").get(0).getAsJsonObject(), "returnMoney"));
		}
		back = back.min(paidLeft).max(BigDecimal.ZERO);

		String userId = Backend.param(order, "userId");
		boolean fromAccount = false;
		for (JsonObject entry : AccountCommands.LEDGER.getOrDefault(userId, Collections.<JsonObject>emptyList())) {
			fromAccount |= "2".equals(Backend.param(entry, "subjectType")) && Backend.param(order, "orderCode").equals(Backend.param(entry, "orderCode"));
		}
		boolean toAccount = fromAccount || "1".equals(Backend.param(params, "refundDirection"));
		if (toAccount) {
			AccountCommands.credit(userId, text(back), Backend.param(order, "orderCode"), fromAccount ? "账户余额" : "在线支付");
		}

		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonArray detailList = new JsonArray();
		for (Object[] t : tickets) {
			JsonObject row = new JsonObject();
			row.addProperty("pkTicketDetailId", (String) t[0]);
			row.addProperty("fkTicetOrderId", Backend.param(order, "orderId"));
			row.addProperty("getUserName", Backend.param((JsonObject) t[1], "name"));
			row.addProperty("getUserCardCode", Backend.param((JsonObject) t[1], "cardCode"));
			row.addProperty("ticketPrice", Backend.param((JsonObject) t[1], "ticketMoney"));
			row.addProperty("detailStatus", "2");
			row.addProperty("payDetailStatus", "3");
			row.addProperty("releaseTicketDate", now);
			detailList.add(row);
		}
		JsonObject way = new JsonObject();
		way.addProperty("payModelName", toAccount ? "账户余额" : "原路退回");
		way.addProperty("returnMoney", text(back));
		way.addProperty("returnStatusName", "已退款");
		JsonArray ways = new JsonArray();
		ways.add(way);
		JsonObject refund = new JsonObject();
		refund.addProperty("pkRefundId", String.valueOf(++nextId));
		refund.addProperty("refundReason", Backend.param(reason, "refundReason"));
		refund.addProperty("refundStatus", "3");
		refund.addProperty("refundStatusName", "退款成功");
		refund.addProperty("refundDate", now);
		refund.addProperty("refundMoney", text(fee));
		refund.add("showModelList", ways);
		refund.add("detailList", detailList);
		refunds(Backend.param(order, "orderId")).add(refund);

		int left = order.get("ticketCount").getAsInt() - tickets.size();
		order.addProperty("ticketCount", left);
		order.addProperty("orderStatus", left > 0 ? "10" : "14");
		order.addProperty("payStatus", "5");
		return reply("0", "退票成功");
	}

	/** The order's refunds, newest first. */
	static JsonObject getOrderRefundList(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return notLoggedIn();
		}
		JsonObject order = order(params, "orderId");
		if (order == null) {
			return Backend.error("订单不存在");
		}
		List<JsonObject> refunds = refunds(Backend.param(order, "orderId"));
		JsonArray newest = new JsonArray();
		for (int i = refunds.size() - 1; i >= 0; i--) {
			newest.add(refunds.get(i));
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", newest);
		return reply;
	}
}
