/*
 * Declares a Dagger module whose provider methods construct the app's screen presenters: welcome
 * steps, main tabs, program and exercise screens, and settings. Dagger resolves each provider's
 * parameters by type from the object graph (repositories, interactors, the scheduler holder, an
 * unqualified Context) and forwards them to the presenter constructor, sometimes with a fixed
 * integer argument. Every provider is @Singleton, so a component scoped @Singleton builds each
 * presenter on first request and hands that same instance to every later injection site. In this
 * module, the only presenter-to-presenter dependency is AgePickerPresenter on SettingsPresenter,
 * which fixes their construction order.
 */
package com.cysavio.facefitness.app.di.module

import android.content.Context

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage
import com.cysavio.facefitness.app.ui.congrat.CongratulatePresenter
import com.cysavio.facefitness.app.ui.congrat.day.DayCompletedPresenter
import com.cysavio.facefitness.app.ui.ex.ExerciseCommonPresenter
import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementPresenter
import com.cysavio.facefitness.app.ui.ex.camera.CameraStreamingPresenter
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailPresenter
import com.cysavio.facefitness.app.ui.ex.progress.ExerciseProgressPresenter
import com.cysavio.facefitness.app.ui.ex.video.ExerciseVideoPresenter
import com.cysavio.facefitness.app.ui.main.MainTabsPresenter
import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementPresenter
import com.cysavio.facefitness.app.ui.main.dashboard.DashboardPresenter
import com.cysavio.facefitness.app.ui.main.day.ProgramDayPresenter
import com.cysavio.facefitness.app.ui.main.exinfo.ExerciseInfoPresenter
import com.cysavio.facefitness.app.ui.main.gift.GiftNotificationPresenter
import com.cysavio.facefitness.app.ui.main.pay.PayForProgramSuggestPresenter
import com.cysavio.facefitness.app.ui.main.plan_enable.EnablePlanDayDetailPresenter
import com.cysavio.facefitness.app.ui.main.plan_set.SetPlanPresenter
import com.cysavio.facefitness.app.ui.main.progdetail.ProgramDetailPresenter
import com.cysavio.facefitness.app.ui.main.progress.ProgressTabPresenter
import com.cysavio.facefitness.app.ui.main.progress.demo.TrackProgressDemoPresenter
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.setting.SettingsPresenter
import com.cysavio.facefitness.app.ui.main.setting.age.AgePickerPresenter
import com.cysavio.facefitness.app.ui.main.setting.skin_type.SettingsSkinTypePresenter
import com.cysavio.facefitness.app.ui.welcome.WelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.hello.HelloBeautyWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.ordinary.OrdinaryWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.plan1.CreatePlanWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.plan2.PlanReadyWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.step_age.AgeStepWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.step_categories.CategoriesStepWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.step_experience.ExperienceStepWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.step_skin.SkinStepWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.steps.WelcomeStepsContainerPresenter
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.local.repo.progress.ProgressRepository
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.monet.interact.rate.RatingStorage
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Holds no fields and has a no-arg constructor, so Dagger can create the module instance itself
 * when building the component that installs it.
 */
@Module
class PresentersProvidingModule {

    /**
     * Arguments are forwarded in the order they are declared. The presenter is created lazily, the
     * first time something asks for WelcomePresenter, and reused afterwards.
     */
    @Provides
    @Singleton
    fun welcomePresenter(
        syncRepo: SynchronizationRepository,
        payRepo: PurchasesRepository,
        configRepo: UiConfigRepository,
        notifyRepo: NotificationsRepository,
        welcomeInteractor: WelcomeInteractor,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): WelcomePresenter = WelcomePresenter(
        syncRepo,
        payRepo,
        configRepo,
        notifyRepo,
        welcomeInteractor,
        navigationRepository,
        schedulers
    )

