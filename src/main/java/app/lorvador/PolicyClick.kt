/*
 * Action raised by a click on the given policy document.
 */
package app.lorvador

import app.form.Document

internal data class PolicyClick(val document: Document,) : AuthDataAction
