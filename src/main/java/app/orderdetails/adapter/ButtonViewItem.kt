/*
 * Turns one ButtonItem into a list row drawn as either a primary or a secondary MaterialButton,
 * picked by the type given at construction. createView inflates the layout for that style and
 * wraps its root, and bind casts the binding back to the same class and applies data.helper
 * through bindButton. viewType returns a separate id for each style, so each binding class stays
 * with rows of its own style.
 */
package app.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ButtonBinding
import app.binding.SecondaryButtonBinding
import app.options.ButtonItem
import app.recycler.ViewItem
import app.ui.bindButton
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class ButtonViewItem(
    @JvmField val data: ButtonItem,
    @JvmField val type: Int
) : ViewItem() {

    override fun createView(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        // Only TYPE_PRIMARY picks the first layout, and any other type value takes the else
        // branch. The inflated root is itself the button, so the cast fails if that layout's root
        // is not a MaterialButton.
        return when (type) {
            TYPE_PRIMARY -> {
                val view = inflater.inflate(2131558436, group, false)
                    ?: throw NullPointerException("rootView")
                val binding = ButtonBinding(view as MaterialButton)
                binding
            }

            else -> {
                val view = inflater.inflate(2131558437, group, false)
                    ?: throw NullPointerException("rootView")
                val binding = SecondaryButtonBinding(view as MaterialButton)
                binding
            }
        }
    }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        when (type) {
            TYPE_PRIMARY -> {
                val binding = binding as ButtonBinding
                binding.button.bindButton(data.helper)
            }

            else -> {
                val binding = binding as SecondaryButtonBinding
                binding.button.bindButton(data.helper)
            }
        }
    }

    override val viewType: Int get() {
        return when (type) {
            TYPE_PRIMARY -> 2131361868

            else -> 2131361869
        }
    }

    companion object {
        private const val TYPE_PRIMARY = 0
    }
}