    /**
     * Shares the WelcomeInteractor type with the other welcome-step providers below. Whether they
     * all see one interactor object depends on how that type is bound and scoped, not on this
     * module.
     */
    @Provides
    @Singleton
    fun welcomeStepsContainerPresenter(
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): WelcomeStepsContainerPresenter = WelcomeStepsContainerPresenter(
        welcomeInteractor,
        schedulers
    )

    /**
     * Same two-argument shape as the steps container. Dagger tells the two bindings apart only by
     * their return types.
     */
    @Provides
    @Singleton
    fun helloBeautyWelcomePresenter(
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): HelloBeautyWelcomePresenter = HelloBeautyWelcomePresenter(
        welcomeInteractor,
        schedulers
    )

    /**
     * Dagger ignores the method name and keys the binding on the ProgressTabPresenter return type,
     * so renaming the method changes nothing for consumers.
     */
    @Provides
    @Singleton
    fun progressTabPresenterPresenter(
        progressRepository: ProgressRepository,
        purchasesRepo: PurchasesRepository,
        navRepo: NavigationRepository
    ): ProgressTabPresenter = ProgressTabPresenter(
        progressRepository,
        purchasesRepo,
        navRepo
    )

    /**
     * Its single dependency is the navigation repository. As a singleton it keeps one instance
     * across every place it is injected.
     */
    @Provides
    @Singleton
    fun trackProgressDemoPresenter(
        navRepo: NavigationRepository
    ): TrackProgressDemoPresenter = TrackProgressDemoPresenter(navRepo)

    /**
     * appContext carries no qualifier, so it resolves to the graph's one Context binding. That is
     * the same object that providers naming their parameter context receive.
     */
    @Provides
    @Singleton
    fun experienceStepWelcomePresenter(
        appContext: Context,
        settingsRepo: SettingsRepository,
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): ExperienceStepWelcomePresenter = ExperienceStepWelcomePresenter(
        appContext,
        settingsRepo,
        welcomeInteractor,
        schedulers
    )

    /**
     * Identical dependency list and argument order to the experience step; the two providers
     * differ only in the presenter they build.
     */
    @Provides
    @Singleton
    fun categoriesStepWelcomePresenter(
        appContext: Context,
        settingsRepo: SettingsRepository,
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): CategoriesStepWelcomePresenter = CategoriesStepWelcomePresenter(
        appContext,
        settingsRepo,
        welcomeInteractor,
        schedulers
    )

    /**
     * Unlike the experience and categories steps, the age and skin steps take no Context.
     */
    @Provides
    @Singleton
    fun ageStepWelcomePresenter(
        settingsRepo: SettingsRepository,
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): AgeStepWelcomePresenter = AgeStepWelcomePresenter(
        settingsRepo,
        welcomeInteractor,
        schedulers
    )

    /**
     * Forwards settings, interactor and schedulers in that order, the same constructor shape as
     * the age step.
     */
    @Provides
    @Singleton
    fun skinStepWelcomePresenter(
        settingsRepo: SettingsRepository,
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): SkinStepWelcomePresenter = SkinStepWelcomePresenter(
        settingsRepo,
        welcomeInteractor,
        schedulers
    )

    /**
     * Takes Context but no SettingsRepository, unlike the other Context-taking welcome steps.
     */
    @Provides
    @Singleton
    fun createPlanWelcomePresenter(
        appContext: Context,
        welcomeInteractor: WelcomeInteractor,
        schedulers: SchedulersHolder
    ): CreatePlanWelcomePresenter = CreatePlanWelcomePresenter(
        appContext,
        welcomeInteractor,
        schedulers
    )

    /**
     * The only welcome presenter built without SchedulersHolder; its sole input is the interactor.
     */
    @Provides
    @Singleton
    fun planReadyWelcomePresenter(
        welcomeInteractor: WelcomeInteractor
    ): PlanReadyWelcomePresenter = PlanReadyWelcomePresenter(welcomeInteractor)

