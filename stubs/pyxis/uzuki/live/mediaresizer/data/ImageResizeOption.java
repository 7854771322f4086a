package pyxis.uzuki.live.mediaresizer.data;

import android.graphics.Bitmap;

import pyxis.uzuki.live.mediaresizer.model.ImageMode;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

/**
 * Stand-in (stubs/) for the MediaResizer library's image options, which no registry serves.
 */
public class ImageResizeOption {
    public ImageMode imageMode;
    public int width;
    public int height;
    public int compressQuality = 100;
    public boolean bitmapFilter;
    public ScanRequest scanRequest;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public static class Builder {
        private final ImageResizeOption option = new ImageResizeOption();

        public Builder setImageProcessMode(ImageMode imageMode) {
            option.imageMode = imageMode;
            return this;
        }

        public Builder setImageResolution(int width, int height) {
            option.width = width;
            option.height = height;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            option.compressQuality = compressQuality;
            return this;
        }

        public Builder setBitmapFilter(boolean bitmapFilter) {
            option.bitmapFilter = bitmapFilter;
            return this;
        }

        public Builder setScanRequest(ScanRequest scanRequest) {
            option.scanRequest = scanRequest;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            option.compressFormat = compressFormat;
            return this;
        }

        public ImageResizeOption build() {
            return option;
        }
    }
}
