/*
 * Carries the clicked marketing Document as an ActionEvent, with no other data.
 */
package app.form

internal data class MarketingClick(val document: Document) : ActionEvent
