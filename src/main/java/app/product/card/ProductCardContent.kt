/*
 * Draws one product card's content inside a ConstraintLayout scope and picks one of two layouts by
 * kind. One is a full card with amount, caption, term, a button and an optional rotated badge. The
 * other is a mini card with title, image, texts, a price block, an action button and an optional
 * rotated extra corner. The two secondary constructors set kind from the type of item they
 * receive, which is what keeps the casts in invoke valid. Each call writes setRefs, resets the
 * scope and creates fresh refs before emitting children. Body elements shift sideways by
 * indicatorX and corner elements by indicatorSize, both applied in graphicsLayer after layout.
 */
package app.product.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import design.DesignTheme
import design.LocalDesignTypography
import label.ConfigText
import label.TextLabel
import model.ProductCardItem
import model.ProductCardMiniItem
import theme.AppTheme
import widget.ActionButton
import widget.ConfigButton
import widget.ConfigImage

private class ProductCardContent(
    val kind: Int, // 0 - ProductCardItem, 1 - ProductCardMiniItem
    val refs: Any,
    val animations: ConstraintLayoutScope,
    val onClick: () -> Unit,
    val setRefs: MutableState<Unit>,
    val indicatorSize: Float,
    val indicatorX: Float
) : @Composable () -> Unit {

    /**
     * Fixes kind to 0. Here indicatorX comes before refs, while the other constructor takes refs
     * first. Positional callers passing two floats must mind which constructor they hit.
     */
    constructor(
        setRefs: MutableState<Unit>,
        animations: ConstraintLayoutScope,
        onClick: () -> Unit,
        indicatorX: Float,
        refs: ProductCardItem,
        indicatorSize: Float,
    ) : this(0, refs, animations, onClick, setRefs, indicatorSize, indicatorX)

    /**
     * Fixes kind to 1. Argument order is setRefs, animations, onClick, refs, indicatorX,
     * indicatorSize.
     */
    constructor(
        setRefs: MutableState<Unit>,
        animations: ConstraintLayoutScope,
        onClick: () -> Unit,
        refs: ProductCardMiniItem,
        indicatorX: Float,
        indicatorSize: Float,
    ) : this(1, refs, animations, onClick, setRefs, indicatorSize, indicatorX)

    @Composable
    override fun invoke() {
        setRefs.value = Unit
        // Clears refs made in the previous pass, so the createRef calls below start over on every
        // recomposition instead of piling up new ones.
        animations.reset()

        with(animations) {
            // Kind 0 builds the full card; any other value falls through to the mini layout.
            when (kind) {
                0 -> {
                    // badgeRef is created even when showBadge is false; an unused ref simply gets
                    // no constraints.
                    val amountRef = createRef()
                    val labelRef = createRef()
                    val termRef = createRef()
                    val buttonRef = createRef()
                    val badgeRef = createRef()

                    val xl = DesignTheme.dimens.spacing.xl
                    val xs = DesignTheme.dimens.spacing.xs
                    val m = DesignTheme.dimens.spacing.m
                    val l = DesignTheme.dimens.spacing.l

                    // Safe only because the kind 0 constructor requires a ProductCardItem.
                    val item = refs as ProductCardItem

                    // Amount anchors the left column; caption and term hang off its start edge.
                    TextLabel(
                        modifier = Modifier
                            .constrainAs(amountRef) {
                                top.linkTo(parent.top, margin = xl)
                                start.linkTo(parent.start, margin = xl)
                            }.graphicsLayer {
                                // A graphicsLayer translation moves only the drawing, not the
                                // constraint anchors. Elements linked to this one still lay out
                                // from the untranslated spot, so each one applies indicatorX
                                // itself.
                                translationX = indicatorX
                            },

                        text = item.amount.toString(),
                        style = LocalDesignTypography.current.headline,
                    )

                    // Linked both to the amount's bottom and the term's top, so ConstraintLayout
                    // centers the caption between them, with an xs gap kept below the amount.
                    TextLabel(
                        modifier = Modifier
                            .constrainAs(labelRef) {
                                top.linkTo(amountRef.bottom, margin = xs)
                                start.linkTo(amountRef.start)
                                bottom.linkTo(termRef.top)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },

                        text = stringResource(2132017811),
                        style = LocalDesignTypography.current.caption,
                    )

                    // Term has no top link and is positioned from the button upward, m above it.
                    TextLabel(
                        modifier = Modifier
                            .constrainAs(termRef) {
                                start.linkTo(amountRef.start)
                                bottom.linkTo(buttonRef.top, margin = m)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },

                        text = item.term.toString(),
                        style = LocalDesignTypography.current.headline,
                    )

                    // With both start and end linked to the parent, the button is centered
                    // horizontally at the bottom of the card.
                    ConfigButton(
                        modifier = Modifier
                            .constrainAs(buttonRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },

                        text = stringResource(2132017777),
                        topCornerRadius = DesignTheme.dimens.radius.button,
                        bottomCornerRadius = DesignTheme.dimens.radius.button,
                        onClick = item.onButtonClick,
                    )

                    // The badge is emitted only when showBadge is set.
                    if (item.showBadge) {
                        TextLabel(
                            // Rotated text: width and height are swapped
                            modifier = Modifier
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    // For example, a label measured at 120 by 30 px reports a 30
                                    // by 120 px box, so the constraints reserve the space it takes
                                    // once rotated.
                                    layout(placeable.height, placeable.width) {
                                        placeable.place(0, 0)
                                    }
                                }.constrainAs(badgeRef) {
                                    // Pinned to the top end corner, m from the top and l from the
                                    // end.
                                    top.linkTo(parent.top, margin = m)
                                    end.linkTo(parent.end, margin = l)
                                }.rotate(-90F)
                                .graphicsLayer {
                                    // Uses indicatorSize rather than indicatorX, so the badge
                                    // moves apart from the card body.
                                    translationX = indicatorSize
                                },

                            text = item.badge.toString(),
                            style = LocalDesignTypography.current.badge,
                            fontSize = 21.sp,
                        )
                    }
                }

                else -> {
                    // The divider, old price and extra refs are created even when their elements
                    // are skipped below.
                    val titleRef = createRef()
                    val imageRef = createRef()
                    val subtitleRef = createRef()
                    val descriptionRef = createRef()
                    val dividerRef = createRef()
                    val priceRef = createRef()
                    val oldPriceRef = createRef()
                    val buttonRef = createRef()
                    val extraTextRef = createRef()
                    val extraImageRef = createRef()

                    val xl = DesignTheme.dimens.spacing.xl
                    val m = DesignTheme.dimens.spacing.m
                    val s = DesignTheme.dimens.spacing.s
                    val xxs = DesignTheme.dimens.spacing.xxs
                    val l = DesignTheme.dimens.spacing.l
                    val xxl = DesignTheme.dimens.spacing.xxl
                    val xxxl = DesignTheme.dimens.spacing.xxxl
                    val xs = DesignTheme.dimens.spacing.xs

                    // Safe only because the kind 1 constructor requires a ProductCardMiniItem.
                    // iconRes is read once and reused for the title's end padding and the extra
                    // image placeholder.
                    val mini = refs as ProductCardMiniItem
                    val iconRes = mini.iconRes

                    // The title gets an xl start margin plus an xl start padding, so its text
                    // begins two xl steps from the edge. Its end padding grows to xxxl only when a
                    // non-fallback icon is set, leaving room for the top end image.
                    ConfigText(
                        text = mini.title,
                        modifier = Modifier
                            .constrainAs(titleRef) {
                                top.linkTo(parent.top, margin = xl)
                                start.linkTo(parent.start, margin = xl)
                            }.padding(
                                start = xl,
                                // 2131230911 is the fallback drawable used when the item has no icon
                                end = if (iconRes != null && iconRes != 2131230911) xxxl else xs,
                            ).graphicsLayer {
                                translationX = indicatorX
                            },
                        style = AppTheme.typography.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )

                    // Keeps the image only when it has a non-empty icon name, a non-empty url or a
                    // drawable. An image whose iconName is empty, whose url is null and which has
                    // no drawable becomes null.
                    val image = mini.image?.takeIf { it.iconName?.isNotEmpty() == true || it.url?.isNotEmpty() == true || it.drawable != null }

                    // Sits at the top end corner, xxl from the top and xl from the end. Its
                    // placeholder is iconRes, or the fallback drawable when iconRes is null.
                    ConfigImage(
                        modifier = Modifier
                            .constrainAs(imageRef) {
                                top.linkTo(parent.top, margin = xxl)
                                end.linkTo(parent.end, margin = xl)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },
                        image = image,
                        placeholderRes = mini.iconRes ?: 2131230911,
                    )

                    // Sits right under the title, with xl horizontal padding matching the title's
                    // inset, and wraps up to four lines.
                    ConfigText(
                        text = mini.subtitle,
                        modifier = Modifier
                            .constrainAs(subtitleRef) {
                                top.linkTo(titleRef.bottom)
                                start.linkTo(parent.start)
                            }.padding(horizontal = xl)
                            .graphicsLayer {
                                translationX = indicatorX
                            },
                        color = AppTheme.colors.secondaryText,
                        style = AppTheme.typography.subtitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )

                    // The description has no top link. Its position comes only from its bottom
                    // edge, so longer text extends upward.
                    ConfigText(
                        text = mini.description,
                        modifier = Modifier
                            .constrainAs(descriptionRef) {
                                // Description hangs above the divider; when the price text is
                                // blank the divider is not created, so it hangs above the
                                // price instead.
                                bottom.linkTo(
                                    if (!mini.price.text.isNullOrBlank()) dividerRef.top else priceRef.top,
                                    margin = xs,
                                )
                                start.linkTo(parent.start)
                            }.padding(horizontal = xl)
                            .graphicsLayer {
                                translationX = indicatorX
                            },
                        style = AppTheme.typography.body,
                    )

                    val price = mini.price
                    // This condition must match the one in the description's bottom link. If they
                    // differed, the description would link to a divider ref that no element has
                    // claimed.
                    if (!price.text.isNullOrBlank()) {
                        HorizontalDivider(
                            modifier = Modifier
                                .constrainAs(dividerRef) {
                                    bottom.linkTo(priceRef.top, margin = xs)
                                    start.linkTo(parent.start)
                                }.padding(horizontal = xl)
                                .graphicsLayer {
                                    translationX = indicatorX
                                },
                            color = AppTheme.colors.divider,
                        )
                    }

                    // The price starts xl after the title's box start. With xl at 16.dp, the title
                    // text begins 32.dp in (16 margin plus 16 padding), and the price starts at 16
                    // plus 16 = 32.dp, so the two line up.
                    ConfigText(
                        text = price,
                        modifier = Modifier
                            .constrainAs(priceRef) {
                                bottom.linkTo(buttonRef.top, margin = m)
                                start.linkTo(titleRef.start, margin = xl)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },
                        style = AppTheme.typography.accent,
                    )

                    val oldPrice = mini.oldPrice
                    // The old price is emitted only when present and drawn struck through.
                    if (oldPrice != null) {
                        ConfigText(
                            text = oldPrice,
                            modifier = Modifier
                                .constrainAs(oldPriceRef) {
                                    // It follows the price's end with an xxs gap. The s margin on
                                    // the bottom to bottom link lifts it s above the price's
                                    // baseline edge.
                                    start.linkTo(priceRef.end, margin = xxs)
                                    bottom.linkTo(priceRef.bottom, margin = s)
                                }.graphicsLayer {
                                    translationX = indicatorX
                                },
                            style = AppTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough),
                        )
                    }

                    // Placed like the full card's button, centered at the bottom, and it fires
                    // mini.onButtonClick.
                    ActionButton(
                        mini.buttonConfig,
                        Modifier
                            .constrainAs(buttonRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }.graphicsLayer {
                                translationX = indicatorX
                            },
                        null,
                        0.dp,
                        0.dp,
                        0.dp,
                        0.dp,
                        0.dp,
                        0.dp,
                        null,
                        mini.onButtonClick,
                    )

                    // The extra image and rotated text both appear only when showExtra is set.
                    // They share the same top end anchors, m and l, so both start at the same
                    // corner.
                    if (mini.showExtra) {
                        // Uses the same content filter as the main image above.
                        val extraImage = mini.extraImage?.takeIf { it.iconName?.isNotEmpty() == true || it.url?.isNotEmpty() == true || it.drawable != null }

                        ConfigImage(
                            modifier = Modifier
                                .size(DesignTheme.dimens.size.icon)
                                .constrainAs(extraImageRef) {
                                    top.linkTo(parent.top, margin = m)
                                    end.linkTo(parent.end, margin = l)
                                }.graphicsLayer {
                                    translationX = indicatorSize
                                },
                            image = extraImage,
                            placeholderRes = iconRes ?: 2131230911,
                        )

                        // Limited to one ellipsized line, so once its box is swapped the rotated
                        // text is only one line wide.
                        ConfigText(
                            text = mini.extraText,
                            // Rotated text: width and height are swapped
                            modifier = Modifier
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    layout(placeable.height, placeable.width) {
                                        placeable.place(0, 0)
                                    }
                                }.rotate(-90F)
                                .constrainAs(extraTextRef) {
                                    top.linkTo(parent.top, margin = m)
                                    end.linkTo(parent.end, margin = l)
                                }.graphicsLayer {
                                    // Shifted by indicatorSize along with the extra image, not
                                    // with the card body.
                                    translationX = indicatorSize
                                },
                            style = AppTheme.typography.badge,
                            fontSize = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
