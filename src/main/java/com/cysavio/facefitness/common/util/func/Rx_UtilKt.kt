/*
 * Gives Completable, Observable, Single and Maybe the same shape: upstream work is subscribed on
 * the io scheduler, then results hop to the ui scheduler before the callback runs. Each returns a
 * new chain that does nothing until subscribed, and the callback runs once per completion, item or
 * success.
 */
package com.cysavio.facefitness.common.util.func

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

internal fun Completable.ioAndThenUi(
        schedulers: SchedulersHolder
        , uiAction: () -> Unit
) = subscribeOn(schedulers.io)
        .observeOn(schedulers.ui)
        .doOnComplete {
            uiAction()
        }

internal fun <T> Observable<T>.ioAndThenUi(
        schedulers: SchedulersHolder
        , uiAction: (T) -> Unit
) = subscribeOn(schedulers.io)
        .observeOn(schedulers.ui)
        .doOnNext {
            uiAction(it)
        }

internal fun <T> Single<T>.ioAndThenUi(
        schedulers: SchedulersHolder
        , uiAction: (T) -> Unit
) = subscribeOn(schedulers.io)
        .observeOn(schedulers.ui)
        .doOnSuccess {
            uiAction(it)
        }

internal fun <T> Maybe<T>.ioAndThenUi(
        schedulers: SchedulersHolder
        , uiAction: (T) -> Unit
) = subscribeOn(schedulers.io)
        .observeOn(schedulers.ui)
        .doOnSuccess {
            // An empty Maybe completes without ever reaching this callback.
            uiAction(it)
        }
