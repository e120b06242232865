/*
 * Two-argument callback whose kind picks its role. Kinds 0 to 4 take a text Range and pass an
 * OpenUrlEvent built from it to bannerState. Any other kind takes a Composer and renders
 * BannerScreen for the router.
 */
package banner

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer

class BannerRangeClickHandler(
    val router: BannerViewModel,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Function2<Any?, Any?, Unit> {

    // Always builds the screen-content handler; the index argument is ignored.
    constructor(router: BannerViewModel, index: Int) : this(router, 5, 0)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                val range = p1 as androidx.compose.ui.text.AnnotatedString.Range
                val index = p2 as Int
                // The Range's a must be a String, or the cast throws.
                router.bannerState.g(OpenUrlEvent(url = range.a as String))
            }
            else -> {
                val composer = p1 as Composer
                val index = p2 as Int
                BannerScreen.render(router, composer, updateChangedFlags(1))
            }
        }
    }
}
