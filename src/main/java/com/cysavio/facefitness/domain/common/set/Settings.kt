/*
 * Holds a user's age, facial-exercise experience, skin type and ordered preferred exercise
 * categories. These values are assembled through a fluent Builder whose setters each return the
 * same builder, so calls can be chained. The builder starts from fixed defaults: age 18, NEVER,
 * NORMAL and an empty list. build copies the category list, so the built Settings and any later
 * builder changes never share one list.
 */
package com.cysavio.facefitness.domain.common.set

import com.cysavio.facefitness.common.domain.entity.FacialExercisesExperience
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import java.util.LinkedList

class Settings(
        val age: Byte,
        val experience: FacialExercisesExperience,
        val skinType: SkinType,
        val preferredCategories: LinkedList<ExerciseCategory>
) {

    class Builder {
        private var mAge: Byte = 18
        private var mExperience = FacialExercisesExperience.NEVER
        private var mSkinType = SkinType.NORMAL
        private var mPreferredCategories = LinkedList<ExerciseCategory>()

        fun getAge(): Byte {
            return mAge
        }

        fun getExercisesExperience(): FacialExercisesExperience {
            return mExperience
        }

        fun getSkinType(): SkinType {
            return mSkinType
        }

        /**
         * Iterates over a shallow copy of the list, so adding or resetting categories during a
         * traversal neither changes it nor throws a concurrent-modification error.
         */
        fun getPreferredCategoriesIterator(): Iterator<ExerciseCategory> {
            return (mPreferredCategories.clone() as Iterable<ExerciseCategory>).iterator()
        }

        fun setAge(age: Byte): Builder {
            mAge = age
            return this
        }

        fun setExercisesExperience(experience: FacialExercisesExperience): Builder {
            mExperience = experience
            return this
        }

        fun setSkinType(type: SkinType): Builder {
            mSkinType = type
            return this
        }

        /**
         * Duplicates are kept and insertion order is preserved, so adding the same category twice
         * lists it twice.
         */
        fun addPreferredCategory(category: ExerciseCategory): Builder {
            mPreferredCategories.add(category)
            return this
        }

        fun resetExerciseCategories(iterable: Iterable<ExerciseCategory>): Builder {
            mPreferredCategories.clear()
            mPreferredCategories.addAll(iterable)
            return this
        }

        fun build(): Settings {
            return Settings(mAge,
                    mExperience,
                    mSkinType,
                    mPreferredCategories.clone() as LinkedList<ExerciseCategory>)
        }

    }

}
