/*
 * Supplies a two-page settings pager. Position 0 is FragmentGerais and position 1 is
 * FragmentDadosDispositivo, with titles from string resources. The context is kept only to resolve
 * those titles.
 */
package br.com.welvanix.vistoriapro.delivery.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentGerais;

/**
 * The settings screen's pages: general settings and device data.
 */
public class ConfiguracoesPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public ConfiguracoesPagerAdapter(FragmentManager fragmentManager, Context context, SharedPreferences sharedPreferences) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other stays at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 0 gives FragmentDadosDispositivo; getCount of 2 keeps the
        // positions at 0 and 1.
        return position == 0 ? new FragmentGerais() : new FragmentDadosDispositivo();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same 0-or-other split as getItem, so each title matches its page.
        return context.getString(position == 0 ? R.string.txtGerais : R.string.txtDadosDispositivo);
    }
}
