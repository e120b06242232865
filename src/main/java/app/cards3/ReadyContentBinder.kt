/*
 * Binds the card-selection layout by finding the card list and the continue button under the given
 * root and returning them, with the root cast to ScrollView, as ShellCommands.
 */
package app.cards3

import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShellCommands
import com.google.android.material.button.MaterialButton

class ReadyContentBinder : (View) -> ShellCommands {
    override fun invoke(p1: View): ShellCommands {
        val rootView = p1
        // id is updated before each lookup, so the exception below names whichever view was not
        // found.
        var id = R.id.recycler_cards
        val view = rootView.findViewById<RecyclerView>(id)
        if (view != null) {
            id = R.id.action_button_continue
            val view2 = rootView.findViewById<MaterialButton>(id)
            if (view2 != null) {
                // The cast throws ClassCastException if the root is not a ScrollView.
                return ShellCommands(
                    rootView = (rootView as ScrollView),
                    recyclerView = view,
                    button = view2
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(id)}"
        )
    }

    companion object{
        /**
         * A single shared instance, since the binder keeps no state.
         */
        @JvmField
        val INSTANCE = ReadyContentBinder()
    }
}
