/*
 * Snackbar content with only message text: short duration, no action label and no dismiss button.
 */
package app.landing

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarMessage(override val message: String) : SnackbarVisuals {
  override val actionLabel: String? = null
  override val duration: SnackbarDuration = SnackbarDuration.Short
  override val withDismissAction: Boolean = false
}
