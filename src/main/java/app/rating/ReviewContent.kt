/*
 * Display data for the review screen: title, subtitle, current comment, optional comment error
 * text and the save button.
 */
package app.rating

import app.text2.ButtonUiConfig
import app.text2.TextUiConfig

data class ReviewContent(
    val title: TextUiConfig,
    val subtitle: TextUiConfig,
    val reviewComment: String,
    val reviewCommentError: String?,
    val saveButton: ButtonUiConfig,
)
