/*
 * Event carrying the marketing document; LinkTextBuilder attaches it to links.
 */
package app.presentation3

import app.form.Document

internal data class MarketingClick(val document: Document) : RegistrationScope
