package app.brinenix

import app.form.Document

/**
 * Action event that holds a document, for a marketing checkbox click.
 */
internal data class MarketingCheckBoxClick(val document: Document) : ActionEvent
