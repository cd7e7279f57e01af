/*
 * View contract with no methods, so the presenter sends the dialog no commands.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import moxy.MvpView

interface EnablePlanScheduleUI : MvpView
