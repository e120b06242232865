/*
 * UiState with toggle groups, remote-update loading flag and optional toast error text.
 */
package app.feature.toggle

import app.state3.UiState

data class FeatureTogglesState(
    val toggleGroups: List<Any>,
    val showUpdateFromRemoteLoading: Boolean,
    val toastErrorText: String? = null
) : UiState
