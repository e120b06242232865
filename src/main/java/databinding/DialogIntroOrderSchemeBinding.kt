package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.orderdetails.view.NavigationButton

/**
 * For the order details' intro dialog (`IntroOrderInfoDialogFragment`): the binding of
 * `dialog_intro_order_scheme`, the close button, the header, the order's navigation buttons (repay, move a date,
 * split) with the arrows that point at them, and the page's texts with its two buttons.
 */
class DialogIntroOrderSchemeBinding(
    val root: View,
    val close: View,
    val header: Header,
    val navigation: Navigation,
    val content: Content,
) {
    class Header(val root: View, val container: View, val icon: ImageView)

    class Arrows(val first: View, val second: View)

    class Navigation(
        val root: View,
        val arrowImage: View,
        val redeemButton: NavigationButton,
        val shiftButton: NavigationButton,
        val splitButton: NavigationButton,
        val topArrows: Arrows,
        val leftArrows: Arrows,
        val rightArrows: Arrows,
    )

    class Content(
        val scroll: ScrollView,
        val title: TextView,
        val body: TextView,
        val okButton: TextView,
        val keepButton: TextView,
    )

    companion object {
        fun inflate(inflater: LayoutInflater): DialogIntroOrderSchemeBinding {
            val view = inflater.inflate(R.layout.dialog_intro_order_scheme, null, false)
            fun arrows(id: Int) = view.findViewById<View>(id).let {
                Arrows(it.findViewById(R.id.arrowFirst), it.findViewById(R.id.arrowSecond))
            }
            return DialogIntroOrderSchemeBinding(
                view,
                view.findViewById(R.id.close),
                Header(view.findViewById(R.id.header), view.findViewById(R.id.headerContainer), view.findViewById(R.id.headerIcon)),
                Navigation(
                    view.findViewById(R.id.navigation),
                    view.findViewById(R.id.arrowImage),
                    view.findViewById(R.id.redeemButton),
                    view.findViewById(R.id.shiftButton),
                    view.findViewById(R.id.splitButton),
                    arrows(R.id.topArrows),
                    arrows(R.id.leftArrows),
                    arrows(R.id.rightArrows),
                ),
                Content(
                    view.findViewById(R.id.scroll),
                    view.findViewById(R.id.introTitle),
                    view.findViewById(R.id.introBody),
                    view.findViewById(R.id.okButton),
                    view.findViewById(R.id.keepButton),
                ),
            )
        }
    }
}
