/*
 * Marker annotation for classes, readable at runtime through reflection.
 */
package com.cysavio.facefitness.local.other

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenForTesting
