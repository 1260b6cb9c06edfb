// Stand-in for the ad server: a small localhost HTTP server (JDK com.sun.net.httpserver).
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * POST /bid answers with the adapters and timeout given at start, the refresh setting set on it, and acks
 * the request's event ids; POST /event records the report. Every request body is kept in bids / reports.
 * Use: stub = AdServerStub.start("[{\"priority\":1,...}]", 3000); AdRestManagerImpl.setBaseUrl(stub.baseUrl()).
 */
public final class AdServerStub {
    public final BlockingQueue<JsonObject> bids = new LinkedBlockingQueue<>();
    public final BlockingQueue<JsonObject> reports = new LinkedBlockingQueue<>();
    public volatile String adaptersJson;
    public volatile Integer timeout;
    // The banner refresh setting answered with each bid (null: not in the answer).
    public volatile Boolean enableRefresh;
    public volatile Integer refreshLimit;
    // When failCode is not 0, bids are answered with that status and {"errorMessage": failMessage}.
    public volatile int failCode;
    public volatile String failMessage;
    // When set, a failing bid is answered with this raw body instead (such as a proxy's "Bad Gateway").
    public volatile String failBody;
    private final HttpServer server;
    private int requestCount;

    private AdServerStub(String adaptersJson, Integer timeout) throws IOException {
        this.adaptersJson = adaptersJson;
        this.timeout = timeout;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/bid", this::bid);
        server.createContext("/event", exchange -> {
            reports.add(read(exchange));
            send(exchange, 200, "{}");
        });
        server.start();
    }

    /** Starts on a free localhost port. */
    public static AdServerStub start(String adaptersJson, Integer timeout) throws IOException {
        return new AdServerStub(adaptersJson, timeout);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Answers later bids with this error; a null message sends no message. */
    public void fail(int code, String message) {
        failMessage = message;
        failCode = code;
    }

    public void stop() {
        server.stop(0);
    }

    private void bid(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        bids.add(request);
        if (failCode != 0) {
            JsonObject error = new JsonObject();
            if (failMessage != null) error.addProperty("errorMessage", failMessage);
            send(exchange, failCode, failBody != null ? failBody : error.toString());
            return;
        }
        JsonArray acked = new JsonArray();
        JsonElement events = request.get("events");
        if (events != null && events.isJsonArray()) {
            for (JsonElement event : events.getAsJsonArray()) acked.add(event.getAsJsonObject().get("event_id"));
        }
        JsonObject response = new JsonObject();
        response.addProperty("appId", 1);
        response.addProperty("placementId", 1);
        response.addProperty("requestId", "req-" + (++requestCount));
        response.addProperty("versionId", 1);
        response.add("adapters", JsonParser.parseString(adaptersJson));
        response.addProperty("timeOut", timeout);
        response.addProperty("enableRefresh", enableRefresh);
        response.addProperty("refreshLimit", refreshLimit);
        response.add("ackedEventIds", acked);
        send(exchange, 200, response.toString());
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
