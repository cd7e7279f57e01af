/*
 * Abstract face point identified only by a short number.
 */
package com.cysavio.facefitness.domain.ex.point

abstract class FacePoint {
    abstract val number: Short
}
