/*
 * Describes store UI as design-system data: a fixed list of stores, a bottom sheet dialog, and a
 * card for one store with a selection checkbox. ActionDialog follows the Compose restart-group
 * protocol: it works out which arguments changed, builds the sheet only when needed and registers
 * a restart block. createStoreItem takes no composer and turns one FilterStore into a
 * StoreCardStyle whose text color and logo alpha follow the given ButtonStyle.
 */
package app.ui.storecarousel

import action.ActionEvent
import android.content.res.Resources
import zaltafen.ui.theme.SimpleContentBlock
import border.Border
import buttonstyle.ButtonStyle
import callback.ActionCallback
import checkable.CheckableContent
import checkbox.Checkbox
import color.DsColorDefaults
import container.ContainerStyle
import content.SheetContent
import header.HeaderConfig
import icon.Icons
import iconblock.IconBlock
import image.ImageSize
import imageblock.ImageBlock
import imageutil.Images
import layout.ContentAlignment
import layout.Spacing
import layout.StoreCardStyle
import padding.Paddings
import kotlin.Function1
import kotlin.Function2
import restart.RestartBlock
import productcard.params.ToggleShopSelection
import app.model.shape.Corners
import wishlist.event.FilterBottomSheetData
import size.BoxSize
import app.style.ComponentShapes
import size.FixedSize
import app.style.ImageRequestStyle
import size.SizeDefaults
import stateful.StatefulContent
import X4.StatementUtils
import style.StyleUtils
import text.TextAppearance
import textblock.TextBlock
import theme.DsColors
import app.wishlist.model.FilterStore
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.font.FontWeight

/**
 * Ids run "1" to "10" and are unique, while names and logo URLs repeat, so only the id tells
 * entries apart.
 */
val storeItems = listOf(
    FilterStore(
        id = "1",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zara"
    ),

    FilterStore(
        id = "2",
        logoUrl = "https://thumbs.drриeamstime.com/b/216724.jpg",
        name = "Летуаль"
    ),

    FilterStore(
        id = "3",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Мир кубиков"
    ),

    FilterStore(
        id = "4",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zarina"
    ),

    FilterStore(
        id = "5",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zara"
    ),

    FilterStore(
        id = "6",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Детский мир"
    ),

    FilterStore(
        id = "7",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zara"
    ),

    FilterStore(
        id = "8",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zara"
    ),

    FilterStore(
        id = "9",
        logoUrl = "https://avatars.mds.yandex.net/get-autoru-vos/2161674/55559e2ab064c47ef78dc39470a4ae9d/456x342",
        name = "Zara"
    ),

    FilterStore(
        id = "10",
        logoUrl = "https://thumbs.dreamstime.com/b/красивая-стройная-девушка-в-полный-рост-на-белом-фоне-лет-вертикальная-216301724.jpg",
        name = "Zara"
    ),
)


/**
 * Shows a sheet whose header holds a resource message and whose body is SheetContent. In changed,
 * each parameter has a three-bit slot: data at bit 1, resources at bit 4, onAction at bit 7 and
 * onDsAction at bit 10.
 */
fun ActionDialog(
    data: FilterBottomSheetData,
    resources: Resources,
    onAction: Function1<*, *>,
    onDsAction: Function2<*, *, *>,
    composer: Composer?,
    changed: Int,
) {
    // Throws ClassCastException unless the composer passed in is a ComposerImpl.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-308639231)
    // collect which arguments changed since the last composition
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(data)) 4 else 2) or changed
    } else {
        changed
    }
    // The same rule applies to each remaining slot, shifted three bits: resources 32/16, onAction
    // 256/128, onDsAction 2048/1024.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(resources)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onAction)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onDsAction)) 2048 else 1024
    }
    // 0x493 keeps the low bit of each slot plus bit 0. When all four report same (2+16+128+1024 =
    // 1170) the body may be skipped, while any different slot or bit 0 set (1171) makes it run.
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val title = when (data.shouldReloadOnClose) {
            true -> resources.getString(2132018119)
            else -> resources.getString(2132018122)
        }
        // The message goes into the header in both cases, while the chosen title is passed into
        // SheetContent.
        val message = resources.getString(2132018120)
        val header = HeaderConfig(true, message, 19)

        // the close callback is remembered until onAction changes
        val onActionChanged = (dirty and 0x380) == 256
        // Remembered slots are read in call order, so this read and the update below must happen
        // on every run of the body.
        var onClose = composerImpl.rememberedValue()
        // Composer.Empty marks an empty slot, so the callback is also built on first composition.
        if (onActionChanged || onClose === Composer.Empty) {
            onClose = ActionCallback(25, onAction)
            composerImpl.updateRememberedValue(onClose)
        }
        StatementUtils.sheet(
            header,
            null,
            onClose as Function0<*>,
            rememberComposableLambda(-1049628186, true, SheetContent(data, title, onDsAction), composerImpl, 54),
            composerImpl,
            3072,
            2
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart block gets the four original arguments and the caller's changed value, not
    // dirty, so a rerun works out the slots again itself.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartBlock(data, resources, onAction, onDsAction, changed, 2))
    }
}

