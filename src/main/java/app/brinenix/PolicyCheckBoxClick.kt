package app.brinenix

import app.form.Document

/**
 * Event for toggling the policy checkbox of the given document.
 */
data class PolicyCheckBoxClick(val document: Document) : ActionEvent
