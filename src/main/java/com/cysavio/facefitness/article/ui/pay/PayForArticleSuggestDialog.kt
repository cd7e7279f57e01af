/*
 * Wraps an AlertDialog builder that offers premium access for articles; callers set the buttons
 * and the dismiss callback first and call show last, because each setter only changes the builder.
 */
package com.cysavio.facefitness.article.ui.pay

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.cysavio.facefitness.article.R

class PayForArticleSuggestDialog constructor(
    context: Context
) {

    private val dialogBuilder =
        AlertDialog
            .Builder(context)

            .setMessage(R.string.modal_articles)

    fun setupGetPremiumButton(
        listener: () -> (Unit)
    ) {
        // The platform closes the dialog after a positive click, so the listener need not dismiss
        // it.
        dialogBuilder.setPositiveButton(R.string.button_premium) { _, _ ->
            listener()
        }
    }

    fun setupCancelButton() {
        dialogBuilder.setNegativeButton(R.string.button_cancel) { dialog, _ ->
            dialog.dismiss()
        }
    }

    fun doOnDismiss(
        listener: () -> (Unit)
    ) {
        dialogBuilder.setOnDismissListener {
            listener()
        }
    }

    fun show() {
        dialogBuilder.show()
    }

}
