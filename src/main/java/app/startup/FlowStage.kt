/*
 * Each upstream value goes through one pipeline stage, which forwards it, drops it, or swaps it
 * for a field or a derived value before suspending in next.emit. The constructor fixes mode, so
 * one FlowStage applies the same rule to every value it receives. Any one value produces at most
 * one downstream emission. Modes that cast with `as` throw ClassCastException out of emit when the
 * value has another type, while modes that test with `is` drop such a value without error.
 */
package app.startup

import app.notifications3.ActionState
import app.syrodor.SyroDorState
import banner.BannersViewModelState
import app.cards.CardsListViewModelState
import cardslist.CardsLoadStep
import cardslist.CardsMergeStep
import cardslist.CardsSourceFlow
import cardslist.Combined
import cardslist.Scope
import app.result2.MessageHolder
import app.result2.MessageResult
import common.StateCallback
import app.cards2.DeleteCardDialogState
import app.discount.DiscountAlfaDialogViewModelState
import app.flow.Marker
import app.flow.Source
import kotlinx.coroutines.flow.FlowCollector
import app.orderdetails.HostState
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.card.flow.SpecialDialogViewModelState
import app.update.LoadingAppDialogViewModelState
import kotlin.math.roundToInt

/**
 * Collector that filters or maps each value before passing it on to [next];
 * [mode] selects which variant is applied.
 */
