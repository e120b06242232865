/*
 * Runs one of four composable bodies chosen by lambdaId, each reading its inputs by casting the
 * four captured fields. Case 0 is the child content that i_2's case 0 builds with id 0: it
 * registers a disposable effect, passes a value to rootScope.d, and calls the captured content
 * lambda with a remembered n. Case 1 returns a modifier that draws a text cursor only when several
 * conditions all hold. Case 2 emits a layout node whose layer fades and scales depending on
 * whether item equals selected. Any other id returns a clickable modifier. Within each case the
 * remembered-value slots are read in a fixed order, so reordering rememberedValue calls would hand
 * one step's stored object to another.
 */
package E0

import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.platform.WindowInfoImpl
import androidx.compose.ui.platform.WindowInfo
import U0.y0
import actions.ItemAction
import lists.ItemLists
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import selector.AlphaAnimation
import selector.ItemSemantics
import selector.ScaleAnimation
import selector.SelectorItem
import selector.SelectorState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.animation.core.LinearEasing

/** Several lambda bodies bundled in one class; [lambdaId] selects the body that runs. */
class h_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val lambdaId: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each case casts receiver, composerArg and changedArg to its own types. Cases 0 and 2 return
     * Unit, and case 1 and the default return a Modifier. A lambdaId paired with fields of the
     * wrong types fails with ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The id is fixed at construction, so one instance always runs the same body.
        when (lambdaId) {
            0 -> {
                val scope = receiver as D_2
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When neither bit of mask 6 is set, scope is compared here, by equality if bit 8
                // is clear and by instance otherwise. The result ORs 4 into changed when scope
                // differs and 2 when it does not.
                if (changed and 6 == 0) {
                    val scopeChanged =
                        if (changed and 8 == 0) (composer as ComposerImpl).changed(scope) else (composer as ComposerImpl).changedInstance(scope)
                    changed = changed or if (scopeChanged) 4 else 2
                }
                // With changed = 18, the masked value is 18 and shouldExecute is false, so the
                // composer may skip. With changed = 20, masking gives 16, so the body runs. Bit 1
                // is passed as force, which overrides a skip.
                val shouldExecute = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldExecute, force)) {
                    val currentlyVisible = first as androidx.compose.runtime.snapshots.SnapshotStateList
                    val visibleChanged = composerImpl.changed(currentlyVisible)
                    val stateForContent = second
                    // `or` is used instead of `||` so every changed check runs even after an
                    // earlier one reports true, keeping the slot reads aligned.
                    val effectKeysChanged = visibleChanged or composerImpl.changedInstance(stateForContent)
                    val rootScope = third as s_2
                    val invalid = effectKeysChanged or composerImpl.changedInstance(rootScope)
                    var effect = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // The effect object is rebuilt when the list, the state or rootScope changed,
                    // or on first composition. Otherwise the same instance is reused.
                    if (invalid || effect === empty) {
                        effect = g_2(currentlyVisible, stateForContent, rootScope, 0)
                        composerImpl.updateRememberedValue(effect)
                    }
                    // The effect is keyed only on scope, so a rebuilt effect object is not started
                    // again unless scope itself changes.
                    DisposableEffect(scope, effect as Function1<Any?, Any?>, composerImpl, 0)
                    val targetSizeMap = rootScope.d
                    // This call runs on every execution of the body, not only on the first,
                    // passing the state and the a field of scope cast to E.
                    targetSizeMap.l(stateForContent, (scope as E).a)
                    var rememberedScope = composerImpl.rememberedValue()
                    // No key is checked here, so n is created once for this slot and the same
                    // instance reaches the content on every recomposition.
                    if (rememberedScope === empty) {
                        rememberedScope = n()
                        composerImpl.updateRememberedValue(rememberedScope)
                    }
                    val contentScope = rememberedScope as n
                    (fourth as ComposableLambda).j(contentScope, stateForContent, composerImpl, 0)
                } else {
                    // A skip keeps the previously emitted content, the effect and the value last
                    // passed to rootScope.d.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-84507373)
                val animate = composerImpl.consume(LocalCursorBlinkEnabled) as Boolean
                val animateChanged = composerImpl.changed(animate)
                var remembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // A change in LocalCursorBlinkEnabled recreates the cursor state, which discards
                // any blink progress held by the old one.
                if (animateChanged || remembered === empty) {
                    remembered = androidx.compose.foundation.text.input.internal.CursorAnimationState(animate)
                    composerImpl.updateRememberedValue(remembered)
                }
                val cursorAnimation = remembered as androidx.compose.foundation.text.input.internal.CursorAnimationState
                // A null brush gives brushSpecified 1, so null alone does not stop drawing. Only a
                // non-null brush whose a equals 16L sets it to 0.
                val brush = first as androidx.compose.ui.graphics.SolidColor?
                val brushSpecified = if (brush != null && brush.a == 16L) 0 else 1
                val result: Modifier
                // The cursor is drawn only when the value read through LocalWindowInfo is true, the state
                // reports b(), the selection passes androidx.compose.ui.text.TextRange.b, and brushSpecified is non-zero.
                if (((composerImpl.consume(LocalWindowInfo) as WindowInfo) as WindowInfoImpl).a.value as Boolean) {
                    val state = second as androidx.compose.foundation.text.LegacyTextFieldState
                    if (state.b()) {
                        val value = third as androidx.compose.ui.text.input.TextFieldValue
                        val selection = value.b
                        if (androidx.compose.ui.text.TextRange.b(selection) && brushSpecified != 0) {
                            // The drawing branch uses a group key different from the empty
                            // branches, so switching between drawing and not drawing replaces
                            // these slots instead of reusing them.
                            composerImpl.startReplaceGroup(808460990)
                            val selectionKey = androidx.compose.ui.text.TextRange(selection)
                            val animationChanged = composerImpl.changedInstance(cursorAnimation)
                            var blinkEffect = composerImpl.rememberedValue()
                            if (animationChanged || blinkEffect === empty) {
                                // The blink lambda is rebuilt only when the cursor state instance
                                // changes.
                                blinkEffect = y0(cursorAnimation, null)
                                composerImpl.updateRememberedValue(blinkEffect)
                            }
                            val blink = blinkEffect as Function2<Any?, Any?, Any?>
                            // The blink coroutine restarts when value.a, the selection range or
                            // the blink lambda changes. For example, moving the caret from (3,3)
                            // to (4,4) restarts it.
                            LaunchedEffect(value.a, selectionKey, blink, composerImpl, 0)
                            // The draw block depends on the cursor state, fourth, the whole value,
                            // the state and the brush. A change in any of them rebuilds it.
                            val drawKeysChanged = composerImpl.changedInstance(cursorAnimation) or composerImpl.changedInstance(fourth as h2.q) or
                                composerImpl.changed(value) or composerImpl.changedInstance(state)
                            val invalid = composerImpl.changed(brush) or drawKeysChanged
                            var draw = composerImpl.rememberedValue()
                            if (invalid || draw === empty) {
                                val offsetMapping = fourth as h2.q
                                val cursorBrush = first as androidx.compose.ui.graphics.SolidColor?
                                val drawCursor = I0.j0_2(cursorAnimation, offsetMapping, value, state, cursorBrush, 1)
                                composerImpl.updateRememberedValue(drawCursor)
                                draw = drawCursor
                            }
                            // The remembered draw block is applied on top of the incoming
                            // modifier.
                            result = modifier.drawWithContent(draw as Function1<Any?, Any?>)
                            composerImpl.endReplaceGroup()
                        } else {
                            // This matching empty group keeps the group structure the same as in
                            // the drawing branch, so the result is the plain modifier Modifier.
                            composerImpl.startReplaceGroup(810474750)
                            composerImpl.endReplaceGroup()
                            result = Modifier
                        }
                    } else {
                        // This branch is taken when the window value is true but state.b() is
                        // false.
                        composerImpl.startReplaceGroup(810474750)
                        composerImpl.endReplaceGroup()
                        result = Modifier
                    }
                } else {
                    // This branch is taken when the window value read through LocalWindowInfo is
                    // false.
                    composerImpl.startReplaceGroup(810474750)
                    composerImpl.endReplaceGroup()
                    result = Modifier
                }
                composerImpl.endReplaceGroup()
                return result
            }
            // Renders one selector entry: a box node whose graphics layer and semantics follow
            // item, wrapping the content passed as receiver.
            2 -> {
                val content = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // Only content is a parameter here, so its comparison result fills the 6-mask bits
                // before the skip test.
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(content)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val selected = second as SelectorItem
                    val item = first as SelectorItem
                    // Equality, not identity, decides selection.
                    val isSelected = item == selected
                    var delay = 75
                    val duration: Int
                    if (isSelected) {
                        duration = 150
                    } else {
                        duration = 75
                    }
                    // Worked timings: a selected item in a list of three waits 75 ms, then
                    // animates for 150 ms. A selected item in a one-element list starts at 0 ms.
                    // An unselected item animates for 75 ms with no delay.
                    if (!isSelected || ItemLists.items(third as java.util.ArrayList<*>).size == 1) {
                        delay = 0
                    }
                    val alphaEasing = LinearEasing
                    val alphaSpec = TweenSpec(duration, delay, alphaEasing)
                    val composerImpl = composer as ComposerImpl
                    val itemChanged = composerImpl.changed(item)
                    val selectorState = fourth as SelectorState
                    val actionKeysChanged = itemChanged or composerImpl.changedInstance(selectorState)
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // The action is rebuilt when item or selectorState changes and is handed to
                    // AlphaAnimation along with the spec.
                    if (actionKeysChanged || remembered === empty) {
                        remembered = ItemAction(7, item, selectorState)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onAlphaFinished = remembered as Function0<Any?>
                    var rememberedAlpha = composerImpl.rememberedValue()
                    if (rememberedAlpha === empty) {
                        // The start value is chosen only at first composition: 1 if unselected, 0
                        // if selected. No key is checked, so later toggles animate from the
                        // current value.
                        rememberedAlpha = Animatable(if (!isSelected) 1.0f else 0.0f)
                        composerImpl.updateRememberedValue(rememberedAlpha)
                    }
                    val alpha = rememberedAlpha as androidx.compose.animation.core.Animatable
                    // A new TweenSpec is created each time, so changedInstance(alphaSpec) reports
                    // a change on every execution and the effect lambda is rebuilt every time.
                    val alphaKeysChanged = composerImpl.changedInstance(alpha) or composerImpl.changed(isSelected) or
                        composerImpl.changedInstance(alphaSpec) or composerImpl.changed(onAlphaFinished)
                    var alphaEffect = composerImpl.rememberedValue()
                    if (alphaKeysChanged || alphaEffect === empty) {
                        alphaEffect = AlphaAnimation(alpha, isSelected, alphaSpec, onAlphaFinished, null)
                        composerImpl.updateRememberedValue(alphaEffect)
                    }
                    // The coroutine restarts when isSelected flips or when the effect lambda
                    // instance changes.
                    LaunchedEffect(isSelected, alphaEffect as Function2<Any?, Any?, Any?>, composerImpl, 0)
                    val alphaValue = alpha.c
                    val scaleEasing = FastOutSlowInEasing
                    val scaleSpec = TweenSpec(duration, delay, scaleEasing)
                    var rememberedScale = composerImpl.rememberedValue()
                    if (rememberedScale === empty) {
                        // Scale starts at 0.8 for a selected item and 1.0 otherwise, and it is
                        // likewise fixed after first composition.
                        rememberedScale = Animatable(if (isSelected) 0.8f else 1.0f)
                        composerImpl.updateRememberedValue(rememberedScale)
                    }
                    val scale = rememberedScale as androidx.compose.animation.core.Animatable
                    val scaleKeysChanged = composerImpl.changedInstance(scale) or composerImpl.changed(isSelected) or composerImpl.changedInstance(scaleSpec)
                    var scaleEffect = composerImpl.rememberedValue()
                    if (scaleKeysChanged || scaleEffect === empty) {
                        scaleEffect = ScaleAnimation(scale, isSelected, scaleSpec, null)
                        composerImpl.updateRememberedValue(scaleEffect)
                    }
                    LaunchedEffect(isSelected, scaleEffect as Function2<Any?, Any?, Any?>, composerImpl, 0)
                    val scaleValue = scale.c
                    // Both scale axes use the same animated value, and the current values are read
                    // during composition.
                    val layerModifier = Modifier.graphicsLayer(scaleX = (scaleValue.b.value as Number).toFloat(), scaleY = (scaleValue.b.value as Number).toFloat(), alpha = (alphaValue.b.value as Number).toFloat())
                    val semanticsKeyChanged = composerImpl.changed(item)
                    var semantics = composerImpl.rememberedValue()
                    if (semanticsKeyChanged || semantics === empty) {
                        // The semantics block is rebuilt only when item changes, and it is applied
                        // without merging descendants.
                        semantics = ItemSemantics(item, 0)
                        composerImpl.updateRememberedValue(semantics)
                    }
                    val itemModifier = layerModifier.semantics(false, semantics as Function1<Any?, Any?>)
                    // The measure policy places children at the top start, like a Box with
                    // propagateMinConstraints false.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = materializeModifier(composerImpl, itemModifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        A.n.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // Only changed masked with 0xe is forwarded. For example, 0x17 becomes 0x6.
                    content.invoke(composerImpl, changed and 0xe)
                    composerImpl.endNode()
                }
                return Unit
            }
            else -> {
                // Returns the incoming modifier made clickable with no indication drawn.
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1421999650)
                composerImpl.startReplaceableGroup(-492369756)
                val remembered = composerImpl.rememberedValue()
                // The interaction source is the remembered value when present; otherwise it comes
                // from b.a_2.e(composerImpl).
                val source = if (remembered === Composer.Empty) b.a_2.e(composerImpl) else remembered
                composerImpl.endReplaceGroup()
                val interactionSource = source as androidx.compose.foundation.interaction.MutableInteractionSource
                val card = second as ELKData.InfoCardLong
                val onClick = first as Function2<Any?, Any?, Any?>
                val click = third as Click
                val clickState = fourth as MutableState
                // A new click handler is built on each call, wrapping first, card, click and
                // clickState with id 4.
                val result = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = F0.L_2(onClick, card, click, clickState, 4))
                composerImpl.endReplaceGroup()
                return result
            }
        }
    }
}
