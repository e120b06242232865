/*
 * Renders a profile screen and its smaller pieces in Jetpack Compose, calling the Composer runtime
 * directly instead of going through composable call syntax. Each composable opens a restart group,
 * folds per-parameter change bits into a dirty mask to decide whether it may skip, resolves
 * defaults, and keeps lambdas and state in remembered slots so later recompositions reuse them. It
 * then hands back an update-scope lambda that reruns it with the same arguments. ProfileScreen
 * resolves a ProfileViewModel, collects its state flow through the lifecycle-aware collectors
 * below, and picks a content, error, loading or empty branch by the state's type. The remaining
 * functions are standalone helpers for geometry, string quoting, view model lookup, shadows, store
 * cards and marked-up text.
 */
@file:Suppress("UNCHECKED_CAST")

package app.profile.ui

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.lifecycle.ViewModel
import c1.N1_2
import c1.Y_2
import clientstatus.MarkedStatusFirst
import clientstatus.MarkedStatusSecond
import com.valvotra.bnpl.data.local.entity.ClientInfo
import dimens.Dimens
import g1.M0_2
import androidx.compose.runtime.ProvidableCompositionLocal
import kotlin.reflect.KClass
import profile.ProfileViewModel
import app.loyalty2.d0_2
import zaltafen.sdk.ui.utils.extensions.shimmerEffect
import state.ProfileContentState
import state.ProfileEmptyState
import state.ProfileErrorState
import state.ProfileLoadingState
import state.ProfileState
import store.StoreInfo
import theme.AppColors
import theme.ThemeLocals
import zl.w0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Card
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.material3.CardDefaults

const val STABLE_FIRST = 0
const val STABLE_SECOND = 0
const val STABLE_THIRD = 0

/**
 * Wraps Card with theme defaults. When bit 1 of changed is set and defaults are still valid, the
 * caller's arguments are used unchanged. Otherwise it substitutes an empty modifier, a shape from
 * N1_2.a, all-zero elevations, a remembered interaction source and colours taken from LocalColors.
 * A remembered wrapper around the click callback is what Card actually receives.
 */
