/*
 * Carries the marketing checkbox's selected flag and its Document as an ActionEvent.
 */
package app.form

internal data class ChangeMarketingCheckBox(val isSelected: Boolean, val document: Document) : ActionEvent
