/*
 * Builds the app's object graph: it creates repositories, interactors and presenters from the
 * injected modules and hands them to screens, either through getter methods or by filling fields
 * of fragments and activities. A caller obtains a Builder, supplies at least a
 * PlatformDependenciesModule, and calls build(), which returns a FaceFitnessComponentImpl whose
 * initialize() wires a chain of Provider objects, most wrapped in DoubleCheck so each object is
 * created on first use and then reused for the life of that component. Three child components
 * (articles, monetization, notifications) hold a reference to the parent implementation and read
 * its providers and retained modules directly, while building their own presenters afresh on every
 * request. No state is shared between two separately built components.
 */
package com.cysavio.facefitness.app.di;

import android.app.Activity;
import android.content.Context;

import com.cysavio.billing.core.BillingManager;
import com.cysavio.billing.core.models.PurchaseItemsWrapper;
import com.cysavio.facefitness.app.di.module.DataModule;
import com.cysavio.facefitness.app.di.module.DataModule_FileResolversFactory;
import com.cysavio.facefitness.app.di.module.DataModule_SourcesFactory;
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule;
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule_ExerciseStateInteractorFactory;
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule_ExerciseVoiceInteractorFactory;
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule_GiftInteractorFactory;
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule_WelcomeInteractorFactory;
import com.cysavio.facefitness.app.di.module.NavigationDependenciesModule;
import com.cysavio.facefitness.app.di.module.ObjectSourceListWrapper;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_AdvertisementIdsHolderFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_AnalyticianFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_DestinationStorageFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_MainTabsScreenClassFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory;
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule_RatingStorageFactory;
import com.cysavio.facefitness.app.di.module.PlatformDependenciesModule;
import com.cysavio.facefitness.app.di.module.PlatformDependenciesModule_ProvideAppContextFactory;
import com.cysavio.facefitness.app.di.module.PlatformDependenciesModule_ProvideSchedulersFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_AgePickerPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_AgeStepWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_CameraStreamingPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_CategoriesStepWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_CongratulatePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_CreatePlanWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_DashboardPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_DayCompletedPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_EnablePlanPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExerciseCommonPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExerciseDetailPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExerciseInfoPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExerciseProgressPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExerciseVideoPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ExperienceStepWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_GiftNotificationPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_GiveUpAdvertisementPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_HelloBeautyWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_MainTabsPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_OrdinaryWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_PlanReadyWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ProgramDayPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ProgramDetailDialogsPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ProgramDetailPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ProgramListPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_ProgressTabPresenterPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_SetPlanPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_SettingsPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_SettingsSkinTypePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_SkinStepWelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_TrackProgressDemoPresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_WelcomePresenterFactory;
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule_WelcomeStepsContainerPresenterFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_AdvertisementRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_ExerciseRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_ExercisesRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_FirebaseRemoteConfigFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_NavigationRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_NotificationsRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_ProgramDaysRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_ProgramsRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_ProgressRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_PurchasesRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_SettingsRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_SynchronizationRepositoryFactory;
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule_UiConfigRepositoryFactory;
import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage;
import com.cysavio.facefitness.app.ui.congrat.CongratulatePresenter;
import com.cysavio.facefitness.app.ui.congrat.day.DayCompletedPresenter;
import com.cysavio.facefitness.app.ui.ex.ExerciseCommonPresenter;
import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementFragment;
import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementFragment_MembersInjector;
import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementPresenter;
import com.cysavio.facefitness.app.ui.ex.camera.CameraStreamingPresenter;
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailOnExerciseScreenBottomSheet;
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector;
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailPresenter;
import com.cysavio.facefitness.app.ui.ex.progress.ExerciseProgressPresenter;
import com.cysavio.facefitness.app.ui.ex.video.ExerciseVideoPresenter;
import com.cysavio.facefitness.app.ui.main.MainTabsPresenter;
import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementFragment;
import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementFragment_MembersInjector;
import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementPresenter;
import com.cysavio.facefitness.app.ui.main.dashboard.DashboardPresenter;
import com.cysavio.facefitness.app.ui.main.day.ProgramDayPresenter;
import com.cysavio.facefitness.app.ui.main.exinfo.ExerciseInfoPresenter;
import com.cysavio.facefitness.app.ui.main.gift.GiftNotificationPresenter;
import com.cysavio.facefitness.app.ui.main.pay.PayForProgramSuggestPresenter;
import com.cysavio.facefitness.app.ui.main.plan_enable.EnablePlanDayDetailPresenter;
import com.cysavio.facefitness.app.ui.main.plan_set.SetPlanPresenter;
import com.cysavio.facefitness.app.ui.main.progdetail.ProgramDetailPresenter;
import com.cysavio.facefitness.app.ui.main.progress.ProgressTabPresenter;
import com.cysavio.facefitness.app.ui.main.progress.demo.TrackProgressDemoPresenter;
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter;
import com.cysavio.facefitness.app.ui.main.setting.SettingsPresenter;
import com.cysavio.facefitness.app.ui.main.setting.age.AgePickerPresenter;
import com.cysavio.facefitness.app.ui.main.setting.skin_type.SettingsSkinTypePresenter;
import com.cysavio.facefitness.app.ui.welcome.WelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.hello.HelloBeautyWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.ordinary.OrdinaryWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.plan1.CreatePlanWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.plan2.PlanReadyWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.step_age.AgeStepWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.step_categories.CategoriesStepWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.step_experience.ExperienceStepWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.step_skin.SkinStepWelcomePresenter;
import com.cysavio.facefitness.app.ui.welcome.steps.WelcomeStepsContainerPresenter;
import com.cysavio.facefitness.article.di.ArticlesComponent;
import com.cysavio.facefitness.article.di.module.ArticlesModule;
import com.cysavio.facefitness.article.di.module.ArticlesModule_ArticleViewPresenterFactory;
import com.cysavio.facefitness.article.di.module.ArticlesModule_ArticlesListPresenterFactory;
import com.cysavio.facefitness.article.di.module.ArticlesModule_ArticlesRepositoryFactory;
import com.cysavio.facefitness.article.di.module.ArticlesModule_ArticlesSecondRepositoryFactory;
import com.cysavio.facefitness.article.repo.ArticlesRepository;
import com.cysavio.facefitness.article.repo.ArticlesSecondRepository;
import com.cysavio.facefitness.article.ui.list.ArticlesListFragment;
import com.cysavio.facefitness.article.ui.list.ArticlesListFragment_MembersInjector;
import com.cysavio.facefitness.article.ui.list.ArticlesListPresenter;
import com.cysavio.facefitness.article.ui.view.ArticleViewFragment;
import com.cysavio.facefitness.article.ui.view.ArticleViewFragment_MembersInjector;
import com.cysavio.facefitness.article.ui.view.ArticleViewPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.common.file.FileResolversHolder;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.domain.prog.ProgramsFilter;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository;
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;
import com.cysavio.facefitness.local.repo.progress.ProgressRepository;
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository;
import com.cysavio.facefitness.monet.di.MonetizationComponent;
import com.cysavio.facefitness.monet.di.module.MonetizationModule;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_ChocolateWomanPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_GiftIntoPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_GiftPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_HurryUpGiftPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_MilkWomanPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_RateUsPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_RatingInteractorFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_RatingPresenterFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_RatingStateMachineFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_SubscriptionsInteractorFactory;
import com.cysavio.facefitness.monet.di.module.MonetizationModule_SubscriptionsPresenterFactory;
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor;
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor;
import com.cysavio.facefitness.monet.interact.rate.RatingStorage;
import com.cysavio.facefitness.monet.ui.gift.GiftActivity;
import com.cysavio.facefitness.monet.ui.gift.GiftActivity_MembersInjector;
import com.cysavio.facefitness.monet.ui.gift.GiftPresenter;
import com.cysavio.facefitness.monet.ui.gift.hurry.HurryUpGiftPresenter;
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoPresenter;
import com.cysavio.facefitness.monet.ui.rate.RatingActivity;
import com.cysavio.facefitness.monet.ui.rate.RatingActivity_MembersInjector;
import com.cysavio.facefitness.monet.ui.rate.RatingPresenter;
import com.cysavio.facefitness.monet.ui.rate.rateus.RateUsPresenter;
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity;
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity_MembersInjector;
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsPresenter;
import com.cysavio.facefitness.monet.ui.sub.choco.ChocolateWomanPresenter;
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanPresenter;
import com.cysavio.facefitness.notify.di.NotificationsComponent;
import com.cysavio.facefitness.notify.di.NotificationsModule;
import com.cysavio.facefitness.notify.di.NotificationsModule_ChangePlanSchedulePresenterFactory;
import com.cysavio.facefitness.notify.di.NotificationsModule_EnablePlanSchedulePresenterFactory;
import com.cysavio.facefitness.notify.di.NotificationsModule_PlanNotificationsPresenterFactory;
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity;
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity_MembersInjector;
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsPresenter;
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter;
import com.cysavio.facefitness.notify.ui.plan.schedule.ChangePlanSchedulePresenter;
import com.cysavio.facefitness.remote.res.config.FirebaseRemoteConfig;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;
import com.cysavio.secureapp.di.PurchaseModule;
import com.cysavio.secureapp.di.PurchaseModule_ProvideBillingManagerFactory;
import com.cysavio.secureapp.di.PurchaseModule_PurchaseItemsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point of the graph; it is never instantiated and exposes only the static builder() method,
 * with all real work in the nested implementation classes.
 */
