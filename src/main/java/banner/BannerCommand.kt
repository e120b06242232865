package banner

import androidx.fragment.app.Fragment

/** For the banner fragments (`navigationEvents`): a command that the banner's fragment runs. */
fun interface BannerCommand {
    fun execute(fragment: Fragment)
}
