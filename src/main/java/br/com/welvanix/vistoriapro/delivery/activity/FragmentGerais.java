/*
 * Settings screen fragment that loads stored preferences into its widgets and handles the dark
 * mode choice. SharedPreferences is injected first, then the layout is inflated and views bound,
 * and when the host ActivityConfiguracoes reports dark mode, texts and radio tints are recolored.
 * onViewCreated then runs bindFichaGerais, which fills the boroscope and camera resolution
 * spinners, checks the stream, camera and dark mode radios from stored keys, and only afterwards
 * attaches the dark mode listener. Changing dark mode opens a confirmation dialog: accepting
 * stores the flag and ends the process two seconds later, refusing restores the stored choice.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.R;
import br.com.welvanix.vistoriapro.delivery.stream.helper.BoroscopioHelper;
import br.com.welvanix.vistoriapro.delivery.stream.helper.SpinnerBoroscopioAdapter;
import br.com.welvanix.vistoriapro.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.vistoriapro.delivery.util.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The host must be ActivityConfiguracoes, because several methods cast getActivity() to it to read
 * isDarkAtivado, so any other host fails with a ClassCastException.
 */
public class FragmentGerais extends Fragment {

    @BindView(R.id.textView8)
    public TextView textView8;

    @BindView(R.id.spinnerResolucaoCamera)
    public Spinner spinnerResolucoesCamera;

    @BindView(R.id.spinnerResolucoesBoroscopio)
    public Spinner spinnerResolucoesBoroscopio;

    @BindView(R.id.spinnerSelecaoBoroscopio)
    public Spinner spinnerSelecaoBoroscopio;

    @BindView(R.id.radioGroupCamera)
    public RadioGroup radioGroupCamera;

    @BindView(R.id.radioGrupFormaStream)
    public RadioGroup radioGrupFormaStream;

    @BindView(R.id.textView16)
    public TextView textView16;

    @BindView(R.id.radioCameraV1)
    public RadioButton radioCameraV1;

    @BindView(R.id.radioCameraV2)
    public RadioButton radioCameraV2;


    @BindView(R.id.radioKitCamera)
    public RadioButton radioKitCamera;

    @BindView(R.id.radioKitCaptura)
    public RadioButton radioKitCaptura;

    @BindView(R.id.radioGroupModoEscuro)
    public RadioGroup radioGroupModoEscuro;

    @BindView(R.id.radioModoEscuroDesativado)
    public RadioButton radioModoEscuroDesativado;

