package events2

import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R
import navigation.NavigationFragment

/**
 * Actions handled by the product card's view model.
 */
interface ProductCardAction {

    /**
     * For app/ads/GalleryViewModel.kt: run by the product card flow once it is started, it leaves the
     * gallery for the screen that opened it.
     */
    class BackFromGallery(val selectedIndex: Int?) : (NavigationFragment) -> Unit {
        override fun invoke(flow: NavigationFragment) {
            flow.childFragmentManager.findFragmentById(R.id.mainFragmentContainer)!!.findNavController().popBackStack()
        }
    }
}
