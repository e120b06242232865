/*
 * ItemTouchHelper callback for the chat message list. While a child is drawn in action state 1, it
 * installs a TouchListener on the RecyclerView and pushes the matching message and its position
 * into the chat view model's messageState. skipNextDrag lets outside code cancel one direction
 * lookup: convertToAbsoluteDirection then reports no direction and resets the flag. The fragment
 * is reached through fragmentHolder.delegate and must be a ChatFragment.
 */
package app.screen2

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.PaymentMapper
import app.result2.MessageHolder
import app.view.listeners.TouchListener
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import ru.mellelor.android.sdk.Message

class SwipeMessageCallback(
    val fragmentHolder: PaymentMapper
) : ItemTouchHelper.Callback() {
    /**
     * Single-shot flag; it stays set until the next convertToAbsoluteDirection call consumes it.
     */
    var skipNextDrag = false

    override fun convertToAbsoluteDirection(flags: Int, direction: Int): Int {
        // Once the flag is set, the next direction request is answered with "no direction" and the flag is cleared
        if (this.skipNextDrag) {
            this.skipNextDrag = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, direction)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Any other action state goes straight to the default drawing below.
        if (actionState == 1) {
            recyclerView.setOnTouchListener(TouchListener(this, 1))
            val position = viewHolder.b()
            // Throws ClassCastException if the delegate is not a ChatFragment.
            val chatFragment = this.fragmentHolder.delegate as ChatFragment
            val items = chatFragment.messagesAdapter.items
            // The list is shown reversed, so the adapter position counts from the end
            val message = items.getOrNull(items.lastIndex - position) as Message?
            message?.let {
                // Runs on each onChildDraw call in this state, so the held message is replaced
                // again for every redraw.
                chatFragment.viewModel.messageState.updateState {
                    MessageHolder(it, position)
                }
            }
        }
        // Called last, so the default drawing with dX and dY still happens in every action state.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
