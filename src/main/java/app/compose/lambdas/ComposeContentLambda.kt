/*
 * Supplies one composable function object whose integer selector picks one of six bodies. Selector
 * 0 builds a carousel inside a box-with-constraints scope. Selectors 1 to 4 and the fallback are
 * modifier transforms for scroll offset, brush background, themed background and borders. Callers
 * pass the scope or modifier, the composer and the changed-flags int as the three arguments, and
 * the two constructor payloads carry each branch's inputs. The carousel branch derives padding,
 * snap mode, page metrics, extra pages and snap position in a fixed chain of remembered groups,
 * builds a pager state from them and hands everything to the page content lambda. The fallback
 * border branch builds a stroke and reaches the selector-4 branch through a new instance.
 */
package app.compose.lambdas

import H3.K_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import kotlin.Unit
import kotlin.Pair
import androidx.compose.foundation.BorderModifierNodeElement
import backgrounds.BackgroundBrush
import borders.BorderSpec
import callbacks.CarouselValueLambda
import carousel.AlignedSnapPosition
import carousel.CarouselConfig
import carousel.PageMetrics
import carousel.SnapModeDefault
import carousel.SnapModeEnd
import carousel.SnapModeStart
import colors.ColorToken
import effects.CarouselEffects
import handlers.OffsetLambda
import offsets.OffsetListener
import kotlin.Function2
import kotlin.Function3
import sizing.CarouselPageSize
import theme.ThemeColors
import units.Dimensions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.background
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.pager.rememberPagerState

/**
 * it selects the branch, and viewModel and event are cast differently in each branch, so a
 * selector paired with payloads of the wrong types fails with ClassCastException at the first
 * cast.
 */
