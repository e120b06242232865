package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** For `app/ui/helpers2/CvvBottomSheet.kt`: whether the user may close the sheet by swiping or tapping out. */
data class BottomSheetConfig(val isDismissible: Boolean)

/**
 * For `app/ui/helpers2/CvvBottomSheet.kt` (and the checkout's new-card fields): the app's bottom sheet,
 * Material's modal sheet that a sheet which is not [BottomSheetConfig.isDismissible] keeps open until its content
 * closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    config: BottomSheetConfig,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val state = rememberModalBottomSheetState(confirmValueChange = { config.isDismissible || it != SheetValue.Hidden })
    ModalBottomSheet(onDismissRequest = { if (config.isDismissible) onDismiss() }, modifier = modifier, sheetState = state, content = content)
}
