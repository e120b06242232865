/*
 * Event carrying the policy document whose checkbox was clicked.
 */
package app.presentation3

import app.form.Document

internal data class PolicyCheckBoxClick(val document: Document) : RegistrationScope
