package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.color.ColorToken

/** For the payment-method sheet: the colour of secondary texts (its section titles). */
@Composable
fun ColorToken.textSecondary(): Color = MaterialTheme.colorScheme.onSurfaceVariant
