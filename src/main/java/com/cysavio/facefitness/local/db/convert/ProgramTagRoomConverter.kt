/*
 * Room converters that store a ProgramTag as its ordinal byte; a stored byte beyond the enum's
 * constants throws when read.
 */
package com.cysavio.facefitness.local.db.convert

import androidx.room.TypeConverter
import com.cysavio.facefitness.domain.prog.ProgramTag

class ProgramTagRoomConverter {

    @TypeConverter
    fun programTagToByte(tag: ProgramTag): Byte = tag.ordinal.toByte()

    @TypeConverter
    fun byteToProgramTag(value: Byte): ProgramTag = ProgramTag.values()[value.toInt()]

}
