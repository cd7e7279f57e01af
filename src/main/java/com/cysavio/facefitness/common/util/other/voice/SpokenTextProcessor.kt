/*
 * Rewrites text for speech synthesis when the device locale is Russian, and returns any other
 * input unchanged. The text is lowercased and split into words. A lone dash becomes a full stop,
 * and some numerals become words, in genitive after a listed preposition. A word after a sentence
 * mark is capitalized. Words are joined with single spaces, so line breaks become spaces.
 */
package com.cysavio.facefitness.common.util.other.voice

import android.util.Log
import java.util.Locale

/**
 * Converts text into a form more suitable for speech synthesis.
 * Makes sense only for Russian language.
 *
 * Spells out some numbers in words, using genitive case
 * after certain prepositions, turns dashes into sentence breaks
 * and capitalizes words that start a sentence.
 */
class SpokenTextProcessor  {
    companion object {
        private const val sentenceMarks = ".!?"
        private const val LOGTAG = "SpokenTextProcessor"

        private val replacements:HashMap<String, RussianWord> by lazy {  hashMapOf(
                "1" to RussianWord("один", null),
                // no entry for "2"
                "3" to RussianWord("три", "трёх"),
                "4" to RussianWord("четыре", "четырёх"),
                "5" to RussianWord("пять", "пяти"),
                "10" to RussianWord("десять", "десяти"),
                "12" to RussianWord("двенадцать", "двенадцати"),
                "18" to RussianWord("восемнадцать", "восемнадцати"),
                "15" to RussianWord("пятнадцать", "пятнадцати"),
                "20" to RussianWord("двадцать", "двадцати"),
                "30" to RussianWord("тридцать", "тридцати"),
                "50" to RussianWord("пятьдесят", "пятидесяти"),
                "60" to RussianWord("шестьдесят", "шестидесяти")
            )
        }


        private val genitivePrepositions: HashSet<String> by lazy {
             hashSetOf("до", "течение")
        }
    }


    internal class RussianWord(val nominative: String, val genitive: String?)


    fun process(input: String): String {
        val deviceLang =  Locale.getDefault()

        if (deviceLang.language != "ru") {
            Log.w(LOGTAG, "Processing designed exclusively for Russian language")
            return input
        }

        val buffer = StringBuilder(input.length)
        /**
         * Splitting on either separator yields empty words for repeated spaces; each still adds a
         * space to the output.
         */
        val words = input.lowercase(deviceLang).split(" ", System.lineSeparator())

        var prevWord: String? = null

        for (word in words) {
            // The dot is appended without a leading space, so "да - нет" becomes "да. Нет",
            // because the dot counts as the previous word.
            if (word == "-" ||  word == "\u2013") { // en dash
                buffer.append(generateSequence { "." }.take(1).joinToString(""))
                prevWord = "."
                continue
            }

            // The check on isNotEmpty keeps last() from failing when the previous word was empty.
            val isFirstInSentence = prevWord == null || (prevWord.isNotEmpty() && prevWord.last() in sentenceMarks)

            if (buffer.isNotEmpty()) {
                buffer.append(' ')
            }

            // word ending with a sentence mark
            val isOriginalWordCarriesSentenceMark = sentenceMarks.any {
                word.endsWith(it)
            }

            // Only one trailing mark is stripped, so "5!?" looks up "5!" and is left as it is.
            val originalWordWithoutSentenceMark = if (isOriginalWordCarriesSentenceMark) {
                word.substring(0, word.length - 1)
            } else {
                word
            }

            var replacedWord = replacements.get(originalWordWithoutSentenceMark)

            val finalWord = if (replacedWord != null) {
                // prevWord holds the word as emitted, so only an exact lowercase "до" or "течение"
                // with no trailing mark matches. For example, "в течение 5 минут" gives "В течение
                // пяти минут". "До 1" keeps "один", because "1" has no genitive form.
                if (replacedWord.genitive != null && prevWord != null && genitivePrepositions.contains(prevWord)) {
                    replacedWord.genitive

                } else { // по умолчанию - именительный падеж
                    replacedWord.nominative
                }
            } else {
                originalWordWithoutSentenceMark
            }

            val finalWordWithSentenceMark = if (isOriginalWordCarriesSentenceMark) {
                // sentence mark's being copied from source
                val smark = sentenceMarks.first { word.endsWith(it) }
                "$finalWord${smark}"
            } else {
                finalWord
            }

            // replaceFirst swaps the first occurrence of the leading character, which is the one
            // at index 0.
            val wordWithOptionalFirstCap = if (isFirstInSentence && finalWordWithSentenceMark.isNotEmpty()) {
                finalWordWithSentenceMark.replaceFirst(
                    finalWordWithSentenceMark[0],
                    finalWordWithSentenceMark[0].uppercaseChar()
                )
            } else {
                finalWordWithSentenceMark
            }

            buffer.append(wordWithOptionalFirstCap)
            // The capitalized form, with its mark, drives both sentence detection and the
            // preposition check for the next word.
            prevWord = wordWithOptionalFirstCap
        }

        return buffer.toString()
    }

}
