/*
 * Builds a dialog body as a composable lambda: an inset, rounded card in the given colour, holding
 * a centred title and subtitle followed by optional custom content. Theme spacing and radius are
 * read each time the lambda composes, not when it is created.
 */
package app.scheduler

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.text2.TextUiConfig
import app.theme.currentTheme
import app.ui.text.UiText

/**
 * Create internal dialog content UI
 */
internal fun AlertDialogContentLambda(
    containerColor: Color,
    content: (@Composable () -> Unit)?,
    title: TextUiConfig?,
    subtitle: TextUiConfig?,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = currentTheme().spacing.dialogPadding)
            .background(containerColor, RoundedCornerShape(currentTheme().radius.dialogCorner))
    ) {
        // The text block comes first, then content, which sits outside the text padding and so
        // spans the card's full inner width.
        Column {
            // There is no bottom padding here, so the spacing below the text is left to content.
            Column(
                modifier = Modifier
                    .padding(top = currentTheme().spacing.dialogPadding)
                    .padding(horizontal = currentTheme().spacing.dialogPadding)
            ) {
                title?.let {
                    UiText(it, Modifier.fillMaxWidth(), style = titleStyle, textAlign = TextAlign.Center)
                }
                // The textGap top padding applies even when title is null, so a lone subtitle is
                // offset by both paddings.
                subtitle?.let {
                    UiText(
                        it,
                        Modifier.fillMaxWidth().padding(top = currentTheme().spacing.textGap),
                        style = subtitleStyle,
                        textAlign = TextAlign.Center
                    )
                }
            }
            content?.invoke()
        }
    }
}
