/*
 * Renders parts of a component tree in Jetpack Compose and picks its behaviour from the kind
 * number given at construction. It reads everything else from three untyped fields. Kinds 0 to 4
 * take a scope or nothing, a Composer and changed flags, and return Unit. Kind 0 renders one
 * slotted component. Kinds 1 and 4 work out sizes for a container's children or a group's items,
 * then pass them to static or lazy content. Kind 2 picks content by image-loading state, and kind
 * 3 sizes one lazy-list item. Any other kind returns a bordered Modifier. Resolved layouts are
 * cached with rememberedValue and are rebuilt only when one of their keys changes.
 */
package eventhandlers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.BorderModifierNodeElement
import app.model.shape.BorderStyle
import coil.compose.AsyncImagePainter
import component.ComponentLayout
import component.LayoutDefaults
import component.RenderContext
import container.Container
import container.ContainerChild
import containerlayout.ContainerLayout
import group.ComponentGroup
import grouplayout.LazyGroup
import grouplayout.StaticGroup
import layout.LayoutResolver
import layout.ParentLayouts
import lazycontainer.LazyContainer
import modifiers.LayoutModifiers
import androidx.compose.ui.unit.Dp
import app.util.Dimension
import sizing.FillDimension
import sizing.FixedDimension
import sizing.LayoutSpec
import sizing.SizedLayout
import sizing.WrapDimension
import slot.ComponentSlot
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight

/**
 * What state2, state1 and content mean depends on kind, and each branch casts them to the types it
 * expects. An instance built with fields that don't match its kind fails with ClassCastException
 * only when it is invoked.
 */
