/*
 * Routes each value collected from a flow to one of many unrelated steps, chosen by kind, and uses
 * owner and receiver as that step's untyped inputs, which each branch casts to the types it
 * expects. Most branches either render a DataState onto a stub view (loading, content or a posted
 * failure event) or map an upstream state to a new value and emit it to a downstream collector
 * held in owner. Other branches do different work. They track Compose interactions as flags or
 * ripples, add device and session data to clickstream batches, read a local cache, match changed
 * table names or drive a size animation. The handler keeps no state of its own: any shared state
 * lives in the objects passed as owner and receiver, so each instance has to be built with the
 * exact objects its kind casts to.
 */
package app.flow

import alfa.AlfaCardContent
import analyticsevents.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.transition.Slide
import androidx.transition.TransitionManager
import animation.SizeAnimation
import binders.ContentBinder
import bundles.ConfigBundle
import cache.CacheRequest
import cache.CacheResult
import cache.CachedItems
import callbacks.RatingCallback
import carousel.OptionsCarousel
import chatactions.CloseReplyListener
import chatactions.OpenReplyListener
import chatstate.ReplyState
import clickstream.DeviceInfo
import clickstream.EventBatch
import clickstream.SessionInfo
import clickstreamclient.ClickstreamClient
import coil.load
import com.dradadex.sdk.g_2
import com.google.crypto.tink.internal.t_2
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.AddCardUiState
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import common.ClientIdHolder
import common.ConfigResolver
import common.EventSource
import common.LocalStore
import common.PayloadFactory
import configkeys.ConfigKey
import configquery.ConfigQuery
import databinding.DialogStubBinding
import databinding.FragmentChatBinding
import databinding.FragmentLoyaltyPromoBinding
import databinding.FragmentStubBinding
import databinding.FragmentWebViewBinding
import datastate.DataState
import details.DetailsState
import details.DetailsViewModel
import details.OptionRules
import drawing.DrawInvalidation
import feedback.InteractionStateLayer
import files.FileLauncher
import files.OpenFileEvent
import formatting.DateFormatter
import geometry.MeasuredSize
import handlers.SelectionHandler
import ids.ClientIds
import interactionstate.InteractionFlagsHolder
import io.sentry.internal.debugmeta.c_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.Lists
import loyalty.DismissAction
import loyalty.LoyaltyData
import loyalty.LoyaltyFailure
import app.loyalty2.LoyaltyPromoContent
import loyalty.LoyaltyPromoLayout
import loyalty.LoyaltyPromoViewModel
import loyalty.LoyaltyState
import loyalty.OpenLinkAction
import models.OrderInfo
import noop.NoAction
import objectlists.GrowableList
import optionactions.ActivateAction
import optioncards.OptionCardItem
import orderdecor.ItemDecorator
import ordersdata.Order
import ordersdata.OrdersResult
import orderslist.EmptyOrdersItem
import orderslist.LoadingMoreItem
import orderslist.NavigationBlockItem
import orderslist.OrderAction
import dto.OrderItem
import orderslist.OrdersScreenState
import orderslist.OrdersState
import orderslist.OrdersViewModel
import orderslist.SectionTitleItem
import pager.PageEvent
import pager.PageEventMapper
import pager.PageEventSink
import pager.PageHint
import pager.PageLoader
import pager.PageSource
import pagingcontext.ContextHolder
import pairactions.SecondaryAction
import paymentitems.AddCardItem
import paymentitems.CardItem
import paymentitems.SbpItem
import payments.PaymentMethods
import prefs.PreferenceKeys
import prefs.SavedValue
import querybuilder.Queries
import queryext.QueryKeys
import rating.RateAppContent
import app.rating.RateAppData
import app.rating.RateAppState
import app.rating.RateAppViewModel
import rating.ReviewContent
import rating.ReviewData
import app.rating.ReviewState
import rating.ReviewViewModel
import ripplehost.RippleContainers
import sbpbanks.CloseSbpBanksEvent
import sbpbanks.SbpBanksContent
import sbpbanks.SbpBanksLayout
import screens.ActivityScopedScreen
import selectcard.SelectCardAction
import selectcard.SelectCardArgs
import selectcard.SelectCardContent
import selectcard.SelectCardViewModel
import special.SpecialContent
import special.SpecialFailureEvent
import special.ViewClickListener
import storage.StorageHolder
import styling.ConfigStyler
import theme.AppColors
import timber.log.Timber
import touchripple.RippleIndicator
import uierrors.ThrowableError
import unsupported.UnsupportedOptionAction
import webstate.WebViewLoadState
import java.util.Locale

/**
 * Flow collector shared by many screens and flows; [kind] selects which collection step runs,
 * [owner] and [receiver] are the values that step works with.
 */
