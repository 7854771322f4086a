/*
 * Parses the stored company list on every call and returns the company that matches the selected
 * code; nothing is cached.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.model.EmpresaUsuario;

import com.google.gson.Gson;

public class EmpresaUsuarioHelper {

    private final SharedPreferences sharedPreferences;

    public EmpresaUsuarioHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The user's company (preference "empresasUsuario") whose code is "empresaSelecionada", or
     * null.
     */
    public EmpresaUsuario getEmpresaAtualUsuario() {
        // A missing preference reads as "[]", an empty array, so the method returns null.
        EmpresaUsuario[] empresas = new Gson().fromJson(sharedPreferences.getString("empresasUsuario", "[]"), EmpresaUsuario[].class);
        // The default of -1 applies when nothing is selected, and it matches no company unless one
        // has code -1.
        int empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1);
        for (EmpresaUsuario empresa : empresas) {
            // When codes are duplicated, the first company in list order wins.
            if (empresa.getCodigoEmpresa() == empresaSelecionada)
                return empresa;
        }
        return null;
    }
}
