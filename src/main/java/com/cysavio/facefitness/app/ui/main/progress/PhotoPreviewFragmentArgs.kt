/*
 * Holds the single required navigation argument, a CalendarDayModel stored under "selectedDay",
 * and converts it to and from a Bundle or a SavedStateHandle. The writers store it as Parcelable
 * when the model implements Parcelable, otherwise as Serializable, and throw
 * UnsupportedOperationException if it implements neither. The readers require the key to be
 * present with a non-null value and throw IllegalArgumentException otherwise, so any instance they
 * return always carries a selectedDay.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import java.io.Serializable

data class PhotoPreviewFragmentArgs(
  	val selectedDay: CalendarDayModel
) : NavArgs {
  	fun toBundle(): Bundle {
	    val result = Bundle()
	    // Parcelable is checked before Serializable, so a model that implements both is stored as
	    // Parcelable.
	    if (Parcelable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	        result.putParcelable("selectedDay", this.selectedDay as Parcelable)
	    } else if (Serializable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	        result.putSerializable("selectedDay", this.selectedDay as Serializable)
	    } else {
	        throw UnsupportedOperationException(CalendarDayModel::class.java.name +
	                " must implement Parcelable or Serializable or must be an Enum.")
	    }
	    return result
  	}

  	fun toSavedStateHandle(): SavedStateHandle {
	    val result = SavedStateHandle()
	    // Uses the same type order as toBundle, so both forms hold the value in the same way.
	    if (Parcelable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	        result.set("selectedDay", this.selectedDay as Parcelable)
	    } else if (Serializable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	        result.set("selectedDay", this.selectedDay as Serializable)
	    } else {
	        throw UnsupportedOperationException(CalendarDayModel::class.java.name +
	                " must implement Parcelable or Serializable or must be an Enum.")
	    }
	    return result
  	}

  	companion object {
	    @JvmStatic
	    fun fromBundle(bundle: Bundle): PhotoPreviewFragmentArgs {
	      	// The class loader is set before reading so the Bundle can recreate the
	      	// CalendarDayModel class when it unparcels.
	      	bundle.classLoader = PhotoPreviewFragmentArgs::class.java.classLoader
	      	val __selectedDay : CalendarDayModel?
	      	if (bundle.containsKey("selectedDay")) {
	        	if (Parcelable::class.java.isAssignableFrom(CalendarDayModel::class.java) ||
	            Serializable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	          		// Cast to the nullable model type; a stored value of some other type would
	          		// fail this cast.
	          		__selectedDay = bundle.get("selectedDay") as CalendarDayModel?
	        	} else {
	          		throw UnsupportedOperationException(CalendarDayModel::class.java.name +
	              " must implement Parcelable or Serializable or must be an Enum.")
	        	}
	        	// A key that is present but holds null is rejected, just like a missing key.
	        	if (__selectedDay == null) {
	          		throw IllegalArgumentException("Argument \"selectedDay\" is marked as non-null but was passed a null value.")
	        	}
	      } else {
	        	// There is no default value, so a missing key is always an error.
	        	throw IllegalArgumentException("Required argument \"selectedDay\" is missing and does not have an android:defaultValue")
	      }
	      	return PhotoPreviewFragmentArgs(__selectedDay)
	    }

	    @JvmStatic
	    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoPreviewFragmentArgs {
	      	val __selectedDay : CalendarDayModel?
	      	if (savedStateHandle.contains("selectedDay")) {
	        	if (Parcelable::class.java.isAssignableFrom(CalendarDayModel::class.java) ||
	            Serializable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
	          		__selectedDay = savedStateHandle.get<CalendarDayModel?>("selectedDay")
	        	} else {
	          		throw UnsupportedOperationException(CalendarDayModel::class.java.name +
	              " must implement Parcelable or Serializable or must be an Enum.")
	        	}
	       	if (__selectedDay == null) {
	        		throw IllegalArgumentException("Argument \"selectedDay\" is marked as non-null but was passed a null value")
	        	}
	      } else {
	        	throw IllegalArgumentException("Required argument \"selectedDay\" is missing and does not have an android:defaultValue")
	      }
	      	return PhotoPreviewFragmentArgs(__selectedDay)
	    }
  	}
}
