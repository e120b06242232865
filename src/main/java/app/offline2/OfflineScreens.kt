/*
 * Builds the offline payment screen in Compose from server-driven UI components. offlineRoute
 * collects the view model's state and hands it to offlineScreen. offlineScreen makes a QR bitmap
 * from the payment code and lays out a Scaffold, whose top bar comes from showOfflineNotice and
 * whose body comes from offlineContent. The body is a stretched column with three parts: a title
 * and text pair, a middle block (a logo with an info item, or the QR image with the grouped code),
 * and an action button row. Body clicks go back to the view model as ComponentClicked, and top-bar
 * events go through handleTopBarEvent.
 */
package app.offline2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import banner.OfflineBanner
import border.Border
import button.IconButtonComponent
import click.ClickAction
import color.ColorSpec
import color.DayNightColor
import container.ContainerAlignment
import container.ContainerComponent
import container.ContainerSpacing
import app.model.shape.CornerRadii
import decoration.Decoration
import app.seller.LocalViewModelFactory
import dialogs.ErrorDialog
import dimension.FillDimension
import dimension.FixedDimension
import dimension.MaxSize
import dimension.MinSize
import dimension.Size
import dimension.SizeRange
import dimension.Sizes
import dimension.SquareSize
import dimension.WrapDimension
import drawables.drawableSource
import events.EventKey
import events.OfflineEventKey
import androidx.compose.ui.text.font.FontWeight
import icon.IconComponent
import image.ImageComponent
import image.ImageScale
import imagesource.BitmapData
import imagesource.ImageSource
import imagesource.ImageTransform
import imagesource.LocalImage
import infoitem.InfoItem
import insets.Insets
import mvi.ComponentClicked
import mvi.ErrorDismissed
import mvi.OfflineAction
import partners.OfflineState
import graphics.brush.f_2
import graphics.brush.i_2
import offlineui.LoadingPlaceholder
import offlineui.QrCodeGenerator
import offlineui.handleTopBarEvent
import paddings.copy
import palette.textPrimary
import palette.textSecondary
import renderer.ServerUi
import text.TextAlignment
import text.TextComponent
import textbutton.ButtonComponent
import textstyle.TextStyleSpec
import topbar.TopBarComponent
import topbar.TopBarContent
import typography.bodyTextStyle
import typography.titleTextStyle
import viewmodel.OfflineViewModel

/**
 * The top bar always has an empty title. Its action list is either empty or holds one 44 dp close
 * button with a 24 dp icon that emits OfflineEventKey.CLOSE.
 */
@Composable
fun showOfflineNotice(context: Context, onAction: (OfflineAction) -> Unit, showFeedback: Boolean) {
    val actions = buildList {
        // The close button is only offered when no feedback is shown
        if (!showFeedback) {
            val closeImage = ImageComponent(
                source = drawableSource(2131231351),
                scale = ImageScale.FIT,
                size = SquareSize(FixedDimension(24))
            )
            add(
                IconButtonComponent(
                    icon = IconComponent(closeImage),
                    size = SquareSize(FixedDimension(44)),
                    actions = setOf(ClickAction(OfflineEventKey.CLOSE))
                )
            )
        }
    }
    ServerUi(
        TopBarComponent(TopBarContent(app.ui.state2.EmptyTitle, actions = actions)),
        onEvent = { event, _ -> handleTopBarEvent(context, event, onAction) }
    )
}

/**
 * Lays out the screen body, and while errorMessage is non-null it also shows an ErrorDialog whose
 * dismissal sends ErrorDismissed.
 */
