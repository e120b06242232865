/*
 * Shows a notification in one of two layouts inside a single inflated child: layout, with a title
 * and a configured button, when the notification's button is visible, or layout1, with a success
 * or cancel icon and a message, otherwise. setupView picks the layout. The close-button and
 * click-listener methods read layout1's visibility to decide which views to use, so they should be
 * called after setupView. Swipe callbacks are accepted but do nothing.
 */
package com.valvotra.bnpl.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.NotificationSnackbarBinding
import com.valvotra.bnpl.R
import configs.setButtonConfig
import configs.setTextConfig
import app.notifications3.ActionState
import app.notifications3.SuccessUserNotification
import app.swipe.SwipeCallback

class NotificationSnackbarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), SwipeCallback {

    private val binding: NotificationSnackbarBinding

    init {
        val inflater = LayoutInflater.from(this.context)
        val layout = inflater.inflate(R.layout.notification_snackbar, this, false)

        addView(layout)

        binding = NotificationSnackbarBinding.bind(layout)
    }

    override fun onDismissStateChanged(state: Int) {
    }

    override fun onSwipeProgress(oldProgress: Int, newProgress: Int) {
    }

    /**
     * Returns closeButton for the icon layout and secondaryCloseButton for the button layout.
     */
    fun getCloseButton(): PieImageView =
        if (binding.layout1.isVisible) binding.closeButton else binding.secondaryCloseButton

    fun setCloseOnClickListener(onClickListener: View.OnClickListener) {
        if (binding.layout1.isVisible) {
            binding.closeButton.setOnClickListener(onClickListener)
        } else {
            binding.secondaryCloseButton.setOnClickListener(onClickListener)
        }
    }

    /**
     * The icon layout has no button to wire, so the listener is dropped.
     */
    fun setTemplateOnClickListener(onClickListener: View.OnClickListener) {
        if (binding.layout1.isVisible) {
            return
        }

        binding.button.setOnClickListener(onClickListener)
    }

    fun setupView(notification: ActionState) {
        if (notification.button?.isVisible == true) {
            binding.titleView.setTextConfig(notification.title)
            binding.button.setButtonConfig(notification.button)
            binding.layout.isVisible = true
            binding.layout1.isVisible = false
        } else {
            // Only SuccessUserNotification gets the checked icon; any other kind gets the cancel
            // icon.
            val resIcon = if (notification is SuccessUserNotification) {
                R.drawable.img_checked
            } else {
                R.drawable.img_cancel
            }
            binding.icon.setImageResource(resIcon)
            binding.messageView.setTextConfig(notification.title)
            binding.layout.isVisible = false
            binding.layout1.isVisible = true
        }
    }
}
