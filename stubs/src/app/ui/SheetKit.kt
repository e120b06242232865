package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Stand-in for the sign-in SDK's sheet kit (the SDK is not served here): the sizes of its sheet. */
object Dimens {
    val bannerHeight = 160.dp
    val outerPadding = 16.dp
    val horizontalPadding = 16.dp
    val closeButtonSize = 32.dp
    val closeButtonCornerRadius = 16.dp
    val buttonTopPadding = 24.dp
    val buttonSpacing = 4.dp
}

/** The sheet's white container, its content stacked. */
@Composable
fun BottomSheetContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.background(Color.White), content = content)
}

@Composable
fun TitleText(text: String) {
    Text(text, Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp), fontSize = 20.sp)
}

@Composable
fun SubtitleText(text: String) {
    Text(text, Modifier.padding(horizontal = Dimens.horizontalPadding), fontSize = 14.sp)
}

/** A full button with [text] on [backgroundColor]. */
@Composable
fun ActionButton(onClick: () -> Unit, modifier: Modifier, backgroundColor: Color, text: String, textColor: Color = Color.White) {
    Button(onClick, modifier, colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)) { Text(text, color = textColor) }
}
