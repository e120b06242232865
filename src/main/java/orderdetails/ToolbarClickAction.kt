package orderdetails

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment

/**
 * For `OrderDetailsFragment`'s toolbar (`ClickAction(this, 8)`, a kind that the tree's
 * `app.screen2.ClickAction`, the stub views' listener, lacks): goes back one screen inside the order details graph
 * (the nested controller the host stores once its graph is set) and leaves the order details from its first screen.
 */
class ToolbarClickAction(
    val fragment: OrderDetailsFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val nested = fragment.navController
        if (nested?.previousBackStackEntry != null) nested.popBackStack() else fragment.findNavController().navigateUp()
    }
}
