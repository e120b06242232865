/*
 * Packs many small event handlers and composable bodies into one two-argument function object, and
 * the integer kind fixed at construction picks which one runs. Event kinds cast the first argument
 * to UiEvent and call the stored action. Some of them do so for any event, and others only when a
 * PayloadEvent carries one particular click payload. Composable kinds cast the first argument to
 * Composer and the second to the Int change flags, then either draw content or skip the group.
 * Kinds 7 and 9 create and remember a handler of kind 8 or 10 and hand it to EventScreen, so that
 * screen's dialog-button events flow back into the same action.
 */
package app.actions2

import actions.ActionContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import back.BackClick
import close.CloseClick
import confirm.ConfirmClick
import design.IconButton
import dialog.DialogButtonClick
import dialog.DialogButtons
import dialog.DialogConfig
import events.PayloadEvent
import events.UiEvent
import screen.EventScreen

class EventActionLambda : (Any?, Any?) -> Any? {
    /**
     * Chosen once in a constructor and read on every invoke; any value other than 0 to 9,
     * including 10 and negative values, falls to the else branch.
     */
    private val kind: Int
    private val action: () -> Unit

    // This constructor always selects kind 1, whatever kind is passed.
    constructor(kind: Int, action: () -> Unit) {
        this.kind = 1
        this.action = action
    }

    /**
     * Stores the kind as given. The marker is never read; it only keeps this signature apart from
     * the other constructor, which has the same two parameter types.
     */
    constructor(action: () -> Unit, kind: Int, marker: Byte) {
        this.kind = kind
        this.action = action
    }

    /**
     * Always returns Unit. An argument of the wrong type for the chosen kind fails with
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as UiEvent
                action()
            }
            1 -> {
                // Ignores p2 and passes change flags with only the low bit set to ActionContent.
                val composer = p1 as Composer
                ActionContent.render(action, composer, updateChangedFlags(1))
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits equal 2, no input changed and no run is forced. For
                // example, changed = 2 gives 2 and 3 = 2, so shouldExecute may return false and
                // the earlier output is reused through skipToGroupEnd. With changed = 3, the low
                // bit is set and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    IconButton.render(null, 2131231099, 0L, 0L, false, action, composer, 0, 29)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val event = p1 as UiEvent
                if (event is PayloadEvent && event.payload is CloseClick) {
                    action()
                }
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Draws the same button with the same arguments as kind 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    IconButton.render(null, 2131231099, 0L, 0L, false, action, composer, 0, 29)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val event = p1 as UiEvent
                val payloadEvent = event as? PayloadEvent
                if (payloadEvent != null) {
                    val payload = payloadEvent.payload
                    // Same payload filter as kinds 3 and 6, written with a safe cast; events that
                    // are not PayloadEvent are ignored.
                    if (payload is BackClick) {
                        action()
                    }
                }
            }
            6 -> {
                val event = p1 as UiEvent
                if (event is PayloadEvent && event.payload is ConfirmClick) {
                    action()
                }
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val config = DialogConfig(DialogButtons(null, null, null, 7), null, 30)
                    // changed(action) runs on every execution before rememberedValue, so the slot
                    // order stays the same; a new action instance makes it true and replaces the
                    // stored handler.
                    val actionChanged = composer.changed(action)
                    var handler = composer.rememberedValue()
                    // Composer.Empty means nothing is stored yet, as on the first composition.
                    // After that, EventScreen receives the same kind-8 handler instance until the
                    // action changes.
                    if (actionChanged || handler === Composer.Empty) {
                        handler = EventActionLambda(action, 8, 0)
                        composer.updateRememberedValue(handler)
                    }
                    @Suppress("UNCHECKED_CAST")
                    EventScreen.render(config, null, null, handler as (Any?, Any?) -> Any?, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val event = p1 as UiEvent
                if (event is PayloadEvent && event.payload is DialogButtonClick) {
                    action()
                }
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val config = DialogConfig(DialogButtons(null, null, null, 7), null, 30)
                    val actionChanged = composer.changed(action)
                    var handler = composer.rememberedValue()
                    if (actionChanged || handler === Composer.Empty) {
                        // Kind 10 has no branch of its own and lands in else, which filters
                        // DialogButtonClick the same way kind 8 does.
                        handler = EventActionLambda(action, 10, 0)
                        composer.updateRememberedValue(handler)
                    }
                    @Suppress("UNCHECKED_CAST")
                    EventScreen.render(config, null, null, handler as (Any?, Any?) -> Any?, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val event = p1 as UiEvent
                if (event is PayloadEvent && event.payload is DialogButtonClick) {
                    action()
                }
            }
        }
        return Unit
    }
}
