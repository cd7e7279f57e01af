/*
 * Draws one skin type row and reports taps on it. Colors are resolved once per holder. bind sets
 * the label, the selected state and the text color from the adapter's indexSelected, and it stores
 * the position that the click listener sends to the presenter's onOptionSelectedSkin.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

class SettingsSkinTypeOptionsViewHolder(itemView: View,
                                        private val context: Context,
                                        private val presenter: SettingsSkinTypePresenter,
                                        private val adapterSettingsSkinType: SettingsSkinTypeOptionsAdapter) :
        BaseViewHolderSkinType<SkinTypeOption>(itemView) {

    private val txtvLabel: TextView = itemView.findViewById(R.id.settings_tv_skin_type)
    private val frltBack: ConstraintLayout = itemView.findViewById(R.id.settings_skin_type_item_back)

    private val ordinaryTextColor: Int
    private val selectedTextColor: Int
    /**
     * Set by bind and read by the click listener at tap time, so it follows the holder as rows are
     * recycled.
     */
    private var itemPosition: Int? = null

    init {
        ordinaryTextColor = getColor(R.color.dmMainTextPrimary)
        selectedTextColor = getColor(R.color.dmMainSecondaryGradientStart)

        itemView.setOnClickListener { presenter.onOptionSelectedSkin(itemPosition!!) }
    }

    override fun bind(item: SkinTypeOption, position: Int) {
        setSelection(position, item)
        itemPosition = position
    }

    private fun setSelection(position: Int, item: SkinTypeOption) {
        // Setting selected on both views lets any state-based backgrounds switch; the text color
        // is set directly below.
        val isSelected = position == adapterSettingsSkinType.indexSelected
        frltBack.isSelected = isSelected
        txtvLabel.isSelected = isSelected

        txtvLabel.setText(item.labelRes)

        if (txtvLabel.isSelected) {
            txtvLabel.setTextColor(selectedTextColor)
        } else {
            txtvLabel.setTextColor(ordinaryTextColor)
        }
    }

    /**
     * Resolves colors with the row view's own context.
     */
    private fun getColor(@ColorRes res: Int) = ContextCompat.getColor(itemView.context, res)
}
