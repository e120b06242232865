/*
 * Renders a banner's content in Compose from a Resource and an index. Index 0 always uses the
 * slide layout, while any other index picks the layout from the view model's banner type. Loading
 * shows a progress overlay, and Ready casts the data to the UI content type of the chosen layout.
 * Failure logs the error and posts RetryEffect to the view model's banner state.
 */
package banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import brand.BrandBannerContent
import com.valvotra.bnpl.presentation.module.banners.brand.BrandBannerUiContent
import com.valvotra.bnpl.presentation.module.banners.merge.MergeBannerUiContent
import com.valvotra.bnpl.presentation.module.banners.royal.RoyalBannerUiContent
import com.valvotra.bnpl.presentation.module.banners.slide.SlideBannerUiContent
import merge.MergeBannerContent
import progress.progressOverlay
import royal.SectionList
import slide.SlideBannerContent
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import timber.log.Timber

internal class BannerContentComposable(
    private val switchIndex: Int,
    private val content: Resource<Any?>,
    private val viewModel: BannerViewModel,
) {
    @Composable
    operator fun invoke() {
        when (switchIndex) {
            0 -> {
                if (content is Loading) progressOverlay()
                // The cast throws if Ready holds any type other than SlideBannerUiContent, because
                // index 0 never checks the banner type.
                if (content is Ready) SlideBannerContent(content.data as SlideBannerUiContent)
                if (content is app.state2.Failure) {
                    // RetryEffect is posted once per failed content, not on every recomposition.
                    LaunchedEffect(content) {
                        // The banner type is read when the effect runs, so a missing banner logs
                        // the text "null can't load".
                        Timber.e(content.error, "${viewModel.getBanner()?.type} can't load")
                        viewModel.bannerState.post(RetryEffect)
                    }
                }
            }

            else -> {
                if (content is Loading) progressOverlay()
                if (content is Ready) {
                    // Only "royal", "merge" and "brand" render anything; any other type, or a null
                    // banner, leaves a Ready state blank.
                    when (viewModel.getBanner()?.type) {
                        "royal" -> SectionList(content.data as RoyalBannerUiContent)
                        "merge" -> MergeBannerContent(content.data as MergeBannerUiContent)
                        "brand" -> BrandBannerContent(content.data as BrandBannerUiContent)
                    }
                }
                if (content is app.state2.Failure) {
                    LaunchedEffect(content) {
                        Timber.e(content.error, "${viewModel.getBanner()?.type} can't load")
                        viewModel.bannerState.post(RetryEffect)
                    }
                }
            }
        }
    }
}
