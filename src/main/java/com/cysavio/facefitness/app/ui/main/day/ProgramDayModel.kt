/*
 * Holds one day of a program: its ID, day number and the exercise headers shown on screen.
 */
package com.cysavio.facefitness.app.ui.main.day

class ProgramDayModel(
    val programID: Int,
    val dayNumber: Short,
    val exerciseHeaders: List<ExerciseHeaderModel>
)
