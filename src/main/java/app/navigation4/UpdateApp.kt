/*
 * Navigation request for R.id.updateApp that passes a screen id and the needAnotherDialogAfter
 * flag. Both are required and are written to a Bundle under their property names.
 */
package app.navigation4

import android.os.Bundle
import com.valvotra.bnpl.R
import androidx.navigation.NavDirections

data class UpdateApp(
    val screenId: String,
    val needAnotherDialogAfter: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.updateApp

    override val arguments: Bundle get() =
        Bundle().apply {
            putString("screenId", this@UpdateApp.screenId)
            putBoolean("needAnotherDialogAfter", this@UpdateApp.needAnotherDialogAfter)
        }
}
