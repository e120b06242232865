/*
 * Action reporting the policy checkbox's new selection for a document.
 */
package app.lorvador

import app.form.Document

internal data class ChangePolicyCheckBox(val isSelected: Boolean, val document: Document,) : AuthDataAction
