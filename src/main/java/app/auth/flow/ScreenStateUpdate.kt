/*
 * Bundles many unrelated one-step transforms behind a single function type, selected by an integer
 * kind fixed at construction. invoke casts its argument to the type each kind expects. It then
 * returns a new state, a derived value, or Unit after a side effect such as navigation or serial
 * descriptor setup. Kinds 0 to 8 transform PaymentCheckoutState, and kind 26 transforms
 * notification state. Kinds 27, 28 and the fallback build ProgressState. Kinds 21 and 23 wrap
 * nested instances of kinds 22 and 24.
 */
package app.auth.flow

import android.net.Uri
import app.analytics5.BackEvent
import app.analytics5.CloseEvent
import app.analytics5.UiEvent
import app.device.probe.ActionBarBinding
import app.layout3.TypeMaskBuilder
import app.layout3.ViewStateBuilder
import app.notifications2.NotificationsViewModelState
import app.payment4.CardStateDefaults
import app.profile.ProfileField
import app.result3.RedesignResultState
import app.state2.Ready
import app.ui.accessibility.clearComponentFlagSeven
import app.ui.accessibility.clearComponentFlagsA
import bottomsheet.SheetState
import checkout.event.LoadState
import checkout.event.PaymentCheckoutState
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import events.SheetEvent
import jsontree.ElementBody
import jsontree.ElementSupplier
import kotlinx.serialization.json.JsonElement
import androidx.navigation.NavController
import progress.ProgressState
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import sheet.SheetOwner
import X4.StatementUtils
import kotlinx.serialization.json.internal.printQuoted

class ScreenStateUpdate(
    val kind: Int
) : (Any?) -> Any? {

    // Only the sheet value check (kind 11) is built from an owner.
    constructor(owner: SheetOwner) : this(11)

    /**
     * A kind paired with the wrong argument type fails with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as PaymentCheckoutState).clearComponentFlagSeven()
            1 -> {
                val s = p1 as PaymentCheckoutState
                return s.copy(contentPayload = s.contentPayload?.copy(submitAttempted = false))
            }
            2 -> return (p1 as PaymentCheckoutState).copy(isContentLoading = true)
            3 -> return (p1 as PaymentCheckoutState).clearComponentFlagsA()
            4 -> {
                val s = p1 as PaymentCheckoutState
                // A null contentPayload stays null; otherwise session and confirmation are dropped
                // together.
                return s.copy(contentPayload = s.contentPayload?.copy(paymentSession = null, paymentConfirmation = null))
            }
            5 -> return (p1 as PaymentCheckoutState).copy(loadState = LoadState.Success)
            // Same call as the non-retry branch of pollPaymentStatus.
            6 -> return t0_2.C(p1 as PaymentCheckoutState, CardStateDefaults)
            7 -> return (p1 as PaymentCheckoutState).copy(editedCard = null, showCardEdit = true)
            8 -> return StatementUtils.withSuccessState(p1 as PaymentCheckoutState).copy(showCardEdit = false)
            9 -> {
                val pf = p1 as ProfileField
                return pf.inputName
            }
            10 -> {
                val nav = p1 as NavController
                // The fixed deep link is wrapped in ActionBarBinding before navigate, and the kind
                // returns Unit.
                val uri = Uri.parse("demoapp-inner-app://demoapp.example/settingsscreen")
                nav.navigate(ActionBarBinding(uri, null, null, 8))
                return Unit
            }
            11 -> {
                p1 as SheetState
                // Every new sheet value is accepted.
                return true
            }
            12 -> {
                val result = p1 as RedesignResultState
                return result.content
            }
            // Kind 13 (back from the flow's current screen) is NavigateUp in app/queue/RunWhenReady.kt.
            14 -> {
                val b = p1 as ClassSerialDescriptorBuilder
                // Each JSON element kind is registered under its name with supplier index 0 to 4
                // in this order, so element positions match those indices.
                b.element("JsonPrimitive", ElementBody(ElementSupplier(0)))
                b.element("JsonNull", ElementBody(ElementSupplier(1)))
                b.element("JsonLiteral", ElementBody(ElementSupplier(2)))
                b.element("JsonObject", ElementBody(ElementSupplier(3)))
                b.element("JsonArray", ElementBody(ElementSupplier(4)))
                return Unit
            }
            15 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                // printQuoted writes key as a JSON string literal, so key a with value 1 gives
                // "a":1.
                val cachedString = buildString { this.printQuoted(key) }
                return "$cachedString:$value"
            }
            16 -> {
                val errorCode = p1 as OptionErrorCode
                return errorCode.remoteName
            }
            // Kinds 17 to 20 only check the argument type; 18 and 19 then map any UiEvent to a
            // fixed event.
            17 -> { p1 as String; return Unit }
            18 -> { p1 as UiEvent; return CloseEvent }
            19 -> { p1 as UiEvent; return BackEvent }
            20 -> { p1 as SheetEvent; return Unit }
            21 -> {
                val builder = p1 as TypeMaskBuilder
                // Kinds 21 and 23 pass a new ScreenStateUpdate of kind 22 or 24 to capture, along
                // with 253.
                TypeMaskBuilder.capture(builder, ScreenStateUpdate(22), 253)
                return Unit
            }
            22 -> {
                val flags = p1 as ViewStateBuilder
                ViewStateBuilder.pin(flags, 103)
                return Unit
            }
            23 -> {
                val builder = p1 as TypeMaskBuilder
                TypeMaskBuilder.capture(builder, ScreenStateUpdate(24), 253)
                return Unit
            }
            24 -> {
                val flags = p1 as ViewStateBuilder
                ViewStateBuilder.pin(flags, 103)
                return Unit
            }
            25 -> { (p1 as NavController).navigateUp(); return Unit }
            26 -> {
                val state = p1 as NotificationsViewModelState
                return state.copy(saveIntent = Ready(null))
            }
            27 -> {
                p1 as ProgressState
                // The incoming state is ignored, and the result is built from constants.
                return ProgressState(false, true)
            }
            28 -> {
                val result = p1 as ProgressState
                // Forces the first flag true and keeps isShown from the input.
                return ProgressState(true, result.isShown)
            }
            else -> {
                // Any kind not matched above, including 13 and anything beyond 28, lands here and
                // clears the second flag while keeping isLoading.
                val result = p1 as ProgressState
                return ProgressState(result.isLoading, false)
            }
        }
    }
}
