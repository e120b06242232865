package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Stand-in for the sign-in SDK's theme (the SDK is not served here): its primary (green) colour. */
@Composable
fun primaryColor(): Color = Color(0xFF21A038)
