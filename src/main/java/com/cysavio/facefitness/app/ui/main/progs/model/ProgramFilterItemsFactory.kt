/*
 * Builds the filter choices for the programs screen: a category list led by Face and ordered by
 * the user's preferences, plus the All and Active items. Labels are resolved from string resources
 * through the application context. Category order reads the preferred categories from the settings
 * repository, refreshing it first.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import android.content.Context

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.getExerciseCategoryImageResource
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.domain.sets.SettingsRepository

import java.util.LinkedList

class ProgramFilterItemsFactory(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository
) {

    companion object {
        /**
         * Created on first use, this maps each exercise category to its label string. categoryItem
         * throws a NullPointerException for any category missing from this map.
         */
        private val mapCategoryToLabel: HashMap<ExerciseCategory, Int> by lazy {
            hashMapOf(
                ExerciseCategory.FOREHEAD to R.string.part_forehead,
                ExerciseCategory.EYES to R.string.part_eyes,
                ExerciseCategory.NOSE to R.string.part_nose,
                ExerciseCategory.CHEEKS to R.string.part_cheeks,
                ExerciseCategory.LIPS to R.string.part_lips,
                ExerciseCategory.CHIN to R.string.part_chin,
                ExerciseCategory.NECK to R.string.part_neck
            )
        }
    }

    // Face comes first, then preferred categories, then the remaining ones
    fun categoryFilters() = run {
        // Work list of categories not yet placed. Each generated item removes its category from
        // this list.
        val allCategories = allExerciseCategories()
        // Refresh runs before the iterator is read, so the iterator is taken after the reload.
        settingsRepo.refresh()
        val iterator = settingsRepo.preferredCategoriesIterator
        (ExerciseCategory.values().size + 1).run {
            // Size is one more than the number of ExerciseCategory values. Slot 0 is Face; each
            // later slot takes the next preferred category, or the first remaining one once
            // preferences run out. For example, with preferences [NOSE] the order is Face, NOSE,
            // EYES, FOREHEAD, NECK, CHEEKS, CHIN, LIPS.
            List(this) { index ->
                if (index == 0) faceCategoryItem()
                else nextCategoryItem(allCategories, iterator)
            }
        }
    }

    fun activeFilters() = listOf(
        ActiveProgramFilterItem(appContext, R.string.programs_all, false),
        ActiveProgramFilterItem(appContext, R.string.programs_active, true)
    )

    /**
     * Position of the Active item within the list returned by activeFilters.
     */
    fun getActiveFilterPosition() = 1

    /**
     * Fallback order used once the preferred categories are used up.
     */
    private fun allExerciseCategories() = LinkedList<ExerciseCategory>().apply {
        add(ExerciseCategory.EYES)
        add(ExerciseCategory.FOREHEAD)
        add(ExerciseCategory.NOSE)
        add(ExerciseCategory.NECK)
        add(ExerciseCategory.CHEEKS)
        add(ExerciseCategory.CHIN)
        add(ExerciseCategory.LIPS)
    }

    private fun nextCategoryItem(remain: LinkedList<ExerciseCategory>,
                                 iter: Iterator<ExerciseCategory>)
        : CategoryProgramFilterItem {
        // Preferred categories are taken first and are still removed from remain, so none is
        // listed twice.
        val next = if (iter.hasNext()) {
            iter.next()
        } else {
            remain.first()
        }
        remain.remove(next)
        return categoryItem(next)
    }

    private fun faceCategoryItem() = CategoryProgramFilterItem(
        getProgramCategoryImageResource(ProgramCategory.Face),
        appContext.getString(R.string.part_face),
        ProgramCategory.Face
    )

    private fun categoryItem(category: ExerciseCategory): CategoryProgramFilterItem {
        val image = getExerciseCategoryImageResource(category)
        val label = appContext.getString(mapCategoryToLabel[category]!!)
        return CategoryProgramFilterItem(image, label, ProgramCategory.Specific(category))
    }
}
