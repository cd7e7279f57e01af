/*
 * Maps one parsed exercise record onto the Exercise domain type. Gson fills the constructor
 * fields, and submitSourceID must then be called once before srcID is read. Points, image layer
 * filenames and categories are derived from the raw fields on first access. They are cached in
 * nullable backing fields, so later reads reuse the same lists.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName
import com.cysavio.facefitness.domain.ex.ex.Exercise
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.ex.point.FacePoint
import com.cysavio.facefitness.domain.ex.point.FacePointEntry
import java.util.HashMap
import java.util.Locale

internal class ExercisePojo(

        @SerializedName("id")
        override val id: String,

        @SerializedName("face_parts")
        private val categoryNames: List<String>,

        @SerializedName("title")
        override val titleResId: String,

        @SerializedName("description")
        override val descriptionResId: String,

        @SerializedName("videoName")
        private val videoRes: String,

        @SerializedName("repeats")
        override val repeats: Short,

        @SerializedName("approaches")
        override val approaches: Short,

        @SerializedName("approach_time")
        override val approachTime: Short?,

        @SerializedName("intro_layers")
        private val imageLayers: List<IntroLayerPojo>,

        @SerializedName("face_points")
        private val rawPoints: List<FacePointEntryPojo>

) : Exercise() {

    private var mSourceID: Byte? = null

    override val srcID: Byte get() {
        return mSourceID ?: throw IllegalStateException("srcID hasn't been provided")
    }

    /**
     * Accepts the ID only once, and a second call throws even with the same value.
     */
    fun submitSourceID(sourceID: Byte) {

        if (mSourceID != null) {
            throw IllegalStateException("Providing srcID twice")
        } else {
            mSourceID = sourceID
        }
    }

    /**
     * For example, a videoName of "ex1_video" gives "ex1_video.m4v".
     */
    override val videoFilename: String get() = "$videoRes.m4v"

    private var mPoints: List<FacePointEntry>? = null

    override val points: List<FacePointEntry> get() {

        // Built on the first read and reused after that, so every later read returns the same list
        // instance.
        return mPoints ?: createPointsList().also { mPoints = it }
    }

    private var mImageLayerFilenames: List<String>? = null


    override val imageLayerFilenames: List<String> get() {

        return mImageLayerFilenames ?: mapImageLayersToFilenames().also { mImageLayerFilenames = it }
    }

    private var mCategories: List<ExerciseCategory>? = null


    override val categories: List<ExerciseCategory> get() {

        return mCategories ?: extractCategoriesFromNames().also { mCategories = it }
    }

    private fun createPointsList(): List<FacePointEntry> {

        // Each raw point becomes an entry tagged with this exercise's id. A bad color string makes
        // getColor throw IllegalArgumentException, which fails the points read.
        return rawPoints.map { rawPoint ->

            GeneratedFacePointEntry(
                    exerciseID = id,
                    point = GeneratedFacePoint(rawPoint.pointNumber),
                    color = rawPoint.getColor(),
                    radius = rawPoint.radius)
        }
    }

    private class GeneratedFacePointEntry(

            override val exerciseID: String,

            override val point: FacePoint,

            override val color: Int,

            override val radius: Float

    ) : FacePointEntry()

    private class GeneratedFacePoint(

            override val number: Short

    ) : FacePoint()

    /**
     * For example, id "ex1" with a layer type "Mask" gives "EX1_MASK.webp". Locale.ROOT keeps the
     * device locale from changing the uppercased letters.
     */
    private fun mapImageLayersToFilenames(): List<String> =

            imageLayers.map { "${id.toUpperCase(Locale.ROOT)}_${it.type.toUpperCase(Locale.ROOT)}.webp" }


    /**
     * Names match the table below case-insensitively and keep their order, including duplicates. A
     * single unknown name makes the whole categories read throw.
     */
    private fun extractCategoriesFromNames(): List<ExerciseCategory> {

        return categoryNames.map { name ->


            mapStringToCategory.get(name.toLowerCase()) ?: throw IllegalArgumentException("Unknown category \"$name\"")
        }
    }

    companion object {

        /**
         * Keys are lowercase so they match the lowercased names from the data.
         */
        private val mapStringToCategory: HashMap<String, ExerciseCategory> = hashMapOf(

                "eyes" to ExerciseCategory.EYES,

                "forehead" to ExerciseCategory.FOREHEAD,

                "nose" to ExerciseCategory.NOSE,

                "cheeks" to ExerciseCategory.CHEEKS,

                "lips" to ExerciseCategory.LIPS,

                "chin" to ExerciseCategory.CHIN,

                "neck" to ExerciseCategory.NECK)
    }
}