    /**
     * Puts schedulers before the interactor, unlike the other welcome providers. The call keeps
     * that order, so the constructor must expect SchedulersHolder second.
     */
    @Provides
    @Singleton
    fun ordinaryWelcomePresenter(
        syncRepo: SynchronizationRepository,
        schedulers: SchedulersHolder,
        welcomeInteractor: WelcomeInteractor
    ): OrdinaryWelcomePresenter = OrdinaryWelcomePresenter(
        syncRepo,
        schedulers,
        welcomeInteractor
    )

    /**
     * Context comes last here. Parameters named context and appContext both resolve to the same
     * unqualified Context binding.
     */
    @Provides
    @Singleton
    fun mainTabsPresenter(
        navigationRepository: NavigationRepository,
        analytician: Analytician,
        schedulers: SchedulersHolder,
        context: Context
    ): MainTabsPresenter = MainTabsPresenter(
        navigationRepository,
        analytician,
        schedulers,
        context
    )

    /**
     * Injects both ExercisesRepository and ExerciseRepository, two separate types, plus an
     * ExerciseStatisticsPeriod. The period is resolved by type from the graph, so the presenter
     * receives whichever value the graph binds for that type, once, when the singleton is built.
     */
    @Provides
    @Singleton
    fun dashboardPresenter(
        appContext: Context,
        programsRepository: ProgramsRepository,
        exercisesRepository: ExercisesRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder,
        defaultStatisticsPeriod: ExerciseStatisticsPeriod,
        exerciseRepository: ExerciseRepository
    ): DashboardPresenter = DashboardPresenter(
        appContext,
        programsRepository,
        exercisesRepository,
        navigationRepository,
        schedulers,
        defaultStatisticsPeriod,
        exerciseRepository
    )

    /**
     * Like the dashboard's period, the ProgramsFilter is resolved by type from the graph and read
     * only once, when this singleton is first built.
     */
    @Provides
    @Singleton
    fun programListPresenter(
        appContext: Context,
        progsRepo: ProgramsRepository,
        payRepo: PurchasesRepository,
        settingsRepo: SettingsRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder,
        defaultProgramsFilter: ProgramsFilter
    ): ProgramListPresenter = ProgramListPresenter(
        appContext,
        progsRepo,
        payRepo,
        settingsRepo,
        navigationRepository,
        schedulers,
        defaultProgramsFilter
    )

    /**
     * The PurchasesRepository arrives under the parameter name addsRepo. Dagger ignores parameter
     * names, so this is the same purchases binding the other providers get.
     */
    @Provides
    @Singleton
    fun programDetailPresenter(
        appContext: Context,
        progsRepo: ProgramsRepository,
        daysRepo: ProgramDaysRepository,
        addsRepo: PurchasesRepository,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder,
        configRepo: UiConfigRepository
    ): ProgramDetailPresenter = ProgramDetailPresenter(
        appContext,
        progsRepo,
        daysRepo,
        addsRepo,
        navRepo,
        schedulers,
        configRepo
    )

    /**
     * Although the method is named for program-detail dialogs, it binds
     * PayForProgramSuggestPresenter, because Dagger keys bindings on the return type. A second
     * provider returning that type in the same graph would be a duplicate-binding error at compile
     * time.
     */
    @Provides
    @Singleton
    fun programDetailDialogsPresenter(
        navigationRepository: NavigationRepository,
        advertisementRepository: AdvertisementRepository,
        schedulers: SchedulersHolder
    ): PayForProgramSuggestPresenter = PayForProgramSuggestPresenter(
        navigationRepository,
        advertisementRepository,
        schedulers
    )

    /**
     * Combines navigation with the programs and days repositories and schedulers.
     * ProgramDetailPresenter receives the same repository pair.
     */
    @Provides
    @Singleton
    fun premiumDayAdvertisementPresenter(
        navRepo: NavigationRepository,
        progsRepo: ProgramsRepository,
        daysRepo: ProgramDaysRepository,
        schedulers: SchedulersHolder
    ): PremiumDayAdvertisementPresenter = PremiumDayAdvertisementPresenter(
        navRepo,
        progsRepo,
        daysRepo,
        schedulers
    )

