package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library's the kind of media, which no registry serves.
 */
public enum MediaType {
    IMAGE
}
