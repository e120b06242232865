package app.scheduler

import app.text2.TextUiConfig

/**
 * Dialog UI content
 *
 * [isShowDialog] Whether the dialog should be shown
 */
data class AlertDialogUiContent(
    val isShowDialog: Boolean = true,
    val title: TextUiConfig? = null,
    val subtitle: TextUiConfig?,
    val buttons: List<Any?>,
)
