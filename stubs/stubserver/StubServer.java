package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for every server the app calls (account and app server, ad config, pay server, Baidu AI
 * and translation, WeChat sign-in, WPS conversion, OSS upload). One local process: HTTPS on port
 * 443 for the names of {@link #HOSTS}, which the JVM resolves to 127.0.0.1 through the hosts file
 * named by {@code -Djdk.net.hosts.file}; plain HTTP (names and the IP addresses the code names)
 * through the JVM's {@code http.proxyHost} setting. {@link #start()} writes the hosts file, makes a
 * self-signed certificate with keytool and makes the JVM trust it, then serves until the JVM ends.
 */
public final class StubServer {

    /** Every host the code names; all of them resolve to this server. */
    public static final String[] HOSTS = {
            "api.example", "www.app-server.example", "www.scanner.example", "www.login-service.example",
            "www.pay.example", "pay.example", "www.shop.example", "static.example", "downloads.example",
            "feedback-bucket.oss.example", "aip.baidubce.com", "fanyi-api.baidu.com", "api.weixin.qq.com",
            "dhs.open.wps.cn", "ydschool-online.nos.netease.com", "open.staging.qingting.fm",
    };

    private static final String STARTED = "stubserver.http.port";
    private static final String PASSWORD = "stubserver";
    /** The loopback address the names resolve to and the server listens on ({@code stubserver.address}). */
    private static String ADDRESS = "127.0.0.1";

    private StubServer() {
    }

    /**
     * Starts the server once per JVM (later calls, from this or another class loader, do nothing)
     * and points the JVM at it. Settings: {@code stubserver.dir} (default target/stub-server),
     * {@code stubserver.https.port} (default 443), {@code stubserver.address} (default 127.0.0.1; another
     * loopback address lets test JVMs of several checkouts run side by side).
     */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            ADDRESS = System.getProperty("stubserver.address", "127.0.0.1");
            File dir = new File(System.getProperty("stubserver.dir", "target/stub-server")).getAbsoluteFile();
            dir.mkdirs();
            writeHosts(dir);
            SSLContext serverContext = trust(dir);
            Routes routes = new Routes(new File(dir, "store"));

            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
            http.createContext("/", routes::handle);
            http.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            startDaemon(http);
            int httpPort = http.getAddress().getPort();
            // Plain HTTP reaches the server as a proxy, which also covers URLs written with an IP
            // address; the request line keeps the full URL, so the host is still known.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(httpPort));
            serve(routes, null, 80);

            int httpsPort = Integer.getInteger("stubserver.https.port", 443);
            serve(routes, serverContext, httpsPort);
            System.setProperty(STARTED, String.valueOf(httpPort));
            System.out.println("stub-server: http proxy 127.0.0.1:" + httpPort + ", https " + ADDRESS + ":" + httpsPort);
        } catch (Exception e) {
            throw new IllegalStateException("stub-server could not start", e);
        }
    }

    /** The port of the plain HTTP side, or -1 before {@link #start()}. */
    public static int httpPort() {
        return Integer.getInteger(STARTED, -1);
    }

    /** Marks the order on this pay page paid (a test's own call; see {@code Accounts.payOrder}). */
    public static boolean payOrder(String payUrl) throws Exception {
        return Accounts.payOrder(payUrl);
    }

    /** An auth code WeChat's server issues for this user, as the WeChat app would receive it. */
    public static String wechatCode(String openId) {
        return Ai.wechatCode(openId);
    }

    /** The last feedback the feedback server kept, as JSON, or null. */
    public static String lastFeedback() {
        return Accounts.lastFeedback();
    }

    /** The SMS code last sent to a mobile number, or null (a stand-in sends no SMS). */
    public static String smsCode(String mobile) {
        return Accounts.smsCode(mobile);
    }

    private static void serve(Routes routes, SSLContext context, int port) throws IOException, InterruptedException {
        HttpServer server;
        try {
            if (context == null) {
                server = HttpServer.create(new InetSocketAddress(ADDRESS, port), 64);
            } else {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, port), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(context));
                server = https;
            }
        } catch (BindException e) {
            // Taken, most often by the stand-in of another test JVM, which answers the same way.
            System.out.println("stub-server: port " + port + " in use: " + e.getMessage());
            return;
        }
        server.createContext("/", routes::handle);
        server.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
        startDaemon(server);
    }

    /** The server's dispatcher thread takes the daemon flag of the thread that starts it. */
    private static void startDaemon(HttpServer server) throws InterruptedException {
        Thread starter = daemon(server::start);
        starter.start();
        starter.join();
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    private static void writeHosts(File dir) throws IOException {
        String name = System.getProperty("jdk.net.hosts.file");
        if (name == null) {
            name = new File(dir, "hosts").getPath();
            System.out.println("stub-server: -Djdk.net.hosts.file is not set, so the host names still resolve through DNS");
        }
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n::1 localhost\n");
        for (String host : HOSTS) {
            sb.append(ADDRESS).append(' ').append(host).append('\n');
        }
        File file = new File(name);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Makes (once) a key pair whose certificate names every host, and makes this JVM's HTTPS
     * clients trust that certificate. Returns the server side's context.
     */
    private static SSLContext trust(File dir) throws Exception {
        File keys = new File(dir, "server.p12");
        if (!keys.exists()) {
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,ip:" + ADDRESS + ",dns:localhost");
            for (String host : HOSTS) {
                san.append(",dns:").append(host);
            }
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server", "-ext", san.toString(),
                    "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        Certificate certificate = keyStore.getCertificate("stub-server");
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stub-server", certificate);
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, PASSWORD.toCharArray());
        }
        // Clients that build their trust from the defaults (OkHttp, HttpURLConnection, the app's own
        // TrustManagerFactory.init(null)) read these.
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(clientContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        return serverContext;
    }

    /** Sends a reply and closes the exchange. */
    static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
