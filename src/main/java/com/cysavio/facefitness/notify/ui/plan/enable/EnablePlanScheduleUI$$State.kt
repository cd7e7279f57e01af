/*
 * Empty view state, because the view has no commands to queue or replay.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import moxy.viewstate.MvpViewState

class `EnablePlanScheduleUI$$State` : MvpViewState<EnablePlanScheduleUI>(),
    EnablePlanScheduleUI
