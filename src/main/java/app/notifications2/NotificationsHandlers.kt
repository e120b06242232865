package app.notifications2

import app.state2.ActionContext
import app.state2.ActionRegistry
import app.state2.SuspendFunctionHolder
import app.state2.Tagged

/**
 * Kind 27 of the merged `app/login/DispatchingLambda` (moved here): registers the notification centre's store
 * handlers, each on the action that the centre sends for it. Only the result handler also receives the view model;
 * the other handlers share the dependencies. The back handler (`HandleStateLambda`, registered there on
 * `HandleStateAction`) reads the centre's [BackAction]. (The kind's notification-error handler,
 * `notifications.ShowErrorLambda` on `notifications.ShowNotificationErrorAction`, is in no file, and no file sends that
 * action.)
 */
class NotificationsHandlers(
    val captured: NotificationsDependencies,
    val extra: NotificationsViewModel,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val builder = p1 as ActionRegistry
        val pv = captured
        builder.register(MarkNotificationAsReadAction::class, SuspendFunctionHolder(handler { MarkNotificationReadLambda(pv)(this) }))
        builder.register(TryDeeplinkNotificationAction::class, SuspendFunctionHolder(handler { OpenDeeplinkLambda(pv)(this) }))
        builder.register(BackAction::class, SuspendFunctionHolder(handler { HandleStateLambda(pv)(this) }))
        builder.register(LoadFinished::class, SuspendFunctionHolder(handler { ShowResultLambda(pv, extra)(this) }))
        builder.register(Feature::class, SuspendFunctionHolder(handler { LoadFlowLambda(pv)(this) }))
        builder.register(ShowErrorScreenAction::class, SuspendFunctionHolder(handler { OpenResultScreenLambda(pv, this)(this); state }))
        return Unit
    }
}

/** A handler in the form [SuspendFunctionHolder] holds, run with the centre's state. */
@Suppress("UNCHECKED_CAST")
private fun handler(block: suspend ActionContext<NotificationsViewModelState>.() -> NotificationsViewModelState): Function2<Any?, Any?, Any?> =
    block as Function2<Any?, Any?, Any?>
