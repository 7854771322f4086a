/*
 * Builds paths under the app's private files folder: the base folder, one folder per inspection,
 * and the photo and checklist file names inside it. Folder paths end with File.separator, so a
 * name can be appended directly.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import java.io.File;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

public class GetPath {

    /**
     * The app's folder, which holds the template files and one folder per inspection.
     */
    public static String getVistoriaProPath(ApplicationContext applicationContext) {
        return applicationContext.getFilesDir().getPath() + File.separator;
    }

    public static String getVistoriaPath(Vistoria vistoria, ApplicationContext applicationContext) {
        // Inspection id 7 gives "<filesDir>/vistoria_7/"; an unsaved Vistoria with a null id gives
        // "vistoria_null".
        return getVistoriaProPath(applicationContext) + "vistoria_" + vistoria.getId() + File.separator;
    }

    public static String getFotoFilename(Vistoria vistoria, Foto foto) {
        // Joins the plate and the photo id, so ABC1D23 and 5 give "ABC1D23_5.jpg".
        return vistoria.getPlaca() + "_" + foto.getId() + ".jpg";
    }

    public static String getNomeArquivoChecklistVistoria(Vistoria vistoria) {
        return "checklist_" + vistoria.getId() + ".xml";
    }
}
