/*
 * Keeps the user's profile settings (age, exercise experience, skin type, preferred categories)
 * and two exercise flags in memory, and saves them to a private SharedPreferences file. Callers
 * load values with refresh or refreshExerciseSettings, change them through the properties, and
 * save them with flush or flushExerciseSettings. The setters only update memory and notify
 * listeners, so savePreferredCategories is the only change written at once. Both listener kinds
 * share one map keyed by id, and every notification is posted to mainHandler rather than run
 * inline.
 */
package com.cysavio.facefitness.local.repo.sets

import android.content.Context
import android.content.SharedPreferences
import com.cysavio.facefitness.common.domain.entity.FacialExercisesExperience
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.domain.common.set.Settings
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings
import com.cysavio.facefitness.domain.sets.SettingsRepository

class SettingsRepositoryImpl(private val appContext: Context) : SettingsRepository {

    /** key - listener id, value - listener instance */
    private val listeners = HashMap<Int, Any>()

    /**
     * Holds profile values between read and write; read() replaces it wholesale, so a refresh
     * drops setter changes that were never flushed.
     */
    private var cache = Settings.Builder()
    /**
     * Both flags start true, the same defaults the readers use for missing keys.
     */
    private var exVoice = true
    private var exShowDetail = true

    /**
     * Looked up on every access; the file is named after the runtime class's simple name.
     */
    private val sharedPrefs get() = appContext.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)

    /**
     * Both overloads store into the same map, so reusing an id replaces the earlier listener
     * whatever its kind.
     */
    override fun setListener(listenerID: Int, listener: SettingsRepository.ChangeListener) {
        listeners[listenerID] = listener
    }

    override fun setListener(listenerID: Int, listener: SettingsRepository.ExerciseSettingsChangeListener) {
        listeners[listenerID] = listener
    }

    override fun removeListener(listenerID: Int) {
        listeners.remove(listenerID)
    }

    override fun refresh() {
        read()
        // One snapshot is built and the same instance goes to every profile listener.
        cache.build().let { settings ->
            forEachListener { listener ->
                listener.onCacheRefreshed(settings)
            }
        }
    }

    override fun refreshExerciseSettings() {
        readExerciseSettings()
        ExerciseSettings(exVoice, exShowDetail).let { settings ->
            forEachExerciseSettingsListener { listener ->
                listener.onRefreshed(settings)
            }
        }
    }

    override fun flush() {
        write()
    }

    override fun flushExerciseSettings() {
        writeExerciseSettings()
    }

    /**
     * Builds a new Settings from the cache on each read.
     */
    override val settings: Settings get() = cache.build()

    override var age: Byte
        get() = cache.getAge()
        set(newAge) {
        // An equal value returns early, so listeners only hear real changes.
        if (newAge == cache.getAge()) return
        cache.setAge(newAge)

        // Runs later on the main handler's queue, after this setter has returned.
        forEachListener { it.onAgeChanged(newAge) }
    }

    override var exercisesExperience: FacialExercisesExperience
        get() = cache.getExercisesExperience()
        set(newExperience) {
        if (newExperience == cache.getExercisesExperience()) return
        cache.setExercisesExperience(newExperience)

        forEachListener { it.onExercisesExperienceChanged(newExperience) }
    }

    override var skinType: SkinType
        get() = cache.getSkinType()
        set(newType) {
        if (newType == cache.getSkinType()) return
        cache.setSkinType(newType)

        forEachListener { it.onSkinTypeChanged(newType) }
    }

    override val preferredCategoriesIterator: Iterator<ExerciseCategory> get() = cache.getPreferredCategoriesIterator()

    /**
     * Replaces the category set and saves at once, which also writes any unflushed age, experience
     * or skin changes; no listener is notified.
     */
    override fun savePreferredCategories(categories: Collection<ExerciseCategory>) {
        cache.resetExerciseCategories(categories)
        write()
    }

    override var exerciseVoice: Boolean
        get() = exVoice
        set(value) {
        if (value == exVoice) return
        exVoice = value
        forEachExerciseSettingsListener { it.onVoiceSet(value) }
    }

    override var showExerciseDetail: Boolean
        get() = exShowDetail
        set(value) {
        if (value == exShowDetail) return
        exShowDetail = value
        forEachExerciseSettingsListener { it.onShowDetailSet(value) }
    }

    private fun forEachAbstractListener(action: (Any) -> Unit) {
        mainHandler.post { listeners.values.forEach { action(it) } }
    }

    private fun forEachListener(action: (SettingsRepository.ChangeListener) -> Unit) {
        mainHandler.post {
            // filterIsInstance picks one kind from the shared map; the iteration runs when the
            // posted block executes, so it sees the map as it is then.
            listeners.values
                .filterIsInstance<SettingsRepository.ChangeListener>()
                .forEach { action(it) }
        }
    }

    private fun forEachExerciseSettingsListener(action: (SettingsRepository.ExerciseSettingsChangeListener) -> Unit) {
        mainHandler.post {
            listeners.values
                .filterIsInstance<SettingsRepository.ExerciseSettingsChangeListener>()
                .forEach { action(it) }
        }
    }

    private fun read() {
        val source = sharedPrefs
        cache = Settings.Builder()
            .setAge(readAge(source))
            .setExercisesExperience(readExercisesExperience(source))
            .setSkinType(readSkinType(source))
            .readPreferredCategories(source)
    }

    private fun readExerciseSettings() {
        val source = sharedPrefs
        exVoice = readExerciseVoice(source)
        exShowDetail = readShowExerciseDetail(source)
    }

    private fun write() {
        sharedPrefs.edit().also { writer ->
            writer.writeAge(cache.getAge())
            writer.writeExercisesExperience(cache.getExercisesExperience())
            writer.writeSkinType(cache.getSkinType())
            writer.writePreferredCategories(cache.getPreferredCategoriesIterator())
        }.apply()
    }

    private fun writeExerciseSettings() {
        // Uses commit, which blocks until written, while write() uses the asynchronous apply.
        sharedPrefs.edit().also { writer ->
            writer.writeVoice(exVoice)
            writer.writeShowExerciseDetail(exShowDetail)
        }.commit()
    }

    /**
     * A missing key gives 18; the stored Int is narrowed to Byte.
     */
    private fun readAge(source: SharedPreferences) = source.getInt(KEY_AGE, 18).toByte()

    private fun SharedPreferences.Editor.writeAge(age: Byte) {
        putInt(KEY_AGE, age.toInt())
    }

    private fun readExercisesExperience(source: SharedPreferences)
            = source.getInt(KEY_EX_EXPERIENCE, FacialExercisesExperience.NEVER.ordinal).let {
        // The stored ordinal indexes values(), so reordering the enum changes which constant is
        // read back.
        FacialExercisesExperience.values()[it]
    }

    private fun SharedPreferences.Editor.writeExercisesExperience(exercisesExperience: FacialExercisesExperience) {
        putInt(KEY_EX_EXPERIENCE, exercisesExperience.ordinal)
    }

    private fun readSkinType(source: SharedPreferences)
            = source.getInt(KEY_SKIN_TYPE, SkinType.NORMAL.ordinal).let {
        SkinType.values()[it]
    }

    private fun SharedPreferences.Editor.writeSkinType(skinType: SkinType) {
        putInt(KEY_SKIN_TYPE, skinType.ordinal)
    }

    private fun Settings.Builder.readPreferredCategories(source: SharedPreferences): Settings.Builder {
        val count = source.getInt(KEY_PREFERRED_CATEGORIES_COUNT, 0)
        for (i in 0 until count) {
            // Reading stops at the first slot that holds no ordinal: with catN 3 and cat1 absent,
            // only cat0 is added.
            source.readExerciseCategory(i)?.also(::addPreferredCategory) ?: break
        }
        return this
    }

    private fun SharedPreferences.readExerciseCategory(i: Int): ExerciseCategory? {
        val ordinal = getInt(keyPreferredCategory(i), -1)
        // -1 is the missing-key default and maps to null, which ends the loop above.
        return if (ordinal >= 0) ExerciseCategory.values()[ordinal] else null
    }

    private fun readExerciseVoice(source: SharedPreferences) = source.getBoolean(KEY_EXERCISE_VOICE, true)

    /**
     * Categories A, B are written as cat0 and cat1 with catN 2; older slots past the new count
     * stay in the file but are ignored, because read stops at catN.
     */
    private fun SharedPreferences.Editor.writePreferredCategories(iter: Iterator<ExerciseCategory>) {
        var i = 0
        iter.forEach { category ->
            putInt(keyPreferredCategory(i), category.ordinal)
            i++
        }
        // The count is written after the loop, once the number of slots is known.
        putInt(KEY_PREFERRED_CATEGORIES_COUNT, i)
    }

    private fun SharedPreferences.Editor.writeVoice(value: Boolean) {
        putBoolean(KEY_EXERCISE_VOICE, value)
    }

    private fun readShowExerciseDetail(source: SharedPreferences)
            = source.getBoolean(KEY_SHOW_EXERCISE_DETAIL, true)

    private fun SharedPreferences.Editor.writeShowExerciseDetail(value: Boolean) {
        putBoolean(KEY_SHOW_EXERCISE_DETAIL, value)
    }

    companion object {
        /**
         * These strings are the stored keys; renaming one makes existing saved values read back as
         * defaults.
         */
        private const val KEY_AGE = "age"
        private const val KEY_EX_EXPERIENCE = "xp"
        private const val KEY_SKIN_TYPE = "skin"
        private const val KEY_PREFERRED_CATEGORIES_COUNT = "catN"
        private const val KEY_EXERCISE_VOICE = "voic"
        private const val KEY_SHOW_EXERCISE_DETAIL = "dtl"
        private fun keyPreferredCategory(i: Int) = "cat$i"
    }
}
