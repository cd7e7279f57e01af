/*
 * Lists four font weights, from THIN to BLACK, that the screen configs use.
 */
package com.cysavio.facefitness.domain.config

enum class FontWeight {
    THIN,
    REGULAR,
    BOLD,
    BLACK
}
