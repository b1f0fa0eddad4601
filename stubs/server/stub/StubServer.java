/*
 * Stand-in for the car dealer's web services and image hosts, used by the tests and the start command.
 * The JVM resolves the app's host names to 127.0.0.1 (-Djdk.net.hosts.file=stubs/hosts), and this
 * server answers them on port 80 (HTTP) and 443 (HTTPS, keystore stubs/stub.p12, password changeit):
 *   GET  returns the file stubs/data/<host>/<path> (query ignored), or 404;
 *   POST stores the decoded form fields as target/outbox/<number>-<host><path, '/' as '_'>.properties.
 * Start it from a test (binding ports 80 and 443 needs root):
 *   StubServer.start();  ...  StubServer.stop();
 * with -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/stub.p12
 * -Djavax.net.ssl.trustStorePassword=changeit. The base folder is the system property stub.dir (default "stubs").
 */
package stub;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public final class StubServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static HttpServer http;
    private static HttpsServer https;
    private static final Object OUTBOX_LOCK = new Object();
    private static final Pattern CHARSET = Pattern.compile("(?i)charset=([\\w.:-]+)");

    /**
     * A second start while running does nothing.
     */
    public static synchronized void start() {
        if (http != null) return;
        try {
            http = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https = serve(s);
        } catch (Exception e) {
            // If port 80 bound and 443 then failed, this releases 80 so a later start can retry.
            stop();
            throw new IllegalStateException("stub server cannot start (ports 80 and 443 need root)", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        // Clearing both lets start run again after a stop.
        http = null;
        https = null;
    }

    public static File outbox() { return new File("target/outbox"); }

    private static File base() { return new File(System.getProperty("stub.dir", "stubs")); }

    private static <T extends HttpServer> T serve(T server) {
        server.createContext("/", StubServer::handle);
        // Daemon threads let the test JVM exit even if stop is never called.
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        server.start();
        return server;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(base(), "stub.p12"))) { ks.load(in, PASSWORD); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Only the server key is set; this server never checks client certificates.
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        // Closing the exchange ends the response, including when get or post throws.
        try (ex) {
            // A missing Host header gives the folder name "null". The port is stripped and the
            // name lowercased so "Host:443" matches data/host.
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) get(ex, host, path);
            else if ("POST".equals(ex.getRequestMethod())) post(ex, host, path);
            else ex.sendResponseHeaders(405, -1);
        }
    }

    private static void get(HttpExchange ex, String host, String path) throws IOException {
        Path root = base().toPath().resolve("data").toAbsolutePath().normalize();
        // Leading slashes are dropped, or resolve would treat the path as absolute and leave the
        // host folder.
        Path file = root.resolve(host).resolve(path.replaceFirst("^/+", "")).normalize();
        // After normalize, a path with ".." that leaves data fails this check and gets a 404.
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", found ? contentType(file.getFileName().toString().toLowerCase()) : "text/plain");
        // -1 sends no body. A length of 0 would mean a chunked body, so an empty file would not
        // send a zero length.
        ex.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static String contentType(String name) {
        // .php is served as JSON, matching what the app expects from those endpoints.
        if (name.endsWith(".json") || name.endsWith(".php")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Stores the form fields, decoded with the Content-Type's charset (DefaultHttpClient sends ISO-8859-1), else UTF-8. */
    private static void post(HttpExchange ex, String host, String path) throws IOException {
        Matcher m = CHARSET.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        Charset cs = m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
        // ISO-8859-1 maps each byte to one char, so the percent-escapes survive for URLDecoder to
        // decode with cs.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Properties fields = new Properties();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A field without '=' is stored with an empty value. For a repeated name, the last one
            // wins.
            fields.setProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), cs),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), cs));
        }
        // For host "h.test" and path "/x/y.php", the name is "h.test_x_y.php.properties".
        String name = (host + path).replace('/', '_').replaceAll("[^\\w.@-]", "_") + ".properties";
        // The lock keeps two handlers in this JVM from picking the same number.
        synchronized (OUTBOX_LOCK) {
            File dir = outbox();
            dir.mkdirs();
            int next = 1;
            // Numbering is the highest existing prefix plus one, so files sort by arrival. An
            // empty outbox starts at 1.
            for (String f : dir.list()) if (f.matches("\\d+-.*")) next = Math.max(next, Integer.parseInt(f.split("-")[0]) + 1);
            // %06d pads, e.g. 7 becomes "000007-", so names sort in number order.
            try (OutputStream out = new FileOutputStream(new File(dir, String.format("%06d-%s", next, name)))) {
                fields.store(out, "POST " + host + path);
            }
        }
        ex.sendResponseHeaders(200, -1);
    }
}
