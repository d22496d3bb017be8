/*
 * Stand-in of the pages the app fetches from its servers besides mainRequest.htm: the captcha
 * image (a real image of a code that the login then checks), the avatars uploaded, the stats
 * beacon a.gif, the web pay page (PayCommands), and a plain page for each web page the app opens.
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
		} else if (path.endsWith(".gif")) {
			Backend.reply(exchange, "image/gif", new byte[] { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0,
					',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 1, 0, 0, ';' });
		} else if (path.startsWith("/pay/")) {
			PayCommands.page(exchange, path, form);
		} else {
			String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
					+ path + "</p></body></html>";
			Backend.reply(exchange, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		}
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
