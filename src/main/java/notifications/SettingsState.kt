/*
 * UiState holding an AppError status, marketing-agreement, delete-dialog and error-toast flags,
 * and a version name.
 */
package notifications

import app.state3.UiState

data class SettingsState(
    val status: AppError,
    val isHasMarketingAgreement: Boolean,
    val showDeleteDialog: Boolean,
    val showErrorToast: Boolean,
    val versionName: String,
) : UiState {

    companion object
}
