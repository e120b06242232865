/*
 * Carries the throwable that ShowResultScreen turns into an error result screen.
 */
package dordaro

import app.state2.Action

data class ShowErrorAction(val throwable: Throwable) : Action
