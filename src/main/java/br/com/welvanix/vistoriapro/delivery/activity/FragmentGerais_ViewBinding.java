/*
 * Binds the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each of the fourteen views by id in source, casts it to the field's type
 * and stores it on the target. unbind nulls those same fields and drops the target reference, so
 * each instance can be unbound only once. The quoted field names exist only to make failure
 * messages point at the right field.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.delivery.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentGerais_ViewBinding implements Unbinder {
  private FragmentGerais target;

  public FragmentGerais_ViewBinding(FragmentGerais target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so every one of these ids must be present
    // in the layout.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    // The id spinnerResolucaoCamera fills the field spinnerResolucoesCamera; the two names differ,
    // and the id is what is looked up.
    target.spinnerResolucoesCamera = Utils.findRequiredViewAsType(source, R.id.spinnerResolucaoCamera, "field 'spinnerResolucoesCamera'", Spinner.class);
    target.spinnerResolucoesBoroscopio = Utils.findRequiredViewAsType(source, R.id.spinnerResolucoesBoroscopio, "field 'spinnerResolucoesBoroscopio'", Spinner.class);
    target.spinnerSelecaoBoroscopio = Utils.findRequiredViewAsType(source, R.id.spinnerSelecaoBoroscopio, "field 'spinnerSelecaoBoroscopio'", Spinner.class);
    target.radioGroupCamera = Utils.findRequiredViewAsType(source, R.id.radioGroupCamera, "field 'radioGroupCamera'", RadioGroup.class);
    target.radioGrupFormaStream = Utils.findRequiredViewAsType(source, R.id.radioGrupFormaStream, "field 'radioGrupFormaStream'", RadioGroup.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.radioCameraV1 = Utils.findRequiredViewAsType(source, R.id.radioCameraV1, "field 'radioCameraV1'", RadioButton.class);
    target.radioCameraV2 = Utils.findRequiredViewAsType(source, R.id.radioCameraV2, "field 'radioCameraV2'", RadioButton.class);
    target.radioKitCamera = Utils.findRequiredViewAsType(source, R.id.radioKitCamera, "field 'radioKitCamera'", RadioButton.class);
    target.radioKitCaptura = Utils.findRequiredViewAsType(source, R.id.radioKitCaptura, "field 'radioKitCaptura'", RadioButton.class);
    target.radioGroupModoEscuro = Utils.findRequiredViewAsType(source, R.id.radioGroupModoEscuro, "field 'radioGroupModoEscuro'", RadioGroup.class);
    target.radioModoEscuroDesativado = Utils.findRequiredViewAsType(source, R.id.radioModoEscuroDesativado, "field 'radioModoEscuroDesativado'", RadioButton.class);
    target.radioModoEscuroAtivo = Utils.findRequiredViewAsType(source, R.id.radioModoEscuroAtivo, "field 'radioModoEscuroAtivo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FragmentGerais target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be released while the fragment object lives on;
    // reading any of them afterwards gives null.
    target.textView8 = null;
    target.spinnerResolucoesCamera = null;
    target.spinnerResolucoesBoroscopio = null;
    target.spinnerSelecaoBoroscopio = null;
    target.radioGroupCamera = null;
    target.radioGrupFormaStream = null;
    target.textView16 = null;
    target.radioCameraV1 = null;
    target.radioCameraV2 = null;
    target.radioKitCamera = null;
    target.radioKitCaptura = null;
    target.radioGroupModoEscuro = null;
    target.radioModoEscuroDesativado = null;
    target.radioModoEscuroAtivo = null;
  }
}
