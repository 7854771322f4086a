package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library's how an image is processed, which no registry serves.
 */
public enum ImageMode {
    ResizeAndCompress
}