class FlowStage(val next: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    /**
     * Dispatches on mode for each value. Suspension, backpressure and exceptions from next pass
     * straight through to the caller of emit.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Emits the original value, not a copy, only when shouldOpen is true, so a false
                // flag produces no emission at all.
                val notifySettingsParams = value as OpenNotificationSettingsParams
                if (notifySettingsParams.shouldOpen) next.emit(value)
            }

            1 -> {
                // A type test rather than a cast, so a value of any other type is dropped instead
                // of failing.
                if (value is ActionState) next.emit(value)
            }

            2 -> {
                val resource = value as Resource<*>
                // Only Ready resources pass. Every other Resource subtype is filtered out.
                if (resource is Ready) next.emit(resource)
            }

            3 -> {
                val redirectType = value as RedirectType
                // Modes 3 and 4 read different fields of the same RedirectType, so two stages can
                // split one stream into an action stream and a resource stream.
                next.emit(redirectType.action)
            }

            4 -> {
                val redirectType = value as RedirectType
                next.emit(redirectType.resource)
            }

            5 -> {
                val hostState = value as HostState
                // Emits the Boolean field rather than the HostState, so downstream sees one flag
                // per upstream value.
                next.emit(hostState.isScrolled)
            }

            6 -> {
                val alfaCardState = value as SyroDorState
                next.emit(alfaCardState.resource)
            }

            7 -> {
                val discountDialogViewModelState = value as DiscountAlfaDialogViewModelState
                // Modes 7 to 9 each project one field of DiscountAlfaDialogViewModelState. None of
                // them filters, so every input value yields exactly one emission.
                next.emit(discountDialogViewModelState.stateFlow)
            }

            8 -> {
                val discountDialogViewModelState = value as DiscountAlfaDialogViewModelState
                next.emit(discountDialogViewModelState.content)
            }

            9 -> {
                val discountDialogViewModelState = value as DiscountAlfaDialogViewModelState
                next.emit(discountDialogViewModelState.loadingButtonSettings)
            }

            10 -> {
                if (value is Marker) next.emit(value)
            }

            11 -> {
                val specialDialogViewModelState = value as SpecialDialogViewModelState
                next.emit(specialDialogViewModelState.stateFlow)
            }

            12 -> {
                val scope = value as Scope
                // The cast throws if the scope's source holds anything other than a Source, before
                // any flow is built.
                val source = scope.source.value as Source
                val cardsFlow = CardsSourceFlow(source, CardsLoadStep(scope, null))
                // Wraps the card source flow, which is built with a CardsLoadStep, in Tm.v_2
                // together with a CardsMergeStep on the same scope. The result is bundled with the
                // builder, the adapter and a callback into one Combined value.
                val mergedFlow = Tm.v_2(cardsFlow, CardsMergeStep(scope, null, 0))
                val combined = scope.combined
                val cardBuilder = combined.cardBuilder
                val callback = StateCallback(scope, 25)
                val adapter = combined.adapter
                next.emit(Combined(mergedFlow, cardBuilder, adapter, callback))
            }

            13 -> {
                val second = (value as Pair<*, *>).second
                // A pair whose second element is null is dropped, so downstream only receives
                // non-null seconds and never the first element.
                if (second != null) {
                    next.emit(second)
                }
            }

            14 -> {
                val loadingAppDialogViewModelState = value as LoadingAppDialogViewModelState
                next.emit(loadingAppDialogViewModelState.stateFlow)
            }

            15 -> {
                val size = (value as androidx.compose.ui.geometry.Size).a
                var sizeSpec: coil.size.Size? = null
                // packed sentinel for an unspecified value
                if (size == 9205357640488583168L) {
                    sizeSpec = coil.size.Size.ORIGINAL
                } else if (androidx.compose.ui.geometry.Size(size).width >= 0.5f && androidx.compose.ui.geometry.Size(size).height >= 0.5f) {
                    val first = androidx.compose.ui.geometry.Size(size).width
                    // An infinite or NaN dimension becomes coil.size.Dimension.Undefined instead of being passed
                    // through roundToInt, so only finite values reach Z5.a_2.
                    val width: coil.size.Dimension = if (!first.isInfinite() && !first.isNaN()) {
                        coil.size.Dimension.Pixels(androidx.compose.ui.geometry.Size(size).width.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    val second = androidx.compose.ui.geometry.Size(size).height
                    val height: coil.size.Dimension = if (!second.isInfinite() && !second.isNaN()) {
                        coil.size.Dimension.Pixels(androidx.compose.ui.geometry.Size(size).height.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    sizeSpec = coil.size.Size(width, height)
                }

                if (sizeSpec != null) {
                    next.emit(sizeSpec)
                }
            }

            16 -> {
                // The packed constraint value a is passed to the static helpers on Constraints
                // below.
                val size = (value as androidx.compose.ui.unit.Constraints).a
                // When androidx.compose.ui.unit.Constraints.k is true for the size, no spec is produced and the value is
                // dropped.
                val sizeSpec = if (!androidx.compose.ui.unit.Constraints.k(size)) {
                    coil.size.Size(
                        if (androidx.compose.ui.unit.Constraints.d(size)) coil.size.Dimension.Pixels(androidx.compose.ui.unit.Constraints.h(size)) else coil.size.Dimension.Undefined,
                        if (androidx.compose.ui.unit.Constraints.c(size)) coil.size.Dimension.Pixels(androidx.compose.ui.unit.Constraints.g(size)) else coil.size.Dimension.Undefined
                    )
                } else {
                    null
                }

                if (sizeSpec != null) {
                    next.emit(sizeSpec)
                }
            }

            17 -> {
                val bannersViewModelState = value as BannersViewModelState
                // Modes 17 to 20 project BannersViewModelState. Mode 20 emits true while
                // deeplinkDataLoadingJob is set and false once it is null.
                next.emit(bannersViewModelState.stateFlow)
            }

            18 -> {
                val bannersViewModelState = value as BannersViewModelState
                next.emit(bannersViewModelState.content)
            }

            19 -> {
                val bannersViewModelState = value as BannersViewModelState
                next.emit(bannersViewModelState.clickedButtonConfig)
            }

            20 -> {
                val bannersViewModelState = value as BannersViewModelState
                next.emit(bannersViewModelState.deeplinkDataLoadingJob != null)
            }

            21 -> {
                // Forwards any non-null value unchanged, whatever its type.
                if (value != null) {
                    next.emit(value)
                }
            }

            22 -> {
                val listViewModelState = value as CardsListViewModelState
                next.emit(listViewModelState.resource)
            }

            23 -> {
                val listViewModelState = value as CardsListViewModelState
                next.emit(listViewModelState.listState)
            }

            24 -> {
                val messageHolder = value as MessageHolder

                val m = messageHolder.message
                val i = messageHolder.index
                // The success flag needs both a message and an index other than -1. For example,
                // message m with index -1 still emits MessageResult(false, m, -1), so the result
                // is always emitted and the flag carries the check.
                val result = MessageResult(m != null && i != -1, m, i)
                next.emit(result)
            }

            25 -> {
                val deleteCardDialogState = value as DeleteCardDialogState
                // Modes 25 to 27 each emit one field of DeleteCardDialogState without any
                // filtering.
                next.emit(deleteCardDialogState.data)
            }

            26 -> {
                val deleteCardDialogState = value as DeleteCardDialogState
                next.emit(deleteCardDialogState.callback)
            }

            27 -> {
                val deleteCardDialogState = value as DeleteCardDialogState
                next.emit(deleteCardDialogState.cardInfo)
            }

            28 -> {
                val resource = value as Resource<*>
                // The inverse of mode 2: everything except Loading passes, and the original value
                // is emitted.
                if (resource !is Loading) {
                    next.emit(value)
                }
            }

            else -> {
                // Handles every mode outside 0 to 28, negatives included. toInt truncates, so 2.7
                // emits true, while 0.9 and -1 emit false.
                val second = value as Number
                next.emit(second.toInt() > 0)
            }
        }
    }
}
