package app.session3

import androidx.compose.ui.graphics.Color
import app.ui.spacing.PaddingValues

/** For app/login/AuthScreenKt: a section's content colour and inner padding. */
data class ContentOptions(
    val fontColor: Color? = null,
    val padding: PaddingValues? = null,
    val customStyles: Any? = null,
)
