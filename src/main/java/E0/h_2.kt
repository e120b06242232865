package E0

import F0.L0_2
import S1.H0_2
import S1.j1_2
import S1.u0_2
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

/** Several lambda bodies bundled in one class; [lambdaId] selects the body that runs. */
class h_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val lambdaId: Int,
) : kotlin.jvm.internal.n(3), pl.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on lambdaId to one of four bodies, each taking (receiver, composer, changed
     * flags); any id other than 0, 1 or 2 runs the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val scope = receiver as D_2
                val composer = composerArg as g1.l_2
                var changed = (changedArg as Number).toInt()
                // Bits 1-2 of changed are still zero, so the state of the receiver is unknown;
                // they are set to 4 if it changed and 2 if not.
                if (changed and 6 == 0) {
                    val scopeChanged =
                        if (changed and 8 == 0) (composer as g1.p_2).g(scope) else (composer as g1.p_2).i(scope)
                    changed = changed or if (scopeChanged) 4 else 2
                }
                // 0x13 masks the receiver bits plus bit 16; a value of exactly 18 means nothing
                // changed, so the body may be skipped.
                val shouldExecute = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as g1.p_2
                if (composerImpl.K(force, shouldExecute)) {
                    val currentlyVisible = first as q1.p_2
                    val visibleChanged = composerImpl.g(currentlyVisible)
                    val stateForContent = second
                    val effectKeysChanged = visibleChanged or composerImpl.i(stateForContent)
                    val rootScope = third as s_2
                    val invalid = effectKeysChanged or composerImpl.i(rootScope)
                    var effect = composerImpl.H()
                    val empty = g1.k.a
                    // The effect is rebuilt when any of its three keys changed or nothing has been
                    // remembered yet in this slot.
                    if (invalid || effect === empty) {
                        effect = g_2(currentlyVisible, stateForContent, rootScope, 0)
                        composerImpl.e0(effect)
                    }
                    g1.b_2.e(scope, effect as pl.k<Any?, Any?>, composerImpl)
                    val targetSizeMap = rootScope.d
                    // The size held by the scope is written into rootScope.d under stateForContent
                    // on every run that executes.
                    targetSizeMap.l(stateForContent, (scope as E).a)
                    var rememberedScope = composerImpl.H()
                    // This holder has no keys, so it is created once and then kept for as long as
                    // this slot stays in the composition.
                    if (rememberedScope === empty) {
                        rememberedScope = n()
                        composerImpl.e0(rememberedScope)
                    }
                    val contentScope = rememberedScope as n
                    (fourth as o1.b_2).j(contentScope, stateForContent, composerImpl, 0)
                } else {
                    composerImpl.N()
                }
                return al.C_2.a
            }
            1 -> {
                val modifier = receiver as s1.s_2
                val composer = composerArg as g1.l_2
                (changedArg as Number).toInt()
                val composerImpl = composer as g1.p_2
                composerImpl.T(-84507373)
                val animate = composerImpl.k(u0_2.w) as Boolean
                val animateChanged = composerImpl.h(animate)
                var remembered = composerImpl.H()
                val empty = g1.k.a
                if (animateChanged || remembered === empty) {
                    remembered = W0.l_2(animate)
                    composerImpl.e0(remembered)
                }
                val cursorAnimation = remembered as W0.l_2
                val brush = first as z1.T_2?
                val brushSpecified = if (brush != null && brush.a == 16L) 0 else 1
                val result: s1.s_2
                // The cursor is drawn only when the value read through u0_2.t is true, the state
                // reports b(), the selection passes c2.P_2.b, and brushSpecified is non-zero.
                if (((composerImpl.k(u0_2.t) as j1_2) as H0_2).a.value as Boolean) {
                    val state = second as U0.j0_2
                    if (state.b()) {
                        val value = third as h2.x
                        val selection = value.b
                        // Every path opens a group with T and closes it with p(false); the two
                        // group keys must stay paired with their branches.
                        if (c2.P_2.b(selection) && brushSpecified != 0) {
                            composerImpl.T(808460990)
                            val selectionKey = c2.P_2(selection)
                            val animationChanged = composerImpl.i(cursorAnimation)
                            var blinkEffect = composerImpl.H()
                            if (animationChanged || blinkEffect === empty) {
                                blinkEffect = y0(cursorAnimation, null)
                                composerImpl.e0(blinkEffect)
                            }
                            val blink = blinkEffect as pl.n<Any?, Any?, Any?>
                            g1.b_2.i(value.a, selectionKey, blink, composerImpl)
                            // All of these are computed with a non-short-circuit or so that every
                            // key is recorded, keeping the slot sequence the same from one run to
                            // the next.
                            val drawKeysChanged = composerImpl.i(cursorAnimation) or composerImpl.i(fourth as h2.q) or
                                composerImpl.g(value) or composerImpl.i(state)
                            val invalid = composerImpl.g(brush) or drawKeysChanged
                            var draw = composerImpl.H()
                            if (invalid || draw === empty) {
                                val offsetMapping = fourth as h2.q
                                val cursorBrush = first as z1.T_2?
                                val drawCursor = I0.j0_2(cursorAnimation, offsetMapping, value, state, cursorBrush, 1)
                                composerImpl.e0(drawCursor)
                                draw = drawCursor
                            }
                            result = androidx.compose.ui.draw.a_2.c(modifier, draw as pl.k<Any?, Any?>)
                            composerImpl.p(false)
                        } else {
                            // This matching empty group keeps the group structure the same as in
                            // the drawing branch, so the result is the plain modifier s1.p_2.a.
                            composerImpl.T(810474750)
                            composerImpl.p(false)
                            result = s1.p_2.a
                        }
                    } else {
                        composerImpl.T(810474750)
                        composerImpl.p(false)
                        result = s1.p_2.a
                    }
                } else {
                    composerImpl.T(810474750)
                    composerImpl.p(false)
                    result = s1.p_2.a
                }
                // This closes the outer group opened by T(-84507373) and must run on every path.
                composerImpl.p(false)
                return result
            }
            2 -> {
                val content = receiver as pl.n<Any?, Any?, Any?>
                val composer = composerArg as g1.l_2
                var changed = (changedArg as Number).toInt()
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as g1.p_2).i(content)) 4 else 2
                }
                // Skipping is allowed only when nothing changed and the composer reports that it
                // may skip.
                if ((changed and 0x13) == 18 && (composer as g1.p_2).x()) {
                    (composer as g1.p_2).N()
                } else {
                    val selected = second as SelectorItem
                    val item = first as SelectorItem
                    val isSelected = item == selected
                    // The selected item fades in over 150 with a delay of 75; an unselected item
                    // uses 75 with no delay.
                    var delay = 75
                    val duration: Int
                    if (isSelected) {
                        duration = 150
                    } else {
                        duration = 75
                    }
                    // A list that holds a single item needs no wait for another item to animate
                    // out, so its delay is also dropped to 0.
                    if (!isSelected || ItemLists.items(third as java.util.ArrayList<*>).size == 1) {
                        delay = 0
                    }
                    val alphaEasing = F0.A_2.c
                    val alphaSpec = L0_2(duration, delay, alphaEasing)
                    val composerImpl = composer as g1.p_2
                    val itemChanged = composerImpl.g(item)
                    val selectorState = fourth as SelectorState
                    val actionKeysChanged = itemChanged or composerImpl.i(selectorState)
                    var remembered = composerImpl.H()
                    val empty = g1.k.a
                    if (actionKeysChanged || remembered === empty) {
                        remembered = ItemAction(7, item, selectorState)
                        composerImpl.e0(remembered)
                    }
                    val onAlphaFinished = remembered as pl.a_2<Any?>
                    var rememberedAlpha = composerImpl.H()
                    if (rememberedAlpha === empty) {
                        // The starting values are the opposite of the target, so the animation
                        // always has a distance to run: alpha goes 0 to 1 on select, and scale
                        // goes from 0.8 or 1.0.
                        rememberedAlpha = F0.d_2.a(if (!isSelected) 1.0f else 0.0f)
                        composerImpl.e0(rememberedAlpha)
                    }
                    val alpha = rememberedAlpha as F0.c_2
                    val alphaKeysChanged = composerImpl.i(alpha) or composerImpl.h(isSelected) or
                        composerImpl.i(alphaSpec) or composerImpl.g(onAlphaFinished)
                    var alphaEffect = composerImpl.H()
                    if (alphaKeysChanged || alphaEffect === empty) {
                        alphaEffect = AlphaAnimation(alpha, isSelected, alphaSpec, onAlphaFinished, null)
                        composerImpl.e0(alphaEffect)
                    }
                    // Both effects are keyed on isSelected, so they restart each time the
                    // selection flips.
                    g1.b_2.g(composerImpl, isSelected, alphaEffect as pl.n<Any?, Any?, Any?>)
                    val alphaValue = alpha.c
                    val scaleEasing = F0.A_2.a
                    val scaleSpec = L0_2(duration, delay, scaleEasing)
                    var rememberedScale = composerImpl.H()
                    if (rememberedScale === empty) {
                        rememberedScale = F0.d_2.a(if (isSelected) 0.8f else 1.0f)
                        composerImpl.e0(rememberedScale)
                    }
                    val scale = rememberedScale as F0.c_2
                    val scaleKeysChanged = composerImpl.i(scale) or composerImpl.h(isSelected) or composerImpl.i(scaleSpec)
                    var scaleEffect = composerImpl.H()
                    if (scaleKeysChanged || scaleEffect === empty) {
                        scaleEffect = ScaleAnimation(scale, isSelected, scaleSpec, null)
                        composerImpl.e0(scaleEffect)
                    }
                    g1.b_2.g(composerImpl, isSelected, scaleEffect as pl.n<Any?, Any?, Any?>)
                    val scaleValue = scale.c
                    // 131064 is the default mask for this call, so every parameter after alpha
                    // falls back to its default.
                    val layerModifier = androidx.compose.ui.graphics.a_2.b(
                        s1.p_2.a,
                        (scaleValue.b.value as Number).toFloat(), (scaleValue.b.value as Number).toFloat(),
                        (alphaValue.b.value as Number).toFloat(), 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false,
                        131064,
                    )
                    val semanticsKeyChanged = composerImpl.g(item)
                    var semantics = composerImpl.H()
                    if (semanticsKeyChanged || semantics === empty) {
                        semantics = ItemSemantics(item, 0)
                        composerImpl.e0(semantics)
                    }
                    val itemModifier = Z1.j_2.a(layerModifier, false, semantics as pl.k<Any?, Any?>)
                    val measurePolicy = M0.n.d(s1.c_2.a, false)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = s1.a_2.c(composerImpl, itemModifier)
                    val factory = R1.j_2.b
                    // The node is created when the composer is inserting and reused otherwise; the
                    // measure policy, locals, key hash and modifier are then set in this order.
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.h0()
                    }
                    g1.b_2.z(composerImpl, measurePolicy, R1.j_2.g)
                    g1.b_2.z(composerImpl, localMap, R1.j_2.f)
                    val setKeyHash = R1.j_2.j
                    // The key hash is written only on insert or when it differs from the
                    // remembered one.
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        A.n.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    g1.b_2.z(composerImpl, materialized, R1.j_2.d)
                    // Only bits 1-3 of changed are passed on to content, which belong to its own
                    // parameter.
                    content.invoke(composerImpl, changed and 0xe)
                    composerImpl.p(true)
                }
                return al.C_2.a
            }
            else -> {
                val modifier = receiver as s1.s_2
                val composer = composerArg as g1.l_2
                (changedArg as Number).toInt()
                val composerImpl = composer as g1.p_2
                // The two groups opened here are closed by the p(false) calls: the inner one after
                // the interaction source is remembered, the outer one before return.
                composerImpl.U(1421999650)
                composerImpl.U(-492369756)
                val remembered = composerImpl.H()
                // The remembered interaction source is reused across runs; when the slot is empty
                // a new one is built from the composer.
                val source = if (remembered === g1.k.a) b.a_2.e(composerImpl) else remembered
                composerImpl.p(false)
                val interactionSource = source as K0.k
                val card = second as ELKData.InfoCardLong
                val onClick = first as pl.n<Any?, Any?, Any?>
                val click = third as Click
                val clickState = fourth as g1.X_2
                val result = androidx.compose.foundation.a_2.d(
                    modifier, interactionSource, null, false, null,
                    F0.L_2(onClick, card, click, clickState, 4), 28,
                )
                composerImpl.p(false)
                return result
            }
        }
    }
}
