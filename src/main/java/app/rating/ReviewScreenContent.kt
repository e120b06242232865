/*
 * Shared frame for every ReviewDialogFragment sheet. It applies the app theme and places a close
 * button above a rounded panel filled with the background colour. The panel holds a centered
 * handle icon and then the fragment's own Content. The fragment passes itself in, so the close
 * button and the content both act on that same instance.
 */
package app.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.designsystem.ValvotraTheme
import app.designsystem.LocalColors
import app.designsystem.dimensions

@Composable
internal fun ReviewScreenContentRoot(target: ReviewDialogFragment) {
    ValvotraTheme.ThemeContent { ReviewScreenContentBody(target) }
}

@Composable
private fun ReviewScreenContentBody(target: ReviewDialogFragment) {
    Column {
        // The close button calls dismiss directly. A dismiss does not go through onCancel, so
        // DialogResults is not notified by this path.
        IconButton(
            onClick = { target.dismiss() },
            modifier = Modifier.padding(start = dimensions.spacing.medium)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        // Sheet body with rounded top corners
        Column(
            modifier = Modifier
                .padding(top = dimensions.spacing.medium)
                .clip(
                    RoundedCornerShape(
                        topStart = dimensions.radius.large,
                        topEnd = dimensions.radius.large
                    )
                )
                .background(LocalColors.current.background)
        ) {
            // Full-width centered row holding a handle icon. Its contentDescription is null, so
            // accessibility services skip it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensions.spacing.small, bottom = dimensions.spacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(2131231149),
                    contentDescription = null,
                    tint = LocalColors.current.icon
                )
            }
            // Subclass content is drawn inside the clipped panel, so it takes on the rounded
            // corners and the background.
            target.Content()
        }
    }
}
