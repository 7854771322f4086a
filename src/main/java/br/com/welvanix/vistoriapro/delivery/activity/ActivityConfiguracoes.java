/*
 * Shows the app's settings as tabbed pages in a ViewPager and saves the chosen values to
 * SharedPreferences. onCreate injects the preferences first, binds the views, then builds the
 * tabs. Tab taps and page swipes keep the pager and the tab strip in step. The save button reads
 * its radio groups and spinners from inside the pager's pages only at click time, writes every
 * value in one commit and closes the screen. configureTabs must run before setTabLayout and
 * darkMode, because it is where tabLayout is assigned.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.SideBar;
import br.com.welvanix.vistoriapro.delivery.adapter.ConfiguracoesPagerAdapter;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoServicoOCREnum;
import br.com.welvanix.vistoriapro.delivery.stream.dto.BoroscopioDTO;
import br.com.welvanix.vistoriapro.delivery.stream.helper.BoroscopioHelper;
import br.com.welvanix.vistoriapro.delivery.util.DarkUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ActivityConfiguracoes extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Set by the inject call in onCreate; it is both read for the theme and written on save.
     */
    @Inject
    SharedPreferences sharedPreferences;

    public RadioGroup radioGrupFormaStream;

    private RadioButton radioFormaStream;

    private RadioButton radioCamera;

    public RadioGroup radioGroupCamera;

    public EditText txtDominoRede;

    public EditText txtUsuarioPC;

    public EditText txtSenhaUsuario;

    public EditText txtDiretorioCompartilhado;

    public RadioGroup radioGroupEnvioVistoria;

    public RadioGroup radioGroupEnvioVistoriaFixa;

    public Spinner spinnerResolucoesCamera;

    public Spinner spinnerEnderecoCameraPanoramica;

    /**
     * Bound by ButterKnife, then assigned again in onCreate with a lookup of the same id.
     */
    @BindView(R.id.btnSalvarConfiguracoes)
    public Button btnSalvarConfiguracoes;

    public Spinner spinnerResolucoesBoroscopio;

    @BindView(R.id.pager)
    public ViewPager viewPager;

    private Spinner spinnerSelecaoBoroscopio;

    private ConfiguracoesPagerAdapter mAdapter;

    private ActionBar actionBar;

    private TabLayout tabLayout;

    /**
     * Read once in onCreate and not refreshed while the activity lives.
     */
    private boolean isDarkAtivado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ApplicationContext.getComponent().inject(this);

        setContentView(R.layout.layout_configuracoes);

        // Fills btnSalvarConfiguracoes and viewPager; configureTabs dereferences viewPager.
        ButterKnife.bind(this);

        actionBar = new SideBar(this, sharedPreferences).initToolbar(getString(R.string.txtConfiguracoes));

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Assigns tabLayout, so it has to come before setTabLayout and darkMode.
        configureTabs();

        setTabLayout();

        setBtnSalvarConfiguracoes(findViewById(R.id.btnSalvarConfiguracoes));

        getBtnSalvarConfiguracoes().setOnClickListener(btnSalvarConfiguracoesClick);

        darkMode();

    }

    /**
     * Looks the groups up at click time because they live in the pager's page views, not in the
     * activity layout.
     */
    private View.OnClickListener btnSalvarConfiguracoesClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            radioGrupFormaStream = viewPager.findViewById(R.id.radioGrupFormaStream);
            radioGroupCamera = viewPager.findViewById(R.id.radioGroupCamera);

            // With nothing checked in a group the id is -1, so the lookup yields null.
            radioFormaStream = viewPager.findViewById(radioGrupFormaStream.getCheckedRadioButtonId());
            radioCamera = viewPager.findViewById(radioGroupCamera.getCheckedRadioButtonId());

            // Relies on the two radio fields set just above.
            SalvarPreferencias();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is also the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Screen size class can change with the configuration, so the tab mode is chosen again.
        setTabLayout();
    }

    private void configureTabs() {
        mAdapter = new ConfiguracoesPagerAdapter(getSupportFragmentManager(), this, sharedPreferences);

        viewPager.setAdapter(mAdapter);

        // Keeps up to three pages on each side of the current one alive, so their views stay in
        // the pager for the lookups made on save.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setVisibility(View.VISIBLE);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(this);

        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void setTabLayout() {
        // Large screens show fixed tabs; smaller ones scroll
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE)
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // In fixed mode, fill spreads the tabs over the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void darkMode() {

        // Only the dark theme is applied here; otherwise the layout's colors stand.
        if (isDarkAtivado) {

            tabLayout.setBackgroundColor(getResources().getColor(R.color.greyVeryDark));
            tabLayout.setTabTextColors(getResources().getColor(R.color.greyHint), getResources().getColor(R.color.greyLight));

            RelativeLayout mainContainer = findViewById(R.id.main);
            mainContainer.setBackgroundColor(getResources().getColor(R.color.greyDark));

            btnSalvarConfiguracoes.setTextColor(getResources().getColor(R.color.greyDark));

            // setCompoundDrawableTintList is available only from API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnSalvarConfiguracoes.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            }
        }
    }

    /**
     * Expects radioFormaStream and radioCamera to have been set by the save click listener; writes
     * all values, then finishes.
     */
    public void SalvarPreferencias() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        spinnerSelecaoBoroscopio = viewPager.findViewById(R.id.spinnerSelecaoBoroscopio);
        spinnerResolucoesCamera = viewPager.findViewById(R.id.spinnerResolucaoCamera);
        spinnerResolucoesBoroscopio = viewPager.findViewById(R.id.spinnerResolucoesBoroscopio);
        spinnerEnderecoCameraPanoramica = viewPager.findViewById(R.id.spinnerEnderecoCameraPanoramica);

        // The selected item must be a BoroscopioDTO; its id is stored under the key
        // BoroscopioHelper supplies.
        editor.putInt(BoroscopioHelper.getSHARED_NAME(), ((BoroscopioDTO) spinnerSelecaoBoroscopio.getSelectedItem()).getId());
        editor.putString("resolucaoCamera", spinnerResolucoesCamera.getSelectedItem().toString());
        editor.putString("resolucaoBoroscopio", spinnerResolucoesBoroscopio.getSelectedItem().toString());
        // The chosen camera's URL is trimmed before storing; its spinner position goes in a
        // separate key on the next line.
        editor.putString("IPCameraPanoramica", ((FragmentDadosDispositivo.CameraIP) spinnerEnderecoCameraPanoramica.getSelectedItem()).getURL().trim());
        editor.putInt("IPCameraPanoramicaIndex", spinnerEnderecoCameraPanoramica.getSelectedItemPosition());
        // Stored as COMPLETA whatever the screen shows.
        editor.putString("executaServicoOCRPlaca", TipoServicoOCREnum.COMPLETA.toString());
        // Encodes the choice as 1 for radioKitCamera and 0 for any other button; the next line
        // does the same with radioCameraV2.
        editor.putInt("formaStream", radioFormaStream.getId() == R.id.radioKitCamera ? 1 : 0);
        editor.putInt("cameraDefault", radioCamera.getId() == R.id.radioCameraV2 ? 1 : 0);

        // commit writes synchronously, so the values are stored before finish closes the screen.
        editor.commit();

        finish();
    }

    public Button getBtnSalvarConfiguracoes() {
        return btnSalvarConfiguracoes;
    }

    public void setBtnSalvarConfiguracoes(Button btnSalvarConfiguracoes) {
        this.btnSalvarConfiguracoes = btnSalvarConfiguracoes;
    }

    /**
     * Reports the theme flag as read in onCreate.
     */
    public boolean isDarkAtivado() {
        return isDarkAtivado;
    }
}
