package app.ui.util

/**
 * Navigation step that closes the whole flow the current screen belongs to (sent after the screen's own
 * navigate-up, as OrderInfoCoroutine does).
 */
object CloseCommand : NavAction