fun ThemedButton(
    changed: Int,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    colors: androidx.compose.material3.CardColors,
    elevation: androidx.compose.material3.CardElevation,
    composer: Composer,
    content: ComposableLambda,
    onClick: () -> Unit,
    modifier: Modifier.Companion,
    shape: androidx.compose.ui.graphics.Shape,
    enabled: Boolean,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(441254251)
    // The skip test masks dirty with 0x492493 and compares it to 0x492492. The OR constant already
    // sets every bit of that pattern except 0x400000, so the test says "unchanged" only when
    // changed carries 0x400000 and not bit 1. For example, changed = 0 masks to 0x092492, which
    // differs from the pattern, so the body runs.
    val dirty = changed or 0x1964b6
    var resolvedEnabled = true
    val resolvedInteractionSource: androidx.compose.foundation.interaction.MutableInteractionSource
    val resolvedColors: androidx.compose.material3.CardColors
    val resolvedElevation: androidx.compose.material3.CardElevation
    val resolvedModifier: Modifier.Companion
    val resolvedShape: androidx.compose.ui.graphics.Shape
    val resolvedOnClick: () -> Unit
    if (composerImpl.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
        composerImpl.startDefaults()
        val empty = Composer.Empty
        // Reusing the caller's values here also keeps the default group skipped, so none of the
        // remembered defaults below are read on this path.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            resolvedInteractionSource = interactionSource
            resolvedColors = colors
            resolvedElevation = elevation
            resolvedOnClick = onClick
            resolvedModifier = modifier
            resolvedShape = shape
            resolvedEnabled = enabled
        } else {
            // Each default is recomputed on every pass through this branch except the remembered
            // ones, which live in slots and survive recompositions.
            resolvedModifier = Modifier
            resolvedShape = N1_2.a(f1.d_2.b, composerImpl)
            resolvedElevation = CardDefaults.cardElevation(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 63)
            // Reads the next slot. Only when it is empty is an interaction source obtained from
            // b.a_2.e.
            val rememberedSource = composerImpl.rememberedValue()
            resolvedInteractionSource =
                (if (rememberedSource === empty) b.a_2.e(composerImpl) else rememberedSource) as androidx.compose.foundation.interaction.MutableInteractionSource
            val localColors: ProvidableCompositionLocal = ThemeLocals.LocalColors
            val primary = (composerImpl.consume(localColors) as AppColors).primary
            // The first two colour arguments both carry the primary colour read from LocalColors,
            // so the container and its content share one colour unless the caller passes its own.
            resolvedColors = CardDefaults.cardColors((composerImpl.consume(localColors) as AppColors).primary, primary, 0L, composerImpl, 0, 12)
            // The default callback is stored once, so later passes hand back the same instance.
            // That keeps changedInstance below from rebuilding the click handler on every
            // recomposition.
            var defaultOnClick = composerImpl.rememberedValue()
            if (defaultOnClick === empty) {
                defaultOnClick = nn.p_2(18)
                composerImpl.updateRememberedValue(defaultOnClick)
            }
            resolvedOnClick = defaultOnClick as () -> Unit
        }
        composerImpl.endDefaults()
        // The comparison is by instance. A caller that builds a fresh lambda on each recomposition
        // therefore causes a new handler each time.
        val onClickChanged = composerImpl.changedInstance(resolvedOnClick)
        var clickHandler = composerImpl.rememberedValue()
        if (onClickChanged || clickHandler === empty) {
            // The click handler is rebuilt when the resolved callback changes and wraps it.
            clickHandler = Cf.a_2(11, resolvedOnClick)
            composerImpl.updateRememberedValue(clickHandler)
        }
        Card(
            14156208,
            resolvedInteractionSource,
            resolvedColors,
            resolvedElevation,
            composerImpl,
            content,
            clickHandler as () -> Unit,
            resolvedModifier,
            resolvedShape,
            resolvedEnabled,
        )
    } else {
        // The skip branch still copies the arguments into the resolved locals, because the update
        // scope below needs them whichever branch ran.
        composerImpl.skipToGroupEnd()
        resolvedInteractionSource = interactionSource
        resolvedColors = colors
        resolvedElevation = elevation
        resolvedOnClick = onClick
        resolvedModifier = modifier
        resolvedShape = shape
        resolvedEnabled = enabled
    }
    // A scope is returned only when this group can be restarted. The stored te.a_2 lambda then
    // reruns this function with the resolved values and the original changed flags.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(te.a_2(
            resolvedModifier,
            resolvedEnabled,
            resolvedShape,
            resolvedElevation,
            resolvedInteractionSource,
            resolvedColors,
            resolvedOnClick,
            content,
            changed,
        ))
    }
}

/**
 * Resolves the view model from the ViewModel store when none was passed in, registers a remembered
 * event handler with Xq.d_2.b, and collects uiState while the lifecycle is at least STARTED. It
 * then composes one of four branches by state type; any other state type ends in the exception
 * built by J1.a_2.f.
 */