@Composable
fun offlineContent(
    viewData: OfflineState,
    qrBitmap: Bitmap,
    onAction: (OfflineAction) -> Unit,
    context: Context,
    contentPadding: PaddingValues
) {
    val sections = buildList {
        add(buildTextPair(stringResource(2132017740), stringResource(2132017733)))
        val resources = LocalContext.current.resources
        val content = buildList {
            // The middle block follows a fixed priority: isDisabled wins over isPending, and the
            // QR image is shown only when both are false.
            if (viewData.isDisabled) {
                add(buildLogo())
                add(buildItem(2132017741, OfflineEventKey.DISABLED))
            } else if (viewData.isPending) {
                add(buildLogo())
                // The pending item gets the resource's entry name rather than its numeric id,
                // because buildItem takes the image as a String.
                val animationName = resources.getResourceEntryName(2131231324)
                add(buildItem(2132017727, OfflineEventKey.PENDING, animationName))
            } else {
                // The QR image fills the width and stays square through aspectRatio 1f. It sits
                // inside a 1-unit border with separate day and night colors, 16 corner radii and
                // 32 insets on every side.
                add(
                    ImageComponent(
                        source = ImageSource(LocalImage(BitmapData(qrBitmap), ImageTransform())),
                        scale = ImageScale.FIT,
                        aspectRatio = 1f,
                        size = Size(FillDimension, WrapDimension),
                        decoration = Decoration(
                            border = Border(ColorSpec(DayNightColor(Color(0xFFE7E8EB), Color(0xFF29292C))), 1f),
                            corners = CornerRadii(16, 16, 16, 16)
                        ),
                        padding = Insets(32, 32, 32, 32)
                    )
                )
            }
            // This condition is the negation of both branches above, so the code text appears
            // exactly when the QR image does.
            if (!viewData.isPending && !viewData.isDisabled) {
                // Split the code into groups for readability, e.g. "12 3456 78" or "123 4567 890"
                var code = viewData.paymentCode?.code.toString()
                // Codes shorter than 6 characters are left as they are. At length 6 the split is
                // 2+2+2, so 123456 becomes 12 34 56. From length 9 on, the ends are three
                // characters long, so 123456789 becomes 123 456 789.
                if (code.length >= 6) {
                    code = if (code.length < 9) {
                        val head = code.take(2)
                        val tail = code.takeLast(2)
                        val middle = code.substring(2, code.length - 2)
                        "$head $middle $tail"
                    } else {
                        val head = code.take(3)
                        val tail = code.takeLast(3)
                        val middle = code.substring(3, code.length - 3)
                        "$head $middle $tail"
                    }
                }
                // The code is drawn at 16 sp with a 24 sp line height, in the secondary text color
                // and with no line limit.
                val codeStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.01.sp,
                    lineHeight = 24.sp,
                    lineHeightStyle = i_2(0, f_2.b)
                )
                add(
                    TextComponent(
                        code,
                        TextAlignment.Center,
                        TextStyleSpec(codeStyle),
                        ColorSpec.textSecondary,
                        Int.MAX_VALUE
                    )
                )
            }
        }
        // The middle block has 4 spacing between children and insets of 48, 40, 48, the same
        // insets emptyState puts around its placeholder.
        add(
            ContainerComponent(
                content,
                ContainerSpacing(4),
                ContainerAlignment.Stretch,
                Sizes.FillWidth,
                padding = Insets(48, 40, 48)
            )
        )
        add(buildActionRow(stringResource(2132017739)))
    }
    // Every event this body reports, including those from the action button and the info item,
    // reaches the view model wrapped in ComponentClicked.
    ServerUi(
        ContainerComponent(sections, alignment = ContainerAlignment.Stretch, size = Sizes.FillWidth),
        Modifier.padding(contentPadding),
        onEvent = { event, _ -> onAction(ComponentClicked(event)) }
    )
    val errorMessage = viewData.errorMessage
    if (errorMessage != null) {
        ErrorDialog({ onAction(ErrorDismissed) }, errorMessage, context)
    }
}

/**
 * Draws the banner only when the state has one. Its padding is built from padding with start and
 * end set to 16.dp, and a click sends the banner's own action.
 */
@Composable
fun actionSection(viewData: OfflineState, padding: PaddingValues, onAction: (OfflineAction) -> Unit) {
    val bannerPadding = padding.copy(start = 16.dp, end = 16.dp)
    val banner = viewData.banner
    if (banner != null) {
        val bannerAction = banner.action
        OfflineBanner(banner.text, bannerPadding) { onAction(bannerAction) }
    }
}

