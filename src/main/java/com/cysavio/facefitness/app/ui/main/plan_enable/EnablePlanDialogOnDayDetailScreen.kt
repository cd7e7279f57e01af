/*
 * Notification-enable dialog for the day-detail screen. Buttons inherited from
 * EnablePlanAbstractDialog forward to EnablePlanDayDetailPresenter, which Moxy binds into
 * presenter, and the presenter ends the dialog through hide.
 */
package com.cysavio.facefitness.app.ui.main.plan_enable

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.notify.ui.common.EnablePlanAbstractDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class EnablePlanDialogOnDayDetailScreen : EnablePlanAbstractDialog(), EnablePlanUI {

    /**
     * Set by Moxy's binder before use. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: EnablePlanDayDetailPresenter

    @ProvidePresenter
    fun providePresenter(): EnablePlanDayDetailPresenter =
        FaceFitnessComponent.instance.enablePlanDayDetailPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        enableButton.setOnClickListener {
            presenter.onNotificationsEnabled()
        }
        closeButton.setOnClickListener {
            presenter.onNotificationsEnabledClose()
        }
    }

    /**
     * After hide, the presenter's enabled flag is true, so this call reports no extra dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.onDismissed()
        super.onDismiss(dialog)
    }

    override fun hide() {
        // Dismissing leads back into onDismiss above.
        dismiss()
    }
}
