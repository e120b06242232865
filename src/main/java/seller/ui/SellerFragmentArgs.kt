package seller.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** For the seller's SellerFragment (`navArgs()`): the seller it shows. */
data class SellerFragmentArgs(val sellerId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SellerFragmentArgs =
            SellerFragmentArgs(requireNotNull(bundle.getString("sellerId")) { "Required argument \"sellerId\" is missing" })
    }
}
