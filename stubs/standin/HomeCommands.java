/*
 * Stand-in backend commands of the home tab: cities, stations, schedules, notices, presale window
 * and holidays from home.json, and the state kept while the server runs (seats sold, search
 * history, SMS subscriptions, shakes).
 *
 * Data shape (home.json):
 * - cities: the start cities with the getAllStartCity fields (PK_CITY_ID, CITY_NAME, CITY_NAME_DESC
 *   "short name，province", CITY_PINYIN_URL, CITY_FIRST_LETTER, PROVINCE_NAME, ...), HOT, and
 *   PRE_SELL_DAYS: the days on sale, today included (1: today only).
 * - stations: the stationInfo fields (PK_STATION_ID, STATION_NAME, FK_CITY_ID, STATION_ADDRESS,
 *   TELPHONE, BDMAP_COORDINATE "lng,lat", PUBLIC_BUS_ROUTE, FLAG Y = tickets sold here, ...).
 * - stops: stopId, stopName: where the schedules arrive.
 * - routes: one per start city and end (startCityId, endId, endName, endCityNameDesc, endPinyin,
 *   endTypeId), with the flags querySchPlans answers (busyFlag Y: lines, N: timetable only;
 *   orderFlag Y: sold online; confirmFlag Y: each price is asked by comfirmSch; breakFalg Y: sale
 *   paused, with breakId, breakTimeType, breakTimeStr, breakReason) and its schedules: schId, time,
 *   station (start station id), stop (stop id), price, seats, busTypeName, mile, runTime; newPrice:
 *   the fare has changed (filterOneSch tells it once per caller); stopped: comfirmSch answers
 *   000082.
 * - holidays: day (MM-dd), name, style (IOS_SHOW_STYLE); promotions: iconId, promptName,
 *   explainText, showSn, for a start station (station) or a stop (stop); shakeCoupon: the coupon a
 *   winning shake gives.
 *
 * Every schedule runs on each day of its start city's presale window. plan(id) gives one run as
 * the LineItemBean fields (id = scheduleId = "schId-yyyyMMdd", drvDate, drvTime, carryStaId =
 * localCarrayStaId = stationMapId: the start station, stopId, stopName, fullPrice ("0" where the
 * price is asked by comfirmSch), seats: left on sale, bookFlag "2" on sale / "1" none left, as the
 * result list reads it, childseatAmount, ticketTypeStr, ...). Its seats left are the schedule's
 * seats less SOLD (sold at the station) and less the seats the orders hold (Orders.seatsTaken);
 * lineItem(id, date) gives the run before the orders' holds.
 */
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeCommands {

	/** Seats of each run sold at the station's counter, by plan id. */
	public static final Map<String, Integer> SOLD = new ConcurrentHashMap<String, Integer>();

	/** The holidays bookFormula tells of: day (MM-dd), name, style. */
	public static final List<JsonObject> HOLIDAYS = new CopyOnWriteArrayList<JsonObject>();

	/** The searches recordQueryHistory kept, by userId, newest first. */
	public static final Map<String, List<JsonObject>> HISTORY = new ConcurrentHashMap<String, List<JsonObject>>();

	/** The SMS code last sent to each mobile by openNoticesVerificationCode. */
	public static final Map<String, String> NOTICE_CODES = new ConcurrentHashMap<String, String>();

	/** The SMS subscriptions made: mobile, noticeClass, cityId, breakId. */
	public static final List<JsonObject> SUBSCRIPTIONS = new CopyOnWriteArrayList<JsonObject>();

	/** The fare changes filterOneSch has told, as "session plan id". */
	public static final Set<String> PRICE_TOLD = ConcurrentHashMap.newKeySet();

	/** Each user's shakes of the day: date, shakes, wins. */
	static final Map<String, JsonObject> SHAKES = new ConcurrentHashMap<String, JsonObject>();

	static final int PAGE_SIZE = 10;

	public static final Backend.Command CITY_STATION_LIST = HomeCommands::cityStationList;

	static final int SHAKES_A_DAY = 3;

	private static final Random RANDOM = new Random();

	static void register() {
		for (JsonElement holiday : Data.list("holidays")) {
			HOLIDAYS.add(holiday.getAsJsonObject());
		}
		Backend.register("indexNotice", HomeCommands::indexNotice);
		Backend.register("getMappingCity", HomeCommands::getMappingCity);
		Backend.register("bookFormula", HomeCommands::bookFormula);
		Backend.register("getAllStartCity", HomeCommands::getAllStartCity);
		Backend.register("getStartCity", HomeCommands::getStartCity);
		Backend.register("getEndCity", HomeCommands::getEndCity);
		Backend.register("queryQueryHistory", HomeCommands::queryQueryHistory);
		Backend.register("recordQueryHistory", HomeCommands::recordQueryHistory);
		Backend.register("querySchPlans", HomeCommands::querySchPlans);
		Backend.register("querySchPlanIcons", HomeCommands::querySchPlanIcons);
		Backend.register("comfirmSch", HomeCommands::comfirmSch);
		Backend.register("filterOneSch", HomeCommands::filterOneSch);
		Backend.register("openNoticesVerificationCode", HomeCommands::openNoticesVerificationCode);
		Backend.register("insertOpenNotices", HomeCommands::insertOpenNotices);
		Backend.register("cityStationList", CITY_STATION_LIST);
		Backend.register("stationInfo", HomeCommands::stationInfo);
		Backend.register("getMemberShakeActions", HomeCommands::getMemberShakeActions);
		Backend.register("getMemberActions", HomeCommands::getMemberActions);
	}

	private static String p(JsonObject o, String name) {
		return Backend.param(o, name);
	}

	/** The first item of a data list whose field has the value, or null. */
	static JsonObject find(String list, String field, String value) {
		for (JsonElement e : Data.list(list)) {
			if (value.equals(p(e.getAsJsonObject(), field))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String shortName(JsonObject city) {
		return p(city, "CITY_NAME_DESC").split("，")[0];
	}

	static JsonObject route(String startCityId, String endId) {
		for (JsonElement e : Data.list("routes")) {
			JsonObject route = e.getAsJsonObject();
			if (startCityId.equals(p(route, "startCityId")) && endId.equals(p(route, "endId"))) {
				return route;
			}
		}
		return null;
	}

	/** The last day on sale in the city: today plus its presale days less one. */
	static LocalDate lastSellDay(String cityId) {
		JsonObject city = find("cities", "PK_CITY_ID", cityId);
		return LocalDate.now().plusDays(city == null ? -1 : Integer.parseInt(p(city, "PRE_SELL_DAYS")) - 1);
	}

	/** One run of a schedule on a date, as the LineItemBean fields. */
	static JsonObject plan(JsonObject route, JsonObject schedule, String date) {
		JsonObject station = find("stations", "PK_STATION_ID", p(schedule, "station"));
		JsonObject stop = find("stops", "stopId", p(schedule, "stop"));
		String id = p(schedule, "schId") + "-" + date.replace("-", "");
		int seats = Math.max(0, Integer.parseInt(p(schedule, "seats")) - SOLD.getOrDefault(id, 0) - Orders.seatsTaken(id, date));
		String[] fields = { "id", id, "scheduleId", id, "schId", p(schedule, "schId"), "drvDate", date,
				"drvTime", p(schedule, "time"), "carryStaId", p(station, "PK_STATION_ID"),
				"carryStaName", p(station, "STATION_NAME"), "localCarrayStaId", p(station, "PK_STATION_ID"),
				"localCarrayStaName", p(station, "STATION_NAME"), "stationMapId", p(station, "PK_STATION_ID"),
				"upbusPlace", p(station, "STATION_ADDRESS"), "stopId", p(stop, "stopId"),
				"stopName", p(stop, "stopName"), "endName", p(route, "endName"),
				"routeName", shortName(find("cities", "PK_CITY_ID", p(route, "startCityId"))) + "-" + p(route, "endName"),
				"fullPrice", "Y".equals(p(route, "confirmFlag")) ? "0" : p(schedule, "price"),
				"seats", String.valueOf(seats), "seatAmount", String.valueOf(seats),
				"childseatAmount", String.valueOf(Math.min(2, seats)), "bookFlag", seats > 0 ? "2" : "1",
				"schCanSellFlag", seats > 0 ? "Y" : "N", "busTypeName", p(schedule, "busTypeName"),
				"mile", p(schedule, "mile"), "runTime", p(schedule, "runTime"), "schTypeName", "正班",
				"fullTypeId", "1", "halfTypeId", "2", "seatTypeId", "1", "seatTypeName", "普通座",
				"ticketTypeStr", "1,2", "sellTicketTypes", "1,2", "splidChar", ",", "getModel", "2",
				"showEndFlag", "N", "extraSchFlag", "0", "extraReturnFlag", "1", "routeDetails", "" };
		JsonObject plan = new JsonObject();
		for (int i = 0; i < fields.length; i += 2) {
			plan.addProperty(fields[i], fields[i + 1]);
		}
		return plan;
	}

	/** The run with this plan id ("schId-yyyyMMdd"), or null. */
	public static JsonObject plan(String id) {
		Object[] found = schedule(id);
		return found == null ? null : plan((JsonObject) found[0], (JsonObject) found[1], (String) found[2]);
	}

	/** The run with this plan id on the date, its seats before the orders' holds, or null. */
	public static JsonObject lineItem(String id, String date) {
		JsonObject plan = plan(id);
		if (plan == null || !date.equals(p(plan, "drvDate"))) {
			return null;
		}
		plan.addProperty("seats", String.valueOf(Integer.parseInt(p(plan, "seats")) + Orders.seatsTaken(id, date)));
		return plan;
	}

	/** The route, schedule and date of a plan id, or null. */
	static Object[] schedule(String id) {
		int dash = id.lastIndexOf('-');
		for (JsonElement r : dash < 0 ? new JsonArray() : Data.list("routes")) {
			for (JsonElement s : r.getAsJsonObject().getAsJsonArray("schedules")) {
				if (id.substring(0, dash).equals(p(s.getAsJsonObject(), "schId"))) {
					String day = id.substring(dash + 1);
					return new Object[] { r, s, day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) };
				}
			}
		}
		return null;
	}

	static JsonObject indexNotice(JsonObject params) {
		JsonObject detail = new JsonObject();
		detail.add("data", Data.list("indexNotices"));
		return Backend.ok(detail);
	}

	/** The start city of the located province (with or without 省) and city (its full name). */
	static JsonObject getMappingCity(JsonObject params) {
		for (JsonElement e : Data.list("cities")) {
			JsonObject city = e.getAsJsonObject();
			if (p(params, "provinceName").replace("省", "").equals(p(city, "PROVINCE_NAME").replace("省", ""))
					&& ("".equals(p(params, "cityName")) || p(params, "cityName").equals(p(city, "CITY_NAME")))) {
				String[] fields = { "cityId", p(city, "PK_CITY_ID"), "cityName", shortName(city),
						"cityNameDesc", p(city, "CITY_NAME_DESC"), "cityPinyin", p(city, "CITY_PINYIN_URL"),
						"cityPinyinUrl", p(city, "CITY_PINYIN_URL"), "cityFirstLetter", p(city, "CITY_FIRST_LETTER"),
						"provinceId", p(city, "PROVINCE_ID"), "provinceName", p(city, "PROVINCE_NAME") };
				JsonObject found = new JsonObject();
				for (int i = 0; i < fields.length; i += 2) {
					found.addProperty(fields[i], fields[i + 1]);
				}
				JsonArray detail = new JsonArray();
				detail.add(found);
				JsonObject reply = new JsonObject();
				reply.add("detail", detail);
				return reply;
			}
		}
		return Backend.error("您所在的城市暂未开通网上售票");
	}

	/** The presale window of the city (first and last day on sale) and its holidays. */
	static JsonObject bookFormula(JsonObject params) {
		if (find("cities", "PK_CITY_ID", p(params, "cityId")) == null) {
			return Backend.error("该城市暂未开通网上售票");
		}
		LocalDate today = LocalDate.now(), last = lastSellDay(p(params, "cityId"));
		JsonArray holidays = new JsonArray();
		for (LocalDate day = today; !day.isAfter(last); day = day.plusDays(1)) {
			for (JsonObject holiday : HOLIDAYS) {
				if (day.format(DateTimeFormatter.ofPattern("MM-dd")).equals(p(holiday, "day"))) {
					JsonObject h = new JsonObject();
					h.addProperty("FESTIVALID", p(holiday, "day"));
					h.addProperty("HOLIDAY_DATE", day.toString());
					h.addProperty("HOLIDAY_RULE_NAME", p(holiday, "name"));
					h.addProperty("HOLIDAY_YEAR", String.valueOf(day.getYear()));
					h.addProperty("IOS_SHOW_STYLE", p(holiday, "style"));
					holidays.add(h);
				}
			}
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("stDate", today.toString());
		detail.addProperty("maxSellDay", last.toString());
		detail.addProperty("preDay", String.valueOf(last.toEpochDay() - today.toEpochDay() + 1));
		detail.add("holiday", holidays);
		return Backend.ok(detail);
	}

	static JsonObject getAllStartCity(JsonObject params) {
		JsonObject detail = new JsonObject();
		detail.add("allData", Data.list("cities"));
		return Backend.ok(detail);
	}

	/** The start cities whose name holds the typed text or whose pinyin starts with it. */
	static JsonObject getStartCity(JsonObject params) {
		String typed = p(params, "startBlurStr").trim().toLowerCase();
		JsonArray detail = new JsonArray();
		for (JsonElement e : Data.list("cities")) {
			JsonObject city = e.getAsJsonObject();
			if (p(city, "CITY_NAME_DESC").contains(typed) || p(city, "CITY_PINYIN_URL").startsWith(typed)) {
				String[] fields = { "cityId", p(city, "PK_CITY_ID"), "cityName", shortName(city),
						"showName", shortName(city), "cityNameDesc", p(city, "CITY_NAME_DESC"),
						"cityPinyin", p(city, "CITY_PINYIN"), "cityPinyinUrl", p(city, "CITY_PINYIN_URL"),
						"cityCityNameDescPinyin", p(city, "CITY_PINYIN"), "cityFirstLetter", p(city, "CITY_FIRST_LETTER"),
						"provinceId", p(city, "PROVINCE_ID"), "provinceName", p(city, "PROVINCE_NAME"),
						"startBlurStr", p(params, "startBlurStr") };
				JsonObject found = new JsonObject();
				for (int i = 0; i < fields.length; i += 2) {
					found.addProperty(fields[i], fields[i + 1]);
				}
				detail.add(found);
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", detail);
		return reply;
	}

	/** The ends reached from the start city whose name holds the typed text or whose pinyin starts with it. */
	static JsonObject getEndCity(JsonObject params) {
		String typed = p(params, "endBlurStr").trim().toLowerCase();
		JsonArray ends = new JsonArray();
		for (JsonElement e : Data.list("routes")) {
			JsonObject route = e.getAsJsonObject();
			if (p(params, "startCityId").equals(p(route, "startCityId"))
					&& (p(route, "endCityNameDesc").contains(typed) || p(route, "endPinyin").startsWith(typed))) {
				String[] fields = { "endId", p(route, "endId"), "endName", p(route, "endName"),
						"showName", p(route, "endName"), "endCityNameDesc", p(route, "endCityNameDesc"),
						"endPinyin", p(route, "endPinyin"), "cityCityNameDescPinyin", p(route, "endPinyin"),
						"endTypeId", p(route, "endTypeId"), "stationMapIds", String.join(",", stopsOf(route).keySet()) };
				JsonObject end = new JsonObject();
				for (int i = 0; i < fields.length; i += 2) {
					end.addProperty(fields[i], fields[i + 1]);
				}
				ends.add(end);
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("hotData", ends);
		return Backend.ok(detail);
	}

	static List<JsonObject> history(JsonObject params) {
		return HISTORY.computeIfAbsent(p(params, "userId"), k -> new CopyOnWriteArrayList<JsonObject>());
	}

	/** The user's last three start cities and last three ends searched. */
	static JsonObject queryQueryHistory(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		Map<String, JsonObject> starts = new LinkedHashMap<String, JsonObject>(), ends = new LinkedHashMap<String, JsonObject>();
		for (JsonObject search : history(params)) {
			if (starts.size() < 3 && !starts.containsKey(p(search, "startCityId"))) {
				JsonObject city = find("cities", "PK_CITY_ID", p(search, "startCityId"));
				JsonObject start = new JsonObject();
				start.addProperty("startCityId", p(search, "startCityId"));
				start.addProperty("startCityName", p(search, "startCityName"));
				start.addProperty("startCityPinyinUrl", city == null ? "" : p(city, "CITY_PINYIN_URL"));
				start.addProperty("endTypeId", "2");
				starts.put(p(search, "startCityId"), start);
			}
			if (ends.size() < 3 && !ends.containsKey(p(search, "endId"))) {
				JsonObject route = route(p(search, "startCityId"), p(search, "endId"));
				JsonObject end = new JsonObject();
				end.addProperty("endId", p(search, "endId"));
				end.addProperty("endName", p(search, "endName"));
				end.addProperty("endTypeId", p(search, "endTypeId"));
				end.addProperty("endCityPinyinUrl", route == null ? "" : p(route, "endPinyin"));
				ends.put(p(search, "endId"), end);
			}
		}
		JsonArray startCity = new JsonArray(), endCity = new JsonArray();
		starts.values().forEach(startCity::add);
		ends.values().forEach(endCity::add);
		JsonObject detail = new JsonObject();
		detail.add("startCity", startCity);
		detail.add("endCity", endCity);
		return Backend.ok(detail);
	}

	static JsonObject recordQueryHistory(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		history(params).add(0, params);
		return new JsonObject();
	}

	static Map<String, JsonObject> stationsOf(JsonObject route) {
		Map<String, JsonObject> stations = new LinkedHashMap<String, JsonObject>();
		for (JsonElement s : route.getAsJsonArray("schedules")) {
			JsonObject station = find("stations", "PK_STATION_ID", p(s.getAsJsonObject(), "station"));
			JsonObject start = new JsonObject();
			start.addProperty("carrayStaId", p(station, "PK_STATION_ID"));
			start.addProperty("carrayStaName", p(station, "STATION_NAME"));
			start.addProperty("localCarrayStaId", p(station, "PK_STATION_ID"));
			start.addProperty("localCarrayStaName", p(station, "STATION_NAME"));
			start.addProperty("localYes", "0");
			stations.put(p(station, "PK_STATION_ID"), start);
		}
		return stations;
	}

	static Map<String, JsonObject> stopsOf(JsonObject route) {
		Map<String, JsonObject> stops = new LinkedHashMap<String, JsonObject>();
		for (JsonElement s : route.getAsJsonArray("schedules")) {
			JsonObject stop = find("stops", "stopId", p(s.getAsJsonObject(), "stop"));
			stops.put(p(stop, "stopId"), stop);
		}
		return stops;
	}

	/**
	 * The runs of the route on the date when it is on sale, narrowed by start stations (ids, or
	 * names for a timetable), stop names and time ranges (1-4: six hours each from midnight),
	 * sorted by sort ("1|1" time up, "1|2" time down, "2|1" price up, "2|2" price down), a page of
	 * ten.
	 */
	static JsonObject querySchPlans(JsonObject params) {
		JsonObject route = route(p(params, "startCityId"), p(params, "endCityId"));
		if (route == null) {
			route = new JsonObject();
			route.addProperty("busyFlag", "Y");
			route.addProperty("orderFlag", "Y");
			route.add("schedules", new JsonArray());
		}
		boolean lines = !"N".equals(p(route, "busyFlag"));
		List<String> starts = List.of(p(params, "localStartStations").split(","));
		List<String> stops = List.of(p(params, "stopNames").split(","));
		List<String> times = List.of(p(params, "planTimes").split(","));
		LocalDate day = LocalDate.parse(p(params, "planDate"));
		List<JsonObject> plans = new ArrayList<JsonObject>();
		for (JsonElement s : day.isBefore(LocalDate.now()) || day.isAfter(lastSellDay(p(params, "startCityId")))
				? new JsonArray() : route.getAsJsonArray("schedules")) {
			JsonObject plan = plan(route, s.getAsJsonObject(), day.toString());
			String range = String.valueOf(Integer.parseInt(p(plan, "drvTime").substring(0, 2)) / 6 + 1);
			if ((starts.contains("") || starts.contains(p(plan, lines ? "carryStaId" : "carryStaName")))
					&& (stops.contains("") || stops.contains(p(plan, "stopName")))
					&& (times.contains("") || times.contains(range))) {
				plan.addProperty("price", p(s.getAsJsonObject(), "price"));
				plans.add(plan);
			}
		}
		Map<String, String> sort = new HashMap<String, String>();
		for (String part : p(params, "sort").split(",")) {
			sort.put(part.split("\\|")[0], part.contains("|") ? part.split("\\|")[1] : "1");
		}
		Comparator<JsonObject> order = sort.containsKey("2")
				? Comparator.comparingDouble(plan -> Double.parseDouble(p(plan, "price")))
				: Comparator.comparing(plan -> p(plan, "drvTime"));
		plans.sort("2".equals(sort.getOrDefault("2", sort.get("1"))) ? order.reversed() : order);
		int page = Math.max(1, Integer.parseInt("".equals(p(params, "page")) ? "1" : p(params, "page")));
		int pages = Math.max(1, (plans.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		JsonArray planList = new JsonArray();
		for (JsonObject plan : plans.subList(Math.min(plans.size(), (page - 1) * PAGE_SIZE), Math.min(plans.size(), page * PAGE_SIZE))) {
			plan.remove("price");
			if (!lines) {
				String[] fields = { "id", p(plan, "id"), "drvTime", p(plan, "drvTime"), "busTypeName", p(plan, "busTypeName"),
						"carryStaId", p(plan, "carryStaId"), "carryStaName", p(plan, "carryStaName"), "count", p(plan, "seats"),
						"mile", p(plan, "mile"), "routeLineId", p(route, "routeId"), "runTime", p(plan, "runTime"),
						"stopName", p(plan, "stopName"), "ticketPrice", p(plan, "fullPrice") };
				plan = new JsonObject();
				for (int i = 0; i < fields.length; i += 2) {
					plan.addProperty(fields[i], fields[i + 1]);
				}
			}
			planList.add(plan);
		}
		JsonObject detail = new JsonObject();
		detail.add("planList", planList);
		JsonArray startStationList = new JsonArray(), stopList = new JsonArray();
		stationsOf(route).values().forEach(startStationList::add);
		stopsOf(route).values().forEach(stopList::add);
		detail.add("startStationList", startStationList);
		detail.add("stopList", stopList);
		detail.addProperty("count", plans.size());
		detail.addProperty("bookFlag", "Y");
		for (String flag : new String[] { "orderFlag", "confirmFlag", "breakFalg", "breakId", "breakTimeType", "breakTimeStr", "breakReason" }) {
			if (route.has(flag)) {
				detail.add(flag, route.get(flag));
			}
		}
		JsonObject reply = Backend.ok(detail);
		reply.addProperty("busyFlag", p(route, "busyFlag"));
		reply.addProperty("pageNo", String.valueOf(page));
		reply.addProperty("pages", String.valueOf(pages));
		reply.addProperty("totalRecordNum", String.valueOf(plans.size()));
		return reply;
	}

	/** The promotions of a run's start station and stop. */
	static JsonObject querySchPlanIcons(JsonObject params) {
		JsonArray detail = new JsonArray();
		for (JsonElement e : Data.list("promotions")) {
			JsonObject promotion = e.getAsJsonObject();
			if (p(params, "startStationId").equals(p(promotion, "station")) || p(params, "endStationId").equals(p(promotion, "stop"))) {
				promotion.addProperty("objectType", promotion.has("station") ? "1" : "2");
				promotion.add("objectId", promotion.has("station") ? promotion.remove("station") : promotion.remove("stop"));
				detail.add(promotion);
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("detail", detail);
		return reply;
	}

	/** The price of a run whose price is asked when it is chosen; 000082 when it is stopped. */
	static JsonObject comfirmSch(JsonObject params) {
		Object[] found = schedule(p(params, "planId"));
		if (found == null) {
			return Backend.error("班次不存在");
		}
		if ("Y".equals(p((JsonObject) found[1], "stopped"))) {
			JsonObject reply = Backend.error("该班次已停班，请选择其他班次");
			reply.addProperty("result", "000082");
			return reply;
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("price", p((JsonObject) found[1], "price"));
		return Backend.ok(detail);
	}

	/**
	 * The check before booking a run: 000046 when no seat is left, 3 with the new fare the first
	 * time a changed fare is met by the caller, else the run (schMap) with its limits.
	 */
	static JsonObject filterOneSch(JsonObject params) {
		Object[] found = schedule(p(params, "scheduleId"));
		if (found == null) {
			return Backend.error("班次不存在");
		}
		JsonObject plan = plan(p(params, "scheduleId")), schedule = (JsonObject) found[1];
		if ("0".equals(p(plan, "seats"))) {
			JsonObject reply = Backend.error("该班次余票不足，请选择其他班次");
			reply.addProperty("result", "000046");
			return reply;
		}
		String price = schedule.has("newPrice") ? p(schedule, "newPrice") : p(schedule, "price");
		if (schedule.has("newPrice") && PRICE_TOLD.add(Backend.SESSION.get() + " " + p(plan, "id"))) {
			JsonObject detail = new JsonObject();
			detail.addProperty("ticketPriceNew", price);
			JsonObject reply = Backend.ok(detail);
			reply.addProperty("result", "3");
			reply.addProperty("resultNote", "票价已变更");
			return reply;
		}
		plan.addProperty("fullPrice", price);
		JsonObject detail = new JsonObject();
		detail.add("schMap", plan);
		detail.addProperty("childSeatAmount", Integer.parseInt(p(plan, "childseatAmount")));
		detail.addProperty("maxTicketNum", Math.min(5, Integer.parseInt(p(plan, "seats"))));
		detail.addProperty("realnameTicketFlag", "Y");
		detail.addProperty("ticketPriceNew", price);
		return Backend.ok(detail);
	}

	/** Sends an SMS code to the mobile (kept in NOTICE_CODES, printed on the console). */
	static JsonObject openNoticesVerificationCode(JsonObject params) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		NOTICE_CODES.put(p(params, "mobile"), code);
		System.out.println("SMS to " + p(params, "mobile") + ": 验证码 " + code);
		JsonObject detail = new JsonObject();
		detail.addProperty("sendNum", 1);
		JsonObject reply = Backend.ok(detail);
		reply.addProperty("resultNote", "校验码已发送");
		return reply;
	}

	/** Subscribes the mobile to the city's opening (class 1) or the break's end (class 2), with the code sent to it. */
	static JsonObject insertOpenNotices(JsonObject params) {
		if (!p(params, "verifyCode").equals(NOTICE_CODES.get(p(params, "receiveCode")))) {
			return Backend.error("校验码错误，请重新输入");
		}
		NOTICE_CODES.remove(p(params, "receiveCode"));
		JsonObject subscription = new JsonObject();
		subscription.addProperty("mobile", p(params, "receiveCode"));
		subscription.addProperty("noticeClass", p(params, "noticeClass"));
		subscription.addProperty("cityId", p(params, "cityId"));
		subscription.addProperty("breakId", p(params, "breakId"));
		SUBSCRIPTIONS.add(subscription);
		JsonObject reply = new JsonObject();
		reply.addProperty("resultNote", "订阅成功，开通后将短信通知您");
		return reply;
	}

	/** The stations of the city, a page of ten. */
	static JsonObject cityStationList(JsonObject params) {
		List<JsonElement> stations = new ArrayList<JsonElement>();
		for (JsonElement e : Data.list("stations")) {
			if (p(params, "cityId").equals(p(e.getAsJsonObject(), "FK_CITY_ID"))) {
				stations.add(e);
			}
		}
		int page = Math.max(1, Integer.parseInt(p(params, "page")));
		JsonArray stationList = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(stations.size(), page * PAGE_SIZE); i++) {
			JsonObject station = stations.get(i).getAsJsonObject();
			station.addProperty("RN", String.valueOf(i + 1));
			stationList.add(station);
		}
		JsonObject detail = new JsonObject();
		detail.add("stationList", stationList);
		JsonObject reply = Backend.ok(detail);
		reply.addProperty("pageNo", String.valueOf(page));
		reply.addProperty("pages", String.valueOf(Math.max(1, (stations.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
		reply.addProperty("totalRecordNum", String.valueOf(stations.size()));
		return reply;
	}

	/** A station with its city. */
	static JsonObject stationInfo(JsonObject params) {
		JsonObject station = find("stations", "PK_STATION_ID", p(params, "stationId"));
		if (station == null) {
			return Backend.error("车站信息不存在");
		}
		JsonObject city = find("cities", "PK_CITY_ID", p(station, "FK_CITY_ID"));
		station.addProperty("PK_CITY_ID", p(city, "PK_CITY_ID"));
		station.addProperty("CITY_NAME", shortName(city));
		station.addProperty("CITY_PINYIN_URL", p(city, "CITY_PINYIN_URL"));
		station.addProperty("PRE_SELL_DAYS", p(city, "PRE_SELL_DAYS"));
		station.addProperty("MAP_STATION_ID", p(station, "PK_STATION_ID"));
		return Backend.ok(station);
	}

	/** The user's shakes of today. */
	static JsonObject shakes(JsonObject params) {
		JsonObject today = SHAKES.get(p(params, "userId"));
		if (today == null || !LocalDate.now().toString().equals(p(today, "date"))) {
			today = new JsonObject();
			today.addProperty("date", LocalDate.now().toString());
			today.addProperty("shakes", 0);
			today.addProperty("wins", 0);
			SHAKES.put(p(params, "userId"), today);
		}
		return today;
	}

	/** The counts: actionsCount shakes made today, skakeCount coupons won today, sumCount shakes a day. */
	static JsonObject shakeCounts(JsonObject today) {
		JsonObject counts = new JsonObject();
		counts.addProperty("actionsCount", p(today, "shakes"));
		counts.addProperty("skakeCount", p(today, "wins"));
		counts.addProperty("sumCount", String.valueOf(SHAKES_A_DAY));
		return counts;
	}

	static JsonObject getMemberShakeActions(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		return Backend.ok(shakeCounts(shakes(params)));
	}

	/** A shake: while the day's shakes last, the first one of the day wins the coupon (bonus 1). */
	static synchronized JsonObject getMemberActions(JsonObject params) {
		if (UserCommands.user(params) == null) {
			return Backend.error("请先登录");
		}
		JsonObject today = shakes(params);
		int shakes = today.get("shakes").getAsInt();
		boolean win = shakes < SHAKES_A_DAY && today.get("wins").getAsInt() == 0;
		today.addProperty("shakes", Math.min(SHAKES_A_DAY, shakes + 1));
		if (win) {
			today.addProperty("wins", 1);
			JsonObject coupon = Data.root.getAsJsonObject("shakeCoupon").deepCopy();
			coupon.addProperty("pkCouponId", "Y" + System.nanoTime());
			MyCommands.COUPONS.computeIfAbsent(p(params, "userId"), k -> new CopyOnWriteArrayList<JsonObject>()).add(0, coupon);
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("bonus", win ? "1" : "0");
		detail.add("detail", shakeCounts(today));
		return Backend.ok(detail);
	}
}
