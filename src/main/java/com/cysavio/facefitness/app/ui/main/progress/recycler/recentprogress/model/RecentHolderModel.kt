/*
 * Pairs a recent progress photo's Uri with its date; neither can be null or reassigned.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.model

import android.net.Uri
import org.threeten.bp.LocalDate

data class RecentHolderModel(
        val photoUri: Uri,
        val date: LocalDate
)
