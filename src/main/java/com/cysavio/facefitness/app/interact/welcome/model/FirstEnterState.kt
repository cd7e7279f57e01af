/*
 * Lists the stages of a first-run flow in declared order, from greeting screens through setup
 * steps to DONE.
 */
package com.cysavio.facefitness.app.interact.welcome.model

enum class FirstEnterState {

    HELLO_LOGO,

    HELLO_EMPTY,

    HELLO_HELLO,

    HELLO_BEAUTY,

    ABOUT_APP,

    STEP_EXPERIENCE,

    STEP_AGE,

    STEP_CATEGORIES,

    STEP_SKIN,

    PLAN_CREATE,

    PLAN_READY,

    DONE

}
