package pyxis.uzuki.live.mediaresizer.data;

import pyxis.uzuki.live.mediaresizer.model.MediaType;

/**
 * Stand-in (stubs/) for the MediaResizer library's options, which no registry serves.
 */
public class ResizeOption {
    public MediaType mediaType;
    public ImageResizeOption imageResizeOption;
    public String targetPath;
    public String outputPath;
    public Callback callback;

    public interface Callback {
        void onResult(int code, String output);
    }

    public static class Builder {
        private final ResizeOption option = new ResizeOption();

        public Builder setMediaType(MediaType mediaType) {
            option.mediaType = mediaType;
            return this;
        }

        public Builder setImageResizeOption(ImageResizeOption imageResizeOption) {
            option.imageResizeOption = imageResizeOption;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            option.targetPath = targetPath;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            option.outputPath = outputPath;
            return this;
        }

        public Builder setCallback(Callback callback) {
            option.callback = callback;
            return this;
        }

        public ResizeOption build() {
            return option;
        }
    }
}
