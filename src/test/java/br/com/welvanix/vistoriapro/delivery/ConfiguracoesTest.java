/*
 * Checks the settings screen under Robolectric: opening it from the menu, saving spinner and radio
 * choices to the default preferences and reading them back on reopening, the dark-mode
 * confirmation, and the boroscope lookup by id and list position. Views on the tabs live inside
 * the screen's ViewPager, so the view helper searches there.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityConfiguracoes;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.delivery.stream.helper.BoroscopioHelper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    /**
     * setup runs create, start and resume, and idling then runs any work the screen posted to the
     * main looper before its views are read.
     */
    private static ActivityConfiguracoes abrir() {
        ActivityConfiguracoes tela = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tela;
    }

    private static <T extends View> T view(ActivityConfiguracoes tela, int id) {
        return tela.viewPager.findViewById(id);
    }

    @Test
    public void doMenuSalvaAsEscolhasEMostraAoReabrir() {
        ActivityMenu menu = Robolectric.setupActivity(ActivityMenu.class);
        // Menu item 0 is expected to launch the settings screen, which is checked by class name.
        shadowOf(menu).clickMenuItem(0);
        Intent configuracoes = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityConfiguracoes.class.getName(), configuracoes.getComponent().getClassName());
        ActivityConfiguracoes tela = Robolectric.buildActivity(ActivityConfiguracoes.class, configuracoes).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout abas = tela.findViewById(R.id.tab_layout);
        assertEquals("Gerais", abas.getTabAt(0).getText());
        assertEquals("Dispositivo", abas.getTabAt(1).getText());

        ((Spinner) view(tela, R.id.spinnerSelecaoBoroscopio)).setSelection(3);
        ((Spinner) view(tela, R.id.spinnerResolucaoCamera)).setSelection(2);
        ((Spinner) view(tela, R.id.spinnerEnderecoCameraPanoramica)).setSelection(1);
        ((RadioButton) view(tela, R.id.radioKitCaptura)).setChecked(true);
        ((RadioButton) view(tela, R.id.radioCameraV1)).setChecked(true);
        // The click writes every choice, including values the test never set, such as
        // resolucaoBoroscopio "640x480" and executaServicoOCRPlaca "COMPLETA", and finishes the
        // screen.
        tela.btnSalvarConfiguracoes.performClick();

        SharedPreferences preferencias = Dados.preferencias();
        assertEquals(2, preferencias.getInt("boroscopio_selecionado", -9));
        assertEquals("1920x1080", preferencias.getString("resolucaoCamera", null));
        assertEquals("640x480", preferencias.getString("resolucaoBoroscopio", null));
        // The saved address is the string at index 1 of the resource array, and the index itself
        // is saved too.
        assertEquals(tela.getResources().getStringArray(R.array.enderecos_camera_panoramica)[1],
                preferencias.getString("IPCameraPanoramica", null));
        assertEquals(1, preferencias.getInt("IPCameraPanoramicaIndex", -9));
        assertEquals("COMPLETA", preferencias.getString("executaServicoOCRPlaca", null));
        // Both radio choices made above map to 0 in these keys.
        assertEquals(0, preferencias.getInt("formaStream", -9));
        assertEquals(0, preferencias.getInt("cameraDefault", -9));
        assertTrue(tela.isFinishing());

        // A fresh screen must rebuild every choice from preferences, with dark mode still off by
        // default.
        ActivityConfiguracoes reaberta = abrir();
        assertEquals(3, ((Spinner) view(reaberta, R.id.spinnerSelecaoBoroscopio)).getSelectedItemPosition());
        assertEquals("1920x1080", ((Spinner) view(reaberta, R.id.spinnerResolucaoCamera)).getSelectedItem());
        assertEquals(1, ((Spinner) view(reaberta, R.id.spinnerEnderecoCameraPanoramica)).getSelectedItemPosition());
        assertTrue(((RadioButton) view(reaberta, R.id.radioKitCaptura)).isChecked());
        assertTrue(((RadioButton) view(reaberta, R.id.radioCameraV1)).isChecked());
        assertTrue(((RadioButton) view(reaberta, R.id.radioModoEscuroDesativado)).isChecked());
    }

    /**
     * Checking the dark-mode radio opens a confirmation dialog, and botao selects which answer is
     * clicked.
     */
    private static void responderModoEscuro(ActivityConfiguracoes tela, int botao) {
        ((RadioButton) view(tela, R.id.radioModoEscuroAtivo)).setChecked(true);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(botao).performClick();
        // only the due messages run: the 2-second timer that ends the app never fires here
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modoEscuroNaoVoltaAEscolhaSalva() {
        ActivityConfiguracoes tela = abrir();
        // Declining must restore the previous radio and leave darkMode false.
        responderModoEscuro(tela, DialogInterface.BUTTON_NEGATIVE);

        assertTrue(((RadioButton) view(tela, R.id.radioModoEscuroDesativado)).isChecked());
        assertFalse(Dados.preferencias().getBoolean("darkMode", false));
    }

    @Test
    public void modoEscuroSimSalvaEATelaAbreEscura() {
        responderModoEscuro(abrir(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Dados.preferencias().getBoolean("darkMode", false));

        // A reopened settings screen and a new inspection screen must both paint R.id.main with
        // greyDark.
        ActivityConfiguracoes escura = abrir();
        int cinzaEscuro = ContextCompat.getColor(escura, R.color.greyDark);
        assertEquals(cinzaEscuro, ((ColorDrawable) escura.findViewById(R.id.main).getBackground()).getColor());
        assertTrue(((RadioButton) view(escura, R.id.radioModoEscuroAtivo)).isChecked());

        // A stored modality is inserted before ActivityNovaVistoria is built with tipoVistoria 1.
        Dados.modalidade(1, "Vistoria");
        ActivityNovaVistoria novaVistoria = Robolectric.buildActivity(ActivityNovaVistoria.class,
                new Intent().putExtra("tipoVistoria", 1)).setup().get();
        assertEquals(cinzaEscuro, ((ColorDrawable) novaVistoria.findViewById(R.id.main).getBackground()).getColor());
    }

    @Test
    public void boroscopioPorIdEPosicao() {
        // An unknown id falls back to an entry with id -1 and an empty URL, and its list position
        // is 0.
        assertEquals(-1, BoroscopioHelper.getBoroscopio(42).getId());
        assertEquals("", BoroscopioHelper.getBoroscopio(42).getUrl());
        assertEquals("TESLONG WF150-V3", BoroscopioHelper.getBoroscopio(2).getNome());
        assertEquals(3, BoroscopioHelper.getPositionById(2));
        assertEquals(0, BoroscopioHelper.getPositionById(42));
    }
}
