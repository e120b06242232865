package app.coroutine2

import app.di.ActionCallback
import app.orderdetails.OrderInfoCoroutine
import javax.inject.Inject

/**
 * For app/card/flow/SpecialDialogViewModel (its `dependencies`) and `app.reducers.ReducerFactory`: what the
 * special dialog works through, its navigator ([interactor]) and the server's screens ([screensLoader]).
 */
class ParcelCreator @Inject constructor(
    val interactor: OrderInfoCoroutine,
    val screensLoader: ActionCallback,
)
