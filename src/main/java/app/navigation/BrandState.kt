/*
 * UI state that pairs an optional brand id with an AuthInfoCompanion value.
 */
package app.navigation

import app.state3.UiState

data class BrandState(
    val brandId: String?,
    val uiState: AuthInfoCompanion
) : UiState
