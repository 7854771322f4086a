/*
 * Looks up the selected company through EmpresaUsuarioHelper and checks its uf.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.model.EmpresaUsuario;

public class EmpresaHelper {

    /**
     * True when the user's current company is in São Paulo state.
     */
    public static boolean validaEmpresaSP(SharedPreferences sharedPreferences) {
        EmpresaUsuario empresa = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();
        // When no company is selected the result is false, and calling equals on the literal gives
        // false for a null uf instead of an exception.
        return empresa != null && "SP".equals(empresa.getUf());
    }
}
