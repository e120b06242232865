package app.ui.util

/**
 * A navigation step that a screen hands on to be performed.
 */
interface NavAction
