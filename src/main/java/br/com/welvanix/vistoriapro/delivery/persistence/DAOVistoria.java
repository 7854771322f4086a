/*
 * Inserts, updates and loads inspections through the DaoSession's Vistoria DAO; every getInstace
 * call builds a new wrapper.
 */
package br.com.welvanix.vistoriapro.delivery.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.vistoriapro.db.Vistoria;
import br.com.vistoriapro.db.VistoriaDao;

public class DAOVistoria {

    private final VistoriaDao dao;

    private DAOVistoria(Context context) {
        dao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getVistoriaDao();
    }

    public static DAOVistoria getInstace(Context context) {
        return new DAOVistoria(context);
    }

    /**
     * Sets the generated id on the inspection.
     */
    public long insert(Vistoria vistoria) {
        // Also returns the new row id.
        return dao.insert(vistoria);
    }

    public void edit(Vistoria vistoria) {
        // Writes every column of the row found by its key.
        dao.update(vistoria);
    }

    public Vistoria buscarVistoria(long id) {
        // Loads by primary key and gives null when no row has that id.
        return dao.load(id);
    }
}
