/*
 * A ButterKnife binding for the new-inspection screen: the constructor looks up twenty-one views
 * by id in the given root view and writes them into the activity's package-visible fields, and
 * unbind sets them all back to null. The binding holds the activity only until unbind, and unbind
 * may run only once.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.delivery.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityNovaVistoria_ViewBinding implements Unbinder {
  /**
   * This reference is the only state the binding keeps, and it is what lets unbind reach the
   * fields.
   */
  private ActivityNovaVistoria target;

  public ActivityNovaVistoria_ViewBinding(ActivityNovaVistoria target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing from the layout or the
    // view has a different class, so the layout and these field types must stay in step.
    target.linearPatio = Utils.findRequiredViewAsType(source, R.id.linearPatio, "field 'linearPatio'", LinearLayout.class);
    target.linearMovie = Utils.findRequiredViewAsType(source, R.id.linearMovie, "field 'linearMovie'", LinearLayout.class);
    target.linearChassi = Utils.findRequiredViewAsType(source, R.id.linearChassi, "field 'linearChassi'", LinearLayout.class);
    target.linearRenavam = Utils.findRequiredViewAsType(source, R.id.linearRenavam, "field 'linearRenavam'", LinearLayout.class);
    target.txtSituacaoFilmagem = Utils.findRequiredViewAsType(source, R.id.txtSituacaoFilmagem, "field 'txtSituacaoFilmagem'", TextView.class);
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.imageLocation, "field 'imageLocation'", ImageView.class);
    target.txtPosicaoAtual = Utils.findRequiredViewAsType(source, R.id.txtPosicaoAtual, "field 'txtPosicaoAtual'", TextView.class);
    target.lblLocaisProximos = Utils.findRequiredViewAsType(source, R.id.lblLocaisProximos, "field 'lblLocaisProximos'", TextView.class);
    target.etOrdemServico = Utils.findRequiredViewAsType(source, R.id.etOrdemServico, "field 'etOrdemServico'", EditText.class);
    target.etLetrasPlaca = Utils.findRequiredViewAsType(source, R.id.etLetrasPlaca, "field 'etLetrasPlaca'", EditText.class);
    target.etRenavam = Utils.findRequiredViewAsType(source, R.id.etRenavam, "field 'etRenavam'", EditText.class);
    // Only the view references are set here; no click listeners are attached by this binding.
    target.btnIniciaVistoria = Utils.findRequiredViewAsType(source, R.id.btnIniciaVistoria, "field 'btnIniciaVistoria'", Button.class);
    target.btnCancelar = Utils.findRequiredViewAsType(source, R.id.btnCancelar, "field 'btnCancelar'", Button.class);
    target.progressSituacaoFilmagem = Utils.findRequiredViewAsType(source, R.id.progressSituacaoFilmagem, "field 'progressSituacaoFilmagem'", ProgressBar.class);
    target.progressObtendoLocalizacao = Utils.findRequiredViewAsType(source, R.id.progressObtendoLocalizacao, "field 'progressObtendoLocalizacao'", ProgressBar.class);
    // The spinners come back as bare views, and nothing here gives them an adapter or data.
    target.spinnerLocaisAutorizados = Utils.findRequiredViewAsType(source, R.id.spinnerLocaisAutorizados, "field 'spinnerLocaisAutorizados'", Spinner.class);
    target.spinnerInstituicao = Utils.findRequiredViewAsType(source, R.id.spinnerInstituicao, "field 'spinnerInstituicao'", Spinner.class);
    target.etChassi = Utils.findRequiredViewAsType(source, R.id.etChassi, "field 'etChassi'", EditText.class);
    target.btnCorrigirPlaca = Utils.findRequiredViewAsType(source, R.id.btnCorrigirPlaca, "field 'btnCorrigirPlaca'", Button.class);
    target.checkConsultaBaseEstadual = Utils.findRequiredViewAsType(source, R.id.checkConsultaBaseEstadual, "field 'checkConsultaBaseEstadual'", CheckBox.class);
    // The lookups do not depend on each other, but the first one that fails aborts the constructor
    // and leaves the fields bound before it set.
    target.lblInstituicao = Utils.findRequiredViewAsType(source, R.id.lblInstituicao, "field 'lblInstituicao'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNovaVistoria target = this.target;
    // A second call to unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so the binding no longer
    // reaches the activity.
    this.target = null;

    // Clearing every field releases the views; any activity code that touches them after unbind
    // gets null.
    target.linearPatio = null;
    target.linearMovie = null;
    target.linearChassi = null;
    target.linearRenavam = null;
    target.txtSituacaoFilmagem = null;
    target.imageLocation = null;
    target.txtPosicaoAtual = null;
    target.lblLocaisProximos = null;
    target.etOrdemServico = null;
    target.etLetrasPlaca = null;
    target.etRenavam = null;
    target.btnIniciaVistoria = null;
    target.btnCancelar = null;
    target.progressSituacaoFilmagem = null;
    target.progressObtendoLocalizacao = null;
    target.spinnerLocaisAutorizados = null;
    target.spinnerInstituicao = null;
    target.etChassi = null;
    target.btnCorrigirPlaca = null;
    target.checkConsultaBaseEstadual = null;
    // This list must match the fields the constructor sets, because a field left out here would
    // keep its view referenced.
    target.lblInstituicao = null;
  }
}
