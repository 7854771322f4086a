/*
 * Sets up the host activity's support action bar by applying a title and, when the stored
 * dark-mode flag is on, a very dark grey background.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.welvanix.vistoriapro.delivery.util.DarkUtil;

/**
 * The screen's action bar, titled, in the dark colours when dark mode is on.
 */
public class SideBar {

    private final AppCompatActivity activity;
    private final SharedPreferences sharedPreferences;

    public SideBar(AppCompatActivity activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    public ActionBar initToolbar(String titulo) {
        // The activity must already have a support action bar; if it has none, getSupportActionBar
        // returns null and the next line throws.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(titulo);
        // With dark mode off, the background from the theme is left as it is.
        if (DarkUtil.isAtivado(sharedPreferences))
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.greyVeryDark)));
        // The bar is returned so the caller can configure it further.
        return actionBar;
    }
}
