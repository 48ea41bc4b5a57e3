// Stand-in for the remote content server (not reachable here): a small HTTP server on 127.0.0.1 that
// answers the app's requests from files it serves. The menu config is JSON with the real MD5 of the two zips
// it serves; news, the registration page and the user manual are files of its folder. start() points the
// app at it through the "store.server" setting that StoreUrls reads.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public class StoreServer {
  private final File folder, menuZip, storeZip;
  private HttpServer server;

  /** Serves folder's news.txt, register.html and manual.html, and the two zips. */
  public StoreServer(File folder, File menuZip, File storeZip) {
    this.folder = folder;
    this.menuZip = menuZip;
    this.storeZip = storeZip;
  }

  /** The default content: this folder's files and the zips the app ships. */
  public StoreServer() {
    this(new File("stubs/standin/server"), new File("src/main/assets/com.soltarix.amplitubese.app.zip"),
        new File("src/main/assets/com.soltarix.store.zip"));
  }

  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    System.setProperty("store.server", base);
    return base;
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    try {
      if (path.endsWith("/globalmenu/index.php")) {
        String json = "{\"appmd5\":\"" + md5(menuZip) + "\",\"appurl\":\"" + base + "/zips/menu.zip\","
            + "\"storemd5\":\"" + md5(storeZip) + "\",\"storeurl\":\"" + base + "/zips/store.zip\"}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
      } else if (path.equals("/zips/menu.zip")) {
        send(exchange, 200, "application/zip", Files.readAllBytes(menuZip.toPath()));
      } else if (path.equals("/zips/store.zip")) {
        send(exchange, 200, "application/zip", Files.readAllBytes(storeZip.toPath()));
      } else if (path.endsWith("/router.php") && query.contains("R=IAPPMSG")) {
        send(exchange, 200, "text/plain", Files.readAllBytes(new File(folder, "news.txt").toPath()));
      } else if (path.endsWith("/router.php") && query.contains("R=PRREGGM")) {
        send(exchange, 200, "text/html", Files.readAllBytes(new File(folder, "register.html").toPath()));
      } else if (path.endsWith("/router.php") && query.contains("R=USERMAN")) {
        send(exchange, 200, "text/html", Files.readAllBytes(new File(folder, "manual.html").toPath()));
      } else {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      }
    } catch (Exception e) {
      send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  static String md5(File file) throws Exception {
    byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
    StringBuilder hex = new StringBuilder();
    for (byte b : digest) hex.append(String.format("%02x", b));
    return hex.toString();
  }
}
