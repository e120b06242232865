/*
 * Collects unrelated helpers: Compose UI functions written directly against ComposerImpl, Android
 * attribute readers, HTTP header checks and Cache-Control parsing, bit-packing helpers, a
 * ViewModel lookup and a suspending wait on a future. Each composable opens a restart group,
 * builds an Int of per-parameter change flags, and skips its body when every compared parameter is
 * unchanged and the composer may skip. Otherwise it reads remembered slots in a fixed order, emits
 * children, and registers a lambda that calls it again on recomposition. The only mutable
 * top-level value is hasSuppressLayoutApi, which setSuppressLayout reads and may clear.
 */
package app.profile.ui

import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.Slide
import androidx.compose.animation.TransitionData
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.platform.ViewConfiguration
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.DragEvent
import android.view.ViewGroup
import androidx.annotation.StyleableRes
import androidx.lifecycle.ViewModel
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import androidx.compose.runtime.State
import androidx.compose.runtime.ProvidableCompositionLocal
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import app.profile.ui.g_2
import app.profile.ui.m_2
import app.profile.ui.r_2
import okhttp3.Headers
import app.profile.ui.z_2
import zaltafen.sdk.ui.models.root.Click
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ScopeUpdateScope
import kotlin.reflect.KClass
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.layout.materializerOf
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.internal.composableLambda

const val NO_FLAGS = 0

/**
 * On API 29 (Q) and later the call to L_2.b is made directly. On older versions it is tried only
 * while hasSuppressLayoutApi is true. When neither branch applies, nothing happens.
 */
fun setSuppressLayout(group: ViewGroup, suppressed: Boolean) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> app.ui.helpers.L_2.b(group, suppressed)

        hasSuppressLayoutApi -> try {
            app.ui.helpers.L_2.b(group, suppressed)
        } catch (ignore: NoSuchMethodError) {
            // A NoSuchMethodError turns the flag off for every later call in the process, so the
            // failing call is attempted at most once. No code here sets the flag back to true.
            hasSuppressLayoutApi = false
        }
    }
}

@JvmField
var hasSuppressLayoutApi = true

