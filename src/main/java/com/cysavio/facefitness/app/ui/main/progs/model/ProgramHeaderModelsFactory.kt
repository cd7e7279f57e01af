/*
 * Turns repository program headers into display models, plus a map from each header's local ID to
 * its position in the list. The progress mode is chosen per header and the title is looked up
 * through the repository. needsPurchase is true only when the program is premium and the app is
 * not purchased.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.local.repo.prog.model.ProgramHeader

class ProgramHeaderModelsFactory(
    private val repo: ProgramsRepository
) {

    fun mapToModels(headers: List<ProgramHeader>, isAppPurchased: Boolean): ProgramModelHashList {
        val models = ArrayList<ProgramHeaderModel>()
        val hashMap = HashMap<Int, Int>()

        headers.forEachIndexed { index, header ->
            models.add(toHeaderModel(header, isAppPurchased))
            // When local IDs repeat, the map keeps the last index.
            hashMap[header.entity.localID] = index
        }
        return ProgramModelHashList(models, hashMap)
    }

    private fun toHeaderModel(header: ProgramHeader, isAppPurchased: Boolean): ProgramHeaderModel {
        // Order matters: any recorded activity shows progress even when finished. Only without
        // activity does progress 1.0 show Completed; otherwise difficulty is shown.
        val progressModel = when {
            header.entity.lastActivityDate != null -> header.toDisplayProgressModel()
            header.progress == 1.0f -> header.toDisplayCompletedModel()
            else -> header.toDisplayDifficultyModel()
        }
        return ProgramHeaderModel(header.entity.localID, header.entity.minAge, header.entity.maxAge,
            header.entity.id, repo.title(header.entity), progressModel, header.entity.isPremium,
            header.entity.isPremium && !isAppPurchased)
    }

    private fun ProgramHeader.toDisplayProgressModel(): ProgramHeaderModel.ProgressModel.DisplayProgress {
        // Converts the fraction to a percent and truncates it, so 0.756 becomes 75.
        val progress = (this.progress * 100.0f).toInt()
        return ProgramHeaderModel.ProgressModel.DisplayProgress(progress)
    }

    private fun ProgramHeader.toDisplayCompletedModel(): ProgramHeaderModel.ProgressModel.DisplayCompleted =
        ProgramHeaderModel.ProgressModel.DisplayCompleted

    private fun ProgramHeader.toDisplayDifficultyModel(): ProgramHeaderModel.ProgressModel.DisplayDifficulty =
        ProgramHeaderModel.ProgressModel.DisplayDifficulty(entity.difficulty)

    class ProgramModelHashList(val list: List<ProgramHeaderModel>, val hashmap: HashMap<Int, Int>)
}
