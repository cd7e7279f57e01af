/*
 * Enumerates five screen identifiers; MilkWomanScreenConfig defaults to SCREEN_FIVE.
 */
package com.cysavio.facefitness.domain.config

enum class ScreenId {
    SCREEN_ONE,
    SCREEN_TWO,
    SCREEN_THREE,
    SCREEN_FOUR,
    SCREEN_FIVE
}
