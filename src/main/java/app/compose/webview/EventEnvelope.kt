/*
 * Turns one Function1 into one of many event-forwarding behaviours, picked by an integer tag that
 * is fixed at construction. invoke casts its argument to the type that tag expects and passes a
 * translated value to callback. Lifecycle tags forward a start marker only on ON_START. Add-card
 * actions map to checkout events, and dimension values become FloatLabel entries named after an
 * animated property. Tag 5 instead builds and returns a WebView whose client is wired to the same
 * callback. Only the two constructor values are kept, so one instance can be invoked any number of
 * times.
 */
package app.compose.webview

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.addcard.BackAction
import app.addcard.CapsuleCompleted
import app.addcard.DiscountResolver
import app.addcard.DismissAction
import app.addcard.HolderChanged
import app.addcard.NumberConfirmed
import app.addcard.ValidationDone
import app.model.shape.FloatLabel
import app.payment4.OptionSplitContent
import app.textfield.ActionCallbackLambda
import app.ui.util2.DimensionValue
import app.webview.BindingResultWebViewClient
import app.eldania.l0
import bridge.BridgeMessage
import bridge.event.BridgeEvent
import checkout.event.AddCardCapsuleCompleted
import checkout.event.AddCardHolderChanged
import checkout.event.AddCardNumberConfirmed
import checkout.event.BackRequested
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.DismissRequested
import checkout.event.PromocodeInputConfirmed
import checkout.event.ValidationCompleted
import home.HomeOpened
import home.HomeStarted
import main.MainStarted
import navigation.NavigationFragment
import route.RouteStarted
import routing.activityNavigator
import routing.fragment.fragmentNavigator
import timber.log.Timber

/**
 * tag picks the branch in invoke and never changes; what callback receives, and of which type,
 * depends wholly on that branch.
 */
