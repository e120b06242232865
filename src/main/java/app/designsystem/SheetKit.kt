package app.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// For app/rating/ReviewScreenComposables.kt and ReviewScreenContent.kt (in no file): the sheets'
// spacings and corner radius, text styles and colours.

data class SheetSpacing(val extraSmall: Dp = 4.dp, val small: Dp = 8.dp, val medium: Dp = 12.dp, val large: Dp = 16.dp)

data class SheetRadius(val large: Dp = 16.dp)

data class SheetDimensions(val spacing: SheetSpacing = SheetSpacing(), val radius: SheetRadius = SheetRadius())

val dimensions = SheetDimensions()

data class SheetTypography(
    val title: TextStyle = ValvotraTypography().h4Medium,
    val body: TextStyle = ValvotraTypography().bodyM,
    val input: TextStyle = ValvotraTypography().bodyL,
)

val LocalTypography = staticCompositionLocalOf { SheetTypography() }

data class SheetColors(val background: Color = Color.White, val icon: Color = Color.LightGray)

val LocalColors = staticCompositionLocalOf { SheetColors() }
