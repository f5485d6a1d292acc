/*
 * Stand-in for the maker's strategy server, which can't be had: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver) that answers from its data file, stubs/strategy-server.txt.
 *   GET /takeNum?pkg=P&channel=C  the strategy string of P and C, with &ipsf<province> of the
 *                                  caller's address added; "error" where it has none
 *   GET /version?pkg=P             the newest version code of P; "error" where it has none
 * It also stands in for the public web service that MymmPay.getNetIp asks (meta-data IP_SERVER):
 *   GET /cityjson                  the caller's address
 * Run alone: java strategyserver.StrategyServer [port]
 */
package strategyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StrategyServer {
	public static final String DATA = "stubs/strategy-server.txt";

	final Map<String, String> strategies = new ConcurrentHashMap<String, String>();
	final Map<String, String> versions = new ConcurrentHashMap<String, String>();
	final Map<String, String> provinces = new ConcurrentHashMap<String, String>();
	HttpServer server;

	public StrategyServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("strategy")) {
				setStrategy(f[1], f[2], f[3]);
			} else if (f[0].equals("version")) {
				versions.put(f[1], f[2]);
			} else if (f[0].equals("province")) {
				provinces.put(f[1], f[2]);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/takeNum", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = query(ex);
				String take = strategies.get(q.get("pkg") + " " + q.get("channel"));
				String province = provinces.get(ex.getRemoteAddress().getAddress().getHostAddress());
				if (take == null) {
					take = "error";
				} else if (province != null) {
					take = take + "&ipsf" + province;
				}
				answer(ex, take);
			}
		});
		server.createContext("/version", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String version = versions.get(query(ex).get("pkg"));
				answer(ex, version == null ? "error" : version);
			}
		});
		server.createContext("/cityjson", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				answer(ex, ex.getRemoteAddress().getAddress().getHostAddress());
			}
		});
		server.start();
	}

	/** sets (or with null removes) the strategy string of a package and channel */
	public void setStrategy(String pkg, String channel, String take) {
		if (take == null) {
			strategies.remove(pkg + " " + channel);
		} else {
			strategies.put(pkg + " " + channel, take);
		}
	}

	/** sets (or with null removes) the province of a caller's address */
	public void setProvince(String address, String province) {
		if (province == null) {
			provinces.remove(address);
		} else {
			provinces.put(address, province);
		}
	}

	public void stop() {
		server.stop(0);
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	static void answer(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18790;
		new StrategyServer(port);
		System.out.println("strategy server on 127.0.0.1:" + port);
	}
}