public final class DaggerFaceFitnessComponent {
  /**
   * Private so the only way in is builder(), which keeps every component going through the module
   * checks in Builder.build().
   */
  private DaggerFaceFitnessComponent() {
  }

  /**
   * Each call returns an independent Builder, so modules set on one builder never leak into a
   * component built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph is wired; any field still null when build() runs is
   * replaced by a default instance, except platformDependenciesModule, which must be supplied.
   */
  public static final class Builder {
    /**
     * Optional; build() falls back to a no-argument DataModule when this stays null.
     */
    private DataModule dataModule;

    /**
     * The only module with no default; build() fails if it was never set, because the app context
     * and schedulers used across the graph come from it.
     */
    private PlatformDependenciesModule platformDependenciesModule;

    private RepositoriesProvidingModule repositoriesProvidingModule;

    private InteractorsProvidingModule interactorsProvidingModule;

    private PresentersProvidingModule presentersProvidingModule;

    /**
     * Kept by the component after build, since the article fragments read navigation destinations
     * and actions from it at injection time.
     */
    private NavigationDependenciesModule navigationDependenciesModule;

    private OtherStuffProvidingModule otherStuffProvidingModule;

    /**
     * Optional; feeds the purchase items and billing manager providers, defaulting to a
     * no-argument PurchaseModule.
     */
    private PurchaseModule purchaseModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException straight away, so passing null cannot be used to
     * fall back to the default; a second call simply replaces the earlier module.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Required before build(); the null check here and the requirement check in build() together
     * mean the component never holds a null platform module.
     */
    public Builder platformDependenciesModule(
        PlatformDependenciesModule platformDependenciesModule) {
      this.platformDependenciesModule = Preconditions.checkNotNull(platformDependenciesModule);
      return this;
    }

    /**
     * Optional override of the repository wiring; null is refused, leaving the default path in
     * build() as the only way to get a stock module.
     */
    public Builder repositoriesProvidingModule(
        RepositoriesProvidingModule repositoriesProvidingModule) {
      this.repositoriesProvidingModule = Preconditions.checkNotNull(repositoriesProvidingModule);
      return this;
    }

    /**
     * Optional; the module supplies the welcome, gift and exercise interactors wired in
     * initialize().
     */
    public Builder interactorsProvidingModule(
        InteractorsProvidingModule interactorsProvidingModule) {
      this.interactorsProvidingModule = Preconditions.checkNotNull(interactorsProvidingModule);
      return this;
    }

    /**
     * Optional; every presenter provider in the parent component is created through this module's
     * factories.
     */
    public Builder presentersProvidingModule(PresentersProvidingModule presentersProvidingModule) {
      this.presentersProvidingModule = Preconditions.checkNotNull(presentersProvidingModule);
      return this;
    }

    /**
     * Optional; unlike most modules this instance is retained by the built component and queried
     * each time an article fragment is injected.
     */
    public Builder navigationDependenciesModule(
        NavigationDependenciesModule navigationDependenciesModule) {
      this.navigationDependenciesModule = Preconditions.checkNotNull(navigationDependenciesModule);
      return this;
    }

    /**
     * Optional; this module is also retained after build, because getAnalytician() calls into it
     * on every request.
     */
    public Builder otherStuffProvidingModule(
        OtherStuffProvidingModule otherStuffProvidingModule) {
      this.otherStuffProvidingModule = Preconditions.checkNotNull(otherStuffProvidingModule);
      return this;
    }

    /**
     * Optional; returns this so calls can be chained like the other setters.
     */
    public Builder purchaseModule(PurchaseModule purchaseModule) {
      this.purchaseModule = Preconditions.checkNotNull(purchaseModule);
      return this;
    }

    /**
     * Fills defaults, enforces the one mandatory module and creates a fresh component; calling it
     * twice on one builder reuses the same module objects but yields two components with separate
     * cached instances.
     */
    public FaceFitnessComponent build() {
      // A missing data module is harmless, so a default is created instead of failing.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Throws IllegalStateException naming PlatformDependenciesModule when it was never set; this
      // runs after the data module default is filled, which has no effect beyond that allocation.
      Preconditions.checkBuilderRequirement(platformDependenciesModule, PlatformDependenciesModule.class);
      // The remaining modules all have no-argument defaults, so each is created only when the
      // caller did not supply one.
      if (repositoriesProvidingModule == null) {
        this.repositoriesProvidingModule = new RepositoriesProvidingModule();
      }
      if (interactorsProvidingModule == null) {
        this.interactorsProvidingModule = new InteractorsProvidingModule();
      }
      if (presentersProvidingModule == null) {
        this.presentersProvidingModule = new PresentersProvidingModule();
      }
      if (navigationDependenciesModule == null) {
        this.navigationDependenciesModule = new NavigationDependenciesModule();
      }
      if (otherStuffProvidingModule == null) {
        this.otherStuffProvidingModule = new OtherStuffProvidingModule();
      }
      // Purchase wiring defaults last; the order of these defaults does not matter because none
      // reads another.
      if (purchaseModule == null) {
        this.purchaseModule = new PurchaseModule();
      }
      // All eight modules are non-null here; the constructor keeps three of them and passes all of
      // them to initialize() for provider wiring.
      return new FaceFitnessComponentImpl(dataModule, platformDependenciesModule, repositoriesProvidingModule, interactorsProvidingModule, presentersProvidingModule, navigationDependenciesModule, otherStuffProvidingModule, purchaseModule);
    }
  }

