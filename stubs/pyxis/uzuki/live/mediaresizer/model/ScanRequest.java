package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library, which no registry serves: whether the result is
 * scanned into the gallery.
 */
public enum ScanRequest {
    FALSE
}