fun ProfileScreen(viewModel: ProfileViewModel?, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-88794630)
    // Forcing bit 2 means the skip test fails only when bit 1 of changed is also set. For example,
    // changed = 0 gives dirty = 2, so (dirty and 3) equals 2 and the body may be skipped; changed
    // = 1 gives 3, so it runs.
    val dirty = changed or 2
    val resolvedViewModel: ProfileViewModel?
    if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        composerImpl.startDefaults()
        if ((1 and changed) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            resolvedViewModel = viewModel
        } else {
            // The factory is read from the composition local Pa.a_2.a, and the cast throws if that
            // local holds something else.
            val koinScope = composerImpl.consume(Pa.a_2.a) as androidx.lifecycle.ViewModelProvider.Factory
            // Without a store owner there is nowhere to keep the view model, so composition fails
            // here rather than creating an untracked instance.
            val storeOwner: androidx.lifecycle.ViewModelStoreOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.getCurrent(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that supply default extras pass them through to creation; all others get the
            // empty extras.
            val extras: androidx.lifecycle.viewmodel.CreationExtras = if (storeOwner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                androidx.lifecycle.viewmodel.CreationExtras.Empty
            }
            resolvedViewModel =
                KoinViewModels.resolve(ProfileViewModel::class, storeOwner, koinScope, extras, composerImpl) as ProfileViewModel
        }
        composerImpl.endDefaults()
        // The event handler captures the view model, so it is rebuilt whenever a different
        // instance arrives and otherwise reused from its slot.
        val viewModelChanged = composerImpl.changedInstance(resolvedViewModel)
        var eventHandler = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (viewModelChanged || eventHandler === empty) {
            eventHandler = d0_2(resolvedViewModel, 18)
            composerImpl.updateRememberedValue(eventHandler)
        }
        Xq.d_2.b(eventHandler as (Any?) -> Unit, composerImpl, 0)
        // Seeding the collector with the flow's current value means the first frame already shows
        // the latest state. The !! throws if no view model was resolved.
        val screenState =
            collectStateWithCurrentLifecycle(resolvedViewModel!!.uiState(), composerImpl).value as ProfileState
        // Each branch opens its own replace group with a distinct key, so switching between state
        // types replaces that part of the slot table. The content, error and empty branches each
        // remember a function reference to onAction, keyed on the view model instance.
        when (screenState) {
            is ProfileContentState -> {
                composerImpl.startReplaceGroup(567720385)
                val instanceChanged = composerImpl.changedInstance(resolvedViewModel)
                var onAction = composerImpl.rememberedValue()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 18,
                    )
                    composerImpl.updateRememberedValue(reference)
                    onAction = reference
                }
                ProfileParts.ProfileContent(screenState, onAction as (Any?) -> Unit, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            is ProfileErrorState -> {
                composerImpl.startReplaceGroup(567723974)
                val error = screenState.error
                val instanceChanged = composerImpl.changedInstance(resolvedViewModel)
                var onAction = composerImpl.rememberedValue()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 19,
                    )
                    composerImpl.updateRememberedValue(reference)
                    onAction = reference
                }
                val actionHandler = onAction as (Any?) -> Unit
                ProfileErrorParts.ProfileErrorContent(error, actionHandler, composerImpl, 8)
                composerImpl.endReplaceGroup()
            }
            is ProfileLoadingState -> {
                composerImpl.startReplaceGroup(567728516)
                // The loading branch reads nothing from the view model, so it needs no remembered
                // callback.
                J1.d_2.d(ua.a_2(null, null, 15), null, null, null, composerImpl, 0, 7)
                composerImpl.endReplaceGroup()
            }
            is ProfileEmptyState -> {
                composerImpl.startReplaceGroup(567730413)
                val instanceChanged = composerImpl.changedInstance(resolvedViewModel)
                var onAction = composerImpl.rememberedValue()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 20,
                    )
                    composerImpl.updateRememberedValue(reference)
                    onAction = reference
                }
                ProfileEmptyParts.ProfileEmptyContent(onAction as (Any?) -> Unit, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            else -> throw J1.a_2.f(composerImpl, 567718236, false)
        }
    } else {
        composerImpl.skipToGroupEnd()
        resolvedViewModel = viewModel
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The rerun lambda captures the resolved view model, so a restart reuses it instead of
        // resolving again.
        scope.updateScope(ig.s_2(resolvedViewModel, changed, 17))
    }
}

/**
 * Lays out a full-width list through wl.H_2.c, whose item content is a remembered lambda from
 * Ce.a_2 built from the list, the state and the dismiss callback.
 */
fun DismissibleItemsColumn(
    state: Je.E0_2?,
    content: kotlinx.collections.immutable.ImmutableList<*>,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2050205857)
    // Each parameter adds its own "changed" bit or "same" bit: state 4 or 2, content 32 or 16,
    // onDismiss 256 or 128.
    val dirty = changed or
        (if (composerImpl.changedInstance(state)) 4 else 2) or
        (if (composerImpl.changed(content)) 32 else 16) or
        (if (composerImpl.changedInstance(onDismiss)) 256 else 128)
    // If all three are the same, dirty holds 2|16|128 = 146. Masked with 0x93 this stays 146, so
    // the body may be skipped unless bit 1 of changed is set.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val fillModifier: FillElement = Modifier.fillMaxWidth()
        // (dirty and 0x70) == 32 means content changed and (dirty and 0x380) == 256 means
        // onDismiss changed. State is checked again by instance, so a change to any of the three
        // rebuilds the item lambda.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or composerImpl.changedInstance(state)
        var itemsContent = composerImpl.rememberedValue()
        if (invalid || itemsContent === Composer.Empty) {
            itemsContent = Ce.a_2(content, state, onDismiss, 23)
            composerImpl.updateRememberedValue(itemsContent)
        }
        wl.H_2.c(
            fillModifier, null, null, null, null, null, false, null,
            itemsContent as (Any?) -> Unit, composerImpl, 6, 510,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(oa.b_2(state, content, onDismiss, changed, 3))
    }
}

