/*
 * Startup checks. The application object must expose a DAO session and a component, the manifest's
 * launcher must resolve to ActivityMenu, and the menu must share the test's preferences. Tapping a
 * modality in the menu's list must start ActivityNovaVistoria with that modality's code in the
 * tipoVistoria extra.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void aplicacaoIniciaPeloLauncherDoManifesto() {
        ApplicationContext app = Dados.app();
        assertNotNull(app.getDaoSession());
        assertNotNull(ApplicationContext.getComponent());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityMenu.class.getName(), launcher.getComponent().getClassName());
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class, launcher).setup().get();
        // The screen's sharedPreferences field must be the very instance Dados.preferencias
        // returns, so preferences edited in tests are the ones screens read.
        assertSame(Dados.preferencias(), ((BaseActivity) menu).sharedPreferences);
    }

    @Test
    public void menuListaModalidadeEToqueAbreNovaVistoria() {
        // The modality is stored before the activity is set up, so it is present when the screen
        // builds its list.
        Dados.modalidade(7, "Vistoria delivery");
        ActivityMenu menu = Robolectric.setupActivity(ActivityMenu.class);

        ListView lista = Dados.lista(menu);
        assertEquals("Vistoria delivery", lista.getAdapter().getItem(0));
        shadowOf(lista).performItemClick(0);

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityNovaVistoria.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of matching.
        assertEquals(7, intent.getIntExtra("tipoVistoria", -1));
    }
}
