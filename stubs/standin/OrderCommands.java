/*
 * Stand-in backend commands of the order form (orders.json): the insurance sold in a city and the
 * check that a passenger has not bought it already for that run, the buy notice, the member
 * actions that take money off an order, the check for an unpaid order, and saveOrderRedis, which
 * makes the unpaid order (Orders) from the form: it prices the tickets and insurance itself,
 * checks the coupon, the red packets (with the pay password) and the member action the form
 * used, and holds the seats. The chosen schedule is checked by HomeCommands' filterOneSch.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OrderCommands {

	static void register() {
		Backend.register("insureList", OrderCommands::insureList);
		Backend.register("memberInsureCheck", OrderCommands::memberInsureCheck);
		Backend.register("queryTicketNotice", OrderCommands::queryTicketNotice);
		Backend.register("getMemberActionInfo", OrderCommands::getMemberActionInfo);
		Backend.register("queryOrderNum", OrderCommands::queryOrderNum);
		Backend.register("saveOrderRedis", OrderCommands::saveOrderRedis);
	}

	/** The most tickets one order may hold (filterOneSch tells the same). */
	static final int MAX_TICKETS = 5;

	private static BigDecimal money(String value) {
		return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
	}

	private static String text(BigDecimal money) {
		return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The insurance items sold in the city, and their classes. */
	static JsonObject insureList(JsonObject params) {
		JsonArray items = new JsonArray();
		JsonArray classes = new JsonArray();
		for (JsonElement e : Data.list("insureItems")) {
			JsonObject item = e.getAsJsonObject();
			if (item.remove("cityIds").getAsJsonArray().contains(params.get("cityId"))) {
				items.add(item);
				for (JsonElement c : Data.list("insureClasses")) {
					if (Backend.param(c.getAsJsonObject(), "pkInsureClassId").equals(Backend.param(item, "itemClassId"))) {
						c.getAsJsonObject().addProperty("premium", Backend.param(item, "premium"));
						classes.add(c);
					}
				}
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("insureClassList", classes);
		detail.add("insureList", items);
		return Backend.ok(detail);
	}

	/** The insurance item with this pkInsureItemId, or null. */
	static JsonObject insureItem(String pkInsureItemId) {
		for (JsonElement e : Data.list("insureItems")) {
			if (Backend.param(e.getAsJsonObject(), "pkInsureItemId").equals(pkInsureItemId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** canBuy "N" when an order of the run that is not closed already insures the passenger with it. */
	static JsonObject memberInsureCheck(JsonObject params) {
		boolean bought = false;
		for (JsonObject order : Orders.ORDERS.values()) {
			if (!Backend.param(order, "scheduleId").equals(Backend.param(params, "scheduleId")) || !Orders.holds(order)) {
				continue;
			}
			for (JsonObject p : Orders.passengers(order)) {
				if (Backend.param(p, "cardCode").equalsIgnoreCase(Backend.param(params, "cardCode"))) {
					for (JsonElement premium : p.getAsJsonArray("premiums")) {
						bought |= Backend.param(premium.getAsJsonObject(), "pkInsureItemId").equals(Backend.param(params, "insureId"));
					}
				}
			}
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("canBuy", bought ? "N" : "Y");
		return Backend.ok(detail);
	}

	/** The buy, pickup and refund notice of the departure city (or the general one). */
	static JsonObject queryTicketNotice(JsonObject params) {
		JsonObject detail = new JsonObject();
		for (JsonElement e : Data.list("ticketNotices")) {
			String cityId = Backend.param(e.getAsJsonObject(), "cityId");
			if (cityId.equals(Backend.param(params, "cityId")) || cityId.isEmpty()) {
				detail.addProperty("chooseFlag", "Y");
				detail.addProperty("content", Backend.param(e.getAsJsonObject(), "content"));
				break;
			}
		}
		return Backend.ok(detail);
	}

	/**
	 * The member action that takes the most off the tickets of the run (the promotions shown for
	 * its start station or stop: perTicket off each ticket, or rate of payMoney), and what it
	 * takes off (at most payMoney, taken as 0 when below); null when none applies.
	 */
	static Object[] member(String scheduleId, int tickets, BigDecimal payMoney) {
		JsonObject line = HomeCommands.plan(scheduleId);
		payMoney = payMoney.max(BigDecimal.ZERO);
		Object[] best = null;
		for (JsonElement e : line == null ? new JsonArray() : Data.list("memberActions")) {
			JsonObject action = e.getAsJsonObject();
			BigDecimal off = action.has("perTicket") ? money(Backend.param(action, "perTicket")).multiply(new BigDecimal(tickets))
					: payMoney.subtract(payMoney.multiply(money(Backend.param(action, "rate")))).setScale(2, RoundingMode.HALF_UP);
			if ((Backend.param(action, "station").equals(Backend.param(line, "localCarrayStaId")) || Backend.param(action, "stop").equals(Backend.param(line, "stopId")))
					&& (best == null || off.compareTo((BigDecimal) best[1]) > 0)) {
				best = new Object[] { action, off.min(payMoney) };
			}
		}
		return best;
	}

	/** For members: the action (reduceFlag "Y", actionMoney) that applies to the order, or reduceFlag "N". */
	static JsonObject getMemberActionInfo(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		Object[] action = member(Backend.param(params, "scheduleId"), Integer.parseInt(Backend.param(params, "ticketCount")),
				money(Backend.param(params, "payMoney")));
		JsonObject detail = new JsonObject();
		detail.addProperty("payMoney", Backend.param(params, "payMoney"));
		detail.addProperty("reduceFlag", action == null ? "N" : "Y");
		if (action != null) {
			for (String field : new String[] { "reduceActionId", "reduceActionCode", "actionClassId", "reduceClass" }) {
				detail.addProperty(field, Backend.param((JsonObject) action[0], field));
			}
			detail.addProperty("actionDetailsCode", Backend.param((JsonObject) action[0], "actionName"));
			detail.addProperty("actionMoney", text((BigDecimal) action[1]));
		}
		return Backend.ok(detail);
	}

	/** "5" when the member has an order waiting for payment, else "0". */
	static JsonObject queryOrderNum(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		for (JsonObject order : Orders.of(Backend.param(params, "userId"))) {
			if (Orders.unpaid(order)) {
				JsonObject reply = new JsonObject();
				reply.addProperty("result", "5");
				reply.addProperty("resultNote", "您有一张待支付订单");
				return reply;
			}
		}
		return new JsonObject();
	}

	/**
	 * Makes the unpaid order. Each passenger comes as
	 * "ticketType♂name♂cardCode♂child♂pkInsureItemId|1,...♂Y" (child "1": takes a child along).
	 * The fare is the schedule's (its new fare where it changed), the premiums the items'; the
	 * coupon, red packets and member action are checked as this order allows them. The member's
	 * other unpaid order is closed. Result "6" when fewer seats are left than tickets asked for.
	 */
	static synchronized JsonObject saveOrderRedis(JsonObject params) {
		JsonObject user = UserCommands.user(params);
		if (user == null) {
			return Backend.error("请先登录");
		}
		String userId = Backend.param(params, "userId");
		JsonObject line = HomeCommands.lineItem(Backend.param(params, "scheduleId"), Backend.param(params, "drvDate"));
		if (line == null) {
			return Backend.error("该班次不存在");
		}
		JsonArray list = params.getAsJsonArray("passengers");
		if (list == null || list.size() == 0 || list.size() > MAX_TICKETS) {
			return Backend.error("每单可购1至" + MAX_TICKETS + "张车票");
		}
		if (Backend.param(params, "linkName").isEmpty() || !Backend.param(params, "linkMobile").matches("1\\d{10}")) {
			return Backend.error("请填写取票人姓名和手机号码");
		}
		JsonObject schedule = (JsonObject) HomeCommands.schedule(Backend.param(line, "scheduleId"))[1];
		BigDecimal fare = money(Backend.param(schedule, schedule.has("newPrice") ? "newPrice" : "price"));
		BigDecimal premiums = BigDecimal.ZERO;
		JsonArray passengers = new JsonArray();
		int children = 0;
		for (JsonElement e : list) {
			String[] parts = e.getAsString().split("♂", -1);
			JsonObject passenger = new JsonObject();
			passenger.addProperty("ticketType", parts[0]);
			passenger.addProperty("name", parts[1]);
			passenger.addProperty("cardCode", parts[2]);
			passenger.addProperty("child", parts[3]);
			passenger.addProperty("ticketMoney", text(fare));
			children += "1".equals(parts[3]) ? 1 : 0;
			JsonArray insured = new JsonArray();
			for (String insure : parts[4].split(",")) {
				JsonObject item = insureItem(insure.split("\\|")[0]);
				if (item != null) {
					JsonObject premium = new JsonObject();
					for (String field : new String[] { "pkInsureItemId", "itemClassId", "insureName", "premium" }) {
						premium.addProperty(field, Backend.param(item, field));
					}
					premium.addProperty("insurClassName", Backend.param(item, "itemClassName"));
					insured.add(premium);
					premiums = premiums.add(money(Backend.param(item, "premium")));
				}
			}
			passenger.add("premiums", insured);
			passengers.add(passenger);
		}
		if (children > Integer.parseInt(Backend.param(line, "childseatAmount"))) {
			return Backend.error("该班次携童票余票不足");
		}
		BigDecimal ticketTotal = fare.multiply(new BigDecimal(list.size()));
		BigDecimal total = ticketTotal.add(premiums);

		String couponCode = Backend.param(params, "couponCode");
		BigDecimal couponMoney = money(Backend.param(params, "couponMoney"));
		if (!couponCode.isEmpty()) {
			JsonObject query = new JsonObject();
			query.addProperty("userId", userId);
			query.addProperty("orderMoney", text(total));
			query.add("cityId", params.get("cityId"));
			query.add("drvDate", params.get("drvDate"));
			JsonObject coupon = null;
			for (JsonElement c : MyCommands.getCouponAll(query).getAsJsonObject("detail").getAsJsonArray("data")) {
				coupon = couponCode.equals(Backend.param(c.getAsJsonObject(), "couponCode")) ? c.getAsJsonObject() : coupon;
			}
			if (coupon == null || !"Y".equals(Backend.param(coupon, "canUserFlag"))
					|| couponMoney.compareTo(money(Backend.param(coupon, "canUseMoney"))) > 0) {
				return Backend.error("该优惠券不能用于本订单");
			}
		}
		BigDecimal redPacket = money(Backend.param(params, "redPacketValue"));
		if (redPacket.signum() > 0 && !Backend.param(user, "payPwd").equals(Backend.param(params, "payPwd"))) {
			return Backend.error("支付密码错误");
		}
		if (redPacket.compareTo(AccountCommands.redPacketValue(userId)) > 0 || redPacket.add(couponMoney).compareTo(total) > 0) {
			return Backend.error("红包金额超出可用余额");
		}
		String actionId = Backend.param(params, "reduceActionId");
		BigDecimal actionMoney = BigDecimal.ZERO;
		if (!actionId.isEmpty()) {
			Object[] action = member(Backend.param(line, "scheduleId"), list.size(), ticketTotal.subtract(couponMoney).subtract(redPacket).max(BigDecimal.ZERO));
			if (action == null || !actionId.equals(Backend.param((JsonObject) action[0], "reduceActionId"))) {
				return Backend.error("优惠活动已变化，请重新提交");
			}
			actionMoney = ((BigDecimal) action[1]).min(total.subtract(couponMoney).subtract(redPacket));
		}

		int left = Integer.parseInt(Backend.param(line, "seats")) - Orders.seatsTaken(Backend.param(line, "scheduleId"), Backend.param(line, "drvDate"));
		for (JsonObject order : Orders.of(userId)) {
			left += Orders.unpaid(order) && Backend.param(order, "scheduleId").equals(Backend.param(line, "scheduleId"))
					? order.get("ticketCount").getAsInt() : 0;
		}
		if (left < list.size()) {
			JsonObject reply = Backend.error(left <= 0 ? "该班次已售完" : "该班次仅剩" + left + "张票");
			reply.addProperty("result", "6");
			return reply;
		}
		for (JsonObject order : Orders.of(userId)) {
			if (Orders.unpaid(order)) {
				Orders.close(order);
			}
		}
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("userId", userId);
		order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.addProperty("orderTime", now.getTime());
		order.addProperty("payLimitTime", String.valueOf(Orders.PAY_MINUTES));
		order.addProperty("orderStatus", "1");
		order.addProperty("payStatus", "1");
		JsonObject route = (JsonObject) HomeCommands.schedule(Backend.param(line, "scheduleId"))[0];
		order.addProperty("cityId", Backend.param(route, "startCityId"));
		order.addProperty("startCity", HomeCommands.shortName(HomeCommands.find("cities", "PK_CITY_ID", Backend.param(route, "startCityId"))));
		order.addProperty("endCityId", Backend.param(route, "endId"));
		order.addProperty("endCity", Backend.param(route, "endName"));
		for (String field : new String[] { "scheduleId", "schId", "drvDate", "drvTime", "busTypeName" }) {
			order.addProperty(field, Backend.param(line, field));
		}
		order.addProperty("startStationId", Backend.param(line, "localCarrayStaId"));
		order.addProperty("startStation", Backend.param(line, "localCarrayStaName"));
		order.addProperty("endStation", Backend.param(line, "stopName"));
		line.addProperty("fullPrice", text(fare));
		line.remove("seats");
		order.add("line", line);
		order.addProperty("ticketMoney", text(fare));
		order.addProperty("ticketCount", list.size());
		order.addProperty("childCount", children);
		order.add("passengers", passengers);
		for (String field : new String[] { "linkName", "linkMobile", "linkCardCode", "couponCode", "reduceActionId" }) {
			order.addProperty(field, Backend.param(params, field));
		}
		order.addProperty("ticketTotal", text(ticketTotal));
		order.addProperty("premiumTotal", text(premiums));
		order.addProperty("totalMoney", text(total));
		order.addProperty("couponMoney", text(couponMoney));
		order.addProperty("redPacketMoney", text(redPacket));
		order.addProperty("actionMoney", text(actionMoney));
		order.addProperty("payMoney", text(total.subtract(couponMoney).subtract(redPacket).subtract(actionMoney)));
		Orders.add(order);
		JsonObject detail = new JsonObject();
		detail.addProperty("orderId", Backend.param(order, "orderId"));
		return Backend.ok(detail);
	}
}
