/*
 * Pairs a stream source with a programs parser and an exercises parser.
 */
package com.cysavio.facefitness.domain.common.src

class FitnessObjectsSource(
    val streamsSource: FitnessStreamsSource,
    val programsParser: ProgramsParser,
    val exercisesParser: ExercisesParser
)
