/*
 * Action reporting the marketing checkbox's new selection for a document.
 */
package app.lorvador

import app.form.Document

internal data class ChangeMarketingCheckBox(val isSelected: Boolean, val document: Document,) : AuthDataAction
