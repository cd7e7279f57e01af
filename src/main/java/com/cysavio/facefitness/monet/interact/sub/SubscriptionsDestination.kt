/*
 * Names the states that the subscription flow's destination stream moves between.
 */
package com.cysavio.facefitness.monet.interact.sub

enum class SubscriptionsDestination {
    MILK_WOMAN,
    CHOCOLATE_WOMAN,
    AUTOCLOSED,
    NONE,
}
