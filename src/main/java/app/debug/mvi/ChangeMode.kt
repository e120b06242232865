/*
 * Debug action that carries a chosen AuthMode as its only value.
 */
package app.debug.mvi

import app.auth.AuthMode

data class ChangeMode(val mode: AuthMode) : DebugAction
