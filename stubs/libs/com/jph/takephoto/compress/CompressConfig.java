// Stand-in for TakePhoto 4.x (crazycodeboy) com.jph.takephoto.compress.CompressConfig.
package com.jph.takephoto.compress;

/**
 * Limits for a picked picture: the longest side in pixels and, with quality compression on, the
 * file size in bytes.
 */
public class CompressConfig {
    private int maxSize;
    private int maxPixel;
    private boolean enableQualityCompress;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
