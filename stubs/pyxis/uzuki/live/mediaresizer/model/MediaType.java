package pyxis.uzuki.live.mediaresizer.model;

/**
 * Stand-in (stubs/) for the MediaResizer library, which no registry serves: the kind of media.
 */
public enum MediaType {
    IMAGE
}
