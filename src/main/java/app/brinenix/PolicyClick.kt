package app.brinenix

import app.form.Document

/**
 * Action holding the document whose policy link text was clicked.
 */
internal data class PolicyClick(val document: Document) : ActionEvent
