/*
 * Android view helpers for the progress screen: load a picture sized to the display, write a
 * month-and-day label, append an inline drawable after a TextView's text, and show two
 * non-cancelable dialogs with custom layouts. Both dialogs follow the same sequence: inflate the
 * layout, build the AlertDialog, wire its buttons, style the window, show it, and only then set
 * the dim amount on the window attributes.
 */
package com.cysavio.facefitness.app.ui.main.progress.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cysavio.facefitness.app.R
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle

fun ImageView.loadImageWithGlide(imageUri: Uri?, context: Activity) {
    val displayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)

    // The target is 90% of each display dimension, with the division done first; a width of 1080
    // px gives 1080 / 100 = 10, times 90 = 900 px.
    val height: Int = displayMetrics.heightPixels / 100 * 90
    val width: Int = displayMetrics.widthPixels / 100 * 90

    // A null Uri clears any drawable the view already shows instead of starting a load.
    imageUri
        ?.let {
            Glide.with(this.context)
                .asBitmap()
                .apply(RequestOptions().override(width, height))
                .load(it)
                .into(this)
        } ?: this.setImageDrawable(null)
}

fun TextView.setDateAsFormattedText(date: org.threeten.bp.LocalDate?) {
    // A null date leaves the current text untouched.
    if (date != null) {
        val currentLocale = Locale.getDefault().toString().toLowerCase(Locale.getDefault())
        val month = date.month
            .getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            .toLowerCase(Locale.getDefault())
            .capitalize(Locale.getDefault())

        val resultString = StringBuilder()
        // Any default locale whose string contains "ru" gets the day first; for 5 March, an
        // English locale gives "March 5", while a ru locale gives "5" followed by the month name.
        if (!currentLocale.contains("ru")) {
            resultString
                .append(month)
                .append(" ")
                .append(date.dayOfMonth)
        } else {
            resultString
                .append(date.dayOfMonth)
                .append(" ")
                .append(month)
        }

        text = resultString.toString()
    }
}

fun addSmileAtTheTextEnd(textView: TextView, smileId: Int) {
    // Two spaces are appended, and the image span covers only the last one, so a plain space stays
    // between the text and the drawable.
    val newText = Spannable.Factory.getInstance()
        .newSpannable("${textView.text}" + "  ")

    val drawableEnd = ContextCompat.getDrawable(textView.context, smileId)!!
    // The drawable is made a square whose side is the text size in pixels.
    val drawableSize = textView.textSize.toInt()
    drawableEnd.setBounds(0, 0, drawableSize, drawableSize)

    val spannable =
        ImageSpan(drawableEnd, ImageSpan.ALIGN_BOTTOM)

    newText.setSpan(spannable, newText.length - 1, newText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    textView.text = newText
}

fun showDialog(messageId: Int, context: Context) {
    val message = context.resources.getString(messageId)
    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null)
    dialogView.findViewById<TextView>(R.id.tv_message).text = message
    val dialog = AlertDialog.Builder(context)
        .setView(dialogView)
        .setCancelable(false)
        .create()

    // Because the dialog is not cancelable, this button is the only way to close it.
    dialogView.findViewById<TextView>(R.id.dialog_button).setOnClickListener { dialog.dismiss() }

    dialog.window?.run {
        attributes?.windowAnimations = R.style.dialog_animation
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    dialog.show()

    // Reassigning the attributes, rather than only editing the returned object, pushes the 0.4 dim
    // amount to the window that is already showing.
    val params = dialog.window!!.attributes
    params.dimAmount = 0.4f

    dialog.window!!.attributes = params
}

fun showSuggestPremiumDialog(context: Context, callback: () -> Unit) {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_suggest_premium, null)
    val dialog = AlertDialog.Builder(context)
        .setView(dialogView)
        .setCancelable(false)
        .create()

    dialogView.findViewById<TextView>(R.id.cancel_button).setOnClickListener { dialog.dismiss() }

    // The premium button runs the callback but leaves the dialog open.
    dialogView.findViewById<TextView>(R.id.get_premium_button).setOnClickListener {
        callback.invoke()
    }

    dialog.window?.run {
        attributes?.windowAnimations = R.style.dialog_animation
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    dialog.show()

    val params = dialog.window!!.attributes
    params.dimAmount = 0.4f

    dialog.window!!.attributes = params
}
