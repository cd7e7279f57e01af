/*
 * Lists the subscription lengths an option can have, including lifetime.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.model

enum class SubscriptionType {

    WEEK,
    MONTH,
    HALF_YEAR,
    YEAR,
    THREE_MONTH,
    LIFETIME
}
