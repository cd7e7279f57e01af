/*
 * Fixed set of five skin type values with no attached data.
 */
package com.cysavio.facefitness.common.domain.entity

enum class SkinType() {
    NORMAL,
    SENSITIVE,
    DRY,
    OILY,
    COMBINATION
}
