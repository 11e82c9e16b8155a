/*
 * Stand-in for the scenic-spot ticket service that the app posts to (the real service is not
 * served anywhere). A small HTTP server on this machine, written from the app's requests: it reads
 * the request envelope {"header":{"serviceName":...},"body":{...}}, checks the "reqdata" signature
 * (MD5 of the posted text plus the shared key) and answers {"response":{"header":...,"body":...}}
 * computed from data.json beside it and the request. Orders live in memory while it runs. It also
 * serves the spots' pictures (plain placeholder images) and their info pages.
 *
 * In tests: TicketService.start(0) and point the app at url(). Alone: java ticketservice.TicketService PORT
 */
package ticketservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class TicketService {

	/** The key the app appends to the posted text before signing it. */
	private static final String SIGN_KEY = "YOUR_REQUEST_SIGN_SECRET";
	private static final int CALENDAR_MONTHS = 3;

	private final JsonObject data;
	private final HttpServer server;
	private final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	private int nextOrderId = 1001;

	private TicketService(int port) throws IOException {
		InputStream in = TicketService.class.getResourceAsStream("data.json");
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static TicketService start(int port) throws IOException {
		return new TicketService(port);
	}

	public static void main(String[] args) throws IOException {
		TicketService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("ticket service at " + service.url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith("/images/")) {
				send(exchange, 200, "image/png", placeholderPng(path));
			} else if (path.startsWith("/info/")) {
				JsonObject spot = scenery(path.substring("/info/".length()).replace(".html", ""));
				String html = spot == null ? "<html><body>404</body></html>"
						: "<html><head><meta charset=\"utf-8\"></head><body><h1>" + str(spot, "sceneryName")
								+ "</h1><p>" + str(spot, "summary") + "</p><p>开放时间：" + str(spot, "openTime")
								+ "</p></body></html>";
				send(exchange, spot == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			} else if ("POST".equals(exchange.getRequestMethod())) {
				String posted = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
				String sign = exchange.getRequestHeaders().getFirst("reqdata");
				JsonObject response;
				if (sign == null || !sign.equals(md5(posted + SIGN_KEY))) {
					response = failure("4001", "请求签名错误");
				} else {
					JsonObject request = JsonParser.parseString(posted).getAsJsonObject();
					response = answer(str(request.getAsJsonObject("header"), "serviceName"), request.getAsJsonObject("body"));
				}
				JsonObject envelope = new JsonObject();
				envelope.add("response", response);
				send(exchange, 200, "application/json;charset=utf-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", new byte[0]);
		}
	}

	private JsonObject answer(String service, JsonObject req) {
		switch (service) {
		case "gethavescenerycitylist": {
			JsonObject body = new JsonObject();
			body.add("sceneryCityList", data.get("cities"));
			body.addProperty("dataVersion", "1");
			return success(body);
		}
		case "getscenerythemelist": {
			JsonArray themes = new JsonArray();
			for (JsonElement theme : data.getAsJsonArray("themes")) {
				if (!sceneries(str(req, "cityId"), str(theme.getAsJsonObject(), "themeId")).isEmpty()) {
					themes.add(theme);
				}
			}
			JsonObject body = new JsonObject();
			body.add("sceneryThemeList", themes);
			body.addProperty("totalCount", String.valueOf(themes.size()));
			return success(body);
		}
		case "getscenerylist":
		case "getscenerylistbycity": {
			List<JsonObject> all = sceneries(str(req, "cityId"), str(req, "themeId"));
			JsonArray page = new JsonArray();
			for (JsonObject spot : page(all, req)) {
				page.add(sceneryItem(spot));
			}
			JsonObject body = new JsonObject();
			body.add("scenerys", page);
			body.add("pageInfo", pageInfo(all.size(), req));
			return success(body);
		}
		case "getscenerydetail": {
			JsonObject spot = scenery(str(req, "sceneryId"));
			if (spot == null) {
				return failure("2001", "景点不存在");
			}
			JsonObject body = sceneryItem(spot);
			body.addProperty("cityId", str(spot, "cityId"));
			body.addProperty("cityName", str(city(str(spot, "cityId")), "cityName"));
			body.addProperty("themeID", str(spot, "themeId"));
			body.addProperty("brief", str(spot, "summary"));
			body.addProperty("traffic", str(spot, "traffic"));
			body.addProperty("nBigReasonUrl", url() + "/info/" + str(spot, "sceneryId") + ".html");
			return success(body);
		}
		case "getsceneryimagelist": {
			JsonObject spot = scenery(str(req, "sceneryId"));
			if (spot == null) {
				return failure("2001", "景点不存在");
			}
			JsonArray images = new JsonArray();
			for (int i = 0; i < spot.get("images").getAsInt(); i++) {
				JsonObject image = new JsonObject();
				image.addProperty("imageUrl", imageUrl(spot, i));
				images.add(image);
			}
			JsonObject body = new JsonObject();
			body.add("sceneryImageList", images);
			return success(body);
		}
		case "scenerypricesearch": {
			JsonObject spot = scenery(str(req, "sceneryId"));
			if (spot == null) {
				return failure("2001", "景点不存在");
			}
			JsonArray tickets = new JsonArray();
			for (JsonElement type : data.getAsJsonArray("ticketTypes")) {
				tickets.add(ticket(spot, type.getAsJsonObject()));
			}
			JsonObject body = new JsonObject();
			body.add("ticketList", tickets);
			return success(body);
		}
		case "getbuynoticelist": {
			if (scenery(str(req, "sceneryId")) == null) {
				return failure("2001", "景点不存在");
			}
			JsonObject body = new JsonObject();
			body.add("buyNoticeList", data.get("buyNotices"));
			return success(body);
		}
		case "getnewcommentlist":
			return comments(req);
		case "getpricecalendar":
			return priceCalendar(req);
		case "scenerynomembersubmitorder":
			return submitOrder(req);
		case "getorderdetail": {
			JsonObject order = null;
			for (JsonObject o : orders.values()) {
				if (str(o, "orderSerialId").equals(str(req, "orderSerialId")) && str(o, "bookMobile").equals(str(req, "bookMobile"))) {
					order = o;
				}
			}
			return order == null ? failure("3004", "订单不存在") : success(order);
		}
		case "cancelorder": {
			JsonObject order = orders.get(str(req, "orderId"));
			if (order == null || !str(order, "bookMobile").equals(str(req, "bookMobile"))) {
				return failure("3004", "订单不存在");
			}
			if ("0".equals(str(order, "ifCanCancel"))) {
				return failure("3005", "该订单不可以取消");
			}
			order.addProperty("orderStatus", "C");
			order.addProperty("orderStatusDesc", "已取消");
			order.addProperty("ifCanCancel", "0");
			return success(new JsonObject());
		}
		default:
			return failure("4004", "未知的服务：" + service);
		}
	}

	private JsonObject comments(JsonObject req) {
		if (scenery(str(req, "sceneryId")) == null) {
			return failure("2001", "景点不存在");
		}
		String typeId = str(req, "typeId");
		List<JsonObject> matching = new ArrayList<JsonObject>();
		double gradeSum = 0;
		JsonArray all = data.getAsJsonArray("comments");
		for (JsonElement e : all) {
			JsonObject comment = e.getAsJsonObject();
			gradeSum += Double.parseDouble(str(comment, "grade"));
			if (typeId.isEmpty() || "0".equals(typeId) || typeId.equals(str(comment, "typeId"))) {
				matching.add(comment);
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject comment : page(matching, req)) {
			list.add(comment);
		}
		JsonObject body = new JsonObject();
		body.add("commentList", list);
		body.addProperty("starNum", String.format("%.1f", all.size() == 0 ? 0 : gradeSum / all.size()));
		body.add("pageInfo", pageInfo(matching.size(), req));
		return success(body);
	}

	private JsonObject priceCalendar(JsonObject req) {
		JsonObject spot = scenery(str(req, "sceneryId"));
		JsonObject ticket = spot == null ? null : ticketByPriceId(spot, str(req, "priceId"));
		if (ticket == null) {
			return failure("2002", "门票不存在");
		}
		Calendar day;
		try {
			day = dayOf(str(req, "travelDate"));
		} catch (ParseException e) {
			return failure("2003", "出行日期有误");
		}
		Calendar end = (Calendar) day.clone();
		end.add(Calendar.MONTH, str(req, "monthCount").isEmpty() ? CALENDAR_MONTHS : Integer.parseInt(str(req, "monthCount")));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		JsonArray days = new JsonArray();
		for (; day.before(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
			JsonObject price = new JsonObject();
			price.addProperty("date", format.format(day.getTime()));
			price.addProperty("amount", str(ticket, "amountAdvice"));
			price.addProperty("priceId", str(ticket, "priceId"));
			price.addProperty("cash", "0");
			price.addProperty("isCashOrder", "0");
			days.add(price);
		}
		JsonArray dict = new JsonArray();
		for (JsonElement type : data.getAsJsonArray("ticketTypes")) {
			JsonObject t = ticket(spot, type.getAsJsonObject());
			JsonObject entry = new JsonObject();
			entry.addProperty("priceId", str(t, "priceId"));
			entry.addProperty("fName", str(t, "firstName"));
			entry.addProperty("minT", str(t, "minTicket"));
			entry.addProperty("maxT", str(t, "maxTicket"));
			dict.add(entry);
		}
		JsonObject body = new JsonObject();
		body.add("dailyPriceList", days);
		body.add("ticketDictList", dict);
		body.addProperty("isServiceMac", "0");
		return success(body);
	}

	private JsonObject submitOrder(JsonObject req) {
		JsonObject spot = scenery(str(req, "sceneryId"));
		if (spot == null) {
			return failure("2001", "景点不存在");
		}
		JsonObject ticket = ticketByPriceId(spot, str(req, "priceId"));
		if (ticket == null) {
			return failure("2002", "门票不存在");
		}
		Calendar first = Calendar.getInstance();
		first.add(Calendar.DAY_OF_MONTH, 1);
		first = dayOf(first);
		Calendar end = (Calendar) first.clone();
		end.add(Calendar.MONTH, CALENDAR_MONTHS);
		try {
			Calendar travel = dayOf(str(req, "travelDate"));
			if (travel.before(first) || !travel.before(end)) {
				return failure("3001", "出行日期不在可预订的日期内");
			}
		} catch (ParseException e) {
			return failure("3001", "出行日期不在可预订的日期内");
		}
		int min = Integer.parseInt(str(ticket, "minTicket"));
		// A ticket without its own limit ("0") is held to the service's limit for one order.
		int max = Integer.parseInt(str(ticket, "maxTicket"));
		if (max == 0) {
			max = data.get("orderLimit").getAsInt();
		}
		int count;
		try {
			count = Integer.parseInt(str(req, "tickets"));
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count < min || count > max) {
			return failure("3002", "门票张数须在" + min + "到" + max + "张之间");
		}
		if (!str(req, "bookMobile").matches("1\\d{10}")) {
			return failure("3003", "预订人手机号码有误");
		}
		if ("1".equals(str(ticket, "identiyCard")) && str(req, "idCard").isEmpty()) {
			return failure("3006", "该门票须填写身份证号码");
		}
		String orderId = String.valueOf(nextOrderId++);
		double unit = Double.parseDouble(str(ticket, "amountAdvice"));
		JsonObject order = new JsonObject();
		order.addProperty("orderId", orderId);
		order.addProperty("orderSerialId", "ST" + orderId);
		order.addProperty("sceneryId", str(spot, "sceneryId"));
		order.addProperty("sceneryName", str(spot, "sceneryName"));
		order.addProperty("priceId", str(ticket, "priceId"));
		order.addProperty("ticketTypeName", str(ticket, "firstName"));
		order.addProperty("tickets", String.valueOf(count));
		order.addProperty("amount", price(unit * count));
		order.addProperty("travelDate", str(req, "travelDate"));
		order.addProperty("bookMan", str(req, "bookMan"));
		order.addProperty("bookMobile", str(req, "bookMobile"));
		order.addProperty("travelMan", str(req, "travelerName"));
		order.addProperty("travelMobile", str(req, "travelerMobile"));
		order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.addProperty("getTicketMode", str(ticket, "getTicketMode"));
		order.addProperty("paymentType", "1".equals(str(ticket, "payMode")) ? "在线支付" : "景区现付");
		order.addProperty("address", str(spot, "address"));
		order.addProperty("openTimeDesc", str(spot, "openTime"));
		order.addProperty("orderStatus", "N");
		order.addProperty("orderStatusDesc", "预订成功");
		order.addProperty("ifCanCancel", "1");
		orders.put(orderId, order);
		JsonObject body = new JsonObject();
		body.addProperty("orderId", orderId);
		body.addProperty("serialId", "ST" + orderId);
		body.addProperty("isYiYuan", "0");
		body.addProperty("successTip", "预订成功，请留意短信。");
		return success(body);
	}

	private List<JsonObject> sceneries(String cityId, String themeId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("sceneries")) {
			JsonObject spot = e.getAsJsonObject();
			if (str(spot, "cityId").equals(cityId) && (themeId.isEmpty() || str(spot, "themeId").equals(themeId))) {
				list.add(spot);
			}
		}
		return list;
	}

	private JsonObject scenery(String sceneryId) {
		for (JsonElement e : data.getAsJsonArray("sceneries")) {
			if (str(e.getAsJsonObject(), "sceneryId").equals(sceneryId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject city(String cityId) {
		for (JsonElement e : data.getAsJsonArray("cities")) {
			if (str(e.getAsJsonObject(), "cityId").equals(cityId)) {
				return e.getAsJsonObject();
			}
		}
		return new JsonObject();
	}

	private JsonObject theme(String themeId) {
		for (JsonElement e : data.getAsJsonArray("themes")) {
			if (str(e.getAsJsonObject(), "themeId").equals(themeId)) {
				return e.getAsJsonObject();
			}
		}
		return new JsonObject();
	}

	/** A spot as the lists show it. */
	private JsonObject sceneryItem(JsonObject spot) {
		JsonObject item = new JsonObject();
		for (String key : new String[] { "sceneryId", "sceneryName", "address", "tcPrice", "facePrice", "grade", "summary", "point" }) {
			item.addProperty(key, str(spot, key));
		}
		item.addProperty("themeName", str(theme(str(spot, "themeId")), "themeName"));
		item.addProperty("cityName", str(city(str(spot, "cityId")), "cityName"));
		item.addProperty("imgPath", imageUrl(spot, 0));
		return item;
	}

	/** One of a spot's tickets, priced from the spot's price and the ticket type's rate. */
	private JsonObject ticket(JsonObject spot, JsonObject type) {
		JsonObject ticket = new JsonObject();
		ticket.addProperty("priceId", str(spot, "sceneryId") + str(type, "no"));
		ticket.addProperty("firstName", str(spot, "sceneryName") + str(type, "name"));
		double rate = type.get("rate").getAsDouble();
		ticket.addProperty("amount", price(Double.parseDouble(str(spot, "facePrice")) * rate));
		ticket.addProperty("amountAdvice", price(Double.parseDouble(str(spot, "tcPrice")) * rate));
		ticket.addProperty("payMode", str(type, "payMode"));
		ticket.addProperty("priceRemark", str(type, "remark"));
		ticket.addProperty("minTicket", str(type, "minT"));
		ticket.addProperty("maxTicket", str(type, "maxT"));
		ticket.addProperty("identiyCard", str(spot, "idCard").isEmpty() ? "0" : str(spot, "idCard"));
		ticket.addProperty("ifTikcetOrder", "0");
		ticket.addProperty("getTicketMode", str(data, "getTicketMode"));
		JsonArray promos = new JsonArray();
		if (type.get("promo").getAsBoolean()) {
			promos.add(new JsonObject());
		}
		ticket.add("salePromoList", promos);
		return ticket;
	}

	private JsonObject ticketByPriceId(JsonObject spot, String priceId) {
		for (JsonElement type : data.getAsJsonArray("ticketTypes")) {
			JsonObject ticket = ticket(spot, type.getAsJsonObject());
			if (str(ticket, "priceId").equals(priceId)) {
				return ticket;
			}
		}
		return null;
	}

	private static String price(double value) {
		return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private String imageUrl(JsonObject spot, int index) {
		return url() + "/images/" + str(spot, "sceneryId") + "-" + index + ".png";
	}

	/** The items of the requested page (page from 1, pageSize, default 10). */
	private static <T> List<T> page(List<T> all, JsonObject req) {
		int size = intOr(str(req, "pageSize"), 10);
		int from = (intOr(str(req, "page"), 1) - 1) * size;
		return from >= all.size() || from < 0 ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static JsonObject pageInfo(int total, JsonObject req) {
		int size = intOr(str(req, "pageSize"), 10);
		JsonObject info = new JsonObject();
		info.addProperty("page", String.valueOf(intOr(str(req, "page"), 1)));
		info.addProperty("pageSize", String.valueOf(size));
		info.addProperty("totalPage", String.valueOf((total + size - 1) / size));
		info.addProperty("totalCount", String.valueOf(total));
		return info;
	}

	private static int intOr(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static JsonObject success(JsonObject body) {
		JsonObject response = new JsonObject();
		response.add("header", header("0", "0000", "成功", "0"));
		response.add("body", body);
		return response;
	}

	private static JsonObject failure(String code, String reason) {
		JsonObject response = new JsonObject();
		response.add("header", header("1", code, reason, reason));
		return response;
	}

	private static JsonObject header(String rspType, String rspCode, String rspDesc, String message) {
		JsonObject header = new JsonObject();
		header.addProperty("rspType", rspType);
		header.addProperty("rspCode", rspCode);
		header.addProperty("rspDesc", rspDesc);
		header.addProperty("message", message);
		return header;
	}

	private static String str(JsonObject object, String key) {
		JsonElement value = object == null ? null : object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static Calendar dayOf(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		Calendar day = Calendar.getInstance();
		day.setTime(format.parse(date));
		return dayOf(day);
	}

	private static Calendar dayOf(Calendar calendar) {
		Calendar day = (Calendar) calendar.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	/** A plain picture: one solid shape whose colour follows the picture's name. */
	private static byte[] placeholderPng(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x2C3E50));
		g.fillRect(0, 0, 320, 200);
		g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
		g.fillOval(60, 20, 200, 160);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
