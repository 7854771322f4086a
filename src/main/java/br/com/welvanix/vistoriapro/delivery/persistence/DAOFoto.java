/*
 * Wraps the photo table's DAO, taken from the application's DaoSession. getInstace builds a new
 * wrapper on every call, and the cast in the constructor fails unless the app's Application is an
 * ApplicationContext.
 */
package br.com.welvanix.vistoriapro.delivery.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.FotoDao;

import java.util.List;

public class DAOFoto {

    private final FotoDao dao;

    private DAOFoto(Context context) {
        dao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getFotoDao();
    }

    public static DAOFoto getInstace(Context context) {
        return new DAOFoto(context);
    }

    public void edit(Foto foto) {
        // Writes the whole row, found by its key.
        dao.update(foto);
    }

    /**
     * Sets the send status of every EXTRA photo of the inspection.
     */
    public void editSituacaoEnvioFotosExtrasByIdVistoria(long codVistoria, int situacaoEnvio) {
        // Both conditions must hold: the photo belongs to this inspection and has category EXTRA.
        List<Foto> extras = dao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(codVistoria),
                        FotoDao.Properties.CodCategoria.eq(CategoriaInspecaoMovelFotoEnum.EXTRA.getValue()))
                .list();
        for (Foto foto : extras)
            foto.setSituacaoEnvio(situacaoEnvio);
        // All rows are written in one transaction; when there are no extras, nothing is written.
        dao.updateInTx(extras);
    }
}