// Bits of `changed` carry the per-parameter change flags, bits of `defaults` mark omitted parameters.
fun AnimatedDialog(
    title: String,
    firstIcon: Jp.e_2?,
    secondIcon: Jp.e_2?,
    visible: Boolean,
    onDismiss: Function0<*>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The key passed to startRestartGroup identifies this call's group in the slot table. Each
    // parameter owns a small bit field in changed and flags. In that field, 4 means changed, 2
    // means same, and a value already set by the caller is kept as is. Bit 0 of changed forces the
    // body to run.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1009003443)
    // Title's field is mask 6. Example: changed = 0 and title differs from the stored value, so
    // the field becomes 4. If title is equal, it becomes 2.
    var flags = if ((changed and 6) == 0) {
        (if (composerImpl.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    // The two icon fields (0x30 and 0x80 << 0 range 0x180) are not compared. When the caller
    // leaves them unset, they are simply marked 0x10 and 0x80.
    if ((changed and 0x30) == 0) {
        flags = flags or 0x10
    }
    if ((changed and 0x180) == 0) {
        flags = flags or 0x80
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (composerImpl.changed(visible)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (composerImpl.changedInstance(onDismiss)) 16384 else 8192)
    }
    val modifierDefault = defaults and 0x20
    var currentModifier = modifier
    // A default modifier sets its whole field to 0x30000, so it is treated as fixed and is never
    // compared.
    if (modifierDefault != 0) {
        flags = flags or 0x30000
    } else if ((0x30000 and changed) == 0) {
        flags = flags or (if (composerImpl.changed(modifier)) 131072 else 65536)
    }
    val firstIconValue: Jp.e_2?
    val secondIconValue: Jp.e_2?
    if (composerImpl.shouldExecute((0x12493 and flags) != 74898, flags and 1)) {
        composerImpl.startDefaults()
        val paramFlags: Int
        // When the caller forces recomposition with bit 0 and the stored defaults are still valid,
        // the defaults block is skipped and the passed icons are kept. Otherwise both icons are
        // computed here from fixed ids, and the modifier falls back to Modifier when its default
        // bit is set.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Clearing 0x3f0 zeroes both icon fields, so later mask tests look only at title,
            // visible, onDismiss and modifier.
            paramFlags = flags and 0x3f0.inv()
            secondIconValue = secondIcon
            firstIconValue = firstIcon
        } else {
            firstIconValue = Xq.d_2.f(2131231351, Jp.i_2(0.0f, X7.a_2.n0(), 1))
            secondIconValue = Xq.d_2.f(2131231337, Jp.i_2(0.0f, X7.a_2.O(), 1))
            paramFlags = flags and 0x3f0.inv()
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
        }
        composerImpl.endDefaults()
        // Each value below is built only when the stored slot equals Composer.Empty, and it is then stored
        // with e0. These reads must keep the same order on every pass.
        val empty: Any = Composer.Empty
        var scopeValue = composerImpl.rememberedValue()
        if (scopeValue == empty) {
            // The scope is created once and held in the slot. The same scope is therefore handed
            // to the effect and to the content lambda on every pass.
            scopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as CoroutineScope
        var offsetValue = composerImpl.rememberedValue()
        if (offsetValue == empty) {
            // The float state starts at 0 and is shared by the effect and the content lambda. It
            // survives recomposition because it lives in a slot.
            offsetValue = MutableFloatState(0.0f)
            composerImpl.updateRememberedValue(offsetValue)
        }
        val offsetState = offsetValue as MutableFloatState
        var optionalValue = composerImpl.rememberedValue()
        if (optionalValue == empty) {
            optionalValue = mutableStateOf(null)
            composerImpl.updateRememberedValue(optionalValue)
        }
        val optionalState = optionalValue as MutableState
        var dismissedValue = composerImpl.rememberedValue()
        if (dismissedValue == empty) {
            dismissedValue = mutableStateOf(false)
            composerImpl.updateRememberedValue(dismissedValue)
        }
        val dismissedState = dismissedValue as MutableState
        // The density's V result for 60 is negated and handed to the content lambda as its
        // starting value.
        val startOffset = -(composerImpl.consume(LocalDensity) as androidx.compose.ui.unit.Density).V(60f)
        // The effect block is rebuilt only when visible's field reads 2048 (changed), the scope
        // instance differs, or onDismiss's field reads 16384 (changed). Example: toggling visible
        // sets 0x800 inside mask 0x1c00, which forces a new block.
        val effectChanged = ((paramFlags and 0x1c00) == 2048) or composerImpl.changedInstance(coroutineScope) or
                ((paramFlags and 0xe000) == 16384)
        var effectValue = composerImpl.rememberedValue()
        if (effectChanged || effectValue == empty) {
            val effect = ya.d_2(visible, dismissedState, offsetState, coroutineScope, optionalState, onDismiss, null)
            composerImpl.updateRememberedValue(effect)
            effectValue = effect
        }
        val effectBlock = effectValue as Function2<*, *, *>
        // Shifting right by 9 moves visible's field (bits 10–12) into bits 1–3,
        // AnimatedVisibility's first parameter field. Example: a field value of 2048 becomes 4,
        // meaning changed.
        val visibleFlags = (paramFlags shr 9) and 0xe
        // Keyed on visible and the effect block. When either differs, the running coroutine is
        // cancelled and the block is launched again.
        LaunchedEffect(visible, effectBlock, composerImpl, 0)
        var enterOffsetValue = composerImpl.rememberedValue()
        if (enterOffsetValue == empty) {
            // The offset lambda is built once, because its argument is constant and it is never
            // rebuilt after the first pass.
            enterOffsetValue = wc.a_2(12)
            composerImpl.updateRememberedValue(enterOffsetValue)
        }
        val enterOffset = enterOffsetValue as Function1<*, *>
        val one = 1L
        // Packs 1 into both halves of a Long, giving (1 shl 32) or 1. That value is IntOffset(1,
        // 1), the threshold at which the spring counts as settled.
        val visibilityThreshold = (one shl 32) or (one and 0xffffffffL)
        val enterSpec: SpringSpec = spring(stiffness = 400.0f, visibilityThreshold = androidx.compose.ui.unit.IntOffset(visibilityThreshold))
        val enterSlide = E0.P_2(3, enterOffset)
        val enterChange = Slide(enterSlide, enterSpec)
        val enterData = TransitionData(null, enterChange, null, null, null, 61)
        // The entering animation is the spring slide combined with a default fade-in. The exit
        // below mirrors it with a different remembered lambda, a different first argument to
        // E0.P_2, and fadeOut.
        val enter = androidx.compose.animation.EnterTransitionImpl(enterData).plus(fadeIn())
        var exitOffsetValue = composerImpl.rememberedValue()
        if (exitOffsetValue == empty) {
            exitOffsetValue = wc.a_2(13)
            composerImpl.updateRememberedValue(exitOffsetValue)
        }
        val exitOffset = exitOffsetValue as Function1<*, *>
        val exitSpec: SpringSpec = spring(stiffness = 400.0f, visibilityThreshold = androidx.compose.ui.unit.IntOffset(visibilityThreshold))
        val exitSlide = E0.P_2(5, exitOffset)
        val exitChange = Slide(exitSlide, exitSpec)
        val exitData = TransitionData(null, exitChange, null, null, null, 61)
        val exit = ExitTransitionImpl(exitData).plus(fadeOut())
        // The modifier is non-null here when its default bit replaced it. A null modifier passed
        // without that bit makes !! throw a NullPointerException. The content lambda receives
        // every remembered state, so the content shares the same offset, optional and dismissed
        // states as the effect.
        AnimatedVisibility(
            visible,
            currentModifier!!.then(Modifier.fillMaxWidth()),
            enter,
            exit,
            null,
            rememberComposableLambda(478934645, true, ya.b_2(
                    startOffset,
                    coroutineScope,
                    onDismiss,
                    offsetState,
                    optionalState,
                    dismissedState,
                    firstIconValue,
                    title,
                    secondIconValue
                ), composerImpl, 54),
            composerImpl,
            visibleFlags or 0x30d80,
            16
        )
    } else {
        // On a skip, the icon values are the ones passed in, so the restart lambda re-invokes with
        // them.
        composerImpl.skipToGroupEnd()
        firstIconValue = firstIcon
        secondIconValue = secondIcon
    }
    // endRestartGroup returns a scope only when the body read state that can invalidate it. The
    // lambda then repeats the call with the resolved icons and modifier and with the original
    // changed and defaults.
    val updateScope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(ya.c_2(title, firstIconValue, secondIconValue, visible, onDismiss, currentModifier, changed, defaults))
    }
}

/**
 * Reads the state as a Boolean, so any other value type throws ClassCastException. The flag is set
 * before the action runs, so a re-entrant call or one made after the action throws still sees true
 * and does nothing.
 */
fun InvokeOnce(state: MutableState, action: Function0<Any?>) {
    val alreadyCalled = state.value as Boolean
    if (!alreadyCalled) {
        state.value = true
        action.invoke()
    }
}

/**
 * first goes in the high 32 bits and second in the low 32. The mask stops a negative second value
 * from sign-extending over first. Example: packInts(1, -1) = 0x00000001FFFFFFFF.
 */
fun packInts(first: Int, second: Int): Long {
    return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
}

fun AppProgressIndicator(
    modifier: Modifier?,
    color: Long,
    strokeWidth: Float,
    trackColor: Long,
    strokeCap: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // Modifier's field sits in bits 1–2. When its default bit (1) is set, the field is forced to 6
    // and never compared.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2045706304)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    val modifierFlags = if (modifierDefault != 0) {
        changed or 6
    } else {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }
    // Color's field is always marked 0x10 and never compared.
    var flags = modifierFlags or 0x10
    val widthDefault = defaults and 4
    // When the width default bit (4) is set, 0x190 marks both the color and the width fields.
    // Otherwise width is compared: 256 means changed, 128 means same.
    if (widthDefault != 0) {
        flags = modifierFlags or 0x190
    } else if ((changed and 0x180) == 0) {
        flags = flags or (if (composerImpl.changed(strokeWidth)) 256 else 128)
    }
    // 0x2400 marks the track color (0x400) and stroke cap (0x2000) fields as uncompared. Example:
    // modifier same (2) and width same (128) give 2|16|128|0x2400 = 9362, and 9362 & 0x2493 =
    // 9362, so the body may be skipped.
    val allFlags = flags or 0x2400
    var currentColor = color
    var currentWidth = strokeWidth
    var currentTrackColor = trackColor
    var currentCap = strokeCap
    if (composerImpl.shouldExecute((allFlags and 0x2493) != 9362, allFlags and 1)) {
        composerImpl.startDefaults()
        val paramFlags: Int
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Clearing 0xfc70 leaves only the modifier and width fields for the forwarded flags.
            paramFlags = allFlags and 0xfc70.inv()
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            // In this branch the color and track color are taken from fields b and i of the eb.b_2
            // object that the local provides. The passed color values are replaced, and the cap is
            // set to 2.
            val themeColors: ProvidableCompositionLocal = eb.q.a
            currentColor = (composerImpl.consume(themeColors) as eb.b_2).b
            if (widthDefault != 0) {
                currentWidth = 8f
            }
            currentTrackColor = (composerImpl.consume(themeColors) as eb.b_2).i
            paramFlags = allFlags and 0xfc70.inv()
            currentCap = 2
        }
        composerImpl.endDefaults()
        // Masking with 0xfff0 drops bits 0–3, the modifier's field, before the flags are
        // forwarded. The size comes from the h value of eb.q.d(composerImpl).size.
        CircularProgressIndicator(
            currentModifier!!.e(currentModifier).size(eb.q.d(composerImpl).size.h),
            currentColor,
            currentWidth,
            currentTrackColor,
            currentCap,
            composerImpl,
            paramFlags and 0xfff0,
            0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val updateScope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (updateScope != null) {
        // The restart lambda receives the values resolved above, which are not necessarily the
        // caller's arguments, together with the original changed and defaults.
        updateScope.updateScope(ze.a_2(currentModifier, currentColor, currentWidth, currentTrackColor, currentCap, changed, defaults))
    }
}

// Shows an icon button whose icon depends on the kind of the given action state.
fun ActionItem(
    action: La.t_2?,
    onAction: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1978463535)
    // Both parameters are always compared by instance, whatever bits the caller set. action maps
    // to 4 or 2, and onAction to 32 or 16.
    val flags = (if (composerImpl.changedInstance(action)) 4 else 2) or changed or (if (composerImpl.changedInstance(onAction)) 32 else 16)
    // The body is skipped only when both compare as same and bit 0 is clear: 2 | 16 = 18, and 18 &
    // 0x13 = 18.
    if (composerImpl.shouldExecute((flags and 0x13) != 18, flags and 1)) {
        // Only an La.p_2 action selects mh.w_2.a. A null action, or an action of any other type,
        // gets mh.n.a.
        val icon: Any = if (action is La.p_2) mh.w_2.a else mh.n.a
        Ba.c_2.a(
            null,
            Da.h_2(Da.c_2.a, null, null, 6),
            null,
            null,
            null,
            null,
            null,
            null,
            rememberComposableLambda(-588313483, true, Cf.b_2(action, onAction, icon, 11), composerImpl, 54),
            composerImpl,
            100663360,
            253
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val updateScope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(ph.c_2(action, onAction, changed, 0))
    }
}

fun rememberAnimatedRoundedBackground(
    modifier: Modifier,
    backgroundAnimation: sp.c_2?,
    fillColorAnimationSpec: TweenSpec?,
    cornerAnimationSpec: TweenSpec?,
    composer: Composer,
    defaults: Int
): Modifier {
    // A replace group is used, so this helper returns a value and does not register a restart
    // scope of its own.
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceGroup(172542992)
    // defaults bit 2 picks a default spring for the fill color, and bit 4 picks a spring with a
    // 0.1 dp threshold for the corners. With a bit unset and a null spec passed, !! throws.
    val colorSpec: androidx.compose.animation.core.AnimationSpec = if ((defaults and 2) != 0) spring() else fillColorAnimationSpec!!
    val cornerSpec: androidx.compose.animation.core.AnimationSpec = if ((defaults and 4) != 0) {
        spring(visibilityThreshold = androidx.compose.ui.unit.Dp(0.1f))
    } else {
        cornerAnimationSpec!!
    }
    // The stroke color and stroke width specs are always fixed springs, and callers cannot
    // override them.
    val strokeColorSpec: SpringSpec = spring()
    val strokeWidthSpec: SpringSpec = spring(visibilityThreshold = androidx.compose.ui.unit.Dp(0.1f))
    val empty: Any = Composer.Empty
    composerImpl.startReplaceGroup(1849434622)
    // The shared finished-listener is built once in its own group. Every per-value listener below
    // wraps it.
    var listenerValue = composerImpl.rememberedValue()
    if (listenerValue == empty) {
        listenerValue = le.i_2(20)
        composerImpl.updateRememberedValue(listenerValue)
    }
    val finishedListener = listenerValue as Function1<*, *>
    composerImpl.endReplaceGroup()
    val density = composerImpl.consume(LocalDensity) as androidx.compose.ui.unit.Density
    val animatedState: pp.c_2?
    if (backgroundAnimation == null) {
        animatedState = null
    } else {
        composerImpl.startReplaceGroup(-1233009725)
        composerImpl.startReplaceGroup(2095341314)
        val cornerSize = backgroundAnimation.c

        composerImpl.startReplaceGroup(-1633490746)
        // A listener is rebuilt only when finishedListener or the constant label changes. Because
        // finishedListener is remembered once, each listener is normally built on the first pass
        // only.
        val topStartChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedTopStartCorner")
        var topStartValue = composerImpl.rememberedValue()
        if (topStartChanged || topStartValue == empty) {
            topStartValue = Ge.f_2(13, finishedListener)
            composerImpl.updateRememberedValue(topStartValue)
        }
        val topStartListener = topStartValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        // Corner sources: top start reads cornerSize.a, top end reads b, bottom end reads d and
        // bottom start reads c. pp.a_2 receives them in the order top start, top end, bottom
        // start, bottom end.
        val topStart: State =
            animateDpAsState(cornerSize.a, cornerSpec, "animatedTopStartCorner", topStartListener, composerImpl, 0, 0)

        composerImpl.startReplaceGroup(-1633490746)
        val topEndChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedTopEndCorner")
        var topEndValue = composerImpl.rememberedValue()
        if (topEndChanged || topEndValue == empty) {
            topEndValue = Ge.f_2(14, finishedListener)
            composerImpl.updateRememberedValue(topEndValue)
        }
        val topEndListener = topEndValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val topEnd: State =
            animateDpAsState(cornerSize.b, cornerSpec, "animatedTopEndCorner", topEndListener, composerImpl, 0, 0)

        composerImpl.startReplaceGroup(-1633490746)
        val bottomEndChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedBottomEndCorner")
        var bottomEndValue = composerImpl.rememberedValue()
        if (bottomEndChanged || bottomEndValue == empty) {
            bottomEndValue = Ge.f_2(15, finishedListener)
            composerImpl.updateRememberedValue(bottomEndValue)
        }
        val bottomEndListener = bottomEndValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val bottomEnd: State =
            animateDpAsState(cornerSize.d, cornerSpec, "animatedBottomEndCorner", bottomEndListener, composerImpl, 0, 0)

        composerImpl.startReplaceGroup(-1633490746)
        val bottomStartChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedBottomStartCorner")
        var bottomStartValue = composerImpl.rememberedValue()
        if (bottomStartChanged || bottomStartValue == empty) {
            bottomStartValue = Ge.f_2(16, finishedListener)
            composerImpl.updateRememberedValue(bottomStartValue)
        }
        val bottomStartListener = bottomStartValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val bottomStart: State =
            animateDpAsState(cornerSize.c, cornerSpec, "animatedBottomStartCorner", bottomStartListener, composerImpl, 0, 0)

        val corners = pp.a_2(topStart, topEnd, bottomStart, bottomEnd)
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1925744408)
        // The background color is converted by q5.p_2.l and then animated with colorSpec under its
        // own label. Each label gives its animation a separate identity.
        val backgroundColor = q5.p_2.l(backgroundAnimation.a, false, composerImpl, 0, 1)
        composerImpl.startReplaceGroup(-1633490746)
        val backgroundChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedBackgroundColor")
        var backgroundValue = composerImpl.rememberedValue()
        if (backgroundChanged || backgroundValue == empty) {
            backgroundValue = op.a_2(0, finishedListener)
            composerImpl.updateRememberedValue(backgroundValue)
        }
        val backgroundListener = backgroundValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val animatedBackground: State =
            animateColorAsState(backgroundColor, colorSpec, "animatedBackgroundColor", backgroundListener, composerImpl, 0, 0)
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(-1113252147)
        // The stroke holds a color in a and a width in b. These feed the color and dp animations,
        // which pp.i_2 combines with the width first.
        val stroke = backgroundAnimation.b
        val strokeColor = q5.p_2.l(stroke.a, false, composerImpl, 0, 1)
        composerImpl.startReplaceGroup(-1633490746)
        val strokeColorChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedStrokeColor")
        var strokeColorValue = composerImpl.rememberedValue()
        if (strokeColorChanged || strokeColorValue == empty) {
            strokeColorValue = op.a_2(1, finishedListener)
            composerImpl.updateRememberedValue(strokeColorValue)
        }
        val strokeColorListener = strokeColorValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val animatedStrokeColor: State =
            animateColorAsState(strokeColor, strokeColorSpec, "animatedStrokeColor", strokeColorListener, composerImpl, 0, 0)
        composerImpl.startReplaceGroup(-1633490746)
        val strokeWidthChanged = composerImpl.changed(finishedListener) or composerImpl.changed("animatedStrokeWidth")
        var strokeWidthValue = composerImpl.rememberedValue()
        if (strokeWidthChanged || strokeWidthValue == empty) {
            strokeWidthValue = Ge.f_2(17, finishedListener)
            composerImpl.updateRememberedValue(strokeWidthValue)
        }
        val strokeWidthListener = strokeWidthValue as Function1<*, *>
        composerImpl.endReplaceGroup()
        val animatedStrokeWidth: State =
            animateDpAsState(stroke.b, strokeWidthSpec, "animatedStrokeWidth", strokeWidthListener, composerImpl, 0, 0)
        val animatedStroke = pp.i_2(animatedStrokeWidth, animatedStrokeColor)
        composerImpl.endReplaceGroup()

        // The fill, corners and stroke states are bundled together. Every startReplaceGroup in
        // this branch is closed before this point.
        animatedState = pp.c_2(animatedBackground, corners, animatedStroke)
        composerImpl.endReplaceGroup()
    }
    val background = pp.b_2(animatedState, null, 6)
    // The drawing is appended to the incoming modifier chain through drawWithContent, using the
    // bundled background and the density read above.
    val result = modifier.drawWithContent(hf.f_2(24, background, density))
    composerImpl.endReplaceGroup()
    return result
}

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun O7.d_2.awaitFuture(): Any? {
    try {
        if (isDone) {
            return t2.g_2.g(this)
        }
    } catch (e: ExecutionException) {
        // The ExecutionException is unwrapped so the caller sees the original failure. If the
        // cause is null, !! throws a NullPointerException instead.
        throw e.cause!!
    }
    return suspendCancellableCoroutine { continuation ->
        this.a(B5.m_2(this, continuation, 1), t2.l_2.INSTANCE)
        continuation.invokeOnCancellation(r2.c_2(this, 1))
    }
}

fun A6.q.addHeader(name: String, value: String) {
    // The list b alternates name, value, name, value. The name is stored untouched, and only the
    // value is trimmed. Neither is checked against checkHeaderName or checkHeaderValue here.
    val namesAndValues = b
    namesAndValues.add(name)
    namesAndValues.add(value.trim())
}

fun InfoCard(
    description: String,
    label: String,
    value: String,
    size: tn.c_2?,
    key: String?,
    type: tn.d_2?,
    icons: rg.j_2?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1121639960)
    // Seven three-bit fields, from 0xe for description up to 0x380000 for icons. The String
    // parameters are compared by equality, while size, type and icons are compared by instance.
    var flags = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(description)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composerImpl.changed(label)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if (composerImpl.changed(value)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if (composerImpl.changedInstance(size)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        flags = flags or (if (composerImpl.changed(key)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        flags = flags or (if (composerImpl.changedInstance(type)) 131072 else 65536)
    }
    val allFlags = if ((0x380000 and changed) == 0) {
        flags or (if (composerImpl.changedInstance(icons)) 1048576 else 524288)
    } else {
        flags
    }
    // The body is skipped only when all seven fields read "same": 2+16+128+1024+8192+65536+524288
    // = 599186, under mask 0x2db6db.
    if ((0x2db6db and allFlags) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        X4.h_2.p(
            null,
            androidx.compose.ui.graphics.Color.d,
            0.0f,
            true,
            app.ui5.H_2.B(composerImpl).copy(alpha = 0.5f),
            composableLambda(1901009513, tn.b_2(allFlags, description, label, value, key, size, type, icons), composerImpl),
            composerImpl,
            199728,
            5
        )
    }
    // No scope means nothing read here can trigger a restart, so the function returns without
    // registering one.
    val updateScope: ScopeUpdateScope = composerImpl.endRestartGroup() ?: return
    updateScope.updateScope(A.a_2(changed, description, label, value, key, size, type, icons))
}

fun SizedContainer(
    modifier: Modifier.Companion,
    color: Long,
    width: Float,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1045124796)
    // The modifier's field is forced to 6, so only color and width are compared.
    var flags = changed or 6
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composerImpl.changed(color)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if (composerImpl.changed(width)) 256 else 128)
    }
    val currentModifier: Modifier.Companion
    // Example: color same (16) and width same (128) give 6|16|128 = 150, and 150 & 0x2db = 146, so
    // the body may be skipped.
    if ((flags and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    } else {
        composerImpl.startDefaults()
        val defaultModifier = Modifier
        // The passed modifier is kept only when the caller forced the call and the stored defaults
        // are valid. In every other case Modifier is used.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
        } else {
            currentModifier = defaultModifier
        }
        composerImpl.endDefaults()
        // The width is passed to c_2.f with NaN as the third argument, and fillMaxWidth is chained
        // after it.
        val boxModifier = androidx.compose.foundation.layout.c_2.f(currentModifier, width, Float.NaN)
            .then(Modifier.fillMaxWidth())
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val density = composerImpl.consume(LocalDensity) as androidx.compose.ui.unit.Density
        val layoutDirection = composerImpl.consume(LocalLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val viewConfiguration = composerImpl.consume(LocalViewConfiguration) as ViewConfiguration
        val uiNode = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = ComposeUiNode.Constructor
        val skippableContent = materializerOf(boxModifier)
        // A new layout node is created while the composer is inserting, and an existing node is
        // reused otherwise. The measure policy, density and layout direction are then written to
        // that node.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composerImpl).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        m_2.n(skippableContent, r_2.l(uiNode, composerImpl, viewConfiguration, composerImpl, composerImpl), composerImpl)
        // The color is forwarded with its own field (flags and 0x70), so the child can skip on an
        // unchanged color.
        g0.a_2.x(
            with(BoxScopeInstance) { defaultModifier.align(Alignment.Center) },
            color,
            null,
            null,
            0,
            null,
            null,
            composerImpl,
            flags and 0x70
        )
        b.a_2.t(composerImpl, false, true, false, false)
    }
    val updateScope: ScopeUpdateScope = composerImpl.endRestartGroup() ?: return
    updateScope.updateScope(vn.b_2(currentModifier, color, width, changed))
}

fun LabeledRow(
    modifier: Modifier?,
    title: String?,
    center: String?,
    color: Long,
    end: String?,
    endClick: Click?,
    onClick: Function1<*, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1059093789)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Fields: modifier 0xe, title 0x70, center 0x380, color 0x1c00, end 0xe000, endClick 0x70000,
    // onClick 0x380000. The default bits are 1, 0x10, 0x20 and 0x40.
    var flags = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composerImpl.changed(title)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if (composerImpl.changed(center)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if (composerImpl.changed(color)) 2048 else 1024)
    }
    val endDefault = defaults and 0x10
    var currentEnd = end
    if (endDefault != 0) {
        flags = flags or 0x6000
    } else if ((changed and 0xe000) == 0) {
        flags = flags or (if (composerImpl.changed(end)) 16384 else 8192)
    }
    val endClickDefault = defaults and 0x20
    var currentEndClick = endClick
    if (endClickDefault != 0) {
        flags = flags or 0x30000
    } else if ((changed and 0x70000) == 0) {
        flags = flags or (if (composerImpl.changed(endClick)) 131072 else 65536)
    }
    val onClickDefault = defaults and 0x40
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        flags = flags or 0x180000
    } else if ((changed and 0x380000) == 0) {
        flags = flags or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
    }
    // The body is skipped when all seven fields read "same", the same 599186 pattern used by
    // InfoCard.
    if ((flags and 0x2db6db) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val defaultModifier = Modifier
        currentModifier = if (modifierDefault != 0) defaultModifier else currentModifier
        // Parameters with a default bit are replaced by null, even when the caller passed a value.
        if (endDefault != 0) {
            currentEnd = null
        }
        if (endClickDefault != 0) {
            currentEndClick = null
        }
        if (onClickDefault != 0) {
            currentOnClick = null
        }
        val horizontalAlignment = Alignment.CenterHorizontally
        composerImpl.startReplaceableGroup(-483455358)
        // Children are stacked from the top and centered horizontally.
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composerImpl, 48)
        val density = g_2.n(composerImpl) as androidx.compose.ui.unit.Density
        val layoutDirection = composerImpl.consume(LocalLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val viewConfiguration = composerImpl.consume(LocalViewConfiguration) as ViewConfiguration
        val uiNode = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = ComposeUiNode.Constructor
        val skippableContent = materializerOf(currentModifier!!)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composerImpl).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        m_2.n(skippableContent, r_2.l(uiNode, composerImpl, viewConfiguration, composerImpl, composerImpl), composerImpl)
        composerImpl.startReplaceableGroup(-2034545718)
        if (title != null) {
            // Shifting by 3 moves the title's field (bits 4–6) into the first slot. Example: a
            // title field of 32 (changed) becomes 4.
            nr.h_2.H((flags shr 3) and 0xe, composerImpl, title, null)
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(372656518)
        if (center != null) {
            // The spacer and the second call appear only together with center. A title alone
            // produces a single child.
            Spacer(composerImpl, defaultModifier.height(Ao.b_2.m0))
            // Each field is realigned to the callee's slots. Center moves from bits 7–9 to bits
            // 1–3 (shift 6), and color 0x1c00 shifted by 3 becomes 0x380, and so on through
            // onClick. The null second argument gets field 0.
            val shiftedFlags = flags shr 3
            rl.a_2.t(
                center,
                null,
                color,
                currentEnd,
                currentEndClick,
                currentOnClick,
                composerImpl,
                ((flags shr 6) and 0xe) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00) or
                        (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000)
            )
        }
        b.a_2.t(composerImpl, false, false, true, false)
        composerImpl.endReplaceGroup()
    }
    val updateScope: ScopeUpdateScope = composerImpl.endRestartGroup() ?: return
    updateScope.updateScope(wn.a_2(
        currentModifier,
        title,
        center,
        color,
        currentEnd,
        currentEndClick,
        currentOnClick,
        changed,
        defaults
    ))
}

