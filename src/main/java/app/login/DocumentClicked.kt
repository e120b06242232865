/*
 * Disposable event carrying the FormattedResult of a clicked document.
 */
package app.login

import app.documents.FormattedResult
import app.state.holder.Disposable

data class DocumentClicked(
    val document: FormattedResult,
) : Disposable
