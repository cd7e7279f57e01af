/*
 * Ties a Moxy presenter to the window attachment of a FrameLayout. Each attach asks the subclass
 * for a presenter and attaches this view to it, and each detach detaches it. The subclass must
 * implement the view type because the cast is unchecked.
 */
package com.cysavio.facefitness.common.util.simple

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import moxy.MvpPresenter
import moxy.MvpView

abstract class PresenterBoundView<MvpViewType : MvpView, MvpPresenterType : MvpPresenter<MvpViewType>> : FrameLayout {
    /**
     * This is set only in onAttachedToWindow, so reading it before the first attach throws.
     */
    protected lateinit var presenter: MvpPresenterType

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        @Suppress("UNCHECKED_CAST")
        presenter = providePresenter()
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as MvpViewType)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        @Suppress("UNCHECKED_CAST")
        presenter.detachView(this as MvpViewType)

        super.onDetachedFromWindow()
    }

    protected abstract fun providePresenter(): MvpPresenterType
}
