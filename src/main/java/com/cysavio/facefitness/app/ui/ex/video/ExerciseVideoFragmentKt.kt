/*
 * Holds the instance counter shared by all video fragments and the assets folder for exercise
 * videos.
 */
package com.cysavio.facefitness.app.ui.ex.video

internal var lastInstanceNumber = 0
internal const val VIDEOS_FOLDER = "exvideo"
