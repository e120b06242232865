@file:Suppress("UNCHECKED_CAST")

package app.profile.ui

import Fl.V_2
import M0.a0_2
import M0.c0_2
import P1.f0_2
import S1.g1_2
import S1.u0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.m0_2
import c1.D1_2
import c1.N1_2
import c1.Y_2
import clientstatus.MarkedStatusFirst
import clientstatus.MarkedStatusSecond
import com.valvotra.bnpl.data.local.entity.ClientInfo
import dimens.Dimens
import g1.M0_2
import g1.T0_2
import g1.X_2
import g1.l0_2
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

const val STABLE_FIRST = 0
const val STABLE_SECOND = 0
const val STABLE_THIRD = 0

fun ThemedButton(
    changed: Int,
    interactionSource: K0.k,
    colors: c1.D_2,
    elevation: c1.G_2,
    composer: g1.l_2,
    content: o1.b_2,
    onClick: () -> Unit,
    modifier: s1.p_2,
    shape: z1.Q_2,
    enabled: Boolean,
) {
    val composerImpl = composer as g1.p_2
    composerImpl.V(441254251)
    val dirty = changed or 0x1964b6
    var resolvedEnabled = true
    val resolvedInteractionSource: K0.k
    val resolvedColors: c1.D_2
    val resolvedElevation: c1.G_2
    val resolvedModifier: s1.p_2
    val resolvedShape: z1.Q_2
    val resolvedOnClick: () -> Unit
    if (composerImpl.K(dirty and 1, (0x492493 and dirty) != 4793490)) {
        composerImpl.P()
        val empty = g1.k.a
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.N()
            resolvedInteractionSource = interactionSource
            resolvedColors = colors
            resolvedElevation = elevation
            resolvedOnClick = onClick
            resolvedModifier = modifier
            resolvedShape = shape
            resolvedEnabled = enabled
        } else {
            // These defaults apply when the caller relies on default values: an empty modifier,
            // the theme shape, zero elevation and the primary colour.
            resolvedModifier = s1.p_2.a
            resolvedShape = N1_2.a(f1.d_2.b, composerImpl)
            resolvedElevation = D1_2.q(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 63)
            val rememberedSource = composerImpl.H()
            resolvedInteractionSource =
                (if (rememberedSource === empty) b.a_2.e(composerImpl) else rememberedSource) as K0.k
            val localColors: T0_2 = ThemeLocals.LocalColors
            val primary = (composerImpl.k(localColors) as AppColors).primary
            resolvedColors = D1_2.p((composerImpl.k(localColors) as AppColors).primary, primary, 0L, composerImpl, 0, 12)
            var defaultOnClick = composerImpl.H()
            if (defaultOnClick === empty) {
                // When no callback is given, the default click handler is remembered once so every
                // recomposition reuses the same instance.
                defaultOnClick = nn.p_2(18)
                composerImpl.e0(defaultOnClick)
            }
            resolvedOnClick = defaultOnClick as () -> Unit
        }
        composerImpl.q()
        var clickHandler = composerImpl.H()
        if (clickHandler === empty) {
            // The click handler is remembered once and wraps the resolved callback.
            clickHandler = Cf.a_2(11, resolvedOnClick)
            composerImpl.e0(clickHandler)
        }
        D1_2.f(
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
        composerImpl.N()
        resolvedInteractionSource = interactionSource
        resolvedColors = colors
        resolvedElevation = elevation
        resolvedOnClick = onClick
        resolvedModifier = modifier
        resolvedShape = shape
        resolvedEnabled = enabled
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = te.a_2(
            resolvedModifier,
            resolvedEnabled,
            resolvedShape,
            resolvedElevation,
            resolvedInteractionSource,
            resolvedColors,
            resolvedOnClick,
            content,
            changed,
        )
    }
}

