package seller.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** For the seller's SellerFlowFragment (`navArgs()`): the seller it shows. */
data class SellerFlowFragmentArgs(val sellerId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SellerFlowFragmentArgs =
            SellerFlowFragmentArgs(requireNotNull(bundle.getString("sellerId")) { "Required argument \"sellerId\" is missing" })
    }
}
