/*
 * Starts a new vehicle inspection. It collects plate, RENAVAM and chassis, checks the GPS position
 * against the location rules of the modality loaded from the tipoVistoria extra, can query the
 * remote vehicle-data service, and finally inserts an INCOMPLETA Vistoria and finishes. onCreate
 * reads the extras and the modality, setup derives the flags vistoriaMovel, pesada, validarPatio
 * and exigeInstituicao, and onResume starts a one-second polling loop that refreshes the position
 * and the recording status. The start button validates the input, then takes the fixed, mobile or
 * delivery path into consultaBaseEstadual. From there verificaConsultaObrigatoria leads either to
 * the facial-recognition screen, whose result returns through onActivityResult, or straight to
 * iniciarDadosBasicosVistoria. mVistoria, created on each click, is the shared record that every
 * later step fills.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.SideBar;
import br.com.welvanix.vistoriapro.delivery.adapter.ListaSelecaoInstituicaoAdapter;
import br.com.welvanix.vistoriapro.delivery.adapter.ListaSelecaoPatiosAdapter;
import br.com.welvanix.vistoriapro.delivery.api.DadosVeiculoApi;
import br.com.welvanix.vistoriapro.delivery.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.delivery.api.VistoriaApi;
import br.com.welvanix.vistoriapro.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.delivery.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOInstituicao;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOModalidade;
import br.com.welvanix.vistoriapro.delivery.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.delivery.tasks.GetPosicaoAtualTask;
import br.com.welvanix.vistoriapro.delivery.util.DarkUtil;
import br.com.welvanix.vistoriapro.delivery.util.DialogHelper;
import br.com.welvanix.vistoriapro.delivery.util.EmpresaHelper;
import br.com.welvanix.vistoriapro.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.vistoriapro.delivery.util.ExceptionHelper;
import br.com.welvanix.vistoriapro.delivery.util.FotosReuso;
import br.com.welvanix.vistoriapro.delivery.util.GPSHelper;
import br.com.welvanix.vistoriapro.delivery.util.NetworkHelper;
import br.com.welvanix.vistoriapro.delivery.util.PatiosHelper;
import br.com.welvanix.vistoriapro.delivery.util.ProgressHelper;
import br.com.welvanix.vistoriapro.delivery.util.RespostaReconhecimentoFacial;
import br.com.welvanix.vistoriapro.delivery.util.UpdateUIThread;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNovaVistoria extends BaseActivity
{
    /**
     * Fields marked BindView stay null until ButterKnife.bind runs in onCreate, after
     * setContentView, so no method that touches them may run earlier.
     */
    @BindView(R.id.linearPatio) public LinearLayout linearPatio;
    @BindView(R.id.linearMovie) public LinearLayout linearMovie;
    @BindView(R.id.linearChassi) public LinearLayout linearChassi;
    @BindView(R.id.linearRenavam) public LinearLayout linearRenavam;
    /**
     * A new instance is made on each start-button click and is then filled by the validation, the
     * remote lookup, the location lookup and the facial result; onActivityResult and the callbacks
     * expect that click to have created it.
     */
    private Vistoria mVistoria;

    /**
     * Holds the flag last passed to consultaBaseEstadual, so the remote callback can reuse it when
     * a non-200 reply lacks the fixed message prefix.
     */
    boolean obrigatoria;
    /**
     * Created on every consultaBaseEstadual call but shown only when a request is actually sent;
     * the callback and both catch blocks dismiss it.
     */
    ProgressDialog dialog;
    /**
     * Selected authorized location, or null until the spinner listener or the
     * special-authorization lookup in the callback sets it.
     */
    private LocalAutorizado patioAtual;
    private ListaSelecaoPatiosAdapter listaSelecaoPatiosAdapter;
    private ListaSelecaoInstituicaoAdapter listaSelecaoInstituicaoAdapter;

    @BindView(R.id.txtSituacaoFilmagem) public TextView txtSituacaoFilmagem;
    @BindView(R.id.imageLocation) public ImageView imageLocation;
    @BindView(R.id.txtPosicaoAtual) public TextView txtPosicaoAtual;
    @BindView(R.id.lblLocaisProximos) public TextView lblLocaisProximos;
    @BindView(R.id.etOrdemServico) public EditText etOrdemServico;
    @BindView(R.id.etLetrasPlaca) public EditText etLetrasPlaca;
    @BindView(R.id.etRenavam) public EditText etRenavam;
    @BindView(R.id.btnIniciaVistoria) public Button btnIniciaVistoria;
    @BindView(R.id.btnCancelar) public Button btnCancelar;
    @BindView(R.id.progressSituacaoFilmagem) public ProgressBar progressSituacaoFilmagem;
    @BindView(R.id.progressObtendoLocalizacao) public ProgressBar progressObtendoLocalizacao;
    @BindView(R.id.spinnerLocaisAutorizados) public Spinner spinnerLocaisAutorizados;
    @BindView(R.id.spinnerInstituicao) public Spinner spinnerInstituicao;
    @BindView(R.id.etChassi) public EditText etChassi;
    @BindView(R.id.btnCorrigirPlaca) public Button btnCorrigirPlaca;
    @BindView(R.id.checkConsultaBaseEstadual) public CheckBox checkConsultaBaseEstadual;
    @BindView(R.id.lblInstituicao) public TextView lblInstituicao;

    /**
     * Derived from patioAtual in iniciarVistoriaMovel or forced to AUTORIZADODETRAN in the
     * callback; null means no location type is known yet.
     */
    private TipoPatioVistoriaEnum tipoPatio = null;
    /**
     * Ensures the polling loop opens the GPS settings dialog at most once for this activity
     * instance.
     */
    private boolean solicitacaoGPSExibida = false;

    /**
     * Schedules mTask on the thread that creates the activity, which is why the polling loop may
     * update views directly.
     */
    private Handler mHandler = new Handler();

    private ModalidadeMovel mModalidade;

    /**
     * Set by each poll in showPosicaoAtual; the start button refuses to continue while it is
     * false.
     */
    boolean posicaoGPSValida = false;
    private String loginUsuario;

    /**
     * placaOCR keeps the plate from the extras even when it is rejected, and it is saved on the
     * record; placaBefore holds the field text from before the latest edit, so goBackPlaca can
     * restore it.
     */
    private String placaOCR = null, placaBefore;
    private byte[] imagemOCR = null;
    /**
     * While true, each valid GPS reading rebuilds the nearby-location list; any onItemSelected
     * call on that spinner clears it, after which the list is no longer replaced.
     */
    private boolean patioSelecionadoAutomaticamente = true;
    /**
     * Request code for the plate-correction screen; the facial screen uses 0, and onActivityResult
     * tells the two apart by this value.
     */
    private static final int RESULT_CORRECAO_PLACA = 1;
    /**
     * Result code returned by the plate-correction screen, later stored on the record as its
     * correction reason.
     */
    private int mMotivoCancelamento;
    /**
     * Both flags are computed in setupBools from the modality code and drive which validations and
     * lookups apply.
     */
    private boolean vistoriaMovel = false;
    private boolean pesada = false;

    private int tipoVistoria;
    /**
     * Computed from the modality only for non-delivery inspections; for delivery both stay false.
     */
    private boolean validarPatio = false, exigeInstituicao = false;
    private Instituicao instituicao;
    private TipoVeiculoConsultadoEnum TipoVeiculo = TipoVeiculoConsultadoEnum.NAOCONSULTADO;
    private boolean isDelivery;
    private Context context;
    /**
     * Counts consecutive polls without a location; reset whenever the position task returns a
     * non-null status.
     */
    private int tentativa = 0;
    private boolean isSaoPaulo = false;
    private boolean isDarkAtivo;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Order matters here: injection must happen before any sharedPreferences use, and the layout
     * must be set before binding. The tipoVistoria extra is required, because mModalidade is only
     * loaded from it and the toolbar and setup dereference it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.layout_nova_vistoria);
        ButterKnife.bind(this);
        context = this;
        isSaoPaulo = EmpresaHelper.validaEmpresaSP(sharedPreferences);
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);

        Bundle params = getIntent().getExtras();

        ProgressHelper.setColorOfProgressBar(progressObtendoLocalizacao, getResources().getColor(R.color.vistoriapro_color));
        ProgressHelper.setColorOfProgressBar(progressSituacaoFilmagem, getResources().getColor(R.color.vistoriapro_color));

        if (params != null)
        {
            if (params.containsKey("tipoVistoria"))
            {
                tipoVistoria = params.getInt("tipoVistoria");
                // True only when the company check passes and the requested type is the delivery
                // value.
                isDelivery = EmpresaHelper.validaEmpresaSP(sharedPreferences) && tipoVistoria == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();
                mModalidade = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(tipoVistoria);
            }
            if (params.containsKey("placa"))
            {
                placaOCR = params.getString("placa");

                // Only OCR values of exactly 7 characters go into the plate field; values of any
                // other length are kept in placaOCR but never shown.
                if (placaOCR.length() == 7)
                {
                    placaOCR = placaOCR.replace("\"", "");
                    // The string check is case-sensitive, so for example "abc1d23" is rejected and
                    // triggers the error dialog instead of filling the field.
                    if(validaPlaca(placaOCR))
                        etLetrasPlaca.setText(placaOCR);
                    else
                        new DialogHelper(this, sharedPreferences).showErrorDialog(getString(R.string.placaOcrSemPadrao2));
                }
            }
            if(params.containsKey("imagemOCR"))
                imagemOCR = params.getByteArray("imagemOCR");
        }

        // The chassis row starts hidden, but etChassi is still read on every start click and sent
        // to the remote lookup.
        linearChassi.setVisibility(View.GONE);

        ActionBar ab = new SideBar(this, sharedPreferences).initToolbar(mModalidade.getNome());

        ab.setHomeAsUpIndicator(isDarkAtivo ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // The location section is removed from the layout for validation mode "E" or for delivery;
        // the next check uses INVISIBLE instead, which keeps the space reserved for
        // AUTORIZADODETRAN location types.
        if(mModalidade.getValidacaoGeoPosicao().equals("E") || isDelivery)
            linearPatio.setVisibility(View.GONE);

        if(mModalidade.getTipoPatio() == TipoPatioVistoriaEnum.AUTORIZADODETRAN.getValue())
            linearPatio.setVisibility(View.INVISIBLE);

        // Opens the correction screen for a result; onActivityResult re-enables the plate field
        // and records the returned code.
        btnCorrigirPlaca.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ActivityNovaVistoria.this, ActivityMotivoCorrecaoPlaca.class);
                startActivityForResult(intent, RESULT_CORRECAO_PLACA);
            }
        });

        // setup must run after binding and after mModalidade is loaded, because it reads both;
        // darkMode only recolours views that already exist.
        setup();
        darkMode();
    }

    /**
     * Returns at once when dark mode is off, so the light colours come only from the layout.
     */
    private void darkMode()
    {
        if(!isDarkAtivo)
            return;

        RelativeLayout main = findViewById(R.id.main);
        main.setBackgroundColor(getResources().getColor(R.color.greyDark));

        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextColor(getResources().getColor(R.color.greyLight));
        etLetrasPlaca.setTextColor(getResources().getColor(R.color.greyLight));
        etLetrasPlaca.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
        etLetrasPlaca.setHintTextColor(getResources().getColor(R.color.greyHint));
        btnCorrigirPlaca.setTextColor(getResources().getColor(R.color.greyDark));

        TextView textView3 = findViewById(R.id.textView3);
        textView3.setTextColor(getResources().getColor(R.color.greyLight));
        etOrdemServico.setTextColor(getResources().getColor(R.color.greyLight));
        etOrdemServico.setHintTextColor(getResources().getColor(R.color.greyHint));
        etOrdemServico.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

        TextView textView4 = findViewById(R.id.textView4);
        textView4.setTextColor(getResources().getColor(R.color.greyLight));
        etRenavam.setTextColor(getResources().getColor(R.color.greyLight));
        etRenavam.setHintTextColor(getResources().getColor(R.color.greyHint));
        etRenavam.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTextColor(getResources().getColor(R.color.greyLight));
        etChassi.setTextColor(getResources().getColor(R.color.greyLight));
        etChassi.setHintTextColor(getResources().getColor(R.color.greyHint));
        etChassi.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

        checkConsultaBaseEstadual.setTextColor(getResources().getColor(R.color.greyLight));
        checkConsultaBaseEstadual.setButtonTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyLight));

        TextView txtSituacaoTitle = findViewById(R.id.txtSituacaoTitle);
        txtSituacaoTitle.setTextColor(getResources().getColor(R.color.greyLight));
        txtSituacaoFilmagem.setTextColor(getResources().getColor(R.color.greyLight));

        TextView txtPosicaoAtualTitle = findViewById(R.id.txtPosicaoAtualTitle);
        txtPosicaoAtualTitle.setTextColor(getResources().getColor(R.color.greyLight));
        txtPosicaoAtual.setTextColor(getResources().getColor(R.color.greyLight));

        lblLocaisProximos.setTextColor(getResources().getColor(R.color.greyLight));
        lblInstituicao.setTextColor(getResources().getColor(R.color.greyLight));

        btnCancelar.setTextColor(getResources().getColor(R.color.greyDark));
        btnIniciaVistoria.setTextColor(getResources().getColor(R.color.greyDark));

        spinnerInstituicao.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
        spinnerLocaisAutorizados.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

        // Compound-drawable tint lists exist only from API 23, so older devices keep the default
        // icon colours.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            btnCorrigirPlaca.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            btnCancelar.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            btnIniciaVistoria.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
        }
    }

    /**
     * Leaves without saving anything; no record exists until iniciarDadosBasicosVistoria runs.
     */
    private View.OnClickListener btnCancelarClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            finish();
        }
    };

    private View.OnClickListener btnIniciarVistoriaClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Each click discards any earlier record, so lookup results from a previous attempt
            // never carry over into a new one.
            mVistoria = new Vistoria();
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.NAOCONSULTADO);
            boolean mPlacaPreenchido;
            // RENAVAM counts as filled at 9 or more characters, the chassis at 17 or more; the
            // plate must pass validaPlaca.
            boolean mRenavamPreenchido = etRenavam.getText().length() >= 9;
            boolean mChassiPreenchido = etChassi.getText().length() >= 17;
            boolean mConsultaBaseEstadual = checkConsultaBaseEstadual.isChecked();
            mPlacaPreenchido = validaPlaca();

            if (!(mPlacaPreenchido || mChassiPreenchido))
                mPlacaPreenchido = false;

            // The checks run in order, and the first that matches shows its message. For example,
            // with the state lookup checked, a valid plate and RENAVAM "12345" (5 chars), the
            // second branch reports the RENAVAM length; with an invalid plate and a 9-digit
            // RENAVAM, the plate error appears.
            if (!posicaoGPSValida)
            {
                DialogHelper dialogHelper = new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo);
                dialogHelper.showGPSSettingDialog();
            }
            else if (mConsultaBaseEstadual && !mPlacaPreenchido && mRenavamPreenchido)
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_placa));
            else if (mConsultaBaseEstadual && mPlacaPreenchido && !mRenavamPreenchido)
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_renavam));
            else if (!mPlacaPreenchido)
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_placa));
            else if(validarPatio && patioAtual == null && mModalidade.getValidacaoGeoPosicao().equals("P") && !isDelivery)
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_mera_sem_patio));
            else if (mPlacaPreenchido)
            {
                // The company code falls back to -1 when the preference is missing; the plate and
                // chassis are upper-cased before the path is chosen by vistoriaMovel.
                mVistoria.setCodEmpresa(sharedPreferences.getInt("empresaSelecionada", -1));
                mVistoria.setPlaca(etLetrasPlaca.getText().toString().toUpperCase());
                mVistoria.setRenavam(etRenavam.getText().toString());
                mVistoria.setChassi(etChassi.getText().toString().toUpperCase());

                if (vistoriaMovel)
                    iniciarVistoriaMovel();
                else
                    iniciarVistoria();
            }
            else
                Toast.makeText(getApplicationContext(), getString(R.string.msg_erro_nova_vistoria_vazio), Toast.LENGTH_SHORT).show();
        }
    };

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long l)
        {
            LocalAutorizado patioSelecionado = (LocalAutorizado) parent.getSelectedItem();
            patioAtual = patioSelecionado;
            // Resolves the position through the adapter by location code and reselects it, then
            // marks the choice as manual so later GPS polls stop rebuilding the list.
            int selectedPosition = listaSelecaoPatiosAdapter.getSelectedPosition(patioAtual.getCodigo());
            spinnerLocaisAutorizados.setSelection(selectedPosition);
            patioSelecionadoAutomaticamente = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {
        }
    };

    private AdapterView.OnItemSelectedListener onItemSelectedListenerInstituicao = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long l)
        {
            // Stores the selection, though iniciarVistoriaMovel reads spinnerInstituicao directly
            // when it needs the institution code.
            instituicao = (Instituicao) parent.getSelectedItem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {
        }
    };

    // Placa no formato de 3 letras, 1 número, 1 letra ou número e 2 números
    public boolean validaPlaca()
    {
        // Reads the plate field, which the onResume filters keep upper-case and at most 7
        // characters. For example "ABC1D23" passes (letters ABC, digit 1, letter D, digits 23),
        // and so does "ABC1234", while "AB12345" fails on the first three characters.
        String placa = etLetrasPlaca.getText().toString();
        if (placa.length() != 7)
            return false;

        // Each regex must match its whole piece; the star would also accept an empty piece, but
        // the length check above makes every piece non-empty.
        boolean mLetrasPlacaPreenchido = placa.substring(0, 3).matches("[A-Z]*");
        boolean mNumeroPlacaPreenchido = Character.toString(placa.charAt(3)).matches("[0-9]*");
        boolean mLetraOuNumeroPlacaPreenchido = Character.toString(placa.charAt(4)).matches("[0-9]*") || placa.substring(4, 5).matches("[A-Z]*");
        boolean mNumeroPlacaPreenchido2 = placa.substring(5).matches("[0-9]*");

        return mLetrasPlacaPreenchido && mNumeroPlacaPreenchido && mLetraOuNumeroPlacaPreenchido && mNumeroPlacaPreenchido2;
    }

    /**
     * Same rules as the field version, applied to a given string; no upper-casing is done, so
     * lower-case letters fail.
     */
    public boolean validaPlaca(String placa)
    {
        if (placa.length() != 7)
            return false;

        boolean mLetrasPlacaPreenchido = placa.substring(0, 3).matches("[A-Z]*");
        boolean mNumeroPlacaPreenchido = Character.toString(placa.charAt(3)).matches("[0-9]*");
        boolean mLetraOuNumeroPlacaPreenchido = Character.toString(placa.charAt(4)).matches("[0-9]*") || placa.substring(4, 5).matches("[A-Z]*");
        boolean mNumeroPlacaPreenchido2 = placa.substring(5).matches("[0-9]*");

        return mLetrasPlacaPreenchido && mNumeroPlacaPreenchido && mLetraOuNumeroPlacaPreenchido && mNumeroPlacaPreenchido2;
    }

    /**
     * setupBools must run first because every branch below depends on its flags. Mobile modalities
     * either pre-check the state lookup or show the nearby-location picker, and they hide the
     * recording section; fixed modalities query the recording status once.
     */
    public void setup()
    {
        loginUsuario = sharedPreferences.getString("login", null);

        setupListeners();
        setupBools();

        if (vistoriaMovel)
        {
            if (mModalidade.getConsultaBase())
                checkConsultaBaseEstadual.setChecked(true);
            else
            {
                hideLocaleInfo(true);
                setupLocaisProximos();
            }

            hideMovieInfo(true);
        }
        else
            validaFilmagem();

        if (exigeInstituicao)
            setupInstituicao();

        // The box is disabled for heavy modalities, and the unconditional setChecked below then
        // leaves the lookup always on for them.
        if (pesada || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue())
            checkConsultaBaseEstadual.setEnabled(false);


        // Runs after every branch, so the lookup box starts checked for every modality.
        checkConsultaBaseEstadual.setChecked(true);
    }

    private void setupBools()
    {
        // Only VISTORIA and VISTORIA_INFRACAO count as fixed; every other code is treated as
        // mobile.
        vistoriaMovel = mModalidade.getCodigo() != TipoVistoriaEnum.VISTORIA.getValue() && mModalidade.getCodigo() != TipoVistoriaEnum.VISTORIA_INFRACAO.getValue();
        pesada = mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_INFRACAO_PESADOS.getValue();

        if (!isDelivery)
        {
            // An empty geo-validation or institution string on the modality means that requirement
            // is off.
            validarPatio = !mModalidade.getValidacaoGeoPosicao().isEmpty();
            exigeInstituicao = !mModalidade.getInstituicao().isEmpty();
        }
    }

    private void setupListeners()
    {
        btnIniciaVistoria.setOnClickListener(btnIniciarVistoriaClick);
        btnCancelar.setOnClickListener(btnCancelarClick);
        etLetrasPlaca.addTextChangedListener(mTextLetrasPlacaWatcher);
    }

    /**
     * Rebuilds the nearby-location list from the current GPS location, filtered for the modality;
     * each call replaces the adapter and re-attaches the listener.
     */
    private void setupLocaisProximos()
    {
        List<LocalAutorizado> lista = LocalAutorizado.GetPatiosPorVistoria(PatiosHelper.getAllNearMe(getApplicationContext(), GPSHelper.getInstance().getLocation(), mModalidade), mModalidade);
        listaSelecaoPatiosAdapter = new ListaSelecaoPatiosAdapter(this, lista, isDarkAtivo);
        spinnerLocaisAutorizados.setAdapter(listaSelecaoPatiosAdapter);
        spinnerLocaisAutorizados.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Makes the institution picker visible and fills it with every stored institution.
     */
    private void setupInstituicao()
    {
        lblInstituicao.setVisibility(View.VISIBLE);
        spinnerInstituicao.setVisibility(View.VISIBLE);
        List<Instituicao> instituicoes = DAOInstituicao.getInstace(getApplicationContext()).buscarTodos();
        listaSelecaoInstituicaoAdapter = new ListaSelecaoInstituicaoAdapter(this, instituicoes, isDarkAtivo);
        spinnerInstituicao.setAdapter(listaSelecaoInstituicaoAdapter);
        spinnerInstituicao.setOnItemSelectedListener(onItemSelectedListenerInstituicao);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Filters are reapplied on each resume so that the plate is always upper-case and at most
        // 7 characters before the watcher checks it.
        etLetrasPlaca.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        // Runs one poll at once; each run then re-posts itself every 1000 ms until onStopThread.
        mTask.run();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the pending poll so the loop stops touching views after the activity is gone.
        onStopThread();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home button has an action, but true is returned for every item, so every item
        // counts as handled.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Correction results enable the plate field unless canceled. The first result is always
        // recorded, and later results replace it only if not canceled: codes 2, then canceled,
        // then 3 leave 3 stored, and codes 2 then canceled leave 2.
        if(requestCode == RESULT_CORRECAO_PLACA)
        {
            if(resultCode != RESULT_CANCELED)
                etLetrasPlaca.setEnabled(true);

            if(mMotivoCancelamento == 0 || resultCode != RESULT_CANCELED)
                mMotivoCancelamento = resultCode;
        }
        else if(data == null)
            finish();
        else
        {
            // Face data must be copied onto mVistoria before iniciarDadosBasicosVistoria inserts
            // it.
            salvaImagensFaceUsuario(data);
            iniciarDadosBasicosVistoria();
        }
    }

    private void salvaImagensFaceUsuario(Intent data)
    {
        // The shared holder's face is taken first, and a "face" extra in the result then overrides
        // it; a missing status extra leaves the status untouched.
        if(RespostaReconhecimentoFacial.getFaceFim() != null)
            mVistoria.setFaceInicio(RespostaReconhecimentoFacial.getFaceFim());

        if (data.hasExtra("face"))
        {
            byte[] face = data.getExtras().getByteArray("face");
            mVistoria.setFaceInicio(face);
        }

        if (data.hasExtra("idsFaceReconhecidas"))
        {
            String ids = data.getStringExtra("idsFaceReconhecidas");
            mVistoria.setIdsReconhecimentoFacial(ids);
        }

        if(data.hasExtra("statusReconhecimentoFacial"))
        {
            int status = data.getIntExtra("statusReconhecimentoFacial", 0);
            mVistoria.setStatusReconhecimentoFacial(status);
        }
    }

    private void iniciarDadosBasicosVistoria()
    {
        // Needs a non-null current location; the position is stored as text.
        mVistoria.setLatitude(String.valueOf(GPSHelper.getInstance().getLocation().getLatitude()));
        mVistoria.setLongitude(String.valueOf(GPSHelper.getInstance().getLocation().getLongitude()));
        mVistoria.setOS(etOrdemServico.getText().toString());
        mVistoria.setCodModalidadeMovel(mModalidade.getCodigo());
        mVistoria.setTipoVistoria(tipoVistoria);
        mVistoria.setLoginUsuario(loginUsuario);
        mVistoria.setImagemOCR(imagemOCR);
        mVistoria.setPlacaOCR(placaOCR);
        mVistoria.setStatus(StatusVistoriaEnum.INCOMPLETA.getValue());
        mVistoria.setMotivoCorrecao(mMotivoCancelamento);
        mVistoria.setDataInicio(new Date());

        // gotoVistoriaTabs reads mVistoria.getId(), so the insert has to come before it.
        DAOVistoria.getInstace(getApplicationContext()).insert(mVistoria);

        gotoVistoriaTabs();
    }

    private void iniciarVistoria()
    {
        // The fixed path needs a company linked to the user and a position at one of its
        // authorized fixed sites; delivery skips only the site check.
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        if (empresaAtualUsuario != null)
        {
            if (PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaAtualUsuario) || isDelivery)
            {
                boolean consultaBaseEstadual = executaConsultaBaseEstadual();
                consultaBaseEstadual(consultaBaseEstadual);
            }
            else
                new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
        }
        else
            new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
    }

    private void iniciarVistoriaMovel()
    {
        // Delivery goes to its own path; every other mobile modality is checked here.
        if (!isDelivery)
        {
            // PESADO4A9 must be at an authorized fixed site when the user has a company; with no
            // company this check is skipped.
            if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue())
            {
                EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
                EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

                if (empresaAtualUsuario != null && !PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaAtualUsuario))
                {
                    new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
                    return;
                }
            }
            // Without a chosen location, the lookup starts at once and no location, type or
            // institution is stored.
            if (patioAtual == null)
            {
                // Validade de envio de 4 horas, em milissegundos
                mVistoria.setTempoValidadeEnvio(14400000L);
                boolean consultaBaseEstadual = executaConsultaBaseEstadual();
                consultaBaseEstadual(consultaBaseEstadual);
                return;
            }

            tipoPatio = PatiosHelper.getTipoPatio(patioAtual);

            // A location whose type the helper cannot resolve ends the flow without any message.
            if (tipoPatio == null)
                return;

            if(exigeInstituicao)
            {
                // When an institution is required, the start is refused until the spinner has a
                // selection.
                if(spinnerInstituicao.getSelectedItem() != null)
                {
                    Instituicao instituicaoAtual = (Instituicao) spinnerInstituicao.getSelectedItem();
                    mVistoria.setCodInstituicao(instituicaoAtual.getCodigo());
                }
                else
                {
                    new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.instituicao_obrigatorio));
                    return;
                }
            }

            mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
            mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());
            // The send-validity time then comes from the location itself rather than the fixed
            // value above.
            mVistoria.setTempoValidadeEnvio(patioAtual.getTempoEnvio());
            boolean consultaBaseEstadual = executaConsultaBaseEstadual();
            consultaBaseEstadual(consultaBaseEstadual);
        }
        else
            iniciarVistoriarDelivery();
    }

    private void iniciarVistoriarDelivery()
    {
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        if (empresaAtualUsuario != null)
        {
            // This is the reverse of the fixed path: delivery is allowed away from the company's
            // authorized fixed sites, or anywhere when the preference "permitirDeliveryECV" is
            // true.
            if ((!PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaAtualUsuario) || sharedPreferences.getBoolean("permitirDeliveryECV", false)))
            {
                boolean consultaBaseEstadual = executaConsultaBaseEstadual();
                consultaBaseEstadual(consultaBaseEstadual);
            }
            else
                new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_nao_autorizado));
        }
        else
            new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
    }

    Callback buscaEstadualCallBack = new Callback<RetornoWS>()
    {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response)
        {
            // The progress dialog is dismissed before any branch runs, so each outcome below
            // starts with it closed.
            dialog.dismiss();
            if(response.errorBody() != null)
            {
                ExceptionHelper.showErrorMessage(response.errorBody(), ActivityNovaVistoria.this, false);
                return;
            }

            // A null body with no error body ends here with nothing shown to the user.
            RetornoWS retornoWS = response.body();

            if(retornoWS != null && retornoWS.getCodRetorno() == 200)
            {
                // The data payload is re-parsed from its string form and must be a JSON object
                // holding every key preencherFichaTecnica reads.
                JsonObject result = new JsonParser().parse(retornoWS.getData().toString()).getAsJsonObject();
                preencherFichaTecnica(result);

                // Validation mode "A" needs a special authorization found by plate and position; a
                // String result is an error message, any other result is the location to use, and
                // that location's type is forced to AUTORIZADODETRAN.
                if(mModalidade.getValidacaoGeoPosicao().equals("A"))
                {
                    PatiosHelper.getPatioAutorizacaoEspecial(mVistoria.getPlaca(), GPSHelper.getInstance().getLocation(), getApplicationContext(), new IAsyncTaskCompleted()
                    {
                        @Override
                        public void onTaskCompleted(Object resultado)
                        {
                            if(resultado instanceof String)
                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog((String) resultado);
                            else
                            {
                                patioAtual = (LocalAutorizado) resultado;
                                tipoPatio = TipoPatioVistoriaEnum.AUTORIZADODETRAN;
                                mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
                                mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());

                                verificaConsultaObrigatoria(false, "");
                            }
                        }

                        @Override
                        public void onProgress(int progress)
                        {
                        }
                    });
                }
                else
                    verificaConsultaObrigatoria(false, "");
            }
            else if(retornoWS != null && retornoWS.getCodRetorno() != 200)
            {
                // Requests are only sent when obrigatoria is true, so the stored flag is true here
                // too and both branches end in the error dialog with the service's message.
                if(retornoWS.getMensagemRetorno().contains("Retorno DETRAN-SP:"))
                    verificaConsultaObrigatoria(true, retornoWS.getMensagemRetorno());
                else
                    verificaConsultaObrigatoria(obrigatoria, retornoWS.getMensagemRetorno());
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t)
        {
            // A transport failure only logs and closes the dialog; the user sees no message and
            // the flow stops.
            Log.e("aqui onfailure", ExceptionHelper.StackTraceToString(t));
            dialog.dismiss();
        }
    };

    /**
     * The flag comes from the lookup checkbox. With the box unchecked, no request is sent and the
     * flow goes straight on; with it checked but offline, verificaConsultaObrigatoria shows the
     * connection-required message.
     */
    private void consultaBaseEstadual(final boolean obrigatoria)
    {
        dialog = new DialogHelper(context, isDarkAtivo).showProgressDialog("", context.getResources().getString(R.string.msg_buscando_dados_base_estadual));

        try
        {
            if(obrigatoria && new NetworkHelper(this).isNetworkOnline())
            {
                dialog.show();
                this.obrigatoria = obrigatoria;
                DadosVeiculoApi dadosVeiculoApi = new HeaderRetrofit().headerRetrofitLog(sharedPreferences.getString("baseURL", "")).create(DadosVeiculoApi.class);

                try{
                    // The request carries the company code as text, the upper-cased plate,
                    // RENAVAM, login, type, the modality's data source and chassis; the reply
                    // arrives in buscaEstadualCallBack.
                    dadosVeiculoApi.Get(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1)), mVistoria.getPlaca().toUpperCase(), mVistoria.getRenavam(), sharedPreferences.getString("login", null), String.valueOf(tipoVistoria), mModalidade.getFonteDadosConsulta(), mVistoria.getChassi()).enqueue(buscaEstadualCallBack);
                }
                catch(Exception ex)
                {
                    Log.e("aqui", ex.getMessage());
                    dialog.dismiss();
                }
                Log.d("test", "teste");
            }
            else
                verificaConsultaObrigatoria(obrigatoria, getString(R.string.msg_conexao_necessaria));
        }
        catch(Exception ex)
        {
            ex.getMessage();
            dialog.dismiss();
        }
    }

    /**
     * A mandatory failure only shows the message. Otherwise the first matching branch wins: mobile
     * modalities go to the weight check, and the rest go to chooseTabToGo. Because vistoriaMovel
     * is false only for VISTORIA and VISTORIA_INFRACAO, every non-mandatory call reaches one of
     * those branches.
     */
    private void verificaConsultaObrigatoria(boolean obrigatoria, String msg)
    {
        if(obrigatoria)
            new DialogHelper(this, isDarkAtivo).showErrorDialog(msg);
        else if(obrigatoria && mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_CIDADE_SEM_ECV.getValue())
            chooseTabToGo();
        else if(!obrigatoria && vistoriaMovel)
            validaPermissaoVeiculoLocal();
        else if(!obrigatoria && mModalidade.getFonteDadosConsulta().equals("L"))
            chooseTabToGo();
        else if(!obrigatoria && (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA.getValue() || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_INFRACAO.getValue()))
            chooseTabToGo();
        else if(!obrigatoria && isDelivery)
            chooseTabToGo();
    }

    private void chooseTabToGo()
    {
        // Delivery always goes through facial recognition; other modalities go through it only if
        // they request it, and otherwise the record is created at once.
        if(mModalidade.getReconhecimentoFacialInicial() || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue())
            gotoReconhecimentoFacial();
        else
            iniciarDadosBasicosVistoria();
    }

    private final TextWatcher mTextLetrasPlacaWatcher = new TextWatcher()
    {
        public void onTextChanged(CharSequence text, int start, int before, int count)
        {
            String placa = text.toString();
            // Checks run only while the field has focus, so text set by code elsewhere is not
            // checked here.
            if (etLetrasPlaca.hasFocus())
            {
                // Each rule tests the character just typed at its position. For example, typing
                // "AB1" fails the letters rule and reverts to "AB", and "ABCD" fails the digit
                // rule and reverts to "ABC".
                if (placa.length() >= 1 && placa.length() <= 3 && !placa.matches("[A-Z]*")) // Verificando se os 3 primeiros campos são letras
                {
                    goBackPlaca();
                    return;
                }

                if (placa.length() == 4 && !Character.toString(placa.charAt(3)).matches("[0-9]*"))
                {
                    goBackPlaca();
                    return;
                }

                // The fifth character may be a digit or a letter, so "ABC1D" and "ABC12" are both
                // kept.
                if (placa.length() == 5 && !Character.toString(placa.charAt(4)).matches("[0-9]*"))
                {
                    if (!placa.substring(4, 5).matches("[A-Z]*"))
                    {
                        goBackPlaca();
                        return;
                    }
                }

                // From six characters on, the whole tail from index 5 must be digits, so "ABC1D2X"
                // reverts to "ABC1D2".
                if (placa.length() >= 6)
                {
                    if (!placa.substring(5).matches("[0-9]*"))
                    {
                        goBackPlaca();
                        return;
                    }
                }

                // A full 7-character plate moves focus to the RENAVAM field.
                if(placa.length() == 7)
                    etRenavam.requestFocus();
            }
        }

        public void beforeTextChanged(CharSequence text, int start, int before, int count)
        {
            // Captures the text before each edit, which is the value goBackPlaca restores.
            placaBefore = text.toString();
        }

        public void afterTextChanged(Editable text)
        {
        }
    };

    private void goBackPlaca()
    {
        etLetrasPlaca.setText(placaBefore);
        // Puts the cursor at the end so typing continues after the restored text.
        etLetrasPlaca.setSelection(etLetrasPlaca.getText().length());
    }

    private void validaPermissaoVeiculoLocal()
    {
        // PBT comes from the remote lookup. PESADO4A9 accepts from 4.536 up to but not including
        // 10, and the other heavy modalities need at least 10. For example, PBT 12 on PESADO4A9
        // hits the first error, and 8 on a heavy modality hits the third.
        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() >= 10)
        {
            new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_acima_10_ton));
            return;
        }

        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() < 4.536)
        {
            new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_4_ton));
            return;
        }

        if(pesada && mVistoria.getPBT() < 10)
        {
            new DialogHelper(this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton));
            return;
        }

        // Unlike chooseTabToGo, delivery is not forced into facial recognition here; only the
        // modality flag decides.
        if(mModalidade.getReconhecimentoFacialInicial())
            gotoReconhecimentoFacial();
        else
            iniciarDadosBasicosVistoria();
    }

    /**
     * Returns true for the listed modality codes and heavy ones, and for FINANCEIRA, SEGURADORA,
     * PUBLICO and ECV locations. REVENDA locations need the location's city to equal the current
     * company's city; anything else, including a null company, gives false.
     */
    private boolean validaAutorizacaoVistoriaVeiculo()
    {
        if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue())
            return true;

        if (mModalidade.getCodigo() == TipoVistoriaEnum.TREINAMENTO.getValue())
            return true;

        if(pesada)
            return true;

        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue())
            return true;

        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PROCEDIMENTO_ADMINISTRATIVO.getValue())
            return true;

        if (mModalidade.getCodigo() == TipoVistoriaEnum.AUTORIZADODETRAN.getValue())
            return true;

        if(pesada && mVistoria.getPBT() >= 10 && mVistoria.getAutorizaLocaisVistoriaMovel())
            return true;

        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() >= 4.536 && mVistoria.getPBT() < 10 && mVistoria.getAutorizaLocaisVistoriaMovel())
            return true;

        if(tipoPatio != null)
        {
            switch (tipoPatio)
            {
                case FINANCEIRA:
                case SEGURADORA:
                case PUBLICO:
                case ECV:
                    return true;
                case REVENDA:
                    {
                        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
                        EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

                        if(empresaAtualUsuario == null)
                            return false;

                        if(patioAtual.getCidade().equals(empresaAtualUsuario.getCidade()))
                            return true;
                    }
            }
        }

        return false;
    }

    /**
     * Every key read here must be present and non-null in the reply, since Gson's getAs accessors
     * cannot convert a missing or JSON-null value.
     */
    private void preencherFichaTecnica(JsonObject vist)
    {
        mVistoria.setCodConsultaVeiculo(vist.get("CodConsultaVeiculo").getAsInt());
        mVistoria.setMarcaModelo(vist.get("MarcaModelo").getAsString());
        mVistoria.setEspecie(vist.get("Especie").getAsString());
        // The chassis typed by the user is replaced by the value returned from the service.
        mVistoria.setChassi(vist.get("Chassi").getAsString());
        mVistoria.setTipoVeiculo(vist.get("TipoVeiculo").getAsString());
        mVistoria.setCarrocaria(vist.get("Carrocaria").getAsString());
        mVistoria.setCategoriaVeiculo(vist.get("CategoriaVeiculo").getAsString());
        mVistoria.setCombustivel(vist.get("Combustivel").getAsString());
        mVistoria.setCor(vist.get("Cor").getAsString());
        mVistoria.setAnoFabricacao(vist.get("AnoFabricacao").getAsInt());
        mVistoria.setAnoModelo(vist.get("AnoModelo").getAsInt());
        mVistoria.setCilindradas(vist.get("Cilindradas").getAsInt());
        mVistoria.setPotencia(vist.get("Potencia").getAsInt());
        mVistoria.setPassageiros(vist.get("Passageiros").getAsInt());
        mVistoria.setCMT(vist.get("CMT").getAsDouble());
        mVistoria.setCapacidadeCarga(vist.get("CapacidadeCarga").getAsDouble());
        mVistoria.setPBT(vist.get("PBT").getAsDouble());
        mVistoria.setAutorizaLocaisVistoriaMovel(vist.get("AutorizaLocaisVistoriaMovel").getAsBoolean());
        mVistoria.setCodInspecaoReutilizada(vist.get("CodInspecaoReutilizada").getAsInt());

        // Only the VISTORIA_PESADO type is recorded as PESADO; every other type, heavy or not, is
        // recorded as LEVE.
        if (tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO.getValue())
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.PESADO);
        else
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.LEVE);

        mVistoria.setTipoConsulta(mVistoria.getTipoVeiculoConsultado().getValue());

        // Reuse photos are handed to FotosReuso only when the array is non-empty, so an empty
        // reply leaves whatever it held before.
        JsonArray fotos = vist.get("FotosReuso").getAsJsonArray();
        if(fotos.size() > 0)
            FotosReuso.setFotos(fotos);
    }

    // Substitui um campo nulo por um valor padrão conforme o tipo informado
    private JsonElement tratarNull(JsonElement vist, String dado, int tipo)
    {
        // A key that is present but JSON null gets a string primitive instead: tipo 1 gives "1", 2
        // gives "1.0", 3 gives "false" and 4 gives the text "[]", not an array. Any other tipo
        // gives null, and a missing key makes the isJsonNull call fail.
        JsonObject obj = vist.getAsJsonObject();
        JsonElement dadoteste = obj.get(dado);

        if(dadoteste.isJsonNull())
        {
            obj = new JsonObject();

            if(tipo == 0)
                obj.addProperty("teste", "");
            if(tipo == 1)
                obj.addProperty("teste", "1");
            if(tipo == 2)
                obj.addProperty("teste", "1.0");
            if(tipo == 3)
                obj.addProperty("teste", "false");
            if(tipo == 4)
                obj.addProperty("teste", "[]");

            dadoteste = obj.get("teste");
        }

        return dadoteste;
    }

    private void gotoReconhecimentoFacial()
    {
        // Uses request code 0, so the result reaches the non-correction branches of
        // onActivityResult; the consulted type is passed as a Serializable enum.
        Intent intent = new Intent(this, ActivityReconhecimentoFacial.class);
        intent.putExtra("login", loginUsuario);
        intent.putExtra("tipoveiculo", mVistoria.getTipoVeiculoConsultado());
        startActivityForResult(intent, 0);
    }

    private void gotoVistoriaTabs()
    {
        // commit writes synchronously before finish, so the new-inspection flag and record id are
        // stored by the time this screen closes; no activity is started here.
        SharedPreferences.Editor edPreference = sharedPreferences.edit();
        edPreference.putBoolean("novaVistoria", true);
        edPreference.putLong("codVistoria", mVistoria.getId());
        edPreference.commit();

        finish();
    }

    /**
     * Each run refreshes the position, checks recording only for modalities that ask for a
     * missing-recording warning, and schedules the next run after one second.
     */
    private UpdateUIThread mTask = new UpdateUIThread()
    {
        @Override
        public void stoppableRun()
        {
            showPosicaoAtual();
            if (mModalidade.getAvisaFaltaFilmagem())
                validaFilmagem();
            onStartThread(1000);
        }
    };

    public void onStopThread()
    {
        // Both the stop flag and the removal of pending posts are needed to break the
        // self-rescheduling loop.
        mTask.stop();
        mHandler.removeCallbacks(mTask);
    }

    public void onStartThread(long delay)
    {
        mHandler.postDelayed(mTask, delay);
    }

    private void showPosicaoAtual()
    {
        // The task returns a status text; the icon, label and spinner are hidden on every update
        // and shown again only for a valid position.
        new GetPosicaoAtualTask(new IAsyncTaskCompleted()
        {
            @Override
            public void onProgress(int value)
            {
            }

            @Override
            public void onTaskCompleted(Object obj)
            {
                if (obj != null)
                {
                    tentativa = 0;
                    txtPosicaoAtual.setText(obj.toString());
                    imageLocation.setVisibility(View.GONE);
                    lblLocaisProximos.setVisibility(View.GONE);
                    spinnerLocaisAutorizados.setVisibility(View.GONE);
                    progressObtendoLocalizacao.setVisibility(View.INVISIBLE);

                    if (obj != getString(R.string.msg_aguardando_posicao) && obj != getString(R.string.msg_nenhuma_posicao))
                    {
                        posicaoGPSValida = true;

                        // The list is rebuilt on each valid reading only until the user picks a
                        // location.
                        if (patioSelecionadoAutomaticamente)
                            setupLocaisProximos();

                        imageLocation.setVisibility(View.VISIBLE);

                        if (vistoriaMovel)
                        {
                            // Light mobile modalities show the location picker; heavy and
                            // AUTORIZADODETRAN ones keep it hidden.
                            if (!pesada && mModalidade.getCodigo() != TipoVistoriaEnum.AUTORIZADODETRAN.getValue())
                                hideLocaleInfo(false);
                            else
                                hideLocaleInfo(true);
                        }
                    }
                    else if (obj == getString(R.string.msg_aguardando_posicao))
                    {
                        posicaoGPSValida = false;
                        progressObtendoLocalizacao.setVisibility(View.VISIBLE);
                    }
                    else if (obj == getString(R.string.msg_nenhuma_posicao))
                        posicaoGPSValida = false;
                }

                // With no location, the counter must pass 1 before the dialog opens: two polls in
                // a row that return null trigger it, because a non-null status resets the counter
                // to 0.
                if (!solicitacaoGPSExibida && GPSHelper.getInstance().getLocation() == null)
                {
                    tentativa = tentativa + 1;

                    if (tentativa > 1)
                    {
                        DialogHelper dialogHelper = new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo);
                        dialogHelper.showGPSSettingDialog();
                        solicitacaoGPSExibida = true;
                    }
                }
            }
        }, this).execute();
    }

    private View.OnKeyListener mTextNumeroPlacaKeyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            EditText et = (EditText) v;

            // Backspace in an empty field moves focus back to the plate field; false is returned
            // so the key still gets its normal handling.
            if (et.length() == 0 && keyCode == KeyEvent.KEYCODE_DEL)
            {
                etLetrasPlaca.requestFocus();
                return false;
            }

            return false;
        }
    };

    private Callback<RetornoWS> obterUltimoFrameCallback = new Callback<RetornoWS>()
    {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response)
        {
            progressSituacaoFilmagem.setVisibility(View.INVISIBLE);
            RetornoWS retornoWS = response.body();

            // Recording counts as active only for code 200 with data equal to "true"; anything
            // else shows not recording.
            if (retornoWS != null && retornoWS.getData() != null && retornoWS.getCodRetorno() == 200 && retornoWS.getData().equals("true"))
                txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_esta_gravando));
            else
                txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_nao_esta_gravando));
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t)
        {
        }
    };

    private void validaFilmagem()
    {
        try
        {
            EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
            EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
            NetworkHelper networkHelper = new NetworkHelper(this);

            // A missing company makes getCodigoEmpresa throw; the catch only prints the trace and
            // leaves the text unchanged.
            if (networkHelper.isNetworkOnline())
            {
                VistoriaApi vistoriaApi = new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(VistoriaApi.class);
                vistoriaApi.ObterUltimoFrame(empresaAtualUsuario.getCodigoEmpresa()).enqueue(obterUltimoFrameCallback);
            }
            else
                txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_sem_internet));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private boolean executaConsultaBaseEstadual()
    {
        // The checkbox state is what consultaBaseEstadual treats as a mandatory lookup.
        return checkConsultaBaseEstadual.isChecked();
    }

    private void hideLocaleInfo(boolean hide)
    {
        // GONE removes both views from the layout, so the rows below them move up.
        if (hide)
        {
            spinnerLocaisAutorizados.setVisibility(View.GONE);
            lblLocaisProximos.setVisibility(View.GONE);
        }
        else
        {
            spinnerLocaisAutorizados.setVisibility(View.VISIBLE);
            lblLocaisProximos.setVisibility(View.VISIBLE);
        }
    }

    private void hideMovieInfo(boolean hide)
    {
        // GONE hides the recording section and frees its space; VISIBLE restores it.
        if (hide)
            linearMovie.setVisibility(View.GONE);
        else
            linearMovie.setVisibility(View.VISIBLE);
    }
}