class ComposeContentLambda(val it: Int, val viewModel: Any?, val event: Any?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (it) {
            0 -> {
                // Carousel content laid out inside the box-with-constraints scope
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Bits 1 to 3 hold the scope's change state, and all zero means unknown, so the
                // composer is asked and 4 (changed) or 2 (unchanged) is merged in; the skip test
                // and the width group below read this slot.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // Masking with 0x13 keeps the force bit 1, the scope slot's low bit 2 and bit 16;
                // a result of 18 means the scope is unchanged and no run is forced, so if the
                // composer is also skipping, the whole carousel body keeps its last composition.
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val config = viewModel as CarouselConfig
                    val spacing = config.spacing
                    // Spacing is converted through Dimensions.toPx and truncated toward zero, so
                    // 8.6 becomes 8.
                    val spacingPx = Dimensions.toPx(spacing, composer).toInt()
                    val composerImpl = composer as ComposerImpl
                    // Each T/p(false) pair below brackets one cached value. H() returns what was
                    // stored on the last pass, and e0 replaces it only when an input reported by
                    // g/d/e/h changed or the slot still holds Composer.Empty. These blocks must run in the
                    // same order on every pass.
                    composerImpl.startReplaceGroup(-1633490746)
                    val padding = config.contentPadding
                    val startChanged = composerImpl.changed(padding) or composerImpl.changed(spacing)
                    var startValue = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (startChanged || startValue === empty) {
                        // The start inset is the content start padding plus spacing, truncated:
                        // start 16 with spacing 8 gives 24.
                        startValue = (padding.start + spacing).toInt()
                        composerImpl.updateRememberedValue(startValue)
                    }
                    val startPadding = (startValue as Number).toInt()
                    composerImpl.endReplaceGroup()

                    composerImpl.startReplaceGroup(-1633490746)
                    val endChanged = composerImpl.changed(padding) or composerImpl.changed(spacing)
                    var endValue = composerImpl.rememberedValue()
                    if (endChanged || endValue === empty) {
                        // This mirrors the start inset on the end side, so spacing is added at
                        // both edges: end 12 with spacing 8 gives 20.
                        endValue = (padding.end + spacing).toInt()
                        composerImpl.updateRememberedValue(endValue)
                    }
                    val endPadding = (endValue as Number).toInt()
                    composerImpl.endReplaceGroup()

                    composerImpl.startReplaceGroup(-1746271574)
                    val paddingChanged = composerImpl.changed(startPadding) or composerImpl.changed(endPadding) or
                            composerImpl.changed(padding)
                    var paddingValue = composerImpl.rememberedValue()
                    if (paddingChanged || paddingValue === empty) {
                        // Horizontal sides take the widened insets while top and bottom stay as in
                        // the config; with the numbers above the result is (24, top, 20, bottom).
                        val values = androidx.compose.foundation.layout.PaddingValues(
                            startPadding.toFloat(),
                            padding.top.toFloat(),
                            endPadding.toFloat(),
                            padding.bottom
                        )
                        composerImpl.updateRememberedValue(values)
                        paddingValue = values
                    }
                    val contentPadding = paddingValue as PaddingValues
                    composerImpl.endReplaceGroup()

                    // Density is read from the composition local outside any replace group, so it
                    // is fetched again on every pass.
                    val density = composerImpl.consume(LocalDensity) as androidx.compose.ui.unit.Density

                    composerImpl.startReplaceGroup(-1633490746)
                    val snap = config.snapMode
                    val itemWidth = config.itemWidth
                    val snapChanged = composerImpl.changed(snap) or composerImpl.changed(itemWidth)
                    var snapValue = composerImpl.rememberedValue()
                    if (snapChanged || snapValue === empty) {
                        // When an item width is set the snap mode is forced to SnapModeDefault
                        // whatever config.snapMode says; a change in either input creates a new
                        // state object, discarding any value written into the old one.
                        snapValue = mutableStateOf(if (itemWidth != null) SnapModeDefault else snap)
                        composerImpl.updateRememberedValue(snapValue)
                    }
                    val snapState = snapValue as MutableState
                    composerImpl.endReplaceGroup()

                    val maxWidth = androidx.compose.ui.unit.Constraints.h(scope.b)
                    // The current snap value is taken before the group and used as a key, so a
                    // write to snapState makes the metrics recompute on the next pass.
                    val snapMode = snapState.value
                    composerImpl.startReplaceGroup(-1224400529)
                    val metricsChanged = composerImpl.changed(itemWidth) or composerImpl.changed(maxWidth) or
                            composerImpl.changed(startPadding) or composerImpl.changed(endPadding) or
                            composerImpl.changed(snapMode) or composerImpl.changed(config.items) or composerImpl.changed(spacing)
                    var metricsValue = composerImpl.rememberedValue()
                    val constraints = scope.b
                    if (metricsChanged || metricsValue === empty) {
                        snapState.value
                        if (itemWidth == null) {
                            // A null itemWidth throws NoWhenBranchMatchedException here, so this
                            // branch cannot run without an item width.
                            throw NoWhenBranchMatchedException()
                        }
                        val startDp = density.V(startPadding)
                        val paddingDp = density.V(endPadding) + startDp
                        // available is the constraint width less the summed start and end values
                        // converted through density: width 400 with insets 24 and 20 gives 356,
                        // and the division leaves that number as it is.
                        val available = androidx.compose.ui.unit.Constraints.h(constraints) - paddingDp
                        metricsValue = PageMetrics(false, (available - 0) / 1, false, null)
                        composerImpl.updateRememberedValue(metricsValue)
                    }
                    val metrics = metricsValue as PageMetrics
                    composerImpl.endReplaceGroup()

                    composerImpl.startReplaceGroup(-1224400529)
                    // Slot bits 0xe equal to 4 mean the scope itself changed, which forces a new
                    // visible-items calculation even when every other key is the same.
                    val widthChanged = ((changed and 0xe) == 4) or composerImpl.changed(config) or
                            composerImpl.changed(spacingPx) or composerImpl.changed(1) or composerImpl.changed(startPadding) or
                            composerImpl.changed(endPadding)
                    val pageWidth = metrics.pageWidth
                    val visibleChanged = widthChanged or composerImpl.changed(pageWidth) or composerImpl.changed(density)
                    var visibleValue = composerImpl.rememberedValue()
                    if (visibleChanged || visibleValue === empty) {
                        // The lambda captures every input the calculation uses, so replacing it
                        // whenever one of them changes is how the derived state below sees new
                        // values.
                        visibleValue = CarouselValueLambda(
                            scope, config, spacingPx, startPadding, endPadding, pageWidth, density
                        )
                        composerImpl.updateRememberedValue(visibleValue)
                    }
                    val calculation = visibleValue as Function0<*>
                    composerImpl.endReplaceGroup()
                    // derivedStateOf wraps the remembered calculation, and later code reads it
                    // only through derived.value.
                    val derived = derivedStateOf(calculation)

                    // Extra pages placed before the real items
                    val leadingSnap = snapState.value
                    composerImpl.startReplaceGroup(-1224400529)
                    // looping is a key of this block while compact is only read when the block
                    // recomputes.
                    val looping = metrics.looping
                    val leadingChanged = composerImpl.changed(looping) or composerImpl.changed(leadingSnap) or
                            composerImpl.changed(itemWidth) or composerImpl.changed(1)
                    var leadingValue = composerImpl.rememberedValue()
                    val compact = metrics.compact
                    if (leadingChanged || leadingValue === empty) {
                        val mode = snapState.value
                        derived.value
                        // Only a looping layout gets extra pages: start snapping asks
                        // leadingPages, end snapping asks trailingPages, and every other case
                        // yields Pair(0, false).
                        leadingValue = if (looping && mode is SnapModeStart) {
                            CarouselEffects.leadingPages(config, compact)
                        } else if (looping && mode is SnapModeEnd) {
                            CarouselEffects.trailingPages(config, compact)
                        } else {
                            Pair(0, false)
                        }
                        composerImpl.updateRememberedValue(leadingValue)
                    }
                    val leading = leadingValue as Pair
                    composerImpl.endReplaceGroup()
                    // The first element becomes the pager's initial page: a value of 3 opens the
                    // pager on index 3, and 0 when nothing loops.
                    val initialPage = (leading.a as Number).toInt()
                    val leadingFlag = leading.b as Boolean

                    // Extra pages placed after the real items
                    val trailingSnap = snapState.value
                    composerImpl.startReplaceGroup(-1224400529)
                    val trailingChanged = composerImpl.changed(looping) or composerImpl.changed(trailingSnap) or
                            composerImpl.changed(itemWidth) or composerImpl.changed(1)
                    var trailingValue = composerImpl.rememberedValue()
                    if (trailingChanged || trailingValue === empty) {
                        val mode = snapState.value
                        derived.value
                        // This uses the same looping rule as the leading block, with start
                        // snapping going to leadingPages and default snapping to trailingPages;
                        // non-looping layouts get zero extra pages.
                        trailingValue = if (looping && mode is SnapModeStart) {
                            CarouselEffects.leadingPages(config, compact)
                        } else if (looping && mode is SnapModeDefault) {
                            CarouselEffects.trailingPages(config, compact)
                        } else {
                            Pair(0, false)
                        }
                        composerImpl.updateRememberedValue(trailingValue)
                    }
                    val trailing = trailingValue as Pair
                    composerImpl.endReplaceGroup()
                    // trailingCount is used only by the page-count lambda, while trailingFlag goes
                    // to loopScroll.
                    val trailingCount = (trailing.a as Number).toInt()
                    val trailingFlag = trailing.b as Boolean

                    composerImpl.startReplaceGroup(-1224400529)
                    val countChanged = composerImpl.changed(config) or composerImpl.changed(snapState) or composerImpl.changed(1) or
                            composerImpl.changed(initialPage) or composerImpl.changed(trailingCount)
                    var countValue = composerImpl.rememberedValue()
                    if (countChanged || countValue === empty) {
                        // The page-count lambda captures config, the initial page, the trailing
                        // count and the snap state, and it is rebuilt whenever any of them
                        // changes.
                        countValue = CarouselValueLambda(config, initialPage, trailingCount, snapState)
                        composerImpl.updateRememberedValue(countValue)
                    }
                    val pageCount = countValue as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The pager state is created from initialPage and the count lambda, and every
                    // effect and the layout call below take it, so they must run after this line.
                    val pagerState = rememberPagerState(initialPage, pageCount, composerImpl, 0, 2)
                    composerImpl.startReplaceGroup(980569832)
                    // The initial-scroll effect runs in its own replace group with a key distinct
                    // from the remembered blocks.
                    CarouselEffects.initialScroll(config, pagerState, initialPage, composerImpl, 0)
                    composerImpl.endReplaceGroup()

                    // Snap position depends on the current snap mode
                    val positionSnap = snapState.value
                    val width = androidx.compose.ui.unit.Constraints.h(constraints)
                    composerImpl.startReplaceGroup(-1224400529)
                    val positionChanged = composerImpl.changed(positionSnap) or composerImpl.changed(itemWidth) or
                            composerImpl.changed(spacingPx) or composerImpl.changed(1) or composerImpl.changed(width) or
                            composerImpl.changed(pageWidth)
                    var positionValue = composerImpl.rememberedValue()
                    if (positionChanged || positionValue === empty) {
                        val mode = snapState.value
                        val layoutWidth = androidx.compose.ui.unit.Constraints.h(constraints)
                        val pageWidthPx = pageWidth.toInt()
                        // Start snapping aligns with code 0 and end snapping with code 1 over the
                        // full layout width and the integer page width; any mode outside the three
                        // listed throws.
                        positionValue = when (mode) {
                            SnapModeDefault -> J0.o_2.a
                            SnapModeStart -> AlignedSnapPosition(layoutWidth, pageWidthPx, 0)
                            SnapModeEnd -> AlignedSnapPosition(layoutWidth, pageWidthPx, 1)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        composerImpl.updateRememberedValue(positionValue)
                    }
                    val snapPosition = positionValue as androidx.compose.foundation.gestures.snapping.SnapPosition
                    composerImpl.endReplaceGroup()

                    // Both effects take the pager state created above; event is reported to
                    // pageChanges here and also reused below as the page content.
                    CarouselEffects.loopScroll(
                        derived, compact, leadingFlag, trailingFlag, pagerState, initialPage, config, composerImpl, 0
                    )
                    CarouselEffects.pageChanges(config, pagerState, event as Function2<*, *, *>, composerImpl, 0)
                    val modifier = Modifier.testTag("")
                    val layoutWidth = androidx.compose.ui.unit.Constraints.h(constraints)
                    val startFloat = startPadding.toFloat()
                    val innerWidth = layoutWidth - Dimensions.toPx(startFloat, composerImpl).toInt()
                    val endFloat = endPadding.toFloat()
                    // The page area is the layout width minus both insets converted through
                    // Dimensions.toPx: 400 - 24 - 20 = 356.
                    val pageAreaWidth = innerWidth - Dimensions.toPx(endFloat, composerImpl).toInt()
                    val startPx = Dimensions.toPx(startFloat, composerImpl).toInt()
                    val endPx = Dimensions.toPx(endFloat, composerImpl).toInt()
                    val sizingSnap = snapState.value
                    if (itemWidth == null) {
                        throw NoWhenBranchMatchedException()
                    }
                    // CarouselPageSize receives item width, pixel spacing, page area width, pixel
                    // insets and the current snap mode; the null check just above makes itemWidth
                    // non-null here.
                    val pageSize = CarouselPageSize(itemWidth, spacingPx, pageAreaWidth, null, startPx, endPx, sizingSnap)
                    // Compact layouts put no spacing between pages.
                    val pageSpacing = if (compact) 0f else spacing
                    val flingBehavior = rl.a_2.x(pagerState, composerImpl, 0)
                    val content = event as Function2<*, *, *>
                    // The content lambda is remembered by rememberComposableLambda under a fixed
                    // key and captures page width, spacing, config, initial page, pager state,
                    // event and snap state.
                    t8.u0_2.c(
                        pagerState, modifier, contentPadding, pageSize, 0, pageSpacing, null, flingBehavior,
                        false, null, snapPosition, null,
                        rememberComposableLambda(553882258, true, PageContentLambda(
                                pageWidth, spacingPx, config, initialPage, pagerState, null, content, snapState
                            ), composerImpl, 54),
                        composerImpl, 0, 12096
                    )
                }
                return Unit
            }

            1 -> {
                // viewModel is the optional offset and the listener is wrapped in OffsetLambda
                // with selector 1; only the modifier's change bits 0xe are forwarded.
                val modifier = p1 as Modifier
                val changed = (p3 as Number).toInt()
                val composerImpl = p2 as ComposerImpl
                composerImpl.startReplaceGroup(308726243)
                val listener = event as OffsetListener
                val block = OffsetLambda(listener, 1)
                val result = CarouselEffects.scrollOffset(
                    modifier, viewModel as Float?, block, composerImpl, changed and 0xe
                )
                composerImpl.endReplaceGroup()
                return result
            }

            2 -> {
                val modifier = p1 as Modifier
                val composerImpl = p2 as ComposerImpl
                composerImpl.startReplaceGroup(-1024589043)
                val brush = viewModel as BackgroundBrush?
                val result = modifier.background(brush = brush!!, shape = event as androidx.compose.foundation.shape.RoundedCornerShape)
                composerImpl.endReplaceGroup()
                return result
            }

            3 -> {
                val modifier = p1 as Modifier
                val composerImpl = p2 as ComposerImpl
                composerImpl.startReplaceGroup(-1439915860)
                // The color token is resolved against the current theme on every call before the
                // background is painted in the given shape.
                val result = modifier.background(ThemeColors.resolve(viewModel as ColorToken, false, composerImpl, 0, 1), event as androidx.compose.foundation.shape.RoundedCornerShape)
                composerImpl.endReplaceGroup()
                return result
            }

            4 -> {
                val modifier = p1 as Modifier
                val composerImpl = p2 as ComposerImpl
                composerImpl.startReplaceGroup(1057529873)
                val border = viewModel as androidx.compose.foundation.BorderStroke
                val shape = event as androidx.compose.foundation.shape.RoundedCornerShape
                // The border node is built straight from the stroke's width and brush, so this
                // branch needs a BorderStroke payload, which the fallback branch supplies.
                val result = modifier.then(BorderModifierNodeElement(border.width, border.brush, shape))
                composerImpl.endReplaceGroup()
                return result
            }

            else -> {
                val modifier = p1 as Modifier
                val changed = (p3 as Number).toInt()
                val composerImpl = p2 as ComposerImpl
                composerImpl.startReplaceGroup(-1766721742)
                val spec = viewModel as BorderSpec
                // The themed color is wrapped in a SolidColor so the stroke can take it as a
                // brush.
                val color = ThemeColors.resolve(spec.color, false, composerImpl, 0, 1)
                val brush = androidx.compose.ui.graphics.SolidColor(color)
                val width = spec.width
                val border = androidx.compose.foundation.BorderStroke(width, brush)
                // Border is only applied when its width is positive
                val hasBorder = width.compareTo(0f) > 0
                val shape = event as androidx.compose.foundation.shape.RoundedCornerShape
                // thenIf receives the width test and a selector-4 instance carrying the stroke and
                // shape, so the border modifier itself comes from the selector-4 branch.
                val result = CarouselEffects.thenIf(
                    modifier, hasBorder, null, ComposeContentLambda(4, border, shape), composerImpl,
                    changed and 0xe, 2
                )
                composerImpl.endReplaceGroup()
                return result
            }
        }
    }
}
