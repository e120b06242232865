package app.core

import kotlinx.coroutines.CoroutineDispatcher

/** For the order use cases of `app/order2`: the dispatcher their requests run on. */
class DispatcherProvider(val io: CoroutineDispatcher)