fun drawBorderStroke(
    scope: androidx.compose.ui.node.LayoutNodeDrawScope,
    topLeft: Long,
    size: Long,
    style: androidx.compose.ui.graphics.drawscope.DrawStyle,
    shape: androidx.compose.foundation.shape.RoundedCornerShape,
    color: androidx.compose.ui.graphics.Color?,
    density: androidx.compose.ui.unit.Density
) {
    val path = Path()
    // Bounds are derived from the packed top-left and size by z_2.d. Each corner size is then
    // resolved against the full size and density.
    val bounds = z_2.d(topLeft, size)
    // Each corner radius is packed as two equal floats (x and y).
    val topStart = shape.a.a(size, density)
    val topStartRadius = (topStart.toRawBits().toLong() shl 32) or (topStart.toRawBits().toLong() and 0xffffffffL)
    val topEnd = shape.b.a(size, density)
    val topEndRadius = (topEnd.toRawBits().toLong() shl 32) or (topEnd.toRawBits().toLong() and 0xffffffffL)
    val bottomStart = shape.d.a(size, density)
    val bottomStartRadius =
        (bottomStart.toRawBits().toLong() shl 32) or (bottomStart.toRawBits().toLong() and 0xffffffffL)
    val bottomEnd = shape.c.a(size, density)
    val bottomEndRadius =
        (bottomEnd.toRawBits().toLong() shl 32) or (bottomEnd.toRawBits().toLong() and 0xffffffffL)
    // RoundRect takes its corners clockwise from top-left. So top start goes to top-left, top end
    // to top-right, shape.c to bottom-right and shape.d to bottom-left.
    path.addRoundRect(androidx.compose.ui.geometry.RoundRect(bounds.a, bounds.b, bounds.c, bounds.d, topStartRadius, topEndRadius, bottomEndRadius, bottomStartRadius))
    // A null color falls back to androidx.compose.ui.graphics.Color.h.
    scope.Y(path, color?.a ?: androidx.compose.ui.graphics.Color.h, 1.0f, style)
}

