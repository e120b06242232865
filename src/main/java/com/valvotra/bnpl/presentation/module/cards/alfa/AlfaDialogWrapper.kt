/*
 * Shows the Alfa card attach screen as a full-screen dialog built on a base container layout.
 * System back presses go through a dialog-specific callback that is bound to the view lifecycle.
 */
package com.valvotra.bnpl.presentation.module.cards.alfa

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import com.valvotra.bnpl.R
import H4.DialogBackPressedCallback

class AlfaDialogWrapper : DialogFragment(R.layout.fragment_base_container) {
    override fun getTheme(): Int = R.style.AlfaAttachCardFullScreenDialog

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        (requireDialog() as? ComponentDialog)
            ?.onBackPressedDispatcher
            ?.addCallback(
                viewLifecycleOwner,
                DialogBackPressedCallback(this, 2),
            )
    }
}