// Offset and size are two floats packed into one long each (x/width high, y/height low).
fun rectOf(offset: Long, size: Long): androidx.compose.ui.geometry.Rect {
    // The high 32 bits hold the x (or width) float bits and the low 32 bits hold y (or height).
    // Float.fromBits restores the exact values.
    val xBits = (offset shr 32).toInt()
    val left = Float.fromBits(xBits)
    // The mask keeps only the low 32 bits, so no sign bits from the high half leak into y.
    val yBits = (offset and 0xffffffffL).toInt()
    val top = Float.fromBits(yBits)
    val offsetX = Float.fromBits(xBits)
    // The right edge is x plus width; offset (10, 20) with size (5, 8) gives right = 15 and,
    // below, bottom = 28.
    val right = Float.fromBits((size shr 32).toInt()) + offsetX
    val offsetY = Float.fromBits(yBits)
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + offsetY
    return androidx.compose.ui.geometry.Rect(left, top, right, bottom)
}

// Writes the value in double quotes, percent-encoding line breaks and quotes.
fun appendQuotedString(builder: StringBuilder, value: String) {
    builder.append('"')
    val length = value.length
    // Every other character, '%' included, is copied as it is. For example, the input a"b becomes
    // "a%22b" with the surrounding quotes.
    for (index in 0 until length) {
        val ch = value[index]
        if (ch == '\n') {
            builder.append("%0A")
        } else if (ch == '\r') {
            builder.append("%0D")
        } else if (ch == '"') {
            builder.append("%22")
        } else {
            builder.append(ch)
        }
    }
    builder.append('"')
}

/**
 * Gathers the flow into a remembered MutableState. It remembers a producer from r3.c_2 that is
 * keyed on the lifecycle, minimum state, context and flow, creates the state once from
 * initialValue, and launches a remembered M0_2 effect that writes the producer's values into that
 * state.
 */
