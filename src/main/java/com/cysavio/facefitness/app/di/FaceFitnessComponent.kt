/*
 * Declares the single Dagger graph for the app, built from the listed modules, and exposes
 * repositories, feature-component factories, schedulers and screen presenters as abstract
 * properties that the generated DaggerFaceFitnessComponent implements. The companion object holds
 * the one built graph. build must run once with a context before anything reads instance. A second
 * build throws, and reading instance before build throws. The three inject methods fill the
 * injectable members of framework-created UI classes that cannot receive constructor arguments.
 */
package com.cysavio.facefitness.app.di

import android.content.Context

import com.cysavio.facefitness.app.di.module.DataModule
import com.cysavio.facefitness.app.di.module.InteractorsProvidingModule
import com.cysavio.facefitness.app.di.module.NavigationDependenciesModule
import com.cysavio.facefitness.app.di.module.OtherStuffProvidingModule
import com.cysavio.facefitness.app.di.module.PlatformDependenciesModule
import com.cysavio.facefitness.app.di.module.PresentersProvidingModule
import com.cysavio.facefitness.app.di.module.RepositoriesProvidingModule
import com.cysavio.facefitness.app.di.module.SubcomponentsModule
import com.cysavio.facefitness.app.ui.congrat.CongratulatePresenter
import com.cysavio.facefitness.app.ui.congrat.day.DayCompletedPresenter
import com.cysavio.facefitness.app.ui.ex.ExerciseCommonPresenter
import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementFragment
import com.cysavio.facefitness.app.ui.ex.camera.CameraStreamingPresenter
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailOnExerciseScreenBottomSheet
import com.cysavio.facefitness.app.ui.ex.progress.ExerciseProgressPresenter
import com.cysavio.facefitness.app.ui.ex.video.ExerciseVideoPresenter
import com.cysavio.facefitness.app.ui.main.MainTabsPresenter
import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementFragment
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
import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.notify.di.NotificationsComponent
import com.cysavio.secureapp.di.PurchaseModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            DataModule::class,
            PlatformDependenciesModule::class,
            RepositoriesProvidingModule::class,
            InteractorsProvidingModule::class,
            PresentersProvidingModule::class,
            NavigationDependenciesModule::class,
            OtherStuffProvidingModule::class,
            SubcomponentsModule::class,
            PurchaseModule::class
        ]
)
/**
 * Each abstract val is a provision method: reading it asks the generated component to resolve that
 * type through the module providers and their dependencies, so a presenter read here arrives with
 * its repositories and interactors already wired.
 */
abstract class FaceFitnessComponent {

    //
    // integral
    //

    protected abstract val analytician: Analytician

    /**
     * Repositories exposed directly so code holding only the component, without an injection
     * target, can read them.
     */
    abstract val navigationRepository: NavigationRepository

    abstract val advertisementRepository: AdvertisementRepository

    abstract val notificationsRepository: NotificationsRepository

    /**
     * Factories are exposed instead of built feature components, so each caller creates its own
     * component instance when it needs one.
     */
    abstract val notificationsComponent: NotificationsComponent.Factory

    abstract val monetizationComponent: MonetizationComponent.Factory

    abstract val articlesComponent: ArticlesComponent.Factory

    //
    // common
    //

    abstract val schedulers: SchedulersHolder

    //
    // details
    //

    abstract val programDetailPresenter: ProgramDetailPresenter

    abstract val programDayPresenter: ProgramDayPresenter

    abstract val exerciseInfoPresenter: ExerciseInfoPresenter

    abstract val exerciseVideoPresenter: ExerciseVideoPresenter

    abstract val exerciseProgressPresenter: ExerciseProgressPresenter

    abstract val exerciseCommonPresenter: ExerciseCommonPresenter

    abstract val dayCompletedPresenter: DayCompletedPresenter

    abstract val congratulatePresenter: CongratulatePresenter

    //
    // main
    //

    abstract val mainTabsPresenter: MainTabsPresenter

    abstract val dashboardPresenter: DashboardPresenter

    abstract val progressTabPresenter: ProgressTabPresenter

    //
    // other
    //

    abstract val trackProgressDemoPresenter: TrackProgressDemoPresenter

    abstract val programListPresenter: ProgramListPresenter

    abstract val payForProgramSuggestPresenter: PayForProgramSuggestPresenter

    abstract val setPlanPresenter: SetPlanPresenter

    abstract val enablePlanDayDetailPresenter: EnablePlanDayDetailPresenter

    abstract val settingsPresenter: SettingsPresenter

    abstract val settingsSkinTypePresenter: SettingsSkinTypePresenter

    abstract val agePickerPresenter: AgePickerPresenter

    abstract val cameraStreamingPresenter: CameraStreamingPresenter

    abstract val giftNotificationPresenter: GiftNotificationPresenter
    
    //
    // welcome
    //

    abstract val welcomePresenter: WelcomePresenter

    abstract val welcomeStepsContainerPresenter: WelcomeStepsContainerPresenter

    abstract val helloBeautyWelcomePresenter: HelloBeautyWelcomePresenter

    abstract val ordinaryWelcomePresenter: OrdinaryWelcomePresenter

    abstract val ageStepWelcomePresenter: AgeStepWelcomePresenter

    abstract val skinStepWelcomePresenter: SkinStepWelcomePresenter

    abstract val experienceStepWelcomePresenter: ExperienceStepWelcomePresenter

    abstract val categoriesStepWelcomePresenter: CategoriesStepWelcomePresenter

    abstract val createPlanWelcomePresenter: CreatePlanWelcomePresenter

    abstract val planReadyWelcomePresenter: PlanReadyWelcomePresenter

    companion object {

        /**
         * Null until build succeeds and never reset afterwards, so the first built graph and its
         * singletons stay in use for the rest of the process.
         */
        private var mInstance: FaceFitnessComponent? = null

        /**
         * appContext is wrapped in PlatformDependenciesModule and becomes the Context binding that
         * every provider asking for a Context receives.
         */
        fun build(appContext: Context) {
            // Refusing a second build keeps every holder of the old graph and its singletons
            // consistent with the one returned by instance.
            if (mInstance != null) {
                throw IllegalStateException("Component already built")
            }
            // Only PlatformDependenciesModule is handed to the builder because, among the shown
            // modules, it is the one whose constructor needs an argument; the generated builder
            // creates the modules that have no-argument constructors itself.
            mInstance = DaggerFaceFitnessComponent
                    .builder()
                    .platformDependenciesModule(PlatformDependenciesModule(appContext))
                    .build()
        }

        /**
         * Fails fast with IllegalStateException when read before build, instead of returning null
         * to callers.
         */
        val instance: FaceFitnessComponent
            get() {
                if (mInstance != null) {
                    // The !! cannot fail after the check above; it is needed because Kotlin does
                    // not smart-cast a mutable property.
                    return mInstance!!
                } else {
                    throw IllegalStateException("Instance not built")
                }
            }

    }

    //
    // inject
    //

    abstract fun inject(target: ExerciseDetailOnExerciseScreenBottomSheet)

    /**
     * These members-injection methods, together with the one above, are called by the target
     * object with itself as the argument, usually in its lifecycle setup; any injected member read
     * before that call is still unset.
     */
    abstract fun inject(target: PremiumDayAdvertisementFragment)

    abstract fun inject(target: GiveUpAdvertisementFragment)

}
