/*
 * Places a face point for an exercise, with a color and radius.
 */
package com.cysavio.facefitness.domain.ex.point

abstract class FacePointEntry {
    abstract val exerciseID: String
    abstract val point: FacePoint
    abstract val color: Int
    abstract val radius: Float
}
