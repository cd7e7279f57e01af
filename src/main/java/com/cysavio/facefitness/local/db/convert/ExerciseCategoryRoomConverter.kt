/*
 * Room converters that store an ExerciseCategory as its ordinal byte, so reordering the enum's
 * constants changes what stored bytes mean.
 */
package com.cysavio.facefitness.local.db.convert

import androidx.room.TypeConverter
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

class ExerciseCategoryRoomConverter {

    @TypeConverter
    fun exerciseCategoryToByte(category: ExerciseCategory): Byte = category.ordinal.toByte()

    @TypeConverter
    fun byteToExerciseCategory(value: Byte): ExerciseCategory = ExerciseCategory.values()[value.toInt()]

}