class FlowCollectorHandler(
    val kind: Int,
    val owner: Any?,
    val receiver: Any?,
) : FlowCollector<Any?> {


    /** Sends [SharingCommand.START] once, on the first positive subscription count. */
    suspend fun onSubscriptionCount(count: Int) {
        // Expects owner to be a Ref.BooleanRef shared across calls and receiver to be the
        // collector of sharing commands. A zero or negative count does nothing. This method never
        // clears the flag, so a count that drops to zero and rises again sends no second START.
        if (count > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (receiver as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Every branch casts value, owner and receiver without checks, so a handler built with a kind
     * that does not match its objects fails with ClassCastException on the first emission. Any
     * kind not listed, such as 12 or anything above 28, falls into the else branch and is treated
     * as a web view load state.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Hands the value straight to the event handler in owner, with receiver as the source,
            // so this handler adds nothing but the casts.
            0 -> (owner as EventHandler).handle(receiver as EventSource, value as Event)
            1 -> {
                // The stub view comes from owner, the dialog fragment from receiver. Each
                // DataState subtype maps to exactly one stub action.
                val state = value as DataState
                val stubView = (owner as FragmentStubBinding).stubView
                when (state) {
                    is DataState.Loading -> stubView.showLoading()
                    is DataState.Failure -> {
                        val fragment = receiver as SyroDorSuccessfullyDialogFragment
                        val viewModel = fragment.viewModel
                        val error = state.error
                        // Launches onFailure only when no earlier failure job is still active. A
                        // burst of Failure states therefore runs the failure handling once instead
                        // of several times in parallel. Once the job has completed, the next
                        // Failure launches a fresh one.
                        val job = viewModel.failureJob
                        if (job == null || !job.isActive) {
                            viewModel.failureJob = viewModel.viewModelScope.launch { viewModel.onFailure(error) }
                        }
                    }
                    is DataState.Success -> {
                        val fragment = receiver as SyroDorSuccessfullyDialogFragment
                        // Binds the success state and the fragment into the content layout through
                        // a ContentBinder with mode 2. Passing true as the last argument matches
                        // kinds 2, 15 and 28, while the loyalty promo passes false.
                        stubView.showContent(AlfaCardContent, ContentBinder(2, state, fragment), true)
                    }
                }
            }
            2 -> {
                val state = value as DataState
                // Same shape as kind 1, but with a dialog binding and a different failure path: no
                // failure-job check is made.
                val stubView = (owner as DialogStubBinding).stubView
                when (state) {
                    is DataState.Loading -> stubView.showLoading()
                    is DataState.Failure -> {
                        val fragment = receiver as SpecialDialogFragment
                        // Shows the stub's error state first and then posts a SpecialFailureEvent,
                        // so every Failure both changes the view and queues an event, even when
                        // failures repeat.
                        stubView.show(stubView.errorState)
                        fragment.viewModel.events.post(SpecialFailureEvent(state.error))
                    }
                    is DataState.Success -> {
                        val fragment = receiver as SpecialDialogFragment
                        stubView.showContent(SpecialContent, ContentBinder(3, state, fragment), true)
                    }
                }
            }
            // Passes each page hint to the loader together with the page source from receiver. The
            // loader decides what to fetch.
            3 -> (owner as PageLoader).dispatch(receiver as PageSource, value as PageHint)
            4 -> {
                val event = value as PageEvent
                // Logging is skipped unless the "Paging" tag is enabled at VERBOSE, so in normal
                // runs this costs only the isLoggable check.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val holder = owner as ContextHolder
                val sink = receiver as PageEventSink
                // Runs accept inside the holder's coroutine context, which moves the call onto
                // whatever dispatcher that context carries. emit suspends until the sink returns,
                // which gives back-pressure to the paging flow.
                withContext(holder.context as CoroutineContext) { sink.accept(event) }
            }
            // Maps each page event through the mapper in receiver and forwards the result.
            // Exceptions thrown by the mapper or the downstream collector propagate to the
            // upstream flow.
            5 -> (owner as FlowCollector<Any?>).emit((receiver as PageEventMapper).map(value as PageEvent))
            6 -> {
                val downstream = owner as FlowCollector<Any?>
                val events = value as List<Any?>
                // Wraps each list of clickstream events in an EventBatch. The batch holds device
                // info and session info that are rebuilt on every emission, but the Lazy values
                // are computed only on first access and reused afterwards.
                val factory = (receiver as ClickstreamClient).payloadFactory as PayloadFactory
                val deviceSource = factory.deviceSource as t_2
                val appId = (deviceSource.b as g_2).b
                // The locale and SDK level are read again for each batch, so a locale change made
                // while the app runs shows up in the next batch sent.
                val locale = Locale.getDefault().toString()
                val sdkVersion = Build.VERSION.SDK_INT.toString()
                val manufacturer: String = Build.MANUFACTURER
                val model: String = Build.MODEL
                val first = (deviceSource.c as Lazy<String>).value
                val second = (deviceSource.d as Lazy<String>).value
                val third = (deviceSource.e as Lazy<String>).value
                val fourth = (deviceSource.f as Lazy<String>).value
                // The argument order is appId, SDK version, locale, then the four lazy strings.
                // The locale comes third even though it is read before the SDK version.
                val deviceInfo = DeviceInfo(appId, sdkVersion, locale, first, second, third, fourth)
                val session = factory.sessionSource as ConfigBundle
                val idStore = session.primary as c_2
                // The device id is generated once and stored in the preferences.
                if ((idStore.c as String).isEmpty()) {
                    // The emptiness check is repeated inside synchronized so that two batches
                    // racing past the outer check generate and persist only one id. The outer
                    // check keeps the common path, where the id already exists, free of locking.
                    synchronized(idStore) {
                        if ((idStore.c as String).isEmpty()) {
                            val deviceId = idStore.u()
                            idStore.c = deviceId
                            (idStore.b_3 as Context).getSharedPreferences("clickstream_lite_prefs_device_id", 0).edit()
                                .putString("deviceId", deviceId).apply()
                        }
                    }
                }
                // Read only after the block above, so by this point it holds either the earlier
                // value or the one just generated and saved.
                val deviceId = idStore.c as String
                val clientIdHolder = session.secondary as ClientIdHolder
                // The client id is built once per holder. It is the ClientIds prefix, a space, and
                // then the store's id, so a prefix P and a stored value S give "P S". Later
                // batches reuse the cached string.
                if ((clientIdHolder.clientId as String).isEmpty()) {
                    val builder = StringBuilder().append(ClientIds.prefix()).append(' ')
                    val store = clientIdHolder.idStore as c_2
                    // Uses the same double-checked generate-and-persist steps as the device id,
                    // but against the client-id holder's own store.
                    if ((store.c as String).isEmpty()) {
                        synchronized(store) {
                            if ((store.c as String).isEmpty()) {
                                val newId = store.u()
                                store.c = newId
                                (store.b_3 as Context).getSharedPreferences("clickstream_lite_prefs_device_id", 0).edit()
                                    .putString("deviceId", newId).apply()
                            }
                        }
                    }
                    clientIdHolder.clientId = builder.append(store.c as String).toString()
                }
                val clientId = clientIdHolder.clientId as String
                // The session token is lazy, so the first batch pays for computing it and later
                // batches reuse the same token.
                val sessionToken = (session.tertiary as Lazy<String>).value
                val userId = session.quaternary as String
                val sessionInfo = SessionInfo(deviceId, sessionToken, clientId, userId)
                // Emits one batch per collected list. An empty list still produces a batch with
                // device and session info and no events.
                downstream.emit(EventBatch(deviceInfo, sessionInfo, events))
            }
            7 -> {
                val request = value as CacheRequest
                val store = (receiver as StorageHolder).store as LocalStore
                val downstream = owner as FlowCollector<Any?>
                // The store is read on Dispatchers.IO so that disk access does not block the
                // collecting thread. Any other state reading needs to stay outside this
                // withContext.
                val cached: CachedItems? = withContext(Dispatchers.IO) { store.read() }
                // Initial and Reload differ only when nothing is cached. Initial then yields
                // CacheResult.Empty(), while Reload yields CacheResult.Unavailable, so downstream
                // can tell a first empty start from a failed reload.
                val result = when (request) {
                    CacheRequest.Initial -> if (cached != null) CacheResult.Found(cached.items) else CacheResult.Empty()
                    CacheRequest.Reload -> if (cached != null) CacheResult.Found(cached.items) else CacheResult.Unavailable
                }
                downstream.emit(result)
            }
            // Forwards the value and records any exception from downstream in the ObjectRef before
            // rethrowing it. The caller can then see whether a failure came from the downstream
            // collector rather than from upstream.
            8 -> try {
                (owner as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (receiver as Ref.ObjectRef<Throwable?>).element = e
                // Rethrowing keeps normal flow cancellation and error propagation intact. The ref
                // only observes the exception.
                throw e
            }
            9 -> {
                val downstream = owner as FlowCollector<Any?>
                (receiver as suspend (Any?) -> Any?).invoke(value)
                downstream.emit(value)
            }
            // Subscription counts arrive as any Number and are narrowed to Int before
            // onSubscriptionCount checks them.
            10 -> onSubscriptionCount((value as Number).toInt())
            11 -> {
                val interaction = value as Interaction
                val active = owner as GrowableList
                // Start interactions are appended to the shared list in owner. Each end
                // interaction removes the start it refers to: Exit removes its Enter, Unfocus its
                // Focus, and Release or Cancel its Press. Other interaction types leave the list
                // unchanged.
                if (interaction is HoverInteraction.Enter || interaction is FocusInteraction.Focus ||
                    interaction is PressInteraction.Press
                ) {
                    active.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    active.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    active.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    active.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    active.remove(interaction.press)
                }
                // Flags are recomputed from the whole active list on every interaction, not
                // patched, so they always match the list contents. Focus sets bit 1, hover bit 2
                // and press bit 4. For example, an active hover Enter plus a Press gives 2 or 4 =
                // 6, and once the Press is released the flags drop back to 2.
                val items = active.items
                val size = active.size
                var flags = 0
                val holder = receiver as InteractionFlagsHolder
                for (index in 0 until size) {
                    val item = items[index] as Interaction
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                // Writing the flags as a single int lets readers observe one value that changes
                // only when the combined state changes.
                holder.flags.intValue = flags
            }
            13 -> {
                // Expects value to be the set of changed table names and receiver the array of
                // tables this observer cares about.
                val changedTables = value as Set<String>
                val tables = receiver as Array<String>
                // Collects the observer's own table names that equal a changed name, ignoring
                // case. Tables ["Orders", "Cards"] with changed {"orders"} yield {"Orders"}, the
                // observer's spelling. An empty result becomes null through takeIf, and nothing is
                // emitted.
                val matched = buildSet {
                    for (table in tables) {
                        for (changed in changedTables) {
                            if (table.equals(changed, ignoreCase = true)) {
                                add(table)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                if (matched != null) {
                    (owner as FlowCollector<Any?>).emit(matched)
                }
            }
            14 -> {
                // Both sizes are packed longs. The mask clears the top bit of each 32-bit half
                // before the comparison with the fixed constant. The low 32 bits are read as a
                // Float to compare the second dimension.
                val newSize = (value as MeasuredSize).packedValue
                val animation = owner as SizeAnimation
                val current = (animation.currentSize() as MeasuredSize).packedValue and 0x7fffffff7fffffffL
                // Animate only when both sizes are specified and the height changed.
                if (current != 9205357640488583168L && (newSize and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animation.currentSize() as MeasuredSize).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((newSize and 0xffffffffL).toInt())
                ) {
                    (receiver as CoroutineScope).launch { animation.animateTo(MeasuredSize(newSize)) }
                } else {
                    // Any other case snaps straight to the new size without a coroutine, including
                    // when either size fails the check or the compared dimension is equal.
                    animation.snapTo(MeasuredSize(newSize))
                }
            }
            15 -> {
                val state = value as DataState
                // Here owner is the fragment and receiver the binding, the reverse of kinds 1 and
                // 2.
                val stubView = (receiver as DialogStubBinding).stubView
                val fragment = owner as SelectCardFragment
                when (state) {
                    DataState.Loading -> stubView.showLoading()
                    is DataState.Failure -> {
                        val viewModel = fragment.viewModel
                        val error = state.error
                        val job = viewModel.failureJob
                        // As in kind 1, a new failure job starts only if the previous one is
                        // absent or finished, so repeated failures do not stack.
                        if (job == null || !job.isActive) {
                            viewModel.failureJob = viewModel.viewModelScope.launch { viewModel.onFailure(error) }
                        }
                    }
                    is DataState.Success -> stubView.showContent(SelectCardContent, SelectCardAction(fragment, 2), true)
                }
                // The adapter gets the list only after the content layout has been shown, so the
                // list has a view to fill. Loading and Failure leave the adapter's previous items
                // in place.
                if (state is DataState.Success) {
                    fragment.adapter.submit(state.data as List<Any?>)
                }
            }
            16 -> {
                val state = value as DataState
                val mapped = when (state) {
                    is DataState.Success -> {
                        // Success data is turned into a list of row items. Failure and Loading
                        // pass through unchanged so downstream sees the same state types.
                        val methods = state.data as PaymentMethods
                        val viewModel = receiver as SelectCardViewModel
                        // On the first Success the card list is only stored, so no card is
                        // auto-selected on the initial load.
                        if (viewModel.cards.value == null) {
                            viewModel.cards.value = methods.cards
                        } else {
                            val previous = viewModel.cards.value!!
                            val cards = methods.cards
                            var added: CardInfo? = null
                            // A card that appeared since the last update gets selected.
                            if (previous.isNotEmpty() && cards.isNotEmpty() && cards.size > previous.size) {
                                added = (cards - previous.toSet()).firstOrNull()
                            }
                            if (added != null) {
                                viewModel.selectCard(added)
                            }
                            // The stored list is replaced after selection, so the next emission
                            // compares against this update.
                            viewModel.cards.value = cards
                        }
                        val items = ArrayList<Any>()
                        for (card in methods.cards) {
                            // Selection is decided by id against the view model's current selected
                            // method. A card chosen through selectCard above is already marked
                            // selected in this same build.
                            val isSelected = card.id == viewModel.selectedMethod.value.id
                            val onClick = SelectionHandler(15, viewModel, card)
                            // Cards show their own selector only when SBP is disabled. The
                            // arguments are read again from the saved state handle for each card,
                            // so all rows reflect the same current flags.
                            val showsSelector = !SelectCardArgs.fromSavedStateHandle(viewModel.savedStateHandle).isSbpEnabled
                            items.add(CardItem(card, isSelected, onClick, showsSelector))
                        }
                        // SBP rows follow the cards, only when SBP is enabled and the accounts
                        // list is not null. Each row gets a selection handler with mode 16 instead
                        // of 15.
                        if (SelectCardArgs.fromSavedStateHandle(viewModel.savedStateHandle).isSbpEnabled) {
                            val sbpAccounts = methods.sbpAccounts
                            if (sbpAccounts != null) {
                                for (sbp in sbpAccounts) {
                                    val isSelected = sbp.id == viewModel.selectedMethod.value.id
                                    val onClick = SelectionHandler(16, viewModel, sbp)
                                    items.add(SbpItem(sbp, isSelected, onClick))
                                }
                            }
                        }
                        // The add-card row always goes last, after cards and SBP accounts, unless
                        // the arguments hide it.
                        if (!SelectCardArgs.fromSavedStateHandle(viewModel.savedStateHandle).isAddCardHidden) {
                            items.add(AddCardItem)
                        }
                        DataState.Success(items)
                    }
                    is DataState.Failure, is DataState.Loading -> state
                }
                (owner as FlowCollector<Any?>).emit(mapped)
            }
            17 -> {
                val reply = value as ReplyState
                val binding = receiver as FragmentChatBinding
                val fragment = owner as ChatFragment
                // A bottom slide of 100 ms is started before the visibility change, so showing or
                // hiding the reply container animates instead of jumping.
                val transition = Slide(Gravity.BOTTOM).setDuration(100L)
                val replyContainer = binding.replyContainer
                TransitionManager.beginDelayedTransition(replyContainer, transition)
                replyContainer.visibility = if (reply.isVisible) View.VISIBLE else View.GONE
                // Click listeners are set again on every emission so they capture the latest reply
                // state and message rather than those from the first emission.
                replyContainer.setOnClickListener(ViewClickListener(2, binding, reply))
                val fileIcon = binding.replyFileIcon
                val imageView = binding.replyImage
                val message = reply.message
                // Any null along the message, attachment, file info or image info chain falls into
                // the else branch, which shows the generic file icon instead of a thumbnail.
                val imageInfo = message?.attachment?.fileInfo?.imageInfo
                if (imageInfo != null) {
                    fileIcon.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    val thumbUrl = imageInfo.thumbUrl
                    // Coil loads the thumbnail. The same drawable is used for the placeholder,
                    // error and fallback, so a missing or failing URL looks like the loading
                    // state.
                    imageView.load(thumbUrl) {
                        placeholder(2131231197)
                        error(2131231197)
                        fallback(2131231197)
                    }
                } else {
                    imageView.visibility = View.GONE
                    fileIcon.visibility = View.VISIBLE
                }
                // With no message both texts become null, which clears the author and body shown
                // in the preview.
                binding.replyAuthor.text = message?.senderName
                binding.replyText.text = message?.text
                binding.replyCloseButton.setOnClickListener(CloseReplyListener(binding, fragment, 0))
                binding.replyPreview.setOnClickListener(OpenReplyListener(binding, message, fragment, 0))
            }
            18 -> {
                val preferences = value as Preferences
                // DataStore's Preferences returns null for an absent key, so SavedValue gets null
                // until the key has been written.
                val saved = preferences[PreferenceKeys.SAVED_VALUE]
                (owner as FlowCollector<Any?>).emit(SavedValue(saved))
            }
            19 -> {
                val event = value as OpenFileEvent
                val fragment: Fragment = owner as ChatFragment
                // Screens marked ActivityScopedScreen get a launcher bound to their host activity
                // (mode 0). Other fragments get one bound to the fragment itself (mode 1).
                val launcher = if (fragment is ActivityScopedScreen) {
                    FileLauncher(fragment.requireActivity(), 0)
                } else {
                    FileLauncher(fragment, 1)
                }
                (receiver as (String, FileLauncher) -> Any?).invoke(event.url, launcher)
            }
            20 -> {
                val state = (value as DetailsState).orderState
                // Only a successful order state produces text. Loading and Failure emit nothing,
                // so downstream keeps whatever text it last received.
                if (state is DataState.Success) {
                    val order = state.data as OrderInfo
                    val resources = (receiver as DetailsViewModel).resources
                    val date = order.date
                    // The order date is formatted by DateFormatter and placed into a string
                    // resource through the view model's context, so the wording follows the app's
                    // current locale resources.
                    val text = (resources.context as Context).getString(2132017817, DateFormatter.format(date))
                    (owner as FlowCollector<Any?>).emit(text)
                }
            }
            21 -> {
                val interaction = value as Interaction
                val indicator = owner as RippleIndicator
                // A Press attaches the ripple container on first use and caches it on the
                // indicator, so later presses reuse the same container. The host returned for this
                // indicator is stored as the active host.
                if (interaction is PressInteraction.Press) {
                    var container = indicator.container
                    if (container == null) {
                        container = RippleContainers.attach(indicator.view)
                        indicator.container = container
                    }
                    val host = container.hostFor(indicator)
                    host.addRipple(
                        interaction,
                        indicator.bounded,
                        indicator.rippleSize,
                        indicator.rippleRadius,
                        indicator.color.value,
                        indicator.alpha.value.pressedAlpha,
                        indicator.onInvalidate,
                    )
                    indicator.activeHost.value = host
                } else if (interaction is PressInteraction.Release) {
                    // Release and Cancel both remove the ripple from the last stored host. If no
                    // press ever reached this indicator, the host is null and nothing happens.
                    indicator.activeHost.value?.removeRipple()
                } else if (interaction is PressInteraction.Cancel) {
                    indicator.activeHost.value?.removeRipple()
                } else {
                    // Hover, focus and any other non-press interaction goes to the state layer,
                    // using the coroutine scope from receiver for its animations.
                    indicator.stateLayer.handleInteraction(interaction, receiver as CoroutineScope)
                }
            }
            22 -> {
                val interaction = value as Interaction
                val node = owner as RippleNode
                // Press interactions are either handled at once or queued on the node, depending
                // on the node's flag. Non-press interactions go to a state layer.
                if (interaction is PressInteraction) {
                    if (node.v) {
                        node.H0(interaction)
                    } else {
                        node.w.add(interaction)
                    }
                } else {
                    var layer = node.s
                    // The state layer is created lazily on the first non-press interaction. The
                    // node is invalidated for drawing at that moment, and the layer is cached so
                    // later interactions reuse it.
                    if (layer == null) {
                        layer = InteractionStateLayer(node.r as Function0<*>, node.p)
                        DrawInvalidation.invalidate(node)
                        node.s = layer
                    }
                    layer.handleInteraction(interaction, receiver as CoroutineScope)
                }
            }
            // Kinds 23 to 28 are long enough to live in their own private methods, but they follow
            // the same rule: cast, map or render, and for 23, 24, 25 and 27 emit to owner.
            23 -> emitOrders(value)
            24 -> emitRateApp(value)
            25 -> emitReview(value)
            26 -> renderLoyaltyPromo(value)
            27 -> emitLoyaltyOptions(value)
            28 -> renderSbpBanks(value)
            else -> {
                val state = value as WebViewLoadState
                val stubView = (owner as FragmentWebViewBinding).stubView
                // Only ordinals 0 to 2 are handled. Any other ordinal reaches the inner else and
                // throws NoWhenBranchMatchedException.
                val ordinal = state.ordinal
                when (ordinal) {
                    // Ordinal 2 only hides the stub, so the web view underneath becomes visible.
                    // The fragment in receiver is not read in this case.
                    2 -> stubView.visibility = View.GONE
                    else -> {
                        val fragment = receiver as BaseWebViewFragment
                        when (ordinal) {
                            0 -> {
                                // The loader is shown only when the settings do not hide it and do
                                // request it. Any other combination hides the stub entirely.
                                if (!fragment.settings.hidesLoader && fragment.settings.showsLoader) {
                                    stubView.showLoading()
                                } else {
                                    stubView.visibility = View.GONE
                                }
                            }
                            // Ordinal 1 does not touch the stub. It reports a generic
                            // ThrowableError to the view model, which decides how to show the
                            // failure.
                            1 -> fragment.viewModel.onError(ThrowableError(Throwable("WebView error")))
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns an OrdersState into an OrdersScreenState and emits it. Empty maps to the INITIAL
     * screen state, and Failure maps to error content produced by the view model's error mapper.
     * Loaded splits orders into active and archived, keeping their order, then builds a list of
     * rows. The active section is a title, a navigation block and one styled OrderItem per order.
     * The archive section is a title and one OrderItem per archived order. A trailing loading or
     * empty row follows. For example, one active and two archived orders, not loading more, give
     * [title, navigation, order, archive title, order, order].
     */
    private suspend fun emitOrders(value: Any?) {
        val ordersState = value as OrdersState
        val result = ordersState.result
        val downstream = owner as FlowCollector<Any?>
        val screenState = when (result) {
            OrdersResult.Empty -> OrdersScreenState.INITIAL
            is OrdersResult.Failure -> {
                val viewModel = receiver as OrdersViewModel
                val errorContent = viewModel.errorMapper.map(result.error)
                OrdersScreenState(errorContent = errorContent, error = result.error)
            }
            is OrdersResult.Loaded -> {
                val viewModel = receiver as OrdersViewModel
                val orders = result.orders
                val activeOrders = ArrayList<Order>()
                val archivedOrders = ArrayList<Order>()
                // Orders are sorted into two lists by isActive only, so an order appears in
                // exactly one section and keeps its original relative position.
                for (order in orders) {
                    if (order.isActive) {
                        activeOrders.add(order)
                        continue
                    }
                    archivedOrders.add(order)
                }
                val items = buildList<Any> {
                    val configs = ordersState.configs
                    // Without configs no rows are built at all, not even the empty or loading row.
                    // The screen state still carries the split order lists and the loading flag.
                    if (configs == null) {
                        Timber.Forest.d("Configs resolver is undefined in OrdersVM")
                    } else {
                        val commonQuery = configs.primary as ConfigQuery?
                        val resolver = configs.base as ConfigResolver
                        if (activeOrders.isNotEmpty()) {
                            // Each query gets a fresh key list copied from the common query. Keys
                            // added for one query therefore never leak into another, and a missing
                            // common query just means an empty key list.
                            val titleKeys = ArrayList<ConfigKey>()
                            if (commonQuery != null) {
                                titleKeys.addAll(commonQuery.keys)
                            }
                            val title = resolver.text(Queries.build("ordersActiveTitle", 1, titleKeys, titleKeys))
                            add(SectionTitleItem(title))
                            val navigationKeys = ArrayList<ConfigKey>()
                            if (commonQuery != null) {
                                navigationKeys.addAll(commonQuery.keys)
                            }
                            val navigationText = resolver.text(Queries.build("navigationBlockText", 1, navigationKeys, navigationKeys))
                            add(NavigationBlockItem(navigationText))
                            // Every active order gets its logo, title, subtitle, text, lost amount
                            // and amount styled through the view model's styler. Highlighted
                            // orders get the alternative colour resources for each text.
                            val activeItems = activeOrders.map { order ->
                                val type = if (order.isActive) OrderType.ACTIVE else OrderType.COMPLETE
                                val styler = viewModel.styler
                                styler.applyImage(configs.orderLogo(order))
                                val highlighted = order.isHighlighted
                                styler.styleText(configs.orderTitle(order), colorRes = if (highlighted) 2131100525 else 2131099685)
                                styler.styleText(configs.orderSubtitle(order), colorRes = if (highlighted) 2131100526 else 2131099688)
                                val orderQuery = configs.secondary as ConfigQuery?
                                val orderTextKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    orderTextKeys.addAll(orderQuery.keys)
                                }
                                val orderText = resolver.text(Queries.build("orderText", 1, orderTextKeys, orderTextKeys), order)
                                styler.styleText(orderText, colorRes = if (highlighted) 2131100526 else 2131099688)
                                val lostAmountKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    lostAmountKeys.addAll(orderQuery.keys)
                                }
                                val lostAmount = resolver.text(Queries.build("lostAmount", 1, lostAmountKeys, lostAmountKeys), order)
                                styler.styleText(lostAmount, colorRes = if (highlighted) 2131100525 else 2131099685)
                                val amountKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    amountKeys.addAll(orderQuery.keys)
                                }
                                val amount = resolver.text(Queries.build("amount", 1, amountKeys, amountKeys), order)
                                styler.styleText(amount, colorRes = if (highlighted) 2131100526 else 2131099689)
                                val repaymentKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    repaymentKeys.addAll(orderQuery.keys)
                                }
                                val repaymentButton = resolver.button(Queries.build("orderEarlyRepayment", 1, repaymentKeys, repaymentKeys), order)
                                // The three order buttons are enabled by the order's own flags.
                                // Their actions share viewModel, order and type and differ only by
                                // mode: 0 for early repayment, 1 for shift and 2 for split.
                                styler.styleButton(repaymentButton, enabled = order.canRepayEarly, onClick = OrderAction(viewModel, order, type, 0))
                                val shiftKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    shiftKeys.addAll(orderQuery.keys)
                                }
                                val shiftButton = resolver.button(Queries.build("orderShift", 1, shiftKeys, shiftKeys), order)
                                styler.styleButton(shiftButton, enabled = order.canShift, onClick = OrderAction(viewModel, order, type, 1))
                                val splitKeys = ArrayList<ConfigKey>()
                                if (orderQuery != null) {
                                    splitKeys.addAll(orderQuery.keys)
                                }
                                val splitButton = resolver.button(Queries.build("orderSplit", 1, splitKeys, splitKeys), order)
                                styler.styleButton(splitButton, enabled = order.canSplit, onClick = OrderAction(viewModel, order, type, 2))
                                // Orders under restructuring also get a logo, text and a first
                                // button resolved from the restructuring query. The button is
                                // always enabled and uses action mode 3.
                                if (order.isRestructuring) {
                                    val restructuringQuery = configs.quaternary as ConfigQuery?
                                    val logoKeys = ArrayList<ConfigKey>()
                                    if (restructuringQuery != null) {
                                        logoKeys.addAll(restructuringQuery.keys)
                                    }
                                    styler.applyImage(resolver.image(Queries.build("optionRestructuringLogo", 1, logoKeys, logoKeys), order))
                                    val textKeys = ArrayList<ConfigKey>()
                                    if (restructuringQuery != null) {
                                        textKeys.addAll(restructuringQuery.keys)
                                    }
                                    val restructuringText = resolver.text(Queries.build("optionRestructuringText", 1, textKeys, textKeys), order)
                                    styler.styleText(restructuringText)
                                    val buttonKeys = ArrayList<ConfigKey>()
                                    if (restructuringQuery != null) {
                                        buttonKeys.addAll(restructuringQuery.keys)
                                    }
                                    val firstButton = resolver.button(Queries.build("firstButton", 1, buttonKeys, buttonKeys), order)
                                    styler.styleButton(firstButton, enabled = true, onClick = OrderAction(viewModel, order, type, 3))
                                }
                                OrderItem(order, ItemDecorator(10))
                            }
                            addAll(activeItems)
                        }
                        if (archivedOrders.isNotEmpty()) {
                            val titleKeys = ArrayList<ConfigKey>()
                            if (commonQuery != null) {
                                titleKeys.addAll(commonQuery.keys)
                            }
                            val title = resolver.text(Queries.build("ordersArchiveTitle", 1, titleKeys, titleKeys))
                            add(SectionTitleItem(title))
                            val archivedItems = archivedOrders.map { order ->
                                viewModel.analytics.track(AnalyticsEvent.FULL_PAYMENT_VIEW)
                                viewModel.styler.applyImage(configs.orderLogo(order))
                                viewModel.styler.styleText(configs.orderTitle(order), colorRes = 2131099685)
                                viewModel.styler.styleText(configs.orderSubtitle(order))
                                val archiveQuery = configs.tertiary as ConfigQuery?
                                val dateConfig = if (order.completedAt != null) {
                                    val dateKeys = ArrayList<ConfigKey>()
                                    if (archiveQuery != null) {
                                        dateKeys.addAll(archiveQuery.keys)
                                    }
                                    resolver.optionalText(Queries.build("orderDate", 1, dateKeys, dateKeys), order)
                                } else {
                                    null
                                }
                                if (dateConfig != null) {
                                    viewModel.styler.styleText(dateConfig, colorRes = 2131099795)
                                }
                                // Fully paid orders use the full-payment text, all others the BNPL
                                // text. Both read the archive query's keys.
                                val paymentConfig = if (order.isFullPayment) {
                                    val paymentKeys = ArrayList<ConfigKey>()
                                    if (archiveQuery != null) {
                                        paymentKeys.addAll(archiveQuery.keys)
                                    }
                                    resolver.optionalText(Queries.build("fullPaymentText", 1, paymentKeys, paymentKeys), order)
                                } else {
                                    val paymentKeys = ArrayList<ConfigKey>()
                                    if (archiveQuery != null) {
                                        paymentKeys.addAll(archiveQuery.keys)
                                    }
                                    resolver.optionalText(Queries.build("bnplPaymentText", 1, paymentKeys, paymentKeys), order)
                                }
                                if (paymentConfig != null) {
                                    viewModel.styler.styleText(paymentConfig, colorRes = 2131099795)
                                }
                                OrderItem(order, ItemDecorator(10))
                            }
                            addAll(archivedItems)
                        }
                        // The loading-more row takes priority. The empty row appears only when the
                        // loaded result has no orders at all and no further page is loading.
                        if (ordersState.isLoadingMore) {
                            add(LoadingMoreItem())
                        } else if (orders.isEmpty()) {
                            add(EmptyOrdersItem())
                        }
                    }
                }
                // Items and both order lists are converted to immutable lists so the emitted
                // screen state cannot be changed through the builders used here.
                OrdersScreenState(
                    items = items.toImmutableList(),
                    activeOrders = activeOrders.toImmutableList(),
                    archivedOrders = archivedOrders.toImmutableList(),
                    isLoadingMore = ordersState.isLoadingMore,
                )
            }
        }
        downstream.emit(screenState)
    }

    /**
     * Maps the rate-app screen state. On Success it resolves the title, subtitle and rate button
     * from the screen config under the "app_rating_screen" key, styles them, and wraps them with
     * the current rating and a rating callback in RateAppContent. Failure and Loading pass through
     * unchanged, and the result goes to the collector in owner.
     */
    private suspend fun emitRateApp(value: Any?) {
        val state = (value as RateAppState).data
        val mapped = when (state) {
            is DataState.Success -> {
                val data = state.data as RateAppData
                val resources = (receiver as RateAppViewModel).resources
                // A new resolver is built for every Success, so it always reads the screen config
                // carried by that state.
                val resolver = ConfigResolver(screenConfig = data.screenConfig, appContext = resources.context as Context)
                val keys = ArrayList<ConfigKey>()
                keys.add(ConfigKey("app_rating_screen", 1, 2))
                val buttonKeys = ArrayList<ConfigKey>()
                buttonKeys.addAll(keys)
                val buttonConfig = resolver.button(Queries.build("rateButton", 1, buttonKeys, buttonKeys))
                val styler = resources.styler as ConfigStyler
                // The rate button is enabled only once a rating is set. A rating of 0 yields a
                // disabled button whose click action, mode 13, should not fire.
                var buttonStyle = styler.styleButton(
                    buttonConfig,
                    backgroundColor = AppColors.buttonBackground,
                    contentColor = AppColors.buttonContent,
                    enabled = data.rating != 0,
                    onClick = ResourceAction(resources, 13),
                )
                // A disabled button is recoloured with the disabled background. Its content colour
                // is the config's disabledTextColor when present and the default disabled colour
                // otherwise.
                if (!buttonStyle.isEnabled) {
                    val disabledColor = buttonConfig?.disabledTextColor
                    val contentColor = if (disabledColor != null) Color(disabledColor.toInt()) else AppColors.disabledButtonContent
                    buttonStyle = buttonStyle.withColors(AppColors.disabledButtonBackground, contentColor)
                }
                // Lists.copy gives each query its own copy of the base keys, so the two subtitle
                // keys added next do not change the title query or the button query.
                val titleKeys = Lists.copy(keys)
                val title = styler.styleText(resolver.text(Queries.build("title", 1, titleKeys, titleKeys)))
                val subtitleKeys = Lists.copy(keys)
                subtitleKeys.add(ConfigKey("subTitleContainer", 1, 1))
                subtitleKeys.add(ConfigKey("subTitleAndroid", 1, 2))
                val subtitle = styler.styleText(
                    resolver.text(Queries.build("subTitle", 1, subtitleKeys, subtitleKeys)),
                    textColor = AppColors.secondaryText.toArgb(),
                )
                val ratingCallback = RatingCallback(resources, 14)
                DataState.Success(RateAppContent(title, subtitle, data.rating, ratingCallback, buttonStyle))
            }
            is DataState.Failure, is DataState.Loading -> state
        }
        (owner as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Maps the review screen state in the same way as emitRateApp, but under the
     * "app_review_screen" key and with a save button. The content carries the typed text, the
     * rating and the styled title, subtitle and button. Failure and Loading pass through
     * unchanged.
     */
    private suspend fun emitReview(value: Any?) {
        val state = (value as ReviewState).data
        val mapped = when (state) {
            is DataState.Success -> {
                val data = state.data as ReviewData
                val resources = (receiver as ReviewViewModel).resources
                val resolver = ConfigResolver(screenConfig = data.screenConfig, appContext = resources.context as Context)
                val keys = ArrayList<ConfigKey>()
                keys.add(ConfigKey("app_review_screen", 1, 2))
                val buttonKeys = ArrayList<ConfigKey>()
                buttonKeys.addAll(keys)
                val buttonConfig = resolver.button(Queries.build("saveButton", 1, buttonKeys, buttonKeys))
                val text = data.text
                val styler = resources.styler as ConfigStyler
                // The save button is enabled only when the text has non-whitespace characters and
                // the state allows sending. For example, "   " or a blocked send gives a disabled
                // button with action mode 14.
                var buttonStyle = styler.styleButton(
                    buttonConfig,
                    backgroundColor = AppColors.buttonBackground,
                    contentColor = AppColors.buttonContent,
                    enabled = !text.isBlank() && data.canSend,
                    onClick = ResourceAction(resources, 14),
                )
                // Same recolouring as in emitRateApp: the disabled background plus the config's
                // disabled text colour, or the default disabled colour when the config has none.
                if (!buttonStyle.isEnabled) {
                    val disabledColor = buttonConfig?.disabledTextColor
                    val contentColor = if (disabledColor != null) Color(disabledColor.toInt()) else AppColors.disabledButtonContent
                    buttonStyle = buttonStyle.withColors(AppColors.disabledButtonBackground, contentColor)
                }
                val titleKeys = Lists.copy(keys)
                val subtitleKeys = Lists.copy(keys)
                val content = ReviewContent(
                    styler.styleText(resolver.text(Queries.build("title", 1, titleKeys, titleKeys))),
                    styler.styleText(
                        resolver.text(Queries.build("subTitle", 1, subtitleKeys, subtitleKeys)),
                        textColor = AppColors.secondaryText.toArgb(),
                    ),
                    text,
                    data.rating,
                    buttonStyle,
                )
                DataState.Success(content)
            }
            is DataState.Failure, is DataState.Loading -> state
        }
        (owner as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Renders the loyalty promo state onto the stub. Success binds LoyaltyPromoContent with binder
     * mode 10 and false as the last argument, and Loading shows the loader. Failure posts a
     * LoyaltyFailure event to the view model instead of changing the stub, so the view keeps its
     * previous look until that event is handled.
     */
    private fun renderLoyaltyPromo(value: Any?) {
        val state = value as DataState
        val fragment = receiver as LoyaltyPromoFragment
        val stubView = (owner as FragmentLoyaltyPromoBinding).stubView
        if (state is DataState.Success) {
            val content = state.data as LoyaltyPromoContent
            stubView.showContent(LoyaltyPromoLayout, ContentBinder(10, content, fragment), false)
        }
        if (state is DataState.Loading) {
            stubView.showLoading()
        }
        if (state is DataState.Failure) {
            val error = state.error
            val viewModel = fragment.viewModel
            viewModel.events.post(LoyaltyFailure(error))
        }
    }

    /**
     * Maps the loyalty state to LoyaltyPromoContent. It resolves the card header texts and the
     * screen texts, then builds one option card per visible option. Each card's config path, icon
     * and actions are derived from the option's type, status, and whether a card is linked. All
     * cards are wrapped in a single carousel with the selected index. Failure and Loading pass
     * through unchanged.
     */
    private suspend fun emitLoyaltyOptions(value: Any?) {
        val state = (value as LoyaltyState).data
        val mapped = when (state) {
            is DataState.Success -> {
                val data = state.data as LoyaltyData
                val mapper = (receiver as LoyaltyPromoViewModel).mapper
                val styler = mapper.styler as ConfigStyler
                // The ConfigBundle is built fresh from this state's screen config, the mapper's
                // context and its styler. All resolvers and queries below come from it.
                val configs = ConfigBundle(data.screenConfig, mapper.context as Context, styler)
                val commonQuery = configs.secondary as ConfigQuery?
                val cardTitleKeys = ArrayList<ConfigKey>()
                if (commonQuery != null) {
                    cardTitleKeys.addAll(commonQuery.keys)
                }
                val card = data.card
                val resolver = configs.primary as ConfigResolver
                val cardTitle = resolver.text(Queries.build("cardTitle", 1, cardTitleKeys, cardTitleKeys), card, card.issuer)
                val cardNameKeys = ArrayList<ConfigKey>()
                if (commonQuery != null) {
                    cardNameKeys.addAll(commonQuery.keys)
                }
                val issuer = card.issuer
                val cardName = resolver.text(Queries.build("cardName", 1, cardNameKeys, cardNameKeys), card, issuer)
                if (cardName != null) {
                    // The resolved card name text is replaced by the first letter of the payment
                    // system, uppercased, then ". " and the uppercased masked PAN. For example,
                    // "visa" with "**** 1234" gives "V. **** 1234". first() throws on an empty
                    // payment system string.
                    cardName.text = card.paymentSystem.first().toString().uppercase() + ". " + card.maskedPan.uppercase()
                }
                val cardSubtitleKeys = ArrayList<ConfigKey>()
                if (commonQuery != null) {
                    cardSubtitleKeys.addAll(commonQuery.keys)
                }
                val cardSubtitle = resolver.text(Queries.build("cardSubTitle", 1, cardSubtitleKeys, cardSubtitleKeys), card, issuer)
                val title = configs.optionText(data, "title")
                val text = configs.optionText(data, "text")
                val subText = configs.optionText(data, "subText")
                val checkboxKeys = ArrayList<ConfigKey>()
                if (commonQuery != null) {
                    checkboxKeys.addAll(commonQuery.keys)
                }
                // The checkbox query adds two extra keys after the common keys and then resolves
                // "text" under them, unlike the other header texts, which use the common keys
                // alone.
                checkboxKeys.add(ConfigKey("checkboxText", 2, 1))
                checkboxKeys.add(ConfigKey("checkboxTextAndroid", 1, 2))
                val checkboxText = resolver.text(Queries.build("text", 1, checkboxKeys, checkboxKeys), card, issuer)
                val options = data.options
                // Shift options with status Used are dropped from the carousel. Other types stay
                // in it even when used.
                val visibleOptions = options.options.filter { !(it is OptionShift && it.status == OptionStatus.Used) }
                var selectedIndex = 0
                // selectedIndex is the position of the selected option within the visible list and
                // stays 0 when no visible option matches. For example, with options [usedShift,
                // date, split] and split selected, visible is [date, split] and the index is 1.
                val optionCards = visibleOptions.mapIndexed { index, option ->
                    if (option.id == data.selectedOptionId) {
                        selectedIndex = index
                    }
                    val allOptions = options.options
                    // anyUsed is computed over all options, including the hidden used shifts, so a
                    // used shift still changes how the remaining shift options look.
                    val anyUsed = OptionRules.anyOptionUsed(allOptions)
                    val isShift = option is OptionShift
                    // stateKey starts as "optionLose", so any option whose status is Lose and that
                    // matches no earlier branch keeps that key.
                    var stateKey = "optionLose"
                    val typeKey: String
                    if (option is OptionShift) {
                        val status = option.status
                        val hasAlfaCard = option.isAlfaCardLinked
                        // For shifts, an Available option with a linked card becomes
                        // "optionAvailableUsed" when any option was used, and "optionAvailable"
                        // otherwise. Without a linked card it becomes "optionAvailableNoAlfaCard".
                        // NotAvailable becomes "optionNotAvailableUsedBefore" when the error code
                        // says a shift was used before, and "optionNotAvailable" otherwise. Any
                        // other non-Lose status is logged and marked unsupported.
                        if (status == OptionStatus.Available && hasAlfaCard && anyUsed) {
                            stateKey = "optionAvailableUsed"
                        } else if (status == OptionStatus.Available && hasAlfaCard) {
                            stateKey = "optionAvailable"
                        } else if (status == OptionStatus.Available && !hasAlfaCard) {
                            stateKey = "optionAvailableNoAlfaCard"
                        } else if (status != OptionStatus.Lose) {
                            if (status == OptionStatus.NotAvailable && option.errorCode == OptionErrorCode.OptionShiftUsedBefore) {
                                stateKey = "optionNotAvailableUsedBefore"
                            } else if (status == OptionStatus.NotAvailable) {
                                stateKey = "optionNotAvailable"
                            } else {
                                ConfigBundle.logUnsupportedOption(option)
                                stateKey = "not_supported_option"
                            }
                        }
                        typeKey = "shift"
                    } else if (option is OptionDate) {
                        val status = option.status
                        val hasAlfaCard = option.isAlfaCardLinked
                        if (status == OptionStatus.Available && hasAlfaCard) {
                            stateKey = "optionAvailable"
                        } else if (status == OptionStatus.Available && !hasAlfaCard) {
                            stateKey = "optionAvailableNoAlfaCard"
                        } else if (status == OptionStatus.Used) {
                            stateKey = "optionUsed"
                        } else if (status == OptionStatus.Lose && option.errorCode == OptionErrorCode.OptionShiftUsedBefore) {
                            stateKey = "optionLoseShiftBefore"
                        } else if (status != OptionStatus.Lose) {
                            if (status == OptionStatus.NotAvailable) {
                                stateKey = "optionNotAvailable"
                            } else {
                                ConfigBundle.logUnsupportedOption(option)
                                stateKey = "not_supported_option"
                            }
                        }
                        typeKey = "date"
                    } else if (option is OptionSplit) {
                        val status = option.status
                        val hasAlfaCard = option.isAlfaCardLinked
                        if (status == OptionStatus.Available && hasAlfaCard) {
                            stateKey = "optionAvailable"
                        } else if (status == OptionStatus.Available && !hasAlfaCard) {
                            stateKey = "optionAvailableNoAlfaCard"
                        } else if (status == OptionStatus.Used) {
                            stateKey = "optionUsed"
                        } else if (status != OptionStatus.Lose) {
                            if (status == OptionStatus.NotAvailable) {
                                stateKey = "optionNotAvailable"
                            } else {
                                ConfigBundle.logUnsupportedOption(option)
                                stateKey = "not_supported_option"
                            }
                        }
                        typeKey = "universal"
                    } else {
                        ConfigBundle.logUnsupportedOption(option)
                        ConfigBundle.logUnsupportedOption(option)
                        typeKey = "not_supported_option"
                        stateKey = "not_supported_option"
                    }
                    // The small title is looked up under the option query's keys plus the type
                    // key. The card texts follow the path type, "statusCard", state. For example,
                    // an available linked split resolves under universal, statusCard,
                    // optionAvailable.
                    val stateKeys = ArrayList<ConfigKey>()
                    val optionQuery = configs.tertiary as ConfigQuery?
                    if (optionQuery != null) {
                        stateKeys.addAll(optionQuery.keys)
                    }
                    stateKeys.add(ConfigKey(typeKey, 1, 2))
                    val cardQuery = ConfigQuery(optionQuery)
                    cardQuery.append(typeKey)
                    cardQuery.keys.add(ConfigKey("statusCard", 1, 1))
                    cardQuery.append(stateKey)
                    val badgeKeys = ArrayList<ConfigKey>()
                    val badgeQuery = configs.quaternary as ConfigQuery?
                    if (badgeQuery != null) {
                        badgeKeys.addAll(badgeQuery.keys)
                    }
                    badgeKeys.add(ConfigKey(typeKey, 1, 2))
                    // Only NotAvailable options change the button. Options that can be purchased
                    // read "buttonBuy", others "buttonActivate". Every other state reads
                    // "buttonFirst".
                    val buttonKey = if (stateKey == "optionNotAvailable") {
                        if (option.canPurchase()) "buttonBuy" else "buttonActivate"
                    } else {
                        "buttonFirst"
                    }
                    val smallTitleConfig = resolver.text(Queries.build("smallTitle", 1, stateKeys, stateKeys), option)
                    val optionStyler = configs.base as ConfigStyler
                    val smallTitle = optionStyler.styleText(smallTitleConfig)
                    val mainText = optionStyler.styleText(resolver.text(QueryKeys.child(cardQuery, "mainCardText"), option))
                    val subCardText = optionStyler.styleText(
                        resolver.text(QueryKeys.child(cardQuery, "subCardText"), option),
                        colorRes = 2131099795,
                    )
                    val price = optionStyler.styleText(resolver.text(QueryKeys.child(cardQuery, "price"), option))
                    val button = optionStyler.styleLinkButton(resolver.button(QueryKeys.child(cardQuery, buttonKey), option))
                    val hasPrevious = index > 0 && index - 1 < allOptions.size
                    // The badge title uses the badge query's keys plus the type key and a
                    // "smallTitle" key, so each option type can carry its own badge text.
                    val fullBadgeQuery = ConfigQuery(badgeKeys)
                    val badgeTitleKeys = ArrayList<ConfigKey>()
                    badgeTitleKeys.addAll(fullBadgeQuery.keys)
                    badgeTitleKeys.add(ConfigKey("smallTitle", 1, 0))
                    val badge = optionStyler.styleText(resolver.text(ConfigQuery(badgeTitleKeys), option))
                    val loseIcon = 2131231295
                    val unavailableIcon = 2131231296
                    // The status icon starts as the default icon. For shifts, when any option was
                    // used, Available and NotAvailable keep the default. Otherwise, Available
                    // without a linked card or NotAvailable gets the unavailable icon, Lose gets
                    // the lose icon, and the rest get none.
                    var statusIcon: Int? = 2131231297
                    if (isShift) {
                        val shift = option as OptionShift
                        val status = shift.status
                        if (status != OptionStatus.Available || !anyUsed) {
                            if (status != OptionStatus.NotAvailable || !anyUsed) {
                                if ((status != OptionStatus.Available || shift.isAlfaCardLinked) && status != OptionStatus.NotAvailable) {
                                    statusIcon = if (status == OptionStatus.Lose) loseIcon else null
                                } else {
                                    statusIcon = unavailableIcon
                                }
                            }
                        }
                    } else if (option is OptionSplit) {
                        val status = option.status
                        // For splits and dates, Available without a linked card or NotAvailable
                        // gets the unavailable icon, Used keeps the default icon, Lose gets the
                        // lose icon, and other statuses get none. Unsupported option types get no
                        // icon.
                        if ((status != OptionStatus.Available || option.isAlfaCardLinked) && status != OptionStatus.NotAvailable) {
                            if (status != OptionStatus.Used) {
                                statusIcon = if (status == OptionStatus.Lose) loseIcon else null
                            }
                        } else {
                            statusIcon = unavailableIcon
                        }
                    } else if (option !is OptionDate) {
                        statusIcon = null
                    } else {
                        val status = option.status
                        if ((status != OptionStatus.Available || option.isAlfaCardLinked) && status != OptionStatus.NotAvailable) {
                            if (status != OptionStatus.Used) {
                                statusIcon = if (status == OptionStatus.Lose) loseIcon else null
                            }
                        } else {
                            statusIcon = unavailableIcon
                        }
                    }
                    // With no issuer the link is an empty string, and that string is still handed
                    // to the open-link actions.
                    val link = issuer?.link ?: ""
                    // Only Available options get live actions. With a linked card the pair is
                    // activate plus dismiss. Without one it is open-link plus dismiss, each with
                    // its own mode per option type. Options in any other status get two NoAction
                    // entries, and unsupported types get an unsupported-option action.
                    val actions: Pair<Any, Any> = if (option.status == OptionStatus.Available) {
                        if (option is OptionDate) {
                            if (option.isAlfaCardLinked) {
                                Pair(ActivateAction(7, option, mapper), DismissAction(mapper, 3))
                            } else {
                                Pair(OpenLinkAction(mapper, link, 2), DismissAction(mapper, 4))
                            }
                        } else if (isShift) {
                            val shift = option as OptionShift
                            if (shift.isAlfaCardLinked) {
                                Pair(ActivateAction(6, mapper, shift), DismissAction(mapper, 1))
                            } else {
                                Pair(OpenLinkAction(mapper, link, 1), DismissAction(mapper, 2))
                            }
                        } else if (option is OptionSplit) {
                            if (option.isAlfaCardLinked) {
                                Pair(ActivateAction(8, mapper, option), DismissAction(mapper, 5))
                            } else {
                                Pair(OpenLinkAction(mapper, link, 0), DismissAction(mapper, 0))
                            }
                        } else {
                            Pair(UnsupportedOptionAction(option, 3), NoAction(18))
                        }
                    } else {
                        Pair(NoAction(18), NoAction(18))
                    }
                    // The main button runs the first action of the pair. The secondary action
                    // wraps the whole pair with mode 2.
                    val buttonAction = actions.first as Function0<*>
                    val secondaryAction = SecondaryAction(actions, 2)
                    OptionCardItem(
                        smallTitle, mainText, subCardText, price, null, null, button, buttonAction, null,
                        secondaryAction, hasPrevious, badge, null, statusIcon,
                    )
                }
                // All option cards go into one carousel, so the content always holds exactly one
                // carousel entry, even when no option is visible.
                val carousel = listOf(OptionsCarousel(optionCards, selectedIndex))
                DataState.Success(
                    LoyaltyPromoContent(cardTitle, cardName, cardSubtitle, title, text, subText, checkboxText, carousel),
                )
            }
            is DataState.Failure, is DataState.Loading -> state
        }
        (owner as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Renders the SBP bank list state. Success binds the content with binder mode 11, and Loading
     * shows the loader. Failure posts a CloseSbpBanksEvent, so a load error closes the screen
     * instead of showing an error state in the stub.
     */
    private fun renderSbpBanks(value: Any?) {
        val state = value as DataState
        val fragment = receiver as SbpBanksFragment
        val stubView = (owner as FragmentStubBinding).stubView
        if (state is DataState.Success) {
            val content = state.data as SbpBanksContent
            stubView.showContent(SbpBanksLayout, ContentBinder(11, fragment, content), true)
        }
        if (state is DataState.Loading) {
            stubView.showLoading()
        }
        if (state is DataState.Failure) {
            val viewModel = fragment.viewModel
            viewModel.events.post(CloseSbpBanksEvent())
        }
    }
}
