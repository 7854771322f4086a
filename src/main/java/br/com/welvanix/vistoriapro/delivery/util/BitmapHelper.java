/*
 * Turns a bitmap into JPEG bytes and stores them, together with their MD5 hex digest, on a Foto
 * record. createImage does the compression and persistImage builds on it; neither method writes to
 * the database.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

public class BitmapHelper {

    private final ApplicationContext applicationContext;
    private final SharedPreferences sharedPreferences;

    public BitmapHelper(ApplicationContext applicationContext, SharedPreferences sharedPreferences) {
        this.applicationContext = applicationContext;
        this.sharedPreferences = sharedPreferences;
    }

    public static void createImage(Bitmap bitmap, ByteArrayOutputStream bytes, int quality) {
        // Appends to the given stream rather than replacing its contents, so the stream should
        // start empty.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
    }

    /**
     * Stores the image, as JPEG of that quality, in the photo's record with its MD5 as the hash.
     * The caller saves the photo.
     */
    public void persistImage(Bitmap bitmap, Foto foto, Vistoria vistoria, int quality) throws NoSuchAlgorithmException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        createImage(bitmap, bytes, quality);
        byte[] imagem = bytes.toByteArray();
        // The digest covers exactly the bytes that are stored, so the hash and the image stay
        // matched.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(imagem))
            hash.append(String.format("%02x", b));
        foto.setImagem(imagem);
        foto.setHash(hash.toString());
    }
}