fun readColorStateList(
    context: Context,
    attributes: TypedArray,
    @StyleableRes index: Int
): ColorStateList? {
    return if (attributes.hasValue(index)) {
        // A resource reference is resolved through AppCompatResources with the context. Id 0 (no reference) or
        // a null result falls back to the TypedArray's own value.
        attributes.getResourceId(index, 0)
            .takeUnless { it == 0 }
            ?.let { androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, it) }
            ?: attributes.getColorStateList(index)
    } else {
        // Without a value at the index, getColorStateList returns null for an undefined attribute.
        attributes.getColorStateList(index)
    }
}

fun readColorStateListFromWrapper(
    context: Context,
    wrapper: sr.a_2,
    @StyleableRes index: Int
): ColorStateList? {
    // wrapper.b must be a TypedArray, or the cast throws. Fallbacks go through wrapper.d, not the
    // TypedArray.
    val typedArray = wrapper.b as TypedArray
    return if (typedArray.hasValue(index)) {
        typedArray.getResourceId(index, 0)
            .takeUnless { it == 0 }
            ?.let { androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, it) }
            ?: wrapper.d(index)
    } else {
        wrapper.d(index)
    }
}

fun readDimensionPixelSize(
    context: Context,
    attributes: TypedArray,
    @StyleableRes index: Int,
    defaultValue: Int
): Int {
    val typedValue = TypedValue()
    // A value that is a theme attribute reference is resolved against the context's theme. Any
    // other value, or a missing one, goes to the direct lookup. Example: with no value at the
    // index, the default is returned.
    return if (attributes.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
        val attr = context.theme.obtainStyledAttributes(intArrayOf(typedValue.data))
        val value = attr.getDimensionPixelSize(0, defaultValue)
        // The styled attributes are recycled after the read, before the value is returned.
        attr.recycle()
        value
    } else {
        attributes.getDimensionPixelSize(index, defaultValue)
    }
}

