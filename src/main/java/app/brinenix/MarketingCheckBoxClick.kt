package app.brinenix

import app.form.Document

/**
 * Event for toggling the marketing checkbox of the given document.
 */
data class MarketingCheckBoxClick(val document: Document) : ActionEvent
