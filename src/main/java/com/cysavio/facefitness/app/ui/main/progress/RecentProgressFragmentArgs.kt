/*
 * Holds the fragment's one required navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "dataModel". Each path checks at runtime whether RecentDataModel
 * is Parcelable or Serializable and throws UnsupportedOperationException if it is neither. Writers
 * prefer Parcelable when a type is both. Readers throw IllegalArgumentException when the key is
 * absent or holds null. The fragment's navArgs() delegate builds an instance from its arguments
 * Bundle.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cysavio.facefitness.app.ui.main.progress.model.RecentDataModel
import java.io.Serializable

data class RecentProgressFragmentArgs(
    val dataModel: RecentDataModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, so for a given RecentDataModel the same branch is
        // taken every time. A type that is both Parcelable and Serializable is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
            result.putParcelable("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
            result.putSerializable("dataModel", this.dataModel as Serializable)
        } else {
            throw UnsupportedOperationException(RecentDataModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same key and branch order as toBundle, so a handle written here can be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
            result.set("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
            result.set("dataModel", this.dataModel as Serializable)
        } else {
            throw UnsupportedOperationException(RecentDataModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecentProgressFragmentArgs {
            // Setting the class loader lets the Bundle find the app's own class when it unparcels
            // the stored value.
            bundle.classLoader = RecentProgressFragmentArgs::class.java.classLoader
            val __dataModel : RecentDataModel?
            if (bundle.containsKey("dataModel")) {
                if (Parcelable::class.java.isAssignableFrom(RecentDataModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
                    // The value is cast after reading, so a different type stored under the key
                    // fails with ClassCastException.
                    __dataModel = bundle.get("dataModel") as RecentDataModel?
                } else {
                    throw UnsupportedOperationException(RecentDataModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected, because the property is non-null.
                if (__dataModel == null) {
                    throw IllegalArgumentException("Argument \"dataModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                // With no default value, a missing key cannot be filled in and construction fails.
                throw IllegalArgumentException("Required argument \"dataModel\" is missing and does not have an android:defaultValue")
            }
            return RecentProgressFragmentArgs(__dataModel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecentProgressFragmentArgs {
            val __dataModel : RecentDataModel?
            if (savedStateHandle.contains("dataModel")) {
                if (Parcelable::class.java.isAssignableFrom(RecentDataModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
                    // A typed get on the handle does not check the stored type, so a wrong type
                    // surfaces only when the value is used.
                    __dataModel = savedStateHandle.get<RecentDataModel?>("dataModel")
                } else {
                    throw UnsupportedOperationException(RecentDataModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dataModel == null) {
                    throw IllegalArgumentException("Argument \"dataModel\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dataModel\" is missing and does not have an android:defaultValue")
            }
            return RecentProgressFragmentArgs(__dataModel)
        }
    }
}
