package com.cysavio.facefitness.local.repo.sync

import android.content.Context
import android.os.Looper
import android.util.Log

import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource

/**
 * Synchronizes resources associated with "livecycled" objects such as programs, exercises
 * and their images/videos from bundles to the local database
 */
class SynchronizationRepository(
        private val appContext: Context,
        private val sources: List<FitnessObjectsSource>,
        private val fileResolvers: FileResolversHolder
) {

    private val flagHolder = SynchronizationFlagHolder(appContext)

    /**
     * A function to invoke synchronization of existing resources with what programs/exercises we have
     */
    fun sync() {
        assertThread()

        // clean up unused files of the programs and exercises resolvers
        deleteLegacyFiles()

        for (source in sources) {
            if (source.streamsSource.isOnline) {
                // NotImplementedError is an Error, not an Exception, so the catch below lets it
                // through. Remaining sources are skipped and markSynced is not reached.
                throw NotImplementedError("Online sources are not yet supported")
            } else try {
                internalSync(source)
            } catch (e: Exception) {
                Log.e(LOGTAG, "Sync failed", e)
            }
        }

        // Runs even if some sources failed, so they are not synced again until the version code
        // changes.
        flagHolder.markSynced()
    }



    private fun assertThread() {
        // On a thread without a looper, myLooper() is null, which differs from the main looper, so
        // the check passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // we don't want to block UI thread with
            // SQL requests execution
            throw Error("Synchronization performed on main thread")
        }
    }

    private fun internalSync(value: FitnessObjectsSource) {
        Syncer(
            appContext = appContext,
            source = value.streamsSource,
            programsParser = value.programsParser,
            exercisesParser = value.exercisesParser
        ).sync()
    }

    private fun deleteLegacyFiles() {
        // File cleanup runs before any database sync.
        fileResolvers.programsResolver.cleanUnused()
        fileResolvers.exercisesResolver.cleanUnused()
    }



    companion object {
        private const val LOGTAG = "FaceSync"
    }
}