/**
 * Placeholder body with the same title pair and action row as offlineContent and a
 * LoadingPlaceholder in the middle; no onEvent handler is passed to ServerUi here.
 */
@Composable
fun emptyState(padding: PaddingValues) {
    val sections = buildList {
        add(buildTextPair(stringResource(2132017740), stringResource(2132017733)))
        add(
            ContainerComponent(
                listOf(LoadingPlaceholder(0)),
                alignment = ContainerAlignment.Center,
                size = Sizes.FillWidth,
                padding = Insets(48, 40, 48)
            )
        )
        add(buildActionRow(stringResource(2132017739)))
    }
    ServerUi(
        ContainerComponent(sections, alignment = ContainerAlignment.Stretch, size = Sizes.FillWidth),
        Modifier.padding(padding)
    )
}

@Composable
fun offlineScreen(state: OfflineState, action: (OfflineAction) -> Unit) {
    // getDimensionPixelSize returns the dimension resource already converted to whole pixels, and
    // that value is the size given to the QR generator.
    val qrSizePx = with(LocalDensity.current) {
        LocalContext.current.resources.getDimensionPixelSize(2131166095)
    }
    val context = LocalContext.current
    // The bitmap is built from the payment code's QR payload and passed down even when the
    // disabled or pending branch does not show it.
    val qrBitmap = QrCodeGenerator.create(context, state.paymentCode?.qrPayload.toString(), qrSizePx)
    Scaffold(
        topBar = { showOfflineNotice(context, action, state.showFeedback) }
    ) { paddingValues ->
        offlineContent(state, qrBitmap, action, context, paddingValues)
    }
}

/**
 * Collects the view model's state as Compose state, so each new state recomposes offlineScreen,
 * and user actions return through onAction.
 */
@Composable
fun offlineRoute(viewModel: OfflineViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    val state by viewModel.state.collectAsState()
    offlineScreen(state, viewModel::onAction)
}

/**
 * Single start-aligned button that emits OfflineEventKey.ACTION, with 16 insets at the sides and
 * 24 at the bottom.
 */
fun buildActionRow(text: String): ContainerComponent {
    val children = buildList {
        add(ButtonComponent(text, actions = setOf(ClickAction(OfflineEventKey.ACTION))))
    }
    return ContainerComponent(
        children,
        alignment = ContainerAlignment.Start,
        padding = Insets(start = 16, end = 16, bottom = 24)
    )
}

/**
 * Composable because it resolves the title string. The image name may be null, and the item's size
 * is bounded between 16 by 16 and 276 by 340.
 */
@Composable
fun buildItem(title: Int, event: EventKey, imageRes: String? = null): InfoItem =
    InfoItem(
        stringResource(title),
        imageRes,
        SizeRange(MinSize(16f, 16f), MaxSize(276f, 340f)),
        setOf(ClickAction(event))
    )

/**
 * Square logo from a drawable resource that fills the available width.
 */
fun buildLogo(): ImageComponent =
    ImageComponent(
        source = drawableSource(2131231163),
        scale = ImageScale.FIT,
        aspectRatio = 1f,
        size = Size(FillDimension, WrapDimension)
    )

/**
 * Centered column of two texts, 4 apart with a 24 top inset. The first uses title style and the
 * primary color, the second body style and the secondary color, and neither has a line limit.
 */
fun buildTextPair(successText: String, offlineText: String): ContainerComponent {
    val texts = listOf(
        TextComponent(
            successText,
            style = titleTextStyle(),
            color = ColorSpec.textPrimary,
            maxLines = Int.MAX_VALUE
        ),
        TextComponent(
            offlineText,
            style = bodyTextStyle(),
            color = ColorSpec.textSecondary,
            maxLines = Int.MAX_VALUE
        )
    )
    return ContainerComponent(
        texts,
        ContainerSpacing(4),
        ContainerAlignment.Center,
        padding = Insets(top = 24)
    )
}