    @BindView(R.id.radioModoEscuroAtivo)
    public RadioButton radioModoEscuroAtivo;

    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * True from the moment the dark mode dialog is shown until the user refuses it; while true,
     * checked-state changes on radioGroupModoEscuro do not reopen the dialog, including the
     * programmatic reset done on refusal.
     */
    private boolean isChanging;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection comes first so sharedPreferences is already set when onViewCreated calls
        // bindFichaGerais.
        ApplicationContext.getComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_layout_gerais, container, false);

        // Fields marked with BindView stay null until this bind, so the visibility changes and
        // darkMode must come after it.
        ButterKnife.bind(this, view);

        // The boroscope resolution spinner and its label are hidden, but bindFichaGerais still
        // restores a selection on that spinner.
        spinnerResolucoesBoroscopio.setVisibility(View.GONE);
        textView8.setVisibility(View.GONE);

        darkMode(view);

        return view;
    }

    private void darkMode(View view) {
        // Only dark mode recolors anything, and otherwise the layout's own colors stay. Labels
        // without bound fields are looked up by id on the inflated view.
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()){
            view.findViewById(R.id.main).setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));

            ((TextView) view.findViewById(R.id.textView13)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) view.findViewById(R.id.textView14)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            textView16.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            ((TextView) view.findViewById(R.id.textView1)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) view.findViewById(R.id.textView6)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) view.findViewById(R.id.textView9)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            textView8.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            ((TextView) view.findViewById(R.id.textView11)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            radioCameraV1.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioCameraV2.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            textView16.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            radioKitCamera.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            // Button tint is changed only on the kit and dark mode radios; the camera version
            // radios get a new text color only.
            radioKitCamera.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            radioKitCaptura.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioKitCaptura.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));


            ((TextView) view.findViewById(R.id.txtTituloModoEscuro)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioModoEscuroAtivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioModoEscuroAtivo.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            radioModoEscuroDesativado.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioModoEscuroDesativado.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has injected preferences and bound the views, both of which
        // bindFichaGerais reads.
        bindFichaGerais();
    }


    private void configurarSpinnerBoroscopio() {
        SpinnerBoroscopioAdapter boroscopioAdapter = new SpinnerBoroscopioAdapter(requireContext(), BoroscopioHelper.getList(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado());
        spinnerSelecaoBoroscopio.setAdapter(boroscopioAdapter);
        // When no boroscope id was ever stored, -1 is passed to getPositionById.
        spinnerSelecaoBoroscopio.setSelection(BoroscopioHelper.getPositionById(sharedPreferences.getInt(BoroscopioHelper.getSHARED_NAME(), -1)));
    }

    public void bindFichaGerais() {

        configurarSpinnerBoroscopio();

        // A stored 3, which is also the default when the key is unset, checks child index 1. Any
        // other value is used directly as the child index, so 0 checks the first child, and an
        // index past the last child checks nothing because getChildAt returns null there.
        int formaStream = sharedPreferences.getInt("formaStream", 3);
        if (formaStream == 3)
            setRadioChecked(getRadioGrupFormaStream(), 1);
        else
            setRadioChecked(getRadioGrupFormaStream(), formaStream);

        // An unset cameraDefault checks the second child (index 1).
        setRadioChecked(getRadioGroupCamera(), sharedPreferences.getInt("cameraDefault", 1));

        //region Carregar resoluções
        ArrayList<String> cameraResolutions = ConfiguracoesCamera.getCameraResolutions(sharedPreferences);

        // Without dark mode no dropdown resource is set, so ArrayAdapter uses the item layout for
        // the dropdown rows too.
        ArrayAdapter<String> resolucoesAdapter = new ArrayAdapter<>(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, cameraResolutions);
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {
            resolucoesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
        }

        getSpinnerResolucoesCamera().setAdapter(resolucoesAdapter);
        String[] resolutionPreferences = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Stored width and height, for example 1280 and 720, are joined as "1280x720", which must
        // equal an entry of cameraResolutions exactly for getPosition to find it.
        String preferences = resolutionPreferences[0] + "x" + resolutionPreferences[1];
        ArrayAdapter adapterCamera = (ArrayAdapter) getSpinnerResolucoesCamera().getAdapter();
        getSpinnerResolucoesCamera().setSelection(adapterCamera.getPosition(preferences));

        // Null when never saved, which keeps the first resolution selected, so that saving finds
        // one. This spinner is hidden in onCreateView.
        String resolucoesBoroscopio = sharedPreferences.getString("resolucaoBoroscopio", null);
        ArrayAdapter adapterBoroscopio = (ArrayAdapter) getSpinnerResolucoesBoroscopio().getAdapter();
        getSpinnerResolucoesBoroscopio().setSelection(Math.max(0, adapterBoroscopio.getPosition(resolucoesBoroscopio)));

        //endregion

        //region Modo Escuro
        setRadioModoChecked(radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));

        radioGroupModoEscuro.setOnCheckedChangeListener((group, checkedId) -> {
            if (!isChanging) {
                // The new state passed to the dialog comes from the active radio's checked state,
                // not from checkedId.
                confirmarModoEscuro(radioModoEscuroAtivo.isChecked());
            }
        });
        //endregion
    }

    private void confirmarModoEscuro(boolean ativado) {
        // Set before the dialog is shown so the reset done on refusal does not trigger the
        // listener again. On acceptance it is never cleared, since the process ends.
        isChanging = true;
        new DialogHelper(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado())
                .getBuilder("Seleção Modo Escuro", "Você tem certeza que deseja alterar o Modo escuro? É necessário a reinicialização do aplicativo.")
                .setCancelable(false)
                .setPositiveButton("Sim", (dialog, which) -> {
                    // The new flag is written with apply, then a 2000 ms timer whose 1000 ms ticks
                    // do nothing runs, so the process stops about two seconds after the user
                    // accepts.
                    sharedPreferences.edit().putBoolean("darkMode", ativado).apply();

                    new CountDownTimer(2000, 1000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            // Terminates the whole process, not only this activity, so the app has
                            // to be started again.
                            System.exit(0x30);
                        }
                    }.start();


                })
                .setNegativeButton("Não", (dialogInterface, i) -> {
                    // Restores the radio to the stored flag while isChanging is still true, so
                    // this programmatic check does not reopen the dialog; clearing the flag
                    // afterwards re-enables the listener.
                    setRadioModoChecked(radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));
                    isChanging = false;
                })
                .show();
    }

    /**
     * Checks every RadioButton child whose text equals radioChecked. Inside a RadioGroup, checking
     * one unchecks the others, so with duplicate texts the last match stays checked, and with no
     * match nothing changes.
     */
    public void setRadioChecked(RadioGroup grupo, String radioChecked) {
        int totalRadioButton = grupo.getChildCount();

        for (int i = 0; i < totalRadioButton; i++) {
            View radioButton = grupo.getChildAt(i);

            // faz a conversão para verificar se é um RadioButton
            if (radioButton instanceof RadioButton) {
                if (((RadioButton) radioButton).getText().equals(radioChecked)) {
                    ((RadioButton) radioButton).setChecked(true);
                }
            }
        }
    }

    /**
     * Checks the child at position radioChecked; an out-of-range index or a child that is not a
     * RadioButton leaves the group unchanged.
     */
    public void setRadioChecked(RadioGroup grupo, int radioChecked) {
        View radioButton = grupo.getChildAt(radioChecked);
        if (radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(true);
        }
    }

    public void setRadioModoChecked(RadioGroup grupo, boolean radioChecked) {

        // true checks child 0 and false checks child 1, so the layout's child order decides which
        // button stands for the active state.
        View radioButton = grupo.getChildAt(radioChecked ? 0 : 1);
        if (radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(true);
        }
    }

    public Spinner getSpinnerResolucoesCamera() {
        return spinnerResolucoesCamera;
    }

    public Spinner getSpinnerResolucoesBoroscopio() {
        return spinnerResolucoesBoroscopio;
    }

    public RadioGroup getRadioGroupCamera() {
        return radioGroupCamera;
    }

    public RadioGroup getRadioGrupFormaStream() {
        return radioGrupFormaStream;
    }

    /**
     * Replacing the group here changes which group bindFichaGerais checks, since it reads the
     * group through the getter.
     */
    public void setRadioGrupFormaStream(RadioGroup radioGrupFormaStream) {
        this.radioGrupFormaStream = radioGrupFormaStream;
    }

    public void setRadioGroupCamera(RadioGroup radioGroupCamera) {
        this.radioGroupCamera = radioGroupCamera;
    }
}
