/*
 * Stand-in of the pages the app fetches from its servers besides mainRequest.htm: the captcha
 * image (a real image of a code that the login then checks), the avatars uploaded, the stats
 * beacon a.gif, a placeholder picture (one colour) for every other picture address, the notice
 * page noticeInfo.htm (a notice of the data by newsId), the web pay page (PayCommands), and a
 * plain page for each web page the app opens.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

public class Pages {

	/** The captcha code last shown to each session. */
	public static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<String, String>();

	private static final Random RANDOM = new Random();

	// segments a..g of a seven-segment digit
	private static final int[] DIGITS = { 0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f };

	static void serve(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
		if (path.endsWith("captchaNew.htm")) {
			String code = String.format("%04d", RANDOM.nextInt(10000));
			CAPTCHAS.put(Backend.SESSION.get(), code);
			Backend.reply(exchange, "image/png", captcha(code));
		} else if (UserCommands.PICTURES.containsKey(path)) {
			Backend.reply(exchange, "image/png", UserCommands.PICTURES.get(path));
		} else if (path.endsWith("/a.gif")) {
			Backend.reply(exchange, "image/gif", new byte[] { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0,
					',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 1, 0, 0, ';' });
		} else if (path.matches(".*\\.(gif|png|jpe?g)")) {
			Backend.reply(exchange, "image/png", placeholder());
		} else if (path.endsWith("/noticeInfo.htm")) {
			Backend.reply(exchange, "text/html;charset=UTF-8", notice(form.getOrDefault("newsId", ""))
					.getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/pay/")) {
			PayCommands.page(exchange, path, form);
		} else {
			String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
					+ path + "</p></body></html>";
			Backend.reply(exchange, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The page of a home notice (indexNotices) or an announcement (notices) by its id: title, date, text. */
	static String notice(String id) {
		String[][] lists = { { "indexNotices", "PK_NOTICE_ID", "NOTICE_NAME", "PUTDATE", "NOTICE_CONTENT" },
				{ "notices", "PK_NEWS_ID", "TITLE", "PUT_TIME", "SUMMARY" } };
		String body = "<h3>公告不存在</h3>";
		for (String[] list : lists) {
			JsonObject notice = HomeCommands.find(list[0], list[1], id);
			if (notice != null) {
				body = "<h3>" + Backend.param(notice, list[2]) + "</h3><p>" + Backend.param(notice, list[3]) + "</p><p>"
						+ Backend.param(notice, list[4]) + "</p>";
				break;
			}
		}
		return "<html><head><meta charset=\"utf-8\"><title>公告详情</title></head><body>" + body + "</body></html>";
	}

	/** A small picture of one colour, for a picture address. */
	static byte[] placeholder() throws IOException {
		BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x90CAF9));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The code drawn as seven-segment digits on a light background. */
	static byte[] captcha(String code) throws IOException {
		BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xE3F2FD));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(new Color(0x0D47A1));
		for (int i = 0; i < code.length(); i++) {
			int s = DIGITS[code.charAt(i) - '0'], x = 6 + 24 * i;
			int[][] bars = { { x + 3, 4, 12, 3 }, { x + 15, 6, 3, 13 }, { x + 15, 21, 3, 13 }, { x + 3, 33, 12, 3 },
					{ x, 21, 3, 13 }, { x, 6, 3, 13 }, { x + 3, 18, 12, 3 } };
			for (int b = 0; b < 7; b++) {
				if ((s >> b & 1) == 1) {
					g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
