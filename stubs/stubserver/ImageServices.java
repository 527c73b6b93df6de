/*
 * Answers four image service names by checking the name, rejecting a missing or unreadable image
 * with an error code, redrawing the picture as RGB and replying with a JSON object that holds a
 * log_id and Base64-encoded results.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Baidu's image services that no installed package does with a model: photo repair
 * (image_definition_enhance, colourize, inpainting) and body cut-out (body_seg). Each answers in the
 * service's own form, plainly computed from the picture sent: enhance stretches each colour channel
 * to the full range; colourize tints the grey levels with a warm ramp; inpainting fills each given
 * rectangle by blending its left and right edge pixels; body_seg takes the colour of the picture's
 * border as background and cuts out every pixel that differs from it.
 */
final class ImageServices {
    private ImageServices() {
    }

    /** Answers the service name, or returns false when it is not one of these. */
    static boolean answer(Req req, String name, byte[] image) throws Exception {
        switch (name) {
            case "image_definition_enhance":
            case "colourize":
            case "inpainting":
            case "body_seg":
                break;
            default:
                return false;
        }
        if (image == null) {
            Ai.error(req, 216101, "param image not exist");
            return true;
        }
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) {
            Ai.error(req, 216201, "image format error");
            return true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        switch (name) {
            case "image_definition_enhance":
                o.addProperty("image", encode(stretch(picture), "jpg"));
                break;
            case "colourize":
                o.addProperty("image", encode(tint(picture), "jpg"));
                break;
            case "inpainting":
                o.addProperty("image", encode(fill(picture, rectangles(req)), "jpg"));
                break;
            default:
                cutOut(picture, o);
                break;
        }
        Routes.json(req.exchange, 200, o);
        return true;
    }

    private static BufferedImage rgb(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(in, 0, 0, null);
        return out;
    }

    private static BufferedImage stretch(BufferedImage in) {
        BufferedImage img = rgb(in);
        int[] lo = {255, 255, 255};
        int[] hi = {0, 0, 0};
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    int v = (p >> (16 - 8 * c)) & 0xff;
                    lo[c] = Math.min(lo[c], v);
                    hi[c] = Math.max(hi[c], v);
                }
            }
        }
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                int q = 0;
                for (int c = 0; c < 3; c++) {
                    int v = (p >> (16 - 8 * c)) & 0xff;
                    int s = hi[c] > lo[c] ? (v - lo[c]) * 255 / (hi[c] - lo[c]) : v;
                    q |= s << (16 - 8 * c);
                }
                img.setRGB(x, y, q);
            }
        }
        return img;
    }

    private static BufferedImage tint(BufferedImage in) {
        BufferedImage img = rgb(in);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                int grey = (((p >> 16) & 0xff) * 30 + ((p >> 8) & 0xff) * 59 + (p & 0xff) * 11) / 100;
                int r = Math.min(255, grey * 110 / 100);
                int g = grey;
                int b = grey * 80 / 100;
                img.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return img;
    }

    private static JsonArray rectangles(Req req) {
        try {
            JsonElement e = JsonParser.parseString(req.text());
            if (e.isJsonObject() && e.getAsJsonObject().has("rectangle")) {
                return e.getAsJsonObject().getAsJsonArray("rectangle");
            }
        } catch (RuntimeException ignored) {
            // no rectangles: nothing to fill
        }
        return new JsonArray();
    }

    private static BufferedImage fill(BufferedImage in, JsonArray rectangles) {
        BufferedImage img = rgb(in);
        for (JsonElement e : rectangles) {
            JsonObject r = e.getAsJsonObject();
            int left = Math.max(0, r.get("left").getAsInt());
            int top = Math.max(0, r.get("top").getAsInt());
            int right = Math.min(img.getWidth() - 1, left + r.get("width").getAsInt());
            int bottom = Math.min(img.getHeight() - 1, top + r.get("height").getAsInt());
            if (left >= right || top >= bottom) {
                continue;
            }
            for (int y = top; y <= bottom; y++) {
                int a = img.getRGB(Math.max(0, left - 1), y);
                int b = img.getRGB(Math.min(img.getWidth() - 1, right + 1), y);
                for (int x = left; x <= right; x++) {
                    int t = (x - left) * 256 / (right - left + 1);
                    int q = 0;
                    for (int shift = 0; shift <= 16; shift += 8) {
                        int va = (a >> shift) & 0xff;
                        int vb = (b >> shift) & 0xff;
                        q |= ((va * (256 - t) + vb * t) >> 8) << shift;
                    }
                    img.setRGB(x, y, q);
                }
            }
        }
        return img;
    }

    private static void cutOut(BufferedImage in, JsonObject o) throws IOException {
        BufferedImage img = rgb(in);
        int w = img.getWidth();
        int h = img.getHeight();
        long[] sum = new long[3];
        int n = 0;
        for (int x = 0; x < w; x++) {
            n += add(sum, img.getRGB(x, 0)) + add(sum, img.getRGB(x, h - 1));
        }
        for (int y = 0; y < h; y++) {
            n += add(sum, img.getRGB(0, y)) + add(sum, img.getRGB(w - 1, y));
        }
        BufferedImage foreground = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        BufferedImage labels = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        int people = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = img.getRGB(x, y);
                int d = 0;
                for (int c = 0; c < 3; c++) {
                    d += Math.abs(((p >> (16 - 8 * c)) & 0xff) - (int) (sum[c] / n));
                }
                if (d > 60) {
                    foreground.setRGB(x, y, 0xff000000 | (p & 0xffffff));
                    labels.getRaster().setSample(x, y, 0, 1);
                    // Here person_num is only ever 0 or 1, set once any pixel differs from the
                    // border colour, unlike the public body_seg service, which reports how many
                    // people it detects.
                    people = 1;
                }
            }
        }
        o.addProperty("person_num", people);
        o.addProperty("labelmap", encode(labels, "png"));
        o.addProperty("foreground", encode(foreground, "png"));
    }

    private static int add(long[] sum, int p) {
        for (int c = 0; c < 3; c++) {
            sum[c] += (p >> (16 - 8 * c)) & 0xff;
        }
        return 1;
    }

    private static String encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
