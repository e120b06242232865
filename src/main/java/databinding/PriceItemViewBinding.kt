package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvotra.bnpl.R

/** For the order details' price item (`PriceItemView`): the binding of `price_item_view`, label and value. */
class PriceItemViewBinding(val root: View, val label: TextView, val value: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PriceItemViewBinding {
            val view = inflater.inflate(R.layout.price_item_view, parent, attachToParent)
            return PriceItemViewBinding(view, view.findViewById(R.id.label), view.findViewById(R.id.value))
        }
    }
}
