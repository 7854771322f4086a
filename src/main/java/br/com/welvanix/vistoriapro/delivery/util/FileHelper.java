/*
 * Writes a byte array to a file path and deletes a file by its path.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;

public class FileHelper {

    /**
     * Writes the bytes to the path, creating its folder.
     */
    public static void savePublic(String path, byte[] bytes) throws IOException {
        File arquivo = new File(path);
        // A folder that already exists is left as it is.
        arquivo.getParentFile().mkdirs();
        // Replaces any existing file, and the stream closes even when write throws.
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            out.write(bytes);
        }
    }

    public static boolean deleteFile(ApplicationContext applicationContext, String path) {
        // Returns false when the file did not exist or could not be removed.
        return new File(path).delete();
    }
}
