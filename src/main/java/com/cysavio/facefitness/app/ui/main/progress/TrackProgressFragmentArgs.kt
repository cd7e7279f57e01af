/*
 * Holds the single required dataModel argument of the progress-tracking fragment and converts it
 * to and from a Bundle or a SavedStateHandle under the key "dataModel". When writing, the code
 * chooses Parcelable or Serializable storage by testing the model class. When reading, it requires
 * the key to be present and its value to be non-null, and throws IllegalArgumentException
 * otherwise.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class TrackProgressFragmentArgs(
    val dataModel: com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel
) : NavArgs {
    /**
     * Each isAssignableFrom test looks at TrackProgressModel's class, not the instance, so the
     * same branch runs on every call; a model that is both Parcelable and Serializable is stored
     * as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
            )
        ) {
            result.putParcelable("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
            )
        ) {
            result.putSerializable("dataModel", this.dataModel as Serializable)
        } else {
            // Reached only when the model type is neither; an enum would already pass the
            // Serializable test, because every Java enum implements Serializable.
            throw UnsupportedOperationException(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Uses the same branches as toBundle, calling SavedStateHandle.set with the same key so that
     * fromSavedStateHandle can read the value back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
            )
        ) {
            result.set("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
            )
        ) {
            result.set("dataModel", this.dataModel as Serializable)
        } else {
            throw UnsupportedOperationException(
                com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackProgressFragmentArgs {
            // The class loader is set before reading so that a Parcelable model can be rebuilt
            // from the app's own classes.
            bundle.classLoader = TrackProgressFragmentArgs::class.java.classLoader
            val __dataModel: com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel?
            if (bundle.containsKey("dataModel")) {
                if (Parcelable::class.java.isAssignableFrom(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
                    )
                ) {
                    // The value is cast to the nullable model type, so a stored value of another
                    // type fails here with ClassCastException.
                    __dataModel =
                        bundle.get("dataModel") as com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel?
                } else {
                    throw UnsupportedOperationException(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A present key holding null is rejected because the constructor's dataModel is
                // non-null.
                if (__dataModel == null) {
                    throw IllegalArgumentException(
                        "Argument \"dataModel\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                // There is no default value, so a missing key is also an error; both cases throw
                // IllegalArgumentException.
                throw IllegalArgumentException(
                    "Required argument \"dataModel\" is missing and does not have an android:defaultValue"
                )
            }

            return TrackProgressFragmentArgs(__dataModel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrackProgressFragmentArgs {
            val __dataModel: com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel?
            if (savedStateHandle.contains("dataModel")) {
                if (Parcelable::class.java.isAssignableFrom(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java
                    )
                ) {
                    // Unlike fromBundle, no class loader is set first; the same presence, type and
                    // null checks then apply.
                    __dataModel =
                        savedStateHandle.get<com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel>(
                            "dataModel"
                        )
                } else {
                    throw UnsupportedOperationException(
                        com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                if (__dataModel == null) {
                    throw IllegalArgumentException(
                        "Argument \"dataModel\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"dataModel\" is missing and does not have an android:defaultValue"
                )
            }

            return TrackProgressFragmentArgs(__dataModel)
        }
    }
}
