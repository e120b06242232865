/*
 * Calls onError five seconds after isError becomes true; each change of isError restarts this
 * delay.
 */
package zaltafen.sdk.ui.utils.images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
fun WhenErrorWaitAndCall(isError: Boolean, onError: () -> Unit) =
    LaunchedEffect(isError) {
        delay(5000L)
        // A false key still waits but calls nothing.
        if (isError)
            onError()
    }
