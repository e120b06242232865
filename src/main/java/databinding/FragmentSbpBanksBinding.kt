package databinding

import android.view.View
import com.valvotra.bnpl.R
import sbpbanks.SbpPageContainer

/** For `SbpBanksFragment`: the binding of `fragment_sbp_banks`, the bank list page's container. */
class FragmentSbpBanksBinding(
    val root: View,
    val pageContainer: SbpPageContainer,
) {
    companion object {
        fun bind(view: View) = FragmentSbpBanksBinding(view, view.findViewById(R.id.pageContainer))
    }
}