fun collectWithLifecycle(
    flow: Flow<*>,
    initialValue: Any?,
    lifecycle: androidx.lifecycle.Lifecycle,
    minActiveState: androidx.lifecycle.Lifecycle.State,
    composer: Composer,
    changed: Int,
    defaults: Int,
): MutableState {
    val context = EmptyCoroutineContext
    val keys = arrayOf<Any?>(flow, lifecycle, minActiveState, context)
    val composerImpl = composer as ComposerImpl
    val lifecycleChanged = composerImpl.changedInstance(lifecycle)
    // The bits under 0x1c00 describe minActiveState. With changed = 0, 0 xor 0xc00 = 3072 > 2048,
    // so the ordinal is compared. With changed = 0x800, the xor gives 1024, but (0x800 and 0xc00)
    // == 2048 marks the state as changed directly. The `or` operands are all evaluated, so each
    // changedInstance call runs every time.
    val invalid = (
        (((changed and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(minActiveState.ordinal)) ||
            (changed and 0xc00) == 2048
        ) or lifecycleChanged or composerImpl.changedInstance(context) or composerImpl.changedInstance(flow)
    var collector = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (invalid || collector === empty) {
        collector = r3.c_2(lifecycle, minActiveState, context, flow, null)
        composerImpl.updateRememberedValue(collector)
    }
    val producer = collector as Function2<Any?, Any?, Any?>
    // The state is created only when its slot is empty and is never reset when the keys change. A
    // new flow therefore starts from the last shown value rather than from initialValue.
    var rememberedState = composerImpl.rememberedValue()
    if (rememberedState === empty) {
        rememberedState = mutableStateOf(initialValue)
        composerImpl.updateRememberedValue(rememberedState)
    }
    val result = rememberedState as MutableState
    // LaunchedEffect cancels and relaunches the collection whenever any of these four keys differs
    // from the previous composition.
    val effectKeys = keys.copyOf(4)
    val producerChanged = composerImpl.changedInstance(producer)
    var effect = composerImpl.rememberedValue()
    if (producerChanged || effect === empty) {
        effect = M0_2(producer, result, null)
        composerImpl.updateRememberedValue(effect)
    }
    LaunchedEffect(effectKeys, effect as Function2<Any?, Any?, Any?>, composerImpl, 0)
    return result
}

/**
 * Takes the lifecycle from LocalLifecycleOwner with STARTED as the minimum, and passes on only the
 * changed bits under 0x70.
 */
fun collectWithCurrentLifecycle(flow: Flow<*>, initialValue: Any?, composer: Composer, changed: Int): MutableState {
    val localLifecycleOwner: ProvidableCompositionLocal = androidx.lifecycle.compose.LocalLifecycleOwner
    val owner = (composer as ComposerImpl).consume(localLifecycleOwner) as androidx.lifecycle.LifecycleOwner
    val minActiveState = androidx.lifecycle.Lifecycle.State.STARTED
    return collectWithLifecycle(flow, initialValue, owner.lifecycle, minActiveState, composer, changed and 0x70, 0)
}

/**
 * Passes changed as 0, so the minimum state's ordinal is compared on every pass. The flow's
 * current value is the initial one, so nothing placeholder-like is shown first.
 */
fun collectStateWithCurrentLifecycle(stateFlow: StateFlow<*>, composer: Composer): MutableState {
    val localLifecycleOwner: ProvidableCompositionLocal = androidx.lifecycle.compose.LocalLifecycleOwner
    val owner = (composer as ComposerImpl).consume(localLifecycleOwner) as androidx.lifecycle.LifecycleOwner
    val minActiveState = androidx.lifecycle.Lifecycle.State.STARTED
    return collectWithLifecycle(stateFlow, stateFlow.value, owner.lifecycle, minActiveState, composer, 0, 0)
}

/**
 * Maps each type through P() and filters the resulting list with Xq.d_2.W, then chooses the result
 * by its count a.
 */
fun createIntersectionScope(message: String, types: Collection<kotlin.reflect.jvm.internal.impl.types.KotlinType>): rm.o_2 {
    val scopes = types.map { it.P() }
    val nonEmptyScopes = Xq.d_2.W(scopes)
    val count = nonEmptyScopes.a
    val scope: rm.o_2
    // Zero entries give rm.n.b, one entry is returned as it is, and two or more are combined by
    // rm.a_2 under the given message.
    if (count != 0) {
        if (count != 1) {
            scope = rm.a_2(message, (nonEmptyScopes as Collection<rm.o_2>).toTypedArray())
        } else {
            scope = nonEmptyScopes.get(0) as rm.o_2
        }
    } else {
        scope = rm.n.b
    }
    // Only a combination of two or more is wrapped by rm.k; the zero and one cases return
    // directly.
    if (nonEmptyScopes.a <= 1) {
        return scope
    }
    return rm.k(scope)
}

/**
 * Builds a factory with Hq.a_2 from the class, scope, qualifier and parameter supplier, then asks
 * a ViewModelProvider on the given store for the instance under a key. The provider returns the
 * stored instance for that key or creates one through the factory.
 */
fun getViewModel(
    vmClass: KClass<*>,
    viewModelStore: androidx.lifecycle.ViewModelStore,
    extras: androidx.lifecycle.viewmodel.CreationExtras?,
    qualifier: Qq.a_2?,
    scope: Sq.b_2,
    parameters: (() -> Any?)?,
): ViewModel {
    val javaClass = vmClass.java
    val factory = Hq.a_2(vmClass, scope, qualifier, parameters)
    val provider = androidx.lifecycle.ViewModelProvider(viewModelStore, factory, extras)
    if (qualifier != null) {
        // With a qualifier, the lookup is keyed by the qualifier's value. Without one, the key is
        // built from the class name, so one instance is kept per class in each store.
        return provider.get(qualifier.value, javaClass.kotlin)
    }
    // Local and anonymous classes have no qualified name, so they cannot form a default key and
    // are rejected. For a class a.b.Foo the key is
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo".
    val modelClass = javaClass.kotlin
    val className = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass)
}

/**
 * Draws a full-width horizontal line as a Spacer. Bits 1, 2 and 4 of defaults make the modifier,
 * the colour and the thickness fall back to their defaults.
 */
fun Divider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: Composer, modifier: Modifier) {
    var thicknessValue = thickness
    var colorValue = color
    var modifierValue: Modifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1040152664)
    // When the modifier is defaulted it counts as "same" (bits 6), so caller flags are not
    // consulted for it.
    val modifierDefaulted = defaults and 1
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifierValue)) 4 else 2) or changed
    } else {
        changed
    }
    // For example, changed = 0 and defaults = 7 give dirty 6, then 6 | 0x10 | 0x180 = 0x196, and
    // masked with 0x2db that is 146, so the body may skip. A changed modifier with defaults 0
    // gives dirty 4, which masks to 144, so the body recomposes.
    if ((((if ((changed and 0x70) == 0) dirty or 0x10 else dirty) or 0x180) and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // As in ThemedButton, the caller's values are kept when bit 1 is set and the defaults are
        // still valid.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            // The modifier falls back to the empty one only when its default bit is set. The
            // colour and thickness likewise take the theme values only when their default bits are set.
            if (modifierDefaulted != 0) {
                modifierValue = Modifier
            }
            if ((defaults and 2) != 0) {
                composerImpl.startReplaceableGroup(-1653534983)
                colorValue = Color(336070664)
                composerImpl.endReplaceGroup()
            }
            if ((defaults and 4) != 0) {
                thicknessValue = Dimens.dividerThickness
            }
        }
        composerImpl.endDefaults()
        // The thickness is applied to the caller's modifier before fillMaxWidth and the background
        // are chained, so the caller's modifiers act first.
        Spacer(
            composerImpl,
            (modifierValue.height(thicknessValue)
                    .then(Modifier.fillMaxWidth())).background(colorValue, RectangleShape),
        )
    }
    // The rerun passes the original defaults bits again, so defaulted parameters are resolved
    // afresh on restart.
    val scope = composerImpl.endRestartGroup() ?: return
    scope.updateScope(Y_2(modifierValue, colorValue, thicknessValue, changed, defaults))
}

