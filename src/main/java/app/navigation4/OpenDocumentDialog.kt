/*
 * Navigation request for R.id.openDocumentDialog that passes a required url and two optional event
 * strings under their property names. Null event values become null Bundle entries.
 */
package app.navigation4

import android.os.Bundle
import com.valvotra.bnpl.R
import androidx.navigation.NavDirections

data class OpenDocumentDialog(
    val url: String,
    val eventName: String? = null,
    val eventStyle: String? = null,
) : NavDirections {
    override val actionId: Int get() = R.id.openDocumentDialog

    override val arguments: Bundle get() =
        Bundle().apply {
            putString("url", this@OpenDocumentDialog.url)
            putString("eventName", this@OpenDocumentDialog.eventName)
            putString("eventStyle", this@OpenDocumentDialog.eventStyle)
        }
}
