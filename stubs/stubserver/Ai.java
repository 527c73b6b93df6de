package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Baidu AI (OAuth token, OCR, image services), Baidu translation, WeChat sign-in and WPS
 * conversion. Text recognition hands the image to Debian's tesseract-ocr (chi_sim, eng) when it is
 * installed; a card's "label value" lines become its fields, a table picture's lines the rows of an
 * Excel sheet. What no installed package can do (bank card fields, document conversion) is answered
 * with the service's own error form and a message that says so; photo repair and body cut-out are
 * answered plainly from the picture (ImageServices). Object counting (the custom detection models)
 * answers plainly from the picture: each dark blob is one object. Translation between two languages
 * marks each line with its target.
 */
final class Ai {
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());
    private static final long TOKEN_SECONDS = 2592000L;

    private Ai() {
    }

    static void baidu(Req req, Routes routes) throws Exception {
        String path = req.path;
        if (path.equals("/oauth/2.0/token")) {
            token(req);
            return;
        }
        String accessToken = req.param("access_token");
        if (accessToken == null || !TOKENS.containsKey(accessToken)) {
            error(req, 110, "Access token invalid or no longer valid");
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/rest/2.0/ocr/v1/")) {
            switch (name) {
                case "general_basic":
                case "accurate_basic":
                case "general":
                case "accurate":
                case "webimage":
                case "handwriting":
                    text(req);
                    return;
                case "idcard":
                case "business_license":
                case "household_register":
                case "passport":
                case "driving_license":
                case "vehicle_license":
                    card(req);
                    return;
                default:
                    error(req, 282000, "stand-in: fields of " + name + " need a card model, which no installed package has");
                    return;
            }
        }
        if ((path.startsWith("/rest/2.0/image-process/") || path.startsWith("/rest/2.0/image-classify/"))
                && ImageServices.answer(req, name, image(req))) {
            return;
        }
        if (path.startsWith("/rest/2.0/image-process/")) {
            error(req, 282000, "stand-in: " + name + " (photo repair) needs an image model, which no installed package has");
        } else if (path.startsWith("/rest/2.0/image-classify/")) {
            error(req, 282000, "stand-in: " + name + " (body cut-out) needs a segmentation model, which no installed package has");
        } else if (path.startsWith("/rpc/2.0/ai_custom/")) {
            count(req, name);
        } else if (path.endsWith("/form_ocr/request")) {
            tableRequest(req, routes);
        } else if (path.endsWith("/form_ocr/get_request_result")) {
            tableResult(req);
        } else if (path.contains("form_ocr") || path.contains("table")) {
            error(req, 282000, "stand-in: table structure needs a table model, which no installed package has");
        } else {
            error(req, 3, "Unsupported openapi method " + path);
        }
    }

    /** client_credentials: one token a client id and secret, kept for the life of the JVM. */
    private static void token(Req req) throws Exception {
        String id = req.param("client_id");
        String secret = req.param("client_secret");
        JsonObject o = new JsonObject();
        if (!"client_credentials".equals(req.param("grant_type"))) {
            o.addProperty("error", "unsupported_grant_type");
            o.addProperty("error_description", "grant_type must be client_credentials");
        } else if (id == null || id.isEmpty() || secret == null || secret.isEmpty()) {
            o.addProperty("error", "invalid_client");
            o.addProperty("error_description", id == null || id.isEmpty() ? "unknown client id" : "Client authentication failed");
        } else {
            String token = "24." + Routes.md5(id + ":" + secret) + "." + TOKEN_SECONDS;
            TOKENS.put(token, id);
            o.addProperty("access_token", token);
            o.addProperty("expires_in", TOKEN_SECONDS);
            o.addProperty("scope", "public brain_all_scope");
        }
        Routes.json(req.exchange, o.has("error") ? 401 : 200, o);
    }

    /**
     * Card and licence OCR: each line the picture reads as "label: value" (or "label value")
     * becomes the field of that label, in the service's words_result object.
     */
    private static void card(Req req) throws Exception {
        List<String> lines = linesOrError(req);
        if (lines == null) {
            return;
        }
        JsonObject fields = new JsonObject();
        for (String line : lines) {
            int cut = line.indexOf(':') >= 0 ? line.indexOf(':') : line.indexOf('\uff1a');
            String[] parts = cut >= 0
                    ? new String[] {line.substring(0, cut), line.substring(cut + 1)}
                    : line.split("\\s+", 2);
            if (parts.length == 2 && !parts[0].trim().isEmpty() && !fields.has(parts[0].trim())) {
                JsonObject w = new JsonObject();
                w.addProperty("words", parts[1].trim());
                fields.add(parts[0].trim(), w);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        o.addProperty("words_result_num", fields.size());
        o.add("words_result", fields);
        Routes.json(req.exchange, 200, o);
    }

    /** Finished table requests: request id to the address of the Excel file made from it. */
    private static final Map<String, String> TABLES = new ConcurrentHashMap<>();

    /**
     * Form OCR, first step: the picture's text lines become the rows of an Excel sheet, each line
     * cut into cells at its spaces (tesseract finds no ruling lines). The sheet is kept in object
     * storage and the request is done at once.
     */
    private static void tableRequest(Req req, Routes routes) throws Exception {
        List<String> lines = linesOrError(req);
        if (lines == null) {
            return;
        }
        java.io.ByteArrayOutputStream xls = new java.io.ByteArrayOutputStream();
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet("sheet1");
            for (int r = 0; r < lines.size(); r++) {
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(r);
                String[] cells = lines.get(r).split("\\s+");
                for (int c = 0; c < cells.length; c++) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
            book.write(xls);
        }
        String id = LOG_ID.incrementAndGet() + "_" + Routes.md5(req.param("access_token") + lines).substring(0, 8);
        String file = "/form_ocr/" + id + ".xls";
        routes.put("static.example", file, xls.toByteArray());
        TABLES.put(id, "https://static.example" + file);
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        JsonArray result = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty("request_id", id);
        result.add(r);
        o.add("result", result);
        Routes.json(req.exchange, 200, o);
    }

    /** Form OCR, second step: a known request is done (ret_code 3) with its file's address. */
    private static void tableResult(Req req) throws Exception {
        String id = req.param("request_id");
        String url = id == null ? null : TABLES.get(id);
        if (url == null) {
            error(req, 282808, "request id: " + id + " not exist");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        JsonObject result = new JsonObject();
        result.addProperty("ret_code", 3);
        result.addProperty("ret_msg", "已完成");
        result.addProperty("request_id", id);
        result.addProperty("percent", 100);
        result.addProperty("result_data", url);
        o.add("result", result);
        Routes.json(req.exchange, 200, o);
    }

    /** An answer in the service's error form. */
    private static final class OcrFailure extends Exception {
        final int code;

        OcrFailure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The lines of text tesseract reads in the picture, without empty lines. */
    /** The lines the request's picture reads as, or null once the service's error is sent. */
    private static List<String> linesOrError(Req req) throws Exception {
        try {
            return lines(image(req));
        } catch (OcrFailure f) {
            error(req, f.code, f.getMessage());
            return null;
        }
    }

    private static List<String> lines(byte[] image) throws Exception {
        if (image == null) {
            throw new OcrFailure(216101, "param image not exist");
        }
        String out = tesseract(image);
        List<String> lines = new ArrayList<>();
        for (String line : out.split("\n")) {
            String t = line.trim();
            if (!t.isEmpty()) {
                // tesseract puts spaces between Chinese characters; Baidu's lines have none.
                lines.add(t.replaceAll("(?<=[\\u4e00-\\u9fff])\\s+(?=[\\u4e00-\\u9fff])", ""));
            }
        }
        return lines;
    }

    /** What tesseract reads in the picture (Chinese and English), in the output format named, if any. */
    private static String tesseract(byte[] image, String... format) throws Exception {
        File in = File.createTempFile("stub-ocr", ".img");
        try {
            Files.write(in.toPath(), image);
            List<String> command = new ArrayList<>(java.util.Arrays.asList("tesseract", in.getPath(), "stdout", "-l", "chi_sim+eng"));
            command.addAll(java.util.Arrays.asList(format));
            Process p;
            try {
                ProcessBuilder pb = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
                // One thread: tesseract's OpenMP threads spin against each other on a busy machine
                // (minutes instead of a second for a line of text).
                pb.environment().put("OMP_THREAD_LIMIT", "1");
                p = pb.start();
            } catch (java.io.IOException e) {
                throw new OcrFailure(282000, "stand-in: text recognition needs tesseract-ocr (apt-get install tesseract-ocr tesseract-ocr-chi-sim), which is not installed");
            }
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroy();
                throw new OcrFailure(216201, "image format error: tesseract could not read the image");
            }
            return out;
        } finally {
            in.delete();
        }
    }

    private static void text(Req req) throws Exception {
        List<String> lines = linesOrError(req);
        if (lines == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        JsonArray words = new JsonArray();
        for (String line : lines) {
            JsonObject w = new JsonObject();
            w.addProperty("words", line);
            words.add(w);
        }
        o.addProperty("words_result_num", lines.size());
        o.add("words_result", words);
        Routes.json(req.exchange, 200, o);
    }

    /**
     * EasyDL detection without a trained model: the picture is split at Otsu's grey threshold and
     * every 8-connected dark region bigger than a speck is one object, boxed as found.
     */
    private static void count(Req req, String model) throws Exception {
        byte[] image = image(req);
        java.awt.image.BufferedImage picture = image == null ? null
                : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        if (picture == null) {
            error(req, 216201, "image format error");
            return;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] grey = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                int g = (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
                grey[y * w + x] = g;
                histogram[g]++;
            }
        }
        // Otsu: the threshold that best separates the two classes of grey values.
        long total = (long) w * h;
        double sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += (double) i * histogram[i];
        }
        double sumDark = 0;
        long dark = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            dark += histogram[t];
            if (dark == 0) {
                continue;
            }
            if (dark == total) {
                break;
            }
            sumDark += (double) t * histogram[t];
            double meanDark = sumDark / dark;
            double meanLight = (sumAll - sumDark) / (total - dark);
            double between = (double) dark * (total - dark) * (meanDark - meanLight) * (meanDark - meanLight);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        int minArea = Math.max(16, w * h / 2000);
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        JsonArray results = new JsonArray();
        for (int start = 0; start < w * h; start++) {
            if (seen[start] || grey[start] > threshold) {
                continue;
            }
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            int area = 0;
            long greySum = 0;
            int left = w, right = -1, upper = h, lower = -1;
            while (top > 0) {
                int p = stack[--top];
                int px = p % w;
                int py = p / w;
                area++;
                greySum += grey[p];
                left = Math.min(left, px);
                right = Math.max(right, px);
                upper = Math.min(upper, py);
                lower = Math.max(lower, py);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = px + dx;
                        int ny = py + dy;
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h) {
                            continue;
                        }
                        int q = ny * w + nx;
                        if (!seen[q] && grey[q] <= threshold) {
                            seen[q] = true;
                            stack[top++] = q;
                        }
                    }
                }
            }
            if (area < minArea) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", model);
            // The darker the blob against the threshold, the surer the find.
            item.addProperty("score", Math.min(1.0, 0.5 + (threshold - greySum / (double) area) / 255.0));
            JsonObject location = new JsonObject();
            location.addProperty("left", left);
            location.addProperty("top", upper);
            location.addProperty("width", right - left + 1);
            location.addProperty("height", lower - upper + 1);
            item.add("location", location);
            results.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        o.add("results", results);
        Routes.json(req.exchange, 200, o);
    }

    /** The image a request carries: a multipart file, or base64 in a form field or JSON body. */
    static byte[] image(Req req) {
        if (req.files.containsKey("image")) {
            return req.files.get("image");
        }
        if (!req.files.isEmpty()) {
            return req.files.values().iterator().next();
        }
        String b64 = req.param("image");
        if (b64 == null && req.contentType.startsWith("application/json")) {
            try {
                JsonElement e = JsonParser.parseString(req.text());
                if (e.isJsonObject() && e.getAsJsonObject().has("image")) {
                    b64 = e.getAsJsonObject().get("image").getAsString();
                }
            } catch (RuntimeException ignored) {
                // not JSON: no image
            }
        }
        if (b64 == null || b64.isEmpty()) {
            return null;
        }
        int comma = b64.indexOf("base64,");
        if (comma >= 0) {
            b64 = b64.substring(comma + 7);
        }
        try {
            return Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static void error(Req req, int code, String msg) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("log_id", LOG_ID.incrementAndGet());
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        Routes.json(req.exchange, 200, o);
    }

    /**
     * Baidu translation, text and picture. No installed package translates between two languages,
     * so a line whose target language differs from its source comes back as the source line marked
     * with the target language ("[en] 原文"); with the same language on both sides it comes back as
     * it went. A picture's lines are read by tesseract-ocr, each with its box.
     */
    static void translate(Req req, Routes routes) throws Exception {
        JsonObject o = new JsonObject();
        if (req.path.endsWith("/trans/sdk/picture")) {
            picture(req);
            return;
        }
        String q = req.param("q");
        String from = req.param("from");
        String to = req.param("to");
        if (q == null || q.isEmpty() || from == null || to == null || req.param("appid") == null) {
            o.addProperty("error_code", "54000");
            o.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
            Routes.json(req.exchange, 200, o);
            return;
        }
        String source = source(from, q);
        o.addProperty("from", source);
        o.addProperty("to", to);
        JsonArray results = new JsonArray();
        for (String line : q.split("\n")) {
            JsonObject r = new JsonObject();
            r.addProperty("src", line);
            r.addProperty("dst", translated(line, source, to));
            results.add(r);
        }
        o.add("trans_result", results);
        Routes.json(req.exchange, 200, o);
    }

    /** The source language: the one given, or for "auto" Chinese when the text has Han characters. */
    private static String source(String from, String text) {
        return "auto".equals(from) ? (text.codePoints().anyMatch(c -> c >= 0x4e00 && c <= 0x9fff) ? "zh" : "en") : from;
    }

    private static String translated(String line, String source, String to) {
        return source.equals(to) ? line : "[" + to + "] " + line;
    }

    /** Picture translation: the picture's text lines, each with its box "x y width height". */
    private static void picture(Req req) throws Exception {
        JsonObject o = new JsonObject();
        String from = req.param("from");
        String to = req.param("to");
        byte[] image = req.files.get("image");
        if (from == null || from.isEmpty() || to == null || to.isEmpty() || req.param("appid") == null) {
            o.addProperty("error_code", "54000");
            o.addProperty("error_msg", "PARAM_FROM_TO_OR_APPID_EMPTY");
            Routes.json(req.exchange, 200, o);
            return;
        }
        if (image == null || image.length == 0) {
            o.addProperty("error_code", "69001");
            o.addProperty("error_msg", "image missing");
            Routes.json(req.exchange, 200, o);
            return;
        }
        List<String[]> lines = new ArrayList<>();
        String out;
        try {
            out = tesseract(image, "tsv");
        } catch (OcrFailure f) {
            boolean missing = f.code == 282000;
            o.addProperty("error_code", missing ? "52000" : "69002");
            o.addProperty("error_msg", missing
                    ? "stand-in: picture translation needs tesseract-ocr (apt-get install tesseract-ocr tesseract-ocr-chi-sim), which is not installed"
                    : f.getMessage());
            Routes.json(req.exchange, 200, o);
            return;
        }
        // TSV rows: level page block par line word left top width height conf text. A level-4
        // row opens a line with its box; the level-5 rows after it are its words.
        String[] box = null;
        StringBuilder text = new StringBuilder();
        for (String row : out.split("\n")) {
            String[] f = row.split("\t", -1);
            if (f.length < 12 || !f[0].matches("\\d+")) {
                continue;
            }
            if (f[0].equals("4")) {
                addLine(lines, box, text);
                box = new String[] {f[6], f[7], f[8], f[9]};
                text.setLength(0);
            } else if (f[0].equals("5") && !f[11].trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(f[11].trim());
            }
        }
        addLine(lines, box, text);
        if (lines.isEmpty()) {
            o.addProperty("error_code", "69004");
            o.addProperty("error_msg", "OCR recognized no text in the picture");
            Routes.json(req.exchange, 200, o);
            return;
        }
        StringBuilder all = new StringBuilder();
        for (String[] line : lines) {
            all.append(line[0]).append('\n');
        }
        String source = source(from, all.toString());
        JsonArray content = new JsonArray();
        StringBuilder sumSrc = new StringBuilder();
        StringBuilder sumDst = new StringBuilder();
        for (String[] line : lines) {
            String dst = translated(line[0], source, to);
            JsonObject c = new JsonObject();
            c.addProperty("src", line[0]);
            c.addProperty("dst", dst);
            c.addProperty("rect", line[1]);
            c.addProperty("lineCount", 1);
            content.add(c);
            sumSrc.append(line[0]).append('\n');
            sumDst.append(dst).append('\n');
        }
        JsonObject data = new JsonObject();
        data.addProperty("from", source);
        data.addProperty("to", to);
        data.add("content", content);
        data.addProperty("sumSrc", sumSrc.toString());
        data.addProperty("sumDst", sumDst.toString());
        o.addProperty("error_code", "0");
        o.addProperty("error_msg", "success");
        o.add("data", data);
        Routes.json(req.exchange, 200, o);
    }

    /** A line read by tesseract, without the spaces it puts between Chinese characters. */
    private static void addLine(List<String[]> lines, String[] box, StringBuilder text) {
        String t = text.toString().replaceAll("(?<=[\\u4e00-\\u9fff])\\s+(?=[\\u4e00-\\u9fff])", "").trim();
        if (box != null && !t.isEmpty()) {
            lines.add(new String[] {t, box[0] + " " + box[1] + " " + box[2] + " " + box[3]});
        }
    }

    /** Auth codes WeChat has issued (code to openid), each good for one exchange. */
    private static final Map<String, String> WECHAT_CODES = new ConcurrentHashMap<>();
    /** Access tokens handed out for those codes (token to openid). */
    private static final Map<String, String> WECHAT_TOKENS = new ConcurrentHashMap<>();

    /**
     * The code WeChat's server gives the WeChat app when the user confirms a sign-in. No WeChat app
     * runs here, so only a test playing that app asks for one.
     */
    static String wechatCode(String openId) {
        String code = Routes.md5("code:" + openId + ":" + System.nanoTime()).substring(0, 32);
        WECHAT_CODES.put(code, openId);
        return code;
    }

    /**
     * WeChat sign-in: a code WeChat issued ({@link #wechatCode}) is exchanged once for an access
     * token and the user's openid; the token then reads that user's profile. Other codes and tokens
     * are refused as WeChat refuses them.
     */
    static void wechat(Req req) throws Exception {
        JsonObject o = new JsonObject();
        if (req.path.endsWith("/sns/oauth2/access_token")) {
            String code = req.param("code");
            String openId = code == null ? null : WECHAT_CODES.remove(code);
            if (code == null || code.isEmpty()) {
                o.addProperty("errcode", 41008);
                o.addProperty("errmsg", "missing code");
            } else if (openId == null) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code: " + code);
            } else {
                String token = Routes.md5("token:" + code);
                WECHAT_TOKENS.put(token, openId);
                o.addProperty("access_token", token);
                o.addProperty("expires_in", 7200);
                o.addProperty("refresh_token", Routes.md5("refresh:" + code));
                o.addProperty("openid", openId);
                o.addProperty("scope", "snsapi_userinfo");
            }
        } else if (req.path.endsWith("/sns/userinfo")) {
            String openId = WECHAT_TOKENS.get(String.valueOf(req.param("access_token")));
            if (openId == null || !openId.equals(req.param("openid"))) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            } else {
                o.addProperty("openid", openId);
                o.addProperty("nickname", "微信用户" + openId);
                o.addProperty("sex", 0);
                o.addProperty("headimgurl", "");
            }
        } else {
            o.addProperty("errcode", 40066);
            o.addProperty("errmsg", "invalid url " + req.path);
        }
        Routes.json(req.exchange, 200, o);
    }

    /** WPS conversion: looks for the source file, then says plainly that nothing converts it. */
    static void wps(Req req, Routes routes) throws Exception {
        JsonObject o = new JsonObject();
        JsonObject body = null;
        try {
            JsonElement e = JsonParser.parseString(req.text());
            body = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ignored) {
            // not JSON
        }
        String taskId = body != null && body.has("TaskId") ? body.get("TaskId").getAsString() : req.param("TaskId");
        if (req.path.endsWith("/query")) {
            o.addProperty("code", 404);
            o.addProperty("message", "no conversion task " + taskId);
        } else if (body == null || !body.has("SrcUri")) {
            o.addProperty("code", 400);
            o.addProperty("message", "SrcUri missing");
        } else {
            String src = body.get("SrcUri").getAsString();
            java.net.URI uri = java.net.URI.create(src);
            byte[] file = uri.getHost() == null ? null : routes.stored(uri.getHost(), uri.getPath());
            o.addProperty("code", 400);
            o.addProperty("message", file == null ? "source file not found: " + src
                    : "stand-in: conversion to " + (body.has("ExportType") ? body.get("ExportType").getAsString() : "?")
                    + " needs an office suite, which is not installed");
        }
        Routes.json(req.exchange, 200, o);
    }
}
