/*
 * Draws one row of the discount dialog list or of the card list, picking the composable by the
 * item's subtype. Discount items become a centered image, centered config text, a centered linked
 * label or a full-size config button. Card items become a title text or a card option row with a
 * fixed icon. Spacing comes from AppTheme dimens, and the top padding of each branch sets how the
 * rows stack vertically. Click handling stays with the items: each button or card row forwards to
 * its item's own onClick.
 */
package app.discount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cards.AddCardItem
import app.cards.CardItem
import app.cards.CardListItem
import app.cards.TitleItem
import app.components.ConfigButton
import app.components.ConfigImage
import app.options.CardOptionItem
import app.orderdetails.AnotherTextLabel
import app.orderdetails.DiscountAlfaItem
import app.orderdetails.FirstButtonState
import app.orderdetails.OrderCardAttachOptionItem
import app.orderdetails.OrderCardOptionItem
import app.orderdetails.OrderCardReplenishOptionItem
import app.orderdetails.SecondButtonState
import app.richtext.LinkedText
import app.theme.AppTheme
import app.theme.LocalAppTypography
import app.uitext.ConfigText
import app.uitext.StyledText

/**
 * The replenish and attach text branches differ only in typography (title versus subtitle) and top
 * spacing (sectionSpacing versus textSpacing), so they read as heading and subheading.
 */
@Composable
fun DiscountAlfaListItem(item: DiscountAlfaItem) {
    when (item) {
        is OrderCardOptionItem -> {
            // The box fills the width and centers the image; only the image height is fixed at
            // 80dp, and the width follows the image's own proportions inside ConfigImage.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.current.dimens.screenPadding),
                contentAlignment = Alignment.Center,
            ) {
                ConfigImage(
                    modifier = Modifier.padding(horizontal = AppTheme.current.dimens.imagePadding),
                    imageModifier = Modifier.height(80.dp),
                    url = item.image.url,
                )
            }
        }
        is OrderCardReplenishOptionItem -> {
            ConfigText(
                config = item.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.current.dimens.screenPadding,
                        top = AppTheme.current.dimens.sectionSpacing,
                        end = AppTheme.current.dimens.screenPadding,
                    ),
                style = LocalAppTypography.current.title,
                textAlign = TextAlign.Center,
            )
        }
        is OrderCardAttachOptionItem -> {
            ConfigText(
                config = item.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.current.dimens.screenPadding,
                        top = AppTheme.current.dimens.textSpacing,
                        end = AppTheme.current.dimens.screenPadding,
                    ),
                style = LocalAppTypography.current.subtitle,
                textAlign = TextAlign.Center,
            )
        }
        is AnotherTextLabel -> {
            val link = item.label.link
            // A label without a link draws nothing, but its row still exists in the lazy list and
            // uses up its key.
            if (link != null) {
                LinkedText(
                    text = link.text,
                    links = link.links,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.current.dimens.screenPadding,
                            top = AppTheme.current.dimens.textSpacing,
                            end = AppTheme.current.dimens.screenPadding,
                        ),
                    style = LocalAppTypography.current.link.copy(textAlign = TextAlign.Center),
                )
            }
        }
        is FirstButtonState -> {
            // The first button has sectionSpacing above it. The second has itemSpacing above and
            // screenPadding below, which gives the list its bottom margin.
            ConfigButton(
                config = item.button,
                modifier = Modifier.padding(
                    start = AppTheme.current.dimens.screenPadding,
                    top = AppTheme.current.dimens.sectionSpacing,
                    end = AppTheme.current.dimens.screenPadding,
                ),
                onClick = { item.onClick() },
            )
        }
        is SecondButtonState -> {
            ConfigButton(
                config = item.button,
                modifier = Modifier.padding(
                    start = AppTheme.current.dimens.screenPadding,
                    top = AppTheme.current.dimens.itemSpacing,
                    end = AppTheme.current.dimens.screenPadding,
                    bottom = AppTheme.current.dimens.screenPadding,
                ),
                onClick = { item.onClick() },
            )
        }
    }
}

/**
 * Title rows get screen padding on three sides and itemSpacing below. Add-card and card rows share
 * padding, corner radius and a 42x28dp icon box, and differ in icon, subtitle and counter.
 */
@Composable
fun CardListRow(item: CardListItem) {
    when (item) {
        is TitleItem -> {
            StyledText(
                modifier = Modifier.padding(
                    start = AppTheme.current.dimens.screenPadding,
                    top = AppTheme.current.dimens.screenPadding,
                    end = AppTheme.current.dimens.screenPadding,
                    bottom = AppTheme.current.dimens.itemSpacing,
                ),
                text = item.text,
                style = LocalAppTypography.current.body,
            )
        }
        is AddCardItem -> {
            CardOptionItem(
                modifier = Modifier.padding(
                    horizontal = AppTheme.current.dimens.screenPadding,
                    vertical = AppTheme.current.dimens.itemSpacing,
                ),
                title = item.title,
                // Drawable resource id
                iconRes = 2131231109,
                counter = if (item.isCounterVisible) item.counter else null,
                onClick = { item.onClick() },
                shape = RoundedCornerShape(AppTheme.current.radius.item),
                iconModifier = Modifier.size(width = 42.dp, height = 28.dp),
            )
        }
        is CardItem -> {
            CardOptionItem(
                modifier = Modifier.padding(
                    horizontal = AppTheme.current.dimens.screenPadding,
                    vertical = AppTheme.current.dimens.itemSpacing,
                ),
                title = item.title,
                subtitle = item.subtitle,
                // Drawable resource id
                iconRes = 2131231032,
                counter = null,
                onClick = { item.onClick() },
                shape = RoundedCornerShape(AppTheme.current.radius.item),
                iconModifier = Modifier.size(width = 42.dp, height = 28.dp),
            )
        }
    }
}
