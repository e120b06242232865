/*
 * A navigation button that shows a NavButtonItem's icon and text, and runs the item's navigate
 * action when tapped. setNavigationButton must be called before the button does anything. Its
 * touch listener consumes every event and fades the button to half opacity while it is pressed.
 * The click therefore reaches the click listener only through the performClick that runs after the
 * release animation. The selection background and scroll-down marker are always hidden for these
 * buttons.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.NavigationButtonBinding
import navbutton.NavButtonItem
import utils.toColorInt

/**
 * Кнопка навигации
 */
class NavigationButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The binding is inflated with attachToParent false and then added by hand, so its root
     * becomes the single child of this layout.
     */
    private val binding: NavigationButtonBinding =
        NavigationButtonBinding.inflate(LayoutInflater.from(getContext()), this, false).also { addView(it.root) }

    fun setNavigationButton(navButtonItem: NavButtonItem) {
        with(binding) {
            container.setOnClickListener {
                navButtonItem.navigate()
            }

            // Returning true consumes every event, so the framework's own click detection never
            // fires. A tap is delivered only by performClick, once the 50 ms fade back to full
            // opacity ends. A cancelled gesture restores opacity without clicking.
            container.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.animate().alpha(0.5f).setDuration(50).start()
                    MotionEvent.ACTION_MOVE -> Unit
                    MotionEvent.ACTION_UP -> view.animate().alpha(1f)
                        .setDuration(50).withEndAction { view.performClick() }.start()
                    MotionEvent.ACTION_CANCEL -> view.animate().alpha(1f)
                        .setDuration(50).start()
                }
                true
            }

            icon.setImageResource(navButtonItem.iconRes)

            val textConfig = navButtonItem.textConfig
            title.text = textConfig.text
            title.setTextColor(textConfig.color.toColorInt())

            // INVISIBLE keeps the background's layout space, while GONE removes the scroll-down
            // item from the layout entirely.
            selectedBg.visibility = View.INVISIBLE
            scroolDownItem.visibility = View.GONE
        }
    }

    companion object {
        /**
         * For `app/startup/ViewActionRunnable` (kind 2, the end of `app/touch/NavigationTouchListener`'s
         * press animation, whose touch handling keeps the view's own click from running): the button's action.
         */
        fun showMenuForView(view: View) {
            view.performClick()
        }
    }
}
