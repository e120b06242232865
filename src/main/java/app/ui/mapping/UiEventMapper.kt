/*
 * Implements a two-argument callback whose behaviour is fixed at construction by an integer id, so
 * one class serves several screens. For ids 0, 5, 7 and 10 the first argument is a Compose
 * Composer, and rendering is delegated to a screen function that receives the stored handler. The
 * other ids read the first argument as a KeyTemplateSource event and, when its payload or value
 * matches, pass exactly one action to the handler; unmatched events are dropped silently. The
 * handler is the only state, set once and shared by every call.
 */
package app.ui.mapping

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.brinenix.ApprovalScreens
import app.cancellation.CancellationUtils
import app.components.input.IconClickEvent
import app.components.input.TextChangedEvent
import app.components.input.TextFieldState
import app.debug.mvi.RedirectRequested
import app.faq.SelectQuestion
import app.faq.SelectQuestionItem
import app.login.sms.LoginSmsScreens
import app.notifications2.DeepLinkClick
import app.partners.ClearPayload
import app.partners.PartnerClickTarget
import app.partners.PartnersClickPayload
import app.partners.SearchPayload
import app.profile.ui.UiComponents
import app.state.holder.ClickEvent
import app.state.holder.KeyTemplateSource
import app.topappbar.RedirectType
import checkout.event.ScreenLoaded
import checkout.event.ScreenShown
import partners.ClearSearch
import partners.FooterClicked
import partners.HeaderClicked
import partners.PartnerSelected
import partners.SearchPartners
import partners.SidebarClicked

/**
 * Callback that behaves according to [id]: ids 0, 5, 7 and 10 render a screen with
 * [handlerEvent], the other ids map UI events to actions passed to [handlerEvent].
 */
class UiEventMapper(
    @JvmField val id: Int,
    @JvmField val handlerEvent: (Any?) -> Unit
) : (Any?, Any?) -> Unit {

    /**
     * The id is checked on every call; a first argument of the wrong type for that id makes the
     * unchecked casts throw ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (id) {
            // The second argument is unused by all rendering branches; only the Composer and a
            // changed-flags value of 1 are passed on.
            0 -> CancellationUtils.screen(handlerEvent, first as Composer, updateChangedFlags(1))

            1 -> {
                val key = first as KeyTemplateSource
                // Only a ClickEvent whose payload is a RedirectType yields RedirectRequested; any
                // other event gives null and nothing is emitted.
                val action = if (key is ClickEvent && key.payload is RedirectType) RedirectRequested else null
                if (action != null) {
                    handlerEvent(action)
                }
            }

            2 -> handlerEvent(ScreenLoaded)

            3 -> handlerEvent(ScreenShown)

            // Kind 4 (the checkout's payment-method pick) is PaymentSelectorCallback.

            5 -> LoginSmsScreens.screen(handlerEvent, first as Composer, updateChangedFlags(1))

            6 -> {
                val key = first as KeyTemplateSource
                // Emits SelectQuestion with the item's index only when the value is a
                // SelectQuestionItem; other values are ignored.
                if (key.value is SelectQuestionItem) {
                    val payload = (key.value as SelectQuestionItem)
                    handlerEvent(
                        SelectQuestion(payload.index)
                    )
                }
            }

            7 -> ApprovalScreens.screen(handlerEvent, first as Composer, updateChangedFlags(1))

            8 -> {
                val key = first as KeyTemplateSource
                if (key.value is DeepLinkClick) {
                    // The handler receives the deep link value itself, not a wrapping action.
                    handlerEvent((key.value as DeepLinkClick).deepLink)
                }
            }

            9 -> {
                // With no else branch, any value other than the three targets emits nothing.
                when ((first as KeyTemplateSource).value) {
                    PartnerClickTarget.HEADER -> handlerEvent(HeaderClicked)
                    PartnerClickTarget.FOOTER -> handlerEvent(FooterClicked)
                    PartnerClickTarget.SIDEBAR -> handlerEvent(SidebarClicked)
                }
            }

            10 -> UiComponents.screen(handlerEvent, first as Composer, updateChangedFlags(1))

            // A no-op: both arguments are ignored.
            11 -> {}

            else -> {
                // Reached by id 4, negative ids and ids above 11.
                val key = first as KeyTemplateSource
                when (key) {
                    is TextChangedEvent -> if (key.payload is SearchPayload) {
                        // Only this branch reads the second argument; if it is not a
                        // TextFieldState, or its text is null, nothing is emitted.
                        val text = (second as? TextFieldState)?.text
                        if (text != null) {
                            handlerEvent(SearchPartners(text))
                        }
                    }

                    is IconClickEvent -> if (key.payload is ClearPayload) {
                        handlerEvent(ClearSearch)
                    }

                    is ClickEvent -> {
                        val payload = key.payload
                        // The payload's partnerId becomes the PartnerSelected action; other
                        // payloads are ignored.
                        if (payload is PartnersClickPayload) {
                            handlerEvent(PartnerSelected(payload.partnerId))
                        }
                    }
                }
            }
        }
    }

    /**
     * Argument order differs from the primary constructor; the middle Int is discarded and only id
     * selects behaviour.
     */
    constructor(handlerEvent: (Any?) -> Unit, ignored: Int, id: Int) : this(id, handlerEvent)

    // The context is not used; this variant always has id 11.
    constructor(handlerEvent: (Any?) -> Unit, context: Context) : this(11, handlerEvent)
}
