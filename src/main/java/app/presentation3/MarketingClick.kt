package app.presentation3

import app.form.Document

/**
 * Marks a tap on the marketing document link inside LinkTextBuilder text.
 */
public data class MarketingClick(val document: Document) : RegistrationScope
