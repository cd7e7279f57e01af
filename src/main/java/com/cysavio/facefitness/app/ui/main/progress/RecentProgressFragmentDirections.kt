/*
 * Directions from the recent progress screen. One action carries a TrackProgressModel under the
 * key "dataModel", and the other carries nothing. The argument bundle is built again each time
 * arguments is read.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to build these
 * directions.
 */
class RecentProgressFragmentDirections private constructor() {
  /**
   * Being a data class, two directions built from equal models compare equal.
   */
  private data class ActionRecentProgressFragmentToTrackProgressFragment(
    val dataModel: TrackProgressModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_recentProgressFragment_to_trackProgressFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "dataModel" must match the argument name TrackProgressFragmentArgs reads back.
        if (Parcelable::class.java.isAssignableFrom(TrackProgressModel::class.java)) {
          // The Parcelable check comes first, so a model that implements both interfaces is stored
          // as a Parcelable.
          result.putParcelable("dataModel", this.dataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackProgressModel::class.java)) {
          result.putSerializable("dataModel", this.dataModel as Serializable)
        } else {
          // Thrown only when arguments is read, not when the directions are built.
          throw UnsupportedOperationException(TrackProgressModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRecentProgressFragmentToTrackProgressFragment(dataModel: TrackProgressModel):
        NavDirections = ActionRecentProgressFragmentToTrackProgressFragment(dataModel)

    /**
     * Goes to the progress home screen without arguments.
     */
    fun actionRecentProgressFragmentToFragmentProgressHomeScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recentProgressFragment_to_fragmentProgressHomeScreen)
  }
}
