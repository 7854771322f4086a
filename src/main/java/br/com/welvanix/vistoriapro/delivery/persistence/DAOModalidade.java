/*
 * Reads modalities through the DaoSession's ModalidadeMovel DAO; every getInstace call builds a
 * fresh wrapper.
 */
package br.com.welvanix.vistoriapro.delivery.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.ModalidadeMovelDao;

import java.util.List;

public class DAOModalidade {

    private final ModalidadeMovelDao dao;

    private DAOModalidade(Context context) {
        // The cast requires the app's Application to be an ApplicationContext.
        dao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getModalidadeMovelDao();
    }

    public static DAOModalidade getInstace(Context context) {
        return new DAOModalidade(context);
    }

    public ModalidadeMovel buscarModalidade(int codigo) {
        // Null when no modality has that code, so the caller must check for null.
        return dao.queryBuilder().where(ModalidadeMovelDao.Properties.Codigo.eq(codigo)).unique();
    }

    public List<ModalidadeMovel> buscarTodos() {
        // Every modality, sorted by name in ascending order.
        return dao.queryBuilder().orderAsc(ModalidadeMovelDao.Properties.Nome).list();
    }
}
