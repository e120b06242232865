/*
 * Shows a dialog fragment that fills the whole window and sends back presses to a FlagSubscriber
 * callback bound to this fragment's lifecycle.
 */
package app.startup

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment

class FullScreenDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before super.onCreate so that the dialog is built with it.
        setStyle(STYLE_NORMAL, 2132082714)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, FlagSubscriber(true))
        return dialog
    }
}
