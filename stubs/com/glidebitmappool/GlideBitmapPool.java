package com.glidebitmappool;

/**
 * Stand-in (stubs/) for the GlideBitmapPool library, which no registry serves: it keeps the pool's
 * size; GlideBitmapFactory decodes without a pool.
 */
public class GlideBitmapPool {

    private static int maxSize;

    public static void initialize(int maxSize) {
        GlideBitmapPool.maxSize = maxSize;
    }
}