fun readDrawable(
    context: Context,
    attributes: TypedArray,
    @StyleableRes index: Int
): Drawable? {
    return if (attributes.hasValue(index)) {
        // A resource id is loaded through o2.a_2.m. Id 0, or a null result from that call, falls
        // back to the TypedArray's own drawable.
        attributes.getResourceId(index, 0)
            .takeUnless { it == 0 }
            ?.let { resourceId -> o2.a_2.m(context, resourceId) }
            ?: attributes.getDrawable(index)
    } else {
        attributes.getDrawable(index)
    }
}

fun getDragPosition(event: v0.l_2): Long {
    // event.a must be a DragEvent, or the cast throws.
    val dragEvent = event.a as DragEvent
    val x = dragEvent.x
    val y = dragEvent.y
    // x's raw float bits go in the high half and y's in the low half, the same layout as packInts.
    // Example: x = 1f puts 0x3F800000 in the high half.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

fun checkHeaderName(name: String) {
    // The name may not be empty. Each character must lie between '!' (0x21) and '~' (0x7e), so
    // space, tab, control characters and non-ASCII characters are rejected.
    if (name.length <= 0) {
        throw IllegalArgumentException("name is empty")
    }
    for (i in 0 until name.length) {
        val c = name[i]
        if ('!' <= c && c < '\u007f') {
            continue
        }
        // The hex is padded to two digits. Example: "a b" fails with "Unexpected char 0x20 at 1 in
        // header name: a b". Characters above 0xff print more than two digits.
        val hex = c.code.toString(16)
        throw IllegalArgumentException(
            "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in header name: " + name
        )
    }
}

fun checkHeaderValue(value: String, name: String) {
    // Tab and 0x20 to 0x7e are accepted, so an empty value passes. When oq.f_2.k(name) is true,
    // the message leaves out the value text.
    for (i in 0 until value.length) {
        val c = value[i]
        if (c != '\t' && (' ' > c || c >= '\u007f')) {
            val hex = c.code.toString(16)
            throw IllegalArgumentException(
                "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in " + name +
                        " value" + (if (oq.f_2.k(name)) "" else ": $value")
            )
        }
    }
}

fun isLargeFontScale(context: Context): Boolean {
    // The bound is inclusive: a scale of 1.3 returns true, and 1.15 returns false.
    return context.resources.configuration.fontScale >= 1.3f
}

fun hasSupportedAction(config: ButtonConfig?): Boolean {
    val action: ActionConfig? = config?.action
    val type = action?.type
    // A null config, action or type maps to -1. Otherwise the type's ordinal is looked up in the
    // switch map, and only entries 1, 2 and 3 count as supported.
    val index = if (type == null) -1 else sb.b_2.`$SwitchMap$rb$a_2`[type.ordinal]
    return index == 1 || index == 2 || index == 3
}

fun resolveWithOverride(source: yp.a_2, fallback: Ep.n, holder: yp.b_2): Ep.j_2 {
    // When source.d() is not an Ep.j_2, Ep.k.b is returned and holder is never consulted.
    val current = source.d() as? Ep.j_2 ?: return Ep.k.b
    val resolved = g_2.s(holder) ?: fallback
    val baseMode: Ep.r_2 = Ep.q.a
    // The first mode is baseMode when G holds for the resolved value, and Ep.o_2.a otherwise.
    val first: Ep.r_2 = if (g0.a_2.G(resolved)) baseMode else Ep.o_2.a
    // The current second mode is kept unless F holds for the resolved value and that mode is an
    // Ep.o_2. In that case baseMode replaces it.
    val second: Ep.r_2 = if (!g0.a_2.F(resolved) || current.a() !is Ep.o_2) current.a() else baseMode
    // Fields f and g are carried over unchanged from the current value.
    return Ep.j_2(first, second, null, null, current.f, current.g, 12)
}

fun parseCacheControl(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    // -1 marks a seconds value that was never set, and it is passed to CacheControl as is.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true // True if we should use the combined Cache-Control header value.
    var headerValue: String? = null

    // Header names are matched case-insensitively, and every other header is skipped before
    // parsing. Later directives overwrite earlier seconds values, and boolean flags can only be
    // switched on.
    loop@ for (i in 0 until headers.size) {
        val name = headers.e(i)
        val value = headers.g(i)
        when {
            name.equals("Cache-Control", ignoreCase = true) -> {
                if (headerValue != null) {
                    // Several Cache-Control headers: the raw value can't be kept.
                    canUseHeaderValue = false
                } else {
                    headerValue = value
                }
            }

            name.equals("Pragma", ignoreCase = true) -> {
                // Pragma directives are parsed too, but the raw value is not kept.
                canUseHeaderValue = false
            }

            else -> continue@loop
        }

        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            pos = tokenStart
            // Example: "max-age=60, private" first yields the directive "max-age" and the
            // parameter "60". A pass then starts at the ',', producing an empty directive that
            // matches nothing, and the next pass yields "private".
            while (pos < value.length && !"=,;".contains(value[pos])) {
                pos++
            }
            val directive = value.substring(tokenStart, pos).trim()

            val parameter: String?
            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                pos++ // Consume ',' or ';' (if necessary).
                parameter = null
            } else {
                pos++ // Consume '='.
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                if (pos < value.length && value[pos] == '"') {
                    // Quoted string.
                    pos++ // Consume '"' open quote.
                    val parameterStart = pos
                    // A quote that is never closed makes the parameter run to the end of the
                    // value.
                    val closingQuote = value.indexOf('"', parameterStart)
                    pos = if (closingQuote == -1) value.length else closingQuote
                    parameter = value.substring(parameterStart, pos)
                    pos++ // Consume '"' close quote (if necessary).
                } else {
                    // Unquoted string.
                    val parameterStart = pos
                    while (pos < value.length && !",;".contains(value[pos])) {
                        pos++
                    }
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = oq.f_2.n(-1, parameter)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = oq.f_2.n(-1, parameter)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = oq.f_2.n(Int.MAX_VALUE, parameter)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = oq.f_2.n(-1, parameter)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    return CacheControl(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        if (canUseHeaderValue) headerValue else null,
    )
}

// Converts a packed pair of ints into a packed pair of floats.
fun packedIntsToFloats(packed: Long): Long {
    // Each half is read as a signed Int and converted to Float, so negative values survive.
    // Example: the halves (2, -1) become 2.0 and -1.0. Ints beyond 2^24 in magnitude may lose
    // precision in the conversion.
    val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
    return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun obtainViewModel(
    modelClass: KClass<*>,
    owner: androidx.lifecycle.ViewModelStoreOwner,
    factory: androidx.lifecycle.ViewModelProvider.Factory?,
    extras: androidx.lifecycle.viewmodel.CreationExtras,
    composer: Composer
): ViewModel {
    // The explicit factory wins. Next comes the owner's default factory when the owner is an
    // androidx.lifecycle.HasDefaultViewModelProviderFactory, and otherwise ViewModelProvider.create(owner).
    val provider = if (factory != null) {
        androidx.lifecycle.ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
        androidx.lifecycle.ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        // This branch does not pass the extras argument to the provider.
        androidx.lifecycle.ViewModelProvider.create(owner)
    }
    return provider.a(modelClass)
}
