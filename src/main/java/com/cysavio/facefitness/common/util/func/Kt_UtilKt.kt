package com.cysavio.facefitness.common.util.func

import java.util.Calendar
import java.util.Locale

// returns size if none matches
fun <T> List<T>.indexOfFirstOrSize(criteria: (T) -> Boolean): Int {
    // Returns the result as an insertion point. An empty list gives 0, and no match gives size.
    for (i in this.indices) {
        val item = this[i]
        if (criteria(item)) {
            return i
        }
    }

    return size
}

/**
 * Mutates and returns the receiver in its own time zone. Clone it first to keep the original.
 */
fun Calendar.midnight(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)

    return this
}

fun CharSequence.clearWhitespaces(): String {
    val builder: StringBuilder = StringBuilder()

    // Trims each line and drops blank ones. For example, "  a \n\n  b" becomes "a\nb".
    val lines = split(*arrayOf(System.lineSeparator()))
    for (line in lines) {
        fun findTrimStart(): Int {
            for ((i, c) in line.withIndex()) {
                if (!c.isWhitespace()) {
                    return i
                }
            }

            return -1
        }

        fun findTrimEnd(): Int {
            for (i in line.length - 1 downTo  0) {
                if (!line[i].isWhitespace()) {
                    return i
                }
            }

            return -1
        }

        val lineStart = findTrimStart()
        val lineEnd = findTrimEnd()

        val shouldSkipLine = (lineStart < 0 || lineEnd < 0)
        if (shouldSkipLine) continue

        val trimmedLine = line.substring(lineStart, lineEnd + 1)
        if (trimmedLine.isEmpty()) continue

        if (builder.isNotEmpty()) {
            builder.append(System.lineSeparator())
        }

        builder.append(trimmedLine)
    }

    return builder.toString()
}

/**
 * Returns true if device's locale is one of <code>languages</code>, else false.
 * Language codes are "en", "ru", etc.
 */
fun localeIn(vararg languages: String): Boolean {
    val locale = Locale.getDefault()

    // The comparison is case-sensitive, so callers must pass lowercase codes.
    val currentLanguage = locale.language.toLowerCase(locale)

    return currentLanguage in languages
}

/**
 * Returns true if device's locale language is the language of one of <code>locales</code>, else false.
 * Locales are e.g. [Locale.ENGLISH].
 */
@Suppress("unused")
fun localeIn(vararg locales: Locale): Boolean {
    // Both sides come from Locale.language, so no lowercasing is needed.
    val currentLanguage = Locale.getDefault().language

    val languages = locales.map { locale -> locale.language }

    return currentLanguage in languages
}

fun max(left: Short, right: Short): Short = if (right > left) right else left

fun min(left: Byte, right: Byte): Byte = if (left < right) left else right

fun min(left: Short, right: Short): Short = if (left < right) left else right

// Правильно работает с отрицательными a в отличие от (a % b)
fun Float.modNonNegative(divisor: Float): Float {
    // Kotlin's % keeps the dividend's sign. For example, -1 % 360 is -1, so the result is 359.
    val mod = this % divisor
    return if (mod >= 0) {
        mod
    } else {
        divisor + mod
    }
}
