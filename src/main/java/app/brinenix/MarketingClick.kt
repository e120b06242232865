package app.brinenix

import app.form.Document

/**
 * Action holding the document whose marketing link text was clicked.
 */
internal data class MarketingClick(val document: Document) : ActionEvent