/**
 * Builds a 280 by 80 card for one store: a logo and name block followed by a 24 by 24 checkbox.
 * Only the text color and logo alpha vary with style; the checkbox and frame do not.
 */
fun createStoreItem(
    item: FilterStore,
    selected: Boolean,
    style: ButtonStyle,
): StoreCardStyle {
    val children = buildList<Any> {
        // when is used as a value here, so it must cover every ButtonStyle case or the code fails
        // to compile.
        val textColor = when (style) {
            ButtonStyle.DEFAULT -> DsColors.textDefault()
            ButtonStyle.HIGHLIGHTED -> DsColors.textHighlighted()
            ButtonStyle.DISABLED -> DsColors.textDisabled()
        }
        val imageSize = ImageSize(StyleUtils.imageAlpha(style), null, 2)
        val image = Images.fromUrl(item.logoUrl, null, null, imageSize, 15)
        // The logo is requested at a fixed 48 and shown on the placeholder color with 28 on each
        // corner.
        val imageRequest = ImageRequestStyle(FixedSize(48))
        val imageContainer = ContainerStyle(DsColors.imagePlaceholder(), null, Corners(28, 28, 28, 28), null, null, 58)
        val imageBlock = ImageBlock(image, null, imageContainer, null, imageRequest, null, 106)

        // 16 sp Medium with a 24 sp line height, centered without trimming; 0.01 em of letter
        // spacing is 0.16 sp at this size.
        val fontSize = 16.sp
        val fontWeight = FontWeight.Medium
        val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
        val letterSpacing = 0.01.em
        val lineHeight = 24.sp
        val textStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
        val textAppearance = TextAppearance(textStyle)
        val nameBlock = TextBlock(item.name, null, textAppearance, textColor, 1, SizeDefaults.content, null, null, null, 1986)
        val nameContainer = ContainerStyle(DsColors.accent(), null, null, null, null, 62)
        // The order of add calls is the order of children, so the logo and name come first.
        add(SimpleContentBlock(imageBlock, nameBlock, nameContainer, 1968))

        // unchecked state: empty box with a border
        val emptyContent = listOf(TextBlock("", null, null, null, 0, null, null, null, null, 2046))
        val uncheckedContainer = ContainerStyle(
            DsColorDefaults.transparent,
            Border(DsColors.border(), 2.0f, 4),
            Corners(6, 6, 6, 6),
            null,
            null,
            56
        )
        val uncheckedCard = StoreCardStyle(emptyContent, null, null, null, uncheckedContainer, null, null, null, null, 494)
        val unchecked = StatefulContent(uncheckedCard, null, null, 6)

        // checked state: check icon on a filled box
        val checkIcon = Icons.drawable(2131231326, ImageSize(0.0f, DsColors.accent(), 1))
        val iconContent = listOf(IconBlock(checkIcon, null, null, null, SizeDefaults.flexible, null, null, null, null, 2014))
        // This box has the same border and corners as the unchecked box; only the fill and content
        // differ, so the outline stays when toggled.
        val checkedContainer = ContainerStyle(
            DsColors.selectedBackground(),
            Border(DsColors.border(), 2.0f, 4),
            Corners(6, 6, 6, 6),
            null,
            null,
            56
        )
        val checkedCard = StoreCardStyle(iconContent, null, null, null, checkedContainer, null, null, null, null, 494)
        val checked = StatefulContent(checkedCard, null, null, 6)

        val checkboxContent = CheckableContent(unchecked, checked)
        // Each tap sends one event, ToggleShopSelection, with this store's id.
        val actions = setOf(ActionEvent(ToggleShopSelection(item.id)))
        val checkboxSize = ComponentShapes(FixedSize(24), FixedSize(24), null, null, null, null, 60)
        add(Checkbox(checkboxContent, false, selected, checkboxSize, null, null, actions, null, 874))
    }

    // The outer card sits on cardBackground with 16 on each corner, its children 12 apart and
    // centered.
    val cardSize = BoxSize(FixedSize(280), FixedSize(80))
    val cardContainer = ContainerStyle(DsColors.cardBackground(), null, Corners(16, 16, 16, 16), null, null, 58)
    return StoreCardStyle(
        children,
        Spacing(12),
        ContentAlignment.center,
        cardSize,
        cardContainer,
        Paddings(0, 8, 1),
        null,
        null,
        null,
        448
    )
}
