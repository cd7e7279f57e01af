/*
 * Builds the navigation actions that leave the progress home screen, each as a NavDirections that
 * pairs a destination action id with a Bundle of arguments. The companion factories are the only
 * way in, since the class constructor and the three argument-carrying action classes are private.
 * Actions with an argument pack it into the Bundle under a fixed key. Actions without one use
 * ActionOnlyNavDirections, whose arguments are empty.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.model.RecentDataModel
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import java.io.Serializable

class ProgressHomeScreenFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal dataModel compare equal, and the Bundle is rebuilt
   * each time arguments is read.
   */
  private data class ActionFragmentProgressHomeScreenToRecentProgressFragment(
    val dataModel: RecentDataModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentProgressHomeScreen_to_recentProgressFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable; the key "dataModel" must match the name the destination reads.
        if (Parcelable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
          result.putParcelable("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecentDataModel::class.java)) {
          result.putSerializable("dataModel", this.dataModel as Serializable)
        } else {
          // Reached only when RecentDataModel implements neither interface; the failure shows up
          // when arguments is read, not when the action is created.
          throw UnsupportedOperationException(RecentDataModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFragmentProgressHomeScreenToPhotoPreviewFragment(
    val selectedDay: CalendarDayModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentProgressHomeScreen_to_photoPreviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
          // Stored under "selectedDay", with the same Parcelable-then-Serializable order.
          result.putParcelable("selectedDay", this.selectedDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalendarDayModel::class.java)) {
          result.putSerializable("selectedDay", this.selectedDay as Serializable)
        } else {
          throw UnsupportedOperationException(CalendarDayModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFragmentProgressHomeScreenToFragmentPhotoPreview(
    val photoUri: Uri
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentProgressHomeScreen_to_fragmentPhotoPreview

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Android's Uri implements Parcelable, so photoUri is stored with putParcelable under
        // "photoUri".
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("photoUri", this.photoUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("photoUri", this.photoUri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFragmentProgressHomeScreenToRecentProgressFragment(dataModel: RecentDataModel):
        NavDirections = ActionFragmentProgressHomeScreenToRecentProgressFragment(dataModel)

    fun actionFragmentProgressHomeScreenToPhotoPreviewFragment(selectedDay: CalendarDayModel):
        NavDirections = ActionFragmentProgressHomeScreenToPhotoPreviewFragment(selectedDay)

    fun actionFragmentProgressHomeScreenToFragmentPhotoPreview(photoUri: Uri): NavDirections =
        ActionFragmentProgressHomeScreenToFragmentPhotoPreview(photoUri)

    /**
     * No argument here: ActionOnlyNavDirections supplies only the action id and an empty Bundle.
     */
    fun actionFragmentProgressHomeScreenToCameraFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentProgressHomeScreen_to_cameraFragment)

    fun actionFragmentProgressHomeScreenToTrackProgressDemoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentProgressHomeScreen_to_trackProgressDemoFragment)
  }
}
