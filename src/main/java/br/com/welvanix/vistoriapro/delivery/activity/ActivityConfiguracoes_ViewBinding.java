/*
 * A ButterKnife binding that looks up the settings screen's save button and view pager in the
 * given root view and assigns them to the activity's fields, and unbind clears them again.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.vistoriapro.delivery.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityConfiguracoes_ViewBinding implements Unbinder {
  private ActivityConfiguracoes target;

  public ActivityConfiguracoes_ViewBinding(ActivityConfiguracoes target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so the
    // layout must hold both views.
    target.btnSalvarConfiguracoes = Utils.findRequiredViewAsType(source, R.id.btnSalvarConfiguracoes, "field 'btnSalvarConfiguracoes'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityConfiguracoes target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding keeps no hold on the activity afterwards.
    this.target = null;

    target.btnSalvarConfiguracoes = null;
    target.viewPager = null;
  }
}