    /**
     * Written on one line, but it follows the same rule: arguments are passed positionally in
     * declaration order.
     */
    @Provides
    @Singleton
    fun programDayPresenter(
        appContext: Context,
        exRepo: ExercisesRepository,
        daysRepo: ProgramDaysRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): ProgramDayPresenter = ProgramDayPresenter(appContext, exRepo, daysRepo, navigationRepository, schedulers)

    /**
     * Context is the last argument, matching its position in the parameter list.
     */
    @Provides
    @Singleton
    fun setPlanPresenter(
        notifyRepo: NotificationsRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder,
        context: Context
    ): SetPlanPresenter = SetPlanPresenter(notifyRepo, navigationRepository, schedulers, context)

    /**
     * The method name and the bound type differ. Consumers request EnablePlanDayDetailPresenter;
     * the method name plays no part in injection.
     */
    @Provides
    @Singleton
    fun enablePlanPresenter(
        navRepo: NavigationRepository
    ): EnablePlanDayDetailPresenter = EnablePlanDayDetailPresenter(navRepo)

    /**
     * Adds GiftInteractor to the usual navigation and schedulers pair, forwarded in declared
     * order.
     */
    @Provides
    @Singleton
    fun giftNotificationPresenter(
        navigationRepository: NavigationRepository,
        giftInteractor: GiftInteractor,
        schedulers: SchedulersHolder
    ): GiftNotificationPresenter = GiftNotificationPresenter(
        navigationRepository,
        giftInteractor,
        schedulers
    )

    /**
     * The literal 4 sits fourth in the argument list, between settingsRepo and
     * navigationRepository. It never comes from the graph, and the compiler checks only that an
     * Int goes in that slot. Because the presenter is a singleton, the value is fixed for the
     * component's lifetime.
     */
    @Provides
    @Singleton
    fun exerciseInfoPresenter(
        appContext: Context,
        exRepo: ExercisesRepository,
        settingsRepo: SettingsRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): ExerciseInfoPresenter = ExerciseInfoPresenter(appContext, exRepo, settingsRepo, 4, navigationRepository, schedulers)

    /**
     * Needs only navigation and schedulers.
     */
    @Provides
    @Singleton
    fun congratulatePresenter(
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): CongratulatePresenter = CongratulatePresenter(navigationRepository, schedulers)

    /**
     * Forwards programs, purchases, navigation and schedulers in declaration order.
     */
    @Provides
    @Singleton
    fun dayCompletedPresenter(
        progsRepo: ProgramsRepository,
        payRepo: PurchasesRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): DayCompletedPresenter = DayCompletedPresenter(progsRepo, payRepo, navigationRepository, schedulers)

    /**
     * Has the widest dependency list of the exercise presenters. Besides the state and voice
     * interactor types it shares with the detail and progress providers, it takes ads, the rating
     * storage and DestinationStorage, all forwarded in declared order.
     */
    @Provides
    @Singleton
    fun exerciseCommonPresenter(
        appContext: Context,
        navigationRepository: NavigationRepository,
        adsRepo: AdvertisementRepository,
        exerciseStateInteractor: ExerciseStateInteractor,
        exerciseVoiceInteractor: ExerciseVoiceInteractor,
        ratingStorage: RatingStorage,
        destStorage: DestinationStorage,
        schedulers: SchedulersHolder
    ): ExerciseCommonPresenter = ExerciseCommonPresenter(
        appContext,
        navigationRepository,
        adsRepo,
        exerciseStateInteractor,
        exerciseVoiceInteractor,
        ratingStorage,
        destStorage,
        schedulers
    )

    /**
     * The literal 5 is passed second, right after settingsRepo, so it never comes from the graph;
     * changing it means editing this call.
     */
    @Provides
    @Singleton
    fun exerciseDetailPresenter(
        settingsRepo: SettingsRepository,
        navigationRepository: NavigationRepository,
        adsRepo: AdvertisementRepository,
        exerciseStateInteractor: ExerciseStateInteractor,
        exerciseVoiceInteractor: ExerciseVoiceInteractor,
        schedulers: SchedulersHolder,
        configRepo: UiConfigRepository
    ): ExerciseDetailPresenter = ExerciseDetailPresenter(
        settingsRepo,
        5,
        navigationRepository,
        adsRepo,
        exerciseStateInteractor,
        exerciseVoiceInteractor,
        schedulers,
        configRepo
    )

