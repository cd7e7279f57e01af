/*
 * A closed set of navigation targets: singleton objects for screens that need no arguments, and
 * classes that carry the ids, day numbers and flags a screen needs. Several targets hold another
 * Destination, so one target can record where to return or go next, and these can nest to any
 * depth. Because the class is sealed, an exhaustive `when` must cover every subclass. The classes
 * are not data classes, so two instances with equal fields are not equal.
 */
package com.cysavio.facefitness.local.repo.nav

import com.cysavio.facefitness.domain.article.Article

sealed class Destination {
    object None : Destination()

    object Welcome : Destination()

    object Dashboard : Destination()

    object Articles : Destination()

    object Settings : Destination()

    object PlanNotifications : Destination()

    object Progress : Destination()

    class ProgramsList(val forceActivePrograms: Boolean) : Destination()

    class ProgramDetail(val programId: Int, val programRemoteId: String, val animate: Boolean) : Destination()

    class DayDetail(
        val programId: Int,
        val programRemoteId: String,
        val dayNumber: Short,
        val infoExerciseId: Int?,
        val infoExerciseNumber: Short?,
        val isLastDay: Boolean,
        val planNotificationsStatus: PlanNotificationsUIStatus,
    ) : Destination()

    /**
     * Holds the ProgramDetail it came from, which is narrowly typed, so only a program detail can
     * be returned to.
     */
    class PayForProgram(
        val previousDest: ProgramDetail,
        val dayNumber: Short,
        val suggestWatchAd: Boolean
    ) : Destination()

    class PremiumDayAd(
        val previousDest: ProgramDetail,
        val dayNumber: Short
    ) : Destination()

    class DayCompleted(
        val programId: Int,
        val dayNumber: Short,
        val askRatingThen: Boolean
    ) : Destination()

    class ExercisesScreen(
        val programId: Int,
        val programRemoteId: String,
        val dayNumber: Short,
        val isLastDay: Boolean
    ) : Destination()

    /**
     * Tied to the ExercisesScreen it interrupts, which is kept for returning.
     */
    class GiveUpAdvertisement(val previousDest: ExercisesScreen) : Destination()

    class RatingScreen(val navigatedFromSettings: Boolean) : Destination()

    class Subscriptions(val previousDestination: Destination) : Destination()

    class Gift(val previousDestination: Destination) : Destination()

    class ArticleView(val article: Article) : Destination()

    class PayForArticle(val article: Article) : Destination()

    /**
     * Wraps the destination to show next, and it may be any subclass, including another Outside.
     */
    class Outside(val nextDestination: Destination) : Destination()
}
