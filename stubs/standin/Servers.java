/*
 * Starts the stand-ins of the app's servers, once per JVM: the backend on 127.0.0.1:80 (http) and
 * :443 (https, with the key store stubs/standin.p12), and the push server on :8989. The JVM maps
 * the app's server names to this machine with -Djdk.net.hosts.file=stubs/hosts and trusts the
 * key with -Djavax.net.ssl.trustStore=stubs/truststore.p12.
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class Servers {

	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			InetAddress local = InetAddress.getByName("127.0.0.1");
			Data.load();
			Commands.registerAll();
			HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 50);
			http.createContext("/", new Backend());
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();

			KeyStore keys = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin.p12"));
			keys.load(in, "standin".toCharArray());
			in.close();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, "standin".toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", new Backend());
			https.setExecutor(Executors.newCachedThreadPool());
			https.start();

			Thread push = new Thread(new PushServer(8989), "push-stand-in");
			push.setDaemon(true);
			push.start();
			started = true;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in servers did not start", e);
		}
	}
}
