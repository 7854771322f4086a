/*
 * Gives shortcuts to the Robolectric application, its DaoSession and its default preferences, plus
 * builders that insert rows through the generated constructors.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.vistoriapro.db.DaoSession;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.ModalidadeMovel;

import org.robolectric.RuntimeEnvironment;

/**
 * Stored data for the tests, written through the app's own session and preferences.
 */
public class Dados {

    public static ApplicationContext app() {
        // The cast holds only when Robolectric runs the app's own ApplicationContext class.
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    public static DaoSession sessao() {
        return app().getDaoSession();
    }

    public static SharedPreferences preferencias() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * A modality with no validation, institution or facial recognition, that looks up the state
     * database ("E").
     */
    public static ModalidadeMovel modalidade(int codigo, String nome) {
        // Arguments follow Schema's order: null id, codigo, tipoPatio 0, nome, validacaoGeoPosicao
        // "", instituicao "", fonteDadosConsulta, then three false flags.
        ModalidadeMovel modalidade = new ModalidadeMovel(null, codigo, 0, nome, "", "", "E", false, false, false);
        sessao().getModalidadeMovelDao().insert(modalidade);
        return modalidade;
    }

    /**
     * A photo not taken yet (empty hash) of that category.
     */
    public static Foto foto(long codVistoria, int codCategoria) {
        // Arguments follow Schema's order: null id, codVistoria, codCategoria, hash "", four
        // nulls, enviada, reenvio and aplicavel false, situacaoEnvio 0, and a null imagem.
        Foto foto = new Foto(null, codVistoria, codCategoria, "", null, null, null, null, false, false, false, 0, null);
        sessao().getFotoDao().insert(foto);
        return foto;
    }

    /**
     * The list that a screen shows as its whole content.
     */
    public static ListView lista(Activity tela) {
        // Child 0 of the content frame is the view given to setContentView, and the cast fails
        // when a screen uses any other layout.
        return (ListView) ((ViewGroup) tela.findViewById(android.R.id.content)).getChildAt(0);
    }
}