fun ProfileScreen(viewModel: ProfileViewModel?, composer: g1.l_2, changed: Int) {
    val composerImpl = composer as g1.p_2
    composerImpl.V(-88794630)
    val dirty = changed or 2
    val resolvedViewModel: ProfileViewModel?
    if (composerImpl.K(dirty and 1, (dirty and 3) != 2)) {
        composerImpl.P()
        if ((1 and changed) != 0 && !composerImpl.w()) {
            composerImpl.N()
            resolvedViewModel = viewModel
        } else {
            // When no view model is passed in, one is resolved from Koin and scoped to the nearest
            // ViewModelStoreOwner. The screen throws if no owner is provided.
            val koinScope = composerImpl.k(Pa.a_2.a) as i0_2
            val storeOwner: m0_2 = u3.a_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras: t3.c_2 = if (storeOwner is androidx.lifecycle.j_2) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                t3.a_2.b
            }
            resolvedViewModel =
                KoinViewModels.resolve(ProfileViewModel::class, storeOwner, koinScope, extras, composerImpl) as ProfileViewModel
        }
        composerImpl.q()
        val viewModelChanged = composerImpl.i(resolvedViewModel)
        var eventHandler = composerImpl.H()
        val empty = g1.k.a
        // The event handler is rebuilt only when the view model instance changes. Otherwise the
        // remembered one is reused across recompositions.
        if (viewModelChanged || eventHandler === empty) {
            eventHandler = d0_2(resolvedViewModel, 18)
            composerImpl.e0(eventHandler)
        }
        Xq.d_2.b(eventHandler as (Any?) -> Unit, composerImpl, 0)
        // The state is read while the lifecycle is at least STARTED. Each branch below reads its
        // own remembered action callback, which keeps the right one in place when the state type
        // switches.
        val screenState =
            collectStateWithCurrentLifecycle(resolvedViewModel!!.uiState(), composerImpl).value as ProfileState
        when (screenState) {
            is ProfileContentState -> {
                composerImpl.T(567720385)
                val instanceChanged = composerImpl.i(resolvedViewModel)
                var onAction = composerImpl.H()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 18,
                    )
                    composerImpl.e0(reference)
                    onAction = reference
                }
                ProfileParts.ProfileContent(screenState, onAction as (Any?) -> Unit, composerImpl, 0)
                composerImpl.p(false)
            }
            is ProfileErrorState -> {
                composerImpl.T(567723974)
                val error = screenState.error
                val instanceChanged = composerImpl.i(resolvedViewModel)
                var onAction = composerImpl.H()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 19,
                    )
                    composerImpl.e0(reference)
                    onAction = reference
                }
                val actionHandler = onAction as (Any?) -> Unit
                ProfileErrorParts.ProfileErrorContent(error, actionHandler, composerImpl, 8)
                composerImpl.p(false)
            }
            is ProfileLoadingState -> {
                composerImpl.T(567728516)
                J1.d_2.d(ua.a_2(null, null, 15), null, null, null, composerImpl, 0, 7)
                composerImpl.p(false)
            }
            is ProfileEmptyState -> {
                composerImpl.T(567730413)
                val instanceChanged = composerImpl.i(resolvedViewModel)
                var onAction = composerImpl.H()
                if (instanceChanged || onAction === empty) {
                    val reference = ii.g_2(
                        1, resolvedViewModel, ProfileViewModel::class.java, "onAction",
                        "onAction(Lcom/valvotra/bnpl/profile/presentation/profile/mvi/ProfileAction;)V", 0, 20,
                    )
                    composerImpl.e0(reference)
                    onAction = reference
                }
                ProfileEmptyParts.ProfileEmptyContent(onAction as (Any?) -> Unit, composerImpl, 0)
                composerImpl.p(false)
            }
            else -> throw J1.a_2.f(composerImpl, 567718236, false)
        }
    } else {
        composerImpl.N()
        resolvedViewModel = viewModel
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // The restart lambda captures the resolved view model, so a recomposed scope reuses the
        // same instance.
        scope.d = ig.s_2(resolvedViewModel, changed, 17)
    }
}

fun DismissibleItemsColumn(
    state: Je.E0_2?,
    content: Nm.b_2,
    onDismiss: () -> Unit,
    composer: g1.l_2,
    changed: Int,
) {
    val composerImpl = composer as g1.p_2
    composerImpl.V(2050205857)
    val dirty = changed or
        (if (composerImpl.i(state)) 4 else 2) or
        (if (composerImpl.g(content)) 32 else 16) or
        (if (composerImpl.i(onDismiss)) 256 else 128)
    if (composerImpl.K(dirty and 1, (dirty and 0x93) != 146)) {
        // The column fills the available space before the items are laid out inside it.
        val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a
        // The items lambda is rebuilt when the content, the dismiss callback or the state changes,
        // so it never holds stale references.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or composerImpl.i(state)
        var itemsContent = composerImpl.H()
        if (invalid || itemsContent === g1.k.a) {
            itemsContent = Ce.a_2(content, state, onDismiss, 23)
            composerImpl.e0(itemsContent)
        }
        wl.H_2.c(
            fillModifier, null, null, null, null, null, false, null,
            itemsContent as (Any?) -> Unit, composerImpl, 6, 510,
        )
    } else {
        composerImpl.N()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = oa.b_2(state, content, onDismiss, changed, 3)
    }
}