class ComposeSwitchRenderer(
    val state2: Any?,
    val state1: Any?,
    val content: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the kind 1 renderer, with the container in state2 and the render context in state1,
     * to match the casts in branch 1.
     */
    constructor(context: RenderContext, container: Container, content: (Composer, Int) -> Unit) : this(
        state2 = container,
        state1 = context,
        content = content,
        kind = 1,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v1: Any?, v2: Any?, v3: Any?): Any? = when (kind) {
        // Kind 0: state2 is a ComponentSlot, state1 the RenderContext and content the child
        // content lambda.
        0 -> {
            val composer = v2 as Composer
            val slot = state2 as ComponentSlot
            val component = slot.component
            val currentLayout = component.layout()
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1746271574)
            val layoutChanged = composerImpl.changed(currentLayout)
            val sizing = slot.sizing
            // Kotlin's infix or does not short-circuit, so all three changed() calls run on every
            // composition and the composer's slot reads keep the same order.
            val keysChanged = layoutChanged or composerImpl.changed(sizing)
            val context = state1 as RenderContext
            val anyChanged = keysChanged or composerImpl.changed(context)
            var resolved = composerImpl.rememberedValue()
            // The LayoutSpec is recomputed when the component's layout, the slot's sizing or the
            // context changed, or when the slot still holds Composer.Empty on first composition.
            if (anyChanged || resolved == Composer.Empty) {
                resolved = LayoutResolver.resolve(component, sizing, context)
                composerImpl.updateRememberedValue(resolved)
            }
            val resolvedLayout = resolved as LayoutSpec
            composerImpl.endReplaceGroup()
            // The one resolved spec drives both the outer Modifier, built against LayoutDefaults,
            // and the ComponentLayout given to the component, so the two describe the same layout.
            val modifier = LayoutModifiers.fromLayout(resolvedLayout, LayoutDefaults)
            val componentLayout = ComponentLayout(resolvedLayout)
            slot.component.Render(modifier, componentLayout, content as (Composer, Int) -> Unit, composerImpl, 0)
            Unit
        }

        // Kind 1: v1 is a BoxWithConstraintsScope, state1 the RenderContext and state2 the
        // Container. Each child gets a SizedLayout before any rendering.
        1 -> {
            val scope = v1 as BoxWithConstraintsScope
            val composer = v2 as Composer
            val changed = (v3 as Number).toInt()
            // If bits 1–2 of the incoming flags are unset, they are filled from the composer: 4
            // when the scope changed, 2 when it did not. Example: changed 16 with an unchanged
            // scope gives dirty 18.
            val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed
            // The body is skipped only when dirty masked with 0x13 equals 18 and the composer is
            // skipping. With changed 0 and an unchanged scope, dirty is 2, which never matches, so
            // the body runs.
            if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                val context = state1 as RenderContext
                val container = state2 as Container
                val containerLayout = container.layout
                // Without an enclosing layout the container's own layout applies
                val parentLayout = ParentLayouts.parentLayout(context) ?: containerLayout
                val maxWidth = scope.b()
                val composerImpl = composer as ComposerImpl
                // The fixed width is cached in its own group ahead of the child layouts, because
                // its value is one of their keys.
                composerImpl.startReplaceGroup(-1224400529)
                val widthKeysChanged = composerImpl.changed(maxWidth) or composerImpl.changed(null) or
                    composerImpl.changed(container.style) or composerImpl.changed(container.spacing)
                var fixedWidthValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (widthKeysChanged || fixedWidthValue == empty) {
                    scope.b()
                    composerImpl.updateRememberedValue(null)
                    fixedWidthValue = null
                }
                val fixedWidth = fixedWidthValue as Dp?
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1224400529)
                val children = container.children
                val childrenChanged = composerImpl.changed(children)
                val layoutChanged = composerImpl.changed(containerLayout) or childrenChanged
                // The child layouts are rebuilt when the context, the container's layout, its
                // children list or the fixed width changed. Every changed() call still runs, since
                // or does not short-circuit.
                val anyChanged = composerImpl.changed(context) or layoutChanged or composerImpl.changed(fixedWidth)
                var resolved = composerImpl.rememberedValue()
                if (anyChanged || resolved == empty) {
                    // Each child becomes a SizedLayout whose paddings come from its own layout. A
                    // child whose layout is not a SizedLayout starts with Wrap width and Fill
                    // height.
                    resolved = children.map { child ->
                        val childLayout = child.component.layout()
                        val wrap = WrapDimension
                        // Fill widths collapse to wrap inside a horizontally scrolling parent
                        val width: Dimension = if (fixedWidth != null) {
                            FixedDimension(fixedWidth.a.roundToInt().toFloat())
                        } else if (childLayout is SizedLayout &&
                            (!ContainerLayout.scrollsHorizontally(parentLayout) || childLayout.width() !is FillDimension)
                        ) {
                            childLayout.width()
                        } else {
                            wrap
                        }
                        val sizedChild = childLayout as? SizedLayout
                        val height = sizedChild?.height() ?: FillDimension
                        // Height follows the width rule on the other axis. A Fill height becomes
                        // Wrap when the parent scrolls vertically, while a fixed or Wrap height
                        // passes through unchanged.
                        SizedLayout(
                            width,
                            if (ContainerLayout.scrollsVertically(parentLayout) && height is FillDimension) wrap else height,
                            ContainerLayout.startPadding(childLayout),
                            ContainerLayout.topPadding(childLayout),
                            ContainerLayout.endPadding(childLayout),
                            ContainerLayout.bottomPadding(childLayout),
                        )
                    }
                    composerImpl.updateRememberedValue(resolved)
                }
                // map keeps order, so the cached list holds one SizedLayout per child in the same
                // order as children.
                val resolvedChildren = resolved as List<SizedLayout>
                composerImpl.endReplaceGroup()
                // When Constraints.h of scope.b equals Int.MAX_VALUE, children go to
                // ContainerLayout.StaticContent. Otherwise they go to LazyContainer.Content, which
                // also receives the container's options. Each path has its own group key, so
                // switching paths replaces the rendered content.
                if (androidx.compose.ui.unit.Constraints.h(scope.b) == Int.MAX_VALUE) {
                    composerImpl.startReplaceGroup(-1666668532)
                    ContainerLayout.StaticContent(
                        children, resolvedChildren, container.spacing, container.style, "",
                        content as (Composer, Int) -> Unit, composerImpl, 0,
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-1666351650)
                    val style = container.style
                    val options = container.options
                    LazyContainer.Content(
                        children, resolvedChildren, container.spacing, style, "", options,
                        content as (Composer, Int) -> Unit, composerImpl, 0,
                    )
                    composerImpl.endReplaceGroup()
                }
            }
            Unit
        }

        // Kind 2 picks a composable by the AsyncImagePainter state read from scope.b.r.value.
        // Loading goes to state2, Success to state1 and Error to content.
        2 -> {
            val scope = v1 as O5.s_2
            val composer = v2 as Composer
            var changed = (v3 as Number).toInt()
            // This kind tests the first-parameter bits with mask 0xe and checks skipping with mask
            // 0x5b, unlike the 6 and 0x13 masks of kinds 1, 3 and 4. The fill-in values 4 and 2
            // are the same.
            if ((changed and 0xe) == 0) {
                changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
            }
            if ((changed and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                val value = scope.b.r.value as AsyncImagePainter.State
                if (value is AsyncImagePainter.State.Loading) {
                    val composerImpl = composer as ComposerImpl
                    // Each state lambda receives the scope's bits of changed plus 0x40. For
                    // example, changed 6 gives 6 or 0x40 = 70.
                    composerImpl.startReplaceableGroup(1739512213)
                    (state2 as androidx.compose.runtime.internal.ComposableLambda).j(scope, value, composerImpl, changed and 0xe or 0x40)
                    composerImpl.endReplaceGroup()
                } else if (value is AsyncImagePainter.State.Success) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1739605461)
                    (state1 as androidx.compose.runtime.internal.ComposableLambda).j(scope, value, composerImpl, changed and 0xe or 0x40)
                    composerImpl.endReplaceGroup()
                } else if (value is AsyncImagePainter.State.Error) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1739696601)
                    (content as androidx.compose.runtime.internal.ComposableLambda).j(scope, value, composerImpl, changed and 0xe or 0x40)
                    composerImpl.endReplaceGroup()
                } else {
                    // A state other than the four handled ones opens and closes an empty group,
                    // then throws NoWhenBranchMatchedException.
                    if (value !is AsyncImagePainter.State.Empty) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceableGroup(-82435959)
                        composerImpl.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1739782316)
                    composerImpl.endReplaceGroup()
                    // The Empty state draws nothing itself. It delegates to O5.l_2.d with the
                    // scope, nulls and default arguments, passing only the scope's changed bits.
                    O5.l_2.d(scope, null, null, null, null, 0.0f, false, composer, changed and 0xe)
                }
            }
            Unit
        }

        // Kind 3 renders one lazy-list item: state2 is the ContainerChild, state1 its SizedLayout
        // and v1 the LazyItemScope.
        3 -> {
            val itemScope = v1 as androidx.compose.foundation.lazy.LazyItemScope
            val composer = v2 as Composer
            val changed = (v3 as Number).toInt()
            val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                val component = (state2 as ContainerChild).component
                val modifierCompanion = Modifier
                val sizing = state1 as SizedLayout
                val width = sizing.width()
                val fill = FillDimension
                val wrap = WrapDimension
                val widthModifier: Modifier
                // Fill and Wrap are matched by equality with FillDimension and WrapDimension, and
                // a fixed size by its type. Any other Dimension throws
                // NoWhenBranchMatchedException, and the height below follows the same rule.
                if (width == fill) {
                    // A Fill width uses fillParentMaxWidth from the item scope, which sizes to the
                    // lazy list's width. A Fill height below instead uses fillMaxHeight(1.0f)
                    // against the incoming constraints.
                    widthModifier = with(itemScope) { Modifier.fillParentMaxWidth() }
                } else if (width == wrap) {
                    widthModifier = modifierCompanion.wrapContentWidth()
                } else {
                    if (width !is FixedDimension) {
                        throw NoWhenBranchMatchedException()
                    }
                    widthModifier = modifierCompanion.width(width.value)
                }
                val height = sizing.height()
                val heightModifier: Modifier
                if (height == fill) {
                    heightModifier = modifierCompanion.fillMaxHeight(1.0f)
                } else if (height == wrap) {
                    heightModifier = modifierCompanion.wrapContentHeight()
                } else {
                    if (height !is FixedDimension) {
                        throw NoWhenBranchMatchedException()
                    }
                    heightModifier = modifierCompanion.height(height.value)
                }
                // Width and height are merged into one modifier, which LayoutModifiers.padding
                // then receives together with the four sides.
                val sizeModifier = widthModifier.then(heightModifier)
                val paddingStart = sizing.paddingStart
                // Each padding side becomes a Dp only when it is set, and unset sides go on as
                // null. For example, a paddingStart of 8 becomes Dp(8f), while a missing
                // paddingTop stays null.
                val startDp = if (paddingStart != null) Dp(paddingStart.value) else null
                val paddingTop = sizing.paddingTop
                val topDp = if (paddingTop != null) Dp(paddingTop.value) else null
                val paddingEnd = sizing.paddingEnd
                val endDp = if (paddingEnd != null) Dp(paddingEnd.value) else null
                val paddingBottom = sizing.paddingBottom
                val bottomDp = if (paddingBottom != null) Dp(paddingBottom.value) else null
                // The same SizedLayout is wrapped in ComponentLayout, so the component sees the
                // sizing its modifier was built from.
                component.Render(
                    LayoutModifiers.padding(sizeModifier, startDp, topDp, endDp, bottomDp),
                    ComponentLayout(sizing),
                    content as (Composer, Int) -> Unit,
                    composer,
                    0,
                )
            }
            Unit
        }

        // Kind 4 works like kind 1 but for a ComponentGroup. Each item is resolved against the
        // group's own layout, with no per-child scroll rules.
        4 -> {
            val scope = v1 as BoxWithConstraintsScope
            val composer = v2 as Composer
            val changed = (v3 as Number).toInt()
            val dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                val group = state2 as ComponentGroup
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1746271574)
                val items = group.items
                val itemsChanged = composerImpl.changed(items)
                val groupLayout = group.layout
                val keysChanged = itemsChanged or composerImpl.changed(groupLayout)
                val context = state1 as RenderContext
                val anyChanged = keysChanged or composerImpl.changed(context)
                var resolved = composerImpl.rememberedValue()
                // Items are re-resolved when the items list, the group layout or the context
                // changed, or on first composition. The result is one LayoutSpec per item, in item
                // order.
                if (anyChanged || resolved == Composer.Empty) {
                    resolved = items.map { item ->
                        LayoutResolver.resolve(item.component(), groupLayout, context)
                    }
                    composerImpl.updateRememberedValue(resolved)
                }
                val resolvedItems = resolved as List<LayoutSpec>
                composerImpl.endReplaceGroup()
                // This branch reads Constraints.g of scope.b, where kind 1 reads Constraints.h.
                // Int.MAX_VALUE picks StaticGroup.Content, and anything else picks
                // LazyGroup.Content, the only path that receives the group's options.
                if (androidx.compose.ui.unit.Constraints.g(scope.b) == Int.MAX_VALUE) {
                    composerImpl.startReplaceGroup(2145899180)
                    val spacing = group.spacing
                    val style = group.style
                    StaticGroup.Content(
                        group.items, spacing, style, resolvedItems, "",
                        content as (Composer, Int) -> Unit, composerImpl, 0,
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(2146243683)
                    val style = group.style
                    val options = group.options
                    LazyGroup.Content(
                        group.items, group.spacing, style, resolvedItems, "", options,
                        content as (Composer, Int) -> Unit, composerImpl, 0,
                    )
                    composerImpl.endReplaceGroup()
                }
            }
            Unit
        }

        else -> {
            // Any other kind, negative ones included, adds a border to the v1 Modifier. The border
            // is built from state2's width, the state1 brush and the RoundedCornerShape held in
            // content.
            val modifier = v1 as Modifier
            val composer = v2 as Composer
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-805096527)
            val border = state2 as BorderStyle
            val brush = state1 as Wp.a_2
            val shape = content as androidx.compose.foundation.shape.RoundedCornerShape
            val bordered = modifier.then(BorderModifierNodeElement(border.width, brush, shape))
            composerImpl.endReplaceGroup()
            // This is the only branch that returns a Modifier, while kinds 0 to 4 return Unit, so
            // a caller must know the kind to use the result.
            bordered
        }
    }
}
