/*
 * Declares a single callback that receives a program version as an Int.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

interface ChooseVersionClickListener {
    fun setVersionProgram(versionProgram: Int)
}
