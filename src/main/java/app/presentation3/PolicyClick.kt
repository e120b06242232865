/*
 * Event carrying the policy document; LinkTextBuilder attaches it to links.
 */
package app.presentation3

import app.form.Document

internal data class PolicyClick(val document: Document) : RegistrationScope
