package app.ui.spacing

import androidx.compose.ui.unit.dp

/** For app/login/AuthScreenKt: a section's inner padding. */
data class PaddingValues(val start: Int, val top: Int, val end: Int, val bottom: Int) {
    val values get() = androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}
