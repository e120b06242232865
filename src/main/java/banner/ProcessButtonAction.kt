package banner

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * Kind 21 of the merged callbacks class (`ViewModelCallbacks(bannerViewModel, 21)`, the banner buttons'
 * `processAction` in `BannerContentBuilder`; the build's `app.qr.web.ViewModelCallbacks` is the cards list's banners):
 * a tapped button's config goes to the banner's store as the click without a NavController.
 */
class ProcessButtonAction(private val viewModel: BannerViewModel) {
    operator fun invoke(config: ButtonConfig) = viewModel.store.dispatchAction(ButtonClickDefaultAction(config))
}
