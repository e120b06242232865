package app.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** For `ChatImageFragment` (`BackClickListener(this, 14)`): the toolbar's back arrow returns to the previous screen. */
class BackClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
