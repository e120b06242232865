/*
 * Action raised by a click on the given marketing document.
 */
package app.lorvador

import app.form.Document

internal data class MarketingClick(val document: Document,) : AuthDataAction
