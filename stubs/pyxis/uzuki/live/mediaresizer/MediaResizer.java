package pyxis.uzuki.live.mediaresizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;

/**
 * Stand-in (stubs/) for the MediaResizer library, which no registry serves. It resizes the target
 * image to the option's resolution, recompresses it to the output path, then calls the callback
 * (code 0 on success, -1 when the image can't be read or written), on the calling thread.
 */
public class MediaResizer {

    public static void process(ResizeOption option) {
        ImageResizeOption imagem = option.imageResizeOption;
        int codigo = -1;
        Bitmap original = BitmapFactory.decodeFile(option.targetPath);
        if (original != null) {
            Bitmap redimensionada = Bitmap.createScaledBitmap(original, imagem.width, imagem.height, imagem.bitmapFilter);
            try (FileOutputStream out = new FileOutputStream(option.outputPath)) {
                redimensionada.compress(imagem.compressFormat, imagem.compressQuality, out);
                codigo = 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        option.callback.onResult(codigo, option.outputPath);
    }
}
