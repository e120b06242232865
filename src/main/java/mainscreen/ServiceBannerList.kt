package mainscreen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDirections
import app.navigation4.ShowBanner2
import com.valvotra.bnpl.data.local.entity.Banner

/**
 * The service banners above the main screen's tabs, one row per banner in [view] (a ViewGroup); the
 * list is hidden while empty, and a tap opens the banner.
 */
class ServiceBannerList(
    private val view: View,
    private val onOpen: (NavDirections) -> Unit,
) {
    fun submitList(banners: List<Banner>) {
        val group = view as ViewGroup
        group.removeAllViews()
        banners.forEach { banner ->
            group.addView(TextView(view.context).apply {
                text = banner.templateCode
                setOnClickListener { onOpen(ShowBanner2(banner)) }
            })
        }
        view.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
    }
}
