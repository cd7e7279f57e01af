/*
 * Lists the calls the settings presenter makes on its screen, from rendering settings and flags to
 * opening mail, the market or the age dialog.
 */
package com.cysavio.facefitness.app.ui.main.setting

import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.domain.common.set.Settings

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies OneExecutionStateStrategy to every method, so each call is delivered once and kept only
 * while no view is attached.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface SettingsScreen : MvpView {

    fun hideSettings()

    fun showSettings(settings: Settings)

    fun setPremiumSuggested(isSuggested: Boolean)

    fun setPlanSuggested(isSuggested: Boolean)

    fun updateAge(age: Byte)

    fun updateSkinType(skinType: SkinType)

    fun openSettingsSkinType()

    fun showAgeSetDialog()

    fun openMail(receiver: String)

    fun openMarket()

    fun setLoading(isLoading: Boolean)
}
