/*
 * Event carrying the marketing document whose checkbox was clicked.
 */
package app.presentation3

import app.form.Document

internal data class MarketingCheckBoxClick(val document: Document) : RegistrationScope
