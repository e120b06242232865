package app.compose.lambdas

import H3.K_2
import M0.V_2
import M0.W_2
import M0.t_2
import Q0.O_2
import S1.u0_2
import al.C_2
import al.m_2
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
import g1.X_2
import g1.k
import g1.l_2
import g1.p_2
import handlers.OffsetLambda
import offsets.OffsetListener
import functions.n
import functions.o_2
import s1.s_2
import sizing.CarouselPageSize
import theme.ThemeColors
import units.Dimensions

/**
 * Each value of it selects one block; viewModel and event are cast to a different type per block,
 * so a mismatched pairing fails with a ClassCastException at the cast.
 */
class ComposeContentLambda(val it: Int, val viewModel: Any?, val event: Any?) : o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (it) {
            0 -> {
                // Carousel content laid out inside the box-with-constraints scope
                val scope = p1 as t_2
                val composer = p2 as l_2
                var changed = (p3 as Number).toInt()
                // When the caller left the scope bits unset, they are filled in: 4 if g(scope)
                // reports a change, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as p_2).g(scope)) 4 else 2
                }
                // Bits 2 and 16 set with bit 1 clear mean nothing changed; if x() also returns
                // true, the whole carousel body is skipped through N().
                if ((changed and 0x13) == 18 && (composer as p_2).x()) {
                    composer.N()
                } else {
                    val config = viewModel as CarouselConfig
                    val spacing = config.spacing
                    val spacingPx = Dimensions.toPx(spacing, composer).toInt()
                    val composerImpl = composer as p_2
                    // Each T/p(false) pair below brackets one cached value. H() returns what was
                    // stored on the last pass, and e0 replaces it only when an input reported by
                    // g/d/e/h changed or the slot still holds k.a. These blocks must run in the
                    // same order on every pass.
                    composerImpl.T(-1633490746)
                    val padding = config.contentPadding
                    val startChanged = composerImpl.g(padding) or composerImpl.d(spacing)
                    var startValue = composerImpl.H()
                    val empty = k.a
                    if (startChanged || startValue === empty) {
                        // The start inset includes one spacing, e.g. 16 + 8 gives 24; the sum is
                        // truncated by toInt.
                        startValue = (padding.start + spacing).toInt()
                        composerImpl.e0(startValue)
                    }
                    val startPadding = (startValue as Number).toInt()
                    composerImpl.p(false)

                    composerImpl.T(-1633490746)
                    val endChanged = composerImpl.g(padding) or composerImpl.d(spacing)
                    var endValue = composerImpl.H()
                    if (endChanged || endValue === empty) {
                        endValue = (padding.end + spacing).toInt()
                        composerImpl.e0(endValue)
                    }
                    val endPadding = (endValue as Number).toInt()
                    composerImpl.p(false)

                    composerImpl.T(-1746271574)
                    val paddingChanged = composerImpl.e(startPadding) or composerImpl.e(endPadding) or
                            composerImpl.g(padding)
                    var paddingValue = composerImpl.H()
                    if (paddingChanged || paddingValue === empty) {
                        // Horizontal padding uses the insets that already include the spacing,
                        // while top and bottom come straight from config.
                        val values = W_2(
                            startPadding.toFloat(),
                            padding.top.toFloat(),
                            endPadding.toFloat(),
                            padding.bottom
                        )
                        composerImpl.e0(values)
                        paddingValue = values
                    }
                    val contentPadding = paddingValue as V_2
                    composerImpl.p(false)

                    val density = composerImpl.k(u0_2.h) as o2.e_2

                    composerImpl.T(-1633490746)
                    val snap = config.snapMode
                    val itemWidth = config.itemWidth
                    val snapChanged = composerImpl.g(snap) or composerImpl.g(itemWidth)
                    var snapValue = composerImpl.H()
                    if (snapChanged || snapValue === empty) {
                        // A non-null itemWidth overrides the configured snap mode with
                        // SnapModeDefault.
                        snapValue = g1.b_2.v(if (itemWidth != null) SnapModeDefault else snap)
                        composerImpl.e0(snapValue)
                    }
                    val snapState = snapValue as X_2
                    composerImpl.p(false)

                    val maxWidth = o2.c_2.h(scope.b)
                    val snapMode = snapState.value
                    composerImpl.T(-1224400529)
                    val metricsChanged = composerImpl.g(itemWidth) or composerImpl.e(maxWidth) or
                            composerImpl.e(startPadding) or composerImpl.e(endPadding) or
                            composerImpl.g(snapMode) or composerImpl.g(config.items) or composerImpl.d(spacing)
                    var metricsValue = composerImpl.H()
                    val constraints = scope.b
                    if (metricsChanged || metricsValue === empty) {
                        snapState.value
                        // itemWidth is required: a null value throws K_2 here, and again before
                        // the pager is built.
                        if (itemWidth == null) {
                            throw K_2(0)
                        }
                        val startDp = density.V(startPadding)
                        val paddingDp = density.V(endPadding) + startDp
                        val available = o2.c_2.h(constraints) - paddingDp
                        // Page width is the max width minus both insets after density.V. For
                        // example, if V yields 24 for each inset, 360 gives 312.
                        metricsValue = PageMetrics(false, (available - 0) / 1, false, null)
                        composerImpl.e0(metricsValue)
                    }
                    val metrics = metricsValue as PageMetrics
                    composerImpl.p(false)

                    composerImpl.T(-1224400529)
                    // (changed and 0xe) == 4 means the scope was reported as changed.
                    val widthChanged = ((changed and 0xe) == 4) or composerImpl.g(config) or
                            composerImpl.e(spacingPx) or composerImpl.e(1) or composerImpl.e(startPadding) or
                            composerImpl.e(endPadding)
                    val pageWidth = metrics.pageWidth
                    val visibleChanged = widthChanged or composerImpl.d(pageWidth) or composerImpl.g(density)
                    var visibleValue = composerImpl.H()
                    if (visibleChanged || visibleValue === empty) {
                        visibleValue = CarouselValueLambda(
                            scope, config, spacingPx, startPadding, endPadding, pageWidth, density
                        )
                        composerImpl.e0(visibleValue)
                    }
                    val calculation = visibleValue as pl.a_2
                    composerImpl.p(false)
                    val derived = g1.b_2.s(calculation)

                    // Extra pages placed before the real items
                    val leadingSnap = snapState.value
                    composerImpl.T(-1224400529)
                    val looping = metrics.looping
                    val leadingChanged = composerImpl.h(looping) or composerImpl.g(leadingSnap) or
                            composerImpl.g(itemWidth) or composerImpl.e(1)
                    var leadingValue = composerImpl.H()
                    val compact = metrics.compact
                    if (leadingChanged || leadingValue === empty) {
                        val mode = snapState.value
                        derived.value
                        // The result pairs a page count with a flag, and the count becomes the
                        // pager's initial page, so 2 extra pages start the pager on page 2.
                        // Without looping, no extra pages are added.
                        leadingValue = if (looping && mode is SnapModeStart) {
                            CarouselEffects.leadingPages(config, compact)
                        } else if (looping && mode is SnapModeEnd) {
                            CarouselEffects.trailingPages(config, compact)
                        } else {
                            m_2(0, false)
                        }
                        composerImpl.e0(leadingValue)
                    }
                    val leading = leadingValue as m_2
                    composerImpl.p(false)
                    val initialPage = (leading.a as Number).toInt()
                    val leadingFlag = leading.b as Boolean

                    // Extra pages placed after the real items
                    val trailingSnap = snapState.value
                    composerImpl.T(-1224400529)
                    val trailingChanged = composerImpl.h(looping) or composerImpl.g(trailingSnap) or
                            composerImpl.g(itemWidth) or composerImpl.e(1)
                    var trailingValue = composerImpl.H()
                    if (trailingChanged || trailingValue === empty) {
                        val mode = snapState.value
                        derived.value
                        // The triggers here are SnapModeStart and SnapModeDefault; the leading
                        // block uses SnapModeStart and SnapModeEnd.
                        trailingValue = if (looping && mode is SnapModeStart) {
                            CarouselEffects.leadingPages(config, compact)
                        } else if (looping && mode is SnapModeDefault) {
                            CarouselEffects.trailingPages(config, compact)
                        } else {
                            m_2(0, false)
                        }
                        composerImpl.e0(trailingValue)
                    }
                    val trailing = trailingValue as m_2
                    composerImpl.p(false)
                    val trailingCount = (trailing.a as Number).toInt()
                    val trailingFlag = trailing.b as Boolean

                    composerImpl.T(-1224400529)
                    val countChanged = composerImpl.g(config) or composerImpl.g(snapState) or composerImpl.e(1) or
                            composerImpl.e(initialPage) or composerImpl.e(trailingCount)
                    var countValue = composerImpl.H()
                    // The page count is supplied as a lambda built from the leading and trailing
                    // counts and the snap state.
                    if (countChanged || countValue === empty) {
                        countValue = CarouselValueLambda(config, initialPage, trailingCount, snapState)
                        composerImpl.e0(countValue)
                    }
                    val pageCount = countValue as pl.a_2
                    composerImpl.p(false)
                    val pagerState = O_2.b(initialPage, pageCount, composerImpl, 0, 2)
                    composerImpl.T(980569832)
                    // initialScroll must come after pagerState is created, because it takes both
                    // the state and the leading count.
                    CarouselEffects.initialScroll(config, pagerState, initialPage, composerImpl, 0)
                    composerImpl.p(false)

                    // Snap position depends on the current snap mode
                    val positionSnap = snapState.value
                    val width = o2.c_2.h(constraints)
                    composerImpl.T(-1224400529)
                    val positionChanged = composerImpl.g(positionSnap) or composerImpl.g(itemWidth) or
                            composerImpl.e(spacingPx) or composerImpl.e(1) or composerImpl.e(width) or
                            composerImpl.d(pageWidth)
                    var positionValue = composerImpl.H()
                    if (positionChanged || positionValue === empty) {
                        val mode = snapState.value
                        val layoutWidth = o2.c_2.h(constraints)
                        val pageWidthPx = pageWidth.toInt()
                        positionValue = when (mode) {
                            // Any snap mode other than these three throws K_2.
                            SnapModeDefault -> J0.o_2.a
                            SnapModeStart -> AlignedSnapPosition(layoutWidth, pageWidthPx, 0)
                            SnapModeEnd -> AlignedSnapPosition(layoutWidth, pageWidthPx, 1)
                            else -> throw K_2(0)
                        }
                        composerImpl.e0(positionValue)
                    }
                    val snapPosition = positionValue as J0.p_2
                    composerImpl.p(false)

                    CarouselEffects.loopScroll(
                        derived, compact, leadingFlag, trailingFlag, pagerState, initialPage, config, composerImpl, 0
                    )
                    CarouselEffects.pageChanges(config, pagerState, event as n, composerImpl, 0)
                    val modifier = androidx.compose.ui.platform.a_2.a(s1.p_2.a, "")
                    val layoutWidth = o2.c_2.h(constraints)
                    val startFloat = startPadding.toFloat()
                    val innerWidth = layoutWidth - Dimensions.toPx(startFloat, composerImpl).toInt()
                    val endFloat = endPadding.toFloat()
                    // Pager width excludes both insets in pixels, e.g. 1080 - 48 - 48 = 984.
                    val pageAreaWidth = innerWidth - Dimensions.toPx(endFloat, composerImpl).toInt()
                    val startPx = Dimensions.toPx(startFloat, composerImpl).toInt()
                    val endPx = Dimensions.toPx(endFloat, composerImpl).toInt()
                    val sizingSnap = snapState.value
                    if (itemWidth == null) {
                        throw K_2(0)
                    }
                    val pageSize = CarouselPageSize(itemWidth, spacingPx, pageAreaWidth, null, startPx, endPx, sizingSnap)
                    // Compact metrics remove the gap between pages.
                    val pageSpacing = if (compact) 0f else spacing
                    val flingBehavior = rl.a_2.x(pagerState, composerImpl, 0)
                    val content = event as n
                    t8.u0_2.c(
                        pagerState, modifier, contentPadding, pageSize, 0, pageSpacing, null, flingBehavior,
                        false, null, snapPosition, null,
                        o1.c_2.e(
                            553882258,
                            PageContentLambda(
                                pageWidth, spacingPx, config, initialPage, pagerState, null, content, snapState
                            ),
                            composerImpl
                        ),
                        composerImpl, 0, 12096
                    )
                }
                return C_2.a
            }

            1 -> {
                val modifier = p1 as s_2
                val changed = (p3 as Number).toInt()
                val composerImpl = p2 as p_2
                composerImpl.T(308726243)
                val listener = event as OffsetListener
                val block = OffsetLambda(listener, 1)
                // Only the flag bits for the modifier argument are passed on, through changed and
                // 0xe.
                val result = CarouselEffects.scrollOffset(
                    modifier, viewModel as Float?, block, composerImpl, changed and 0xe
                )
                composerImpl.p(false)
                return result
            }

            2 -> {
                val modifier = p1 as s_2
                val composerImpl = p2 as p_2
                composerImpl.T(-1024589043)
                // A null brush throws NullPointerException at the !! below.
                val brush = viewModel as BackgroundBrush?
                val result = androidx.compose.foundation.a_2.a(modifier, brush!!, event as T0.d_2, 4)
                composerImpl.p(false)
                return result
            }

            3 -> {
                val modifier = p1 as s_2
                val composerImpl = p2 as p_2
                composerImpl.T(-1439915860)
                val result = androidx.compose.foundation.a_2.b(
                    modifier,
                    ThemeColors.resolve(viewModel as ColorToken, false, composerImpl, 0, 1),
                    event as T0.d_2
                )
                composerImpl.p(false)
                return result
            }

            4 -> {
                val modifier = p1 as s_2
                val composerImpl = p2 as p_2
                composerImpl.T(1057529873)
                val border = viewModel as G0.w_2
                val shape = event as T0.d_2
                val result = modifier.e(BorderModifierNodeElement(border.a, border.b, shape))
                composerImpl.p(false)
                return result
            }

            else -> {
                val modifier = p1 as s_2
                val changed = (p3 as Number).toInt()
                val composerImpl = p2 as p_2
                composerImpl.T(-1766721742)
                val spec = viewModel as BorderSpec
                val color = ThemeColors.resolve(spec.color, false, composerImpl, 0, 1)
                val brush = z1.T_2(color)
                val width = spec.width
                val border = G0.w_2(width, brush)
                // Border is only applied when its width is positive
                val hasBorder = width.compareTo(0f) > 0
                val shape = event as T0.d_2
                // thenIf applies block 4 with this border and shape only when hasBorder is true.
                // Under compareTo, a NaN width counts as positive and -0f does not.
                val result = CarouselEffects.thenIf(
                    modifier, hasBorder, null, ComposeContentLambda(4, border, shape), composerImpl,
                    changed and 0xe, 2
                )
                composerImpl.p(false)
                return result
            }
        }
    }
}
