/*
 * Holds the ids, title and premium flag used to show and open a program.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.activeprog

class ActiveProgramModel(val id: Int,
                         val remoteId: String,
                         val title: String,
                         val isPremium: Boolean)