  /**
   * Creates notification child components bound to one parent; the parent reference gives the
   * child access to the parent's cached repositories and providers.
   */
  private static final class NotificationsComponentFactory implements NotificationsComponent.Factory {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    /**
     * Private, so only the parent's getNotificationsComponent() can create this factory.
     */
    private NotificationsComponentFactory(FaceFitnessComponentImpl faceFitnessComponentImpl) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
    }

    /**
     * Every create() call gives a new child with its own new NotificationsModule, so children made
     * from one parent share only the parent's cached objects.
     */
    @Override
    public NotificationsComponent create() {
      return new NotificationsComponentImpl(faceFitnessComponentImpl, new NotificationsModule());
    }
  }

  /**
   * Creates monetization child components that draw repositories, billing and analytics from the
   * given parent.
   */
  private static final class MonetizationComponentFactory implements MonetizationComponent.Factory {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    private MonetizationComponentFactory(FaceFitnessComponentImpl faceFitnessComponentImpl) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
    }

    /**
     * A new MonetizationModule per child means nothing built by that module is shared between two
     * children.
     */
    @Override
    public MonetizationComponent create() {
      return new MonetizationComponentImpl(faceFitnessComponentImpl, new MonetizationModule());
    }
  }

  /**
   * Creates article child components tied to the parent that produced this factory.
   */
  private static final class ArticlesComponentFactory implements ArticlesComponent.Factory {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    private ArticlesComponentFactory(FaceFitnessComponentImpl faceFitnessComponentImpl) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
    }

    /**
     * Each call builds a separate ArticlesComponentImpl with a fresh ArticlesModule.
     */
    @Override
    public ArticlesComponent create() {
      return new ArticlesComponentImpl(faceFitnessComponentImpl, new ArticlesModule());
    }
  }

  /**
   * Child component for the article screens; it caches nothing itself, so every presenter and
   * repository it builds is new, while navigation, purchases and schedulers come from the parent's
   * cached providers.
   */
  private static final class ArticlesComponentImpl implements ArticlesComponent {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    private final ArticlesModule articlesModule;

    private final ArticlesComponentImpl articlesComponentImpl = this;

    /**
     * Reached only through ArticlesComponentFactory.create(), which always supplies a non-null
     * parent and a new module.
     */
    private ArticlesComponentImpl(FaceFitnessComponentImpl faceFitnessComponentImpl,
        ArticlesModule articlesModule) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
      this.articlesModule = articlesModule;
    }

    /**
     * Builds a new repository on every call, reading the app context straight from the parent's
     * platform module rather than through the parent's provider.
     */
    private ArticlesRepository articlesRepository() {
      return ArticlesModule_ArticlesRepositoryFactory.articlesRepository(articlesModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule));
    }

    /**
     * Like articlesRepository(), returns a new instance per call, so the list presenter gets its
     * own pair of repositories each time.
     */
    private ArticlesSecondRepository articlesSecondRepository() {
      return ArticlesModule_ArticlesSecondRepositoryFactory.articlesSecondRepository(articlesModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule));
    }

    /**
     * Combines per-call objects (the two article repositories) with parent-scoped ones
     * (navigation, purchases, schedulers), so each new presenter shares navigation state with the
     * rest of the app but not article data.
     */
    private ArticlesListPresenter articlesListPresenter() {
      return ArticlesModule_ArticlesListPresenterFactory.articlesListPresenter(articlesModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.navigationRepositoryProvider.get(), articlesRepository(), articlesSecondRepository(), faceFitnessComponentImpl.purchasesRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Needs only the app context, navigation repository and schedulers; a new presenter is
     * returned per call.
     */
    private ArticleViewPresenter articleViewPresenter() {
      return ArticlesModule_ArticleViewPresenterFactory.articleViewPresenter(articlesModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Public entry used by the fragment; it delegates to the private helper, which also returns
     * the instance.
     */
    @Override
    public void inject(ArticlesListFragment f) {
      injectArticlesListFragment(f);
    }

    @Override
    public void inject(ArticleViewFragment f) {
      injectArticleViewFragment(f);
    }

    /**
     * Sets four fields on the fragment; the presenter is new for every injection, whereas the
     * screen class comes from the parent's cache.
     */
    private ArticlesListFragment injectArticlesListFragment(ArticlesListFragment instance) {
      // Because articlesListPresenter() builds a fresh presenter, re-injecting a recreated
      // fragment does not carry the previous presenter's state.
      ArticlesListFragment_MembersInjector.injectPresenter(instance, articlesListPresenter());
      ArticlesListFragment_MembersInjector.injectMainTabsScreenClass(instance, faceFitnessComponentImpl.mainTabsScreenClassProvider.get());
      // Destination and action values are asked from the retained navigation module on each
      // injection, not cached by the component.
      ArticlesListFragment_MembersInjector.injectDestArticles(instance, faceFitnessComponentImpl.navigationDependenciesModule.destArticles());
      ArticlesListFragment_MembersInjector.injectActOpenArticle(instance, faceFitnessComponentImpl.navigationDependenciesModule.actOpenArticle());
      return instance;
    }

    /**
     * Sets the presenter plus the destination and close action; as with the list fragment, each
     * injection receives a new presenter.
     */
    private ArticleViewFragment injectArticleViewFragment(ArticleViewFragment instance) {
      ArticleViewFragment_MembersInjector.injectPresenter(instance, articleViewPresenter());
      ArticleViewFragment_MembersInjector.injectDestArticleView(instance, faceFitnessComponentImpl.navigationDependenciesModule.destArticleView());
      ArticleViewFragment_MembersInjector.injectActCloseArticle(instance, faceFitnessComponentImpl.navigationDependenciesModule.actCloseArticle());
      return instance;
    }
  }

  /**
   * Child component for subscriptions, gifts and rating; its own presenters and interactors are
   * rebuilt per request, while repositories, gift interactor, rating storage and billing manager
   * come from the parent's caches.
   */
  private static final class MonetizationComponentImpl implements MonetizationComponent {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    private final MonetizationModule monetizationModule;

    private final MonetizationComponentImpl monetizationComponentImpl = this;

    private MonetizationComponentImpl(FaceFitnessComponentImpl faceFitnessComponentImpl,
        MonetizationModule monetizationModule) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
      this.monetizationModule = monetizationModule;
    }

    /**
     * Builds a new rating interactor each call and asks the module for a state machine each time;
     * only the rating storage and schedulers are shared through the parent.
     */
    private RatingInteractor ratingInteractor() {
      return MonetizationModule_RatingInteractorFactory.ratingInteractor(monetizationModule, faceFitnessComponentImpl.ratingStorageProvider.get(), MonetizationModule_RatingStateMachineFactory.ratingStateMachine(monetizationModule), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * The subscriptions interactor is requested from the module on each call, so it is not cached
     * by this component.
     */
    @Override
    public SubscriptionsPresenter getSubscriptionsPresenter() {
      return MonetizationModule_SubscriptionsPresenterFactory.subscriptionsPresenter(monetizationModule, faceFitnessComponentImpl.navigationRepositoryProvider.get(), MonetizationModule_SubscriptionsInteractorFactory.subscriptionsInteractor(monetizationModule), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Wires nine dependencies, including the parent's billing manager; analytics come from
     * getAnalytician(), which calls the module each time instead of using a cached provider.
     */
    @Override
    public MilkWomanPresenter getMilkWomanPresenter() {
      return MonetizationModule_MilkWomanPresenterFactory.milkWomanPresenter(monetizationModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.purchasesRepositoryProvider.get(), faceFitnessComponentImpl.uiConfigRepositoryProvider.get(), MonetizationModule_SubscriptionsInteractorFactory.subscriptionsInteractor(monetizationModule), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get(), faceFitnessComponentImpl.getAnalytician(), faceFitnessComponentImpl.provideBillingManagerProvider.get());
    }

    /**
     * Same shape as the milk-woman presenter but without ui config, analytics or billing.
     */
    @Override
    public ChocolateWomanPresenter getChocolateWomanPresenter() {
      return MonetizationModule_ChocolateWomanPresenterFactory.chocolateWomanPresenter(monetizationModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.purchasesRepositoryProvider.get(), MonetizationModule_SubscriptionsInteractorFactory.subscriptionsInteractor(monetizationModule), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Uses the parent's cached gift interactor, so gift state is shared with the gift notification
     * presenter in the parent.
     */
    @Override
    public GiftPresenter getGiftPresenter() {
      return MonetizationModule_GiftPresenterFactory.giftPresenter(monetizationModule, faceFitnessComponentImpl.giftInteractorProvider.get(), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Also shares the parent's gift interactor, alongside purchases, ui config and navigation.
     */
    @Override
    public HurryUpGiftPresenter getHurryUpGiftPresenter() {
      return MonetizationModule_HurryUpGiftPresenterFactory.hurryUpGiftPresenter(monetizationModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.purchasesRepositoryProvider.get(), faceFitnessComponentImpl.uiConfigRepositoryProvider.get(), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.giftInteractorProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Calls the module's giftIntoPresenter method to produce a GiftInfoPresenter from the app
     * context, purchases and schedulers.
     */
    @Override
    public GiftInfoPresenter getGiftInfoPresenter() {
      return MonetizationModule_GiftIntoPresenterFactory.giftIntoPresenter(monetizationModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(faceFitnessComponentImpl.platformDependenciesModule), faceFitnessComponentImpl.purchasesRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Calls ratingInteractor() afresh, so this presenter does not share an interactor object with
     * one returned by getRateUsPresenter().
     */
    @Override
    public RatingPresenter getRatingPresenter() {
      return MonetizationModule_RatingPresenterFactory.ratingPresenter(monetizationModule, ratingInteractor(), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Gets its own rating interactor for the same reason; anything the two rating presenters have
     * in common comes from the parent's rating storage.
     */
    @Override
    public RateUsPresenter getRateUsPresenter() {
      return MonetizationModule_RateUsPresenterFactory.rateUsPresenter(monetizationModule, ratingInteractor(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * Each of the three inject methods fills only the main tabs screen class on its activity.
     */
    @Override
    public void inject(SubscriptionsActivity subscriptionsActivity) {
      injectSubscriptionsActivity(subscriptionsActivity);
    }

    @Override
    public void inject(GiftActivity giftActivity) {
      injectGiftActivity(giftActivity);
    }

    @Override
    public void inject(RatingActivity ratingActivity) {
      injectRatingActivity(ratingActivity);
    }

    /**
     * The screen class is cached in the parent, so every activity receives the same Class object.
     */
    private SubscriptionsActivity injectSubscriptionsActivity(SubscriptionsActivity instance) {
      SubscriptionsActivity_MembersInjector.injectMainTabsScreenClass(instance, faceFitnessComponentImpl.mainTabsScreenClassProvider.get());
      return instance;
    }

    private GiftActivity injectGiftActivity(GiftActivity instance) {
      GiftActivity_MembersInjector.injectMainTabsScreenClass(instance, faceFitnessComponentImpl.mainTabsScreenClassProvider.get());
      return instance;
    }

    private RatingActivity injectRatingActivity(RatingActivity instance) {
      RatingActivity_MembersInjector.injectMainTabsScreenClass(instance, faceFitnessComponentImpl.mainTabsScreenClassProvider.get());
      return instance;
    }
  }

  /**
   * Child component for plan notification screens; it returns the parent's cached notifications
   * repository and builds its presenters anew on every call.
   */
  private static final class NotificationsComponentImpl implements NotificationsComponent {
    private final FaceFitnessComponentImpl faceFitnessComponentImpl;

    private final NotificationsModule notificationsModule;

    private final NotificationsComponentImpl notificationsComponentImpl = this;

    private NotificationsComponentImpl(FaceFitnessComponentImpl faceFitnessComponentImpl,
        NotificationsModule notificationsModule) {
      this.faceFitnessComponentImpl = faceFitnessComponentImpl;
      this.notificationsModule = notificationsModule;
    }

    /**
     * Returns the parent's cached instance, the same object the parent's own
     * getNotificationsRepository() gives.
     */
    @Override
    public NotificationsRepository getNotificationsRepository() {
      return faceFitnessComponentImpl.notificationsRepositoryProvider.get();
    }

    /**
     * A new presenter per call, depending only on the parent's navigation repository.
     */
    @Override
    public EnablePlanSchedulePresenter getEnablePlanSchedulePresenter() {
      return NotificationsModule_EnablePlanSchedulePresenterFactory.enablePlanSchedulePresenter(notificationsModule, faceFitnessComponentImpl.navigationRepositoryProvider.get());
    }

    /**
     * Calls getEnablePlanSchedulePresenter() internally, so each change-schedule presenter owns a
     * new enable-schedule presenter distinct from any obtained separately.
     */
    @Override
    public ChangePlanSchedulePresenter getChangePlanSchedulePresenter() {
      return NotificationsModule_ChangePlanSchedulePresenterFactory.changePlanSchedulePresenter(notificationsModule, faceFitnessComponentImpl.notificationsRepositoryProvider.get(), getEnablePlanSchedulePresenter(), faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    /**
     * New presenter per call from the parent's navigation repository and schedulers.
     */
    @Override
    public PlanNotificationsPresenter getPlanNotificationsPresenter() {
      return NotificationsModule_PlanNotificationsPresenterFactory.planNotificationsPresenter(notificationsModule, faceFitnessComponentImpl.navigationRepositoryProvider.get(), faceFitnessComponentImpl.provideSchedulersProvider.get());
    }

    @Override
    public void inject(PlanNotificationsActivity planNotificationsActivity) {
      injectPlanNotificationsActivity(planNotificationsActivity);
    }

    /**
     * Sets only the main tabs screen class, taken from the parent's cache.
     */
    private PlanNotificationsActivity injectPlanNotificationsActivity(
        PlanNotificationsActivity instance) {
      PlanNotificationsActivity_MembersInjector.injectMainTabsScreenClass(instance, faceFitnessComponentImpl.mainTabsScreenClassProvider.get());
      return instance;
    }
  }

  /**
   * Root implementation holding one Provider field per managed type; initialize() assigns them in
   * dependency order, and the getters and inject methods read them.
   */
  private static final class FaceFitnessComponentImpl extends FaceFitnessComponent {
    /**
     * Retained because getAnalytician() needs it after construction.
     */
    private final OtherStuffProvidingModule otherStuffProvidingModule;

    /**
     * Retained because both this class and the child components request the app context from it
     * directly.
     */
    private final PlatformDependenciesModule platformDependenciesModule;

    /**
     * Retained for the article child component, which reads destinations and actions from it
     * during injection.
     */
    private final NavigationDependenciesModule navigationDependenciesModule;

    /**
     * Self-reference handed to each child-component factory so children can reach this instance's
     * providers and modules.
     */
    private final FaceFitnessComponentImpl faceFitnessComponentImpl = this;

    /**
     * Cached; every presenter and interactor that takes schedulers receives the same holder.
     */
    private Provider<SchedulersHolder> provideSchedulersProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() asks the platform module for the context again.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * Cached and shared by the synchronization, programs and exercises repositories.
     */
    private Provider<ObjectSourceListWrapper> sourcesProvider;

    /**
     * Cached; used by the synchronization and exercises repositories.
     */
    private Provider<FileResolversHolder> fileResolversProvider;

    private Provider<SynchronizationRepository> synchronizationRepositoryProvider;

    private Provider<PurchasesRepository> purchasesRepositoryProvider;

    private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private Provider<UiConfigRepository> uiConfigRepositoryProvider;

    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls the module; caching depends on the module
     * itself.
     */
    private Provider<Analytician> analyticianProvider;

    /**
     * Cached class of the main tabs activity, passed to the notifications repository and injected
     * into several activities.
     */
    private Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    private Provider<WelcomeInteractor> welcomeInteractorProvider;

    /**
     * Cached and depended on by most presenters, so they all route through one navigation
     * repository.
     */
    private Provider<NavigationRepository> navigationRepositoryProvider;

    private Provider<WelcomePresenter> welcomePresenterProvider;

    private Provider<WelcomeStepsContainerPresenter> welcomeStepsContainerPresenterProvider;

    private Provider<HelloBeautyWelcomePresenter> helloBeautyWelcomePresenterProvider;

    private Provider<ExperienceStepWelcomePresenter> experienceStepWelcomePresenterProvider;

    private Provider<CategoriesStepWelcomePresenter> categoriesStepWelcomePresenterProvider;

    private Provider<AgeStepWelcomePresenter> ageStepWelcomePresenterProvider;

    private Provider<SkinStepWelcomePresenter> skinStepWelcomePresenterProvider;

    private Provider<CreatePlanWelcomePresenter> createPlanWelcomePresenterProvider;

    private Provider<PlanReadyWelcomePresenter> planReadyWelcomePresenterProvider;

    private Provider<OrdinaryWelcomePresenter> ordinaryWelcomePresenterProvider;

    private Provider<SetPlanPresenter> setPlanPresenterProvider;

    /**
     * Holds the EnablePlanDayDetailPresenter under this field name;
     * getEnablePlanDayDetailPresenter() reads it.
     */
    private Provider<EnablePlanDayDetailPresenter> enablePlanPresenterProvider;

    private Provider<ProgressRepository> progressRepositoryProvider;

    private Provider<ProgressTabPresenter> progressTabPresenterPresenterProvider;

    private Provider<TrackProgressDemoPresenter> trackProgressDemoPresenterProvider;

    private Provider<MainTabsPresenter> mainTabsPresenterProvider;

    private Provider<ProgramsFilter> provideDefaultProgramsFilterProvider;

    private Provider<ProgramsRepository> programsRepositoryProvider;

    private Provider<ExerciseStatisticsPeriod> provideDefaultExerciseStatisticsPeriodProvider;

    private Provider<ExercisesRepository> exercisesRepositoryProvider;

    private Provider<ExerciseRepository> exerciseRepositoryProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<ProgramListPresenter> programListPresenterProvider;

    private Provider<ProgramDaysRepository> programDaysRepositoryProvider;

    private Provider<ProgramDetailPresenter> programDetailPresenterProvider;

    private Provider<AdvertisementRepository> advertisementRepositoryProvider;

    /**
     * Holds the PayForProgramSuggestPresenter returned by getPayForProgramSuggestPresenter().
     */
    private Provider<PayForProgramSuggestPresenter> programDetailDialogsPresenterProvider;

    private Provider<ProgramDayPresenter> programDayPresenterProvider;

    private Provider<ExerciseInfoPresenter> exerciseInfoPresenterProvider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<SettingsSkinTypePresenter> settingsSkinTypePresenterProvider;

    private Provider<AgePickerPresenter> agePickerPresenterProvider;

    private Provider<GiftInteractor> giftInteractorProvider;

    private Provider<GiftNotificationPresenter> giftNotificationPresenterProvider;

    private Provider<CongratulatePresenter> congratulatePresenterProvider;

    private Provider<DayCompletedPresenter> dayCompletedPresenterProvider;

    private Provider<ExerciseStateInteractor> exerciseStateInteractorProvider;

    private Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider;

    /**
     * Cached rating storage shared by the exercise common presenter and the monetization child's
     * rating interactors.
     */
    private Provider<RatingStorage> ratingStorageProvider;

    private Provider<DestinationStorage> destinationStorageProvider;

    private Provider<ExerciseCommonPresenter> exerciseCommonPresenterProvider;

    private Provider<ExerciseProgressPresenter> exerciseProgressPresenterProvider;

    private Provider<ExerciseVideoPresenter> exerciseVideoPresenterProvider;

    private Provider<CameraStreamingPresenter> cameraStreamingPresenterProvider;

    private Provider<ExerciseDetailPresenter> exerciseDetailPresenterProvider;

    /**
     * Cached ad ids injected into the three advertisement-related fragments.
     */
    private Provider<AdvertisementIdsHolder> advertisementIdsHolderProvider;

    private Provider<GiveUpAdvertisementPresenter> giveUpAdvertisementPresenterProvider;

    private Provider<PremiumDayAdvertisementPresenter> premiumDayAdvertisementPresenterProvider;

    /**
     * Cached purchase items; consumed only by the billing manager provider.
     */
    private Provider<PurchaseItemsWrapper> purchaseItemsProvider;

    /**
     * Cached billing manager, read by the monetization child for the milk-woman presenter.
     */
    private Provider<BillingManager> provideBillingManagerProvider;

    /**
     * Assigns the three retained modules before initialize(), since nothing in initialize() needs
     * them via fields but later getters do.
     */
    private FaceFitnessComponentImpl(DataModule dataModule,
        PlatformDependenciesModule platformDependenciesModuleParam,
        RepositoriesProvidingModule repositoriesProvidingModule,
        InteractorsProvidingModule interactorsProvidingModule,
        PresentersProvidingModule presentersProvidingModule,
        NavigationDependenciesModule navigationDependenciesModuleParam,
        OtherStuffProvidingModule otherStuffProvidingModuleParam,
        PurchaseModule purchaseModule) {
      this.otherStuffProvidingModule = otherStuffProvidingModuleParam;
      this.platformDependenciesModule = platformDependenciesModuleParam;
      this.navigationDependenciesModule = navigationDependenciesModuleParam;
      // Passes every module, including the ones not kept as fields, because provider factories
      // capture them now.
      initialize(dataModule, platformDependenciesModuleParam, repositoriesProvidingModule, interactorsProvidingModule, presentersProvidingModule, navigationDependenciesModuleParam, otherStuffProvidingModuleParam, purchaseModule);
    }

    /**
     * Wires every provider in dependency order: each factory's create() captures the Provider
     * values passed at that moment, so a provider must be assigned before any later line uses it,
     * or the dependent would hold null and fail on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DataModule dataModule,
        final PlatformDependenciesModule platformDependenciesModuleParam,
        final RepositoriesProvidingModule repositoriesProvidingModule,
        final InteractorsProvidingModule interactorsProvidingModule,
        final PresentersProvidingModule presentersProvidingModule,
        final NavigationDependenciesModule navigationDependenciesModuleParam,
        final OtherStuffProvidingModule otherStuffProvidingModuleParam,
        final PurchaseModule purchaseModule) {
      // DoubleCheck.provider defers creation until the first get() and then returns the same
      // instance, using double-checked locking so concurrent first calls still yield one object.
      this.provideSchedulersProvider = DoubleCheck.provider(PlatformDependenciesModule_ProvideSchedulersFactory.create(platformDependenciesModuleParam));
      // Left unwrapped, so the context is fetched from the module on every request.
      this.provideAppContextProvider = PlatformDependenciesModule_ProvideAppContextFactory.create(platformDependenciesModuleParam);
      // Both data providers depend only on the context and must precede the synchronization,
      // programs and exercises repositories that use them.
      this.sourcesProvider = DoubleCheck.provider(DataModule_SourcesFactory.create(dataModule, provideAppContextProvider));
      this.fileResolversProvider = DoubleCheck.provider(DataModule_FileResolversFactory.create(dataModule, provideAppContextProvider));
      // Needs context, sources and file resolvers, all assigned above.
      this.synchronizationRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_SynchronizationRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, sourcesProvider, fileResolversProvider));
      this.purchasesRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_PurchasesRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider));
      // Must come before the ui config repository on the next line, which consumes it.
      this.firebaseRemoteConfigProvider = DoubleCheck.provider(RepositoriesProvidingModule_FirebaseRemoteConfigFactory.create(repositoriesProvidingModule));
      this.uiConfigRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_UiConfigRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, provideSchedulersProvider, firebaseRemoteConfigProvider));
      this.settingsRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_SettingsRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider));
      // Unwrapped like the context provider; it has to exist before the notifications repository,
      // navigation repository and several interactors below.
      this.analyticianProvider = OtherStuffProvidingModule_AnalyticianFactory.create(otherStuffProvidingModuleParam, provideAppContextProvider);
      this.mainTabsScreenClassProvider = DoubleCheck.provider(OtherStuffProvidingModule_MainTabsScreenClassFactory.create(otherStuffProvidingModuleParam));
      // Depends on settings, purchases, analytics, schedulers and the main tabs class; it has to
      // be set before navigation, since the navigation repository takes it.
      this.notificationsRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_NotificationsRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, settingsRepositoryProvider, purchasesRepositoryProvider, analyticianProvider, provideSchedulersProvider, mainTabsScreenClassProvider));
      this.welcomeInteractorProvider = DoubleCheck.provider(InteractorsProvidingModule_WelcomeInteractorFactory.create(interactorsProvidingModule, provideAppContextProvider, provideSchedulersProvider));
      // The navigation repository itself depends on notifications, so this order cannot be
      // swapped.
      this.navigationRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_NavigationRepositoryFactory.create(repositoriesProvidingModule, notificationsRepositoryProvider, analyticianProvider, provideSchedulersProvider));
      // The welcome presenter draws on seven dependencies, all cached except the analytics-free
      // ones are already set above.
      this.welcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_WelcomePresenterFactory.create(presentersProvidingModule, synchronizationRepositoryProvider, purchasesRepositoryProvider, uiConfigRepositoryProvider, notificationsRepositoryProvider, welcomeInteractorProvider, navigationRepositoryProvider, provideSchedulersProvider));
      // The welcome-flow presenters below all share one cached welcome interactor, so choices made
      // on one step are visible to the others through it.
      this.welcomeStepsContainerPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_WelcomeStepsContainerPresenterFactory.create(presentersProvidingModule, welcomeInteractorProvider, provideSchedulersProvider));
      this.helloBeautyWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_HelloBeautyWelcomePresenterFactory.create(presentersProvidingModule, welcomeInteractorProvider, provideSchedulersProvider));
      this.experienceStepWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExperienceStepWelcomePresenterFactory.create(presentersProvidingModule, provideAppContextProvider, settingsRepositoryProvider, welcomeInteractorProvider, provideSchedulersProvider));
      this.categoriesStepWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_CategoriesStepWelcomePresenterFactory.create(presentersProvidingModule, provideAppContextProvider, settingsRepositoryProvider, welcomeInteractorProvider, provideSchedulersProvider));
      this.ageStepWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_AgeStepWelcomePresenterFactory.create(presentersProvidingModule, settingsRepositoryProvider, welcomeInteractorProvider, provideSchedulersProvider));
      this.skinStepWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_SkinStepWelcomePresenterFactory.create(presentersProvidingModule, settingsRepositoryProvider, welcomeInteractorProvider, provideSchedulersProvider));
      this.createPlanWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_CreatePlanWelcomePresenterFactory.create(presentersProvidingModule, provideAppContextProvider, welcomeInteractorProvider, provideSchedulersProvider));
      // Needs only the welcome interactor.
      this.planReadyWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_PlanReadyWelcomePresenterFactory.create(presentersProvidingModule, welcomeInteractorProvider));
      // Takes the synchronization repository, schedulers and welcome interactor in that order.
      this.ordinaryWelcomePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_OrdinaryWelcomePresenterFactory.create(presentersProvidingModule, synchronizationRepositoryProvider, provideSchedulersProvider, welcomeInteractorProvider));
      this.setPlanPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_SetPlanPresenterFactory.create(presentersProvidingModule, notificationsRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider, provideAppContextProvider));
      // Bound to the enablePlanPresenterProvider field, which holds the
      // EnablePlanDayDetailPresenter.
      this.enablePlanPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_EnablePlanPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider));
      // Progress repository precedes the progress tab presenter that consumes it.
      this.progressRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_ProgressRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider));
      this.progressTabPresenterPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ProgressTabPresenterPresenterFactory.create(presentersProvidingModule, progressRepositoryProvider, purchasesRepositoryProvider, navigationRepositoryProvider));
      this.trackProgressDemoPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_TrackProgressDemoPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider));
      // Main tabs presenter uses navigation, analytics, schedulers and context.
      this.mainTabsPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_MainTabsPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, analyticianProvider, provideSchedulersProvider, provideAppContextProvider));
      // The default filter must exist before both the programs repository and the program list
      // presenter, which each take it.
      this.provideDefaultProgramsFilterProvider = DoubleCheck.provider(OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory.create(otherStuffProvidingModuleParam));
      this.programsRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_ProgramsRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, sourcesProvider, settingsRepositoryProvider, provideSchedulersProvider, provideDefaultProgramsFilterProvider));
      // The default statistics period is shared by the exercises repository and the dashboard
      // presenter, so both start from the same cached value.
      this.provideDefaultExerciseStatisticsPeriodProvider = DoubleCheck.provider(OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory.create(otherStuffProvidingModuleParam));
      this.exercisesRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_ExercisesRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, sourcesProvider, purchasesRepositoryProvider, fileResolversProvider, analyticianProvider, provideDefaultExerciseStatisticsPeriodProvider));
      this.exerciseRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_ExerciseRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider));
      // The dashboard presenter needs programs, exercises and single-exercise repositories, all
      // assigned just above.
      this.dashboardPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_DashboardPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, programsRepositoryProvider, exercisesRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider, provideDefaultExerciseStatisticsPeriodProvider, exerciseRepositoryProvider));
      this.programListPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ProgramListPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, programsRepositoryProvider, purchasesRepositoryProvider, settingsRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider, provideDefaultProgramsFilterProvider));
      // Program days must precede the program detail, program day and premium day advertisement
      // presenters.
      this.programDaysRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_ProgramDaysRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, purchasesRepositoryProvider, provideSchedulersProvider));
      this.programDetailPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ProgramDetailPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, programsRepositoryProvider, programDaysRepositoryProvider, purchasesRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider, uiConfigRepositoryProvider));
      // Advertisement repository is needed by the dialogs, exercise common, exercise detail and
      // give-up presenters below.
      this.advertisementRepositoryProvider = DoubleCheck.provider(RepositoriesProvidingModule_AdvertisementRepositoryFactory.create(repositoriesProvidingModule, provideAppContextProvider, purchasesRepositoryProvider, uiConfigRepositoryProvider));
      // Builds the PayForProgramSuggestPresenter through the module's program detail dialogs
      // factory.
      this.programDetailDialogsPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ProgramDetailDialogsPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, advertisementRepositoryProvider, provideSchedulersProvider));
      this.programDayPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ProgramDayPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, exercisesRepositoryProvider, programDaysRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider));
      this.exerciseInfoPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExerciseInfoPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, exercisesRepositoryProvider, settingsRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider));
      this.settingsPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_SettingsPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, settingsRepositoryProvider, purchasesRepositoryProvider, notificationsRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider));
      this.settingsSkinTypePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_SettingsSkinTypePresenterFactory.create(presentersProvidingModule, provideAppContextProvider, settingsRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider));
      // Receives settingsPresenterProvider, so the age picker works with the very same
      // SettingsPresenter returned by getSettingsPresenter(); the settings line must stay above
      // this one.
      this.agePickerPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_AgePickerPresenterFactory.create(presentersProvidingModule, settingsRepositoryProvider, settingsPresenterProvider, provideSchedulersProvider));
      // The cached gift interactor is shared with the monetization child's gift presenters.
      this.giftInteractorProvider = DoubleCheck.provider(InteractorsProvidingModule_GiftInteractorFactory.create(interactorsProvidingModule, provideAppContextProvider, purchasesRepositoryProvider, analyticianProvider, provideSchedulersProvider));
      this.giftNotificationPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_GiftNotificationPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, giftInteractorProvider, provideSchedulersProvider));
      this.congratulatePresenterProvider = DoubleCheck.provider(PresentersProvidingModule_CongratulatePresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, provideSchedulersProvider));
      this.dayCompletedPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_DayCompletedPresenterFactory.create(presentersProvidingModule, programsRepositoryProvider, purchasesRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider));
      // The exercise state interactor needs settings, programs, exercises and notifications
      // repositories, so it is placed after all of them.
      this.exerciseStateInteractorProvider = DoubleCheck.provider(InteractorsProvidingModule_ExerciseStateInteractorFactory.create(interactorsProvidingModule, provideAppContextProvider, settingsRepositoryProvider, programsRepositoryProvider, exercisesRepositoryProvider, notificationsRepositoryProvider, analyticianProvider, provideSchedulersProvider));
      // Voice interactor is shared by the exercise common, progress, camera and detail presenters.
      this.exerciseVoiceInteractorProvider = DoubleCheck.provider(InteractorsProvidingModule_ExerciseVoiceInteractorFactory.create(interactorsProvidingModule, settingsRepositoryProvider, analyticianProvider));
      // Rating and destination storage must come before the exercise common presenter that takes
      // both.
      this.ratingStorageProvider = DoubleCheck.provider(OtherStuffProvidingModule_RatingStorageFactory.create(otherStuffProvidingModuleParam, provideAppContextProvider));
      this.destinationStorageProvider = DoubleCheck.provider(OtherStuffProvidingModule_DestinationStorageFactory.create(otherStuffProvidingModuleParam, provideAppContextProvider));
      // Exercise common presenter is the widest consumer here, taking nine dependencies.
      this.exerciseCommonPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExerciseCommonPresenterFactory.create(presentersProvidingModule, provideAppContextProvider, navigationRepositoryProvider, advertisementRepositoryProvider, exerciseStateInteractorProvider, exerciseVoiceInteractorProvider, ratingStorageProvider, destinationStorageProvider, provideSchedulersProvider));
      this.exerciseProgressPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExerciseProgressPresenterFactory.create(presentersProvidingModule, settingsRepositoryProvider, navigationRepositoryProvider, exerciseStateInteractorProvider, exerciseVoiceInteractorProvider, provideSchedulersProvider));
      this.exerciseVideoPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExerciseVideoPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, exerciseStateInteractorProvider, provideSchedulersProvider));
      this.cameraStreamingPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_CameraStreamingPresenterFactory.create(presentersProvidingModule, exerciseVoiceInteractorProvider));
      // Exercise detail presenter also reads the ui config repository, the last of eight
      // arguments.
      this.exerciseDetailPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_ExerciseDetailPresenterFactory.create(presentersProvidingModule, settingsRepositoryProvider, navigationRepositoryProvider, advertisementRepositoryProvider, exerciseStateInteractorProvider, exerciseVoiceInteractorProvider, provideSchedulersProvider, uiConfigRepositoryProvider));
      // Ad ids depend only on the context.
      this.advertisementIdsHolderProvider = DoubleCheck.provider(OtherStuffProvidingModule_AdvertisementIdsHolderFactory.create(otherStuffProvidingModuleParam, provideAppContextProvider));
      this.giveUpAdvertisementPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_GiveUpAdvertisementPresenterFactory.create(presentersProvidingModule, advertisementRepositoryProvider, navigationRepositoryProvider, provideSchedulersProvider, uiConfigRepositoryProvider));
      this.premiumDayAdvertisementPresenterProvider = DoubleCheck.provider(PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory.create(presentersProvidingModule, navigationRepositoryProvider, programsRepositoryProvider, programDaysRepositoryProvider, provideSchedulersProvider));
      // Purchase items must precede the billing manager, which is the final provider and consumes
      // them.
      this.purchaseItemsProvider = DoubleCheck.provider(PurchaseModule_PurchaseItemsFactory.create(purchaseModule));
      this.provideBillingManagerProvider = DoubleCheck.provider(PurchaseModule_ProvideBillingManagerFactory.create(purchaseModule, provideAppContextProvider, purchaseItemsProvider));
    }

    /**
     * Returns the single cached schedulers holder.
     */
    @Override
    public SchedulersHolder getSchedulers() {
      return provideSchedulersProvider.get();
    }

    /**
     * Calls the module directly with a context from the platform module, so no provider or cache
     * is involved in this path.
     */
    @Override
    protected Analytician getAnalytician() {
      return OtherStuffProvidingModule_AnalyticianFactory.analytician(otherStuffProvidingModule, PlatformDependenciesModule_ProvideAppContextFactory.provideAppContext(platformDependenciesModule));
    }

    /**
     * Every presenter getter below returns a cached instance, so repeated calls give the same
     * presenter and its state outlives a recreated screen.
     */
    @Override
    public WelcomePresenter getWelcomePresenter() {
      return welcomePresenterProvider.get();
    }

    @Override
    public WelcomeStepsContainerPresenter getWelcomeStepsContainerPresenter() {
      return welcomeStepsContainerPresenterProvider.get();
    }

    @Override
    public HelloBeautyWelcomePresenter getHelloBeautyWelcomePresenter() {
      return helloBeautyWelcomePresenterProvider.get();
    }

    @Override
    public ExperienceStepWelcomePresenter getExperienceStepWelcomePresenter() {
      return experienceStepWelcomePresenterProvider.get();
    }

    @Override
    public CategoriesStepWelcomePresenter getCategoriesStepWelcomePresenter() {
      return categoriesStepWelcomePresenterProvider.get();
    }

    @Override
    public AgeStepWelcomePresenter getAgeStepWelcomePresenter() {
      return ageStepWelcomePresenterProvider.get();
    }

    @Override
    public SkinStepWelcomePresenter getSkinStepWelcomePresenter() {
      return skinStepWelcomePresenterProvider.get();
    }

    @Override
    public CreatePlanWelcomePresenter getCreatePlanWelcomePresenter() {
      return createPlanWelcomePresenterProvider.get();
    }

    @Override
    public PlanReadyWelcomePresenter getPlanReadyWelcomePresenter() {
      return planReadyWelcomePresenterProvider.get();
    }

    @Override
    public OrdinaryWelcomePresenter getOrdinaryWelcomePresenter() {
      return ordinaryWelcomePresenterProvider.get();
    }

    @Override
    public SetPlanPresenter getSetPlanPresenter() {
      return setPlanPresenterProvider.get();
    }

    /**
     * Reads the enablePlanPresenterProvider field.
     */
    @Override
    public EnablePlanDayDetailPresenter getEnablePlanDayDetailPresenter() {
      return enablePlanPresenterProvider.get();
    }

    @Override
    public ProgressTabPresenter getProgressTabPresenter() {
      return progressTabPresenterPresenterProvider.get();
    }

    @Override
    public TrackProgressDemoPresenter getTrackProgressDemoPresenter() {
      return trackProgressDemoPresenterProvider.get();
    }

    @Override
    public MainTabsPresenter getMainTabsPresenter() {
      return mainTabsPresenterProvider.get();
    }

    @Override
    public DashboardPresenter getDashboardPresenter() {
      return dashboardPresenterProvider.get();
    }

    @Override
    public ProgramListPresenter getProgramListPresenter() {
      return programListPresenterProvider.get();
    }

    @Override
    public ProgramDetailPresenter getProgramDetailPresenter() {
      return programDetailPresenterProvider.get();
    }

    /**
     * Reads programDetailDialogsPresenterProvider, which holds this presenter type.
     */
    @Override
    public PayForProgramSuggestPresenter getPayForProgramSuggestPresenter() {
      return programDetailDialogsPresenterProvider.get();
    }

    @Override
    public ProgramDayPresenter getProgramDayPresenter() {
      return programDayPresenterProvider.get();
    }

    @Override
    public ExerciseInfoPresenter getExerciseInfoPresenter() {
      return exerciseInfoPresenterProvider.get();
    }

    @Override
    public SettingsPresenter getSettingsPresenter() {
      return settingsPresenterProvider.get();
    }

    @Override
    public SettingsSkinTypePresenter getSettingsSkinTypePresenter() {
      return settingsSkinTypePresenterProvider.get();
    }

    /**
     * The returned presenter holds the same SettingsPresenter as getSettingsPresenter().
     */
    @Override
    public AgePickerPresenter getAgePickerPresenter() {
      return agePickerPresenterProvider.get();
    }

    @Override
    public GiftNotificationPresenter getGiftNotificationPresenter() {
      return giftNotificationPresenterProvider.get();
    }

    @Override
    public CongratulatePresenter getCongratulatePresenter() {
      return congratulatePresenterProvider.get();
    }

    @Override
    public DayCompletedPresenter getDayCompletedPresenter() {
      return dayCompletedPresenterProvider.get();
    }

    @Override
    public ExerciseCommonPresenter getExerciseCommonPresenter() {
      return exerciseCommonPresenterProvider.get();
    }

    @Override
    public ExerciseProgressPresenter getExerciseProgressPresenter() {
      return exerciseProgressPresenterProvider.get();
    }

    @Override
    public ExerciseVideoPresenter getExerciseVideoPresenter() {
      return exerciseVideoPresenterProvider.get();
    }

    @Override
    public CameraStreamingPresenter getCameraStreamingPresenter() {
      return cameraStreamingPresenterProvider.get();
    }

    /**
     * The repository getters return the same cached objects that presenters and children receive.
     */
    @Override
    public NavigationRepository getNavigationRepository() {
      return navigationRepositoryProvider.get();
    }

    @Override
    public NotificationsRepository getNotificationsRepository() {
      return notificationsRepositoryProvider.get();
    }

    @Override
    public AdvertisementRepository getAdvertisementRepository() {
      return advertisementRepositoryProvider.get();
    }

    /**
     * Each call creates a new factory; children built from any of them share this instance's
     * cached objects.
     */
    @Override
    public ArticlesComponent.Factory getArticlesComponent() {
      return new ArticlesComponentFactory(faceFitnessComponentImpl);
    }

    /**
     * New factory per call, bound to this component.
     */
    @Override
    public MonetizationComponent.Factory getMonetizationComponent() {
      return new MonetizationComponentFactory(faceFitnessComponentImpl);
    }

    /**
     * New factory per call, bound to this component.
     */
    @Override
    public NotificationsComponent.Factory getNotificationsComponent() {
      return new NotificationsComponentFactory(faceFitnessComponentImpl);
    }

    /**
     * The three inject methods fill fragment fields from cached providers, so each fragment
     * receives the shared presenter and ad ids.
     */
    @Override
    public void inject(ExerciseDetailOnExerciseScreenBottomSheet f) {
      injectExerciseDetailOnExerciseScreenBottomSheet(f);
    }

    @Override
    public void inject(GiveUpAdvertisementFragment f) {
      injectGiveUpAdvertisementFragment(f);
    }

    @Override
    public void inject(PremiumDayAdvertisementFragment f) {
      injectPremiumDayAdvertisementFragment(f);
    }

    /**
     * Sets the cached exercise detail presenter and ad ids on the bottom sheet.
     */
    private ExerciseDetailOnExerciseScreenBottomSheet injectExerciseDetailOnExerciseScreenBottomSheet(
        ExerciseDetailOnExerciseScreenBottomSheet instance) {
      ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector.injectPresenter(instance, exerciseDetailPresenterProvider.get());
      ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector.injectAdIds(instance, advertisementIdsHolderProvider.get());
      return instance;
    }

    /**
     * Sets the cached ad ids and give-up presenter; neither value depends on the other.
     */
    private GiveUpAdvertisementFragment injectGiveUpAdvertisementFragment(
        GiveUpAdvertisementFragment instance) {
      GiveUpAdvertisementFragment_MembersInjector.injectAdIds(instance, advertisementIdsHolderProvider.get());
      GiveUpAdvertisementFragment_MembersInjector.injectPresenter(instance, giveUpAdvertisementPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the cached premium day presenter and ad ids; the same presenter object is reused for
     * every injected fragment.
     */
    private PremiumDayAdvertisementFragment injectPremiumDayAdvertisementFragment(
        PremiumDayAdvertisementFragment instance) {
      PremiumDayAdvertisementFragment_MembersInjector.injectPresenter(instance, premiumDayAdvertisementPresenterProvider.get());
      PremiumDayAdvertisementFragment_MembersInjector.injectAdIds(instance, advertisementIdsHolderProvider.get());
      return instance;
    }
  }
}
