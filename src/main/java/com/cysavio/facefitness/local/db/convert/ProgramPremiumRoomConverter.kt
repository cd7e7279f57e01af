/*
 * Room converters that map ProgramPremiumStatus to an int column and back, using sentinel values.
 */
package com.cysavio.facefitness.local.db.convert

import androidx.room.TypeConverter
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus

class ProgramPremiumRoomConverter {

    // -2 marks a free program, -1 a premium one; any other value is the rewarded available day
    @TypeConverter
    fun programPremiumToInt(premiumStatus: ProgramPremiumStatus): Int = when (premiumStatus) {
        is ProgramPremiumStatus.Free -> -2
        is ProgramPremiumStatus.Premium -> -1
        is ProgramPremiumStatus.PremiumRewarded -> premiumStatus.availableDay.toInt()
    }

    /**
     * A PremiumRewarded day reads back as itself only when it is not -1 or -2; on reading, the
     * stored int is narrowed to a Short.
     */
    @TypeConverter
    fun intToProgramPremium(status: Int): ProgramPremiumStatus = when(status) {
        -2 -> ProgramPremiumStatus.Free
        -1 -> ProgramPremiumStatus.Premium
        else -> ProgramPremiumStatus.PremiumRewarded(status.toShort())
    }

}