// Offset and size are two floats packed into one long each (x/width high, y/height low).
fun rectOf(offset: Long, size: Long): y1.b_2 {
    // Both floats are read from their raw bits. For example, offset (10f, 20f) with size (30f,
    // 40f) gives left 10, top 20, right 40 and bottom 60.
    val xBits = (offset shr 32).toInt()
    val left = Float.fromBits(xBits)
    val yBits = (offset and 0xffffffffL).toInt()
    val top = Float.fromBits(yBits)
    val offsetX = Float.fromBits(xBits)
    // The right and bottom edges are the size added to the offset, so a negative size puts them
    // before the left or top edge.
    val right = Float.fromBits((size shr 32).toInt()) + offsetX
    val offsetY = Float.fromBits(yBits)
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + offsetY
    return y1.b_2(left, top, right, bottom)
}

// Writes the value in double quotes, percent-encoding line breaks and quotes.
fun appendQuotedString(builder: StringBuilder, value: String) {
    builder.append('"')
    val length = value.length
    // Only line feed, carriage return and the double quote are rewritten; every other character is
    // copied unchanged. For example, a\nb becomes "a%0Ab" with the surrounding quotes.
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

fun collectWithLifecycle(
    flow: Flow,
    initialValue: Any?,
    lifecycle: androidx.lifecycle.q,
    minActiveState: androidx.lifecycle.p_2,
    composer: g1.l_2,
    changed: Int,
    defaults: Int,
): X_2 {
    val context = el.i_2.a
    val keys = arrayOf<Any?>(flow, lifecycle, minActiveState, context)
    val composerImpl = composer as g1.p_2
    val lifecycleChanged = composerImpl.i(lifecycle)
    // The collector is rebuilt when the flow, the lifecycle, the minimum state or the coroutine
    // context changes, so collection never keeps running against stale inputs.
    val invalid = (
        (((changed and 0x1c00) xor 0xc00) > 2048 && composerImpl.e(minActiveState.ordinal)) ||
            (changed and 0xc00) == 2048
        ) or lifecycleChanged or composerImpl.i(context) or composerImpl.i(flow)
    var collector = composerImpl.H()
    val empty = g1.k.a
    if (invalid || collector === empty) {
        collector = r3.c_2(lifecycle, minActiveState, context, flow, null)
        composerImpl.e0(collector)
    }
    val producer = collector as Function2<Any?, Any?, Any?>
    var rememberedState = composerImpl.H()
    // The state holder is created once with the initial value, and later emissions overwrite it. A
    // new initial value passed on recomposition is ignored.
    if (rememberedState === empty) {
        rememberedState = g1.b_2.v(initialValue)
        composerImpl.e0(rememberedState)
    }
    val result = rememberedState as X_2
    // The same four inputs key the launched effect, so changing any of them cancels the running
    // collection and starts a new one.
    val effectKeys = keys.copyOf(4)
    val producerChanged = composerImpl.i(producer)
    var effect = composerImpl.H()
    if (producerChanged || effect === empty) {
        effect = M0_2(producer, result, null)
        composerImpl.e0(effect)
    }
    g1.b_2.j(effectKeys, effect as Function2<Any?, Any?, Any?>, composerImpl)
    return result
}

fun collectWithCurrentLifecycle(flow: Flow, initialValue: Any?, composer: g1.l_2, changed: Int): X_2 {
    val localLifecycleOwner: l0_2 = r3.d_2.a
    val owner = (composer as g1.p_2).k(localLifecycleOwner) as androidx.lifecycle.x
    val minActiveState = androidx.lifecycle.p_2.STARTED
    // Collection runs only while the lifecycle is at least STARTED and pauses when it drops below
    // that.
    return collectWithLifecycle(flow, initialValue, owner.lifecycle, minActiveState, composer, changed and 0x70, 0)
}

fun collectStateWithCurrentLifecycle(stateFlow: StateFlow, composer: g1.l_2): X_2 {
    val localLifecycleOwner: l0_2 = r3.d_2.a
    val owner = (composer as g1.p_2).k(localLifecycleOwner) as androidx.lifecycle.x
    val minActiveState = androidx.lifecycle.p_2.STARTED
    // The flow's current value seeds the state, so the first frame shows real data instead of a
    // placeholder.
    return collectWithLifecycle(stateFlow, stateFlow.value, owner.lifecycle, minActiveState, composer, 0, 0)
}

fun createIntersectionScope(message: String, types: Collection<ym.w_2>): rm.o_2 {
    val scopes = types.map { it.P() }
    val nonEmptyScopes = Xq.d_2.W(scopes)
    val count = nonEmptyScopes.a
    val scope: rm.o_2
    // No member scopes give the empty scope, one is returned as is, and two or more are combined
    // under the given message.
    if (count != 0) {
        if (count != 1) {
            scope = rm.a_2(message, (nonEmptyScopes as Collection<rm.o_2>).toTypedArray())
        } else {
            scope = nonEmptyScopes.get(0) as rm.o_2
        }
    } else {
        scope = rm.n.b
    }
    // Wrapping only applies when more than one scope was combined.
    if (nonEmptyScopes.a <= 1) {
        return scope
    }
    return rm.k(scope)
}

fun getViewModel(
    vmClass: KClass<*>,
    viewModelStore: androidx.lifecycle.l0_2,
    extras: t3.c_2?,
    qualifier: Qq.a_2?,
    scope: Sq.b_2,
    parameters: (() -> Any?)?,
): g0_2 {
    val javaClass = vmClass.java
    val factory = Hq.a_2(vmClass, scope, qualifier, parameters)
    val provider = R8.t_2(viewModelStore, factory, extras)
    if (qualifier != null) {
        // With a qualifier, the lookup uses a fixed key. Without one, the key is built from the
        // class name, so one instance is kept per class in each store.
        return provider.D("_root_", javaClass.kotlin)
    }
    val modelClass = javaClass.kotlin
    val className = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.D("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass)
}

fun Divider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: g1.l_2, modifier: s1.s_2) {
    var thicknessValue = thickness
    var colorValue = color
    var modifierValue: s1.s_2 = modifier
    val composerImpl = composer as g1.p_2
    composerImpl.V(1040152664)
    val modifierDefaulted = defaults and 1
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(modifierValue)) 4 else 2) or changed
    } else {
        changed
    }
    if ((((if ((changed and 0x70) == 0) dirty or 0x10 else dirty) or 0x180) and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.N()
    } else {
        composerImpl.P()
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.N()
        } else {
            // The modifier falls back to the empty one only when its default bit is set. The
            // colour and thickness always take the theme values on this path.
            if (modifierDefaulted != 0) {
                modifierValue = s1.p_2.a
            }
            composerImpl.U(-1653534983)
            colorValue = z1.M_2.c(336070664)
            composerImpl.p(false)
            thicknessValue = Dimens.dividerThickness
        }
        composerImpl.q()
        M0.c_2.b(
            composerImpl,
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(modifierValue, thicknessValue)
                    .e(androidx.compose.foundation.layout.c_2.a),
                colorValue,
                z1.M_2.a,
            ),
        )
    }
    val scope = composerImpl.r() ?: return
    scope.d = Y_2(modifierValue, colorValue, thicknessValue, changed, defaults)
}

