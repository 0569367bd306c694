// Stand-in for the login server (graph.qq.com), a host these machines lack: a loopback HTTP
// server that grants each authorization request at once and answers user info for the tokens it
// issued. pointSdkAt sets the AppConfig base URL setting, so the SDK's fixed hosts reach it.
package qq.login;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.threading.AppConfig;
import app.threading.ConfigProvider;

/** Login server on 127.0.0.1 with a free port; tokens live as long as the server. */
public class LoginServer {

  /** Lifetime in seconds given with each token. */
  public static final long EXPIRES_IN = 7776000L;

  private final HttpServer server;
  private final Map<String, String> openIds = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();

  private LoginServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/oauth2.0/authorize", this::authorize);
    server.createContext("/user/get_user_info", this::userInfo);
    server.createContext("/", exchange -> send(exchange, 404, "{\"ret\":-1,\"msg\":\"not found\"}"));
  }

  public static LoginServer start() throws IOException {
    LoginServer login = new LoginServer();
    login.server.start();
    return login;
  }

  public void stop() {
    server.stop(0);
  }

  public String getBaseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /** Sets the base URL setting of context's app to this server. */
  public void pointSdkAt(Context context) {
    context.getSharedPreferences(ConfigProvider.PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(AppConfig.KEY_BASE_URL, getBaseUrl()).commit();
  }

  /** Redirects to redirect_uri with a new token, openid and expires_in in the fragment. */
  private void authorize(HttpExchange exchange) throws IOException {
    Map<String, String> query = query(exchange);
    String redirect = query.get("redirect_uri");
    if (redirect == null || query.get("client_id") == null) {
      send(exchange, 400, "{\"ret\":-1,\"msg\":\"client_id and redirect_uri are required\"}");
      return;
    }
    String token = randomHex();
    String openId = randomHex();
    openIds.put(token, openId);
    exchange.getResponseHeaders().set("Location", redirect + "#access_token=" + token
        + "&openid=" + openId + "&expires_in=" + EXPIRES_IN);
    exchange.sendResponseHeaders(302, -1);
    exchange.close();
  }

  /** The user's JSON for an issued token and its openid; ret -1 otherwise. */
  private void userInfo(HttpExchange exchange) throws IOException {
    Map<String, String> query = query(exchange);
    String openId = openIds.get(String.valueOf(query.get("access_token")));
    if (openId == null || !openId.equals(query.get("openid"))) {
      send(exchange, 200, "{\"ret\":-1,\"msg\":\"token not issued for this openid\"}");
      return;
    }
    send(exchange, 200, "{\"ret\":0,\"msg\":\"\",\"nickname\":\"user-" + openId.substring(0, 6) + "\"}");
  }

  private static Map<String, String> query(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    if (raw == null) {
      return params;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return params;
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private String randomHex() {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      hex.append(String.format("%02X", b));
    }
    return hex.toString();
  }
}
