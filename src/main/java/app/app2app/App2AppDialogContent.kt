/*
 * Draws the login-choice bottom sheet: a cropped banner with a dimmed close button over it, then a
 * title, a subtitle and two full-width buttons. The composable keeps no state of its own and
 * forwards each tap to the handler passed in, so onClose, primaryAction and secondaryAction decide
 * what happens. The first button uses the theme's primary color as its fill, and the second
 * inverts it, with primaryColor() text on a fixed fill.
 */
package app.app2app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.primaryColor
import app.ui.ActionButton
import app.ui.BottomSheetContainer
import app.ui.Dimens
import app.ui.SubtitleText
import app.ui.TitleText

/**
 * Both actions are typed as the concrete handler classes rather than plain lambdas, so callers
 * must build an App2AppLoginClickHandler and a TelephoneLoginClickHandler; each one is itself a ()
 * -> Unit and goes straight to ActionButton.onClick.
 */
@Composable
internal fun App2AppDialogContent(
    title: String,
    subtitle: String,
    primaryAction: App2AppLoginClickHandler,
    primaryButtonText: String,
    secondaryAction: TelephoneLoginClickHandler,
    secondaryButtonText: String,
    onClose: () -> Unit,
) {
    BottomSheetContainer {
        // Box stacks its children, so the Column below is drawn on top of the banner rather than
        // beneath it.
        Box {
            // A null contentDescription makes accessibility services skip the banner; Crop fills
            // the fixed banner height and the full width, trimming whatever overflows.
            Image(
                painter = painterResource(R.drawable.sdkidnew__banner_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(Dimens.bannerHeight)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )

            // This padding is what insets the close button from the banner's top and right edges;
            // align(Alignment.End) alone would place it flush against the right side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.outerPadding, end = Dimens.horizontalPadding),
            ) {
                // Кнопка закрытия в правом верхнем углу
                Box(
                    modifier = Modifier
                        .align(Alignment.End)
                        .size(Dimens.closeButtonSize)
                        .clip(RoundedCornerShape(Dimens.closeButtonCornerRadius))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .composed { clickable(onClick = onClose) },
                ) {
                    // The icon fills the width of the enclosing square, and that Box handles the
                    // tap. Its clip comes before background, so the half-transparent dark fill
                    // follows the rounded corners.
                    Image(
                        painter = painterResource(2131231106),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }

        TitleText(title)

        SubtitleText(subtitle)

        // The padding arguments are start, top, end and bottom. The primary button uses
        // buttonSpacing as its bottom gap, and the secondary button uses it again as its top gap,
        // so the space between them is twice that value.
        ActionButton(
            onClick = primaryAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    Dimens.horizontalPadding,
                    Dimens.buttonTopPadding,
                    Dimens.horizontalPadding,
                    Dimens.buttonSpacing,
                ),
            backgroundColor = primaryColor(),
            text = primaryButtonText,
        )

        // The bottom padding of outerPadding is the same value used above the close button, which
        // gives the sheet matching top and bottom margins.
        ActionButton(
            onClick = secondaryAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    Dimens.horizontalPadding,
                    Dimens.buttonSpacing,
                    Dimens.horizontalPadding,
                    Dimens.outerPadding,
                ),
            backgroundColor = Color(0xFFE0FBE1),
            text = secondaryButtonText,
            textColor = primaryColor(),
        )
    }
}
