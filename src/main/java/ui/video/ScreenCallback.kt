/*
 * Packs several small callbacks into one two-argument function object. kind picks the behaviour,
 * and first and second carry the values that behaviour captures; each is cast to the needed type
 * only when invoke runs. The composable cases read p1 as the Composer and hand first and second to
 * a screen or item composable. The event cases read p1 as a UiEvent and react only to one specific
 * event. Kind 4 builds a centered column node directly through the Composer, and every case
 * returns Unit.
 */
package ui.video

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.cards.CardModel
import app.cards.ui.CardItem
import app.compose.applyCompositeKeyHash
import app.design.compose.ProvideResources
import app.entries.ListEntry
import app.analytics5.UiEvent
import app.events.WrappedEvent
import app.qr.QrInstructionState
import app.qr.ShowMessage
import app.qr.TrackEvent
import app.qr.analytics.ScreenShown
import app.qr.events.QrScreenEvent
import app.qr.ui.QrInstructionScreen
import app.signals.CloseSignal
import app.ui.common.EntryItem
import app.ui.common.dismissSheet
import app.ui.lambdas.ComposableWrapper
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * The types of first and second must match what the chosen kind casts them to; a mismatch shows up
 * only as a ClassCastException when invoke runs, not when the object is built.
 */
@Suppress("UNCHECKED_CAST")
class ScreenCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Drops flags and reorders the arguments into the primary constructor, so second is always
     * some Function when built this way.
     */
    constructor(first: Any?, second: Function<*>, flags: Int, kind: Int) : this(kind, first, second)

    /**
     * p2 is read only by kind 4, as the Int changed mask; every other kind ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The composable cases pass updateChangedFlags(1) as the child's changed mask
                // instead of forwarding p2.
                val flags = updateChangedFlags(1)
                ProvideResources(first as Resources, second as (Any?, Any?) -> Any?, composer, flags)
            }
            1 -> {
                val event = p1 as UiEvent
                // Any other event, or a WrappedEvent with a different payload, falls through
                // without effect.
                if (event is WrappedEvent && event.payload is CloseSignal) {
                    dismissSheet(first as MutableState<Any?>, second as () -> Unit)
                }
            }
            2 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                QrInstructionScreen(first as QrInstructionState, second as (Any?) -> Unit, composer, flags)
            }
            3 -> {
                val uiEvent = p1 as UiEvent
                if (uiEvent.key == QrScreenEvent.InstructionShown) {
                    // Unlike the other cases, here first is the action callback and second is the
                    // Context used to look up the string resource.
                    val string = (second as Context).resources.getString(2132017734)
                    val message = ShowMessage(string)
                    val onAction = first as (Any?) -> Unit
                    // The message goes out before the screen-shown tracking event, and both go
                    // through the same callback.
                    onAction(message)
                    val parameters = AnalyticsEventParameters("qr_instruction_screen")
                    val screenShown = ScreenShown(parameters)
                    onAction(TrackEvent(screenShown))
                }
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2; otherwise
                // skipToGroupEnd keeps the column emitted last time.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.SpaceEvenly,
                        Alignment.CenterHorizontally,
                        composer,
                        54
                    )
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens a node group that endNode closes after the children.
                    // A new node is created only while inserting; otherwise the existing one is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is rewritten only for a new node or when the
                    // remembered value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (first as ComposableLambda).invoke(composer, 0)
                    Spacer(composer, modifier.height(4.dp))
                    val textStyle = composer.consume(LocalTypography).labelMedium
                    val content = second as ComposableLambda
                    ProvideTextStyle(
                        textStyle,
                        rememberComposableLambda(-1173377182, ComposableWrapper(content, 3), composer),
                        composer,
                        48
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                EntryItem(first as ListEntry, second as (Any?) -> Unit, composer, flags)
            }
            else -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                CardItem(first as CardModel, second as (Any?) -> Unit, composer, flags)
            }
        }
        return Unit
    }
}
