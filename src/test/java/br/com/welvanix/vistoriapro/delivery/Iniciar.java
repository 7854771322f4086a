/*
 * Boots the app through its launcher intent and dumps the first screen to standard output. iniciar
 * uses classe to resolve the launcher activity class from the package manager, builds that
 * activity through its lifecycle, and drains the main looper so posted work runs. It then walks
 * the content view with imprimir and fills a RoboMenu through the activity's own
 * onCreateOptionsMenu to list the menu titles.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

/**
 * The app's start in its host here (README: mvn -q test -Dtest=Iniciar): Robolectric launches the
 * manifest's launcher activity, and this prints what its screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() {
        ApplicationContext app = Dados.app();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so its views are in place
        // before printing.
        Activity tela = Robolectric.buildActivity(classe(launcher), launcher).setup().get();
        // Idling runs callbacks posted during startup, so views filled later in startup show their
        // content in the dump.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The cast requires the launcher to be an AppCompatActivity with a support action bar;
        // with any other activity this line throws.
        System.out.println("== " + tela.getClass().getSimpleName() + ": " + ((AppCompatActivity) tela).getSupportActionBar().getTitle());
        imprimir(tela.getWindow().getDecorView().findViewById(android.R.id.content), "");
        // A RoboMenu gives onCreateOptionsMenu something to inflate into, so the items can be read
        // without a real toolbar.
        Menu menu = new RoboMenu(tela);
        tela.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            System.out.println("[menu] " + menu.getItem(i).getTitle());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classe(Intent launcher) {
        try {
            return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Prints the visible views depth first; an invisible or gone view is skipped together with its
     * whole subtree. AdapterView is checked before ViewGroup because lists are ViewGroups too, and
     * reading the adapter prints every row, not only those laid out. recuo is passed unchanged to
     * children, so the output stays flat except for the two-space item indent.
     */
    private static void imprimir(View view, String recuo) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            System.out.println(recuo + "[lista] " + (adapter == null ? 0 : adapter.getCount()) + " itens");
            // The null check in the loop condition makes a list without an adapter print only "0
            // itens".
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
                System.out.println(recuo + "  - " + adapter.getItem(i));
        } else if (view instanceof TextView) {
            System.out.println(recuo + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                imprimir(((ViewGroup) view).getChildAt(i), recuo);
        }
    }
}
