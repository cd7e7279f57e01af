/*
 * Builds a ProgramModel from a DetailedProgram: text comes from the programs repository, the
 * category label from app resources, and each day header gets a styling plus, for progress
 * stylings only, a percentage read from the days repository.
 */
package com.cysavio.facefitness.app.ui.main.progdetail.model

import android.content.Context

import com.cysavio.facefitness.app.ui.common.map.toUserString
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.day.model.DetailedProgram
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

class ProgramModelFactory(
    private val appContext: Context,
    private val progsRepo: ProgramsRepository,
    private val daysRepo: ProgramDaysRepository
) {

    fun obtainModel(prog: DetailedProgram, purchased: Boolean): ProgramModel {
        // Only premium programs can need purchase: premium and not purchased gives true, anything
        // else false.
        val needsPurchase = !purchased && prog.entity.isPremium

        return ProgramModel(
            programID = prog.entity.localID,
            programRemoteID = prog.entity.id,
            title = progsRepo.title(prog.entity),
            description = progsRepo.description(prog.entity),
            difficulty = prog.entity.difficulty,
            category = prog.category.toUserString(appContext.resources),
            needsPurchase = needsPurchase,
            days = toDayHeaderModels(prog.days),
            isCompleted = prog.days.firstOrNull { it.entity.completeDate == null } == null
        )
    }

    private fun toDayHeaderModels(headers: List<ProgramDayHeader>): List<ProgramDayHeaderModel> = headers.map { header ->
        val styling = ProgramDayStyling.resolve(header.appearance)
        // Other stylings get 0 and skip the repository lookup.
        val progress = if (styling is ProgramDayStyling.ProgramDayStylingWithProgress) progressPercentage(header) else 0

        ProgramDayHeaderModel(
            dayNumber = header.entity.dayNumber,
            progress = progress,
            styling = styling
        )
    }

    private fun progressPercentage(header: ProgramDayHeader): Int {
        val percentage = daysRepo.progress(header.entity.programID, header.entity.dayNumber)
        // Scales by 100 and truncates toward zero: 0.456 gives 45, and 0.999 gives 99.
        return (percentage * 100).toInt()
    }
}
