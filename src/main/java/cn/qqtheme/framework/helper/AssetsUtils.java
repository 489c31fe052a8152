/*
 * Loads a bundled asset into memory and decodes it as one UTF-8 string.
 */
package cn.qqtheme.framework.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads files bundled in assets.
 */
public class AssetsUtils {

    /**
     * 读取assets下的文本文件（UTF-8），失败时返回null
     */
    public static String readText(Context context, String assetPath) {
        try {
            InputStream is = context.getAssets().open(assetPath);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Copies up to 4096 bytes per read until read returns -1, so the whole file ends up in
            // the output buffer before decoding.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            is.close();
            return os.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
