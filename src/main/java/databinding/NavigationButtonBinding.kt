package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valvotra.bnpl.R

/**
 * For the order details' navigation button (`NavigationButton`): the binding of `navigation_button`, the
 * button's clickable container with its icon and title, the selection background and the scroll-down marker.
 */
class NavigationButtonBinding(
    val root: View,
    val container: View,
    val icon: ImageView,
    val title: TextView,
    val selectedBg: View,
    val scroolDownItem: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NavigationButtonBinding {
            val view = inflater.inflate(R.layout.navigation_button, parent, attachToParent)
            return NavigationButtonBinding(
                view,
                view.findViewById(R.id.container),
                view.findViewById(R.id.icon),
                view.findViewById(R.id.title),
                view.findViewById(R.id.selectedBg),
                view.findViewById(R.id.scroolDownItem),
            )
        }
    }
}