fun ListItemPlaceholder(modifier: s1.s_2, composer: g1.l_2, changed: Int) {
    val composerImpl = composer as g1.p_2
    composerImpl.V(317825970)
    if (((if ((changed and 0xe) == 0) changed or (if (composerImpl.g(modifier)) 4 else 2) else changed) and 0xb) == 2 &&
        composerImpl.x()
    ) {
        composerImpl.N()
    } else {
        // The placeholder is a column that holds a row with a round avatar shimmer, a spacer, and
        // a weighted column of two rounded text-line shimmers.
        composerImpl.U(-483455358)
        val verticalArrangement = M0.i_2.d
        val horizontalAlignment = s1.c_2.m
        val columnPolicy = M0.u_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val density = UnitHelpers.currentDensity(composerImpl) as o2.e_2
        val localLayoutDirection: T0_2 = u0_2.n
        val layoutDirection = composerImpl.k(localLayoutDirection) as o2.q
        val localViewConfiguration: T0_2 = u0_2.s
        val viewConfiguration = composerImpl.k(localViewConfiguration) as g1_2
        val nodeCompanion = R1.k.R
        val nodeConstructor = R1.j_2.b
        val materializer = f0_2.i(modifier)
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        composerImpl.x_2 = false
        val setMeasurePolicy = R1.j_2.g
        g1.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
        val setDensity = R1.j_2.e
        g1.b_2.z(composerImpl, density, setDensity)
        val setLayoutDirection = R1.j_2.h
        g1.b_2.z(composerImpl, layoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            materializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, viewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )

        // Row: avatar placeholder followed by two text line placeholders.
        composerImpl.U(693286680)
        val baseModifier = s1.p_2.a
        val rowPolicy: c0_2 = a0_2.a(M0.i_2.b, s1.c_2.j, composerImpl, 0)
        composerImpl.U(-1323940314)
        val localDensity: T0_2 = u0_2.h
        val rowDensity = composerImpl.k(localDensity) as o2.e_2
        val rowLayoutDirection = composerImpl.k(localLayoutDirection) as o2.q
        val rowViewConfiguration = composerImpl.k(localViewConfiguration) as g1_2
        val rowMaterializer = f0_2.i(baseModifier)
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        composerImpl.x_2 = false
        g1.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
        g1.b_2.z(composerImpl, rowDensity, setDensity)
        g1.b_2.z(composerImpl, rowLayoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            rowMaterializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, rowViewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )
        M0.c_2.b(
            composerImpl,
            ProfileParts.clip(
                androidx.compose.foundation.layout.c_2.j(baseModifier, Dimens.avatarSize),
                T0.e_2.a,
            ).shimmerEffect(),
        )
        M0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.j(baseModifier, Dimens.avatarSpacing))
        // Layout weight must be greater than zero, and this guard enforces that before the element
        // is created.
        if (!(1.0f > 0.0)) {
            N0.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight of 1 with fill lets the text column take all the row width left after the
        // avatar and spacer.
        val weightElement = LayoutWeightElement(1.0f, true)
        composerImpl.U(-483455358)
        val textColumnPolicy = M0.u_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        composerImpl.U(-1323940314)
        val textDensity = composerImpl.k(localDensity) as o2.e_2
        val textLayoutDirection = composerImpl.k(localLayoutDirection) as o2.q
        val textViewConfiguration = composerImpl.k(localViewConfiguration) as g1_2
        val textMaterializer = f0_2.i(weightElement)
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        composerImpl.x_2 = false
        g1.b_2.z(composerImpl, textColumnPolicy, setMeasurePolicy)
        g1.b_2.z(composerImpl, textDensity, setDensity)
        g1.b_2.z(composerImpl, textLayoutDirection, setLayoutDirection)
        NodeMaterializer.materialize(
            textMaterializer,
            ProfileParts.viewConfigurationUpdater(nodeCompanion, composerImpl, textViewConfiguration, composerImpl, composerImpl),
            composerImpl,
        )
        val titleModifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.c_2.m(baseModifier, Dimens.titleWidth),
            Dimens.titleHeight,
        )
        val cornerRadius = Dimens.placeholderCornerRadius
        M0.c_2.b(composerImpl, ProfileParts.clip(titleModifier, T0.e_2.a(cornerRadius)).shimmerEffect())
        M0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.j(baseModifier, Dimens.lineSpacing))
        M0.c_2.b(
            composerImpl,
            ProfileParts.clip(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.m(baseModifier, Dimens.subtitleWidth),
                    Dimens.subtitleHeight,
                ),
                T0.e_2.a(cornerRadius),
            ).shimmerEffect(),
        )
        // These calls close the text column, the row and the outer column in the reverse order
        // they were opened, which keeps the groups balanced.
        composerImpl.p(false)
        composerImpl.p(true)
        b.a_2.t(composerImpl, false, false, false, true)
        b.a_2.t(composerImpl, false, false, false, true)
        composerImpl.p(false)
        composerImpl.p(false)
    }
    val scope = composerImpl.r() ?: return
    scope.d = Dn.b_2(modifier, changed, 7)
}

