package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's order server, on loopback: keeps each order's pay status, set by
 * vivo's payment notice, and answers /v2/users/checkpaystatus with it ("0" until paid).
 */
public class OrderServer {
	private final HttpServer server;
	private final Map<String, String> payStatus = new ConcurrentHashMap<String, String>();

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v2/users/checkpaystatus", this::checkPayStatus);
		server.start();
	}

	/** The address for config "server_url". */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Plays vivo's payment notice for an order: it is paid. */
	public void vivoPayNotice(String orderNo) {
		payStatus.put(orderNo, "1");
	}

	public void stop() {
		server.stop(0);
	}

	private void checkPayStatus(HttpExchange exchange) throws IOException {
		String reply;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String status = payStatus.getOrDefault(request.getString("order_no"), "0");
			reply = new JSONObject().put("result", true).put("data", new JSONObject().put("pay_status", status)).toString();
		} catch (JSONException e) {
			reply = "{\"result\":false,\"error\":" + JSONObject.quote(e.getMessage()) + "}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