class EventEnvelope(
    val tag: Int,
    val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts arg with as, so an argument of the wrong type throws ClassCastException;
     * every branch returns Unit except 5, which returns the created WebView.
     */
    override fun invoke(arg: Any?): Any? {
        return when (tag) {
            0 -> {
                val it = arg as WebView
                val callback = callback
                callback(it)
                Unit
            }
            // Tag 1 is app/compose/webview/ActivityNavigatorCall.kt (split out).
            2 -> {
                val it = arg as NavigationFragment
                val callback = callback
                // The navigator of the topmost child fragment
                callback(fragmentNavigator(it.childFragmentManager.fragments.last()))
                Unit
            }
            3 -> {
                val it = arg as Lifecycle.Event
                // Any other lifecycle event is ignored; tags 8 and 23 and the else branch follow
                // the same pattern, each with its own marker object.
                if (it == Lifecycle.Event.ON_START) {
                    callback(RouteStarted)
                }
                Unit
            }
            // Tag 4 is app/compose/webview/AcquiringUrlCallback.kt (split out).
            5 -> {
                val it = arg as Context
                val callback = callback
                val view = WebView(it)
                val settings = view.settings
                // JavaScript and DOM storage are switched on before the client is attached and the
                // view is handed back.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Both client callbacks are ActionCallbackLambda instances, tags 9 and 10,
                // wrapping this same callback.
                view.webViewClient = BindingResultWebViewClient(
                    ActionCallbackLambda(9, callback),
                    ActionCallbackLambda(10, callback),
                )
                // -1 by -1 is MATCH_PARENT in both directions, so the view fills its container.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                return view
            }
            6 -> {
                val message = arg as BridgeMessage
                val callback = callback
                // The bridge message is wrapped in a BridgeEvent before it is forwarded.
                callback(BridgeEvent(message))
                Unit
            }
            7 -> {
                val message = arg as String
                val callback = callback
                // The string is passed on unchanged.
                callback(message)
                Unit
            }
            8 -> {
                val event = arg as Lifecycle.Event
                val callback = callback
                if (event == Lifecycle.Event.ON_START) {
                    callback(MainStarted)
                }
                Unit
            }
            9 -> {
                val it = arg as DiscountResolver
                val callback = callback
                // Each add-card action becomes its checkout counterpart, with its fields copied
                // across; this when is a statement, so a value matching no branch is dropped with
                // no callback.
                when (it) {
                    is CapsuleCompleted -> callback(AddCardCapsuleCompleted(it.id, it.payload))
                    BackAction -> callback(BackRequested)
                    is NumberConfirmed -> callback(AddCardNumberConfirmed(it.number, it.paymentSystem))
                    is HolderChanged -> callback(AddCardHolderChanged(it.holder))
                    DismissAction -> callback(DismissRequested)
                    ValidationDone -> callback(ValidationCompleted)
                }
                Unit
            }
            10 -> {
                // The cast is nullable, so a null argument is forwarded inside
                // BnplOptionsSelectorConfirmed rather than rejected.
                val it = arg as OptionSplitContent?
                val callback = callback
                callback(BnplOptionsSelectorConfirmed(it))
                Unit
            }
            // Tag 11 is app/compose/webview/CvvInputCallback.kt (split out).
            12 -> {
                val cvv = arg as String
                val callback = callback
                // The entered text is forwarded wrapped in PromocodeInputConfirmed.
                callback(PromocodeInputConfirmed(cvv))
                Unit
            }
            13 -> {
                val it = arg as DimensionValue
                val callback = callback
                // Tags 13 to 21 share one shape: the DimensionValue's value is paired with a fixed
                // property name, e.g. tag 17 sends FloatLabel("animatedStrokeWidth", it.value);
                // only the name differs.
                callback(FloatLabel("animatedTopStartCorner", it.value))
                Unit
            }
            14 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("animatedTopEndCorner", it.value))
                Unit
            }
            15 -> {
                val it = arg as DimensionValue
                val callback = callback
                // The corner tags run clockwise from the top start: 13, 14, 15 and 16.
                callback(FloatLabel("animatedBottomEndCorner", it.value))
                Unit
            }
            16 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("animatedBottomStartCorner", it.value))
                Unit
            }
            17 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("animatedStrokeWidth", it.value))
                Unit
            }
            18 -> {
                val it = arg as DimensionValue
                val callback = callback
                // Tags 18 to 21 cover the four paddings in the order start, end, top, bottom.
                callback(FloatLabel("startPaddingAnimation", it.value))
                Unit
            }
            19 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("endPaddingAnimation", it.value))
                Unit
            }
            20 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("topPaddingAnimation", it.value))
                Unit
            }
            21 -> {
                val it = arg as DimensionValue
                val callback = callback
                callback(FloatLabel("bottomPaddingAnimation", it.value))
                Unit
            }
            22 -> {
                val intent = arg as Intent?
                val callback = callback
                // A null intent, or any other action, skips the whole block, because the safe call
                // gives null, which never equals the action string.
                if (intent?.action == "android.provider.Telephony.SMS_RECEIVED") {
                    // Timber.tag sets the tag only for the next log call, so it applies to the
                    // info line below.
                    Timber.tag("OTP")
                    Timber.i("BroadcastReceiver SMS received")
                    // Decodes the PDUs carried in the intent into SmsMessage objects.
                    val messagesFromIntent = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                    val message = messagesFromIntent.l0()
                    // When no message is picked, nothing is forwarded; otherwise only its body
                    // text reaches callback.
                    if (message != null) {
                        callback(message.messageBody)
                    }
                }
                Unit
            }
            23 -> {
                val it = arg as Lifecycle.Event
                val callback = callback
                // HomeStarted is sent only for ON_START.
                if (it == Lifecycle.Event.ON_START) {
                    callback(HomeStarted)
                }
                Unit
            }

            else -> {
                // Any tag without its own branch lands here, so its argument must be a
                // Lifecycle.Event; ON_START sends HomeOpened.
                val event = arg as Lifecycle.Event
                val callback = callback
                if (event == Lifecycle.Event.ON_START) {
                    callback(HomeOpened)
                }
                Unit
            }
        }
    }
}
