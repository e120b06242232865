/*
 * Composable slot content that shows ErrorContent for the error, using adjusted padding and a
 * remembered click handler built from onAction.
 */
package app.ui.events

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import errors.ErrorContent
import handlers.CallbackTrigger
import app.error.BaseIOException
import padding.copy
import triggers.ActionTrigger

class PaddedContentLambda(
    private val error: BaseIOException,
    private val onAction: (Any?) -> Unit,
    private val mode: Int
) {
    @Composable
    operator fun invoke(originalContentPadding: PaddingValues) {
        // Bottom comes from a dimension resource, then start and end are set to 16.dp, whatever
        // the incoming values.
        val contentPadding = originalContentPadding
            .copy(bottom = dimensionResource(2131165270))
            .copy(start = 16.dp, end = 16.dp)
        // The mode picks which click handler wraps the callback.
        val onClick: () -> Unit = when (mode) {
            // Keyed on onAction, so recomposition reuses the handler until onAction changes.
            0 -> remember(onAction) { ActionTrigger(26, onAction) }
            else -> remember(onAction) { CallbackTrigger(0, onAction) }
        }
        ErrorContent(error, contentPadding, onClick)
    }
}
