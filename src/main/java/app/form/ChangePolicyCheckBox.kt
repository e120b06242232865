/*
 * Carries the policy checkbox's selected flag and its Document as an ActionEvent.
 */
package app.form

internal data class ChangePolicyCheckBox(val isSelected: Boolean, val document: Document) : ActionEvent
