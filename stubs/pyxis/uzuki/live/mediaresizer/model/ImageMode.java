package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library, which no registry serves: how an image is
 * processed.
 */
public enum ImageMode {
    ResizeAndCompress
}
