/*
 * Maps one Gson-parsed program record onto the Program domain type, turning raw JSON fields into
 * derived values such as the premium status, the age bounds and the image filename. The days list,
 * the tags list and the creation time are computed on first read and cached in private fields. The
 * source ID is not part of the JSON, so the owner must call submitSourceID once before srcID is
 * read. The date format is held in the companion object and is shared by all instances.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.cysavio.facefitness.domain.day.ProgramDay
import com.cysavio.facefitness.domain.prog.Program
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.domain.prog.ProgramTag
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

internal class ProgramPojo(
        @SerializedName("id")
        override val id: String,
        @SerializedName("title")
        override val titleResId: String,
        @SerializedName("description")
        override val descriptionResId: String,
        @SerializedName("image")
        private val imageRes: String,
        @SerializedName("rest_time")
        override val notifInterval: Short,
        @SerializedName("premium")
        private val premium: Boolean,
        @SerializedName("isRecommended")
        override val isRecommended: Boolean,
        @SerializedName("creation_time")
        // e.g: 2020-09-23T10:32:25.395
        private val strCreateTime: String,
        @SerializedName("complexity")
        override val difficulty: Byte,
        @SerializedName("ex_sets")
        private val sets: List<@JvmSuppressWildcards ExerciseSetPojo>,
        @SerializedName("age_range")
        private val ageRange: AgeRangePojo?,
        @SerializedName("tags")
        private val tagNames: List<@JvmSuppressWildcards String>,
        @SerializedName("days_amount")
        private val daysCount: Int?) : Program() {

    /**
     * Stays null until submitSourceID runs, and is set at most once.
     */
    private var mSourceID: Byte? = null

    /**
     * Reading this before submitSourceID throws an IllegalStateException instead of returning a
     * default.
     */
    override val srcID: Byte
        get() = mSourceID ?: throw IllegalStateException("srcID hasn't been provided")

    override val premiumStatus: ProgramPremiumStatus
        get() = if (premium) ProgramPremiumStatus.Premium else ProgramPremiumStatus.Free

    // How to generate image filename by the program id.
    override val imageFilename: String
        get() {
            // Only the id "program_000001", in any letter case, gets webp. For example, imageRes
            // "Face_01" on any other id gives "face_01.jpg".
            val ext = if (id.equals("program_000001", ignoreCase = true)) "webp" else "jpg"
            return imageRes.toLowerCase() + '.' + ext
        }

    private var mDays: List<ProgramDay>? = null

    private var mTags: List<ProgramTag>? = null

    /**
     * A separate flag is needed because null is a valid parse result; without it, a failed parse
     * would be retried on every read.
     */
    private var parsedCreateTime: Boolean = false

    private var mCreateTime: Calendar? = null

    /**
     * A missing age_range means no lower bound, which is 0.
     */
    override val minAge: Byte
        get() = ageRange?.min ?: 0.toByte()

    /**
     * A missing age_range means no upper bound, so the value is Byte.MAX_VALUE (127).
     */
    override val maxAge: Byte
        get() = ageRange?.getMax() ?: Byte.MAX_VALUE

    override val days: List<ProgramDay>
        get() {
            if (mDays == null) {
                mDays = createDaysList()
            }
            return mDays!!
        }

    override val tags: List<ProgramTag>
        get() {
            if (mTags == null) {
                mTags = extractTagsFromNames()
            }
            return mTags!!
        }


    override val createTime: Calendar?
        get() {
            if (!parsedCreateTime) {
                mCreateTime = parseCreateTime()
                parsedCreateTime = true
            }
            return mCreateTime
        }

    private fun createDaysList(): List<ProgramDay> {
        val days = ArrayList<ProgramDay>()
        // Each set appends its own days into the shared list, so the order of the days follows the
        // order of the sets.
        for (set in sets) {
            set.flushDays(days)
        }

        // A null days_amount skips the check. For example, an expected 14 with only 12 days
        // produced throws, and nothing is cached.
        if (daysCount != null && days.size != daysCount) {
            throw IllegalArgumentException("Days count mismatch in " + Program::class.java.simpleName
                    + ": Expected: " + daysCount + ". Got: " + days.size)
        }

        return days
    }

    private fun extractTagsFromNames(): List<ProgramTag> {
        // Tag names are only logged, and the result is always an empty list.
        if (tagNames.isNotEmpty()) {
            Log.w("Face-JSON", "Tags are not supported. Empty tags list will be returned.")
        }

        return emptyList()
    }

    /**
     * Call this exactly once per instance; a second call throws.
     */
    fun submitSourceID(sourceID: Byte) {
        if (mSourceID != null) {
            throw IllegalStateException("Providing srcID twice")
        }
        mSourceID = sourceID
    }

    private fun parseCreateTime(): Calendar? {
        try {
            // A null result from parse also gives a null creation time.
            val createTime = CREATE_DATE_FORMAT.parse(strCreateTime) ?: return null
            val calendar = Calendar.getInstance()
            calendar.time = createTime
            return calendar
        } catch (e: ParseException) {
            // After this warning the getter still caches null, and the string is not parsed again.
            Log.w("Face-JSON", "Cannot parse creation time: $strCreateTime")
        }

        return null
    }

    companion object {

        private var mCreateDateFormat: DateFormat? = null

        val CREATE_DATE_FORMAT: DateFormat
            get() {
                // The format is created on first use and reused for every later parse.
                if (mCreateDateFormat == null) {
                    mCreateDateFormat = provideCreateDateFormat()
                }
                return mCreateDateFormat!!
            }

        // e.g. 2020-09-23T10:32:25.395
        @SuppressLint("SimpleDateFormat")
        private fun provideCreateDateFormat(): DateFormat {
            // The pattern has no zone field, so the text is read in the device's default time
            // zone.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        }
    }
}
