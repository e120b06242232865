package app.navigation4

import android.os.Bundle
import com.valvotra.bnpl.R
import H4.A_2

data class OpenDocumentDialog(
    val url: String,
    val eventName: String?,
    val eventStyle: String?,
) : A_2 {
    override fun b(): Int = R.id.openDocumentDialog

    /**
     * eventName and eventStyle may be null; they are still written, so the keys exist with null
     * values.
     */
    override fun a(): Bundle =
        Bundle().apply {
            putString("url", this@OpenDocumentDialog.url)
            putString("eventName", this@OpenDocumentDialog.eventName)
            putString("eventStyle", this@OpenDocumentDialog.eventStyle)
        }
}
