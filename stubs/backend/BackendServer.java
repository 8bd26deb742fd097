/*
 * Stand-in for the game's back end: takes the init and login reports and answers order checks
 * from the orders map. Alone: java stubs/backend/BackendServer.java PORT [CP_ORDER_ID=STATUS ...]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    /** cpOrderId to status. */
    public static final Map<String, String> orders = new ConcurrentHashMap<>();
    /** Each POST received, as "POST path body". */
    public static final List<String> posts = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/init-attempts", BackendServer::record);
        server.createContext("/login-attempts", BackendServer::record);
        server.createContext("/order-attempts", BackendServer::findOrder);
        server.start();
        return server;
    }

    private static void record(HttpExchange exchange) throws IOException {
        String post = "POST " + exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(post);
        posts.add(post);
        answer(exchange, 200, "{}");
    }

    private static void findOrder(HttpExchange exchange) throws IOException {
        String cpOrderId = null;
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            if (pair.startsWith("cpOrderId=")) {
                cpOrderId = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            }
        }
        String status = cpOrderId == null ? null : orders.get(cpOrderId);
        if (status == null) {
            answer(exchange, 404, "{}");
        } else {
            answer(exchange, 200, "{\"cpOrderId\":\"" + cpOrderId + "\",\"status\":\"" + status + "\"}");
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            String[] order = args[i].split("=", 2);
            orders.put(order[0], order[1]);
        }
        start(Integer.parseInt(args[0]));
        System.out.println("BackendServer listening on " + args[0]);
    }
}
