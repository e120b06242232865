package app.sheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** For app/login/AuthScreenKt: a bottom sheet shown while [visible] holds true. */
object BottomSheetHost {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(
        visible: State<Boolean>,
        scrimColor: Long,
        elevation: Float,
        dragHandle: @Composable () -> Unit,
        onDismissRequest: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        if (visible.value) {
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                tonalElevation = elevation.dp,
                scrimColor = if (scrimColor == 0L) BottomSheetDefaults.ScrimColor else Color(scrimColor.toULong()),
                dragHandle = dragHandle,
            ) { content() }
        }
    }
}