fun buildStoreCard(storeInfo: StoreInfo, context: Context): Ko.f_2 {
    // The placeholder resource is shown while the store image loads or when it is missing.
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
    // With no details, the default text from resources is shown; with exactly one, that detail is
    // shown; with two or more, a different text from resources replaces them all.
    if (details.size <= 1) {
        // A single detail is shown as is; none falls back to a default text.
        subtitle = bl.o_2.u0(0, details) as String? ?: context.resources.getString(2132017730)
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
 * Only these two statuses count as marked; any other status returns false.
 */
fun isMarkedStatus(status: ClientInfo.ClientStatus): Boolean {
    return status.equals(MarkedStatusFirst) || status.equals(MarkedStatusSecond)
}

fun lazySoft(initialValue: Fl.d_2?, initializer: (() -> Any?)?): w0_2 {
    // A null initializer is rejected at once, so the holder never exists without a way to compute
    // its value.
    if (initializer == null) {
        throw IllegalArgumentException(
            "Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null",
        )
    }
    return w0_2(initialValue, initializer)
}

// Checks the type's own classifier, then the upper bound of a type parameter.
fun requiresMangling(type: ym.w_2): Boolean {
    val classifier = type.i0().a()
    // A classifier that fails these checks may still require mangling when it is a type parameter,
    // which falls back to its upper bound below.
    if (classifier == null ||
        (
            (!km.h_2.b(classifier) || !km.h_2.f(classifier) || om.d_2.g(classifier as Fl.f_2).equals(Cl.q.h)) &&
                !km.h_2.h(type)
            )
    ) {
        val typeParameter = type.i0().a() as? V_2
        // The recursion follows the chain of type-parameter bounds until it reaches a concrete
        // classifier or one that is not a type parameter.
        if (typeParameter == null || !requiresMangling(Xq.d_2.L(typeParameter))) {
            return false
        }
    }
    return true
}

fun withShadow(modifier: s1.s_2, elevation: Float, shape: z1.Q_2, defaults: Int): s1.s_2 {
    // When the shape is defaulted, the value passed in is ignored and the fallback shape is used.
    // Clipping is on only when it is defaulted and the elevation is positive.
    val resolvedShape = if ((defaults and 2) != 0) z1.M_2.a else shape
    val clip: Boolean = if ((defaults and 4) != 0) {
        elevation.compareTo(0f) > 0
    } else {
        false
    }
    val shadowColor = z1.A_2.a
    // With no positive elevation and no clipping, the modifier is returned unchanged and no
    // graphics layer is added.
    if (elevation.compareTo(0f) <= 0 && !clip) {
        return modifier
    }
    return modifier.e(ShadowGraphicsLayerElement(elevation, resolvedShape, clip, shadowColor, shadowColor))
}

// Appends the text, styling every **marked** segment differently from plain text.
fun appendBoldSegments(builder: Vp.a_2, text: String) {
    // The match is non-greedy, so "**a** and **b**" yields two separate marked segments rather
    // than one spanning both.
    val boldPattern = Regex("\\*\\*(.*?)\\*\\*")
    var remaining = text
    var match: MatchResult?
    do {
        match = boldPattern.find(remaining)
        if (match != null) {
            if (match.range.first > 0) {
                val plain = remaining.substring(0, match.range.first)
                Vp.a_2.a(builder, plain, null, null, 62)
            }
            val bold = match.groupValues[1]
            val fontSize = UnitHelpers.sp(14)
            val fontWeight = g2.z_2.m
            val lineHeightStyle = n2.i_2(0, n2.f_2.b)
            val letterSpacing = UnitHelpers.em(0.02)
            val lineHeight = UnitHelpers.sp(20)
            val boldStyle = c2.Q_2(
                0L, fontSize, fontWeight, null, null, letterSpacing, 0, lineHeight, null, lineHeightStyle, 15597433,
            )
            Vp.a_2.a(builder, bold, Xp.c_2(boldStyle), null, 60)
            // The text is cut just past the closing marker, so the loop always moves forward and
            // ends when no marker pair is left.
            remaining = remaining.substring(match.range.last + 1)
        } else if (remaining.length > 0) {
            Vp.a_2.a(builder, remaining, null, null, 62)
        }
    } while (match != null)
}
