/*
 * Picks a JPEG quality of 75, 85 or 95 from the pixel count.
 */
package br.com.welvanix.vistoriapro.delivery.util;

public class CompreensaoUtil {

    /**
     * JPEG quality for an image of that size: the more pixels, the stronger the compression.
     */
    public static int get(int width, int height) {
        // The long product avoids int overflow. A 1280x720 image has 921,600 pixels, which is not
        // above the second limit, so it gets 95.
        long pixels = (long) width * height;
        if (pixels > 1920 * 1080)
            return 75;
        if (pixels > 1280 * 720)
            return 85;
        return 95;
    }
}
