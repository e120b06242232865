package app.navigation4

import android.os.Bundle
import com.valvotra.bnpl.R
import H4.A_2

data class UpdateApp(
    val screenId: String,
    val needAnotherDialogAfter: Boolean,
) : A_2 {
    override fun b(): Int = R.id.updateApp

    /**
     * Both arguments are required and always written, so the receiver never falls back to its own
     * defaults.
     */
    override fun a(): Bundle =
        Bundle().apply {
            putString("screenId", this@UpdateApp.screenId)
            putBoolean("needAnotherDialogAfter", this@UpdateApp.needAnotherDialogAfter)
        }
}
