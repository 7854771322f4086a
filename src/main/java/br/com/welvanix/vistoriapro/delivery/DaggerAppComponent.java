/*
 * Wires a single shared SharedPreferences instance into the app's activities, fragments,
 * background tasks and helper classes. Callers first obtain a Builder, hand it an AppModule and
 * call build(); the constructor then turns the module's preferences factory into a memoizing
 * provider. Each public inject overload forwards to a private helper, which passes provider.get()
 * to one or two static MembersInjector setters and returns the same object. Because the provider
 * is wrapped in DoubleCheck, every inject call on one component hands out the same preferences
 * object, whichever screen or task asks for it.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV1;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV1_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV2;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraV2_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraVLC;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityCameraVLC_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityConfiguracoes;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityConfiguracoes_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityEditarImagem;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityEditarImagem_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityImagem;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityImagem_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaBlacklist;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaBlacklist_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaCheckList;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaCheckList_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaInstituicoes;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaInstituicoes_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaModalidade;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaModalidade_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaPatios;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaPatios_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityListaVistorias_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityLogin;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityLogin_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMenu;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMenu_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityMotivoCorrecaoPlaca_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityNovaVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOCRInicial;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOCRInicial_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOrdenaModalidade;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityOrdenaModalidade_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityReconhecimentoFacial;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityReconhecimentoFacial_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivitySplash;
import br.com.welvanix.vistoriapro.delivery.activity.ActivitySplash_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.ActivityTabsVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity;
import br.com.welvanix.vistoriapro.delivery.activity.BaseActivity_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentDadosDispositivo_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFinalizarVistoria;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFinalizarVistoria_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFotos;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentFotos_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentGerais;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentGerais_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentLocalizacao;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentLocalizacao_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentVideos;
import br.com.welvanix.vistoriapro.delivery.activity.FragmentVideos_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideo;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideoSP;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideoSP_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.samsung.activity.ActivityVideo_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.service.ReenvioVistorias;
import br.com.welvanix.vistoriapro.delivery.service.ReenvioVistorias_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.stream.ActivityStream;
import br.com.welvanix.vistoriapro.delivery.tasks.AtualizarTask;
import br.com.welvanix.vistoriapro.delivery.tasks.AtualizarTask_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaListTask;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaListTask_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaTask;
import br.com.welvanix.vistoriapro.delivery.tasks.SendVistoriaTask_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.delivery.util.ConfiguracoesUtil_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.util.SessionHelper;
import br.com.welvanix.vistoriapro.delivery.util.SessionHelper_MembersInjector;
import br.com.welvanix.vistoriapro.delivery.util.SharedUtil;
import br.com.welvanix.vistoriapro.delivery.util.SharedUtil_MembersInjector;

import com.yalantis.ucrop.UCropActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent by keeping one provider field and delegating every inject overload to a
 * matching private helper. Nothing here creates the injected objects; callers pass in instances
 * that already exist, and the component only sets their preferences member.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set exactly once in initialize and only read afterwards. Every helper below calls get() on it,
   * and DoubleCheck makes those calls return one cached SharedPreferences instead of asking
   * AppModule again each time.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  /**
   * Private, so instances can only come from Builder.build(), which has already rejected a missing
   * AppModule before this runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point of the required call order: builder(), then appModule(...), then build(), then
   * inject(...) on the returned component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor, before any inject method can be reached, so
   * providePreferencesProvider is never null when a helper reads it.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the factory's result with double-checked locking. The
    // AppModule method therefore runs on the first get() only, even when two threads (a screen and
    // a task, say) inject at the same moment. Removing the wrapper would make each get() call the
    // module again and could give different objects to different callers.
    this.providePreferencesProvider =
        DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));
  }

  /**
   * Used when a caller holds a plain BaseActivity reference. Only the BaseActivity member is
   * filled, because the helper knows nothing about subclass fields.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * The splash helper calls only ActivitySplash's own injector and not the BaseActivity one.
   */
  @Override
  public void inject(ActivitySplash splashActivity) {
    injectActivitySplash(splashActivity);
  }

  @Override
  public void inject(ActivityLogin activityLogin) {
    injectActivityLogin(activityLogin);
  }

  @Override
  public void inject(ActivityMenu activityMenu) {
    injectActivityMenu(activityMenu);
  }

  /**
   * ActivityStream gets only the BaseActivity injector call, since there is no
   * ActivityStream-specific injector in this component.
   */
  @Override
  public void inject(ActivityStream activityStream) {
    injectActivityStream(activityStream);
  }

  @Override
  public void inject(ActivityCameraV1 activityCameraV1) {
    injectActivityCameraV1(activityCameraV1);
  }

  @Override
  public void inject(ActivityCameraV2 activityCameraV2) {
    injectActivityCameraV2(activityCameraV2);
  }

  @Override
  public void inject(ActivityImagem activityImagem) {
    injectActivityImagem(activityImagem);
  }

  /**
   * The parameter name differs from the other overloads, but the routing is the same: the call is
   * forwarded to its helper unchanged.
   */
  @Override
  public void inject(ActivityCameraVLC vlc) {
    injectActivityCameraVLC(vlc);
  }

  @Override
  public void inject(ActivityVideo activityVideo) {
    injectActivityVideo(activityVideo);
  }

  /**
   * Routes to the ActivityVideoSP helper, which sets both the BaseActivity member and the
   * activity's own member.
   */
  @Override
  public void inject(ActivityVideoSP cameraSamsung) {
    injectActivityVideoSP(cameraSamsung);
  }

  @Override
  public void inject(ActivityConfiguracoes activityConfiguracoes) {
    injectActivityConfiguracoes(activityConfiguracoes);
  }

  @Override
  public void inject(ActivityEditarImagem activityEditarImagem) {
    injectActivityEditarImagem(activityEditarImagem);
  }

  @Override
  public void inject(ActivityListaBlacklist activityListaBlacklist) {
    injectActivityListaBlacklist(activityListaBlacklist);
  }

  @Override
  public void inject(ActivityListaCheckList activityListaCheckList) {
    injectActivityListaCheckList(activityListaCheckList);
  }

  @Override
  public void inject(ActivityListaInstituicoes activityListaInstituicoes) {
    injectActivityListaInstituicoes(activityListaInstituicoes);
  }

  @Override
  public void inject(ActivityListaModalidade activityListaModalidade) {
    injectActivityListaModalidade(activityListaModalidade);
  }

  @Override
  public void inject(ActivityListaPatios activityListaPatios) {
    injectActivityListaPatios(activityListaPatios);
  }

  @Override
  public void inject(ActivityListaVistorias activityListaVistorias) {
    injectActivityListaVistorias(activityListaVistorias);
  }

  @Override
  public void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca) {
    injectActivityMotivoCorrecaoPlaca(activityMotivoCorrecaoPlaca);
  }

  @Override
  public void inject(ActivityNovaVistoria activityNovaVistoria) {
    injectActivityNovaVistoria(activityNovaVistoria);
  }

  @Override
  public void inject(ActivityOCRInicial activityOCRInicial) {
    injectActivityOCRInicial(activityOCRInicial);
  }

  @Override
  public void inject(ActivityOrdenaModalidade activityOrdenaModalidade) {
    injectActivityOrdenaModalidade(activityOrdenaModalidade);
  }

  @Override
  public void inject(ActivityReconhecimentoFacial activityReconhecimentoFacial) {
    injectActivityReconhecimentoFacial(activityReconhecimentoFacial);
  }

  @Override
  public void inject(ActivityTabsVistoria activityTabsVistoria) {
    injectActivityTabsVistoria(activityTabsVistoria);
  }

  /**
   * Each fragment overload fills a single preferences member through its own injector. No
   * BaseActivity step is involved, so fragments share the preferences object through the provider,
   * not through an activity.
   */
  @Override
  public void inject(FragmentDadosDispositivo fragmentDadosDispositivo) {
    injectFragmentDadosDispositivo(fragmentDadosDispositivo);
  }

  @Override
  public void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria) {
    injectFragmentFinalizarVistoria(fragmentFinalizarVistoria);
  }

  @Override
  public void inject(FragmentFotos fragmentFotos) {
    injectFragmentFotos(fragmentFotos);
  }

  @Override
  public void inject(FragmentVideos fragmentVideos) {
    injectFragmentVideos(fragmentVideos);
  }

  @Override
  public void inject(FragmentGerais fragmentGerais) {
    injectFragmentGerais(fragmentGerais);
  }

  @Override
  public void inject(FragmentLocalizacao fragmentLocalizacao) {
    injectFragmentLocalizacao(fragmentLocalizacao);
  }

  @Override
  public void inject(ListaVistoriasAdapter listaVistoriasAdapter) {
  }

  /**
   * The resend service takes the same cached preferences as the screens. A value one side writes
   * through SharedPreferences can therefore be read by the other within this component's lifetime.
   */
  @Override
  public void inject(ReenvioVistorias reenvioVistorias) {
    injectReenvioVistorias(reenvioVistorias);
  }

  /**
   * Task objects are injected the same way as screens. Inject a task before it runs, because its
   * preferences member stays unset until this call returns.
   */
  @Override
  public void inject(SendVistoriaListTask sendVistoriaListTask) {
    injectSendVistoriaListTask(sendVistoriaListTask);
  }

  @Override
  public void inject(SendVistoriaTask sendVistoriaTask) {
    injectSendVistoriaTask(sendVistoriaTask);
  }

  /**
   * Forwards an AtualizarTask to its helper. The parameter name does not change which helper is
   * chosen; overload resolution uses the argument's type.
   */
  @Override
  public void inject(AtualizarTask sendVistoriaTask){injectAtualizarTask(sendVistoriaTask);}

  @Override
  public void inject(SessionHelper sessionHelper) {
    injectSessionHelper(sessionHelper);
  }

  /**
   * The parameter is named like its class, which shadows the type name only inside this one-line
   * body.
   */
  @Override
  public void inject(SharedUtil SharedUtil) {
    injectSharedUtil(SharedUtil);
  }

  @Override
  public void inject(UCropActivity uCropActivity) {
  }

  /**
   * Forwards a ConfiguracoesUtil to its helper, which sets its single preferences member.
   */
  @Override
  public void inject(ConfiguracoesUtil configuracoesUtil) {
    injectConfiguracoesUtil(configuracoesUtil);
  }

  /**
   * Helpers return the instance so they can be chained. The public inject methods ignore that
   * return value, so callers observe only the side effect on the passed object.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Splash, Login, Imagem and OCRInicial helpers call one injector only, so any member that the
   * BaseActivity injector would set is left as it is on those objects.
   */
  private ActivitySplash injectActivitySplash(ActivitySplash instance) {
    ActivitySplash_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityLogin injectActivityLogin(ActivityLogin instance) {
    ActivityLogin_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Two setters run, base class member first and then the subclass's own. Both calls read the
   * provider, but DoubleCheck returns the same cached object both times, so the two members end up
   * pointing at one preferences instance.
   */
  private ActivityMenu injectActivityMenu(ActivityMenu instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityMenu_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity setter runs here; this is the sole subclass helper with no second,
   * type-specific call.
   */
  private ActivityStream injectActivityStream(ActivityStream instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Same two-step pattern as ActivityMenu: the BaseActivity member first, then the camera
   * activity's own member, both receiving the cached preferences.
   */
  private ActivityCameraV1 injectActivityCameraV1(ActivityCameraV1 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityCameraV1_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityCameraV2 injectActivityCameraV2(ActivityCameraV2 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityCameraV2_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * ActivityImagem receives only its own injector call, unlike the neighbouring camera activities.
   */
  private ActivityImagem injectActivityImagem(ActivityImagem instance) {
    ActivityImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The VLC camera activity follows the two-setter pattern. Both values come from the same
   * memoized provider.
   */
  private ActivityCameraVLC injectActivityCameraVLC(ActivityCameraVLC instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityCameraVLC_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * ActivityVideo gets the base member and its own member, in that order.
   */
  private ActivityVideo injectActivityVideo(ActivityVideo instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityVideo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityVideoSP injectActivityVideoSP(ActivityVideoSP instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityVideoSP_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The settings activity gets both members. Changes it commits to preferences are visible to
   * every other object injected by this component, because they all hold the same instance.
   */
  private ActivityConfiguracoes injectActivityConfiguracoes(ActivityConfiguracoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityConfiguracoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityEditarImagem injectActivityEditarImagem(ActivityEditarImagem instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityEditarImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The blacklist, checklist, institution, modality, yard and inspection list helpers from here
   * down all use the identical two-setter sequence.
   */
  private ActivityListaBlacklist injectActivityListaBlacklist(ActivityListaBlacklist instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaBlacklist_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaCheckList injectActivityListaCheckList(ActivityListaCheckList instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaCheckList_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaInstituicoes injectActivityListaInstituicoes(ActivityListaInstituicoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaInstituicoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaModalidade injectActivityListaModalidade(ActivityListaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaPatios injectActivityListaPatios(ActivityListaPatios instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaPatios_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaVistorias injectActivityListaVistorias(ActivityListaVistorias instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Same base-then-own sequence for the plate correction activity.
   */
  private ActivityMotivoCorrecaoPlaca injectActivityMotivoCorrecaoPlaca(ActivityMotivoCorrecaoPlaca instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityMotivoCorrecaoPlaca_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Same two-setter pattern for the new inspection screen.
   */
  private ActivityNovaVistoria injectActivityNovaVistoria(ActivityNovaVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityNovaVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Only the activity's own setter runs; no BaseActivity call is made for ActivityOCRInicial.
   */
  private ActivityOCRInicial injectActivityOCRInicial(ActivityOCRInicial instance) {
    ActivityOCRInicial_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Two setters, base first, for the modality ordering screen.
   */
  private ActivityOrdenaModalidade injectActivityOrdenaModalidade(ActivityOrdenaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityOrdenaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Two setters for the face recognition screen, sharing the cached preferences.
   */
  private ActivityReconhecimentoFacial injectActivityReconhecimentoFacial(ActivityReconhecimentoFacial instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityReconhecimentoFacial_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The tab host gets the same instance as the fragments it may show, since both read from one
   * memoized provider.
   */
  private ActivityTabsVistoria injectActivityTabsVistoria(ActivityTabsVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityTabsVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The fragment helpers from here down each make one setter call and no base-class call.
   */
  private FragmentDadosDispositivo injectFragmentDadosDispositivo(FragmentDadosDispositivo instance) {
    FragmentDadosDispositivo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentFinalizarVistoria injectFragmentFinalizarVistoria(FragmentFinalizarVistoria instance) {
    FragmentFinalizarVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentFotos injectFragmentFotos(FragmentFotos instance) {
    FragmentFotos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentVideos injectFragmentVideos(FragmentVideos instance) {
    FragmentVideos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentGerais injectFragmentGerais(FragmentGerais instance) {
    FragmentGerais_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentLocalizacao injectFragmentLocalizacao(FragmentLocalizacao instance) {
    FragmentLocalizacao_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * One setter for the resend service; it uses the same provider as the UI objects.
   */
  private ReenvioVistorias injectReenvioVistorias(ReenvioVistorias instance) {
    ReenvioVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The list-sending task and the single-sending task below are injected independently, but both
   * end up with the same preferences object.
   */
  private SendVistoriaListTask injectSendVistoriaListTask(SendVistoriaListTask instance) {
    SendVistoriaListTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SendVistoriaTask injectSendVistoriaTask(SendVistoriaTask instance) {
    SendVistoriaTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The update task gets its single member, set from the shared provider.
   */
  private AtualizarTask injectAtualizarTask(AtualizarTask instance) {
    AtualizarTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * SessionHelper and SharedUtil take the same cached instance as the activities, so state they
   * store is read back from the same preferences.
   */
  private SessionHelper injectSessionHelper(SessionHelper instance) {
    SessionHelper_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SharedUtil injectSharedUtil(SharedUtil instance) {
    SharedUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * This is the last helper and, like the others, returns the object it was given after setting
   * one member.
   */
  private ConfiguracoesUtil injectConfiguracoesUtil(ConfiguracoesUtil instance) {
    ConfiguracoesUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before construction. Its only constructor is private, so a
   * Builder is obtained through DaggerAppComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks it to decide between failing and
     * constructing.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Validates that the module is set and then constructs the component. Each build() call makes
     * a new component with its own provider, so two built components do not share the cached
     * preferences.
     */
    public AppComponent build() {
      // Fails fast here, not at the first inject, so a missing module is reported where the
      // component is assembled.
      if (appModule == null) {
        // The message names AppModule through its canonical class name.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the constructor, which reads appModule from it inside initialize.
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this Builder so that calls can be chained into builder().appModule(m).build().
     */
    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
      // rejected here. Calling this twice keeps the second module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