    /**
     * Same shape as the detail provider without ads and config, with the literal 3 in the second
     * position.
     */
    @Provides
    @Singleton
    fun exerciseProgressPresenter(
        settingsRepo: SettingsRepository,
        navigationRepository: NavigationRepository,
        exerciseStateInteractor: ExerciseStateInteractor,
        exerciseVoiceInteractor: ExerciseVoiceInteractor,
        schedulers: SchedulersHolder
    ): ExerciseProgressPresenter = ExerciseProgressPresenter(
        settingsRepo,
        3,
        navigationRepository,
        exerciseStateInteractor,
        exerciseVoiceInteractor,
        schedulers
    )

    /**
     * Takes the state interactor but not the voice interactor, unlike the detail and progress
     * presenters.
     */
    @Provides
    @Singleton
    fun exerciseVideoPresenter(
        navigationRepository: NavigationRepository,
        exerciseStateInteractor: ExerciseStateInteractor,
        schedulers: SchedulersHolder
    ): ExerciseVideoPresenter = ExerciseVideoPresenter(
        navigationRepository,
        exerciseStateInteractor,
        schedulers
    )

    /**
     * Its only input is the voice interactor.
     */
    @Provides
    @Singleton
    fun cameraStreamingPresenter(
        exerciseVoiceInteractor: ExerciseVoiceInteractor
    ): CameraStreamingPresenter = CameraStreamingPresenter(exerciseVoiceInteractor)

    /**
     * Forwards ads, navigation, schedulers and UI config, in that order.
     */
    @Provides
    @Singleton
    fun giveUpAdvertisementPresenter(
        adsRepo: AdvertisementRepository,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder,
        uiConfigRepository: UiConfigRepository
    ): GiveUpAdvertisementPresenter = GiveUpAdvertisementPresenter(
        adsRepo,
        navRepo,
        schedulers,
        uiConfigRepository
    )

    /**
     * The literal 0 is appended after every graph-supplied dependency. agePickerPresenter below
     * also injects this provider's result, so one SettingsPresenter object serves both the
     * settings screen and the age picker.
     */
    @Provides
    @Singleton
    fun settingsPresenter(
        appContext: Context,
        settingsRepo: SettingsRepository,
        purchasesRepo: PurchasesRepository,
        notifyRepo: NotificationsRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): SettingsPresenter = SettingsPresenter(
        appContext,
        settingsRepo,
        purchasesRepo,
        notifyRepo,
        navigationRepository,
        schedulers,
        0
    )

    /**
     * Takes no purchases or notifications repository, unlike the settings presenter.
     */
    @Provides
    @Singleton
    fun settingsSkinTypePresenter(
        appContext: Context,
        settingsRepo: SettingsRepository,
        navigationRepository: NavigationRepository,
        schedulers: SchedulersHolder
    ): SettingsSkinTypePresenter = SettingsSkinTypePresenter(
        appContext,
        settingsRepo,
        navigationRepository,
        schedulers
    )

    /**
     * Asks the graph for SettingsPresenter, so Dagger builds or reuses the singleton from
     * settingsPresenter first. The arguments are reordered for the constructor as repository,
     * schedulers, presenter, then the literal 1. If SettingsPresenter ever took an
     * AgePickerPresenter, Dagger would reject the cycle at compile time.
     */
    @Provides
    @Singleton
    fun agePickerPresenter(
        settingsRepo: SettingsRepository,
        settingsPresenter: SettingsPresenter,
        schedulers: SchedulersHolder
    ): AgePickerPresenter = AgePickerPresenter(settingsRepo, schedulers, settingsPresenter, 1)

}
