package app.brinenix

import app.form.Document

/**
 * Action event that holds a document, for a policy checkbox click.
 */
internal data class PolicyCheckBoxClick(val document: Document) : ActionEvent
