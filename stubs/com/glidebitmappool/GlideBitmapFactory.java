package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in (stubs/) for the GlideBitmapPool library's decoder, which no registry serves: hands on
 * to BitmapFactory.
 */
public class GlideBitmapFactory {

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }
}
