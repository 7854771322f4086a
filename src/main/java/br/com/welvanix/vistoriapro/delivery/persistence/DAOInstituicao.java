/*
 * Reads institutions through the DaoSession's institution DAO; every getInstace call builds a new
 * wrapper around it.
 */
package br.com.welvanix.vistoriapro.delivery.persistence;

import android.content.Context;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.InstituicaoDao;

import java.util.List;

public class DAOInstituicao {

    private final InstituicaoDao dao;

    private DAOInstituicao(Context context) {
        dao = ((ApplicationContext) context.getApplicationContext()).getDaoSession().getInstituicaoDao();
    }

    public static DAOInstituicao getInstace(Context context) {
        return new DAOInstituicao(context);
    }

    public List<Instituicao> buscarTodos() {
        // Every institution, sorted by name in ascending order.
        return dao.queryBuilder().orderAsc(InstituicaoDao.Properties.Nome).list();
    }

    /**
     * The CNPJ of the institution with that code, or "" when there is none.
     */
    public String buscarInstituicaoCNPJ(int codigo) {
        // unique() returns null when no row has that code.
        Instituicao instituicao = dao.queryBuilder().where(InstituicaoDao.Properties.Codigo.eq(codigo)).unique();
        // A missing row and a row without a CNPJ both give "", so the caller cannot tell these two
        // cases apart.
        return instituicao == null || instituicao.getCnpj() == null ? "" : instituicao.getCnpj();
    }
}
