/*
 * Declares the single object graph, built from AppModule, that fills the @Inject fields of the
 * app's screens, fragments, list adapter, resend service, background tasks and helper classes.
 * Each of these classes calls the inject overload for its own type with itself as the argument.
 * Dagger then writes the provided values into its fields. ApplicationContext keeps the one built
 * instance. The methods listed here decide which classes can be injected at all.
 */
package br.com.welvanix.vistoriapro.delivery;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV1;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV2;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraVLC;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityConfiguracoes;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityEditarImagem;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityImagem;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaBlacklist;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaCheckList;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaInstituicoes;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaModalidade;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaPatios;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityLogin;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOCRInicial;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOrdenaModalidade;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityReconhecimentoFacial;
import br.com.welvanix.vistoriapro.delivery.activity.ActivitySplash;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFinalizarVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFotos;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentGerais;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentLocalizacao;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentVideos;
import br.com.welvanix.vistoriapro.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideo;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideoSP;
import br.com.welvanix.vistoriapro.delivery.service.ReenvioVistorias;
import br.com.welvanix.vistoriapro.delivery.stream.ActivityStream;
import br.com.welvanix.vistoriapro.delivery.tasks.AtualizarTask;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaListTask;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaTask;
import br.com.welvanix.vistoriapro.delivery.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.delivery.util.SessionHelper;
import br.com.welvanix.vistoriapro.delivery.util.SharedUtil;

import com.yalantis.ucrop.UCropActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    // Dagger picks the overload by the declared parameter type. Each class that needs field
    // injection therefore needs its own overload with its exact type. Without one, inject(this)
    // does not compile, or it binds to a supertype's overload.
    void inject(FragmentGerais fragmentGerais);
    void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria);
    void inject(FragmentDadosDispositivo fragmentDadosDispositivo);
    void inject(FragmentFotos fragmentFotos);
    void inject(FragmentLocalizacao fragmentLocalizacao);
    void inject(FragmentVideos fragmentVideos);

    // A subclass passed through this overload gets only the fields declared in BaseActivity and
    // its supertypes, not fields added in the subclass. Each concrete activity below has its own
    // overload to fill its own fields.
    void inject(BaseActivity baseActivity);
    void inject(ActivityLogin activityLogin);
    void inject(ActivityConfiguracoes activityConfiguracoes);
    void inject(ActivityListaVistorias activityListaVistorias);
    void inject(ActivityNovaVistoria activityNovaVistoria);
    void inject(ActivityMenu activityMenu);
    void inject(ActivityTabsVistoria activityTabsVistoria);
    void inject(ActivitySplash activitySplash);
    void inject(ActivityCameraV1 activityCameraV1);
    void inject(ActivityCameraV2 activityCameraV2);
    void inject(ActivityCameraVLC activityCameraVLC);
    void inject(ActivityImagem activityImagem);
    void inject(ActivityVideo activityVideo);
    void inject(ActivityVideoSP activityVideoSP);
    void inject(ActivityStream activityStream);
    void inject(ActivityListaInstituicoes activityListInstituicoes);
    void inject(ActivityListaPatios activityListaPatios);
    void inject(ActivityListaModalidade activityListaModalidade);
    void inject(ActivityOrdenaModalidade activityOrdenaModalidade);
    void inject(ActivityEditarImagem activityEditarImagem);
    void inject(ActivityListaCheckList activityListaCheckList);
    void inject(ActivityListaBlacklist activityListaBlacklist);
    void inject(ActivityReconhecimentoFacial activityReconhecimentoFacial);
    void inject(ActivityOCRInicial activityOCRInicial);
    void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca);

    // The adapter, service, tasks and utility classes below also have to call inject on
    // themselves. Their @Inject fields stay null until that call.
    void inject(ListaVistoriasAdapter listaVistoriasAdapter);

    void inject(ReenvioVistorias reenvioVistorias);

    void inject(SendVistoriaTask sendVistoriaTask);
    void inject(SendVistoriaListTask sendVistoriaListTask);
    void inject(AtualizarTask atualizarTask);

    void inject(UCropActivity uCropActivity);

    void inject(ConfiguracoesUtil configuracoesUtil);
    void inject(SessionHelper sessionHelper);
    void inject(SharedUtil sharedUtil);
}
