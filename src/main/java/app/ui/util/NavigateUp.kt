package app.ui.util

/**
 * Navigation step back from the current screen (the command `BaseSuspendAction.process` sends).
 */
object NavigateUp : NavAction
