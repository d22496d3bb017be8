/*
 * The stand-in backend's orders, kept while the server runs (made by OrderCommands' saveOrderRedis;
 * paid, listed, cancelled and refunded by the other parts' commands).
 *
 * An order is a JsonObject with these fields (money as text with two decimals; ticketCount,
 * childCount and orderTime are numbers):
 *   orderId        the id the app passes between screens ("orderid")
 *   orderCode      the code shown to the user, "D" + yyyyMMdd + a number
 *   userId         the member who made it
 *   orderDate      when it was made, "yyyy-MM-dd HH:mm:ss"; orderTime the same in milliseconds
 *   payLimitTime   the minutes it may stay unpaid after orderTime
 *   orderStatus, payStatus   as OrderStatusHelper reads them: "1"/"1" waiting for payment,
 *                  "9"/"1" closed unpaid (its seats given back), "1"/"2" paid and being
 *                  ticketed, "10"/"2" tickets issued; refunds set the codes that helper names
 *   cityId, startCity     the departure city's id and name
 *   endCityId, endCity    the arrival city's id (endId) and name
 *   scheduleId, schId, drvDate ("yyyy-MM-dd"), drvTime ("HH:mm")
 *   startStationId, startStation, endStation (the stop), busTypeName
 *   line           the run as HomeCommands.plan gives it (LineItemBean fields, fullPrice the fare
 *                  charged, no seats)
 *   ticketMoney    the fare of one ticket; ticketCount the tickets (passengers); childCount the
 *                  children riding free on a passenger's lap (WithChildren)
 *   passengers     array of { ticketType, name, cardCode, child ("1" takes a child along),
 *                  ticketMoney, premiums: [ { pkInsureItemId, itemClassId, insurClassName,
 *                  insureName, premium } ] }
 *   linkName, linkMobile, linkCardCode   the contact who picks the tickets up
 *   ticketTotal    ticketMoney x ticketCount; premiumTotal the premiums of all passengers;
 *   totalMoney     ticketTotal + premiumTotal
 *   couponCode, couponMoney        the coupon used ("" and "0.00" without), still unused
 *                  (couponState "2") until the order is paid
 *   redPacketMoney the red packets used, still in the member's red packets until it is paid
 *   reduceActionId, actionMoney    the member action that takes money off ("" and "0.00")
 *   payMoney       what is left to pay: totalMoney - couponMoney - redPacketMoney - actionMoney
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Orders {

	/** The orders, by orderId. */
	public static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<String, JsonObject>();

	/** The minutes an order may stay unpaid. */
	public static final int PAY_MINUTES = 30;

	private static int nextId = 10000;

	/** Keeps a new order and gives it its orderId and orderCode. */
	public static synchronized JsonObject add(JsonObject order) {
		String id = String.valueOf(++nextId);
		order.addProperty("orderId", id);
		order.addProperty("orderCode", "D" + Backend.param(order, "orderDate").replaceAll("\\D", "").substring(0, 8) + id);
		ORDERS.put(id, order);
		return order;
	}

	/** The order with this id, or null. */
	public static JsonObject find(String orderId) {
		return ORDERS.get(orderId);
	}

	/** The member's orders, oldest first. */
	public static List<JsonObject> of(String userId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : ORDERS.values()) {
			if (Backend.param(order, "userId").equals(userId)) {
				list.add(order);
			}
		}
		list.sort((a, b) -> Backend.param(a, "orderId").compareTo(Backend.param(b, "orderId")));
		return list;
	}

	/** Whether the order waits for payment (made, not paid, not closed and not timed out). */
	public static boolean unpaid(JsonObject order) {
		return "1".equals(Backend.param(order, "orderStatus")) && "1".equals(Backend.param(order, "payStatus"))
				&& System.currentTimeMillis() < order.get("orderTime").getAsLong() + PAY_MINUTES * 60000L;
	}

	/**
	 * Whether the order still holds its seats (and insurance): all but those closed or timed out
	 * unpaid, cancelled ("7") or refunded ("14").
	 */
	public static boolean holds(JsonObject order) {
		String status = Backend.param(order, "orderStatus");
		return !("1".equals(Backend.param(order, "payStatus")) && !unpaid(order)) && !"7".equals(status) && !"14".equals(status);
	}

	/** The tickets the orders hold on this run (plan id) and day. */
	public static int seatsTaken(String scheduleId, String drvDate) {
		int taken = 0;
		for (JsonObject order : ORDERS.values()) {
			if (Backend.param(order, "scheduleId").equals(scheduleId) && Backend.param(order, "drvDate").equals(drvDate) && holds(order)) {
				taken += order.get("ticketCount").getAsInt();
			}
		}
		return taken;
	}

	/** Closes an unpaid order: its seats go back on sale. */
	public static void close(JsonObject order) {
		order.addProperty("orderStatus", "9");
	}

	/** The passengers of the order, as the JsonObjects it holds. */
	public static List<JsonObject> passengers(JsonObject order) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement p : order.getAsJsonArray("passengers")) {
			list.add(p.getAsJsonObject());
		}
		return list;
	}
}
