/*
 * Carries the list of FitnessObjectsSource values that DataModule provides as a singleton.
 */
package com.cysavio.facefitness.app.di.module

import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource

class ObjectSourceListWrapper(val data: List<FitnessObjectsSource>)
