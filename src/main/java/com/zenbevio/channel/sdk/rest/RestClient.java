/*
 * post sends a JSON body, and open builds each URL from the base address plus a path. The three
 * public calls then turn the response code into a return value, a null or an IOException. One
 * shared instance with one Gson serves the report and lookup threads.
 */
package com.zenbevio.channel.sdk.rest;

import com.google.gson.Gson;
import com.zenbevio.channel.sdk.AppConfiguration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The game's back end, over REST with JSON bodies; the address is read from
 * AppConfiguration.SERVER_URL at each call.
 */
public class RestClient {
    private static final RestClient instance = new RestClient();
    private final Gson gson = new Gson();

    public static RestClient getInstance() {
        return instance;
    }

    /**
     * Throws when the back end does not answer 2xx.
     */
    public void InitAttempt(PostInitRequest request) throws IOException {
        HttpURLConnection connection = post("/init-attempts", request);
        // Integer division keeps the hundreds digit: 200 and 204 give 2 and pass, while 404 gives
        // 4 and throws. An unreachable back end throws even earlier, from post.
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("init-attempts answered " + connection.getResponseCode());
        }
    }

    /**
     * Returns the answer's body, or null when the back end does not answer 2xx.
     */
    public String loginAttempt(LoginAttemptRequest request) throws IOException {
        HttpURLConnection connection = post("/login-attempts", request);
        // Unlike InitAttempt, a non-2xx answer is no exception here, so callers must take null as
        // failure.
        return connection.getResponseCode() / 100 == 2 ? read(connection) : null;
    }

    /**
     * Returns null when the back end does not hold the order, and throws on any other failure.
     */
    public OrderAttempt getOrderByCpOrderId(String cpOrderId, String clientId, String channelName) throws IOException {
        // Each value is form-encoded, so an order id of "order 1" goes out as order+1.
        HttpURLConnection connection = open("/order-attempts?cpOrderId=" + encode(cpOrderId) + "&clientId=" + encode(clientId) + "&channel=" + encode(channelName));
        int code = connection.getResponseCode();
        // 404 is the only miss that gives null; any code other than 200, even 201, throws.
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            return null;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("order-attempts answered " + code);
        }
        return gson.fromJson(read(connection), OrderAttempt.class);
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL(AppConfiguration.SERVER_URL + path).openConnection();
    }

    private HttpURLConnection post(String path, Object body) throws IOException {
        HttpURLConnection connection = open(path);
        // The method, header and setDoOutput must be set before getOutputStream opens the
        // connection; after that they cannot be changed.
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoOutput(true);
        // Closing the stream finishes the body before the caller asks for the response code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String encode(String value) {
        // Form encoding turns spaces into + and & into %26, so a value cannot split the query.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
