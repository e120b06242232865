package app.button

import app.state.holder.StateHolder
import app.ui.button.ButtonConfig

// For app/login/EmailButtonContent: its button under the names it uses; the build's button is
// app.ui.button.ButtonConfig, whose keys are the [state] a tap reports.

typealias ButtonType = app.ui.button.ButtonStyles

/** A button that reports its [state] when tapped; it can't be tapped while [isLoading]. */
@Suppress("UNUSED_PARAMETER")
fun ButtonStyle(text: String, isLoading: Boolean, type: ButtonType, size: Any?, state: List<StateHolder>) =
    ButtonConfig(text, state.toSet(), type, isEnabled = !isLoading)
