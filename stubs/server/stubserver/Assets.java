// Part of the stand-in backend (stands in for the app's real server): the files its URLs point
// at: images (/img/<name>.png, made with javax.imageio), pages (/html/<name>.html) and the app
// download (/download/<name>.apk).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class Assets {

    /** A 160x100 PNG in two colours that follow from the name. */
    public static byte[] png(String name) {
        int hash = name.hashCode();
        int left = 0xff000000 | (hash & 0xffffff);
        int right = 0xff000000 | (~hash & 0xffffff);
        BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, x < image.getWidth() / 2 ? left : right);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A small HTML page titled with the name. */
    public static byte[] html(String name) {
        String title = name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页由测试服务器提供。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Some bytes to download in place of an APK (16 KB). */
    public static byte[] apk(String name) {
        byte[] bytes = new byte[16 * 1024];
        byte[] head = ("stand-in apk " + name + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = head[i % head.length];
        }
        return bytes;
    }
}