/**
 * Builds a shimmering list-row placeholder by hand. An outer column holds a row with a circular
 * avatar, a spacer and a weighted column with a title bar and a subtitle bar. Each layout node is
 * created or reused and then given its measure policy, density, layout direction and materialized
 * modifier.
 */
fun ListItemPlaceholder(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(317825970)
    // With changed = 0 and an unchanged modifier, the mask is 2 and 0xb leaves 2, so the body is
    // skipped while the composer is skipping.
    if (((if ((changed and 0xe) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed) and 0xb) == 2 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        // The outer column is a top-aligned, start-aligned column, and the same policy inputs are
        // reused for the text column further down.
        composerImpl.startReplaceableGroup(-483455358)
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val density = UnitHelpers.currentDensity(composerImpl) as androidx.compose.ui.unit.Density
        val localLayoutDirection: ProvidableCompositionLocal = LocalLayoutDirection
        val layoutDirection = composerImpl.consume(localLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val localViewConfiguration: ProvidableCompositionLocal = LocalViewConfiguration
        val viewConfiguration = composerImpl.consume(localViewConfiguration) as ViewConfiguration
        val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = ComposeUiNode.Constructor
        val materializer = materializerOf(modifier)
        composerImpl.startReusableNode()
        // A node is created while inserting, which is the first composition; later passes reuse
        // the existing node in the same position.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set applies a value only while inserting or when it differs from the stored one,
        // so unchanged density or direction costs no node update.
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.SetDensity
        Updater<ComposeUiNode>(composerImpl).set(density, setDensity)
        val setLayoutDirection = ComposeUiNode.SetLayoutDirection
        Updater<ComposeUiNode>(composerImpl).set(layoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            materializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, viewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )

        // Row: avatar placeholder followed by two text line placeholders.
        composerImpl.startReplaceableGroup(693286680)
        // The row and its children start from the empty modifier, so only the outer column
        // receives the caller's modifier.
        val baseModifier = Modifier
        val rowPolicy: RowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val localDensity: ProvidableCompositionLocal = LocalDensity
        val rowDensity = composerImpl.consume(localDensity) as androidx.compose.ui.unit.Density
        val rowLayoutDirection = composerImpl.consume(localLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val rowViewConfiguration = composerImpl.consume(localViewConfiguration) as ViewConfiguration
        val rowMaterializer = materializerOf(baseModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowDensity, setDensity)
        Updater<ComposeUiNode>(composerImpl).set(rowLayoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            rowMaterializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, rowViewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )
        Spacer(
            composerImpl,
            ProfileParts.clip(
                baseModifier.size(Dimens.avatarSize),
                CircleShape,
            ).shimmerEffect(),
        )
        // This gap separates the avatar from the text column and reuses the avatar spacing
        // dimension for both axes.
        Spacer(composerImpl, baseModifier.size(Dimens.avatarSpacing))
        if (!(1.0f > 0.0)) {
            throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill set gives the text column all row width left after the avatar and
        // gap.
        val weightElement = LayoutWeightElement(1.0f, true)
        composerImpl.startReplaceableGroup(-483455358)
        val textColumnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val textDensity = composerImpl.consume(localDensity) as androidx.compose.ui.unit.Density
        val textLayoutDirection = composerImpl.consume(localLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val textViewConfiguration = composerImpl.consume(localViewConfiguration) as ViewConfiguration
        val textMaterializer = materializerOf(weightElement)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        Updater<ComposeUiNode>(composerImpl).set(textColumnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(textDensity, setDensity)
        Updater<ComposeUiNode>(composerImpl).set(textLayoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            textMaterializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, textViewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )
        val titleModifier = baseModifier.width(Dimens.titleWidth).height(Dimens.titleHeight)
        val cornerRadius = Dimens.placeholderCornerRadius
        Spacer(composerImpl, ProfileParts.clip(titleModifier, T0.e_2.a(cornerRadius)).shimmerEffect())
        Spacer(composerImpl, baseModifier.size(Dimens.lineSpacing))
        Spacer(
            composerImpl,
            ProfileParts.clip(
                baseModifier.width(Dimens.subtitleWidth).height(Dimens.subtitleHeight),
                T0.e_2.a(cornerRadius),
            ).shimmerEffect(),
        )
        // These calls close the groups and nodes opened above, innermost first; adding a child
        // means keeping this order matched.
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        b.a_2.t(composerImpl, false, false, false, true)
        b.a_2.t(composerImpl, false, false, false, true)
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
    }
    val scope = composerImpl.endRestartGroup() ?: return
    scope.updateScope(Dn.b_2(modifier, changed, 7))
}

/**
 * Assembles a Ko.f_2 from a rounded image of storeInfo.image and a nested Ko.f_2 holding the title
 * and subtitle texts, with padding from Kp.a_2. The image uses FIT scaling, a shape from Ep.m_2
 * and a framed inset.
 */
fun buildStoreCard(storeInfo: StoreInfo, context: Context): Ko.f_2 {
    val placeholderRes: Int? = 2131231338
    val imageAttributes = X7.a_2.P()
    val sizeAttributes = X7.a_2.P()
    val imageSize = Jp.i_2(0.0f, sizeAttributes, 1)
    val image = J5.f_2.h(storeInfo.image, placeholderRes, imageAttributes, imageSize, 10)
    val scale = To.b_2.FIT
    val shape = Ep.m_2(Ep.p_2(48))
    val frameAttributes = X7.a_2.P()
    val insets = wp.a_2(360, 360, 360, 360)
    val frame = sp.c_2(frameAttributes, null, insets, null, null, 58)
    val imageView = To.a_2(image, scale, null, null, shape, frame, null, null, null, 1948)
    val titleStyle = X0.k.f0()
    val title = storeInfo.title
    val titleText = jp.b_2(title, null, titleStyle, null, Int.MAX_VALUE, null, null, null, null, 2026)
    val details = storeInfo.details
    val subtitle: String
    // Details [] give the first fallback string (getOrNull returns null), ["A"] gives "A", and
    // ["A", "B"] gives the second resource string. A null first entry also falls back.
    if (details.size <= 1) {
        // A single detail is shown as is; none falls back to a default text.
        subtitle = details.getOrNull(0) as String? ?: context.resources.getString(2132017730)
    } else {
        subtitle = context.resources.getString(2132017731)
    }
    val subtitleStyle = X0.k.g0()
    val subtitleAttributes = X7.a_2.p0()
    val textViews = X2.h_2.C(
        arrayOf(
            titleText,
            jp.b_2(subtitle, null, subtitleStyle, subtitleAttributes, Int.MAX_VALUE, null, null, null, null, 2018),
        ),
    )
    // The two texts are arranged by Ko.d_2(2) inside the inner container, while the outer one uses
    // Ko.c_2().
    val textArrangement = Ko.d_2(2)
    val children = X2.h_2.C(
        arrayOf<yp.a_2>(
            imageView,
            Ko.f_2(textViews, textArrangement, null, null, null, null, null, null, null, 508),
        ),
    )
    val cardArrangement = Ko.c_2()
    val padding = Kp.a_2(0, 16, 1)
    return Ko.f_2(children, cardArrangement, null, null, null, padding, null, null, null, 476)
}

/**
 * Equality is checked with equals against each of the two marked constants, and no other status
 * counts.
 */
fun isMarkedStatus(status: ClientInfo.ClientStatus): Boolean {
    return status.equals(MarkedStatusFirst) || status.equals(MarkedStatusSecond)
}

/**
 * A null initializer is rejected with an IllegalArgumentException before w0_2 is built from both
 * arguments.
 */
fun lazySoft(initialValue: Fl.d_2?, initializer: (() -> Any?)?): w0_2 {
    if (initializer == null) {
        throw IllegalArgumentException(
            "Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null",
        )
    }
    return w0_2(initialValue, initializer)
}

// Checks the type's own classifier, then the upper bound of a type parameter.
fun requiresMangling(type: kotlin.reflect.jvm.internal.impl.types.KotlinType): Boolean {
    // Returns true when the classifier passes both km.h_2.b and km.h_2.f and differs from Cl.q.h,
    // or when km.h_2.h(type) holds.
    val classifier = type.i0().a()
    if (classifier == null ||
        (
            (!km.h_2.b(classifier) || !km.h_2.f(classifier) || kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.g(classifier as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor).equals(Cl.q.h)) &&
                !km.h_2.h(type)
            )
    ) {
        // Otherwise only a type parameter may still qualify, by recursing into Xq.d_2.L of it. A
        // null classifier or any other kind of classifier returns false.
        val typeParameter = type.i0().a() as? TypeParameterDescriptor
        if (typeParameter == null || !requiresMangling(Xq.d_2.L(typeParameter))) {
            return false
        }
    }
    return true
}

/**
 * Adds a shadow graphics layer to the modifier. Bit 2 of defaults switches the shape to a
 * rectangle, and bit 4 enables clipping whenever elevation is positive; without bit 4, clip stays
 * false.
 */
fun withShadow(modifier: Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape, defaults: Int): Modifier {
    val resolvedShape = if ((defaults and 2) != 0) RectangleShape else shape
    val clip: Boolean = if ((defaults and 4) != 0) {
        elevation.compareTo(0f) > 0
    } else {
        false
    }
    val shadowColor = DefaultShadowColor
    // With elevation 0 and no clip, the modifier is returned unchanged. With elevation 4 and
    // defaults 6, the shape becomes a rectangle, clip is true, and the layer uses the default
    // shadow colour for both colour arguments.
    if (elevation.compareTo(0f) <= 0 && !clip) {
        return modifier
    }
    return modifier.then(ShadowGraphicsLayerElement(elevation, resolvedShape, clip, shadowColor, shadowColor))
}

// Appends the text, styling every **marked** segment differently from plain text.
fun appendBoldSegments(builder: Vp.a_2, text: String) {
    // The lazy .*? makes "**x** and **y**" yield two styled segments. Since '.' skips line breaks,
    // a marker pair spanning lines stays literal, and an unpaired "**" is appended as plain text.
    val boldPattern = Regex("\\*\\*(.*?)\\*\\*")
    var remaining = text
    var match: MatchResult?
    do {
        match = boldPattern.find(remaining)
        if (match != null) {
            // Text before the match is emitted only if it exists, so text starting with a marker
            // adds no empty plain segment.
            if (match.range.first > 0) {
                val plain = remaining.substring(0, match.range.first)
                Vp.a_2.a(builder, plain, null, null, 62)
            }
            // Group 1 is the text between the markers; "****" yields an empty styled segment.
            val bold = match.groupValues[1]
            val fontSize = 14.sp
            val fontWeight = androidx.compose.ui.text.font.FontWeight.m
            val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
            val letterSpacing = 0.02.em
            val lineHeight = 20.sp
            // The styled segment uses 14sp text, weight FontWeight.m, 0.02em spacing and a 20sp
            // centred line height with no trimming.
            val boldStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
            Vp.a_2.a(builder, bold, Xp.c_2(boldStyle), null, 60)
            // range.last is the index of the closing marker's final '*', so +1 continues just
            // after it. For example, "a **b** c" leaves " c", which the next pass appends as plain
            // text.
            remaining = remaining.substring(match.range.last + 1)
        } else if (remaining.length > 0) {
            Vp.a_2.a(builder, remaining, null, null, 62)
        }
    } while (match != null)
}
