package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library's whether the result is scanned into the gallery, which no registry serves.
 */
public enum ScanRequest {
    FALSE
}
