/*
 * Carries the clicked policy Document as an ActionEvent, with no other data.
 */
package app.form

internal data class PolicyClick(val document: Document) : ActionEvent
