/*
 * Chooses a handler by exact host for four hosts, then by path, and otherwise treats the request
 * as object storage keyed by host and path under the store directory. Any failure while parsing or
 * handling becomes a 500 JSON reply that carries the exception text.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Sends each request to the part of the stand-in that plays its server, by host name and path.
 * What no part claims is object storage (OSS upload and download) or a plain 404.
 */
final class Routes {
    private final File store;

    Routes(File store) {
        this.store = store;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            System.out.println("stub-server: " + req.method + " " + req.host + req.path);
            route(req);
        } catch (Throwable e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("ret", 500);
            o.addProperty("msg", "stub-server error: " + e);
            json(exchange, 500, o);
        }
    }

    private void route(Req req) throws Exception {
        String host = req.host;
        String path = req.path;
        if (host.equals("aip.baidubce.com")) {
            Ai.baidu(req, this);
        } else if (host.equals("fanyi-api.baidu.com")) {
            Ai.translate(req, this);
        } else if (host.equals("api.weixin.qq.com")) {
            Ai.wechat(req);
        } else if (host.equals("dhs.open.wps.cn")) {
            Ai.wps(req, this);
        } else if (path.startsWith("/pay/")) {
            Accounts.pay(req);
        } else if (path.endsWith("/api.php") || path.equals("/api.php") || path.endsWith("/api.php/")) {
            Accounts.api(req);
        } else if (path.endsWith("/public/addvice")) {
            Accounts.feedback(req, this);
        } else if (path.equals("/ad/config")) {
            Accounts.adConfig(req);
        } else {
            storage(req);
        }
    }

    /** Object storage: PUT or POST a body to store it under host and path; GET or HEAD reads it. */
    private void storage(Req req) throws Exception {
        File file = object(req.host, req.path);
        String method = req.method.toUpperCase(Locale.ROOT);
        // A POST stores its raw body as it arrives, multipart boundaries included, whereas OSS's
        // form upload (PostObject) takes the object from a file field of the multipart form.
        if ((method.equals("PUT") || method.equals("POST")) && req.body.length > 0) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), req.body);
            String etag = '"' + hex(MessageDigest.getInstance("MD5").digest(req.body)).toUpperCase(Locale.ROOT) + '"';
            req.exchange.getResponseHeaders().set("ETag", etag);
            req.exchange.getResponseHeaders().set("x-oss-request-id", etag.substring(1, 17));
            StubServer.reply(req.exchange, 200, null, new byte[0]);
        } else if ((method.equals("GET") || method.equals("HEAD")) && file.isFile()) {
            String type = Files.probeContentType(file.toPath());
            StubServer.reply(req.exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else if (method.equals("DELETE") && file.isFile()) {
            file.delete();
            StubServer.reply(req.exchange, 204, null, new byte[0]);
        } else {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>Nothing stored at "
                    + req.host + req.path + "</Message></Error>\n";
            StubServer.reply(req.exchange, 404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps bytes under this host and path, as a PUT there would. */
    void put(String host, String path, byte[] data) throws IOException {
        File file = object(host.toLowerCase(Locale.ROOT), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** Bytes stored earlier under this host and path, or null. */
    byte[] stored(String host, String path) throws IOException {
        File file = object(host.toLowerCase(Locale.ROOT), path);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private File object(String host, String path) {
        String clean = path.replace("..", "_");
        if (clean.endsWith("/")) {
            clean += "index";
        }
        return new File(new File(store, host.isEmpty() ? "_" : host), clean);
    }

    static void json(HttpExchange exchange, int status, JsonObject o) throws IOException {
        StubServer.reply(exchange, status, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
